/*
 * Holds the per-window state of a graph view. setGraphWindow binds it to a window and pulls that
 * window's graph, transform, node list and edge list; after that it can find nodes under a point
 * and shift points by the window's scroll offsets. Every mouse, key and focus hook here is empty,
 * so events are ignored unless a subclass overrides them. It also owns the highlighted-edge list,
 * which VOverviewWindow reads and draws.
 */
package vrts.common.utilities.topology;

import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

public class VWindowState   {

    protected VGraphWindow                  graphWindow        = null;
    protected VGraph                        graph              = null;
    protected Transform                     transform          = null;

    LinkedList                              nodeList           = null;
    LinkedList                              edgeList           = null;
    /**
     * Created once and returned by reference, so the overview window holding it sees later changes
     * on its next paint.
     */
    protected LinkedList                    hiLiteEdgeList     = new LinkedList();

    /**
     * Scratch field for getNodeAt; after a miss it is left on the last node checked.
     */
    VNode                                   node               = null;

    /**
     * The event is not read; a new point at (0, 0) is always returned.
     */
    public Point getGraphPoint (MouseEvent e)    {
        Point pt = new Point ();

        return pt;
    }
    
    public VNode getNodeAt (Point p)    {
        return getNodeAt (p.x, p.y);
    }
    
    /**
     * Returns the first node in list order whose isPointOver is true, or null for an empty list or
     * no hit. setGraphWindow must have run first, because nodeList is null until init.
     */
    public VNode getNodeAt (int x, int y)    {
        for (int i=0; i<nodeList.size(); i++)    {
            node = (VNode) nodeList.get(i);
            if (node.isPointOver (x, y, transform))    {
                return node;
            }
        }
        
        return null;
    }
    
    public LinkedList getAllHiLiteEdges ()    {
        return hiLiteEdgeList;
    }
    public Point pointToGraphWindow (Point p)    {
        // Subtracts the scroll offsets: graph point (500, 300) with scroll values 200 and 100
        // becomes (300, 200).
        int x           = p.x - graphWindow.getHScrollBarValue();
        int y           = p.y - graphWindow.getVScrollBarValue();    
        
        return new Point (x,y);
    }
    
    void setGraphWindow (VGraphWindow gWindow)    {
        this.graphWindow = gWindow;
        // init reads graphWindow, so the window must be set before it runs.
        init ();
    }

    void init ()    {
        graph            = graphWindow.getGraph();
        transform        = graphWindow.getTransform();
        
        nodeList        = graph.getAllNodes ();    
        edgeList        = graph.getAllEdges ();
    }
    
    public VGraph getGraph ()    {
        return graph;
    }
    
    public VGraphWindow getGraphWindow ()    { 
        return graphWindow;
    }

    /* MouseListener Events */

    public void onMousePressed (MouseEvent e)    {
    }
    public void onMouseReleased (MouseEvent e)    {
    }
    public void onMouseClicked (MouseEvent e)    {
    }
    public void onMouseEntered (MouseEvent e)    {
    }
    public void onMouseExited (MouseEvent e)    {
    }


    /* MouseMotionListener Events */

    public void onMouseMoved (MouseEvent e)    {
    }
    public void onMouseDragged (MouseEvent e)    {
    }
    public void onMouseDropped (MouseEvent e)    {
    }


    /* KeyListener Events */

    public void onKeyPressed (KeyEvent e)    {
    }
    public void onKeyReleased (KeyEvent e)    {
    }
    public void onKeyTyped (KeyEvent e)    {
    }


    /* FocusListener Events */

    public void onFocusGained (FocusEvent e)    {
    }
    public void onFocusLost (FocusEvent e)    {
    }
}

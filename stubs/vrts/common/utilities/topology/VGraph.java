/*
 * Plain stand-in for the graph-drawing window's core (vrts.common.utilities.topology), which no
 * served package provides: the graph's node, edge and rect lists. The subgraph is the smallest
 * rectangle that holds every node and rect.
 */
package vrts.common.utilities.topology;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.LinkedList;

public class VGraph {

    protected LinkedList    nodeList    = new LinkedList ();
    protected LinkedList    edgeList    = new LinkedList ();
    protected LinkedList    rectList    = new LinkedList ();

    public LinkedList getAllNodes ()    {
        return nodeList;
    }

    public LinkedList getAllEdges ()    {
        return edgeList;
    }

    public LinkedList getAllRects ()    {
        return rectList;
    }

    public Point getSubGraphLocation ()    {
        return getSubGraphBounds ().getLocation ();
    }

    public Dimension getSubGraphSize ()    {
        return getSubGraphBounds ().getSize ();
    }

    private Rectangle getSubGraphBounds ()    {
        Rectangle bounds = null;
        LinkedList all = new LinkedList (nodeList);
        all.addAll (rectList);

        for (int i=0; i<all.size(); i++)    {
            GraphObject obj = (GraphObject) all.get(i);
            Rectangle r = new Rectangle (obj.getX (), obj.getY (), obj.getWidth (), obj.getHeight ());
            bounds = (bounds == null) ? r : bounds.union (r);
        }

        return (bounds == null) ? new Rectangle () : bounds;
    }

    /** A new graph over the same nodes, edges and rects. */
    public VGraph cloneMe ()    {
        VGraph copy = new VGraph ();
        copy.nodeList.addAll (nodeList);
        copy.edgeList.addAll (edgeList);
        copy.rectList.addAll (rectList);

        return copy;
    }
}

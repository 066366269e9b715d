/*
 * Plain stand-in for the graph-drawing window (vrts.common.utilities.topology), which no served
 * package provides: a scrollable, zoomable panel that draws its VGraph through its Transform.
 * Client coordinates of a subgraph point are graphLocation + (point - subgraph origin) * scale;
 * the scroll values are the client point at the top left of the viewport. updateGraph moves the
 * viewport (and zooms) from the overview window.
 */
package vrts.common.utilities.topology;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentListener;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class VGraphWindow extends JPanel {

    public static final int ZOOM_CHANGED    = AWTEvent.RESERVED_ID_MAX + 1;

    private VGraph          graph           = null;
    private Transform       transform       = new Transform ();
    private VWindowState    windowState     = null;
    private Vector          zoomListeners   = new Vector ();
    private GraphPanel      client          = new GraphPanel ();
    private JScrollPane     scrollPane      = null;

    public VGraphWindow (VGraph graph)    {
        super (new BorderLayout ());
        this.graph = graph;

        transform.setXInset (20);
        transform.setYInset (20);
        transform.setSubGraphRect (new Rectangle (graph.getSubGraphLocation (), graph.getSubGraphSize ()));
        transform.setGraphLocation (new Point (transform.getXInset (), transform.getYInset ()));

        Rectangle sub = transform.getSubGraphRect ();
        client.setPreferredSize (new Dimension (sub.width + 2 * transform.getXInset (), sub.height + 2 * transform.getYInset ()));
        scrollPane = new JScrollPane (client);
        add (scrollPane, BorderLayout.CENTER);
    }

    public VGraph getGraph ()    {
        return graph;
    }

    public Transform getTransform ()    {
        return transform;
    }

    public VWindowState getWindowState ()    {
        if (windowState == null)    {
            windowState = new VWindowState ();
            windowState.setGraphWindow (this);
        }
        return windowState;
    }

    public void addZoomListener (ZoomListener l)    {
        zoomListeners.addElement (l);
    }

    public void addAdjustmentListener (AdjustmentListener l)    {
        scrollPane.getHorizontalScrollBar ().addAdjustmentListener (l);
        scrollPane.getVerticalScrollBar ().addAdjustmentListener (l);
    }

    public int getHScrollBarValue ()    {
        return scrollPane.getHorizontalScrollBar ().getValue ();
    }

    public int getVScrollBarValue ()    {
        return scrollPane.getVerticalScrollBar ().getValue ();
    }

    public Point getGraphLocationToClient ()    {
        return transform.getGraphLocation ();
    }

    /** The viewport width in subgraph units. */
    public double getScaledVPW ()    {
        return scrollPane.getViewport ().getExtentSize ().width / transform.getScale ();
    }

    /** The viewport's width over its height. */
    public double getVPRatio ()    {
        Dimension extent = scrollPane.getViewport ().getExtentSize ();
        return (double) extent.width / extent.height;
    }

    /**
     * Shows the subgraph point (x, y) at the top left of the viewport. w and h are the extent,
     * in subgraph units, the client must cover from min(0, x) and min(0, y). A positive scale
     * zooms so that the subgraph spans that many viewport widths; -1 keeps the zoom.
     */
    public void updateGraph (double x, double y, double w, double h, double scale)    {
        JViewport viewport = scrollPane.getViewport ();
        Rectangle sub = transform.getSubGraphRect ();

        if (scale > 0)    {
            transform.setScale (scale * viewport.getExtentSize ().width / sub.getWidth ());
        }
        double s = transform.getScale ();

        Point loc = new Point ((int) Math.max (transform.getXInset (), -x * s), (int) Math.max (transform.getYInset (), -y * s));
        transform.setGraphLocation (loc);

        Dimension size = new Dimension (
            (int) (loc.x + Math.max (sub.width, Math.min (0, x) + w) * s) + transform.getXInset (),
            (int) (loc.y + Math.max (sub.height, Math.min (0, y) + h) * s) + transform.getYInset ());
        client.setPreferredSize (size);
        viewport.setViewSize (size);
        viewport.setViewPosition (new Point ((int) (loc.x + x * s), (int) (loc.y + y * s)));
        client.revalidate ();

        if (scale > 0)    {
            ZoomEvent e = new ZoomEvent (this, ZOOM_CHANGED);
            for (int i=0; i<zoomListeners.size(); i++)    {
                ((ZoomListener) zoomListeners.elementAt(i)).zoomChanged (e);
            }
        }
        client.repaint ();
    }

    /* class GraphPanel: the scrolled client that draws the graph */
    class GraphPanel extends JPanel {

        protected void paintComponent (Graphics g)    {
            super.paintComponent (g);

            LinkedList rects = graph.getAllRects ();
            for (int i=0; i<rects.size(); i++)    {
                ((VRect) rects.get(i)).draw (g, transform);
            }
            LinkedList edges = graph.getAllEdges ();
            for (int i=0; i<edges.size(); i++)    {
                ((VEdge) edges.get(i)).draw (g, transform);
            }
            if (windowState != null)    {
                LinkedList hiLites = windowState.getAllHiLiteEdges ();
                for (int i=0; i<hiLites.size(); i++)    {
                    ((VEdge) hiLites.get(i)).draw (g, transform);
                }
            }
            LinkedList nodes = graph.getAllNodes ();
            for (int i=0; i<nodes.size(); i++)    {
                ((VNode) nodes.get(i)).draw (g, transform);
            }
        }
    }
}

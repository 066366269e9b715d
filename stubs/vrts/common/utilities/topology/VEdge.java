/*
 * Plain stand-in for the graph-drawing window's core (vrts.common.utilities.topology), which no
 * served package provides: an edge, drawn as a line between the centres of its two nodes.
 */
package vrts.common.utilities.topology;

import java.awt.Graphics;

public class VEdge extends GraphObject {

    private VNode   from;
    private VNode   to;

    public VEdge (VNode from, VNode to)    {
        this.from = from;
        this.to = to;
    }

    protected void draw (Graphics g, Transform transform)    {
        g.drawLine (transform.subGraphXToViewport (from.getX () + from.getWidth () / 2),
                    transform.subGraphYToViewport (from.getY () + from.getHeight () / 2),
                    transform.subGraphXToViewport (to.getX () + to.getWidth () / 2),
                    transform.subGraphYToViewport (to.getY () + to.getHeight () / 2));
    }
}

/*
 * Plain stand-in for the graph-drawing window's core (vrts.common.utilities.topology), which no
 * served package provides: maps subgraph units to drawing units. A point of the subgraph rect
 * lands at graphLocation + (point - subgraph origin) * scale. The insets are the margin the
 * owning window keeps around the graph.
 */
package vrts.common.utilities.topology;

import java.awt.Point;
import java.awt.Rectangle;

public class Transform {

    private double      scale           = 1.0;
    private Point       graphLocation   = new Point ();
    private Rectangle   subGraphRect    = new Rectangle ();
    private int         xInset          = 0;
    private int         yInset          = 0;

    public void setXInset (int xInset)    {
        this.xInset = xInset;
    }

    public int getXInset ()    {
        return xInset;
    }

    public void setYInset (int yInset)    {
        this.yInset = yInset;
    }

    public int getYInset ()    {
        return yInset;
    }

    public double getScale ()    {
        return scale;
    }

    public void setScale (double scale)    {
        this.scale = scale;
    }

    public Point getGraphLocation ()    {
        return graphLocation;
    }

    public void setGraphLocation (Point p)    {
        graphLocation = new Point (p);
    }

    public Rectangle getSubGraphRect ()    {
        return subGraphRect;
    }

    public void setSubGraphRect (Rectangle rect)    {
        subGraphRect = rect;
    }

    public int subGraphXToViewport (int x)    {
        return graphLocation.x + (int) ((x - subGraphRect.x) * scale);
    }

    public int subGraphYToViewport (int y)    {
        return graphLocation.y + (int) ((y - subGraphRect.y) * scale);
    }

    public int subGraphWidthToGraph (int width)    {
        return (int) (width * scale);
    }

    public int subGraphHeightToGraph (int height)    {
        return (int) (height * scale);
    }
}

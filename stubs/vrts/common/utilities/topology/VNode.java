/*
 * Plain stand-in for the graph-drawing window's core (vrts.common.utilities.topology), which no
 * served package provides: a node, drawn as an oval over its bounds.
 */
package vrts.common.utilities.topology;

import java.awt.Color;
import java.awt.Graphics;

public class VNode extends GraphObject {

    public boolean isPointOver (int x, int y, Transform transform)    {
        int nx = transform.subGraphXToViewport (getX ());
        int ny = transform.subGraphYToViewport (getY ());

        return x >= nx && x < nx + transform.subGraphWidthToGraph (getWidth ())
            && y >= ny && y < ny + transform.subGraphHeightToGraph (getHeight ());
    }

    protected void draw (Graphics g, Transform transform)    {
        int x = transform.subGraphXToViewport (getX ());
        int y = transform.subGraphYToViewport (getY ());
        int w = transform.subGraphWidthToGraph (getWidth ());
        int h = transform.subGraphHeightToGraph (getHeight ());

        g.setColor (new Color (200, 215, 240));
        g.fillOval (x, y, w, h);
        g.setColor (Color.black);
        g.drawOval (x, y, w, h);
    }
}

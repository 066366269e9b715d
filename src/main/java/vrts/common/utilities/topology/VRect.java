/*
 * A rectangular region of the graph, drawn through a Transform as a filled beige panel with light
 * top and left edges and dark bottom and right edges for a raised look. Without a transform, it
 * draws only an outline from the origin at its own size.
 */
package vrts.common.utilities.topology;

import java.awt.Color;
import java.awt.Graphics;

public class VRect extends GraphObject {

    /**
     * Hold the viewport bounds from the latest draw; each call overwrites them.
     */
    int         x;
    int         y;
    int         w;
    int         h;
    
    public VRect (int x, int y, int width, int height)    {
        setBounds (x, y, width, height);
    }

    protected void draw (Graphics g, Transform transform)    {
        if (transform != null) {
            x = transform.subGraphXToViewport (getX ());
            y = transform.subGraphYToViewport (getY ());
            w = transform.subGraphWidthToGraph (getWidth ());
            h = transform.subGraphHeightToGraph (getHeight ());
                
            g.setColor (new Color (225, 225, 200));
            g.fillRect (x, y, w, h);
                
            g.setColor (Color.white);
            // Two-pixel white strips on the top and left, black on the right and bottom, plus one
            // pixel closing the bottom-right corner.
            g.fillRect (x, y, w, 2);
            g.fillRect (x, y, 2, h);
            
            g.setColor (Color.black);
            g.fillRect (x+w, y, 2, h);
            g.fillRect (x, y+h, w, 2);
            g.fillRect (x+w, y+h, 1, 1);
        } else {
            g.drawRect (0, 0, getWidth (), getHeight ());
        }
    }

}

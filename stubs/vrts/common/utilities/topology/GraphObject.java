/*
 * Plain stand-in for the graph-drawing window's core (vrts.common.utilities.topology), which no
 * served package provides: the base of everything drawn in a graph. It keeps the object's bounds
 * in subgraph units; each kind draws itself through a Transform.
 */
package vrts.common.utilities.topology;

import java.awt.Graphics;
import java.awt.Rectangle;

public abstract class GraphObject {

    private Rectangle bounds = new Rectangle ();

    public void setBounds (int x, int y, int width, int height)    {
        bounds.setBounds (x, y, width, height);
    }

    public int getX ()    {
        return bounds.x;
    }

    public int getY ()    {
        return bounds.y;
    }

    public int getWidth ()    {
        return bounds.width;
    }

    public int getHeight ()    {
        return bounds.height;
    }

    protected abstract void draw (Graphics g, Transform transform);
}

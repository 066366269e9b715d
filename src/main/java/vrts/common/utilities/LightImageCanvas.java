/*
 * Shows one image at its natural size in a panel. The constructor waits for the image through Util
 * before reading its dimensions. Preferred size is computed once and cached unless set explicitly,
 * and the reported size is always the image size plus 3 pixels each way.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class LightImageCanvas
extends JPanel {
    private Image image;
    private Dimension m_prefSize = null;

    public LightImageCanvas(Image image, Component component) {
        Util.waitForImage(image, component);
        this.image = image;
        this.setSize(image.getWidth(this) + 3, image.getHeight(this) + 3);
    }

    @Override
    public Dimension getPreferredSize() {
        // Computed on the first call only, then reused until setPreferredSize replaces it.
        if (this.m_prefSize == null) {
            if (this.image != null) {
                this.m_prefSize = new Dimension(this.image.getWidth(this), this.image.getHeight(this));
            } else {
                this.m_prefSize = new Dimension(0, 0);
            }
        }
        return this.m_prefSize;
    }

    @Override
    public void setPreferredSize(Dimension dimension) {
        super.setPreferredSize(dimension);
        this.m_prefSize = dimension;
    }

    @Override
    public Dimension getSize() {
        return new Dimension(this.image.getWidth(this) + 3, this.image.getHeight(this) + 3);
    }

    @Override
    public void paint(Graphics graphics) {
        this.getSize();
        graphics.drawImage(this.image, 0, 0, this);
    }

    @Override
    public void update(Graphics graphics) {
        this.paint(graphics);
    }
}

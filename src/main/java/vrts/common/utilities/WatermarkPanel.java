/*
 * The side strip of a wizard: its image at the top and, below it, the column filled by the
 * image's bottom row stretched down, so the picture seems to run the full height of the panel.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class WatermarkPanel extends JPanel {

    private LightImageCanvas imageCanvas;
    private BufferedImage bottomRow = null;

    public WatermarkPanel(LightImageCanvas imageCanvas)
    {
	super(new BorderLayout());
	this.imageCanvas = imageCanvas;
	add(imageCanvas, BorderLayout.NORTH);
    }

    public Dimension getPreferredSize()
    {
	Dimension d = imageCanvas.getPreferredSize();
	return new Dimension(d.width, Math.max(d.height, super.getPreferredSize().height));
    }

    protected void paintComponent(Graphics g)
    {
	super.paintComponent(g);
	Dimension d = imageCanvas.getPreferredSize();
	if (d.width <= 0 || d.height <= 0 || getHeight() <= d.height) {
	    return;
	}
	if (bottomRow == null) {
	    // The canvas keeps its image to itself, so it paints a copy and the last row is kept.
	    BufferedImage copy = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_ARGB);
	    Graphics cg = copy.getGraphics();
	    imageCanvas.paint(cg);
	    cg.dispose();
	    bottomRow = copy.getSubimage(0, d.height - 1, d.width, 1);
	}
	g.drawImage(bottomRow, 0, d.height, getWidth(), getHeight() - d.height, this);
    }
}

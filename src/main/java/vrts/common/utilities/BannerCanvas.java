/*
 * Paints the product banner image (vrts.LocalizedConstants.GF_banner) across the top of a
 * CommonMenuBar. Its preferred size is the image size; a missing image gives a zero height.
 */
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import vrts.LocalizedConstants;

public class BannerCanvas extends JComponent {

    private Image image;

    public BannerCanvas() {
        URL url = Util.getURL(LocalizedConstants.GF_banner);
        if (url != null) {
            // ImageIcon waits for the image, so its size is known at once.
            image = new ImageIcon(url).getImage();
        } else {
            Debug.println(Util.DEBUG_WARNING, "BannerCanvas-> banner image not found: " + LocalizedConstants.GF_banner);
        }
    }

    public Dimension getPreferredSize() {
        if (image == null) {
            return new Dimension(0, 0);
        }
        return new Dimension(Math.max(image.getWidth(this), 0), Math.max(image.getHeight(this), 0));
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    protected void paintComponent(Graphics g) {
        if (image != null) {
            g.drawImage(image, 0, 0, this);
        }
    }
}

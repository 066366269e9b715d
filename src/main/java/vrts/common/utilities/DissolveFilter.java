/*
 * Image filter that keeps each pixel's red, green and blue but replaces its alpha with one clamped
 * opacity; createDisabledImage runs an image's producer through a 128-opacity filter to make a
 * half-transparent copy.
 */
package vrts.common.utilities;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;

public class DissolveFilter extends RGBImageFilter {
  private int opacity;

  public DissolveFilter() {
    this(0);
  }

  public DissolveFilter(int newOpacity) {
    this.canFilterIndexColorModel = true;
    setOpacity(newOpacity);
  }

  /**
   * Sets the alpha value applied to every pixel, clamped to 0..255.
   */
  public void setOpacity(int newOpacity) {
    opacity = Math.min(255, Math.max(0, newOpacity));
  }

  /**
   * The result ignores x and y, which is what makes palette filtering valid; for example, rgb
   * 0xFF336699 at opacity 128 becomes 0x80336699.
   */
  public int filterRGB(int x, int y, int rgb) {
    //We mask the high byte which is the alpha byte.
    return opacity << 24 | (rgb & 0x00ffffff);
  }

  public static Image createDisabledImage(Image i) {
    DissolveFilter filter = new DissolveFilter(128);
    ImageProducer prod = new FilteredImageSource(i.getSource(), filter);
    return Toolkit.getDefaultToolkit().createImage(prod);
  }
}

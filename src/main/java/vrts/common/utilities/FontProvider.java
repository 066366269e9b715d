/*
 * Declares getters for a regular and a bold font plus three integer font measurements.
 */
package vrts.common.utilities;

import java.awt.Font;

public interface FontProvider {
  public abstract Font getAppFont();

  public abstract int getAppFontSize();

  public abstract int getAppFontHeight();

  public abstract int getAppFontDescend();

  public abstract Font getAppFontBold();

}

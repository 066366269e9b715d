/*
 * Supplies the component that draws a multiline toggle button's label from its text, enabled
 * state, colors and font.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

public interface MultilineToggleButtonTextRenderer
{
   public Component getTextRendererComponent(String text,
                                             boolean isEnabled,
                                             Color bgColor,
                                             Color fgColor,
                                             Font font);
}

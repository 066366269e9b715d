/*
 * Layout and font defaults for wizard panels: margins with and without a side image, the gap
 * between header and body, and the header font styles, where a null style leaves the label's font
 * unchanged.
 */
package vrts.common.utilities;

import java.awt.Insets;

public class DefaultWizardConstants extends WizardConstants {
	public static final Insets DEFAULT_PANEL_MARGIN = new Insets(0, 5, 0, 0);
	public static final Insets DEFAULT_PANEL_MARGIN_NO_IMAGE = new Insets(0, 0, 0, 0);
	public static final int DEFAULT_HEADER_BODY_GAP = 10;
	public static final int DEFAULT_MAIN_HEADER_INSET_TOP = 0;
	public static final Integer MAIN_HEADER_FONT_STYLE = new Integer(1);
	public static final Integer SUBHEADER_FONT_STYLE = null;
	public static final int SUBHEADER_INSET_LEFT = 20;

	public DefaultWizardConstants() {
	}
}

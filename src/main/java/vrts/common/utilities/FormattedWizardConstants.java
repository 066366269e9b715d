package vrts.common.utilities;

/**
 * A data-less class used to hold constants for the FormattedWizard.
*/
public class FormattedWizardConstants extends DefaultWizardConstants
{
	/**
	 * Gap between the FormattedWizard's header and main-text.
	*/
	public static final int DEFAULT_HEADER_MAINTEXT_GAP = 10;

	/**
	 * Forces the body/content section to be this many pixels from the main-text.
	 */
	public static final int DEFAULT_MAINTEXT_BODY_GAP = 0;
}

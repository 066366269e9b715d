/*
 * Shared integer constants for wizard dialogs: minimum size, the consecutive codes 8100 to 8104
 * named for the help, cancel, next, back and finish buttons, inset and gap sizes, and two debug
 * levels.
 */
package vrts.common.utilities;

/*
**	Global Constants for Wizards
*/
public class WizardConstants
{
	public static final int MINIMUM_WIDTH		= 50;
    public static final int MINIMUM_HEIGHT		= 50;
	public static final int HELP				= 8100;
	public static final int CANCEL				= 8101;
	public static final int NEXT				= 8102;
	public static final int BACK				= 8103;
	public static final int FINISH				= 8104;
	public final static int INSET1 = 2;
	public final static int INSET2 = 5;
	public final static int INSET3 = 10;
	public final static int INSET8 = 8;

    public final static int IMAGE_WIZARDPANEL_GAP = 10;

	public static final int DEBUG_LEVEL_ERROR           = 0x001;
	public static final int DEBUG_LEVEL_DEFAULT         = 0x040;


}

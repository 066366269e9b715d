package vrts.common.utilities;

import java.awt.Frame;

import vrts.LocalizedConstants;

/**
 * Asks whether unsaved changes should be discarded.
 */

public class ChangesExistDialog
	implements LocalizedConstants
{
    public static final int NO = 0;
    public static final int YES = 1;

private static final String myMessage =
    ResourceTranslator.translateDefaultBundle("JcMMN__Msg01",
                                                "Changes have been made that are not saved.");
private static final String myQuestion =
		    ResourceTranslator.translateDefaultBundle("JcMMN__Qst01",
							      "\n\nDo you want to discard these changes and continue?");
    /**
     * myAttnDlg - The dialog that displays the question with
     *			 Yes and No buttons.
     */
    private AttentionDialog	myAttnDlg = null;
    
    // Constructor
    
    public ChangesExistDialog( Frame parent )
    {

	String[] buttons = new String[2];
	buttons[0] = BT_Yes;
	buttons[1] = BT_No;
	myAttnDlg = new AttentionDialog(parent,
					myMessage + myQuestion,
					buttons, 400, 125);

    }

    public void setVisible(boolean vis)
    {
	myAttnDlg.setVisible(vis);
    }

    // Return the response to the presented dialog.
    public int getResult()
    {
	// The list of states for response are:
	// 0 - ChangesExistDialog.NO
	// 1 - ChangesExistDialog.YES
	int result;
	// Default the result to ChangesExistDialog.NO
	result = ChangesExistDialog.NO;
	if( myAttnDlg.getSelectedButtonIndex() == 0 )
	    result = ChangesExistDialog.YES;
	return result;
    }
}

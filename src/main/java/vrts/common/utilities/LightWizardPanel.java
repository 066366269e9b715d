package vrts.common.utilities;

import java.awt.Cursor;
import java.net.URL;

import javax.swing.JPanel;

import vrts.LocalizedConstants;

/**
 * This is every panel added to the wizard.
 * A LightWizardPanel has an ID and its navigation to other panels
 * is by ID.
 **/

public class LightWizardPanel extends JPanel {

/******************************************
 * Data Members
 *****************************************/
    protected int id;
    protected boolean firstTimeShown; //Used for onetime initializations

    private int previousPanelID; //Used for back navigation to here.


	//LightWizard's cursors
	protected Cursor defaultCursor = null;
	protected Cursor waitCursor = null;

    //All buttons
    //These references are passed in by LightWizard
    //(and may be modified for panel-specific control)
	protected CommonImageButton nextButton;
	protected CommonImageButton backButton;
	protected CommonImageButton cancelButton;
	protected CommonImageButton finishButton;
	protected CommonImageButton helpButton;

		/*******************************************
         * Constructors
         ******************************************/
    public LightWizardPanel(int id) {
        super();

        if (id < 0)
            errorPrint("<constructor>:  ERROR - negative ID -- " + id);

        previousPanelID = -1;
        this.id = id;
		firstTimeShown = true;
	}

		/*******************************************
         * out: ID
         ******************************************/
	public int getID() { return id; }
	public void  setPreviousPanel (int ndx) {
		debugPrint ("setPreviousPanel(" + ndx + ")");
		previousPanelID = ndx;
	}

   /**
	 * Change the cursor for this component to be waitCursor or defaultCursor
	 * If this component has not yet been made visible, the cursors are not
	 * initialized.
	 */
	public void setWaitCursor (boolean wait) {
		if (!isVisible()) {
			return;
		}
		if (wait) {
			setCursor (waitCursor);
		} else {
			setCursor (defaultCursor);
		}
	}


	/**
	 * If we need to handle buttons differently depending on the context
	 * we may want to override the value provided by LightWizard
	 * Note: when enabled values are restored for the panel, the LightWizard
	 * values should be used.
	 */
	public void setEnabled (int button, boolean enable) {
		String sName = "unknown";
		CommonImageButton jb;
		if      (button==8101) { sName = "CANCEL"; jb = cancelButton;}
		else if (button==8102)   { sName = "NEXT"; jb = nextButton;}
		else if (button==8103)   { sName = "BACK"; jb = backButton; }
		else if (button==8104) { sName = "FINISH"; jb = finishButton; }
		else if (button==8100)   { 
			sName = "HELP"; 
			jb = helpButton;
			if (null == jb) return;
			helpButton.setToolTipText(
				enable ? null : LocalizedConstants.TT_No_help_available);
		} else {
			errorPrint ("setEnabled(button=" + button + "," + enable + "): "
				+ "ERROR - unknown button.");
			return;
		}

		if (jb == null) {
			errorPrint ("setEnabled(button=" + button + "," + enable + "): "
				+ "ERROR - Button object is null.");
			return;
		}

		debugPrint("setEnabled(button=" + sName + "," + enable + ")");
		jb.setEnabled (enable);
	}
	/**
     * This method should be overriden or left empty if no action per panel.
	 * Action to do before showing this panel
     **/

    public void initialize (Object argument) {
			//Does nothing by default
	}

    /**
     * Initializes the cursors when the panel becomes displayable.
     **/

	public void addNotify() {
		super.addNotify();

		defaultCursor = Cursor.getDefaultCursor();
		waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	}
	//***********************
	//Navigational methods
	//***********************

	//Specific Wizard implementations should override these
	//Where the next panel is.
    public int getNextPanel () { return -1; }
	//Previous panel may be hardcoded for some cases, so allow this to be updated.
    public int getPreviousPanel () { return previousPanelID; }

	//Any argument that needs to be passed to the next panel
    public Object getNextArgument ()  { return null; }

	/** Can we finish here? Usually this is called when there is
	  * no other next panel */
	public boolean canFinishHere () { return false; }

	public boolean helpPageAvailableHere() {return true;} //Default

    //*********************
    //Misc
    //*********************
    public void setFirstTimeShown (boolean flag) {
        firstTimeShown = flag;
    }
	/** 
	 * Specific implementations should override this
	 */
    public URL getHelpURL() { return null; }

	/**
	  * This one has context-sensitive help
	  */
	public HelpTopicInfo getHelpTopicInfo () {return null; }

		/*******************************************
		 * Private methods: Printing
		 ******************************************/
    private void errorPrint(String s) {
        debugPrint(1,s);
    }

    private void debugPrint(String s) {
        debugPrint(64,s);
    }


    private void debugPrint(int debugBit, String s) {
        Debug.println( debugBit,"MM.mhdrives.LightWizardPanel-> ID=" +
		 id + "  " + s, true);
    }

}

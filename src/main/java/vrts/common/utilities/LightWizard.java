package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import vrts.nbu.LocalizedConstants;

/**
 * This is a general purpose wizard dialog that supports steps
 * presented by the contained LightWizardPanel objects. This is an extension 
 * of CommonDialog.
 *
 * ChildOperationListener mechanism is supported by this class. Using this it
 * would be possible for callers of a dialog to get notified when a dialog is
 * closed. In addition they will get the info about button pressed.
 *
 **/

public class LightWizard extends CommonDialog
					implements LocalizedConstants, ChildOperation {

/***************************************
 * Data Members
 **************************************/
   //An image panel to show a (usually left edge) wallpaper across the wizard.
    LightImageCanvas imageCanvas = null;

	//Buttons
	private CommonImageButton helpButton = null;
    private CommonImageButton cancelButton;
    private CommonImageButton nextButton;
    private CommonImageButton backButton;
    private CommonImageButton finishButton;
	private JPanel buttonPanel;

	private ButtonListener buttonListener;

	private LightWizardPanel [] wizardPanels; //Individual panels for each step
	private int currentPanel;		//Which panel is now showing

	private int preferredWidth=50, preferredHeight=50;
	private int preferredPanelWidth = 0;

	private Cursor defaultCursor = null;
	private Cursor waitCursor = null;

	/** For context-sensitive help */
	private HelpTopicInfo helpTopicInfo = null;

	//Panel management variables
	private CardLayout cardLayout;
	private JPanel mainPanel;

	//To help decide whether an operation completed or was cancelled
	private int lastButtonPressed = -1;

//to allow us to set the position of this dialog
	private Point location;

	private static final int DEFAULT_FIRST_PANEL = 0;

	/**
     * The listeners interested in notification when a child operation
	 * ends.
     **/

	protected Vector childOperationListeners;


  /** References to visual objects, for convenience */
	private JPanel statusPanel;
	private JPanel animationPanel;
	private CommonAnimateImageButton animationButton;
	private CommonLabel statusMessage;

/******************************************************
 * Constructors
 *****************************************************/
	public LightWizard (Frame owner, boolean modal, Image graphic,
					int maxPanels, int width, int height, boolean showHelp) {

		super (owner, modal);

		init(graphic, maxPanels, width, height, showHelp);
	}


	public LightWizard (Frame owner, boolean modal, Image graphic,
					int maxPanels, int width, int height) {

		this ( owner, modal, graphic, maxPanels, width, height, true);
	}

	public LightWizard (Dialog owner, boolean modal, Image graphic,
					int maxPanels, int width, int height, boolean showHelp) {
		super (owner, modal);
		init (graphic, maxPanels, width, height, showHelp);
	}

	public LightWizard (Dialog owner, boolean modal, Image graphic,
					int maxPanels, int width, int height) {

		this ( owner, modal, graphic, maxPanels, width, height, true);
	}

	private void init (Image graphic, int maxPanels,
					int width, int height, boolean showHelp) {

		currentPanel = -1;

		//Room for at least one panel
		wizardPanels = new LightWizardPanel [Math.max (maxPanels, 1)];

		// Create panels and panel management
		mainPanel = new JPanel ();
   	    cardLayout = new CardLayout ();
        mainPanel.setLayout (cardLayout);


		//New up buttons
		buttonListener = new ButtonListener ();
		cancelButton = new CommonImageButton (BT_Cancel);
		nextButton = new CommonImageButton (BTw_Next);
		backButton = new CommonImageButton (BTw_Back);
		finishButton = new CommonImageButton (BT_Finish);

		if (showHelp) {
			helpButton = new CommonImageButton (BT_Help);

			helpButton.setName("Help");
			helpButton.addActionListener(buttonListener);
		}

		// Set button names
		nextButton.setName("Next");
		backButton.setName("Back");
		finishButton.setName("Finish");
		cancelButton.setName("Cancel");

		//Add button listeners
		cancelButton.addActionListener(buttonListener);
		nextButton.addActionListener(buttonListener);
		backButton.addActionListener(buttonListener);
		finishButton.addActionListener(buttonListener);

		// Create and configure the button panel
		buttonPanel = new JPanel();
		int numButtons = ((showHelp) ? 5 : 4);
		buttonPanel.setLayout (new GridLayout (1, numButtons, 5, 0));

		//Place buttons in right order
		buttonPanel.add (backButton);
		buttonPanel.add (nextButton);
		buttonPanel.add (finishButton);
		buttonPanel.add (cancelButton);

		if (showHelp)
			buttonPanel.add (helpButton);

		int gridx = 0;

		// Stick the Back/Next/Cancel/Help  buttons in their own panel
		JPanel southPanel = new JPanel (new GridBagLayout());

		// Add the Status Panel
		GUIHelper.addTo (southPanel, createStatusPanel(), gridx++, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 10), 1.0, 0.0, // weightx, weighty
				1, 1);   // gridwidth, gridheight

		// Add the buttons
		GUIHelper.addTo (southPanel, buttonPanel, gridx, 0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 10, 0, 10),
				0.0, 0.0,	// weightx, weighty
				1, 1);		// gridwidth, gridheight

		preferredWidth = Math.max (50, width);
		preferredPanelWidth =  preferredWidth ;
		preferredHeight = Math.max (50, height);

		setLayout (new GridBagLayout()); // add the panels to the dialog

		//Make a convenience panel to hold the image and main panel
		JPanel contentPanel = new JPanel (new BorderLayout ());
		GUIHelper.addTo (this, contentPanel, GridBagConstraints.NORTH,
			GridBagConstraints.BOTH , new Insets(0,0,0,0), 1.0, 1.0,
			GridBagConstraints.REMAINDER, 1);

		//Use image, if given
		if (graphic != null) {
		    imageCanvas = new LightImageCanvas(graphic, this);
		    contentPanel.add (new WatermarkPanel (imageCanvas), BorderLayout.WEST);
		    contentPanel.setBorder (BorderFactory.createEtchedBorder());
	}
	contentPanel.add (mainPanel, BorderLayout.CENTER);
	int canvasWidth = 0 ;
	if (null != imageCanvas)
		canvasWidth = imageCanvas.getSize().width;

	//Compute the preferred width for the non-data panel
	preferredPanelWidth -= 
		((BorderLayout) contentPanel.getLayout()).getHgap() +
			getInsets().left + getInsets().right + canvasWidth;

	if (Debug.doDebug (64)) { //Diagnostics
		debugPrint ("<init>: preferredWidth = " + preferredWidth
					+ ", preferredPanelWidth = " + preferredPanelWidth);
		}
		//Add the south panel to the dialog
		GUIHelper.addTo (this, southPanel, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
		new Insets(5, 0, 5, 0), 1.0, 0.0,
				 GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

    setSize (getInsets().left + getInsets().right + preferredWidth,
		getInsets().top + getInsets().bottom + preferredHeight);

	childOperationListeners = new Vector (5);

	}

	/**
	  * Call this to each LightWizardPanel that will be shown in this wizard.
	  * The number of these panels cannot exceed the maximum supplied in the
	  * constructor.
	  * Also the ID must be below this maximum.
	  */

	public void addWizardPanel (LightWizardPanel panel) {

		if (panel == null) {
			errorPrint("addWizardPanel(): ERROR - null LightWizardPanel "
					+ "argument.");
			return;
		}
		if (panel.getID() < 0) {
			errorPrint("addWizardPanel(): ERROR - negative LightWizardPanel "
					+ "ID.");
			return;
		}
		debugPrint("addWizardPanel(" + panel.getID() + ")");

		//Set the common reference buttons
	    panel.nextButton = nextButton;
	    panel.cancelButton = cancelButton;
	    panel.helpButton = helpButton;
	    panel.finishButton = finishButton;
	    panel.backButton = backButton;

		//Save the panels
		try {
		wizardPanels [panel.getID()] = panel;
		}
		catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace(Debug.out);
			errorPrint("addWizardPanel(" + panel.getID() + "): ERROR - "
									+ " Panel ID exceeds limit specified in "
									+ "constructor ("
									+ ((wizardPanels == null) ? 0 :
										wizardPanels.length)  + ")");
		}

		//Add the panel to the manager panel
	    mainPanel.add (panel, Integer.toString(panel.getID()));
	}

	//By defensive coding, one can ask for any panel at any time,
	//perhaps to get a help page
	public LightWizardPanel getPanel (int id) {
		try {
			return wizardPanels [id];
		}
		catch (ArrayIndexOutOfBoundsException e) {
			errorPrint ("getWizardPanel(" + id + "): ERROR - no "
					+ "WizardPanel w/ that ID");
		return null;
		}
	}

	/**
     * Show a wizard panel.
	 * The "Back", "Next", "Finish" and Help buttons are enabled or disabled
	 * depending on the panel.
     **/

	public void showWizardPanel (int id, Object argument) {

		//Get the requested panel
		LightWizardPanel panel = getPanel(id);
		if (panel == null) { //Couldn't find a panel
			errorPrint("showWizardPanel(" + id + "): ERROR - invalid ID");
			return;
		}

		showWizardPanel ( panel, argument, true);
	}

	/**
	 * We try to show the requested panel. so that it is visible on the screen.
	 */
	private void showWizardPanel (LightWizardPanel panel, Object argument,
			boolean initialize) {
		if (panel == null) {
			errorPrint("showWizardPanel(): WARNING - null WizardPanel "
					+ "argument.");
			return;
		}
		debugPrint("showWizardPanel(" + panel.getID() + ")");

		//Update references in this class
		int id = panel.getID();
		currentPanel = id;

		//Check state of buttons based on current panel
		backButton.setEnabled (panel.getPreviousPanel() != -1);
		nextButton.setEnabled (panel.getNextPanel() != -1);
		finishButton.setEnabled (panel.canFinishHere());

		//Initialize the panel passing the given arguments
		if (initialize)
	        panel.initialize (argument);

		if (null != helpButton) {
			boolean helpAvailable = panel.helpPageAvailableHere();
			helpButton.setEnabled (helpAvailable);
			helpButton.setToolTipText(
				helpAvailable ? null : TT_No_help_available);

			//Context sensitive help
			setHelpTopicInfo (panel.getHelpTopicInfo());
		}

		//Finally, show the panel
		cardLayout.show (mainPanel, Integer.toString(id));


		//Set the default button to be the right-most button that is enabled
		setDefaultButton ();

		//Set the keyboard focus to the default button.
                requestDefaultButtonFocus ();

	}

	public void setDefaultButton () {
		Object defaultButton = null;
		CommonImageButton dButton = null;

		if (finishButton.isEnabled())
			dButton = finishButton;
		else if (nextButton.isEnabled())
			dButton = nextButton;
		else if (backButton.isEnabled())
			dButton = backButton;
		else dButton = cancelButton;

		setDefaultButton (dButton);


	}


	private void requestDefaultButtonFocus () {
		try {
			JButton db = getRootPane().getDefaultButton ();
			if (db != null) {
			    db.requestFocus ();
			}
		}

		catch (Exception e) { }
	}

	/**
     * Disallows front-end users from selecting buttons.  Usually, some operation is in
     * progress.
     **/

	public void disableButtons () {
		if (helpButton != null) {
			helpButton.setEnabled (false);
			helpButton.setToolTipText(TT_No_help_available);
		}
		cancelButton.setEnabled(false);
		backButton.setEnabled(false);
		nextButton.setEnabled(false);
		finishButton.setEnabled(false);
	}

	/**
     * Allows front-end users to select buttons.  Usually, a pending operation has completed.
     **/
	public void enableButtons () {
                if (helpButton != null) {
                    helpButton.setEnabled (true);
                    helpButton.setToolTipText(null);
                }

                cancelButton.setEnabled(true);
                backButton.setEnabled(getCurrentPanel().getPreviousPanel() != -1);
		nextButton.setEnabled(getCurrentPanel().getNextPanel() != -1);
                finishButton.setEnabled(getCurrentPanel().canFinishHere());
	}

	//This is the logic that is masked by the ActionListener
	//for the buttons.

	//Get the current LightWizardPanel displayed
	public LightWizardPanel getCurrentPanel () {
		return getPanel (currentPanel);
	}

	public void nextButton_clicked () {
		LightWizardPanel currentPanel = getCurrentPanel();

		if (currentPanel == null) {
			debugPrint("nextButton_clicked(): WARNING - null current "
					+ "panel.");
			return;
		}
		// Get next argument and next panel
		Object argument = currentPanel.getNextArgument();

		int ndx = currentPanel.getNextPanel();
		debugPrint ("nextButton_clicked(): Show panel: " + ndx);

		if (ndx == -1) { //End of the line
			debugPrint ("nextButton_clicked(): WARNING - end of the line.  "
					+ "Next button should have been disabled.");
			return;
		}

		//Remember the panel from which we came for back ability
		LightWizardPanel nextPanel = getPanel (ndx);
		if (nextPanel != null) { //Found panel -- save the previous panel
			nextPanel.setPreviousPanel (currentPanel.getID());
		}

		showWizardPanel (ndx, argument);
	}

	public void backButton_clicked () {
	    LightWizardPanel currentPanel = getCurrentPanel();
	    if (currentPanel == null) {
	        return;
		}

		//Go back.
		int ndx = currentPanel.getPreviousPanel ();
        debugPrint("backButton_clicked(): Show previous panel: " + ndx);

		LightWizardPanel panel = getPanel(ndx);

		//Going back does not reinitialize the panel
    	showWizardPanel (panel, null, false);
	}

	public void finishButton_clicked () {}

	public void cancelButton_clicked () {
		setVisible (false);
	}
	// this class doesnot have any Help URL
    public URL getHelpURL() {
        return null;
    }
    public void setHelpURL (URL url) {
        
    }

	public void helpButton_clicked () {
		Util.showHelpTopic (helpTopicInfo.helpSet, helpTopicInfo.helpTopic,
				Util.getWindow (this));
	}

	/**
	 * Get the class for context-sensitive help
	 */
	public HelpTopicInfo getHelpTopicInfo () {
		return helpTopicInfo;
	}
	public void setHelpTopicInfo (HelpTopicInfo helpTopicInfo) {
		this.helpTopicInfo = helpTopicInfo;
	}


	public void addNotify() {
		super.addNotify();

		defaultCursor = Cursor.getDefaultCursor();
		waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	}


	/**
	 * Change the cursor for this component to be waitCursor or defaultCursor
	 * If this component has not yet been made visible, the cursors are not
	 * initialized.
	 * This method is for use by LightWizardPanel.
	 */

	public void setWaitCursor (boolean isBusy) {
		if (!isVisible()) {
			return;
		}
		if (isBusy) {
			setCursor(waitCursor);
		} else {
			setCursor(defaultCursor);
		}
	}


/**************************************************
 * ButtonListener
 **************************************************/

class ButtonListener implements ActionListener {

public ButtonListener() {}

private boolean busyState = false;
private Object busyLock = new Object();

    public void actionPerformed (ActionEvent event) {
		doAction (event.getSource());
	}

	/**
     * Dispatches a click to the matching XXButton_clicked() method.
     **/

    private void doAction(Object obj) {
		if (obj == null) return;

		String bName = (obj instanceof JButton) ? ((JButton) obj).getName() : "";

		if (!isVisible()) { //This can occur if an operation is in progress
			//and the user clicks a button after the dialog is hidden.
			debugPrint("doAction(" + bName + "): Ignoring click that is "
					+ "processed after dialog hidden.");
			return;
		}

		//Ensure beginning of operation
		if (setBusy (true)) { //Already busy.
			debugPrint ("doAction(): Blocking a click on " + bName
						+ " button while another button's operation is "
						+ "in progress...");
			beep ();
			return;
		}


        try {
            if (null != helpButton && obj == helpButton) {
                lastButtonPressed = 8100;
                helpButton_clicked();

            } else if (obj == cancelButton) {
                lastButtonPressed = 8101;
                cancelButton_clicked();

            } else if (obj == nextButton) {
                lastButtonPressed = 8102;
                nextButton_clicked();

            } else if (obj == backButton) {
                lastButtonPressed = 8103;
                backButton_clicked();

            } else if (obj == finishButton){
                lastButtonPressed = 8104;
				finishButton_clicked();

            } else {
                lastButtonPressed = -1;
                debugPrint("doAction(Object): ERROR - Unknown obj: " + obj);
            }
        }
		catch (Exception e) { //Exception should have been caught in a lower layer
							//but just in case:
			e.printStackTrace(Debug.out);
			debugPrint ("doAction(): Exception occurred in one of the "
						+ "XXButton_clicked() methods.");
		}

		setBusy(false);
    }

	protected void beep() {

		try {
			Toolkit.getDefaultToolkit().beep();
		}

		catch (Exception | AWTError e1) { }
	}


	/**
     * Set the busy state flag, a way to 
     * synchronize multiple button clicks.  An operation is in progress
     * if the flag is true.
     **/

	private boolean setBusy(boolean state) {
		boolean previousState;

		synchronized (busyLock) {
			previousState = busyState;
			busyState = state;
		}
		return previousState;
	}

	private void debugPrint (String msg) {
			Debug.println("MM.mhdrives.Wizard$ButtonListener-> " + msg);
	}

}


	/** What to do when a child operation begins.
	 * The wizard is shown starting at the first panel.
	 *
	 * @param argument The data object passed to the first panel
	 * @param panelId Not used; the first panel is always shown
	 **/
	public void startChildOperation (Object argument, int panelId) {

		//Show the panel
		setVisible ( DEFAULT_FIRST_PANEL, argument);
	}

	/** 
	 * Show the wizard at some particular panel.
	 */
	public void setVisible (int panelId, Object argument) {

		if (isVisible ()) {
			debugPrint ("setVisible(" + panelId + "): ERROR - wizard is already"
					+ " visible.");
			return;
		}

		debugPrint ("setVisible(true): Showing wizard with initial panel #"
				+ panelId);
		//Show the panel
		showWizardPanel (panelId, argument);

		//Set the Dialog to Visible
		setVisible (true);
	}

	public void setVisible (boolean show) {
		if (show) { //Showing dialog
			
		// position the dialog
		if ( null == location ) { // null means default position 
			
			Rectangle r = getParent ().getBounds ();
			Point pp = getParent ().getLocation (); // parent position

			// position the dialog
			Rectangle myRect = getBounds ();
			int w = (myRect.width == 0 ? preferredWidth : myRect.width);
			int h = (myRect.height == 0 ? preferredHeight : myRect.height);
	
			super.setLocation (
			pp.x + (r.width - w)/2, pp.y + (r.height - h)/2);
		}
		else
		    super.setLocation (location.x, location.y);
	
			//Mark all panels as shown for the first time
			if (!isVisible()) {
				int panels = wizardPanels.length;
				for (int i=0; i<panels; ++i) {
					if (wizardPanels [i] != null)
						wizardPanels [i].firstTimeShown = true;
				}
			}


		}

		else { //Removing dialog.
			//restore the default cursors of all components
			setWaitCursor (false);
			
		}

		//ERROR RECOVERY:
		if (currentPanel < 0 && show) { //Regardless of which panel was
									 //supposed to be shown, just show the
                                     //first panel.
			int panels = wizardPanels.length;
			for (int i=0; i<panels; ++i) { //Find first non-null panel
				if (wizardPanels [i] != null) {
					currentPanel = i;
					showWizardPanel (i, null);
					debugPrint ("setVisible(true): ERROR RECOVERY - showing "
					+ "panel " + i);
					break;
				} //if a panel is found
			}
		}

		debugPrint("setVisible(" + show + ")");

		if (show) {
			requestDefaultButtonFocus();
		}


		super.setVisible (show);

		if (!show) {
			notifyChildOperationListeners();
		}
	}

    private void errorPrint(String s) {
		debugPrint (1, s);
	}

    /**
     * Debug print at debug level 64.
     */
    private void debugPrint(String s) {
		debugPrint (64, s);
	}

    private void debugPrint(int bit, String s) {
        Debug.println(bit, "utils.LightWizard-> CURRENT=" + currentPanel
				+ "  " + s);
    }


	/**
     * Add a listener to the list of those that are interested
     * in knowing when a child operations ends
     *
     * @param l the specified ChildOperationListener to add
     */
    public void addChildOperationListener (ChildOperationListener l) {
        debugPrint("addChildOperationListener(): adding " + l);
        childOperationListeners.addElement(l);
    }

	/**
     * Remove a listener from the list of those that are interested
     * in knowing when a child operations ends.

     * @param l the specified ChildOperationListener to remove
     */
    public void removeChildOperationListener (ChildOperationListener l) { 
        debugPrint("removeChildOperationListener(): removing " + l);
        childOperationListeners.removeElement(l);
    }

	/**
	  * Notifies the listeners only when the argument is false.
	  */
	 public void notifyChildOperationListeners(boolean notify) {
		 if (notify == false) {
			 notifyChildOperationListeners();
		 }
	 }

    /**
     * Notifies listeners:  the child-operation has completed.
     **/

    public void notifyChildOperationListeners() {

        Vector copyOfListeners = (Vector) childOperationListeners.clone();

        ChildOperationEvent evt = 
                      new ChildOperationEvent(this, getOperationOutcome());

        Enumeration e = copyOfListeners.elements();

        while (e.hasMoreElements ()) {
            ChildOperationListener listener = 
                  (ChildOperationListener) e.nextElement();
            debugPrint("notifyChildOperationListeners(): notifying " + listener);
            listener.childOperationFinished(evt);
        }

    }

	protected int getOperationOutcome() {
		int outcome = 1;
		if (8104 == lastButtonPressed) { //Finish was pressed
			outcome = 0;
		}
		lastButtonPressed = -1; //Once used, this needs to be reset
		return outcome;
	}


	//Only records the requested position; it is applied when the dialog
	//is shown.

	public void setLocation(Point p) {
		location = p;
	}

	public int getPreferredPanelWidth() {return preferredPanelWidth;}

	/////////////////////////////////////////////////////////////////////
	//////////////////Animation Area ////////////////////
	/////////////////////////////////////////////////////////////////////

	/***************************************
 * Convenience Methods handling visual updates
 ***************************************/

	public void startAnimation () {
		animationPanel.setVisible (true);
		animationButton.start();
	}

	public void startAnimation (boolean disableBackNext,
				boolean disableCancelFinish) {
		startAnimation ();
		disableButtons (disableBackNext, disableCancelFinish);
	}

	public void startAnimation (boolean disableAll) {
		startAnimation ();
		if (disableAll) {
			blockInput (true); //Disable dialog components
		}
	}

	public void stopAnimation () {
		animationPanel.setVisible (false);
		animationButton.stop(); //Stop animation
		enableButtons ();  //Enable any buttons that may have become disabled
		allowInput(); //Enable dialog components
	}

	public void setStatus (String msg) {
		statusMessage.setText(msg );
		if (msg != null && ! msg.equals("")) { //Show status
			statusMessage.setVisible(true);
		} else { //No status -- hide
			statusMessage.setVisible (false);
		}

	}

	public String getStatus () {return statusMessage.getText();}

	public void startProgressStatus (String msg) {
		startProgressStatus (msg, true);
	}
	public void startProgressStatus (String msg, boolean blockUser) {
		startAnimation (blockUser);
		setStatus(msg);
	}

	public void stopProgressStatus () {
		stopAnimation();
		setStatus ("");
	}

    public void disableButtons (boolean disableBackAndNext,
                        boolean disableCancelAndFinish) {
        if (disableBackAndNext) {
            backButton.setEnabled(false);
            nextButton.setEnabled(false);
        }
        if (disableCancelAndFinish) {
            cancelButton.setEnabled(false);
            finishButton.setEnabled(false);
        }
    }

	/**
	  * Builds the status line: the animation and the status message,
	  * both initially hidden.
	  */

	private JPanel createStatusPanel() {

		statusPanel = new JPanel (new GridBagLayout());

		animationButton = new CommonAnimateImageButton(
				vrts.nbu.admin.common.LocalizedConstants.GF_ActiveThreadAnim,
		"",
			16,
			  16, 23, 5);
		animationPanel = getAnimationImagePanel ();
		statusMessage = new CommonLabel ();

		//Insert the status line into the panel
		GUIHelper.addTo (statusPanel, animationPanel, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0.0, 0.0, // weightx, weighty
				1, 1);   // gridwidth, gridheight
		GUIHelper.addTo (statusPanel, statusMessage, 1, 0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 10), 1.0, 0.0, // weightx, weighty
				1, 1);   // gridwidth, gridheight

		animationPanel.setVisible(false);
		statusMessage.setVisible(false);
        return statusPanel;

	}
	public JPanel getAnimationImagePanel () {
		JPanel imagePanel = new JPanel(new BorderLayout(1, 1));

		imagePanel.setBorder(new EtchedBorder());
		imagePanel.add(animationButton, BorderLayout.CENTER);
		return imagePanel;

	}

}

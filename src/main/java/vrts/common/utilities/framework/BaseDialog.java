/*
 * Builds a Swing dialog base whose constructors all end in init, which creates five image buttons
 * (OK, Apply, Cancel, Help, Close). All five buttons feed one shared listener that sends each
 * click to an overridable *_clicked hook. While one click is being handled, the listener rejects
 * any other click with a beep. Separately, the wait cursor marks a long task, and during it Cancel
 * and the window close box leave the dialog visible. Subclasses lay the buttons out with
 * createButtonPanel and tell registered ActionListeners through the fire* methods. Static helpers
 * show messages over the nearest visible window.
 */
package vrts.common.utilities.framework;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;

/**
  * The super class for dialogs.
  */

public abstract class BaseDialog extends CommonDialog
				 implements vrts.LocalizedConstants, LocalizedConstants,
					    FrameworkConstants {

    /**
     * Position types for createButtonPanel; layoutRelativePosition treats any value other than
     * VERTICAL as horizontal.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    // CLASS VARIABLES

    protected static final int DEFAULT_DEBUG_LEVEL = 8;
    /**
     * Key that getButton maps to null, so a slot given this key is left empty in the button panel.
     */
    protected static final String BUTTON_NONE = "none";

    protected final static Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();
    /**
     * Also serves as the busy marker: isBusy compares the current cursor to this exact instance by
     * reference.
     */
    protected final static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Horizontal gap between buttons; the vertical layout uses half of it, 5 pixels, as each
     * component's bottom inset.
     */
    protected final static int BUTTON_SPACING = 10;

    // INSTANCE VARIABLES
    protected EventListenerList buttonListeners_ = new EventListenerList();

    /**
     * One shared Runnable, so a second request made before the first has run replaces the target
     * and both runs focus the latest component.
     */
    private ComponentFocusRequestor focusRequestor = new ComponentFocusRequestor();
    /**
     * Shared by all five buttons; its busy flag is what lets only one button's hook run at a time.
     */
    private ButtonListener buttonListener = new ButtonListener();
    /**
     * Set only by the Frame constructors, so getFrame returns null for a dialog with a Dialog
     * parent.
     */
    protected Frame frame_ = null;
    /**
     * The Dialog or Frame given to the constructor; getNewDialogParent uses it while this dialog
     * is hidden.
     */
    private Window parentWindow_ = null;	// set in c'tor.
    protected URL helpURL_ = null;
    protected HelpTopicInfo helpTopicInfo;	// optional
    /**
     * Minimum size reported by getMinimumSize; init sets both to 600, and subclasses may change
     * them afterwards.
     */
    protected int minWidth_;
    protected int minHeight_;

    // BEGIN i18n: Do not add "buttonText" here, instead when sub-class requires
    // 	 	button, call createCommonImageButton() method below to
    //		create one.
    protected CommonImageButton applyButton_;
    /**
     * Created in init, so these are non-null once any constructor has returned.
     */
    protected CommonImageButton cancelButton_;
    protected CommonImageButton helpButton_;
    protected CommonImageButton okButton_;
    protected CommonImageButton closeButton_;
    // END i18n


    /**
      * Constructs BaseDialog with specified title, parent and
      * modal property.
      * @param frame Parent frame for this dialog.
      * @param title Title of dialog box.
      * @param modal True if dialog should be modal.
      */
    public BaseDialog(Dialog frame, String title, boolean modal,
    			ActionListener al) {

	// The Dialog superclass constructor used here takes no title, so the title is applied
	// separately just after.
	super(frame, modal);
	parentWindow_ = frame;
	setTitle(title);
	// Runs last, after parent and title are set, to register the listener and create the buttons.
	init(al);
    }

    /**
      */
    public BaseDialog(Dialog frame, boolean modal, ActionListener al) {
	// No title; modality as given.
	this(frame, (String) null, modal, al);
    }

    /**
      */
    public BaseDialog(Dialog frame, ActionListener al) {
	// Modal by default, with no title.
	this(frame, (String) null, true, al);
    }


    /* For sub-classes. */
    public BaseDialog(JDialog dialog, boolean modal) {
	// A JDialog is a Dialog, so this reaches the Dialog constructor with no title and no listener.
	this(dialog, null, modal, null);
    }

    /**
     * Modal, untitled, with no listener.
     */
    public BaseDialog(Frame frame) {
	this(frame, null, true, null);
    }

    /**
      */
    public BaseDialog(Frame frame, boolean modal) {
	this(frame, null, modal, null);
    }

    /**
      * Constructs BaseDialog with specified parent and
      * title.
      * @param frame Parent frame for this dialog.
      * @param title Title of dialog box.
      */
    public BaseDialog(Frame frame, String title) {
	this(frame, title, true, null);	// modal
    }

    /**
      */
    public BaseDialog(Frame frame, ActionListener al) {
	this(frame, null, true, al);	// modal
    }

    /**
      * Constructs BaseDialog with specified title, parent and
      * modal property.
      * @param frame Parent frame for this dialog.
      * @param title Title of dialog box.
      * @param modal True if dialog should be modal.
      */
    public BaseDialog(Frame frame, String title, boolean modal,
    			ActionListener al) {

	// Unlike the Dialog variant, the title is passed straight to the superclass here.
	super(frame, title, modal);
	frame_ = frame;
	parentWindow_ = frame;
	// Same setup as the Dialog variant; frame_ is also recorded here.
	init(al);
    }

    /**
      * obsolete
      */
    protected void init(URL helpURL, ActionListener al) {
	// No longer using URLs, instead use setHelpTopicInfo() method.
	init(al);
    }

    /**
     * Reached from every constructor. It resets the minimum size, registers the optional listener,
     * builds the buttons and routes the window close box to the Cancel hook.
     */
    protected void init(ActionListener al) {
	// Default (but may be set later or in constructor)
	minWidth_ = 600;
	minHeight_ = 600;

	// A null listener is allowed and simply not registered.
	if (al != null)
	    addActionListener(al);

	// Each button's action command is the text given here, and these are also getButton's keys.
	// For example, the OK button carries "OK", which fireOkButtonClicked later sends to listeners.
	okButton_ = createCommonImageButton(BT_OK, "OK");
	applyButton_ = createCommonImageButton(BT_Apply, "APPLY");
	cancelButton_ = createCommonImageButton(BT_Cancel, "CANCEL");
	helpButton_ = createCommonImageButton(BT_Help, "help");
	closeButton_ = createCommonImageButton(BT_Close, "CLOSE");

	// Cancel and Help never act as the default button.
	cancelButton_.setDefaultCapable(false);
	// With default capability off, only OK, Apply or Close can become a default button.
	helpButton_.setDefaultCapable(false);

	// The close box calls the Cancel hook directly, bypassing ButtonListener's busy flag; only the
	// wait-cursor check in cancelButton_clicked can keep the dialog open.
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    cancelButton_clicked();
		}
	    });
    }

    /**
     * Parents the error box on the nearest visible window and uses this dialog's title.
     */
    public void displayErrorMessage(String m) {
	AttentionDialog.showMessageDialog(getVisibleParent(this), m, getTitle(),
		       JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Goes through displayMessage, which drops blank lines and may show nothing at all.
     */
    public void displayErrorMessage(String[] msg) {
	displayMessage(this, getTitle(), msg, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Blank entries are skipped, and each kept entry is followed by a newline in the scrolled
     * text.
     */
    public void displayLongInfoMessage(String firstLine, String[] msgArr) {
	ScrolledMessageDialog scrolledMsgDialog =
	    new ScrolledMessageDialog(this, firstLine, 1);
	scrolledMsgDialog.setTitle(getTitle());
	   for (int i = 0; i < msgArr.length; i++) {
	       if (!Util.isBlank(msgArr[i])) {
	           scrolledMsgDialog.appendText(msgArr[i]);
	           scrolledMsgDialog.appendText("\n");
	       }
	   }
	   scrolledMsgDialog.setVisible(true);
       
    }

    /**
     * Same blank-line handling as displayErrorMessage(String[]).
     */
    public void displayInfoMessage(String[] msg) {
	displayMessage(this, getTitle(), msg, JOptionPane.INFORMATION_MESSAGE);
    }
    public void displayInfoMessage(String msg) {
	// Single-string form goes straight to AttentionDialog with the nearest visible parent.
	AttentionDialog.showMessageDialog(getVisibleParent(this), msg, getTitle());
    }

    public static boolean displayYesNoMessage(Dialog dialog, String msg,
	String title) {

	// Passes 0 as the default choice.
	return displayYesNoMessage(dialog, msg, title, 0);
    }
    public static boolean displayYesNoMessage(Frame parent, String msg,
	String title) {

	return displayYesNoMessage(parent, msg, title, 0);
    }

    /**
     * Fixes the option type to YES_NO_OPTION.
     */
    public static boolean displayYesNoMessage(Window parent, String msg,
	String title, int yesNoDefaultChoice) {

	return displayYesNoMessage(parent, msg, title, JOptionPane.YES_NO_OPTION,
				   yesNoDefaultChoice);
    }

    public static boolean displayYesNoMessage(Window parent, String msg,
	String title, int optionType, int yesNoDefaultChoice) {

	// The returned boolean is whatever AttentionDialog.showYesNoDialog reports for the user's
	// choice.
	return AttentionDialog.showYesNoDialog(parent, msg, title,
					   optionType, yesNoDefaultChoice);
    }

    /**
     * Passes 0 as the default choice.
     */
    protected boolean displayYesNoMessage(String msg, String title) {
	return displayYesNoMessage(msg, title, 0);
    }
    protected boolean displayYesNoMessage(String msg, String title,
	int yesNoDefaultChoice) {

	// The parent is this dialog when it is showing, otherwise the window it was constructed with.
	return displayYesNoMessage(getNewDialogParent(), msg, title, yesNoDefaultChoice);
    }

    /** @return Dimension (minWidth_, minHeight_).
      * Can set in sub-class to change default min size.
      */
     public Dimension getMinimumSize() {
	 // A new Dimension on each call, so callers cannot change the stored minimum through it.
	 return new Dimension(minWidth_,minHeight_);
     }


    // May be overriden by sub-class.
    public void setHelpURL(URL helpURL) {
    }

    /** Sets the help topic shown by the Help button.
      * If set to null, the Help button shows nothing.
      */
    public void setHelpTopicInfo(HelpTopicInfo i) {
	// Null is allowed; helpButton_clicked then does nothing.
	this.helpTopicInfo = i;
    }

    /**
     * Showing centres the dialog over its parent; hiding first clears any wait cursor.
     */
    public void setVisible(boolean bVisible) {
	if (bVisible) {
	    // We always want to position the dialog such that it is
	    // over the dialog's parent.
	    //
	    Container p = getParent();
	    // With no parent, the dialog keeps its current location.
	    if (p != null)
		setLocationRelativeTo(p);

	} else // If hiding while a task is being performed, reset cursor.
	    setWaitCursor(false);

	debugPrint("setVisible(" + bVisible + ")");
	// The cursor reset must come before hiding, because setWaitCursor returns early once the
	// dialog is invisible. Otherwise the wait cursor would remain and isBusy would still report
	// true.
	super.setVisible(bVisible);
    }

    public void setWaitCursor(boolean enable) {

	// While hidden the cursor, and so the busy state, cannot be changed.
	if (!isVisible()) {
	    return;
	}

	if (enable) {
	        setCursor(WAIT_CURSOR);
	} else {
	        setCursor(DEFAULT_CURSOR);
	}
    }

    /** For the given comp, return nearest visible parent.
      * If no parent is visible, then return comp itself.
      */
     protected static Component getVisibleParent(Component comp) {
	 // Climbs one window at a time while the current one is invisible. For example, a hidden
	 // dialog over a visible frame yields the frame.
	 Component temp = comp;
	 // Traverse out to nearest visible parent, then park dialog over.
	 while (temp != null && !temp.isVisible())
	     temp = Util.getWindow(temp.getParent());
	 // No visible ancestor was found, so the original component is used.
	 if (temp == null)
   	     temp = comp; // default to this component

	 return temp;
     }


    /**
     * Hook for the Apply button, reached only through ButtonListener; empty by default.
     */
    protected void applyButton_clicked() {
	// do nothing
    }

    /**
     * Close behaves like Cancel unless overridden.
     */
    protected void closeButton_clicked() {
	// Default impl./same behavior as cancelButton.
	cancelButton_clicked();
    }

    /**
      * Sound the default beep sound.
      */
    protected void beep() {
	// Any Exception or AWTError from the beep is swallowed, so a missing display cannot break a
	// click.
	try {
	    Toolkit.getDefaultToolkit().beep();
	} catch (Exception ex) {
	    // could be thread-interrupted, do nothing.
	} catch (AWTError e) {
	    // allow for the fact that we may be on a system where the
	    // AWT-specific peer objects for components
	    // can not be initialized (e.g. no X server etc.)
	}
    }

    /**
     * Leaves the dialog visible while the wait cursor is set.
     */
    protected void cancelButton_clicked() {
	// Do not hide the dialog while a task is in progress.
	if (!isBusy())
	    setVisible(false);
    }

    protected JPanel createButtonPanel() {
	// Lays out OK, Cancel and Help horizontally.
	return createButtonPanel("OK", "CANCEL", "help", BUTTON_NONE, BUTTON_NONE);
    }

    /**
     * OK and Cancel are always present; Help and Apply are replaced by BUTTON_NONE slots when
     * excluded.
     */
    protected JPanel createButtonPanel(boolean includeHelp, boolean includeApply) {
	return createButtonPanel("OK", "CANCEL",
				 includeHelp ? "help" : BUTTON_NONE,
				 includeApply ? "APPLY" : BUTTON_NONE,
				 BUTTON_NONE, HORIZONTAL);
    }

    protected JPanel createButtonPanel(boolean includeHelp, boolean includeApply,
				       int postionType) {
	return createButtonPanel("OK", "CANCEL",
				 includeHelp ? "help" : BUTTON_NONE,
				 includeApply ? "APPLY" : BUTTON_NONE,
				 BUTTON_NONE, postionType);
    }

    protected JPanel createButtonPanel(String baseButton1, String baseButton2,
				       String otherButton1, String otherButton2,
				       String otherButton3) {
	return createButtonPanel(baseButton1, baseButton2,
			         otherButton1, otherButton2, otherButton3, HORIZONTAL);
    }

    /**
     * Keys map to buttons in order. BUTTON_NONE or an unknown key becomes a null slot, which the
     * layout skips.
     */
    protected JPanel createButtonPanel(String baseButton1, String baseButton2,
				       String otherButton1, String otherButton2,
				       String otherButton3, int positionType) {
	CommonImageButton[] arr = new CommonImageButton[]{
	    getButton(baseButton1), getButton(baseButton2),
	    getButton(otherButton1), getButton(otherButton2),
	    getButton(otherButton3)};

	return createButtonPanel(arr, positionType);
    }

    /* For Internal use only
     */
    protected static JPanel createButtonPanel(Component[] comps) {
	// Defaults to horizontal layout.
	return createButtonPanel(comps, HORIZONTAL);
    }

    protected static JPanel createButtonPanel(Component[] comps, int positionType) {
	// The component array can hold any components, not only this dialog's buttons.
	return layoutRelativePosition(comps, positionType);
    }

    /**
     * The key must be non-null, since it is the receiver of equals.
     */
    protected final CommonImageButton getButton(String key) {
	if (key.equals("OK"))
	    return okButton_;

	if (key.equals("help"))
	    return helpButton_;

	if (key.equals("APPLY"))
	    return applyButton_;

	if (key.equals("CANCEL"))
	    return cancelButton_;

	if (key.equals("CLOSE"))
	    return closeButton_;

	if (key.equals(BUTTON_NONE))
	    return null;

	// An unknown key is logged, and null is returned as for BUTTON_NONE.
	errorPrint("getButton(key=" + key + "): ERROR - unknown key.");
	return null;
    }

    protected Frame getFrame() {
	return frame_;
    }

    /** For subclasses which use Dialog parents.
      */
    protected Window getParentWindow() {
	// The Dialog or Frame given to the constructor; unlike getFrame, it is set by every
	// constructor.
	return parentWindow_;
    }

    /**
      * @return this if visible, otherwise return the parent window.
      */
    protected Window getNewDialogParent() {
	// Only this dialog or its direct parent window is chosen, never a more distant ancestor.
	Window newParent = null;
	if (isVisible()) {
	    newParent = this;
	} else {
	    // don't chaining up to parent's parent, this results
	    // in strange behavior.
	    newParent = parentWindow_;
	}
	// May be this dialog or its parent window, depending on whether this dialog is showing.
	return newParent;
    }

    /**
     * Without a help topic the Help button does nothing.
     */
    protected void helpButton_clicked() {
	if (helpTopicInfo != null) {
	    Util.showHelpTopic(helpTopicInfo.helpSet,
			helpTopicInfo.helpTopic, Util.getWindow(this));
	}
    }

    /**
      * Returns true only if currently performing some long-term
      * operation.
      */
    protected boolean isBusy() {
	// True only after setWaitCursor(true) took effect while visible and before it was cleared or
	// the dialog was hidden.
	return getCursor() == WAIT_CURSOR;
    }

    /**
     * Hook for the OK button, reached only through ButtonListener; empty by default.
     */
    protected void okButton_clicked() {
	// do nothing
    }

    // May be invoked by any thread.
    protected void requestFocus(String key) {
	// An unknown key or BUTTON_NONE gives null, and the deferred run then does nothing.
	requestFocus(getButton(key));
    }

    // May be invoked by any thread.
    protected void requestFocus(CommonImageButton button) {
	// Focus is requested later through CommonUtil.invokeLater, not on the calling thread.
	this.focusRequestor.requestFocus(button);
    }

    // May be invoked by any thread.
    protected void requestFocus(Component component) {
	// Same deferred path for any component.
	this.focusRequestor.requestFocus(component);
    }

    /** Layout the given components in either a Horizontal or Vertical
      * position.  Will ignore null Components.  Returns a JPanel
      * with all the Components added.
      */
    private static JPanel layoutRelativePosition(Component[] comps,
				int positionType) {
	// Only an exact VERTICAL value selects the grid-bag branch.
	boolean isVertical = positionType == VERTICAL;
	int count = 0;
	JPanel panel = null;

	// A null array yields an empty panel.
	if (comps == null) {
	    panel = new JPanel();
	    return panel;
	}

	int len = comps.length;
	for (int i = 0; i < comps.length; i++) {
	    // Counts the non-null entries; for example, OK, Cancel and three BUTTON_NONE slots give 2.
	    count += (comps[i] == null) ? 0 : 1;
	}
	// An all-null array also yields an empty panel.
	if (count == 0) {
	    panel = new JPanel();
	    return panel;
	}

	if (isVertical) { // layout vertically
	    // Use JPanel so that can layout/resize better
	    // in components like tabbedPanes.
	    panel = new JPanel(new GridBagLayout());
	    // bLast and weightY are only set for the last non-null component in the array.
	    boolean bLast = false;
	    int weightY = 0;
	    int last = len - 1;
	    while (comps[last] == null)
		last--;
	    for (int i = 0; i < len; i++) {
		if (comps[i] != null) {
		    if (i == last) {
			weightY = 1;
			bLast = true;
		    }
		    // Each component gets a bottom inset of BUTTON_SPACING/2, which is 5 pixels.
		    GUIHelper.addTo(panel, comps[i], GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
			// There is (10) spacing between Components.
			new Insets(0, 0, BaseDialog.BUTTON_SPACING/2, 0),
			1.0, weightY, 0, bLast ? 0 : 1);
		}
	    }
	} else {
	    // position horizontally
	    JPanel buttonPanel = new JPanel();
	    // One row with as many equal-sized columns as buttons, and a 10-pixel gap between them.
	    buttonPanel.setLayout(new GridLayout(1, 0, BUTTON_SPACING, 0));
	    for (int i = 0; i < len; i++) {
		if (comps[i] != null)
		    buttonPanel.add(comps[i]);
	    }
	    panel = new JPanel(new BorderLayout());
	    // The EAST position pushes the button row to the right edge of the wider panel.
	    panel.add(buttonPanel, BorderLayout.EAST);
	}
	return panel;
    }

    protected void debugPrint(String msg)  {
	// Uses level 8, DEFAULT_DEBUG_LEVEL.
	debugPrint(DEFAULT_DEBUG_LEVEL, msg);
    }

    /** Prints the debug/informational string.
      * Prefixes it with classname of this Object.
      */
    protected void debugPrint(int level, String msg)  {
	Debug.println(this, level, msg);
    }

    protected void errorPrint(String msg) {
	// Level -1 marks error output.
	debugPrint(-1, msg);
    }

    protected static void sErrorPrint(String msg) {
	// The static form prefixes a fixed class tag because it has no instance to name.
	Debug.println(-1,
	    "FRAMEWORK.BaseDialog-> " + msg, true);
    }

    //--------------------------------------------------------------------------
    // Start of private helper methods/classes.
    private CommonImageButton createCommonImageButton(String buttonKey,
							String buttonText) {
	// Every button shares buttonListener, so all clicks pass through its busy check.
	CommonImageButton button = new CommonImageButton(buttonKey);
	button.setActionCommand(buttonText);
	button.addActionListener(this.buttonListener);

	return button;
    }

    // End of private helper methods/classes.
    //--------------------------------------------------------------------------
    class ComponentFocusRequestor implements Runnable {

	/**
	 * The most recent target; it is overwritten by each requestFocus call.
	 */
	private Component component_ = null;

	public ComponentFocusRequestor() {
	}

	public void requestFocus(Component component) {
	    this.component_ = component;
	    // Stores the target, then schedules this Runnable with CommonUtil.invokeLater.
	    CommonUtil.invokeLater(this);
	}

	public void run() {
	    if (this.component_ != null) {
		// A null target, such as an unknown button key, is ignored.
		this.component_.requestFocus();
	    }
	}
    }

    /** Blocks unnecessary processing in the case the user clicks
      * on one button while another is busy.  That is the problem
      * this class is here to solve.
      */
    class ButtonListener implements ActionListener {

	/**
	 * Guarded by busyLock; true while a hook is running.
	 */
	private boolean busyState = false;
	private Object busyLock = new Object();

	public void actionPerformed(ActionEvent e) {
	    doAction(e.getSource());
	}

	private void doAction(Object obj) {
	    // Read once, so the log messages chosen below match this one click.
	    boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
	    // A null source is ignored.
	    if (obj == null)
		return; // bogus action, ignore

	    String actionCmd = "";
	    if (obj instanceof CommonImageButton)
	        actionCmd = ((CommonImageButton) obj).getActionCommand();

	    // Clicks that are still queued after the dialog was hidden are dropped.
	    if (!isVisible()) {
		if (debug)
		    debugPrint("doAction(" + actionCmd + "): " +
			"Ignoring click that is processed after " +
			" dialog hidden.");
		return;
	    }

	    // Set busy flag before processing
	    if (!setBusy(true)) {

		if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) // only do this when debugging
		    debugPrint("doAction(" + actionCmd + "):  BEGIN");
		// Dispatches by identity against the five button fields. Any other source is only logged.
		try {
		    if (obj == okButton_) {
			okButton_clicked();
		    } else if (obj == applyButton_) {
			applyButton_clicked();
		    } else if (obj == helpButton_) {
			helpButton_clicked();
		    } else if (obj == cancelButton_) {
			cancelButton_clicked();
		    } else if (obj == closeButton_) {
			closeButton_clicked();
		    } else if (debug) {
			debugPrint("doAction(Object): " +
				"ERROR - Unknown obj: "+obj);
		    }
		    if (debug) // only do this when debugging
			debugPrint("doAction(" + actionCmd + "):  DONE!");
		} catch (Exception e) {
		    // Exceptions from a hook are printed and swallowed, so control still reaches the flag
		    // reset below.
		    e.printStackTrace(Debug.out);
		    if (debug)
			debugPrint("doAction(): " +
				"Exception occurred in one of " +
				"the XXX_clicked() methods.");
		    // Ignore all Exceptions
		}

		// Clears the flag so the next click is accepted.
		setBusy(false); // ...so that can click another button

	    } else { // was already busy
		// Reached when setBusy(true) reported that the flag was already true.
		if (debug)
		    debugPrint("doAction(): " +
			"Blocking a click on " + actionCmd +
			" button while another button's operation " +
			"is in progress...");

		// Sound a beep sound so that user knows we couldn't
		// handle their click (so that they know to wait
		// a bit longer).
		beep();
	    }
	}

	/**
	  * Sound the default beep sound.
	  */
	protected void beep() {
	    // Same guarded beep as the dialog's own beep().
	    try {
		Toolkit.getDefaultToolkit().beep();
	    } catch (Exception ex) {
		// could be thread-interrupted, do nothing.
	    } catch (AWTError e) {
		// allow for the fact that we may be on a system where the
		// AWT-specific peer objects for components
		// can not be initialized (e.g. no X server etc.)
	    }
	}

	/** When setting this, subsequent attempts to setBusy(true) will return
	  * true.
	  * To set again to false, must first invoke setBusy(false).
	  * @return Returns the previous state.  Busy if return value
	  * 	     is true.
	  */
	private boolean setBusy(boolean bNewState) {
	    // Test-and-set under the lock. If the flag is false, setBusy(true) returns false, so that
	    // caller proceeds; a second caller then gets true and is refused.
	    synchronized (busyLock) {
		boolean returnState = busyState;
		busyState = bNewState;
		return returnState;
	    }
	}
    }



    public void addActionListener(ActionListener al) {
        // Listeners are stored under the ActionListener class key, which fireButtonClicked matches
        // on.
        buttonListeners_.add(ActionListener.class, al);
    }

    public void removeActionListener(ActionListener al) {
        // Removal uses the same class key as addActionListener.
        buttonListeners_.remove(ActionListener.class, al);
    }

    /**
     * Tells listeners with the OK button's command, which is "OK".
     */
    protected void fireOkButtonClicked() {
	// Get the action command
	String actionCmd = getButton("OK").getActionCommand();
        fireButtonClicked(actionCmd);
    }

    protected void fireApplyButtonClicked() {
	// Get the action command
	String actionCmd = getButton("APPLY").getActionCommand();
	// Sends "APPLY".
	fireButtonClicked(actionCmd);
    }

    protected void fireCloseButtonClicked() {
	// Get the action command
	String actionCmd = getButton("CLOSE").getActionCommand();
	// Sends "CLOSE".
	fireButtonClicked(actionCmd);
    }

    /** Notifies the action listeners with the given action command.
      */
    protected void fireActionPerformed(String actionCmd) {
	// Unlike the button-specific fire methods, the caller chooses any command string.
	fireButtonClicked(actionCmd);
    }

    protected static void displayMessage(Component parent, String title,
					 String[] msg, int displayType) {

	// A blank title falls back to DG_Error_Message whatever the display type.
	StringBuffer buff = new StringBuffer("");
	if (Util.isBlank(title)) {
	    title = DG_Error_Message;
	}
        // A null or empty array shows ERRORMSG_DEFAULT instead.
        if (msg == null || msg.length < 1) { // blank message
	    buff.append(ERRORMSG_DEFAULT);
        } else {
	    // Blank entries are dropped. For example, {"a", "", "b"} becomes "a\nb\n".
	    for (int i = 0; i < msg.length; i++) {
	        if (!Util.isBlank(msg[i])) {
	           buff.append(msg[i]).append("\n");
		}
	    }
	}

	String message = buff.toString();

        // If every entry was blank, the message is empty and no dialog appears.
        if (!Util.isBlank(message)) {
	    AttentionDialog.showMessageDialog(getVisibleParent(parent), message,
					      title, displayType);
        }
    }


    /**
     * Every registered ActionListener receives the same event, with this dialog as its source.
     */
    private void fireButtonClicked(String actionCmd) {
        ActionEvent ae = null;

        // Guaranteed to return a non-null array
        Object[] listeners = buttonListeners_.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // The list alternates class and listener and is walked from the end, so the most
            // recently added listener hears first; one event object is shared.
            if (listeners[i] == ActionListener.class) {
                // Lazily create the event:
                if (ae == null)
                    ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                         actionCmd);
                ((ActionListener)listeners[i+1]).actionPerformed(ae);
            }
	}
    }
}

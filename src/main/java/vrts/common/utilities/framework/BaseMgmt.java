package vrts.common.utilities.framework;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVMenuItem;
import vrts.common.swing.MessageDisplayContainer;
import vrts.common.swing.MessageDisplayFrame;
import vrts.common.swing.MessageDisplayer;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Interruptible;
import vrts.common.utilities.PreferencesEvent;
import vrts.common.utilities.PreferencesListener;

public abstract class BaseMgmt implements ActionListener, ItemListener, FrameworkConstants, LocalizedConstants,
		   BaseMgmtInterface, MessageDisplayContainer, PreferencesListener {
    	/*
    	 * Implemented using an instance of UIComponent instead of
    	 * extending JPanel 
    	 */
	protected DataDisplayer dataDisplayer_ = null;
	protected JToolBar toolbar_ = null;
	protected JMenuBar menubar_ = null;
	protected CommonFrame parentFrame_ = null;
	protected Cursor waitCursor_ = new Cursor(Cursor.WAIT_CURSOR);
	protected Cursor defaultCursor_ = new Cursor(Cursor.DEFAULT_CURSOR);
	protected UIArgumentSupplier argumentSupplier_ = null;
	protected UIObject uiObject_ = null;
	protected String debugHeader_ = "BaseMgmt:";
	protected boolean busyShowing_ = false;
	private ActionEvent actionEvent_ = null;
	private JPanel mainPanel_ = null;
	protected BaseInfo lastSelection_ = null;
	MessageDisplayer messageDisplayPane_;

	public BaseMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
		argumentSupplier_ = argumentSupplier;
		uiObject_ = uiObject;
		mainPanel_ = new UIComponent();
		messageDisplayPane_ = ((UIComponent) mainPanel_).getMessageDisplayer();
	}

	protected void addToMainPanel(Component c) {
		// Make sure the main panel is a UIComponent. We count on this
		// in a few places, and for faster and simpler error handling
		// we check here to prevent these errors from taking place only
		// in very specific circumstances which might not occur in
		// testing.
		if (!(mainPanel_ instanceof UIComponent)) {
			throw new IllegalStateException(
					"mainPanel_ has been modified and is not a UIComponent; this method is supported only for UIComponent");
		}
		((UIComponent) mainPanel_).setContent(c);
	}

	/**
	 * Return the MessageDisplayer for this container
	 */
	public MessageDisplayer getMessageDisplayer() {
		return messageDisplayPane_;
	}

	/**
	 * Display a message to the user.
	 */
	public MessageDisplayFrame displayMessageToUser(String title,
			String message) {
		return messageDisplayPane_.displayMessageToUser(title, message);
	}

	/**
	 * Display a message to the user.
	 */
	public MessageDisplayFrame displayMessageToUser(String title,
			String message[]) {
		return messageDisplayPane_.displayMessageToUser(title, message);
	}

	// A place holder for a user subclass to return a descriptive title
	// string
	// based on the operation parameter
	protected String getMessageFrameTitle(int operation) {
		return "";
	}

	/**
	 * Display a PROGRESS message to the user. These are currently all the same
	 * message for all the contained panels.
	 */
	public MessageDisplayFrame displayProgressMessageToUser(int operation) {
		return displayMessageToUser(getMessageFrameTitle(operation),
				ST_Operation_in_progress);
	}

	/**
	 * Thin api to show a busy animation, right now comes direct from the
	 * MessageDisplayContainer API
	 */
	public void showBusyAnimation() {
		if (mainPanel_ instanceof UIComponent) {
			busyShowing_ = true;
			((UIComponent) mainPanel_).showBusyAnimation();
		} else {
			throw new IllegalStateException(
					"mainPanel_ has been modified and is not a UIComponent; this method is supported only for UIComponent");
		}
	}

	/**
	 * Thin api to hide a busy animation, right now comes direct from the
	 * MessageDisplayContainer API
	 */
	public void hideBusyAnimation() {
		if (mainPanel_ instanceof UIComponent) {
			busyShowing_ = false;
			((UIComponent) mainPanel_).hideBusyAnimation();
		} else {
			throw new IllegalStateException(
					"mainPanel_ has been modified and is not a UIComponent; this method is supported only for UIComponent");
		}
	}

	/**
	 * Start a busy operation, with a BusyWorker. This comes direct from the
	 * MessageDisplayContainer API
	 */
	public Interruptible startBusyWorker(BusyWorker worker, Object param) {
		if (mainPanel_ instanceof UIComponent) {
			return ((UIComponent) mainPanel_).startBusyWorker(worker, param);
		} else {
			throw new IllegalStateException(
					"mainPanel_ has been modified and is not a UIComponent; this method is supported only for UIComponent");
		}
	}

	/**
	 * Return to me an action from my list of actions
	 */
	public CommonAbstractAction getActionObject(String actionCommmand) {
		return null;
	}

	/**
	 * Subclasses implement this to do the real work
	 */
	protected abstract void doAction(String command);

	/**
	 * Subclasses implement this method to do refreshes
	 */
	public abstract void refreshDisplay(BitSet selectionCriteria,
			boolean doGetDetails, boolean invalidateData);

	/**
	 * Do a refresh on the panels, called by the system
	 */
	public void initializeView() {
		BitSet selectionCriteria = new BitSet(10);
		selectionCriteria.set(1);
		selectionCriteria.set(10);
		refreshDisplay(selectionCriteria, false, false);
	}

	/**
	 * return a status of whether or not we could do the refresh
	 */
	public int initializeView(BaseInfo node) {
		return 0;
	}

	/**
	 * Subclasses can implement this method to return a toolbar
	 */
	public abstract JToolBar getToolBar();

	/**
	 * Subclasses can implement this method to return a menubar
	 */
	public abstract JMenuBar getMenuBar();

	/**
	 * This method returns the checked-out UIComponent object.
	 */
	public JPanel getPanel() {
		initializeActions();
		return mainPanel_;
	}

	/** Override this when data is initialized */
	public void initializeActions() {
	}

	/**
	 * Subclasses can implement to return selected objects
	 */
	public abstract Object[] getSelectedObjects();

	/**
	 * Subclasses can implement to return a single selected object
	 */
	public abstract Object getSelectedObject();

	/**
	 * Returns the object selected as far as the users sees in the tree
	 */
	public Object getSelectedTreeObject() {
		return argumentSupplier_.getUIContext().getSelectedObject();
	}

	 
	/**
	 * Subclasses can implement to reset widgets inside a toolbar or menu
	 */
	protected abstract void resetMenuAndToolbarWidgets(
			boolean isObjectSelected);

	/**
	 * Create a image button. This widget is used to make a toolbar button.
	 * This method can be leveraged by all the management packages
	 * 
	 * @param actionCommand
	 *            action command associated with this button
	 * @param imageFile
	 *            jar style resource file for the image
	 * @param action
	 *            CommonAbstractAction that describes this button
	 * @return ImageButton for use in a toolbar
	 */
	protected CommonImageButton createImageButton(String actionCommand,
			java.net.URL imageFile, CommonAbstractAction action) {
		return createImageButton(this, actionCommand, null, imageFile, action);
	}

	/**
	 * Create a image button. This widget is used to make a toolbar button.
	 * This method can be leveraged by all the management packages
	 * 
	 * @param actionCommand
	 *            action command associated with this button
	 * @param toolTipText
	 *            what to show when the user places the mouse over the button
	 * @param imageFile
	 *            jar style resource file for the image
	 * @return ImageButton for use in a toolbar
	 */
	protected CommonImageButton createImageButton(String actionCommand,
			String toolTipText, java.net.URL imageFile) {
		return createImageButton(this, actionCommand, toolTipText, imageFile,
				getActionObject(actionCommand));
	}

	/**
	 * Create a image button. This widget is used to make a toolbar button.
	 * This method can be leveraged by all the management packages
	 * 
	 * @param imageFile
	 *            jar style resource file for the image
	 * @param action
	 *            CommonAbstractAction that describes this button. Generally
	 *            this is what is retrieved from getActionObject call.
	 * @return ActionImageButton for use in a toolbar
	 */
	public static ActionImageButton createImageButton(java.net.URL imageFile,
			CommonAbstractAction action) {
		return createImageButton(imageFile, action, (String) null);
	}

	/**
	 * Create a image button. This widget is used to make a toolbar button.
	 * This method can be leveraged by all the management packages
	 * 
	 * @param imageFile
	 *            jar style resource file for the image
	 * @param action
	 *            CommonAbstractAction that describes this button. Generally
	 *            this is what is retrieved from getActionObject call.
	 * @param actionCommand
	 *            action command to set for this button
	 * @return ActionImageButton for use in a toolbar
	 */
	public static ActionImageButton createImageButton(java.net.URL imageFile,
			CommonAbstractAction action, String actionCommand) {
		// We need to have a non-null action
		if (action == null) {
			Debug.println(
					4,
					"BaseMgmt: createImageButton(): "
							+ "This should never be called with a null action",
					true);
		}

		// hand this off to the more generic private method
		return (ActionImageButton) createImageButton(null, actionCommand,
				null, imageFile, action);
	}

	/**
	 * Create a image button. This widget is used to make a toolbar button This
	 * method is used to make both types of buttons: those that are driven by an
	 * ActionListener and those that are driven by CommonAbstractAction objects.
	 * The decision as to which sort to make is driven by the 'action' parameter
	 * to this method. If this parameter is non-null then we'll try to make one
	 * that is driven by a CommonAbstraction Action. This does not necessarily
	 * mean that the action's actionPerformed method will be called in response
	 * to the button press. The type of treatment that is accorded to button
	 * press events is dependent on the type of action "realized" by the
	 * CommonAbstractionAction in question.
	 * 
	 * @param listener
	 *            object that will listen to button presses on the button to be
	 *            created
	 * @param actionCommand
	 *            action command to set for this button
	 * @param toolTipText
	 *            what to show when the user places the mouse over the button
	 * @param imageFile
	 *            jar style resource file for the image
	 * @param action
	 *            CommonAbstractAction that describes this button. Generally
	 *            this is what is retrieved from getActionObject call.
	 * @return CommonImageButton for use in a toolbar, or null if it could not
	 *         be created
	 */
	private static CommonImageButton createImageButton(ActionListener listener,
			String actionCommand, String toolTipText, java.net.URL imageFile,
			CommonAbstractAction action) {
		CommonImageButton button = null;

		try {
			// If we have a non-null action then we construct the button in a
			// manner that causes it to be driven by the action. Otherwise
			// we are driven by the event generated by the button press.
			if (action != null) {
				button = new ActionImageButton(imageFile, action);
			} else {
				button = new CommonImageButton(imageFile);
				button.addActionListener(listener);
			}
			button.setDefaultToolBarButtonLAF();
			button.setToolTipText(toolTipText);
			button.setActionCommand(actionCommand);
		} catch (Exception e) {
			Debug.println(4, "BaseMgmt: createImageButton(): "
					+ "could not create button for " + imageFile + ": " + e,
					true);
		}
		return button;
	}

	/**
	 * Allows for adding a spacer between buttons.
	 */
	public static void addToolBarSpacer(JToolBar toolBar) {
		toolBar.add(new ToolBarSpacer(toolBar));
	}

	/**
	 * Allows for adding a spacer between buttons.
	 */
	public static void addToolBarSpacer(JToolBar toolBar, int spaceSize) {
		toolBar.add(new ToolBarSpacer(toolBar, spaceSize));
	}

	/**
	 * Allows for adding a spacer between buttons.
	 */
	public static void addToolBarSpacer(JToolBar toolBar, int spaceSize,
			int layoutStyle) {
		toolBar.add(new ToolBarSpacer(toolBar, spaceSize, layoutStyle));
	}

	/**
	 * Create a menu item for a menu. This method can be leveraged by all
	 * the management packages.
	 * 
	 * @param actionCommand
	 *            action command to use for menu item
	 * @param theLabel
	 *            label to use for menu item
	 * @return constructed menu item.
	 */
	protected CommonMenuItem createMenuItem(String actionCommand, String theLabel) {
		return createMenuItem(actionCommand, theLabel, null);
	}

	/**
	 * Create a menu item for a menu. This method can be leveraged by all
	 * the management packages.
	 * 
	 * @param actionCommand
	 *            action command to use for menu item
	 * @param theLabel
	 *            label to use for menu item
	 * @param imageFile
	 *            jar style resource file for the image
	 * @return constructed menu item.
	 */
	protected CommonMenuItem createMenuItem(String actionCommand,
			String theLabel, java.net.URL imageFile) {
		return createMenuItem(this, actionCommand, theLabel, imageFile,
				getActionObject(actionCommand));
	}

	/**
	 * Create a menu item for a menu. This method can be leveraged by all
	 * the management packages
	 * 
	 * @param theLabel
	 *            label to use for the menu item
	 * @param action
	 *            CommonAbstractAction the realizes this menu item. Generally
	 *            this is what is retrieved from getActionObject call.
	 * @return ActionMenuItem for use in a menu
	 */
	public static ActionMenuItem createMenuItem(String theLabel,
			CommonAbstractAction action) {
		return (ActionMenuItem) createMenuItem(null, null, theLabel, null,
				action);
	}

	public static ActionMenuItem createMenuItem(String theLabel,
			java.net.URL imageFile, CommonAbstractAction action) {
		// We need to have a non-null action
		if (action == null) {
			Debug.println(
					4,
					"BaseMgmt: createMenuItem(): "
							+ "This should never be called with a null action",
					true);
		}
		return (ActionMenuItem) createMenuItem(null, null, theLabel, imageFile,
				action);
	}

	/**
	 * Create a menu item for a menu. This method is used to make both
	 * varieties of menu items: those driven by an ActionListener and those that
	 * are driven by CommonAbstractAction objects. The decision as to which sort
	 * to make is driven by the 'action' parameter to this method. If this
	 * parameter is non-null then we'll try to make one that is driven by a
	 * CommonAbstraction Action. This does not necessarily mean that the
	 * action's actionPerformed method will be called in response to the menu
	 * item selection. The type of treatment that is accorded to menu item
	 * selections is dependent on the type of action "realized" by the
	 * CommonAbstractionAction in question.
	 * 
	 * @param listener
	 *            object that will listen to selections of the menu item to be
	 *            created
	 * @param actionCommand
	 *            action command to set for this menu item
	 * @param theLabel
	 *            label to use for menu item
	 * @param imageFile
	 *            jar style resource file for the image
	 * @param action
	 *            CommonAbstractAction that describes this menu item. Generally
	 *            this is what is retrieved from getActionObject call.
	 * @return CommonMenuItem for use in a menu
	 */
	private static CommonMenuItem createMenuItem(ActionListener listener,
			String actionCommand, String theLabel, java.net.URL imageFile,
			CommonAbstractAction action) {
		CommonMenuItem mi = null;

		// If we have a non-null action then we construct the menu item in a
		// manner that causes it to be driven by the action. Otherwise
		// we are driven by the event generated by the menu item selection.
		if (action != null) {
			mi = new ActionMenuItem(theLabel, imageFile, action);
		} else {
			mi = new CommonMenuItem(theLabel, imageFile);
			mi.addActionListener(listener);
		}

		// The action command is set after the rest of the initialization.
		if (actionCommand != null) {
			mi.setActionCommand(actionCommand);
		}

		return mi;
	}

	/**
	 * Create a JVMenuItem for a menu. It is driven by the action registered
	 * for the action command, or by this object if there is none.
	 * 
	 * @param actionCommand
	 *            action command to set for this menu item
	 * @param theLabel
	 *            label to use for menu item
	 * @param imageFile
	 *            jar style resource file for the image
	 * @return JVMenuItem for use in a menu
	 */

	protected JVMenuItem createJVMenuItem(String actionCommand, String theLabel,
			java.net.URL imageFile) {
		JVMenuItem mi = new JVMenuItem(theLabel, imageFile);
		mi.setActionCommand(actionCommand);
		CommonAbstractAction action = getActionObject(actionCommand);
		if (action == null) {
			mi.addActionListener(this);
		} else {
			mi.addActionListener(action);
		}

		return mi;
	}

	/**
	 * Return our current action event
	 */
	protected ActionEvent getActionEvent() {
		return actionEvent_;
	}

	/**
	 * For ActionListener
	 */
	public void actionPerformed(ActionEvent ae) {
		actionEvent_ = ae;
		if (ae.getSource() instanceof JMenuItem) {
			JMenuItem mi = (JMenuItem) ae.getSource();
			doAction(mi.getActionCommand());
		} else if (ae.getSource() instanceof CommonImageButton) {
			CommonImageButton ib = (CommonImageButton) ae.getSource();
			doAction(ib.getActionCommand());
		}
	}

	/**
	 * This routine is called when a selection is changed in a data display
	 * panel.
	 * 
	 * @param e
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() instanceof DataDisplayer)
			resetMenuAndToolbarWidgets(dataDisplayer_.isObjectSelected());
	}

	public void preferencesChanged(PreferencesEvent e) {
	}

	public Frame getFrame() {
		return argumentSupplier_.getFrame();
	}

	/**
	 * This class provides no popup menu by default.
	 */
	public CommonPopupMenu getPopupMenu() {
		return null;
	}

	/**
	 * Set the wait cursor according to cflag. If cflag = true, set the wait
	 * cursor, and return previous cursor state otherwise, set the default
	 * cursor, and return previous cursor state
	 * 
	 * @param cflag
	 *            Indicator of desired cursor (wait if true, default if false)
	 * @return Previous cursor status (true if it was wait; false otherwise)
	 */
	public boolean setWaitCursor(boolean cflag) {
		Cursor cursor = mainPanel_.getCursor();
		Frame frame = this.getFrame();

		if (frame == null)
			return (cursor == waitCursor_);

		if (cflag)
			frame.setCursor(waitCursor_);
		else
			frame.setCursor(defaultCursor_);

		return (cursor == waitCursor_);
	}

	/**
	 * Show the busy executing state. The UI may respond in this case with a
	 * 'wait' style cursor, since there is not a message displayed
	 * 
	 * @param showBusyExecuting
	 *            Indicator of desired cursor (wait if true, default if false)
	 */
	public void showBusyExecuting(boolean showBusyExecuting) {
		this.setWaitCursor(showBusyExecuting);
	}

	public boolean setWaitCursor(boolean cflag, Dialog d) {
		Cursor cursor = mainPanel_.getCursor();

		if (d == null)
			return (cursor == waitCursor_);

		if (cflag)
			d.setCursor(waitCursor_);
		else
			d.setCursor(defaultCursor_);

		return (cursor == waitCursor_);
	}

	/**
	 * Prints an error message through the debug log.
	 * 
	 * @param msg
	 *            Error message string to be printed.
	 */
	protected void errorPrint(String msg) {
		Debug.println(DEBUG_LEVEL_LOW, debugHeader_ + msg, true);
	}

	/**
	 * Prints a debug message through the debug log.
	 * 
	 * @param msg
	 *            Debug message string to be printed.
	 */
	protected void debugPrint(String msg) {
		Debug.println(DEBUG_LEVEL_MEDIUM, debugHeader_ + msg, true);
	}

	// Returns true if the two objects are of the same type and they are equal
	protected boolean sameSelection(BaseInfo selection) {
		boolean response = false;

		if ((selection != null) && (lastSelection_ != null))
			if (selection.getClass().equals(lastSelection_.getClass()))
				if (selection.equals(lastSelection_))
					response = true;

		// We need to clone it because otherwise we are just keeping pointers
		// around
		if (selection != null)
			lastSelection_ = (BaseInfo) selection.clone();
		else
			lastSelection_ = null;
		return response;
	}

	//
	// Define a space object for a toolbar. This object provides strategies for
	// obtaining a preferred size and a vertical line.
	//
	static class ToolBarSpacer extends Component {
		private final int SPACER_SIZE = 5;
		int space;
		int orientation;
		JToolBar toolbar;

		private Color buttonShadow = UIManager.getColor("controlShadow");
		private Color buttonHighlight = UIManager.getColor("controlHighlight");

		public ToolBarSpacer(JToolBar toolbar) {
			this(toolbar, -1, SwingConstants.HORIZONTAL);
		}

		public ToolBarSpacer(JToolBar toolbar, int space) {
			this(toolbar, space, SwingConstants.HORIZONTAL);
		}

		public ToolBarSpacer(JToolBar toolbar, int space, int orientation) {
			this.toolbar = toolbar;
			this.orientation = orientation;
			if (space < 0)
				this.space = SPACER_SIZE;
			else
				this.space = space;
		}

		public Dimension getPreferredSize() {
			return new Dimension(space, space);
		}

		public Dimension getMinimumSize() {
			return new Dimension(space, space);
		}

		public Dimension getMaximumSize() {
			Dimension d = super.getMaximumSize();
			if (orientation == SwingConstants.HORIZONTAL) {
				d.width = space;
			} else {
				d.height = space;
			}
			return d;
		}

		/**
		 * Paints the separator.
		 */
		public void paint(Graphics g) {
			Rectangle bounds = getBounds();
			int x1, y1, x2, y2;
			x1 = y1 = x2 = y2 = space / 2;
			if (orientation == SwingConstants.HORIZONTAL) {
				x2 = x1;
				y2 = bounds.height - y1 - y1;
			} else {
				y2 = y1;
				x2 = bounds.width - x1 - x1;
			}
			g.setColor(buttonShadow);
			g.drawLine(x1, y1, x2, y2);
			if (orientation == SwingConstants.HORIZONTAL) {
				x1++;
				x2 = x1;
			} else {
				y1++;
				y2 = y1;
			}
			g.setColor(buttonHighlight);
			g.drawLine(x1, y1, x2, y2);
		}
	}
}

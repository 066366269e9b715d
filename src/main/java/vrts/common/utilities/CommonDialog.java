package vrts.common.utilities;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

import vrts.common.swing.InputBlocker;

/**
This class extends JDialog, Dialog, Window, Container
*/

public class CommonDialog extends JDialog implements WindowCleanup, WindowConstants, WindowFocusListener {
	protected boolean paintOnShow = false;
	boolean parentModal = false;
	
	// Create a CommonDialog without a parent.
	//===========================================================================
	public CommonDialog() {
		super();
		setDefaultCloseOperation();
	}

	// Create a CommonDialog with a parent dialog.
	//===========================================================================
	public CommonDialog(Dialog owner) {
		super(owner);
		setDefaultCloseOperation();
	}

	// Create a CommonDialog with a parent dialog and modality.
	//===========================================================================
	public CommonDialog(Dialog owner, boolean modal) {
		super(owner,modal);
		setDefaultCloseOperation();
	}

	// Create a CommonDialog with a parent dialog and a title.
	//===========================================================================
	public CommonDialog(Dialog owner, String title) {
		super(owner,title);
		setDefaultCloseOperation();
	}

	// Create a CommonDialog with a parent dialog, a title, and modality.
	//===========================================================================
	public CommonDialog(Dialog owner, String title, boolean modal) {
		super(owner,title,modal);
		setDefaultCloseOperation();
	}

	// Create a CommonDialog with a parent frame.
	//===========================================================================
	public CommonDialog(Frame owner) {
		super(owner);
		setDefaultCloseOperation();
	}

	// Create a CommonDialog with a parent frame and modality.
	//===========================================================================
	public CommonDialog(Frame owner, boolean modal) {
		super(owner,modal);
		debugPrint(" past super()...");
		setDefaultCloseOperation();
	}

	// Create a CommonDialog with a parent frame and a title.
	//===========================================================================
	public CommonDialog(Frame owner, String title) {
		super(owner,title);
		debugPrint(" past super()...");
		setDefaultCloseOperation();
	}

	// Create a CommonDialog with a parent frame, a title, and modality.
	//===========================================================================
	public CommonDialog(Frame owner, String title, boolean modal) {
		super(owner,title,modal);
		debugPrint(" past super()...");
		setDefaultCloseOperation();
	}
	
	//===========================================================================
	//   BEGIN INPUT BLOCKING CODE
	//===========================================================================
	
	// we block all input using a glass pane for most cases
	// this can be overridden by setting the prevent close flag
	
	private InputBlocker inputBlocker_;
	
	protected void dialogInit() {
		super.dialogInit();
		inputBlocker_ = new InputBlocker();
		setGlassPane(inputBlocker_);
	}
	
	private boolean preventWindowClose_ = false;
	
	public void blockInput(boolean preventUserClose) {
		preventWindowClose_ = preventUserClose;
		inputBlocker_.setVisible(true);
	}
	
	public void allowInput() {
		preventWindowClose_ = false;
		inputBlocker_.setVisible(false);
	}
	
	protected void processWindowEvent(WindowEvent e) {
		if ((e.getID() == WindowEvent.WINDOW_CLOSING) &&
			preventWindowClose_) {
			// we are in the case where we are supposed to
			// prevent an attempt to close the window
			// let's beep to let the user know this...
			try {
				Toolkit.getDefaultToolkit().beep();
			} catch (Exception | Error err) {}
			return;
		} else {
			// this is not an event dealing with a window closing
			// so let's process the event
			super.processWindowEvent(e);
		}
	}

	// While root pane checking is disabled (during construction) these calls
	// go to the dialog itself; afterwards they are redirected to the content pane.
	//===========================================================================
	public Component add(Component comp) {
		debugPrint("add()");
		
		if (isRootPaneCheckingEnabled() != true) {
			return super.add(comp);
		}
		return getContentPane().add(comp);
	}

	//===========================================================================
	public Component add(String name, Component comp) {
		debugPrint("add()");

		if (isRootPaneCheckingEnabled() != true) {
			return super.add(name, comp);
		}
		return getContentPane().add(name, comp);
	}

	//===========================================================================
	public Component add(Component comp, int index) {
		debugPrint("add()");
		if (isRootPaneCheckingEnabled() != true) {
			return super.add(comp, index);
		}
		return getContentPane().add(comp, index);
	}

	//===========================================================================
	public void add(Component comp, Object constraints) {
		debugPrint("add()");
		if (isRootPaneCheckingEnabled() != true) {
			super.add(comp, constraints);
		}
		else {
			getContentPane().add(comp, constraints);
		}
	}

	//===========================================================================
	public void add(Component comp, Object constraints, int index) {
		debugPrint("add()");
		if (isRootPaneCheckingEnabled() != true) {
			super.add(comp, constraints, index);
		}
		else {
			getContentPane().add(comp, constraints, index);
		}
	}

	//===========================================================================
	public void setLayout(LayoutManager mgr) {
		debugPrint("setLayout()");
		if (isRootPaneCheckingEnabled() != true) {
			super.setLayout(mgr);
		}
		else {
			getContentPane().setLayout(mgr);
		}
	}

	//===========================================================================
	public LayoutManager getLayout() {
		debugPrint("getLayout()");
		if (isRootPaneCheckingEnabled() != true) {
			return super.getLayout();
		}
		return getContentPane().getLayout();
	}

	//===========================================================================
	public void remove(Component comp) {
		// uses the content pane because that is where adds are redirected
		getContentPane().remove(comp);
	}

	//===========================================================================
	public void remove(int index) {
		debugPrint("remove()");
		getContentPane().remove(index);
	}

	//===========================================================================
	public void removeAll() {
		debugPrint("removeAll()");
		getContentPane().removeAll();
	}

	//===========================================================================
	public int getComponentCount() {
		debugPrint("getComponentCount()");
		return getContentPane().getComponentCount();
	}

	//===========================================================================
	public Component getComponent(int n) {
		debugPrint("getComponent()");
		return getContentPane().getComponent(n);
	}

	//===========================================================================
	public Component getComponentAt(int x, int y) {
		debugPrint("getComponentAt()");
		return getContentPane().getComponentAt(x, y);
	}

	//===========================================================================
	public Component getComponentAt(Point p) {
		debugPrint("getComponentAt()");
		return getContentPane().getComponentAt(p);
	}

	//---------------------------------------------------------------------------
        /**
         * If this dialog contains a button and this button is specified as the 
         * default button then it is 'pressed' when the Return key is
         * pressed. You typically want to set this button when you construct the
         * action for the button and then you don't have to set it again.
         * You typically make a button as default if it represents the default
         * return button, for example, a Return, or Continue button...
         * 
         * It is important to note that the default button is only active if 
         * the dialog is 'displayed' (eg., is visible). Using the Return button
         * on a inactive frame does not trigger the button.
         */
         public void setDefaultButton(JButton defaultButton) {
         	JRootPane root = getRootPane();
         	if ( root != null ) {
         		root.setDefaultButton( defaultButton );
         	}	
         }


	//===========================================================================
	public void setParentModal(boolean modal) {
		parentModal = modal;
	}

        private void setDefaultCloseOperation() {
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        }
        public void setDefaultCloseOperation(int operation) {
            super.setDefaultCloseOperation(operation);
        }
	//===========================================================================
	private void debugPrint(String msg) {
		//modify the message a bit depending on where (in the constructer, or beyond)
		// this is being called.
                String modMsg = "";
                if (isRootPaneCheckingEnabled()) {
                    modMsg = "";
                }
                else {
                    modMsg = "!CONSTRUCTOR! ";
                }
		modMsg = modMsg + msg;
 
		Debug.println(512, ("CommonDialog-> " + modMsg));
	}
	
	//===========================================================================
	public void show() {
		Component c = getParent();
		
		
		if (c != null) {
			
			if (c instanceof CommonFrame) {
				((CommonFrame)c).addVisibleWindow((WindowCleanup)this);
			}
		}
		if (c != null) {
			if(parentModal == true) {
	   			c.setEnabled(false);
				((Window)c).addWindowFocusListener(this);
			}
        	}
		super.show();
		
	}
	//===========================================================================
	public void hide() {
		super.hide();
		Component c = getParent();
		if (c != null) {
			if (c instanceof CommonFrame) {
				((CommonFrame)c).removeVisibleWindow(this);
			}
		}
		if (c!= null) {
			if (parentModal == true) {
				((Window)c).removeWindowFocusListener(this);;
				c.setEnabled(true);
			}
		}
	}
	//===========================================================================
	public boolean  vetoParentClosing() {
		debugPrint("vetoParentClosing called, returning true");
		// default - we don't allow closing of the parent window if this is open
		// this can be overriden in subclasses. This is called by the parent.
		return true;
	}

	//===========================================================================
	public AWTEvent getParentClosingEvent() {
		debugPrint("getParentClosingEvent called");
		// this method is called by the parent to find out 
		// the means by which this window can be closed as well
		// this only gets called in cases where the parent has elected
		// to not veto a parent-closing event and would like to shut this window down as well.
		// return null if there is no way to do this that we know of...
		return (AWTEvent)(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
	}
	//===========================================================================
	public Component getParentClosingTarget() {
		debugPrint("getParentClosingTarget called");
		// this method is called by the parent to find out 
		// the means by which this window can be closed as well
		// this only gets called in cases where the parent has elected
		// to not veto a parent-closing event and would like to shut this window down as well.
		// return null if there is no way to do this that we know of...
		return this;
	}	

	// brings this dialog back to the front
	private void makeMeActive() {
		super.show();

	}
	//===========================================================================
	public void windowGainedFocus(WindowEvent evt) {
		
		CommonUtil.invokeLater(
			new Runnable() {
				public void run() {
					makeMeActive();
				}
			}
		);
		
	}
	//===========================================================================
	public void windowLostFocus(WindowEvent evt) {
		// no-op
	}
	
	//===========================================================================
	public void setPaintOnShow(boolean setting)
	{
		paintOnShow = setting;
	}
	//===========================================================================
	public boolean isPaintOnShow()
	{
		return paintOnShow;
	}
	
	//===========================================================================
	public void setVisible(boolean b)
	{
		super.setVisible(b);
		
		if (b && !isModal())
		{
			if (paintOnShow)
			{
				Container c = getContentPane();
				
				if (c instanceof JComponent)
				{
					((JComponent)c).paintImmediately(0, 0, c.getWidth(), c.getHeight());
				}
			}
		}
	}		
}

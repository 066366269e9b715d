package vrts.common.utilities;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JRootPane;

import vrts.common.swing.InputBlocker;

/**
 * Create a frame.
 */
public class CommonFrame extends JFrame implements SwingMenuBarParent {
    protected boolean useLocalAdd = false;

    Hashtable visibleWindows = new Hashtable();

    public CommonFrame() {
        this("");
        useLocalAdd = true;
    }

    public CommonFrame(String title) {
        super(title);
        useLocalAdd = true;

        setGlassPane(inputBlocker_);

        debugPrint(" past super()...");
    }
    //=========================BEGIN INPUT BLOCKING CODE=========================
    private InputBlocker inputBlocker_ = new InputBlocker();
    private boolean preventWindowClose_ = false;

    public void blockInput(boolean preventUserClose) {
        preventWindowClose_ = preventUserClose;
        inputBlocker_.setVisible(true);
    }

    public void allowInput() {
        preventWindowClose_ = false;
        inputBlocker_.setVisible(false);
    }

    public void addClickableOnBlockComponent(Component comp) {
        inputBlocker_.addClickableComponent(comp);
    }

    public void removeClickableOnBlockComponent(Component comp) {
        inputBlocker_.removeClickableComponent(comp);
    }

    protected void processWindowEvent(WindowEvent e) {
        debugPrint("processWindowEvent()");
        debugPrint("visible window count = " + visibleWindows.size());

        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // we are in the case where we are dealing with a user
            // trying to close the JFrame
            if (preventWindowClose_) {

                // we are in the case where we are supposed to
                // prevent an attempt to close the window
                // let's beep to let the user know this...
                try {
                    Toolkit.getDefaultToolkit().beep();
                } catch (Exception | Error err) {}
                return;

            } else {
                // use the counter to know when to veto the event
                int wcount = 0;

                Enumeration enum1 = visibleWindows.elements();
                Object next;

                // go through all the windows (they are WindowCleanup objects)
                // ask them if they want to veto the closing

                // iterate through the visible window list
                // if a window is found to be visible AND it supports
                // WindowCleanup, then do some work...
                while (enum1.hasMoreElements()) {
                    next = enum1.nextElement();

                    if (next instanceof WindowCleanup) {
                        wcount++;

                        WindowCleanup wc = (WindowCleanup)next;

                        if ((wcount > 1) || wc.vetoParentClosing()) {

                            try {
                                Toolkit.getDefaultToolkit().beep();
                            } catch (Exception | Error err) {}
                            return;
                        }
                    }
                }

                enum1 = visibleWindows.keys();

                while (enum1.hasMoreElements()) {
                    next = visibleWindows.get(enum1.nextElement());
                    debugPrint("next visibleWindow element " + next);

                    if (next instanceof WindowCleanup) {
                        WindowCleanup wc = (WindowCleanup)next;
                        AWTEvent ev = wc.getParentClosingEvent();
                        Component target = wc.getParentClosingTarget();

                        debugPrint("sending event to " + target + ", " + ev);

                        if ((ev != null) && (target != null)) {
                            target.dispatchEvent(ev);
                        }
                    }
                }
            }
        }

        super.processWindowEvent(e);
    }

    public void addVisibleWindow(WindowCleanup wc) {
        debugPrint("adding visible window: " + wc);
        visibleWindows.put(wc, wc);
    }

    public void removeVisibleWindow(WindowCleanup wc) {
        debugPrint("removing visible window: " + wc);
        visibleWindows.remove(wc);
    }
    // While useLocalAdd is false (during construction) these calls go to the
    // frame itself; afterwards they are redirected to the content pane.
    //===========================================================================
    public Component add(Component comp) {
        debugPrint("add()");

        if (useLocalAdd != true) {
            return super.add(comp);
        }

        return getContentPane().add(comp);
    }

    //===========================================================================
    public Component add(String name, Component comp) {
        debugPrint("add()");

        if (useLocalAdd != true) {
            return super.add(name, comp);
        }

        return getContentPane().add(name, comp);
    }

    //===========================================================================
    public Component add(Component comp, int index) {
        debugPrint("add()");

        if (useLocalAdd != true) {
            return super.add(comp, index);
        }

        return getContentPane().add(comp, index);
    }

    //===========================================================================
    public void add(Component comp, Object constraints) {
        debugPrint("add()");

        if (useLocalAdd != true) {
            super.add(comp, constraints);
        } else {
            getContentPane().add(comp, constraints);
        }
    }

    //===========================================================================
    public void add(Component comp, Object constraints, int index) {
        debugPrint("add()");

        if (useLocalAdd != true) {
            super.add(comp, constraints, index);
        } else {
            getContentPane().add(comp, constraints, index);
        }
    }

    //===========================================================================
    public void setLayout(LayoutManager mgr) {
        debugPrint("setLayout()");

        if (useLocalAdd != true) {
            super.setLayout(mgr);
        } else {
            getContentPane().setLayout(mgr);
        }
    }

    //===========================================================================
    public LayoutManager getLayout() {
        debugPrint("getLayout()");

        if (useLocalAdd != true) {
            return super.getLayout();
        }

        return getContentPane().getLayout();
    }

    //---------------------------------------------------------------------------
    /**
     * If this frame contains a button and this button is specified as the
     * default button then it is 'pressed' when the Return key is
     * pressed. You typically want to set this button when you construct the
     * action for the button and then you don't have to set it again.
     * You typically make a button as default if it represents the default
     * return button, for example, a Return, or Continue button...
     *
     * It is important to note that the default button is only active if
     * the frame is 'displayed' (eg., is visible). Using the Return button
     * on a inactive frame does not trigger the button.
     */
    public void setDefaultButton(JButton defaultButton) {
        JRootPane root = getRootPane();

        if (root != null) {
            root.setDefaultButton(defaultButton);
        }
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

    //===========================================================================
    public void setVisible(boolean visible) {
        // tell the menubar that the window is closing
        // if it is going to become invisible
        if ((visible == false) && (menuBar != null)) {
            menuBar.parentWindowClosing();
        }

        super.setVisible(visible);
    }

    SwingMenuBarWindowListener menuBar = null;

    public void setMenuBarWindowListener(SwingMenuBarWindowListener toAdd) {
        menuBar = toAdd;
    }
    //===========================================================================
    private void debugPrint(String msg) {
        //modify the message a bit depending on where (in the constructer, or beyond)
        // this is being called.
        String modMsg = "";
        modMsg = (useLocalAdd) ? "" : "!CONSTRUCTOR! ";
        modMsg = modMsg + msg;

        Debug.println(512, ("CommonDialog-> " + modMsg));
    }

}

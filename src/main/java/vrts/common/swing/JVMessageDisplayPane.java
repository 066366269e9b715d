/*
 * Shows messages as cascaded internal frames on a JDesktopPane that fills this view pane, and lets
 * the user cycle, dismiss or clear them from the keyboard. Every showMessage and
 * displayMessageToUser overload ends in showMessageImpl, which picks an icon, offsets the frame,
 * adds and selects it, and asks the container to show the pane if the desktop was empty. A
 * listener on each frame asks the container to hide the pane once no frames remain. The offset_
 * field carries the cascade position between messages, and the close button and Ctrl+Space both
 * dispose every frame through clearMessagePane.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class JVMessageDisplayPane extends AbstractViewPane
				  implements LocalizedConstants, 
				  ActionListener, MessageDisplayer {
    /**
     * Holds every message frame; its key bindings use the default focused input map, so they act
     * only while this desktop has keyboard focus.
     */
    private JDesktopPane desktopPane_;
    /**
     * Cascade step for the next frame, always one of 0, 10, 20, 30 or 40; showMessageImpl advances
     * it and clearOffset resets it.
     */
    private int offset_ = 0;
    /**
     * Told to show the pane when a message arrives in an empty desktop and to hide it when the
     * last frame closes.
     */
    private MessageDisplayPaneContainer parent_ = null;

    /**
     * Only ERROR_MESSAGE gets ERROR_ICON; every other message type, warnings included, gets
     * INFO_ICON.
     */
    private static Icon INFO_ICON = MessageDisplayConstants.SMALL_INFO_ICON;
    private static Icon ERROR_ICON = MessageDisplayConstants.SMALL_ERROR_ICON;

    // These are for JInternalFrame.
    private static final boolean FRAME_IS_RESIZABLE = true;
    private static final boolean FRAME_IS_CLOSABLE = true;
    private static final boolean FRAME_IS_MAXIMIZABLE = true;
    private static final boolean FRAME_IS_ICONIFIABLE = true;

    // These constants are used to set the minimum size of displayed messages.
    // We compare the preferred size of the message with this value.
    // If the preferred size is larger, then the one with preferred size is picked up.
    // Whereas, if this value is higher, then the message is displayed using this value.
    static final int MESSAGE_FRAME_MIN_WIDTH = 400;
    static final int MESSAGE_FRAME_MIN_HEIGHT = 150;


    public JVMessageDisplayPane(MessageDisplayPaneContainer parent) {
        parent_ = parent;

       desktopPane_ = new JDesktopPane();
       // Must be focusable, since the bindings below are looked up only while the desktop holds
       // focus.
       desktopPane_.setFocusable(true);

       InputMap im = desktopPane_.getInputMap();
       ActionMap am = desktopPane_.getActionMap();

       // A typed 'n' brings the last frame in getAllFrames to the front, a plain Space disposes
       // the first one, and Ctrl+Space disposes all of them.
       im.put(KeyStroke.getKeyStroke('n'), NEXT_FRAME);
       am.put(NEXT_FRAME, new NextFrameAction(NEXT_FRAME));
       im.put(KeyStroke.getKeyStroke("SPACE"), DISPOSE_FRAME);
       am.put(DISPOSE_FRAME, new DisposeFrameAction(DISPOSE_FRAME));
       im.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK), CLOSE_PANE);
       am.put(CLOSE_PANE, new ClosePaneAction(CLOSE_PANE));

       // Clicking empty desktop space takes focus back, so the key bindings work again after focus
       // has moved elsewhere.
       desktopPane_.addMouseListener(new MouseAdapter () {
							public void mousePressed (MouseEvent ev) {
                                                            desktopPane_.requestFocus();
                                                        }
						   });

        setView(desktopPane_);

        setFocusTarget(desktopPane_);

	JVTitleBarPane titleBar = new JVTitleBarPane();

	titleBar.setTitleText(LB_Messages);

	CloseButton closeBtn = new CloseButton();
	this.addPropertyChangeListener(closeBtn);

	// The pane handles the click itself in actionPerformed, which disposes every frame.
	closeBtn.addActionListener(this);
             // The close button is handled
             //locally, rather than going through the propogation chain

	titleBar.setEastComponent(closeBtn);
	setTitleBarPane(titleBar);
    }

    /**
     * Return an array of all frames that are currently contained by this message pane.
     * This is a convenience method to avoid directly relying on DesktopPane.
     */
    public JInternalFrame[] getAllFrames() {
        return desktopPane_.getAllFrames();
    }

    /**
     * Returns the first entry of getAllFrames, or null when the desktop is empty;
     * DisposeFrameAction treats it as the top frame.
     */
    private JInternalFrame getTopFrame() {
        JInternalFrame[] frames = getAllFrames();

        if (frames.length > 0) {
            return frames[0];
        } else {
            return null;
        }
    }

    /**
     * Returns the last entry of getAllFrames, or null when empty; moving it to the front on each
     * 'n' press rotates through the frames.
     */
    private JInternalFrame getNextFrame() {
        JInternalFrame[] frames = getAllFrames();

        if (frames.length > 0) {
            return frames[frames.length - 1];
        } else {
            return null;
        }
    }

    /**
     * This method returns frame count of the
     * frames currently in this message pane.
     */
    public int getFrameCount() {
        return getAllFrames().length;
    }

    /**
     * Resets the cascade so the next message opens at the desktop's top-left corner.
     */
    public void clearOffset() {
        offset_ = 0;
    }

    // Various methods implemented from MessageDisplayer interface.
    public MessageDisplayContext showMessage(String message, String frameTitle) {
        return displayMessageToUser(frameTitle, message);
    }

    /**
     * Uses the dialog's title as the frame title, so dlg must not be null.
     */
    public MessageDisplayContext showMessage(String message, Dialog dlg) {
        return showMessage(message, dlg.getTitle());
    }


    public MessageDisplayContext showMessage(String[] message, String frameTitle) {
        return displayMessageToUser(frameTitle, message);
    }

    public MessageDisplayContext showMessage(String[] message, Dialog dlg) {
        return showMessage(message, dlg.getTitle());
    }


    public MessageDisplayContext showMessage(String message, String frameTitle,
                                             int messageType) {
        return displayMessageToUser(frameTitle, message, messageType);
    }

    public MessageDisplayContext showMessage(String message, Dialog dlg,
                                             int messageType) {
        return showMessage(message, dlg.getTitle(), messageType);
    }

    public MessageDisplayContext showMessage(String[] message, String frameTitle,
                                             int messageType)
    {
        return displayMessageToUser(frameTitle, message, messageType);
    }

    public MessageDisplayContext showMessage(String[] message, Dialog dlg,
                                             int messageType) {
        return showMessage(message, dlg.getTitle(), messageType);
    }

    // Overloaded versions to allow using an arbitrary component as message.
    public void showMessage(JComponent component, String frameTitle) {
        showMessage(component, frameTitle, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showMessage(JComponent component, Dialog dlg) {
        showMessage(component, dlg, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Wraps any component in a new frame sized to fit it and passes it to showMessageImpl; unlike
     * the string forms it returns nothing.
     */
    public void showMessage(JComponent component, String frameTitle,
                            int messageType) {
        JInternalFrame newFrame;

        newFrame = new JInternalFrame(frameTitle, FRAME_IS_RESIZABLE,
                                      FRAME_IS_CLOSABLE, FRAME_IS_MAXIMIZABLE, 
                                      FRAME_IS_ICONIFIABLE);

        newFrame.getContentPane().add(component, BorderLayout.CENTER);

        Dimension preferred = component.getPreferredSize();

        // Use at least the minimum frame size.
        int MIN_WIDTH = Math.max(preferred.width, MESSAGE_FRAME_MIN_WIDTH);

        int MIN_HEIGHT = Math.max(preferred.height, MESSAGE_FRAME_MIN_HEIGHT);

        // For example, a component preferring 300 by 200 gets a 400 by 200 frame, and one
        // preferring 600 by 100 gets 600 by 150.
        newFrame.setSize(new Dimension(MIN_WIDTH, MIN_HEIGHT));
        newFrame.validate();
        // Internal frames start hidden, so the frame is made visible before it is added.
        newFrame.setVisible(true);

        // Finally, add it to the pane.
        showMessageImpl(newFrame, messageType);
    }

    public void showMessage(JComponent component, Dialog dlg,
                            int messageType) {
        showMessage(component, dlg.getTitle(), messageType);
    }

    /**
     * The count is read before the new frame is added, so a count of 0 means this is the first
     * message and the pane must be shown.
     */
    private void showMessageImpl(final JInternalFrame newFrame, int messageType) {
        // So, how many messages are there?
        int count = desktopPane_.getAllFrames().length;

        // So, now choose an icon.
        Icon icon;

        if (messageType == JOptionPane.ERROR_MESSAGE) {
            icon = ERROR_ICON;
        } else {
            icon = INFO_ICON;
        }

        newFrame.setFrameIcon(icon);

        // The origin is five times the offset across and twice it down: offsets 0, 10, 20, 30, 40
        // give (0,0), (50,20), (100,40), (150,60), (200,80), and after 40 the offset returns to 0.
        newFrame.setLocation(offset_ * 5, offset_ * 2);
        // Every close, including disposals from the key bindings or clearMessagePane, rechecks the
        // count, so the pane is hidden only after the last frame goes.
        newFrame.addInternalFrameListener(new InternalFrameAdapter() {
                                            public void internalFrameClosed(InternalFrameEvent ev) {
                                                if (getFrameCount() == 0) {
                                                    parent_.hideMessageDisplayPane();
                                                }
                                            }
                                          });

        desktopPane_.add(newFrame);

        // Show the pane when the first message arrives.
        if (count == 0) {
            parent_.showMessageDisplayPane();
        }

        // If selection is vetoed, the frame still stays in the desktop, just unselected.
        try {
            newFrame.setSelected(true);
        } catch (PropertyVetoException pve) {
            // Do nothing
        }

        // Pulls focus to the desktop so 'n', Space and Ctrl+Space act on the new message at once.
        desktopPane_.requestFocus();

        // Cascade the next frame, wrapping back to the corner.
        offset_ = offset_ < 35 ? (offset_ + 10) : 0;
    }

    /**
     * The single-string forms wrap the message in a one-element array and default to an
     * information message.
     */
    public MessageDisplayFrame displayMessageToUser(String frameTitle,
                                                    String message) {
        return displayMessageToUser(frameTitle, message, JOptionPane.INFORMATION_MESSAGE);
    }

    public MessageDisplayFrame displayMessageToUser(String frameTitle,
                                                    String message,
                                                    int messageType) {
        return displayMessageToUser(frameTitle, new String[] { message },
                                    messageType);
    }

    public MessageDisplayFrame displayMessageToUser(String frameTitle,
                                                    String[] message) {
        return displayMessageToUser(frameTitle, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Builds a MessageDisplayFrame from the lines and shows it through showMessageImpl; the frame
     * is returned so callers keep a handle on that message.
     */
    public MessageDisplayFrame displayMessageToUser(String frameTitle,
                                                    String[] message,
                                                    int messageType) {
        MessageDisplayFrame newFrame;

        newFrame = new MessageDisplayFrame(frameTitle, message,
                                           FRAME_IS_RESIZABLE,
                                           FRAME_IS_CLOSABLE,
                                           FRAME_IS_MAXIMIZABLE,
                                           FRAME_IS_ICONIFIABLE);

        showMessageImpl(newFrame, messageType);

        return newFrame;
    }

    // Listener for the close button.
    public void actionPerformed(ActionEvent ev) {
        clearMessagePane();
    }

    // Disposes every frame in the pane.
    private void clearMessagePane() {
        // getAllFrames builds a new array, so each dispose removing its frame from the desktop
        // does not disturb this loop.
        JInternalFrame[] frames = desktopPane_.getAllFrames();
        int count = frames.length;
        
        for (int i = 0; i < count; i++) {
            frames[i].dispose();
            frames[i] = null;
        }
    }

    // Action names for the key bindings.
    final static String NEXT_FRAME = "Next_Frame";
    final static String DISPOSE_FRAME = "Dispose_Frame";
    final static String CLOSE_PANE = "Close_Pane";

    /**
     * Bound to 'n'; does nothing when there are no frames, and prints the stack trace if the frame
     * refuses selection.
     */
    class NextFrameAction extends AbstractAction {
        public NextFrameAction(String actionCommand) {
            super(actionCommand);
        }

        public void actionPerformed(ActionEvent ev) {
            JInternalFrame frame = getNextFrame();

            // Make it the top...
            if (frame != null) {
                frame.moveToFront();

                try {
                    frame.setSelected(true);
                } catch (PropertyVetoException pve) {
                    pve.printStackTrace();
                }
            }
        }
    } // End of class NextFrameAction

    /**
     * Bound to Space; after disposing the first frame it selects whichever frame is now first, so
     * repeated presses dismiss messages one by one.
     */
    class DisposeFrameAction extends AbstractAction {
        public DisposeFrameAction(String actionCommand) {
            super(actionCommand);
        }

        public void actionPerformed(ActionEvent ev) {
            JInternalFrame topFrame = getTopFrame();

            if (topFrame != null) {
                topFrame.dispose();
            }

            // Select the frame that is now on top.
            try {
                // Read again after the dispose, since the disposed frame has left the desktop;
                // null here means the pane is now empty.
                topFrame = getTopFrame();

                if (topFrame != null) {
                    topFrame.setSelected(true);
                }
            } catch (PropertyVetoException pve) {
                pve.printStackTrace();
            }
        }
    } // End of class DisposeFrameAction

    /**
     * Bound to Ctrl+Space and does the same as the title bar close button.
     */
    class ClosePaneAction extends AbstractAction {
        public ClosePaneAction(String actionCommand) {
            super(actionCommand);
        }

        public void actionPerformed(ActionEvent ev) {
            clearMessagePane();
        }
    } // End of class ClosePaneAction

} // End of class JVMessageDisplayPane

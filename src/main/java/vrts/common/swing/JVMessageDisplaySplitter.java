/*
 * Stacks a caller-supplied top component above a message display pane inside a splitter, and lets
 * the pane be hidden and shown again. Hiding saves the divider location, removes the pane and
 * pushes the divider to its maximum. Showing restores the divider size and the saved location.
 * Setting the top component also removes the pane, so the pane stays hidden until
 * showMessageDisplayPane is called.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import vrts.common.utilities.CommonSplitterPane;

public class JVMessageDisplaySplitter extends JPanel
    implements LocalizedConstants, MessageDisplayPaneContainer {

    CommonSplitterPane topBottomSplitter_;
    JVMessageDisplayPane messageDisplayPane_;
    /**
     * Divider position restored by showMessageDisplayPane; hideMessageDisplayPane overwrites it
     * with the current position.
     */
    int lastDividerLocation_=350;
    int defaultDividerSize;

    public JVMessageDisplaySplitter() {
        setLayout(new BorderLayout());
        setRequestFocusEnabled(false);
        messageDisplayPane_=new JVMessageDisplayPane(this);

        try {
            topBottomSplitter_ = CommonSplitterPane.getInstance(
                1, false);
            topBottomSplitter_.setBottomComponent(messageDisplayPane_);
            topBottomSplitter_.setDividerLocation(lastDividerLocation_);
            // Kept because hiding sets the divider size to 0, and showing must put the original
            // size back.
            defaultDividerSize = topBottomSplitter_.getDividerSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        add(topBottomSplitter_, BorderLayout.CENTER);
    }

    public void hideMessageDisplayPane() {
        topBottomSplitter_.setDividerSize(0);
        // Read before the pane is removed and the divider is moved, so the user's position is
        // saved rather than the maximum.
        lastDividerLocation_=topBottomSplitter_.getDividerLocation();
        topBottomSplitter_.remove(messageDisplayPane_);
        topBottomSplitter_.setDividerLocation(
                topBottomSplitter_.getMaximumDividerLocation());
        messageDisplayPane_.clearOffset();
    }

    public void showMessageDisplayPane() {
        topBottomSplitter_.setDividerSize(defaultDividerSize);

        // keep at least 50 pixels of the top component visible
        int y = (int) topBottomSplitter_.getTopComponent().getSize().getHeight();
        // For example, a top component 300 pixels high with a saved location of 350 moves the
        // divider to 250.
        if (y - 50 < lastDividerLocation_)
            lastDividerLocation_ = y - 50;

        topBottomSplitter_.setBottomComponent(messageDisplayPane_);
        topBottomSplitter_.setDividerLocation(lastDividerLocation_);
    }

    public MessageDisplayer getMessageDisplayer(){
      return messageDisplayPane_;
    }

    public void setTopComponent(Component comp) {
        topBottomSplitter_.setTopComponent(comp);
	// Leaves the message pane hidden; call showMessageDisplayPane to bring it back.
	topBottomSplitter_.remove(messageDisplayPane_);
	topBottomSplitter_.setDividerSize(0);
    }

}

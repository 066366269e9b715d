/*
 * Dialog that holds a single animated image button on a fixed 300 by 200 panel. Each constructor
 * pair picks a Frame or Dialog owner, defaults to non-modal, and shares buildPanel. setVisible
 * centres the dialog on its parent and starts the animation when shown, and stops it when hidden.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Displays an animated graphic in a dialog.
 *
 */
public class AnimationDialog extends CommonDialog {

    /**
     * The animated graphic.
     */
    protected CommonAnimateImageButton animation;

    /**
     * The preferred height.
     */
    private static final int preferredHeight = 200;

    /**
     * The preferred width.
     */
    private static final int preferredWidth = 300;

    /**
     *  Set as the top level frame
     */
    public AnimationDialog(Frame f, String imageBase, int frameRate, int numFrames, int pingPongPause) {
        // Delegates with modality false, so the dialog is non-modal.
        this(f, false, imageBase, frameRate, numFrames, pingPongPause);
    }

    public AnimationDialog(Frame f, boolean modality, String imageBase, int frameRate, int numFrames, int pingPongPause) {
        super(f, modality);

        buildPanel(imageBase, frameRate, numFrames, pingPongPause);
    }

    private void buildPanel(String imageBase, int frameRate, int numFrames, int pingPongPause) {
        setLayout(new BorderLayout());

        GridBagConstraints constraints;
        JPanel containerPanel;
        GridBagLayout containerLayout;

        containerPanel = new JPanel();
        containerPanel.setLayout(containerLayout = new GridBagLayout());

        animation =
            new CommonAnimateImageButton(imageBase, "", numFrames, pingPongPause, frameRate, 3);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        // With both weights at zero the cell doesn't grow, so the button keeps its preferred size,
        // centred in the panel.
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.anchor = constraints.CENTER;
        constraints.fill = constraints.BOTH;
        containerLayout.setConstraints(animation, constraints);
        containerPanel.add(animation);

        add("Center", containerPanel);
        // The size is set here so that setVisible centres the dialog using these bounds.
        setSize(preferredWidth, preferredHeight);
    }

    /**
     *  Set as the top level frame
     */
    public AnimationDialog(Dialog d, String imageBase, int frameRate, int numFrames, int pingPongPause) {
        this(d, false, imageBase, frameRate, numFrames, pingPongPause);
    }

    public AnimationDialog(Dialog d, boolean modality, String imageBase, int frameRate, int numFrames, int pingPongPause) {
        super(d, modality);

        buildPanel(imageBase, frameRate, numFrames, pingPongPause);
    }

    /**
     * Override show and hide to manage the animation.
     */
    public void setVisible(boolean visible) {
        if (visible == true) {
            Rectangle parent = getParent().getBounds();
            Rectangle thisDialog = getBounds();
            // Centres on the parent; a parent at x 100 and width 800 with this 300-wide dialog
            // gives 100 + (800 - 300) / 2 = 350.
            int newOriginX = parent.x + (parent.width - thisDialog.width) / 2;
            int newOriginY = parent.y + (parent.height - thisDialog.height) / 2;
            setLocation(newOriginX, newOriginY);
            // The animation starts before super.setVisible, because for a modal dialog that call
            // blocks until the dialog is hidden.
            animation.start();
        }
        else {
            animation.stop();
        }
        super.setVisible(visible);
    }

    /**
     * This dialog does not allow its parent to close.
     */
    public boolean vetoParentClosing() {
        return true;
    }

    /**
     * Sets whether the animation repaints on each frame.
     */
    public void setRepaintEachFrame(boolean repaintEachFameValue) {
        // Forwards the flag to the button; it can only be called after a constructor has built the
        // animation.
        animation.setRepaint(repaintEachFameValue);
    }
}

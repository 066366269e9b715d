/*
 * A spinner UI that swaps the basic arrow buttons for Metal-style scroll buttons. The listeners
 * the basic UI installed on its own buttons are copied over, so spinning keeps working on the
 * replacements. Each button also gets a listener that beeps when the spinner has no further value
 * in that direction. The two beepers hold only their direction and are shared by all spinners
 * using this UI.
 */
package vrts.common.swing;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicSpinnerUI;
import javax.swing.plaf.metal.MetalScrollButton;

public class JVSpinnerUI extends BasicSpinnerUI {

    /**
     * Beeps when the spinner has no next (or previous) value.
     */
    private static class BeepActionListener implements ActionListener {
        private boolean isNext;
        public BeepActionListener(boolean isNext) {
            this.isNext = isNext;
        }
        public void actionPerformed(ActionEvent ae) {
            Object source = ae.getSource();
            // Walks up the parent chain from the button to the enclosing JSpinner, stopping when
            // the source is no longer a Component.
            while (!(source instanceof JSpinner) && source instanceof Component) {
                source = ((Component) source).getParent();
            }
            if (source instanceof JSpinner) {
                JSpinner spinner = (JSpinner) source;
                try {
                    // Typed text is committed first so the next or previous value is computed from
                    // it; an unparsable edit throws, is caught, and no beep sounds.
                    spinner.commitEdit();
                    // A null next or previous value means the model is at its maximum or minimum.
                    Object value = isNext ? spinner.getNextValue() : spinner.getPreviousValue();
                    if (value == null) {
                        Toolkit.getDefaultToolkit().beep();
                    }
                } catch (Exception ignore) {}
            }
        }
    }
    
    private static final BeepActionListener sharedMaxBeeper = new BeepActionListener(true);
    private static final BeepActionListener sharedMinBeeper = new BeepActionListener(false);
    
    protected Component createNextButton() {
        JButton jButton = (JButton) super.createNextButton();
        JButton nextButton = new MetalScrollButton(SwingConstants.NORTH, 15, true);
        // The basic UI wires its spin behaviour to the button it created, which is then discarded.
        // Copying both its action and mouse listeners onto the replacement keeps that behaviour.
        ActionListener[] actionListeners = jButton.getActionListeners();
        for (int i=0; i<actionListeners.length; i++) {
            nextButton.addActionListener(actionListeners[i]);
        }
        MouseListener[] mouseListeners = jButton.getMouseListeners();
        for (int i=0; i<mouseListeners.length; i++) {
            nextButton.addMouseListener(mouseListeners[i]);
        }
        // The shared beeper is added after the copied listeners.
        nextButton.addActionListener(sharedMaxBeeper);
        return nextButton;
    }

    protected Component createPreviousButton() {
        JButton jButton = (JButton) super.createPreviousButton();
        // Mirrors createNextButton for the downward direction, with the shared minimum beeper.
        JButton previousButton = new MetalScrollButton(SwingConstants.SOUTH, 15, true);
        ActionListener[] actionListeners = jButton.getActionListeners();
        for (int i=0; i<actionListeners.length; i++) {
            previousButton.addActionListener(actionListeners[i]);
        }
        MouseListener[] mouseListeners = jButton.getMouseListeners();
        for (int i=0; i<mouseListeners.length; i++) {
            previousButton.addMouseListener(mouseListeners[i]);
        }
        previousButton.addActionListener(sharedMinBeeper);
        return previousButton;
    }

}

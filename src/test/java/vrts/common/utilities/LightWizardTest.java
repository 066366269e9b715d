/*
 * Walks a two-panel LightWizard forward, back, forward again and on to Finish, recording the
 * current panel's ID after each move and the outcome its child-operation listener receives. Step
 * panels chain through getNextPanel, and -1 ends the chain. finishButton_clicked is overridden to
 * hide the wizard, so startChildOperation, run through drive, can return once Finish is pressed.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static vrts.testsupport.Swing.button;
import static vrts.testsupport.Swing.closeAll;
import static vrts.testsupport.Swing.drive;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.waitFor;

import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import vrts.LocalizedConstants;

/** A two-panel LightWizard steps Next and Back and finishes. */
public class LightWizardTest {

    @After
    public void tearDown() {
        closeAll();
    }

    static class Step extends LightWizardPanel {
        private final int next;

        Step(int id, int next) {
            super(id);
            this.next = next;
        }

        public int getNextPanel() {
            return next;
        }

        /**
         * Finish is allowed only on a panel with no successor; among the two panels here, that is
         * ID 1.
         */
        public boolean canFinishHere() {
            return next == -1;
        }
    }

    @Test
    public void stepsNextAndBackAndFinishesTellingItsListener() throws Throwable {
        // Starts at -1 so that an outcome which never arrives cannot pass as 0; the array lets the
        // listener lambda write to it.
        final int[] outcome = {-1};
        final LightWizard wizard = onEdt(() -> {
            LightWizard w = new LightWizard(new JFrame(), true, new BufferedImage(20, 40, BufferedImage.TYPE_INT_RGB),
                                            2, 400, 300, false) {
                public void finishButton_clicked() {
                    setVisible(false);
                }
            };
            // Panel 0 leads to panel 1, and panel 1 ends the chain with -1.
            w.addWizardPanel(new Step(0, 1));
            w.addWizardPanel(new Step(1, -1));
            w.addChildOperationListener(e -> outcome[0] = e.getOperationOutcome());
            return w;
        });
        final StringBuilder path = new StringBuilder();
        drive(() -> wizard.startChildOperation(null, 0), () -> {
            waitFor(LightWizard.class);
            onEdt(() -> {
                path.append(wizard.getCurrentPanel().getID());
                button(wizard, LocalizedConstants.BTw_Next).doClick();
                path.append(wizard.getCurrentPanel().getID());
                button(wizard, LocalizedConstants.BTw_Back).doClick();
                path.append(wizard.getCurrentPanel().getID());
                button(wizard, LocalizedConstants.BTw_Next).doClick();
                path.append(wizard.getCurrentPanel().getID());
                button(wizard, LocalizedConstants.BT_Finish).doClick();
                return null;
            });
        });
        // 0 at the start, 1 after Next, 0 after Back and 1 after Next again give the string 0101.
        assertEquals("0101", path.toString());
        assertEquals(0, outcome[0]); // 0: finished, not cancelled
    }
}

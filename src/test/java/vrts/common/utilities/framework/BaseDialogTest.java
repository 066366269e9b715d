/*
 * Checks that BaseDialog's OK, Apply and Cancel buttons reach the matching hooks, and that
 * displayYesNoMessage places its title and message correctly and returns true for the button whose
 * action command is 0. The button test runs wholly on the event thread. The yes/no test arms a
 * Swing.Driver first, so the driver can answer the question that invokeAndWait is waiting on.
 */
package vrts.common.utilities.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.testsupport.Swing;

/** The dialog base routes its buttons to the subclass hooks and asks yes/no questions. */
public class BaseDialogTest {

    static class Dlg extends BaseDialog {
        final List<String> calls = new ArrayList<String>();
        Dlg(JFrame f) {
            super(f, "Settings", false, null);
            // The test clicks applyButton_, so this panel has to include Apply as well as OK and
            // Cancel.
            getContentPane().add(createButtonPanel(true, true));
        }
        protected void okButton_clicked() { calls.add("ok"); }
        protected void applyButton_clicked() { calls.add("apply"); }
        /**
         * Calls super so the base cancel behaviour still runs; the test checks that this behaviour
         * hides the dialog.
         */
        protected void cancelButton_clicked() { calls.add("cancel"); super.cancelButton_clicked(); }
    }

    @Test
    public void buttonsReachTheOkApplyAndCancelHooks() throws Exception {
        final Dlg[] d = {null};
        SwingUtilities.invokeAndWait(() -> {
            d[0] = new Dlg(new JFrame());
            d[0].pack();
            d[0].setVisible(true);
            d[0].okButton_.doClick();
            d[0].applyButton_.doClick();
            d[0].cancelButton_.doClick();
        });
        assertEquals(Arrays.asList("ok", "apply", "cancel"), d[0].calls);
        assertFalse("cancel hides the dialog", d[0].isVisible());
        d[0].dispose();
    }

    @Test
    public void yesNoMessageShowsTitleAndMessageInTheirPlaces() throws Throwable {
        // The driver is armed before the question opens; it looks for a dialog titled Confirm and
        // presses the button whose action command is 0.
        Swing.Driver driver = new Swing.Driver(15000).when(Dialog.class, Swing.titled("Confirm"),
                d -> Swing.find(d, AbstractButton.class, b -> "0".equals(b.getActionCommand())).doClick());
        final boolean[] yes = {false};
        // The message comes before the title; the driver finds the dialog by its title, so swapped
        // arguments would leave the question unanswered.
        SwingUtilities.invokeAndWait(() -> yes[0] = BaseDialog.displayYesNoMessage(new JFrame(), "Replace the file?", "Confirm"));
        driver.check();
        assertTrue(yes[0]);
    }
}

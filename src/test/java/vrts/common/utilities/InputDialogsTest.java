/*
 * Drives three small input dialogs through their OK buttons and checks the values each one hands
 * back. Each test builds its dialog on the event thread with onEdt and shows it through drive,
 * while a second block finds the dialog, edits a field and presses OK. The assertions run only
 * after drive returns, so they read results the dialog set before closing. tearDown runs after
 * every test, passing or failing, so closeAll is reached even when an assertion fails.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static vrts.testsupport.Swing.button;
import static vrts.testsupport.Swing.clickLater;
import static vrts.testsupport.Swing.closeAll;
import static vrts.testsupport.Swing.drive;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.waitFor;
import static vrts.testsupport.Swing.waitUntil;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import vrts.LocalizedConstants;

/** InputTextDialog with a validator, SaveAsDialog, ChangeMasterServerDialog. */
public class InputDialogsTest {

    /**
     * One parent frame per test instance; JUnit 4 creates a new instance for each test method, so
     * no frame is shared between tests.
     */
    private final JFrame frame = new JFrame();

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void inputTextDialogRefusesAnEmptyFieldAndReturnsTheTypedText() throws Throwable {
        final InputTextDialog dlg = onEdt(() -> new InputTextDialog(frame, "Name", "Name:"));
        // The validator is added before the dialog is shown, so the first OK, pressed while the
        // field is still empty, is refused with an AttentionDialog.
        dlg.addEmptyStringValidator("A name is required");
        drive(() -> dlg.setVisible(true), () -> {
            waitFor(InputTextDialog.class);
            // The click is queued rather than run here, because the refusal it raises has to be
            // found by the waitFor on the next line.
            clickLater(button(dlg, LocalizedConstants.BT_OK));
            AttentionDialog refusal = waitFor(AttentionDialog.class);
            onEdt(() -> { refusal.setVisible(false); return null; });
            // Typing waits until the dialog is enabled again after the refusal is hidden, so the
            // text and the second OK reach a dialog that accepts them.
            waitUntil(() -> dlg.isEnabled());
            onEdt(() -> {
                dlg.getTextField().setText("backup1");
                button(dlg, LocalizedConstants.BT_OK).doClick();
                return null;
            });
        });
        assertEquals(InputTextDialog.OK, dlg.getResult());
        assertEquals("backup1", dlg.getInputText());
    }

    @Test
    public void saveAsDialogReturnsTheFileName() throws Throwable {
        final SaveAsDialog dlg = onEdt(() -> new SaveAsDialog(frame, "report"));
        dlg.setFileName("/tmp/a.txt");
        drive(() -> dlg.setVisible(true), () -> {
            waitFor(SaveAsDialog.class);
            onEdt(() -> {
                // The field is reached directly through package access; replacing /tmp/a.txt here
                // shows that getFileName returns the typed text, not the value passed to
                // setFileName.
                dlg.txtFileName.setText("/tmp/b.txt");
                button(dlg, LocalizedConstants.BT_OK).doClick();
                return null;
            });
        });
        assertEquals("/tmp/b.txt", dlg.getFileName());
    }

    @Test
    public void changeMasterServerDialogReturnsTheChosenHost() throws Throwable {
        final ChangeMasterServerDialog dlg = onEdt(() ->
            new ChangeMasterServerDialog(frame, true, new String[] {"alpha", "beta"}));
        drive(() -> dlg.setVisible(true), () -> {
            waitFor(ChangeMasterServerDialog.class);
            onEdt(() -> {
                // Choosing the second of the two hosts shows that getChoice follows the selection
                // rather than the first entry.
                dlg.masterServerCB.setSelectedItem("beta");
                button(dlg, LocalizedConstants.BT_OK).doClick();
                return null;
            });
        });
        assertEquals(ChangeMasterServerDialog.OK, dlg.getStatus());
        assertEquals("beta", dlg.getChoice());
    }
}

/*
 * Copies the rows of a JVTable through VTransferHandler's copy action and pastes them back through
 * its paste action. The test class serves as both the import and the export side of the handler.
 * Its callbacks store what they receive in fields, and the test method asserts on those fields
 * after each action. The method first pastes text placed on the system clipboard from outside,
 * then copies the table and pastes the result.
 */
package vrts.common.swing.datatransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.Reader;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import vrts.common.swing.JVTable;

/** Copy rows of a JVTable through VTransferHandler's copy action, then paste them. */
public class TransferTest implements TransferImport, TransferExport {

    /**
     * pasted holds the last text received, and pastedAsPaste holds the isPaste flag it came with.
     */
    private String pasted;
    private boolean pastedAsPaste;
    private boolean askedLocal;
    /**
     * A value of -1 means transferComplete has not been called yet.
     */
    private int completedOp = -1;

    public boolean transfer(JComponent comp, Transferable tr, boolean isPaste) {
        try {
            // The best text flavor on offer is read to the end, one char at a time, until read
            // returns -1.
            Reader r = DataFlavor.selectBestTextFlavor(tr.getTransferDataFlavors()).getReaderForText(tr);
            StringBuilder sb = new StringBuilder();
            for (int c; (c = r.read()) >= 0; ) sb.append((char) c);
            pasted = sb.toString();
            pastedAsPaste = isPaste;
            return true;
        } catch (Exception e) {
            // Any failure to read becomes an AssertionError, so it fails the test instead of
            // turning into a false return.
            throw new AssertionError(e);
        }
    }

    /**
     * Both canTransfer checks accept everything, so only the handler's own logic decides whether a
     * transfer happens.
     */
    public boolean canTransfer(JComponent comp, DataFlavor[] fl) { return true; }

    public boolean canTransfer(JComponent comp, Point loc) { return true; }

    /**
     * The export side hands out the table's own Transferable, so the pasted text is whatever
     * JVTable produces for its rows.
     */
    public Transferable createTransferable(JComponent comp) { return ((JVTable) comp).getTransferable(); }

    public int getTransferActions(JComponent comp, boolean isLocal) {
        askedLocal = isLocal;
        // Both copy and move are offered, and the test expects COPY to be reported as the
        // completed operation.
        return COPY_OR_MOVE;
    }

    public void transferComplete(JComponent comp, boolean isLocal, int op) { completedOp = op; }

    @Test
    public void copiedRowsArePastedIntoTheImport() throws Exception {
        // Two rows and two named columns, so the pasted text can be checked for both the row
        // values and a header.
        final JVTable table = new JVTable(new DefaultTableModel(new Object[][] { { "alpha", "1" }, { "beta", "2" } }, new Object[] { "Name", "Size" }));
        final VTransferHandler handler = new VTransferHandler(this, this);
        final JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.getContentPane().add(table);
                frame.pack();
                frame.setVisible(true);
                table.requestFocusInWindow();
            }
        });
        try {
            // Focus arrives asynchronously, so the loop polls every 20 ms for up to 5 seconds and
            // then continues whether or not the table holds focus.
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner() != table; )
                Thread.sleep(20);
            // What another program left on the clipboard is pasted, even before anything was copied here.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("from elsewhere"), null);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() { handler.getVPasteAction().actionPerformed(null); }
            });
            assertEquals("from elsewhere", pasted);
            assertTrue(pastedAsPaste);

            // The copy and the paste run in one event-thread task, back to back.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    handler.getVCopyAction().actionPerformed(null);
                    handler.getVPasteAction().actionPerformed(null);
                }
            });
            assertTrue("a copy through the handler is local", askedLocal);
            assertEquals(COPY, completedOp);
            // The header name Size is expected in the copied text as well as both row values.
            assertTrue(pasted, pasted.contains("alpha") && pasted.contains("beta") && pasted.contains("Size"));
            assertTrue(pastedAsPaste);
        } finally {
            frame.dispose();
        }
    }
}

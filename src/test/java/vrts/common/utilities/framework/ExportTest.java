/*
 * Exports a three-row table through ExportAction to a text file and checks the written lines, once
 * for all rows and once for the selected row only. The export helper arms a Swing.Driver to answer
 * the Save As dialog, picking the selected-items radio button in the chooser's accessory when
 * asked to. It then runs the action on the event thread and reads the file back.
 */
package vrts.common.utilities.framework;

import static org.junit.Assert.assertEquals;

import java.awt.Dialog;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.common.swing.JVTable;
import vrts.testsupport.Swing;

/** Exporting a table to a text file through the save dialog. */
public class ExportTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Returns the file's lines after the export; the driver is armed before actionPerformed,
     * because that call waits on the save dialog.
     */
    private static List<String> export(final ExportAction action, final File file, final boolean selectedOnly) throws Throwable {
        Swing.Driver driver = new Swing.Driver(15000).when(Dialog.class,
                Swing.titled(vrts.LocalizedConstants.DG_Save_As), d -> {
            JFileChooser chooser = Swing.find(d, JFileChooser.class).get(0);
            if (selectedOnly) {
                Swing.find(chooser.getAccessory(), JRadioButton.class,
                        b -> LocalizedConstants.EXP_TABLE_SELECTED_ITEMS_BUTTON.equals(b.getText())).doClick();
            }
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
        driver.check();
        return Files.readAllLines(file.toPath());
    }

    @Test
    public void exportWritesAllOrSelectedRowsAsAlignedText() throws Throwable {
        final JVTable table = new JVTable(new DefaultTableModel(
                new Object[][] {{"alpha", "up"}, {"b", "down"}, {"gamma", "up"}}, new Object[] {"Host", "State"}));
        // The accessible name appears as the second line of the file; the description is set to
        // empty.
        table.getAccessibleContext().setAccessibleName("Hosts");
        table.getAccessibleContext().setAccessibleDescription("");
        final Exportable exportable = new Exportable() {
            public boolean isExportable() { return true; }
            public Transferable getTransferable() { return table.getTransferable(); }
        };
        ExportAction action = new ExportAction(() -> exportable, new JFrame());
        action.updateEnabledState();

        // Each column is padded to its widest entry plus three: alpha's 5 characters give a Host
        // column of 8 ("Host" plus four spaces), and the dash line spans 8 + 5 = 13.
        assertEquals(Arrays.asList("", "Hosts", "", "", "Host    State", "-------------",
                "alpha   up", "b       down", "gamma   up"), export(action, new File(dir.getRoot(), "all.txt"), false));

        // With only row 1 selected, the Host column narrows to Host's own 4 characters, so the
        // widths become 7 and 4 + 3 + 5 = 12.
        table.setRowSelectionInterval(1, 1);
        assertEquals(Arrays.asList("", "Hosts", "", "", "Host   State", "------------", "b      down"),
                export(action, new File(dir.getRoot(), "sel.txt"), true));
    }
}

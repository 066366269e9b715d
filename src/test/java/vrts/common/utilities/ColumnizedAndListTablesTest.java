/*
 * Tests three list widgets inside a frame owned by the test: an option box that picks a value
 * through a browse dialog, an editable one-column table, and a panel that moves chosen rows from
 * one table to another. The show helper adds, packs and displays a component on the event thread,
 * and tearDown closes every window after each test. The dialog is answered through drive, and the
 * other steps run directly on the event thread.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static vrts.testsupport.Swing.button;
import static vrts.testsupport.Swing.closeAll;
import static vrts.testsupport.Swing.drive;
import static vrts.testsupport.Swing.find;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.waitFor;

import java.util.Collections;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import vrts.LocalizedConstants;
import vrts.common.swing.JVTable;

/** ColumnizedOptionBox, EditableTable, TransferRowSelectionPanel. */
public class ColumnizedAndListTablesTest {

    private final JFrame frame = new JFrame();

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * JFrame.add puts the component into the content pane; packing before showing sizes the frame
     * to it.
     */
    private void show(java.awt.Component c) throws Exception {
        onEdt(() -> {
            frame.add(c);
            frame.pack();
            frame.setVisible(true);
            return null;
        });
    }

    @Test
    public void optionBoxPicksAValueFromItsList() throws Throwable {
        final ColumnizedOptionBox box = onEdt(() -> new ColumnizedOptionBox("Host"));
        onEdt(() -> { box.addItems(new String[] {"alpha", "beta", "gamma"}); return null; });
        show(box);
        // doBrowse opens the option dialog while the script selects an entry and confirms it.
        drive(() -> box.doBrowse(), () -> {
            final ColumnizedOptionBox.OptionDialog dlg = waitFor(ColumnizedOptionBox.OptionDialog.class);
            onEdt(() -> {
                // Index 2 is the third item added, gamma.
                box.optionList.select(2);
                button(dlg, LocalizedConstants.BT_OK).doClick();
                return null;
            });
        });
        assertEquals("gamma", onEdt(() -> box.getSelectedItem()));
    }

    @Test
    public void editableTableInsertsEditsAndDeletesARow() throws Exception {
        final EditableTable table = onEdt(() -> new EditableTable(new String[] {"Path"}));
        show(table);
        onEdt(() -> {
            // The first row is inserted directly; startNewEditAtEnd adds a second row that is
            // being edited.
            table.insertRow(0, "/a");
            table.startNewEditAtEnd();
            javax.swing.JTextField field = (javax.swing.JTextField) table.getCellEditor().editField;
            field.setText("/b");
            // postActionEvent fires the field's action listeners, like pressing Enter, and that is
            // what is expected to commit "/b" into row 1.
            field.postActionEvent(); // Enter ends the edit
            return null;
        });
        assertEquals(2, table.getRowCount());
        assertEquals("/b", table.getRowDataValue(1));
        // Removing row 0 shifts "/b" up to index 0.
        onEdt(() -> { table.removeRow(0); return null; });
        assertEquals(1, table.getRowCount());
        assertEquals("/b", table.getRowDataValue(0));
    }

    @Test
    public void transferPanelMovesRowsAcross() throws Exception {
        final int[] changes = {0};
        final TransferRowSelectionPanel panel = onEdt(() ->
            new TransferRowSelectionPanel("Available", "Chosen", new String[] {"Name"}, e -> changes[0]++));
        // The list items are set before the panel is shown, from the test thread.
        panel.setListItems(new Object[] {"a", "b", "c"}, null);
        show(panel);
        onEdt(() -> {
            JVTable available = find(panel, JVTable.class).get(0);
            // The interval is inclusive, so rows 1 and 2 are selected, that is b and c.
            available.setRowSelectionInterval(1, 2);
            button(panel, LocalizedConstants.SYM_add_to_selection).doClick();
            return null;
        });
        assertEquals(2, panel.getChosenItemsCount());
        assertEquals(java.util.Arrays.asList("b", "c"), Collections.list(panel.getChosenItems()));
        // The two rows are moved by one click and are expected to fire exactly one change event.
        assertEquals(1, changes[0]);
    }
}

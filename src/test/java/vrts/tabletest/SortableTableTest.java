/*
 * Tests JVTablePane and JVTable: repeated header clicks, a two-level sort set through the sort
 * dialog, column widths kept between tables, and the text a table's Transferable gives for its
 * rows. Model is a fixed three-row table whose identifier keys the kept preferences, so each test
 * uses its own identifier. The other table tests in this package reuse Model, names and
 * clearTablePreferences.
 */
package vrts.tabletest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.testsupport.Swing.button;
import static vrts.testsupport.Swing.find;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.when;

import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.Reader;
import java.util.Date;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.VTableModel;
import vrts.testsupport.Swing;

/** Sortable table pane (header click, sort dialog, kept column widths, rows as text). */
public class SortableTableTest {

    /** Three rows of name, size and date; its package keeps its preferences outside vrts/common. */
    public static class Model extends AbstractTableModel implements VTableModel {
        /**
         * Model identifier; the width test shows that a table built on a model with the same
         * identifier picks up the widths kept for it.
         */
        final String id;
        /**
         * Sizes 20, 5 and 20 tie beta with gamma, and the dates, in epoch milliseconds, order the
         * rows alpha, gamma, beta; the sort-dialog test uses this to break the size tie.
         */
        final Object[][] rows = {
            {"beta", Integer.valueOf(20), new Date(2000000000000L)},
            {"alpha", Integer.valueOf(5), new Date(1000000000000L)},
            {"gamma", Integer.valueOf(20), new Date(1500000000000L)},
        };
        public Model(String id) { this.id = id; }
        public String getModelIdentifier() { return id; }
        public String getColumnIdentifier(int c) { return getColumnName(c); }
        public int getRowCount() { return rows.length; }
        public int getColumnCount() { return 3; }
        /**
         * Builds a new array on each call; a c outside 0 to 2 throws
         * ArrayIndexOutOfBoundsException.
         */
        public String getColumnName(int c) { return new String[]{"Name", "Size", "Date"}[c]; }
        public Class getColumnClass(int c) { return new Class[]{String.class, Integer.class, Date.class}[c]; }
        public Object getValueAt(int r, int c) { return rows[r][c]; }
    }

    /** Starts each test class with no kept table preferences (sort, widths, column order). */
    @BeforeClass
    public static void clearTablePreferences() throws Exception {
        // removeNode drops the whole preferences node for this package with everything under it;
        // JUnit runs this once before the class's tests.
        Preferences.userNodeForPackage(Model.class).removeNode();
    }

    /**
     * Joins column 0 of each view row with single spaces, for example beta alpha gamma for the
     * unsorted model; it reads view order, so it reflects any sort.
     */
    static String names(JVTable t) {
        StringBuilder b = new StringBuilder();
        for (int r = 0; r < t.getRowCount(); r++) b.append(t.getValueAt(r, 0)).append(' ');
        return b.toString().trim();
    }

    @Test
    public void headerClickSortsBothWays() throws Exception {
        onEdt(new Runnable() { public void run() {
            // The table is never shown, so the table and its header get explicit sizes for
            // getHeaderRect to return a usable rectangle for column 0.
            JVTable t = new JVTablePane(new Model("sortClick")).getTable();
            t.setSize(300, 100);
            JTableHeader h = t.getTableHeader();
            h.setSize(300, 20);
            Rectangle r = h.getHeaderRect(0);
            // After two clicks on Name the order is descending, and a third click gives ascending,
            // so each click reverses the sort.
            for (int i = 0; i < 2; i++)
                h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0,
                                               r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
            assertEquals("gamma beta alpha", names(t));
            h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0,
                                           r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
            assertEquals("alpha beta gamma", names(t));
            // the sorted view row maps back to the data model row
            assertEquals(1, t.convertRowIndexToTableModel(0));
        }});
    }

    @Test
    public void sortDialogSetsTwoLevelSort() throws Exception {
        final JVTablePane pane = new JVTablePane(new Model("sortDialog"));
        Swing.Driver driver = when(JDialog.class, d -> {
            List<JComboBox> combos = find(d, JComboBox.class);
            combos.get(0).setSelectedIndex(2);          // Size
            combos.get(1).setSelectedIndex(3);          // then Date
            List<JRadioButton> radios = find(d, JRadioButton.class);
            radios.get(1).setSelected(true);            // Size descending
            radios.get(2).setSelected(true);            // Date ascending
            button(d, "OK").doClick();
        });
        onEdt(new Runnable() { public void run() {
            pane.getSortAction().actionPerformed(null);
            // Size descending puts beta and gamma (20) before alpha (5); Date ascending then
            // orders the tie as gamma before beta.
            assertEquals("gamma beta alpha", names(pane.getTable()));
        }});
        driver.check();
    }

    @Test
    public void columnWidthIsRestoredOnNewTable() throws Exception {
        onEdt(new Runnable() { public void run() {
            // The first table sets column 1 to 123 and is then dropped; a second table on a model
            // with the same identifier must read that width back from the kept preferences.
            new JVTablePane(new Model("widths")).getTable().getColumnModel().getColumn(1).setPreferredWidth(123);
            JVTable again = new JVTablePane(new Model("widths")).getTable();
            assertEquals(123, again.getColumnModel().getColumn(1).getPreferredWidth());
        }});
    }

    @Test
    public void transferableGivesRowsAsText() throws Exception {
        onEdt(new Runnable() { public void run() {
            try {
                JVTable t = new JVTablePane(new Model("copy")).getTable();
                // The first offered flavor's data is cast to a Reader and read as text, one table
                // row per line.
                Transferable tr = t.getTransferable();
                BufferedReader in = new BufferedReader((Reader) tr.getTransferData(tr.getTransferDataFlavors()[0]));
                StringBuilder text = new StringBuilder();
                for (String line; (line = in.readLine()) != null; ) text.append(line).append('\n');
                // Expects a header line of column names, a line of dashes, then one line per row
                // in model order; (?s) lets .* span line breaks before the header and after the
                // first row's date.
                assertTrue(text.toString(), text.toString().matches("(?s).*\nName +Size +Date *\n-+\nbeta +20 .*\nalpha +5 .*\ngamma +20 .*"));

                t.removeColumn(t.getColumnModel().getColumn(2));   // a hidden column is left out
                tr = t.getTransferable();
                in = new BufferedReader((Reader) tr.getTransferData(tr.getTransferDataFlavors()[0]));
                text.setLength(0);
                for (String line; (line = in.readLine()) != null; ) text.append(line).append('\n');
                // With Date removed, each row ends at its size, with only whitespace allowed after
                // it.
                assertTrue(text.toString(), text.toString().matches("(?s).*\nName +Size *\n-+\nbeta +20\\s*\nalpha +5\\s*\ngamma +20\\s*"));
            } catch (Exception e) {
                // Runnable.run cannot throw checked exceptions, so they are wrapped; onEdt
                // rethrows the wrapper to fail the test.
                throw new RuntimeException(e);
            }
        }});
    }
}

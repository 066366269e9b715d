/*
 * Drives the find, filter and column-layout dialogs of JVMultiViewPane over the three-row model
 * from SortableTableTest. Each dialog test starts a Driver before invoking the pane's action. The
 * action opens a modal dialog and blocks its EDT call. Meanwhile the driver thread waits for the
 * JDialog, sets its controls and closes it with a button. check() then reports any error the
 * driver thread met, and the last test checks the regular-expression comparator directly.
 */
package vrts.tabletest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.tabletest.SortableTableTest.names;
import static vrts.testsupport.Swing.button;
import static vrts.testsupport.Swing.find;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.when;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.BeforeClass;
import org.junit.Test;

import pv.jfcx.JPVNumeric;
import vrts.common.swing.BasicSearchOptionChooser;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultTableNumberMoreThanCriteria;
import vrts.common.swing.table.DefaultTableStringRegExpComparator;
import vrts.common.utilities.ResourceTranslator;
import vrts.testsupport.Swing;

/** Find, filter and column layout on a multi-view pane (rows beta 20, alpha 5, gamma 20). */
public class MultiViewPaneTest {

    @BeforeClass
    public static void clearTablePreferences() throws Exception {
        SortableTableTest.clearTablePreferences();
        ResourceTranslator.setL10nVersionDirectory("");   // as the program does at start: date formats
    }

    /**
     * Runs on the EDT inside a Driver step: it fills the first BasicSearchOptionChooser found in
     * the dialog with text to match in contains mode, then presses the named button.
     */
    static void basic(JDialog d, String text, String button) {
        BasicSearchOptionChooser basic = find(d, BasicSearchOptionChooser.class).get(0);
        basic.setTextToMatch(text);
        basic.setSelectedContains();
        button(d, button).doClick();
    }

    @Test
    public void findSelectsMatchingRows() throws Exception {
        final JVMultiViewPane pane = new JVMultiViewPane(new SortableTableTest.Model("find"));
        // The driver starts before the action so that it is already waiting when the modal dialog
        // appears.
        Swing.Driver driver = when(JDialog.class, d -> basic(d, "MM", "Find All"));
        onEdt(new Runnable() { public void run() {
            pane.getFindAction().actionPerformed(null);
            // Row 2 is gamma, the only name that contains mm in any case.
            assertArrayEquals(new int[] {2}, pane.getTable().getSelectedRows());
        }});
        // Called after the EDT work returns, so a failure inside the dialog step still fails this
        // test.
        driver.check();
    }

    @Test
    public void basicFilterKeepsRowsThatContainText() throws Exception {
        final JVMultiViewPane pane = new JVMultiViewPane(new SortableTableTest.Model("filterBasic"));
        Swing.Driver driver = when(JDialog.class, d -> basic(d, "ET", "OK"));
        onEdt(new Runnable() { public void run() {
            pane.getFilterAction().actionPerformed(null);
            // Only beta contains et in any case, so alpha and gamma are filtered out.
            assertEquals("beta", names(pane.getTable()));
        }});
        driver.check();
    }

    @Test
    public void advancedNumberFilterKeepsRowsMoreThanValue() throws Exception {
        final JVMultiViewPane pane = new JVMultiViewPane(new SortableTableTest.Model("filterNumber"));
        Swing.Driver driver = when(JDialog.class, d -> {
            // Tab 1 holds the advanced criteria; the comparison list is searched by entry type
            // rather than picked by index.
            find(d, JTabbedPane.class).get(0).setSelectedIndex(1);
            find(d, JList.class).get(0).setSelectedIndex(1);          // field: Size
            JList comparisons = find(d, JList.class).get(1);
            ListModel m = comparisons.getModel();
            // Selects the DefaultTableNumberMoreThanCriteria entry; if several match, the last one
            // wins, and if none matches, the selection stays as it was.
            for (int i = 0; i < m.getSize(); i++)
                if (m.getElementAt(i) instanceof DefaultTableNumberMoreThanCriteria) comparisons.setSelectedIndex(i);
            // 10 lies between alpha's size of 5 and the 20 of beta and gamma, so a more-than-10
            // criterion keeps those two in model order.
            find(d, JPVNumeric.class).get(0).setText("10");
            button(d, "Add to List").doClick();
            button(d, "OK").doClick();
        });
        onEdt(new Runnable() { public void run() {
            pane.getFilterAction().actionPerformed(null);
            assertEquals("beta gamma", names(pane.getTable()));
        }});
        driver.check();
    }

    @Test
    public void hidingColumnInLayoutChooserRemovesIt() throws Exception {
        final JVMultiViewPane pane = new JVMultiViewPane(new SortableTableTest.Model("layout"));
        Swing.Driver driver = when(JDialog.class, d -> {
            JVTable columns = find(d, JVTable.class).get(0);
            columns.setRowSelectionInterval(1, 1);                   // Size
            // Hiding Size leaves Name and Date, which is why the pane's table is expected to drop
            // to two columns with Date at view index 1.
            button(d, "Hide").doClick();
            button(d, "OK").doClick();
        });
        onEdt(new Runnable() { public void run() {
            pane.getColumnLayoutAction().actionPerformed(null);
            JVTable t = pane.getTable();
            assertEquals(2, t.getColumnCount());
            assertEquals("Date", t.getColumnName(1));
        }});
        driver.check();
    }

    @Test
    public void regExpIgnoringCaseKeepsItsClasses() {
        // upper-casing the expression would turn \d into \D
        assertTrue(new DefaultTableStringRegExpComparator(null, 0, "^\\d+$", false).textMatches("42"));
        // With the last argument false, ^b still matches Beta, so the match ignores case.
        assertTrue(new DefaultTableStringRegExpComparator(null, 0, "^b", false).textMatches("Beta"));
    }
}

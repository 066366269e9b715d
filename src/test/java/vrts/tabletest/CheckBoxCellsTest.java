/*
 * Checks the check-box cells of JVTable and the radio-button table. One test wraps a three-row
 * model in CheckBoxTableMap, installs CheckBoxCellEditToolkit, selects row 1 and fires the action
 * bound to Space. It then expects only row 1 to be marked and its box to paint differently from
 * row 0's. The other test edits the radio-button cell of row 1, clicks its editor and expects that
 * row's first-column value and row selection back. All table work runs on the EDT through onEdt.
 */
package vrts.tabletest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.testsupport.Swing.onEdt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.swing.table.RadioButtonTable;

/** Check boxes in table cells and the radio-button table. */
public class CheckBoxCellsTest {

    /**
     * Removes kept table preferences first, so sorting, widths or column order saved earlier
     * cannot change row order here.
     */
    @BeforeClass
    public static void clearTablePreferences() throws Exception {
        SortableTableTest.clearTablePreferences();
    }

    /** Paints the check box of a row's check-box cell and returns its pixels. */
    static int[] checkBoxPixels(JVTable table, int row, int column) {
        // The renderer must be a container whose first child is the check box; the cast or
        // getComponent(0) throws otherwise.
        Container cell = (Container) table.prepareRenderer(table.getCellRenderer(row, column), row, column);
        Component box = cell.getComponent(0);
        // The box is painted alone, outside any shown window, so it needs its preferred size to
        // have a non-empty area to paint.
        box.setSize(box.getPreferredSize());
        BufferedImage image = new BufferedImage(box.getWidth(), box.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        box.paint(g);
        g.dispose();
        // Returns width times height pixels in row-major order, so two boxes compare equal only
        // when every pixel matches.
        return image.getRGB(0, 0, box.getWidth(), box.getHeight(), null, 0, box.getWidth());
    }

    @Test
    public void spaceTogglesSelectedRowBox() throws Exception {
        onEdt(new Runnable() { public void run() {
            CheckBoxTableMap map = new CheckBoxTableMap(new SortableTableTest.Model("checkBoxes"));
            JVTable table = new JVTable(map);
            new CheckBoxCellEditToolkit().install(table);
            table.setRowSelectionInterval(1, 1);
            KeyStroke space = KeyStroke.getKeyStroke("SPACE");
            // The action is looked up through the table's input map by the Space key stroke, as a
            // real key press would find it; notifyAction returns false when no enabled action is
            // bound, which fails the assertion.
            KeyEvent e = new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' ');
            assertTrue(SwingUtilities.notifyAction(table.getActionMap().get(table.getInputMap().get(space)),
                                                   space, e, table, 0));
            assertTrue(map.isSelected(1));
            assertFalse(map.isSelected(0) || map.isSelected(2));
            int column = map.getCheckBoxColumnIndex();
            assertFalse("a marked and an unmarked box paint alike",
                        Arrays.equals(checkBoxPixels(table, 0, column), checkBoxPixels(table, 1, column)));
        }});
    }

    @Test
    public void radioButtonTableReturnsChosenRow() throws Exception {
        onEdt(new Runnable() { public void run() {
            DefaultTableModel model = new DefaultTableModel(new Object[][] {{"first", "a"}, {"second", "b"}},
                                                            new Object[] {"Choice", "Note"});
            RadioButtonTable table = new RadioButtonTable(model);
            // Starting the edit installs the radio button as editor component, which the click
            // then selects.
            assertTrue(table.editCellAt(1, 0));
            ((AbstractButton) table.getEditorComponent()).doClick();
            assertEquals("second", table.getSelectedRadioButton());
            assertEquals(1, table.getSelectedRow());
        }});
    }
}

/*
 * Exercises JVTable printing: splitting rows into pages with the column header repeated on each
 * page, the warning PrintAction shows when no print service is found, and the page controls of the
 * print preview. The table helper gives the table and its header their preferred sizes before
 * printing. The last two tests arm a Swing.Driver for the dialog the action opens, run the action
 * on the event thread, and after check read what the driver recorded.
 */
package vrts.common.utilities.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonTextField;
import vrts.testsupport.Swing;

/** Printing a table, the no-print-service warning and the print preview. */
public class PrintTest {

    /**
     * The table is never added to a window here, so the sizes of the table and its header are set
     * by hand to their preferred sizes.
     */
    private static JVTable table(int rows) {
        JVTable t = new JVTable(new DefaultTableModel(rows, 3));
        t.setSize(t.getPreferredSize());
        t.getTableHeader().setSize(t.getTableHeader().getPreferredSize());
        return t;
    }

    @Test
    public void printJTableSplitsRowsIntoPagesWithTheHeaderOnEach() throws Exception {
        JVTable t = table(60);
        // Counts calls to the header renderer, so each printed page can be checked for a full
        // header row.
        final int[] headerPaints = {0};
        final TableCellRenderer r = t.getTableHeader().getDefaultRenderer();
        // The wrapper passes every call on to the original renderer, so painting is unchanged
        // apart from the count.
        t.getTableHeader().setDefaultRenderer(new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable tb, Object v, boolean s, boolean f, int row, int col) {
                headerPaints[0]++;
                return r.getTableCellRendererComponent(tb, v, s, f, row, col);
            }
        });
        // Letter paper: 648 points of imageable height, less page header/footer and table header,
        // holds 34 or 35 rows of 16, so 60 rows take two pages; 3 columns fit across one.
        Pageable p = (Pageable) t.getPrintData(new PageFormat());
        assertEquals(2, p.getNumberOfPages());
        for (int page = 0; page < 2; page++) {
            // The count is reset for each page: every page must paint the header once, which is
            // one call for each of the 3 columns.
            headerPaints[0] = 0;
            // The 700 by 800 off-screen image is larger than a letter page of 612 by 792 points.
            Graphics2D g = new BufferedImage(700, 800, BufferedImage.TYPE_INT_RGB).createGraphics();
            p.getPrintable(page).print(g, p.getPageFormat(page), page);
            assertEquals("header cells on page " + page, 3, headerPaints[0]);
        }
    }

    @Test
    public void printActionWithoutPrintServiceShowsItsWarning() throws Throwable {
        final JVTable t = table(3);
        final PrintAction action = new PrintAction(() -> t, new JFrame());
        action.updateEnabledState();
        assertTrue(action.isEnabled());
        final String[] shown = {null};
        Swing.Driver driver = new Swing.Driver(15000).when(Dialog.class,
                Swing.titled(LocalizedConstants.DG_Print_Error_Message), d -> {
            // The warning text is read from the first JTextArea in the dialog before the driver
            // disposes of the dialog.
            shown[0] = Swing.find(d, JTextArea.class).get(0).getText();
            d.dispose();
        });
        SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
        driver.check();
        // This assertion holds only where the JVM finds no print service.
        assertEquals(LocalizedConstants.ERR_No_Print_Service, shown[0]);
    }

    @Test
    public void printPreviewStepsThroughThePages() throws Throwable {
        // Sixty rows, as in the first test, make two pages, so Next advances once and then reaches
        // the end.
        final JVTable t = table(60);
        final PrintPreviewAction action = new PrintPreviewAction(() -> t, new JFrame());
        action.updateEnabledState();
        assertTrue(action.isEnabled());
        final String[] page = {null, null};
        final boolean[] nextEnabled = {true};
        Swing.Driver driver = new Swing.Driver(15000).when(Dialog.class,
                Swing.titled(LocalizedConstants.ST_PrintPreview), d -> {
            CommonTextField pageField = Swing.find(d, CommonTextField.class).get(0);
            // The Next button is found by its tooltip text.
            AbstractButton next = Swing.find(d, AbstractButton.class,
                    b -> vrts.LocalizedConstants.TT_Next.equals(b.getToolTipText()));
            page[0] = pageField.getText();
            next.doClick();
            page[1] = pageField.getText();
            // Read after moving to page 2, the last page, where Next is expected to be off.
            nextEnabled[0] = next.isEnabled();
            d.dispose();
        });
        SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
        driver.check();
        assertEquals("1", page[0]);
        assertEquals("2", page[1]);
        assertFalse("next is off on the last page", nextEnabled[0]);
    }
}

package vrts.common.swing.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.swing.IconFactory;

/**
 * Decorates the rendered column header for sortable tables to
 * display sort directions.  Represents already sorted columns
 * differently than non-sorted columns.  This is wrapped around
 * from the renderer which is displaying the column name.  The
 * sort state is modified through the
 * TableSortController provided.
 *
 */
public class SortedTableHeaderRendererDecorator extends DefaultTableHeaderRendererDecorator {
    private TableSortController sortController;
    private Color shadow, darkShadow, highlight;
    private Icon ascendingSortIcon;
    private Icon descendingSortIcon;

    /**
     * Constuct a decorator by wrapping renderer.
     */
    public SortedTableHeaderRendererDecorator(DefaultTableCellRenderer r, TableSortController c) {
        super(r);
        sortController = c;
        updateColors();
    }

    /**
     * Overriden method to update the renderer with the sorting state.
      */
    protected void decorateComponent(Component renderer, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.decorateComponent(renderer, table, value, isSelected, hasFocus, row, column);
        JLabel l = (JLabel)renderer;
        Icon sortIcon = whichIcon(table, column);
        l.setIcon(sortIcon);
    }

    /**
     * Utility to determine which icon to display.
     */
    private Icon whichIcon(JTable table, int viewColumn) {
        int modelColumn = table.convertColumnIndexToModel(viewColumn);
        // 1 = sorted ascending, 2 = sorted descending, anything else = not sorted
        switch (sortController.getColumnSortState(modelColumn)) {
        case 1:
            return getAscendingSortIcon();
        case 2:
            return getDescendingSortIcon();
        default:
            return null;
         }
     }
    /**
     * Returns an icon which can be used to show that the table
     * is sorted ascending on this column. The triangle should point
     * "up" in its normal position.
     */

    private Icon getAscendingSortIcon() {
        if (ascendingSortIcon == null)
            ascendingSortIcon = IconFactory.getAscendingSortIcon( shadow, darkShadow, highlight);
        return ascendingSortIcon;
    }


    /**
     * Returns an icon which can be used to show that the table
     * is sorted descending on this column. The triangle should point
     * "down" (180 degress from the normal position).
     */
    private Icon getDescendingSortIcon() {
        if (descendingSortIcon == null)
            descendingSortIcon = IconFactory.getDescendingSortIcon( shadow, darkShadow, highlight);
        return descendingSortIcon;
    }


    private void updateColors() {
        shadow = UIManager.getColor("controlShadow");
        darkShadow = UIManager.getColor("controlDkShadow");
        highlight = UIManager.getColor("controlLtHighlight");
    }


    public void updateUI() {
        updateColors();
        ascendingSortIcon = null;
        descendingSortIcon = null;
    }
}

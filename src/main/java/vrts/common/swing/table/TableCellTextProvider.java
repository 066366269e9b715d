package vrts.common.swing.table;

import javax.swing.JTable;

/**
 * Implement TableCellTextProvider if you want the possibility to
 * provide your own string when TableCellRenderer is used in exporting.
 */

public interface TableCellTextProvider {

    /**
     * Obtain the text you want to use as the string
     * for the value passed in, as this value would be displayed to the view.
     */
    public String getTableCellTextForView(JTable table, Object value, int row, int column);


    /**
     * Obtain the text you want to use as the string for the value
     * passed in, as this value would be identified in the table data model.
     */
    public String getTableCellTextForDataModel(JTable table, Object value, int row, int column);

}

/*
 * Exposes a table's title, column names, cell strings and selected row indices for export.
 */
package vrts.common.utilities.framework;

public interface TableExportModel {
    
    public String getTitle();
    public int getColumnCount();
    public String getColumnName(int column);
    public int getRowCount();
    public String getStringValueAt(int row, int column);
    public int[] getSelectedRows();

}

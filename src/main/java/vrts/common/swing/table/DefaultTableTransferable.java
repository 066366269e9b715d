package vrts.common.swing.table;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.AbstractTableTransferable;

/**
 * A default table transferable.
 */
public class DefaultTableTransferable extends AbstractTableTransferable {
    private JVTable table;
    private TableModel currentModel;

    /**
     * Creates table transferable from <code>table</code>.
     *
     * @param table creates a table tranferable out of the specified table
     */
    public DefaultTableTransferable(JVTable table) {
        this.table = table;
    }

    /**
     * Returns the transferred table data.
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        currentModel = table.getModel();
        Object obj = super.getTransferData(flavor);
        currentModel = null;
        return obj;
    }

    /**
     * Returns the title of the transfer operation.
     */
    public String getTitle() {
        AccessibleContext ac = table.getAccessibleContext();

        if (ac != null) {
            String name = ac.getAccessibleName();
            String description = ac.getAccessibleDescription();
            if (name == null || description == null) {
                return name == null ? description : name;
            }
            return name + description;
        }

        return null;
    }

    /**
     * Returns the number of columns of the table.
     */
    public int getColumnCount(){ 
        return table.getColumnCount();
    }

    /**
     * Returns the name of the column at the specified column.
     */
    public String getColumnName(int column){ 
        int modelCol = table.convertColumnIndexToModel(column);
        return currentModel.getColumnName(modelCol);
    }

    /**
     * Returns the number of rows of the table.
     */
    public int getRowCount(){ 
        return currentModel.getRowCount();
    }

    /**
     * Returns the string value at the specified row and column position.
     */
    public String getStringValueAt(int row, int column) { 
        int modelCol = table.convertColumnIndexToModel(column);
        TableCellRenderer renderer = table.getCellRenderer(row, column);
        String value = null;
        if (renderer instanceof TableCellTextProvider) {
            value = ((TableCellTextProvider)renderer).getTableCellTextForDataModel(table, currentModel.getValueAt(row, modelCol), row, modelCol);
        } else {
            JLabel label = null;
            
            // Check if the renderer is a JLabel
            Component c = renderer.getTableCellRendererComponent(table, currentModel.getValueAt(row, modelCol), false, false, row, column);
            if( c instanceof JLabel ) {
                // Get the text of the renderered component.
                label = (JLabel)c;
                value = label.getText();
            } else {
                // Fall back to the string form of the model value.
                Object modelValue = currentModel.getValueAt(row, modelCol);
                value = modelValue == null ? null : modelValue.toString();
            }
        }

        return value;
    }

    /**
     * Returns the selected rows.
     *
     * @return a array of selected rows
     */
    public int[] getSelectedRows() {
        return table.getSelectedRows();
    }
}

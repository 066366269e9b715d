/*
 * Builds a read-only two-column table of active licensed features, showing the feature name and
 * its key's count, drawn from valid keys on a set of hosts. reset fetches the keys through
 * LKeyManager and rebuilds the data grid, so it must run before rows are read. setTable must also
 * come first, because row lookups convert view indexes through the attached JVTable. Rows map back
 * to their KeyData by matching feature names.
 */
package vrts.common.licensing;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;

public class SummaryKeysTableModel extends AbstractTableModel
        implements LocalizedConstants, LicensingConstants {

    private String[] columnNames = {
        LocalizedConstants.CH_Description,
        LocalizedConstants.CH_Count,
    };

    private JVTable table = null;

    private LKeyManager KeyManager = null;

    private Hashtable keyHash = null;
    private String [] hostList = null;
    private Object  data[][] ;

    public SummaryKeysTableModel(LKeyManager keymanager) {
        this.KeyManager = keymanager;
    }

    private void getSummaryData() {

        // The grid gets one column more than the headings; only columns 0 and 1 are filled, so
        // with two headings the third stays null.
        int columns = columnNames.length + 1;
        int row = 0;

        if (keyHash != null) {

            // Rows are sized by the manager's active key count, and the counter starts at -1 so
            // the first pre-increment lands on row 0.
            data = new Object [KeyManager.getActiveKeysCount()][columns];
            row=-1;

            for ( Enumeration e = keyHash.elements() ; e.hasMoreElements() ;) {

                KeyData k_data = (KeyData) e.nextElement();

                // for displaying summary we only  list keys which are valid
                if (k_data.valid.equals(LocalizedConstants.LB_Yes)) {

                    for (int i = 0; i < k_data.feature.length; i++) {

                        // Only features whose status column equals the translated ST_Active text
                        // get a row, holding the feature name and its key's count.
                        if (k_data.feature[i][1].equals(LocalizedConstants.ST_Active)) {
                            ++row;
                            for (int col = 0; col < columns; col++) {

                                if (col == 0) {
                                    data[row][col] = k_data.feature[i][0];

                                } else if (col == 1) {
                                    data[row][col] = k_data.count;
                                }
                            }
                        }
                    }
                }
            }
        }
        else {
            return;
        }
    }


    public void reset (String[] hosts) {
        this.hostList = hosts;
        // Replaces the cached keys for the new host list before the grid is rebuilt from them.
        keyHash = KeyManager.getAllKeys (this.hostList);
        getSummaryData();

    }

    public void setTable (JVTable table){
        this.table = table;
    }

    public Object getRowObject (int rowIndex) {

        // Converts the view index to a model row, then returns the first KeyData, in hashtable
        // order, that owns a feature named like that row's first cell; null when the row is past
        // the count or nothing matches.
        int row = table.convertRowIndexToTableModel(rowIndex);

        if (row < getRowCount()) {

            for ( Enumeration e = keyHash.elements() ; e.hasMoreElements() ;) {

                KeyData k_data = (KeyData) e.nextElement();

                for (int i = 0; i < k_data.feature.length; i++) {

                    if ((data[row] != null) &&
                        (getValueAt (row,0).equals (k_data.feature[i][0]))) {

                        return k_data;
                    }
                }

           }
           return null;
        }
        return null;
    }

    public int getRowCount() {

        // The row count follows the manager's active key count, the same figure used to size the
        // grid.
        return (KeyManager.getActiveKeysCount());
    }

    public Object getValueAt(int row, int col) {

        row = table.convertRowIndexToModel(row);

        // Index or null errors from the grid are swallowed and reported as an empty (null) cell.
        try {
	        if (row < getRowCount() && col >= 0) {

	            return (data[row][col]);
	        }
        }
        catch (Exception nullpo) {}

        return (null);
    }

    public int getColumnCount() {

        return (columnNames.length);
    }

    public String getColumnName(int col) {

        return columnNames[col];
    }

    static Class stringClass;

    public Class getColumnClass(int col) {

        // Every column reports String; the class is loaded once by name and cached in the static
        // field.
        return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
    }

    public boolean isCellEditable (int row, int col) {

        return false;
    }

    //To catch ClassNotFoundException
    static Class classForName(String name) {
        try
        {
            return Class.forName(name);
        }

        catch (ClassNotFoundException e )

        {
            // A missing class surfaces as an unchecked NoClassDefFoundError, so callers need no
            // checked handler.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

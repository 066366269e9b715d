/*
 * Table model base for rows of BaseInfo objects shown in a JVTable. Subclasses supply the row and
 * column values. This class keeps one CollatableString per distinct string, and column renderers
 * come from the table's default renderer for each column's class.
 */
package vrts.common.utilities.framework;

import java.util.HashMap;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.CollatableString;

/**
 * An AbstractTableModel for an array of BaseInfo objects
 * shown in a VTable.  The getColumnClass() should be
 * overriden to return the class whose default renderer
 * will be used for that column.
 */
public abstract class BaseInfoTableModel extends AbstractTableModel
						implements VMultiViewModel,
								VMultiViewIconModel {

    /**
     * Cache of CollatableString wrappers keyed by string value. Nothing here removes entries.
     */
    private HashMap hashMap = new HashMap(200);

    /**
     * @param baseInfoMembers An array of BaseInfo objects where
     * 		each BaseInfo object is a row in the table.
     */
    public void setData(BaseInfo[] baseInfoMembers) {
	// Only notifies listeners that all rows changed; subclasses hold the rows themselves.
	fireTableDataChanged();
    }

    protected CollatableString getCollatableString(String stringValue) {
	// Null is mapped to "", so null and empty values share one wrapper.
	if (stringValue == null) {
	    stringValue = "";
	}
	CollatableString collatableObj =
	    (CollatableString) this.hashMap.get(stringValue);
	// First sight of a value creates and caches its wrapper, and later calls reuse it.
	if (collatableObj == null) {
	    collatableObj = new CollatableString(stringValue);
	    this.hashMap.put(stringValue, collatableObj);
	}
	return collatableObj;
    }

    /** Default columnRenderer for table. */
    public TableCellRenderer getColumnCellRenderer(int column, JVTable table) {
	// Subclasses steer the renderer by overriding getColumnClass.
	return table.getDefaultRenderer(getColumnClass(column));
    }
}

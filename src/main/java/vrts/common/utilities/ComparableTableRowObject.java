/*
 * Like ComparableRowObject, but the comparison also receives the JTable, so it can consult the
 * table.
 */
package vrts.common.utilities;

import javax.swing.JTable;

public interface ComparableTableRowObject
	{
	/** Returns an int less than, equal to, or greater than zero if this object is less
	 * than, equal to, or greater than obj.
	 */
	public int compareTo( JTable table, Object obj, int columnIndex );
	} // ComparableTableRowObject

/*
 * Tests one table cell, given by model row and column model index, against a search criterion.
 */
package vrts.common.swing.table;

import vrts.common.swing.JVTable;

public interface TableSearchComparator
{
	public TableSearchCriteria getSearchCriteria();
	public int getColumnModelIndex();
	public String getValueDisplayText();
	public boolean cellMatches(JVTable table, int modelRow, int columnModelIndex);
}

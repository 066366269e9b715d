/*
 * Describes one kind of search for a table column: identifier, display name, value editor, and a
 * comparator for that column.
 */
package vrts.common.swing.table;

import vrts.common.swing.JVTable;
import vrts.common.swing.SearchEditor;

public interface TableSearchCriteria
{
	public String getCriteriaIdentifier(JVTable table, int columnModelIndex);
	public String getCriteriaName(JVTable table, int columnModelIndex);
	public SearchEditor getSearchEditor(JVTable table, int columnModelIndex);
	
	public TableSearchComparator getComparator(JVTable table, int columnModelIndex);
}

/*
 * Contract for an object that owns a table and runs searches on it.
 */
package vrts.common.swing.table;

import vrts.common.swing.JVTable;

public interface TableSearchClient
{
	public JVTable getTable();

	public void search(TableSearchOptions options, boolean multipleSearch);
	public TableSearchOptions getSearchOptions();
}

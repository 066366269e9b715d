package vrts.common.swing.table;

import vrts.common.swing.JVTable;

/**
 * implementations of this interface are responsible for selecting
 * one of several equally qualified TableSearchCriteria objects for
 * a particular table element.
 */

public interface TableSearchCriteriaSelector
{
	public int getCriteriaCount(JVTable table, int columnModelIndex);
	public TableSearchCriteria getCriteria(int index, JVTable table, int columnModelIndex);
}

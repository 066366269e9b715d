/*
 * A set of comparators with an allMustMatch flag, filled in from a search option editor.
 */
package vrts.common.swing.table;

public interface TableSearchOptions
{
	public int getComparatorCount();
	public TableSearchComparator getComparator(int comparatorIndex);
	
	public boolean allMustMatch();
	
	public void initializeSearchOptions(TableSearchOptionEditor searchOptionEditor);
}

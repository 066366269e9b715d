package vrts.common.swing.table;

/**
 * clients responsible for providing search options for the purpose
 * of finding or filtering table elements must implement this
 * interface.
 */

public interface TableSearchOptionEditor
{
	/**
	 * the client which initiated the search
	 */
	
	public TableSearchClient getSearchClient();
	
	/**
	 * the comparator used in a basic search
	 */
	
	public TableSearchComparator getBasicSearchComparator();

	/**
	 * returns the number of comparators used in advanced search
	 */
	 
	public int getAdvancedSearchComparatorCount();
	
	/**
	 * the comparator used in advanced search at the specified index
	 */
	 
	public TableSearchComparator getAdvancedSearchComparator(int index);	
	
	/**
	 * performs any required validation of the basic search options and
	 * configures the basic search options with user's specific input.
	 */
	
	public void initializeBasicOptions(BasicTableSearchOptions basicOptions);
	
	/**
	 * performs any required validation of the advanced search options and
	 * configures the advanced search options with user's specific input.
	 */
	
	public void initializeAdvancedOptions(AdvancedTableSearchOptions advancedOptions);
}

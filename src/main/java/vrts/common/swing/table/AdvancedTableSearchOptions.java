package vrts.common.swing.table;

//----------------------------------------------------------------------------------------------------------------------
// Class : AdvancedTableSearchOptions
//----------------------------------------------------------------------------------------------------------------------
/**
 * A TableSearchOptions implementation for the advanced search options.<br>
 */
public class AdvancedTableSearchOptions implements TableSearchOptions
{
//----------------------------------------------------------------------------------------------------------------------
// METHOD : AdvancedTableSearchOptions
//----------------------------------------------------------------------------------------------------------------------
    /**
     * Constructs the object.
     *
     * @param   optionEditor    The option editor providing the comparators (the columns this option refers to can be
     *                          gained from these comparators).
     *
     * @param   allMustMatch    true if all comparators must match at the same time in order to match the table row
     */
    AdvancedTableSearchOptions(TableSearchOptionEditor optionEditor, boolean allMustMatch)
    {
        this.allMustMatch = allMustMatch;

        // prepare the comparators (copy)
        this.comparatorCount = optionEditor.getAdvancedSearchComparatorCount();
        this.comparators = new TableSearchComparator[this.comparatorCount];
        for(int i=0; i<this.comparatorCount; i++)
        {
            this.comparators[i] = optionEditor.getAdvancedSearchComparator(i);
        }
    }


//----------------------------------------------------------------------------------------------------------------------
// DATAMEMBERS, STATICS, CONSTANTS
//----------------------------------------------------------------------------------------------------------------------
    // true if all comparators must match at the same time in order to match the table row
    private boolean allMustMatch;

    // the comparators
    private TableSearchComparator[] comparators;

    // the comparator count
    private int comparatorCount;


//----------------------------------------------------------------------------------------------------------------------
// IMPL : TableSearchOptions
//----------------------------------------------------------------------------------------------------------------------
    /**
     * Gets the number of search term that build up the search (it is possible to search for more than one dataProvider).
     *
     * @return  The number of search terms to be provided to select the table dataProvider to be searched for.
     */
    public int getComparatorCount()
    {
        return(this.comparatorCount);
    }

    /**
     * Gets a search comparator for a search option page.<br>
     *
     * @param   index   The index of the search term
     * @return  The requested search term (selecting the dataProvider and the search criteria to be searched for. This term
     *          is used within the search set up UI to store the search properties defined through the GUI
     */
    public TableSearchComparator getComparator(int index)
    {
        if( this.comparators != null && this.comparators.length > index )
        {
            return(comparators[index]);
        }

        return( null );
    }

    /**
     * Gets the boolean flag indicating whether all search terms must match or at least one of the search terms
     * (first match wins).
     *
     * @return  true if all search terms must match in order to validate the row, false indicating that one match is needed.
     */
    public boolean allMustMatch()
    {
        return(this.allMustMatch);
    }

    /**
     * Set up this search options for the searchOptionEditor. This is method can be called successivly, thus making it impossible
     * to finish the UI processing in this object.
     * <p>
     * The implementation might register UI event listeners etc at the searchOptionEditor, probably store a search options reference
     * in the UI, ...
     *
     * @param   searchOptionEditor  The UI editor to set up.
     */
    public void initializeSearchOptions(TableSearchOptionEditor searchOptionEditor)
    {
        if( searchOptionEditor != null )
        {
            searchOptionEditor.initializeAdvancedOptions(this);
        }
    }
}

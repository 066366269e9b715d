package vrts.common.swing.table;

import javax.swing.table.TableModel;

//----------------------------------------------------------------------------------------------------------------------
// Class : BasicTableSearchOptions
//----------------------------------------------------------------------------------------------------------------------
/**
 * A TableSearchOptions implementation for the basic search options.<br>
 */
public class BasicTableSearchOptions implements TableSearchOptions
{
//----------------------------------------------------------------------------------------------------------------------
// METHOD : BasicTableSearchOptions
//----------------------------------------------------------------------------------------------------------------------
    /**
     * Constructs the object.
     *
     * @param   optionEditor    The option editor providing the basic search comparator.
     */
    BasicTableSearchOptions(TableSearchOptionEditor optionEditor)
    {
        this.comparator = optionEditor.getBasicSearchComparator();
        this.comparatorCount = 0;

        // the comparator count is the table column count
        TableSearchClient client = optionEditor.getSearchClient();

        if (client != null)
        {
            TableModel dataModel = client.getTable().getDataModel();

            this.comparatorCount = (comparator != null) ? dataModel.getColumnCount() : 0;
        }
    }


//----------------------------------------------------------------------------------------------------------------------
// DATAMEMBERS, STATICS, CONSTANTS
//----------------------------------------------------------------------------------------------------------------------
    // the comparator used for every column
    TableSearchComparator comparator;

    // the comparator count
    int comparatorCount;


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
        return(this.comparator);
    }

    /**
     * Gets the boolean flag indicating whether all search terms must match or at least one of the search terms
     * (first match wins).
     *
     * @return  true if all search terms must match in order to validate the row, false indicating that one match is needed.
     */
    public boolean allMustMatch()
    {
        return(false);
    }

    /**
     * Set up this search options for the optionEditor. This is method can be called successivly, thus making it impossible
     * to finish the UI processing in this object.
     * <p>
     * The implementation might register UI event listeners etc at the optionEditor, probably store a search options reference
     * in the UI, ...
     *
     * @param   optionEditor    The UI editor to set up.
     */
    public void initializeSearchOptions(TableSearchOptionEditor optionEditor)
    {
        if( optionEditor != null )
        {
            optionEditor.initializeBasicOptions(this);
        }
    }
}

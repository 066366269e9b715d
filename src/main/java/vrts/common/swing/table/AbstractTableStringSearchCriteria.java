package vrts.common.swing.table;

import vrts.common.swing.JVTable;
import vrts.common.swing.SearchEditor;

/**
 * A basic implementation for a table search criteria operating on Strings
 * <p>
 * All subclasses have to override the following method in order to be usable:
 * <ul>
 *   <li> String {@link #getCriteriaIdentifier(JVTable, int)
 *          getCriteriaIdentifier}(JVTable table, int column)
 *   <li> String {@link #getCriteriaName(JVTable, int)
 *          getCriteriaName}(JVTable table, int column)
 *   <li> {@link TableSearchComparator TableSearchComparator}
 *          {@link #getComparator(JVTable, int)
 *          getComparator}(JVTable table, int column)
 * </ul>
 */
public abstract class AbstractTableStringSearchCriteria implements TableSearchCriteria
{
//----------------------------------------------------------------------------------------------------------------------
// DATAMEMBERS
//----------------------------------------------------------------------------------------------------------------------
    private SearchEditor searchEditor;

//----------------------------------------------------------------------------------------------------------------------
// METHOD : AbstractTableStringSearchCriteria
//----------------------------------------------------------------------------------------------------------------------
    /**
     * Constructs the object.
     */
    public AbstractTableStringSearchCriteria(SearchEditor searchEditor)
    {
        this.searchEditor = searchEditor;
    }

//----------------------------------------------------------------------------------------------------------------------
// METHOD : getSearchEditor
//----------------------------------------------------------------------------------------------------------------------
    /**
    * Gets the search criteria specific UI editor.<br>
     *
    * @param   table   The table
    * @param   column  The column
    * @return  The editor used in the Search Criteria definition UI. Returning null here indicates the
    * absence of an editor.
    */
    public SearchEditor getSearchEditor(JVTable table, int column)
    {
        // for the moment we handle only generic string-based search
        if(this.searchEditor == null)
            searchEditor = new DefaultTableStringSearchEditor();

        return( searchEditor );
    }

//----------------------------------------------------------------------------------------------------------------------
// METHOD : getSearchEditor
//----------------------------------------------------------------------------------------------------------------------
    /**
     * Method used within this package to access the editor.
     */
    SearchEditor getSearchEditor()
    {
        return(this.searchEditor);
    }
}

package vrts.common.swing.table;

import vrts.common.swing.JVTable;
import vrts.common.swing.SearchEditor;

/**
 * DefaultTableDateTimeSearchCriteriaSelector
 * ------------------------------------------
 * Providing the table comparators to support the date time search that uses the
 * DefaultTableDateTimeSearchEditor.
 *
 * The following TableSearchCriteria objects are avaialble to the user when he is asked to choose
 * a date criteria:
 * <br> - Equal <date time value>
 * <br> - Not Equal <date time value>
 * <br> - Before <date time value>
 * <br> - After <date time value>
 *
 * All criteria share one search editor.
 *
 */
public class DefaultTableDateTimeSearchCriteriaSelector implements TableSearchCriteriaSelector
{
//--------------------------------------------------------------------------------
// MEMBERS, STATICS, CONSTANTS
//--------------------------------------------------------------------------------
    private SearchEditor sharedEditor;
    private TableSearchCriteria[] criteria;

//--------------------------------------------------------------------------------
// CONSTRUCTOR : DefaultTableDateTimeSearchCriteriaSelector
//--------------------------------------------------------------------------------
    /**
     *  Contructs an object with its own shared search editor component
     *
     */
    public DefaultTableDateTimeSearchCriteriaSelector()
    {
        sharedEditor = new DefaultTableDateTimeSearchEditor();

        criteria = new TableSearchCriteria[]
        {
            new DefaultTableDateTimeEqualCriteria(sharedEditor),
            new DefaultTableDateTimeNotEqualCriteria(sharedEditor),
            new DefaultTableDateTimeBeforeCriteria(sharedEditor),
            new DefaultTableDateTimeAfterCriteria(sharedEditor)
        };

    }


//--------------------------------------------------------------------------------
// IMPL :: TableSearchCriteriaSelector
//--------------------------------------------------------------------------------
//--------------------------------------------------------------------------------
// METHOD : getCriteriaCount
//--------------------------------------------------------------------------------
    /**
     * Gets the number of search criterias for the specified table column
     *
     * @param   table               The JVTable client
     * @param   column              the column number
     * @return  The number of search criterias
     */
    public int getCriteriaCount(JVTable table, int column)
    {
        return(criteria.length);
    }


//--------------------------------------------------------------------------------
// METHOD : getCriteria
//--------------------------------------------------------------------------------
    /**
     * Gets a search criteria for the specified table column
     *
     * @param   index               The search criteria index (0 ... <CODE>getCriteriaCount</CODE> - 1)
     * @param   table               The JVTable client
     * @param   column              the column number
     * @return  The requested search criteria. the user of the returned instance needs to prove to correctly use and
     *          initialize the criteria
     * @see TableSearchCriteria
     */
    public TableSearchCriteria getCriteria(int index, JVTable table, int column)
    {
        return(criteria[index]);
    }
}

package vrts.common.swing.table;

import vrts.common.swing.JVTable;
import vrts.common.swing.SearchEditor;

/**
 * DefaultTableNumberSearchCriteriaSelector
 * -----------------------------------
 * Provides the criteria supporting the number search. All criteria share one
 * DefaultTableNumberSearchEditor created by this selector.
 *
 * The following TableSearchCriteria objects are avaialble to the user when he is asked to choose
 * a number criteria:
 * <br> - Equal <number value>
 * <br> - Not Equal <number value>
 * <br> - Less Than <number value>
 * <br> - More Than <number value>
 *
 */
public class DefaultTableNumberSearchCriteriaSelector implements TableSearchCriteriaSelector
{
//--------------------------------------------------------------------------------
// MEMBERS, STATICS, CONSTANTS
//--------------------------------------------------------------------------------
    /**
     * The editor used to enter a number
     */
    private SearchEditor sharedEditor;

    /**
     * The exising criteria
     */
    private TableSearchCriteria[] criteria;

//--------------------------------------------------------------------------------
// CONSTRUCTOR : DefaultTableNumberSearchCriteriaSelector
//--------------------------------------------------------------------------------
    /**
     *  Contructs an object with its own shared search editor component
     *
     */
    public DefaultTableNumberSearchCriteriaSelector()
    {
        // create a search editor with a value between 0 and 1e15
        sharedEditor = new DefaultTableNumberSearchEditor(0.0, 1.0e15);

        criteria = new TableSearchCriteria[]
        {
            new DefaultTableNumberEqualCriteria(sharedEditor),
            new DefaultTableNumberNotEqualCriteria(sharedEditor),
            new DefaultTableNumberLessThanCriteria(sharedEditor),
            new DefaultTableNumberMoreThanCriteria(sharedEditor)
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

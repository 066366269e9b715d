package vrts.common.swing.table;

import vrts.common.swing.JVTable;
import vrts.common.swing.LocalizedConstants;
import vrts.common.swing.SearchEditor;

/**
 *  DefaultTableDateTimeAfterCriteria
 *  -----------------------------
 *  Defines a basic date time search criteria that tests if the row cell is "after" the given
 *  search date
 */
public class DefaultTableDateTimeAfterCriteria extends AbstractTableDateTimeSearchCriteria
{
//--------------------------------------------------------------------------------
// CONSTANTS, STATICS
//--------------------------------------------------------------------------------
    public static final String CRITERIA_ID = "DATE TIME AFTER";

//--------------------------------------------------------------------------------
// CONSTRUCTOR : DefaultTableDateTimeAfterCriteria
//--------------------------------------------------------------------------------
    /**
     *  Contructs an object with the given search editor component
     * @param searchEditor the SearchEditor component providing the input components for the criteria.
     * 
     */
    public DefaultTableDateTimeAfterCriteria(SearchEditor searchEditor)
    {
        super(searchEditor);
    }

//--------------------------------------------------------------------------------
// IMPL :: TableSearchCriteria
//--------------------------------------------------------------------------------
//--------------------------------------------------------------------------------
// METHOD : getCriteriaIdentifier
//--------------------------------------------------------------------------------
    /**
     * Returns a criteria ID used to distuingishes the criteria in search related events 
     * (f.e. preferences recording). 
     * <br> Getting a criteria, the same params as in <CODE>getCriteria()</CODE> are expected.
     *
     * @param   table               The JVTable client
     * @param   column              the column number
     * @return                      The search criteria's id
     */
    public String getCriteriaIdentifier(JVTable table, int column)
    {
        return(CRITERIA_ID);
    }


//--------------------------------------------------------------------------------
// METHOD : getCriteriaName
//--------------------------------------------------------------------------------
    /**
     * Gets the search criteria's name for the specified table column
     *
     * @param   table               The JVTable client
     * @param   column              the column number
     * @return  The search criteria's name
     */
    public String getCriteriaName(JVTable table, int column)
    {
        return(LocalizedConstants.ST_after);
    }


//--------------------------------------------------------------------------------
// METHOD : getComparator
//--------------------------------------------------------------------------------
    /**
     * Gets the comparator for the Date criteria.
     * <br> This method is called in addition to <CODE>getSearchEditor()</CODE>. The value of the
     * criteria editor should be evaluated by this method.
     * @see #getSearchEditor(JVTable, int)
     *
     * @param   table               The JVTable client
     * @param   column              the column number
     * @return  The implementation of the comparator used to search for a date that is after the given date 
     */
    public TableSearchComparator getComparator(JVTable table, int column)
    {
       return new DefaultTableDateTimeAfterComparator(
			  this, column, ((DefaultTableDateTimeSearchEditor)getSearchEditor()).getValue() );
    }
}

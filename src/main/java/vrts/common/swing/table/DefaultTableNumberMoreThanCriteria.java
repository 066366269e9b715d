package vrts.common.swing.table;

import vrts.common.swing.JVTable;
import vrts.common.swing.LocalizedConstants;
import vrts.common.swing.SearchEditor;

/**
 *  DefaultTableNumberMoreThanCriteria
 *  ---------------------------------
 *  Defines a basic number search criteria that tests if the row cell is "more than" the given search number
 */
public class DefaultTableNumberMoreThanCriteria extends AbstractTableNumberSearchCriteria
{
//--------------------------------------------------------------------------------
// CONSTANTS, STATICS
//--------------------------------------------------------------------------------
    public static final String CRITERIA_ID = "NUMBER MORE THAN";

//--------------------------------------------------------------------------------
// CONSTRUCTOR : DefaultTableNumberMoreThanCriteria
//--------------------------------------------------------------------------------
/**
     *  Contructs an object with the given search editor  component
     * @param searchEditor the SearchEditor component providing the input components for the criteria.
     */
    public DefaultTableNumberMoreThanCriteria(SearchEditor searchEditor)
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
        return(LocalizedConstants.ST_more_than);
    }


//--------------------------------------------------------------------------------
// METHOD : getComparator
//--------------------------------------------------------------------------------
    /**
     * Gets the comparator for the Number criteria.
     * <br> This method is called in addition to <CODE>getSearchEditor()</CODE>. The value of the
     * criteria editor should be evaluated by this method.
     * @see #getSearchEditor(JVTable, int)
     *
     * @param   table               The JVTable client
     * @param   column              the column number
     * @return  The implementation of the comparator
     */
    public TableSearchComparator getComparator(JVTable table, int column)
    {
       return new DefaultTableNumberMoreThanComparator(
			  this, column, ((DefaultTableNumberSearchEditor)getSearchEditor()).getValue() );
    }
}

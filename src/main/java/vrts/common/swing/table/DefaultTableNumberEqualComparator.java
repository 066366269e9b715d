package vrts.common.swing.table;

/**
 *  DefaultTableNumberEqualComparator
 *  -----------------------------------
 * A comparator that handles the "EQUAL" criteria of a table search
 */
public class DefaultTableNumberEqualComparator extends AbstractTableNumberSearchComparator
{
//--------------------------------------------------------------------------------
// CONSTRUCTOR : DefaultTableNumberEqualComparator
//--------------------------------------------------------------------------------
    /**
     *  Contructs an object compares a given table cell value with a a predefined number.
     *
     * @param  criteria Defines the search criteria the comparator is created for. Passing a criteria allows to handle
     *                  several criterias in one comparator implementation. The passed criteria can be
     *                  interrogated for criteria specific properties
     * @param column The Table column to be compared
     * @param referenceValue	The value to compare against
     */
    public DefaultTableNumberEqualComparator
           (TableSearchCriteria criteria, int column, Number referenceValue )
    {
        super(criteria, column, referenceValue);
    }

//--------------------------------------------------------------------------------
// METHOD : valueMatches
//--------------------------------------------------------------------------------
    /**
     * Test whether the supplied value matches the specified criteria
     * @param value the number to test
     * @return true for success, false for failure.
     */
    public boolean valueMatches(Number value)
    {
        return( valueEquals(value) );
    }
}

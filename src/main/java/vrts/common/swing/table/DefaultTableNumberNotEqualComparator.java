package vrts.common.swing.table;

/**
 *  DefaultTableNumberNotEqualComparator
 *  -----------------------------------
 * A comparator that handles the "NOT EQUAL TO" criteria of a table search
 */
public class DefaultTableNumberNotEqualComparator extends AbstractTableNumberSearchComparator
{
//--------------------------------------------------------------------------------
// CONSTRUCTOR : DefaultTableNumberNotEqualComparator
//--------------------------------------------------------------------------------
    /**
     *  Contructs an object that compares a given table cell value with a predefined number and succeeds, if the
     *  values are not identical.
     *
     * @param criteria Defines the search criteria the comparator is created for. Passing a criteria allows to handle
     *                  several criterias in one comparator implementation. The passed criteria can be
     *                  interrogated for criteria specific properties
     * @param column The Table column to be compared
     * @param referenceValue	The value to compare against
     */
    public DefaultTableNumberNotEqualComparator(TableSearchCriteria criteria, int column, Number referenceValue)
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
        return( !valueEquals(value) );
    }
}

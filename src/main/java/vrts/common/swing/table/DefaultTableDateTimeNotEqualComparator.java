package vrts.common.swing.table;

import java.util.Date;

/**
 *  DefaultTableDateTimeNotEqualComparator
 *  -----------------------------------
 * A comparator that handles the "NOT EQUAL TO" criteria of a table search
 */
public class DefaultTableDateTimeNotEqualComparator extends AbstractTableDateTimeSearchComparator
{
//--------------------------------------------------------------------------------
// CONSTRUCTOR : DefaultTableDateTimeNotEqualComparator
//--------------------------------------------------------------------------------
    /**
     *  Contructs an object that handles the "NOT EQUAL TO" criteria of a date time search
     * @param criteria Defines the search criteria the comparator is created for. Passing a criteria allows to handle
     *                 several criterias in one comparator implementation. The passed criteria can be
     *                 interrogated for criteria specific properties
     * @param column The Table column to be compared
     * @param referenceValue	The value to compare against
     */
    public DefaultTableDateTimeNotEqualComparator(TableSearchCriteria criteria, int column, Date referenceValue)
    {
        super(criteria, column, referenceValue);
    }

//--------------------------------------------------------------------------------
// METHOD : valueMatches
//--------------------------------------------------------------------------------
    /**
     * Test whether the supplied value matches the specified criteria
     * @param value the date to test
     * @return true for success, false for failure.
     */
    public boolean valueMatches(Date value)
    {
        return( !valueEquals(value) );
    }
}

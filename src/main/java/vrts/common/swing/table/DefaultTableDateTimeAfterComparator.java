package vrts.common.swing.table;

import java.util.Date;

/**
 *  	DefaultTableDateTimeAfterComparator
 *      -----------------------------------
 *      A comparator that handles the "AFTER" criteria of a table search
 */
public class DefaultTableDateTimeAfterComparator extends AbstractTableDateTimeSearchComparator
{
//--------------------------------------------------------------------------------
// CONSTRUCTOR : DefaultTableDateTimeAfterComparator
//--------------------------------------------------------------------------------
/**
     *  Contructs an object.
     *
     * @param criteria Defines the search criteria the comparator is created for. Passing a criteria allows to handle
     *                 several criterias in one comparator implementation. The passed criteria can be
     *                 interrogated for criteria specific properties
     * @param column The Table column to be compared
     * @param referenceValue	The value to compare against
     */
    public DefaultTableDateTimeAfterComparator(TableSearchCriteria criteria, int column, Date referenceValue)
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
        return( valueAfter(value) );
    }
}

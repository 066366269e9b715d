package vrts.common.swing.table;

/**
 * A string comparator for comparison in table search
 */
public class DefaultTableStringEndsWithComparator extends AbstractTableStringSearchComparator {

    /**
     * Constructs a string comparator for table search given the search criteria, <var>column</var>.
     * It has the following properties:
     * <br/>
     * <UL>
     * <LI>Selected table column to be searched: <var>column</var></LI>
     * <LI>Target string to compare to: <var>targetString</var></LI>
     * </UL>
     *
     * @param criteria the table search criteria to be satisfied by the comparator
     * @param column the table column which the comparator searches
     * @param targetString the target string to be compared for comparison
     */
    public DefaultTableStringEndsWithComparator(TableSearchCriteria criteria, int column, String targetString, boolean matchCase) {
        super(criteria, column, targetString, matchCase);
    }

    /**
     * Compares the test text with the target and returns whether the test text matches.
     *
     * @param testText the test text to be compared
     * @return true if the test text matches the target string; otherwise false
     */
    public boolean textMatches(String testText) {
        return textEndsWith(testText);
    }
}

package vrts.common.swing.table;

import vrts.common.swing.JVTable;
import vrts.common.swing.LocalizedConstants;
import vrts.common.swing.SearchEditor;

/**
 * The default string not equals to criteria.
 */
public class DefaultTableStringNotEqualCriteria extends AbstractTableStringSearchCriteria {
    public static final String CRITERIA_ID = "STRING NOT EQUAL TO";

    /**
     * Constructs a string not equals criteria.
     *
     * @param editor the search editor for the criteria
     */

    public DefaultTableStringNotEqualCriteria(SearchEditor editor) {
        super(editor);
    }

    /**
     * Returns the name of the criteria. The criteria name is "STRING NOT EQUAL TO".
     *
     * @param table the table to search
     * @param column the table column to search
     * @return the name of the search criteria
     */
    public String getCriteriaIdentifier(JVTable table, int column) {
        return CRITERIA_ID;
    }

    /**
     * Returns the display name of the criteria.
     *
     * @param table the table to search
     * @param column the table column to search
     * @return the display name of the search criteria
     */
    public String getCriteriaName(JVTable table, int column) {
        /* this panel string is already translated */
        return LocalizedConstants.ST_not_equal_to;
    }

    /**
     * Returns the string comparator for the criteria.
     *
     * @param table the table to search in
     * @param column the column position to search in
     * @return the string comparator for searching in the specified table column
     */
    public TableSearchComparator getComparator(JVTable table, int column) {
        DefaultTableStringSearchEditor editor = (DefaultTableStringSearchEditor)getSearchEditor();
        return new DefaultTableStringNotEqualComparator(this, column, editor.getTextValue(), editor.isMatchCase());
    }
}

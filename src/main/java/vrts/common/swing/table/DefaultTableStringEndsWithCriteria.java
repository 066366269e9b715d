package vrts.common.swing.table;

import vrts.common.swing.JVTable;
import vrts.common.swing.LocalizedConstants;
import vrts.common.swing.SearchEditor;

/**
 * The default string ends with criteria.
 */
public class DefaultTableStringEndsWithCriteria extends AbstractTableStringSearchCriteria {
    public static final String CRITERIA_ID = "STRING ENDS WITH";

    /**
     * Constructs a string ends with criteria.
     *
     * @param editor the search editor for the criteria
     */
    public DefaultTableStringEndsWithCriteria(SearchEditor editor) {
        super(editor);
    }

    /**
     * Returns the name of the criteria. The criteria name is "STRING ENDS WITH".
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
        return LocalizedConstants.ST_ends_with;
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
        return new DefaultTableStringEndsWithComparator(this, column, editor.getTextValue(), editor.isMatchCase());
    }
}

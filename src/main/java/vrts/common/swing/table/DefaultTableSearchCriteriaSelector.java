package vrts.common.swing.table;

import vrts.common.swing.JVTable;
import vrts.common.swing.SearchEditor;

/**
 * The default searching criteria selector in a table.
 */
public class DefaultTableSearchCriteriaSelector implements TableSearchCriteriaSelector {
    private SearchEditor sharedEditor = new DefaultTableStringSearchEditor();
    private TableSearchCriteria[] criteria = {new DefaultTableStringEqualCriteria(sharedEditor), new DefaultTableStringNotEqualCriteria(sharedEditor), new DefaultTableStringContainsCriteria(sharedEditor), new DefaultTableStringStartsWithCriteria(sharedEditor), new DefaultTableStringEndsWithCriteria(sharedEditor), new DefaultTableStringRegExpCriteria(sharedEditor)};

    /**
     * The default table search criteria selector.
     *
     * @return the total number of criteria for searching in a table
     * @param table The table container for searching
     * @param column The column (in view column index) 
     *   to be searched in the table. This is the visible column number, not the 
     *   data model column number
     */
    public int getCriteriaCount(JVTable table, int column) {
        return criteria.length;
    }

    /**
     * Returns the criteria for comparison in the given table column.
     *
     * @return the search criteria for comparison in the given table column
     * @param critIndex The index of the criteria to be searched in the column
     * @param table The table container for searching
     * @param column The column (in view column index) 
     *   to be searched in the table. This is the visible column number, not the 
     *   data model column number
     */
    public TableSearchCriteria getCriteria(int critIndex, JVTable table, int column) {
        return criteria[critIndex];
    }
}

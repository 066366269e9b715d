package vrts.common.swing.table;

import vrts.common.swing.BasicSearchOptionChooser;
import vrts.common.swing.LocalizedConstants;

/**
 * A JPanel used to select options for doing a basic table
 * search (using contains, starts with, or exactly on string
 * columns only (TableBasicSearchOptionChooser)
 *
 */
class TableBasicSearchOptionChooser extends BasicSearchOptionChooser {

    /**
     * Constructs a panel for finding text in the table.
     */
    public TableBasicSearchOptionChooser() {
        super(LocalizedConstants.LBc_Find_text_in_table);

    }

    /**
     * initializeOptions()
     * @param tableOptions is the action options as a TableSearchOptions object
     */
    void initializeOptions(TableSearchOptions tableOptions) {
        TableSearchComparator tableSearchComparator = tableOptions.getComparator(0);
        if (tableSearchComparator instanceof AbstractTableStringSearchComparator) {
            AbstractTableStringSearchComparator stringSearchComparator
                = (AbstractTableStringSearchComparator)tableSearchComparator;
            setTextToMatch(stringSearchComparator.getTextToMatch());
            setSelectedMatchCase(stringSearchComparator.isMatchCase());
            setSelectedComparison(tableSearchComparator);
        }

    }

    /**
    * getComparator()
    * @return  the selected comparator using the options entered here
    */
    TableSearchComparator getComparator() {
        AbstractTableStringSearchComparator comparator = null;
        String textToMatch = getTextToMatch();
        boolean matchCase = isSelectedMatchCase();
        if (isSelectedStartsWith()) {
            comparator = new DefaultTableStringStartsWithComparator(null, -1, textToMatch, matchCase);
        }
        else if (isSelectedContains()) {
            comparator = new DefaultTableStringContainsComparator(null, -1, textToMatch, matchCase);
        }
        else if (isSelectedIsExactly()) {
            comparator = new DefaultTableStringEqualComparator(null, -1, textToMatch, matchCase);
        }

        return comparator;
    }

    private void setSelectedComparison(TableSearchComparator comparator) {
        if (comparator instanceof DefaultTableStringStartsWithComparator) {
            setSelectedStartsWith();
        }
        else if (comparator instanceof DefaultTableStringContainsComparator) {
            setSelectedContains();
        }
        else {
            setSelectedIsExactly();
        }
    }
}

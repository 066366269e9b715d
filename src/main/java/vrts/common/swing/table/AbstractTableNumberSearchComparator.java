package vrts.common.swing.table;

import java.text.DecimalFormat;

import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;

/**
 * A convenient abstract base class for implementing searches involving
 * numbers in table cells.  Subclasses are responsible for the relational
 * test used to compare numeric values, but otherwise this class handles
 * the complexities of manipulating the table cell values.  It currently
 * deals with numeric values that are instances of {@link java.lang.Number}.
 *
 */

public abstract class AbstractTableNumberSearchComparator implements TableSearchComparator {
  private TableSearchCriteria searchCriteria;
  private int columnModelIndex;
  private Number valueToMatch;


  /***
     * A help class to format the Number that we use as the string
     * representing the number in the "Find All" dialog.
     */
  private static final DecimalFormat format = new DecimalFormat();


  static {
    // Show things like 2 as just 2, not 2., and don't use any
    // grouping separator (like commas).
    format.setDecimalSeparatorAlwaysShown(false);
    format.setGroupingUsed(false);
  }


  /**
     * Create a table cell value search based on some sort of numeric
     * comparison.
     * @param searchCriteria The SearchCriteria that this comparator is being
     * used for.
     * @param columnModelIndex The index of the column in the table's
     * <em>column model</em> that will be tested by this search.
     * @param valueToMatch The numeric value to test cell data against.
     */
  public AbstractTableNumberSearchComparator(TableSearchCriteria searchCriteria, int columnModelIndex, Number valueToMatch) {
    this.searchCriteria = searchCriteria;
    this.columnModelIndex = columnModelIndex;
    this.valueToMatch = valueToMatch;
  }


  public int getColumnModelIndex() {
    return columnModelIndex;
  }


  public TableSearchCriteria getSearchCriteria() {
    return searchCriteria;
  }


  public String getValueDisplayText() {
    return format.format(valueToMatch);
  }


  public boolean cellMatches(JVTable jvtable, int row, int column) {
    TableModel tablemodel = jvtable.getDataModel();

    if (tablemodel != null) {
      Object cellValue = tablemodel.getValueAt(row, column);
      if ((cellValue instanceof Number) || (cellValue == null)) {
        return valueMatches((Number)cellValue);
      }
    }

    return false;
  }

  /**
     * Test whether a numeric value found in the table matches the criteria.
     */
  abstract public boolean valueMatches(final Number number);


  /**
     * A service method for use by subclasses for testing if a table
     * cell value equals the one for which we are searching.
     */
  public boolean valueEquals(final Number numberValue) {
    return compare(numberValue) == 0;
  }


  /**
     * A service method for use by subclasses for testing if a table
     * cell value is less than the one for which we are searching.
     */
  public boolean valueLessThan(final Number numberValue) {
    return compare(numberValue) == -1;
  }


  /**
     * A service method for use by subclasses for testing if a table
     * cell value is more than the one for which we are searching.
     */
  public boolean valueMoreThan(final Number numberValue) {
    return compare(numberValue) == 1;
  }


  /**
     * Perform value comparisons.
     * @return -1 if <code>numberValue</code> is less than
     * <code>valueToMatch</code>, +1 if <code>numberValue</code> is greater
     * than <code>valueToMatch</code>, otherwise 0.
     */
  private int compare(final Number numberValue) {
    // Handle null first off.
    if (numberValue == null) {
      return (valueToMatch == null) ? 0 : -1;
    }
    else if (valueToMatch == null) {
      return 1;
    }

    // If the cell value is a Float or Short, convert both
    // numbers to Float and compare directly.  Otherwise (Integer, Double, Long,
    // BigInteger, etc) do the compare in double precision.
    Class numberValueClass = numberValue.getClass();
    if ((numberValueClass == Float.class) || (numberValueClass == Short.class)) {
      return compareFloats(numberValue.floatValue());
    }
    else {
      return compareDoubles(numberValue.doubleValue());
    }
  }


  private int compareDoubles(final double d) {
    final double valueToMatchDouble = valueToMatch.doubleValue();
    if (d < valueToMatchDouble) {
      return -1;
    }
    else if (d > valueToMatchDouble) {
      return 1;
    }
    return 0;
  }


  private int compareFloats(final float f) {
    final float valueToMatchFloat = valueToMatch.floatValue();
    if (f < valueToMatchFloat) {
      return -1;
    }
    else if (f > valueToMatchFloat) {
      return 1;
    }
    return 0;
  }

  public Number getValueToMatch() {
    return valueToMatch;
  }

}

package vrts.common.swing.table;

import java.util.Date;

import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.common.utilities.ResourceTranslator;

/**
 * A convenient abstract base class for implementing searches involving
 * date/times in table cells.  Subclasses are responsible for the relational
 * test used to compare values, but otherwise this class handles the
 * complexities of manipulating the table cell values.  It currently deals
 * with values that are instances of {@link java.util.Date}.
 *
 */

public abstract class AbstractTableDateTimeSearchComparator implements TableSearchComparator {
  private TableSearchCriteria searchCriteria;
  private int columnModelIndex;
  private Date valueToMatch;


  /**
     * Create a table cell value search based on some sort of date/time
     * comparison.
     * @param searchCriteria The search that this comparator is being
     * used for.
     * @param columnModelIndex The index of the column in the table's
     * <em>column model</em> that will be tested by this search.
     * @param valueToMatch The date/time value to test cell data against.
     */
  public AbstractTableDateTimeSearchComparator(TableSearchCriteria searchCriteria, int columnModelIndex, Date valueToMatch) {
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
    return ResourceTranslator.formatDateTime(valueToMatch);
  }


  public boolean cellMatches(JVTable jvtable, int row, int column) {
    TableModel tablemodel = jvtable.getDataModel();

    if (tablemodel != null) {
      Object cellValue = tablemodel.getValueAt(row, column);
      if ((cellValue instanceof Date) || (cellValue == null)) {
        return valueMatches((Date)cellValue);
      }
    }
    return false;
  }

  /**
     * Test whether a value found in the table matches the criteria.
     */
  abstract public boolean valueMatches(Date date);


  /**
     * A service method for use by subclasses for testing if a table
     * cell value equals the one for which we are searching.
     */
  public boolean valueEquals(Date dateValue) {
    return compare(dateValue) == 0;
  }


  /**
     * A service method for use by subclasses for testing if a table
     * cell value is earlier than the one for which we are searching.
     */
  public boolean valueBefore(Date dateValue) {
    return compare(dateValue) == -1;
  }


  /**
     * A service method for use by subclasses for testing if a table
     * cell value is later than the one for which we are searching.
     */
  public boolean valueAfter(Date dateValue) {
    return compare(dateValue) == 1;
  }


  /**
     * Perform value comparisons, to the second.
     * @return -1 if <code>dateValue</code> is less than
     * <code>valueToMatch</code>, +1 if <code>dateValue</code> is greater
     * than <code>valueToMatch</code>, otherwise 0.
     */
  private int compare(Date dateValue) {
    if (dateValue == null) {
      // Null is "less than" all non-null values
      return (valueToMatch == null) ? 0 : -1;
    }
    else if (valueToMatch == null) {
      // dateValue is never less than null
      return 1;
    }

    long millisLHS = dateValue.getTime() / 1000;
    long millisRHS = valueToMatch.getTime() / 1000;

    if (millisLHS < millisRHS) {
      return -1;
    }
    else if (millisLHS > millisRHS) {
      return 1;
    }
    return 0;
  }

  public Date getValueToMatch() {
    return valueToMatch;
  }

}

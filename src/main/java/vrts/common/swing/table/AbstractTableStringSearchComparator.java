package vrts.common.swing.table;

import java.awt.Component;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.LocalizedConstants;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Util;

/**
 * A convenient abstract base class for implementing searches involving
 * strings in table cells.  Subclasses are responsible for the relational
 * test used to compare String values, but otherwise this class handles
 * the complexities of manipulating the table cell values.  It deals with
 * cell values that are instances of {@link java.lang.String} and
 * {@link CollatableString} directly.  For other objects it will try the
 * "toString()" method, unless there is a special renderer for the table cell,
 * in which case that renderer will be used to get the text.
 *
 */

public abstract class AbstractTableStringSearchComparator implements TableSearchComparator {
  private TableSearchCriteria searchCriteria;
  private int columnModelIndex;
  private String thisText; // Need the original String when displaying info
  private String textToCompare; // Possibly modified (toUpperCase) version of thisText

  private boolean matchCase;
  private Pattern pattern;


  /**
     * Create a table cell value search based on some sort of String
     * comparison.
     * @param parent The SearchCriteria that this comparator is being
     * used for.
     * @param columnModelIndex The index of the column in the table's
     * <em>column model</em> that will be tested by this search.
     * @param text The string to test cell data against.
     * @param matchCase Whether the comparison will be case sensitive.
     */
  public AbstractTableStringSearchComparator(TableSearchCriteria parent, int columnModelIndex, String text, boolean matchCase) {
    this.searchCriteria = parent;
    this.columnModelIndex = columnModelIndex;
    this.matchCase = matchCase;
    this.thisText = text;

    if (!matchCase) {
      // Case insensitive comparator always from uppercase to uppercase
      textToCompare = thisText.toUpperCase();
    }
    else {
      textToCompare = thisText;
    }
  }


  public int getColumnModelIndex() {
    return columnModelIndex;
  }


  public TableSearchCriteria getSearchCriteria() {
    return searchCriteria;
  }


  public String getValueDisplayText() {
    if (matchCase) {
      return Util.format(LocalizedConstants.FMT__Match_Case_, thisText);
    }
    return thisText;
  }


  public boolean cellMatches(JVTable jvtable, int row, int column) {
    TableModel tablemodel = jvtable.getDataModel();

    if (tablemodel != null) {
      String tableValueAsString = null;
      Object cellValue = tablemodel.getValueAt(row, column);
      if (cellValue != null) {
        if (cellValue instanceof CollatableString) {
          tableValueAsString = cellValue.toString();
        }
        else if (cellValue instanceof String) {
          tableValueAsString = (String)cellValue;
        }
        else {
          TableCellRenderer renderer = jvtable.getCellRendererForDataModel(column);
          if (renderer instanceof TableCellTextProvider) {
            TableCellTextProvider provider = (TableCellTextProvider)renderer;
            tableValueAsString = provider.getTableCellTextForDataModel(jvtable, cellValue, row, column);
          }
          else {
            // Get the value that the renderer would display
            int viewColumn = jvtable.convertColumnIndexToView(column);

            if (viewColumn >= 0) {
              Component cell = renderer.getTableCellRendererComponent(jvtable, cellValue, false, false, row, viewColumn);

              if (cell instanceof JLabel) {
                JLabel label = (JLabel)cell;
                tableValueAsString = label.getText();
              }
              else {
                tableValueAsString = cellValue.toString();
              }
            }
            else {
              tableValueAsString = cellValue.toString();
            }
          }
        }
      }
      return textMatches(tableValueAsString);
    }

    return false;
  }

  /**
     * Test whether a String value found in the table matches the criteria.
     */
  abstract public boolean textMatches(final String textInTable);


  /**
     * A service method for use by subclasses for testing if a table
     * cell value equals the one for which we are searching.
     */
  public boolean textEquals(final String textInTable) {
    if (textInTable != null) {
      String text = changeCase(textInTable);
      return textToCompare.equals(text);
    }
    else {
      return ((textToCompare == null) || (textToCompare.trim().length() == 0));
    }
  }


  /**
     * A service method for use by subclasses for testing if a table
     * cell value contains the one for which we are searching.
     */
  public boolean textContains(final String textInTable) {
    if (textInTable != null) {
      String text = changeCase(textInTable);
      return text.indexOf(textToCompare) >= 0;
    }
    else {
      return ((textToCompare == null) || (textToCompare.trim().length() == 0));
    }
  }


  /**
     * A service method for use by subclasses for testing if a table
     * cell value starts with the String for which we are searching.
     */
  public boolean textStartsWith(final String textInTable) {
    if (textInTable != null) {
      String text = changeCase(textInTable);
      return text.startsWith(textToCompare);
    }
    else {
      return ((textToCompare == null) || (textToCompare.trim().length() == 0));
    }
  }


  /**
     * A service method for use by subclasses for testing if a table
     * cell value ends with the String for which we are searching.
     */
  public boolean textEndsWith(final String textInTable) {
    if (textInTable != null) {
      String text = changeCase(textInTable);
      return text.endsWith(textToCompare);
    }
    else {
      return ((textToCompare == null) || (textToCompare.trim().length() == 0));
    }
  }


  public void compilePattern() {
    pattern = Pattern.compile(thisText, matchCase ? 0 : Pattern.CASE_INSENSITIVE);
  }


  /**
     * A service method for use by subclasses for testing if a table
     * cell value matches a regexp pattern.
     */
  public boolean textRegExp(final String textInTable) {
    if (textInTable != null) {
      String text = changeCase(textInTable);
      Matcher m = pattern.matcher(text);
      return m.find();
    }
    else {
      return ((textToCompare == null) || (textToCompare.trim().length() == 0));
    }
  }


  public String getTextToMatch() {
    return thisText;
  }

  public boolean isMatchCase() {
    return matchCase;
  }

  private String changeCase(String text) {
    String returnString = text.trim();
    if (!matchCase) {
      returnString = returnString.toUpperCase();
    }
    return returnString;
  }

}

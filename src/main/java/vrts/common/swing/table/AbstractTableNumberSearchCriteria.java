package vrts.common.swing.table;

import vrts.common.swing.JVTable;
import vrts.common.swing.SearchEditor;

/**
 * A convenient abstract base class for implementing search criteria that
 * use some sort of numeric comparison as part of their determination
 * of whether a cell's contents match the given criteria.
 *
 */

public abstract class AbstractTableNumberSearchCriteria implements TableSearchCriteria {
  private SearchEditor searchEditor;


  /**
     * Create a table search criterion for some sort of numeric
     * comparison.
     * @param editor The editor to be used for data entry to construct
     * a search based on this criterion.  If null, an appropriate
     * {@link DefaultTableNumberSearchEditor} will be used.
     */
  public AbstractTableNumberSearchCriteria(SearchEditor editor) {
    searchEditor = editor;
  }


  public SearchEditor getSearchEditor(JVTable table, int columnIndex) {
    if (searchEditor == null) {
      searchEditor = new DefaultTableNumberSearchEditor();
    }
    return searchEditor;
  }

  /**
     * Package scope access for subclasses that need to "find" the
     * editor used for this criteria.
     */
  SearchEditor getSearchEditor() {
    return searchEditor;
  }
}

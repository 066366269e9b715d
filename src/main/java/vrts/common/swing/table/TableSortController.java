package vrts.common.swing.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import vrts.common.swing.AbstractBoundPropertiesObject;
import vrts.common.swing.JVTable;

/**
 * This is the controller that holds the state of
 * sorting and responds to UI changes.
 */
public class TableSortController extends AbstractBoundPropertiesObject
  implements TableSortProvider, TablePreferencesConstants {

  public static final String SORTABLE_PROPERTY = "sortable";
  public static final String SORTED_COLUMN_PROPERTY = "sortedColumn";
  public static final String PAUSED_STATE_PROPERTY = "pausedState";

  public static final int COLUMN_UNSORTED = 0;
  public static final int COLUMN_SORTED_ASCENDING = 1;
  public static final int COLUMN_SORTED_DESCENDING = 2;

  /** The table to be sorted. */
  private JVTable table;
  
  /** True if the table is sortable. */
  private boolean sortable = false;

  /** True if sorting is paused. */
  private boolean paused = false;

  /** Listens for clicks on the table header. */
  private SortListener sortListener = null;

  /** List of sort change listeners. */
  private EventListenerList listenerList;

  /** The columns that are in the order of sort precedence. */
  private ColumnInfoStack stack;
  private Vector sortingColumns = new Vector(MAX_SORTED_COLUMNS);
  private Vector sortingOrders = new Vector(MAX_SORTED_COLUMNS);

  private TableModel currentDataModel;

  /**
   * Constructor. Creates a sort controller for the given table.
   *
   * @param table the table to sort
   */
  public TableSortController(JVTable table) {
    this.table = table;
    this.stack = createColumnInfoStack();
    loadPreferences();
  }

  public JTable getTable() {
    return table;
  }

  public boolean isSortable() {
    return sortable;
  }

  public int getMaximumSortCriteria() {
    return MAX_SORTED_COLUMNS;
  }

  public int getColumnCount() {
    return table.getColumnModel().getColumnCount();
  }

  public String getColumnName(int viewColumnIndex) {
    TableColumn column =
      table.getColumnModel().getColumn(viewColumnIndex);
    Object columnValue = column.getHeaderValue();
    return columnValue != null ? columnValue.toString() : "";
  }

  public int getSortCriteriaCount() {
    return sortingColumns.size();
  }

  public int getSortCriteriaColumnAt(int criteriaIndex) {
    int modelColumnIndex =
      ((Integer)sortingColumns.elementAt(criteriaIndex)).intValue();
    return table.convertColumnIndexToView(modelColumnIndex);
  }

  public boolean isSortCriteriaAscendingAt(int criteriaIndex) {
    return ((Boolean)sortingOrders.elementAt(criteriaIndex)).booleanValue();
  }

  public void clearSortCriteria() {
    unsort();
  }

  public void setSortCriteria(int[] viewColumnIndexes, boolean[] isAscending) {
    setSortedColumns(viewColumnIndexes, isAscending);
  }

  /**
   * Returns whether or not the table should be sorted.
   */
  public boolean shouldSort() {
    return (sortable && sortingColumns.size() > 0 && !paused);
  }

  /**
   * Makes whether or not the table is sortable.
   */
  public void setSortable(boolean sortable) {
    boolean oldValue = this.sortable;
    this.sortable = sortable;
    if (oldValue != this.sortable) {
      if (!this.sortable) {
        removeTableHeaderMouseListener();
      }
      else {
        addTableHeaderMouseListener();
      }
    }
    fireChangeEvents(SORTABLE_PROPERTY,
                     new Boolean(oldValue),
                     new Boolean(this.sortable));
  }

  /**
   * Temporarily pauses the sort (if there is one in place).
   * The ascending/descending state is saved until the sort is resumed.
   */
  public void pauseSort() {
    boolean oldStatePaused = this.paused;
    this.paused = true;
    fireChangeEvents(PAUSED_STATE_PROPERTY,
                     new Boolean(oldStatePaused),
                     new Boolean(this.paused));
  }

  /**
   * Resumes sort (if there is a sort in place).
   */
  public void resumeSort() {
    boolean oldStatePaused = paused;
    paused = false;
    fireChangeEvents(PAUSED_STATE_PROPERTY,
                     new Boolean(oldStatePaused),
                     new Boolean(this.paused));
  }

  /**
   * Check if sort is paused.
   */
  public boolean isPaused() {
    return paused;
  }

  /**
   * Returns the columns that are in the order of sort precedence.
   * The columns are stored as Integer objects representing model index.
   */
  public Vector getSortingColumns() {
    return sortingColumns;
  }

  /**
   * Returns the order in which those columns are to be sorted.
   * Items in this vector are Boolean.TRUE if ascending.
   */
  public Vector getSortingOrders() {
    return sortingOrders;
  }

  public int getColumnSortState(int modelColumnIndex) {
    int state = COLUMN_UNSORTED;
    Iterator iter = stack.keySet().iterator();
    while (iter.hasNext()) {
      TableColumn column = (TableColumn)iter.next();
      if (column.getModelIndex() == modelColumnIndex) {
        state = ((Boolean)stack.get(column)).booleanValue() ?
          COLUMN_SORTED_ASCENDING :
          COLUMN_SORTED_DESCENDING;
        break;
      }
    }
    return state;
  }

  /**
   * Adds the mouse listener that detects user clicks on the column headers.
   */
  private void addTableHeaderMouseListener() {
    table.setColumnSelectionAllowed(false);

    JTableHeader tableHeader = table.getTableHeader();
    sortListener = new SortListener();
    tableHeader.addMouseListener(sortListener);
  }

  /**
   * Removes the mouse listener the detects users clicks on the column headers.
   */
  private void removeTableHeaderMouseListener() {
    if (sortListener != null) {
      table.getTableHeader().removeMouseListener(sortListener);
      sortListener = null;
    }
  }
  
  /**
   * Listens for an appropriate mouse click on the table header,
   * use as an indication to sort it on that column.
   */
  private class SortListener extends MouseAdapter {
    public void mouseClicked(MouseEvent evt) {
      if (SwingUtilities.isLeftMouseButton(evt) &&
          evt.getClickCount() == 1) {
        TableColumnModel columnModel = table.getColumnModel();
        int viewColumn = columnModel.getColumnIndexAtX(evt.getX());
        if (viewColumn >= 0) {
          setSortedColumn(columnModel.getColumn(viewColumn));
        }
      }
    }
  }

  /**
   * Turns off sorting.
   */
  private void unsort() {
    stack.clear();
    updateSortInfo();
    fireChangeEvents(SORTED_COLUMN_PROPERTY, null, null);
  }

  /**
   * Sorts the specified column(s).
   * @param viewColumnIndexes the indexes of the columns relative to the view
   */
  private void setSortedColumns(int[] viewColumnIndexes,
                                boolean[] isAscending) {
    stack.clear();
    int length = viewColumnIndexes.length;
    TableColumnModel columnModel = table.getColumnModel();
    for (int i = 0; i < length; i++) {
      TableColumn column = columnModel.getColumn(viewColumnIndexes[i]);
      boolean ascending = isAscending[i];
      stack.put(column, (ascending ? Boolean.TRUE : Boolean.FALSE));
    }
    updateSortInfo();
    fireChangeEvents(SORTED_COLUMN_PROPERTY, null, null);
  }

  /**
   * Make the passed column be the single controlling sort column.
   * Any remaining columns in the stack, which indicate minor sort criteria
   * are removed from the stack. If the passed column is already controlling
   * the sort order then its sort order is inverted otherwise its sort
   * order is initialized to ascending.
   *
   * @param viewColumn the column to use
   */
  private void setSortedColumn(TableColumn viewColumn) {
    Boolean existingSortOrder = (Boolean)stack.get(viewColumn);
    Boolean newSortOrder;
    if (existingSortOrder != null) {
      newSortOrder = new Boolean(!existingSortOrder.booleanValue());
    }
    else {
      newSortOrder = Boolean.TRUE;
    }
    stack.clear();
    stack.put(viewColumn, newSortOrder);
    updateSortInfo();
    fireChangeEvents(SORTED_COLUMN_PROPERTY, null, null);
  }

  private void updateSortInfo() {
    sortingColumns.removeAllElements();
    sortingOrders.removeAllElements();
    Iterator iter = stack.keySet().iterator();
    while (iter.hasNext()) {
      TableColumn column = (TableColumn)iter.next();
      sortingColumns.addElement(new Integer(column.getModelIndex()));
      sortingOrders.addElement(stack.get(column));
    }
    savePreferences();
  }

  /**
   * This should be called when the table model (or the columns) of this
   * sorter's table changes, so that the sort criteria can be evaluated
   * and (potentially) reapplied.
   */
  private void reevaluateSortCriteria() {
    if (stack != null && stack.size() > 0) {
      TableColumnModel columnModel = table.getColumnModel();
      ColumnInfoStack newStack = createColumnInfoStack();
      Iterator iter = stack.keySet().iterator();
      while (iter.hasNext()) {
        TableColumn column = (TableColumn)iter.next();
        Boolean sortDirection = (Boolean)stack.get(column);
        iter.remove();
        int heldModelIndex = column.getModelIndex();
        int heldViewIndex = table.convertColumnIndexToView(heldModelIndex);
        if (heldViewIndex >= 0) {
          column = columnModel.getColumn(heldViewIndex);
          newStack.put(column, sortDirection);
        }
      }
      stack = newStack;
      updateSortInfo();
      fireChangeEvents(SORTED_COLUMN_PROPERTY, null, null);
    }
  }

  public void addChangeListener(ChangeListener listener) {
    if (listenerList == null) {
      listenerList = new EventListenerList();
    }
    listenerList.add(ChangeListener.class, listener);
  }

  public void removeChangeListener(ChangeListener listener) {
    if (listenerList != null) {
      listenerList.remove(ChangeListener.class, listener);
    }
  }

  /**
   * Saves the following on the preferences object for the model data:
   * - the list of indexes of the columns being sorted
   *   in model (not view) space separated by a space.
   * - the sort order (true = ascending) separated by a space.
   */
  private void savePreferences() {

    // The data preferences is not necessarily the data in the table, it
    // may simply be used to collate information.
    Preferences dataPrefs = table.getTableModelPreferences();
    if (dataPrefs != null) {
      dataPrefs.put("sortColumnModelIndexes", formatSortColumnPreferences());
      dataPrefs.put("sortOrders", formatSortOrderPreferences());
    }
  }

  /**
   * Loads the sort criteria from the model Preferences object and applies
   * them. Returns false if the table has no model preferences.
   */
  private boolean loadPreferences() {
    // The data preferences is not necessarily the data in the table, it
    // may simply be used to collate information.
    Preferences dataPrefs = table.getTableModelPreferences();

    if (dataPrefs != null) {
      int[] columns = getSortViewColumnPreferences(dataPrefs);
      boolean[] sortOrders = getSortOrderPreferences(dataPrefs);
      if (columns.length != sortOrders.length) {
        System.out.println("TableSortController.loadPreferences(): Mismatch in saved sort preferences. Will default to unsorted. This is most likely due to not exiting the application cleanly on a previous invocation.");
        columns = new int[0];
        sortOrders = new boolean[0];
      }
      setSortCriteria(columns, sortOrders);
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Returns the column indexes being sorted on, separated by a space.
   *
   * @return String
   */
  private String formatSortColumnPreferences() {
    String result = "";
    if (sortingColumns != null) {
      for (int i = 0; i < sortingColumns.size(); i++) {
        int col = ((Integer)sortingColumns.get(i)).intValue();
        result += col + " ";
      }
    }
    return result;
  }

  /**
   * Returns the sort order of each column being sorted on,
   * separated by a space.
   *
   * @return String
   */
  private String formatSortOrderPreferences() {
    String result = "";
    if (sortingOrders != null) {
      for (int i = 0; i < sortingOrders.size(); i++) {
        Boolean order = (Boolean)sortingOrders.get(i);
        result += order.toString() + " ";
      }
    }
    return result;
  }

  /**
   * Gets the columns being sorted at last save.
   *
   * @return int[]
   */
  private int[] getSortViewColumnPreferences(Preferences dataPrefs) {
    int[] modelColumnIndexes = null;
    String data = dataPrefs.get("sortColumnModelIndexes", "");

    StringTokenizer tokens = new StringTokenizer(data);
    int[] intValues = new int[MAX_SORTED_COLUMNS];
    int i = 0;
    while (tokens.hasMoreTokens() && i < intValues.length) {
      int modelCol = Integer.parseInt(tokens.nextToken());
      int viewCol = table.convertColumnIndexToView(modelCol);
      if (viewCol >= 0) {
        intValues[i++] = viewCol;
      }
      else {
        System.out.println("TableSortController.getSortViewColumnPreferences(): Mismatch in saved view column preferences. Will default to unsorted. This is most likely due to not exiting the application cleanly on a previous invocation.");
        return new int[0];
      }
    }
    modelColumnIndexes = new int[i];
    if (modelColumnIndexes.length > 0) {
      System.arraycopy(intValues, 0,
                       modelColumnIndexes, 0, modelColumnIndexes.length);
    }
    return modelColumnIndexes;
  }

  /**
   * Gets the sort order of each column being
   * sorted at last save. True = ascending.
   *
   * @return boolean[]
   */
  private boolean[] getSortOrderPreferences(Preferences dataPrefs) {
    boolean[] sortOrders = null;
    String data = dataPrefs.get("sortOrders", "");

    StringTokenizer tokens = new StringTokenizer(data);
    boolean[] booleanValues = new boolean[MAX_SORTED_COLUMNS];
    int i = 0;
    while (tokens.hasMoreTokens() && i < booleanValues.length) {
      boolean order = Boolean.valueOf(tokens.nextToken()).booleanValue();
      booleanValues[i++] = order;
    }
    sortOrders = new boolean[i];
    if (sortOrders.length > 0) {
      System.arraycopy(booleanValues, 0, sortOrders, 0, sortOrders.length);
    }
    return sortOrders;
  }

  /**
   * Emits a change event to all listeners.
   * @param propertyName the property that was changed
   * @param oldValue the old property value
   * @param newValue the new property value
   */
  private void fireChangeEvents(String propertyName,
                                Object oldValue,
                                Object newValue) {
    // Notify property change listeners
    firePropertyChange(propertyName, oldValue, newValue);

    // Notify sort change events
    if (this.listenerList != null) {
      ChangeEvent evt = null;
      Object[] listeners = listenerList.getListenerList();
      for (int i = listeners.length-2; i>=0; i-=2) {
        if (listeners[i] == ChangeListener.class) {
          if (evt == null) {
            evt = new ChangeEvent(this);
          }
          ((ChangeListener) listeners[i+1]).stateChanged(evt);
        }
      }
    }
  }

  private ColumnInfoStack createColumnInfoStack() {
    return new ColumnInfoStack(MAX_SORTED_COLUMNS);
  }

  private class ColumnInfoStack extends LinkedHashMap {

    public ColumnInfoStack(int size) {
      super(size);
    }
  } // end class ColumnInfoStack

  /**
   * This method should be called when the table's structure changes (the
   * number of columns change, or the table model's object changes).
   */
  void tableStructureChanged() {
    // If the table model was replaced we need to reload the preferences.
    TableModel newDataModel = table.getDataModel();
    if(newDataModel != currentDataModel) {
      currentDataModel = newDataModel;

      // If the preferences are unable to be loaded, then we have a reason to
      // erase the sorting state (only if the table is sorted).
      if (!loadPreferences() &&
          (sortingColumns != null && sortingColumns.size() > 0)) {
        unsort();
      }
    }
    else {
      reevaluateSortCriteria();
    }
  }

}

package vrts.common.swing.table;

import javax.swing.JTable;
import javax.swing.event.ChangeListener;

/**
 * This is the interface table sorters use to provide sort definition
 * data to the sort option dialog. This provides a loose coupling between
 * the option chooser dialog and the table that is being sorted.
 */
public interface TableSortProvider {

  public static final int MAX_SORTED_COLUMNS = 4;


  public JTable getTable();

  public boolean isSortable();
  
  public int getMaximumSortCriteria();

  public int getColumnCount();

  public String getColumnName(int viewColumnIndex);

  public int getSortCriteriaCount();

  public int getSortCriteriaColumnAt(int criteriaIndex);

  public boolean isSortCriteriaAscendingAt(int criteriaIndex);

  public void clearSortCriteria();

  public void setSortCriteria(int[] viewColumnIndexes, boolean[] isAscending);

  public void addChangeListener(ChangeListener listener);

  public void removeChangeListener(ChangeListener listener);

}

package vrts.common.swing.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;
import vrts.common.utilities.ComparableRowObject;
import vrts.common.utilities.ComparableTableRowObject;
import vrts.common.utilities.SizeInUnits;

/**
 * TableSorter - a table model that handles sorting.
 */
public class TableSorter extends TableMap implements JVTable.VTableFilter
{
	private TableSortController controller;
	private PropertyChangeListener controllerListener;

	int	indexes[];
	// maps model row numbers to view row numbers
	int	modelToViewIndexes[];

	// used for sorting multiple columns
	Vector sortingColumns;
	Vector sortingOrders;
	
	boolean sorted = false;
	int compares;

	// for SortController
	private static final int SORTABLE_STATE_CHANGED = 0;
	private static final int PAUSED_STATE_CHANGED = 1;
	private static final int SORT_COLUMN_CHANGED = 2;
	private static final int TABLE_MODEL_CHANGED = 3;

	public TableSorter() {
		indexes = new int[0]; // for consistency
	}

	public TableSorter(TableModel model) 
	{
		this();
		setModel(model);
	}

	public void setModel(TableModel model) 
	{
		super.setModel(model);
		reallocateIndexes();
	}

	public void setController(TableSortController controller) 
	{
		// don't listen to old controller
		if (this.controller != null && controllerListener != null)
			this.controller.removePropertyChangeListener(controllerListener);

		this.controller = controller;

		controllerListener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                processControllerPropertyChange (evt);
            }
        };
	    controller.addPropertyChangeListener (controllerListener);
	}

	 private void processControllerPropertyChange(PropertyChangeEvent ev)
	{
		String propertyName = ev.getPropertyName();

		if (propertyName.equals("sortedColumn"))
		{
			processSortStateChange(SORT_COLUMN_CHANGED);
		}
		else if (propertyName.equals("sortable"))
		{
			processSortStateChange(SORTABLE_STATE_CHANGED);
		}
		else if (propertyName.equals("pausedState"))
		{
			processSortStateChange(PAUSED_STATE_CHANGED);
		}
	}

	private void processSortStateChange(int propertyUsed)
	{
		if (controller.shouldSort())
		{
			getSortSelections();
			sortByColumn (true, this, propertyUsed);
		}
		else if (sorted)
		{
			unsort(propertyUsed);
		}
	}

	private void getSortSelections() {
		sortingColumns = controller.getSortingColumns();
		sortingOrders = controller.getSortingOrders();
	}

	private void unsort(int propertyUsed)
	{
		if (sorted)
		{
			// Save currently selected rows so we can restore selection.
			HashMap hash = null;
			if(! controller.isPaused())
				hash = getCurrentSelection();

			reallocateIndexes();
			fireTableRowsUpdated (0, getRowCount() - 1);
			sorted = false;

			// Restore current selection.
			restoreSelection(hash);
			
			if(propertyUsed == SORT_COLUMN_CHANGED)
				scrollTableSelectionToVisible();
		}
	}

	/**
	 * Compares numeric elements; defaults to using string compare.
	 */
	public int compareRowsByColumn(int row1, int row2, int column) {
		Class type = model.getColumnClass(column);
		TableModel data = model;

		// Check for nulls

		Object o1 = data.getValueAt(row1, column);
		Object o2 = data.getValueAt(row2, column);

		// If both values are null, return 0

		if ((o1 == null) && (o2 == null))
			return 0;
		else if (o1 == null) // Define null less than everything.
			return -1;
		else if (o2 == null)
			return 1;

		// Implement sort for JVTable model objects

		if ((o1 instanceof Comparable) && (o2 instanceof Comparable)) 
		{

			// Protect String from comparison to Integer
			if (o1 instanceof String && o2 instanceof Integer) {
				return -1;
			}
			if (o1 instanceof Integer && o2 instanceof String) {
				return 1;
			}
			
			// Protect String from comparison to SizeInUnits
			if (o1 instanceof String && o2 instanceof SizeInUnits) {
				return 1;
			}
			
			return ((Comparable)o1).compareTo(o2);
		} 
		else if ((o1 instanceof ComparableRowObject) && 
				(o2 instanceof ComparableRowObject))
		{
			ComparableRowObject cro1 = (ComparableRowObject) o1;
			ComparableRowObject cro2 = (ComparableRowObject) o2;
			return cro1.compareTo (cro2, column);
		}
		else if ((o1 instanceof ComparableTableRowObject) && 
				(o2 instanceof ComparableTableRowObject))
		{
			ComparableTableRowObject cro1 = (ComparableTableRowObject) o1;
			ComparableTableRowObject cro2 = (ComparableTableRowObject) o2;
			return cro1.compareTo (controller.getTable(), cro2, column);
		}

		if (type.getSuperclass() == java.lang.Number.class) 
		{
			double n1 = ((Number)o1).doubleValue();
			double n2 = ((Number)o2).doubleValue();
			if (n1 < n2) {
				return -1;
			} else if (n1 > n2) {
				return 1;
			} else {
				return 0;
			}
		} 
		else if (type == java.util.Date.class) 
		{
			long n1 = ((Date)o1).getTime();
			long n2 = ((Date)o2).getTime();
			if (n1 < n2) {
				return -1;
			} else if (n1 > n2) {
				return 1;
			} else {
				return 0;
			}
		} 
		else if (type == String.class) 
		{
			int n = ((String)o1).compareTo((String)o2);
			if (n < 0) {
				return -1;
			} else if (n > 0) {
				return 1;
			} else {
				return 0;
			}
		} 
		else if (type == Boolean.class)
		{
			boolean bool1 = ((Boolean)o1).booleanValue();
			boolean bool2 = ((Boolean)o2).booleanValue();
			if (bool1 == bool2) {
				return 0;
			} else if (bool1) {	// Define false < true
				return 1;
			} else {
				return -1;
			}
		} 
		else 
		{
			String s1 = o1.toString();
			String s2 = o2.toString();
			int n = s1.compareTo(s2);
			if (n < 0) {
				return -1;
			} else if (n > 0) {
				return 1;
			} else {
				 return 0;
			}
		}
	}

	public int compare(int row1, int row2) {
		compares++;

			for (int level = 0; level < sortingColumns.size(); level++) {
				int column = ((Integer)sortingColumns.elementAt(level)).intValue();
				int result = compareRowsByColumn(row1, row2, column);
				if (result != 0) {
					boolean ascending = ((Boolean)sortingOrders.elementAt(level)).booleanValue();
					return ascending ? result : -result;
				}
			}
		
		return 0;
	}

	public void reallocateIndexes() 
	{
		int rowCount = model.getRowCount();

		// Set up a new array of indexes with the right number of elements
		// for the new data model.
		indexes = new int[rowCount];
		modelToViewIndexes = new int[rowCount];

		// Initialise with the identity mapping.
		for (int row = 0; row < rowCount; row++) {
			indexes[row] = row;
			modelToViewIndexes[row] = row;
		}
	}

	public void tableChanged(TableModelEvent e) 
	{
		boolean reallocate = false;

		// if the model changes, remap
		Object source = e.getSource();
		if (e == null || e.getFirstRow() == TableModelEvent.HEADER_ROW)
		{
			reallocate = true;
		}

		if (source != this)
		{
			reallocateIndexes();
			if (reallocate==false)
				sortByColumn(false, source, TABLE_MODEL_CHANGED);
		}

		super.tableChanged(e);
		
		// structure changes are reported to the controller
		if (reallocate == true && controller != null)
			controller.tableStructureChanged();
	}

	public void checkModel() 
	{
		if (indexes.length != model.getRowCount())
		{
			System.err.println("Sorter not informed of a change in model.");
		}
	}

	public void sort(Object sender)
	{
		checkModel();

		compares = 0;
		int oldIndexes [] = (int [])indexes.clone();
		int oldModelToViewIndexes [] = (int [])modelToViewIndexes.clone();
		shuttlesort(oldIndexes, indexes, oldModelToViewIndexes, modelToViewIndexes, 0, indexes.length);
		sorted = true;
	}

	/*
	 * A stable merge sort that shuttles the values between the two
	 * arrays, keeping the model to view mapping up to date.
	 */
	public void shuttlesort(int from[], int to[], int oldM[], int newM[], int low, int high) {
		if (high - low < 2) {
			return;
		}
		int middle = (low + high)/2;
		shuttlesort(to, from, newM, oldM, low, middle);
		shuttlesort(to, from, newM, oldM, middle, high);

		int p = low;
		int q = middle;

		/* This is an optional short-cut; at each recursive call,
		 * check to see if the elements in this subset are already
		 * ordered.  If so, no further comparisons are needed; the
		 * sub-array can just be copied.  The array must be copied rather
		 * than assigned otherwise sister calls in the recursion might
		 * get out of sinc.  When the number of elements is three
		 * they are partitioned so that the first set, [low, mid), has
		 * one element and and the second, [mid, high), has two. We skip
		 * the optimisation when the number of elements is three or less as
		 * the first compare in the normal merge will produce the above
		 * ordering in any case.
		 */
		if (high - low >= 4 && compare(from[middle-1], from[middle]) <= 0) 
		{
			for( int i = low; i < high; i++) 
			{
				to[i] = from[i];
				newM[i] = oldM[i];
			}
			return;
		}

		// A normal merge. 

		for(int i = low; i < high; i++) {
			if (q >= high || (p < middle && compare(from[p], from[q]) <= 0)) {
				to[i] = from[p];
				if (newM != null) {
					newM[from[p]] = i;
				}
				p++;
			} else {
				to[i] = from[q];
				if (newM != null) {
					newM[from[q]] = i;
				}
				q++;
			}
		}
	}

	public Object getValueAt(int aRow, int column) 
	{
		checkModel();
		return model.getValueAt(indexes[aRow], column);
	}

	public void setValueAt(Object aValue, int aRow, int column) 
	{
		checkModel();
		model.setValueAt(aValue, indexes[aRow], column);
	}

	public boolean isCellEditable(int row, int column) {
		checkModel();
		return model.isCellEditable(indexes[row], column);
	}

	private HashMap getCurrentSelection() {
		HashMap hash = null;

		// Save the selected rows
		
		JTable table = controller.getTable();

		if(table instanceof JVTable)
		{
			JVTable         vtable = (JVTable) table;
			TableModel      model  = vtable.getDataModel();

			if(model instanceof VTableEnhancedModel)
			{
				hash = vtable.getSelectedRowObjectHash();
			}
		}
		
		return hash;
	}
	
	private void restoreSelection(HashMap hash) {
		if(hash != null && hash.size() > 0)
		{
			JTable table = controller.getTable();

			if(table instanceof JVTable)
			{
				JVTable vtable = (JVTable) table;
				vtable.setSelectedRowsFromHash(hash);
			}
		}
	}
	
	private void scrollTableSelectionToVisible() {
		JTable table = controller.getTable();
		
		if(table instanceof JVTable)
		{
			JVTable vtable = (JVTable) table;
			int minSelIndex = vtable.getSelectionModel().getMinSelectionIndex();
			if(minSelIndex >= 0)
				vtable.scrollRowToVisible(minSelIndex);
		}
	}
	
	private void sortByColumn(boolean doReallocate, Object sender, int propertyUsed )
	{
		if (controller != null && controller.shouldSort())
		{
			// Save currently selected rows so we can restore selection.
			HashMap hash = null;
			if(sender == this)
				hash = getCurrentSelection();

			// Sort the data.
			controller.getTable().clearSelection();
			if (doReallocate == true)
				reallocateIndexes();
			sort(this);
			super.tableChanged(new TableModelEvent(this));

			// Restore current selection.
			restoreSelection(hash);

			if(propertyUsed == SORT_COLUMN_CHANGED)
				scrollTableSelectionToVisible();
		}
	}

	///////////////////////////////////////////////////////
	// Support for the JVTable.VTableFilter interface
	///////////////////////////////////////////////////////

	public int convertRowIndexToModel(int viewRow)
	{
		int modelRow;

		if(viewRow < 0 || viewRow >= indexes.length)
			return -1; // bad viewRow value

		modelRow = indexes[viewRow];  // our translation

		if(model instanceof TableMap) // chain to model if it is a TableMap
			modelRow = ((TableMap)model).convertRowIndexToModel(modelRow);

		return modelRow;
	}

	public int convertRowIndexToView(int modelRow)
	{
		int viewRow = modelRow;

		if(viewRow < 0)
			return viewRow; // bad modelRow value

		if(model instanceof TableMap) // chain to model if it is a TableMap
			viewRow = ((TableMap)model).convertRowIndexToView(viewRow);

		if(viewRow < 0)
			return viewRow; // model could have returned negative value

		// Translation from model to view row indexes
		if(modelToViewIndexes != null)
		{
			if(viewRow < modelToViewIndexes.length)
			{
				viewRow = modelToViewIndexes[viewRow];
			}
			else
			{
				viewRow = -1;
			}
		}

		return viewRow;
	}
}

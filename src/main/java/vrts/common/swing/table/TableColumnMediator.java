package vrts.common.swing.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.StringTokenizer;
import java.util.prefs.Preferences;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import vrts.common.swing.AbstractBoundPropertiesObject;
import vrts.common.swing.InvalidPreferenceValueException;
import vrts.common.swing.JVTable;
import vrts.common.utilities.SelectableTableObject;

public class TableColumnMediator extends AbstractBoundPropertiesObject implements TablePreferencesConstants
{
	public static final String COLUMN_STATE_PROPERTY = "columnState";
	
	/**
	 * reference to the VTable associated with this manager. Column changes
	 * made in this class will be applied to the VTable.
	 */
	
	private JVTable table;
	
	/**
	 * a list of all the column definitions. This list contains every defined
	 * column as defined by the table model. The columns in this list are
	 * always in model order, i.e. table model column A is found in
	 * allColumns[A].
	 *
	 * This list stores all of the persistent column characteristics, such as
	 * column width, column order and column name.
	 */

	private VTableColumn[] allColumns;

	/**
	 * the number of columns visible to the user. Hidden columns are not
	 * counted in this number.
	 */
	 
	private int viewColumnCount = 0;

	private TablePropertyListener tablePropertyListener;
	private ColumnPropertyListener columnPropertyListener;
	private ColumnModelListener columnModelListener;
	
	private static final String EMPTY_STRING = "";
	private static final String COL_ORDER_DELIMITER = " ";
		
	public TableColumnMediator(JVTable table)
	{
		this.table = table;
		this.tablePropertyListener = new TablePropertyListener();
		this.table.addPropertyChangeListener(tablePropertyListener);
		
		addColumnModelListener();
	}
	
	public JVTable getTable()
	{
		return table;
	}
	
	public VTableColumn[] getAllColumnsClone()
	{
		return (VTableColumn []) allColumns.clone();
	}

	public void commitColumnChanges() 
	{
		int visibleColumns = 0;
		for (int i = 0; i < allColumns.length; i++) {
			if (allColumns[i].isVisible()) {
				visibleColumns++;
			}
		}
		
		viewColumnCount = visibleColumns;
		saveColumnOrderPreferences(allColumns);
		firePropertyChange(COLUMN_STATE_PROPERTY, null, null);
	}
	
	public void createDefaultColumnsFromModel() throws InvalidPreferenceValueException
	{
		// Remove existing view columns
		
		TableColumnModel cmodel = table.getColumnModel();
		
		while (cmodel.getColumnCount() > 0) {
			TableColumn current = cmodel.getColumn(0);
			if (columnPropertyListener != null) {
				if (current instanceof VTableColumn) {
					current.removePropertyChangeListener(columnPropertyListener);
				}
			}
			cmodel.removeColumn(current);
		}
		
		// construct new columns
		
		VTableModel dmodel = (VTableModel) table.getDataModel();
		table.getModel();
		String model_identifier = dmodel.getModelIdentifier();
		
		// get the column's UI preferences and construct the TableColumns
		
		int column_count = dmodel.getColumnCount();
		int new_view_column_count = 0;
		
		// array into which we will put all of the columns defined
		// by the model, in view order. Some of these columns may be
		// flagged as hidden.
		
		TableColumn[] view_columns = new TableColumn[column_count];
		int[] preferred_column_order_indexes = loadColumnOrderPreferences();
		
		// array to store all of the columns defined by the model
			
		VTableColumn[] new_all_columns = new VTableColumn[column_count];		
		for (int c = 0; c < column_count; c++) {

			TableColumn new_column;			
			String column_identifier = dmodel.getColumnIdentifier(c);
			Preferences model_col_prefs = table.getColumnPreferences(model_identifier, column_identifier);
			
			int model_index = model_col_prefs.getInt("modelIndex", c);
			if (model_index != c) {
				throw new InvalidPreferenceValueException(
				 "modelIndex in Preferences is " + model_index + ", expected value: " + c);
			}
			
			int viewIndex = preferred_column_order_indexes[model_index];
			
			VTableColumn tcol = new VTableColumn(model_index);			
			new_column = tcol;
			
			if (SelectableTableObject.class.isAssignableFrom(dmodel.getColumnClass(c))) {
			
				// this column contains selectable table objects.
				// make sure that the column preferences are initialized
				// with any custom header, renderer, and editors as
				// required for this column.
				
				if (allColumns != null && allColumns.length > 0) {

					Object header = null;
					boolean found = false;
					int index = 0;
					
					for (index = 0; index < allColumns.length; index++) {
						
						header = allColumns[index].getHeaderValue();
						
						if (header != null) {
							if (header instanceof SelectableTableObject) {
								found = true;
								break;
							}
						}
					}
					
					if (found) {
						tcol.setCellEditor(allColumns[index].getCellEditor());
						tcol.setCellRenderer(allColumns[index].getCellRenderer());
						tcol.setHeaderRenderer(allColumns[index].getHeaderRenderer());
						tcol.setHeaderValue(allColumns[index].getHeaderValue());
					}
				}
			} else {
				tcol.setHeaderValue(dmodel.getColumnName(c));
			}
			
			tcol.setViewIndex(viewIndex);
			
			if (tcol.isVisible()) {
				// throw exception if two columns have same index
				if (view_columns[viewIndex] != null) {
					throw new InvalidPreferenceValueException(
					 "duplicate viewIndex in column order preferences for table "
					  + dmodel.getModelIdentifier());
				}
				view_columns[viewIndex] = new_column;
				new_view_column_count++;
			}
			
			tcol.setDataModelIndex(c);
			tcol.setIdentifier(column_identifier);
			new_all_columns[c] = tcol;
			
			// ensure that the preferred width is up to date
			
			model_col_prefs.putInt("modelIndex", model_index);
			int width = model_col_prefs.getInt(COL_WIDTH_TAG, 75);
			if (width != new_column.getPreferredWidth()) {
				new_column.setPreferredWidth(width);
			}
		}
		
		// update instance variables
		
		allColumns = new_all_columns;
		viewColumnCount = new_view_column_count;
		
		// add the new view columns to the table
		
		if (columnPropertyListener == null) {
			columnPropertyListener = new ColumnPropertyListener();
		}
		
		for (int c = 0; c < new_view_column_count; c++) {
			table.addColumn(view_columns[c]);
			view_columns[c].addPropertyChangeListener(columnPropertyListener);
		}
	}

	public int getViewColumnCount()
	{
		return viewColumnCount;
	}
		
	public void dispose()
	{
		if (columnPropertyListener != null) {
			TableColumnModel colmodel = table.getColumnModel();
			int column_count = colmodel.getColumnCount();
			for (int c = 0; c < column_count; c++) {
				TableColumn tc = colmodel.getColumn(c);
				tc.removePropertyChangeListener(columnPropertyListener);
			}
		}
		removeColumnModelListener(table.getColumnModel());
		table.removePropertyChangeListener(tablePropertyListener);
	}

	private int[] loadColumnOrderPreferences() {		
	
		int column_count = table.getDataModel().getColumnCount();
		int[] col_order_indexes = new int[column_count];
			
		Preferences pref_node = table.getTableModelPreferences();
		String col_orders = pref_node.get(COL_ORDERS_TAG, EMPTY_STRING);
		if (col_orders != EMPTY_STRING) {
			
			// load the current saved column order preferences
			
			StringTokenizer stok = new StringTokenizer(
			 col_orders, COL_ORDER_DELIMITER);
			
			int index = 0;
			while (stok.hasMoreTokens()) {
				if (index >= column_count) {
					index = -1;
					break;
				}
				col_order_indexes[index++] =
				 Integer.parseInt(stok.nextToken());
			}
			
			if (index == column_count) {				
				// this should be the normal case
				return col_order_indexes;
			} else {
				// Note, this can happen if an older version of code with a different
				// mix of columns is present in the preferences. The column orders will
				// be cleared below.
								
				System.out.println(
				 "TableColumnMediator.loadColumnOrderPreferences(): " +
				 "Note -- mismatch between saved column orders and table model settings. " +
				 "This may be normal if upgrading to a new version of NetBackup. " +
				 "Saved column orders : " + col_orders);
					
				pref_node.remove(COL_ORDERS_TAG);			
			}
		}
		
		// at this point, we need to initialize the arrays as the
		// column orders were not found in Preferences.
		
		for (int c = 0; c < column_count; c++) {
			col_order_indexes[c] = c;
		}
		
		return col_order_indexes;
	}
	
	private void saveColumnOrderPreferences(VTableColumn[] all_columns)
	{
		if (all_columns != null) {
			
			Preferences pref_node = table.getTableModelPreferences();
			
			StringBuffer col_orders = new StringBuffer(all_columns.length * 2);
			for (int col = 0; col < all_columns.length; col++) {
				VTableColumn tcol = (VTableColumn) all_columns[col];
				
				if (tcol.getModelIndex() != col) {
					// something is wrong with the logic
					System.out.println(
					 "TableColumnMediator.saveColumnOrderPreferences(): " +
					 "Logic error -- columns not in model order");
						
					return;
				}
					
				col_orders.append(tcol.getViewIndex());
				col_orders.append(COL_ORDER_DELIMITER);
			}
			pref_node.put(COL_ORDERS_TAG, col_orders.toString());
		}
	}
	
	private void addColumnModelListener()
	{
		addColumnModelListener(table.getColumnModel());
	}
	
	private void addColumnModelListener(TableColumnModel colModel)
	{
		// add/remove column model listener to current column model
		// It's ok to just add the listener everytime a new column model
		// is set as the model listener should be replaced and should
		// only be registered once.
		
		if (colModel != null) {
			if (columnModelListener == null) {
				columnModelListener = new ColumnModelListener();
			}
			colModel.addColumnModelListener(columnModelListener);
		}
	}
	
	private void removeColumnModelListener(TableColumnModel colModel)
	{
		if (columnModelListener != null) {
			colModel.removeColumnModelListener(columnModelListener);
		}
	}
	
	private class ColumnModelListener implements TableColumnModelListener
	{
		public void columnAdded(TableColumnModelEvent e)
		{
		}
		
		public void columnRemoved(TableColumnModelEvent e)
		{
		}
		
		public void columnMoved(TableColumnModelEvent e)
		{
			TableModel vmodel = table.getDataModel();
			if (vmodel instanceof VTableModel) {
				if (((VTableModel) vmodel).getModelIdentifier() == null) {
					// don't do it for tables with invalid identifiers
					return;
				}
				
				VTableModel vmodel2 = (VTableModel) vmodel;
				int t_toIndex   = e.getToIndex();
				int t_fromIndex = e.getFromIndex();
				
				if (t_toIndex != t_fromIndex) {
					// we only need to do anything if the two indexes aren't the same
					
					TableColumnModel colModel = table.getColumnModel();
					int bot_index;
					int top_index;
				
					if (t_toIndex < t_fromIndex) {
						bot_index = t_toIndex;
						top_index = t_fromIndex;
					} else {
						bot_index = t_fromIndex;
						top_index = t_toIndex;
					}
				
					int col_count = colModel.getColumnCount();
					for (int c = bot_index; (c <= top_index) && (c < col_count); c++) {
						TableColumn col = colModel.getColumn(c);

						if (col instanceof VTableColumn) {
							VTableColumn vcol = (VTableColumn) col;
							vcol.setViewIndex(c);
						}
					}
					
					saveColumnOrderPreferences(allColumns);
				}
			}
		}
		
		public void columnMarginChanged(ChangeEvent e)
		{
		}
		
		public void columnSelectionChanged(ListSelectionEvent e)
		{
		}
	}
	
	private class ColumnPropertyListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent e)
		{
			String pname = e.getPropertyName();
			if (pname.equals("width") || pname.equals("preferredWidth")) {
				
				// update the preferred width in the prefs storage
								
				TableColumn tcol = (TableColumn) e.getSource();
				Preferences col_prefs = table.getColumnPreferences(
					(VTableModel) table.getDataModel(),
					tcol);
				
				col_prefs.putInt(COL_WIDTH_TAG, tcol.getPreferredWidth());
			}
		}
	}
	
	private class TablePropertyListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent e)
		{
			String pname = e.getPropertyName();
			if (pname.equals("columnModel")) {
			
				// remove the column model listener from the old column model
				
				Object old_model = e.getOldValue();
				if (old_model != null) {
					if (old_model instanceof TableColumnModel) {
						if (columnModelListener != null) {
							((TableColumnModel) old_model).removeColumnModelListener(columnModelListener);
						}
					}
				}
				
				// add the column model listener to the new column model
				
				Object new_model = e.getNewValue();
				if (new_model != null) {
					if (new_model instanceof TableColumnModel && table.getDataModel() instanceof VTableModel) {
						addColumnModelListener((TableColumnModel) new_model);
					}
				}
			}
		}
	}	
}

package vrts.common.swing.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * TableMap - a table model that stands between a table and another table model. By itself it
 * passes every call on to that model and passes the model's events on to its own listeners;
 * subclasses such as TableSorter and TableRowFilter override the calls they change. Maps may be
 * chained: the model of one map can be another map.
 */
public class TableMap extends AbstractTableModel implements TableModelListener
{
	protected TableModel model;

	public TableMap()
	{
	}

	public TableModel getModel()
	{
		return model;
	}

	/**
	 * Installs a new model. The map stops listening to the old model, listens to the new
	 * one and tells its own listeners that the whole structure has changed.
	 */
	public void setModel(TableModel model)
	{
		if (this.model != null)
			this.model.removeTableModelListener(this);

		this.model = model;

		if (model != null)
			model.addTableModelListener(this);

		fireTableStructureChanged();
	}

	// By default, implement TableModel by forwarding all messages to the model.

	public Object getValueAt(int aRow, int aColumn)
	{
		return model.getValueAt(aRow, aColumn);
	}

	public void setValueAt(Object aValue, int aRow, int aColumn)
	{
		model.setValueAt(aValue, aRow, aColumn);
	}

	public int getRowCount()
	{
		return (model == null) ? 0 : model.getRowCount();
	}

	public int getColumnCount()
	{
		return (model == null) ? 0 : model.getColumnCount();
	}

	public String getColumnName(int aColumn)
	{
		return model.getColumnName(aColumn);
	}

	public Class getColumnClass(int aColumn)
	{
		return model.getColumnClass(aColumn);
	}

	public boolean isCellEditable(int row, int column)
	{
		return model.isCellEditable(row, column);
	}

	/**
	 * Converts a row index of this map to the row index of the data model at the end of the
	 * chain. This map does not reorder rows, so it asks the next map in the chain, if any.
	 */
	public int convertRowIndexToModel(int viewRow)
	{
		if (model instanceof TableMap)
			return ((TableMap) model).convertRowIndexToModel(viewRow);
		return viewRow;
	}

	/**
	 * Converts a row index of the data model at the end of the chain to the row index of
	 * this map. This map does not reorder rows, so it asks the next map in the chain, if any.
	 */
	public int convertRowIndexToView(int modelRow)
	{
		if (model instanceof TableMap)
			return ((TableMap) model).convertRowIndexToView(modelRow);
		return modelRow;
	}

	// Implementation of the TableModelListener interface

	/**
	 * Passes the event on to the listeners of this map.
	 */
	public void tableChanged(TableModelEvent e)
	{
		fireTableChanged(e);
	}
}

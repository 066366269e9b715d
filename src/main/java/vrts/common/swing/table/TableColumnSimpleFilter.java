/*
 * Wraps a table model and shows only the columns whose entry in a boolean filter is true, numbered
 * without gaps in their original order. Each column-indexed call translates the view column to the
 * wrapped column through a lookup array, which setFilter rebuilds; setModel installs a filter that
 * keeps every column.
 */
package vrts.common.swing.table;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class TableColumnSimpleFilter extends TableMap
{
	private boolean[] inclusionFilter;
	private int[] viewToModelMapper;
	private int colCount;
	private TableColumnModel colModel;
	
	public TableColumnSimpleFilter(TableModel model)
	{
		setModel(model);
	}
	
	public void setModel(TableModel model)
	{
		super.setModel(model);
		// The filter is rebuilt for the new model, since the old filter's length may not match its
		// column count.
		setFilter(allocateDefaultFilter());
	}
	
	public void setFilter(boolean[] filter)
	{
		inclusionFilter = filter;
		viewToModelMapper = new int[filter.length];
		colCount = 0;
		
		// Example: filter {true, false, true} gives viewToModelMapper {0, 2, 0} and colCount 2, so
		// view column 1 reads wrapped column 2; slots past colCount stay unused.
		for (int c = 0; c < filter.length; c++) {
			if (filter[c]) {
				viewToModelMapper[colCount++] = c;
			}
		}
		
		// Listeners must re-read the column count and names after the mapping changes.
		fireTableStructureChanged();
	}
	
	private boolean[] allocateDefaultFilter()
	{
		// Calls super so it gets the wrapped column count rather than this class's filtered
		// colCount.
		int modelColCount = super.getColumnCount();
		
		boolean[] defaultFilter = new boolean[modelColCount];
		for (int c = 0; c < defaultFilter.length; c++) {
			defaultFilter[c] = true;
		}
		return defaultFilter;
	}
	
	public int getColumnCount()
	{
		return colCount;
	}
	
	public String getColumnName(int column)
	{
		return super.getColumnName(viewToModelMapper[column]);
	}
	
	public Class getColumnClass(int column)
	{
		return super.getColumnClass(viewToModelMapper[column]);
	}
	
	public Object getValueAt(int row, int column)
	{
		return super.getValueAt(row, viewToModelMapper[column]);
	}
	
	public boolean isCellEditable(int row, int column)
	{
		return super.isCellEditable(row, viewToModelMapper[column]);
	}
	
	public void setValueAt(Object value, int row, int column)
	{
		super.setValueAt(value, row, viewToModelMapper[column]);
	}
}

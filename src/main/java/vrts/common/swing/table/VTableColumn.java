/*
 * Extends TableColumn with two indexes that callers set: a data-model index and a view index.
 * isVisible is true only when the view index is zero or more.
 */
package vrts.common.swing.table;

import javax.swing.table.TableColumn;

public class VTableColumn extends TableColumn
{
	protected int			dataModelIndex;
	protected int			viewIndex;

	public	VTableColumn(int modelIndex)
	{
		super (modelIndex);
	}

	public void setDataModelIndex(int dataModelIndex)
	{
		this.dataModelIndex = dataModelIndex;
	}

	public int getDataModelIndex()
	{
		return dataModelIndex;
	}

	public void setViewIndex(int viewIndex)
	{
		this.viewIndex = viewIndex;
	}

	public int getViewIndex()
	{
		return viewIndex;
	}

	public boolean isVisible()
	{
		return viewIndex >= 0 ? true : false;
	}
}

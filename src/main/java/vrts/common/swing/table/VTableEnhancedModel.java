package vrts.common.swing.table;

/**
  * This interface is used to provide row based access to the
  * table model.
  */

public interface VTableEnhancedModel extends VTableModel
{
	public Object getRowObject(int rowIndex);

	/**
	  * Key used to identify this object in the list of
	  * selected rows, so that the selection can be restored
	  * after the rows have been reordered.
	  */
	public Object getRowKey(int rowIndex);
}

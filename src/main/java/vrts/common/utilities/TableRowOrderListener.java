package vrts.common.utilities;

/**
 * This interface is used to notify when rows of a table are reordered
 */
public interface TableRowOrderListener {
	
	/**
	 * notify the listener that new row numbers are specified
	 * as argument
	 */
	public void rowsReordered(int [] newIndices);
}

/*
 * Table model that gives an identifier for itself and each column.
 */
package vrts.common.swing.table;

import javax.swing.table.TableModel;

public interface VTableModel extends TableModel
{
	public String	getModelIdentifier();
	public String	getColumnIdentifier(int columnDataIndex);
}

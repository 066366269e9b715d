/*
 * Table model that can also supply an icon for each row.
 */
package vrts.common.swing.table;

import javax.swing.Icon;
import javax.swing.table.TableModel;

public interface VTableIconModel extends TableModel
{
    public Icon getIcon(int row);
}

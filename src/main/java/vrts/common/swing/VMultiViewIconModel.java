/*
 * Table model that can also give a small and a large icon for each element index.
 */
package vrts.common.swing;

import javax.swing.Icon;
import javax.swing.table.TableModel;

public interface VMultiViewIconModel extends TableModel
{

public Icon getSmallIcon(int pElementIndex);

public Icon getLargeIcon(int pElementIndex);
}

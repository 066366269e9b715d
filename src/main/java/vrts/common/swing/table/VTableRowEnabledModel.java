package vrts.common.swing.table;

import javax.swing.Icon;
import javax.swing.table.TableModel;

public interface VTableRowEnabledModel extends TableModel
{
    public boolean isEnabled(int row);
    public Icon    getDisabledIcon(int row); // used for indicating a disabled row in the table
}

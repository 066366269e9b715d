package vrts.common.swing.table;

import javax.swing.Icon;
import javax.swing.table.TableModel;

//--------------------------------------------------------------------------------
// Interface : CheckBoxTableIconModel
//--------------------------------------------------------------------------------
/**
 * A table model that provides an icon for each row.
 */
public interface CheckBoxTableIconModel extends TableModel
{
//--------------------------------------------------------------------------------
// METHOD : getIcon
//--------------------------------------------------------------------------------
    /**
     * Get an icon for the row
     *
     * @param  row                  the row index of the cell being drawn
     */
    public Icon getIcon(int row);
}

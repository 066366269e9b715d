package vrts.common.swing.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.IconFactory;

//--------------------------------------------------------------------------------
// Class : BooleanCheckBoxTableCellRenderer
//--------------------------------------------------------------------------------
/**
 * BooleanCheckBoxTableCellRenderer is responsible for providing a cell renderer for table columns
 * with a class type implementing java.lang.Boolean.<br>
 *
 */
public class BooleanCheckBoxTableCellRenderer extends JCheckBox implements TableCellRenderer
{
//--------------------------------------------------------------------------------
// CONSTRUCTOR : BooleanCheckBoxTableCellRenderer
//--------------------------------------------------------------------------------
    /**
     * Constructs the object.
     */
    public BooleanCheckBoxTableCellRenderer()
    {
        super();

        setHorizontalAlignment(SwingConstants.CENTER);
        setIcon(IconFactory.getEditorCheckBoxIcon());
    }


//--------------------------------------------------------------------------------
// MEMBERS, STATICS, CONSTANTS
//--------------------------------------------------------------------------------
    /**
     * the selection foreground color override (or null if no override)
     */
    private Color selectionForeground = null;

    /**
     * the selection background color override (or null if no override)
     */
    private Color selectionBackground = null;


//--------------------------------------------------------------------------------
// IMPL : TableCellRenderer
//--------------------------------------------------------------------------------

//--------------------------------------------------------------------------------
// METHOD : getTableCellRendererComponent
//--------------------------------------------------------------------------------
    /**
     * Sets the check box state for the cell being rendered to <code>value</code>.
     *
     * @param  table          the <code>JTable</code>
     * @param  value          the java.lang.Boolean object to turn on the check box
     * @param  isSelected     a boolean value
     * @param  hasFocus       if true, render cell appropriately.  For
     *                        example, put a special border on the cell, if
     *                        the cell can be edited, render in the color used
     *                        to indicate editing
     * @param  row            the row index of the cell being drawn.  When
     *                        drawing the header, the value of row is -1
     * @param  column         the column index of the cell being drawn
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if (isSelected)
        {
            setForeground(selectionForeground != null ? selectionForeground : table.getSelectionForeground());
            setBackground(selectionBackground != null ? selectionBackground : table.getSelectionBackground());
        }
        else
        {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }

        setSelected(value != null && ((Boolean) value).booleanValue());


        return(this);
    }


//--------------------------------------------------------------------------------
// INTERFACE
//--------------------------------------------------------------------------------


//--------------------------------------------------------------------------------
// METHOD : setSelectionForeground
//--------------------------------------------------------------------------------
    /**
     * overrides the default rendering foreground when the renderer is dealing with a selection
     * (<code>setValue</code> param isSelected is <code>true</code>) - this is needed when the
     * check-box caters for in-place table cell editing (in which case the superclass
     * foreground rendering source is the row selection, whereas the correct behaviour is for the
     * check-box to utilise the table column's background/foregrounds.
     *
     * @param   selectionForeground the new foreground color to render the check-box with when
     *                              state is rendered with <code>table</code> param
     *                              (<code>setValue</code>) <code>isSelected</code> == true
     */
    public void setSelectionForeground(Color selectionForeground)
    {
        this.selectionForeground = selectionForeground;
    }

//--------------------------------------------------------------------------------
// METHOD : setSelectionBackground
//--------------------------------------------------------------------------------
    /**
     * overrides the default rendering background when the renderer is dealing with a selection
     * (<code>setValue</code> param isSelected is <code>true</code>) - this is needed when the
     * CheckBox caters for in-place table cell editing (in which case the superclass
     * background rendering source is the row selection, whereas the correct behaviour is for the
     * check-box to utilise the table column's background/foregrounds.
     *
     * @param   selectionBackground the new background color to render the check-box with when
     *                              state is rendered with <code>table</code> param
     *                              (<code>setValue</code>) <code>isSelected</code> == true
     */
    public void setSelectionBackground(Color selectionBackground)
    {
        this.selectionBackground = selectionBackground;
    }
}

/*
 * Wraps a base header renderer, handed to the superclass, and gives the rendered header component
 * a tool tip showing the header value's text. decorateComponent receives the component together
 * with the usual cell arguments and only sets its tool tip.
 */
package vrts.common.swing.table;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

//----------------------------------------------------------------------------------------------------------------------
// Class : DefaultTableHeaderRendererDecorator
//----------------------------------------------------------------------------------------------------------------------
/**
 * Table header renderer decorator that shows the header text as tool tip.<br>
 */
public class DefaultTableHeaderRendererDecorator extends AbstractTableCellRendererDecorator
{

//----------------------------------------------------------------------------------------------------------------------
// CONSTRUCTOR : DefaultTableHeaderRendererDecorator
//----------------------------------------------------------------------------------------------------------------------
    public DefaultTableHeaderRendererDecorator(TableCellRenderer baseRenderer)
    {
        // The wrapped renderer goes to the superclass; this class keeps no state of its own.
        super(baseRenderer);
    }

//----------------------------------------------------------------------------------------------------------------------
// METHOD : decorateComponent       sets the tool tip of the component, blank text gives no tool tip
//----------------------------------------------------------------------------------------------------------------------
    protected void decorateComponent(Component component, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // A null value becomes an empty string, so the trim test below needs no separate null
        // branch.
        String dispText = value == null ? "" : value.toString();

        // The cast requires the component to be a JComponent; any other Component throws
        // ClassCastException.
        JComponent jc = (JComponent)component;
        // Whitespace-only text such as "  " trims to length 0 and yields null, which removes the
        // tool tip. "Size " keeps its untrimmed text.
        jc.setToolTipText( dispText.trim().length() > 0 ? dispText : null );
   }
}

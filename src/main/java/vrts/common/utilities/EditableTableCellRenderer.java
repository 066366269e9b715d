/*
 * Renders a table cell by reconfiguring one label and handing that same label back, so a single
 * instance paints every cell; setValue is the hook for changing only the text.
 */
package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * JLabel-based table cell renderer using the shared selection colours
 * and the table's focus highlight border.
 */
public class EditableTableCellRenderer extends JLabel
  implements TableCellRenderer {
  /**
   * Static, so all instances share one border; the 1 and 2 insets pad the text while the cell
   * lacks focus.
   */
  private static Border noFocusBorder = new EmptyBorder(1, 2, 1, 2);

  public EditableTableCellRenderer() {
    super();
    setOpaque(true);
    setBorder(noFocusBorder);
  }

  /**
   * Colours, font and border are set on every call because the same label is returned for each
   * cell, so anything left unset would carry over from the previously painted cell.
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    if (isSelected) {
      setForeground(CommonUIConstants.SELECTION_FOREGROUND_COLOR);
      setBackground(CommonUIConstants.SELECTION_BACKGROUND_COLOR);
    } else {
      setForeground(table.getForeground());
      setBackground(table.getBackground());
    }
    setFont(table.getFont());
    if (hasFocus) {
      setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
    } else {
      setBorder(noFocusBorder);
    }

    setValue(value);

    return this;
  }

  /**
   * Sets the label text to the value's string form, or an empty string for null.
   * Subclasses can override to render specific value types.
   */
  protected void setValue(Object o) {
    setText((o != null) ? o.toString() : "");
  }
}

package vrts.common.swing.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A convenient base class for implementing table cell renderer decorators.
 * This class forwards <code>getTableCellRendererComponent</code> to the
 * "real" cell renderer, providing a hook for changing the attributes of
 * that component; namely, its "decorateComponent" method.
 *
 */

public abstract class AbstractTableCellRendererDecorator implements TableCellRendererDecorator {
  private TableCellRenderer realRenderer;

  public AbstractTableCellRendererDecorator(TableCellRenderer realRenderer) {
    this.realRenderer = realRenderer;
  }


  public TableCellRenderer getRealRenderer() {
    return realRenderer;
  }


  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component realComponent = realRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    decorateComponent(realComponent, table, value, isSelected, hasFocus, row, column);

    return realComponent;
  }

  protected abstract void decorateComponent(Component c, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column);

}

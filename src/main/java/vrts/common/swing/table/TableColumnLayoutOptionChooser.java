/*
 * Lets the user reorder and hide the columns of another table from a two-column list of checkboxes
 * and column names. reset fills the allColumns array and the visibility bits from the column
 * mediator, and ColumnTableModel reads and writes those two structures directly. The move, show
 * and hide buttons act on the selected rows, and they re-check their enabled state whenever the
 * selection or the model data changes. Order and visibility edits stay in the array and the bits
 * until OK. processOK then gives each column a new view index and asks the mediator to commit.
 */
package vrts.common.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.BitSet;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.BooleanCheckBoxCellEditor;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVOptionChooser;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.LocalizedConstants;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.Util;

/**
 * Implementation of column layout dialog. Open into a VOptionPane.
 */
public class TableColumnLayoutOptionChooser extends JVOptionChooser {

  /**
   * Mediator reference.
   */
  private TableColumnMediator columnMediator;

  /**
   * The table displaying columns and their visibility status.
   */
  private JVTable columnTable;

  /**
   * The scroller being used to hold columns table.
   */
  private JVScrollPane scroller;

  /**
   * The full list of columns. Each element is a column object.
   * Visible columns are positioned in the array according to their view position.
   * Hidden columns are positioned after the visible columns.
   */
  private VTableColumn[] allColumns;

  /**
   * Bits indicating whether or not the column with the corresponding
   * data model index is visible.
   */
  private BitSet visibility;

  /**
   * The column table model which dynamically generates data for the
   * name and visibility columns.
   */
  private ColumnTableModel columnTableModel;

  /**
   * Added to a row index to find the neighbour row to swap with, so up moves toward row 0.
   */
  private static final int UP_DIRECTION = -1;
  private static final int DOWN_DIRECTION = 1;

  /**
   * Also the floor for the scroller width in reset: a smaller estimated width is raised to this
   * value.
   */
  private static final int COLUMN_TABLE_PREF_WIDTH = 250;
  private static final int COLUMN_TABLE_PREF_HEIGHT = 200;

  /**
   * Construct a dialog over the given column mediator.
   */
  public TableColumnLayoutOptionChooser(TableColumnMediator columnMediator) {
    // The empty panel becomes the dialog message, which is fetched back below and filled with the
    // captions, the table and the buttons.
    super(V_OK_CANCEL_HELP_OPTION, new JPanel());
    this.columnMediator = columnMediator;

    // The table must exist before the button panel, because createButton registers each action as
    // a listener on this table and its model.
    columnTable = createTable();
    columnTableModel = (ColumnTableModel) columnTable.getModel();
    JComponent msg = (JComponent) getMessage();

    // Layout the main dialog panel (-2.0 = preferred size, -1.0 = fill)
    int gap = 9;
    // Five layout columns (preferred, gap, fill, gap, preferred) and seven rows; the list sits in
    // the fill column and the buttons sit in the last column.
    double[][] tl = {
      {-2.0, gap, -1.0, gap, -2.0},
      {-2.0, gap, -2.0, gap, -1.0, gap, -2.0}
    };
    msg.setLayout(new TableLayout(tl));

    // Add the instructions
    msg.add(new MultilineLabel(LocalizedConstants.COLLAYOUT_Caption1),
        "0,0,4,0");
    msg.add(new MultilineLabel(LocalizedConstants.COLLAYOUT_Caption2),
        "0,2,4,2");

    // Create and add the actual table
    scroller = new JVScrollPane(columnTable);
    FocusedLineBorder flb = new FocusedLineBorder(getBackground(),
        columnTable, scroller);
    // The focus-aware line border wraps the scroll pane's own border rather than replacing it.
    scroller.setBorder(new CompoundBorder(flb, scroller.getBorder()));
    scroller.setPreferredSize(new Dimension(COLUMN_TABLE_PREF_WIDTH,
        COLUMN_TABLE_PREF_HEIGHT));
    msg.add(scroller, "0,4,2,4");

    // Create and add the button panel
    msg.add(createButtonPanel(), "4,4,f,f");

    // OK is processed in a vetoable listener, so the new layout is written before the option
    // selection completes.
    addVetoableChangeListener(
      new VetoableChangeListener() {
        public void vetoableChange(PropertyChangeEvent e)
          throws PropertyVetoException {
          String prop = e.getPropertyName();
          if (prop.equals("vVetoableOptionSelected")) {
            // Reads the chooser's current option value, which tells this listener which button was
            // pressed.
            Object val = value;
            if (JVOptionChooser.V_OK_OPTION_INTEGER.equals(val)) {
              processOK(e);
            }
          }
        }
      }
    );

    // Called last because reset uses the scroller and the table model built above; until then
    // allColumns is null and the model reports zero rows.
    reset();
  }

  /**
   * Sets the columns to their state before the dialog displayed.
   */
  public void reset() {
    // Rebuilds allColumns and visibility from the mediator, which discards any unsaved edits, and
    // returns an estimated content width.
    int prefWidth = initializeColumnState();
    columnTableModel.fireTableDataChanged();

    // Determine the appropriate size for the dialog.
    JScrollBar vsb = scroller.getVerticalScrollBar();
    // A visible vertical scrollbar takes width from the list, so its width is added. For example,
    // an estimate of 180 plus a 17-pixel bar plus 2 pixels of insets gives 199, which is then
    // raised to 250.
    if(vsb != null && vsb.isVisible()) {
      Dimension sbd = vsb.getPreferredSize();
      if(sbd != null)
        prefWidth+=sbd.width;
    }
    Insets i = scroller.getInsets();
    if(i != null)
      prefWidth += i.left+i.right;
    if(COLUMN_TABLE_PREF_WIDTH > prefWidth)
      prefWidth = COLUMN_TABLE_PREF_WIDTH;

    scroller.setPreferredSize(new Dimension(prefWidth, COLUMN_TABLE_PREF_HEIGHT));
    // Selects the name cell of the first row so the buttons get an initial enabled state.
    columnTable.changeSelection(0, 1, false, false);
  }

  /**
   * Walks allColumns in display order and gives each visible column the next free view index,
   * while hidden columns get -1. For example, [A shown, B hidden, C shown] gives A=0, B=-1, C=1.
   * The mediator commits only if some index differs.
   */
  private void processOK(PropertyChangeEvent e) throws PropertyVetoException {
    boolean changeMade = false;
    int nextViewIndex = 0;
    for(int i = 0; i < allColumns.length; i++) {
      VTableColumn column = allColumns[i];
      int currentColumnIndex = column.getViewIndex();
      int newColumnIndex;
      if(visibility.get(column.getDataModelIndex()))
        newColumnIndex = nextViewIndex++;
      else
        newColumnIndex = -1;

      if(newColumnIndex != currentColumnIndex) {
        changeMade = true;
        column.setViewIndex(newColumnIndex);
      }
    }
    if(changeMade)
      columnMediator.commitColumnChanges();
  }

  /**
   * Launches help topic specific to the column layout option dialog.
   */
  protected void processHelp() {
      Util.showHelpTopic("Main", "ColumnLayoutHelp",
          Util.getWindow(this) );
  }

  /**
   * Swaps the selected row with its neighbour in allColumns. For example, row 3 moving up swaps
   * with row 2, refreshes rows 2 to 3 and selects row 2. DirectionAction enables this only when
   * exactly one row is selected and the neighbour exists.
   */
  private void moveSelection(int direction) {
    int selectedIndex = columnTable.getSelectedRow();
    int swapperIndex = selectedIndex+direction;
    VTableColumn old = allColumns[swapperIndex];
    allColumns[swapperIndex] = allColumns[selectedIndex];
    allColumns[selectedIndex] = old;
    int topIndex = (swapperIndex < selectedIndex) ? swapperIndex : selectedIndex;
    // Only the two swapped rows change, so only they are repainted.
    columnTableModel.fireTableRowsUpdated(topIndex, topIndex+1);
    columnTable.changeSelection(swapperIndex, 1, false, false);
  }

  /**
   * The first selected row decides the direction. If it is checked, every selected row is
   * unchecked, and otherwise every selected row is checked.
   */
  private void toggleVisibleSelection() {
    int[] rowsSelected = columnTable.getSelectedRows();
    if(rowsSelected != null && rowsSelected.length > 0) {
      boolean value = ((Boolean)columnTableModel.getValueAt(rowsSelected[0], 0)).booleanValue();
      setVisibleSelection(!value);
    }
  }

  /**
   * Each write goes through the model, so every row fires a cell update and the buttons re-check
   * their enabled state.
   */
  private void setVisibleSelection(boolean visible) {
    int[] rowsSelected = columnTable.getSelectedRows();
    Boolean value;
    if(rowsSelected != null) {
      for(int i = 0; i < rowsSelected.length; i++) {
        if(visible)
          value = Boolean.TRUE;
        else
          value = Boolean.FALSE;
        columnTableModel.setValueAt(value, rowsSelected[i], 0);
      }
    }
  }

  /**
   * Builds the list table over an empty ColumnTableModel. Column 0 gets a checkbox renderer and
   * editor, and the space key toggles the selected rows.
   */
  private JVTable createTable() {
    JVTable ret = new JVTable(new ColumnTableModel());
    ret.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    ret.getTableHeader().setReorderingAllowed(false);
    TableColumn column = ret.getColumnModel().getColumn(0);
    Color ccb = ret.getBackground();
    Color ccf = ret.getForeground();
    BooleanCheckBoxTableCellRenderer bictcr = new BooleanCheckBoxTableCellRenderer();
    // Selection colours are set to the normal colours, so checkbox cells are not highlighted when
    // their row is selected.
    bictcr.setSelectionBackground(ccb);
    bictcr.setSelectionForeground(ccf);
    column.setCellRenderer(bictcr);
    BooleanCheckBoxCellEditor bictce = new BooleanCheckBoxCellEditor();
    bictce.setBackground(ccb);
    bictce.setForeground(ccf);
    column.setCellEditor(bictce);
    // The checkbox column is as wide as the larger of the checkbox and the header text plus 4
    // pixels, and it cannot grow past that width.
    int width = bictce.getComponent().getPreferredSize().width;
    int prefHeaderColumnWidth = getPreferredColumnHeaderWidth(ret, column);
    int pad = 4;
    if(prefHeaderColumnWidth + pad > width)
      width = prefHeaderColumnWidth + pad;
    column.setMaxWidth(width);
    column.setPreferredWidth(width);
    ret.bindSpaceKeyAction(
      new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
          toggleVisibleSelection();
        }
      }
    );
    return ret;
  }

  /**
   * Measures a header by rendering its value with the table header's default renderer and taking
   * that component's preferred width.
   */
  private int getPreferredColumnHeaderWidth(JTable table, TableColumn tc) {
    TableCellRenderer tcr = table.getTableHeader().getDefaultRenderer();
    Component c = tcr.getTableCellRendererComponent(table,
        tc.getHeaderValue(), false, false, 0, 0);
    return c.getPreferredSize().width;
  }

  /**
   * Visible columns go to their current view position, taken from the mediator's table. Hidden
   * columns fill the slots from the visible count onward, in the order the mediator returns them.
   * Meanwhile each name is rendered to find the widest one, starting from the width of the name
   * column header.
   */
  private int initializeColumnState() {
    VTableColumn[] packedColumns = columnMediator.getAllColumnsClone();
    int columnCount = packedColumns.length;
    visibility = new BitSet(columnCount);
    allColumns = new VTableColumn[columnCount];
    JVTable table = columnMediator.getTable();
    TableModel model = table.getDataModel();
    int visibleColumns = table.getColumnCount();

    TableColumnModel columnModel = columnTable.getColumnModel();
    TableColumn headerColumn = columnModel.getColumn(1);
    int pad = 4;
    int prefHeaderColumnWidth = getPreferredColumnHeaderWidth(columnTable, headerColumn) + pad;

    TableCellRenderer tcr = columnTable.getCellRenderer(0, 1);
    VTableColumn currentColumn;
    int currentDataModelIndex;
    // Hidden columns start right after the last visible slot. With 4 visible columns out of 6, the
    // two hidden ones land in slots 4 and 5.
    int modelHiddenColumnIndex = visibleColumns;
    int currentViewIndex;
    for(int i = 0; i < columnCount; i++) {
      currentColumn = packedColumns[i];
      currentDataModelIndex = currentColumn.getModelIndex();
      Component c = tcr.getTableCellRendererComponent(columnTable,
          model.getColumnName(currentDataModelIndex), false, false, 0, 0);
      Dimension d = c.getPreferredSize();
      if(d.width > prefHeaderColumnWidth)
        prefHeaderColumnWidth = d.width;

      if(currentColumn.isVisible()) {
        currentViewIndex = table.convertColumnIndexToView(currentDataModelIndex);
        allColumns[currentViewIndex] = currentColumn;
        visibility.set(i);
      } else {
        allColumns[modelHiddenColumnIndex++] = currentColumn;
      }
    }

    // Return the estimated preferred width.
    return prefHeaderColumnWidth +
        columnModel.getColumn(0).getPreferredWidth() + 10 +
        columnModel.getColumnMargin() * 2;
  }

  // BUTTON PANEL AND BUTTON GENERATION

  private JComponent createButtonPanel() {
    // One fill column. Up and down are separated by 5 pixels, the show and hide pair is set 10
    // pixels below them, and a final fill row takes the spare height.
    JComponent ret = new JPanel();
    int pad = 5;
    double[][] bl = {
      {-1.0},
      {-2.0, pad, -2.0, pad*2,
      -2.0, pad, -2.0, -1.0}
    };
    ret.setLayout(new TableLayout(bl));

    ret.add(createUpDown(LocalizedConstants.BT_COL_Move_Up, UP_DIRECTION), "0,0,f,c");
    ret.add(createUpDown(LocalizedConstants.BT_COL_Move_Down, DOWN_DIRECTION), "0,2,f,c");
    ret.add(createShowHideButton(LocalizedConstants.BT_COL_Show, true), "0,4,f,c");
    ret.add(createShowHideButton(LocalizedConstants.BT_COL_Hide, false), "0,6,f,c");
    return ret;
  }

  private JVButton createUpDown(String title, int direction) {
    return createButton(new DirectionAction(title, direction));
  }

  private JVButton createShowHideButton(String title, boolean visible) {
    return createButton(new VisibilityAction(title, visible));
  }

  /**
   * Each button's action listens to both the selection and the model, so its enabled state follows
   * selection changes and data edits.
   */
  private JVButton createButton(ButtonAction a) {
    JVButton ret = new JVButton(a);
    columnTable.addListSelectionListener(a);
    columnTableModel.addTableModelListener(a);
    return ret;
  }

  // ACTION: Button selection and table management

  private abstract class ButtonAction extends AbstractVAction
    implements ListSelectionListener, TableModelListener {

    /**
     * Starts disabled, because nothing is selected until reset selects a row.
     */
    ButtonAction(String name) {
      super(name);
      setEnabled(false);
    }

    public void valueChanged(ListSelectionEvent e) {
      // Intermediate events during a drag selection are skipped, and only the final selection is
      // evaluated.
      if(!e.getValueIsAdjusting())
        stateChanged(columnTable.getSelectedRows());
    }

    public void tableChanged(TableModelEvent e) {
      // Re-checks against the current selection, since a move or a visibility edit can change
      // which button applies.
      stateChanged(columnTable.getSelectedRows());
    }

    abstract void stateChanged(int[] selectedRows);
  }

  private class DirectionAction extends ButtonAction {
    private int direction;
    DirectionAction(String name, int direction) {
      super(name);
      this.direction = direction;
    }

    public void actionPerformed(ActionEvent e) {
      moveSelection(direction);
    }

    /**
     * Enabled only for exactly one selected row whose neighbour exists. With 5 rows, moving up
     * from row 0 gives -1 and moving down from row 4 gives 5, so both are disabled.
     */
    void stateChanged(int[] rowsSelected) {
      boolean enable = false;
      if(rowsSelected != null && rowsSelected.length == 1) {
        int newRow = rowsSelected[0] + direction;
        // Treats an unset column array as empty, so no move is enabled before reset.
        int max = (allColumns != null) ? allColumns.length : 0;
        enable = newRow >= 0 && newRow < max;
      }
      setEnabled(enable);
    }
  }

  private class VisibilityAction extends ButtonAction {
    private boolean visible;
    VisibilityAction(String name, boolean visible) {
      super(name);
      this.visible = visible;
    }

    public void actionPerformed(ActionEvent e) {
      setVisibleSelection(visible);
    }

    /**
     * Any multi-row selection enables the button. A single row enables it only if its header is
     * not a SelectableTableObject and its current visibility differs from this button's target.
     */
    void stateChanged(int[] rowsSelected) {
      boolean enable = false;
      if(rowsSelected != null) {
        if(rowsSelected.length > 1) {
          enable = true;
        } else if(rowsSelected.length == 1) {
          int selectedRow = rowsSelected[0];
          if(allColumns[selectedRow].getHeaderValue() instanceof SelectableTableObject)
            enable = false;
          else
            enable = visible !=
                visibility.get(allColumns[selectedRow].getDataModelIndex());
        }
      }
      setEnabled(enable);
    }
  }

  // ACTIONS: VTableColumn editing and table model

  private class ColumnTableModel extends AbstractTableModel {

    public String getColumnName(int index) {
      if(index == 0)
        return LocalizedConstants.CH_Show;
      return LocalizedConstants.CH_Column;
    }

    /**
     * Column 0 reports the visibility bit found by the row's data model index. Column 1 reports
     * the header value, or the display name when the header is a SelectableTableObject. Rows past
     * the end give null.
     */
    public Object getValueAt(int row, int column) {
      Object ret = null;
      if(allColumns != null && row < allColumns.length) {
        if(column == 0) {
          ret = visibility.get(allColumns[row].getDataModelIndex()) ?
              Boolean.TRUE : Boolean.FALSE;
        } else if(column == 1) {
          ret = allColumns[row].getHeaderValue();
          if(allColumns[row].getHeaderValue() instanceof SelectableTableObject)
            ret = ((SelectableTableObject)allColumns[row].getHeaderValue()).getDisplayName();
        }
      }
      return ret;
    }

    /**
     * Only column 0 is stored, as the visibility bit of that row's data model index. The update
     * event fires for any column.
     */
    public void setValueAt(Object value, int row, int column) {
      if(column == 0 && allColumns != null && row < allColumns.length)
        visibility.set(allColumns[row].getDataModelIndex(),
            ((Boolean)value).booleanValue());
      fireTableCellUpdated(row, column);
    }

    public boolean isCellEditable(int row, int column) {
      // Only checkboxes can be edited, and not for columns whose header is a
      // SelectableTableObject.
      return (column == 0 && allColumns != null && row < allColumns.length &&
        !(allColumns[row].getHeaderValue() instanceof SelectableTableObject));
    }

    public int getColumnCount() {
      return 2;
    }

    public int getRowCount() {
      // Reports zero rows while allColumns is unset, such as while the constructor builds the
      // table.
      return (allColumns == null) ? 0 : allColumns.length;
    }
  }
}

package vrts.common.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.TooManyListenersException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.accessibility.AccessibleContext;
import javax.print.DocFlavor;
import javax.swing.Action;
import javax.swing.CellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import vrts.common.swing.datatransfer.dnd.AutoscrollDropTargetListener;
import vrts.common.swing.datatransfer.dnd.DragEffects;
import vrts.common.swing.datatransfer.dnd.DragEffectsDropTargetListener;
import vrts.common.swing.datatransfer.dnd.DragRowHighlighter;
import vrts.common.swing.datatransfer.dnd.MultiDropTarget;
import vrts.common.swing.datatransfer.dnd.VDragGestureRecognizer;
import vrts.common.swing.datatransfer.dnd.VDropTargetListener;
import vrts.common.swing.table.DefaultTableHeaderRendererDecorator;
import vrts.common.swing.table.DefaultTableTransferable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.TableColumnMediator;
import vrts.common.swing.table.TableMap;
import vrts.common.swing.table.TableSearchCriteriaSelector;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.common.swing.table.VTableRowEnabledModel;
import vrts.common.swing.table.VTableRtAlignColumnsModel;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.PrintJTable;

public class JVTable
        extends JTable
        implements PrintCapable,
        PropertyChangeListener {
    public static final String DATA_MODEL_CHANGED_PROPERTY = "JVTable.dataModelChanged";
    public static final String ROW_DOUBLE_CLICK_ACTION = "rowDoubleClicked";

    public static interface VTableFilter {
    }

    public static final int DEFAULT_COL_WIDTH = 75;
    protected DropTarget dropTarget = null;
    protected boolean dragEnabled = false;
    protected VDragGestureRecognizer dragRecognizer = null;
    HashSet disabledRowSet = new HashSet();
    private boolean tableSelectionEventsOnDrag = false;
    private DragRowHighlighter dragRowHighlighter = null;
    private int[] dragSelectionColumns = null;
    private Transferable transferable;
    // should right click be allowed to select
    private boolean enabledRightClickSelection = false;
    private boolean rowEnabledRendering = false;
    // handle zebra-coloring of rows independent of data model.
    private boolean backgroundAlternatingByRow_ = true;
    // the table should expand vertically to fill the viewport if it is the only component in it,
    // regardless of how large its natural preferred height is.
    private boolean stretchToViewportHeight = false;
    private EventListenerList localListenerList = new EventListenerList();
    private ListSelectionListener selectionListener;
    private TableColumnMediator columnMediator;
    private HashMap columnCellRenderersHash;
    private UIDefaults defaultSearchCriteriaSelectors;
    private Preferences tableRootPrefs;
    // root Preferences node on which all VTables will set preferences associated specifically
    // with the VTable UI used.
    private static Preferences userRootJVTablePrefs_;
    private static boolean globalBackgroundAlternatingByRow_ = true;

    protected static final String ALTERNATE_TABLE_ROW_COLOR_PROPERTY = "vrts.common.swing.JVTable.AlternateTableRowColor";

    //
    // PROPERTY CHANGE SUPPORT
    //
    private static PropertyChangeSupport globalPropertyChangeSupport_ = new PropertyChangeSupport(JVTable.class);

    // load the persisted global row alternation setting and register the table UI
    static {
        globalBackgroundAlternatingByRow_ = getGlobalTablePreferences().getBoolean(ALTERNATE_TABLE_ROW_COLOR_PROPERTY, true);
        UIManager.getDefaults().put("VTableUI", "vrts.common.swing.table.VTableUI");
    }

    protected static void addGlobalPropertyChangeListener(PropertyChangeListener listener) {
        globalPropertyChangeSupport_.addPropertyChangeListener(listener);
    }

    protected static void removeGlobalPropertyChangeListener(PropertyChangeListener listener) {
        globalPropertyChangeSupport_.removePropertyChangeListener(listener);
    }

    /**
     * Automatic row sorter creation is not supported; this is always false.
     */
    boolean autoCreateRowSorter = false;

    //
    // CONSTRUCTORS
    //
    public JVTable() {
        super();
    }

    public JVTable(TableModel dm) {
        super(dm);

        setRightAlignedColumns();
    }

    public JVTable(TableModel dm, boolean allowDropTarget) {
        super(dm);
        if (!allowDropTarget) {
            setDropTarget(null);
        }

        setRightAlignedColumns();
    }

    public JVTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);

        setRightAlignedColumns();
    }

    public JVTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
        super(dm, cm, sm);

        setRightAlignedColumns();
    }

    public Transferable getTransferable() {
        if (transferable == null) {
            transferable = new DefaultTableTransferable(this);
        }
        return transferable;
    }

    // whether mouse clicks are considered actions (versus double-clicks)
    private boolean processSingleClick = false;

    // maximum width/height of tristate box.
    private static final int TRI_STATE_INSET = 3;
    private static final int triStateIconSize = 10;

    /**
     * Turn off the double-click requirement and process a single-click.
     * The row double-click methods are still used to process single clicks.
     * Use this only if you really know what you are doing.
     */
    public void setProcessSingleClick(boolean on) {
        processSingleClick = on;
    }

    // ---------------------------------------------------------------
    //
    // MISC. SUPPORT METHODS
    //
    // ---------------------------------------------------------------

    // ------- PrintCapable implementations -----------

    public boolean isPrintCapable() {
        return true;
    }

    public DocFlavor getDocFlavor() {
        return DocFlavor.SERVICE_FORMATTED.PAGEABLE;
    }

    public Object getPrintData(PageFormat pageFormat) {
        return new PrintJTable(this, pageFormat, getAccessibleName(), null, null, true);
    }

    /**
     * Adds a ListSelectionListener.
     * Returns without adding the listener if l is null.
     */
    public void addListSelectionListener(ListSelectionListener listener) {
        if (selectionListener == null) {
            selectionListener = new ListSelectionHandler();
            selectionModel.addListSelectionListener(selectionListener);
        }
        localListenerList.add(ListSelectionListener.class, listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener) {
        localListenerList.remove(ListSelectionListener.class, listener);
    }

    private class ListSelectionHandler
            implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            fireSelectionValueChanged(e.getFirstIndex(), e.getLastIndex(), e.getValueIsAdjusting());
        }
    }

    protected void fireSelectionValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
        Object[] listeners = localListenerList.getListenerList();
        ListSelectionEvent e = null;
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ListSelectionListener.class) {
                if (e == null) {
                    e = new ListSelectionEvent(this, firstIndex, lastIndex, isAdjusting);
                }
                ((ListSelectionListener) listeners[i + 1]).valueChanged(e);
            }
        }
    }

    public void setMultipleSelectionAllowed(boolean flag) {
        getSelectionModel().setSelectionMode(flag ? javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }

    public void bindKeyboardAction(Action act, KeyStroke keyStroke) {
        // default to WHEN_FOCUSED
        VSwingUtilities.bindKeyboardAction(this, act, act, keyStroke, JComponent.WHEN_FOCUSED);
    }

    public void bindKeyboardAction(Action act, KeyStroke keyStroke, int focusCondition) {
        VSwingUtilities.bindKeyboardAction(this, act, act, keyStroke, focusCondition);
    }

    public void bindKeyboardAction(Action act, Object bindName, KeyStroke keyStroke, int focusCondition) {
        VSwingUtilities.bindKeyboardAction(this, act, bindName, keyStroke, focusCondition);
    }

    public void bindSpaceKeyAction(Action act) {
        bindKeyboardAction(act, KeyStroke.getKeyStroke("SPACE"));
    }

    public void bindSpaceKeyAction(Action act, int focusCondition) {
        bindKeyboardAction(act, KeyStroke.getKeyStroke("SPACE"), focusCondition);
    }

    public String getAccessibleName() {
        AccessibleContext ac = getAccessibleContext();
        return ac != null ? ac.getAccessibleName() : null;
    }

    /**
     * A common need is to add more complex filtering like sorting to JTables without
     * affecting the underlying actual data model.  Thus there may be a chain
     * of TableMap implementations serving to filter and order the actual
     * data model, and trailing down ultimately to the actual custom data model.
     * This method finds the actual data model associated with this table.
     * Assumes that any TableMap that implements the VTableFilter interface
     * is a filter model that should be excluded from consideration.
     *
     * @return the underlying data model
     */
    public TableModel getDataModel() {
        TableModel model = getModel();
        while (model instanceof TableMap && model instanceof VTableFilter) {
            model = ((TableMap) model).getModel();
        }
        return model;
    }

    /**
     * Sets the dataModel in the chain of filter TableModels for this JVTable
     */
    public void setDataModel(TableModel dataModel) {
        TableModel priorModel;
        TableModel model = getModel();
        TableMap lastFilterModel = null;
        while (model instanceof TableMap && model instanceof VTableFilter) {
            lastFilterModel = (TableMap) model;
            model = lastFilterModel.getModel();
        }
        if (lastFilterModel != null) {
            priorModel = lastFilterModel.getModel();
            lastFilterModel.setModel(dataModel);
        } else {
            priorModel = getModel();
            setModel(dataModel);
        }
        firePropertyChange(DATA_MODEL_CHANGED_PROPERTY, priorModel, dataModel);
    }

    public void setColumnCellRenderer(final int modelColumnIndex, TableCellRenderer renderer) {
        if (columnCellRenderersHash == null && renderer != null) {
            columnCellRenderersHash = new HashMap(4);
        }
        // Note this is done in the model column index to take into account changed column order.
        if (renderer == null) {
            if (columnCellRenderersHash != null) {
                columnCellRenderersHash.remove(new Integer(modelColumnIndex));
            }
        } else {
            columnCellRenderersHash.put(new Integer(modelColumnIndex), renderer);
        }

        int viewColumn = convertColumnIndexToView(modelColumnIndex);
        if (viewColumn >= 0) {
            getColumnModel().getColumn(viewColumn).setCellRenderer(renderer);
        }
    }

    public TableCellRenderer getColumnCellRenderer(final int modelColumn) {
        if (columnCellRenderersHash != null) {
            return (TableCellRenderer) columnCellRenderersHash.get(new Integer(modelColumn));
        } else {
            return null;
        }
    }

    public void clearColumnCellRenderers() {
        if (columnCellRenderersHash != null) {
            columnCellRenderersHash.clear();
            columnCellRenderersHash = null;
        }
        // clear any already set renderers.
        TableColumnModel tcm = getColumnModel();
        int count = tcm.getColumnCount();
        for (int x = 0; x < count; x++) {
            tcm.getColumn(x).setCellRenderer(null);
        }
    }

    /**
     * Converts a row index of this table to the row index of the table model,
     * using the TableMap conversion if the model is a TableMap.
     */
    public int convertRowIndexToTableModel(int row) {
        TableModel dataModel = getModel();
        if (dataModel instanceof TableMap) {
            return ((TableMap) dataModel).convertRowIndexToModel(row);
        } else {
            return row;
        }
    }

    /**
     * Returns the row unchanged; this table mimics its model.
     */
    public int convertRowIndexToModel(int row) {
        return row;
    }

    /**
     * Converts a row index of the table model to the row index displayed in this table,
     * using the TableMap conversion if the model is a TableMap.
     */
    public int convertRowIndexToTableView(int row) {
        TableModel dataModel = getModel();
        if (dataModel instanceof TableMap) {
            return ((TableMap) dataModel).convertRowIndexToView(row);
        } else {
            return row;
        }
    }

    /**
     * Returns the row unchanged; this table mimics its model.
     */
    public int convertRowIndexToView(int row) {
        return row;
    }

    /**
     * @return the rows selected, specified by the view associated with the DataModel of the table,
     * not this table or a TableMap layer chained onto it.
     */
    public int[] getSelectedDataModelRows() {
        if (getDataModel() == getModel()) {
            return getSelectedRows();
        } else {
            int rowCount = -1;
            int minSel = selectionModel.getMinSelectionIndex();
            int maxSel = selectionModel.getMaxSelectionIndex();
            if (minSel == -1 || maxSel == -1) {
                return new int[0];
            }

            rowCount = 1 + (maxSel - minSel);
            int[] ret = new int[rowCount];

            int retIdx = 0;
            // scan candidates for selected and get model indices, or -1
            for (int x = minSel; x <= maxSel; x++) {
                if (selectionModel.isSelectedIndex(x)) {
                    ret[retIdx++] = convertRowIndexToTableModel(x);
                }
            }

            // copy to array of length = retIdx.
            int[] finalRet = new int[retIdx];
            System.arraycopy(ret, 0, finalRet, 0, retIdx);

            return finalRet;
        }
    }

    public void setSelectedDataModelRows(int[] sel) {
        setSelectedRowsImpl(sel, getDataModel());
    }

    public void setSelectedViewRows(int[] sel) {
        setSelectedRowsImpl(sel, getModel());
    }

    private void setSelectedRowsImpl(int[] sel, TableModel specifiedModel) {
        // the model of this table
        TableModel usedModel = getModel();

        clearSelection();
        int selCount = sel != null ? sel.length : 0;
        if (selCount > 0) {
            // select a contiguous range at a time
            setSelectionValueIsAdjusting(true);
            int contigRangeStart = -1;
            int contigRangeEnd = -1;
            for (int x = 0; x < selCount; x++) {
                int idx = sel[x];
                // adjust index for specified model if not a table model.
                if (specifiedModel != usedModel) {
                    idx = convertRowIndexToTableView(idx);
                }

                if (idx >= 0) {
                    if (contigRangeStart == -1) {
                        contigRangeStart = idx;
                        contigRangeEnd = idx;
                    } else {
                        // current range continues? then expand the range
                        if (contigRangeEnd + 1 == idx) {
                            contigRangeEnd = idx;
                        } else { // no...flush previous range and start new range.
                            addRowSelectionInterval(contigRangeStart, contigRangeEnd);
                            contigRangeStart = idx;
                            contigRangeEnd = idx;
                        }
                    }
                }
            }
            // flush any outstanding range
            if (contigRangeStart >= 0) {
                addRowSelectionInterval(contigRangeStart, contigRangeEnd);
            }
            // end adjusting so a single selection event is fired
            setSelectionValueIsAdjusting(false);

            // scroll to the top selected row (always in view coordinates).
            int topSelRow = selectionModel.getMinSelectionIndex();
            if (topSelRow >= 0) {
                scrollCellToVisible(topSelRow, 0);
            }
        }
    }

    /**
     * @return the data (objects) displayed by the rows currently selected, specified by the view associated with the DataModel of the table,
     * not this table.
     */
    public Object[] getSelectedRowObjects() {
        VTableEnhancedModel dataModel = (VTableEnhancedModel) getDataModel();
        int minSel = selectionModel.getMinSelectionIndex();
        int maxSel = selectionModel.getMaxSelectionIndex();
        if (minSel == -1 || maxSel == -1) {
            return new Object[0];
        }

        // determine number of rows
        int rowCount = 1 + (maxSel - minSel);
        // build default sized Object Array
        Object[] ret = new Object[rowCount];

        // scan candidates for selected and get associated objects
        int retIdx = 0;
        for (int x = minSel; x <= maxSel; x++) {
            if (selectionModel.isSelectedIndex(x)) {
                ret[retIdx++] = dataModel.getRowObject(convertRowIndexToTableModel(x));
            }
        }

        // copy to array of length = retIdx.
        Object[] finalRet = new Object[retIdx];
        System.arraycopy(ret, 0, finalRet, 0, retIdx);

        return finalRet;
    }


    /**
     * @return the keys associated with the rows currently selected, specified by the view associated with the DataModel of the table,
     * not this table.
     */
    public Object[] getSelectedRowKeys() {
        VTableEnhancedModel dataModel = (VTableEnhancedModel) getDataModel();
        int minSel = selectionModel.getMinSelectionIndex();
        int maxSel = selectionModel.getMaxSelectionIndex();
        if (minSel == -1 || maxSel == -1) {
            return new Object[0];
        }

        // determine number of rows
        int rowCount = 1 + (maxSel - minSel);
        // build default sized Object Array
        Object[] ret = new Object[rowCount];

        // scan candidates for selected and get associated objects
        int retIdx = 0;
        for (int x = minSel; x <= maxSel; x++) {
            if (selectionModel.isSelectedIndex(x)) {
                ret[retIdx++] = dataModel.getRowKey(convertRowIndexToTableModel(x));
            }
        }

        // copy to array of length = retIdx.
        Object[] finalRet = new Object[retIdx];
        System.arraycopy(ret, 0, finalRet, 0, retIdx);

        return finalRet;
    }

    /**
     * @return a HashMap of the row key to objects (keys displayed as table row items and values being Objects representing rows).
     * This method returns a hashtable of pairs associated with the selected rows currently selected, specified by the view
     * associated with the DataModel of the table, not this table.
     */
    public HashMap getSelectedRowObjectHash() {
        VTableEnhancedModel dataModel = (VTableEnhancedModel) getDataModel();
        int minSel = selectionModel.getMinSelectionIndex();
        int maxSel = selectionModel.getMaxSelectionIndex();
        HashMap ret = new HashMap();
        if (minSel == -1 || maxSel == -1) {
            return ret;
        }

        int dataModelRow;
        // scan candidates for selected and get associated objects
        for (int x = minSel; x <= maxSel; x++) {
            if (selectionModel.isSelectedIndex(x)) {
                dataModelRow = convertRowIndexToTableModel(x);
                if (dataModelRow >= 0) {
                    ret.put(dataModel.getRowKey(dataModelRow), dataModel.getRowObject(dataModelRow));
                }
            }
        }
        return ret;
    }

    /**
     * This method will set the selected rows in this JVTable given a HashMap
     * with key-row item key, and value being an arbitrary Object.
     * Matching entries are removed from the given map.
     */
    public void setSelectedRowsFromHash(HashMap hashTable) {
        clearSelection();
        if (hashTable == null || hashTable.size() <= 0) {
            return;
        }

        int numRows = getModel().getRowCount();
        VTableEnhancedModel dataModel = (VTableEnhancedModel) getDataModel();
        // select a contiguous range at a time
        setSelectionValueIsAdjusting(true);
        int contigRangeStart = -1;
        int contigRangeEnd = -1;
        Object value;
        for (int x = 0; x < numRows; x++) {
            value = hashTable.remove(dataModel.getRowKey(convertRowIndexToTableModel(x)));
            if (value != null) {
                if (contigRangeStart == -1) {
                    contigRangeStart = x;
                    contigRangeEnd = x;
                    continue;
                } else {
                    // current range continues? then expand the range
                    if (contigRangeEnd + 1 == x) {
                        contigRangeEnd = x;
                        continue;
                    } else { // no...flush previous range and start new range.
                        addRowSelectionInterval(contigRangeStart, contigRangeEnd);
                        contigRangeStart = x;
                        contigRangeEnd = x;
                    }
                }
            }
            // quit early since everything else in hash was found.
            if (hashTable.size() == 0) {
                break;
            }
        }
        // flush any outstanding range
        if (contigRangeStart >= 0) {
            addRowSelectionInterval(contigRangeStart, contigRangeEnd);
        }
        // end adjusting so a single selection event is fired
        setSelectionValueIsAdjusting(false);
    }

    /**
     * Scrolls the cell (rowIndex, vColIndex) so that it is visible
     * within the viewport.  This is a no op if the target cell is
     * already completely visible.  If the cell is not fully visible, then
     * this method scrolls the minimum distance necessary in order
     * to make the cell entirely visible.
     */
    public void scrollCellToVisible(int rowIndex, int vColIndex) {
        Rectangle r = getCellRect(rowIndex, vColIndex, false);
        if (r != null) {
            this.scrollRectToVisible(r);
        }
    }

    public void scrollRowToVisible(int rowIndex) {
        Rectangle visibleRect = this.getVisibleRect();
        Rectangle desiredRow = getCellRect(rowIndex, 0, false);
        this.scrollRectToVisible(new Rectangle(visibleRect.x, desiredRow.y, visibleRect.width, desiredRow.height));
    }

    public void scrollSelectedRowToVisible() {
        int minSelection = getSelectionModel().getMinSelectionIndex();
        if (minSelection >= 0) {
            scrollRowToVisible(minSelection);
        }
    }

    /**
     * Sets whether or not right clicks should select a row in addition to showing a pop-up menu.
     */
    public void setEnabledRightClickSelection(boolean enabledRightClickSelection) {
        this.enabledRightClickSelection = enabledRightClickSelection;
    }

    public boolean isEnabledRightClickSelection() {
        return enabledRightClickSelection;
    }

    public void setRowEnabledRendering(boolean rowEnabledRendering) {
        TableModel dataModel = getDataModel();
        if (!(dataModel instanceof VTableRowEnabledModel)) {
            throw new IllegalStateException("JVTable.setRowEnabledRendering() called for an unsupported data model (" +
                    dataModel.getClass().getName() + "); data model must implement VTableRowEnabledModel");
        }
        this.rowEnabledRendering = rowEnabledRendering;
    }

    public boolean isRowEnabledRendering() {
        return rowEnabledRendering;
    }

    /**
     * Set the global value for whether to paint the background of table rows beyond the data row
     * so that the background color alternates in some way.  This affects all tables.  This change will
     * cause a global JVTable property change to fire, a property named
     * 'vrts.common.swing.JVTable.AlternateTableRowColor', with where getOldValue()/getNewValue() represents
     * the value of isGlobalBackgroundAlternatingByRow() before and after the change.
     * When this value changes, reported JVTable instances may or may not
     * be repainted.  Assumes the UI draws the row for unpopulated space and background correctly.
     */
    public static void setGlobalBackgroundAlternatingByRow(boolean pb) {
        boolean oldval = globalBackgroundAlternatingByRow_;
        globalBackgroundAlternatingByRow_ = pb;
        boolean changed = oldval ^ globalBackgroundAlternatingByRow_;
        // cache the setting
        if (changed) {
            Preferences prefs = getGlobalTablePreferences();
            prefs.putBoolean(ALTERNATE_TABLE_ROW_COLOR_PROPERTY, globalBackgroundAlternatingByRow_);
            try {
                prefs.flush();
            } catch (BackingStoreException e) {
            }
        }
        globalPropertyChangeSupport_.firePropertyChange(ALTERNATE_TABLE_ROW_COLOR_PROPERTY, oldval, globalBackgroundAlternatingByRow_);
    }

    public static boolean isGlobalBackgroundAlternatingByRow() {
        return globalBackgroundAlternatingByRow_;
    }

    /**
     * Set whether to paint the background of table rows beyond the data row
     * so that the background color alternates in some way.  This affects only this table.
     * This value will be ANDed with the value of isGlobalBackgroundAlternatingByRow()
     * to determine whether the background is painted when drawing unpopulated table background.
     * This is done as a convenience so the global setting of this Table can
     * be overridden.  Assumes the UI draws the row for unpopulated space and background correctly.
     */
    public void setBackgroundAlternatingByRow(boolean pb) {
        boolean oldval = isBackgroundAlternatingByRow();
        backgroundAlternatingByRow_ = pb;
        if (oldval ^ isBackgroundAlternatingByRow()) {
            repaint();
        }
    }

    public boolean isBackgroundAlternatingByRow() {
        return backgroundAlternatingByRow_ && globalBackgroundAlternatingByRow_;
    }

    /**
     * Set whether the table should expand vertically to fill the viewport if it is the only component in it,
     * regardless of how large its natural preferred height is.
     */
    public void setStretchToViewportHeight(boolean streToViewportHeight) {
        stretchToViewportHeight = streToViewportHeight;
    }

    /**
     * Whether the table should expand vertically to fill the viewport if it is the only component in it,
     * regardless of how large its natural preferred height is.
     */
    public boolean getStretchToViewportHeight() {
        return stretchToViewportHeight;
    }

    public void addActionListener(ActionListener l) {
        localListenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        localListenerList.remove(ActionListener.class, l);
    }

    public ActionListener[] getActionListeners() {
        return (ActionListener[]) localListenerList.getListeners(ActionListener.class);
    }

    private void fireActionEvent(String command) {
        ActionEvent e = null;
        Object[] listeners = localListenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                if (e == null) {
                    e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
                }
                ((ActionListener) listeners[i + 1]).actionPerformed(e);
            }
        }
    }

    // support for finding the right tablecellrenderer given a data model
    // used for printing.
    public TableCellRenderer getCellRendererForDataModel(int modelColumnIdx) {
        TableCellRenderer cellRenderer = getColumnCellRenderer(modelColumnIdx);
        if (cellRenderer == null) {
            TableModel dataModel = getDataModel();
            if (dataModel != null) {
                cellRenderer = getDefaultRenderer(dataModel.getColumnClass(modelColumnIdx));
            }
        }
        return cellRenderer;
    }

    void setDefaultSearchCriteriaSelector(Class clz, TableSearchCriteriaSelector div) {
        if (div != null) {
            if (defaultSearchCriteriaSelectors == null) {
                defaultSearchCriteriaSelectors = new UIDefaults();
            }
            defaultSearchCriteriaSelectors.put(clz, div);
        } else if (defaultSearchCriteriaSelectors != null) {
            defaultSearchCriteriaSelectors.remove(clz);
        }
    }

    public TableSearchCriteriaSelector getDefaultSearchCriteriaSelector(Class clz) {
        if (clz == null)
            return null;

        if (defaultSearchCriteriaSelectors == null)
            return null;

        Object ret = defaultSearchCriteriaSelectors.get(clz);
        if (ret != null) {
            return (TableSearchCriteriaSelector) ret;
        } else {
            // linear search by super class
            return getDefaultSearchCriteriaSelector(clz.getSuperclass());
        }
    }

    //
    // dynamic column adjustment.  Installs a ComponentAdapter and AncestorListener
    // to notice when the viewport in which this component appears becomes
    // displayable.
    //

    /**
     * Automatically resize the columns to the viewport size initially and during resize
     * when the size is retrieved but the viewport is in an invalid state.  The columns
     * will be sized by an equal percentage.
     */
    public void autoAdjustColumnsToViewportSize() {
        autoAdjustColumnsToViewportSize((double[]) null);
    }

    /**
     * Automatically resize the columns to the viewport size initially and during resize
     * when the size is retrieved but the viewport is in an invalid state.  The double[]
     * values represent percentages from [0..1] or absolute width.  If the double is greater than 1, it is considered
     * a specific width.
     */
    public void autoAdjustColumnsToViewportSize(double[] percents) {
        autoAdjustColumnsToViewportSize(percents, DEFAULT_COL_WIDTH);
    }

    /**
     * Automatically resize the columns to a percentage of the viewport size initially and during resize
     * when the size is retrieved but the viewport is in an invalid state.
     *
     * @param percents         the values representing percentages from [0..1] or absolute width.  If the double is greater than 1, it is considered
     *                         a specific width.
     * @param minSpecifiedWidth minimum width allowed for every column.
     */
    public void autoAdjustColumnsToViewportSize(double[] percents, int minSpecifiedWidth) {
        boolean adjusted = false;
        if (isDisplayable()) {
            adjusted = processColumnAutoAdjustments(percents, minSpecifiedWidth);
        }
        if (!adjusted) {
            TableAdjustmentListener listener = new TableAdjustmentListener(percents, minSpecifiedWidth);
            addAncestorListener(listener);
            addComponentListener(listener);
        }
    }

    private boolean processColumnAutoAdjustments(double[] percents, int minSpecifiedWidth) {
        Component parent = getParent();
        if (parent instanceof JViewport) {
            parent = parent.getParent();
            if (parent instanceof JScrollPane) {
                int columnCnt = getColumnCount();
                double portionOfRemaining = 0;
                if (percents == null) {
                    portionOfRemaining = 1.0D / columnCnt;
                }

                Dimension viewportSize = parent.getSize();
                if (viewportSize.width <= 0 || viewportSize.height <= 0) {
                    return false; // component not set up correctly.
                }
                Insets jspInsets = ((JScrollPane) parent).getInsets();

                int width = (viewportSize != null ? viewportSize.width : 0);
                if (jspInsets != null) {
                    width -= (jspInsets.left + jspInsets.right);
                }
                if (width > 0) {
                    TableColumnModel tcl = getColumnModel();

                    for (int x = 0; x < columnCnt; x++) {
                        TableColumn col = tcl.getColumn(x);

                        double pct = percents != null ? percents[x] : portionOfRemaining;
                        int wid = (pct > 1 ? (int) (pct + 0.5D) :
                                (int) (pct * width + 0.5D)); // round percentage.
                        // do not let a small percentage make a column narrower than
                        // the minimum width.
                        if (wid < minSpecifiedWidth) {
                            wid = minSpecifiedWidth;
                        }
                        col.setPreferredWidth(wid);
                    }
                }
                return true;
            }
        }
        return false;
    }

    private class TableAdjustmentListener
            extends ComponentAdapter
            implements AncestorListener {
        private double[] percents;
        private int minSpecifiedWidth;

        private TableAdjustmentListener(double[] percents, int minSpecifiedWidth) {
            this.percents = percents;
            this.minSpecifiedWidth = minSpecifiedWidth;
        }

        public void ancestorAdded(AncestorEvent event) {
            processAdjustments();
        }

        public void componentResized(ComponentEvent e) {
            processAdjustments();
        }

        private void processAdjustments() {
            if (processColumnAutoAdjustments(percents, minSpecifiedWidth)) {
                removeAncestorListener(this);
                removeComponentListener(this);
            }
        }

        public void ancestorRemoved(AncestorEvent event) {
        }

        public void ancestorMoved(AncestorEvent event) {
        }
    }

    protected TableColumnMediator getColumnMediator() {
        if (columnMediator == null) {
            columnMediator = createColumnMediator();
        }
        return columnMediator;
    }

    private TableColumnMediator createColumnMediator() {
        return new TableColumnMediator(this);
    }

    @Override
    public String getUIClassID() {
        return "VTableUI";
    }

    // ---------------------------------------------------------------
    //
    // MOUSE EVENT HANDLING SUPPORT
    //
    // ---------------------------------------------------------------
    protected void processMouseEvent(MouseEvent event) {
        if (isRowEnabled(event)) {
            preprocessMouseEvent(event);
            super.processMouseEvent(event);
            postprocessMouseEvent(event);
        } else {
            event.consume(); // this disables table mouse listening as well as all subclasses
        }
    }

    protected void preprocessMouseEvent(MouseEvent event) {
        switch (event.getID()) {
            case MouseEvent.MOUSE_PRESSED:
                preprocessMousePressed(event);
                break;
        }
    }

    protected void preprocessMousePressed(MouseEvent event) {
        // if the flag to allow right-clicks to select is set, handle those events separately here.
        if (enabledRightClickSelection && SwingUtilities.isRightMouseButton(event) && isEnabled()) {
            Point p = event.getPoint();
            int row = rowAtPoint(p);
            int column = columnAtPoint(p);
            // don't change the selection when clicking on a row already selected.
            if (isRowSelected(row)) {
                return;
            }

            // only select when the click is on a cell.
            if (row < 0 || column < 0) {
            } else {
                if (isRequestFocusEnabled()) {
                    requestFocus();
                }
                CellEditor ce = getCellEditor();
                if (ce != null && !ce.shouldSelectCell(event)) {
                } else {
                    // adjust the selection if shift/control is down, otherwise clear the selection.
                    boolean toggle = event.isControlDown();
                    boolean extend = event.isShiftDown();
                    setSelectionValueIsAdjusting(true);
                    changeSelection(row, column, toggle, extend);
                    setSelectionValueIsAdjusting(false);
                }
            }
        }
    }

    protected void postprocessMouseEvent(MouseEvent event) {
        switch (event.getID()) {
            case MouseEvent.MOUSE_PRESSED:
                postprocessMousePressed(event);
                break;
        }
    }

    protected void postprocessMousePressed(MouseEvent event) {
        if (!processSingleClick) {
            // fire action on a double left-click
            if (SwingUtilities.isLeftMouseButton(event) && (event.getClickCount() > 1)) {
                Point p = event.getPoint();
                int row = rowAtPoint(p);
                int column = columnAtPoint(p);
                if (row < 0 || column < 0) {
                } else {
                    // call the processDoubleClick method to allow subclasses to take action.
                    processDoubleClick(event, row, column);
                }
            }
        } else {
            if (SwingUtilities.isLeftMouseButton(event) && event.getClickCount() == 1) {
                Point p = event.getPoint();
                int row = rowAtPoint(p);
                int column = columnAtPoint(p);
                if (isWithinTriStateBox(p, getCellRect(row, column, false))) {
                    if (row < 0 || column < 0) {
                    } else {
                        processDoubleClick(event, row, column);
                    }
                }
            }
        }
    }

    private boolean isWithinTriStateBox(Point point, final Rectangle cellRect) {
        int checkWidth = point.x - cellRect.x - TRI_STATE_INSET;
        int checkHeight = point.y - cellRect.y - ((cellRect.height - triStateIconSize) / 2);
        return checkWidth >= 0 && checkWidth < triStateIconSize && checkHeight >= 0 && checkHeight < triStateIconSize;
    }

    protected void processDoubleClick(MouseEvent event, int row, int column) {
        fireActionEvent(ROW_DOUBLE_CLICK_ACTION);
    }

    private void setSelectionValueIsAdjusting(boolean bval) {
        getSelectionModel().setValueIsAdjusting(bval);
        getColumnModel().getSelectionModel().setValueIsAdjusting(bval);
    }

    public void setRowEnabled(int row, boolean enabled) {
        if (enabled) {
            disabledRowSet.remove(new Integer(row));
        } else {
            disabledRowSet.add(new Integer(row));
        }
    }

    public boolean isRowEnabled(int row) {
        return (disabledRowSet.contains(new Integer(row))) ? false : true;
    }

    protected boolean isRowEnabled(MouseEvent mouseEvent) {
        return isRowEnabled(rowAtPoint(mouseEvent.getPoint()));
    }

    // ---------------------------------------------------------------
    //
    // INITIALIZATION
    //
    // ---------------------------------------------------------------

    /**
     * Apply specific defaults to the JVTable
     */
    protected void initializeLocalVars() {
        super.initializeLocalVars();

        setShowGrid(false);
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setRowHeight(18);
        setMinimumSize(new Dimension(0, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                null);
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                null);

        JTableHeader tableHeader = getTableHeader();
        if (tableHeader != null) {
            TableCellRenderer originalRenderer = tableHeader.getDefaultRenderer();
            tableHeader.setDefaultRenderer(new DefaultTableHeaderRendererDecorator(originalRenderer));
        }

        setDefaultDropTarget();
    }

    //
    // PROPERTY CHANGE SUPPORT
    //
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals(ALTERNATE_TABLE_ROW_COLOR_PROPERTY) && isVisible() && !evt.getOldValue().equals(evt.getNewValue())) {
            // repaint even though the background may flash when several global changes occur
            // in quick succession.
            repaint();
        }
    }

    //
    // UI SUPPORT
    //

    public void addNotify() {
        super.addNotify();
        addGlobalPropertyChangeListener(this);
    }

    public void removeNotify() {
        removeGlobalPropertyChangeListener(this);
        super.removeNotify();
    }

    protected void createDefaultRenderers() {
        defaultRenderersByColumnClass = new UIDefaults();

        setLazyValue(defaultRenderersByColumnClass, Object.class, "vrts.common.swing.table.DefaultVTableCellRenderer");
        setLazyValue(defaultRenderersByColumnClass, String.class, "vrts.common.swing.table.DefaultVTableCellRenderer");
        setLazyValue(defaultRenderersByColumnClass, CollatableString.class, "vrts.common.swing.table.DefaultVTableCellRenderer");
        setLazyValue(defaultRenderersByColumnClass, Date.class, "vrts.common.swing.table.DefaultVTableDateTimeRenderer");
        setLazyValue(defaultRenderersByColumnClass, Number.class, "vrts.common.swing.table.DefaultVTableNumberRenderer");
        setLazyValue(defaultRenderersByColumnClass, Integer.class, "vrts.common.swing.table.DefaultVTableNumberRenderer");
        setLazyValue(defaultRenderersByColumnClass, Double.class, "vrts.common.swing.table.DefaultVTableDoubleRenderer");
        setLazyValue(defaultRenderersByColumnClass, Float.class, "vrts.common.swing.table.DefaultVTableDoubleRenderer");
    }

    private void setLazyValue(Hashtable h, Class c, String s) {
        h.put(c, new UIDefaults.ProxyLazyValue(s));
    }

    protected void configureEnclosingScrollPane() {
        super.configureEnclosingScrollPane();

        // If we are in a JScrollPane, then make the scrollBars unable to get focus.
        Container p = getParent();
        if (p instanceof JViewport) {
            Container gp = p.getParent();
            if (gp instanceof JScrollPane) {
                JScrollPane scrollPane = (JScrollPane) gp;
                JScrollBar vertical = scrollPane.getVerticalScrollBar();
                if (vertical != null) {
                    vertical.setFocusable(false);
                }
                JScrollBar horizontal = scrollPane.getHorizontalScrollBar();
                if (horizontal != null) {
                    horizontal.setFocusable(false);
                }

                // match the viewport background to the table to avoid white space outside the table.
                JViewport jviewPort = scrollPane.getViewport();
                if (jviewPort != null) {
                    Component viewComp = jviewPort.getView();
                    if (viewComp == this) {
                        jviewPort.setBackground(getBackground());
                    }
                }

                // If the scroll pane border is a CompoundBorder with a FocusedLineBorder outside and no
                // inside border, use the look and feel's table scroll pane border as the inside border.
                Border previousBorder = scrollPane.getBorder();
                if (previousBorder instanceof CompoundBorder) {
                    CompoundBorder compoundBorder = (CompoundBorder) previousBorder;
                    Border outerBorder = compoundBorder.getOutsideBorder();
                    if (outerBorder instanceof FocusedLineBorder && compoundBorder.getInsideBorder() == null) {
                        Border interiorLineBorder = UIManager.getBorder("Table.scrollPaneBorder");
                        scrollPane.setBorder(new CompoundBorder(compoundBorder.getOutsideBorder(), interiorLineBorder));
                    }
                }
            }
        }
    }

    // set the background to match the JViewport based on the enabledness.
    public void setEnabled(boolean bval) {
        boolean different = isEnabled() != bval;
        super.setEnabled(bval);
        if (different) {
            if (!bval) {
                // disabled?  clear selections.
                clearSelection();
            }
            UIDefaults uiDefs = UIManager.getDefaults();
            Color columnHeaderColor = bval ? uiDefs.getColor("Table.background") : uiDefs.getColor("control");
            setBackground(columnHeaderColor);
            Component p = getParent();
            if (p instanceof JViewport) {
                p.setBackground(columnHeaderColor);
            }
        }
    }

    public void createDefaultColumnsFromModel() {
        TableModel dataModel = getDataModel();
        // if the model supports table model preferences, let the column mediator create the columns.
        // otherwise call back to superclass impl.
        if (dataModel == null ||
                ((!(dataModel instanceof VTableModel)) ||
                        ((VTableModel) dataModel).getModelIdentifier() == null)) {
            super.createDefaultColumnsFromModel();
        } else {
            getColumnMediator(); // get/create mediator
            try {
                columnMediator.createDefaultColumnsFromModel();
            } catch (InvalidPreferenceValueException ipvx) { // clear the column preferences, then re-apply.
                Preferences tmp = getTableModelPreferences(((VTableModel) dataModel).getModelIdentifier());
                try {
                    tmp.removeNode();
                    try {
                        columnMediator.createDefaultColumnsFromModel();
                    } catch (InvalidPreferenceValueException ipvx2) {
                        ipvx2.printStackTrace();
                    }
                } catch (BackingStoreException bsx) {
                    bsx.printStackTrace();
                }
            }
        }
    }

    public void columnAdded(TableColumnModelEvent e) {
        // Call superclass implementation
        super.columnAdded(e);
        int column = e.getToIndex();
        int modelColumn = convertColumnIndexToModel(column);
        TableCellRenderer renderer = getColumnCellRenderer(modelColumn);
        if (renderer != null) {
            getColumnModel().getColumn(column).setCellRenderer(renderer);
        }
    }

    // ---------------------------------------------------------------
    //
    // PREFERENCES SUPPORT
    //
    // ---------------------------------------------------------------

    // returns preferences node that handles persisting configuration of a specified model column
    public Preferences getColumnPreferences(VTableModel vtm, TableColumn col) {
        return getColumnPreferences(vtm.getModelIdentifier(), (String) col.getIdentifier());
    }

    // returns preferences node that handles persisting configuration of the specified modelIdentifier, colIdentifier
    public Preferences getColumnPreferences(final String modelIdentifier, String colIdentifier) {
        Preferences ret = null;
        Preferences pref = getTableModelPreferences(modelIdentifier);
        if (pref != null) {
            ret = pref.node(colIdentifier);
        }
        return ret;
    }

    public boolean columnWidthPreferencesExist() {
        TableModel tm = getDataModel();
        // only models that support persisting column preferences can have width preferences.
        if ((tm != null) && (tm instanceof VTableModel)) {
            VTableModel vtm = (VTableModel) tm;
            String id = vtm.getModelIdentifier();
            if (id != null) {
                int modelColumns = tm.getColumnCount();
                for (int i = 0; i < modelColumns; i++) {
                    Preferences colPrefs = getColumnPreferences(id, vtm.getColumnIdentifier(i));
                    if (colPrefs != null) {
                        try {
                            String[] keys = colPrefs.keys();
                            for (int x = 0; x < keys.length; x++) {
                                if (keys[x].equals("width")) {
                                    return true; // after finding the first width preference
                                }
                            }
                        } catch (BackingStoreException bsx) {
                        }
                    }
                }
            }
        }
        return false;
    }

    private Preferences getTableModelPreferences(String modelIdentifier) {
        Preferences prefs = null;
        if (modelIdentifier != null) {
            Preferences moduleRoot = getTableModelPackagePreferences();
            prefs = moduleRoot.node(modelIdentifier);
        }
        return prefs;
    }

    public Preferences getTableModelPreferences() {
        TableModel tm = getDataModel();
        Preferences prefs = null;
        if (tm instanceof VTableModel) {
            prefs = getTableModelPreferences(((VTableModel) tm).getModelIdentifier());
        }
        return prefs;
    }

    private Preferences getTableModelPackagePreferences() {
        if (tableRootPrefs == null) {
            // use the user preferences node of the data model's package.
            tableRootPrefs = Preferences.userNodeForPackage(getDataModel().getClass());
            // fail if your model implementation defined under /vrts/common!!
            if (tableRootPrefs.absolutePath().startsWith("/vrts/common")) {
                throw new IllegalArgumentException("JVTable VTableModel implementation defined in /vrts/common or sub-directory, not allowed");
            }
            tableRootPrefs = tableRootPrefs.node("JVTable");
        }
        return tableRootPrefs;
    }

    private static Preferences getGlobalTablePreferences() {
        if (userRootJVTablePrefs_ == null) {
            userRootJVTablePrefs_ = Preferences.userNodeForPackage(JVTable.class).node("JVTable");
        }
        return userRootJVTablePrefs_;
    }


    /**
     * A simple utility to set the column widths to the
     * longest cell data or column header (which ever is wider).
     * This method sets each column's preferred width accordingly
     * and then re-draws.
     */
    public void adjustColumnWidthsToPreferredSize() {
        // set the column widths to the widest text possible

        TableColumnModel tableColunmModel = getColumnModel();
        int colCount = tableColunmModel.getColumnCount();
        TableColumn tableColumn = null;

        // get default column header renderer
        JTableHeader tableHeader = getTableHeader();
        TableCellRenderer columnHeaderRenderer = tableHeader.getDefaultRenderer();

        for (int i = 0; i < colCount; i++) {
            tableColumn = tableColunmModel.getColumn(i);

            // set the column width to be the max of the header or the widest datacell
            // have to include gutters too.
            int prefWidth = getPreferredWidthForColumn(
                    columnHeaderRenderer,
                    tableColumn);
            tableColumn.setPreferredWidth(prefWidth + 5);
        }

        // notify of a data change rather than revalidating so the new widths are used.
        TableModel tableModel = getModel();
        if (tableModel instanceof AbstractTableModel) {
            AbstractTableModel model = (AbstractTableModel) tableModel;
            model.fireTableDataChanged();
        }
    }


    /**
     * We need to determine the longest header or cell data for the column width.
     */
    private int getPreferredWidthForColumn(
            TableCellRenderer columnHeaderRenderer,
            TableColumn tableColumn) {
        // get the column header width
        int columnHeaderPreferredSize = getColumnHeaderPreferredSize(
                columnHeaderRenderer,
                tableColumn);

        // get the widest cell data
        int widestCellDataInColumn = getWidestCellDataInColumn(tableColumn);

        // return the max or the header or cell data.
        return columnHeaderPreferredSize > widestCellDataInColumn
                ? columnHeaderPreferredSize : widestCellDataInColumn;
    }

    /**
     * Get the preferred size of the column header for this column.
     */
    private int getColumnHeaderPreferredSize(
            TableCellRenderer columnHeaderRenderer,
            TableColumn tableColumn) {
        // get the header comp.
        Component headerComp = columnHeaderRenderer.getTableCellRendererComponent(
                this, tableColumn.getHeaderValue(), false, false, 0, 0);
        return headerComp.getPreferredSize().width;
    }

    /**
     * Get the widest cell data for this column.
     */
    private int getWidestCellDataInColumn(TableColumn tableColumn) {
        int columnWidth = 0;
        int prefWidth = 0;
        int modelColumnIndex = convertColumnIndexToView(tableColumn.getModelIndex());
        int rowCount = getRowCount();
        Component cellComp = null;
        TableCellRenderer cellRend = null;

        // run through each row and find the max width
        for (int currRow = 0; currRow < rowCount; currRow++) {
            // get the renderer and then the component for this cell
            // and then see what the max width will be
            cellRend = getCellRenderer(currRow, modelColumnIndex);
            cellComp = cellRend.getTableCellRendererComponent(
                    this, getValueAt(currRow, modelColumnIndex),
                    false, false, currRow, modelColumnIndex);

            prefWidth = cellComp.getPreferredSize().width;
            columnWidth = prefWidth > columnWidth ? prefWidth : columnWidth;
        }
        return columnWidth;
    }

    // Say this is a scrollable if you want to stretch to the viewport height.
    public boolean getScrollableTracksViewportHeight() {
        boolean ret = false;
        if (!stretchToViewportHeight) {
            ret = false;
        } else {
            Dimension size = ((JViewport) getParent()).getSize();
            Dimension tableSize = getPreferredSize();

            // If the table is shorter than the viewport,
            // track the viewport height so the table fills it.
            if (size.height > tableSize.height) {
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    // ---------------------------------------------------------------
    //
    // DRAG AND DROP SUPPORT
    //
    // ---------------------------------------------------------------
    /**
     * Installs the default drop target with autoscroll, drag effects and drop listeners.
     */
    public void setDefaultDropTarget() {
        dropTarget = new MultiDropTarget();
        setDropTarget(dropTarget);

        try {
            dropTarget.addDropTargetListener(new AutoscrollDropTargetListener());
            dropTarget.addDropTargetListener(new DragEffectsDropTargetListener(new JVTableDragEffects()));
            VDropTargetListener dropListener = new VDropTargetListener();
            dropListener.setCheckOnce(true);
            dropTarget.addDropTargetListener(dropListener);

        } catch (TooManyListenersException e) {

        }
    }

    /**
     * Set a delegate DragRowHighlighter that will negotiate which rows should be highlighted during drag and drop
     * operations.  If a non-null value is passed to this method, then during a drag and drop operation, the JVTable
     * will consult the DragRowHighlighter to determine which rows are supposed to be highlighted and paint them
     * accordingly.  The drop target listeners check the drop only once when a highlighter is set.
     */
    public void setDragRowHighlighter(DragRowHighlighter highlighter) {
        dragRowHighlighter = highlighter;
        // update the drop target listeners for the new highlighter
        DropTarget dt = getDropTarget();
        if (dt instanceof MultiDropTarget) {
            DropTargetListener[] dtl = ((MultiDropTarget) dt).getDropTargetListeners();
            for (int x = 0; x < dtl.length; x++) {
                if (dtl[x] instanceof VDropTargetListener) {
                    VDropTargetListener vd = (VDropTargetListener) dtl[x];
                    vd.setCheckOnce(dragRowHighlighter != null);
                }
            }
        }
    }

    public void setModel(TableModel dm) {
        super.setModel(dm);
        setRightAlignedColumns();
    }

    protected void setRightAlignedColumns() {
        if ((getModel() != null) && (getModel() instanceof VTableRtAlignColumnsModel)) {
            int[] cols = ((VTableRtAlignColumnsModel) getModel()).getColumnIndexesForRightAlignment();
            for (int i = 0; i < cols.length; i++) {
                setColumnCellRenderer(cols[i], getRightAlignTableCellRenderer());
            }
        }
    }


    private static DefaultVTableCellRenderer getRightAlignTableCellRenderer() {
        DefaultVTableCellRenderer rend = new DefaultVTableCellRenderer();
        rend.setHorizontalAlignment(SwingConstants.RIGHT);
        return rend;
    }


    //
    // DRAG EFFECTS SUPPORT
    //

    /**
     * Implements DragEffects
     */
    protected class JVTableDragEffects implements DragEffects {
        private boolean tableSelectionEventsOnDrag;
        private DragRowHighlighter dragRowHighlighter;
        private boolean highlighting;
        private int[] dragSelectionColumns;
        private ListSelectionListener[] rowListeners = null;
        private ListSelectionListener[] colListeners = null;
        private int[] savedRows, savedCols;
        private boolean oldCellSelectionAllowed;
        private int oldRowSelectionMode;
        private int oldColSelectionMode;
        int lastRow;


        public void saveComponentStateForDragOver(JComponent component) {
            JVTable table = (JVTable) component;

            // Any VDropTargetListener subclasses might need these state vars...
            tableSelectionEventsOnDrag = table.tableSelectionEventsOnDrag;
            dragRowHighlighter = table.dragRowHighlighter;
            highlighting = dragRowHighlighter != null;
            dragSelectionColumns = table.dragSelectionColumns;

            // Save and clear selected rows and columns from the table
            savedRows = table.getSelectedRows();
            savedCols = table.getSelectedColumns();
            table.clearSelection();
            lastRow = -1;

            // Set values
            if (highlighting) {

                if (dragSelectionColumns != null) {

                    oldCellSelectionAllowed = table.getCellSelectionEnabled();
                    oldRowSelectionMode = table.getSelectionModel().getSelectionMode();
                    oldColSelectionMode = table.getColumnModel().getSelectionModel().getSelectionMode();

                    table.setCellSelectionEnabled(true);
                    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

                }
                return; // listeners are left in place while highlighting
            }

            if (!tableSelectionEventsOnDrag
                    && table.getSelectionModel() instanceof DefaultListSelectionModel
                    && table.getColumnModel().getSelectionModel() instanceof DefaultListSelectionModel) {

                // Paint immediately so the cleared selection is shown before the listeners are removed.
                table.paintImmediately(table.getVisibleRect());


                DefaultListSelectionModel rowModel = (DefaultListSelectionModel) (table.getSelectionModel());
                DefaultListSelectionModel colModel = (DefaultListSelectionModel) (table.getColumnModel().getSelectionModel());

                // Remove all the ListSelectionListeners from the selection models while dragging;
                // they are added back when the drag ends.
                rowListeners = rowModel.getListSelectionListeners();
                colListeners = colModel.getListSelectionListeners();

                for (int i = 0; i < rowListeners.length; i++) {
                    rowModel.removeListSelectionListener(rowListeners[i]);
                }

                for (int i = 0; i < colListeners.length; i++) {
                    colModel.removeListSelectionListener(colListeners[i]);
                }

            }

            lastRow = -1;
        }

        public void restoreComponentStateFromDragOver(JComponent component) {
            JVTable table = (JVTable) component;

            // Set values back
            addBackOldSelectionVals(table);
            addBackListeners(table);

            // Re-select what was originally selected.
            table.clearSelection();

            for (int i = 0; i < savedRows.length; i++) {
                table.addRowSelectionInterval(savedRows[i], savedRows[i]);
            }
            for (int i = 0; i < savedCols.length; i++) {
                table.addColumnSelectionInterval(savedCols[i], savedCols[i]);
            }
        }

        public void setStateAfterDrop(JComponent component) {
            JVTable table = (JVTable) component;

            if (!highlighting) table.clearSelection();

            addBackOldSelectionVals(table);
            addBackListeners(table);
        }

        public void updateDragOverLocation(JComponent component, Point p) {
            JVTable table = (JVTable) component;
            if (!highlighting) return;
            int row = table.rowAtPoint(p);

            if (lastRow != row) {
                if (dragRowHighlighter.isRowHighlighted(row)) {
                    table.setRowSelectionInterval(row, row);
                } else {
                    table.clearSelection();
                }
            }
            lastRow = row;
        }

        private void addBackOldSelectionVals(JVTable table) {
            if (highlighting) {
                if (dragSelectionColumns != null) {
                    table.setCellSelectionEnabled(oldCellSelectionAllowed);
                    table.getSelectionModel().setSelectionMode(oldRowSelectionMode);
                    table.getColumnModel().getSelectionModel().setSelectionMode(oldColSelectionMode);
                }
            }
        }

        private void addBackListeners(JVTable table) {
            // Add back the ListSelectionListeners to the selection models
            if (rowListeners != null) {
                for (int i = 0; i < rowListeners.length; i++) {
                    table.getSelectionModel().addListSelectionListener(rowListeners[i]);
                }
            }
            if (colListeners != null) {
                for (int i = 0; i < colListeners.length; i++) {
                    table.getColumnModel().getSelectionModel().addListSelectionListener(colListeners[i]);
                }
            }
            rowListeners = null;
            colListeners = null;
        }

    }

    public void setDragEnabled(boolean enabled) {
        if (enabled && GraphicsEnvironment.isHeadless()) {
            throw new HeadlessException();
        }
        if (enabled ^ dragEnabled) {
            dragEnabled = enabled;

            if (dragEnabled) {
                addDragGestureRecognizer(dragRecognizer);
            } else {
                removeDragGestureRecognizer(dragRecognizer);
            }
        }
    }

    public boolean getDragEnabled() {
        return super.getDragEnabled();
    }

    public boolean getDragEnabled_() {
        return dragEnabled;
    }

    public void setDragGestureRecognizer(VDragGestureRecognizer g) {
        VDragGestureRecognizer oldRecognizer = dragRecognizer;
        VDragGestureRecognizer newRecognizer = g;

        if (oldRecognizer != newRecognizer) {
            dragRecognizer = g;

            if (dragEnabled) {
                removeDragGestureRecognizer(oldRecognizer);
                addDragGestureRecognizer(newRecognizer);
            }
        }
    }

    public VDragGestureRecognizer getDragGestureRecognizer() {
        return dragRecognizer;
    }

    protected void addDragGestureRecognizer(VDragGestureRecognizer recognizer) {
        VDragGestureRecognizer r = (recognizer == null) ? defaultDragRecognizer : recognizer;
        addMouseListener(r);
        addMouseMotionListener(r);
    }

    protected void removeDragGestureRecognizer(VDragGestureRecognizer recognizer) {
        VDragGestureRecognizer r = (recognizer == null) ? defaultDragRecognizer : recognizer;
        removeMouseListener(r);
        removeMouseMotionListener(r);
    }

    private class TableDragRecognizer extends VDragGestureRecognizer {
        protected boolean checkDrag(MouseEvent event) {
            if (dragEnabled) {
                Point p = event.getPoint();
                return (rowAtPoint(p) != -1 && columnAtPoint(p) != -1);
            }
            return false;
        }
    }

    private VDragGestureRecognizer defaultDragRecognizer = new TableDragRecognizer();

    /**
     * Automatic row sorter creation is not supported.
     */
    public boolean getAutoCreateRowSorter() {
        return autoCreateRowSorter;
    }

    /**
     * Automatic row sorter creation is not supported; the value is ignored.
     *
     * @param autoCreateRowSorter no longer used.
     */
    public void setAutoCreateRowSorter(boolean autoCreateRowSorter) {
        this.autoCreateRowSorter = false;
    }

    // want to be able to adjust column widths to the preferred
    // used for when columns change
    public void adjustColumnPreferredWidths() {
        TableColumnModel columnModel;
        int columnCount, rowCount, currentColumn, currentRow;
        int columnWidth, currentCellDataWidth, maxColumnWidth;
        TableColumn currentTableColumn;

        // gutter for columns
        int columnGutter = 4;

        // we do not want to resort w/ the resize mode, stop it.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        columnModel = getColumnModel();
        columnCount = getColumnCount();

        for (currentColumn = 0; currentColumn < columnCount; currentColumn++) {
            maxColumnWidth = 0;
            // figure out the longest value for the column
            for (currentRow = 0, rowCount = getRowCount(); currentRow < rowCount; currentRow++) {

                Component cellRend = getCellRenderer(currentRow, currentColumn).getTableCellRendererComponent(this,
                        getValueAt(currentRow, currentColumn), false, false, currentRow, currentColumn);
                currentCellDataWidth = cellRend.getPreferredSize().width;
                maxColumnWidth = Math.max(currentCellDataWidth, maxColumnWidth);
            }
            currentTableColumn = columnModel.getColumn(currentColumn);
            currentTableColumn.setPreferredWidth(maxColumnWidth + columnGutter);
        }
    }

}

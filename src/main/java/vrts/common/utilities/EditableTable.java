package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;

/**
 * An Editable Table Component that allows fast delete and insert
 * of rows.
 *
 * The Editable Table is an enhancement over a JVtable that provides
 * quick insert and quick delete on individual records. It allows the
 * user to select the record, edit it or start a new record
 * and delete it.
 *
 * The Editable table pairs a single column TableModel backed by a
 * Vector of TableRowObjects with a JVTable inside a scroll pane.
 * Editing starts on a double click.
 * 
 * @see TableModel
 * @see JVTable
 * @see TableRowObject
 * @see EditableTableEditField
 * @see EditableTableCellEditor
 * @see EditableTableCellRenderer
 */
public class EditableTable extends JComponent implements AdjustmentListener
{

    private JVTable table;
    private JScrollPane scroller;
    private TableModel dataModel;

    private Vector tableData;

    // TODO:  need to keep track of this so we can access event methods
    //       need methods to expose this listener
    private EditableTableCellEditor editor;
    private EditableTableEditField editField;
    private boolean editable = true;

    private CommonEventListenerList listenerList = new CommonEventListenerList();

    /**
     * Constructor for the EditableTable
     *
     * The EditableTable is just a JVTable with a TableModel that uses
     * a Vector as the storage for its model. The given headers are
     * used as the column headers of the table.
     *
     */
    
    public EditableTable(String headers[])
    {
        tableData = new Vector();

        setLayout(new BorderLayout());

        editor = new EditableTableCellEditor();
        editField = editor.editField;

        // create the table model backed by the row objects
        dataModel = new EditableTableModel();
        table = new JVTable(dataModel);

        table.setDefaultRenderer(Object.class, new EditableTableCellRenderer());
        table.setMinimumSize(new Dimension(0, 0));

        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        setColumnHeaders(headers);
        table.setRowSelectionAllowed(true);
        table.setShowGrid(false);
        table.setRowHeight(Math.max(editField.getPreferredSize().height, 20));
        table.unregisterKeyboardAction(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));

        // Add a scroller and listeners
        scroller = new JVScrollPane(table);

        // stop any edit when either scrollbar is moved
        scroller.getVerticalScrollBar().addAdjustmentListener(this);
        scroller.getHorizontalScrollBar().addAdjustmentListener(this);

        // Change to the custom editor.
        table.getColumnModel().getColumn(0)
             .setCellEditor(editor);

        editor.setClickCountToStart(2);
        add("Center", scroller);
    }


    // This seldom has an effect.  Generally the default row height is good enough.
    protected void initializeRowHeight()
    {

        if (isVisible())
        {
            // Force editing to set the row height.
            boolean wasEditable = editable;
            setEditable(true);
            if (table.getRowCount() < 1)
            {
                startNewEditAtEnd();
            }
            else
            {
                startEditing(0);
            }

            Dimension est = editField.getPreferredSize();
            if (est.height > table.getRowHeight())
            {
                table.setRowHeight(est.height);
            }
            // Put us back in like that we found it.
            table.clearSelection();

            // Just set the editability again.
            setEditable(wasEditable);
        }
    }


    /**
     * Replace the default cell editor with a different custom cell editor.
     *
     * For most tables overriding the EditableTableEditField should be
     * sufficient to provide broad editing needs.  To supply a different
     * class of objects however required that you supply your own editor
     * and TableCellRenderer
     *
     * @param cellEditor The replacedement editor object.
     * 
     * @see EditableTableEditField
     * @see EditableTableCellRenderer
     */
    public void setCellEditor(EditableTableCellEditor cellEditor)
    {
        editor = cellEditor;
        table.getColumnModel().getColumn(0).setCellEditor(editor);
    }


    /**
     * get the cell editor used by the table
     *
     * @return The cell editor being used by this Table
     * 
     * @see #setCellEditor
     */
    public EditableTableCellEditor getCellEditor()
    {
        return ((EditableTableCellEditor)table.getColumnModel().getColumn(0).
                getCellEditor());
    }


    /**
     * Return the underlying table object
     *
     * There are certain functions that the Editable Table does not
     * support.  These shortcomings however, can be overcome by
     * simply directly accessing the more complex Table JComponent
     * that supports editing.
     *
     * @return the component backing this JTable
     */
    public JVTable getTable()
    {
        return table;
    }

    /**
     * Adds an ActionListener to the cell editor
     * 
     * Rather than having to look at the underlying data model
     * this provides an event mechanism for when enter typed.
     * 
     *
     * @param al ActionListener
     */
    
    public void addActionListener(ActionListener al)
    {
        editor.addActionListener(al);
    }


    /**
     * Stop any edits occuring when scrolling occurs
     *
     * This method stops any current edit transaction when the
     * either the vertical or horizontal scroll bar changes.
     * 
     *
     * @param e AdjustmentEvent or null to stop the edit.
     */
    
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        stopEditing();
    }


    /**
     * The Table Model for the EditableTable.
     *
     * This model provides the accessors aned mutators for the
     * TableRowVector.
     * 
     */
    
    class EditableTableModel extends AbstractTableModel
    {

        /**
         * Return the number of columns in the table.
         *
         * Returns the static number of columns which is 1 to
         * allow for editing.
         *
         * @return 1
         */
        public int getColumnCount()
        {
            return 1;
        }


        /**
         * Return the number of records in the set
         *
         * @return the number of records in the set (including blanks)
         */
        public int getRowCount()
        {
            return (tableData.size());
        }


        /**
         * Return the value of the object
         *
         * Return the value of the object for a specific
         * row and column index. This is not a mutator.
         * 
         *
         * @param row The row index for the object
         * @param column The column index for the object
         * @return the object value for the row, column
         */
        public Object getValueAt(int row,
                                 int column)
        {
            return (((TableRowObject)tableData.elementAt(row)).columnValue(
                    column));
        }


        /**
         * Set the value for a object a row and column
         *
         * Passes the new value on to the row object.
         *
         * @param value The new value for the object
         * @param row The row position of the object
         * @param columns The column position of the object
         * 
         */
        public void setValueAt(Object value,
                               int row,
                               int columns)
        {
            ((TableRowObject)tableData.elementAt(row)).setValueAt(value,
                columns);
        }


        /**
         * Test whether or the cell can be changed
         *
         * A cell is editable when its row object allows it and
         * the table is editable.
         *
         * @param row The row position of the object
         * @param column The column position of object
         * @return false if not editable
         *
         * @see TableRowObject
         */
        public boolean isCellEditable(int row,
                                      int column)
        {
            return (((TableRowObject)tableData.elementAt(row)).
                    isCellEditable(column) && editable);
        }

    }


    /**
     * Set the column headers for the table
     *
     * Sets the headers for the column (or columns).  Only as many
     * headers as there are both columns and labels are set.
     *
     * @param headers The labels for the columns
     * 
     * @see #getCellEditor
     * @see #setCellEditor
     * @see #EditableTable
     * @see #EditableTableModel
     * @see EditableTableCellRenderer
     * 
     */
    private void setColumnHeaders(String headers[])
    {
        int last = dataModel.getColumnCount();
        if (headers.length < last)
            last = headers.length;

        if (last > 0)
        {
            TableColumnModel colMod = table.getColumnModel();

            for (int i = 0; i < last; i++)
            {
                TableColumn col = colMod.getColumn(i);
                col.setHeaderValue(headers[i]);
            }

            table.getTableHeader().repaint();
        }
    }


    /**
     * Remove specific rows of data with index values
     *
     * Remove interval ranges of rows of data from the table given
     * an array of integer indexes.
     *
     * @param indexes An array of ordered integer row indexes
     * 
     * @see #removeRow
     * @see #insertRows
     * @see #insertRow
     */
    public void removeRows(int[] indexes)
    {

        int nRows = indexes.length;

        if (nRows > 0)
        {
            for (int i = nRows - 1; i >= 0; i--)
            {
                this.removeRow(indexes[i]);
            }
        }
    }


    /**
     * Remove the rows of data by providing an integer row index.
     *
     * Remove a row at a specific index, in the range
     * [0-(table size) - 1].
     *
     * @param index index of the row to remove
     * 
     * @see #removeRows
     * @see #insertRows
     * @see #insertRow
     * 
     */
    public void removeRow(int index)
    {

        stopEditing();
        if (index < tableData.size())
        {
            table.removeRowSelectionInterval(index, index);
            tableData.removeElementAt(index);
            TableModelEvent tme = new TableModelEvent(dataModel,
                    index, index, TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.DELETE);
            table.tableChanged(tme);
        }
    }


    /**
     * Remove all the rows of data from the table.
     *
     * This in effect resets the table.
     * 
     */
    public void removeAllRows()
    {
        stopEditing();
        int oldSize = tableData.size();
        table.clearSelection();
        tableData.removeAllElements();
        if (oldSize > 0)
        {
            TableModelEvent tme = new TableModelEvent(dataModel,
                    0, oldSize - 1, TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.DELETE);
            table.tableChanged(tme);
        }
    }


    /**
     * Enable or disable the table and the table listeners.
     *
     * Overrides the JComponent setEnabled to propagate the
     * value down tothe underlying JVTable
     *
     * @param value flag indicating whether or not to enable
     *
     * @see JComponent
     * @see JVTable
     * @see #setEditable
     */
    public void setEnabled(boolean value)
    {
        super.setEnabled(value);
        stopEditing();
        table.setEnabled(value);
        table.setRowSelectionAllowed(value);
    }


    /**
     * Set the editable value for the editor
     *
     * The EditableTable provides shorthand for enableing or disabling
     * the Editors that support the field editing.  This supports the
     * fact that you may want the selection of the row to work, but want
     * to disable editing.
     * 
     *
     * @param enabled The value for the entire toable
     * 
     * @see #isEditable
     * @see #setEnabled
     */
    public void setEditable(boolean enabled)
    {
        editable = enabled;

        // If we are stuffed in edit mode,
        // exit now by force
        stopEditing();

    }


    /**
     * Get the editable state for the table
     *
     * @return true if editing is possible
     * 
     * @see #setEditable
     */
    public boolean isEditable()
    {
        return editable;
    }


    /**
     * Retrieve the number of rows of data from the table.
     *
     * Get the number of rows of data in the table.
     * 
     *
     * @return integer number of rows of data
     * 
     * @see TableRowObject
     */

    public int getRowCount()
    {
        return tableData.size();
    }


    /**
     * Get a row object by index
     *
     * Retrieve a specific row object given an index in
     * the range [0 - RowCount - 1].
     *
     * 
     * @param index The row object given an index
     * @return the row object at the index
     * 
     * @see TableRowObject
     * 
     */
    public TableRowObject getRowObject(int index)
    {
        return ((TableRowObject)tableData.elementAt(index));
    }

    public String getRowDataValue(int index)
    {
        // NOTE: this is only good for single property rows
        return (getRowObject(index).dataValue);
    }


    /**
     * get the selected row indexes
     *
     * Returns an array of indexes where the values correspond to selected
     * rows within the table.
     *
     * @return the indexes of selected rows for the list
     */
    public int[] getSelectedRows()
    {
        return table.getSelectedRows();
    }


    /**
     * Get an array of selected extendable row objects
     *
     * Get an array of all selected row objects.  These are used to
     * extract the values of the displayed objects, but can not be
     * used to actually remove rows from the table.
     * 
     *
     * @return An array of TableRowObjects
     * @see TableRowObject
     * 
     */
    public TableRowObject[] getSelectedRowObjects()
    {
        int[] selected = table.getSelectedRows();

        int len = selected.length;
        Vector list = new Vector(len);

        if (len > 0)
        {
            for (int i = 0; i < len; i++)
            {
                try
                {
                    list.addElement((TableRowObject)tableData.elementAt(selected[i]));
                }
                catch (ArrayIndexOutOfBoundsException e)
                {
                    ;// do nothing for now, cant happen
                }
            }
        }

        TableRowObject[] selectedObjects = new TableRowObject[list.size()];

        if (list.size() > 0)
        {
            list.copyInto(selectedObjects);
        }

        return selectedObjects;
    }


    /**
     * Insert rows of data to the table at a row.
     *
     * This inserts a set of rows of data at a specific row index.
     * The range of indexes is [0 - RowSize]. If value is at rowCount,
     * then it is a probable that this would be an append.  
     * 
     *
     * @param index The row index of the data to insert
     * @param data the array of data to add to the set
     * @param nEntries number of entries to add
     * 
     * @see TableModelEvent#INSERT
     * @see #insertRow
     * @see #insertRows
     * @see TableRowObject
     * 
     */
    public void insertRows(int index,
                           String data[],
                           int nEntries)
    {
        stopEditing();
        for (int i = nEntries - 1; i >= 0; i--)
        {
            tableData.insertElementAt(new TableRowObject(data[i]), index);
        }
        TableModelEvent tme = new TableModelEvent(dataModel,
                index, index + nEntries - 1, TableModelEvent.ALL_COLUMNS,
                TableModelEvent.INSERT);
        table.tableChanged(tme);
        table.invalidate();
        validate();
    }


    /**
     * Insert a new row at a row index
     *
     * Insert a row holding the given string data at a specific index.
     * 
     *
     * @param index The row index of the data to insert
     * @param data The data to add to the set
     * 
     * @see #insertRows
     * @see TableRowObject
     * 
     */
    public void insertRow(int index,
                          String data)
    {
        stopEditing();
        tableData.insertElementAt(new TableRowObject(data), index);
        TableModelEvent tme = new TableModelEvent(dataModel,
                index, index, TableModelEvent.ALL_COLUMNS,
                TableModelEvent.INSERT);
        table.tableChanged(tme);
        table.invalidate();
        validate();
    }

    int lastInsertRow = -1;


    /**
     * Start a new edit transaction before a specific row.
     *
     * This starts a new edit transaction when the user requires a new
     * record to be created. This operation deletes existing records in
     * which nothing was provided.<p>
     *
     * What is means in human terms is the record in edit has nothing to
     * edit, you deleted it when your done (a temp record).
     *
     * @param index the row index to enter, [0 - RowCount - 1].
     *
     * @see TableRowObject
     */
    public void startNewEditBeforeRow(int index)
    {

        if (table.isEditing())
        {
            stopEditing();
        }

        int oldTableSize = tableData.size();

        if (lastInsertRow >= 0 && 
            lastInsertRow < oldTableSize - 1 && 
            lastInsertRow != index)
        {
            // Try at least to see if the last line in edit was a blank line.
            TableRowObject rowObj = ((TableRowObject)tableData.
                                     elementAt(lastInsertRow));

            if (rowObj.dataValue == null || 
                rowObj.dataValue.trim().length() == 0)
            {
                // Remove the last blank line, it is was not used
                if (lastInsertRow != index)
                {
                    removeRow(lastInsertRow);
                    if (lastInsertRow <= index)
                    { 
                        // Need to update the index because we removed a row before this
                        index--;
                    }
                }
            }
        }

        lastInsertRow = index;
        TableRowObject rowObj = ((TableRowObject)tableData.
                                 elementAt(lastInsertRow));
        if (rowObj.dataValue != null && rowObj.dataValue.trim().length() > 0)
        {
            tableData.insertElementAt(new TableRowObject(""), lastInsertRow);

            TableModelEvent tme = new TableModelEvent(dataModel,
                    lastInsertRow, lastInsertRow, TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.INSERT);
            table.tableChanged(tme);
        }

        startEditing(lastInsertRow);
        return;
    }


    /**
     * Start a new edit transaction at the end of the internal index
     *
     * This will check to see if the last row on which the edit
     * was entered is a blank line, if so, remove the blank row.
     * Then check if the newly added row is already empty, if not,
     * add another blank line, then start an edit.
     * 
     *
     * @see #startNewEditBeforeRow
     * @see #stopEditing
     * @see TableRowObject
     * 
     */
    public void startNewEditAtEnd()
    {
        if (table.isEditing())
        {
            stopEditing();
        }

        int oldTableSize = tableData.size();
        if (lastInsertRow >= 0 &&
            lastInsertRow < oldTableSize - 1)
        {
            // Try at least to see if the last line in edit was a blank line.
            TableRowObject rowObj = ((TableRowObject)tableData.
                                     elementAt(lastInsertRow));

            if (rowObj.dataValue == null || 
                rowObj.dataValue.trim().length() == 0)
            {
              // Remove the last blank line, it is was not used
              removeRow(lastInsertRow);
              lastInsertRow = -1;
            }
        }

        int lastTableRowindex = tableData.size() - 1;
        TableRowObject rowObj = null;


        // Are there are rows in the set?   If there are no
        // rows at all, then add one.
        if (lastTableRowindex >= 0)
          rowObj = ((TableRowObject)tableData.elementAt(lastTableRowindex));

        if (lastTableRowindex < 0 ||
            (rowObj.dataValue != null && 
             rowObj.dataValue.trim().length() > 0))
        {
            // build the new row object and put it into tableData
            // Start the edit operation
            tableData.addElement(new TableRowObject(""));

            // notify the table
            TableModelEvent tme = new TableModelEvent(dataModel,
                    ++lastTableRowindex, lastTableRowindex,
                    TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT);
            table.tableChanged(tme);
        }

        startEditing(tableData.size() - 1);
    }


    /**
     * Start an edit transaction at a given row index
     *
     * This routine is used to perform an edit transaction at a specific
     * row index. If a previous edit transaction is in operation, then
     * it is stopped first.  The first step in the process is to
     * scroll the viewport of the table to show the row intended to be edited.
     * Then programatically select the row index, create a table cell editor
     * via the JVTable editCellAt call and then set the editing focus into
     * the EditableTableEditField and select the edit text.
     *
     * This implementation is made specifiaclly for the EditableTableEditField
     * implementation.
     *
     * @param index The row index on which to start editing.
     * 
     * @see EditableTableEditField
     * @see #startNewEditAtEnd
     * @see #startNewEditBeforeRow
     * 
     */

    public void startEditing(int index)
    {

        // flush any cells currently being edited
        if (table.isEditing())
        {
            stopEditing();
        }

        // Make sure the new row we are asking to edit is visible before we do the edit.
        Rectangle bounds = table.getCellRect(index, 0, true);
        JViewport vp = scroller.getViewport();
        java.awt.Point viewPosition = vp.getViewPosition();

        if (bounds.y - bounds.height < viewPosition.y)
        {
            vp.setViewPosition(new java.awt.Point(bounds.x, 
                                                  Math.min(bounds.y, 
                                                           viewPosition.y)));
        }
        else
        {
            table.scrollRectToVisible(bounds);
        }
        
        scroller.invalidate();
        scroller.getParent().validate();

        // now start editing on the newest row in the table model index
        table.setRowSelectionInterval(index, index);
        table.editCellAt(index, 0);
        editor.shouldSelectCell((EventObject)null);
        editor.setEditFocus();
        editor.selectEditText();
    }


    /**
     * Force the parent table to complete editing.
     *
     * Whenever events occur that may cause us to push the
     * current edit tarnsaction out of edit (such as deleting
     * the current row, or in cases such as scrolling/window events
     * or property transitions), call this and it will
     * complete the edit transaction.
     * 
     *
     *
     * @see JVTable
     *  @see JTable 
     */
    public void stopEditing()
    {
        if (table.isEditing())
            // The table needs to be told that we stopped
            // as it may not know about the change directly.
            table.editingStopped(new ChangeEvent(this));
    }


    /**
     * Adds a Listener for the underlying JVTable
     *
     * This adds a listener the selectionModel for the JVTable component so that
     * listening mechanisms can access such processes as deletions on the table
     * or selection changes.
     *
     * @see #removeSelectionListener
     * @see JVTable
     * @see JTable
     * @see TableColumnModel
     * @see ListSelectionModel
     *
     **/
    public void addSelectionListener(ListSelectionListener l)
    {
        table.getSelectionModel().addListSelectionListener(l);
    }


    /**
     * remove the selection listener from the list
     *
     * This call will remove a listener that was previously added
     * to the list
     *
     * NOTE: it is not required to call this prior to destruction.
     * 
     * @see #addSelectionListener
     * @see JVTable
     * @see JTable
     * @see TableColumnModel
     * @see ListSelectionModel
     */
    public void removeSelectionListener(ListSelectionListener obj)
    {
        table.getSelectionModel().removeListSelectionListener(obj);
        return;
    }


    /**
     * Get the minimum size of the editable table
     *
     * This returns the mininmum size of the table
     * 
     *
     * @return a Dimension object that is the minimum size of the table
     * 
     */
    public Dimension getMinimumSize()
    {
        Dimension minimum = new Dimension(0, 0);

        if (table != null)
        {
            minimum = table.getMinimumSize();
        }
        return minimum;
    }

    private Dimension preferredSize = null;

    /**
     * Set the preferred size of the editable table
     *
     * This sets the preferred size of the table
     * 
     *
     * @param p A Dimension oject to use as the preferred size
     * 
     */
    public void setPreferredSize(Dimension p)
    {
        preferredSize = p;
    }


    /**
     * Get the preferred size of the editabletable
     *
     * This returns the preferred size of the table. If not set
     * by explicit call it provides the underlying preferred
     * size of the JVTable.
     * 
     *
     * @return a Dimension object that is the prefered size of the table
     * 
     */
    public Dimension getPreferredSize()
    {
        Dimension preferred = preferredSize;
        if (preferred == null)
        {
            if (table != null)
            {
                preferred = table.getPreferredSize();
            }
            else
            {
                preferred = new Dimension(0, 0);
            }
        }
        return preferred;
    }


    /**
     * TextField implementation for the EditableTableEditField
     *
     * This textField provides the textField for the EditableTable.
     * It is a simple implementation that additionally provides a
     * text listener so that the text can be changed just by listening
     * to the underlying implementation. The custom component provides
     * a light (small screen footprint) textField.
     * 
     */
    static class LightTextField extends JTextFieldFix
        implements EditableTableEditField, DocumentListener
    {
        private TextEvent te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);

        public LightTextField()
        {
            super();
            getDocument().addDocumentListener(this);
        }


        /**
         * Add a text listener to this field
         *
         * 
         * @param tl A text Listener object
         * 
         */
        public void addTextListener(TextListener tl)
        {
            listenerList.add(TextListener.class, tl);
        }


        /**
         * Remove a text listener from this field
         *
         * This call will remove a listener that was previously added
         * to the list
         *
         * NOTE: it is not required to call this prior to destruction.
         * 
         * @param tl A text Listener object
         * 
         */
        public void removeTextListener(TextListener tl)
        {
            listenerList.remove(TextListener.class, tl);
            return;
        }


        /**
         * Notifies the text listeners of a document change.
         *
         *
         * @param e the document event
         */
        public void changedUpdate(DocumentEvent e)
        {
            fireTextEvent();
        }


        /**
         * Notifies the text listeners of an insertion.
         *
         *
         * @param e the document event
         */
        public void insertUpdate(DocumentEvent e)
        {
            fireTextEvent();
        }


        /**
         * Notifies the text listeners of a removal.
         *
         *
         * @param e the document event
         */
        public void removeUpdate(DocumentEvent e)
        {
            fireTextEvent();
        }


        /**
         * Sends the text event to all registered text listeners.
         */
        private void fireTextEvent()
        {
            Object listeners[] = listenerList.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == TextListener.class)
                ((TextListener)listeners[i + 1]).
                textValueChanged(te);
            }
        }
    }
}

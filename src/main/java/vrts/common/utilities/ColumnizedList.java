package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * ColumnizedList provides a scrolling list whose items are split into
 * multiple columns.
 *@see ColumnizedTextHeader
 */
public class ColumnizedList extends AbstractColumnizedTextComponent {
    public final static int DEFAULT_NUM_VISIBLE_ROWS = 10;

    private ActionListener actionListeners = null;
    private Dimension preferredViewportSize = new Dimension(0,0);
    private JScrollPane scrollPane = null;

    public ColumnizedList(ColumnizedTextHeader [] headers) {
        this(headers, DEFAULT_NUM_VISIBLE_ROWS);
    }

    public ColumnizedList(ColumnizedTextHeader [] headers, int numVisibleRows) {
        super(headers, true);
        setTableDefaults();

        scrollPane = new JScrollPane(table, 
                                     JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                     JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        add(scrollPane, "Center");

        preferredViewportSize.width = tableHeaderWidth;
        setNumberVisibleRows(numVisibleRows);

        scrollPane.getViewport().setBackground(TABLE_BACKGROUND_COLOR);
    }

    /**
     *Adds the specified action listener to receive action events from this list.
     */
    public void addActionListener(ActionListener l) {
        actionListeners = AWTEventMulticaster.add(actionListeners, l);
    }

    /**
     * Adds the specified item to the end of scrolling list.<p>
     *@param item 		a string given as a number of columns strings.
     */
    public synchronized void addItem(String item) {
        ((ColumnizedListTableModel)tableModel).insertRowAtEnd(item);
        repaint();
    }

    /**
     * Adds the specified item to the scrolling list at the specified position. <p>
     *@param item	  		a string given as a number of columns strings.
     *@param index 			position at which to add the item, 0-based, legal index is between 0
     *							and {@link #getItemCount}.
     *@exception InvalidRowColumnException 	invalid row index.
     */
    public synchronized void addItem(String item, int index)
	throws InvalidRowColumnException
    {
	if (index < 0) {
	    errorPrintln("addItem(String,int): ERROR - invalid row index: " + index);
	    throw new InvalidRowColumnException();
	}
	if (index >= getItemCount())
	    ((ColumnizedListTableModel)tableModel).insertRowAtEnd(item);
	else
	    ((ColumnizedListTableModel)tableModel).insertRowAt(item, index);
	repaint();
    }

    /**
     * Adds the specified item to the end of scrolling list.<p>
     *@param  item 		an array of strings, one string per column in the ColumnizedList
     */
    public synchronized void addItem(String [] item) {
	if (null != item) {
	    ((ColumnizedListTableModel)tableModel).insertRowAtEnd(item);
	    repaint();
	}
    }

    /**
     * Adds the specified item to the scrolling list at the specified position. <p>
     *@param item 	  		an array of strings, one string per column in the ColumnizedList
     *@param index 			position at which to add the item, 0-based, legal index is between 0
     *							and {@link #getItemCount}.
     *@exception InvalidRowColumnException 	invalid row index.
     */
    public synchronized void addItem(String [] item, int index) 
	throws InvalidRowColumnException
    {
	if (null != item) {
	    if (index < 0) {
		errorPrintln("addItem(String[],int): ERROR - invalid row index: " + index);
		throw new InvalidRowColumnException();
	    }
	    if (index >= getItemCount())
		((ColumnizedListTableModel)tableModel).insertRowAtEnd(item);
	    else
		((ColumnizedListTableModel)tableModel).insertRowAt(index, item);

	    repaint();
	}
    }

    /**
     * Adds the specified strings to the end of scrolling list.<p>
     *@param items 		an array of strings, each of which is passed to {@link #addItem(String)}.
     */
    public synchronized void addItems(String[] items) {
	for (int i=0; i<items.length; i++)  {
	    addItem(items[i]);
	}
    }

    /**
     *Deselects the currently selected item.
     */
    public synchronized void clearSelection() {
	deselect(getSelectedIndex());
    }

    /**
     * Deselects the item at the specified index if it is currently selected.  
     * @param index		row index
     */
    public synchronized void deselect(int index) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, 
			 "deselect(): index = " + index + ", selected index = " + getSelectedIndex());
	}
	// Make sure index is in range before bothering to do anything.
	if ((index >= 0) && (index == getSelectedIndex()))
		table.clearSelection();
    }

    /**
     * Return the row index of the first row that contains "text" in the specified column.
     * Return -1 if not found.
     *@param columnIndex zero-based.
     *@exception InvalidRowColumnException 	invalid column index.
     *
     */
    public synchronized int getFirstRowContaining(int columnIndex, String text)
	throws InvalidRowColumnException
    {
	validateColumnIndex("getFirstRowContaining(int,String)", columnIndex);
	return getNextRowContaining(0, columnIndex, text);
    }
  
    /**
     * Get an item (row) from the list.
     *@param rowIndex			row index (0-based).
     *@exception InvalidRowColumnException 	invalid row index.
     */
    public synchronized String getItem(int rowIndex) 
	throws InvalidRowColumnException
    {
        String result = "";

        validateRowIndex("getItem(int)", rowIndex);
        int numColumns = table.getColumnCount();

        if (numColumns > 0) {
            result = (String)table.getValueAt(rowIndex, 0);

            for (int i = 1; i < numColumns; ++i) {
                String s = (String)table.getValueAt(rowIndex, i);
                if (s != null && ! s.equals(""))
                    result = result + " " + s;
            }
        }
        return result;
    }

    /**
     * Get an item (row) from the list.
     *@param rowIndex			row index (0-based).
     *@exception InvalidRowColumnException 	invalid row index.
   */
    public synchronized String [] getItemArray(int rowIndex) 
	throws InvalidRowColumnException
    {
	validateRowIndex("getItemArray(int)", rowIndex);
	return ((ColumnizedListTableModel)tableModel).getRowAt(rowIndex);
    }

    /**
     * @return 		number of items in the list.
    */
    public synchronized int getItemCount() {
	return tableModel.getRowCount();
    }

    public Dimension getMinimumSize() {
	Dimension d = new Dimension(preferredViewportSize.width, preferredViewportSize.height);
	if (null != table && null != scrollPane) {
	    d.width += scrollPane.getVerticalScrollBar().getMinimumSize().width;

	    d.height += table.getTableHeader().getMinimumSize().height;
	    Border b = scrollPane.getViewportBorder();
	    if (null != b) {
		Insets insets = b.getBorderInsets(scrollPane.getViewport());
		d.height += insets.top + insets.bottom;
	    }
	}
	return d;
    }

    /**
     * @return 		the number of visible rows
     */
    public synchronized int getNumberVisibleRows() {
	int interCellSpacing = table.getIntercellSpacing().height;

	int	viewportHeight = 
	    table.getPreferredScrollableViewportSize().getSize().height - interCellSpacing;

	return viewportHeight / (table.getRowHeight() + interCellSpacing);
    }

    public Dimension getPreferredSize() {
	Dimension d = new Dimension(preferredViewportSize.width, preferredViewportSize.height);
	if (null != table && null != scrollPane) {
	    d.width += scrollPane.getVerticalScrollBar().getPreferredSize().width;
	    d.height += table.getTableHeader().getPreferredSize().height;

	    Border b = scrollPane.getViewportBorder();
	    if (null != b) {
		Insets insets = b.getBorderInsets(scrollPane.getViewport());
		d.height += insets.top + insets.bottom;
	    }
	}
	return d;
    }

    /**
     * Get the currently selected item as a single string, columns separated by spaces.
     *@return			currently selected item; null if none
     */
    public synchronized String getSelectedItem() {
	String selectedItem = null;
	int selectedIndex = getSelectedIndex();
	if (!isValidRowIndex(selectedIndex)) {
	    if (Debug.doDebug(DEBUG_LEVEL))
		debugPrintln(DEBUG_LEVEL,  "getSelectedItem(): nothing selected, returning null");
	    return null;
	}
	try {
	    selectedItem = getItem(selectedIndex);
	}
	catch (InvalidRowColumnException irce) {
	    errorPrintln("select(String): ERROR - InvalidRowColumnException thrown, " +
			 "index = " + selectedIndex);
	}
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL,  "getSelectedItem(): selectedItem = <" + selectedItem + ">");
	}

	return selectedItem;
    }

    /**
     * Get the currently selected item.
     *@return			currently selected item; null if none
     */
    public synchronized String [] getSelectedItemArray() {
	String [] selectedItemArray = null;
	int selectedIndex = getSelectedIndex();

	if (!isValidRowIndex(selectedIndex)) {
	    if (Debug.doDebug(DEBUG_LEVEL))
		debugPrintln(DEBUG_LEVEL,  "getSelectedItemArray(): nothing selected, returning null");
	    return null;
	}
	try {
	    selectedItemArray = getItemArray(selectedIndex);
	    if (Debug.doDebug(DEBUG_LEVEL)) 
		debugPrintln(DEBUG_LEVEL,  "getSelectedItemArray(): returning array at " + selectedIndex);
	}
	catch (InvalidRowColumnException irce) {
	    errorPrintln("select(String): ERROR - InvalidRowColumnException thrown, " +
			    "selectedIndex = " + selectedIndex);
	}

	return selectedItemArray;
    }

    /**
     * Gets the selected item.
     *@return 		0-based row index, -1 if none selected.
     */
    public synchronized int getSelectedIndex() {
	int selectedIndex = table.getSelectedRow();
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "getSelectedIndex(): selectedIndex = " + selectedIndex);
	}
	return selectedIndex;
    }

    /**
     * Checks to see if the rowIndex is valid for this component.
     *@param rowIndex		the row index to check
     *@return 		true if the row index is valid (e.g., non-negative and less than
     *			{@link #getItemCount}), false otherwise. 
     */
    public boolean isValidRowIndex(int rowIndex) {
	return (rowIndex >= 0) && (rowIndex < getItemCount());
    }

    /**
     * Scrolls the list so that the row at rowIndex is visible, roughly centered if possible.
     *@exception InvalidRowColumnException 	invalid row index.
     */
    public synchronized void makeVisible(int rowIndex)
	throws InvalidRowColumnException
    {
	if (Debug.doDebug(DEBUG_LEVEL))
	    debugPrintln(DEBUG_LEVEL, "makeVisible(): index = " + rowIndex);

	validateRowIndex("getItemArray(int)", rowIndex);

	int numberVisibleRows = getNumberVisibleRows();
	int rowIndexToMakeVisible = rowIndex;
	if (numberVisibleRows > 2) {
	    int topPadding = numberVisibleRows / 2;
	    if (numberVisibleRows > 3 && ((numberVisibleRows % 2) == 0)) {
		--topPadding;	// with an even number of rows, show one row less above the target row.
	    }
	    rowIndexToMakeVisible = Math.max(rowIndexToMakeVisible - topPadding, 0); 
	}
	// Get boundaries of row and make it visible.
	Rectangle r = table.getCellRect(rowIndexToMakeVisible, 0, true);
	JViewport vp = scrollPane.getViewport();
	vp.getViewPosition();

	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "makeVisible(): setting view position to "  + 
			 new Point(r.x, r.y));
	}

	vp.setViewPosition(new Point(r.x, r.y));
	table.invalidate();
	scrollPane.invalidate();
	vp.invalidate();

	if (null != getParent())
	    getParent().validate();
    }

    /**
     * Remove an item from the list.
     *@param rowIndex		  	row index (0-based).
     *@exception InvalidRowColumnException 	invalid row index.
     */
    public synchronized String [] removeItemAt(int rowIndex) 
	throws InvalidRowColumnException
    {
	validateRowIndex("removeItemAt(int)", rowIndex);

	String [] removedItem = getItemArray(rowIndex);
	((ColumnizedListTableModel)tableModel).removeRowAt(rowIndex);
	repaint();

	return removedItem;
    }

    /**
     * Removes the last item that equals the given (trimmed) text string.
     *@param text		  	string to match.
     *@return 				row index of the removed item, or -1 none removed.
     */
    public synchronized int removeItem(String text) {
	String itemToRemove = text.trim();
	int itemIndex = getItemCount()-1;
	int removedIndex = -1;
	try {
	    while (itemIndex >= 0) {
		String item = getItem(itemIndex);
		if (item.equals(itemToRemove)) {
		    ((ColumnizedListTableModel)tableModel).removeRowAt(itemIndex);
		    removedIndex = itemIndex;
		    break;
		}
		itemIndex--;
	    }
	}
	catch (InvalidRowColumnException irce) {
	    errorPrintln("removeItem(String): ERROR - InvalidRowColumnException thrown, " +
			 "index = " + itemIndex);
	    return -1;
	}
	repaint();

	return removedIndex;
    }

    /**
     * Removes the first item in the list that contains the text string 
     * in the specified column.
     *@param colIndex		  	column index to search.
     *@param text				text to search for.
     *@return 				row index of the removed item, or -1 none removed.
     */
    public synchronized int removeItem(int colIndex, String text) 
        throws InvalidRowColumnException
    {
	validateColumnIndex("removeItem(int,String)", colIndex);

	int removedIndex = -1;
        Integer[] removedIndexes = removeItem(colIndex, text, false);
	if (1 == removedIndexes.length)
	    removedIndex = removedIndexes[0].intValue();
	else if (removedIndexes.length > 1) {
	    errorPrintln("BUG: removeItem(int,String): removedIndexes.length = "
			 + removedIndexes.length);
	}
	return removedIndex;
    }

    /**
     * Removes all or only the first item in the list that contains the text string 
     * in the specified column.
     *@param colIndex		  	column index to search.
     *@param text				text to search for.
     *@return 				array of row indices of the removed items.  May have length 0, but
     *						never null.
     */
    public synchronized Integer[] removeItem(int colIndex, String text, boolean findAll) 
	throws InvalidRowColumnException
    {
	validateColumnIndex("removeItem(int,String,boolean)", colIndex);
	int row = 0;
	Vector rowVector = new Vector();
	if (null != text && !text.equals("")) {
	    for (row = getNextRowContaining(0, colIndex, text); 
		 -1 != row; 
		 row = getNextRowContaining(row, colIndex, text)) 
	    {
		((ColumnizedListTableModel)tableModel).removeRowAt(row);
		rowVector.addElement(new Integer(row));

		if (!findAll) {
		    break;
		}
	    }
	    repaint();
	}
	Integer[] result = new Integer[rowVector.size()];
	rowVector.copyInto(result);
	return result;
    }

    /**
     * Removes an action listener.
     */
    public void removeActionListener(ActionListener l) {
	actionListeners = AWTEventMulticaster.remove(actionListeners, l);
    }

    /**
     * Remove all the items in the list.
     */
    public synchronized void removeAll() {
	((ColumnizedListTableModel)tableModel).removeAll();
	repaint();
    }

    /**
     * Selects the item at the specified index.
     */
    public synchronized void select(int index) 
	throws InvalidRowColumnException
    {
	debugPrintln(DEBUG_LEVEL, "select(int): index = " + index);
	validateRowIndex("select(int)", index);
	table.setRowSelectionInterval(index, index);
    }

    /**
     * Selects the first exact match of the given item. 
     * Does nothing if not found.
     *@param  text			item to be selected.
     */
    public synchronized void select(String text) {
	debugPrintln(DEBUG_LEVEL, "select(): text = " + text);

	if (null != text) {
	    // Don't allow leading or multiple embedded spaces in find text.
	    String findText = "";
	    StringTokenizer st = new StringTokenizer(text);
	    if (st.hasMoreElements())
	        findText = st.nextToken();
	    while (st.hasMoreElements())  {
	        findText = findText + " " + st.nextToken();
	    }
            int itemCount = getItemCount();

            for (int i=0; i < itemCount; ++i) {
                try {
                    if (findText.equals(getItem(i))) {
                        debugPrintln(DEBUG_LEVEL, "select(): selecting item # " + i);
                        select(i);
                        break;
                    }
                }
                catch (InvalidRowColumnException irce) {
                    errorPrintln("select(String): ERROR - InvalidRowColumnException thrown, " +
                                    "i = " + i + ", text = " + text);
                }
            }
        }
    }

    /**
     * Selects the first exact match of the given item. 
     * Does nothing if not found.
     *@param  item			item to be selected.
     */
    public synchronized void select(String [] item) {
	int numColumns = ((ColumnizedListTableModel)tableModel).getNumberColumns();

	debugPrintln(DEBUG_LEVEL, "select(String []): item = " + item);

	if (null != item && null != item[0] && item.length == numColumns) {
	    String firstName = item[0];
	    String matchText;
	    String [] itemElements;

	    for (int row = getNextRowContaining(0, 0, firstName); 
		-1 != row; 
		row = getNextRowContaining(row+1, 0, firstName)) 
	    {
		boolean match = true;
		try {
		    itemElements = getItemArray(row);
		}
		catch (InvalidRowColumnException irce) {
		    errorPrintln("select(String[]): ERROR - InvalidRowColumnException thrown, " +
				    "rowIndex = " + row);
		    continue;
		}

		for (int col=1; col<numColumns; col++) {
		    matchText = nullToEmptyString(item[col]);
		    String tableText = nullToEmptyString(itemElements[col]);

		    if (!matchText.equals(tableText)) {
			match = false;
			break;
		    }
		}
		if (match) {
		    if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "select(String []): selecting row #" + row);
		    }
		    try {
			select(row);
		    }
		    catch (InvalidRowColumnException irce) {
			errorPrintln("select(String []): ERROR - InvalidRowColumnException thrown, " +
					"rowIndex = " + row);
		    }
		    break;
		}
	    }
	}
    }

    /**
     *Selects the first exact match of the specified column and text to item.
     Does nothing if not found.
     *@return 		String [] of the selected item array, null if no selection.
     *@param 		columnIndex 0-based
     */
    public synchronized String [] select(int columnIndex, String text) 
	throws InvalidRowColumnException
    {
	validateColumnIndex("select(int,String)", columnIndex);

	String [] selectedItemArray = null;
	int rowIndex = -1;
	if (null != text && !text.equals("")) {
	    rowIndex = getFirstRowContaining(columnIndex, text);
	    if (rowIndex != -1) {
		try {
		    select(rowIndex);
		    selectedItemArray = getSelectedItemArray();
		}
		catch (InvalidRowColumnException irce) {
		    errorPrintln("select(int,String): ERROR - InvalidRowColumnException thrown, " +
				    "rowIndex = " + rowIndex);
		}
	    }
	}
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "select(): columnIndex = " + columnIndex + ", text = " + text + 
			    ", selectedItemArray =" + selectedItemArray);
	}
	return selectedItemArray;
    }

    /**
     * Set the preferred size of the ColumnizedList component, such that
     * approximately <i>n</i> lines are displayed in the component.
     * @param n				number of visible rows.
     */
    public synchronized void setNumberVisibleRows(int n) {
	if (n > 0) {			
	    preferredViewportSize.height = 
		table.getRowHeight() * n + table.getIntercellSpacing().height * (n+1);

	    debugPrintln(DEBUG_LEVEL, 
			    "setNumberVisibleRows(): setting preferred viewport size to " + 
			    preferredViewportSize);
	    table.setPreferredScrollableViewportSize(preferredViewportSize);
	    table.invalidate();
	    if (null != getParent())
		getParent().validate();
	}
    }

    /**
     * Set the preferred size of the ColumnizedList component.  Note: the preferred
     * size of the table header is also incorporated in the preferred size of the
     * ColumnizedList component.
     */
    public void setPreferredSize(Dimension preferredSize) {
	preferredViewportSize = new Dimension(preferredSize);
	preferredViewportSize.height -= table.getTableHeader().getPreferredSize().height;
	Border b = scrollPane.getViewportBorder();
	if (null != b) {
	    Insets insets = b.getBorderInsets(scrollPane.getViewport());
	    preferredViewportSize.height -= insets.top + insets.bottom;
	}
	table.setPreferredScrollableViewportSize(preferredViewportSize);
	table.invalidate();
	if (null != getParent()) 
	    getParent().validate();
    }

    /**
    * Sets the preferred size of the table's scrollable viewport.
    */
    public void setPreferredScrollableViewportSize(Dimension size) 
    {
           preferredViewportSize = size;
           table.setPreferredScrollableViewportSize(preferredViewportSize);
           table.invalidate();
           if (null != getParent())
               getParent().validate();
    }

    // Overrides AbstractColumnizedTextComponent::createTableModel()...
    protected AbstractColumnizedTableModel createTableModel(ColumnizedTextHeader [] textHeaderArray) {
	return new ColumnizedListTableModel(textHeaderArray);
    }

    // Overrides AbstractColumnizedTextComponent::debugPrintln()...
    protected void debugPrintln(int bit, String message) {
	Debug.println(bit, "ColumnizedList-> " + message, true);
    }

    protected synchronized int getNextRowContaining(int rowIdx1, int colIdx, String text) {
        if (! tableModel.verifyColumnIndex(colIdx))
            return -1;

	String [] item = null;
	int itemCount = getItemCount();
	String trimmedText = text.trim();

	for (int i = rowIdx1; i < itemCount; i++) {
	    try {
		item = getItemArray(i);
	    }
	    catch (InvalidRowColumnException irce) {
		errorPrintln("getNextRowContaining(): ERROR - InvalidRowColumnException thrown, " +
				"rowIndex = " + i);
		continue;
	    }
	    if (item[colIdx].equals(trimmedText)) {
		return i;
	    }
	}
	return -1;
    }
  
    //
    // Helper methods...
    //

    // Sets the defaults for the table.
    //
    protected void setTableDefaults() {
	table.setUI(new MyTableUI());
	table.setShowGrid(false);
	table.setColumnSelectionAllowed(false);
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	invalidate();
    }

    /**
     *Sends actionListeners actionPerformed message.
     */
    private void fireActionPerformed() {
	if (null != actionListeners)
	    actionListeners.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, getSelectedItem()));
    }

    private String nullToEmptyString(String s) {
	if (null == s) {
	    return "";
	}
	else {
	    return s;
	}
    }

    // Throws InvalidRowColumnException if columnIndex is out of range.
    //
    private void validateColumnIndex(String method, int columnIndex) 
	throws InvalidRowColumnException
    {
	if (columnIndex < 0 || columnIndex >= table.getColumnCount()) {
	    errorPrintln(method + ": ERROR - invalid column index: " + columnIndex);
	    throw new InvalidRowColumnException();
	}
    }

    // Throws InvalidRowColumnException if rowIndex is out of range.
    //
    private void validateRowIndex(String method, int rowIndex) 
	throws InvalidRowColumnException
    {
	if (rowIndex < 0 || rowIndex >= getItemCount()) {
	    errorPrintln(method +": ERROR - invalid row index: " + rowIndex);
	    throw new InvalidRowColumnException();
	}
    }

    class ColumnizedListTableModel extends AbstractColumnizedTableModel {
	private Vector dataVector;

	public ColumnizedListTableModel(ColumnizedTextHeader [] textHeaderArray) {
	    super(textHeaderArray);

	    dataVector = new Vector(100 * numberColumns);
	}

	public int getNumberColumns() {
	    return numberColumns;
	}

	public String [] getRowAt(int rowIndex) {
	    if (!verifyRowIndex(rowIndex)) return null;
	    return (String []) dataVector.elementAt(rowIndex);
	}

	public int getRowCount() {
	    return dataVector.size();
	}
	
	//@overrides 
	public Object getValueAt(int row, int column) {
	    if (!verifyIndices(row, column)) return null;
	    return getRowAt(row)[column];
	}

	public synchronized void removeAll() {
	    if (getRowCount() > 0) {
		int last = getRowCount() - 1;
		dataVector = new Vector(100 * numberColumns);
		fireTableRowsDeleted(0, last);
	    }
	}

	public synchronized void removeRowAt(int rowIndex) {
	    if (!verifyRowIndex(rowIndex)) return;
	    dataVector.removeElementAt(rowIndex);
	    fireTableRowsDeleted(rowIndex, rowIndex);
	}

	public synchronized void setValueAt(Object data, int row, int column) {

	    if (!verifyColumnIndex(column)) return;

	    if (null == data) {
		data = "";
	    }

	    if (rowIndexOutOfRange(row)) {
		insertNewRowAtEnd();
		row = dataVector.size()-1;
	    }
	    setColumnData(((String)data).trim(), dataVector.elementAt(row), column);
	}

	protected boolean rowIndexOutOfRange(int row) {
	    return (row < 0 || row >= dataVector.size());
	}

	private void setColumnData(Object data, Object rowData, int column) {
	    String[] rdata = (String[]) rowData;
	    rdata[column] = (String)data;
	}

	// Insert a row from string into the table at rowIndex.
	public int insertRowAt(String text, int rowIndex) {
	    StringTokenizer st = new StringTokenizer(text);
	    String [] item = new String[st.countTokens()];
	    int i = 0;
	    while (st.hasMoreElements()) {
		item[i] = st.nextToken();
		i++;
	    }
	    return insertRowAt(rowIndex, item);
	}

	// Insert a row into the table at rowIndex.
	private synchronized int insertRowAt(int rowIndex, String [] item) {
	    rowIndex = insertNewRowAt(rowIndex);

	    if (Debug.doDebug(DEBUG_LEVEL)) 
		ColumnizedList.this.debugPrintln(DEBUG_LEVEL, 
				"ColumnizedListTableModel/insertRowAt(): adding new row at " + 
				rowIndex);
	    for (int j = 0; j < item.length; ++j) {
		setValueAt(item[j], rowIndex, j);
	    }
	    fireTableRowsUpdated(rowIndex, rowIndex);
	    return rowIndex;
	}
	// Insert a row into the table at the end.
	public void insertRowAtEnd(String text) 
	{
	    int rowIndex = dataVector.size();
	    insertRowAt(text, rowIndex);
	}
	// Insert a row into the table at the end.
	public void insertRowAtEnd(String [] item) 
	{
	    int rowIndex = dataVector.size();
	    insertRowAt(rowIndex, item);
	}
	private synchronized int insertNewRowAt(int rowIndex) {
	    String[] newRow = new String[numberColumns];

	    for (int j=0; j<numberColumns; j++) {
		newRow[j] = "";
	    }
	    if (rowIndexOutOfRange(rowIndex))
		rowIndex = dataVector.size();

	    dataVector.insertElementAt(newRow, rowIndex);
	    fireTableRowsInserted(rowIndex, rowIndex);
	    return rowIndex;
	}
	private synchronized int insertNewRowAtEnd() {
	    int rowIndex = dataVector.size();
	    return insertNewRowAt(rowIndex);
	}
    }

  class MyTableUI extends BasicTableUI
  {
    protected MouseInputListener createMouseInputListener() {
      return new MyMouseInputHandler();
    }

    class MyMouseInputHandler extends BasicTableUI.MouseInputHandler
    {
      public void mousePressed(MouseEvent e) {
		super.mousePressed(e);
		if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) 
			fireActionPerformed();
      }
    }
  }


}

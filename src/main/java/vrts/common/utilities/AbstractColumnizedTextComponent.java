/*
 * Shows text in columns through a JTable whose model a subclass builds from an array of
 * ColumnizedTextHeader objects. The constructor runs a fixed sequence: it builds the model, wraps
 * it in a table, pushes the labels into the column header values, and then sizes each column.
 * Column size comes from the header's preferred width, the label's rendered width and a 20 pixel
 * floor. The inner model keeps the labels and the column count, answers range checks, and logs bad
 * indices instead of throwing. Font, enabled state and invalidation are forwarded to the table, so
 * the container is a thin shell around it.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** class used to display information in columns, backed by a JTable.
 */

public abstract class AbstractColumnizedTextComponent extends Container {
    /** debugging level used for the debugging output of this code.
     */
    protected static final int DEBUG_LEVEL = 32;

    /** minimum width (in pixels) of a column.
     */
    protected static final int ABSOLUTE_MIN_WIDTH = 20;

    /** default background color for the JTable.
     */
    protected static final Color TABLE_BACKGROUND_COLOR = Color.white;

    /**
     * Created by the createTableModel factory during construction, and never replaced by code in
     * this class.
     */
    protected AbstractColumnizedTableModel tableModel;
    protected JTable table;

    /**
     * The model's column count is this array's length, so setColumnWidths reads exactly one entry
     * per column.
     */
    protected ColumnizedTextHeader [] columnHeaders;

    /** if the table is editable, this will be true; false otherwise.
     */
    protected static final boolean DEFAULT_EDITABLE = false;
    /**
     * Read by the model's isCellEditable for every valid cell; nothing in this class changes it
     * from DEFAULT_EDITABLE.
     */
    protected boolean editable = DEFAULT_EDITABLE;
    protected boolean enabled = true;

    /** the total width of the columns. does not account for borders or any
     * other space taken up after the last column in the table.
     */
    protected int tableHeaderWidth = 0;

    /** true if the table header should be displayed; false otherwise.
     */
    protected boolean showTableHeader;

    /** constructor.
     * @param columnHeaders an array of ColumnizedTextHeader objects.
     * @param showTableHeader true if the table header should be displayed;
     * false otherwise
     */
    public AbstractColumnizedTextComponent(ColumnizedTextHeader [] 
	    columnHeaders, boolean showTableHeader) {
	//
	// keep reference to the column headers.
	//
	this.columnHeaders = columnHeaders;

	//
	// call factory-method to get a table model.
	//
	tableModel = createTableModel(columnHeaders);

	this.showTableHeader = showTableHeader;
	setLayout(new BorderLayout());

	//
	// create the table with the created table model.
	//
	table = createTable(tableModel);

	//
	// set column headers
	//
	tableModel.setColumnHeaders();

	//
	// don't allow the column headers to be re-ordered
	//
	table.getTableHeader().setReorderingAllowed(false);

	// Runs after the table exists, because getMinColumnWidth measures labels through the table's
	// column model and header renderer.
	setColumnWidths();

	//
	// resize all columns when the table is resized
	//
	table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

	//
	// set the default background color.
	//
	setDefaultBackground();
    }    

    /** create the table.
     * @param model the table model, set as the data matrix in the created
     * table.
     */
    protected JTable createTable(AbstractColumnizedTableModel model) {
	// Subclasses may override this to return a customized JTable; setColumnHeaders and
	// setColumnWidths both work on the returned table's column model and header.
	return new JTable(model);
    }

    /** returns a table model for this table. allows subclasses to specify the
     * model used by the table.
     */
    protected abstract AbstractColumnizedTableModel 
	    createTableModel(ColumnizedTextHeader [] headers);

    /** logs msg as an "error". should be used to identify coding/logic
     * errors.
     */
    protected void errorPrintln(String msg) {
	// Level -1 marks errors; how a level is filtered is decided by the subclass's debugPrintln.
	debugPrintln(-1, msg);
    }        

    /** logs msg with the default debugging level of this component.
     */
    protected void debugPrintln(String msg) {
	debugPrintln(DEBUG_LEVEL, msg);
    }

    /** logs msg with debugging level.
     */
    protected abstract void debugPrintln(int debugLevel, String msg);

    /** gets the minimum width of the specified "columnName" column, i.e. the
     * width of the column name padded with a space on each side, rendered
     * with the font of the column's header renderer.
     *
     * @return the minumum width, in pixels, that the column should have.
     */ 
    protected int getMinColumnWidth(String columnName) {
	TableColumnModel colModel = table.getColumnModel();
	// getColumnIndex matches the column identifier, which defaults to the header value, and throws
	// IllegalArgumentException when no column matches.
	int colIndex = colModel.getColumnIndex(columnName);
	TableColumn column = colModel.getColumn(colIndex);

	TableCellRenderer renderer = column.getHeaderRenderer();

	//
	// if no renderer was set for this column, use the default renderer.
	//
	if (null == renderer) {
	    renderer = table.getTableHeader().getDefaultRenderer();
	}

	// Only the component's font is needed, so an empty value and row -1, the header row, are
	// passed.
	Component comp = renderer.getTableCellRendererComponent(table, "", 
		false, false, -1, colIndex);

	FontMetrics fm = table.getFontMetrics(comp.getFont());
	// Example: if the font draws every character 7 pixels wide, "Name" padded to " Name " measures
	// 6 x 7 = 42 pixels.
	return fm.stringWidth(" " + columnName + " ");
    }

    /** Changes preferred width of the specified column. throws an exception
     * if column is <0 or >= 'number of columns'.
     *
     * @param columnIndex the specified column
     * @param columnWidth the new width
     *
     * @throws InvalidRowColumnException if columnindex is invalid.
     */
    protected void setColumnWidth(int columnIndex, int columnWidth) 
	    throws InvalidRowColumnException {
        // The message is built only when Debug.doDebug reports DEBUG_LEVEL active, which avoids
        // the string concatenation otherwise.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln("setColumnWidth(" + columnIndex + "): width: " + 
                    columnWidth);                
        } // end if
	//
	// this can throw an IllegalArgumentException if columnIndex is
	// out of bounds.
	//
	try {
	    TableColumn column = table.getColumnModel().getColumn(columnIndex);
	    column.setPreferredWidth(columnWidth);
	    table.getTableHeader().repaint();

	} catch (IllegalArgumentException e) {
	    // Converts the failure into the checked InvalidRowColumnException, which carries no index
	    // details.
	    throw new InvalidRowColumnException();
	} // end catch
    } // end setColumnWidth

    /** set the background color of the table.
     */
    protected void setDefaultBackground() {
	// Colours both this container and the table, so any space the table does not cover shows the
	// same colour.
	setBackground(TABLE_BACKGROUND_COLOR);
	table.setBackground(TABLE_BACKGROUND_COLOR);
    }

    /** sets the preferred width of every column from its header, never
     * less than ABSOLUTE_MIN_WIDTH, and sums the widths into
     * tableHeaderWidth.
     */
    private void setColumnWidths() {
	int columnCount = tableModel.getColumnCount();

	// With no columns, for example a null header array that gives the model zero columns, both the
	// loop and the repaint are skipped.
	if (columnCount > 0) {
	    for (int i = 0; i < columnCount; i++) {
		int preferredWidth = columnHeaders[i].getPreferredWidth();
		boolean stretchToFit = true;
		int width;

		// -1 means no preferred width: the column starts at ABSOLUTE_MIN_WIDTH and is always
		// stretched to fit its label; otherwise the header's own stretch flag decides.
		if (preferredWidth != -1) {
		    // Example: a preferred width of 12 becomes 20, while 150 stays 150.
		    width = Math.max(preferredWidth, ABSOLUTE_MIN_WIDTH);
		    stretchToFit = columnHeaders[i].getStretchToFit();
		} else {
		    width = ABSOLUTE_MIN_WIDTH;
		}

		//
		// make the column at least wide enough for its name.
		//
		if (stretchToFit) {
		    // Example: a preferred width of 30 with stretch on and a label measuring 55 pixels
		    // gives 55; with stretch off it stays 30.
		    width = Math.max(getMinColumnWidth(table.getColumnName(i)),
			    width);
		}

		try {
		    setColumnWidth(i, width);
		    // Only widths that were applied are added, so a failed column leaves tableHeaderWidth
		    // short by that amount.
		    tableHeaderWidth += width;
		} catch (InvalidRowColumnException e) {
		    errorPrintln("BUG: in setColumnWidths(): calling " +
			    "setColumnWidth with i = " + i + 
			    ", preferredWidth = " + width);
		    e.printStackTrace();
		}
	    }

	    table.getTableHeader().repaint();
	}
    }

    /**
     * getFont and setFont both go to the table, so the font this component reports is always the
     * table's.
     */
    public Font getFont() {
	return table.getFont();
    }

    public FontMetrics getFontMetrics(Font f) {
	return table.getFontMetrics(f);
    }

    public void invalidate() {
	super.invalidate();

	// table is null until the constructor assigns it, and invalidate can be called on the
	// container before that point.
	if (null != table) {
	    table.invalidate();

	    if (null != table.getTableHeader()) {
		table.getTableHeader().invalidate();
	    }
	}
    }

    /** returns whether the table's data is editable.
     * @return true if editable; false otherwise.
     */	
    public boolean isEditable() {
	return editable;
    }

    /**
     * Reports the table's enabled state; setEnabled keeps the table and the container in step, but
     * a direct table.setEnabled call would change only what this returns.
     */
    public boolean isEnabled() {
	return table.isEnabled();
    }

    public void setEnabled(boolean status) {
	table.setEnabled(status);
	super.setEnabled(status);
    }

    public void setFont(Font f) {
	table.setFont(f);
    }

    /** this is the model used by the table of this component.
     */
    abstract class AbstractColumnizedTableModel extends AbstractTableModel {
	/** the number of columns in the model.
	 */
	protected final int numberColumns;

	/** the labels of the columns.
	 */
	protected String [] columnHeaders = null;

	/** constructor.
	 * @param columnHeaderData an array containing the names of the 
	 * columns, and their widths.
	 */
	public AbstractColumnizedTableModel(ColumnizedTextHeader [] 
		columnHeaderData) {
	    //
	    // a check for null is performed here because throwing an 
	    // exception from this constructor would require that many 
	    // other constructors throw the same exception.
	    //
	    if (null == columnHeaderData) {
		// numberColumns is final, so each branch must assign it; a null array gives a model with
		// zero columns and leaves columnHeaders null.
		numberColumns = 0;
		errorPrintln("BUG: columnHeaderData is null in " +
			"AbstractColumnizedTableModel constructor");
	    }

	    else {
		numberColumns = columnHeaderData.length;
		columnHeaders = new String[numberColumns];

		for (int i = 0; i < numberColumns; i++) {
		    // A null header entry leaves its label null, and a header whose label is null gets an
		    // empty string.
		    if (null != columnHeaderData[i]) {
			String colName = columnHeaderData[i].getColumnLabel();
			columnHeaders[i] = (null == colName) ? "" : colName;
		    }
		}
	    }
	}

	//----------------------------------------------------
	//----------------- AbstractTableModel methods -------
	//----------------------------------------------------

	/** Returns the number of columns in the table.
	 */
	public int getColumnCount() {
	    return numberColumns;
	}

	/** Returns the name of the "columnIndex'th" column in the table.
	 *
	 * @param columnIndex The index of the column to retrieve the name of.
	 *
	 * @return the name of the specified column.
	 */
	public String getColumnName(int columnIndex) {
	    // An invalid index is logged and answered with null rather than an exception.
	    if (!verifyColumnIndex(columnIndex)) {
		return null;
	    }

	    return columnHeaders[columnIndex];
	}

	/** returns the number of rows in the table.
	 */
	public abstract int getRowCount();

	public boolean isCellEditable(int rowIndex, int columnIndex) {
	    // Both indices are checked first, so a bad cell reports not editable; valid cells follow
	    // the outer component's editable flag.
	    if (!verifyIndices(rowIndex, columnIndex))  {
		return false;
	    }

	    return editable;
	}

	//----------------------------------------------------
	//----------------- AbstractColumnizedTableModel methods
	//----------------------------------------------------

	/** returns true if "columnIdx" is not:
	 *	coldIdx >= 0
	 *	colIdx < number of columns
	 */
	protected boolean columnIndexOutOfRange(int columnIdx) {
	    // Example: with 3 columns, indices 0 to 2 are in range; -1 and 3 are not.
	    return (columnIdx < 0 || columnIdx >= numberColumns);
	}

	protected boolean indicesOutOfRange(int rowIndex, int colIndex) { 
	    return (rowIndexOutOfRange(rowIndex) ||
		    columnIndexOutOfRange(colIndex));
	}

	/** returns true if "rowIdx" is out of range:
	 *	rowIdx < 0 || rowIdx >= getRowCount().
	 */
	protected abstract boolean rowIndexOutOfRange(int rowIdx);

	/** sets the header values for the table.
	 */
	protected void setColumnHeaders() {
            // Inside this model, columnHeaders is the model's String label array, not the outer
            // ColumnizedTextHeader array it shadows.
            boolean shouldPrint = Debug.doDebug(DEBUG_LEVEL);
	    // Taking the smaller count guards against a subclass whose getColumnCount differs from the
	    // number of labels.
	    int minNumberLabels = Math.min
		    (getColumnCount(), columnHeaders.length);
	    //
	    // left-align the default header renderer
	    //

	    TableCellRenderer defaultRenderer = 
		    table.getTableHeader().getDefaultRenderer();

	    // Swing's default header renderer is a JLabel subclass, so this left-aligns every header
	    // that has no renderer of its own.
	    if (defaultRenderer instanceof JLabel) {
		((JLabel) defaultRenderer).setHorizontalAlignment
			(JLabel.LEFT);
	    }

	    if (minNumberLabels > 0) {
		TableColumnModel colModel = table.getColumnModel();

		for (int i = 0; i < minNumberLabels; i++) {
		    TableColumn tableColumn = colModel.getColumn(i);
		    TableCellRenderer renderer =
			    tableColumn.getHeaderRenderer();

		    // A column-specific renderer, when one is set and is a JLabel, gets the same left
		    // alignment.
		    if (null != renderer && renderer instanceof JLabel) {
			((JLabel) renderer).setHorizontalAlignment
				(JLabel.LEFT);
		    }

                    if (shouldPrint) {
                        debugPrintln("AbstractColumnizedTableModel/" +
                                "setColumnColumnHeaders(): setting header to " +
                                columnHeaders[i]);
                    }
		    // The header value is what the table header displays and, when no identifier is set,
		    // what getColumnIndex matches in getMinColumnWidth.
		    tableColumn.setHeaderValue(columnHeaders[i]);
		}

		table.getTableHeader().repaint();
	    }
	}

	/** checks "colIdx" for validility. if colIdx is invalid, logs error.
	 */
	protected boolean verifyColumnIndex(int colIdx) {
	    // The verify methods log a BUG message through errorPrintln and return a flag, so callers
	    // can fall back to a default value instead of failing.
	    boolean valid = !columnIndexOutOfRange(colIdx);

	    if (!valid) {
		errorPrintln("BUG: invalid columnIndex: columnIndex = " + 
			colIdx + ", numberColumns = " + numberColumns);
	    }

	    return valid;
	}

	/** checks "rowIdx" and "colIdx" for valididility.
	 */
	protected boolean verifyIndices(int rowIdx, int colIdx) {
	    boolean valid = !indicesOutOfRange(rowIdx, colIdx);

	    if (!valid) {
		errorPrintln("BUG: invalid rowIndex or columnIndex: " +
			"columnIndex = " + colIdx + ", rowIndex = " + rowIdx + 
			", numberColumns = " + numberColumns + 
			", number rows = " + getRowCount());
	    }

	    return valid;
	}

	/** checks "rowIdx" for validility.
	 */
	protected boolean verifyRowIndex(int rowIdx) {
	    // Row validity is decided by the subclass's rowIndexOutOfRange.
	    boolean valid = !rowIndexOutOfRange(rowIdx);

	    if (!valid) {
		errorPrintln("BUG: invalid rowIndex: rowIndex = " + rowIdx + 
			", number rows = " + getRowCount());
	    }

	    return valid;
	}
    } // end class AbstractColumnizedTableModel
}

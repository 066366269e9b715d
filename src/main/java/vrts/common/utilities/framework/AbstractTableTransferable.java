/*
 * Renders a table as fixed-width plain text: an optional title, a header row, a dashed rule, and
 * one line per row for either all rows or the selected ones. getPlainTextReader measures every
 * header and cell in a first pass and stores the cell strings. A second pass prints the padded
 * columns. maxColumnWidth can cap the widths, and getTransferData passes no cap. The superclass
 * filter panel supplies the all-or-selected choice, with table-specific labels set in the
 * constructor.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;

/**
 * Abstract class for user selectable export <code>Transferable</code>
 * implementations that provide data out of <code>TableModel</code>s.
 *
 */
public abstract class
AbstractTableTransferable
extends AbstractListSelectionTransferable
implements TableExportModel
{
    /**
     * Spaces added after every column except the last.
     */
    private static final int INTERCELL_SPACE = 3;

    public
    AbstractTableTransferable()
    {
	super();
	// Use table-specific labels in the filter editor.
	setFilterEditorTitle(
	    LocalizedConstants.EXP_TABLE_FILTER_EDITOR_TITLE);
	setAllItemsButtonText(
	    LocalizedConstants.EXP_TABLE_ALL_ITEMS_BUTTON);
	setSelectedItemsButtonText(
	    LocalizedConstants.EXP_TABLE_SELECTED_ITEMS_BUTTON);
    }

    /**
     * Returns whether or not items are currently selected.
     * in the table.  Subclasses may need to override.
     *
     * @return true if items are selected
     */
    public boolean
    areItemsSelected()
    {
	// A null or empty selection counts as nothing selected, which disables the selected-rows
	// option.
	int[] selectedRows = getSelectedRows();
	return (selectedRows != null && selectedRows.length > 0);
    }

    /**
     * Supplies the table title, column headers, and cell values
     * in a plain text representation.
     *
     * @param flavor the plain text reader flavor
     *
     * @return the converted data
     */
    public Object
    getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException
    {
	if (flavor != null && flavor.equals(getDefaultTextDataFlavor())) {
	    return getPlainTextReader(exportAllItems(), Integer.MAX_VALUE);
	    // No limit on column width when transferring through the clipboard. 
	} else {
	    throw new UnsupportedFlavorException(flavor);
	}
    }

    /**
     * Returns the title of the table model to export.
     */
    public abstract String
    getTitle();

    /**
     * Returns the number of columns in the table model to export.
     */
    public abstract int
    getColumnCount();

    /**
     * Returns the name to use for the column at the specified index of the
     * table model to export.
     */
    public abstract String
    getColumnName(int mcol);

    /**
     * Returns the number of rows in the table model to export.
     */
    public abstract int
    getRowCount();

    /**
     * Returns the <code>String</code> value of the item at the
     * specified column and row of the table model to export.
     */
    public abstract String
    getStringValueAt(int row, int col);

    /**
     * Returns the indices of the selected rows from the
     * table model to export, or <code>null</code> if no
     * rows are selected.
     *
     * Note: We never invoke this method if the "selected items"
     * button in the filter editor is disabled, so we don't
     * do any checking on the behalf of the implementer of
     * this method.  Call <code>areItemsSelected()</code>
     * if you are implementing a subclass and want to double-check
     * that data exists to export or want to make the method
     * invocation explicit.
     */
    public abstract int[]
    getSelectedRows();

    /**
     * Exports table elements to space-aligned plain text columns.
     */
    protected Reader
    getPlainTextReader(boolean exportAll, int maxColumnWidth)
    throws IOException
    {
	int columnCount = getColumnCount();
	int[] selectedRows = new int[0];
	int rowCount;
	if (exportAll) {
	    rowCount = getRowCount();
	} else {
	    // Must be non-null when this path is taken, because its length becomes the row count.
	    selectedRows = getSelectedRows();
	    rowCount = selectedRows.length;
	}

	int[] columnWidths = new int[columnCount];
	String[][] tableStrings = new String[rowCount][columnCount];
	int outSize = 0;
	int rowWidth = 0;
	int intercellSpace;
	// With no cap, Integer.MAX_VALUE plus 3 overflows to a negative number, and this check falls
	// back to maxColumnWidth itself.
	int maxIntercellWidth = maxColumnWidth + INTERCELL_SPACE;
	if (maxIntercellWidth < maxColumnWidth) {
	    maxIntercellWidth = maxColumnWidth;
	}
	int cellLen;

	// Find the column header and cell widths.
	for (int col = 0; col < columnCount; col++) {
	    // A column starts as wide as its header plus the gap; a header of Name gives 7 in a middle
	    // column and 4 in the last.
	    cellLen = getColumnName(col).length();
	    intercellSpace =
		col + 1 < columnCount ? INTERCELL_SPACE : 0;
	    cellLen += intercellSpace;
	    if (cellLen > maxIntercellWidth) {
		columnWidths[col] = maxIntercellWidth;
	    } else if (cellLen > columnWidths[col]) {
		columnWidths[col] = cellLen;
	    }
	    // Cells are fetched once here and kept in tableStrings, so the print pass below reuses
	    // them without asking the model again.
	    for (int outRow = 0; outRow < rowCount; outRow++) {
		int mrow = outRow;
		if (!exportAll) {
		    mrow = selectedRows[outRow];
		}
		String str;
		str = getStringValueAt(mrow, col);
		tableStrings[outRow][col] = str;
		cellLen = 0;
		if (str != null) { // If null, length is 0.
		    cellLen = str.length();
		}
		intercellSpace =
		    col + 1 < columnCount ? INTERCELL_SPACE : 0;
		cellLen += intercellSpace;
		// Each width is the largest of header and cells plus the gap, capped at maxIntercellWidth;
		// under a header of Name, cells ab and xyz leave a middle column at 7, while a 9-character
		// cell widens it to 12.
		if (cellLen > maxIntercellWidth) {
		    columnWidths[col] = maxIntercellWidth;
		} else if (cellLen > columnWidths[col]) {
		    columnWidths[col] = cellLen;
		}
	    }
	    // outSize only sizes the byte buffer; rowWidth sets the length of the dashed rule, gaps
	    // included.
	    outSize += rowCount * columnWidths[col];
	    rowWidth += columnWidths[col];
	}
	ByteArrayOutputStream barray = new ByteArrayOutputStream(outSize);
	PrintWriter out = new PrintWriter(barray);

	// Title.
	out.println();
	String title = getTitle();
	// A title is followed by two empty lines; without one, only the opening line break is written.
	if (title != null) {
	    out.println(title);
	    out.println();
	    out.println();
	}

	// Column headers.
	for (int col = 0; col < columnCount; col++) {
	    String colHeader = getColumnName(col);
	    int colLen = colHeader.length();
	    intercellSpace = INTERCELL_SPACE;
	    // A header longer than maxColumnWidth is cut to that length and followed by the plain gap.
	    // Otherwise it is padded out to the column width, which for the last column adds spaces
	    // only when a cell is wider than the header.
	    if (colLen > maxColumnWidth) {
		colHeader = colHeader.substring(0, maxColumnWidth);
	    } else {
		intercellSpace = columnWidths[col] - colLen;
	    }
	    out.print(colHeader);
	    while (intercellSpace > 0) {
		out.print(" ");
		intercellSpace--;
	    }
	}
	out.println();

	// Dashed line between headers and data.
	for (int i = 0; i < rowWidth; i++) {
	    out.print("-");
	}
	out.println();

	// Data.
	for (int outRow = 0; outRow < rowCount; outRow++) {
	    for (int col = 0; col < columnCount; col++) {
		String cell = tableStrings[outRow][col];
		cellLen = 0;
		if (cell != null) { // If null, length is 0.
		    cellLen = cell.length();
		}
		intercellSpace = INTERCELL_SPACE;
		// Cells follow the same cut-or-pad rule as headers, but the last column is never padded; a
		// null cell prints as empty.
		if (cellLen > maxColumnWidth) {
		    cell = cell.substring(0, maxColumnWidth);
		} else {
		    intercellSpace = columnWidths[col] - cellLen;
		}
		out.print(cell != null ? cell : "");
		if (col + 1 < columnCount) {
		    while (intercellSpace > 0) {
			out.print(" ");
			intercellSpace--;
		    }
		}
	    }
	    out.println();
	}
	// Flush the output cache and close the writer.
	out.flush();
	// The writer must be flushed before toByteArray, or text still buffered in the PrintWriter
	// would be lost; the reader decodes with the same platform default charset the writer used to
	// encode.
	ByteArrayInputStream inStream =
	    new ByteArrayInputStream(barray.toByteArray());
	out.close();
	return new InputStreamReader(inStream);
    }
}

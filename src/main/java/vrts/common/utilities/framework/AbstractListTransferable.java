/*
 * Turns a list of strings into indented plain text for export. Subclasses supply the title, the
 * items and the selected indices. getTransferData accepts only the shared text flavor and passes
 * the user's all-or-selected choice from the filter panel to getPlainTextReader, which builds the
 * text.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Common base <code>Transferable</code> implementation for
 * <code>ListExportModel</code> providers.
 */
public abstract class AbstractListTransferable 
extends AbstractListSelectionTransferable
implements ListExportModel
{
    public
    AbstractListTransferable()
    {
	super();
    }

    /**
     * Returns whether or not items are currently selected
     * in the list.  Subclasses may need to override.
     *
     * @return true if items are selected
     */
    public boolean
    areItemsSelected()
    {
	// A null or empty selection counts as none, which disables the selected-items option in the
	// filter panel.
	int[] selectedIndices = getSelectedIndices();
	return (selectedIndices != null && selectedIndices.length > 0);
    }

    /**
     * Supplies the title and element information
     * for use in the character data.
     * @param flavor the plain text reader flavor
     *
     * @return the data
     */
    public Object
    getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException
    {
	// Any other flavor, including null, is rejected with UnsupportedFlavorException.
	if (flavor != null && flavor.equals(getDefaultTextDataFlavor())) {
	    return getPlainTextReader(exportAllItems());
	} else {
	    throw new UnsupportedFlavorException(flavor);
	}
    }

    /**
     * Returns the title of the list to export.
     */
    public abstract String
    getTitle();

    /**
     * Returns the number of items in the list model to export.
     */
    public abstract int
    getSize();

    /**
     * Returns the item at the specified index in the list model to export.
     */
    public abstract String
    getStringElementAt(int index);

    /**
     * Returns the indices of the selected items from the
     * list model to export, or <code>null</code> if no items
     * are selected.
     */
    public abstract int[]
    getSelectedIndices();

    /**
     * Exports list elements to indented plain text.
     */
    protected Reader
    getPlainTextReader(boolean exportAll)
    throws IOException
    {
	int[] selectedIndices = new int[0];
	int size;
	if (exportAll) {
	    size = getSize();
	} else {
	    // Must return a non-null array here because its length is read directly; the filter panel
	    // offers this path only when areItemsSelected is true.
	    selectedIndices = getSelectedIndices();
	    size = selectedIndices.length;
	}
	int estimatedAverageCharactersPerRow = 50;
	// The capacity is only a sizing guess of 50 characters per row.
	StringBuffer buffer =
	    new StringBuffer(estimatedAverageCharactersPerRow * size);

	// Title.
	buffer.append("\n");
	buffer.append(getTitle());
	buffer.append("\n");

	// For title T and items a and b the result is "\nT\n\n  a\n  b\n"; with no items the text ends
	// right after the title line.
	if (size > 0) {
	    for (int i = 0; i < size; i++) {
		int modelIndex = i;
		if (!exportAll) {
		    // Selected positions are mapped back to model indices, so only those items are read.
		    modelIndex = selectedIndices[i];
		}
		buffer.append("\n  "); // Add an indent.
		buffer.append(getStringElementAt(modelIndex));
	    }
	    // Add an empty line at the end.
	    buffer.append("\n");
	}
	return new StringReader(buffer.toString());
    }

}

/*
 * Renders key-value pairs as a two-column plain-text block for export, with every value starting
 * at the same column. Subclasses provide the title, size, keys and values. getTransferData accepts
 * only the shared text flavor and always exports every pair, because this class has no selection
 * filter.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import vrts.common.utilities.Util;

/**
 * Common base <code>Transferable</code> implementation for
 * <code>PropertyListExportModel</code> providers.
 */
public abstract class
AbstractPropertyListTransferable
extends AbstractExportTransferable
implements PropertyListExportModel
{
    public AbstractPropertyListTransferable()
    {
	super();
    }

    /**
     * Supplies the title and key-value pair information
     * in a plain text representation.
     *
     * @param flavor the plain text reader flavor
     *
     * @return the data
     */
    public Object
    getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException
    {
	if (flavor != null && flavor.equals(getDefaultTextDataFlavor())) {
	    return getPlainTextReader();
	} else {
	    throw new UnsupportedFlavorException(flavor);
	}
    }

    /**
     * Returns the title of the property list.
     */
    public abstract String
    getTitle();

    /**
     * Returns the number of items in the property list.
     */
    public abstract int
    getSize();

    /**
     * Returns the value for the item at the specified index
     * in the property list.
     */
    public abstract String getStringElementAt(int index);

    /**
     * Returns <code>null</code> to indicate that all items
     * in the property list should be exported.
     */

    public int[]
    getSelectedIndices()
    {
	return null;
    }

    /**
     * Returns the key for the item at the specified index
     * in the property list.
     */
    public abstract String
    getStringKeyAt(int index);

    /**
     * Returns the property list data in plain text form.
     * <P>Places the relevant property list title at the
     * top, followed by lines of space-aligned key-value pairs.
     */
    protected Reader
    getPlainTextReader()
    {
	int size = getSize();
	String[] labels = new String[size];
	String[] values = new String[size];
	int maxLabelLength = 0;
	// A first pass formats every label to find the widest one before anything is written, because
	// the padding depends on it.
	for (int i = 0; i < size; i++) {
	    // Each key is passed through the FMT_Label format, and padding is measured on the
	    // formatted text, not on the raw key.
	    labels[i] = Util.format(vrts.LocalizedConstants.FMT_Label, getStringKeyAt(i));
	    int labelLen = labels[i].length();
	    if (labelLen > maxLabelLength) {
		maxLabelLength = labelLen;
	    }
	    values[i] = getStringElementAt(i);
	}

	// The capacity is only a sizing hint of three label widths per row; with no rows it is zero.
	int estimatedAverageCharactersPerRow = 3 * maxLabelLength;
	StringBuffer buffer =
	    new StringBuffer(estimatedAverageCharactersPerRow * size);
	buffer.append("\n"); // Add a line break.
	String title = getTitle();
	// A null title is left out, so only the leading line break comes before the rows.
	if (title != null) {
	    buffer.append(title);
	    buffer.append("\n");
	}

	for (int i = 0; i < size; i++) {
	    buffer.append("\n  "); // Add an indent.
	    buffer.append(labels[i]);
	    // Pads each label to the widest width plus INTERCOLUMN_SPACE; with formatted labels of 5
	    // and 3 characters, the first gets 3 spaces and the second gets 5, so both values start 8
	    // characters after the indent.
	    for (int j = maxLabelLength + INTERCOLUMN_SPACE -
		    labels[i].length(); j > 0; j--) {
		buffer.append(" ");
	    }
	    buffer.append(values[i]);
	}
	buffer.append("\n"); // Add a final line break.
	return new StringReader(buffer.toString());
    }

    private static final int INTERCOLUMN_SPACE = 3;
}

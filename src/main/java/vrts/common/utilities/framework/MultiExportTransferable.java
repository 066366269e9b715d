/*
 * Joins several Transferables into one text export: the flavor queries are answered by the first
 * wrapped transferable only. getTransferData returns a Reader that reads each wrapped
 * transferable's text in array order, as if they were one stream. The inner MultiReader holds the
 * shared state: the index of the next transferable to open and the reader now being drained.
 * nextReader closes the current reader, then opens the next one through
 * DataFlavor.getReaderForText, or sets it to null once the array is used up. Every read path steps
 * through the transferables this way until it reaches that null.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;

import javax.swing.JComponent;

public class MultiExportTransferable implements Transferable, FilteredTransferable {
    /**
     * Kept at package level so subclasses can read it. The flavor methods accept a null or empty
     * array; the other methods index into it directly.
     */
    Transferable[] transferables;

    public MultiExportTransferable(Transferable[] trans) {
	transferables = trans;
    }

    public MultiExportTransferable(AbstractExportTransferable[] trans) {
	// The cast chooses the Transferable[] constructor; the same array object is stored, not a
	// copy.
	this((Transferable[]) trans);
    }

    /**
     * IF the wrapped transferables tupport Filtered Transferable interface,
     * then return one of the editor components.
     */
    public JComponent getFilterEditorComponent() {
	// Searches in array order and returns the first FilteredTransferable's editor, or null if none
	// has one.
	for (int i = 0; i < transferables.length; i++) {
	    if (transferables[i] instanceof FilteredTransferable)
		return ((FilteredTransferable) transferables[i])
		    .getFilterEditorComponent();

	}
	return null;

    }

    /**
     * Only the first transferable's flavors are offered; nextReader later checks that each of the
     * others has the requested flavor too.
     */
    public DataFlavor[] getTransferDataFlavors() {
	if (transferables != null && transferables.length > 0)
	    return transferables[0].getTransferDataFlavors();
	else
	    return new DataFlavor[0];
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
	if (transferables != null && transferables.length > 0)
	    return transferables[0].isDataFlavorSupported(flavor);
	else
	    return false;
    }

    public Object getTransferData(DataFlavor flavor)
	throws UnsupportedFlavorException, IOException  {
	// A new Reader on every call; its constructor opens the first transferable at once, so a
	// flavor problem there shows up here.
	return new MultiReader (flavor);
    }
    private class MultiReader extends Reader {
	private DataFlavor flavor; 
	/**
	 * Index of the next transferable to open, not of the one currentReader belongs to.
	 */
	private int readerIndex = 0;
	Reader currentReader = null;
	private MultiReader (DataFlavor flavor) throws IOException {
	    this.flavor = flavor;
	    try {
		// Opens the first source eagerly; with an empty array currentReader stays null and every
		// read returns -1.
		nextReader ();
	    }  catch (IOException e) {
		e.printStackTrace();
		throw  e;
	    }  
	}
       /**
     * Closes this MultiReader and any current current readers; 
     *
     * @throws     IOException  If an I/O error occurs
     */
	public void close() throws IOException {
	    // Each call closes the current reader and opens the next one, until the index passes the
	    // end and currentReader becomes null.
	    do {
		nextReader ();
	    } while (currentReader != null);
	}

	/**
	 * Returns true if MutliReader supports this operation; false otherwise;
	 */
      public boolean markSupported() {
	    return false;
	}
	/**
	 * Returns -1 if a current reader is not available; otherwise returns
	 * the result of a corresponding read from the first available Reader; 
	 */
        public int read() throws IOException {
	    if (currentReader == null) 
		return -1;
	    int retval = currentReader.read();
	    if (retval == -1) {
		// When one source ends, move to the next and read again; the recursion depth is at most
		// the number of transferables.
		nextReader ();
		return read ();
	    }	    
	    return retval;
	}
	/*
	 * Returns -1 if a current reader is not available; otherwise returns
	 * the result of a corresponding read from the first available Reader;
	 */
	public int read(char cbuf[], int off, int len) throws IOException {
	    if (currentReader == null) 
		return -1;
	    if (cbuf == null) {
		throw  new NullPointerException ();
	    } else if ((off < 0) || (off > cbuf.length) || (len < 0)
		       || ((off + len) > cbuf.length) || ((off + len) < 0)) {
		throw  new IndexOutOfBoundsException ();
	    } else if (len == 0) {
		return 0;
	    }
	    int retval = 0;
	    retval =  currentReader.read (cbuf, off, len);
	    // A count of zero or less is treated as the end of this source.
	    if (retval <= 0) {
		nextReader ();
		return read (cbuf, off, len);
	    }
	    return retval;
	}

	private void nextReader () throws IOException {
	    if (currentReader != null) {
		currentReader.close ();
	    }
	    // Past the last transferable, currentReader is set to null, which the read methods report
	    // as end of stream.
	    if (readerIndex < transferables.length)  {
		try {
		    DataFlavor foundFlavor = null;
		    DataFlavor[] flavors = 
			transferables[readerIndex].getTransferDataFlavors();
		    for (int i = 0; i < flavors.length; i++) {
			// Needs an exact equals match with the requested flavor; a transferable without it
			// makes this method throw NullPointerException.
			if (this.flavor.equals (flavors[i])) {
			    foundFlavor = flavors[i];
			    break;
			}
		    }
		    if (foundFlavor == null)
			throw  new NullPointerException ();
		    currentReader = foundFlavor.getReaderForText (
			    transferables [readerIndex]);
		    // The index advances only after getReaderForText returns without throwing.
		    readerIndex++;
		    if (currentReader == null) 
			throw  new NullPointerException ();
		} catch (UnsupportedFlavorException e)  {
		    e.printStackTrace();
		    // Turns the flavor exception into an IOException, because the Reader methods can only
		    // throw IOException.
		    throw  new IOException ();		    
		}
	    } else {
		currentReader = null;
	    }
	}
    }
}

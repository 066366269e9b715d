/*
 * Table version of the multi-part export. The first table decides whether all items are exported,
 * and that choice is copied to every other table before the combined Reader is built, so all parts
 * export the same way.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;

public class MultiTableTransferable extends MultiExportTransferable {
	public MultiTableTransferable(AbstractTableTransferable[] trans) {
		super((AbstractExportTransferable[])trans);
	}

        /**
	 * IF the wrapped transferables tupport Filtered Transferable interface,
	 * then return one of the editor components.
	 */
	public JComponent getFilterEditorComponent() {
	    if (transferables != null && transferables.length > 0) {
		// Always uses the first table's editor, cast directly; it does not search the array as the
		// parent class does.
		return ((AbstractTableTransferable)transferables[0]).getFilterEditorComponent();
	    }
	    return null;
	}
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException  {
	    //Determine the allItems from the first object and pass it to all other objects
	    boolean allItemsSelected = ((AbstractTableTransferable) transferables[0]).exportAllItems();
	    // Runs before super.getTransferData, so each later table has the flag set before its
	    // reader is opened.
	    for(int i = 1; i < transferables.length ; i++) {
		((AbstractTableTransferable) transferables[i]).setAllItemsButtonSelected(allItemsSelected);
	    }
	    return super.getTransferData(flavor);
	}

}

package vrts.common.swing.datatransfer;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

/** An interface which outlines methods needed to provide an import of
 *  Auxilary data.
 */
public interface TransferImport { 

	/** Transfer the data from the clipboard to the component (not necessarily)
	 *  this component. If isPaste is true, the method is expected to paste
	 *  the data onto the component, otherwise a drag'n'drop operation is assumed.
	 *  Depending on location and other information, the method should do one of
	 *   - append the data to the component
	 *   - assume that the data is to replace everything in the component
	 *   - do nothing (which results in a revert of a cut operation)
	 *
	 * @return true if the import has been successful.
	 */
	public boolean transfer(JComponent comp, Transferable tr, boolean isPaste);

	/** Called to determine if you should call the transfer method with
	 *  data of the given flavors.
	 *  This can be called before the DataFlavor is determined (the arguments can
	 *  be null) just to determine the general ability of the component to
	 *  transfer data.
	 * @param comp The component to check
	 * @param fl the available flavors
	 * @return True if transfer with these flavors will not fail
	 */
	public boolean canTransfer(JComponent comp, DataFlavor[] fl);

	/** Called on demand to decide which components should accept a transfer.
	 * @param comp The component to check
	 * @param loc Is the current location of the mouse
	 * @return true if the component would accept a transfer at point "loc", false
	 *                  otherwise.
	 */
    public boolean canTransfer(JComponent comp, Point loc);
}



// vim:et:ai:sw=4

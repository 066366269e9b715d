package vrts.common.swing.datatransfer;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

/** An interface which outlines methods needed to provide an export of
 *  Auxilary data.
 */
public interface TransferExport {
	/** Used in getTransferActions */
	public static final int NONE = 0;
	/** Used in getTransferActions */
	public static final int COPY = 1;
	/** Used in getTransferActions */
	public static final int MOVE = 2;
	/** Used in getTransferActions */
	public static final int CUT = 2;
	/** Used in getTransferActions */
	public static final int COPY_OR_MOVE = 3;

	/** Create and return a Transferable object. This object is expected to provide
	 *  one or more DataFlavor to retrieve the data. The returned Transferable
	 *  should be marked for a specific operation based on the data retrieved from
	 *  getTransferActions
	 *
	 * @see javax.swing.TransferHandler
	 */
	public Transferable createTransferable(JComponent comp);

	/** Called on demand to determin what actions may actually be requested.
	 *
	 * @param comp The component which request data
	 * @param isLocal true if this is a local transfer
	 * @return one of the following values
	 *  NONE
	 *  COPY
	 *  MOVE
	 *  COPY_OR_MOVE
	 */
	public int getTransferActions(JComponent comp, boolean isLocal);

	/** Once a transfer operation has completed, this method will be called back to
	 * the original TransferExport. It is not possible to abort anything at this point
	 * in time.
	 *
	 * @param comp The component which has just transfered data
	 * @param isLocal true if this was a local transfer (No external data)
	 * @param op The operation that is requested of getTransferActions but done.
	 */
	public void transferComplete(JComponent comp, boolean isLocal, int op);
}



// vim:et:ai:sw=4

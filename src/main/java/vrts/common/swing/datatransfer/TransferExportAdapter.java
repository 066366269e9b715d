/*
 * Base class for TransferExport implementations with inert defaults: no Transferable, NONE as the
 * allowed actions so nothing can be exported, and an empty completion callback; subclasses
 * override only what they need.
 */
package vrts.common.swing.datatransfer;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

/** An adapter for TransferExport.
 *   - The default operational mode is none
 *   - the createTransferable returns null
 *   - no callback will be done when a transfer completes.
 */
public abstract class TransferExportAdapter implements TransferExport { 
	@Override
	public Transferable createTransferable(JComponent comp) { return null; }
	@Override
	public int getTransferActions(JComponent comp, boolean isLocal) { return TransferExport.NONE; }
	@Override
	public void transferComplete(JComponent comp, boolean isLocal, int op) { }
}



// vim:et:ai:sw=4

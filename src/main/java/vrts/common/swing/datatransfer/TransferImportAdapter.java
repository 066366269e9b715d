/*
 * Base class for TransferImport implementations that refuses everything: both canTransfer checks
 * answer false for any flavors or point, even null, and transfer reports failure without touching
 * the data, so subclasses must override these to accept imports.
 */
package vrts.common.swing.datatransfer;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

/** An adapter which provides implementations for TransferImports.
 *    - the transfer requires the user to override a method, and returns false
 *    - the canTransfer(comp,df) requires the user to override a method and returns false
 *    - the canTransfer(comp, pt) returns false.
 */
public abstract class TransferImportAdapter implements TransferImport { 
	@Override
	public boolean transfer(JComponent comp, Transferable tr, boolean p) { return false; }
	@Override
	public boolean canTransfer(JComponent comp, DataFlavor[] df) { return false; }
	@Override
    public boolean canTransfer(JComponent comp, Point pt) { return false; }
}



// vim:et:ai:sw=4

/*
 * Paste action labelled from VTransferHandler; it reads the handler's clipboard contents, with
 * null as requestor, and passes that Transferable to importDataFromClipboard; an empty clipboard
 * does nothing.
 */
package vrts.common.swing.datatransfer;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import vrts.common.swing.AbstractVAction;

class VPasteAction extends AbstractVAction {
	private VTransferHandler vth;
	VPasteAction( VTransferHandler vth ) {
		super( VTransferHandler.getPasteString(), VTransferHandler.getPasteImage());
		putValue(SHORT_DESCRIPTION, VTransferHandler.getPasteTooltipString() );
		this.vth = vth;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		Transferable ct = vth.getClipboard().getContents(null);
		if (ct != null) vth.importDataFromClipboard( ct );
	}
}



// vim:et:ai:sw=4

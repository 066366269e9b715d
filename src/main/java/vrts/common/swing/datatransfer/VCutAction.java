/*
 * Cut action built like the copy action from VTransferHandler's cut label, icon and tooltip; it
 * exports to the handler's clipboard with TransferHandler.MOVE, which is the only difference from
 * copy.
 */
package vrts.common.swing.datatransfer;

import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;

import javax.swing.TransferHandler;

import vrts.common.swing.AbstractVAction;

class VCutAction extends AbstractVAction {
	private VTransferHandler vth;
	VCutAction( VTransferHandler vth ) {
		super( VTransferHandler.getCutString(), VTransferHandler.getCutImage());
		putValue(SHORT_DESCRIPTION, VTransferHandler.getCutTooltipString() );
		this.vth = vth;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		Clipboard cl = vth.getClipboard();
		vth.exportToClipboard(null, cl, TransferHandler.MOVE);
	}
}



// vim:et:ai:sw=4

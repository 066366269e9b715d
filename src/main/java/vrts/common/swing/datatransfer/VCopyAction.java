/*
 * Copy action whose label, icon and tooltip come from VTransferHandler; performing it asks the
 * given handler to export to the handler's own clipboard as TransferHandler.COPY, with null as the
 * component.
 */
package vrts.common.swing.datatransfer;

import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;

import javax.swing.TransferHandler;

import vrts.common.swing.AbstractVAction;

class VCopyAction extends AbstractVAction {
	private VTransferHandler vth;
	VCopyAction( VTransferHandler vth ) {
		super( VTransferHandler.getCopyString(), VTransferHandler.getCopyImage());
		putValue(SHORT_DESCRIPTION, VTransferHandler.getCopyTooltipString() );
		this.vth = vth;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		Clipboard cl = vth.getClipboard();
		vth.exportToClipboard(null, cl, TransferHandler.COPY);
	}
}

// vim:et:ai:sw=4

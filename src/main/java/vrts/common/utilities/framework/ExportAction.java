/*
 * Exports the provider's current selection: updateEnabledState enables the action only when that
 * selection is an Exportable that reports itself exportable, and actionPerformed passes that
 * selection's Transferable to the Exporter singleton, with the stored window as parent.
 */
package vrts.common.utilities.framework;

import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;

import vrts.common.utilities.CommonAbstractAction;

public class ExportAction extends CommonAbstractAction {
	ExportSelectionProvider provider = null;
	Window parentWindow = null;
	public ExportAction(ExportSelectionProvider provider, Window parent) {
		super(vrts.LocalizedConstants.MNe_Export, new ImageIcon(vrts.LocalizedConstants.URL_GF_export));
		this.provider = provider;
		parentWindow = parent;
		// Stays disabled until updateEnabledState finds an export target.
		setEnabled(false);
		putValue(Action.SHORT_DESCRIPTION, vrts.LocalizedConstants.TT_Export);    
	}

	public void actionPerformed(ActionEvent ae) {
		// Get the candidate exportable
		Exportable exportable = getExportTarget();
		Transferable tran = exportable.getTransferable();
		Exporter.getSingleton().export(tran, parentWindow);
	}

	public void updateEnabledState() {
		setEnabled(getExportTarget() != null);
	}


	/**
	 * Returns null when there is no provider, no selection, a selection that is not Exportable, or
	 * one whose isExportable is false.
	 */
	private Exportable getExportTarget() {
		Exportable rc = null;

		if ( provider != null ) {
			Object candidate = provider.getExportSelection();
			if (candidate != null && candidate instanceof Exportable) {
				if ( ((Exportable)candidate).isExportable() ) {
					rc = (Exportable)candidate;
				}
			}
		}
		return rc;
	}

	public void dispose() {
		parentWindow = null;
		provider = null;
	}
}

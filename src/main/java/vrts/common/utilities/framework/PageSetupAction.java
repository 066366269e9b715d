/*
 * Toolbar/menu action that opens the platform page-setup dialog on the shared print attribute set
 * kept by PrintSettings. The set is stored back only when the user confirms the dialog.
 */
package vrts.common.utilities.framework;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ImageIcon;

import vrts.common.utilities.CommonAbstractAction;

public class PageSetupAction extends CommonAbstractAction {
    Window parentWindow = null;

    public PageSetupAction(Window parentWindow) {
	super (vrts.LocalizedConstants.MNe_PrintSetup,
	       new ImageIcon (vrts.LocalizedConstants.URL_Gs_PrintSetup));
	this.parentWindow = parentWindow;
        putValue (SHORT_DESCRIPTION, vrts.LocalizedConstants.TT_PageSetup);
    }

    public void actionPerformed(ActionEvent evt) {
	    PrinterJob printerJob = PrinterJob.getPrinterJob();
	    PrintRequestAttributeSet printRequestAttributeSet = PrintSettings.getPrintRequestAttributeSet();
	    // pageDialog edits the attribute set in place and returns null when the user cancels.
	    PageFormat newPageFormat = printerJob.pageDialog(printRequestAttributeSet);
	    if (newPageFormat != null) {
		// Stored only on OK, so a cancelled dialog leaves the shared settings as they were.
		PrintSettings.setPrintRequestAttributeSet(printRequestAttributeSet);
	    }

    }

    public void dispose() {
	parentWindow = null;
    }
}

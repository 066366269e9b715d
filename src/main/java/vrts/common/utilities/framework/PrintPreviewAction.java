/*
 * Action that opens a modal PrintPreview for the current target of an ActionTarget. It starts
 * disabled, and updateEnabledState enables it only when that target is PrintCapable, reports
 * itself print capable and has a DocFlavor whose representation class is java.awt.print.Pageable.
 * When triggered, it looks up the target again, asks it for print data using the page format from
 * PrintSettings, and shows the preview with that data as the Pageable.
 */
package vrts.common.utilities.framework;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.print.Pageable;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;

import vrts.common.utilities.CommonAbstractAction;

public class PrintPreviewAction extends CommonAbstractAction {
    
    ActionTarget provider = null;
    Frame parentFrame = null;
    
    public PrintPreviewAction(ActionTarget provider, Frame parentFrame) {
        super(vrts.LocalizedConstants.MN_Print_Preview, new ImageIcon(vrts.LocalizedConstants.URL_GF_print_preview));
        this.provider = provider;
    	this.parentFrame = parentFrame;
    	setEnabled(false);
    	putValue(SHORT_DESCRIPTION, vrts.LocalizedConstants.TT_Print_Preview);
    }
    
    public void actionPerformed(ActionEvent e) {
    	PrintCapable pc = getPrintPreviewTarget();
    	Pageable pageable = getPageableData(pc);
    	PrintPreview pp = new PrintPreview(pc, pageable, parentFrame);
    	pp.setVisible(true);
    }
    
	public void updateEnabledState() {
    	PrintCapable pc = getPrintPreviewTarget();
    	setEnabled(pc != null);
    }
    
    private PrintCapable getPrintPreviewTarget() {
    	PrintCapable pc = null;
    	if (provider != null) {
    		Object target = provider.getTarget();
    		if (target != null && target instanceof PrintCapable) {
    			PrintCapable tpc = (PrintCapable)target;
    			if (tpc.isPrintCapable()) {
    				DocFlavor flavor = ((PrintCapable)target).getDocFlavor();
    				// The match is on the exact class name string, so a flavor that names only a
    				// subtype of Pageable is not accepted.
    				if (flavor != null && flavor.getRepresentationClassName().equals("java.awt.print.Pageable"))
    					pc = (PrintCapable) target;
    			}
    		}
    	}
    	return pc;
    }
    	
    private Pageable getPageableData(PrintCapable pc) {
		Object datObj = pc.getPrintData(PrintSettings.getPageFormatFromAttributeSet());
		// Print data of any other type yields null.
		if (datObj instanceof Pageable)
			return (Pageable)datObj;
		else
			return null;
    }
    
    /**
     * Drops the provider and frame references.
     */
    public void dispose() {
    	parentFrame = null;
    	provider = null;
    }
}

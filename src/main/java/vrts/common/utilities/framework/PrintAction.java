/*
 * Print action whose enabled state tracks the provider's current target. It is enabled only while
 * that target is PrintCapable and says it can print. Printing is handed to the Printer singleton
 * with the parent window.
 */
package vrts.common.utilities.framework;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonAbstractAction;

public class PrintAction extends CommonAbstractAction {
    ActionTarget provider = null;
    Window parentWindow = null;

    public PrintAction(ActionTarget prov, Window parentWindow) {
	super (vrts.LocalizedConstants.MNe_Print,
	       new ImageIcon (vrts.LocalizedConstants.URL_GF_print));
	provider = prov;
	this.parentWindow = parentWindow;
	// Starts disabled; the owner must call updateEnabledState whenever the target may have
	// changed.
	setEnabled (false);
    	putValue (SHORT_DESCRIPTION, vrts.LocalizedConstants.TT_Print);
    }

    public void actionPerformed(ActionEvent evt) {
	// The target is checked again at click time, because it may have changed since the enabled
	// state was last updated.
	PrintCapable object = getPrintTarget();
	if (object != null)  {
	    Printer.getSingleton().print (object, parentWindow);
	}
    }

    public void updateEnabledState() {
	setEnabled (getPrintTarget() != null);
    }

    /**
     * Returns null when there is no provider, no target, a target that is not PrintCapable, or one
     * whose isPrintCapable is false.
     */
    private PrintCapable getPrintTarget() {
	PrintCapable target = null;
	if (provider != null) {
	    Object obj = provider.getTarget();
	    if (obj != null && obj instanceof PrintCapable &&
		((PrintCapable) obj).isPrintCapable()) {
		target = (PrintCapable) obj;
	    }
	}
	return  target;
    }

    public void dispose() {
	parentWindow = null;
	provider = null;
    }
}

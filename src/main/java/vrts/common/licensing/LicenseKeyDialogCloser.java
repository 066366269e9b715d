/*
 * Window listener that hides the license key dialog it was built with when the user asks to close
 * that window.
 */
package vrts.common.licensing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LicenseKeyDialogCloser extends WindowAdapter {


    LicenseKeyDialogCloser(LicenseKeyDialog dialog) {
    
        this.dialog = dialog;
    }
    
    
    public void windowClosing(WindowEvent evt) {

        dialog.setVisible(false);
    }
    
    private final LicenseKeyDialog dialog;
}

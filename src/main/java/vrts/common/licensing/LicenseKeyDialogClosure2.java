package vrts.common.licensing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LicenseKeyDialogClosure2 extends WindowAdapter {


    LicenseKeyDialogClosure2(LicenseKeyDialog dialog) {
    
        this.dialog = dialog;
    }
    
    
    public void windowClosing(WindowEvent evt) {

        dialog.setVisible(false);
    }
    
    private final LicenseKeyDialog dialog;
}

/*
 * Panel tied to a license key dialog that always asks layouts for a fixed preferred size of 550 by
 * 250 pixels.
 */
package vrts.common.licensing;

import java.awt.Dimension;

import javax.swing.JPanel;

class LicenseKeyTablePanel extends JPanel {

    LicenseKeyTablePanel(LicenseKeyDialog dialog) {
    
        this.dialog = dialog;
    }
    
    
    public Dimension getPreferredSize() {
        return new Dimension(550, 250);
    }
    
    private final LicenseKeyDialog dialog;
}

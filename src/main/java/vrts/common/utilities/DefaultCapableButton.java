/*
 * Image button that, when disabled while it is its window's default button, makes the window pick
 * a new default and hands focus to that button if this one had focus.
 */
package vrts.common.utilities;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
* Add functionality to the button instance where when it becomes
* disabled, its default button status is removed.
*/
public class DefaultCapableButton extends CommonImageButton {
    public DefaultCapableButton( String label ) { 
        super( label ); 
    }
    
    // The goal is to activate a new default button
    // after the primary default button goes disabled.
    public void setEnabled( boolean value ) {
        boolean hasFocus = false;
        
        // Focus and default status are read before super.setEnabled, so the later checks see the
        // state the button had while it was still enabled.
        hasFocus = hasFocus();
        boolean isDefaultButton = isDefaultButton();
        
        super.setEnabled( value );
        
        if( value == false && isDefaultButton == true ) {
            // if this button constitutes the defaultbutton of its
            // window, then we should force the window to reset its 
            // defaultbutton because once this button were to return
            // enabled, it would be unable to steal it back.
            
            Window w = Util.getWindow( this );
            if( w != null ) {
                // The window must implement DefaultButtonWindow; any other window raises
                // ClassCastException, which is caught, so nothing changes.
                try {
                    // need this to update the default button from a window
                    ((DefaultButtonWindow) w).setDefaultButton();
                    // Focus moves only if this button held it, and only to whatever default button
                    // the root pane has after the window's choice.
                    if( hasFocus ) {
                        JRootPane rp = SwingUtilities.getRootPane( this ); 
                        if( rp != null ) {
                            JButton jb = rp.getDefaultButton();
                            if( jb != null ) {
                                jb.requestFocus();
                            }
                        }
                    }
                    
                } catch( ClassCastException cce ) {
                    ;
                }
            }
        }
    }
}

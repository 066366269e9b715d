/*
 * Text field whose background and focus follow its enabled and editable state; it takes keyboard
 * focus only when both are true.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTextField;

//****************************************************************
// DEFAULT TEXT FIELD: 
//****************************************************************

public class DefaultTextField extends JTextField {
    private Color COLOR_ENABLED = CommonUIConstants.ACTIVE_TEXT_BACKGROUND;
    private Color COLOR_DISABLED = CommonUIConstants.INACTIVE_TEXT_BACKGROUND;
    
    public DefaultTextField() {
        super();
        // Fixes the preferred size at that of an empty field, so text set later does not change
        // it; the other constructors leave the preferred size free.
        setPreferredSize( getPreferredSize() );

        setBackground( COLOR_ENABLED );
    }
    public DefaultTextField( int columns ) {
        super( columns );        
        
        setBackground( COLOR_ENABLED );
    }  
    public DefaultTextField( String text ) {
        super( text );
        
        setBackground( COLOR_ENABLED );
    } 
    public DefaultTextField( String text, int columns ) {
        super( text, columns );

        setBackground( COLOR_ENABLED );
    }

    public Dimension getPreferredSize() {
        Dimension sz = super.getPreferredSize();
        return sz;
    }

    /**
     * setEnabled and setEditable each set the background from their own argument alone, so
     * whichever is called last decides the color, even if the other state disagrees.
     */
    public void setEnabled( boolean set ) {
        super.setEnabled( set );
        
        if( set ) {
            setBackground( COLOR_ENABLED );
        } else {
            setBackground( COLOR_DISABLED );
        }
        
        setRequestFocusEnabled( set );
    }

    public void setEditable( boolean set ) {
        super.setEditable( set );
        
        if( set ) {
            setBackground( COLOR_ENABLED );
        } else {
            setBackground( COLOR_DISABLED );
        }
        
        setRequestFocusEnabled( set );
    }

    /**
     * Replaces the component's own focusable flag with the enabled-and-editable check.
     */
    public boolean isFocusable() {
        if( ( isEnabled() == true ) && 
            ( isEditable() == true ) ) 
        {
            return true;
        }
        return false;
    }
}

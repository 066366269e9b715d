/*
 * Property editor whose value is the text of a CommonTextField limited to label characters; that
 * field is also the custom editor.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

public class DefaultLabelEditor implements PropertyEditor {
    /**
     * Holds the value: getValue reads its text and setValue writes it.
     */
    private CommonTextField textfield = new CommonTextField("");

    public DefaultLabelEditor() {
        textfield.allowLabelCharsOnly( true );
    }   
    public void setMaximumLength( int maxlen ) {
        textfield.setMaximumLength( maxlen );
    }

    public Component getCustomEditor() { 
        return textfield; 
    }
    public boolean supportsCustomEditor() { 
        return true; 
    }
    /**
     * The listener methods keep no listeners and only write a debug line, so no change events are
     * sent.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) { 
        debugPrint("addPropertyChangeListener()");
    }
    public void removePropertyChangeListener(PropertyChangeListener listener) { 
        debugPrint("removePropertyChangeListener()");
    }
    /**
     * setAsText does not change the value, and getAsText returns a fixed string rather than the
     * field's text.
     */
    public void setAsText(String text) throws IllegalArgumentException { 
        debugPrint("setAsText(" + text + ")");
    }
    public String getAsText() { 
        debugPrint("getAsText()");
        return "get-as-text";
    }
    public String getJavaInitializationString() { 
        debugPrint("getJavaInitializationString()");
        return "";
    }
    public void paintValue(Graphics gfx, Rectangle box) { 

    }
    public boolean isPaintable() { 
        return false; 
    }
    public Object getValue() {
        return textfield.getText();
    }
    public void setValue(Object value) {
        // Null clears the field; a value that is not a String is logged and ignored, leaving the
        // text as it was.
        if( value == null ) {
            textfield.setText( "" ); 
            return;
        } else if( !( value instanceof String ) ) {
            debugPrint("setValue(): ERROR - wrong data type of arg: " + value);
            return;
        } 
        String str = (String) value;
        
        textfield.setText( (str != null) ? str : "" ); 
    }
    public String[] getTags() { 
        return null; 
    }

    /**
     * Messages go out at DEFAULT_DEBUG_MASK, so they appear when debugOn is set, when that bit is
     * in debugMask, or when debugLevel exceeds 0x0200.
     */
    private void debugPrint(String str) {
        StringBuffer sb = new StringBuffer();
        
        sb.append("UTIL.DefaultLabelEditor-> ");
        sb.append(str);
        Debug.println(DebugConstants.DEFAULT_DEBUG_MASK, sb.toString()); 
    }
}

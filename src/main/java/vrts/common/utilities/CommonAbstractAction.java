/*
 * Builds Swing actions from a label string: an AccessibilityHelper splits the string into display
 * text, an optional mnemonic and an optional accelerator, and each part found is stored under the
 * standard Action keys.
 */
package vrts.common.utilities;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

public abstract class CommonAbstractAction extends AbstractAction {
    
    public static final String TOOLTIP_TEXT_KEY = "toolTipText";
    
    public CommonAbstractAction() {
        super();
    }
    
    public CommonAbstractAction(
        String text) {        
        AccessibilityHelper helper = new AccessibilityHelper(text);


        // When the helper reports no text, the raw string is kept as the action name.
        if (helper.hasText()) {
            text =  helper.getText();
        }
        putValue(Action.NAME,text);
        if (helper.hasMnemonic()) {
           putValue(Action.MNEMONIC_KEY,new Integer(helper.getMnemonic()));
        }
        if (helper.hasAccelerator()) {
            putValue(Action.ACCELERATOR_KEY,helper.getAccelerator());
        }
        helper = null;
            
    }

    public CommonAbstractAction(String s, Icon i) {
        this(s);
        // Runs after this(s), so the icon is added to the name, mnemonic and accelerator already
        // stored.
        putValue(Action.SMALL_ICON, i);
    }

    public void setToolTipText(String tip){
        // Stored under TOOLTIP_TEXT_KEY, so readers must look the tip up by that key.
        super.putValue(TOOLTIP_TEXT_KEY,tip);
    }
}

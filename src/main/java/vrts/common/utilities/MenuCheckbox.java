/*
 * A checkbox menu item whose constructors all pass to the three-argument one, which gives the raw
 * label to AccessibilityHelper and applies the text, mnemonic and accelerator it reports, then the
 * initial checked state and an optional icon loaded from a URL.
 */
package vrts.common.utilities;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

public class MenuCheckbox extends JCheckBoxMenuItem
{
    public MenuCheckbox() {
	this(null, null, false);
    }
    
    public MenuCheckbox(String text) {
	this(text, null, false);
    }
    
    public MenuCheckbox(URL imageURL) {
	this(null, imageURL, false);
    }
    
    public MenuCheckbox(String text, URL iconSelected) {
	this(text, iconSelected, false);
    }
    public MenuCheckbox(String text, boolean state) {
	this(text, null, state);
    }
    
    public MenuCheckbox(String text, URL iconSelected, boolean state) {
	// Each of text, mnemonic and accelerator is set only when the helper reports one, so a missing
	// part keeps the Swing default.
	AccessibilityHelper accessHelper = new AccessibilityHelper(text);
	if (accessHelper.hasText())
	    setText(accessHelper.getText());
	if (accessHelper.hasMnemonic())
	    setMnemonic(accessHelper.getMnemonic());
	if (accessHelper.hasAccelerator())
	    setAccelerator(accessHelper.getAccelerator());

	setState(state);

	// A null URL leaves the item with no icon.
	if (iconSelected != null)
	    setIcon(new ImageIcon(iconSelected));
    }
	
    public String toString() {
	return ("vrts.common.utilities" + "." + "MenuCheckbox" + "=[" +
		"name=" + getName() + "  " +
		"text=" + getText() + " " +
		"state=" + getState() + "]");
    }

    /**
     * Returns the item itself.
     */
    public Object getNative() {
	return this;
    }
}

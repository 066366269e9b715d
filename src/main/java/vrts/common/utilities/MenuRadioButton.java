/*
 * A radio-button menu item whose constructors all pass to the two-argument one, which applies the
 * text, mnemonic and accelerator that AccessibilityHelper reports for the label, plus an optional
 * icon from a URL.
 */
package vrts.common.utilities;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JRadioButtonMenuItem;

public class MenuRadioButton extends JRadioButtonMenuItem
{
    public MenuRadioButton() {
	this(null, null);
    }

    public MenuRadioButton(String name) {
	this(name, null);
    }

    public MenuRadioButton(URL imageURL) {
	this(null, imageURL);
    }

    public MenuRadioButton(String name, URL iconSelected) {
	// Unlike MenuCheckbox there is no state argument, so the item starts unselected.
	AccessibilityHelper accessHelper = new AccessibilityHelper(name);
	if (accessHelper.hasText())
	    setText(accessHelper.getText());
	if (accessHelper.hasMnemonic())
	    setMnemonic(accessHelper.getMnemonic());
	if (accessHelper.hasAccelerator())
	    setAccelerator(accessHelper.getAccelerator());

	if (iconSelected != null)
	    setIcon(new ImageIcon(iconSelected));
    }

    public String toString() {
	return ("vrts.common.utilities" + "." + "MenuRadioButton" + "=[" +
		"name=" + getName() + "  " +
		"text=" + getText() + "]");
    }

    public Object getNative() {
	return this;
    }
}

/*
 * Creates a menu item whose label, mnemonic and accelerator come from running the given string
 * through AccessibilityHelper, with an optional icon loaded from a URL; name records the label set
 * at construction for toString.
 */
package vrts.common.utilities;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import vrts.common.swing.JVMenuItem;

public class CommonMenuItem extends JVMenuItem {
    String name = null;

    public CommonMenuItem()
    {
        this(null, (URL)null);
    }

    public CommonMenuItem(URL url)
    {
        this(null, url);
    }

    public CommonMenuItem(String name)
    {
        this(name, (URL)null);
    }

    public CommonMenuItem(String text, URL url)
    {
	AccessibilityHelper a11yTextMnemonic = 
	    new AccessibilityHelper(text);
	if (a11yTextMnemonic.hasText()) {
	    setText(a11yTextMnemonic.getText());
	    // Text is centred vertically and placed right of the icon only when the helper supplied
	    // parsed text.
	    setVerticalTextPosition(SwingConstants.CENTER); 
	    setHorizontalTextPosition(SwingConstants.RIGHT); 
	} else {
            setText(text);
	}
        name = getText();

	if (a11yTextMnemonic.hasMnemonic()) {
            setMnemonic(a11yTextMnemonic.getMnemonic());
	} else {
	    // Without a parsed mnemonic, any nonzero mnemonic already on the item is cleared to 0.
	    if (getMnemonic() != 0) {
		setMnemonic(0);
	    }
	}

	if (a11yTextMnemonic.hasAccelerator())
            setAccelerator(a11yTextMnemonic.getAccelerator());

	ImageIcon icon = null;
	if (url != null) {
	    setImage(url);
	}

    }

    public String toString()
    {
	String bag = "";
	bag += "vrts.common.utilities.CommonMenuItem=[";
	bag += "name=" + name;
	bag += "; " + "text=" + getText();
	bag += "]";
	return bag;
    }

    public void setImage(URL url)
    {
        // A null URL is ignored, leaving any current icon unchanged.
        if (url != null) {
            ImageIcon icon = new ImageIcon(url);
            setIcon(icon);
        }
    }

    public Object getNative()
    {
        return this;
    }
}

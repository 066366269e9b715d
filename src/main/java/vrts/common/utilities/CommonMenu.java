/*
 * Builds a Swing menu whose label and mnemonic come from running the given string through
 * AccessibilityHelper. Helper methods create checkbox and radio-button items, append them to the
 * menu and hand them back for further setup. The label set at construction is kept in name, and
 * listContents prints the item tree to standard output, recursing into nested CommonMenu submenus.
 */
package vrts.common.utilities;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class CommonMenu extends JMenu {
    String name = null;

    //
    // CONSTRUCTORS
    //

    public CommonMenu()
    {
        this(null);
    }

    public CommonMenu(String text)
    {
        this(text, false);
    }

    public CommonMenu(String text, boolean isTearoff)
    {
	// When the helper reports parsed text, that text becomes the label; otherwise the raw string
	// is used unchanged, null included.
	AccessibilityHelper a11yTextMnemonic = new AccessibilityHelper(text);
	if (a11yTextMnemonic.hasText()) {
	    setText(a11yTextMnemonic.getText());
	} else {
	    setText(text);
	}
	// name keeps only the label from construction; later setText calls change getText but not
	// name, and toString prints both.
	name = getText();

	if (a11yTextMnemonic.hasMnemonic())
	    setMnemonic(a11yTextMnemonic.getMnemonic());
    }

    //
    // METHODS
    //
    public void setIcon(URL url)
    {
        // A null URL leaves any current icon in place rather than clearing it.
        if (url != null) {
            ImageIcon icon = new ImageIcon(url);
            setIcon(icon);
        }
    }

    public MenuCheckbox addCheckbox(String text, URL url, boolean setting)
    {
        // Every checkbox overload ends here, where a null URL means no icon and false means
        // unchecked; the item is appended after the existing items.
        MenuCheckbox item = new MenuCheckbox(text, url, setting);
        add(item);
        return item;
    }

    public MenuCheckbox addCheckbox(String text, URL url)
    {
        return addCheckbox(text, url, false);
    }

    public MenuCheckbox addCheckbox(String text, boolean setting)
    {
        return addCheckbox(text, null, setting);
    }
    
    public MenuCheckbox addCheckbox(String text)
    {
        return addCheckbox(text, null, false);
    }

    public MenuRadioButton addRadioButton(String text, URL url)
    {
        MenuRadioButton item = new MenuRadioButton(text, url);
        add(item);
        return item;
    }
    
    public MenuRadioButton addRadioButton(String text)
    {
        return addRadioButton(text, null);
    }

    public Object getNative()
    {
        return this;
    }

    public void listContents(String pre)
    {
        int count = getItemCount();
        String indent = "    ";
        for (int c = 0; c < count; c++) {
            JMenuItem i = getItem(c);
            // Only CommonMenu submenus are recursed into, each level adding four spaces of indent;
            // other items print on one line, including the null that getItem returns for
            // separators.
            if (i instanceof CommonMenu) {
                CommonMenu menu = (CommonMenu) i;
                System.out.println(pre + "Item #" + c + "  " + menu.toString());
                menu.listContents(pre + indent);
            } else {
                System.out.println(pre + "Item #" + c + "  " + i);
            }
        }
    }

    public void listContents()
    {
        listContents("");
    }

    public String toString()
    {
        String s = "";
        s += "vrts.common.utilities.CommonMenu" + "=";
        s += "[" + "name=" + name; 
        s += "; " + "text=" + getText();
        s += "]";
        return s;
    }

}

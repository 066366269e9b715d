package vrts.common.utilities;

import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;

/**
 * This class is a wrapper for rendering RadioButtonMenuItems.
 */

public class CommonRadioButtonMenuItem extends JRadioButtonMenuItem
{
    java.lang.String name = null;

    /**
     * Constructs a CommonRadioButtonMenuItem without a set name or icon.
     */
    public CommonRadioButtonMenuItem()
    {
        this(null, (URL)null);
    }

    /**
     * Constructs a CommonRadioButtonMenuItem with an image, but no set name.
     *
     * @param commandButtonImage  the image that the menuitem should have
     */
    public CommonRadioButtonMenuItem(URL commandButtonImage)
    {
        this(null, commandButtonImage);
    }

    /**
     * Constructs a CommonRadioButtonMenuItem with a name, but no set icon.
     *
     * @param commandButtonName the String that the menuitem should have
     */
    public CommonRadioButtonMenuItem(String commandButtonName)
    {
        this(commandButtonName, (URL)null);
    }

    /**
     * Constructs a CommonRadioButtonMenuItem with an icon and a name.
     *
     * @param commandButtonName the string used to set the name
     * @param commandButtonImage the image that the menuitem should have
     */
    public CommonRadioButtonMenuItem(
            String commandButtonName,
            URL commandButtonImage)
    {
        super();

        // Create an instance of AccessibilityHelper, which will be used to
        // obtain the text, accelerator, and Mnemonic from the string,
        // if available.

        AccessibilityHelper accessHelper = new AccessibilityHelper(commandButtonName);

        // if the specified string has a text - let's use it.  Else use the original
        //  string
        if (accessHelper.hasText()) {
            super.setText(accessHelper.getText());

            // center the text vertically, to the right of the icon
            setVerticalTextPosition(SwingConstants.CENTER);
            setHorizontalTextPosition(SwingConstants.RIGHT);
        } else {
            // set the normal text.
            super.setText(commandButtonName);
        }

        this.name = this.getText();

        // if an Mnemonic has been specified, let's go ahead and use it.
        if (accessHelper.hasMnemonic()) {
            this.setMnemonic(accessHelper.getMnemonic());
        } else {
            // If the current Mnemonic is not already 0, let's.
            if (this.getMnemonic() != 0) {
                this.setMnemonic(0);
            }
        }

        // if an Accelerator has been specified, let's go ahead and use it.
        if (accessHelper.hasAccelerator()) {
            this.setAccelerator(accessHelper.getAccelerator());
        }

        accessHelper = null;

        // Set image if it is not null.
        if (commandButtonImage != null) {
            setImage(commandButtonImage);
        }
    }

    /**
     * Does most of the same of the setAction(action) in the parent,
     * except that it does not set the mnemonic.
     * Ensures that the mnemonic is not changed upon the re-setting of the action.
     */
    public void setAction(Action action)
    {
        int mnemonic = getMnemonic();
        super.setAction(action);
        setMnemonic(mnemonic);
    }

    public java.lang.String toString()
    {
        java.lang.String className = "vrts.common.utilities.CommonRadioButtonMenuItem=[" + "name=" + this.name;

        className += "; text=" + getText();
        className += "]";

        return (className);
    }

    /**
     * Sets the image for this CommonRadioButtonMenuItem.
     *
     * @param iconURL  the url of the image that the button should use
     */
    public void setImage(URL iconURL)
    {
        if (iconURL != null) {
            this.setIcon(new ImageIcon(iconURL));
        }
    }

    /**
     * getNative()-> 
     * Returns the native object used in implementing this common concept
     * like radio group, dialog boxes etc.
     *
     * @return java.lang.Object
     * @see Object
     */
    public Object getNative()
    {
        return ((Object)this);
    }
}

package vrts.common.utilities;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * This class is a wrapper for rendering RadioButtons.
 */
public class CommonRadioButton extends JRadioButton
{
    /**
     * Constructs a RadioButton without a set name. Its state is not selected.
     */
    public CommonRadioButton()
    {
        super();
    }

    /**
     * Creates a RadioButton whose properties are taken from the given Action.
     *
     * @param action  the Action used to specify the new button
     */
    public CommonRadioButton(Action action)
    {
        super(action);
    }

    /**
     * Creates a RadioButton with the specified image, but no name. The button will be unselected.
     *
     * @param image  the image that the radiobutton should use
     */
    public CommonRadioButton(Icon image)
    {
        super(image);
    }

    /**
     * Creates a radiobutton with the specified image and selection state, but no name.
     *
     * @param image  the image that the radiobutton should use
     * @param selected  if true, the radiobutton is initially selected; otherwise, the radiobutton is initially unselected
     */
    public CommonRadioButton(Icon image, boolean selected)
    {
        super(image, selected);
    }

    /**
     * Creates a RadioButton with a label.
     *
     * @param name  the string displayed on the radiobutton
     */
    public CommonRadioButton(String name)
    {
        super(name);

        this.setText(name);
    }

    /**
     * Creates a radiobutton with a label, and sets the state.
     *
     * @param name  the string displayed on the radiobutton
     * @param selected  if true, the radiobutton is initially selected; otherwise, the radiobutton is initially unselected
     */
    public CommonRadioButton(
            String name,
            boolean selected)
    {
        super(name, selected);

        this.setText(name);
    }

    /**
     * Creates a RadioButton with the specified image and name.
     *
     * @param name  the string displayed on the radiobutton.
     * @param image  the image that the radiobutton should use
     */
    public CommonRadioButton(
            String name,
            Icon image)
    {
        super(name, image);

        this.setText(name);
    }

    /**
     * Creates a radiobutton with the specified icon, name, and selection state.
     *
     * @param name  the string displayed on the radiobutton
     * @param image  the image that the radiobutton should use
     * @param selected  if true, the radiobutton is initially selected; otherwise, the radiobutton is initially unselected
     */
    public CommonRadioButton(
            String name,
            Icon image,
            boolean selected)
    {
        super(name, image, selected);

        this.setText(name);
    }

    /**
     * changes the bounds of this RadioButton within the containing component.
     *
     * @param x x position of this RadioButton.
     * @param y y position of this RadioButton.
     * @param width x dimension of this RadioButton.
     * @param height y dimension of this RadioButton.
     */
    public void setLocation(
            int x,
            int y,
            int width,
            int height)
    {
        this.setBounds(x, y, width, height);
    }

    /**
     * Re-implements javax.swing.AbstractButton.setText. Used to handle mnemonics.
     */
    public void setText(String strText)
    {
        if (strText != null) {
            // Create an instance of AccessibilityHelper, which will be used to
            // obtain the text and Mnemonic from the string,
            // if available.

            AccessibilityHelper accessHelper = new AccessibilityHelper(strText);
            // if the specified string has a text - let's use it.  Else use the original
            //  string
            if (accessHelper.hasText()) {
                strText = accessHelper.getText();
            }

            // set the normal text.
            super.setText(strText);

            // if an Mnemonic has been specified, let's go ahead and use it.
            if (accessHelper.hasMnemonic()) {
                this.setMnemonic(accessHelper.getMnemonic());
            } else {
                // If the current Mnemonic is not already 0, let's.
                if (this.getMnemonic() != 0) {
                    this.setMnemonic(0);
                }
            }
        } else {
            super.setText(null);
        }
    }
}

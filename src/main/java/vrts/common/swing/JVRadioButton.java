/*
 * A radio button whose text may carry embedded accessibility text. Every text-taking constructor
 * routes its string through the overridden setText. When AccessibilityHelper finds such text,
 * setText shows only the helper's display text and applies the rest as the accessible name and
 * description. Otherwise the string is set unchanged.
 */
package vrts.common.swing;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * JVRadioButton which supports accessibility text.
 * 
 * The text string set in JVRadioButton may contain accessibility text,
 * which is then applied as the accessible name and description.
 */
public class JVRadioButton extends JRadioButton {

    /**
     * Creates a JVRadioButton without set text or icon.
     */
    public JVRadioButton() {
        super();
    }

    /**
     * Creates a JVRadioButton with the specified icon
     * and with no text.
     * 
     * @param icon  the icon to display
     */
    public JVRadioButton(Icon icon) {
        super(icon);
    }

    /**
     * Creates a JVRadioButton where properties are taken from the
     * Action.
     */
    public JVRadioButton(Action action) {
        super(action);
    }

    /**
     * Creates a JVRadioButton with the specified icon and 
     * selection state, but no text.
     * 
     * @param icon          the icon to display
     * @param selected      the selection state of the radio button
     */
    public JVRadioButton(Icon icon, boolean selected) {
        super(icon, selected);
    }

    /**
     * Creates a JRadioButton with the specified text.
     * The text string may contain accessibility text.
     * 
     * @param text  the text of the radio button
     */
    public JVRadioButton(String text) {
        // The no-argument superclass constructor runs first, then the text goes through this
        // class's setText so any accessibility part is split off.
        setText(text);
    }

    /**
     * Creates a radio button with text and specifies
     * whether or not it is initially selected. 
     * The text string may contain accessibility text.
     * 
     * @param text the text of the radio button
     * @param selected the radio button's selection state
     */
    public JVRadioButton(String text, boolean selected) {
        // Null text is passed up so that the raw string reaches the button only once, through the
        // overriding setText below.
        super((String) null,selected);
        setText(text);
    }

    /**
     * Creates a JRadioButton with the specified text and icon.
     * The text string may contain accessibility text.
     *
     * @param text the text of the radio button
     */
    public JVRadioButton(String text, Icon icon) {
        // The icon is set by the superclass; the text is applied afterwards through the override.
        super(icon);
        setText(text);
    }

    /**
     * Creates a radio button with text, an icon, and specifies
     * whether or not it is initially selected.
     * The text string may contain accessibility text.
     *
     * @param text the text of the radio button
     * @param selected  the radio button's selection state
     */
    public JVRadioButton(String text, Icon icon, boolean selected) {
        super(icon, selected);
        setText(text);
    }

    /**
     * Creates a radio button with text and adds it to
     * the group. The text string may contain accessibility text.
     *
     * @param text  the text of the radio button
     * @param group  the group of JRadioButtons which contains
     * this button
     */
    public JVRadioButton(String text, ButtonGroup group) {
        this(text);
        // The group must be non-null; a null group throws NullPointerException after the button is
        // already built.
        group.add(this);
    }

    /**
     * Sets the text of the button. 
     * The text string may contain accessibility text and it will
     * be set as the accessible name and description if the text 
     * contains accessibility text.
     * Otherwise the whole text string will be set as the label text 
     * for display. 
     *
     * @param text  the text of the button
     */
    public void setText(String text) {

        // Null text, or text without accessibility markers, goes straight to the superclass, so
        // plain labels behave as in JRadioButton.
        if (text != null && AccessibilityHelper.accessibilityTextExists(text)) {
            // The incoming text string contains accessibility text,
            // add/overwrite accessible name/description if necessary.
            AccessibilityHelper helper = 
                new AccessibilityHelper(text);
            // The label shows only the text the helper returns for display, not the full incoming
            // string.
            super.setText(helper.getText());
            // Add/overwrite accessible name/description if necessary
            helper.processAccessibilityText(this);
            helper = null;
        } else {
            // The incoming text string doesn't contain 
            // any accessibility text, set it directly to the superclass
            super.setText(text);
        }
    }

}

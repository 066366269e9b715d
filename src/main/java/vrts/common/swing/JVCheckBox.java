package vrts.common.swing;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * An implementation of a two-state button.
*/
public class JVCheckBox extends JCheckBox {

    /**
     * Creates an initially unselected checkbox button with no text, no icon.
    */
    public JVCheckBox() {
        super();
    }

 
    
    /**
     * Creates an initially unselected checkbox with an icon.
     *
     * @param icon the Icon image to display
     */
    public JVCheckBox(Icon icon) {
        super(icon);
    }

    /**
     * Creates a checkbox with an icon and specifies whether
     * or not it is initially selected.
     *
     * @param icon the Icon image to display
     * @param selected a boolean value indicating the state of button.
     * Pass in true for a checked button; false for unchecked button
     */
    public JVCheckBox(Icon icon, boolean selected) {
        super(icon,selected);
    }

    /**
     * Creates an unselected checkbox button with text.
     *
     * @param text the text of the checkbox button.
     */
    public JVCheckBox(String text) {
        setText(text);
    }

    /**
     * Creates a checkbox where properties are taken from the
     * <code>Action</code> supplied.
    */
    public JVCheckBox(Action a) {
        super(a);
    }

    /**
     * Creates a checkbox with text, and sets it to the initial state
     * specified.
     *
     * @param text the text of the checkbox button.
     * @param selected a boolean value indicating the state of button.
     * Pass in true for a checked button; false for unchecked button
     */
    public JVCheckBox(String text, boolean selected) {
        super((String)null, selected);
        setText(text);
    }

    /**
     * Creates a checkbox with text and an icon.
     *
     * @param text the text of the checkbox button.
     * @param icon the image that the button should display
     */
    public JVCheckBox(String text, Icon icon) {
        super(icon);
        setText(text);
    }

    /**
     * Creates a checkbox with text, an icon and sets it
     * to the initial state specified.
     *
     * @param text the text of the checkbox button.
     * @param icon the image that the button should display
     * @param selected a boolean value indicating the state of button.
     * Pass in true for a checked button; false for unchecked button
     */
    public JVCheckBox(String text, Icon icon, boolean selected) {
        super(icon,selected);
        setText(text);
    }

    /*
     * Text containing accessibility markup is stripped of it,
     * and the markup is applied to the checkbox.
     */
    public void setText( String s ) {
        String temp = s;
        if( s != null  &&
             AccessibilityHelper.accessibilityTextExists( s ) ) {
              AccessibilityHelper helper = new AccessibilityHelper( s );
              temp = helper.getText();
              super.setText( temp );
              helper.processAccessibilityText( this );
              helper = null;
              return;
         }
        super.setText( s );
    }

}

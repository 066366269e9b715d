package vrts.common.swing;

import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

/**
 * A check box menu item.
 *
 * @see JCheckBoxMenuItem
 */
public class JVCheckBoxMenuItem extends JCheckBoxMenuItem {

    /**
     * Creates an initially unselected check box menu item 
     * with no set text or icon.
     */
    public JVCheckBoxMenuItem() {
        super();
    }

    /**
     * Creates a check box menu item with an icon.
     * Note that passing in an icon does not make the menu choice 
     * an icon-only choice. To specify this, you must subclass JMenu and 
     * redefine the appropriate methods to return null for the text and mnemonic. 
     *
     * @param icon the Icon image to display
     */
    public JVCheckBoxMenuItem(Icon icon) {
        super(icon);
    }


    /**
     * Creates an initially unselected check box menu item with text.
     *
     * @param text the text of the check box menu item.
     */
    public JVCheckBoxMenuItem(String text) {
        setText(text);
    }

    /**
     * Creates a check box menu where properties are taken from the
     * <code>Action</code> supplied.
    */
    public JVCheckBoxMenuItem(Action a) {
        super(a);
    }

    /**
     * Creates a check box menu where properties are taken from the
     * <code>Action</code> supplied, with the specified selection state.
    */
    public JVCheckBoxMenuItem(Action a, boolean selected) {
	this(a);
	setSelected(selected);
    }

    /**
     * Creates a check box menu item with the specified text and icon.
     * Note that passing in an icon does not make the menu choice 
     * an icon-only choice. To specify this, you must subclass JMenu and 
     * redefine the appropriate methods to return null for the text and mnemonic. 
     *
     * @param text the text of the check box menu item
     * @param icon the icon of the check box menu item
     */
    public JVCheckBoxMenuItem(String text, Icon icon) {
        super(icon);
        setText(text);
    }

    /**
     * Creates a check box menu item with the specified text and selection state.
     *
     * @param text the text of the check box menu item
     * @param selected the selection state of the check box menu item
     */
    public JVCheckBoxMenuItem(String text, boolean selected) {
        super((String)null, selected);
        setText(text);
    }

    /**
     * Creates a check box menu item with the specified text, icon
     * and selection state.
     *
     * @param text  the text of the check box menu item
     * @param icon  the icon of the check box menu item
     * @param selected the selection state of the check box menu item
     */
    public JVCheckBoxMenuItem(String text, Icon icon, boolean selected) {
        super(null, icon,selected);
        setText(text);
    }

    public JVCheckBoxMenuItem(URL imageURL) {
       this(null, imageURL, false);
    }

    public JVCheckBoxMenuItem(String text, URL imageURL ) {
       this(text, imageURL, false);
    }

    // here is where all previous constructors 
    // with url parameters call.
    public JVCheckBoxMenuItem(String text, URL imageURL, boolean selected ) {
       super((String)null, (imageURL != null) ? new ImageIcon(imageURL):null, selected); 
       setText(text);
    }

    /*
     * Text containing accessibility markup is stripped of it,
     * and the markup is applied to the menu item.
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

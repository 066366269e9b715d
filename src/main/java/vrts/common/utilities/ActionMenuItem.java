/*
 * Binds a menu item to a CommonAbstractAction: selecting the item invokes the action, and the
 * action's enabled changes switch the item on and off. Both constructors let CommonMenuItem build
 * the text and the optional icon first, and then call listenForAction.
 */
package vrts.common.utilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

/**
 * This class implements an <code>ActionMenuItem</code>, a
 * <code>CommonMenuItem</code> with a constructor which accepts as a
 * parameter an <code>Action</code>. The <code>Action</code> is performed
 * when the user selects this menu item.
 * <p>
 * This <code>ActionMenuItem</code> installs as a <code>PropertyChangeListener</code>
 * on the underlying <code>Action</code> and listens for the "enabled" property
 * to change, calling {@link #setEnabled(boolean)} with the new value.
 * ActionMenuItems can then be used to harness multiple components to one
 * <code>Action</code>.
 */
 
public class ActionMenuItem extends CommonMenuItem {
    /**
     * Constructs an <code>ActionMenuItem</code> with the <code>Action</code>.
     * <p>
     * @param text	A String containing the text of this menu item
     * @param a		The <code>Action</code> which will perform when user selects this
     *			menu item.
     */
    public ActionMenuItem( String text, CommonAbstractAction a ) {
	    super( text );
	    listenForAction( a );
    } // end constructor

    /**
     * Constructs an <code>ActionMenuItem</code> with the <code>Action</code>
     * and with a menu item icon.
     *
     * @param text	A String containing the text of this menu item
     * @param a		The <code>Action</code> which will perform when user selects this
     *			menu item.
     * @param icon	A URL object containing the URL to the icon for this menu
     *			item.
     */
    public ActionMenuItem( String text, URL icon, CommonAbstractAction a ) {
	    super( text, icon );
	    listenForAction(a);
    } // end constructor


    /**
     * Add the <code>Action</code> as an action listener of this
     * <code>ActionMenuItem</code>, and this <code>ActionMenuItem</code> as a
     * <code>PropertyChangeListener</code> to the <code>Action</code>.
     *
     * @param a	The <code>Action</code> which will perform when user selects this
     *			menu item.
     */
    private void listenForAction( CommonAbstractAction a ) {
        // Registering the action as an ActionListener is what makes selecting the item run it; the
        // anonymous listener keeps a reference to this item for as long as the action holds the
        // listener.
        addActionListener( a );
        // Only changes fired after this call are seen; the action's current enabled state is not
        // copied onto the item.
        a.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                processPropertyChangeEvent(e);
            } // end propertyChange
        });
    } // end listenForAction

    /**
     * Process {@link PropertyChangeEvent}s from <code>Action</code>s. These
     * events tells the button if certain characteristics of the <code>Action</code>
     * has changed (i.e. "enabled" becomes false).
     */
    protected void processPropertyChangeEvent( PropertyChangeEvent e ) {
	    String propertyName = e.getPropertyName();
	    // Tool tip changes are ignored here, unlike in ActionImageButton; the enabled value must
	    // be a Boolean or the cast fails.
	    if( propertyName.equals( "enabled" ) ) {
	        setEnabled( ((Boolean)e.getNewValue()).booleanValue() );
	    } // end if
    } // end processPropertyChangeEvent
} // end class ActionMenuItem

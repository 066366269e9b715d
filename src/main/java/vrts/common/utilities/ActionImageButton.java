/*
 * Builds an image button driven by a CommonAbstractAction. Clicks go to the action, which is
 * registered as an ActionListener, and the action's later property changes are copied onto the
 * button. Each constructor builds the image part through CommonImageButton and then wires the
 * action in the same way through listenForAction. Only the enabled and tool tip properties are
 * applied, and all other properties are ignored.
 */
package vrts.common.utilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

public class ActionImageButton extends CommonImageButton {
    /**
      * The key used to store the <code>toolTipText</code> property
      * of an action in an <code>ActionImageButton</code>.
      */
    public static final String TOOLTIP_TEXT_KEY = "toolTipText";

    /**
     * Constructs a <code>ActionImageButton</code> with the specified <code>Action</code>.
     *
     * @param  a  the <code>Action</code> used to specify the new button
     */     
    public ActionImageButton( CommonAbstractAction a )
    {
        // The no-argument CommonImageButton constructor runs implicitly first, so this button gets
        // no image from a URL.
        this.listenForAction( a );
    } // end constructor

    /**
     * Constructs a <code>ActionImageButton</code> with the specified <code>Action</code>
     * and <code>IconURL</code>.
     *
     * @param  a  the <code>Action</code> used to specify the new button
     * @param  iconURL  the URL of the image
     */     
    public ActionImageButton( URL iconURL, CommonAbstractAction a )
    {
	    super(iconURL);
        this.listenForAction( a );
    } // end constructor
    
    /**
     * Constructs a <code>ActionImageButton</code> with the specified <code>Action</code>,
     * <code>IconURL</code> and tool tip text.
     *
     * @param  a  the <code>Action</code> used to specify the new button
     * @param  iconURL  the URL of the image
     * @param  toolTipText  the tool tip text of the button
     */     
    public ActionImageButton( URL iconURL, CommonAbstractAction a, String toolTipText )
    {
        this( iconURL, a );
        // The explicit tool tip is set after wiring, so it stays until the action later fires a
        // tool tip change.
        this.setToolTipText(toolTipText);
    } // end constructor

    /**
     * Constructs a <code>ActionImageButton</code> with the specified <code>iconURL</code>,
     * alternative text and <code>Action</code>.
     *
     * @param  iconURL  the URL of the image
     * @param  altText  alternative text to use if the image cannot be loaded
     * @param  a  the <code>Action</code> used to specify the new button
     */     
    public ActionImageButton( URL iconURL, String altText, CommonAbstractAction a )
    {
        super( iconURL, altText );
        this.listenForAction( a );
    } // end constructor
    
    /**
     * listen for the given action.
     *
     * @param  a  the <code>Action</code> used to specify the new button
     */     
    private void listenForAction( CommonAbstractAction a )
    {
        this.addActionListener( a );
        // The action's current enabled state and tool tip are not read here; only changes fired
        // after this call reach the button.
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
    protected void processPropertyChangeEvent(PropertyChangeEvent e)
    {
        String propertyName = e.getPropertyName();
        if(propertyName.equals("enabled")) {
            // The new value is cast to Boolean, so an action that fires enabled must send a
            // Boolean.
            setEnabled(((Boolean)e.getNewValue()).booleanValue());
        } // end if
        else if(propertyName.equals("toolTipText")) {
            setToolTipText((String)e.getNewValue());
        } // end else if
    } // end processPropertyChangeEvent
} // end class ActionImageButton

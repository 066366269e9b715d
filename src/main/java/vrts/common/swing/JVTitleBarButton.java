/*
 * Shows one of four internal-frame title icons, with a matching localized tooltip, on a borderless
 * button that never takes focus; the int type constant picks the pair. While the button sits
 * inside an AbstractViewPane, it listens to that pane's property changes and sets the
 * "paintActive" client property to true or false when the view gains or loses focus. The listener
 * is attached in addNotify and detached in removeNotify, so it only exists while the button is in
 * a displayable hierarchy under a view pane.
 */
package vrts.common.swing;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class JVTitleBarButton extends JVButton {
	
	public static final int TO_MAXIMIZE = 0;
	public static final int TO_MINIMIZE = 1;
	public static final int TO_ICONIFY  = 2;
	public static final int TO_CLOSE    = 3;
	
    /**
     * Read from UIManager once, when the class loads, so a later look-and-feel switch does not
     * change them; a missing key leaves the icon null.
     */
    public static final Icon maximizeIcon = UIManager.getIcon("InternalFrame.maximizeIcon");
    public static final Icon minimizeIcon = UIManager.getIcon("InternalFrame.minimizeIcon");
    public static final Icon iconifyIcon = UIManager.getIcon("InternalFrame.iconifyIcon");
    public static final Icon closeIcon = UIManager.getIcon("InternalFrame.closeIcon");
    
    /**
     * One instance per button, so the pane that got it in addNotify can remove that same object in
     * removeNotify.
     */
    private PropertyChangeListener propListener;
    
    
    public JVTitleBarButton() {
    	this(TO_MAXIMIZE);
    }
    
    public JVTitleBarButton(int buttonType) {
    	setFocusable(false);
    	setBorder(new EmptyBorder(0, 0, 0, 0));
    	// Starts inactive; only the focus listener and removeNotify change this value afterwards.
    	putClientProperty("paintActive", Boolean.FALSE);
    	
    	propListener = new PropertyChangeListener() {
    		public void propertyChange(PropertyChangeEvent evt) {
    			String propName = evt.getPropertyName();
    			if(propName.equals("AbstractViewPane.viewFocusGained"))
    				putClientProperty("paintActive", Boolean.TRUE);
    			else if(propName.equals("AbstractViewPane.viewFocusLost"))
    				putClientProperty("paintActive", Boolean.FALSE);
    		}
    	};
    	
        // A type outside 0 to 3 matches no case, so the button gets no icon or tooltip.
        setButtonType(buttonType);
    }
   
   
    public void addNotify() {
    	super.addNotify();
    	
    	// Looked up each time rather than cached; if no ancestor is an AbstractViewPane, no
    	// listener is registered.
    	AbstractViewPane avp = getEnclosingViewPane();
    	if(avp != null)
    		avp.addPropertyChangeListener(propListener);
    }
    
    public void removeNotify() {
    	// Removal only works if the same ancestor is found as in addNotify, so this runs before
    	// super.removeNotify while the parent chain is unchanged.
    	AbstractViewPane avp = getEnclosingViewPane();
    	if(avp != null)
    		avp.removePropertyChangeListener(propListener);
    	
    	super.removeNotify();
    	// Reset after detaching so a re-added button looks inactive until the next focus-gained
    	// event.
    	putClientProperty("paintActive", Boolean.FALSE);
    }
    
    /**
     * Starts at the direct parent and climbs getParent until it finds an AbstractViewPane. It
     * returns null when the chain runs out first, and casting null is allowed.
     */
    private AbstractViewPane getEnclosingViewPane() {
    	AbstractViewPane avp = null;
    	
    	Component c = getParent();
    	while(c != null && !(c instanceof AbstractViewPane)) {
    		c = c.getParent();
    	}
    	
    	avp = (AbstractViewPane)c;
    	return avp;
    }
    
    
	/**
	 * For example, TO_CLOSE (3) sets closeIcon and TT_Close. Unmatched values change nothing, so
	 * the previous icon and tooltip stay.
	 */
	public void setButtonType(int buttonType) {
		switch(buttonType) {
			case TO_MAXIMIZE:
				setIcon(maximizeIcon);
				setToolTipText(LocalizedConstants.TT_Maximize);
				break;
			case TO_MINIMIZE:
                setIcon(minimizeIcon);
                setToolTipText(LocalizedConstants.TT_Minimize);
				break;
			case TO_ICONIFY:
                setIcon(iconifyIcon);
                setToolTipText(LocalizedConstants.TT_Iconify);
				break;
			case TO_CLOSE:
                setIcon(closeIcon);
                setToolTipText(LocalizedConstants.TT_Close);
				break;
		}
	}

}

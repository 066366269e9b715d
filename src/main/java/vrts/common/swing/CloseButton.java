package vrts.common.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * A borderless, non-focusable button showing the internal frame close icon.
 */
class CloseButton extends JVButton implements PropertyChangeListener {
    public CloseButton() {
      
        super(UIManager.getIcon("InternalFrame.closeIcon"));

        setFocusable(false);

        setBorder(new EmptyBorder(0, 0, 0, 0));

        putClientProperty("paintActive", Boolean.FALSE);
    }


    /**
     * Listens for changes to the view content pane that indicate if the view
     * gained or lost focus and paints the selected or unselected look of the
     * icon accordingly
     */
    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();

        if (property.equals("AbstractViewPane.viewFocusGained")) {
            putClientProperty("paintActive", Boolean.TRUE);
        } else if (property.equals("AbstractViewPane.viewFocusLost")) {
            putClientProperty("paintActive", Boolean.FALSE);
        }
    }
}

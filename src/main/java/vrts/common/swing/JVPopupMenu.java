/*
 * Attaches one popup menu to any number of components through a single shared mouse listener. Each
 * press or release on an armed component goes to handlePopupMenuTrigger. That method decides
 * whether the event should post the menu and, if so, asks getPopupMenuLocation for a point that
 * keeps the menu on screen. Arming through a CustomPopupMenuTarget lets the target choose which of
 * its components call back into armMouse(Component).
 */
package vrts.common.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Implement configurable MouseListener approach for popup menus.
 * 
 * <p>
 * 
 * Components are armed explicitly, and the menu decides from each
 * mouse event whether or not it should be displayed.
 */
public class JVPopupMenu extends JPopupMenu {

    /**
     * One listener instance is shared by every armed component, so disarming removes the same
     * object that arming added. It stays null until the first armMouse(Component), so disarmMouse
     * before any arming does nothing.
     */
    PopupListener popupListener = null;

    /**
     * Constructor.
     */
    public JVPopupMenu() {
        super();
    }

    /**
     * Constructor.
     * @param label the label
     */
    public JVPopupMenu(String label) {
        super(label);
    }

    /**
     * Make popup menu start listening to mouse events on the component.
     * @param target the target component/listener
     */
    public void armMouse(CustomPopupMenuTarget target) {
        // The target decides what to arm, normally by calling armMouse(Component) on this menu for
        // each of its components.
        target.armMouse(this);
    }

    /**
     * Make popup menu start listening to mouse events on the component.
     * @param component the component
     */
    public void armMouse(Component component) {
        if (popupListener == null) {
           popupListener = new PopupListener();
        }
        component.addMouseListener(popupListener);
    }

    /**
     * Make popup menu stop listening to mouse events on the component.
     * @param target the target component/listener
     */
    public void disarmMouse(CustomPopupMenuTarget target) {
        target.disarmMouse(this);
    }

    /**
     * Make popup menu stop listening to mouse events on the component.
     * @param component the component
     */
    public void disarmMouse(Component component) {
        if (popupListener != null) {
           component.removeMouseListener(popupListener);
        }
    }

    class PopupListener extends MouseAdapter {
        /**
         * Pop up the menu, if appropriate.
         * @param e the event that's causing the popup
         */
        public void mousePressed(MouseEvent e) {
            showPopup(e);
        }

        /**
         * Pop up the menu, if appropriate.
         * @param e the event that's causing the popup
         */
        public void mouseReleased(MouseEvent e) {
            // Both press and release are checked because platforms differ on which of the two
            // reports isPopupTrigger.
            showPopup(e);
        }

        private void showPopup(MouseEvent event) {
            JVPopupMenu.handlePopupMenuTrigger(JVPopupMenu.this, event);
        }
    }

    /**
     * Detect whether or not mouse event is a trigger for the popup menu and, if so,
     * pop up the specified JVPopupMenu.
     * 
     * <p>
     * 
     * Should only be called by the popup menu mouse listener, but can be used as a utility
     * for building specialized listeners. Recommended that this be invoked in both
     * <code>MouseListener.mousePressed(MouseEvent)</code> and 
     * <code>MouseListener.mouseReleased(MouseEvent)</code>.
     * 
     * @param popupMenu   the popup menu that we *may* pop up
     * @param event       the event that may cause the popup to happen
     */
    public static void handlePopupMenuTrigger(JVPopupMenu popupMenu, MouseEvent event) {
        // A press with Alt and Ctrl held also triggers the menu
        int modifiers = event.getModifiers();
        // Alt+Ctrl only counts on the press, so the release of the same click does not post the
        // menu a second time.
        boolean altDigging = ((modifiers & MouseEvent.ALT_MASK) != 0) 
                             && ((modifiers & MouseEvent.CTRL_MASK) != 0)
                             && (event.getID() == MouseEvent.MOUSE_PRESSED);
        // if we're going to post the menu, then do so
        if (event.isPopupTrigger() || altDigging) {
            Component component = event.getComponent();
            // getLocationOnScreen, used below, throws for a component that is not showing, so
            // hidden components never get the menu.
            if (component.isShowing()) {
                Point showPoint = getPopupMenuLocation(popupMenu, component, event);
                popupMenu.show(component, showPoint.x, showPoint.y);
            }
        }
    }
    
    /**
     * Calculate the position for the popup menu.
     * 
     * @param popupMenu    the popup menu to pop up
     * @param component    the component which the menu is being popped from
     * @param event        the event that results in the popup menu appearing
     * @return             point indicating where menu should be displayed; this
     *                     point is in the coordinate space of the specified component
     */
    public static Point getPopupMenuLocation(JVPopupMenu popupMenu, 
                                             Component    component, 
                                             MouseEvent   event) {
        // Let's see if we can get it close to the point where the mouse is
        Point  location = component.getLocationOnScreen();
        Dimension menuSize = popupMenu.getSize();
        // A menu that has never been shown or packed can report a zero size, so the preferred size
        // is used instead.
        if (menuSize.height == 0 || menuSize.width == 0) 
            menuSize = popupMenu.getPreferredSize();
        Point showPoint = event.getPoint();
        // The mouse point is moved into screen coordinates so it can be compared with the screen
        // size.
        showPoint.translate(location.x, location.y);
        try {
            // Getting at screen size may throw exception -- just ignore it and continue
            Toolkit t = Toolkit.getDefaultToolkit();
            if (t != null) {
                Dimension screenSize = t.getScreenSize();
                // The menu is flipped to open left of the pointer when it would run past the right
                // edge. Example: screen width 1280, menu width 200, pointer x 1200 > 1080, so x
                // becomes 1000.
                if (showPoint.x > (screenSize.width - menuSize.width)) {
                    showPoint.x -= menuSize.width;
                }
                if (showPoint.y > (screenSize.height - menuSize.height)) {
                    showPoint.y -= menuSize.height;
                }
            }
        } catch (Exception ignore) {
        }
        // The point is moved back into the component's coordinate space, which is what
        // JPopupMenu.show expects.
        showPoint.translate(-location.x, -location.y);
        return showPoint;
    }

}

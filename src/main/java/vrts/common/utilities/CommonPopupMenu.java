package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JMenu;

import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVPopupMenu;

/**
 * This class is a wrapper for rendering PopupMenus.
 */
public class CommonPopupMenu extends JVPopupMenu
{

    PopupListener popupListener = null;

    /**
     * Constructs a JPopupMenu without an "invoker". Re-implementation of base class constructor.
     */
    public CommonPopupMenu()
    {
        super();
    }

    /**
     * Constructs a JPopupMenu with the specified title. Re-implementation of base class constructor.
     *
     * @param label  the string that a UI may use to display as a title for the popup menu.
     */
    public CommonPopupMenu(String label)
    {
        super(label);
    }

    /**
     * adds a CommonMenuItem to the PopupMenu.
     *
     * @param item vrts.common.utilities.CommonMenuItem to be added.
     */
    public void add(CommonMenuItem item)
    {
        super.add((JVMenuItem)item.getNative());
    }

    /**
     * Convenience method to create MenuCheckbox objects.
     *
     * @param text The text displayed in the MenuCheckbox
     * @param imageURL The URL of the image to be displayed for the MenuCheckbox
     * @param isChecked true if the MenuCheckbox is checked, false otherwise
     */

    public MenuCheckbox
            createMenuCheckbox(
                    String text,
                    URL imageURL,
                    boolean isChecked)
    {
        return (new MenuCheckbox(text, imageURL, isChecked));
    }

    /**
     * Adds a MenuCheckbox to the popup menu.
     * No-Op if the MenuCheckbox is null.
     *
     * @param checkbox the MenuCheckbox to be added
     */
    public void addCheckbox(MenuCheckbox checkbox)
    {
        // Do nothing, if the CheckboxMenu is null.
        if (checkbox == null) {
            return;
        }

        super.add((JVMenuItem)checkbox.getNative());
    }

    /**
     * adds a CommonMenu to the PopupMenu.
     *
     * @param menu vrts.common.utilities.CommonMenu to be added.
     */
    public void add(CommonMenu menu)
    {
        super.add((JMenu)menu.getNative());
    }

    /**
     * inserts a vrts.common.utilities.CommonMenuItem to the PopupMenu at the specified index.
     * The item's mnemonic and accelerator are cleared first.
     * @param item vrts.common.utilities.CommonMenuItem to be inserted.
     * @param index index position at which the item is to be inserted.
     */
    public void insert(vrts.common.utilities.CommonMenuItem item, int index)
    {
        item.setMnemonic(0);
        item.setAccelerator(null);
        super.insert((JVMenuItem)item.getNative(), index);
    }

    /**
     * inserts a vrts.common.utilities.CommonMenu to the PopupMenu at the specified index.
     * @param menu vrts.common.utilities.CommonMenu to be inserted.
     * @param index index position at which the menu is to be inserted.
     */
    public void insert(vrts.common.utilities.CommonMenu menu, int index)
    {
        super.insert((JMenu)menu.getNative(), index);
    }

    /**
     * armMouse()-> Arms the mouse button on which the popup menu appears
     * @param component java.awt.Component on which this menu is considered to appear.
     */
    public void armMouse(Component component)
    {
        if (popupListener == null) {
            popupListener = new PopupListener();
        }
        component.addMouseListener(popupListener);
    }

    /**
     * disarmMouse()-> 
     * Disarms the mouse button on which the popup menu
     * appears & stops listening on it.
     *
     * @param component java.awt.Component on which this menu is considered to appear.
     */
    public void disarmMouse(Component component)
    {
        if (popupListener != null) {
            component.removeMouseListener(popupListener);
        }
    }

    /**************************************************************************
     * Listens to the mouse events.i.e waits for the presses and releases of a
     * mouse event.
     *
     **************************************************************************/
    class PopupListener extends MouseAdapter
    {
        public void mousePressed(MouseEvent evt)
        {
            showPopup(evt);
        }

        public void mouseReleased(MouseEvent evt)
        {
            showPopup(evt);
        }

        private void showPopup(MouseEvent evt)
        {
            handlePopupMenuTrigger(CommonPopupMenu.this, evt);
        }
    }

    /**
     * Shows a PopupMenu on whose ComponentMouse MouseEvent has occurred.
     *
     * @param menu is the PopupMenu to be popped up.
     * @param evt
     *         corresponding mouse event that has occurred.
     */
    public static void handlePopupMenuTrigger(
            CommonPopupMenu menu,
            MouseEvent evt)
    {
        int mods = evt.getModifiers();
        boolean trigger =
                ((mods & InputEvent.ALT_MASK) != 0) &&
                        ((mods & InputEvent.CTRL_MASK) != 0) &&
                        (evt.getID() == MouseEvent.MOUSE_PRESSED) ? true : false;

        if (evt.isPopupTrigger() || trigger) {
            Component comp = evt.getComponent();
            if (comp.isShowing()) {
                Point point = getPopupMenuLocation(menu, comp, evt);
                menu.show(comp, point.x, point.y);
            }
        }
    }

    /**
     * Obtains the location for the PopupMenu when it is about to
     * be displayed.
     *
     * @param menu
     *         the PopupMenu to be displayed
     * @param comp
     *         the component on which the PopupMenu is to be displayed.
     * @param evt
     *         corresponding mouse event that has occurred.
     */
    public static Point getPopupMenuLocation(
            CommonPopupMenu menu,
            Component comp,
            MouseEvent evt)
    {
        Point location = comp.getLocationOnScreen();

        
        Dimension menuSize = menu.getSize(); // For some reason, sometimes it is 0,0
        if (menuSize.height == 0 || menuSize.width == 0) {
            menuSize = menu.getPreferredSize();
            
        }
        Point point = evt.getPoint();
        point.translate(location.x, location.y);

        // Check if we are going out of the screen and back-up, if necessary.
        try {
            Toolkit toolkit = Toolkit.getDefaultToolkit();

            if (toolkit != null) {
                Dimension screenSize = toolkit.getScreenSize();
                if (point.x > (screenSize.width - menuSize.width)) {
                    point.x -= menuSize.width;
                }
                if (point.y > (screenSize.height - menuSize.height)) {
                    point.y -= menuSize.height;
                }
            }
        } catch (Exception ignored) {
            // Ignore the exceptions and use the original point.
        }

        point.translate(-location.x, -location.y);

        return point;
    }
}

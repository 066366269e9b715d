/*
 * A glass pane that, while visible, swallows the mouse and key input meant for its window and
 * shows the wait cursor. Components registered with addClickableComponent (and their children)
 * still get their mouse events, which are passed on to the component under the pointer.
 */
package vrts.common.swing;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class InputBlocker extends JComponent {

    private final Vector clickableComponents = new Vector();

    /**
     * Swallows key events bound for the blocked window while the blocker is showing.
     */
    private final KeyEventDispatcher keyBlocker = new KeyEventDispatcher() {
        public boolean dispatchKeyEvent(KeyEvent e) {
            JRootPane root = getRootPane();
            Component c = e.getComponent();
            return root != null && c != null && SwingUtilities.getRootPane(c) == root;
        }
    };

    private boolean keysBlocked = false;

    public InputBlocker() {
        setOpaque(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        MouseAdapter redirector = new MouseAdapter() {
            public void mousePressed(MouseEvent e) { redispatch(e); }
            public void mouseReleased(MouseEvent e) { redispatch(e); }
            public void mouseClicked(MouseEvent e) { redispatch(e); }
            public void mouseMoved(MouseEvent e) { redispatch(e); }
            public void mouseDragged(MouseEvent e) { redispatch(e); }
        };
        // Having listeners makes this pane the target of every mouse event in the window.
        addMouseListener(redirector);
        addMouseMotionListener(redirector);
    }

    public void addClickableComponent(Component comp) {
        if (comp != null && !clickableComponents.contains(comp)) {
            clickableComponents.addElement(comp);
        }
    }

    public void removeClickableComponent(Component comp) {
        clickableComponents.removeElement(comp);
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        setKeysBlocked(visible);
    }

    public void removeNotify() {
        setKeysBlocked(false);
        super.removeNotify();
    }

    private void setKeysBlocked(boolean block) {
        if (block == keysBlocked) {
            return;
        }
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        if (block) {
            kfm.addKeyEventDispatcher(keyBlocker);
        } else {
            kfm.removeKeyEventDispatcher(keyBlocker);
        }
        keysBlocked = block;
    }

    /**
     * Passes a mouse event on to the component under it when that component is, or lies inside,
     * a clickable component; every other event stops here.
     */
    private void redispatch(MouseEvent e) {
        JRootPane root = getRootPane();
        if (root == null) {
            return;
        }
        Component content = root.getLayeredPane();
        Point p = SwingUtilities.convertPoint(this, e.getPoint(), content);
        Component target = SwingUtilities.getDeepestComponentAt(content, p.x, p.y);
        if (target == null || !isClickable(target)) {
            return;
        }
        Point tp = SwingUtilities.convertPoint(this, e.getPoint(), target);
        target.dispatchEvent(new MouseEvent(target, e.getID(), e.getWhen(), e.getModifiers(),
                tp.x, tp.y, e.getClickCount(), e.isPopupTrigger(), e.getButton()));
    }

    private boolean isClickable(Component target) {
        for (int i = 0; i < clickableComponents.size(); i++) {
            Component c = (Component) clickableComponents.elementAt(i);
            if (SwingUtilities.isDescendingFrom(target, c)) {
                return true;
            }
        }
        return false;
    }
}

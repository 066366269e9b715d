/*
 * Base of the view panes: a panel with an optional JVTitleBarPane north and the view in the
 * center. A focus target (normally the component inside the view) is watched, and its focus
 * changes are announced to the pane's property change listeners as VIEW_FOCUS_GAINED and
 * VIEW_FOCUS_LOST; the title bar and its buttons paint themselves active or inactive from them.
 * The click-to-focus listener moves focus to the focus target when a part of the pane that cannot
 * take focus itself (a header, an empty viewport, the title bar) is pressed.
 * The constructor installs no title bar, so subclasses that override setTitleBarPane are not
 * called before their fields exist.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class AbstractViewPane extends JPanel {

    public static final String VIEW_FOCUS_GAINED = "AbstractViewPane.viewFocusGained";
    public static final String VIEW_FOCUS_LOST = "AbstractViewPane.viewFocusLost";

    private JVTitleBarPane titleBarPane;
    private JComponent view;
    private Component focusTarget;

    private final FocusListener focusTargetListener = new FocusListener() {
        public void focusGained(FocusEvent e) {
            firePropertyChange(VIEW_FOCUS_GAINED, false, true);
        }

        public void focusLost(FocusEvent e) {
            // A temporary loss (another window, a popup menu) leaves the view active.
            if (!e.isTemporary()) {
                firePropertyChange(VIEW_FOCUS_LOST, false, true);
            }
        }
    };

    private final MouseListener clickToFocusListener = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            if (focusTarget != null && !focusTarget.isFocusOwner()) {
                focusTarget.requestFocusInWindow();
            }
        }
    };

    protected AbstractViewPane() {
        super(new BorderLayout());
    }

    /**
     * Replaces the view shown in the center.
     */
    public void setView(JComponent newView) {
        if (view != null) {
            remove(view);
        }
        view = newView;
        if (view != null) {
            add(view, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    public JComponent getView() {
        return view;
    }

    /**
     * Sets the component whose focus changes make the view active or inactive.
     */
    public void setFocusTarget(Component target) {
        if (focusTarget != null) {
            focusTarget.removeFocusListener(focusTargetListener);
        }
        focusTarget = target;
        if (focusTarget != null) {
            focusTarget.addFocusListener(focusTargetListener);
        }
    }

    public Component getFocusTarget() {
        return focusTarget;
    }

    /**
     * A mouse listener that gives the focus target the focus when its component is pressed.
     */
    public MouseListener getClickToFocusListener() {
        return clickToFocusListener;
    }

    public JVTitleBarPane getTitleBarPane() {
        return titleBarPane;
    }

    /**
     * Replaces the title bar shown north; null removes it.
     */
    public void setTitleBarPane(JVTitleBarPane newTitleBarPane) {
        if (titleBarPane != null) {
            titleBarPane.removeMouseListener(clickToFocusListener);
            remove(titleBarPane);
        }
        titleBarPane = newTitleBarPane;
        if (titleBarPane != null) {
            titleBarPane.addMouseListener(clickToFocusListener);
            add(titleBarPane, BorderLayout.NORTH);
        }
        revalidate();
        repaint();
    }

    /**
     * Sets the title and shows the title bar, creating one if the pane has none.
     */
    public void setTitleText(String title) {
        if (titleBarPane == null) {
            setTitleBarPane(new JVTitleBarPane());
        }
        titleBarPane.setTitleText(title);
        titleBarPane.setVisible(true);
    }

    /**
     * As setTitleText(String); when deferUpdate is true the change is queued on the event
     * thread instead of being made at once.
     */
    public void setTitleText(final String title, boolean deferUpdate) {
        if (deferUpdate) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setTitleText(title);
                }
            });
        } else {
            setTitleText(title);
        }
    }

    public String getTitleText() {
        return (titleBarPane == null) ? null : titleBarPane.getTitleText();
    }
}

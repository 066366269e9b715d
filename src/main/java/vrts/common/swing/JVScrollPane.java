/*
 * A scroll pane whose scroll bars are kept out of keyboard focus traversal. Both scroll bar
 * setters are overridden to clear focusability on any bar installed through them. JScrollPane's
 * constructors also use these setters for the default bars, so those bars are covered as well.
 */
package vrts.common.swing;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * JFC JScrollPane provider for V-System.
 * 
 * <p>
 * 
 * Scroll bars set on this pane are made non-focusable.
 */
public class JVScrollPane extends JScrollPane {

    /**
     * Constructor.
     * 
     * @param view                   the component to display in the <code>JScrollPane</code>'s
     *                               viewport
     * @param vsbPolicy              an integer that specifies the vertical scrollbar policy
     * @param hsbPolicy              an integer that specifies the horizontal scrollbar policy
     * 
     * @see #setVerticalScrollBarPolicy
     * @see #setHorizontalScrollBarPolicy
     */
    public JVScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
        super(view, vsbPolicy, hsbPolicy);
    }

    /**
     * Constructor.
     * @param view   the component to display in the scrollpane's viewport.
     * @see #setViewportView
     */
    public JVScrollPane(Component view) {
        super(view);
    }

    /**
     * Constructor.
     * 
     * @param vsbPolicy              an integer that specifies the vertical scrollbar policy
     * @param hsbPolicy              an integer that specifies the horizontal scrollbar policy
     * 
     * @see #setVerticalScrollBarPolicy
     * @see #setHorizontalScrollBarPolicy
     */
    public JVScrollPane(int vsbPolicy, int hsbPolicy) {
        super(vsbPolicy, hsbPolicy);
    }

    /**
     * Constructor.
     */
    public JVScrollPane() {
        super();
    }
    
    /**
     * Sets the vertical scroll bar and makes it non-focusable.
     * @see    #getVerticalScrollBar
     */
    public void setVerticalScrollBar(JScrollBar verticalScrollBar) {
        super.setVerticalScrollBar(verticalScrollBar);
        // A null bar is allowed and simply removes the bar; the guard avoids calling setFocusable
        // on null.
        if (verticalScrollBar != null) {
           verticalScrollBar.setFocusable(false);
        }
    }

    /**
     * Sets the horizontal scroll bar and makes it non-focusable.
     * @see    #getHorizontalScrollBar
     */
    public void setHorizontalScrollBar(JScrollBar horizontalScrollBar) {
        super.setHorizontalScrollBar(horizontalScrollBar);
        // Same null handling as the vertical setter.
        if (horizontalScrollBar != null) {
           horizontalScrollBar.setFocusable(false);
        }
    }
}

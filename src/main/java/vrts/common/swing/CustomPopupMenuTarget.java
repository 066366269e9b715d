/*
 * A component that decides for itself which of its parts a JVPopupMenu listens on.
 */
package vrts.common.swing;

public interface CustomPopupMenuTarget {

    /**
     * Make the menu start listening to mouse events on this target's parts.
     */
    public void armMouse(JVPopupMenu menu);

    /**
     * Make the menu stop listening to mouse events on this target's parts.
     */
    public void disarmMouse(JVPopupMenu menu);
}

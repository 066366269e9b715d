/*
 * Lets a window accept a listener to be told when it closes.
 */
package vrts.common.utilities;

public interface SwingMenuBarParent {
    
    public void setMenuBarWindowListener( SwingMenuBarWindowListener menuWinListener);
}

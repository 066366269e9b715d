/*
 * Callback interface for notice that a parent window is closing.
 */
package vrts.common.utilities;

public interface SwingMenuBarWindowListener {
    
    public void parentWindowClosing();
    
}

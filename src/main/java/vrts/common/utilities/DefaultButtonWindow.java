/*
 * Lets a component ask its window to choose a new default button.
 */
package vrts.common.utilities;

/**
* Provides a common interface such that classes
* can programmatically set a default button on
* a window.
*/
public interface DefaultButtonWindow {
    public void setDefaultButton();
}

/*
 * A value that supplies its own small and large icons to the tree and table renderers.
 */
package vrts.common.swing;

import javax.swing.Icon;

public interface IconProvider {

    public Icon getSmallIcon();

    public Icon getLargeIcon();
}

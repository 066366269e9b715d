/*
 * Contract for a tree node to expose an icon and an enabled flag.
 */
package vrts.common.utilities;

import javax.swing.Icon;

public interface RenderableTreeNode {
    Icon getIcon();
    boolean isEnabled();
}

/*
 * Extends IconProvider with an enabled flag plus small and large disabled icons.
 */
package vrts.common.swing.tree;

import javax.swing.Icon;

import vrts.common.swing.IconProvider;

public interface EnabledStateTreeValue extends IconProvider {
  Icon getSmallDisabledIcon();
  Icon getLargeDisabledIcon();
  boolean isEnabled();
}

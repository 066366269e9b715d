/*
 * Supplies, on request, an icon that can differ for selected and unselected items.
 */
package vrts.common.utilities;

import javax.swing.Icon;

/** 
 * An interface to demand load icons for menus 
 * and tree-like components. Applicable where the 
 * Icon is "selection dependent" 
 */ 
public interface IconProvider { 
     
    public Icon getIcon(boolean isSelected); 
     
}

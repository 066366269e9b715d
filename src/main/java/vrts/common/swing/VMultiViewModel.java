/*
 * Marker type: a VTableEnhancedModel that adds no methods of its own.
 */
package vrts.common.swing;

import vrts.common.swing.table.VTableEnhancedModel;

public interface VMultiViewModel extends VTableEnhancedModel {
}

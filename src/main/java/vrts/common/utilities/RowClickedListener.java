/*
 * Listener interface whose single method receives a RowClickedEvent describing a clicked row.
 */
package vrts.common.utilities;

import java.util.EventListener;

public interface RowClickedListener extends EventListener  {
    public void processRowClickedEvent(RowClickedEvent event);
}

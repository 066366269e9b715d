/*
 * Listener notified of a DrillDownEvent through processDrillDownEvent.
 */
package vrts.common.utilities;

import java.util.EventListener;

public interface DrillDownListener extends EventListener {
	public abstract void processDrillDownEvent(DrillDownEvent drilldownevent);
}

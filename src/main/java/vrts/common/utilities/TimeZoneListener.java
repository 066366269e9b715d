/*
 * EventListener callback for being told that the time zone changed.
 */
package vrts.common.utilities;

import java.util.EventListener;

public interface TimeZoneListener extends  EventListener {
	
	public void timezoneChanged();

}

package vrts.common.utilities;

import javax.swing.event.EventListenerList;

/**
 * Custom event listener list, kept as a place to customize things like
 * synchronization if ever needed.
 */
public class CommonEventListenerList extends EventListenerList {
}

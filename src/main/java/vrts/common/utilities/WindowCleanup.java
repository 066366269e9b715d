/*
 * A window that its parent CommonFrame asks before the parent closes: the window may veto the
 * closing, or name the event and the target that close it together with the parent.
 */
package vrts.common.utilities;

import java.awt.AWTEvent;
import java.awt.Component;

public interface WindowCleanup {

    /**
     * @return true to keep the parent window from closing while this window is open
     */
    public boolean vetoParentClosing();

    /**
     * @return the event that closes this window when the parent closes, or null if none
     */
    public AWTEvent getParentClosingEvent();

    /**
     * @return the component the closing event is dispatched to, or null if none
     */
    public Component getParentClosingTarget();
}

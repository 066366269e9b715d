/*
 * A WindowEvent whose source is a Frame and whose event id is always 205.
 */
package vrts.common.utilities;

import java.awt.Frame;
import java.awt.event.WindowEvent;

public class ReloadWindowEvent extends WindowEvent {
    public ReloadWindowEvent(Frame source) {
        super(source, 205);
    }
}

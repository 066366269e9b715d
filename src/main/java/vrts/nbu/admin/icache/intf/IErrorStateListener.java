package vrts.nbu.admin.icache.intf;

import java.util.EventListener;

import vrts.nbu.admin.icache.ErrorEvent;

/**
 * Listener told of errors and warnings reported by the server.
 */
public interface IErrorStateListener extends EventListener {
    void updateError(ErrorEvent event);
}

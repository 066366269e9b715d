package vrts.common.utilities;

import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.common.server.ConnectionPrincipal;
import vrts.common.server.ServerRequest;

/**
 * Helpers for the Subjects that ConnectionService hands out.
 */
public class AuthenticationUtil {

    /**
     * Returns the ServerRequest of the ConnectionPrincipal held in the
     * subject, or null if the subject holds none.
     */
    public static ServerRequest getServerRequest(Subject subject) {
        if (subject == null) {
            return null;
        }
        Iterator it = subject.getPrincipals(ConnectionPrincipal.class).iterator();
        if (it.hasNext()) {
            return ((ConnectionPrincipal) it.next()).getServerRequest();
        }
        return null;
    }
}

package vrts.common.server;

import java.security.Principal;

/**
 * Principal of a Subject that stands for a logged-on connection to a server.
 */
public interface ConnectionPrincipal extends Principal {

    ServerRequest getServerRequest();

    String getLoginHostName();

    boolean isDC();

    void setDC(boolean isDC);
}

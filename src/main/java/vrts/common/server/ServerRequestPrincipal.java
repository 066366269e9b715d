/*
 * Wraps a ServerRequest as a principal so it can be carried in a Subject. Its name is a fixed
 * string, and the host and DC methods read from the wrapped request.
 */
package vrts.common.server;

import javax.security.auth.Subject;

import vrts.common.utilities.AuthenticationUtil;

/**
 * Principal that encapsulates a ServerRequest.
 */
public class ServerRequestPrincipal
        implements ConnectionPrincipal {
    private ServerRequest serverRequest = null;

    public ServerRequestPrincipal(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
    }

    public String getName() {
        return "ServerRequestPrincipal";
    }

    public ServerRequest getServerRequest() {
        return serverRequest;
    }

    public String getLoginHostName() {
        return serverRequest.getHost();
    }

    public boolean isDC() {
        return serverRequest.getDC();
    }

    /**
     * Sets both the DC and BS fields of the underlying serverRequest.
     */
    public void setDC( boolean isDC ) {
        // BS is always set to the opposite of DC, so after this call exactly one of the two flags
        // is true.
        serverRequest.setDC( isDC );
        serverRequest.setBS( !isDC );
    }

    public static ServerRequest getServerRequestFromSubject(
            Subject subject) {
        return AuthenticationUtil.getServerRequest(subject);
    }
}

package vrts.common.server;

import javax.security.auth.callback.Callback;

/**
 * Allows communication with server-requests.
 * The server request set as a member is used
 * to send messages to the server.
 */
public abstract class ServerRequestCallback
        implements Callback {
    private ServerRequest serverRequest = null;

    public ServerRequestCallback() {}

    public ServerRequestCallback(
        ServerRequest serverRequest) {
        this.setServerRequest(serverRequest);
    }

    public void setServerRequest(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
    }

    public ServerRequest getServerRequest() {
        return serverRequest;
    }
}

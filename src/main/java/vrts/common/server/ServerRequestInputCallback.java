package vrts.common.server;

/**
 * Allows communication with server-requests.
 * The server request set as a member is used
 * to send messages to the server.
 */
public class ServerRequestInputCallback
        extends ServerRequestCallback {
    private ServerRequest packetReplyRequest = null;
}

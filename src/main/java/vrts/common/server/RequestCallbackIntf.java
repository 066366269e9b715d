/*
 * Receives the outcome of a request, which is a reply packet, an exception or an interruption,
 * each with the caller's context object.
 */
package vrts.common.server;

public interface RequestCallbackIntf  {

    public void returnSRPacket(ServerRequestPacket srp, Object context);

    public void returnException(Exception e, Object context);

    public void returnInterrupted(InterruptedException ie, Object context);
}

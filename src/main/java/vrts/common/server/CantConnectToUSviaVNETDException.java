/*
 * Exception for a failed connection to the user service through VNETD; it stores the message,
 * code, port and host it is built with, and only the message and code have getters.
 */
package vrts.common.server;

/**
 * Thrown when the connection to the NB-Java user service through
 * VNETD on the given port of the given host fails.
 */
public class CantConnectToUSviaVNETDException
        extends ServerException
        implements LocalizedConstants {

    private Object entryObject;
    private String errorMsg;
    private int errorCode;
    private String port;
    private String host;

    public
    CantConnectToUSviaVNETDException(Object    entryObject,
            String    errorMsg,
            String    exceptionClassname,
            Exception priorException,
            int       code,
            String    port,
            String    host) {
        // formDescription turns the entry object, message, class name and prior exception into the
        // description, and the prior exception is passed on to ServerException as well.
        super(formDescription(entryObject, errorMsg, exceptionClassname, priorException), priorException);
        this.entryObject = entryObject;
        this.errorMsg  = errorMsg;
        this.errorCode = code;
        this.port = port;
        this.host = host;
    }

    public
    String getErrorMsg(boolean forClient) {
        // Returns the stored message whatever forClient says.
        return errorMsg;
    }
    public
    String getErrorMsg() {
        return errorMsg;
    }
    public
    int getErrorCode() {
        return errorCode;
    }
}

package vrts.common.server;

/**
 * Thrown by ServerRequest.cloneMe when the copy of a connected ServerRequest
 * can not be made or can not log on.
 */
public class CloneMeException
        extends ServerException
        implements LocalizedConstants {

    private Object entryObject;
    private String errorMsg;
    private int errorCode;

    public
    CloneMeException(Object    entryObject,
                     String    errorMsg,
                     String    exceptionClassname,
                     Exception priorException) {
        super(formDescription(entryObject, errorMsg, exceptionClassname, priorException), priorException);
        this.entryObject = entryObject;
        this.errorMsg = errorMsg;
    }

    public
    void setErrorCode(int code) {
        errorCode = code;
    }

    public
    String getErrorMsg(boolean forClient) {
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

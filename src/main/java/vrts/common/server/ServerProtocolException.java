package vrts.common.server;

/**
 * Exception for NB-Java application server protocol errors.
 */

public class ServerProtocolException 
        extends ServerException 
        implements LocalizedConstants {
    
    /**
     * The object that raised this object.
     */
    private Object entryObject;

    /**
     * The detailed description of this exception.
     */
    private String errorMsg;
    /**
     * The status code of this exception.
     */
    private int errorCode;

    public
    ServerProtocolException(Object    entryObject,
                            String    errorMsg,
                            String    exceptionClassname,
                            Exception priorException,
                            int       code) {
        super(formDescription(entryObject, errorMsg, exceptionClassname, priorException), priorException);
        this.errorMsg  = errorMsg;
        this.errorCode = code;
        this.entryObject = entryObject;
    }

    public
    String getErrorMsg(boolean forClient) {
	if(forClient) {
	    return "NB-Java application server protocol error.";
	} else {
	    return errorMsg ;
	}
    }
    public
    String getErrorMsg() {
	return errorMsg ;
    }
    public
    int getErrorCode() {
        return errorCode;
    }

}

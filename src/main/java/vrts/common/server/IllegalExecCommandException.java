/*
 * Exception whose message is the LocalizedConstants.ERR_Exception_Occurred text and whose code
 * starts at 3333 until setErrorCode replaces it. Both getErrorMsg forms return the same message.
 */
package vrts.common.server;

public class IllegalExecCommandException extends ServerException {

    String errorMsg = LocalizedConstants.ERR_Exception_Occurred;
    int errorCode = 3333;

    protected void setErrorCode(int newErrorCode) {
        errorCode = newErrorCode;
    }
    /**
     * The flag is ignored; the result is identical to getErrorMsg().
     */
    public String getErrorMsg(boolean flagAppendCode) {
        return errorMsg;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public int getErrorCode() {
        return errorCode;
    }
}

/*
 * Exception for a bad server-request argument. It passes a description built from all four
 * arguments to ServerException, keeps the offending object, and always reports INVALID_ARG_CODE
 * (515).
 */
package vrts.common.server;

public class InvalidSRArgumentException extends ServerException implements LocalizedConstants {
	Object entryObject;
	String errorMsg;
    public InvalidSRArgumentException(Object obj, String tgHost, String tgURL, Exception e) {
        super(formDescription(obj, tgHost, tgURL, e), e);
        // getErrorMsg returns this host string, not the formatted description, and ignores its
        // flag.
        errorMsg = tgHost;
        entryObject = obj;
    }
    public String getErrorMsg(boolean flagAppendCode) {
        return errorMsg;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public int getErrorCode() {
		 return Constants.INVALID_ARG_CODE;
	}
}

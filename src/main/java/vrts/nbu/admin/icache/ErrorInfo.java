package vrts.nbu.admin.icache;

/**
 * Status code and message of an error or warning reported by the server.
 */
public class ErrorInfo {
    private int errorCode;
    private String errorMessage;

    public ErrorInfo() {
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

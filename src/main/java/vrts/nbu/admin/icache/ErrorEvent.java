package vrts.nbu.admin.icache;

import java.util.EventObject;

/**
 * Event sent to the error state listeners, carrying the error information.
 */
public class ErrorEvent extends EventObject {
    private ErrorInfo errorInfo;

    public ErrorEvent(Object source, ErrorInfo errorInfo) {
        super(source);
        this.errorInfo = errorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}

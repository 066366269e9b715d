package vrts.common.server;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

/**
 * PrintWriter for the server socket: lines always end in '\n', whatever the
 * line separator of the client platform.
 */
public class MyPrintWriter extends PrintWriter {
    private boolean autoFlush;

    public MyPrintWriter(OutputStream out, boolean autoFlush) {
        super(out, autoFlush);
        this.autoFlush = autoFlush;
    }

    public MyPrintWriter(OutputStream out, boolean autoFlush, String encoding)
        throws UnsupportedEncodingException {
        super(new OutputStreamWriter(out, encoding), autoFlush);
        this.autoFlush = autoFlush;
    }

    @Override
    public void println() {
        write('\n');
        if (autoFlush) {
            flush();
        }
    }
}

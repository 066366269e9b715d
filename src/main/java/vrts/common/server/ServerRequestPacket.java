/*
 * Holds one request/response exchange with the server: the protocol code, outgoing and returned
 * string rows, status, error text, locale, auxiliary objects and elapsed time. The locale string
 * given to every new packet is fixed once, when the class loads, by the static block. toString
 * formats the whole packet for debug output, capping how many rows it prints and replacing
 * selected rows with placeholders.
 */
package vrts.common.server;

import java.util.Locale;

import vrts.NbjConfig;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * class that encapsulates all of data passed
 * from doRequestResponse to its callers
 * pCode will have the protocol code sent to the server.
 * Caller can verify the return protocol code.
 *
 * For easier debugging, details of the ServerRequestPacket
 * are included in this toString();
 *
*/
public
class  ServerRequestPacket implements Cloneable {
    public int            statusCode;
    public String         errorMessage;
    public String         serverLocale;
    public String[]       dataFromServer;
    String[]              dataToServer;
    public Object[]       auxData;
    public int            pCode;
    /**
     * Starts as the JVM default locale; the static block below may replace it.
     */
    private static String localeStringToSendToBpjava_ =
            Locale.getDefault().toString();

    static {
        String lcctype = System.getProperty("vrts.common.server.LCCTYPE");
        if ( lcctype != null ) {
            lcctype = Util.removeQuotes(lcctype);
            // The LCCTYPE property is used only when it is set, is non-blank after its quotes are
            // removed, and the configuration does not ask for the Java locale.
            if (!NbjConfig.getInstance().useJavaLocale() &&
                    !Util.isBlank(lcctype)) {
                localeStringToSendToBpjava_ = lcctype;
            }
        }
    }

    public
    ServerRequestPacket() {
        statusCode = 0;
        errorMessage = "";
        serverLocale = localeStringToSendToBpjava_;
        dataToServer    = new String[1];
        dataToServer[0] = "";
        dataFromServer  = new String[1];
        dataFromServer[0]  = "";
        // Sentinel value; toString prints -99 if the caller never assigned a code.
        pCode=-99; // require caller to set protocol code
        auxData         = null;
    }


    public static String getLocaleSentToBpjava() {
        return localeStringToSendToBpjava_;
    }

    private long requestTimeTaken_ = 0;

    public long getRequestTimeTaken() {
        return requestTimeTaken_;
    }

    public void setRequestTimeTaken(long value) {
        requestTimeTaken_ = value;
    }

    /**
     * super.clone is shallow, so the copy shares the row arrays and auxData with this packet.
     */
    public Object clone() throws CloneNotSupportedException {
        return (ServerRequestPacket)super.clone();
    }

    public String toString() {
        return toString(true);
    }

    public String toString(boolean printCmds) {
        int debugMask = Debug.debugMask;
        int rowCount = (dataFromServer == null ? 0 : dataFromServer.length);
        // Capacity estimate of 200 characters plus 400 per returned row; for example, 3 rows gives
        // 1400.
        StringBuffer sb = new StringBuffer(200 + (rowCount * 400));

        // Protocol code, status, error message
        sb.append("\n");
        sb.append("\tProtocol Code: " + pCode + "\n");
        sb.append("\tStatus: " + statusCode + "\n");
        sb.append("\tTime Taken: " + requestTimeTaken_ + "ms\n");
        sb.append("\tError Msg: " + errorMessage + "\n");
        sb.append("\tServer Locale: " + serverLocale.toString() + "\n");

        if (dataToServer != null) {
            int rows = dataToServer.length;

            // When printCmds is true, at most 5 rows print; otherwise the global Debug.printCmds
            // flag caps output at 500. For example, 12 rows with printCmds true prints rows 0 to
            // 4, and 12 rows with both flags false prints all 12.
            if (printCmds && rows >= 5) {
                rows = 5;
            } else if (Debug.printCmds && rows >= 500) {
                rows = 500;
            }

            for (int i = 0; i < rows; i++) {
                // For protocol codes 100 and 101, the fourth outgoing row is always replaced by a
                // fixed placeholder.
                if ((pCode == 101 || pCode == 100) && i == 3) {
                    sb.append("\tTO[").append(i).append("]: XXXX\n");
                } else if ((pCode == 118 || pCode == 1181) && i == 0) {
                    // Only shown in clear when all of these debug mask bits are set
                    if ((debugMask & 0xa00002) == 0xa00002) {
                        sb.append("\tTO[").append(i).append("]: ").append(dataToServer[i]).append("\n");
                    } else {
                        sb.append("\tTO[").append(i).append("]: abc\n");
                    }
                } else {
                    sb.append("\tTO[").append(i).append("]: ").append(dataToServer[i]).append("\n");
                }
            }
        }

        if (dataFromServer != null) {
            int rows = dataFromServer.length;

            if (printCmds && rows >= 5) {
                rows = 5;
            } else if (Debug.printCmds && rows >= 500) {
                rows = 500;
            }

            for (int i = 0; i < rows; i++) {
                // The first returned row for codes 118 and 1181 follows the same debug-mask rule
                // as the outgoing row.
                if ((pCode == 118 || pCode == 1181) && i == 0) {
                    if ((debugMask & 0xa00002) == 0xa00002) {
                        sb.append("\tFROM[").append(i).append("]: ").append(dataFromServer[i]).append("\n");
                    } else {
                        sb.append("\tFROM[").append(i).append("]: def\n");
                    }
                } else {
                    sb.append("\tFROM[").append(i).append("]: ").append(dataFromServer[i]).append("\n");
                }
            }
        }

        // auxData is appended in its default string form, so an array prints its type and identity
        // hash, and null prints as "null".
        sb.append("\tAux data: ").append(auxData).append("\n");

        return sb.toString();
    }
}

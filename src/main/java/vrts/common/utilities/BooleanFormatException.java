/*
 * Thrown by Util.parseBoolean for a string other than "0" or "1".
 */
package vrts.common.utilities;

public class BooleanFormatException extends IllegalArgumentException {

    public BooleanFormatException(String s) {
        super(s);
    }
}

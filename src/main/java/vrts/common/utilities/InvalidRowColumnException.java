package vrts.common.utilities;

/**
 * This exception is thrown when a coordinate does not correspond to a
 * valid row or column.
 */
public class InvalidRowColumnException extends Exception {
    public InvalidRowColumnException() {
    }
}

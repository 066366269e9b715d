package vrts;

/** InvalidNBJavaClientPortWinException is a sub-class of Exception class and
 *  used for invalid nbj_clients configuration options
 *
 */
public class InvalidNBJavaClientPortWinException extends Exception
implements NbjConfigConstants
{
    /** constructor - string - invalid config string. will be
     *                included in exception thrown
     *
     * @param s String
     */
    public InvalidNBJavaClientPortWinException(String s)
    {
        super(s);
    }

    /** gets the error code that goes with this exception
     *
     * @return int error code
     */
    public int getErrorCode()
    {
        return (INVALID_NBJAVA_CLIENT_PORT_WIN_CODE);
    }
}

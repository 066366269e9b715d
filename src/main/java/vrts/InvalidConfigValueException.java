package vrts;

/** InvalidConfigValueException is a sub-class of Exception class and
 *  used for invalid nbj_clients configuration options
 *
 */
public class InvalidConfigValueException extends Exception
implements NbjConfigConstants
{
    /** constructor - string - invalid config string. will be
     *                included in exception thrown
     *
     * @param s String
     */
    public InvalidConfigValueException(String s)
    {
        super(s);
    }

    /** gets the error code that goes with this exception
     *
     * @return int error code
     */
    public int getErrorCode()
    {
        return (INVALID_CONFIG_VALUE_CODE);
    }
}

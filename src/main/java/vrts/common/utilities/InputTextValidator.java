package vrts.common.utilities;

/**
 * The interface is to perform validation of the user input text. <p>
 *
 * <dl>
 * <dt><b>Common Component Technology:</b></dt>
 * <dd>Implement isValid to be called to evaluate the validity of an InputTextDialog field.
 * </dl>
 *
 * @see    InputTextDialog
 */
public interface InputTextValidator
{
    /**
	* Determine whether or not the string is valid.
	*
	* @param str String input to be validated.
	*/
    public boolean isValid(String str);

    /**
	* Determine whether or not the character is valid.
	*
	* @param ch character input to be validated.
	*/
    public boolean isValid(char ch);
}

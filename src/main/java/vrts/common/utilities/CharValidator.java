package vrts.common.utilities;

import java.text.ParsePosition;
import java.text.StringCharacterIterator;

/**
 * An input text validator class that validates input data in a character
 * wise fashion by checking each character of the input text for correctness
 * using a map of valid chacters.
 */
public class CharValidator implements InputTextValidator {
    char[] validChars = {};
    char[] validFirstChars = {};

    /**
     * CharValidator constructor.
     *
     * @param   validChars
     *          a String containing each of the valid characters
     */
    public CharValidator(String validChars) {
	this(validChars, validChars);
    }

    /**
     * CharValidator constructor.
     *
     * @param   validChars
     *          a String containing each of the valid characters
     * @param   validFirstChars
     *          a String containing each of the valid first characters
     */
    public CharValidator(String validChars, String validFirstChars) {
	this.validChars = new char[validChars.length()];
	validChars.getChars(0, validChars.length(), this.validChars, 0);

	this.validFirstChars = new char[validFirstChars.length()];
	validFirstChars.getChars(
	    0, validFirstChars.length(), this.validFirstChars, 0
	    );
    }

    /**
     * CharValidator constructor.
     *
     * @param   validChars
     *          a char array containing each of the valid characters
     */
    public CharValidator(char[] validChars)
    {
	this.validChars = validChars;
	this.validFirstChars = validChars;
    }

    /**
     * CharValidator is valid method.
     * Determines if the text is valid based on whether or not each
     * character is in the map of valid characters.
     *
     * @param  	s
     * 		The String of input text
     * @returns boolean
     * 		indicating whether the text is valid
     */
    public boolean isValid(String s)
    {
	return isValid(s, true);
    }

    /**
     * CharValidator is valid method.
     * Determines if the text is valid based on whether or not each
     * character is in the map of valid characters.
     *
     * @param  	s
     * 		The String of input text
     * @param   trim
     *		A flag indicating whether the string is to be trimmed
     *          prior to validation
     * @returns boolean
     * 		indicating whether the text is valid
     */
    public boolean isValid(String s, boolean trim)
    {
	if (trim && s != null) {
	    s = s.trim();
	}

	return isValid(s, new ParsePosition(0));
    }

    /**
     * CharValidator is valid method.
     * Determines if the text is valid based on whether or not each
     * character is in the map of valid characters.
     *
     * @param  	s
     * 		The String of input text
     * @param	pos
     * 		The position at which to start attempting to parse the
				String is specified by the parameter pos
				Indicates the index of the first unparsed character on exit.
				When this method succeeds, the index is set past
				the last character parsed.  When this method fails, the index
				is set to the character position that caused the parse to
				fail.
     * @returns boolean
     * 		indicating whether the text is valid
     */
    public boolean isValid(String s, ParsePosition pos)
    {
	if ((s == null) || (s.length() == 0)) {
	    return false; // Null or empty string
	}

	StringCharacterIterator si =
	    new StringCharacterIterator(s, pos.getIndex());

	char ch = si.current();

	while (ch != StringCharacterIterator.DONE)
	{
	    if (!isValid(ch, pos.getIndex())) {
		return false;
	    }

	    ch = si.next();
	    pos.setIndex(pos.getIndex()+1);
	}

	return true;
    }

    /**
     * CharValidator is valid method.
     * Determines if the character is valid based on whether or not the
     * character is in the map of valid characters.
     *
     * @param   	c
     * 		The char
     * @returns boolean
     * 		indicating whether the character is a valid
     */
    public boolean isValid(char c) {
	return isValid(c, validChars);
    }

    /**
     * CharValidator is valid method.
     * Determines if the character is valid based on whether or not the
     * character is in the map of valid characters.  If the index indicates
     * that the character is the first character of the String, then it is
     * compared only to the first character map.
     *
     * @param   	c
     * 		The char
     * @returns boolean
     * 		indicating whether the character is a valid
     */
    public boolean isValid(char c, int index) {
	return isValid(c, (index == 0) ? validFirstChars : validChars);
    }

    /**
     * CharValidator is valid first character method.
     * Determines if the character is valid based on whether or not the
     * character is in the map of valid first characters.
     *
     * @param   	c
     * 		The char
     * @returns boolean
     * 		indicating whether the character is a valid
     */
    public boolean isValidFirstChar(char c)	{
	return isValid(c, validFirstChars);
    }

    /**
     * CharValidator is valid method.
     * Determines if the character is valid based on whether or not the
     * character is in the map of valid charctrs.
     *
     * @param   	c
     * 		The char
     * @returns boolean
     * 		indicating whether the character is a valid
     */
    private boolean isValid(char c, char[] validMap)
    {
	for (int i = 0; i < validMap.length; i++) {
	    if (c == validMap[i]) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Returns the array of valid characters.
     *
     * @returns the valid character array
     */
    public char[] getValidChars()
    {
	return validChars;
    }

    /**
     * Returns the array of valid first characters.
     *
     * @returns the valid first character array
     */
    public char[] getValidFirstChars()
    {
	return validFirstChars;
    }

    /**
     * Set the array of valid characters.
     *
     * @param   validChars
     *          the new array of valid chacters
     */
    public void setValidChars(char[] validChars)
    {
	this.validChars = validChars;
    }

    /**
     * Set the array of valid first characters.
     *
     * @param   validFirstChars
     *          the new array of valid first chacters
     */
    public void setValidFirstChars(char[] validFirstChars)
    {
	this.validFirstChars = validFirstChars;
    }

    /**
     * Set the array of valid characters.
     *
     * @param   validChars
     *          the new array of valid chacters
     * @param   validFirstChars
     *          the new array of valid first characters
     */
    public void setValidChars(
	char[] validChars, char[] validFirstChars)
    {
	this.validChars = validChars;
	this.validFirstChars = validFirstChars;
    }
}

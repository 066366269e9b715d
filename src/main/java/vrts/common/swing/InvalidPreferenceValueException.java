package vrts.common.swing;

/**
 * Thrown when a value read from the stored preferences cannot be used, for example a stored
 * column index that does not match the table model.
 */
public class InvalidPreferenceValueException extends Exception
{
	public InvalidPreferenceValueException(String message)
	{
		super(message);
	}
}

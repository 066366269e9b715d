/*
 * Checked exception for when no local port can be obtained; getErrorCode always reports
 * NO_LOCAL_PORTS_AVAILABLE_CODE, 518.
 */
package vrts;


public class NoLocalPortsAvailableException extends Exception implements NbjConfigConstants
{
	public NoLocalPortsAvailableException(String mesg)
	{
		super(mesg);
	}

	public int getErrorCode()
	{
		return NO_LOCAL_PORTS_AVAILABLE_CODE;
	}
}

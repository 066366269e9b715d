/*
 * Value holder pairing a context type ID from ContextConstants with optional selection keys. The
 * keys array is stored and returned as given, so callers share the same array.
 */
package vrts.common.launch;

public class Context implements ContextConstants
{
	private int    contextID = SERVER_CONTEXT;
	/**
	 * Stays null when the object is built with only an ID.
	 */
	private Object keys[] = null;

	public Context(int contextID)
	{
		this.contextID = contextID;
	}

	public Context(int contextID, Object keys[])
	{
		this.contextID = contextID;
		this.keys = keys;
	}

	public int getContextID()
	{
		return this.contextID;
	}

	public Object[] getSelectionKeys()
	{
		return this.keys;
	}

	public void setSelectionKeys(Object keys[])
	{
		this.keys = keys;
	}
}

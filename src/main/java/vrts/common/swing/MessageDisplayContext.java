package vrts.common.swing;

/**
	This interface allows setting a message or a list of messages to be displayed
	in a context. 
*/
public interface MessageDisplayContext
{
	/**
		Sets input String as the current text on the display.
	*/
	public void setText(String message);


	/**
		Sets input list of messages as the current list on the display. Any existing messages
		are lost.
	*/
	public void setText(String[] messages);	

	/**
		Appends input String as the current text on the display.
	*/
	public void  append(String message);

	/**
		Appends input list of messages as the current list on the display.
	*/
	public void append(String[] messages);

}

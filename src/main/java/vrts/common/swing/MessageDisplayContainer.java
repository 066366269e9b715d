package vrts.common.swing;

/**
	Interface to be implemented by classes that can themselves delegate messages to be
	displayed on themselves. 
*/
public interface MessageDisplayContainer 
{
	/**
		Returns the Message displayer for this container.
	*/

	public MessageDisplayer getMessageDisplayer();
}

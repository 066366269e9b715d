/*
 * The contract for anything that can show messages. The showMessage overloads vary in three ways:
 * the content (one string, an array of strings, or a component), the target (a title string or an
 * existing Dialog), and whether a message type is given. The string forms return a
 * MessageDisplayContext that callers can later fill with setText or append. The component forms
 * return nothing. displayMessageToUser returns a MessageDisplayFrame, which is itself a
 * MessageDisplayContext, so its text can be replaced or extended later.
 */
package vrts.common.swing;

import java.awt.Dialog;

import javax.swing.JComponent;

/**
	Interface to be implemented by classes that want to be able to display paneled messages.
	A typical example would be a message pane or a dialog.
*/
public interface MessageDisplayer
{
	/* 
		  Type of message defs. Used with showMessage
	*/
	public static final int ERROR_MESSAGE = 0;

	/**
	 * ERROR_MESSAGE and INFORMATION_MESSAGE match the values in MessageDisplayConstants; no other
	 * type codes are defined in this interface.
	 */
	public static final int INFORMATION_MESSAGE = 1;

	/**	
		Display the StringText as a message. Use the MessageDisplayer to construct if it supports
		us doing so for the MessageDisplayContext. If not specify the Component in case we need to 
		create only a dialog. 
 	Semantics are message content/context.
	*/
	public MessageDisplayContext showMessage(String stringText, String cmpntTitle);


	/**	
		same as above except only params/dialog. no msg display
	*/
	public MessageDisplayContext showMessage(String stringText, Dialog msgDialog);


	/**	
		Display the StringText[] as a message. Use the MessageDisplayer to construct if it supports
		us doing so for the MessageDisplayContext. If not specify the Component in case we need to 
		create only a dialog. 
 	Semantics are message content/context.
	*/
	public MessageDisplayContext showMessage(String[] stringText, String cmpntTitle);


	/**	
		same as above except only params/dialog. no msg display
	*/
	public MessageDisplayContext showMessage(String[] stringText, Dialog msgDialog);



	/**	
		Display the StringText with the specified type as a message.
		The type of message displayed depends upon the message  type. This can be used to
		alter the default/preset displayer to display error and informative messages through the same 
		connduit. It could be either one or an union of many messages. Card layouts might thus come in
		handy. It could also be that they are totally distinct displayers - but buffer is maintained.
	*/
	public MessageDisplayContext showMessage(String stringText, String cmpntTitle, int msgType);
	



	/**	
		same as above except only params/dialog. 
	*/
	public MessageDisplayContext showMessage(String stringText, Dialog msgDialog, int msgType);
	



	/**	
		Display the StringText[] with the specified type as a message.
		The type of message displayed depends upon the message  type. This can be used to
		alter the default/preset displayer to display error and informative messages through the same 
		connduit. It could be either one or an union of many messages. Card layouts might thus come in
		handy. It could also be that they are totally distinct displayers - but buffer is maintained.
	*/
	public MessageDisplayContext showMessage(String[] stringText, String cmpntTitle, int msgType);
	



	/**	
		same as above except only params/dialog. 
	*/
	public MessageDisplayContext showMessage(String[] stringText, Dialog msgDialog, int msgType);



	/**	
		Display the jcomponent as a message. Use the MessageDisplayer to construct if it supports
		us doing so for the MessageDisplayContext. If not specify the Component in case we need to 
		create only a dialog. 
 	Semantics are message content/context. Again this method replaces the current (option pane) layer
	*/
	public void showMessage(JComponent jc, String cmpntTitle);


	/**	
		same as above except only params/dialog. no msg display
	*/
	public void showMessage(JComponent jc, Dialog msgDialog);


	/**	
		Display the JComponent as a message with the specified type.
		The type of message displayed depends upon the message  type. See above.
	*/
	public void showMessage(JComponent jc, String cmpntTitle, int msgType);
	


	/**	
		same as above except only params/dialog. 
	*/
	public void showMessage(JComponent jc, Dialog msgDialog, int msgType);
	


	/*
			Displays a titled message frame to the user.
	*/

	public MessageDisplayFrame displayMessageToUser(String title, String msg);

	/**
	 * mesgType takes ERROR_MESSAGE or INFORMATION_MESSAGE. The two-argument forms leave the type
	 * to the implementer.
	 */
	public MessageDisplayFrame displayMessageToUser(String title, String msg, int mesgType);


	/**
	 * MessageDisplayFrame's constructor writes each array element on its own line, so an
	 * implementation that passes the array straight through shows one line per entry.
	 */
	public MessageDisplayFrame displayMessageToUser(String title, String[] msg);

	/**
	 * Array form of the typed overload, taking the same type codes.
	 */
	public MessageDisplayFrame displayMessageToUser(String title, String[] msg, int mesgType);




}

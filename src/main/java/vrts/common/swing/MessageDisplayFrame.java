/*
 * An internal frame that shows messages as read-only, word-wrapped text inside a scroll pane, with
 * each message ending in a newline. setText replaces the shown text and append adds to it, and
 * both ignore a null argument. moveToFront raises the frame within its layered pane and then
 * passes focus to the nearest enclosing JDesktopPane.
 */
package vrts.common.swing;

import java.awt.Component;
import java.awt.Insets;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JTextArea;

public class MessageDisplayFrame
extends JInternalFrame
implements MessageDisplayContext
{
	JTextArea messageTextArea_ = null;
	

	/**
	 * Unlike setText and append, this constructor requires a non-null array, since the loop reads
	 * messages.length. A null element shows as the word "null" through string concatenation. The
	 * frame is made visible before selection is attempted, so a vetoed selection still leaves it
	 * shown.
	 */
	public MessageDisplayFrame(String title, String[] messages,
	boolean closeable, boolean resizeable, boolean maximizable, boolean iconifiable)
	{
		super(title, closeable, resizeable, maximizable, iconifiable);
		setSize(500,150);
		StringBuffer sb = new StringBuffer(400);
		for (int i = 0; i < messages.length; i++)
			sb.append(messages[i] + "\n");
		messageTextArea_ = new JTextArea(sb.toString());
		
		messageTextArea_.setMargin(new Insets(4,4,4,4));
		messageTextArea_.setLineWrap(true);	
		messageTextArea_.setWrapStyleWord(true);
		messageTextArea_.setEditable(false);
		// Non-focusable, so keyboard focus never lands in the text; the frame and its desktop take
		// focus instead.
		messageTextArea_.setFocusable(false);
		
		JVScrollPane scrollPane = new JVScrollPane(messageTextArea_);

		getContentPane().add(scrollPane);
		setVisible(true);
		try {this.setSelected(true);}
		catch (PropertyVetoException pve) {return;}
	}

	public void setText(String message)
	{
		if (message != null)
			messageTextArea_.setText(message + "\n");
	}


	public void setText(String[] messages)
	{
		if (messages != null)
		{
			StringBuffer sb = new StringBuffer(400);
			for (int i = 0; i < messages.length; i++)
				sb.append(messages[i] + "\n");
			messageTextArea_.setText(sb.toString());
		}
	}

	/**
		Appends input String as the current text on the display.
	*/
	public void  append(String message)
	{
		if (message != null)
			messageTextArea_.append(message + "\n");
	}

	/**
		Appends input list of messages as the current list on the display.
	*/
	public void append(String[] messages)
	{
		if (messages != null)
		{
			StringBuffer sb = new StringBuffer(400);
			for (int i = 0; i < messages.length; i++)
				sb.append(messages[i] + "\n");
			messageTextArea_.append(sb.toString());
		}

	
	}




		/**
			Brings this frame into the top layer of its layered pane and
			focuses the enclosing desktop pane.
		*/

	public void moveToFront()
	{
	if(getParent() != null)
	{
		if(getParent() instanceof JLayeredPane)
		{
			((JLayeredPane)getParent()).moveToFront(this);
			requestFocus();
		}
	}
	// This runs even when the parent is not a JLayeredPane. When a desktop pane encloses the
	// frame, the last focus request made here goes to that pane.
	focusParent();
	}
	
	private void focusParent()
	{
		Component parent = getParent();
		// Walks up the ancestor chain and stops at the first JDesktopPane. If none is found,
		// nothing receives focus.
		while(parent != null)
		{
			if (parent instanceof JDesktopPane)
			{
				parent.requestFocus();
				return;
			}
			parent = parent.getParent();
		}
		
	}




}

package vrts.common.swing;

import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;

/**
* This is an implementation of the JMenu
*<p>
* Its job is to enable us to use an URL for the icon
* of the menu.
* Also,
* it 'understands' the mnemonic marker character and converts 
* it into correct mnemonic character.
*/
public   class JVMenu extends JMenu
{
	/**
	*All the construcors supported by JMenu 
	*/
	public JVMenu() 
	{
		super();
	}
	
	public JVMenu(String text) 
	{
		setText(text);
	}
	
	public JVMenu (Action action)
	{
		super (action);
	}
	
	public JVMenu (String label, boolean b)
	{
		super (null, b);
		setText(label);
	}	
	/**
	* Ovveride this method to handle the mnemonic
	* character.
	* 
	* @param text  the String representing the Mnemonic and Text to display
	*
	*/
	@Override
	public void setText(String text) 
	{
		AccessibilityHelper acctext; 
		if (text != null && AccessibilityHelper.accessibilityTextExists(text))
		{
			acctext = new AccessibilityHelper(text);
			super.setText(acctext.getText());	
			acctext.processAccessibilityText(this);
			acctext = null;
		}
		else
		{
			super.setText(text);
		}
			
	}
	
	/**
	*Sets the menu's icon.
	* 
	* @param icon  the URL representing the icon to display
	*
	*/
	public void setIcon (URL icon)
	{
		if ( icon != null )
			super.setIcon (new ImageIcon(icon));
	}
	
}

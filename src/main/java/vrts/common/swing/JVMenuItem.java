package vrts.common.swing;

import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
* This is an implementation of the JMenuItem
*<p>
* Its job is to enable us to use an URL for the icon
* of the menu item.
* Also,
* it 'understands' the mnemonic marker character and converts 
* it into correct mnemonic character.
*/
public class JVMenuItem extends JMenuItem
{
	
        /**
        *The construcors supported by JMenuItem, plus ones taking
        * the icon as a URL.
        */
	public JVMenuItem() 
	{
		super();
	}
	
	public JVMenuItem(Icon icon) 
	{
		super(icon);
	}
	
	public JVMenuItem(String text) 
	{
		setText(text);
	}
	
	public JVMenuItem (Action action)
	{
		super (action);
	}
	
    	/**
    	*
    	*Creates a <code>JVMenuItem</code> instance with the specified icon URL.
    	* 
    	* @param icon  the URL of the icon to display
    	*
    	*/	
	public JVMenuItem(URL icon)
	{
		this(null, icon);
	}	
		
	
    	/**
    	*
    	*Creates a <code>JVMenuItem</code> instance with the specified text and icon.
    	* 
    	* @param text  the text of the menu item
	* @param icon  the URL of the icon to display
	*
    	*/	
	public JVMenuItem (String text, URL icon)
	{
		super( (icon != null) ? new ImageIcon(icon) : (ImageIcon)null );
		setText (text);
	}

    	/**
    	*
    	*Creates a <code>JVMenuItem</code> instance with the specified text and icon.
    	* 
    	* @param text  the text of the menu item
	* @param icon  the icon of the menu item
	*
    	*/	
	public JVMenuItem (String text, Icon icon)
	{
		super(icon);
		setText (text);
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
	*Sets the menu item's icon.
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

/*
 * Label whose setText passes text through AccessibilityHelper, showing the text it returns, or an
 * empty string when it reports none, and setting any displayed mnemonic it reports.
 */
package vrts.common.utilities;

import javax.swing.Icon;
import javax.swing.JLabel;

public class CommonLabel extends JLabel
{
    public CommonLabel(String text, Icon icon, int align)
    {
	super(text, icon, align);
    }
    
    public CommonLabel(String text, int align)
    {
	super(text, align);
    }

    public CommonLabel(String text) 
    {
	super(text);
    }

    public CommonLabel(Icon image, int align) 
    {
	super(image, align);
    }
	
    public CommonLabel(Icon image) 
    {
	super(image);
    }

    public CommonLabel() 
    {
	super();
    }
    
    /**
     * Unlike CommonImageButton, an existing displayed mnemonic stays when the new text brings
     * none.
     */
    public void setText(String text)
    {
	AccessibilityHelper acchelp = new AccessibilityHelper(text);
	if ( acchelp.hasText() )
	    super.setText(acchelp.getText());
	else
            super.setText("");
	
	if ( acchelp.hasMnemonic() )
	    setDisplayedMnemonic( acchelp.getMnemonic() ); 
    }
}

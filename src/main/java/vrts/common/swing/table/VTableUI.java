package vrts.common.swing.table;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * VTableUI.java
 * Used instead of BasicTableUI so that mouse drags in the table are ignored.
 */

public class VTableUI extends BasicTableUI
{
    public static ComponentUI createUI(JComponent c)
    {
	return new VTableUI();
    }

    protected MouseInputListener createMouseInputListener()
    {
	return new VTableMouseInputHandler();
    }

    protected class VTableMouseInputHandler extends BasicTableUI.MouseInputHandler
    {
	// Ignores mouse drags
	public void	 mouseDragged(MouseEvent e){}
    }
}

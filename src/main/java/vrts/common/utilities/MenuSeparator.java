/*
 * An empty AWT component whose only added behavior is a dashed toString.
 */
package vrts.common.utilities;

import java.awt.Component;

public class MenuSeparator extends Component
{
    public MenuSeparator() {
    }

    public String toString() {
	return ("vrts.common.utilities" + "." + "MenuSeparator" + "=["
		+ "----------------------" + "]");
    }
}

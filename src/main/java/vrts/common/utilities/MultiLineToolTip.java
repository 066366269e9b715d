package vrts.common.utilities;

import javax.swing.JToolTip;

/**
* An implementation of the JToolTip that does
* not suppress multi-line ToolTips.
**/
public class MultiLineToolTip extends JToolTip {
    /**
     * Constructor
     */
    public MultiLineToolTip() {
	super();
	// Override the BasicToolTip tooltip text suppression.
	setUI(new MultiLineToolTipUI());
    }
}

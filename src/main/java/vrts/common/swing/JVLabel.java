package vrts.common.swing;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * This is an extension of JLabel.
 */
public class JVLabel extends JLabel {

    /**
     * All the construcors supported by JLabel
     */
    public JVLabel(String text, Icon icon, int align) {
	super(text, icon, align);
    }

    public JVLabel(String text, int align) {
	super(text, align);
    }

    public JVLabel(String text) {
	super(text);
    }

    public JVLabel(Icon icon, int align) {
	super(icon, align);
    }

    public JVLabel(Icon cify) {
	super(cify);
    }

    public JVLabel() {
	super();
    }
    
    /**
     * We override setText because we want to take advantage of the
     * accessibility text handling.
     */
    @Override
    public void setText(String text) {
	AccessibilityHelper accessibilityHelper = new AccessibilityHelper(text);
	if (accessibilityHelper.hasText()) {
	    super.setText(accessibilityHelper.getText());
	} else {
	    super.setText("");
	}
	if (accessibilityHelper.hasMnemonic()) {
	    setDisplayedMnemonic(accessibilityHelper.getMnemonic());
	}
	if (accessibilityHelper.hasDisplayedMnemonicIndex()) {
	    setDisplayedMnemonicIndex(accessibilityHelper.getDisplayedMnemonicIndex());
	}
    }
} // End of class JVLabel

/*
 * Wraps the frame's Swing root pane in one heavyweight AWT Panel added at the frame's center; each
 * new root pane replaces the previous one inside that panel.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Panel;

import javax.swing.JFrame;
import javax.swing.JRootPane;

/**
 * JFrame
 * JFrame that places its root pane inside a heavyweight panel.
 *
 * @see		vrts.common.utilities.CommonJFrame
 */
public class JFrameFix extends JFrame {
    public JFrameFix() {
        super();
    }

    public JFrameFix(String title) {
        super(title);
    }

    protected void setRootPane(JRootPane newRootPane) {
	if (zorderPanel == null) {
	    zorderPanel = new Panel();
	    zorderPanel.setLayout(new BorderLayout());
	    boolean oldRootPaneCheckingEnabled = isRootPaneCheckingEnabled();
	    try {
		// With checking off, add goes to the frame itself instead of being redirected to the
		// content pane; finally restores the prior setting.
		setRootPaneCheckingEnabled(false);
		add(zorderPanel, BorderLayout.CENTER);
	    }
	    finally {
		setRootPaneCheckingEnabled(oldRootPaneCheckingEnabled);
	    }
	}
	if (rootPane != null && zorderPanel != null) {
	    zorderPanel.remove(rootPane);
	}
	rootPane = newRootPane;
	if (rootPane != null) {
	    zorderPanel.add(rootPane, BorderLayout.CENTER);
	}
    }

    Panel zorderPanel;
}

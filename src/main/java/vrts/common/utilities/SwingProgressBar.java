/*
 * The Swing form of CommonProgressBar, made by CommonProgressBarFactory for the SWING_CLASSES UI:
 * a container holding one JProgressBar to which the calls are passed.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;

import javax.swing.JProgressBar;

public class SwingProgressBar extends CommonProgressBar {

    private JProgressBar bar = new JProgressBar();

    public SwingProgressBar() {
        setLayout(new BorderLayout());
        add(bar, BorderLayout.CENTER);
    }

    public void setValue(int value) {
        bar.setValue(value);
    }

    public void setMinimum(int value) {
        bar.setMinimum(value);
    }

    public void setMaximum(int value) {
        bar.setMaximum(value);
    }

    public void setOpaque(boolean value) {
        bar.setOpaque(value);
    }
}

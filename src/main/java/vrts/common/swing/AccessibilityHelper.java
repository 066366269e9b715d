/*
 * The swing widgets' view of the "text|mnemonic|accelerator" markup. Parsing is done by
 * vrts.common.utilities.AccessibilityHelper; this class adds the test for markup, the displayed
 * mnemonic index, and applies the mnemonic and accelerator to a component.
 */
package vrts.common.swing;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class AccessibilityHelper extends vrts.common.utilities.AccessibilityHelper {

    public AccessibilityHelper(String string) {
        super(string);
    }

    /**
     * True when the string carries markup, that is at least one field separator.
     * Example: "Cancel|C" is true, "Cancel" is false.
     */
    public static boolean accessibilityTextExists(String string) {
        return string != null && string.indexOf('|') >= 0;
    }

    /**
     * True when a mnemonic was given and its character occurs in the text.
     */
    public boolean hasDisplayedMnemonicIndex() {
        return getDisplayedMnemonicIndex() >= 0;
    }

    /**
     * Index in the text of the first occurrence of the mnemonic, ignoring case, or -1.
     * Example: "Save As|A" gives 5.
     */
    public int getDisplayedMnemonicIndex() {
        if (!hasText() || !hasMnemonic() || getText() == null) {
            return -1;
        }
        char m = Character.toUpperCase((char) getMnemonic());
        String text = getText();
        for (int i = 0; i < text.length(); i++) {
            if (Character.toUpperCase(text.charAt(i)) == m) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Applies the mnemonic (and the displayed mnemonic index) to a button or label and the
     * accelerator to a menu item. The caller has already set the stripped text.
     */
    public void processAccessibilityText(JComponent component) {
        if (component instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) component;
            if (hasMnemonic()) {
                button.setMnemonic((char) getMnemonic());
                if (hasDisplayedMnemonicIndex()) {
                    button.setDisplayedMnemonicIndex(getDisplayedMnemonicIndex());
                }
            }
            // JMenu refuses accelerators.
            if (hasAccelerator() && component instanceof JMenuItem && !(component instanceof JMenu)) {
                ((JMenuItem) component).setAccelerator(getAccelerator());
            }
        } else if (component instanceof JLabel) {
            JLabel label = (JLabel) component;
            if (hasMnemonic()) {
                label.setDisplayedMnemonic((char) getMnemonic());
                if (hasDisplayedMnemonicIndex()) {
                    label.setDisplayedMnemonicIndex(getDisplayedMnemonicIndex());
                }
            }
        }
    }
}

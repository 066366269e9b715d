/*
 * Tool tip UI that paints the tip text one line per line break, where the basic UI would show a
 * single line. The preferred size fits the widest line and all the lines.
 */
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicToolTipUI;

public class MultiLineToolTipUI extends BasicToolTipUI {

    private static String[] getLines(JComponent c) {
        String text = ((JToolTip) c).getTipText();
        if (text == null) {
            return new String[0];
        }
        return text.split("\r\n|\r|\n", -1);
    }

    public void paint(Graphics g, JComponent c) {
        FontMetrics fm = c.getFontMetrics(c.getFont());
        Insets insets = c.getInsets();
        g.setColor(c.getForeground());
        String[] lines = getLines(c);
        int y = insets.top + fm.getAscent();
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], insets.left + 3, y);
            y += fm.getHeight();
        }
    }

    public Dimension getPreferredSize(JComponent c) {
        FontMetrics fm = c.getFontMetrics(c.getFont());
        Insets insets = c.getInsets();
        String[] lines = getLines(c);
        int width = 0;
        for (int i = 0; i < lines.length; i++) {
            width = Math.max(width, fm.stringWidth(lines[i]));
        }
        return new Dimension(insets.left + insets.right + width + 6,
                             insets.top + insets.bottom + lines.length * fm.getHeight());
    }
}

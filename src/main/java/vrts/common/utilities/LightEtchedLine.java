/*
 * Draws an etched line as a shadow-colored line with a highlight-colored line beside it,
 * horizontally or vertically. Its reported width and height come from the configured length and a
 * fixed thickness of 10, not from the laid-out bounds. Painting instead reads the real size to
 * center the pair across its thickness and, when stretch is set, to extend it along its length.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIManager;

public class LightEtchedLine
extends Component {
    private int orientation;
    private boolean stretch;
    private int length = 10;
    private int lineThickness = 10;
    private Color controlShadow = UIManager.getColor("controlShadow");
    private Color controlHighlight = UIManager.getColor("controlHighlight");
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LightEtchedLine(int length) {
        this(length, 0, false);
    }

    public LightEtchedLine(int length, int orientation) {
        this(length, orientation, false);
    }

    /**
     * Any orientation other than VERTICAL becomes HORIZONTAL, and the length is clamped to at
     * least 2.
     */
    public LightEtchedLine(int length, int orientation, boolean stretch) {
        this.orientation = orientation == 1 ? 1 : 0;
        this.length = Math.max(2, length);
        this.stretch = stretch;
    }

    public void setStretch(boolean stretch) {
        this.stretch = stretch;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(this.getWidth(), this.getHeight());
    }

    @Override
    public Dimension getMinimumSize() {
        return this.getPreferredSize();
    }

    /**
     * getWidth and getHeight report the preferred extent rather than the current bounds, so
     * getPreferredSize and getMinimumSize follow the configured length.
     */
    @Override
    public int getHeight() {
        return this.orientation == 1 ? this.length : this.lineThickness;
    }

    @Override
    public int getWidth() {
        return this.orientation == 1 ? this.lineThickness : this.length;
    }

    /**
     * Never shorter than the configured length: with length 10 and a laid-out width of 200, a
     * horizontal line reports 200.
     */
    public int getActualLength() {
        Dimension dimension = this.getSize();
        if (this.orientation == 1) {
            return Math.max(this.length, dimension.height);
        }
        return Math.max(this.length, dimension.width);
    }

    private int getActualThickness() {
        Dimension dimension = this.getSize();
        if (this.orientation == 1) {
            return dimension.width;
        }
        return dimension.height;
    }

    @Override
    public void paint(Graphics graphics) {
        boolean vertical = this.orientation == 1;
        // Centers the pair across the real thickness: a thickness of 10 gives offset 4, so the
        // lines fall on 4 and 5, while a thickness of 1 gives -1, clamped to 0.
        int offset = Math.max(0, this.getActualThickness() / 2 - 1);
        int lineLength = this.stretch ? this.getActualLength() : this.length;
        graphics.setColor(this.controlShadow);
        if (vertical) {
            graphics.drawLine(offset, 0, offset, lineLength);
        } else {
            graphics.drawLine(0, offset, lineLength, offset);
        }
        graphics.setColor(this.controlHighlight);
        if (vertical) {
            graphics.drawLine(offset + 1, 0, offset + 1, lineLength);
        } else {
            graphics.drawLine(0, offset + 1, lineLength, offset + 1);
        }
    }
}

/*
 * Line border that switches its colour between the constructor colour and a look-and-feel
 * highlight when a watched component gains or loses focus, ignoring temporary focus changes, then
 * repaints the component wearing the border; the watched and bordered components may differ.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class FocusedLineBorder extends LineBorder
  implements FocusListener {
  /**
   * Read once from the UIManager defaults when the class loads.
   */
  private static Color HIGHLIGHT_COLOR = UIManager.getDefaults().getColor("activeCaptionBorder");

  Color nonFocusedColor = null;
  JComponent borderedComponent = null;

  public FocusedLineBorder(Color c, int thickness) {
    super(c, thickness);
    nonFocusedColor = c;
  }

  public FocusedLineBorder(Color c) {
    this(c, 1);
  }

  public FocusedLineBorder(Color c, Component comp, JComponent borderedComponent) {
    this(c, 1, comp, borderedComponent);
  }

  /**
   * With the shorter constructors no listener is added and borderedComponent stays null, so focus
   * events change nothing.
   */
  public FocusedLineBorder(Color c, int thickness, Component comp, JComponent borderedComponent) {
    this(c, thickness);

    comp.addFocusListener(this);
    this.borderedComponent = borderedComponent;
  }

  /**
   * Only swaps LineBorder's lineColor; the caller must repaint for the change to show.
   */
  public void setHighlight(boolean enabled) {
    if (enabled)
      lineColor = HIGHLIGHT_COLOR;
    else
      lineColor = nonFocusedColor;
  }

  public void focusGained(FocusEvent fe) {
    if (borderedComponent != null && !fe.isTemporary()) {
      this.setHighlight(true);

      borderedComponent.repaint();
    }
  }

  public void focusLost(FocusEvent fe) {
    if (borderedComponent != null && !fe.isTemporary()) {
      this.setHighlight(false);

      borderedComponent.repaint();
    }
  }
}

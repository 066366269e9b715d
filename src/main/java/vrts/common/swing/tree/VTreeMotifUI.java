package vrts.common.swing.tree;

import com.sun.java.swing.plaf.motif.MotifTreeUI;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;

/**
 * A simple extension on the Motif LNF tree user interface, this eliminates
 * the forwarding of key events with modifier keys held down. A single key
 * press on the keyboard without a modifier depressed is passed through to the parent
 * implementation.  Other keypresses apply to the component.
 */
public class VTreeMotifUI extends MotifTreeUI {

/**
 * Factory method for the UI delegate.
 *
 * @param c the JComponent ("tree") to create the delegate for
 * @return the UI delegate created
 */
  public static ComponentUI createUI(JComponent c) {
     return new VTreeMotifUI();
    }


 /**
  * create special KeyListener to trap events with modifiers
  */
protected KeyListener createKeyListener() {
  return new FixKeyHandler();
  }


class FixKeyHandler extends BasicTreeUI.KeyHandler {

  /**
   * Eliminate key events with the control, meta and alt keys pressed down. All other
   * events are funneled to the parent implementation listener.
   * @param e keystroke event for tree
   */
  public void keyTyped(KeyEvent e) {
    if( (e.getModifiers()&
        (ActionEvent.ALT_MASK|ActionEvent.CTRL_MASK|ActionEvent.META_MASK)) == 0) {
      super.keyTyped(e);
      }
   }
}

}

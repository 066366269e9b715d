/*
 * Overrides both listener registration methods so a private flag mirrors whether an ActionListener
 * is registered; the key hook reads that flag to decide whether ENTER reaches the superclass.
 */
package vrts.common.utilities;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Text field that swallows unmodified ENTER key presses
 * while no action listener is registered.
 */
public class JTextFieldFix extends JTextField {
  public JTextFieldFix() {
    super();
  }

  public JTextFieldFix(String text) {
    super(text);
  }

  public JTextFieldFix(int columns) {
    super(columns);
  }

  public JTextFieldFix(String text, int columns) {
    super(text, columns);
  }

  public JTextFieldFix(Document doc, String text, int columns) {
    super(doc, text, columns);
  }

  public void addActionListener(ActionListener l) {
    super.addActionListener(l);
    updateActionListenerFlag();
  }

  public void removeActionListener(ActionListener l) {
    super.removeActionListener(l);
    updateActionListenerFlag();
  }

  private boolean actionListenerExists = false;

  private void updateActionListenerFlag() {
    Object vpListeners[] = this.listenerList.getListenerList();
    boolean bFound = false;

    // listenerList holds pairs of listener class then listener, so stepping back by two from the
    // last class slot checks each registered type; the first ActionListener pair sets the flag and
    // stops the scan.
    for (int vIndex = vpListeners.length - 2; vIndex >= 0; vIndex -= 2) {
      try {
        Class vpListenerClass = Class.forName("java.awt.event.ActionListener");

        if (vpListeners[vIndex] != vpListenerClass) {
          continue;
        }

        actionListenerExists = true;
        bFound = true;

        break;
      } catch (ClassNotFoundException cnfe) {
        ;
      }
    }

    if (!bFound) {
      actionListenerExists = false;
    }
  }

  protected void processComponentKeyEvent(KeyEvent e) {
    // getModifiers() == 0 means no Shift, Ctrl, Alt or Meta is held, so modified ENTER presses
    // still pass through.
    if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiers() == 0 && !actionListenerExists) {
      return;
    }

    super.processComponentKeyEvent(e);
  }
}

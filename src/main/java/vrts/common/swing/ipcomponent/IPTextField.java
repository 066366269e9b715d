package vrts.common.swing.ipcomponent;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.StringTokenizer;

import javax.swing.JFormattedTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.MaskFormatter;

import vrts.common.utilities.Debug;

/**
 * IP address text component.
 * A JFormattedTextField with a mask for an IP address.
 *
 */

public class IPTextField extends JFormattedTextField implements FocusListener, KeyListener {
  private static MaskFormatter fmt;
  private static final int FIRST_DOT_POS = 3;
  private static final int CARET_SKIP_COUNT = 4;
  private static final int SECOND_DOT_POS = 7;
  private static final int THIRD_DOT_POS = 11;
  private IPTextFieldListener listener;

  static {
    try {
      fmt = new MaskFormatter("***.***.***.***");
      fmt.setValidCharacters("0123456789 ");
    } catch (ParseException pe) {
      pe.printStackTrace();
    }
  }

  /** Constructor
     * focusListener is enrolled.
     */

  public IPTextField() {
    super(fmt);
    initSettings(true);
  }

  /** Constructor
     * focusListener is enrolled.
     * The given string is set to the field.
     */

  public IPTextField(String setterStr) {
    super(fmt);
    setValue(setterStr);
    initSettings(true);
  }

  /** Constructor
     * Boolean argument can turn on/off the focus listener.
     */

  public IPTextField(boolean flBol) {
    super(fmt);
    initSettings(flBol);
  }

  /** Constructor
     * Boolean argument can turn on/off the focus listener.
     * The given string is set to the field.
     */

  public IPTextField(boolean flBol, String setterStr) {
    super(fmt);
    initSettings(flBol);
    setValue(setterStr);
  }

  /** Initial Settings for the IPTextField
     */

  private void initSettings(boolean flBol) {
    if (flBol) {
      addFocusListener(this);
    }

    addKeyListener(this);
    setColumns(10);
  }

  private boolean isIPAddress(String srcStr, boolean resolvCheck) {
    StringTokenizer st = new StringTokenizer(srcStr, ".");
    boolean flag = true;
    int index = 0;

    //Tokenize to check the string is as per ip specification
    while (st.hasMoreTokens()) {
      StringBuffer sb = new StringBuffer(st.nextToken().trim());
      index++;
      if (sb.indexOf(" ") != -1) {
        sb.deleteCharAt(sb.indexOf(" "));
      }

      try {
        Integer digit = Integer.valueOf(sb.toString());
        if (digit.intValue() > 255) {
          return false;
        }
      } // end try
      catch (NumberFormatException e) { // not a number
        return false;
      }
    }

    if (index != 4) {
      return false;
    }

    //resolve the address if requested.
    if (flag && resolvCheck) {
      try {
        InetAddress.getByName(parseGetterString(srcStr));
      } catch (UnknownHostException e) {
        return false;
      }
    }

    return flag;
  }

  /**
     *Method to parse the setter string which is the value of the ip address sent
     *to the component. If the incoming string is in mixed format, this makes it
     *uniform which is needed to display on ui
     */
  private String parseSetterString(String srcStr) {
    StringTokenizer st = new StringTokenizer(srcStr, ".");
    StringBuffer retStringBuffer = new StringBuffer();

    while (st.hasMoreElements()) {
      StringBuffer sb = new StringBuffer(st.nextToken());

      if (sb.indexOf(" ") != -1) {
        sb.deleteCharAt(sb.indexOf(" "));
      }

      int blankCount = sb.length();
      if (blankCount < 3) {
        for (int i = 1; i <= (3 - blankCount); i++) {
          sb.append(" ");
        }
      }

      retStringBuffer.append(sb);
      retStringBuffer.append(".");
    }
    retStringBuffer.delete(retStringBuffer.lastIndexOf("."), retStringBuffer.length());

    return retStringBuffer.toString();
  }

  /**
     *Method to parse the getter string which is the value of the ip address requested
     *from the component. The spaces of the masked value are removed from the
     *string value that is collected from the ip component.
     */
  private String parseGetterString(String srcStr) {
    if (srcStr == null) {
      return null;
    }
    StringTokenizer st = new StringTokenizer(srcStr, ".");
    StringBuffer retStringBuffer = new StringBuffer();

    while (st.hasMoreElements()) {
      StringBuffer sb = new StringBuffer(st.nextToken().trim());
      if (sb.indexOf(" ") != -1) {
        sb.deleteCharAt(sb.indexOf(" "));
      }

      retStringBuffer.append(sb);
      retStringBuffer.append(".");
    }
    retStringBuffer.delete(retStringBuffer.lastIndexOf("."), retStringBuffer.length());

    return retStringBuffer.toString();
  }

  /**
     * returns true if input is a valid IP  Address.
     * false if no.
     */

  public boolean isValidIP() {
   return isIPAddress(getText() , false);
  }

  /**
     * returns true if input is a valid IP address that can be resolved.
     * false if not.
     */

  public boolean isIPhostReachable() {
   return isIPAddress(getText() , true);
  }

  /**
     * Informs the listener whether the input is a valid IP address.
     */
  public void focusLost(FocusEvent fe) {
    boolean flBol = isIPAddress(getText(), false);

    //inform the listener
    if (listener != null) {
      if (flBol) {
        listener.validInput();
      } else {
        listener.inValidInput();
      }
    }
  }

  public void enrollFocusListener(IPTextFieldListener iptfl) {
    listener = iptfl;
  }

  public void focusGained(FocusEvent fe) {
  }

  public void keyTyped(KeyEvent ke) {
    char field = ke.getKeyChar();
    if (field == '.') {
      // Typing a dot moves the caret to the next octet
      int caretPos = getCaretPosition();
      try {
        if (caretPos < FIRST_DOT_POS && getText(0, FIRST_DOT_POS).trim().length() > 0) {
          setCaretPosition(CARET_SKIP_COUNT);
        }
        if (caretPos > FIRST_DOT_POS && caretPos < SECOND_DOT_POS
             && getText(CARET_SKIP_COUNT, FIRST_DOT_POS).trim().length() > 0) {
          setCaretPosition(CARET_SKIP_COUNT + CARET_SKIP_COUNT);
        }
        if (caretPos > SECOND_DOT_POS && caretPos < THIRD_DOT_POS
             && getText(SECOND_DOT_POS + 1, FIRST_DOT_POS).trim().length() > 0) {
          setCaretPosition(THIRD_DOT_POS + 1);
        }
      } catch (BadLocationException ble) {
        vrts.common.utilities.Debug.print(ble);
      }
    }
  }

  public void keyReleased(KeyEvent ke) {
  }

  public void keyPressed(KeyEvent ke) {
  }

  public boolean setValue(String setterStr) {

    if ((setterStr == null) || (setterStr.length() == 0)) {
      super.setValue("");
      return true;
    }
    // Validate the incoming string . which is argument to setter method
    if (!isIPAddress(setterStr, false)) {
      return false;
    }

    //Make the string uniform and set to super's setValue method.
    super.setValue(parseSetterString(setterStr));
    return true;
  }


  /**
     * Method to collect the value entered in the UI.
     * @return String
     */
  public String getIPValue() {
    try {
      //Need to make a commit edit. else the last edited value would not be the
      //returning string value.
      commitEdit();
    } catch (ParseException pe) {
      Debug.println("IPTextField: getIPValue(): Caught parse exception");
    }

    String returnVal = (String)super.getValue();
    if ((returnVal == null) || returnVal.equals("   .   .   .   ")) {
      return null;
    }

    return parseGetterString(returnVal);
  }

}

package vrts.common.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import vrts.common.utilities.AttentionDialog;

public class JVOptionChooser extends JOptionPane {

  private int vOptionType;

  /**
   * Offset used to differentiate new JVOptionChooser values from the
   * base JOptionPane values.
   *
   */
  private static final int VOFFSET = 1000;

  //
  // Vrts option "types"
  // for setVOptionType()
  //

  /**
   * No-op value, in case we really want to use the base JOptionPane
   * functionality. Not really crucial, because base
   * setOptionType(JOptionPane.DEFAULT_OPTION) will also be a no-op.
   */
  public static final int V_USE_JOPTION = -1;

  /**
   * option type indicating OK/Cancel/Help option
   */
  public static final int V_OK_CANCEL_HELP_OPTION = VOFFSET;

  /**
   * option type indicating clearAll/OK/Cancel/Help options
   */
  public static final int V_CLEARALL_OK_CANCEL_HELP_OPTION = VOFFSET + 1;


  /**
   * Largest VOPTION value.
   */
  public static final int V_OPTION_HIGH = V_CLEARALL_OK_CANCEL_HELP_OPTION;

  //
  // options for for determining if to fire a property change on return
  //
  /**
   * property name for V option returns.
   */
  public static final String V_OPTION_SELECTED_PROPERTY = "vOptionSelected";

  /**
   * property name for veto-able V-Option selected.
   */
  public static final String V_VETOABLE_OPTION_SELECTED_PROPERTY = "vVetoableOptionSelected";

  //
  // vOption Returns
  //
  /**
   * return value from class method if OK was chosen.
   */
  public static final int V_OK_OPTION = 0;

  /**
   * return value from class method if CANCEL was chosen.
   */
  public static final int V_CANCEL_OPTION = 2;

  /**
   * return value from class method if CLEARALL was chosen.
   */
  public static final int V_CLEARALL_OPTION = 1000;

  /**
   * return value from class method if HELP was chosen.
   */
  public static final int V_HELP_OPTION = 1001;


  public static final int V_RETURN_VALUE_HIGH = V_HELP_OPTION;


  /**
   * Canned Integer instance for V_OK_OPTION
   */
  public static final Integer V_OK_OPTION_INTEGER = new Integer(V_OK_OPTION);

  /**
   * Canned Integer instance for V_CANCEL_OPTION
   */
  public static final Integer V_CANCEL_OPTION_INTEGER = new Integer(V_CANCEL_OPTION);
  /**
   * Canned Integer instance for V_CLEARALL_OPTION
   */
  public static final Integer V_CLEARALL_OPTION_INTEGER = new Integer(V_CLEARALL_OPTION);


  /**
   * Canned Integer instance for V_HELP_OPTION
   */
  public static final Integer V_HELP_OPTION_INTEGER = new Integer(V_HELP_OPTION);

  //
  // ctors
  //

  /**
   * Construct a new JVOptionChooser instance.
   */
  public JVOptionChooser(int optionType) {
    this(optionType, (Object) null);
  }

  /**
   * Construct a new JVOptionChooser instance.
   */
  public JVOptionChooser(int optionType, Object message) {

    super(message, V_USE_JOPTION, optionType);
  }

  /**
   * Construct a new JVOptionChooser instance.
   */
  public JVOptionChooser(Object message, Object[] options,
                         Object initialValue) {

    this(message, V_USE_JOPTION, V_USE_JOPTION, (Icon) null, options, initialValue);
  }

  /**
   * Construct a new JVOptionChooser instance.
   */
  public JVOptionChooser() {

    super();
  }

  /**
   * Construct a new JVOptionChooser instance.
   */
  public JVOptionChooser(Object message) {
    super(message);
  }

  /**
   * Construct a new JVOptionChooser instance.
   */
  public JVOptionChooser(Object message, int messageType) {
    super(message, messageType);
  }

  /**
   * Construct a new JVOptionChooser instance.
   */
  public JVOptionChooser(Object message, int messageType,
                         int optionType) {
    super(message, messageType, optionType);
  }

  /**
   * Construct a new JVOptionChooser instance.
   */
  public JVOptionChooser(Object message, int messageType,
                         int optionType, Icon icon) {

    super(message, messageType, optionType, icon);
  }

  /**
   * Construct a new JVOptionChooser instance.
   */
  public JVOptionChooser(Object message, int messageType,
                         int optionType, Icon icon, Object[] options) {

    super(message, messageType, optionType, icon, options);
  }

  /**
   * Construct a new JVOptionChooser instance.
   */
  public JVOptionChooser(Object message, int messageType,
                         int optionType, Icon icon, Object[] options,
                         Object initialValue) {

    super(message, messageType, optionType, icon,
          options, initialValue);
  }

  /**
   * Notification from the UIFactory that the L&F has changed.
   * Installs the UI for the JVOptionChooser.
   *
   */
  public void updateUI() {
    setUI(new OptionPaneUI());
  }

  /**
   * Sets the option type for this OptionPane. Values of VOFFSET and
   * above select a Vrts option type.
   */
  public void setOptionType(int optionType) {

    if (optionType >= VOFFSET) {
      setVOptionType(optionType);
      // Vrts option types use OK_CANCEL_OPTION in the superclass
      optionType = 2;
    } else
      setVOptionType(V_USE_JOPTION);

    super.setOptionType(optionType);

  }

  /**
   * Returns the Vrts option type.
   */
  public int getVOptionType() {
    return vOptionType;
  }

  /**
   * Sets the Vrts option type.
   */
  public void setVOptionType(int vOptionType) {

    if (vOptionType >= VOFFSET) {
      if (!isLegalVOption(vOptionType)) {
        throw new IllegalArgumentException("Invalid vOptionType: " + vOptionType);
      }
      this.vOptionType = vOptionType;
      setVOptions(vOptionType);
    } else {
      this.vOptionType = V_USE_JOPTION;
    }

  }

  /**
   * Returns true if the type is a legal type.
   */
  protected boolean isLegalVOption(int vOption) {
    boolean result = false;

    if (vOption <= V_OPTION_HIGH) {
      result = true;
    }

    return result;
  }

  /**
   * Sets the options property.
   */
  protected void setVOptions(int vOptionType) {

    Object buttons[] = null;

    JVButton clearAllButton = null;
    JVButton defaultComp = null;

    if (vOptionType == V_CLEARALL_OK_CANCEL_HELP_OPTION ) {

        buttons = new Object[5];

        clearAllButton = createVClearAllButton();
        // The glue separates Clear All from the other buttons
        buttons[0] = clearAllButton;
        buttons[1] = Box.createHorizontalGlue();
        buttons[2] = defaultComp =createVOKButton();
        buttons[3] = createVCancelButton();
        buttons[4] = createVHelpButton();

    } else {
        // V_OK_CANCEL_HELP_OPTION ( || default)
        buttons = new Object[3];
        buttons[0] = defaultComp = createVOKButton();
        buttons[1] = createVCancelButton();
        buttons[2] = createVHelpButton();
    }

    // Set to our default options
    super.setOptions(buttons);

    // Make the OK button the initial value
    super.setInitialValue(defaultComp);

  }

public JVButton createVClearAllButton() {
    return createButton(vrts.LocalizedConstants.BT_Clear_All,V_CLEARALL_OPTION);
    }

public JVButton createVOKButton() {
    return createButton(vrts.LocalizedConstants.BT_OK,V_OK_OPTION);
    }

public JVButton createVCancelButton() {
    return createButton(vrts.LocalizedConstants.BT_Cancel,V_CANCEL_OPTION);
    }
public JVButton createVHelpButton() {
        return createButton(vrts.LocalizedConstants.BT_Help,V_HELP_OPTION);
    }

public Window getParentWindow() {
return SwingUtilities.getWindowAncestor(this);
}

/**
* Convenience method to fetch the current parents title.
*/
public String getParentWindowTitle() {
return getWindowTitle(getParentWindow());
}

/**
* Convenience method to fetch specified window title.
*/
public String getWindowTitle(Window w) {
String srt = "";
if(w instanceof Dialog) {
    srt = ((Dialog)w).getTitle();
    } else if(w instanceof Frame){
    srt = ((Frame)w).getTitle();
    }
return srt;
}

private JVButton createButton(String title,int returnValue) {

    JVButton jButton = new JVButton(title);
    jButton.setMultiClickThreshhold(
                UIManager.getInt("OptionPane.buttonClickThreshhold"));
    jButton.addActionListener(new DefaultButtonListener(returnValue));
    return jButton;
    }

protected void processHelp() {}

class DefaultButtonListener implements ActionListener {

    private int returnValue;

    DefaultButtonListener(int value) {
          returnValue = value;
        }

    public void actionPerformed(ActionEvent e) {
        value = new Integer(returnValue);
        Integer returnVal = new Integer(returnValue);

        if( returnValue  == V_OK_OPTION ) {
            try {
                JVOptionChooser.this.fireVetoableChange(
                    JVOptionChooser.V_VETOABLE_OPTION_SELECTED_PROPERTY,
                    null, returnVal);
            } catch(PropertyVetoException ex){
                value = null;
                String errorMsg = ex.getMessage();
                if (errorMsg != null) {
                    Window owner = JVOptionChooser.this.getParentWindow();

                    AttentionDialog.showMessageDialog(owner,
                          errorMsg,
                          getWindowTitle(owner),
                          JOptionPane.ERROR_MESSAGE);

                }

                return;
            }
        } else if (returnValue == V_HELP_OPTION) {
                processHelp();
            }


        JVOptionChooser.this.firePropertyChange(
            JVOptionChooser.V_OPTION_SELECTED_PROPERTY, null,
            returnVal);

        if( returnValue == V_OK_OPTION
                || returnValue == V_CANCEL_OPTION) {
            JVOptionChooser.this.firePropertyChange("value", null,returnVal);
        }

    }

}


static class OptionPaneUI extends BasicOptionPaneUI {

  /** Horizontal gap between buttons. */
  private static final int hGap = 6;

  /**
   * An array of the mnemonics for the buttons. Will be null if don't
   * have mnemonics for the buttons.
   *
   */
  private int[] mnemonics;

  public OptionPaneUI() {
  }

  public static ComponentUI createUI(JComponent x) {
    return new OptionPaneUI();
  }

  protected Container createButtonArea() {
    JPanel bottom = new JPanel();

    bottom.setBorder(UIManager.getBorder("OptionPane.buttonAreaBorder"));
    bottom.setLayout(new BoxLayout(bottom, BoxLayout.X_AXIS));

    addButtonComponents(bottom, getButtons(), getInitialValueIndex());
    mnemonics = null;
    return bottom;
  }

  protected void addButtonComponents(Container container, Object[] Objects,
                                     int initialIndex) {

    if (Objects != null && Objects.length > 0) {

        int numButtons = Objects.length;
        Component[] buttons = new Component[numButtons];
        Dimension[] sizes = new Dimension[numButtons];
        int maxSize = 0; // hold max size of buttons
        boolean createdGlue = false;

        for (int counter = 0; counter < numButtons; counter++) {
            Object button = Objects[counter];
            if (button instanceof Component) {
                buttons[counter] = (Component)button;
                hasCustomComponents = true;
                if (button instanceof JButton) {
                    Dimension size = ((JButton) button).getPreferredSize();

                    sizes[counter] = size;
                    if (size.width > maxSize) {
                    maxSize = size.width;
                    }
                }
                if (button instanceof Box.Filler) {
                    Box.Filler filler = (Box.Filler)button;
                    Dimension min = filler.getMinimumSize();
                    Dimension pref = filler.getPreferredSize();
                    Dimension max = filler.getMaximumSize();

                    // a horizontal glue supplied by the caller
                    if (pref != null && pref.width == 0 && pref.height == 0
                        && min != null && min.width == 0 && min.height == 0
                        && max != null && max.width == Short.MAX_VALUE) {
                        createdGlue = true;
                    }
                }
            } else {
                JVButton jb;
                if(button instanceof javax.swing.Icon) {
                    jb = new JVButton((javax.swing.Icon)button);
                } else {
                    jb = new JVButton(button.toString());
                }
                jb.setMultiClickThreshhold(
                    UIManager.getInt("OptionPane.buttonClickThreshhold"));
                buttons[counter] = jb;
                Dimension size = jb.getPreferredSize();

                sizes[counter] = size;
                if (size.width > maxSize) {
                    maxSize = size.width;
                }

                // Let the UI handle the button's selection
                ActionListener al = createButtonActionListener(counter);
                if (al != null) {
                    jb.addActionListener(al);
                }

                if(mnemonics != null)
                    jb.setMnemonic(mnemonics[counter]);
            }
        }

        if (!createdGlue) {
            container.add(Box.createHorizontalGlue());
            }


        for (int counter = 0; counter < numButtons; counter++) {
            Component button = buttons[counter];
            if (button instanceof JButton &&
                sizes[counter] != null) {
                ((JButton)button).setPreferredSize(
                    new Dimension(maxSize, sizes[counter].height));
            }
            container.add(button);
            if (!(button instanceof Box.Filler) && counter + 1 < numButtons) {
                container.add(Box.createHorizontalStrut(hGap));
            }
            if (initialIndex == counter && button instanceof JButton) {
                ((JButton)button).addAncestorListener(new AncestorListener() {
                        public void ancestorAdded(AncestorEvent event) {
                            JButton b = (JButton)event.getComponent();
                            JRootPane rp = SwingUtilities.getRootPane(b);
                            if (rp != null) {
                            rp.setDefaultButton(b);
                            b.requestFocus();
                            }
                        }
                        public void ancestorRemoved(AncestorEvent event) {}
                        public void ancestorMoved(AncestorEvent event) {}
                    });
                }
            }
        }
    }


  /**
   * Returns the options of the option pane or, if there are none,
   * an array of the String names for the options based on
   * the value returned by <code>getOptionType</code>.
   *
   */
  protected Object[] getButtons() {
    if (optionPane == null)
      return null;

    Object[] Objects = optionPane.getOptions();

    if (Objects == null) {

        int type = optionPane.getOptionType();
        Locale locale = optionPane.getLocale();

        if (type == JOptionPane.YES_NO_OPTION) {
            Objects = new String[2];

            Objects[0] = UIManager.get("OptionPane.yesButtonText", locale);
            Objects[1] =  UIManager.get("OptionPane.noButtonText", locale);

            mnemonics = new int[2];
            mnemonics[0] = getMnemonic("OptionPane.yesButtonMnemonic", locale);
            mnemonics[1] = getMnemonic("OptionPane.noButtonMnemonic", locale);

        } else if (type == JOptionPane.YES_NO_CANCEL_OPTION) {
            Objects = new String[3];

            Objects[0] = UIManager.get("OptionPane.yesButtonText", locale);
            Objects[1] =  UIManager.get("OptionPane.noButtonText", locale);
            Objects[2] =  UIManager.get("OptionPane.cancelButtonText", locale);

            mnemonics = new int[3];
            mnemonics[0] = getMnemonic("OptionPane.yesButtonMnemonic", locale);
            mnemonics[1] = getMnemonic("OptionPane.noButtonMnemonic", locale);
            mnemonics[2] = getMnemonic("OptionPane.cancelButtonMnemonic", locale);
            } else if (type == JOptionPane.OK_CANCEL_OPTION) {
                Objects = new String[2];

                Objects[0] = UIManager.get("OptionPane.okButtonText", locale);
                Objects[1] =  UIManager.get("OptionPane.cancelButtonText", locale);

                mnemonics = new int[2];
                mnemonics[0] = getMnemonic("OptionPane.okButtonMnemonic", locale);
                mnemonics[1] = getMnemonic("OptionPane.cancelButtonMnemonic", locale);
            } else {
                Objects = new String[1];

                Objects[0] = UIManager.get("OptionPane.okButtonText", locale);

                mnemonics = new int[1];
                mnemonics[0] = getMnemonic("OptionPane.okButtonMnemonic", locale);
            }
        }
    return Objects;
  }

  /**
   * Will get the mnemonic for <code>key</code> from the defaults
   * table, it is assumed the value returned will be a String holding
   * an integer. If there is no valid value for the <code>key</code>
   * this will return the value 0, which indicates the mnemonic is 0.
   */
  private int getMnemonic(String key, Locale l) {
    String value = (String)UIManager.get(key, l);

    if (value == null)
      return 0;
    try {
        return Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            return 0;
        }
  }
}

}

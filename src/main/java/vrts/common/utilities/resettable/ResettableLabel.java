/*
 * A read-only label that keeps a default text and can return to it, converting every value it
 * shows to text the same way. ConfigTypeInf objects show their display name, or their full display
 * name when the label was built with fullName true; other objects show toString(), and null shows
 * an empty string. The fullName choice is fixed at construction and applies to the initial text,
 * later defaults and later values alike. The listener, limit, choice and editing members of
 * ResettableControl do nothing here.
 */
package vrts.common.utilities.resettable;

import java.awt.event.ActionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigTypeInf;

/**
 * A label which can reset itself to a default value, or "display name"
 * version of a ConfigTypeInf implementor.
 */
public final class ResettableLabel extends CommonLabel
                                   implements ResettableControl
{

  /**
   * The ID for the label.
   */
  public static final String LABEL_ID = "label";

  /**
   * The default text for this label.
   */
  private String defaultText_ = null;

  /**
   * True for the full name, false for the display name.
   */
  private boolean fullName_ = false;

  /**
   * Constructor which creates a label with the default "display" 
   * default string, "".
   */
  public ResettableLabel() {
    this("");
  }

  /**
   * Constructor which creates a label with the default "display" default
   * string for "valueObj".
   *
   * @param valueObj      the initial value for the label
   */
  public ResettableLabel(Object valueObj) {
    this(valueObj, false);
  }

  /**
   * Constructor which creates a label with the default default string
   * for "cti".
   * 
   * @param cti        the ConfigTypeInf which we should have as a default, or the original
   *                   value displayed, typically
   */
  public ResettableLabel(ConfigTypeInf cti){
    this(cti, false);
  }

  /**
   * Constructor which creates a label with the default default string
   * for "cti".
   * 
   * @param cti        the ConfigTypeInf which we should have as a default, or the original
   *                   value displayed, typically
   * @param fullName   true if we should prefer full names, false otherwise
   */
  public ResettableLabel(ConfigTypeInf cti, boolean fullName){
    // The cast to Object selects the private constructor; without it the call would resolve back
    // to this same constructor.
    this((Object)cti, fullName);
  }

  /**
   * Constructor which creates a label with the default "display" default 
   * text for "obj".
   * 
   * @param valueObj      the initial value for the label
   * @param fullName      true to show the full name if a ConfigTypeInf
   *                      is passed, false otherwise
   */
  private ResettableLabel(Object valueObj, boolean fullName) {
    // The text is computed twice because the superclass call must come first, before any field can
    // hold the result.
    super(getText(valueObj, fullName));
    this.fullName_ = fullName;
    this.defaultText_ = getText(valueObj, fullName);
  }

  /**
   * The listener is dropped without any message, whereas ResettableNumberSpinner logs a warning in
   * the same case.
   */
  public void addActionListener(ActionListener l) {
  }

  public Object getControlValue() {
    return Util.nullToEmptyString(getText());
  }

  public Object getDefaultValue() {
    return defaultText_;
  }

  public Number getMaxValue() {
    return null;
  }

  public Integer getMinValue() {
    return null;
  }

  public boolean isNumeric() {
    return false;
  }

  public boolean isChoiceList() {
    return false;
  }

  public void resetControl() {
    // defaultText_ is already converted, so passing it through setText turns the String into
    // itself.
    setText(defaultText_);
  }

  public void selectAll() {
  }

  /**
   * The default value is to print the textual version of an object,
   * or the results of a getDisplayName() on a ConfigTypeInf implementor.
   */
  public void setDefaultValue(Object defaultValue) {
    // The default is stored as converted text, not as the object, so later changes to a
    // ConfigTypeInf's names do not show until the default is set again.
    defaultText_ = getText(defaultValue, fullName_);
  }

  public void setDefaultValue(String id, Object value) {
    boolean badID = false;

    // Check the ID first.
    if (null == id) {
      badID = true;
    } else if (id.equals(LABEL_ID) ) {
      setDefaultValue(value);
    } else {
      badID = true;
    }

    // Throw general exceptions if there are error flags set, but place the string in the exception.
    if (badID) {
      String errorMsg = "setDefaultValue(String,Object): ERROR - String argument must be the " +
                        "LABEL_ID constant; specified argument: " + id;
      errorPrint(errorMsg);
      throw new IllegalArgumentException(errorMsg);
    }
  }

  public void setChoiceListItems(Object[] items) {
  }

  public void setControlValue(Object value) {
    // Unlike the checkbox and the spinner, there is no bad-value check here; any object is
    // converted to text by getText.
    setText(value);
  }

  public void setEditable(boolean editable) {
  }

  public void setMaxValue(Number maxValue) {
  }

  public void setMinValue(Integer minValue) {
  }
  
  /**
   * Sets the text of this label to the value supplied.
   * @param value The new text for this label.
   */
   public void setText(String value) {
     // The cast selects the private setText(Object), so every String, including one set by outside
     // callers, goes through the same conversion. Without the cast this method would call itself.
     setText((Object)value);
   }

  /**
   * Form a string from either the toString method for non-ConfigTypeInf
   * objects, or the getDisplayName or getFullDisplayName method for
   * ConfigTypeInf objects.
   *
   * @param obj         the object to extract a string from
   * @param fullName    true to use the full name, false to use the display view
   */
  private static String getText(Object obj, boolean fullName){
    String val = null;
    // Null falls to the else branch and becomes an empty string. ConfigTypeInf values take the
    // full or the short name according to fullName.
    if (obj instanceof ConfigTypeInf && obj != null) {
      if(fullName)
        val = ((ConfigTypeInf) obj).getFullDisplayName();
      else
        val = ((ConfigTypeInf) obj).getDisplayName();
    } else
        if(obj == null)
          val = "";
        else
          val = obj.toString();
    return val;
  }
  
  /**
   * Invoke Debug.println with the error level, this ResettableLabel, and the specified String
   * @param message The debug message.
   */
  private void errorPrint(String message) {
    int level = -1;  // Error.
    debugPrint(level, message);
  }

  /**
   * Invoke Debug.println with the specified debug level, this ResettableLabel, and the specified String
   * @param level The Debug.println level.  See Debug for descriptions of levels..
   * @param message The debug message.
   */
  private void debugPrint(int level, String message) {
    Debug.println(this, level, message);
  }

  /**
   * Sets the label's text to be the toString version of the given
   * value for non-ConfigTypeInf objects, or the results of a getDisplayName()
   * or getFullDisplayName() on a ConfigTypeInf implementor, depending on
   * respective fullName_ value.
   *
   * @param value        the new text for the label
   */
  private void setText(Object value) {
    // Calls the superclass directly so that the converted text is stored without coming back into
    // the public setText(String).
    super.setText(getText(value, fullName_));
  }
  
  
}

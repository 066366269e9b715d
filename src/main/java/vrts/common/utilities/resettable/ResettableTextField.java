/*
 * An editable text field that keeps a default text and can return to it, converting values to text
 * the same way as the resettable label. ConfigTypeInf objects show their display name, or their
 * full display name when the field was built with fullName true; other objects show toString(),
 * and null shows an empty string. Optionally it switches to an etched compound border while not
 * editable or disabled, and otherwise restores the border it was created with. All constructors
 * lead into one private constructor that sets the margin, records the original border and stores
 * the default text.
 */
package vrts.common.utilities.resettable;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigTypeInf;

/**
 * The ResettableTextField control is both a standard textfield and a resettable control.
 */
public final class ResettableTextField extends CommonTextField implements ResettableControl {

	/**
	 * The ID for the textfield.
	 */
	public static final String TEXT_FIELD_ID = "textfield";


	/**
	 * String which represent the default value for the field.
	 */
	private String defaultText_ = null;

	/**
	 * Boolean which represents whether or not the full name should be used.
	 */
	private boolean fullName_ = false;


	/**
	 * Boolean which represents whether the border should be changed if the field is not editable.
	 */
	private boolean useDisabledBorder_;

	/**
	 * The border this control had when it was created.
	 */
	private Border defaultBorder_;

	/**
	 * A special border for uneditable fields -- created "on the fly."
	 */
	private Border uneditableBorder_ = null;

  
	/**
	 * Constructor which creates an empty textfield and the empty string as its
     * default text.
	 */
	public ResettableTextField() {
		this("");
	}

  
	/**
	 * Constructor which creates an empty textfield whose border handling is determined by the
     * "useDisabledBorder" boolean param; also, the default string is set to be "".
	 */
	public ResettableTextField(boolean useDisabledBorder) {
		this("", useDisabledBorder);
	}

	/**
	 * Constructor which creates a textfield with the default text set to
     * the toString value of the given "text" object.
	 */
	public ResettableTextField(Object text) {
	    this(text, false);
	}

	/**
	 * Constructor which creates a textfield with the default text set to
     * the display name of the given "cti" object.
	 * @param cti The ConfigTypeInf object to use for both the initial text and the default.
	 */
	public ResettableTextField(ConfigTypeInf cti) {
	    this(cti, false);
	}

  
	/**
	 * Constructor which creates a textfield with the default text set to
     * the toString value of the given "text" object, and its border handling determined by
     * the "useDisabledBorder" boolean param. 
  	 */
	public ResettableTextField(Object text, boolean useDisabledBorder) {
		this(text, useDisabledBorder, false);
  	}

  
	/**
	 * Constructor which creates a textfield with the default text set to
     * the display name of the given "cti" object, and its border handling determined by
     * the "useDisabledBorder" boolean param. 
	 * @param cti The ConfigTypeInf object to use for both the initial text and the default.
  	 */
	public ResettableTextField(ConfigTypeInf cti, boolean useDisabledBorder) {
		this(cti, useDisabledBorder, false);
  	}

  
	/**
	 * Constructor which creates a textfield with the default text set to
     * the display name (or full name) of the given "cti" object.
	 * @param cti The ConfigTypeInf object to use for both the initial text and the default.
	 */
	public ResettableTextField(ConfigTypeInf cti, boolean useDisabledBorder, boolean fullName) {
		// The cast to Object sends the call to the private constructor instead of back into this
		// one.
		this((Object)cti, useDisabledBorder, fullName);
  	}
  
  
	/**
	 * Constructor which creates a textfield with the default text set to
     * the toString value of the given "text" object, and its border handling determined by
     * the "useDisabledBorder" boolean param.  Additionally, the "fullName"
     * param, if true, will cause the full display name of a ConfigTypeInf
     * to be shown instead of the display name.
  	 */
	private ResettableTextField(Object text, boolean useDisabledBorder, boolean fullName)
	{
		super(getText(text, fullName) );
    		// The margin is set before the border is recorded and before any uneditable border
    		// exists, so that border's inner padding uses this 2,3,2,3 margin.
    		setMargin(TEXT_FIELD_MARGIN);


		// Get the border before doing anything else.
		defaultBorder_ = getBorder();
        this.fullName_ = fullName;
    		useDisabledBorder_ = useDisabledBorder;
    		// The text is converted a second time because the superclass call had to come first.
    		defaultText_ = getText(text, fullName);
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
		// The stored default is already converted text, so it passes through unchanged.
		setText(defaultText_);
	}


	public void setDefaultValue(Object value) {
       // The default is stored as text at the time of the call, using the fullName choice fixed at
       // construction; null becomes an empty default.
       defaultText_ = getText(value, fullName_);
	}


	public void setDefaultValue(String id, Object value) {
		boolean badID = false;

		// Check the ID first.
        if (null == id) {
			badID = true;
		} else if (id.equals(TEXT_FIELD_ID) ) {
			setDefaultValue(value);
		} else {
			badID = true;
		}


		// Throw general exceptions if there are error flags set, but place the string in the exception.
		if (badID) {
			String errorMsg = "setDefaultValue(String,Object): ERROR - String argument must be the " +
			                  "TEXT_FIELD_ID constant; specified argument: " + id;
			errorPrint(errorMsg);
			throw new IllegalArgumentException(errorMsg);
		}
	}


	public void setChoiceListItems(Object[] items) {
	}


	public void setControlValue(Object value) {
        // There is no bad-value check here; any object is converted to text.
        setText(value);
	}

	/**
	 * setEditable and setEnabled drive the same border, so whichever was called last decides it.
	 * Enabling the field again restores the original border even while it is still not editable.
	 */
	public void setEditable(boolean editable) {
		// First, set the actual editable attribute.
		super.setEditable(editable);

		// Only modify the border if this ResettableTextField should use a disabled border.
		if (useDisabledBorder_) {
			// If the field isn't editable, then use one more border; otherwise, the default one.
			updateBorder(!editable);
		}
	}


	public void setEnabled(boolean on) {
		// First, set the actual enabled attribute.
		super.setEnabled(on);

		// Only modify the border if this ResettableTextField should use a disabled border.
		if (useDisabledBorder_) {
			// If the field is disabled, use the same border that is set when not editable.
			updateBorder(!on);
		}
	}

	public void setMaxValue(Number mValue) {
	}


	public void setMinValue(Integer mValue) {
	}
	
	
	/**
	 * Sets the text of this field to the value supplied.
	 * @param text The new text for this field.
	 */
	public void setText(String text) {
		// The cast selects the private setText(Object), so text set from outside is converted the
		// same way; without the cast this method would call itself.
		setText((Object)text);
	}

  
  /**
   * Form a string from either the toString method for non-ConfigTypeInf
   * objects, or the getDisplayName or getFullDisplayName method for
   * ConfigTypeInf objects.
   *
   * @param obj       the object to extract a string from
   * @param fullName  true to use the full name, false to use the display view
   */
  private static String getText(Object obj, boolean fullName){
    String val = null;
    // Null falls to the else branch and becomes an empty string.
    if (obj instanceof ConfigTypeInf && obj != null) {
      if(fullName)
        val = ((ConfigTypeInf) obj).getFullDisplayName();
      else
        val = ((ConfigTypeInf) obj).getDisplayName();

    } else if (obj == null)
        val = "";
      else
        val = obj.toString();
    return val;
  }

	/**
	 * Invoke Debug.println with the error level, this ResettableTextField, and the specified String
	 * @param message The debug message.
	 */
	private void errorPrint(String message) {
		int level = -1;  // Error.
		debugPrint(level, message);
	}

  
	/**
	 * Invoke Debug.println with the specified debug level, this ResettableTextField, and the specified String
	 * @param level The Debug.println level.  See Debug for descriptions of levels..
	 * @param message The debug message.
	 */
	private void debugPrint(int level, String message) {
		Debug.println(this, level, message);
	}

  
	/**
	 * Sets the textfield's text to be the toString version of the given
     * value, or the (full) display name of a ConfigTypeInf.
	 */
	private void setText(Object value) {
        // Goes to the superclass directly so that the call does not come back into the public
        // setText(String) and loop.
        super.setText(getText(value, fullName_));
    }
  
	/**
	 * Sets the border for this ResettableTextField: the uneditable border
     * if requested, otherwise the default one.
	 */
	private void updateBorder(boolean useCompoundBorder) {
		// Do we need a new border, or simply change back to the default?
		Border newBorder;
		if (useCompoundBorder) {
			// The compound border is built once, on first need, and then reused. It copies the
			// margin at that moment, so later margin changes do not reach it.
			if (null == uneditableBorder_) {
				// Create a compound border.	
				
				// Use an etched line (lowered appearance).
				Border outerBorder = new EtchedBorder(EtchedBorder.LOWERED);

				// Use a simple empty border with the same margin as the text field.
				Border innerBorder = new EmptyBorder(getMargin() );
				
				uneditableBorder_ = new CompoundBorder(outerBorder, innerBorder);
			}
			newBorder = uneditableBorder_;
		} else {
			// defaultBorder_ is the border captured in the constructor, so any border set on the
			// field in the meantime is replaced.
			newBorder = defaultBorder_;
		}

		setBorder(newBorder);
	}
}

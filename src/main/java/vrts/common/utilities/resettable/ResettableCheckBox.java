/*
 * A Swing checkbox that remembers a default selected state separate from its current one, so
 * resetControl() can put it back. Values cross the ResettableControl interface as Boolean objects.
 * The setters reject anything else by logging at error level -1 and throwing
 * IllegalArgumentException. Interface members that have no meaning for a checkbox, such as limits,
 * choice lists and text selection, return null or false or do nothing.
 */
package vrts.common.utilities.resettable;

import javax.swing.JCheckBox;

import vrts.common.utilities.Debug;

/**
 * The ResettableCheckBox control is both a standard checkbox and a resettable control.
 */
public final class ResettableCheckBox extends JCheckBox implements ResettableControl {

	/**
	 * The ID for the checkbox.
	 */
	public static final String CHECKBOX_ID = "checkbox";

	/**
	 * Boolean which represent the default value for the control.
	 */
	private boolean defaultValue_;


	/**
	 * Constructor which creates an unselected checkbox with no label. 
	 */
	public ResettableCheckBox() {
    	this("");
	}


        public ResettableCheckBox(String label) {
	    this(label, false);
	}

	/**
	 * Constructor which creates a ResettableCheckBox with the specified text and selected status. 
	 * @param text The text for the checkbox. 
	 * @param isSelected Boolean which is true if the checkbox is selected.
	 */
	public ResettableCheckBox(String text, boolean isSelected) {
		// The initial selection also becomes the default, so a new checkbox resets to the state it
		// was created with.
		super(text, isSelected);
		defaultValue_ = isSelected;
	}


	public Object getControlValue() {
		return new Boolean(isSelected());
	}


	public Object getDefaultValue() {
		// Return a wrapper object instead of a primitive object.
		return new Boolean(defaultValue_);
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
		// Only the selection changes; the default stays as it is until a setDefaultValue overload
		// replaces it.
		setSelected(defaultValue_);
	}


	public void selectAll() {
	}


	/**
	 * Sets the default value for this control given the supplied boolean value.
	 * @param state The new default selected state.
	 */
	public void setDefaultValue(boolean state) {
		// Changing the default does not touch the current selection; it takes effect only on the
		// next resetControl().
		defaultValue_ = state;
	}


	public void setDefaultValue(Object value) {
		// Routes through the ID-checked overload with this class's own ID, so the same Boolean
		// rules apply.
		setDefaultValue(CHECKBOX_ID, value);
	}


	public void setDefaultValue(String id, Object value) {
		boolean badID = false;
		boolean badObject = false;

		// Check the ID first.
        if (null == id) {
			badID = true;
		} else if (id.equals(CHECKBOX_ID) ) {
			try {
				// A null value is accepted and leaves the default unchanged. A non-Boolean fails
				// the cast and is reported as a bad object.
				if (null != value) {
					setDefaultValue(((Boolean)value).booleanValue());
				}
			} catch (ClassCastException cce) {
				badObject = true;
			}
		} else {
			badID = true;
		}


		// Throw general exceptions if there are error flags set, but place the string in the exception.
		if (badID) {
			String errorMsg = "setDefaultValue(String,Object): ERROR - String argument must be the " +
			                  "CHECKBOX_ID constant; specified argument: " + id;
			errorPrint(errorMsg);
			throw new IllegalArgumentException(errorMsg);
		} else if (badObject) {
			String errorMsg = "setDefaultValue(String,Object): ERROR - Object argument must be a Boolean " +
			                  "object or null; specified value: " + value;
			errorPrint(errorMsg);
			throw new IllegalArgumentException(errorMsg);
		}
	}


	public void setChoiceListItems(Object[] items) {
	}


	public void setControlValue(Object value) {
		boolean badObject = false;

		// Null leaves the selection as it is, and a Boolean sets it directly. The strings "1" and
		// "0" mean selected and unselected. Any other value, for example "true" or an Integer 1,
		// is rejected.
		if (null == value) {
			; // Do nothing -- this is acceptable.
		} else if (value instanceof Boolean) {
        	setSelected(((Boolean)value).booleanValue() );
        } else if (value instanceof String) {
        	// The value may also be given as the string "1" or "0".
        	if (((String)value).equals("1")) {
        		setSelected(true);
        	} else if (((String)value).equals("0")) {
        		setSelected(false);
        	} else {
        		badObject = true;
        	}
		} else {
        	badObject = true;
        }

		// Throw general exceptions if there are error flags set.
		if (badObject) {
			String errorMsg = "setControlValue(Object): ERROR - argument must be a Boolean, \"0\" (zero), or "  +
			                  "\"1\"; specified value: " + value;
			errorPrint(errorMsg);
			throw new IllegalArgumentException(errorMsg);
		}
	}
	
	
	public void setEditable(boolean editable) {
	}


	public void setMaxValue(Number mValue) {
	}
	

	public void setMinValue(Integer mValue) {
	}
	
  
	/**
	 * Invoke Debug.println with the error level, this ResettableCheckBox, and the specified String
	 * @param message The debug message.
	 */
	private void errorPrint(String message) {
		int level = -1;  // Error.
		debugPrint(level, message);
	}
	
  
	/**
	 * Invoke Debug.println with the specified debug level, this ResettableCheckBox, and the specified String
	 * @param level The Debug.println level.  See Debug for descriptions of levels..
	 * @param message The debug message.
	 */
	private void debugPrint(int level, String message) {
		Debug.println(this, level, message);
	}
}

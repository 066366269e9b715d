/*
 * A numeric spinner built on CommonNumberSpinner that keeps an int default alongside its current
 * value and limits. The limit setters pull the current value and the default inside the minimum
 * and maximum whenever a bound moves, and setDefaultValue(int) clamps its argument. Values cross
 * the ResettableControl interface as Integer objects or numeric Strings. Bad values are logged at
 * error level -1 and turned into IllegalArgumentException, and a disabled spinner reports a null
 * control value.
 */
package vrts.common.utilities.resettable;

import java.awt.event.ActionListener;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.Debug;

/**
 * The ResettableNumberSpinner control is a resettable control based upon
 * CommonNumberSpinner.
 */
public final class ResettableNumberSpinner extends CommonNumberSpinner implements ResettableControl {

	/**
	 * The ID for the spinner control.
	 */
	public static final String SPINNER_ID = "spinner";

	/**
	 * Integer which represent the default value for the field.
	 */
	private int defaultValue_;

	/**
	 * Default constructor which uses 0 as the current and default value.
	 */
	public ResettableNumberSpinner() {
		this(0);  // Invoke the other constructor.
	}


	/**
	 * Constructor that uses the specified value as the current and default value.
	 * @param value The current and default value for this spinner.
	 */
	public ResettableNumberSpinner(int value) {
		// Set certain defaults and set the current value.
		setBlankTextWhenDisabled(true);
		// The default is taken as given, without the clamping that setDefaultValue(int) applies.
		setCurrentValue(value);
		defaultValue_ = value;
	}


	/**
	 * Constructor that initializes the current, minimum, and maximum values for this spinner.
	 * @param currValue The initial value for this control.
	 * @param minValue The minimum value for this control.
	 * @param maxValue The maximum value for this control.
	 */
	public ResettableNumberSpinner(int currValue, int minValue, int maxValue) {
		// Set certain defaults and set the current value.
		setBlankTextWhenDisabled(true);
		setCurrentValue(currValue);
		setMinimumValue(minValue);
		setMaximumValue(maxValue);
		// The default is assigned after the limit setters and clamped to the same limits. The
		// current value has already been moved inside the new limits by those setters.
		setDefaultValue(currValue);
	}


	/**
	 * Adds an action listener to this control if it is supported.  Sub-classes should handle this appropriately if
	 * they don't support action listeners -- warnings are suggested, but not required.
	 * @param l the ActionListener to add.
	 */
	public void addActionListener(ActionListener l) {
		// The listener is not kept; the call only logs a warning.
		errorPrint("addActionListener(): WARNING - this method is not supported; the listener will not receive events" );
	}


	public Object getControlValue() {
		Object retValue = (Integer)null;
		// Returns null while the spinner is disabled, so callers can tell a disabled spinner from
		// one holding any number.
		if (isEnabled()) {
			retValue = new Integer(getCurrentValue());
		}
		return retValue;
	}


	public Object getDefaultValue() {
		// Return a wrapper object instead of a primitive object.
		return new Integer(defaultValue_);
	}


	public Number getMaxValue() {
		return new Integer(getMaximumValue());
	}
	

	public Integer getMinValue() {
		return new Integer(getMinimumValue());
	}	


	public boolean isNumeric() {
		return true;
	}


	public boolean isChoiceList() {
		return false;
	}


	public void resetControl() {
		setCurrentValue(defaultValue_);
	}


	public void selectAll() {
		// There is a similarly-named method that does the same thing -- just call it.
		super.selectAllText();
	}


	/**
	 * Sets the default value given the supplied integer value.
	 * @param value The new default value for this control -- values outside the current
	 *              min and max are clamped to those limits.
	 */
	public void setDefaultValue(int value) {
		// Keep the default value between the min and max values.
		if (value < getMinimumValue()) {
			defaultValue_ = getMinimumValue();
		} else if (value > getMaximumValue()) {
			defaultValue_ = getMaximumValue();
		} else {
			defaultValue_ = value;
		}
	}


	public void setDefaultValue(Object value) {
		setDefaultValue(SPINNER_ID, value);
	}


	public void setDefaultValue(String id, Object value) {
		boolean badID = false;
		boolean badObject = false;

		// Check the ID and the object next.
        if (null == id) {
			badID = true;
		} else {
			// If the object is null, then simply do nothing (successful whether valid ID or not).
			if (null == value) {
				return;
			} else if (id.equals(SPINNER_ID) ) {
				if (value instanceof Integer) {
					setDefaultValue(((Integer)value).intValue());
				} else if (value instanceof String) {
					try {
						// The String must parse as a whole int: "42" becomes 42 before clamping,
						// while "4.5" or " 42" fail and are reported as a bad object.
						setDefaultValue(Integer.parseInt((String)value));
					} catch (NumberFormatException nfe) {
						badObject = true;
					}
				} else {
					badObject = true;
				}

			} else {
				badID = true;
			}
		}


		// Throw general exceptions if there are error flags set, but place the string in the exception.
		if (badID) {
			String errorMsg = "setDefaultValue(String,Object): ERROR - String argument must be the " +
			                  "SPINNER_ID constant; specified argument: " + id;
			errorPrint(errorMsg);
			throw new IllegalArgumentException(errorMsg);
		} else if (badObject) {
			String errorMsg = "setDefaultValue(String,Object): ERROR - Object argument must be an " +
			                  "Integer or a String that represents an integer; specified value = " + value;
			errorPrint(errorMsg);
			throw new IllegalArgumentException(errorMsg);
		}
	}


  
	public void setChoiceListItems(Object[] items) {
	}


	public void setControlValue(Object value) {
		// Null leaves the value unchanged. Unlike the default, the value goes straight to
		// setCurrentValue with no clamping in this class.
		if (null == value) {
			return;
		} else {
			boolean goodObj = true;
			if (value instanceof Integer) {
				setCurrentValue(((Integer)value).intValue() );
			} else if (value instanceof String) {
				try {
					setCurrentValue(Integer.parseInt((String)value));
				} catch (NumberFormatException nfe) {
					goodObj = false;
				}
			} else {
				goodObj = false;
			}


			// Throw general exceptions if there are error flags set.
			if (!goodObj) {
				String errorMsg = "setControlValue(Object): ERROR - argument must be an Integer or a " +
				                  "String that represents an integer, specified value = " + value;
				errorPrint(errorMsg);
				throw new IllegalArgumentException(errorMsg);
			}
		}

	}


	public void setMaximumValue(int value) {
		// Call the other method.
		setMaximumValue(value, false);
	}


	public void setMaximumValue(int value, boolean setDefaultIfOverLimit) {
		// Unless told otherwise, lower the current value to the new maximum if it is above it.
		if (!setDefaultIfOverLimit) {
			int currValue = getCurrentValue();
			if (currValue > value) {
				setCurrentValue(value);
			}
		}

		super.setMaximumValue(value);

		// Is the default value over the maximum limit?
		int actualMax = getMaximumValue();
		if (defaultValue_ > actualMax) {
			defaultValue_ = actualMax;
		}
	}


	public void setMinimumValue(int value) {
		// Call the other method.
		setMinimumValue(value, false);
	}


	public void setMinimumValue(int value, boolean setDefaultIfUnderLimit) {
		// Unless told otherwise, raise the current value to the new minimum if it is below it.
		if (!setDefaultIfUnderLimit) {
			int currValue = getCurrentValue();
			if (currValue < value) {
				setCurrentValue(value);
			}
		}

		super.setMinimumValue(value);

		// Is the default value under the minimum limit?
		int actualMin = getMinimumValue();
		// This mirrors the maximum case: a default of 2 under a new minimum of 5 becomes 5.
		if (defaultValue_ < actualMin) {
			defaultValue_ = actualMin;
		}
	}


	public void setMaxValue(Number mValue) {
		// A null bound means 999999, and only Integer is accepted. A Long or any other Number
		// fails the cast and becomes an IllegalArgumentException.
		int maxValue = DEFAULT_MAXIMUM;

  		try {
  			if (null != mValue) {
  				// This will throw for anything other than an Integer.
  				maxValue = ((Integer)mValue).intValue();
  			}
		} catch (ClassCastException cce) { 
			String errorMsg = "setMaxValue(Object): ERROR - argument must be a Long or an Integer; " +
			                  "specified value = " + mValue;
			errorPrint(errorMsg);
			throw new IllegalArgumentException(errorMsg);
  		}

		setMaximumValue(maxValue);
	}
	

	public void setMinValue(Integer mValue) {
		// A null bound means 0.
		int minValue = DEFAULT_MINIMUM;
  		if (null != mValue) {
  			minValue = mValue.intValue();
  		}

		setMinimumValue(minValue);
	}
	
	
	/**
	 * Invoke Debug.println with the error level, this ResettableNumberSpinner,
     * and the specified String
	 * @param message The debug message.
	 */
	private void errorPrint(String message) {
		int level = -1;  // Error.
		debugPrint(level, message);
	}
	
  
	/**
	 * Invoke Debug.println with the specified debug level, this ResettableNumberSpinner,
     * and the specified String
	 * @param level The Debug.println level.  See Debug for descriptions of levels..
	 * @param message The debug message.
	 */
	private void debugPrint(int level, String message) {
		Debug.println(this, level, message);
	}
}

package vrts.common.utilities.resettable;

import java.awt.Insets;
import java.awt.event.ActionListener;

/**
 * Common interface for controls that can be reset to a default value.
 */
public interface ResettableControl {

	/**
	 * ID used for getting or setting default values for a ResettableTextField.
	 */
	public static final String TEXT_FIELD = "TEXTFIELD";


	/**
	 * ID used for getting or setting default values for a ResettableCheckBox.
	 */
	public static final String CHECKBOX = "CHECKBOX";


	/**
	 * ID used for getting or setting values for a ResettableComboBox.
	 */
	public static final String COMBOBOX = "COMBOBOX";


	/**
	 * ID used for getting or setting default values for a ResettableNumberSpinner.
	 */
	public static final String NUM_SPINNER = "NUM_SPINNER";


	/**
	 * ID used for getting or setting default values for a ResettableLabel.
	 */
	public static final String LABEL = "LABEL";


        /**
         * ID used for getting or setting default values for a ResettableInfinityNumberSpinner.
         */
        public static final String INFINITY_NUM_SPINNER = "INFINITY_NUM_SPINNER";

	/**
	 * Default debug level.
	 */
	public static final int DEFAULT_DEBUG_LEVEL = 64;


	/**
	 * Constant representing no insets (0,0,0,0) for controls within containers.
	 */
	public static final Insets NO_INSETS = new Insets(0,0,0,0);


	/**
	 * Margins for ResettableTextFields.
	 */
	public static final Insets TEXT_FIELD_MARGIN = new Insets(2,3,2,3);


	/**
	 * Adds an action listener to this control if it is supported.  Sub-classes should handle this appropriately if
	 * they don't support action listeners -- warnings are suggested, but not required.
	 * @param l the ActionListener to add.
	 */
	public void addActionListener(ActionListener l);


	/**
	 * Returns the current value of the control.
     * @return The current value of the control.
     * @see #setControlValue(Object)
     * @see #setDefaultValue(Object)
     */
   	public Object getControlValue();


	/**
	 * Returns the default value for this control.
     * @return Object The default value for this control.
     * @see #setDefaultValue(Object)
     */
   	public Object getDefaultValue();


	/**
	 * Gets the maximum allowed value for the control or null if the value is not bounded.
	 * @return The maximum allowed value for the control.
	 */
   	public Number getMaxValue();


	/**
	 * Gets the minimum allowed value for the control or null if the value is not bounded.
	 * @return The minimum allowed value for the control.
	 */
   	public Integer getMinValue();


	/**
	 * Determines whether this control could be used to change a value which is a number.
     * @return True iff the value for this control is a number.
     */
   	public boolean isNumeric();


	/**
	 * Determines whether this control is a list of choices (e.g. combo-box).
     * @return True iff this control is a list of choices.
     */
   	public boolean isChoiceList();


	/**
	 * Requests focus for this control -- useful if an owning resettable panel wants to set
	 * the focus to a component in case it would be good to have the focus (e.g. when the
	 * containing window is shown).
	 */
	public void requestFocus();


	/**
	 * Resets this control to it's default value.
     * @see #setDefaultValue(Object)
     */
	public void resetControl();


	/**
	 * Selects all of the text contained in this control if the control contains text (e.g. text
	 * fields and spinners currently -- may be expanded to include other controls using other techniques).
     */
	public void selectAll();


	/**
	 * Sets the list of items into a drop-down list for a choice component.  Nothing is done for
	 * components that do not support choice lists.
	 * @param items The strings to put into the list.
     */
	public void setChoiceListItems(Object[] items);


	/**
	 * Sets the current value of the control.
	 * @param value The initial value for this control.
     * @exception IllegalArgumentException for bad values.
     * @see #getControlValue()
     */
   	public void setControlValue(Object value) throws IllegalArgumentException;

   	
	/**
	 * Sets the editable attribute for this control.
     */
	public void setEditable(boolean editable);

	
	/**
	 * Sets the enable/disable state for this control.
     */
	public void setEnabled(boolean on);
	
	
	/**
	 * Sets the default value for this control.
	 * @param value The new default value for this control.
     * @exception IllegalArgumentException for bad values.
     * @see #getDefaultValue()
     */
   	public void setDefaultValue(Object value) throws IllegalArgumentException;


	/**
	 * Sets the default value for this control -- this method is expected to validate the String
	 * parameter that identifies the type of component that will make use of the object.
	 * @param id The ID (String constant) representing the type of control (this interface defines
	 *           some of these as well).
	 * @param value The new default value for this control.
     * @exception IllegalArgumentException for bad ID/value combinations.
     * @see #getDefaultValue()
     */
   	public void setDefaultValue(String id, Object value) throws IllegalArgumentException;


	/**
	 * Sets the maximum allowed value for the control or null if no bound is enforced.
	 * @param mValue The maximum allowed value for the control or null to indicate no bound.
	 */
   	public void setMaxValue(Number mValue);


	/**
	 * Sets the minimum allowed value for the control or null if no bound is enforced.
	 * @param mValue The minimum allowed value for the control or null to indicate no bound.
	 */
   	public void setMinValue(Integer mValue);
}

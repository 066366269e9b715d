package vrts.common.utilities.resettable;

import vrts.common.utilities.framework.ConfigInfoInf;

public interface ConfigChangerModelInf
extends ConfigDisplayerModelInf {


// ---------------
// INTERFACE
// ---------------


//----------------------------------------------------------------------
// constants
//----------------------------------------------------------------------

  public static final int CHOICES_BIT = 1005;
  public static final int EDITABLE_BIT = 1006;
  public static final int ENABLED_BIT = 1007;
  public static final int MAXIMUM_BIT = 1008;
  public static final int MINIMUM_BIT = 1009;

  public static final int NUM_BITS = 9;


//----------------------------------------------------------------------
// applyCurrentValues
//----------------------------------------------------------------------

  /**
   * Returns true if all Objects are in a valid state and have been
   * applied to the corresponding properties in the
   * <code>ConfigInfo</code> object accepted last via
   * <code>setConfigInfo</code>.
   *
   * @param inputSource - the configuration object to which the values
   * are to be applied
   *
   * @param changer - the changer from which the values are to be
   * retrieved
   */

  public abstract boolean applyCurrentValues(ConfigInfoInf inputSource,
                                             ConfigChangerInf changer);


//----------------------------------------------------------------------
// getChoices
//----------------------------------------------------------------------

  /**
   * Returns the choices for the given property, or null if there are
   * none.  If not null, then the returned array is sorted in
   * ascending order and no item has a null value.
   * If the empty string is one of the choices for the given
   * property, then it - or an equivalent object - will appear once
   * and only once in the returned array.
   *
   * @param property - the property for which the choices are to be
   * returned
   */

  public abstract Object[] getChoices(int property);


//----------------------------------------------------------------------
// getMaxValue
//----------------------------------------------------------------------

  /**
   * Returns the maximum value for the given property, or null if
   * the maximum value is undefined.  A null return value does not mean
   * that the maximum value is infinite; it means that a maximum value
   * has not been explicitly set.
   *
   * @param property - the property for which the maximum value is to be
   * returned
   */

  public abstract Number getMaxValue(int property);


//----------------------------------------------------------------------
// getMinValue
//----------------------------------------------------------------------

  /**
   * Returns the minimum value for the given property, or null if
   * the minimum value is undefined.  A null return value does not mean
   * that the minimum value is infinite; it means that a minimum value
   * has not been explicitly set.
   *
   * @param property - the property for which the minimum value is to be
   * returned
   */

  public abstract Integer getMinValue(int property);


//----------------------------------------------------------------------
// isChoiceProvider
//----------------------------------------------------------------------

  /**
   * Returns true if the given property provides choices; that is, the
   * <code>getChoices</code> method will return a non-null value for the
   * given property.
   *
   * @param property - the property that is to be tested to determine
   * whether the <code>getChoices</code> method will return a non-null
   * value
   */

  public abstract boolean isChoiceProvider(int property);


//----------------------------------------------------------------------
// isEditable
//----------------------------------------------------------------------

  /**
   * Returns true if the value represented by the given property can
   * be edited directly, false if the values represented by these
   * properties are only set to certain restricted values (like a
   * combo box).
   *
   * @param property - the property for which the assessment is to be
   * done
   */

  public abstract boolean isEditable(int property);


//----------------------------------------------------------------------
// isEnabled
//----------------------------------------------------------------------

  /**
   * Returns true if the value represented by the given property is
   * enabled.
   *
   * @param property - the property for which the assessment is to be
   * done
   */

  public abstract boolean isEnabled(int property);


//----------------------------------------------------------------------
// isValidConfigInfo
//----------------------------------------------------------------------

  /**
   * Returns true if the <code>ConfigInfoInf</code> object represents a
   * state that meets all the criteria this changer's model imposes on a
   * valid object.  In other words, return true if this model is able to
   * display the information represented by the <code>ConfigInfoInf</code>
   * object.
   *
   * @param configObject - the <code>ConfigInfoInf</code> object to be
   * checked to see if it represents a state this changer's model can
   * display
   */

  public abstract boolean isValidConfigInfo(ConfigInfoInf configObject);


//----------------------------------------------------------------------
// setCurrentValue
//----------------------------------------------------------------------

  /**
   * Sets a new current value for the given property.
   *
   * @param property - the property for which the value is to be set
   *
   * @param value - the value to be set
   */

  public abstract void setCurrentValue(int property, Object value);


//----------------------------------------------------------------------
// setOrderedProperties
//----------------------------------------------------------------------

  /**
   * Sets the ordered list of properties that will be used by this
   * model when displaying properties.
   *
   * @param properties - the ordered set of properties
   */

  public abstract void setOrderedProperties(int[] properties);

}

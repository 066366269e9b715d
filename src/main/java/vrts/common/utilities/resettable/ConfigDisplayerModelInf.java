package vrts.common.utilities.resettable;

import java.util.BitSet;

import javax.swing.event.ChangeListener;

import vrts.common.utilities.framework.ConfigInfoInf;

/**
 * This interface defines the data model behind a configuration displayer:
 * the properties it shows, their default and current values, and their
 * applicability.
 */

public interface ConfigDisplayerModelInf {


// ---------------
// INTERFACE
// ---------------


//----------------------------------------------------------------------
// constants
//----------------------------------------------------------------------

  // BitSet bit values
  public static final int CONFIG_OBJECT_BIT = 1001;
  public static final int APPLICABLE_BIT = 1002;
  public static final int DEFAULT_BIT = 1003;
  public static final int CURRENT_VALUE_BIT = 1004;
  public static final int LOWEST_BIT = CONFIG_OBJECT_BIT;

  public static final int NUM_BITS = CURRENT_VALUE_BIT - LOWEST_BIT + 1;


//----------------------------------------------------------------------
// addChangeListener
//----------------------------------------------------------------------

  /**
   * Adds the specified change listener.
   *
   * @param listener - the <code>ChangeListener</code> to be added
   */

  public void addChangeListener(ChangeListener listener);


//----------------------------------------------------------------------
// getChangedSpecs
//----------------------------------------------------------------------

  /**
   * Returns a bit set representing the changes that have occurred;
   * may be null if the model could not process the current data.
   */

  public BitSet getChangedSpecs();


//----------------------------------------------------------------------
// getConfigInfo
//----------------------------------------------------------------------

  /**
   * Returns the configuration object associated with this model.
   */

  public abstract ConfigInfoInf getConfigInfo();


//----------------------------------------------------------------------
// getCurrentValue
//----------------------------------------------------------------------

  /**
   * Returns the current value for the given property.
   * The returned object may be null.
   *
   * @param property - the property whose current value is to be returned
   */

  public abstract Object getCurrentValue(int property);


//----------------------------------------------------------------------
// getDebugString
//----------------------------------------------------------------------

  /**
   * Returns a debug String representing the given property.
   * The property String need not make sense to the user; this String is
   * intended to be a "hook" that an expert programmer can use to
   * uniquely identify the property for the purposes of debugging.
   *
   * @param property - the property to be represented by this String
   */

  public abstract String getDebugString(int property);


//----------------------------------------------------------------------
// getDefault
//----------------------------------------------------------------------

  /**
   * Returns the default value for the given property.
   * The returned object may be null.
   *
   * @param property - the property whose default value is to be returned
   */

  public abstract Object getDefault(int property);


//----------------------------------------------------------------------
// getPropertyCount
//----------------------------------------------------------------------

  /**
   * Returns the number of properties defined in this model.
   */

  public abstract int getPropertyCount();


//----------------------------------------------------------------------
// isApplicable
//----------------------------------------------------------------------

  /**
   * Returns true if the given property is applicable.  That means that
   * it is applicable to the current displayed object.
   *
   * @param property - the property for which the applicable status is
   * to be returned
   */

  public abstract boolean isApplicable(int property);


//----------------------------------------------------------------------
// isValidPropertyKey
//----------------------------------------------------------------------

  /**
   * Returns true if the given property represents a valid property defined
   * in this model.
   *
   * @param property - the property to be tested
   */

  public abstract boolean isValidPropertyKey(int property);


//----------------------------------------------------------------------
// setConfigInfo
//----------------------------------------------------------------------

  /**
   * Accepts the given configuration object and restricts updates to
   * the given set of properties.
   *
   * @param configObject - a <code>ConfigInfoInf</code> object
   * containing data that this object will display
   *
   * @param properties - if not null, then restricts this object to only the
   * specified set of properties
   */

  public abstract void setConfigInfo(ConfigInfoInf configObject,
                                     Object[] properties);

}

package vrts.common.utilities.resettable;

import vrts.common.utilities.framework.ConfigInfoInf;

public interface ConfigDisplayerInf {


// ---------------
// INTERFACE
// ---------------

//----------------------------------------------------------------------
// getModel
//----------------------------------------------------------------------

  /**
   * Returns the model for this displayer.
   */

  public abstract ConfigDisplayerModelInf getModel();


//----------------------------------------------------------------------
// setConfigInfo
//----------------------------------------------------------------------

  /**
   * Accepts the given configuration object.
   *
   * @param configObject - a <code>ConfigInfoInf</code> object
   * containing data that this object will display
   */

  public abstract void setConfigInfo(ConfigInfoInf configObject);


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


//----------------------------------------------------------------------
// setVisible
//----------------------------------------------------------------------

  /**
   * Shows or hides this object.
   */

  public abstract void setVisible(boolean newStatus);

}

package vrts.common.utilities.resettable;

public interface ConfigChangerInf
extends ConfigDisplayerInf {


// ---------------
// INTERFACE
// ---------------

//----------------------------------------------------------------------
// getInput
//----------------------------------------------------------------------

  /**
   * Returns the current input object for the specified property within
   * the input source represented by this interface's implementor.
   * Returns null if the current object is not valid (does not pass the
   * <code>isValidInput</code> method's specific criteria).
   *
   * @param property - the property within the input source for which
   * the current object is to be returned
   */

  public abstract Object getInput(int property);


//----------------------------------------------------------------------
// isValidInput
//----------------------------------------------------------------------

  /**
   * Returns true if the specified object is a value that can be used as
   * input for the given property.
   *
   * @param newValue - a value that will be tested to determine whether
   * or not it is a valid choice for the specified property in this
   * changer
   *
   * @param property - the integer-based constant representing the
   * property for which the value is to be tested
   */

  public abstract boolean isValidInput(Object newValue, int property);


//----------------------------------------------------------------------
// requestFocus
//----------------------------------------------------------------------

  /**
   * Requests the focus for the input control associated with the
   * specified property.
   *
   * @param property - the property for which the focus will be
   * requested
   */

  public abstract void requestFocus(int property);


//----------------------------------------------------------------------
// selectAllText
//----------------------------------------------------------------------

  /**
   * Selects the current text for the specified property within the
   * input source represented by this interface's implementor.  If there
   * is none, then nothing gets selected.
   *
   * @param property - the property within the input source for which
   * the current text is to be selected
   */

  public abstract void selectAllText(int property);

}

package vrts.common.utilities;

/**
 * An interface to store the criteria values into the filter window.
 **/
public interface FilterCriteriaI
{

    /**
     * Clears/removes all criteria key/values from the this.
     */

    public void clearCriteria();

    /**
     * Gets a criteria value corresponding to the given property name.
     */

    public Object getCriteriaValue(String property);

    /**
     * Gets a criteria value corresponding to the given property index.
     */

    public Object getCriteriaValue(int property);

    /**
     * Get the int property keys.
     */

    public int[] getIntKeys();

    /**
     * Get the String property keys.
     */

    public String[] getStringKeys();

    /**
     * Tells whether or not this class' ways of differentiating among criteria is
     * string-based. If it's not, then it's based on a integers (i.e., codes).
     */

    public boolean isKeyedByString();

    /**
     * Sets the String criteria key/value.
     */

    public void setCriteriaValue(String property, Object value);

    /**
     * Sets the int criteria key/value.
     */

    public void setCriteriaValue(int property, Object value);
}

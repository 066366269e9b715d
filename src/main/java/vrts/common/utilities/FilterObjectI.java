package vrts.common.utilities;

/**
 * An interface defining an object which supports filtering.
 */
public interface FilterObjectI
{

	/**
	 * Returns the value for the given property index number.
	 * @param property The index number of the property.
	 */
	public Object getPropertyValue(int property);

	/**
	 * Returns the value for the given string property name.
	 * @param property A String representing a property name.
	 */
	public Object getPropertyValue(String property);

	/**
	 * Returns whether or not the properties for this object are identified by
	 * integer ID or by string Name.
	 */
	public boolean isKeyedByString();
}

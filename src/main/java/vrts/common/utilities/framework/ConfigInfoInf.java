package vrts.common.utilities.framework;

public interface ConfigInfoInf 
{
    /**
     * Returns the ONE TRUE debug name of this object
     */
    public String getDebugName(int length);

    /**
     * Returns the value for this property
     */
    public Object getPropertyValue(int valueID);

    /**
     * Returns the configured object type of ourselves
     */
    public ConfigTypeInf getType();

    /**
     * Sets the value for this property
     */
     public void setPropertyValue(int valueID, Object value); 

    
}

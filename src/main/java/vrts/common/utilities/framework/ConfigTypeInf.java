package vrts.common.utilities.framework;

/**
 * Provides a common base for IMF schema types.
 */
public interface ConfigTypeInf
{
    
    
    /**
     * @return An IMF command line identifier denoting the type. For example
     * "vm" for disk, volume, plex or subdisk and "host" for hosts.
     */
    public String getCommandIdentifier();
    /**
     *
     * @return The debug name for this type. For example "disk", "host"
     */
    public String getDebugName();
    /**
     * @return The I18N display name for this type.
     */
    public String getDisplayName();
    /**
     * @return The I18N full display name for this type. For disk, this
     * would be Disk.
     */
    public String getFullDisplayName();
    /**
     * Returns the integer id for this type
     */
    public int getIntID();

}

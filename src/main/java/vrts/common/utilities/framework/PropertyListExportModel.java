/*
 * Extends ListExportModel so each exported row also exposes a string key.
 */
package vrts.common.utilities.framework;

public interface PropertyListExportModel
    extends ListExportModel
{

    public abstract String getStringKeyAt(int i);
}

/*
 * Supplies the object that ExportAction checks for exportability before enabling itself.
 */
package vrts.common.utilities.framework;

public interface ExportSelectionProvider {
	Object getExportSelection();
}

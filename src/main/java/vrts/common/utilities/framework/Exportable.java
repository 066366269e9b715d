package vrts.common.utilities.framework;

import java.awt.datatransfer.Transferable;

/**
 * Interface used for providing Exportables.
 */
public interface Exportable {
	public boolean isExportable();
	public Transferable getTransferable();
}

/*
 * Supplies the one export flavor that all export transferables share: plain text delivered as a
 * java.io.Reader. The flavor is built once in a static block, so every subclass reports the same
 * single-element flavor array and checks requests against the same object that
 * getDefaultTextDataFlavor returns. Subclasses provide getTransferData.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * Common base class for <code>Transferable</code> implementations that
 * export data as plain text.
 */
public abstract class
AbstractExportTransferable
implements Transferable
{
    private static DataFlavor[] supportedFlavors = null;
    private static DataFlavor DEFAULT_TEXT_FLAVOR = null;
    static {
	try {
	    DEFAULT_TEXT_FLAVOR =
		new DataFlavor("text/plain;" + "class=java.io.Reader");
	    supportedFlavors = new DataFlavor[] {
		DEFAULT_TEXT_FLAVOR };
	} catch (ClassNotFoundException cnfe) {
	    // Ignored; the flavors stay unset.
	}
    }
        //No Localization necessary for the DataFlavors

    /**
     * Returns an array of DataFlavor objects indicating the flavors
     * the data can be provided in.  The array should be ordered
     * according to preference for providing the data (from most
     * richly descriptive to least descriptive).
     *
     * @return an array of data flavors in which this data can be transferred
     */
    public DataFlavor[]
    getTransferDataFlavors()
    {
	return supportedFlavors;
    }

    /**
     * Returns whether or not the specified data flavor
     * is one that is supported.
     *
     * @param flavor the requested flavor for the data
     * @return true if the flavor is supported, false otherwise
     */
    public boolean
    isDataFlavorSupported(DataFlavor flavor)
    {
	DataFlavor[] flavors = getTransferDataFlavors();
	// Null entries are skipped, and DataFlavor.equals compares by type rather than identity, so an
	// equal flavor built elsewhere also matches.
	for (int i = 0; i < flavors.length; ++i) {
	    DataFlavor df = flavors[i];
	    if (df != null && df.equals(flavor)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Returns the plain text character reader data flavor.
     */
    protected DataFlavor
    getDefaultTextDataFlavor()
    {
	return DEFAULT_TEXT_FLAVOR;
    }
}

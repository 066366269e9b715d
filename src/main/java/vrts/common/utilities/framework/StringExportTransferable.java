package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringReader;

public class StringExportTransferable extends AbstractExportTransferable {

    /**
     * Creates a transferable wrapper for the string.
     */
    public StringExportTransferable(String string) {
        this.string = string;
    }


    /**
     * Returns the Transferable's String as a StringReader object.
     *
     * @exception UnsupportedFlavorException don't know about the flavor.
     * @see #getTransferDataFlavors
     */
    public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException, IOException {
        if (flavor != null && flavor.equals(getDefaultTextDataFlavor())) {
            return new StringReader(string);
        } else {
            throw new UnsupportedFlavorException(flavor);
        }
    }

    protected String string;


}

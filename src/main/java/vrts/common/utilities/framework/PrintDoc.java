/*
 * The javax.print.Doc that Printer hands to a print job. javax.print.SimpleDoc is final, so
 * PrintDoc holds one and hands every call on to it. getReader turns an Exportable's data into
 * the text reader that a DocFlavor.READER print needs.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.SimpleDoc;
import javax.print.attribute.DocAttributeSet;

public class PrintDoc implements Doc {

    private SimpleDoc doc_;

    public PrintDoc(Object printData, DocFlavor flavor, DocAttributeSet attributes) {
        doc_ = new SimpleDoc(printData, flavor, attributes);
    }

    public DocFlavor getDocFlavor() {
        return doc_.getDocFlavor();
    }

    public Object getPrintData() throws IOException {
        return doc_.getPrintData();
    }

    public DocAttributeSet getAttributes() {
        return doc_.getAttributes();
    }

    public Reader getReaderForText() throws IOException {
        return doc_.getReaderForText();
    }

    public InputStream getStreamForBytes() throws IOException {
        return doc_.getStreamForBytes();
    }

    /**
     * Returns the exportable's data as text, read through the best text
     * flavor of its transferable; null if it has no text to give.
     */
    public static Reader getReader(Exportable exportable) {
        if (exportable == null || !exportable.isExportable())
            return null;
        Transferable trans = exportable.getTransferable();
        if (trans == null)
            return null;
        DataFlavor flav = DataFlavor.selectBestTextFlavor(trans.getTransferDataFlavors());
        if (flav == null)
            return null;
        try {
            return flav.getReaderForText(trans);
        } catch (Exception exception) {
            System.out.println("PrintDoc::getReader() " + exception);
            return null;
        }
    }
}

/*
 * Contract for objects that PrintAction can print. getDocFlavor tells which kind of object
 * getPrintData returns for a page format, so the printer can handle it as text, a Printable or a
 * Pageable.
 */
package vrts.common.utilities.framework;

import java.awt.print.PageFormat;

import javax.print.DocFlavor;

public interface PrintCapable  {
    /**
     * Returns true if the Object supports Printing; false otherwise 
     */
    public boolean isPrintCapable ();
    /**
     * Returns DocFlavor for supported Print data flavor.
     * Returns either DocFlavor.STRING.TEXT_PLAIN (or)
     * DocFlavor.SERVICE_FORMATTED.PRINTABLE (or)
     * DocFlavor.SERVICE_FORMATTED.PAGEABLE (or)
     * DocFlavor.SERVICE_FORMATTED.PRINTABLE
     */
    public DocFlavor getDocFlavor(); 
    /**
     * Returns data for supported data flavor.
     * Returns either String (or)
     * PrintCanvas (or)
     * PrintJComponent (or)
     * BodyHeaderPageFormat (or)
     * MultiPagePrintableTable
     * depending on data flavor type. 
     */
    public Object getPrintData(PageFormat page); 
}

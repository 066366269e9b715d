/*
 * Runs the print flow for a PrintCapable. It finds services for the document's DocFlavor and shows
 * the standard print dialog over the shared PrintSettings attributes. On confirmation it builds a
 * PageFormat, fetches the print data and sends it from a background SwingWorker. One instance is
 * shared through getSingleton, and its lock object makes that instance's jobs print one at a time.
 */
package vrts.common.utilities.framework;

import java.awt.Window;
import java.awt.print.PageFormat;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.attribute.PrintRequestAttributeSet;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SwingWorker;

class Printer
implements LocalizedConstants
{
    private Object printResourceLock_;
    private static Printer singleton = null;

    /**
     * Double-checked lazy creation; the second null test stops two threads that both passed the
     * first test from building two instances.
     */
    static Printer getSingleton()
    {
        if(singleton == null)
            synchronized(Printer.class)
            {
                if(singleton == null)
                    singleton = new Printer();
            }
        return singleton;
    }

    void print(PrintCapable printcapable, Window window)
    {
        if(printcapable == null)
            return;
        try
        {
            DocFlavor docflavor = printcapable.getDocFlavor();
            PrintRequestAttributeSet printrequestattributeset = PrintSettings.getPrintRequestAttributeSet();
            // Only services able to print this flavor are offered; if none exist, a warning
            // replaces the dialog.
            PrintService aprintservice[] = PrintServiceLookup.lookupPrintServices(docflavor, null);
            if(aprintservice.length > 0)
            {
                // The dialog updates the shared attribute set and returns null on cancel, which
                // skips printing.
                PrintService printservice = ServiceUI.printDialog(
                    null, 50, 50, 
                    aprintservice, PrintServiceLookup.lookupDefaultPrintService(), docflavor, 
                    printrequestattributeset);
                if(printservice != null)
                {
                    // Stored back before the PageFormat is derived, because that derivation reads
                    // the shared set.
                    PrintSettings.setPrintRequestAttributeSet(printrequestattributeset);
                    PageFormat pageformat = PrintSettings.getPageFormatFromAttributeSet();
                    Doc printdoc = new PrintDoc(printcapable.getPrintData(pageformat), docflavor, null);
                    firePrintJob(printservice, printdoc, printrequestattributeset, window);
                }
            } else
            {
                showWarningDialog(window, ERR_No_Print_Service, DG_Print_Error_Message);
            }
        }
        catch(Exception exception)
        {
            // Any failure while preparing, including one from getPrintData, is printed and shown
            // to the user, not thrown.
            System.out.println("Printer::print() " + exception);
            exception.printStackTrace();
            showWarningDialog(window, exception.toString(), DG_Print_Error_Message);
        }
    }

    private void firePrintJob(final PrintService service, final Doc printDoc, final PrintRequestAttributeSet aset, final Window parentWindow)
    {
        (new SwingWorker() {

            public Object construct()
            {
                try
                {
                    // Serializes print calls across all workers started by this instance.
                    synchronized(printResourceLock_)
                    {
                        job.print(printDoc, aset);
                    }
                }
                catch(PrintException printexception)
                {
                    // Returned so finished can report it; a null result means success and shows
                    // nothing.
                    return printexception;
                }
                return null;
            }

            public void finished()
            {
                Object obj = getValue();
                if(obj != null && (obj instanceof Exception))
                {
                    Exception exception = (Exception)obj;
                    if(exception instanceof PrintException)
                        System.out.println(exception);
                    showWarningDialog(parentWindow, LocalizedConstants.DG_Error_Message, exception.getMessage());
                }
            }

            // Created when the worker object is built, on the calling thread, before start runs
            // construct.
            private DocPrintJob job = service.createPrintJob();
        }).start();
    }

    private void showWarningDialog(Window window, String s, String s1)
    {
        AttentionDialog.showMessageDialog(window, s, s1, 0);
    }

    Printer()
    {
        printResourceLock_ = new Object();
    }
}

/*
 * Connects Swing transfer support to pluggable import and export strategies, and adds clipboard
 * cut, copy and paste that can work without a source component by acting on whichever JComponent
 * last held permanent focus. Exports go through exportToClipboard into a shared clipboard wrapper.
 * Pastes come back through importDataFromClipboard, which can finish a cut that the source handler
 * left pending when doneOnCut is false. The wrapper records which handler owns the contents, so a
 * displaced handler can cancel its pending cut, and it bounds each read with a watchdog thread
 * that interrupts the reader after five seconds.
 */
package vrts.common.swing.datatransfer;

import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.plaf.UIResource;

import sun.awt.AppContext;

import vrts.LocalizedConstants;

public class VTransferHandler
    extends TransferHandler
    implements ClipboardOwner, UIResource
{


    private static ImageIcon cutImage = null;
    private static ImageIcon copyImage = null;
    private static ImageIcon pasteImage = null;
    /**
     * Shared by every handler; it is built on the first getClipboard call and never reset
     * afterwards.
     */
    private static ClipboardHack transferClipboard = null;

    /**
     * Same value as TransferHandler.MOVE, so a clipboard export that asks for MOVE counts as a cut
     * here.
     */
    public static final int CUT = 2;


    static {
        // Keeps permanentFocusOwner current for all handlers. A focus owner that is not a
        // JComponent is recorded as null, and clipboard exports and pastes are then given null.
        KeyboardFocusManager m = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        m.addPropertyChangeListener(
            "permanentFocusOwner",
             new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent e) {
                    Object o = e.getNewValue();
                    if(o instanceof JComponent){
                        permanentFocusOwner = (JComponent)o;
                    }
                    else {
                        permanentFocusOwner = null;
                    }
                }
            }
        );
    }

    protected TransferExport transferExport;

    protected TransferImport transferImport;


    /**
     * When false, a successful cut is not completed at export time. It stays pending until a paste
     * succeeds or clipboard ownership is lost.
     */
    protected boolean doneOnCut = true;

    private static JComponent permanentFocusOwner = null;

    /**
     * True between a deferred cut's export and its completion; setDoneOnCut is refused while it
     * holds.
     */
    private boolean cutInProgress = false;

    /**
     * Remembers where the last clipboard export came from and what it did, so a later completion
     * reports against the right component and action.
     */
    private JComponent sourceComponent = null;
    private int sourceAction = NONE;

    private VCutAction vCutAction = null;
    private VCopyAction vCopyAction = null;
    private VPasteAction vPasteAction = null;

    private boolean exportingAsDrag = false;
    private boolean importingAsDrag = false;

    /**
     * Key for a per-AppContext clipboard, used when the system clipboard cannot be reached.
     */
    private static Object SandboxClipboardKey = new Object();

    public VTransferHandler(TransferImport transferImport) {
        this(transferImport, null);
    }

    public VTransferHandler(TransferExport transferExport) {
        this(null, transferExport);
    }

    /**
     * A null strategy is replaced by an adapter-based default, so later calls never check for
     * null.
     */
    public VTransferHandler(TransferImport transferImport,
                           TransferExport transferExport) {
        super();
        if(transferImport == null) {
            this.transferImport = new DefaultTransferImportImpl();
        }
        else {
            this.transferImport = transferImport;
        }
        if(transferExport == null) {
            this.transferExport = new DefaultTransferExportImpl();
        }
        else {
            this.transferExport = transferExport;
        }
    }

    /**
     * Icons are loaded on first request and cached in static fields shared by all handlers.
     */
    public static ImageIcon getCutImage() {
        if(cutImage == null) {
            cutImage = new ImageIcon(LocalizedConstants.URL_Gs_Cut);
        }
        return cutImage;
    }

    public static ImageIcon getCopyImage() {
        if(copyImage == null) {
            copyImage = new ImageIcon(LocalizedConstants.URL_Gs_Copy);
        }
        return copyImage;
    }

    public static ImageIcon getPasteImage() {
        if(pasteImage == null) {
            pasteImage = new ImageIcon(LocalizedConstants.URL_Gs_Paste);
        }
        return pasteImage;
    }

    public static String getCutString() {
        return LocalizedConstants.MN_Cut;
    }

    public static String getCutEllipseString() {
        return LocalizedConstants.MNe_Cut;
    }

    public static String getCutTooltipString() {
        return LocalizedConstants.TT_Cut;
    }

    public static String getCopyString() {
        return LocalizedConstants.MN_Copy;
    }

    public static String getCopyEllipseString() {
        return LocalizedConstants.MNe_Copy;
    }

    public static String getCopyTooltipString() {
        return LocalizedConstants.TT_Copy;
    }

    public static String getPasteString() {
        return LocalizedConstants.MN_Paste;
    }

    public static String getPasteEllipseString() {
        return LocalizedConstants.MNe_Paste;
    }

    public static String getPasteTooltipString() {
        return LocalizedConstants.TT_Paste;
    }

    /**
     * Each handler builds its cut, copy and paste actions once and returns the same instance
     * afterwards.
     */
    public Action getVCutAction() {
        if(vCutAction == null) {
            vCutAction = new VCutAction(this);
        }
        return vCutAction;
    }

    public Action getVCopyAction() {
        if(vCopyAction == null) {
            vCopyAction = new VCopyAction(this);
        }
        return vCopyAction;
    }

    public Action getVPasteAction() {
        if(vPasteAction == null) {
            vPasteAction = new VPasteAction(this);
        }
        return vPasteAction;
    }

    public boolean getDoneOnCut() {
        return doneOnCut;
    }

    public void setDoneOnCut(boolean val) {
        // Ignored while a deferred cut is pending, so its completion still follows the mode it was
        // exported under.
        if(!cutInProgress) {
            doneOnCut = val;
        }
    }

    public DataFlavor[] getClipboardContentsDataFlavors() {
        // Reads through the watchdog-guarded wrapper; returns null when the clipboard holds
        // nothing.
        Transferable t = this.getClipboard().getContents(null);
        DataFlavor[] df = null;
        if(t != null) {
            df = t.getTransferDataFlavors();
        }
        return df;
    }

    public void exportToClipboard(JComponent comp, Clipboard clip, int action) {
        // With a component, the standard Swing path is used and none of the deferred-cut
        // bookkeeping applies.
        if(comp != null) {
            super.exportToClipboard(comp, clip, action);
            return;
        }
        boolean success = false;
        Transferable t = null;
        // The requested action is masked by what the focus owner supports. For example, a
        // requested CUT (2) against a source that returns only COPY (1) gives 2 & 1 = 0, so
        // nothing is exported.
        sourceAction = getSourceActions(permanentFocusOwner) & action;
        sourceComponent = permanentFocusOwner;
        if(sourceAction != NONE) {
            t = transferExport.createTransferable(sourceComponent);
            if(t != null) {
                // The handler registers itself as owner, so lostOwnership can cancel a pending cut
                // when other contents replace these.
                clip.setContents(t, this);
                success = true;
            }
        }
        // A successful cut with doneOnCut false stays pending and every other outcome completes
        // now. A failure also clears the source so nothing later reports against it.
        if(doneOnCut == false && sourceAction == CUT && success) {
            cutInProgress = true;
        }
        else {
            if(success) {
                exportDoneFromClipboard(success);
            }
            else {
                exportDoneFromClipboard(success);
                sourceComponent = null;
                sourceAction = NONE;
            }
        }
    }

    public void exportAsDrag(JComponent comp, InputEvent e, int action) {
        exportingAsDrag = true;
        super.exportAsDrag(comp, e, action);
    }

    /**
     * Clipboard requests get true and drags get false, because exportingAsDrag is set only between
     * exportAsDrag and exportDone.
     */
    public int getSourceActions(JComponent c) {
        return transferExport.getTransferActions(c, !exportingAsDrag);
    }

    public boolean importData(JComponent c, Transferable t) {
        // The flag is set from outside through setImportingAsDrag; while it is false, the import
        // is treated as a clipboard paste.
        return transferImport.transfer(c, t, !importingAsDrag);
    }

    public boolean canImport(JComponent c, DataFlavor[] f) {
        return transferImport.canTransfer(c, f);
    }

    public boolean canImport(JComponent c, Point p) {
        return transferImport.canTransfer(c, p);
    }

    public Transferable createTransferable(JComponent c) {
        return transferExport.createTransferable(c);
    }

    protected void exportDone(JComponent c, Transferable t, int action) {
        // Clears the drag flag after reporting, so the next getSourceActions call is treated as
        // clipboard use again.
        transferExport.transferComplete(c, !exportingAsDrag, action);
        exportingAsDrag = false;
    }


    void importDataFromClipboard(Transferable t) {
        // Contents replaced by the marker after a completed cut are ignored, so the same cut
        // cannot be pasted twice.
        if(t.isDataFlavorSupported(NoopTransferable.NoopDataFlavor)) {
            return;
        }
        // Pastes into whatever JComponent holds permanent focus, not into any particular
        // component.
        boolean success = transferImport.transfer(permanentFocusOwner, t, true);
        VTransferHandler sourceTransferHandler = null;
        ClipboardOwner clipOwner = transferClipboard.getClipboardOwner();
        if(clipOwner instanceof VTransferHandler) {
            sourceTransferHandler = (VTransferHandler)clipOwner;
        }
        if(sourceTransferHandler != null) {
            // A pending cut is finished only if its handler owns the clipboard and only after a
            // successful paste. The contents are then replaced by the marker with no owner.
            if(sourceTransferHandler.doneOnCut == false && success && sourceTransferHandler.sourceAction == CUT) {
                sourceTransferHandler.cutInProgress = false;
                sourceTransferHandler.exportDoneFromClipboard(success);
                this.getClipboard().setContents(new NoopTransferable(), null);
            }
        }
    }

    void exportDoneFromClipboard(boolean success) {
        // A failed export is reported with action NONE rather than the action that was requested.
        transferExport.transferComplete(sourceComponent, true, success ? sourceAction : NONE);
    }

    public void setImportingAsDrag(boolean importingAsDrag) {
        this.importingAsDrag = importingAsDrag;
    }

    public void lostOwnership(Clipboard c, Transferable t) {
        // Only handlers that defer cuts react here: the pending cut is reported as failed and the
        // source is forgotten.
        if(doneOnCut==false) {
            cutInProgress=false;
            exportDoneFromClipboard(false);
            sourceComponent = null;
            sourceAction = NONE;
        }
    }

    Clipboard getClipboard() {
        // The choice between the system clipboard and the sandboxed one is made once, by the first
        // handler that asks.
        if(transferClipboard == null) {
            if(canAccessSystemClipboard()) {
                transferClipboard = new ClipboardHack(Toolkit.getDefaultToolkit().getSystemClipboard());
            }
            else {
                // Without system clipboard access, all handlers in the same AppContext share one
                // private clipboard stored under SandboxClipboardKey.
                AppContext appContext = AppContext.getAppContext();
                Clipboard clipboard = (Clipboard)appContext.get(SandboxClipboardKey);
                if (clipboard == null) {
                    clipboard = new Clipboard("Sandboxed Component Clipboard");
                    appContext.put(SandboxClipboardKey, clipboard);
                }
                transferClipboard = new ClipboardHack(clipboard);
            }
        }
        return transferClipboard;
    }

    private boolean canAccessSystemClipboard() {
        boolean canAccess = false;
        // Access is always refused when headless. Otherwise it needs either no security manager or
        // the accessClipboard AWT permission.
        if (!GraphicsEnvironment.isHeadless()) {
            SecurityManager sm = System.getSecurityManager();
            if (sm != null) {
                try {
                    sm.checkPermission(new java.awt.AWTPermission("accessClipboard"));
                    canAccess = true;
                } catch (SecurityException e) {
                    canAccess = false;
                }
            }
            else {
                canAccess = true;
            }
        }
        return canAccess;
    }

    /**
     * Marker contents placed on the clipboard after a deferred cut completes. It lists no flavors
     * but still answers to its own flavor, so importDataFromClipboard can detect it.
     */
    static class NoopTransferable implements Transferable {

        static DataFlavor NoopDataFlavor = new DataFlavor(NoopTransferable.class, null);

        public Object getTransferData(DataFlavor flavor) {
            return this;
        }

        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[0];
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return flavor.isMimeTypeEqual(NoopDataFlavor);
        }
    }


    private static class DefaultTransferImportImpl
        extends TransferImportAdapter
    {
    }

    private static class DefaultTransferExportImpl
        extends TransferExportAdapter
    {
    }

    /**
     * Wraps the real clipboard and tracks the current ClipboardOwner itself. The delegate always
     * sees this wrapper as its owner, so it would not report one handler's contents replacing
     * another's.
     */
    private static class ClipboardHack extends Clipboard implements ClipboardOwner {

        private Clipboard _delegate;

        private ClipboardHack(Clipboard clipboard) {
            super(null);
            if(clipboard == null) {
                throw new NullPointerException("ClipboardHack instantiated " +
                                               "with null clipboard delegate.");
            }
            _delegate = clipboard;
        }

        public String getName() {
            return _delegate.getName();
        }

        public Transferable getContents(Object requestor) {
            // Set up new thread to interrupt this thread if Clipboard.getContents(Object)
            // is taking longer than it should.
            Runnable interruptClipboardRunnable = new InterruptClipboardRunnable(Thread.currentThread());
            // The watchdog starts before the read so that a read blocking past the timeout gets
            // interrupted. setCompleted then either stops the watchdog or clears the interrupt it
            // delivered.
            new Thread(interruptClipboardRunnable).start();
            Transferable t = _delegate.getContents(requestor);
            ((InterruptClipboardRunnable)interruptClipboardRunnable).setCompleted();
            return t;
        }

        public void setContents(Transferable contents, ClipboardOwner owner) {
            ClipboardOwner oldOwner = this.owner;
            this.owner = owner;
            _delegate.setContents(contents, this);
            // Tells the previous handler it lost ownership. Setting contents with a null owner, as
            // the marker does, notifies nobody.
            if(oldOwner != null && owner != null && oldOwner != owner) {
                oldOwner.lostOwnership(this, null);
            }
        }

        public ClipboardOwner getClipboardOwner() {
            return owner;
        }

        // ClipboardOwner implementation
        public void lostOwnership(Clipboard clipboard, Transferable contents) {
            // Forwarded once when the delegate's contents are replaced from outside, and then the
            // owner is dropped.
            if(owner != null) {
                owner.lostOwnership(clipboard, contents);
                owner = null;
            }
        }
    }

    private static class InterruptClipboardRunnable implements Runnable {
        private Thread clipboardThread_ = null;
        private Thread thisThread_ = null;
        private boolean complete_ = false;
        private boolean clipboardThreadInterrupted_ = false;
        /**
         * Milliseconds.
         */
        private static long TIMEOUT = 5 * 1000; // 5 seconds

        public InterruptClipboardRunnable(Thread clipboardThread) {
            clipboardThread_ = clipboardThread;
        }

        public synchronized void run() {
            // If setCompleted has already run before this thread starts, the watchdog returns at
            // once without waiting.
            if(complete_ == false) {
                thisThread_ = Thread.currentThread();
                try {
                    long deadline = System.currentTimeMillis() + TIMEOUT;
                    long remaining = TIMEOUT;
                    // Waits again after early wakeups until the deadline. For example, waking
                    // after 2000 ms leaves 3000 ms still to wait.
                    while(complete_ == false && remaining > 0) {
                        wait(remaining);
                        remaining = deadline - System.currentTimeMillis();
                    }
                    if(complete_ == false) {
                        clipboardThreadInterrupted_ = true;
                        clipboardThread_.interrupt();
                    }
                }
                catch(InterruptedException e) {
                    // do nothing
                }
            }
        }

        public synchronized void setCompleted() {
            complete_ = true;
            // If the watchdog has not fired, interrupting it ends its wait through the caught
            // InterruptedException. If it has fired, the calling thread's interrupt status is
            // cleared instead.
            if(clipboardThreadInterrupted_ == false) {
                if(thisThread_ != null) {
                    thisThread_.interrupt();
                }
            }
            else {
                Thread.interrupted();
            }
        }

    }

}

package vrts.common.swing.datatransfer.dnd;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import vrts.common.swing.datatransfer.VTransferHandler;

/** A drag and drop listener for swing components. The component specific handling of drag and drop
is delegated to the TransferHandler of the JComponent that is the drop target. */

public class VDropTargetListener implements DropTargetListener {
  private boolean dragging_ = false;
  private boolean importStatus_ = false;
  private boolean checkOnce = false;

  /**
   * When a drag-sensitive object is dragged into the component's drop site.
   */
  public void dragEnter(DropTargetDragEvent dtde) {
    JComponent c = (JComponent)(dtde.getDropTargetContext().getComponent());
    TransferHandler importer = c.getTransferHandler();
    int dropAction = dtde.getDropAction();

    boolean dragOkFlag;

    if (!(importer instanceof VTransferHandler) || checkOnce) {
      DataFlavor currentFlavors[] = dtde.getCurrentDataFlavors();
      dragOkFlag = ((importer != null) && importer.canImport(c, currentFlavors));
      if (dragOkFlag && actionSupported(dropAction)) {
        dragging_ = true;
        dtde.acceptDrag(dropAction);
      } else {
        dragging_ = false;
        dtde.rejectDrag();
      }
    }
    if (importer instanceof VTransferHandler) {
      ((VTransferHandler)importer).setImportingAsDrag(true);
    }

  }

  /**
   * When a drag-sensitive object is being dragged over the component's drop site.
   */
  public void dragOver(DropTargetDragEvent dtde) {
    JComponent c = (JComponent)(dtde.getDropTargetContext().getComponent());
    TransferHandler importer = c.getTransferHandler();
    int dropAction = dtde.getDropAction();

    // A VTransferHandler is asked on every move whether it can import at the current location
    if ((importer instanceof VTransferHandler) && !checkOnce) {
      VTransferHandler i = (VTransferHandler)importer;
      Point location = dtde.getLocation();
      DataFlavor currentFlavors[] = dtde.getCurrentDataFlavors();
      importStatus_ = (i.canImport(c, location) && i.canImport(c, currentFlavors));
      if (importStatus_ && actionSupported(dropAction)) {
        dtde.acceptDrag(dropAction);
      } else {

        dtde.rejectDrag();
      }
    } else {
      if (dragging_ && actionSupported(dropAction))
        dtde.acceptDrag(dropAction);
      else {
        dtde.rejectDrag();
      }
    }
  }

  /**
   * Called when the user changes the drop action during the drag.
   * The drag is accepted again if the new action is copy or move.
   */
  public void dropActionChanged(DropTargetDragEvent dtde) {

    JComponent c = (JComponent)(dtde.getDropTargetContext().getComponent());
    TransferHandler importer = c.getTransferHandler();

    int dropAction = dtde.getDropAction();
    if ((importer instanceof VTransferHandler) && !checkOnce) {
      if (actionSupported(dropAction))
        dtde.acceptDrag(dropAction);
      else
        dtde.rejectDrag();
    } else {
      if (dragging_ && actionSupported(dropAction))
        dtde.acceptDrag(dropAction);
      else {
        dtde.rejectDrag();
      }
    }
  }

  /**
   * User no longer wants to drag anything over  this Drop Site.
   * Notify VTransferHandler that dragging has stopped.
   */
  public void dragExit(DropTargetEvent dte) {
    DropTargetContext dtcContext = dte.getDropTargetContext();
    JComponent c = (JComponent)dtcContext.getComponent();
    TransferHandler importer = c.getTransferHandler();
    if (importer instanceof VTransferHandler)
      ((VTransferHandler)importer).setImportingAsDrag(false);
  }


  /**
   * Imports the dropped data through the component's transfer handler
   * and cleans up after the drop has taken place.
   */

  public void drop(DropTargetDropEvent dtde) {
    JComponent c = (JComponent)(dtde.getDropTargetContext().getComponent());
    TransferHandler importer = c.getTransferHandler();
    int dropAction = dtde.getDropAction();

    if ((!dragging_ && !importStatus_) || (importer == null) || (!actionSupported(dropAction))) {
      dtde.rejectDrop();
    } else {
      dtde.acceptDrop(dropAction);
      try {
        dtde.dropComplete(importer.importData(c, dtde.getTransferable()));
      }
      // A failed data transfer is reported to dropComplete as false.
      catch (RuntimeException re) {
        dtde.dropComplete(false);
      }
    }
    dragging_ = false;
    if (importer instanceof VTransferHandler)
      ((VTransferHandler)importer).setImportingAsDrag(false);
  }

  private boolean actionSupported(int action) {
    return ((action & (DnDConstants.ACTION_COPY_OR_MOVE)) != 0);
  }



  /** Returns checkOnce
     *
     */
  public boolean getCheckOnce() {
    return checkOnce;

  }

  /** Set checkOnce
     *
     */
  public void setCheckOnce(boolean value) {
    this.checkOnce = value;
  }

}

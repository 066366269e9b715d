package vrts.common.swing.datatransfer.dnd;

import java.awt.dnd.DnDConstants;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * A drag gesture recognizer that doesn't require components
 * proactively set their DnD actions bits as in DragSource.createDefaultDragGestureRecognizer.
 */
public abstract class VDragGestureRecognizer implements MouseListener, MouseMotionListener {

    private static final int DRAG_THRESHOLD = 5;
    private MouseEvent armedEvent = null;

    protected int getDragThreshold() {
        return DRAG_THRESHOLD;
    }

    public void mouseClicked(MouseEvent e) {
        // do nothing
    }

    public void mousePressed(MouseEvent e) {
        JComponent c = retrieveJComponent(e);
        TransferHandler transferHandler = retrieveTransferHandler(c);
        int actionType = DnDConstants.ACTION_NONE;
        armedEvent = null;
        if(transferHandler != null) {
            actionType = getActionFromModifiers(e, transferHandler.getSourceActions(c));
        }
        if(actionType != DnDConstants.ACTION_NONE) {
            if(checkDrag(e)) {
                armedEvent = e;
            }
            else {
                armedEvent = null;
            }
        }
        else {
            // we don't support any actions, reset the armedEvent.
            armedEvent = null;
        }
    }

    public void mouseReleased(MouseEvent e) {
        armedEvent = null;
    }

    public void mouseEntered(MouseEvent e) {
        // do nothing
    }

    public void mouseExited(MouseEvent e) {
        // do nothing
    }

    public void mouseDragged(MouseEvent e) {
        if(armedEvent == null) {
            return;
        }
        e.consume();
        JComponent c = retrieveJComponent(e);
        TransferHandler transferHandler = retrieveTransferHandler(c);
        int actions = getActionFromModifiers(e, transferHandler.getSourceActions(c));
        if(actions == DnDConstants.ACTION_NONE) {
            return;
        }
        int diffX = Math.abs(e.getX() - armedEvent.getX());
        int diffY = Math.abs(e.getY() - armedEvent.getY());
        if(diffX > getDragThreshold() || diffY > getDragThreshold()) {
            transferHandler.exportAsDrag(c, armedEvent, actions);
            armedEvent = null;
        }
    }

    public void mouseMoved(MouseEvent e) {
        // do nothing
    }

    protected abstract boolean checkDrag(MouseEvent e);

    /**
     * Our own version of MouseEvent.getDragAction that actually looks at the drag
     * source actions to get the drag action. This is required because there's not
     * a consistent way to map Mac Modifiers to DragActions for our current modifier
     * combinations used (control+mouse1 is copy).
     */
    protected int getActionFromModifiers(MouseEvent e, int dragSourceActions) {
        int actionType = DnDConstants.ACTION_NONE;
        if((e.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) == MouseEvent.BUTTON1_DOWN_MASK) {
            // only 1 actionType is supported, copy is preferred over move
            if((dragSourceActions & DnDConstants.ACTION_COPY) != 0) {
                actionType = DnDConstants.ACTION_COPY;
            }
            else if((dragSourceActions & DnDConstants.ACTION_MOVE) != 0) {
                actionType = DnDConstants.ACTION_MOVE;
            }
            else {
                actionType = DnDConstants.ACTION_NONE;
            }
        }
        return actionType;
    }

    private JComponent retrieveJComponent(MouseEvent e) {
        JComponent c = null;
        Object o = e.getSource();
        if(o instanceof JComponent)
            c = (JComponent)o;
        return c;
    }

    private TransferHandler retrieveTransferHandler(MouseEvent e) {
        return retrieveTransferHandler(retrieveJComponent(e));
    }

    private TransferHandler retrieveTransferHandler(JComponent c) {
        return (c == null) ? null : c.getTransferHandler();
    }
}

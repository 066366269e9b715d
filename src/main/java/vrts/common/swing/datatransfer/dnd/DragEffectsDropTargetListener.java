package vrts.common.swing.datatransfer.dnd;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;

/**
 * A DropTargetListener that will delegate drag effect updates to a
 * DragEffect implementation.
 */
public class DragEffectsDropTargetListener implements DropTargetListener {

    /** the DragEfffects implementation. */
    private DragEffects dragEffects_;

    /**
     * Constructor takes a DragEffect implementation as init parameter
     */
    public DragEffectsDropTargetListener(DragEffects dragEffects) {
        if(dragEffects == null) {
            throw new NullPointerException("DragEffects Implementation cannot be null");
        }
        dragEffects_ = dragEffects;
    }

    /**
     * dragEnter delegates to saveComponentStateForDragOver
     */
    public void dragEnter(DropTargetDragEvent e) {
        JComponent c = (JComponent)e.getDropTargetContext().getComponent();
        dragEffects_.saveComponentStateForDragOver(c);
    }

    /**
     * dragOver delegates to updateDragOverLocation
     */
    public void dragOver(DropTargetDragEvent e) {
        JComponent c = (JComponent)e.getDropTargetContext().getComponent();
        dragEffects_.updateDragOverLocation(c, e.getLocation());
    }

    /**
     * dropActionChanged
     *
     */
    public void dropActionChanged(DropTargetDragEvent e) {
    }

    /**
     * dragExit delegates to restoreComponentStateFromDragOver
     */
    public void dragExit(DropTargetEvent e) {
        JComponent c = (JComponent)e.getDropTargetContext().getComponent();
        dragEffects_.restoreComponentStateFromDragOver(c);
    }

    /**
     * drop delegates to setStateAfterDrop
     */
    public void drop(DropTargetDropEvent e) {
        JComponent c = (JComponent)e.getDropTargetContext().getComponent();
        dragEffects_.setStateAfterDrop(c);
    }
}

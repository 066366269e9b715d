package vrts.common.swing.datatransfer.dnd;

import java.awt.Point;

import javax.swing.JComponent;

/**
 * An interface for users of the DragEffectsDropTargetListener which
 * describes what should be done with the state and appearance of
 * drop target component during a drag operation.
 */
public interface DragEffects {

    /**
     * Method called by a DragEffectsDropTargetListener when a drag event enters
     * the targeted component. This method is called before updateDragOverLocation
     * has been called
     */
    public void saveComponentStateForDragOver(JComponent comp);

    /**
     * Method called by a DragEffectsDropTargetListener when a drag even exits
     * the targeted component.
     */
    public void restoreComponentStateFromDragOver(JComponent comp);

    /**
     * Method called by a DragEffectsDropTargetListener when a drop is
     * scheduled on the targeted component.
     */
    public void setStateAfterDrop(JComponent comp);

    /**
     * Method called by a DragEffectsDropTargetListener when a drag over event
     * occurs on the targeted component.
     */
    public void updateDragOverLocation(JComponent comp, Point p);
}

package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Point;

/**
 * This interface specifies the basic API for child operations.
 * In general, any operation that has a GUI (i.e. must be performed
 * by a child panel's edit panel) that the parent panel launches and expects
 * some kind of result or feedback from should implement this interface.
 * 
 */
public interface ChildOperation extends ChildOperationConstants
{
    /**
     * Add a ChildOperation listener. The listener will be notified
     * when the ChildOperation completes, either as a
     * result of a successful operation or a user-cancelled operation.
     * and will be notified whether or not the operation was successful.
     */
    public void addChildOperationListener(ChildOperationListener listener);

    /**
     * Remove a ChildOperation listener.
     */
    public void removeChildOperationListener(ChildOperationListener listener);

    /**
     * Get what the ChildOperation estimates its size to be.
     * @return the size of the child operation component
     */
    public Dimension getSize();

    /**
     * Set the location of the ChildOperation component.
     * This can be used to position the child operations component
     * such that it is pseudo-parented. In other words, when the ChildOperation
     * is about to be made visible, the parent panel can give the ChildOperation
     * component the appearence on top of the parent panel by setting
     * its location to be easily overlappable by its grandparent.
     * @param location the point at which to center the top left corner
     * of the childoperation component
     */
    public void setLocation(Point location);

    /**
     * Start the operation with a child communicated by the parent.
     * @param object for example, what to add, where to add it
     * @param operation what kind of operation to perform
     */
    public void startChildOperation(Object object, int operation);
}

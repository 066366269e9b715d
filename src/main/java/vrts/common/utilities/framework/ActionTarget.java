package vrts.common.utilities.framework;

/**
 * Interface to add optional context to actions based on having a target
 * that the action is performed on.
 */
public interface ActionTarget
{
    /**
     * Returns the target of the action.
     */
    public Object
    getTarget();

}

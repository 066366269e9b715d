package vrts.common.utilities;

/**
 * Constants used by components involved in child operations.
 */
public interface ChildOperationConstants
{
    /**
     * The operation was not specified. Use to indicate invalid or
     * unknown code.
     */
    public final static int UNDEFINED = -1;

    /**
     * The operation was successfully completed.
     */
    public final static int COMPLETED = 0;

    /**
     * Work was commenced but was unfinished because the user 
     * explicitly aborted or otherwise decided not to continue the
     * operation that was initiated. This constant is also
     * used to indicate a failed operation.
     */
    public final static int INCOMPLETE = 1;
}

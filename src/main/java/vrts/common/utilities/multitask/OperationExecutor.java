package vrts.common.utilities.multitask;

/** 
 * The interface <code>OperationExecutor</code> provides the API used to tell
 * the object implementing it that it needs to execute an operation now based
 * on the settings defined by the submitted OperationDefinition.
 */
//------------------------------------------------------------------------------
public interface OperationExecutor
{
    /**
     *  Called when an OperationDefinition must be executed.
     *  @param    op_def    the operation to execute.
     *  @return   the result of the operation.
     */
    public abstract Object execute( OperationDefinition op_def );


    /**
     * Returns a copy of this OperationExecutor so that a different caller
     * can use its own instance.
     */
    public OperationExecutor cloneIt();

}

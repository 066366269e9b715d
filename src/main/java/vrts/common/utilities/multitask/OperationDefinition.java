package vrts.common.utilities.multitask;

/** 
 * The <code>OperationDefinition</code> interface describes an operation
 * to be executed by an {@link OperationExecutor}.
 */
//------------------------------------------------------------------------------
public interface OperationDefinition
{
    public boolean equals( OperationDefinition obj );
 
    public OperationDefinition cloneIt();
}

package vrts.common.utilities;

import java.util.EventObject;

/**
 * A ChildOperationEvent denotes that a ChildOperation has completed
 * and was either successfully executed or stopped short of completion.
 * Any component that performs a specfic operation that is expected
 * to elicit some feedback in the one performing the parent/child type
 * relationship should generate this event under the
 * circumstances described.
 * <p>
 * Once an operation is initiated from the parent (a "call to action"
 * message) the operation may transpire in one of five noted
 * ways:
 * <UL>
 *     <LI> it completes (notification should be sent)
 *     <LI> the operation is aborted by the end user (no need to notify)
 *     <LI> an exception is thrown (no need to notify -- typically the
 *          transaction should disappear silenlty: no rollback needed)
 *     <LI> the provider's "asynchronous call-to-action" throws an Exception
 *          (notify the parent that the operation is incomplete)
 *     <LI> the transaction in the start method did not do anything (it surely
 *          didn't complete: it doesn't need notification)
 * </UL>
 */
public class ChildOperationEvent extends EventObject
    implements ChildOperationConstants
{
    
    /**
     * Constructs a ChildOperationEvent object.
     * @param source the object where the event originated
     * @param operationOutcome the outcome of the operation
     * @exception IllegalArgumentException if source is null.
     */
    public ChildOperationEvent(ChildOperation source,
			       int operationOutcome)
    {
	super(source);
	this.operationOutcome = operationOutcome;
    }

    /**
     * Get the outcome of the pending operation.
     * @return the outcome of the associated pending operation
     */
    public int getOperationOutcome()
    {
	return operationOutcome;
    }
    
    /**
     * Get a textual representation of the event.
     * @return the string representation of this event
     * @see java.lang.Object#toString
     */
    public String toString()
    {
	StringBuffer str
	    = new StringBuffer("UTILITIES.ChildOperationEvent: ");
	str.append(" operationOutcome=");
	str.append(operationOutcome);
	return str.toString();
    }

    // INSTANCE MEMBERS
    private int operationOutcome;
}

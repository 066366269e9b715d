package vrts.common.utilities;

import java.util.EventListener;

/**
 * A listener for receiving notificaton of changes to ChildOperations.
 */
public interface ChildOperationListener
    extends EventListener
{
    /**
     * Notifies a listener that the ChildOperation has completed.
	 * This notification is to be sent only after the ChildOperation
	 * has been disposed with the intent that the client
     * should take some action upon its knowledge that the operation
     * has been completed. The object upon which this action
     * occurs as well as its outcome are described by the ChildOperationEvent
     * passed in as an argument. 
     * This message is always the result of a message that was sent
	 * to the ChildOperation.
     */
    public void childOperationFinished(ChildOperationEvent evt);
}

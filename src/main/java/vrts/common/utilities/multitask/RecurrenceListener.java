package vrts.common.utilities.multitask;

/** 
 * The RecurrenceListener interface provides the API the implementing 
 * object follows to be notified when an {@link OperationDefinition}
 * has finished executing.
 */
//------------------------------------------------------------------------------
public interface RecurrenceListener
{
    /**
     * Method used to communicate when an operation has finished.
     */
    public void recurrenceEventFinished( RecurrenceEvent recurrenceEvent );
	
    /** 
     * Called when a recurring activity has finished.
     *
     *  @param this_interval  Number of the interval whose activity
     *  has just finished.
     */ 
    public void recurrenceActivityFinished( long this_interval );

}

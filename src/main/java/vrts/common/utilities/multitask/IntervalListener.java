package vrts.common.utilities.multitask;

/** 
 * The Interface <code>IntervalListener</code> provides the API used to ensure
 * that the implementing object follows a convention to handle when to
 * start an activity and to be notified when the activity has finished.
 */
//------------------------------------------------------------------------------
public interface IntervalListener
{
    /**
     * Hook must be provided to perform the action at the regular interval.
     */
    public void startRecurringActivity();
	
    /** 
     * Called when a recurring activity has finished.
     *
     *  @param this_interval  Number of the interval whose activity
     *  has just finished.
     */ 
    public void recurrenceActivityFinished( long this_interval );

    /**
     * Hook for printing the system state while an activity is still
     * in progress.
     */
    public void printSystemState();
		
}

package vrts.common.utilities.multitask;

import vrts.common.utilities.Debug;

/** 
 * The class <code>IntervalTimer</code> is a thread that runs an infinite
 * loop to start an activity recurrently every set interval.  While the
 * activity is still in progress the interval is elongated, and once
 * activities finish faster than the current interval it is lowered again
 * toward the initial interval.
 */
	
//------------------------------------------------------------------------------
public class IntervalTimer extends Thread implements Constants {

    /**
     * Interval configured at construction, at least 1000 ms.
     */
    private final long origInterval_;
	
    /**
     * {@link #initialInterval_} holds the lowest interval time (in millisecond)
     * the current interval is reduced back to.
     */
    private long initialInterval_;

    /**
     * {@link #interval_} holds the current interval time (in millisecond).
     */
    private long interval_;
		
    /**
     * Interval counter to count the times when alarms happen.
     */
    private long intervalCounter_ = 0L;

    /**
     * Reference to the object implementing the IntervalListener
     * interface must be provided for this class to work.
     */
    private IntervalListener listener;

    /**
     * The time just before performing the intended activity.
     */
    private long startActivity;

    /**
     * Whether the current activity is still running; while it is, the
     * interval keeps elongating.
     */
    private boolean activity_in_progress = false;
	
    /**
     * Recent execution times used for the next interval adjustment.
     */
    private long[] sample;

    /**
     * Array index for the next sample.
     */
    private int sample_index = 0;

    /** 
     * Creates <code>IntervalTimer</code> with specified interval. 
     * 
     * @param    listener   {@link IntervalListener} the implementor that 
     *                      will be called when it is time to start a new round 
     *                      of recurring action.
     * 
     * @param	interval   The desired timer period between one cycle and
     *                      the next.
     */
    public IntervalTimer( IntervalListener	listener, 
                          long					interval ) 
    {
	this.listener = listener;

	origInterval_ = Math.max( MINIMUM_INTERVAL_NONGDM, interval );
	
	initialInterval_= origInterval_;
	interval_ = interval;
	
	if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
            debugPrint( "Initializing with a interval of "
				+ interval
				+ "ms" ); 
	
	// Init sample.
	sample = new long[ INTERVAL_TIMING_SAMPLE_SIZE ]; 
	for( int i = 0; i < INTERVAL_TIMING_SAMPLE_SIZE; i++ )
            sample[i] = 0L;

    }


    /**
     * Start the timer if it is not already running.
     */
    public void start()
    {
        if( is_enabled )
        {
	    if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
                debugPrint( "start(): Timer is already running." );
            return;
        }

	if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
            debugPrint( "Starting timer..." );

	is_enabled = true;
        // The thread runs on after stopTimer, so a restart only enables it again.
        if( getState() == State.NEW )
            super.start();
    }
	
    /**
     *  Stops the timer from starting further activities.
     */
    public void stopTimer()
    {
        if( ! is_enabled )
	{
            if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
                debugPrint( "stop(): Timer is already stopped." );
	    return;
	}

        if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
            debugPrint( "Stopping timer in interval #" + intervalCounter_ + "..." );

	activity_in_progress = false;
	is_enabled = false;
    }

    private volatile boolean is_enabled = false;
	
    /**
     * Generates the alarms indicating when it is time to start a new
     * round of activity.  The loop runs indefinitely; while the timer
     * is disabled no activity is started.
     */
    public void run()  
    {
        // Never reset, so each elongation step is larger than the last.
        int interval_growth_counter = 1;
        long elongate = 0;

	// Initial delay of 5 seconds when starting timer.
        try
	{
            if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
                debugPrint( "Sleeping 5 seconds before starting first cycle..." );
            sleep( 5000L );
        }
	catch( InterruptedException ie )
        {
	    if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
                debugPrint( "InterruptedException occurred during 5 second pre-start sleep." );
        }

	while( true )
        {
            try
	    {
                if( is_enabled &&
                    Debug.doDebug( DEBUG_LEVEL_TIMER ))
                    debugPrint( "Sleeping until time to trigger next cycle: "
					+ interval_
					+ " milliseconds..." );
			
		sleep( interval_ );
            }
	    catch( InterruptedException ie )
	    {
		if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
                    debugPrint( "run(): InterruptedException occurred before cycle started. ADD CODE to handle? " );
            }

            if( is_enabled )
            {
	        startActivity	= System.currentTimeMillis();
	        intervalCounter_++;
	        activity_in_progress = true;
			
	        if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
                    debugPrint( "<ALARM>  Interval #" + intervalCounter_ + "  Sending signal to start activity now...");
        
	        // Notify implementor that it is time to start a new activity.
                listener.startRecurringActivity();
            }

	    // Intervals elongate as long as the activity is in progress.
	    while( activity_in_progress && is_enabled )
            {
	        interval_growth_counter++;

                elongate = INTERVAL_EXPAND_INCREMENT * interval_growth_counter;
                interval_ = interval_ + elongate;

                listener.printSystemState();

	        if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
                    debugPrint( "activity still in progress; expanding interval to " + interval_ + " ms." );
			
	        try
                {
                    sleep( elongate );
                }
	        catch( InterruptedException ie )
                {
		    if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
                        debugPrint( "run(): InterruptedException occurred. ADD CODE to handle? " );
                }
            }
        }
    }


    /** 
     * Call when all the recurrent activity instances have completely finished.
     */ 
    public void recurrenceActivityFinished( ) 
    {
        long stopActivity = System.currentTimeMillis();

	if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
            debugPrint( "START=" + startActivity + "    STOP=" + stopActivity );

        long exec_time = stopActivity - startActivity;
	
	// Record the execution time in the circular sample buffer.
	if( sample_index == INTERVAL_TIMING_SAMPLE_SIZE )
            sample_index = 0;
        sample[ sample_index ] = exec_time;
        sample_index++;

	long avg = getRecentAverage();
			
	if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
            debugPrint( "(AVERAGE=" + avg + ") (ELAPSED=" + exec_time + ") Activity Finished." );

        if( Debug.doDebug( DEBUG_LEVEL_STATISTICS ))
            debugPrint( DEBUG_LEVEL_STATISTICS, "Printing Statistics... \n" + getStatistics() );
		
	// Reduce the interval halfway toward the average execution time if
	// the interval has grown above the initial interval and the average
	// is clearly below it, but never below the initial interval.
        if( ( initialInterval_ < interval_ ) &&
            ( (avg + INTERVAL_EXPAND_INCREMENT)  < interval_ ))
	{
            interval_ = interval_ - ( ( interval_ - avg ) / 2);
            interval_ = Math.max( interval_, initialInterval_ );
			
            if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
                debugPrint( "(AVERAGE=" + avg + "ms)  Decreasing" 
                    +	" interval to " + interval_ + " ms." );
	}
	
	activity_in_progress	= false;

        if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
            debugPrint( "Notifying IntervalListener that the cycle has finished..." );
        
        listener.recurrenceActivityFinished( intervalCounter_ );
    }

    /**
     *  Number of samples currently used for the average.
     */
    public int getAverageSampleSize()
    {
        int to_average = 0;

        if( intervalCounter_ < INTERVAL_TIMING_SAMPLE_SIZE )
            to_average = (int)intervalCounter_;
	else 
	    to_average = INTERVAL_TIMING_SAMPLE_SIZE;

        return to_average;
    }

    /**
     * Average execution time of the recent cycles.
     */
    public long getRecentAverage()
    {
	
        long avg = 0L;
        int sample_size = getAverageSampleSize();
	
	if( sample_size <= 0 )
        {
            errorPrint( "getRecentAverage(): ERROR sample_size is not positive: " + sample_size );
            avg = MINIMUM_INTERVAL_NONGDM;
        }
        else
        {
            for( int j = 0;  j < sample_size;  j++ )
                avg += sample[j];
		
            avg /= sample_size;
	}
	
	return avg;
    }

    /** 
     * Gets the current interval.
    */
    public long getCurrentInterval()
    {
	return interval_;
    }

    /** 
     * Gets the original interval.
    */
    public long getOriginalInterval()
    {
	return origInterval_;
    }

    /** 
     * Resets the interval to the original configured time.
    */
    public void resetInterval()
    {
	if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
            debugPrint( "resetInterval(): resetting interval to " + origInterval_ );
		
	interval_ = initialInterval_ = origInterval_;
    }

    /**
     * Changes the interval timing between alarms.
     * Note that the timing does not change until next alarm.
     * An interval shorter than the recent average execution time
     * is rejected.
     */
    public void setInterval( long interval ) throws IllegalArgumentException 
    {

        long avg = getRecentAverage();
		
	if( interval < avg )
        {
            String mesg = "Interval of "
				+ interval
				+ "ms is too short, given the "
				+ " recent avg exec time of "
				+ avg
				+ "ms.";
			
            if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
                debugPrint( "setInterval(" + interval + "): REJECTED -  "  + mesg );
			
            throw( new IllegalArgumentException( mesg ));
        }
					
	if( Debug.doDebug( DEBUG_LEVEL_TIMER ))
            debugPrint( "setInterval(" + interval + ")" );
		
	interval_ = initialInterval_ = interval;
    }

    /** Debug statistical output of everything that this class tracks.
     */
    public String getStatistics() 
    {
        StringBuffer sb = new StringBuffer( 100 );

	sb.append( " IntervalTimer STATISTICS: " );
        sb.append( "\n   initial interval (ms): " );
	sb.append( initialInterval_ );
        sb.append( "\n   current interval (ms): " );
	sb.append( interval_  );
		
        sb.append( "\n   average exec time (ms) for past " );
	sb.append( getAverageSampleSize() );
	sb.append( " cycles: " );
	sb.append( getRecentAverage() );

        sb.append( "\n   current cycle count:   " );
	sb.append( intervalCounter_ );
        return sb.toString();	
    }


    private void errorPrint( String mesg )
    {
        debugPrint( DEBUG_LEVEL1, mesg );
    }

    private void debugPrint( String mesg )
    {
        debugPrint( DEBUG_LEVEL_TIMER, mesg );
    }

    private void debugPrint( int level, String mesg )
    {
        Debug.println( level, 
            "DMTR.auto.IntervalTimer->"
			+ " (INTERVAL #" + intervalCounter_
            + "|" + interval_ + "ms)"
			+ " " + mesg );
    }

}

package vrts.common.utilities.multitask;

interface Constants
{
/*
 *  The following sets constants that affect the users of these
 *  classes and not the class design itself.
 */

	/* ================================= */
	/* RECURRING ACTIVITY  USER SETTINGS */
	/* ================================= */
	
	/**
	 * Step in milliseconds by which the interval is elongated while an
	 * activity is still in progress.
	 */
	long INTERVAL_EXPAND_INCREMENT = 200L;

	/**
	 * Number of previous activity execution times to keep and use for 
	 * sampling in the next cycle.  From these samples, the next interval 
	 * can be adjusted.
	 */
	int INTERVAL_TIMING_SAMPLE_SIZE = 3;

	/**
	 * In milliseconds, the time to wait for a thread to become available.
	 */
	long WAIT_THREAD_TIME_OUT = 1000L;

	/**
	 * Priority of the dispatcher thread.  Ranges from 1-10 with 5 as the
	 * usual default.
	 */
	int THREAD_PRIORITY = Thread.NORM_PRIORITY;


	/* ======================================= */
	/* UTILITY ADMIN and MAINTENANCE SETTINGS  */
	/* ======================================= */

	/**
	 * Name of the thread group containing the recurrence threads.
	 */
	String THREAD_GROUP_NAME = "RecurrenceThreadGroup";

	/**
	 * Defines the minimum number of operations the ThreadPool 
	 * will accept.
	 */
	int MINIMUM_SET_SIZE = 10;

	/**
	 * Minimum acceptable interval for GDM.
	 */
	long MINIMUM_INTERVAL_GDM = 10000L;
	/**
	 * Minimum acceptable interval for non-GDM.
	 */
	long MINIMUM_INTERVAL_NONGDM = 1000L;

	/* ================ */
	/* DEBUG SETTINGS   */
	/* ================ */
	int DEBUG_LEVEL1 = 1;	// error level
	int DEBUG_LEVEL2 = 3;	// normal level
	int DEBUG_LEVEL_DUMMY_TEST = 2; // Dummy Operation Definition debug level
	int DEBUG_LEVEL_STATISTICS = 2; // Print statistics at end of cycles.
	// Set the debug levels used in the above classes here for easy reference.
	int DEBUG_LEVEL_SYSTEM = DEBUG_LEVEL2;
	int DEBUG_LEVEL_TIMER = DEBUG_LEVEL2;
	int DEBUG_LEVEL_THREAD = 6;
	int DEBUG_LEVEL_THREAD_POOL = 6;
	int DEBUG_LEVEL_THREAD_POOL_STATE = 6;
	int DEBUG_LEVEL_SET = DEBUG_LEVEL2;
	int DEBUG_LEVEL_SET_CONTENTS = 10;
	int DEBUG_LEVEL_DISPATCHER = DEBUG_LEVEL2;

	int DEBUG_LEVEL_MAX = 11;
    
}

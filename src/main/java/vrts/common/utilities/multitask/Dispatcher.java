package vrts.common.utilities.multitask;

import java.util.EmptyStackException;

import vrts.common.utilities.Debug;

/**
 *  The <code>Dispatcher</code>, taken by itself, is a very generic class 
 *  that takes threads from a <code>ThreadPool</code>,
 *  tells them which {@link OperationDefinition} to execute, and passes
 *  the results upon thread completion on to the registered {@link 
 *  RecurrenceListener}.
 * <p>
 *
 * In short, the <code>Dispatcher</code> schedules a stack of 
 * {@link OperationDefinition}'s to be executed by {@link 
 * ExecutionThread}'s loaned by the {@link ThreadPool}.  The Dispatcher stops
 * running after all OperationDefinition's on the stack have been started.
 * The specifics on executing each operation are controlled by the
 * {@link OperationExecutor}; the specifics on what to do when notified of
 * the results of any given operation are controlled by the registered
 * {@link RecurrenceListener}.
 * 
 * @see ThreadPool
 * @see OperationDefinition
 * @see OperationExecutor
 */
//------------------------------------------------------------------------------
class Dispatcher implements Runnable, ThreadListener, Constants
{

    /**
     * The next available operation definition in the set will be given to a 
     * thread to execute.  The Dispatcher iterates thru the set of available
     * definitions until all have been started.
     */
    private RecurrenceSet recurrenceSet_;

    /**
     * The thread pool containing threads eligible to execute tasks.
     */
    private ThreadPool threadPool_;
	
    /**
     * The object listening for notification of task completion.
     */
    private RecurrenceListener recurrenceListener_;
	
    /**
     * Used to signal the dispatching thread to stop.
     */
    private volatile boolean running_ = false;
	
    /**
     * Reference to the <code>Dispatcher</code>'s instance thread.
     */
    private volatile Thread myThread_;
	
    /**
     * Number of dispatch cycles started.
     */
    private int cycleCounter_;


	/**
     *  Primary constructor for <code>Dispatcher</code> requires a reference
     *  to the pool of threads that will be needed to execute tasks, a set of
     *  OperationDefinitions enumerating all of the things to do, and the 
     *  listener to notify of results.
     *
     *  @param threadPool 		Reference to the instantiated 
     *                          ExecutionThread's.
     *
     *  @param recurrenceSet 	Reference to the list of operations
     *                          where finished tasks go back onto.
     *
     *  @param recurrenceListener_  Reference to the RecurrenceListener implementor
     *                          that receives the results of EACH operation.
     */
    public Dispatcher( 
        ThreadPool 		threadPool, 
        RecurrenceSet 	recurrenceSet, 
        RecurrenceListener 	recurrenceListener_ 
    ){
        if( threadPool == null || recurrenceSet == null || recurrenceListener_ == null )
            errorPrint( "<constructor>():  ERROR - null arguments." );

	this.threadPool_ = threadPool;
	this.recurrenceSet_ = recurrenceSet;
	this.recurrenceListener_ = recurrenceListener_;

	cycleCounter_ = 0;
		
    }

    /**
     * Start executing the operations taken from the 
     * OperationDefinition stack (recurrenceSet_).  This method starts up
     * a new thread owned by the Dispatcher that hands the operations
     * to ExecutionThread's from the ThreadPool.
     */
    public synchronized void start()
    {
        if( myThread_ == null )
	{
            cycleCounter_++;
            running_ = true;

            if( Debug.doDebug( DEBUG_LEVEL_DISPATCHER ))
                debugPrint( "start(): Starting cycle#" + cycleCounter_ + "..." );

            myThread_ = new Thread( this, "Dispatcher-Cycle#" + cycleCounter_ );

            myThread_.start();
        }
        else
	{
            if( Debug.doDebug( DEBUG_LEVEL_DISPATCHER ))
                debugPrint( "start(): ERROR - cycle " + cycleCounter_ + " already in progress." );
        }
    }

    /**
     * Stop dispatching further operations.  Threads that are already
     * executing are not interrupted.
     */
    public synchronized void stop() 
    {
	if( running_ && myThread_ != null )
	{
            if( Debug.doDebug( DEBUG_LEVEL_DISPATCHER ))
                debugPrint( "Stopping..." );
			
            running_ = false;
            myThread_ = null;
		
            recurrenceSet_.printSystemState();
	}
	else
	{
            if( Debug.doDebug( DEBUG_LEVEL_DISPATCHER ))
                debugPrint( "stop(): Already stopped." );
        }
    }
	
    /**
     * Takes a free thread from the ThreadPool (polling every 100 ms until
     * one is available) and assigns it the next waiting operation, until
     * all operations have been started.
     */
    public void run()
    {
        ExecutionThread represent = null;
	OperationDefinition op_def;
	boolean done = false;
	Thread me = Thread.currentThread();
	while( running_ && myThread_ == me && !done )
	{
            while( true )
	    {
                represent = threadPool_.get();
		if( !running_ || myThread_ != me )
		{
                    if( represent != null )
                        threadPool_.put( represent );
                    return;
		}
		if( represent != null )
                    break;
                try
		{
                    Thread.currentThread().sleep( 100 );
                }
		catch( InterruptedException ie ){}
            }
			
            try
	    {
                op_def = recurrenceSet_.getNextWaitingDefinition();
            }
	    catch( EmptyStackException ese )
	    {

                if( Debug.doDebug( DEBUG_LEVEL_DISPATCHER ))
                    debugPrint( "Cycle # " + cycleCounter_ + ":  All operations have been started." );
				
                done = true;

                recurrenceSet_.printSystemState();

                synchronized( this )
		{
                    if( myThread_ == me )
		    {
                        running_ = false;
			myThread_ = null;
		    }
		}

		threadPool_.put( represent );
		return;
            }
	
            if( Debug.doDebug( DEBUG_LEVEL_DISPATCHER ))
                debugPrint( "Starting THREAD " + represent.getName() + "  to exec OP-DEFINITION=" + op_def + " ..." );

            represent.assignJob( op_def, this );
	    represent.start();
	}

    }

    /** 
     * Called indicating completion of an operation.
     */
    public void threadEventFinished( RecurrenceEvent evt ) 
    {

        if( Debug.doDebug( DEBUG_LEVEL_DISPATCHER ))
            debugPrint( "threadEventFinished(): " + Thread.currentThread().getName() + "  " + evt );
	
	// recycle the operation definition back onto the
	// request stack for the next cycle running.
        recurrenceSet_.putFinished( evt.operationDefinition_ );

	// forward notice that the thread has finished
        recurrenceListener_.recurrenceEventFinished( evt );

    } //end-threadEventFinished

    private void errorPrint( String mesg )
    {
        Debug.println( DEBUG_LEVEL1, "DMTR.auto.Dispatcher->" + " " + mesg );
    }

    private void debugPrint( String mesg )
    {
        Debug.println( DEBUG_LEVEL2, "DMTR.auto.Dispatcher->" + " " + mesg );
    }

}

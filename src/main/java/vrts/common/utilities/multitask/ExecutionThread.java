package vrts.common.utilities.multitask;

import vrts.common.utilities.Debug;

/** 
 * An <code>ExecutionThread</code> is loaned from the {@link ThreadPool} to
 * execute one {@link OperationDefinition} at a time using its
 * {@link OperationExecutor}, report the result to a {@link ThreadListener}
 * and then return itself to the pool.
 *
 * @see ThreadPool
 * @see OperationDefinition
 * @see OperationExecutor
 */	
//------------------------------------------------------------------------------
class ExecutionThread implements Runnable, Constants
{
    protected static int thread_counter = 1;

    private Thread myThread_;
    private int operationCounter_ = 0;
    private String name_;

    private OperationExecutor operationExecutor_;
    private OperationDefinition operationDefinition_;
    private ThreadListener threadListener_;
    private ThreadPool threadPool_;

    /** 
     * Constructor requires references to the owning pool and to an object
     * implementing the OperationExecutor interface; nothing specific about
     * the operation definition is needed to initialize the class.
     */
    public ExecutionThread( ThreadPool pool, OperationExecutor operationExecutor )
    {
        name_ = "ExecutionThread-" + thread_counter++;
        threadPool_ = pool;
        operationExecutor_ = operationExecutor;

        // Verify that we have all the references we need.
        if( operationExecutor_ == null )
            errorPrint( "<constructor>: ERROR - null OperationExecutor argument." );
    }

    /** 
     * Assigns the operation to execute along with a reference to a
     * ThreadListener that is notified on the operation's completion.
     *
     * @param	threadListener_ 	Reference to the object notified of the result.
     */
    void assignJob( 
        OperationDefinition operationDefinition, 
        ThreadListener threadListener_ 
    ){
        // We must have the job to execute and the client to return the
        // results to.
        if( operationDefinition == null || threadListener_ == null )
        {
            errorPrint( "assignJob(): ERROR - null job argument(s)." );
            return;
        }

        if( Debug.doDebug( DEBUG_LEVEL_THREAD ))
            debugPrint( "assignJob(): DEFINITION=" + operationDefinition + " OPERATOR=" + operationExecutor_ );	

        operationDefinition_ = operationDefinition;
        this.threadListener_ = threadListener_;
    }

    /** Begin the thread's work.
     */
    public void start()
    {
        if( myThread_ == null )
        {
            operationCounter_++;

            if( Debug.doDebug( DEBUG_LEVEL_THREAD ))
                debugPrint( "start(): Starting job#" + operationCounter_ + ": DEFINITION=" + operationDefinition_ + " OPERATOR=" + operationExecutor_ );

            String thread_name;
            thread_name = toString() + " (DEF=" + operationDefinition_ + ")";
            myThread_ = new Thread( this, thread_name );
            myThread_.start();
        }
        else
            errorPrint( "start(): ERROR - job already in progress." );
    }

    /** Drops the reference to the running thread; the operation itself
     * is not interrupted.
     */
    public void stop() 
    {
        if( Debug.doDebug( DEBUG_LEVEL_THREAD_POOL ))
            debugPrint( "stop()" );

	myThread_ = null;
    }

    /**  Called when the thread's work is to be done.
     */
    public void run()
    {
	if( operationDefinition_ == null || 
            operationExecutor_ == null || 
            threadListener_ == null )
        {
            errorPrint( "run(): ERROR - null job argument(s); aborting." );
            return;
        }

        Object	results	= null;

        if( Debug.doDebug( DEBUG_LEVEL_THREAD ))
            debugPrint( "run():  Executing DEFINITION=" + operationDefinition_ + " OPERATOR=" + operationExecutor_ + "..." );
	
	try
	{
            results = operationExecutor_.execute( operationDefinition_ );
  	}
	catch( Exception e )
	{
            e.printStackTrace( Debug.out );

            errorPrint( "run():  WARNING - operationExecutor_.execute() threw Exception: " + e );

            // TODO:  Make this truely capable of returning
            // an error and forwarding that error to the client.
	}
	catch( Error e )
	{
            e.printStackTrace( Debug.out );

            errorPrint( "run():  WARNING - operationExecutor_.execute() threw Error" );

            // TODO:  Make this truely capable of returning
            // an error and forwarding that error to the client.
	}
	
        // Create the result data object
        RecurrenceEvent results_evt = 
            new RecurrenceEvent( this, operationDefinition_, results);
		
        if( Debug.doDebug( DEBUG_LEVEL_THREAD ))
            debugPrint( "run():  Sending results to listener.  DEFINITION: " + operationDefinition_ + "  RESULTS: " + results );

        // 	Send results to the listener
        threadListener_.threadEventFinished( results_evt );

        if( Debug.doDebug( DEBUG_LEVEL_THREAD ))
            debugPrint( "run():  Cleaning up..." );

	threadListener_	= null;
        operationDefinition_ = null;

        if( threadPool_ != null )
        {
            threadPool_.put( this );
        }
        else
            errorPrint( "run():  ERROR - Unable to retire thread; NULL ThreadPool." );
    }

    public String getName() 
    { 
        return name_; 
    }

    public String toString()
    {
        return name_ + "(JOBS=" + operationCounter_ + ")";
    }
	
    private void errorPrint( String mesg )
    {
        Debug.println( DEBUG_LEVEL1, "DMTR.auto.ExecutionThread->" + toString() + " " + mesg );
    }

    private void debugPrint( String mesg )
    {
        Debug.println( DEBUG_LEVEL_THREAD, "DMTR.auto.ExecutionThread->" + toString() + " " + mesg );
    }
}

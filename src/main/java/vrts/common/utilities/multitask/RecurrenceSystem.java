/*
 * Runs a set of operation definitions again and again on a timed interval. An IntervalTimer calls
 * back startRecurringActivity; that call requeues everything in the RecurrenceSet and starts the
 * Dispatcher, which takes waiting definitions and runs them on a ThreadPool. When the set reports
 * its last item finished, it notifies the timer, and the timer's recurrenceActivityFinished
 * callback is passed on to the RecurrenceListener. Callers change membership and enabled state
 * through add, remove and setEnabled, which forward to the shared set.
 */
package vrts.common.utilities.multitask;

import java.util.NoSuchElementException;

import vrts.common.utilities.Debug;

/**
 * Class automatically executes operations in time intervals.  The user
 * adds operations as is appropriate that will
 * be executed on the next interval.  A user can override or update timer
 * intervals at runtime.
 */
public class RecurrenceSystem implements IntervalListener, Constants
{
    private IntervalTimer   intervalTimer_;
    private Dispatcher      dispatcher_;
    private RecurrenceSet   recurrenceSet_;
    private ThreadPool      threadPool_;

    /**
     * Receives the end-of-cycle time through recurrenceActivityFinished.
     */
    private RecurrenceListener recurrenceListener_ = null;

    public RecurrenceSystem( RecurrenceListener recurrenceListener, long intervalTimeMillis, OperationExecutor exec, int numberTimers, int maxNumberThreads )
    {
        // With a null argument every component field stays null.
        if ( ( recurrenceListener == null ) || ( exec == null ) )
        {
            errorPrint( "<constructor>():  ERROR - null arguments." );
            return;
        }

        recurrenceListener_ = recurrenceListener;
        // The timer gets this object as its listener, so its callbacks arrive at
        // startRecurringActivity and recurrenceActivityFinished.
        intervalTimer_ = new IntervalTimer( this, intervalTimeMillis );
        int numThreads = 5;

        // Thread count examples: a maximum of 3 gives 3, while 8 or 0 gives the default 5.
        if ( maxNumberThreads > 0 && maxNumberThreads < 5 )
            numThreads = maxNumberThreads;

        // A single timer forces one thread, whatever maxNumberThreads says.
        if ( numberTimers == 1 )
        numThreads = 1;

        threadPool_ = new ThreadPool( numThreads, exec );
        // The set shares the timer so that putFinished can end the cycle; numberTimers serves as
        // the set's initial capacity.
        recurrenceSet_ = new RecurrenceSet( intervalTimer_, numberTimers );
        dispatcher_ = new Dispatcher( threadPool_, recurrenceSet_, recurrenceListener_ );
    }

    /** Start the interval timer */
    public void start()
    {
        if ( isRunning() )
        {
            if ( Debug.doDebug( 1 ) )
            {
              debugPrint( "start(): Alreadying running." );
            }
          return;
        }

        try
        {
            if ( Debug.doDebug( 1 ) )
            {
                debugPrint( "Starting..." );
            }

            // The flag is set before the timer starts. If start throws
            // IllegalThreadStateException, the exception is swallowed and the flag stays true.
            isRunning = true;
            intervalTimer_.start( );
        }
        catch (IllegalThreadStateException e )
        {
        }
    }

    private boolean  isRunning = false;

    public boolean isRunning( )
    {
      if ( Debug.doDebug( 1 ) )
      {
          debugPrint( "isRunning(): Returning " + isRunning );
      }

      return isRunning;
    }

    /** Stop the dispatcher and the interval timer */
    public void stop()
    {
        if ( !isRunning() )
        {
            if ( Debug.doDebug( 1 ) )
            {
              debugPrint( "stop(): Alreadying stopped." );
            }
          return;
        }

        try
        {
            if ( Debug.doDebug( 1 ) ) debugPrint( "Stopping dispatcher..." );
        // The dispatcher is stopped before the timer.
        dispatcher_.stop();

        if ( Debug.doDebug( 1 ) ) debugPrint( "Stopping interval timer..." );
            intervalTimer_.stopTimer();

        // This line runs only when both stops complete; after an IllegalStateException isRunning
        // stays true.
        isRunning = false;
        }
        catch ( IllegalStateException e )
        {
          e.printStackTrace( Debug.out );
          if ( Debug.doDebug(1) )
          {
                debugPrint( "stop():  Exception thrown while stopping auto-refresh." );
          }
        }
    }

    /** Get the current interval */
    public long getCurrentInterval()
    {
        return intervalTimer_.getCurrentInterval();
    }

    /** Get the average interval.  Doesn't necessarily correspond to current. */
    public long getAverageInterval()
    {
        return intervalTimer_.getRecentAverage();
    }

    /** Update the interval */
    public void setInterval( long millis ) throws IllegalArgumentException
    {
        intervalTimer_.setInterval( millis );
    }

    public void add( OperationDefinition definition )
    {
        if( definition == null )
        {
            if ( Debug.doDebug( 1 ) ) debugPrint( "add(): ERROR - null OperationDefinition argument." );
            return;
        }

        recurrenceSet_.add( definition );
    }

    /** Remove the definition */
    public void remove( OperationDefinition definition )
        throws NoSuchElementException
    {
        if( definition == null )
        {
            if ( Debug.doDebug( 1 ) ) debugPrint( "remove(): ERROR - null OperationDefinition argument." );
            return;
        }

        // NoSuchElementException from the set reaches the caller when the definition is in none of
        // its lists.
        recurrenceSet_.remove( definition );
    }

    /** Enable or disable the definition */
    public void setEnabled( OperationDefinition definition, boolean enableFlag )
        throws NoSuchElementException
    {
        if( definition == null )
        {
            if ( Debug.doDebug( 1 ) ) debugPrint( "setEnabled(): ERROR - null OperationDefinition argument." );
            return;
        }

        // For an unknown definition, RecurrenceSet.setEnabled only logs a warning.
        recurrenceSet_.setEnabled( definition, enableFlag );
    }


    @Override
    public void printSystemState()
    {
        // The snapshots of the set and the thread pool print only at debug level 2 or higher.
        if ( Debug.doDebug( 2 ) )
        {
            recurrenceSet_.printSystemState();
            threadPool_.printSnapshot();
        }
    }


    public long getOriginalInterval()
    {
        return intervalTimer_.getOriginalInterval();
    }

    public void resetInterval()
    {
        intervalTimer_.resetInterval();
    }



    /**************************************************************************
     **************************************************************************
     ****    IntervalListener  R O U T I N E s
     **************************************************************************
     **************************************************************************/

    /** This is the callback method that is called by the IntervalTimer when
        the recurrence interval is exceeded.  It signals the start of a
        new cycle and moves each operation from the done, exec and toAdd
        lists to the waiting list.  It will then start() the dispatcher for
        a new cycle.  The dispatcher will begin to take tasks from
        recurrenceSet_ and launch them.
    */

    @Override
    public void startRecurringActivity()
    {
      if ( Debug.doDebug( 1 ) )
      {
        debugPrint( "startRecurringActivity()" );
      }

      //  Make all tasks waiting
      //---------------------------------------------------------------
      try
      {
        recurrenceSet_.setAllWaiting();
        // With nothing waiting, the cycle ends at once: the timer is notified and the listener
        // receives a cycle time of 0.
        if ( recurrenceSet_.getNumberWaiting( ) < 1 )
        {
            if ( Debug.doDebug( 1 ) ) debugPrint( "startRecurringActivity(): No operations to execute; terminating cycle;  Notifying timer and listener..." );
          intervalTimer_.recurrenceActivityFinished();
          recurrenceListener_.recurrenceActivityFinished( 0L );

          // This is a normal condition; not an error msg
        }
        else
        {
            printSystemState();
          // The dispatcher pulls waiting definitions from the set and runs them on the pool.
          dispatcher_.start();
        }
      }
      catch ( IllegalStateException e )
      {
        // An IllegalStateException from the dispatcher is logged and the cycle is not started.
        e.printStackTrace( Debug.out );
        errorPrint( "startRecurringActivity(): ERROR - we've been given the signal to start the next cycle, however the dispatcher indicates that it is still working on the previous cycle.  INVALID CONDITION" );
        if ( Debug.doDebug( 1 ) )
        {
            debugPrint( "startRecurringActivity(): ADD CODE - add the recovering code for retry Dispatcher.start()" );
        }
      }
    }


    @Override
    public void recurrenceActivityFinished( long actualCycleTime )
    {
        if ( Debug.doDebug( 1 ) )
        {
            debugPrint( "recurrenceActivityFinished(" + actualCycleTime + "): Notifying RecurrenceListener..." );
        }

        // Passes the measured cycle time from the timer on to the listener.
        recurrenceListener_.recurrenceActivityFinished( actualCycleTime );
    }


    /**************************************************************************
     **************************************************************************
     ****    L O G G I N G  R O U T I N E S
     **************************************************************************
     **************************************************************************/


    private void errorPrint( String msg )
    {
    // Errors here print at level 1, while the set prints its errors at level -1.
    Debug.println( 1, "DMTR.auto.RecurrenceSystem-> " + msg );
    }

    private void debugPrint( String msg )
    {
      Debug.println( 3, "DMTR.auto.RecurrenceSystem-> " + msg );
    }


}

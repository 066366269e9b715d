/*
 * Holds a fixed set of ExecutionThreads, each built around its own OperationExecutor clone, on a
 * LIFO stack shared by all callers. get() hands out the most recently returned thread, waiting up
 * to one second in total while the stack is empty. put() pushes a thread back and wakes any
 * waiting callers. Both lock the pool object, which is the monitor that get() waits on and put()
 * notifies.
 */
package vrts.common.utilities.multitask;

import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;

import vrts.common.utilities.Debug;

///////////////////////////////////////////////////////////////////////////////
//
// Class:        ThreadPool
//
// Description:  A pool of ExecutionThreads, each using its own clone of an
//               OperationExecutor.  Threads are taken with get() and
//               returned with put().
//
////////////////////////////////////////////////////////////////////////////////
public class ThreadPool implements Constants {

    //----------------------------------------------------------------------
    // Constructor(s)
    //----------------------------------------------------------------------

    // constructor
    public ThreadPool(int size, OperationExecutor oe) {
        // A null executor leaves the pool empty, so every get() will time out and return null.
        if(oe == null) {
            errorPrint("<constructor>:  ERROR - null OperationExecutor argument.");
            return;
        }
        // Sizes below one are raised to one, so a valid executor yields at least one thread unless
        // cloning fails.
        if(size < 1)
            size = 1;

        for(int i=0; i < size; i++) {
            // Each thread gets its own clone rather than one shared instance. If a clone comes
            // back null, construction stops and the pool keeps only the threads built so far.
            OperationExecutor execObj = oe.cloneIt();
            if(execObj == null) {
                errorPrint("<constructor>: ERROR - OperationExecutor.cloneIt() returned NULL.");
                return;
            }
            stack_.push(new ExecutionThread(this, execObj));
        }
    }



    //----------------------------------------------------------------------
    // Public method(s)
    //----------------------------------------------------------------------

    public synchronized ExecutionThread get() {
        // if pool is empty, wait for a little while to see if one comes back
        // if not, give up and return null.
        long waitStartTime = System.currentTimeMillis();
        final long maxSleepInterval = 1000; // millisec
        long sleepInterval = maxSleepInterval;
        while(stack_.empty()) {
            debugPrint("get(): EMPTY POOL.  Waiting...");
            try {
                // wait() releases the pool lock, which lets put() push a thread and notify. An
                // interrupt ends the wait, and get() returns null without a thread.
                wait(sleepInterval);
            } catch(InterruptedException e) {
                // can't wait here anymore.  Give up and return null.
                return null;
            }

            if(stack_.empty()) {
                // We coded this way because spurious wakeups may have
                // occurred, or possibly another thread took off the
                // ExecutionThread while we were waiting.  In case it could
                // be still an arbitrarily long amount of time before one is
                // available, give up if we have been waiting for
                // 'maxSleepInterval' and return null.  Otherwise, set the new
                // sleep interval so that it won't be waiting for more than
                // 'maxSleepInterval' overall

                // how long have we waited so far?
                long currSleepInterval = System.currentTimeMillis() - waitStartTime;
                // Example: woken after 300 ms with the stack still empty, the next wait is 700 ms.
                // Once 1000 ms or more have passed, null is returned.
                if(currSleepInterval >= maxSleepInterval)
                    return null; // give up, return null.
                else
                    sleepInterval = maxSleepInterval - currSleepInterval;
            }
        }

        ExecutionThread retThread = null;

        try {
            // The stack is non-empty here because the loop only exits when it is, and the lock has
            // been held since that check.
            retThread = (ExecutionThread)stack_.pop();
            debugPrint("get(): Returning " + retThread.getName());
            retThread.stop();
        } catch(EmptyStackException e) {
            // the loop above should prevent the actual
            // exception from happening.
            e.printStackTrace(vrts.common.utilities.Debug.out);
            debugPrint("get():  ERROR - the stack should NOT be empty.  Returning null thread.");
        }
        return retThread;
    }


    public synchronized void put(ExecutionThread et) {
        // put a new thread on the stack
        if(et == null) {
            return;
        }

        // Notifying only on the change from empty to one thread is enough, because get() only
        // waits while the stack is empty. notifyAll wakes every waiter, and each re-checks the
        // stack, so a waiter that loses the race waits again or times out.
        boolean wasEmpty = stack_.empty();
        stack_.push(et);

        debugPrint("put(" + et.getName() + ")");

        if (wasEmpty)
            notifyAll();    // notify any threads waiting to get()
    }

    protected synchronized void printSnapshot() {
        if (Debug.doDebug(2)) {
            Debug.println(2, "  ThreadPool Statistics    ");
            int stackSize = stack_.size();
            Debug.println(2,
                          "  ThreadPool Contents    #threads=" +
                          stackSize);
            if (0 < stackSize) {
                int counter = 0;
                // Stack elements are enumerated from the bottom, so index 0 is the thread that
                // get() will hand out last.
                for (Enumeration e = stack_.elements() ; e.hasMoreElements() ;) {
                    ExecutionThread et_obj = (ExecutionThread)e.nextElement();
                    Debug.println(2,
                                  "  \t " + counter + "  " + et_obj);
                    counter++;
                }
            }
        }
    }

    //----------------------------------------------------------------------
    // Private data members
    //----------------------------------------------------------------------
    private Stack stack_;
    {
        // The instance initializer runs before the constructor body, so the stack exists before
        // the constructor pushes threads or errorPrint reads its size, even though the field is
        // declared further down.
        stack_ = new Stack();
    }



    //----------------------------------------------------------------------
    // Private method(s)
    //----------------------------------------------------------------------

    private void errorPrint(String message) {
        Debug.println(1,
                      "DMTR.auto.ThreadPool->  (SIZE=" + stack_.size() + ") " +
                      message);
    }

    private void debugPrint(String message) {

        // When level 6 is on, the message is followed by a full pool listing; printSnapshot itself
        // prints only when level 2 is on.
        if (Debug.doDebug(6)) {
            Debug.println(6,
                          "DMTR.auto.ThreadPool->  (SIZE=" +
                          stack_.size() + ") " + message + "\n");
            printSnapshot();
        }
        else {
            Debug.println(6,
                          "DMTR.auto.ThreadPool->  (SIZE=" + stack_.size() +
                          ") " + message);
        }
    }


}   // end of class ThreadPool

/**********************************************************************
  ThreadPool.java
**********************************************************************/

/*
 * Keeps bookkeeping for one OperationDefinition: whether it may run, whether it is due to be
 * dropped, how many runs have started, how many failures were counted and a running mean of run
 * time in milliseconds. Callers bracket each run with start() and stop(), which share startTime
 * and execCount. getStatistics() turns the counters into a single line of text, which toString()
 * also returns.
 */
package vrts.common.utilities.multitask;

// Class:        SetItem
//
// Description:  Contains an OperationDefinition and execution statistics about
//               it, such as the number of times that it has been 
//               executed, the average length of time that it takes to
//               execute, and the number of times it has failed.
//               If an item is disabled, then it will not be executed.
//               This is a bookkeeping class for use by the Recurrence object.
//
///////////////////////////////////////////////////////////////////////////////
class SetItem {

    /**
     * These three fields are package-visible, so other classes in the package read and change them
     * directly. This class only sets numFailures to zero; counting failures is left to its
     * callers.
     */
    OperationDefinition definition;
    boolean enabled;
    int numFailures;

    private boolean markedForRemoval;
    private int execCount;
    private long avg_exec_time;  // average execution time in millisec
    private long startTime;      // execution start time in millisec
    private long stopTime;       // execution stop time in millisec

    public SetItem(OperationDefinition definition) {
        this.definition = definition;
        this.enabled = true;
        this.markedForRemoval = false;
        this.execCount = 0;  // not aware of any executions yet.
        this.numFailures = 0;
        this.avg_exec_time = 0;
        this.startTime = 0;
        this.stopTime = 0;
    }

    // start() - Use this to tell the SetItem that you are starting to execute
    //           its OperationDefinition.  This bookkeeping class will record
    //           the start time.
    public void start() {
        // The count goes up when a run starts, not when it ends, so stop() can divide by it. A run
        // that never reaches stop() still counts in #EXECS but not in the average.
        ++this.execCount;      // increment by one
        this.startTime = System.currentTimeMillis();
        this.stopTime = 0;     // not stopped yet.
    }

    // stop() - Use this to tell the SetItem that you have stopped executing
    //          its OperationDefinition.  It calculates the total execution
    //          time and updates the average execution time.
    public void stop() {
        this.stopTime = System.currentTimeMillis();
        long total_exec_time = this.stopTime - this.startTime;
        // Running mean: the old mean is weighted by the earlier runs, this run is added, and the
        // sum is divided by all runs in integer arithmetic that drops the remainder. Example: a
        // mean of 100 over two runs and a third run of 160 ms give (100*2+160)/3 = 120. It needs
        // start() to have been called first, so that execCount is at least one and startTime
        // belongs to this run.
        this.avg_exec_time = ( (this.avg_exec_time * (this.execCount - 1))
                               + total_exec_time) / this.execCount;
    }


    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public boolean isMarkedForRemoval() {
        return this.markedForRemoval;
    }

    public void setMarkedForRemoval(boolean status) {
        this.markedForRemoval = status;
    }

    public String getStatistics() {
        final int maxStrLen = 15;
        StringBuffer statBuf = new StringBuffer(100);
        statBuf.append("DEFINITION: ");
        // Six spaces are appended and the result is cut to at most 15 characters so that short
        // names line up in a column. A 6-character name becomes 12 characters, and a 20-character
        // name keeps only its first 15; Math.min keeps the cut within the string.
        String defStr = definition.toString() + "      ";
        try {
            defStr = defStr.substring(0,
                                      Math.min(defStr.length(), maxStrLen));
        } catch (StringIndexOutOfBoundsException sioobEx) {
            // ignore and keep the padded string as it is
        }
        statBuf.append(defStr);
        statBuf.append("\t #EXECS=");
        statBuf.append(this.execCount);
        statBuf.append(enabled ? " ENABLED  " : " DISABLED ");
        statBuf.append(" #FAILURES=");
        statBuf.append(this.numFailures);
        statBuf.append(" AVG_EXEC_TIME(ms)=");
        statBuf.append(this.avg_exec_time);
        statBuf.append(markedForRemoval ? " (MARKED_FOR_REMOVAL)  " : " ");
        return statBuf.toString();
    }

    public String toString() {
        return getStatistics();
    }

}   // end of class SetItem

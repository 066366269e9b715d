/*
 * Tracks one named timer, holding the start of the current interval and the total of all intervals
 * that have been stopped. Restart begins a new interval, and stop ends it and adds it to the total
 * only if the timer was running. Formatting helpers render times with a shared date pattern for
 * StopWatch's debug and log output.
 */
package vrts.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class is NOT thread-safe.
 */
class StopWatchEntry {
    boolean running = false;
    long ms_start;
    long ms_total_elapsed;
    String identifier;
    
    public StopWatchEntry( String identifier ) {
        this( identifier, StopWatchEntry.getCurrentTime() );
    }
    
    private static long getCurrentTime() {
        return System.currentTimeMillis();
    }
    
    public StopWatchEntry( String identifier, long start_time ) {
        ms_start = start_time;
        ms_total_elapsed = 0;
        this.identifier = identifier;
        running = true;
    }
    
    public void restart() {
        running = true;
        ms_start = StopWatchEntry.getCurrentTime();
    }
    
    public long stop() {
        boolean wasRunning = running;
        running = false;
        
        // Example: start at 1000 and stop at 1500 returns 500 and sets the total to 500. A restart
        // at 2000 and a stop at 2300 return 300 and bring the total to 800. A second stop at 2600
        // returns 600, but the total stays at 800 because running is already false.
        long elapsed = StopWatchEntry.getCurrentTime() - ms_start;
        if (wasRunning) {
            ms_total_elapsed = ms_total_elapsed + elapsed;
        }
        
        return elapsed;
    }
    
    /**
     * One formatter serves all entries, so its calls depend on StopWatch's class lock.
     */
    private static  SimpleDateFormat dateFormat =
    new SimpleDateFormat("MM/dd/yyyy  HH:mm:ss:SS");
    
    public static String dateToString(Date date) {
        return dateFormat.format(date);
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Start=[");
        sb.append(ms_start);
        sb.append("]");
        sb.append("  \"");
        sb.append(identifier);
        sb.append("\" ");
        sb.append(" Elapsed=[");
        sb.append(ms_total_elapsed);
        sb.append("]");
        return sb.toString();
    }
    
    public String startToString() {
        return dateToString(new Date(ms_start));
    }
    
    public static String nowToString() {
        return dateToString(new Date());
    }
    
    
    /**
     * The pretty form shows the formatted start date but leaves out the elapsed total, which only
     * the plain form includes.
     */
    public String toString(boolean isPretty) {
        if (!isPretty) {
            return toString();
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append("Start=[");
        sb.append( dateToString(new Date(ms_start)) );
        sb.append("]");
        sb.append(" \"");
        sb.append(identifier);
        sb.append("\" ");
        return sb.toString();
    }
    
} //StopWatchEntry.java

/*
 * Keeps a static table of named timers, each backed by a StopWatchEntry keyed by its identifier
 * string. A caller starts a timer by name, may restart it, and stops it to get the milliseconds
 * since the last start or restart. Each start, stop and restart is written to Debug at
 * TIMER_DEBUG_LEVEL, and each stop also goes to an optional log file that is opened for appending.
 * All public mutators are synchronized on the class, which guards the table, the log file and the
 * entries, since the entries do no locking of their own.
 */
package vrts.common.utilities;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public final class StopWatch {
    // debug level at which timer messages are printed
    private final static int TIMER_DEBUG_LEVEL = 67108864;
    /**
     * Picks between the entry's formatted start date and its raw millisecond form in debug output.
     */
    public static boolean prettyPrint = true;
    private static Hashtable hashtable = new Hashtable( 25 );
    
    
    /*
     * Private constructor - no instances needed
     */
    private StopWatch() {}
    
    
    private static FileWriter logfile = null;
    
    
    /**
     *
     * set the logfile - if one exists it is closed - any open errors reported
     */
    public synchronized static void setLogFile(String logfilename) {
        // Closes any earlier file first so it is not left open; if opening then fails, logfile
        // stays null and logPrint writes nothing.
        closeLogFile();
        try {
            logfile = new FileWriter(logfilename, true /*append*/);
            
        } catch (IOException ioe) {
            ioe.printStackTrace( Debug.out );
            debugPrint("setLogFile(logfilename="+logfilename+"): ERROR -"+
            " Unable to open log file. error: "+ioe.getMessage() );
        }
    }
    
    /*
     * Start
     */
    public synchronized static void start( String identifier ) {
        if ( identifier == null || identifier.length() < 1 ) {
            debugPrint( " start(identifier="+identifier+")  ERROR - null/empty identifier" );
            return;
        }
        
        // A start under an existing identifier replaces that entry, which also discards its
        // accumulated total.
        StopWatchEntry sw = new StopWatchEntry( identifier );
        debugPrint("START "+sw.toString(prettyPrint));
        
        // Put the entry in the hashtable
        hashtable.put( identifier, sw );
    }
    
    /**
     * Returns 0 when the identifier is unknown or empty, which cannot be told apart from a
     * zero-length interval.
     */
    public synchronized static long stop( String identifier ) {
        StopWatchEntry sw = getEntry( identifier );
        if ( sw == null )
            return 0;
        long le = sw.stop();
        String msg = sw.toString(prettyPrint) + " "+"ELAPSED=["+elapsedToString(le)+"]";
        debugPrint("STOP  "+msg);
        // put in the log file if one exists
        logPrint("["+elapsedToString(le)+"]  "+ sw.identifier );
        return le;
    }
    
    public synchronized static long stop( String identifier, String extraInfo ) {
        StopWatchEntry sw = getEntry( identifier );
        if ( sw == null )
            return 0;
        long le = sw.stop();
        String msg = sw.toString(prettyPrint) + " "+"ELAPSED=["+elapsedToString(le)+"]";
        debugPrint("STOP  "+msg + "  " + extraInfo);
        
        // put in the log file if one exists
        logPrint("["+elapsedToString(le)+"]  "+ sw.identifier + "  " + extraInfo );
        
        return le;
    }
    
    
    public synchronized static void restart( String identifier ) {
        StopWatchEntry sw = getEntry( identifier );
        if ( sw == null )
            return;
        debugPrint("RESTART "+sw.toString(prettyPrint));
        sw.restart();
    }
    
    /**
     * Sums only the intervals that ended in a stop while the entry was running.
     */
    public synchronized static long getTotalElapsed( String identifier ) {
        StopWatchEntry sw = getEntry( identifier );
        if ( sw == null )
            return 0;
        return sw.ms_total_elapsed;
    }
    
    /*
     * Private helper for stop and restart
     */
    private synchronized static StopWatchEntry getEntry( String identifier ) {
        if ( identifier == null || identifier.length() < 1 ) {
            debugPrint( "getEntry(identifier="+identifier+") ERROR - null/empty identifier.");
            return null;
        }
        
        Object obj = hashtable.get( identifier );
        if ( obj == null ) {
            debugPrint( "getEntry(identifier="+identifier+") ERROR - entry does not exist for specified identifier." );
            return null;
        }
        
        return ((StopWatchEntry) obj);
    }
    
    
    /**
     * Example: 125300 ms gives 125 sec with 300 ms left, then 2 min with 5 sec left, so the result
     * is "2mins 5secs 300ms".
     */
    public static String elapsedToString( long ms ) {
        
        long msleft = ms;
        
        long sec = msleft / 1000;
        msleft = msleft -( sec * 1000 );
        
        long min = sec / 60;
        sec = sec - (min * 60);
        
        StringBuffer sb = new StringBuffer();
        sb.append(min);
        sb.append("mins ");
        sb.append(sec);
        sb.append("secs ");
        sb.append(msleft);
        sb.append("ms");
        
        return sb.toString();
        
    }
    
    
    public String toString() {
        String table_string = "== StopWatch Hashtable ==================";
        Enumeration e = hashtable.elements();
        while ( e.hasMoreElements() ) {
            StopWatchEntry a_sw = (StopWatchEntry) e.nextElement();
            table_string += a_sw + "\n";
        }
        return table_string;
    }
    
    
    private static void debugPrint( String mesg) {
        Debug.println( TIMER_DEBUG_LEVEL, "StopWatch->"+ mesg, true);
    }
    
    /**
     * logPrint
     */
    public synchronized static void logPrint( String msg ) {
        if (logfile != null) {
            try {
                // Each line is flushed so that it reaches the file even if the file is never
                // closed.
                logfile.write( (StopWatchEntry.nowToString() + "  " + msg + "\n") );
                logfile.flush();
            } catch (IOException ioe) {
                ioe.printStackTrace( Debug.out );
            }
        }
    }
    
    /**
     * closeLogFile
     * ( not private in order that code outside StopWatch object can close it )
     */
    public synchronized static void closeLogFile() {
        if (logfile != null) {
            try {
                logfile.close();
                
            } catch (IOException ioe) {
                ioe.printStackTrace( Debug.out );
            }
            logfile = null;
        }
    }
    
    /**
     * finalize the class
     */
    static void classFinalize() throws java.lang.Throwable {
        debugPrint("classFinalize() - closing log file ");
        if (logfile != null) {
            debugPrint("classFinalize() - closing log file ");
            closeLogFile();
        }
    }
    
} //StopWatch.java

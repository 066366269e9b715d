/*
 * Switchable debug output: every print and println overload funnels into one shared PrintWriter
 * and writes only when the current settings allow. Overloads without a level print only when
 * debugOn is set. Overloads with a level ask doDebug, which also accepts a level below debugLevel
 * or one whose bits are all in debugMask. All settings are public static fields, loaded once from
 * a properties file when the class initializes, and headers can carry a timestamp and the level.
 */
package vrts.common.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Debug Utility with functions for conditionally
 * printing the debug stuff depending on debug settings
 */
public class Debug {
    /**
     * When set, turns on every message, with or without a level.
     */
    public static boolean debugOn = false;
    public static int debugLevel = 0;
    public static int debugMask = 0;
    public static boolean useTimeStamp = false;
    public static boolean hexLevel = false;
    public static boolean printCmds = false;
    public static boolean printCmdLines = false;
    /**
     * Auto-flushing writer over standard output; because it is public and static, any code may
     * swap it for another target.
     */
    public static PrintWriter out = new PrintWriter( System.out, true );

    // The value of this property is the absolute or relative
    // pathname of a file from which to read Debug.properties
    public static final String DEBUG_PROPERTIES_OPTION_NAME = "vrts.common.utilities.DEBUG_PROPERTIES";
    public static final String DEFAULT_DEBUG_PROPERTIES_NAME = "Debug.properties";

    // Property names for the Debug facility
    public static final String DEBUG_LEVEL_TAG = "debugLevel";
    public static final String DEBUG_MASK_TAG = "debugMask";
    public static final String USE_TIME_STAMP_TAG = "useTimeStamp";
    public static final String DEBUG_TIME_STAMP_TAG = "debugTimeStamp";
    public static final String DEBUG_ON_TAG = "debugOn";
    public static final String PRINTCMDS_TAG = "printcmds";
    public static final String PRINTCMDLINES_TAG = "printCmdLines";

    static {
        // Runs once at class initialization, after the field initializers above, so values from
        // the file override those defaults.
        readDebugProperties();
    }

   /**
    * Returns the Debug header string
    * with current timestamp and level
    */
    private static String getHeader( boolean printit, int val ) {
        String header = "";

        if( printit ) {
            // With hexLevel set, level 0x400 prints as 0x0400 and 0x2000 as 0x02000. The header is
            // then the timestamp, if any, followed by [0x0400] and a space.
            String strVal = String.valueOf( val );
            if( hexLevel )
                strVal = "0x0" + Integer.toHexString( val );
            header = getTimeStamp() + "["+strVal+"] ";
        }
        return header;
    }
    private static String getHeader( boolean printit ) {
        String header = "";

        if( printit )
            header = getTimeStamp();
        return header;
    }

    /**
     * Lets the Object overloads print null as the text null instead of failing.
     */
    private static String toString( Object obj ) {
        String result = "null";
        if( obj != null )
            result = obj.toString();
        return result;
    }

    public static void println( String str, boolean printHeader ) {
        if( debugOn ) {
            out.println( getHeader( printHeader ) + str );
        }
    }
    public static void println( Object str, boolean printHeader ) {
        println( toString( str ), printHeader );
    }
    public static void println( String str ) {
        println( str, true );
    }
    public static void println( Object str ) {
        println( str, true );
    }

    public static void println( int level, String str, boolean printHeader ) {
        if( doDebug( level ) )
            out.println( getHeader( printHeader, level ) + str );
    }
    /**
     * Prefixes the message with the runtime class name of obj, so obj must not be null.
     */
    public static void println( Object obj, int level, String str ) {
        println( obj.getClass(), level, str );
    }
    public static void println( Class cl, int level, String str ) {
        println( level, cl.getName() + "-> " + str );
    }
    public static void println( int level, String str ) {
        println( level, str, true );
    }

    public static void print( String str, boolean printHeader ) {
        if( debugOn )
            out.print( getHeader( printHeader ) + str );
    }
    public static void print( String str ) {
        print( str, true );
    }
    public static void print( Object str, boolean printHeader ) {
        print( toString( str ), printHeader );
    }
    public static void print( Object str ) {
        print( str, true );
    }

    public static void print( int level, String str, boolean printHeader ) {
        if( doDebug( level ) )
            out.print( getHeader( printHeader, level ) + str );
    }
    public static void print( int level, String str ) {
        print( level, str, true );
    }
    public static void print( int level, Object str, boolean printHeader ) {
        print( level, toString( str ), printHeader );
    }
    public static void print( int level, Object str ) {
        print( level, str, true );
    }

    /**
     * Returns true for any level when debugOn is set, for any level below debugLevel, or when
     * every bit of a non-zero level is set in debugMask. With mask 0x0600, level 0x0400 passes
     * while 0x0800 fails unless it is below debugLevel. Level 0 passes only through debugOn or a
     * positive debugLevel.
     */
    public static boolean doDebug( int level ) {
        return( debugOn ||
                (level < Debug.debugLevel) ||
                ( ((Debug.debugMask & level) == level) && (level != 0) ));
    }
    private static String getTimeStamp() {
        if( useTimeStamp ) {
            Date now = new Date();
            // Formats a short date and long time in US format for the default time zone, followed
            // by the raw millisecond count in braces.
            DateFormat fmt = DateFormat.getDateTimeInstance( DateFormat.SHORT,
                                              DateFormat.LONG,
                                              Locale.US );
            fmt.setTimeZone( TimeZone.getDefault() );

            String str = "[" + fmt.format( now ) +
                         " {" + now.getTime() + "}]" + " ";
            return str;
        }
        return "";
    }
    private static void readDebugProperties() {
        Properties props = new Properties();
        // A named file that is missing or unreadable falls back to Debug.properties in the current
        // working directory; if that is absent too, the defaults stay.
        String fpath = System.getProperty( DEBUG_PROPERTIES_OPTION_NAME );
        File F = null;
        if( fpath != null && fpath.length() > 0 ) {
            F = new File( fpath );
            if( !( F.exists() && F.canRead() ) )
                F = null;
        }
        if( F == null ) {
            F = new File( DEFAULT_DEBUG_PROPERTIES_NAME );
        }
        if( F.exists() && F.canRead() ) {
            // A read failure skips setDebugFlags, so every flag keeps its default.
            try {
                FileInputStream FIS = new FileInputStream( F );
                props.load( FIS );
                FIS.close();
                setDebugFlags( props );
            } catch( IOException ex ) {
                // ignore
            }
        }
    }
    private static void setDebugFlags( Properties props ) {
        String prop;
        prop = props.getProperty( DEBUG_ON_TAG );
        if( prop != null && prop.length() > 0 ) {
            // Any text other than true, in any case, turns debugging off; an empty value leaves
            // the setting alone.
            Debug.debugOn = "true".equalsIgnoreCase( prop );
        }
        prop = props.getProperty( DEBUG_LEVEL_TAG );
        if( prop != null && prop.length() > 0 ) {
            try {
                // Integer.decode also accepts hex such as 0x400 and octal with a leading 0; a
                // value it cannot parse keeps the previous setting.
                Debug.debugLevel = Integer.decode( prop ).intValue();
            } catch( NumberFormatException ex ) {
                // ignore
            }
        }
        prop = props.getProperty( DEBUG_MASK_TAG );
        if( prop != null && prop.length() > 0 ) {
            try {
                Debug.debugMask = Integer.decode( prop ).intValue();
            } catch( NumberFormatException ex ) {
                // ignore
            }
        }
        prop = props.getProperty( USE_TIME_STAMP_TAG );
        if( prop != null && prop.length() > 0 ) {
            Debug.useTimeStamp = "true".equalsIgnoreCase( prop );
        }
        // Read after useTimeStamp, so when both are present debugTimeStamp wins; here the enabling
        // word is on rather than true.
        prop = props.getProperty( DEBUG_TIME_STAMP_TAG );
        if( prop != null && prop.length() > 0 ) {
            Debug.useTimeStamp = "on".equalsIgnoreCase( prop );
        }
        // Each of these is read only while it is still false, so a true value set earlier is never
        // turned off by the file.
        if( !Debug.printCmds ) {
            prop = props.getProperty( PRINTCMDS_TAG );
            if( prop != null && prop.length() > 0 ) {
                Debug.printCmds = "true".equalsIgnoreCase( prop );
            }
        }
        if( !Debug.printCmdLines ) {
            prop = props.getProperty( PRINTCMDLINES_TAG );
            if( prop != null && prop.length() > 0 ) {
                Debug.printCmdLines = "true".equalsIgnoreCase( prop );
            }
        }
    }
}

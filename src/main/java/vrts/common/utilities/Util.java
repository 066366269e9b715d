package vrts.common.utilities;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.security.SecureRandom;
import java.text.CharacterIterator;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.StringCharacterIterator;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.plaf.FontUIResource;

import vrts.LocalizedConstants;
import vrts.help.api.IVxHelp;
import vrts.help.viewer.VxHelpViewer;

public class Util {
    private Util( )
    {
    }
    
/**
 * Search for a java.awt.Frame up the component's ancestor chain
 *
 * @param component The component to search for Frame
 *
 * @return The java.awt.Frame or null if not found
 */
public static Frame getFrame(Component component) {
	Frame		frame = null;

	for( ; (component != null) && !(component instanceof Frame) ;
	    component = component.getParent()) {
		if( Debug.doDebug(DEBUG_LEVEL) ) {
			debugPrintln( DEBUG_LEVEL,
			    "getFrame():" + "searching for Frame" +
			    ", component = " + component );
		}
	}

	frame = (Frame) component;

	return frame;
} // end Frame getFrame( Component )



/**
   Get the frame of the window associated with <code>component</code>, as
   determined by {@link #getAssociatedWindow(Component)}.

   @param component component for which a frame is needed
   @return the associated window if it is a frame, or null otherwise
*/
public static Frame getAssociatedFrame( Component component ) {
    Frame frame = null;
    Window window = getAssociatedWindow( component );
    if( window instanceof Frame ) {
	frame = (Frame) window;
    }
    return frame;
} // end Frame getAssociatedFrame( Component )



public static Dialog getDialog(Component component) {
    for ( ; (component != null) && !(component instanceof Dialog) ;
          component = component.getParent()) {
	if( Debug.doDebug(DEBUG_LEVEL) ) {
	    debugPrintln( DEBUG_LEVEL,
                          "getDialog():" + "searching for Dialog" +
		          ", component = " + component );
	}
    }
    return (Dialog) component;
}



public static Window getWindow( Component component ) {
    for ( ; (component != null) && !(component instanceof Window) ;
          component = component.getParent()) {
        if( Debug.doDebug(DEBUG_LEVEL) ) {
            debugPrintln( DEBUG_LEVEL,
                "getWindow():" + "searching for Window" +
                ", component = " + component );
        }
    }

    return (Window) component;
} // end Window getWindow( Component )



/**
   Get the window ancestor that "contains" <code>component</code>.  If
   <code>component</code> is a menu item inside a JPopupMenu, the search
   starts from the invoker of that popup menu instead of the component
   itself.

   @param component - the component to search up from
   @return the window ancestor that "contains" <code>component</code>
*/
public static Window getAssociatedWindow( Component component ) {
    if( component instanceof JMenuItem ) {
        // component is a submenu item
        Container parent = ((JMenuItem) component).getParent();
        if( parent instanceof JPopupMenu ) {
            component = ((JPopupMenu)parent).getInvoker();
        }
    }

    return SwingUtilities.getWindowAncestor( component );
}



/**
   Get the <code>Applet</code> that contains the given component.  If none
   of the component's ancestors is an applet, the applet stored in
   <code>AppContext</code> is returned (which may be null).

   @param component the <code>Component</code> to find the parent applet for
   @return the applet that contains the component, or null if none is found
*/
public static Applet getApplet( Component component ) {
	for ( ; (component != null) && !(component instanceof Applet) ;
	component = component.getParent()) {

	if ( component instanceof AppletContext ) {
	    component = ((AppletContext) component).getApplet("");
	    break;
	}

	if ( Debug.doDebug( DEBUG_LEVEL )) {
	    debugPrintln( DEBUG_LEVEL,
		"getApplet():" + "searching for Applet" +
		", component = " + component );
	}
    }

    if (component == null) {
       component = AppContext.getApplet();
    }
    else if (AppContext.getApplet() == null) {
	AppContext.setApplet( (Applet) component );
    }

    return (Applet) component;
} // end Applet getApplet( Component )



// default class for resolving resource paths
private static final Util resource = new Util();



/**
 * uses this class's getClass() to resolve the URL
 */
public static URL getURL(String path) {
    return getURL(path, resource);
}



/**
 * uses getClass() on o to resolve the URL
 */
public static URL getURL(String path, Object o) {
    if ( Debug.doDebug( DEBUG_LEVEL )) {
	debugPrintln( DEBUG_LEVEL, "getURL(String, Object)" );
    }
    return getURL(path, o.getClass());
}



public static URL getURL(String path, Class c) {
    URL url = null;

    if ( Debug.doDebug( DEBUG_LEVEL )) {
        debugPrintln( DEBUG_LEVEL, "getURL(String, Class): " +
                      "getting URL using Class.getResource()" );
    }

    if (!path.startsWith("/")) {
        path = "/" + path;
    }
    if ( Debug.doDebug( DEBUG_LEVEL )) {
        debugPrintln( DEBUG_LEVEL, "getURL(): " +
                      "adjusted path = " + path );
    }
    url = c.getResource(path);

    return url;
}



public static URL getURL(String path, Component comp, Object obj) {
    if ( Debug.doDebug( DEBUG_LEVEL )) {
        debugPrintln( DEBUG_LEVEL, "getURL(): path = " + path );
    }

    return getURL(path, obj);
}


private static String DEFAULT_SAX_PARSER_CLASS_NAME = null;


/**
 Returns an Image for the specified URL, as created by the default toolkit.

 @param url URL of an Image
 @return an Image created from <code>url</code>
 */
public static Image getImage(URL url) {
    Image image = null;

    if ( Debug.doDebug( DEBUG_LEVEL )) {
        debugPrintln( DEBUG_LEVEL, "getImage(): URL = " + url );
    }

    image = Toolkit.getDefaultToolkit().getImage(url);

    return image;
} // end Image getImage( URL )



/**
 * waits for the image with MediaTracker.waitForID(0)
 */
public static void waitForImage(Image image, Component component) {
    MediaTracker tracker = new MediaTracker(component);

    tracker.addImage(image, 0);

    try {
        tracker.waitForID(0);
    } catch (InterruptedException e) {
        errorPrintln("waitForImage(): InterruptedException loading image.");
    }

    if( Debug.doDebug( DEBUG_LEVEL )) {
	debugPrintln( DEBUG_LEVEL, "waitForImage(): image loaded" );
    }
} // end void waitForImage( Image, Component )



public static boolean equal( Object o1, Object o2 ){
        if( o1 == null ){
                return( o2 == null );
        }
        return( o1.equals( o2 ));
}


//------------------------------------------------------------------------------
// Constants
//------------------------------------------------------------------------------

/** Default debug level to use when calling {@link Debug#doDebug} */
public static final int DEBUG_LEVEL = 8;
public static final int DEBUG_WARNING = -1;
public static final int DEBUG_ERROR = -1;



//------------------------------------------------------------------------------
// Public methods - Online help
//------------------------------------------------------------------------------

private static final String HELP_VIEWER_WIDTH_KEY = "VxHelpWidth";
private static final String HELP_VIEWER_HEIGHT_KEY = "VxHelpHeight";
private static final String HELP_VIEWER_X_COORDINATE_KEY = "VxHelpxCoordinate";
private static final String HELP_VIEWER_Y_COORDINATE_KEY = "VxHelpyCoordinate";
private static final String HELP_VIEWER_ROOT_PATH_NODE =
    "vrts/common/utilities/";
private static final String HELP_VIEWER_APPLICATION = "VxHelp";
private static java.util.prefs.Preferences preferences =
    java.util.prefs.Preferences.userRoot().node(
        HELP_VIEWER_ROOT_PATH_NODE + HELP_VIEWER_APPLICATION);
private static String currentHelpSetID = null;
private static IVxHelp helpViewer = null;
private static String [] combinedHelpSets = null;
private static HashMap helpSetMap = null;
private static boolean firstTimeHelpviewerDisplayed = true;
private static Dimension helpViewerSize = null;
private static Point helpViewerLocation = null;
private static Vector loadedHelpSets = null;
private static String helpVersionDir_ = "";
public static void setHelpVersionDir(String s) { helpVersionDir_ = s; }




private static WindowAdapter vxHelpWindowAdapter = new WindowAdapter() {

	public void windowDeactivated( WindowEvent e ) {
		saveHelpWindowPreferences( e );
	} // end void windowDeactivated( WindowEvent e )

	public void windowClosed( WindowEvent e ) {
		saveHelpWindowPreferences( e );
	} // end void windowClosed( WindowEvent e )

}; // end WindowAdapter vxHelpWindowAdapter



//------------------------------------------------------------------------------
// Type of bytes to convert into KB/MB/GB/PB
//------------------------------------------------------------------------------
/** Represents 1024 bytes */
public static final long KB_MULTI = 1024;
/** Represents 1024 * 1024 bytes */
public static final long MB_MULTI = KB_MULTI * KB_MULTI;
/** Represents 1024 * 1024 * 1024 bytes */
public static final long GB_MULTI = MB_MULTI * KB_MULTI;
/** Represents 1024 * 1024 * 1024 * 1024 bytes */
public static final long TB_MULTI = GB_MULTI * KB_MULTI;
/** Represents 1024 * 1024 * 1024 * 1024 * 1024 bytes */
public static final long PB_MULTI = TB_MULTI * KB_MULTI;

/** This means size to be represented in bytes */
public static final int UNIT_BYTES = 0;

/** This means size to be represented in kilo bytes */
public static final int UNIT_KB = 1;

/** This means size to be represented in Mega bytes */
public static final int UNIT_MB = 2;

/** This means size to be represented in Giga bytes */
public static final int UNIT_GB = 3;

/** This means size to be represented in Tera bytes */
public static final int UNIT_TB = 4;

/** This means size to be represented in Peta bytes */
public static final int UNIT_PB = 5;



public static final long HNANOS  =  10 * 1000 * 1000;
public static final long MILLIS  =  1000;            // milliseconds in a sec

// milliseconds between the Gregorian epoch (15 Oct 1582) and 1 Jan 1970
private static final long GREGORIAN_UNIX_OFFSET = 12219292800000L;
private static final int DEFAULT_DECIMAL_DIGITS = 2;

/**
 * Display online help
 *
 * @param helpSetID - help set Identifier for the subsystem (tree node under which topic ID can be found)
 * @param topicID - topic reference identifier to display when Help is launched
 * @param window - component requesting help to get parent window
 *
 */
public static void showHelpTopic(
    String helpSetID,
    String topicID,
    Window window) {

    if ( window != null )
	window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // first time, or helpSetID has changed, initialize the appropriate help sets
    if ( !helpSetID.equals(currentHelpSetID) )
						        initializeHelp(helpSetID);

    // nothing to display if the help sets could not be initialized
    if (currentHelpSetID != null) {

	helpViewer.setParentWindow( window );
	helpViewer.setApplnWindowListener( vxHelpWindowAdapter );

	// get saved dimensions onscreen location from preferences,
	// or set to defaults
	if (helpViewerSize == null) {
	    int width = preferences.getInt(HELP_VIEWER_WIDTH_KEY, 650);
	    int height = preferences.getInt(HELP_VIEWER_HEIGHT_KEY, 650);
	    helpViewerSize = new Dimension(width, height);
	}
	helpViewer.setSize(helpViewerSize.width , helpViewerSize.height);

	if (helpViewerLocation == null) {
	    int xCoordinate = preferences.getInt(HELP_VIEWER_X_COORDINATE_KEY, 100);
	    int yCoordinate = preferences.getInt(HELP_VIEWER_Y_COORDINATE_KEY, 100);
	    helpViewerLocation = new Point(xCoordinate, yCoordinate);
	}
	helpViewer.setLocation(helpViewerLocation.x, helpViewerLocation.y);

	if (firstTimeHelpviewerDisplayed) {
	    firstTimeHelpviewerDisplayed = false;
	}
	helpViewer.displayHelpTopic( topicID, false );
    }

    if ( window != null )
	window.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
}

/**
 * Specifies which HelpSets to be merged to the HashMap helpSetMap. If
 * neccessary the existing HelpViewer is closed and HelpSets removed.
 *
 * @param combinedHelpSets - A list of tab HelpSetIDs that must be merged into one HelpSet.
 *
 */
public static void setCombinedHelpSets(String[] combinedHelpSets) {

    Util.combinedHelpSets = combinedHelpSets;

    if (helpViewer != null) {
	helpViewer.closeHelpViewer();
	removeAllHelpSets();
    }

    // Initialize helpSetMap from combinedHelpSets

    if (Util.combinedHelpSets != null) {
	if (helpSetMap == null)
	    helpSetMap = new HashMap();
	helpSetMap.clear();
	for (int i = 0; i < Util.combinedHelpSets.length; i++) {
	    helpSetMap.put(Util.combinedHelpSets[i], Util.combinedHelpSets[i]);
	}
    } else {
	helpSetMap = null;
    }

}

public static BigDecimal getSizeInGB(long sizeInBytes) {
	BigDecimal numerator = new BigDecimal(Long.toString(sizeInBytes));
	BigDecimal denominator = new BigDecimal(Long.toString(GB_MULTI));
	return numerator.divide(denominator, 2, BigDecimal.ROUND_HALF_UP);

}

private static void initializeHelp(String helpSetID) {

	//set currentHelpSetID temporarily to null
	//Turnaround to determine if any helpsets are loaded
	currentHelpSetID = null;
	if(helpViewer == null) {
	    // HelpViewer is created only when it is required.
	    helpViewer = VxHelpViewer.getInstance();
	}

	// Create new vector to keep track of current help sets
	if (loadedHelpSets == null)
	    loadedHelpSets = new Vector();

	if ( (helpSetMap != null) && helpSetMap.containsKey(helpSetID) ) {

	    // Protect users from non-combined current help set, e.g currentHelpSetID == "Main"
	    if ( !helpSetMap.containsKey(currentHelpSetID) )
		removeAllHelpSets();

	    // Load all the required help sets
	    for (int i = 0; i < combinedHelpSets.length; i++) {
		if (!addHelpSet(combinedHelpSets[i])) {
		    // return if there is any one help set not added
		    removeAllHelpSets();
		    return;
		}
	    }
	} else {
	    // if it is not a Combined HelpSet, then reset the help Sets to the tab help set itself
 	    removeAllHelpSets();
	    if (!addHelpSet( helpSetID )) {
	        return;
            }
	}

	// Assignment is done last, only once all help sets were added
	currentHelpSetID = new String( helpSetID );
}

// Adds the help set for the given ID to the viewer and records its URL
private static boolean addHelpSet(String helpSetID) {

	URL helpSetURL = getHelpSetURL(helpSetID);

	if (helpSetURL != null) {
	  helpViewer.addHelpSet(helpSetURL);
	  loadedHelpSets.add(helpSetURL);
	}
        return (helpSetURL != null);
}



private static void removeAllHelpSets() {
	if (loadedHelpSets != null) {
	  URL helpSetURL;
	  for (int i = 0; i < loadedHelpSets.size(); i++) {
	    helpSetURL = (URL) loadedHelpSets.elementAt(i);

	    helpViewer.removeHelpSet(helpSetURL);
	  }

	  loadedHelpSets.removeAllElements();
	  currentHelpSetID = null;
	}
}

/*
* maps help set IDs to help set resource files
*/
private static final String[][] helpSetIdToPath = {
	    // id          // resource path
	    { "Main",      "nbu_sa.vxa",                         },
	    { "Wizard",    "nbu_sa.vxa",                         },
	    { "TSCodes",   "nbu_sa.vxa",                         },
	    {"Accesibility","nbu_sa.vxa",                        },
	    {"Glossary",    "nbu_sa.vxa",                        },
	    {"Main",        "nbu_sa.vxa",                        },
	    {"Vault",      "NetBackup_AdminHelp_Vault.vxa",      },
	    {"Client",     "NetBackup_BAR_Help_Unix.vxa",        },
	    {"Oracle",     "NBOracle.vxa",                       },
	    {"DB2",        "NBDB2.vxa",                          },
	    {"AdvancedClient", "nbu_sa.vxa",                     },
	    {"Bmr",        "NetBackup_AdminHelp_BMR.vxa",        },
	    {"Cloud",        "nbu_sa.vxa",                       },
};


/*
* retrieves the URL of the requested help set
*/
private static URL getHelpSetURL(String helpSetID) {
    URL helpSetURL = null;
    String language = HelpConstants.Help_Language_Directory;
    String directory = "vrts/nbvsm_l10n";
    String path = null;
    String separator = "/";

    if (helpSetID.equals("Client") && (helpSetMap == null) ) {
	path = "NetBackup_BAR_Help_Unix.vxa";

    } else {
 	for (int i = 0; i < helpSetIdToPath.length; i++) {
	    if (helpSetIdToPath[i][0].equals(helpSetID)) {
	   
	        path = helpSetIdToPath[i][1];
	        break;
	    }
	}
    }

    if (path != null) {
	if (helpVersionDir_.length() != 0) {
	    helpSetURL = getURL(new StringBuffer(directory).append(separator)
		    .append(helpVersionDir_).append(separator)
		    .append(language).append("/help/").append(path).toString());
	} else {
	    helpSetURL = getURL(directory + separator
		+ language + separator + "help/" + path);
	}
    }

    if (helpSetURL == null) {
	System.out.println (new StringBuffer("Util.getHelpSetURL - helpset with helpSetID of ").append(helpSetID).append(" was not found at ")
	    .append(directory).append(separator).append(helpVersionDir_).append(separator).append(language).append("/help/").append(path).toString());
    }
    return helpSetURL;
}
/**
 * Save position and size values to preferences for later window locations
 *
 * @param event - WindowEvent source
 *
 */

private static void saveHelpWindowPreferences( WindowEvent event ) {

	boolean	sizeOfWindowChanged = true;
	Dimension helpViewerSize_ = event.getWindow().getSize();
	Point helpViewerLocation_ = event.getWindow().getLocation();

	if (helpViewerSize != null && helpViewerLocation != null &&
	    helpViewerSize_.width == helpViewerSize.width &&
	    helpViewerSize_.height == helpViewerSize.height &&
	    helpViewerLocation_.x == helpViewerLocation.x &&
	    helpViewerLocation_.y == helpViewerLocation.y) {

	    sizeOfWindowChanged = false;
	}

	if (sizeOfWindowChanged) {

	    preferences.putInt(HELP_VIEWER_WIDTH_KEY, helpViewerSize_.width);
	    preferences.putInt(HELP_VIEWER_HEIGHT_KEY, helpViewerSize_.height);
	    preferences.putInt(HELP_VIEWER_X_COORDINATE_KEY,
			       helpViewerLocation_.x);
	    preferences.putInt(HELP_VIEWER_Y_COORDINATE_KEY,
			       helpViewerLocation_.y);
	}

	// save for future viewer positioning
	if ((helpViewerSize != null) && (helpViewerLocation != null)) {
	    helpViewerSize = new Dimension(helpViewerSize_.width, helpViewerSize_.height);
	    helpViewerLocation = new Point(helpViewerLocation_.x,
					   helpViewerLocation_.y);
	}

} // end saveHelpWindowPreferences



// search up component's ancestor chain for a frame, set the cursor to
// newCursor, and return the old Cursor
public static Cursor setFrameCursor(Cursor newCursor, Component component) {
    Frame	frame		= null;
    Cursor	oldCursor	= null;

    frame = getFrame( component );
    if( (frame != null) && (newCursor != null) ) {
	oldCursor = frame.getCursor();
	frame.setCursor(newCursor);
    } else if( Debug.doDebug(DEBUG_LEVEL) ) {
	debugPrintln( DEBUG_LEVEL,
	    "setFrameCursor(): " +
	    "didn't set cursor" +
	    "; Frame = " + frame +
	    ", newCursor = " + newCursor );
    }

    return oldCursor;
} // end Cursor setFrameCursor( Cursor, Component )



public static Cursor setFrameWaitCursor(Component c) {
    return setFrameCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), c);
} // end Cursor setFrameWaitCursor( Component )



// search up component's ancestor chain for a frame, and return the
// frame's current cursor
public static Cursor getFrameCursor(Component component) {
    Frame	frame		= null;
    Cursor	currentCursor	= null;

    frame = getFrame( component );
    if( frame != null ) {
	currentCursor = frame.getCursor();
    }
    else if( Debug.doDebug(DEBUG_LEVEL) ) {
	debugPrintln( DEBUG_LEVEL,
	    "getFrameCursor() returning null;" +
	    " component's Frame not found" );
    }

    return currentCursor;
} // end Cursor getFrameCursor( Component )



/**
Returns an escaped representation of a file system path, enclosed in
double quotes.  In addition to the default metacharacters, the
<code>$</code> character is escaped with a backslash.

@param input
	Input file path
@param quote
	<code>true</code> if this string is already inside shell quotes
@return
	File path fit for the shell
*/
public static String getShellSafeFilePath(
String input,
boolean quote ) {
    return getShellSafeString( input, "$", quote );
}	// getShellSafeFilePath()

/**
Returns an escaped representation of a string fit for the shell,
enclosed in double quotes.  Backslashes and double quotes are escaped
with a backslash.
 
@param input
	Input string
@return
	String fit for the shell
*/
public static String getShellSafeString(
String input ) {

    return getShellSafeString( input, false );
}	// getShellSafeString()

/**
Returns an escaped representation of a string fit for the shell,
enclosed in double quotes.
 
@param input
	Input string
@param quote
	<code>true</code> if this string is already inside shell quotes
@return
	String fit for the shell
*/
public static String getShellSafeString(
String input,
boolean quote ) {

    return getShellSafeString( input, "", quote );
}	// getShellSafeString()

/**
Returns an escaped representation of a string fit for the shell,
enclosed in double quotes.
 
@param input
	Input data
@param metachars
	Metacharacter(s) which you want escaped
@return
	String fit for the shell
*/
public static String getShellSafeString(
String input,
String metachars ) {
    return getShellSafeString( input, metachars, false );
}	// getShellSafeString()	 

/**
Returns an escaped representation of a string fit for the shell,
enclosed in double quotes.  Each metacharacter is escaped with a
backslash.  If <i>quote</i> is <code>false</code>, backslashes and double
quotes are escaped in addition to <i>metachars</i>; otherwise double
quotes and <i>metachars</i> (without backslashes) are escaped, and
trailing backslashes of the input are doubled.
 
@param input
	Input data
@param metachars
	Metacharacter(s) which you want escaped
@param quote
	<code>true</code> if this string is already inside shell quotes
@return
	String fit for the shell
*/
public static String getShellSafeString(
String input,
String metachars,
boolean quote ) {
    StringBuffer    s;
    String	    metas = "\\\"";
    StringTokenizer tokenizer;
    String	    token;
    
    s = new StringBuffer();
    
    if( quote ) {
	metas = "\"";
	for( int i = 0; i < metachars.length(); i++ ) {
	    char c = metachars.charAt(i);
	    if( c != '\\' && c != '\"' ) {
		metas += c;
	    }
	}
    } else {
	metas = metachars + metas;
    }
    
    s = s.append( "\"" );
    tokenizer = new StringTokenizer( input, metas, true );
    
    while( tokenizer.hasMoreTokens() ) {
	token = tokenizer.nextToken();
	
	// is this token a shell metacharacter?
	if( metas.indexOf(token) >= 0 ) {
	    s = s.append( "\\" );
	}
	
	s = s.append( token );
    }
    
    if( quote ) {
	// count the number of trailing backslashes in the input string
	int numTrailingBackslashes = 0;
	for( int i = input.length() - 1; i >= 0; i-- ) {
	    if( input.charAt(i) == '\\' ) {
		numTrailingBackslashes++;
	    } else {
		break;
	    }
	}
	
	// escape trailing backslashes
	while( numTrailingBackslashes-- > 0 ) {
	    s.append( "\\" );
	}
    }

    s.append( "\"" );
    
    return s.toString();
}   // end String getShellSafeString(String,String,boolean)	 
    
public static String getShellSafeStringWithoutQuotes(
String input,
String metachars,
boolean quote) {

    String shellSafeString = getShellSafeString(input, metachars, quote );
    return shellSafeString.substring( 1, shellSafeString.length() - 1 );
} // end String getShellSafeStringWithoutQuotes()


/** 
Formats a substitution string.  The <i>pattern</i> string can contain
<code>{<i>integer</i>}</code>-delimited replacement parameters.  The integer
specifies which position in <i>args</i> holds the replacement text.

@param pattern
    A string containing replacement strings of the form
    <code>{<i>integer</i>}</code>
@param args
    The array of strings whose elements are to be used for replacement
    text for the <code>{<i>integer</i>}</code> substrings.
@return The formatted string
@see Util#format(String,String)
*/
public static String format( String pattern, String[] args ) {
    StringBuffer    sb = new StringBuffer();

    MessageFormat msgFormat = new MessageFormat( pattern );

    sb = msgFormat.format( args, sb, null );
    return( sb.toString() );
}

/** 
Formats a substitution string.  The <i>pattern</i> string can contain
<code>{<i>integer</i>}</code>-delimited replacement parameters.  The integer
specifies which position in <i>args</i> holds the replacement text.

@param pattern
    A string containing replacement strings of the form
    <code>{<i>integer</i>}</code>
@param args
    The array of objects whose elements are to be used for replacement
    text for the <code>{<i>integer</i>}</code> substrings.
@return The formatted string
@see Util#format(String,String)
@see Util#format(String,String[])
*/
public static String format( String pattern, Object[] args ) {
    StringBuffer    sb = new StringBuffer();

    MessageFormat msgFormat = new MessageFormat( pattern );
    
    sb = msgFormat.format( args, sb, null );
    
    return( sb.toString() );
}

/** 
Formats a substitution string with a single replacement parameter.

@param pattern
    A string containing replacement strings of the form
    <code>{<i>integer</i>}</code>
@param arg
    The string to be used as replacement text for <code>{0}</code>.
@return The formatted string
@see Util#format(String,String[])
*/
public static String format( String pattern, String arg) {
    StringBuffer    sb = new StringBuffer();

    MessageFormat msgFormat = new MessageFormat( pattern );
    String args[] = { arg };

    sb = msgFormat.format( args, sb, null );
    return( sb.toString() );
}

/** 
Formats a substitution string with a single replacement parameter.

@param pattern
    A string containing replacement strings of the form
    <code>{<i>integer</i>}</code>
@param arg
    The object to be used as replacement text for <code>{0}</code>.
@return The formatted string
@see Util#format(String,Object[])
*/
public static String format( String pattern, Object arg) {
    StringBuffer    sb = new StringBuffer();

    MessageFormat msgFormat = new MessageFormat( pattern );
    Object args[] = { arg };

    sb = msgFormat.format( args, sb, null );
    return( sb.toString() );
}

//--------------------------------------------------------------------------------
/** 
Makes a color brighter.  Each RGB component is divided by
<code>brighterBy</code> and capped at 255.
<ul><li>If <code>color</code> is black, a gray with all components set to
(int)(1 / (1 - brighterBy)) is returned.
</li><li>Non-zero components smaller than that value are raised to it first.
</li></ul>

@param color
    the color to brighten
@param brighterBy
    the factor by which to brighten the color
@return the brightened color
*/
public static Color brighter(Color color, double brighterBy) {
    int r = color.getRed();
    int g = color.getGreen();
    int b = color.getBlue();

    int i = (int)((1.0/(1.0-brighterBy)));
    if ( r == 0 && g == 0 && b == 0) {
           return new Color(i, i, i);
    }
    // raise small non-zero components so that dividing has a visible effect
    if ( r > 0 && r < i ) r = i;
    if ( g > 0 && g < i ) g = i;
    if ( b > 0 && b < i ) b = i;
    r = Math.min((int)(r/brighterBy), 255);
    g = Math.min((int)(g/brighterBy), 255);
    b = Math.min((int)(b/brighterBy), 255);
    return new Color(r, g ,b);
}	// brighter()


////////////////////////////////////////////////////////////
// Fonts
////////////////////////////////////////////////////////////


private static final String[] logicalFontNames =
{ "dialog", "dialoginput", "serif", "sansserif", "monospaced" };

/**
 Special-case convenience method for deriving a FontUIResource instance
 given a 'base' Font and a style.  This method's behavior is identical
 to {@link #deriveFont(Font,int)},
 except that it wraps the resulting Font in a FontUIResource.

 @param baseFont Font to derive from
 @param style new style to use; or pass in baseFont's style to keep that intact
 @return a new FontUIResource instance constructed from the derived font,
         or null if baseFont is null
 */
public static FontUIResource deriveFontUIResource(Font baseFont, int style) {
    if (null == baseFont) {
	return null;
    } else {
	return deriveFontUIResource(baseFont, style, baseFont.getSize());
    }
}

/**
 Special-case convenience method for deriving a FontUIResource instance
 given a 'base' Font, a style and a size.  This method's behavior is identical
 to <code>deriveFont(Font,int,int)</code>,
 except that it wraps the resulting Font in a FontUIResource.

 @param baseFont Font to derive from
 @param style new style to use; or pass in baseFont's style to keep that intact
 @param size the size of the new font
 @return a new FontUIResource instance constructed from the derived font,
         or null if baseFont is null
 */
public static FontUIResource deriveFontUIResource(Font baseFont,
						  int style, int size) {
    if (null == baseFont) {
	return null;
    } else {
	return new FontUIResource(deriveFont(baseFont, style, size));
    }
}

/**
 Convenience method for deriving a Font instance given a 'base' Font and
 a style, keeping the base font's size.

 @param baseFont Font to derive from
 @param style new style to use
 @return the new Font, or null if baseFont is null
 */
public static Font deriveFont(Font baseFont, int style) {
    if (null == baseFont) {
	return null;
    } else {
	return deriveFont(baseFont, style, baseFont.getSize());
    }
}

/**
 Convenience method for deriving a Font instance given a 'base' Font,
 a style and a size.
 <p>
 If only the size differs, <code>Font.deriveFont(float)</code> is used.
 Otherwise, if the base font's name (up to the first '.') is one of the
 Java logical font names "dialog", "dialogInput", "serif", "sansSerif" or
 "monospaced", a new Font is created with that logical name; else a new
 Font is created with the base font's family name.

 @param baseFont Font to derive from; returned directly if style and size
 are unchanged or the style is invalid
 @param style new style to use as specified in Font javadocs; should be one of
 Font.PLAIN, Font.ITALIC, Font.BOLD, Font.BOLD | Font.ITALIC
 @param size the size of the new font
 @return the new Font
 */
public static Font deriveFont(Font baseFont, int style, int size) {
    boolean doDebug = Debug.doDebug(DEBUG_LEVEL);
    boolean isLogicalFont = false;
    String logicalFontName = null;
    Font returnFont = baseFont;

    if (null == baseFont) {
	return null;
    } else if ((baseFont.getStyle() == style) && (baseFont.getSize() == size)) {
	if (doDebug) {
	    debugPrintln(DEBUG_LEVEL, "deriveFont(" + getFontStyleString(style) + "," + size + "): no change necessary, returning original font");
	}
	return baseFont;
    } else if (baseFont.getStyle() == style) {
	return baseFont.deriveFont((float)size);
    } else {
	// the style is different
	if (isInvalidFontStyle(style)) {
	    debugPrintln(DEBUG_ERROR,
			 "deriveFont(): ERROR -- invalid font style: "
			 + style);
	    return baseFont;
	}

	String fontFamilyName = null;
	int separatorPos = -1;

	// determine whether the baseFont is a logical font
	for (int i = 0; i < logicalFontNames.length; i++) {
	    fontFamilyName = baseFont.getName();
	    separatorPos = fontFamilyName.indexOf('.');
	    if (-1 != separatorPos) {
		fontFamilyName = fontFamilyName.substring(0, separatorPos);
	    }
	    if (fontFamilyName.equalsIgnoreCase(logicalFontNames[i])) {
		isLogicalFont = true;
		logicalFontName = fontFamilyName;
		break;
	    }
	}

	if (doDebug) {
	    debugPrintln(DEBUG_LEVEL, "deriveFont("
			 + getFontStyleString(style)
			 + "): is logical font = "
			 + isLogicalFont
			 + ", logical font name = "
			 + logicalFontName);
	}

	if (isLogicalFont && (null != logicalFontName)) {
	    // this code is potentially JVM implementation-specific
	    Font derivedFont = null;
	    if (doDebug) {
		debugPrintln(DEBUG_LEVEL, "deriveFont(): creating new "
			     + "Font(" + logicalFontName + ", "
			     + getFontStyleString(style) + ", "
			     + size + ")");
	    }

	    derivedFont = new Font(logicalFontName, style, size);
	    if (Debug.doDebug(DEBUG_ERROR)
		&& !derivedFont.getName().equalsIgnoreCase(logicalFontName)) {
		debugPrintln(DEBUG_ERROR,
			     "deriveFont(" + getFontStyleString(style) + ","
			     + size + "): WARNING - font mismatch: original "
			     + "font: " + getFontString(baseFont)
			     + ", derived font: " + getFontString(derivedFont));
	    }

	    returnFont = derivedFont;
	} else {
	    // isLogicalFont is false or the logicalFontName is null

	    returnFont = new Font(baseFont.getFamily(), style, size);
	}

	if (Debug.doDebug(DEBUG_ERROR)) {
	    // just for sanity's sake, check the derived family vs. baseFont's
	    if (!isLogicalFont
		&& !returnFont.getFamily().equalsIgnoreCase(baseFont.getFamily()))
	    {
		debugPrintln(DEBUG_ERROR,
			     "deriveFont("
			     + getFontStyleString(style) + ","
			     + size + "): WARNING - font mismatch: original "
			     + "font family: " + baseFont.getFamily()
			     + ", derived font family: "
			     + returnFont.getFamily());
	    }
	    // check the style
	    if (returnFont.getStyle() != style) {
		debugPrintln(DEBUG_ERROR, "deriveFont(): WARNING - "
			     + "requested style: "
			     + getFontStyleString(style)
			     + ", derived font style: "
			     + getFontStyleString(returnFont.getStyle()));
	    }
	}
    }


    if (doDebug) {
	debugPrintln(DEBUG_LEVEL, "deriveFont(" + getFontStyleString(style)
		     + "," + size + "): original font: "
		     + getFontString(baseFont)
		     + ", derived font: "
		     + getFontString(returnFont));
    }

    return returnFont;
}

/**
 Returns <code>true</code> if the style int passed in is not one of
 Font.PLAIN, Font.BOLD, Font.ITALIC or Font.BOLD + Font.ITALIC; otherwise,
 returns <code>false</code>.

 @param style the int representing the font style
 @return <code>true</code> if the int passed in is not a legal font style
 */
public static boolean isInvalidFontStyle(int style) {
    return !(((Font.PLAIN == style)
	      || (Font.ITALIC == style)
	      || (Font.BOLD == style)
	      || ((Font.BOLD + Font.ITALIC) == style))) ;
}

/**
 Returns a String describing the Font Style represented by the int constant
 passed in.
 @param style one of Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD + Font.ITALIC
 @return a String describing the Font Style represented by the int constant
 passed in.
 */
public static String getFontStyleString(int style) {
    String returnString = "Invalid";
    switch (style) {
    case Font.PLAIN:
	returnString = "plain";
	break;
    case Font.BOLD:
	returnString = "bold";
	break;
    case Font.ITALIC:
	returnString = "italic";
	break;
    case Font.BOLD + Font.ITALIC:
	returnString = "bolditalic";
	break;
    default:
	returnString = "Invalid";
    }

    return returnString;
}

/**
 Convenience method to generate a descriptive String for instances of Font.
 */
public static String getFontString(Font font) {
    if (null == font) {
	return "null";
    } else {
	StringBuffer sb = new StringBuffer(font.getClass().getName());

	sb.append("[");
	sb.append("family=" + font.getFamily());
	sb.append(",logical name=" + font.getName());
	try {
	    sb.append(",font face name=" + font.getFontName());
	}
	catch(Exception e){
	    e.printStackTrace(Debug.out);
	}
	sb.append(",style=" + getFontStyleString(font.getStyle()));
	sb.append(",size=" + font.getSize());
	sb.append("]");

	return sb.toString();
    }
}


/**
 Returns zero-length String if input is null; otherwise- returns input.
 */
public static String nullToEmptyString(String input) {
    return (null == input) ? "" : input;
}

/**
 Determines if the String passed in contains any White Space.

 @return true if whitespace is found, otherwise false
 */
public static boolean containsWhitespace( String value ) {

    boolean found = false;
    for( int i = 0; ! found && (i < value.length()); i++ ) {
	if( Character.isWhitespace( value.charAt(i) ) ) {
	    found = true;
	}
    }

    return( found );
}


/**
 Returns true if input is null or blank after trimming; otherwise- false.
 */
public static boolean isBlank(String input) {
    return (null == input ) || ( input.trim().length() < 1 );
}

private static void debugPrintln(int level, String message) {
    Debug.println(level, Util.class.getName()
		  + "-> " + message);
}

private static void errorPrintln(String message) {
    System.out.println(Util.class.getName() + "-> " + message);
}

public static boolean isLegalSUBUPath(String candidatePath) {
    boolean retValue = false;

    if (!isBlank(candidatePath)) {
	if (candidatePath.charAt(0) == '-') {
	    return false;
	}
	retValue = !hasIllegalSUBUPathChars(candidatePath);
    }

    return retValue;
}

private static boolean hasIllegalSUBUPathChars(String candidatePath) {
    if (candidatePath == null) {
	return true;
    }

	char c;
	for (int i = 0; i < candidatePath.length(); i++) {
	    c = candidatePath.charAt(i);

	    if (((c < 'A') || (c > 'Z'))  &&
		((c < 'a') || (c > 'z'))  &&
		((c < '0') || (c > '9'))  &&
		(" +-_.:/\\".indexOf(c) <= -1)) {
		return true;
	    }
	}
    return false;
}

/**
 Print total and free memory in KiloBytes using the passed-in debug level.

 @param debugLevel
 @param message
 */
public static void printMemory(int debugLevel, String message) {
    if (Debug.doDebug(debugLevel)) {
      Runtime r = Runtime.getRuntime();
      Long total = new Long(r.totalMemory() / 1000);
      Long free = new Long(r.freeMemory() / 1000);
      String pattern = "total memory: {0,number}KB     free memory: {1,number}KB\n";
      String s = Util.format(pattern, new Object[] {total, free});
      Debug.println(debugLevel, message+s);
    }
}


/**
 * Get the name of the default SAX parser class for this platform.
 *
 */
public static String getDefaultSAXParserClassName() {
	if (DEFAULT_SAX_PARSER_CLASS_NAME == null) {
		String osName = (String) System.getProperties().getProperty("os.name");
		if ("AIX".equals(osName)) {
			DEFAULT_SAX_PARSER_CLASS_NAME = "org.apache.xerces.parsers.SAXParser";
		} else {
			DEFAULT_SAX_PARSER_CLASS_NAME = "org.apache.crimson.parser.XMLReaderImpl";
		}
	}
	return DEFAULT_SAX_PARSER_CLASS_NAME;
}
/**
 * check for whitespaces.
 *@param1 - name to be checked.
 *@return true if whitespace found,else false.
 */
public static boolean checkForWhiteSpace(String nameString) {
    int nameLength = 0;
    boolean valid = false;

    nameLength = nameString.length();
    for (int i = 0; i < nameLength; i++) {
	if (Character.isWhitespace(nameString.charAt(i))) {
	    valid = true;
	    break;
	}
    }
    return valid;
}

/** This is a String to boolean converter. This is the inverse of a boolean to String conversion.
 *  The conversion is rather frail. The only two values accepted are "0" and "1" with the
 *  corresponding boolean counterpart being false and true, respectively.
 *
 *  If the String is some value other than "0" or "1" then a BooleanFormatException will be
 *  thrown.
 *
 *  @param booleanStr The string representation.
 *  @return The boolean counterpart.
 *  @throws BooleanFormatException
 */

public static boolean parseBoolean (String booleanStr) {
    boolean flag;

    if ("0".equals(booleanStr))
	flag = false;
    else if ("1".equals(booleanStr))
	flag = true;
    else
	throw new BooleanFormatException(booleanStr);

    return flag;
}


/**
 * Generate a 128-bit random number and return it in Hexadecimal String format.
 *
 */
public static String generateRandomNumInHex(){
	BigInteger bigInt = new BigInteger(128, new SecureRandom());
	return bigInt.toString(16);
}


// convenience function to remove leading and ending " double quote marks
// on the passed-in string
public static String removeQuotes(String input) {
    String returnVal = null;
    if (input.startsWith("\"") && input.endsWith("\"")) {
	if (input.length() <= 2)
	    returnVal = "";
        else
	    returnVal = input.substring(1, input.length() - 1);
    } else {
	returnVal = input;
    }
    return returnVal;
}

/**
 * Convenience method to get a string for the size(bytes) passed in.
 * decimals will be rounded to 2 decimal places
 */
public static String sizeToString(long size) {
	return sizeToString(size,DEFAULT_DECIMAL_DIGITS);
} // end String sizeToString()



/**
 * Convenience method to get a string for the size(bytes) passed in.
 * @param size  Size in bytes
 * @param decimals  decimals to keep with string
 */
public static String sizeToString(long size,int decimals) {
        String   unitStr = "";
    double   sizeVal = size;
    int curUnit = UNIT_BYTES; // goes up to UNIT_PB

    // Get the unit in which the size to be represented
    while (curUnit < UNIT_PB && sizeVal >= KB_MULTI) {
        sizeVal = sizeVal / (double) KB_MULTI;
        curUnit++;
    }


    switch(curUnit) {
        case UNIT_PB:
                        unitStr = LocalizedConstants.ST_PB;
                        break;
        case UNIT_TB:
                unitStr = LocalizedConstants.ST_TB;
                break;
        case UNIT_GB:
                unitStr = LocalizedConstants.ST_GB;
                break;
        case UNIT_MB:
                unitStr = LocalizedConstants.ST_MB;
                break;
        case UNIT_KB:
                unitStr = LocalizedConstants.ST_KB;
                break;
        case UNIT_BYTES:
        default:
                unitStr = LocalizedConstants.ST_bytes;
    }

    return format(LocalizedConstants.FMT_Size_unit,
        new String[] {roundOffDecimals(sizeVal,decimals), unitStr });
} // end String sizeToString()


/*
 * getSizeFromString returns the numeric size value (without its unit)
 * from string, or null if the string has no known unit
 */
public static Double getSizeFromString(String str) {

	 String tmpStr = null;

        if (str.endsWith(LocalizedConstants.ST_bytes)) {
            tmpStr = str.substring(0, str.indexOf(LocalizedConstants.ST_bytes)).trim();
        } else if (str.endsWith(LocalizedConstants.ST_KB)) {
            tmpStr = str.substring(0, str.indexOf(LocalizedConstants.ST_KB)).trim();
        } else if (str.endsWith(LocalizedConstants.ST_MB)) {
            tmpStr = str.substring(0, str.indexOf(LocalizedConstants.ST_MB)).trim();
        } else if (str.endsWith(LocalizedConstants.ST_GB)) {
            tmpStr = str.substring(0, str.indexOf(LocalizedConstants.ST_GB)).trim();
        } else if (str.endsWith(LocalizedConstants.ST_TB)) {
            tmpStr = str.substring(0, str.indexOf(LocalizedConstants.ST_TB)).trim();
        } else if (str.endsWith(LocalizedConstants.ST_PB)) {
            tmpStr = str.substring(0, str.indexOf(LocalizedConstants.ST_PB)).trim();
		} else 
			return null;

	try{
		return Double.valueOf(tmpStr);
	}catch (NumberFormatException e){
		if (tmpStr.contains(",")) {
			try {
				tmpStr = (NumberFormat.getNumberInstance(Locale.FRENCH)).parse(tmpStr).toString();
				return Double.valueOf(tmpStr);
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
		} else {
			throw e;
		}
	}
	return null;
}

/*
 * getUnitFromString parses the string and returns
 * the unit(int constant) in which the size value 
 * is represented, or -1 if no known unit is found.
 */
public static int getUnitFromString(String str) {
	int curUnit = UNIT_BYTES;


	if (str.endsWith(LocalizedConstants.ST_bytes)) {
	    curUnit = UNIT_BYTES;
	} else if (str.endsWith(LocalizedConstants.ST_KB)) {
	    curUnit = UNIT_KB;
	} else if (str.endsWith(LocalizedConstants.ST_MB)) {
	    curUnit = UNIT_MB;
	} else if (str.endsWith(LocalizedConstants.ST_GB)) {
	    curUnit = UNIT_GB;
	} else if (str.endsWith(LocalizedConstants.ST_TB)) {
            curUnit = UNIT_TB;
        } else if (str.endsWith(LocalizedConstants.ST_PB)) {
            curUnit = UNIT_PB;
        } else return -1;

	return curUnit;
}




/*
 * convertSizeToBytes converts the size value
 * from one unit to bytes
 */
public static long convertSizeToBytes(double sizeVal,int curUnit) {

	if (curUnit == UNIT_KB) {
	 	sizeVal = sizeVal * Util.KB_MULTI;
	} else if (curUnit == UNIT_MB) {
	 	sizeVal = sizeVal * Util.MB_MULTI;
	} else if (curUnit == UNIT_GB) {
	 	sizeVal = sizeVal * Util.GB_MULTI;
	} else if (curUnit == UNIT_TB) {
		sizeVal = sizeVal * Util.TB_MULTI;
	} else if (curUnit == UNIT_PB) {
		sizeVal = sizeVal * Util.PB_MULTI;
	}
	return ((new Double(sizeVal)).longValue());
}



/*
 * convertBytesToUnits converts the size value
 * to the unit specified by the curUnit
 */	
public static long convertBytesToUnits(long sizeVal,int curUnit) {

	if (curUnit == UNIT_KB) {
	 	sizeVal = sizeVal / Util.KB_MULTI;
	} else if (curUnit == UNIT_MB) {
	 	sizeVal = sizeVal / Util.MB_MULTI;
	} else if (curUnit == UNIT_GB) {
	 	sizeVal = sizeVal / Util.GB_MULTI;
	} else if (curUnit == UNIT_TB) {
            sizeVal = sizeVal / Util.TB_MULTI;
        } else if (curUnit == UNIT_PB) {
            sizeVal = sizeVal / Util.PB_MULTI;
        }

	return sizeVal;
}


public static final long MINUTE_MULTI = 60;
public static final long HOUR_MULTI   = 60  * MINUTE_MULTI;
public static final long DAY_MULTI   = 24  * HOUR_MULTI;
public static final long WEEK_MULTI  = 7   * DAY_MULTI;
public static final long MONTH_MULTI = 30  * DAY_MULTI;
public static final long YEAR_MULTI  = 365 * DAY_MULTI;

public static final int UNIT_SECONDS = 0;
public static final int UNIT_MINUTE  = 1;
public static final int UNIT_HOUR    = 2;
public static final int UNIT_DAY     = 3;
public static final int UNIT_WEEK    = 4;
public static final int UNIT_MONTH   = 5;
public static final int UNIT_YEAR    = 6;

/*
 * convertTimeToSeconds converts the timeVal specified by
 * curUnit into seconds
 */
public static long convertTimeToSeconds(double timeVal,int curUnit) {

	if (curUnit == UNIT_MINUTE) {
	 	timeVal = timeVal * Util.MINUTE_MULTI;
	} else if (curUnit == UNIT_HOUR) {
	 	timeVal = timeVal * Util.HOUR_MULTI;
	} else if (curUnit == UNIT_DAY) {
	 	timeVal = timeVal * Util.DAY_MULTI;
	} else if (curUnit == UNIT_WEEK) {
		timeVal = timeVal * Util.WEEK_MULTI;
	} else if (curUnit == UNIT_MONTH) {
		timeVal = timeVal * Util.MONTH_MULTI;
	} else if (curUnit == UNIT_YEAR) {
		timeVal = timeVal * Util.YEAR_MULTI;
	}
	return ((new Double(timeVal)).longValue());
}

/*
 * convertSecondsToUnitTime converts the seconds to
 * unit time specified by curUnit
 */
public static long convertSecondsToUnitTime(double secVal,int curUnit) {

	if (curUnit == UNIT_MINUTE) {
	 	secVal =  secVal / Util.MINUTE_MULTI;
	} else if (curUnit == UNIT_HOUR) {
	 	secVal = secVal / Util.HOUR_MULTI;
	} else if (curUnit == UNIT_DAY) {
	 	secVal = secVal / Util.DAY_MULTI;
	} else if (curUnit == UNIT_WEEK) {
		secVal = secVal / Util.WEEK_MULTI;
	} else if (curUnit == UNIT_MONTH) {
		secVal = secVal / Util.MONTH_MULTI;
	} else if (curUnit == UNIT_YEAR) {
		secVal = secVal / Util.YEAR_MULTI;
	}
	return ((new Double(secVal)).longValue());
}

/*
 * extractInt extracts the integer values
 * from a string (Should be called when we are sure that
 * String has single integer value)
 */
public static int extractInt(String str) {
      String      trimmedStr = "";
      char[]      strArray = str.toCharArray();
      int         strArrayLen = strArray.length;

      for (int i = 0; i < strArrayLen; i++) {
            if (Character.isDigit(strArray[i]))
                  trimmedStr += strArray[i];
      }
      return (Integer.parseInt(new StringBuffer(trimmedStr).toString()));
}
/*
 * getSizeUnit returns the final unit in which the size is represented	
 */
public static int getSizeUnit(long size) {
        
        double   sizeVal = size;
    	int curUnit = UNIT_BYTES; // goes up to UNIT_PB
        
	// Get the unit in which the size to be represented
    	while (curUnit < UNIT_PB && sizeVal >= KB_MULTI) {
                sizeVal = sizeVal / (double) KB_MULTI;
                curUnit++;
        }
	return curUnit;
}

/**
 * Convert a size expressed in bytes as a long to the string
 * representation in the given unit, with two decimal places.
 */
public static String sizeToStringInReqUnit(long size,int sizeUnit) {
	
	String str = null;
	BigDecimal sizeBig = new BigDecimal(Long.toString(size));
	long  reqMultiple = getUnitMulti(sizeUnit);
	BigDecimal divider = new BigDecimal(Long.toString(reqMultiple));
	BigDecimal result = sizeBig.divide(divider,2,BigDecimal.ROUND_HALF_UP);
	Double sizeDouble = new Double(result.doubleValue());

	NumberFormat formatter = NumberFormat.getInstance();
	formatter.setGroupingUsed(false);
	formatter.setMaximumFractionDigits(2);
	formatter.setMinimumFractionDigits(2);

	str = format(LocalizedConstants.FMT_Size_unit,
		new String[] { formatter.format(sizeDouble),getUnitString(sizeUnit)});

	return str;
}

/**
 * Calculate the percent full, rounded to the nearest integer.
 *
 *@param total  the total size
 *@param free  the free part of size
 */
public static int calculatePercentFull( long total, long free ) {

  int percent;
  if (total == 0 )  percent = 0;
  else percent = Math.round(((float)(total-free)/(float)total) * 100);

  return percent;
}


/**
 * Calculate the percent full.
 *
 *@param total  the total size
 *@param free  the free part of size
 */
public static float calculatePercentFullInDecimal( long total, long free ) {

  float percent;
  if (total == 0 )  percent = 0;
  else percent = ((float)(total-free)/(float)total) * 100;

  return percent;
}

private static long getUnitMulti(int unit) {
	long multiplier = 1;

	switch(unit) {

		case UNIT_BYTES:
			multiplier = 1;
			break;
		case UNIT_KB:
			multiplier = KB_MULTI;
			break;
		case UNIT_MB:
			multiplier = MB_MULTI;
			break;
		case UNIT_GB:
			multiplier= GB_MULTI;
			break;
		case UNIT_TB:
            multiplier= TB_MULTI;
            break;
		case UNIT_PB:
            multiplier= PB_MULTI;
            break;
	}
	return multiplier;
}

private static String getUnitString(int unit) {
	String multiplier = "";
	switch(unit) {
		case UNIT_KB:
			multiplier = LocalizedConstants.ST_KB;
			break;	
		case UNIT_MB:
			multiplier = LocalizedConstants.ST_MB;
			break;
		case UNIT_GB:
			multiplier = LocalizedConstants.ST_GB;
			break;
		case UNIT_TB:
            multiplier = LocalizedConstants.ST_TB;
            break;
        case UNIT_PB:
            multiplier = LocalizedConstants.ST_PB;
            break;
		case UNIT_BYTES:
		default:
			multiplier = LocalizedConstants.ST_bytes;
			break;	
	}

	return multiplier;
}

public static String roundOffDecimals(double size, int decimals) {

    NumberFormat formatter = NumberFormat.getInstance();
    formatter.setGroupingUsed(false);
    formatter.setMaximumFractionDigits(decimals);
    formatter.setMinimumFractionDigits(decimals);

    return formatter.format( new Double(size));
}

public static String handleSpecialCharacters(String text) {
    text = text.replaceAll("&amp;", "&");
    text = text.replaceAll("&#039;", "\'");
    text = text.replaceAll("&quot;", "\"");
    text = text.replaceAll("&gt;", ">");
    text = text.replaceAll("&lt;", "<");

    return text;
}

  public static String forXML(String Str){

    StringBuffer obj = new StringBuffer();               //To hold escape sequnces
    StringCharacterIterator CharIter = new StringCharacterIterator(Str);
    char ch = CharIter.current();
    /* characters are read and checked for the following charcters "<" , ">" , """ ,
    "'" and "&".
     If any of these charcters present as string, it is escaped with appropiate escape sequnces.
    */
    while(ch!= CharacterIterator.DONE){
         if(ch=='<'){ obj.append("&lt;");           }
         else if (ch=='>'){obj.append("&gt;");     }
         else if (ch=='"'){obj.append("&quot;");   }
         else if (ch=='\''){obj.append("&#039;");   }
         else if (ch=='&'){obj.append("&amp;");    }
         else              {obj.append(ch);         }
         ch=CharIter.next();
    }
    return obj.toString();

}


    /**
     * Converts a CORBA time value, in 100-nanosecond units since the
     * Gregorian epoch (15 Oct 1582), into milliseconds since 1 Jan 1970.
     */
    public static long getMilliSecsFromCORBATime(long corbaTimeVal) {

	long javaTime = (corbaTimeVal / 10000L)
	    - Util.GREGORIAN_UNIX_OFFSET;
          return javaTime;
    }

    public static long convert_millies_to_TimeT(long millisec) {
        long timet = (millisec + Util.GREGORIAN_UNIX_OFFSET)*10000;
        return timet;
    } // end of convert_millies_to_TimeT()	


private static String[] sizeUnitsList = null;
/**
 * Return UNITS as String Array
 */
public static String[] getSizeUnits() {
    if (sizeUnitsList == null) {
	sizeUnitsList = new String[] {LocalizedConstants.ST_bytes,
					      LocalizedConstants.ST_KB,
					      LocalizedConstants.ST_MB,
					      LocalizedConstants.ST_GB,
					      LocalizedConstants.ST_TB,
					      LocalizedConstants.ST_PB };
    }
    return sizeUnitsList;

}



/**
 * Escapes single quotes, double quotes and backslashes with a backslash.
 */

public static String escapeCharacters(String Str){

    StringBuilder returnStringBuilder = new StringBuilder();
    StringCharacterIterator CharIter = new StringCharacterIterator(Str);
    char ch = CharIter.current();
    /* characters are read and checked for the following characters "'" , "\"" , "\".
     * If any of these characters present as string, it is escaped with '\' prefix.
    */
    while(ch!= CharacterIterator.DONE){
        if (ch=='\''){returnStringBuilder.append("\\'");}
        else if (ch=='"'){returnStringBuilder.append("\\\"");}
        else if (ch=='\\'){returnStringBuilder.append("\\\\");}
        else returnStringBuilder.append(ch);

        ch=CharIter.next();
    }
    return returnStringBuilder.toString();

}

/*
* Characters that are percent-encoded by encode(), for file names such as
* 'tmp /# @ test: test +24102006142251'.
*/
static BitSet needEncoding;
static {
    needEncoding = new BitSet(16);
    needEncoding.set((int)':');
    needEncoding.set((int)'%');
    needEncoding.set((int)'/');
    needEncoding.set((int)'?');
    needEncoding.set((int)'#');
    needEncoding.set((int)'[');
    needEncoding.set((int)']');
    needEncoding.set((int)'@');
    needEncoding.set((int)'+');
    needEncoding.set((int)'\\');
    
}

static final int caseDiff = ('a' - 'A');

/**
* Percent-encodes the characters in needEncoding (as upper-case hex of
* their UTF-8 bytes); all other characters are kept as they are.
*/
public static String encode(String s) throws java.io.UnsupportedEncodingException
{
    StringBuffer out = new StringBuffer(s.length());
    for( int i = 0; i < s.length(); i++ )
    {
		char c = s.charAt(i);
        if( needEncoding.get((int)c) ) {
            char[] chars = new char[] {(char)c};
            String tempString = new String(chars);
            byte[] ba = tempString.getBytes("UTF-8");
            for( int j = 0; j < ba.length; j++ )
            {
                out.append( '%' );
				char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
                if (Character.isLetter(ch)) {
                    ch -= caseDiff;
                }
                out.append( ch );
                ch = Character.forDigit(ba[j] & 0xF, 16);
				if (Character.isLetter(ch)) {
                    ch -= caseDiff;
                }
                out.append( ch );
            }            
        }
        else {
            out.append( (char)c );
        }
    }
    return out.toString();
} // encode


/** Doubles every percentage sign when isUnix is true, e.g.
 * "tmp /# @ test: test +24102006142251" no escape happens.
 * "tmp /# @ test: test +24102006142251%" escape happens, result: "tmp /# @ test: test +24102006142251%%"
 * 
 */
public static String encodePercentageChar(String fileSystem, boolean isUnix)
{
	String link = fileSystem;
	if(null!=fileSystem&&isUnix)
	{
		link = fileSystem.replaceAll("%","%%");
	}
	return link;
}


/**
   Turn the given char array into a lightly-obscured password. <br>
   Each char is shifted left by one bit and written as a decimal number,
   left-padded with zeroes to three digits; values with more than three
   digits are skipped.
*/
public static String encryptPassword(char[] unenc) {

    Vector three_byters = new Vector();
	
    for (int i=0; i<unenc.length; i++) {
        char[] bite3 = String.valueOf(unenc[i] << 1).toCharArray();
        switch (bite3.length) {
            case 1:
                three_byters.add(Character.valueOf('0'));
                three_byters.add(Character.valueOf('0'));
                three_byters.add(Character.valueOf(bite3[0]));
                break;
            case 2:
                three_byters.add(Character.valueOf('0'));
                three_byters.add(Character.valueOf(bite3[0]));
                three_byters.add(Character.valueOf(bite3[1]));
                break;
            case 3:
                for (int k=0; k<3; k++)
                    three_byters.add(Character.valueOf(bite3[k]));
                break;
        }
    }
    // We've got a vector of chars... make 'em into a string.
    char[] t_byteArray = new char[three_byters.size()];
    for (int i = 0; i < three_byters.size(); i++) {
        t_byteArray[i] = ((Character)three_byters.get(i)).charValue();
    }
    return String.valueOf(t_byteArray);
}
}

/*
 * Base for records built from whitespace-separated text fields. Static and instance helpers split
 * lines into tokens and turn field markers such as "-", "NONE", "-1", "*NULL*", tildes and epoch
 * seconds into Java strings, ints and dates. diffArray compares arrays with equals, and subclasses
 * supply getKey. Log output is prefixed with debugHeader_.
 */
package vrts.common.utilities.framework;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
  * The super class for info beans.
  */
public abstract class BaseInfo implements FrameworkConstants, Cloneable {

    // CLASS VARIABLES
    protected final static int DEFAULT_DEBUG_LEVEL = 8;

    /**
     * Prefix for this object's log lines; empty unless a subclass sets it.
     */
    protected String debugHeader_ = "";


    // Start static methods (tokenize and subclass supports)
    public static String[] tokenize(String string) {
	// Token numbers start at 1, so -1 never matches and every token is split on whitespace.
	return tokenize(string, -1);
    }

    /**
     * The string must be non-null. From token sentenceNum onward, tokens split on newlines only,
     * because nextToken with a delimiter argument keeps that delimiter. For example, "a b c d"
     * with sentenceNum 2 gives ["a", "b c d"].
     */
    public static String[] tokenize(String string, int sentenceNum) {
	Vector vec = new Vector(10);
	StringTokenizer st = new StringTokenizer(string);
	int index = 1;
	try {
	    String nextToken = null;
	    while (st.hasMoreElements()) {
		if (index == sentenceNum) {
		    // The requested token takes the rest of the line.
		    vec.addElement(st.nextToken("\n").trim());
		} else {
		    vec.addElement(st.nextToken());
		}
		index++;
	    }
	} catch (Exception e) {
	    // stop tokenizing, return what was collected
	}
	// On an exception mid-way, the tokens collected so far are still returned.
	String[] stringArr = new String[vec.size()];
	vec.copyInto(stringArr);
	return stringArr;
    }


    public static String dashToEmptyString(String string) {
	// Null passes through unchanged; only the exact string "-" becomes empty.
	if (string == null) {
	    return string;
	} else if (string.equals("-")) {
	    string = "";
	}
	return string;
    }
    protected String noneToEmptyString(String string) {
	// The string must be non-null.
	if (string.equals("NONE")) {
	    string = "";
	}
	return string;
    }
    protected String negativeOneToEmptyString(String string) {
	// The string must be non-null; only the exact text "-1" is cleared.
	if (string.equals("-1")) {
	    string = "";
	}
	return string;
    }

    public String nullToNull(String s) {
	// The string must be non-null.
	if (s.equals("*NULL*")) {
	    return null; // convert the *NULL* marker back to null.
        } else {
            return s;
        }
    }

    // Converts tildes to spaces.
    public static String stripTilde(String s) {

	// Blank input per Util.isBlank, including null, gives "" rather than null.
	if (Util.isBlank(s)) {
	    return "";
	}

	return s.replace('~', ' ');
    }

    protected String parseString(String s) {
	// "-" becomes ""; otherwise tildes become spaces, so "a~b" gives "a b". Null gives "".
	return BaseInfo.stripTilde(BaseInfo.dashToEmptyString(s));
    }

    protected int parseInt(String value, int nbrIfInvalid) {

        int parsed;

        // Blank or unparsable text gives the fallback; for example, "12x" with fallback -1 returns
        // -1.
        if (Util.isBlank(value)) {
            parsed = nbrIfInvalid;
        } else {
            try {
                parsed = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                parsed = nbrIfInvalid;
            }
        }
        return parsed;
    }


    protected String parseDate(String dateSent) {

	if (Util.isBlank(dateSent)) {
	    return "";
	}
	try {
		// Expects the unix date ie time in seconds since January 1,
		// 1970, 00:00 GMT.
		long offset = Long.parseLong(dateSent) * 1000;
		// Zero is treated as no date and shows as empty.
		if (offset == 0) {
			return "";
		}
	    return ResourceTranslator.formatDateTime(new Date(offset));
	} catch (NumberFormatException e) {
	    debugPrint("parseDate(" + dateSent +
		"): ERROR - unable to extract date/time from " +
		"unix cleaning date.");
	    return "";
	}
    }

    /** Returns a Vector of all elements that are in newArr
      * but not in oldArr.  If one array is null, returns the
      * elements of the other.
      */
    public static Vector diffArray(BaseInfo[] oldArr, BaseInfo[] newArr) {
	// Returns null rather than an empty Vector when both arrays are null.
	if (oldArr == null && newArr == null) {
	    return null;
	}

	Vector diffVector = new Vector();
	if (oldArr == null) {
	    for (int i = 0; i < newArr.length; i++) {
		diffVector.addElement(newArr[i]);
	    }
	    return diffVector;
	} else if (newArr == null) {
	    for (int i = 0; i < oldArr.length; i++) {
		diffVector.addElement(oldArr[i]);
	    }
	    return diffVector;
	}

	int diffCount = 0;
	// Each new element is checked against every old one with equals, so a repeated new element is
	// added once per occurrence.
	for (int i = 0; i < newArr.length; i++) {
	    boolean existsAlready = false;
	    for (int j = 0; j < oldArr.length; j++) {
		if (oldArr[j].equals(newArr[i])) {
		    // found a match
		    existsAlready = true;
		    break;
		}
	    }
	    if (!existsAlready) {
		diffVector.addElement(newArr[i]);
	    }
	}
	return diffVector;
    }

    public Object clone() {
	try {
	    // Object.clone makes a shallow copy; on failure null is returned after logging.
	    return super.clone();
	} catch (Exception e) {
	    debugPrint("Could not clone object");
	    return null;
	}
    }

    /** A key for the Object.  Must be overriden by subclass.  Used so that
      * a designer can add BaseInfo objects to HashMaps or Vector.contains().
      */
    public abstract String getKey();

    public void errorPrint(String msg) {
	// Errors log at level 4 instead of the default 8.
	Debug.println(4, debugHeader_ + msg, true);
    }

    public void debugPrint(String msg)  {
	Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }

    protected static void staticDebugPrint(String msg)  {
	Debug.println(DEFAULT_DEBUG_LEVEL, msg, true);
    }
}

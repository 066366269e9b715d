/*
 * Holds an editable time zone rule (raw offset, daylight flag and start/end rule fields) that can
 * be filled from a saved file, from a Java zone ID or from the JVM default zone, and turned back
 * into a java.util.SimpleTimeZone. All three load paths feed a Java toString() rendering through
 * parseTZInfo, which picks a field layout by how many comma-separated tokens it finds. Setters
 * mark the object modified, and those for rule method, day and day-of-week re-sign values through
 * the reconcile methods to fit SimpleTimeZone's mode conventions. saveTimeZone writes
 * getTimeZone().toString() to the persistence file, and commit copies every field into the
 * instance obtained from AdjustTimeZone.getInstance().
 */
package vrts.common.utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.StringTokenizer;
import java.util.TimeZone;

import sun.util.calendar.ZoneInfo;

/**
 * Provide access to the software time zone.
 */
class AdjustTimeZoneImpl extends AdjustTimeZone{

    //
    // The software time zone.
    //
    private int rawOffset = 0;
    private int dstSavings = 0;
    private boolean useDST = false;
    /**
     * Method codes as handled by the reconcile methods: 1 is day of month, 3 is day of week on or
     * after a day, 4 is on or before; any other value leaves day and day-of-week as set.
     */
    private int startMethod = 0;
    private int startMonth = 0;
    private int startDay = 0;
    private int startDayOfWeek = 0;
    private int startTime = 0;
    private int endMethod = 0;
    private int endMonth = 0;
    private int endDay = 0;
    private int endDayOfWeek = 0;
    private int endTime = 0;
    private String ID = "GMT";
    /**
     * Set by every setter, including those parseTZInfo calls, and cleared by each successful load
     * or save.
     */
    private boolean modified = false;
    /**
     * True only after a successful loadTZFromFile or saveTimeZone; the other load methods and
     * rollback clear it.
     */
    private boolean persistentTimeZone = false;
    /**
     * Created by loadTZFromFile or saveTimeZone; null before either runs and after rollback.
     */
    private PersistenceFile tzFile = null;


    /**
    * Constructor
    */
    public AdjustTimeZoneImpl() {
        // Try to load saved time zone info.
        if(!loadTZFromFile())
	{
            // Falls back to the JVM default zone when the saved file is absent, unreadable or
            // fails to parse; fields set before such a failure keep their values.
            loadCurrent();
	}
    }

    /**
    * Constructor
    */
    public AdjustTimeZoneImpl(AdjustTimeZone tz) {
	// Copies every rule field and both flags from tz; tzFile is not copied and stays null.
	this.rawOffset = tz.getRawOffset();
	this.dstSavings = tz.getDstSavings();
	this.useDST = tz.getUseDST();
	this.startMethod = tz.getStartMethod();
	this.startMonth = tz.getStartMonth();
	this.startDay = tz.getStartDay();
	this.startDayOfWeek = tz.getStartDayOfWeek();
	this.startTime = tz.getStartTime();
	this.endMethod = tz.getEndMethod();
	this.endMonth = tz.getEndMonth();
	this.endDay = tz.getEndDay();
	this.endDayOfWeek = tz.getEndDayOfWeek();
	this.endTime = tz.getEndTime();
        this.ID = tz.getID();
        this.persistentTimeZone = tz.isPersistentTimeZone();
        this.modified = tz.isModified();
    }


    //--------------------------------------------------------
    //
    // AdjustTimeZone Implementation
    //
    //--------------------------------------------------------

    //
    // Setters and getters.
    //
    public void setRawOffset(int ms) {
	rawOffset = ms;
        // The load methods reset this flag after parsing, since parseTZInfo goes through these
        // setters.
        this.modified = true;
    }
    public int getRawOffset() {
	return rawOffset;
    }
    public void setDstSavings(int ms) {
	dstSavings = ms;
        this.modified = true;
    }
    public int getDstSavings() {
	return dstSavings;
    }
    public void setUseDST(boolean useDST) {
	this.useDST = useDST;
	// Turning DST off zeroes the savings and the whole rule, so getTimeZone passes zero days and
	// SimpleTimeZone then has no daylight time; turning it on changes only the flag.
	if(!this.useDST) {
	    dstSavings = 0;
	    startMethod = 0;
	    startMonth = 0;
	    startDay = 0;
	    startDayOfWeek = 0;
	    startTime = 0;
	    endMethod = 0;
	    endMonth = 0;
	    endDay = 0;
	    endDayOfWeek = 0;
	    endTime = 0;
	}
        this.modified = true;
    }
    public boolean getUseDST() {
	return useDST;
    }
    public void setStartMethod(int method) {
	startMethod = method;
	// Reconciles after the method changes so an existing day or day-of-week gets the sign the new
	// method needs; month and time setters skip this because the sign encoding doesn't involve
	// them.
	reconcileStartRule();
        this.modified = true;
    }
    public int getStartMethod() {
	return startMethod;
    }
    public void setStartMonth(int month) {
	startMonth = month;
        this.modified = true;
    }
    public int getStartMonth() {
	return startMonth;
    }
    public void setStartDay(int day) {
	startDay = day;
	reconcileStartRule();
        this.modified = true;
    }
    public int getStartDay() {
	return startDay;
    }
    public void setStartDayOfWeek(int dow) {
	startDayOfWeek = dow;
	reconcileStartRule();
        this.modified = true;
    }
    public int getStartDayOfWeek() {
	return startDayOfWeek;
    }
    public void setStartTime(int ms) {
	startTime = ms;
        this.modified = true;
    }
    public int getStartTime() {
	return startTime;
    }
    public void setEndMethod(int method) {
	endMethod = method;
	reconcileEndRule();
        this.modified = true;
    }
    public int getEndMethod() {
	return endMethod;
    }
    public void setEndMonth(int month) {
	endMonth = month;
        this.modified = true;
    }
    public int getEndMonth() {
	return endMonth;
    }
    public void setEndDay(int day) {
	endDay = day;
	reconcileEndRule();
        this.modified = true;
    }
    public int getEndDay() {
	return endDay;
    }
    public void setEndDayOfWeek(int dow) {
	endDayOfWeek = dow;
	reconcileEndRule();
        this.modified = true;
    }
    public int getEndDayOfWeek() {
	return endDayOfWeek;
    }
    public void setEndTime(int ms) {
	endTime = ms;
        this.modified = true;
    }
    public int getEndTime() {
	return endTime;
    }
    public void setID(String ID) {
	this.ID = ID;
        this.modified = true;
    }
    public String getID() {
	return ID;
    }
    public boolean isModified() {
        return modified;
    }
    public boolean isPersistentTimeZone() {
        return persistentTimeZone;
    }
    public String getPath() {
        return (tzFile == null) ? super.getPath() : tzFile.getPath();
    }
    /**
     * Return the offset in seconds.
     */
    public int getOffset() {
	// getOffset(long) gives the offset in milliseconds at the current instant, daylight savings
	// included; for example -28,800,000 ms becomes -28,800.
	return getTimeZone().getOffset(
            (new Date()).getTime())/1000;
    }


    //
    // Reload the time zone.
    //
    public boolean loadTZFromFile() {

        boolean loaded = true;

        // Any exception, not only an I/O one, makes the result false, and the flags are then left
        // as they were.
        try {
            // Try to load the saved time zone.
            tzFile = new PersistenceFile(AdjustTimeZone.class);
            // Only the first line is read; an empty file gives a null line, the parse throws, and
            // the catch returns false.
            BufferedReader in = new BufferedReader(
                new InputStreamReader(tzFile.getInputStream()));
            String timezoneString;
            try {
                timezoneString = in.readLine();
            }
            finally {
                in.close();
            }
            // The saved line is a full SimpleTimeZone toString with its class-name prefix, which
            // is harmless because the first token's label, prefix included, is skipped.
            parseTZInfo(timezoneString);
            persistentTimeZone = true;
            modified = false;

        }
        catch(Exception ex) {
            loaded = false;
        }
        return loaded;

    }

    /**
    * Load information about the specified time zone.
    */
    public void loadZone(String strZone) {
        // The library returns GMT for an unknown ID, so such a call loads GMT.
        java.util.TimeZone tz = java.util.TimeZone.getTimeZone(strZone);
        if(tz != null) {
            String parseZone = tz.toString();
            // A ZoneInfo rendering is cut from its last '[' onward, keeping the bracket; other
            // zone types are parsed whole.
            if (tz instanceof ZoneInfo) {
                int index = parseZone.lastIndexOf("[");
                parseZone = parseZone.substring(index);
            }
            try {
                parseTZInfo(parseZone);
                persistentTimeZone = false;
                modified = false;
            }
            catch(Exception ex) {
                // On a parse failure only a message is printed; fields parsed before the error
                // stay changed and the flags are untouched.
                System.out.println(
                    "AdjustTimeZone:loadZone:PARSE ERROR:\n" + parseZone);
            }
        }
    }

    /**
    * Load information about the current time zone.
    */
    public boolean loadCurrent() {
        boolean loaded = true;
        String strZone = TimeZone.getDefault().toString();
        int index = strZone.lastIndexOf("[");
        // Cuts the default zone's rendering from its last '[', so only the last bracketed group of
        // fields reaches the parser.
        strZone = strZone.substring(index);
        try {
            parseTZInfo(strZone);
            persistentTimeZone = false;
            modified = false;
        }
        catch(Exception ex) {
            loaded = false;
            System.out.println(
                "AdjustTimeZone:loadCurrent:PARSE ERROR:\n" + strZone);
        }
        return loaded;
    }

    /** 
    * Return the equivalent Java SimpleTimezone.
    */
    public SimpleTimeZone getTimeZone() {
        // useDST is not an argument here; SimpleTimeZone turns daylight time on only when both
        // start and end day are non-zero. A positive dstSavings replaces its one-hour default.
        SimpleTimeZone tz = new SimpleTimeZone(
            rawOffset, ID, startMonth, startDay, startDayOfWeek, startTime, 
            endMonth, endDay, endDayOfWeek, endTime);
        if (dstSavings > 0) {
            tz.setDSTSavings(dstSavings);
        }
        return tz;
    }


    /**
    * Save our current contents as the persistent timezome.
    */
    public boolean saveTimeZone() {
        boolean saved = true;
        try {
            // Overwrites the persistence file with one line, the toString form that the long-form
            // branch of parseTZInfo reads back.
            tzFile = new PersistenceFile(AdjustTimeZone.class);
            PrintWriter out = new PrintWriter(tzFile.getOutputStream());
            out.write(this.getTimeZone().toString());
            out.close();
            if (out.checkError()) {
                throw new IOException("AdjustTimeZone:saveTimeZone:WRITE ERROR");
            }
            persistentTimeZone = true;
            modified = false;
        }
        catch(IOException ex) {
            saved = false;
        }
        return saved; 
    }


    /**
    * Test if the given value is 2.
    */
    public boolean isDOW(int dow) {
        if(2 == dow) {
            return true;
        }
        else {
            return false;
        }
    }


    /**
    * Apply modifications.
    */
    public synchronized void commit() {
        // Pushes this object's state into the shared instance; the lock is on this object, not on
        // the target.
        AdjustTimeZone tz = AdjustTimeZone.getInstance()
            .getModifiableReference();
        // setUseDST must come before the savings and rule setters, because a false value would
        // otherwise zero fields already copied.
        tz.setID(this.ID);
	tz.setUseDST(this.useDST);
	tz.setRawOffset(this.rawOffset);
	tz.setDstSavings(this.dstSavings);
	tz.setStartMethod(this.startMethod);
	tz.setStartMonth(this.startMonth);
	tz.setStartDay(this.startDay);
	tz.setStartDayOfWeek(this.startDayOfWeek);
	tz.setStartTime(this.startTime);
	tz.setEndMethod(this.endMethod);
	tz.setEndMonth(this.endMonth);
	tz.setEndDay(this.endDay);
	tz.setEndDayOfWeek(this.endDayOfWeek);
	tz.setEndTime(this.endTime);
        tz.setPersistentTimeZone(this.persistentTimeZone);
        // Restores the flags last, since every setter above has just set the target's modified
        // flag to true.
        tz.setModified(this.modified);
    }

    /**
    * Undo modifications.
    */
    public void rollback() {
	// Resets to a daylight-free GMT zone with zero offset and drops the file reference, so neither
	// flag is set.
	rawOffset = 0;
	dstSavings = 0;
	useDST = false;
	startMethod = 0;
	startMonth = 0;
	startDay = 0;
	startDayOfWeek = 0;
	startTime = 0;
	endMethod = 0;
	endMonth = 0;
	endDay = 0;
	endDayOfWeek = 0;
	endTime = 0;
        ID = "GMT";
        persistentTimeZone = false;
        modified = false;
        tzFile = null;
    }

    /**
    * Allows access to mutator methods. Should never return null.
    * Use with care.
    */
    protected AdjustTimeZone getModifiableReference() {
	// Returns this object itself, so changes made through the reference apply here directly.
	return this;
    }

    /**
    * Indicates the time zone was restored from file.
    * Use with care.
    */
    protected void setPersistentTimeZone(boolean persistentTimeZone){
	this.persistentTimeZone = persistentTimeZone;
    }

    /**
    * Indicate a commit is necessary.
    * Use with care.
    */
    protected void setModified(boolean modified) {
	this.modified = modified;
    }

    //--------------------------------------------------------
    //
    // Local
    //
    //--------------------------------------------------------

    //
    // Parse the Java timezone string.
    //
    private void parseTZInfo(String strZone) throws Exception {
        // The closing bracket becomes a space, leaving the last value with trailing whitespace;
        // that is why the endTime values are trimmed.
        strZone = strZone.replace(']',' ');
        // Each comma-separated token is a label=value pair; the number of tokens selects one of
        // three fixed position layouts.
        StringTokenizer st = new StringTokenizer(strZone, ",");
        StringTokenizer st2;
        String value;
	int index = 0;

	// Long form: more than 15 tokens. Extra fields are ignored.
	if (st.countTokens() > 15 ) {
            while(st.hasMoreTokens()) {
		switch(index) {
		case 0: 		// ID (GMT)
		    // A token without a value after '=' throws NoSuchElementException, which ends the
		    // parse and reaches the caller.
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label, i.e., ID=
		    value = st2.nextToken();
                    // The ID goes through Util.removeQuotes here and in the short form, while the
                    // middle form stores it as read.
                    ID = Util.removeQuotes(value);
		    break;
		case 1:         // offset (-28800000)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    rawOffset = (Integer.parseInt(value));
		    break;
		case 2:         // dstSavings (3600000)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    dstSavings = Integer.parseInt(value);
		    break;
		case 3:         // useDaylight (true)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    // A false value also zeroes the dstSavings just read at position 2, along with the
		    // rule fields.
		    this.setUseDST(Boolean.valueOf(value).booleanValue());
		    break;
		case 5:         // startMode (2)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    // The method is set before day and day-of-week, and each of those setters reconciles
		    // again, so the final signs match the method.
		    this.setStartMethod(Integer.parseInt(value));
		    break;
		case 6:         // startMonth (3)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    startMonth = Integer.parseInt(value);
		    break;
		case 7:         // startDay (1)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    this.setStartDay(Integer.parseInt(value));
		    break;
		case 8:         // startDayOfWeek (2)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    this.setStartDayOfWeek(Integer.parseInt(value));
		    break;
		case 9:         // startTime (10800000)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    startTime = Integer.parseInt(value);
		    break;
		case 10:         // startTimeMode (2)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    // The start time is kept as wall time, so a UTC time is shifted by the raw offset;
		    // SimpleTimeZone refuses a negative time, so a shift before midnight stops there.
		    if(Integer.parseInt(value.trim()) == SimpleTimeZone.UTC_TIME) {
			startTime = Math.max(0, startTime + rawOffset);
		    }
		    break;
		case 11:         // endMode (2)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    this.setEndMethod(Integer.parseInt(value));
		    break;
		case 12:         // endMonth (10)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    endMonth = Integer.parseInt(value);
		    break;
		case 13:         // endDay (5)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    this.setEndDay(Integer.parseInt(value));
		    break;
		case 14:         // endDayOfWeek (1)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    this.setEndDayOfWeek(Integer.parseInt(value));
		    break;
		case 15:         // endTime (10800000)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    endTime = Integer.parseInt(value.trim());
		    break;
		case 16:         // endTimeMode (2)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    // The end time is kept as wall time, which is daylight time at that moment.
		    if(Integer.parseInt(value.trim()) == SimpleTimeZone.UTC_TIME) {
			endTime = Math.max(0, endTime + rawOffset + dstSavings);
		    }
		    else if(Integer.parseInt(value.trim()) == SimpleTimeZone.STANDARD_TIME) {
			endTime += dstSavings;
		    }
		    break;
		// The token is still consumed so the position count stays aligned with the layout.
		default:         // ignored field
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    break;
		}
		index++;
            }
        }
	else if(st.countTokens() < 7) {		// there's no DST info in here.
            while(st.hasMoreTokens()) {
		switch(index) {
		case 0: 		// ID (GMT)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label, i.e., ID=
		    value = st2.nextToken();
                    ID = Util.removeQuotes(value);
		    break;
		case 1:         // offset (-28800000)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    rawOffset = (Integer.parseInt(value));
		    break;
		case 2:         // dstSavings (3600000)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    dstSavings = Integer.parseInt(value);
		    break;
		case 3:         // useDaylight (true)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    this.setUseDST(Boolean.valueOf(value).booleanValue());
		    break;
		default:         // ignored field
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    break;
		}
		index++;
            }
	}
	else {
            while(st.hasMoreTokens()) {
		switch(index) {
		case 0: 		// ID (GMT)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label, i.e., ID=
		    value = st2.nextToken();
		    ID = value;
		    break;
		case 1:         // offset (-28800000)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    rawOffset = (Integer.parseInt(value));
		    break;
		case 3:         // useDaylight (true)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    this.useDST = (Boolean.valueOf(value).booleanValue());
		    break;
		case 5:         // startMode (2)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    startMethod = (Integer.parseInt(value));
		    break;
		case 6:         // startMonth (3)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    startMonth = Integer.parseInt(value);
		    break;
		case 7:         // startDay (1)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    startDay = Integer.parseInt(value);
		    break;
		case 8:         // startDayOfWeek (2)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    startDayOfWeek = Integer.parseInt(value);
		    break;
		case 9:         // startTime (10800000)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    startTime = Integer.parseInt(value);
		    break;
		case 10:         // endMode (2)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    endMethod = (Integer.parseInt(value));
		    break;
		case 11:         // endMonth (10)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    endMonth = Integer.parseInt(value);
		    break;
		case 12:         // endDay (5)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    endDay = Integer.parseInt(value);
		    break;
		case 13:         // endDayOfWeek (1)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    endDayOfWeek = Integer.parseInt(value);
		    break;
		case 14:         // endTime (10800000)
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    endTime = Integer.parseInt(value.trim());
		    break;
		default:         // ignored field
		    st2 = new StringTokenizer(st.nextToken(), "=");
		    st2.nextToken();		// skip label
		    value = st2.nextToken();
		    break;
		}
		index++;
            }
	}
    }


    //
    // Make sure day and DOW are set correctly based on mode
    //
    private void reconcileStartRule() {
	// Re-signs day and day-of-week for the method; for example method 4 with day 15 and
	// day-of-week 1 becomes day -15 and day-of-week -1. Values already negative stay as they are,
	// so repeated calls change nothing.
	switch(startMethod) {
	case 1:         // day of month
	    startDayOfWeek = 0;
	    break;
	case 3:         // day of week on or after day of month
	    if(startDayOfWeek > 0) {
		startDayOfWeek = -startDayOfWeek;
	    }
	    break;
	case 4:         // day of week on or before day of month
	    if(startDayOfWeek > 0) {
		startDayOfWeek = -startDayOfWeek;
	    }
	    if(startDay > 0) {
		startDay = -startDay;
	    }
	    break;
	}
    }

    //
    // Make sure day and DOW are set correctly based on mode
    //
    private void reconcileEndRule() {
	// Same rules as reconcileStartRule, applied to the end fields.
	switch(endMethod) {
	case 1:         // day of month
	    endDayOfWeek = 0;
	    break;
	case 3:         // day of week on or after day of month
	    if(endDayOfWeek > 0) {
		endDayOfWeek = -endDayOfWeek;
	    }
	    break;
	case 4:         // day of week on or before day of month
	    if(endDayOfWeek > 0) {
		endDayOfWeek = -endDayOfWeek;
	    }
	    if(endDay > 0) {
		endDay = -endDay;
	    }
	    break;
	}
    }
}

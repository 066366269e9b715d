/*
 * Turns a count of seconds into elapsed-time text and parses such text back. It can produce total
 * hours followed by minutes and seconds, or a day count plus a time of day. getHourInstance builds
 * the instances callers can obtain, because the constructors are private and the public
 * applyPattern overrides do nothing. Each format method installs its own pattern through the
 * superclass before formatting and treats the seconds as milliseconds since the epoch. They rely
 * on the GMT zone set at creation so that no zone offset shifts the hour and day fields.
 */
package vrts.common.utilities;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import vrts.LocalizedConstants;

/**
 * HourFormat is an extension of SimpleDateFormat which can be used to format or
 * parse hours with format 'h:mm:ss'. It also has a method to format
 * hours on a multi-day basis with format 'DXX hh:mm:ss'. This class does not
 * support other formats. It works in a non-lenient mode. All unsupported
 * methods are defaulted to do nothing.
 */

public class HourFormat extends SimpleDateFormat
{
    // ----------------------------------------
    // ---------- Static Methods --------------
    // ----------------------------------------

    public static HourFormat getHourInstance() throws ClassCastException
    {
    	if(Debug.doDebug(8))
			debugPrintln(8, "getHourInstance()");

    	// The default locale is used unless the default DateFormat is not a SimpleDateFormat. In
    	// that case a language and country are read from the resource bundle, with en and US as
    	// fallbacks, and that locale must yield a SimpleDateFormat; otherwise the
    	// ClassCastException is logged and rethrown.
    	Locale loc = Locale.getDefault();

        SimpleDateFormat sdf = null;

        try
		{
			// Verify that the default format is a SimpleDateFormat;
			// otherwise fall back to an alternate locale.
        	sdf = (SimpleDateFormat)DateFormat.getInstance();
		}
        catch(ClassCastException cce)
        {
        	String language = ResourceTranslator.translateDefaultBundle("JcMutiTimLan", "en");
        	String country = ResourceTranslator.translateDefaultBundle("JcMutiTimCou", "US");
        	loc = new Locale(language, country);

        	try
        	{
                sdf = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT, loc);    		        		
        	}
        	catch(ClassCastException cce2)
        	{
        		errorPrintln("formatTime(): error casting to SimpleDateFormat using alternate locale " + language + "_" + country);
        		throw cce2;
        	}
        }
        
        if(Debug.doDebug(8))
        	debugPrintln(8, "getHourInstance(): locale = " + loc.getDisplayName());
        
        HourFormat hfmt = new HourFormat (ResourceTranslator.TIME_FORMAT, loc);
        // GMT keeps the epoch arithmetic free of zone offsets: 3600 seconds always formats as hour
        // 1 of day 1, wherever the program runs.
        hfmt.setTimeZone (TimeZone.getTimeZone ("GMT"));
        return hfmt;
    }

    // ----------------------------------------
    // ---------- Instance Methods ------------
    // ----------------------------------------
    
    // disabled to protect this class from illegal use
    private HourFormat()
    {}

    // disabled to protect this class from illegal use
    private HourFormat(String pattern)
    {}

    // disabled to protect this class from illegal use
    private HourFormat(String pattern, DateFormatSymbols formatData)
    {}

    // creates an instance using a specific locale
    private HourFormat(String pattern, Locale locale)
    { 
    	// Non-lenient parsing rejects out-of-range fields instead of rolling them over.
    	super (pattern, locale);
        setLenient (false);
    }
    
    // disabled to protect this class from illegal use
    public void applyLocalizedPattern(String pattern)
    { }

    // disabled to protect this class from illegal use
    public void applyPattern(String pattern)
    { }

    /**
     * Formats the number passed as a number of seconds into a 'h:mm:ss' time
     * value.
     * 
     * @param secondsPastMidnight
     *            the number of seconds to format
     * @return a string representing the number of seconds formatted as a
     *         'h:mm:ss'.
     */
    public String format(long secondsPastMidnight)
    {
    	if(Debug.doDebug(8))
        	debugPrintln(8, "format(): secondsPastMidnight = " + secondsPastMidnight);
        
        String buffer1 = "";
        String buffer3 = "";
        // Calls the superclass applyPattern because this class's own override ignores its
        // argument. The pattern stays installed, so formatMultiDayTime must apply its own before
        // formatting.
        super.applyPattern (ResourceTranslator.getMinSecFormat());
        // The Long is read as milliseconds since the epoch, which is why the seconds are
        // multiplied by 1000.
        buffer3 = super.format (new Long (secondsPastMidnight * 1000));

        if(Debug.doDebug(8))
        	debugPrintln(8, "format(): value of minutes/seconds = " + buffer3);

        // Reads the calendar left at the formatted instant by the call above, so this must follow
        // super.format. Total hours are day-of-year minus one, times 24, plus hour-of-day.
        // Example: 90061 seconds falls on day 2, hour 1, giving 25 hours, and the minute/second
        // text is appended after the separator.
        Calendar tcal = getCalendar();
        long hours = tcal.get(Calendar.HOUR_OF_DAY) ;
        long days = ((tcal.get(Calendar.DAY_OF_YEAR) - 1) * 24);

        tcal = null;
        hours += days; // add days to hours value
        NumberFormat nFmt = getNumberFormat();
        nFmt.setGroupingUsed(false); // don't want any seperators in the time
        buffer1 = nFmt.format(hours);
        buffer1 += ResourceTranslator.FIRST_TIME_SEPARATOR;
        buffer1 += buffer3;

        if(Debug.doDebug(8))
        	debugPrintln(8, "format(): value returned = " + buffer1);

        return buffer1;
    }
    
    /**
     * Formats the number passed as a number of seconds into a string
     * with the format 'DXX hh:mm:ss' on a Multi-Day basis. The number
     * of days is always displayed as a numeric integer and is equivalent
     * to the truncated value of the number of seconds divided by
     * the number of seconds per day. For example, if 100000 seconds
     * are passed, then 100000/86400 (number of seconds/day) = 1.16
     * where 'D01 ' is the numeric integer portion of the value.
     * @param secondsPastMidnight
     * @return a formatted string with the format 'dXX hh:mm:ss'
     **/
    public String formatMultiDayTime(long secondsPastMidnight)
    throws ClassCastException
    {
    	// The day count uses integer division by 86400, so 100000 seconds gives 1. Because the
    	// zone is GMT, the same instant formatted with TIME_FORMAT shows only the part past whole
    	// days, here 13600 seconds.
    	long milliseconds = secondsPastMidnight * 1000;
    	super.applyPattern(ResourceTranslator.TIME_FORMAT);
        Object args[] = { new Integer((int) secondsPastMidnight / 86400), super.format(new Long (milliseconds)) };
        // The day number and the time text are passed to the localized pattern in that order.
        String formattedDaysTime =  Util.format(LocalizedConstants.CONCAT_DAYS_TIME_FORMAT, args);
        return formattedDaysTime;
    }

    /**
	 * Parses time expressed as a string of kind "h:mm:ss" and returns its
	 * value as a Date. This method only supports strings that contain either
	 * day, hour, minute, or second value(s). Other values (i.e., year, month,
	 * week, etc.) are NOT supported and will be ignored. This parser method
	 * "cheats" in that it really directly parses the value expressed in
	 * seconds rather than only returning a Date object. This method only
	 * returns a Date object to satisfy the API obligation because it extends
	 * the SimpleDateFormat class. <br>
	 * 
	 * @param text
     *            String whose beginning should be parsed.
	 * @return a Date holding the parsed number of seconds.
     * @throws  ParseException if the beginning of the specified string
     *              cannot be parsed.
	 */
    public Date parse(String text) throws ParseException
    {
        long referenceTime = ResourceTranslator.parseTimeToSeconds(text, true);
        // The Date's getTime value is the seconds count itself, so it must be read back with
        // getTime and not interpreted as a calendar date.
        return new Date (referenceTime);
    }

    static void debugPrintln(int level, String arg)
	  {
		  // Prefixes the class name so these messages can be told apart in the shared debug
		  // output; callers check the level first so the string is built only when needed.
		  Debug.println(level, HourFormat.class.getName()+"-> "+arg);
	  }

    static void errorPrintln(String arg)
	  {
		  // Errors go to standard output every time, regardless of any debug level.
		  System.out.println(HourFormat.class.getName()+"-> "+arg);
	  }
    
}

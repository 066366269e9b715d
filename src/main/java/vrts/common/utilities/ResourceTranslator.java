package vrts.common.utilities;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import vrts.NbjConfig;

/**
* This is the primary class for getting localized resource strings and bundles.
*/

public class ResourceTranslator {

    /*
     * Variables for getting the bundle for internationalized text.
     */
    private final static String DEFAULT_BUNDLE_NAME = "i18n";
    private final static String DEFAULT_BUNDLE_PACKAGE_NAME = "vrts.nbvsm_l10n";
    private static String DEFAULT_FULL_BUNDLE_NAME = null;
    private static String versionDir_ = "";
    
    private static int DEBUG_LEVEL = 268435456;
    
    /*
     * Maintain one copy of the default locale.  
     */
    private static Locale defaultLocale = Locale.getDefault();
    
    /*
     * Save default whether the default locale language is English.
     */
    private static boolean isLocaleLanguageEn = defaultLocale.getLanguage().equals(Locale.ENGLISH.getLanguage());
    
    /*
     *  Default locale resource bundle cache
     *  Key is the bundle name that can be passed in. With the default cache,
     *  the default locale is always used.  Only keep one copy of the
     *  resource bundle for the default locale.
     *
     * Note that even attempts to retrieve bundles that don't exist
     * will be saved so that future fetches will return quickly.
     */
    private static Hashtable defaultLocaleBundles = new Hashtable();
    
    /*
     * Localized date time format.
     */
    private static String CONCAT_DATE_TIME_FORMAT = null;
    static String FIRST_TIME_SEPARATOR = null;
    private static String SECOND_TIME_SEPARATOR = null;
    private static String THIRD_TIME_SEPARATOR = null;
    private static String TIME_RAW_FORMAT = null;
    private static String MIN_SEC_RAW_FORMAT = null;
    static String TIME_FORMAT = null;
    private static String DATE_FORMAT = null;
    private static String DATE_TIME_FORMAT = null;
    private static String zeroSeconds = ""; // these will be initialized below
    private static String zeroMinutes = "";

    /**
    * Initialize the static date and time format values correctly for the default
    * locale.
    */
    private static void init() {
        Object[] args = new Object[]
        {FIRST_TIME_SEPARATOR, SECOND_TIME_SEPARATOR, THIRD_TIME_SEPARATOR};

        StringBuffer buffer = new StringBuffer();
        new MessageFormat(TIME_RAW_FORMAT).format(args, buffer, null);
        TIME_FORMAT = buffer.toString();

        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "static initializer: TIME_FORMAT = " + TIME_FORMAT);

        DATE_TIME_FORMAT = concatDateTimeFmt(new String[]
        {DATE_FORMAT, TIME_FORMAT});

        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "static initializer: DATE_TIME_FORMAT = " + DATE_TIME_FORMAT);

        // could not find string equivalent of 0!
        SimpleDateFormat sdf = getTimeFormatter();
        sdf.applyPattern("mm");
        zeroMinutes = sdf.format(new Long(0));
        sdf.applyPattern("ss");
        zeroSeconds = sdf.format(new Long(0));
        substituteStrings = new String[]
        {FIRST_TIME_SEPARATOR, zeroMinutes, SECOND_TIME_SEPARATOR, zeroSeconds, THIRD_TIME_SEPARATOR};
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "static initializer: zeroSeconds = " +
            zeroSeconds + ", zeroMinutes = " + zeroMinutes);

    }

    /**
    * Concatenate the date time format.
    *
    * @param  args   The date and time format list in localized order.
    * @return  The concatenated format.
    */
    private static String concatDateTimeFmt(String[] args) {
        return Util.format(CONCAT_DATE_TIME_FORMAT, args);
    }
    
    private ResourceTranslator() { } // no need to create instances
    
    private static ResourceBundle getDefaultLocaleBundle(String fullBundleName) {
        ResourceBundle bundle = null;
        
        if (fullBundleName == null)
            return bundle;
        
        Object bundleAnswerFromCache = defaultLocaleBundles.get(fullBundleName);
        
        if (bundleAnswerFromCache instanceof ResourceBundle)
            bundle = (ResourceBundle) bundleAnswerFromCache;
        
        if (bundleAnswerFromCache == null) {
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "bundle " + fullBundleName + " not found in default cache");
            
            bundle = getBundle(fullBundleName, defaultLocale);
 
            if (bundle != null)
                bundleAnswerFromCache = bundle;
            else
                bundleAnswerFromCache = new Object(); // marks a missing bundle in the cache
            
            defaultLocaleBundles.put(fullBundleName, bundleAnswerFromCache);
            
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "added " + fullBundleName + " to default cache: " + bundleAnswerFromCache);
        }
        
        return bundle;
    }
    
    /* use this method instead of calling ResourceBundle directly */
    private static ResourceBundle getBundle(String bundleName, Locale locale) {
        ResourceBundle bundle = null;
        
        try {
            bundle = ResourceBundle.getBundle(bundleName, locale);
            
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "returning new bundle " + bundleName + " for Locale: " +
                locale.getDisplayCountry() + ", " + locale.getDisplayLanguage());
        }
        catch (Exception e) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "Exception loading resource bundle: " + e);
            }
        }
        
        return bundle;
    } /* getBundle */
    
    public static void setL10nVersionDirectory(String version) {
        versionDir_ = version;
        if(versionDir_.length()!=0) 
            DEFAULT_FULL_BUNDLE_NAME =
                DEFAULT_BUNDLE_PACKAGE_NAME + "." + versionDir_ + "."
                + DEFAULT_BUNDLE_NAME;
        else    
            DEFAULT_FULL_BUNDLE_NAME =
                DEFAULT_BUNDLE_PACKAGE_NAME + "." + DEFAULT_BUNDLE_NAME;
            
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "DEFAULT_FULL_BUNDLE_NAME="+DEFAULT_FULL_BUNDLE_NAME);
        
        /*
         * Get date time format from the default language and country.
         * Set it to the default value if the localized message is not
         * found
         */
        CONCAT_DATE_TIME_FORMAT = translateDefaultBundle("JcMutiDatTim","{0} {1}");
        FIRST_TIME_SEPARATOR =  translateDefaultBundle("JcMutiTmSep0", ":");
        SECOND_TIME_SEPARATOR = translateDefaultBundle("JcMutiTmSep1", ":");
        THIRD_TIME_SEPARATOR =  translateDefaultBundle("JcMutiTmSep2", "");
        TIME_RAW_FORMAT =       translateDefaultBundle("JcMutiTimFmt", "HH''{0}''mm''{1}''ss{2}");
        MIN_SEC_RAW_FORMAT =    translateDefaultBundle("JcMutiMinSec", "mm''{0}''ss{1}");
        
        DATE_FORMAT =           translateDefaultBundle("JcMutiDatFmt", "MM/dd/yyyy");
        
        defaultBundleExists = getDefaultLocaleBundle(DEFAULT_FULL_BUNDLE_NAME) != null;
        
        init();
    }
    
    /**
    * Sets the default locale and flushes the cached bundles.
    *
    * @param  newLocale      The locale to set to the default.
    */
    public static void setDefaultLocale(Locale newLocale) {
        defaultLocale = newLocale;
        
        // bundles change when the locale changes, so flush them
        defaultLocaleBundles.clear();
    }
    
    public static void listDefaultLocaleBundlesToDebug() {
        debugPrintln(defaultLocaleBundles.toString());
    }
    
    /**
    * Get a string out of a resource bundle, translate it to the default locale.
    */
    public static String translateDefaultBundle(String key, String defaultStr,
    Locale locale) {
        return translate(key, defaultStr, DEFAULT_FULL_BUNDLE_NAME, locale);
    }
    
    /**
    * Get a string out of a resource bundle, translate it to a specific locale.
    */
    private static String translate(String key, String defaultStr,
    String bundleName, Locale locale) {
        String value = defaultStr;
        
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "ResourceTranslator.translate(key, defaultValue, bundleName): " +
            key + ", " + defaultStr + ", " + bundleName);
        
        if (bundleName != null && bundleName.endsWith(".")) {
            bundleName += DEFAULT_BUNDLE_NAME;
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "new bundleName: " + bundleName);
        }
        
        ResourceBundle bundle = null;
        if (locale != null) {
            /* specific locale requested */
            bundle = getBundle(bundleName, locale);
        } else {
            /* default locale */
            bundle = getDefaultLocaleBundle(bundleName);
        }
        
        if (bundle != null) {
            /* attempt to find the resource key */
            try {
                value = bundle.getString(key);
                if (Debug.doDebug(DEBUG_LEVEL))
                    debugPrintln(DEBUG_LEVEL, "resource bundle key found, value = " +
                    value);
            }
            catch (Exception e){
                /* this is ok, the default value will be used instead */
            }
        }
        return value;
    }
    
    /**
    * Get a string out of a resource bundle - default locale.
    */
    private static String translate(String key, String defaultValue,
    String bundleName) {
        return translate(key, defaultValue, bundleName, (Locale) null);
    }
    
    /**
    * Get a string out of the default messages bundle
    */
    public static String translateDefaultBundle(String key, String defaultValue) {
        return translate(key, defaultValue, DEFAULT_FULL_BUNDLE_NAME);
    }

    /**
     * Get a string out of a message bundle for the default locale.
     * The bundleName specifies the name of a bundle (no .properties)
     * to look for the key in.
     */

    public static String translateBundle(String key, String defaultValue, String bundleName) {
        return translate(key, defaultValue, bundleName);
    }
    
    /**
    * Get a string out of a resource bundle - any locale.
    */
    private static String translate(String key, String defaultStr, String[] args,
    String bundleName, Locale locale) {
        StringBuffer buffer = new StringBuffer();
        new MessageFormat(translate(key, defaultStr, bundleName, locale)).format(args,
        buffer, null);
        return buffer.toString();
    }
    
    /**
    * Get a string out of a resource bundle - default locale.
    */
    private static String translate(String key, String defaultStr, String[] args,
    String bundleName) {
        return translate(key, defaultStr, args, bundleName, (Locale) null);
    }
    
    /**
    * Get a string out of the default messages bundle
    */
    public static String translateDefaultBundle(String key, String defaultStr,
    String[] args) {
        return translate(key, defaultStr, args, DEFAULT_FULL_BUNDLE_NAME);
    }
    
    /**
    * Get a string out of a resource bundle - any locale.
    */
    private static String translate(String key, String defaultStr, String arg,
    String bundleName, Locale locale) {
        return translate(key, defaultStr, new String[]{arg}, bundleName, locale);
    }
    
    /**
    * Get a string out of a resource bundle - default locale.
    */
    private static String translate(String key, String defaultStr, String arg,
    String bundleName) {
        return translate(key, defaultStr, arg, bundleName, (Locale) null);
    }
    
    /**
    * Get a string out of the default messages bundle
    */
    public static String translateDefaultBundle(String key, String defaultStr,
    String arg) {
        return translate(key, defaultStr, arg, DEFAULT_FULL_BUNDLE_NAME);
    }
    
    /**
    * Format long value to time string in localized format.  The long
     * is a time in seconds.
    *
    * @param  time   time long to format.
    * @return localized time
    * @exception ClassCastException
    */
    public static String formatTime(long time) throws ClassCastException {
        Long timeInMilliSeconds = new Long(time * 1000);
        String sTime = getTimeFormatter().format(timeInMilliSeconds);
        return sTime;
    }
    
    /**
    * Format date to time string in localized format.
    *
    * @param date	The date to format
    * @return 		The formatted date
    * @exception ClassCastException
    */
    public static String formatTime(Date date) throws ClassCastException {
        /* Time is formatted for the default time zone. */
        return getTimeFormatter(TimeZone.getDefault()).format(date);
    }
    
    /**
    * parse time string in localized format to get a Calendar
     * with values for time only.  These are accessible as Calendar.HOUR,
     * Calendar.MINUTE, etc.
     * The time zone will be GMT.
    *
    * @param  time   time string in localized format.
    * @return  Calendar time Calendar object with values parsed from given string
    * @exception ParseException, ClassCastException
    */
    public static Calendar parseTime(String time) throws ParseException, ClassCastException {
        return parseDateTime(getTimeFormatter(), time, TimeZone.getTimeZone("GMT"));
    }
    
    /**
     * When substitute == true, each failed attempt appends the next
     * entry of substituteStrings (taken from the end) to the input and
     * tries again.  If all attempts fail, the exception of the first
     * attempt is reported.
     */
    public static Calendar parseTime(String time, boolean substitute)
    throws ParseException, ClassCastException {
        Calendar answer = null;
        String extraSeps = "";
        ParseException originalException = null;
        int X = substituteStrings.length;
        while (X >= 0) {
            try {
                if (Debug.doDebug(DEBUG_LEVEL))
                    debugPrintln(DEBUG_LEVEL, "parseTime(String,boolean): trying to parse " + time + extraSeps);
                answer = parseTime(time + extraSeps);
                break;
            } catch (ParseException pe) {
                if (originalException == null)
                    originalException = pe;
                if (--X < 0 || ! substitute)
                    throw originalException;
                extraSeps = substituteStrings[X] + extraSeps;
            } catch (ClassCastException cce) {
                throw cce;
            }
        }
        return answer;
    }
    
    private static String[] substituteStrings =
    {
        FIRST_TIME_SEPARATOR,
        zeroMinutes,
        SECOND_TIME_SEPARATOR,
        zeroSeconds,
        THIRD_TIME_SEPARATOR
    };
    
    /**
     * Uses parseTime(time, substitute) to parse and convert
     * to seconds all on one calculation.
     */
    public static long parseTimeToSeconds(String time, boolean substitute)
    throws ParseException, ClassCastException {
        Calendar cal = parseTime(time, substitute);
        return cal.get(Calendar.SECOND) +
        cal.get(Calendar.MINUTE) * 60 +
        cal.get(Calendar.HOUR_OF_DAY) * 60 * 60 ;
    }
    
    private static SimpleDateFormat getTimeFormatter(TimeZone timezone) throws ClassCastException {
        DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        SimpleDateFormat sdf = null;
        try {
            sdf = (SimpleDateFormat) df;
        } catch (ClassCastException cce) {
            String language = translateDefaultBundle("JcMutiTimLan", "en");
            String country = translateDefaultBundle("JcMutiTimCou", "US");
            df = DateFormat.getTimeInstance(DateFormat.MEDIUM, new Locale(language, country));
            try {
                sdf = (SimpleDateFormat) df;
            } catch (ClassCastException cce2) {
                errorPrintln("formatTime(): error casting to SimpleDateFormat" +
                " using alternate locale " + language + "_" + country);
                throw cce2;
            }
        }
        
        sdf.setTimeZone(timezone);
        sdf.applyPattern(TIME_FORMAT);
        sdf.setLenient(false);
        return sdf;
    }
    
    private static SimpleDateFormat getTimeFormatter()
    throws ClassCastException {
        return getTimeFormatter(TimeZone.getTimeZone("GMT"));
    }
    
    /*
     *  For those who don't care about internationalization - don't
     *  use this one.
     *  Uses time zone taken from Java default.
     *  See note on default time zone in formatDateTime(Date, TimeZone);
     *
     */
    public static String formatDateTime() throws ClassCastException {
        return formatDateTime(new Date(), TimeZone.getDefault());
    }
    
    /*
     *  For those who don't care about internationalization - don't
     *  use this one.
     *  Uses time zone taken from Java default.
     *  See note on default time zone in formatDate(Date, TimeZone);
     *
     */
    public static String formatDate() throws ClassCastException {
        return formatDate(new Date(), TimeZone.getDefault());
    }
    
    /*
     *  Uses time zone taken from Java default.
     *  See note on default time zone in formatDateTime(Date, TimeZone);
     *
     */
    public static String formatDateTime(Date dateTime) throws ClassCastException {
        return formatDateTime(dateTime, TimeZone.getDefault());
    }
    
    /*
     *  Uses time zone taken from Java default.
     *  See note on default time zone in formatDate(Date, TimeZone);
     *
     */
    public static String formatDate(Date dateTime) throws ClassCastException {
        return formatDate(dateTime, TimeZone.getDefault());
    }
    
    /*
     *  Note that Java's default time zone can be different from one
     *  computer system to another; pass the time zone explicitly when
     *  a specific one is needed.
     */
    public static String formatDateTime(Date date, TimeZone timezone) throws ClassCastException {
        return getDateTimeFormatter(timezone).format(date);
    }
    
    /*
     *  Note that Java's default time zone can be different from one
     *  computer system to another; pass the time zone explicitly when
     *  a specific one is needed.
    */
    public static String formatDate(Date date, TimeZone timezone) throws ClassCastException {
        return getDateFormatter(timezone).format(date);
    }
    
    public static Calendar parseDateTime(String date, String time)
    throws ParseException, ClassCastException {
        String dateTime = concatDateTimeFmt(new String[]
        {date, time});
        return parseDateTime(dateTime);
    }
    
    /**
    * Parse string in localized date time format to get a Calendar.
    *
    * @param source      the formatted date
    * @return  the calendar object
    * @exception ParseException / ClassCastException
    */
    public static Calendar parseDateTime(String source)
    throws ParseException, ClassCastException {
        return parseDateTime(source, TimeZone.getDefault());
    }
    
    public static Calendar parseDate(String source)
    throws ParseException, ClassCastException {
        return parseDate(source, TimeZone.getDefault());
    }
    
    public static Calendar parseDateTime(String source, TimeZone timezone)
    throws ParseException, ClassCastException {
        return parseDateTime(getDateTimeFormatter(timezone), source, timezone);
    }
    
    public static Calendar parseDate(String source, TimeZone timezone)
    throws ParseException, ClassCastException {
        return parseDateTime(getDateFormatter(timezone), source, timezone);
    }
    
    private static Calendar parseDateTime(SimpleDateFormat sdf, String source, TimeZone timezone)
    throws ParseException {
        Date time;
        try {
            time = sdf.parse(source);
            sdf.applyPattern("yyyy");
        } catch (Exception e) {
            throw new ParseException(source, 0);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timezone);
        calendar.setTime(time);
        
        return calendar;
    }
    
    /** get SimpleDateFormat with the user's timezone
    */
    public static SimpleDateFormat getDefaultTZTimeFormatter() {
        return getTimeFormatter(TimeZone.getDefault());
    }
    
    /** get SimpleDateFormat with the user's timezone
    */
    public static SimpleDateFormat getDateFormatter() {
        return getDateFormatter(TimeZone.getDefault());
    }
    
    /** get SimpleDateFormat with the user's timezone
    */
    public static SimpleDateFormat getDateTimeFormatter() {
        return getDateTimeFormatter(TimeZone.getDefault());
    }
    
    /**
     * get a date time formatter
     */
    private static SimpleDateFormat getDateTimeFormatter(TimeZone timezone)
    throws ClassCastException {
        return getCommonDateFormatter(timezone, DATE_TIME_FORMAT);
    }
    
    /**
     * get a date formatter
     */
    private static SimpleDateFormat getDateFormatter(TimeZone timezone)
    throws ClassCastException {
        return getCommonDateFormatter(timezone, DATE_FORMAT);
    }
    
    /**
     * get a common date formatter
     */
    private static SimpleDateFormat getCommonDateFormatter(TimeZone timezone, String dateTimeFormat)
    throws ClassCastException {
        DateFormat df = DateFormat.getDateTimeInstance();
        SimpleDateFormat sdf = null;
        try {
            sdf = (SimpleDateFormat) df;
        } catch (ClassCastException cce) {
            String language = translateDefaultBundle("JcMutiTimLan", "en");
            String country = translateDefaultBundle("JcMutiTimCou", "US");
            Locale currentLocale = new Locale(language, country);
            df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
            DateFormat.MEDIUM, currentLocale);
            try {
                sdf = (SimpleDateFormat) df;
            } catch (ClassCastException cce2) {
                errorPrintln("getCommonDateFormatter(): error casting to SimpleDateFormat" +
                " using alternate locale " + language + "_" + country);
                throw cce2;
            }
        }
        
        sdf.setTimeZone(timezone);

        if (!NbjConfig.getInstance().useOsDatetimeFormat() &&
                (isLocaleLanguageEn || doesDefaultLocaleBundleExist()))
            sdf.applyPattern(dateTimeFormat);

        sdf.setLenient(false);
        return sdf;
    }
    
    static boolean doesDefaultLocaleBundleExist() {
        return defaultBundleExists;
    }
    
    private static boolean defaultBundleExists;

    public static int getFirstDayOfWeek() {
        return defaultBundleExists ?
        Calendar.getInstance().getFirstDayOfWeek() : Calendar.SUNDAY;
    }
    
    static void debugPrintln(String message) {
        Debug.println(ResourceTranslator.class.getName() + "-> " + message);
    }
    
    static void debugPrintln(int debugLevel, String message) {
        Debug.println(debugLevel, ResourceTranslator.class.getName() + "-> " + message);
    }
    
    static void errorPrintln(String message) {
        System.out.println(ResourceTranslator.class.getName() + "-> " + message);
    }

    public static String getHourMinSecFormat(String hour, String min, String sec) {
        return hour + FIRST_TIME_SEPARATOR +
               min + SECOND_TIME_SEPARATOR +
               sec;
    }
    
    public static String getHourMinFormat(String hour, String min) {
        return hour + FIRST_TIME_SEPARATOR +
               min;
    }
    
    public static String getMinSecFormat() {
        String minSecFormat = Util.format(MIN_SEC_RAW_FORMAT, new String[] {SECOND_TIME_SEPARATOR, THIRD_TIME_SEPARATOR});
        if (Debug.doDebug(8))
            debugPrintln(8, "static initializer: MIN_SEC_FORMAT = " + minSecFormat);
        return minSecFormat;
    }
}

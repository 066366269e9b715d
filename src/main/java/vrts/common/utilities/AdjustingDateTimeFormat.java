/*
 * Date-and-time formatter whose only own behaviour is supplying the pattern source: the parent
 * class is given the listener, and getNewFormatter hands it a SimpleDateFormat from
 * ResourceTranslator.
 */
package vrts.common.utilities;

import java.text.SimpleDateFormat;

/**
 * A date/time formatter that uses a TimeZoneListener to get the timezone.
 * <p>
 * The date/time format uses the MT relevant format for dates and times.
 * <p>
 * Usage:
 * <p>
 * AdjustingDateTimeFormat formatter = new AdjustingDateTimeFormat(new TimeZoneListener();
 * <p>
 * public Date parse(String source) { return formatter.parse(source);}
 * <p>
 * public String format(Long source) { return formatter.format(source);}
 * <p>
 * The formatter can also be constructed without supplying a TimeZoneListener in which case
 * setTimeZoneListener() may be used to set one.
 */

public class AdjustingDateTimeFormat extends AbstractAdjustingDateFormat {

    /**
     * Construct a formatter without a TimeZoneListener.
     */
    public AdjustingDateTimeFormat() {
        super();
    }

    /**
     * Construct a formatter with the given TimeZoneListener.
     */
    public AdjustingDateTimeFormat(TimeZoneListener tzListener) {
        super(tzListener);
    }

    /**
     * @return A SimpleDateFormat that uses the MT relevant format for dates and times.
     */
    protected SimpleDateFormat getNewFormatter() {
        // Called by the parent class whenever it needs a formatter; the date and time pattern
        // comes entirely from ResourceTranslator.
        return ResourceTranslator.getDateTimeFormatter();
    }
}

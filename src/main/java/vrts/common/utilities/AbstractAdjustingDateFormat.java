/*
 * Keeps a SimpleDateFormat supplied by the subclass and replaces it with a fresh one from
 * getNewFormatter whenever timezoneChanged is called, so formatted dates follow a new timezone
 * setting. Construction registers the object with AdjustTZDlg. On a change the formatter is
 * rebuilt first and the notice is then passed to an optional client listener, and
 * removeTimeZoneListener undoes both links.
 */
package vrts.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractAdjustingDateFormat implements TimeZoneListener {

    // for dateFormatter
    private SimpleDateFormat dateFormat = null;
    private TimeZoneListener clientListener = null;

    public AbstractAdjustingDateFormat() {
        // getNewFormatter runs here, before any subclass field initializers have run, so
        // implementations must not rely on subclass instance fields.
        dateFormat = getNewFormatter();
        AdjustTZDlg.addTimeZoneListener(this);
    }

    public AbstractAdjustingDateFormat(TimeZoneListener client) {
        this();
        clientListener = client;
    }

    public String format(Date d) {
        return dateFormat.format(d);
    }

    public String format(Object o) {
        // SimpleDateFormat.format(Object) accepts a Date or a Number and throws
        // IllegalArgumentException for anything else.
        return dateFormat.format(o);
    }


    public void timezoneChanged() {
        dateFormat = getNewFormatter();
        if (clientListener != null)
            clientListener.timezoneChanged();
    }
    
    /** Creates a new SimpleDateFormatter
     * @return new SimpleDateFormatter
     */    
    protected abstract SimpleDateFormat getNewFormatter();
    
    /**
     * After this call, timezoneChanged no longer forwards to the client, because the reference is
     * dropped.
     */
    public void removeTimeZoneListener() {
        AdjustTZDlg.removeTimeZoneListener(this);
        clientListener = null;
    }
    
}

/*
 * Configures a JPVTime field from the time formatter that ResourceTranslator supplies, so that
 * seconds, the 12- or 24-hour clock, the hour's leading zero, the AM/PM labels and the separator
 * all follow that formatter's pattern.
 */
package vrts.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Locale;

import pv.jfcx.JPVTime;

public class CommonJPVTime extends JPVTime
{
    private static String PROTOVIEW_TIME_SEPARATOR = vrts.common.utilities.ResourceTranslator.translateDefaultBundle("JcMutiPVTSep", ":");
    private static final SimpleDateFormat dateFormat = vrts.common.utilities.ResourceTranslator.getDefaultTZTimeFormatter();
    /**
     * AM/PM strings from the formatter's symbols, or an empty array if reading them throws; shared
     * by all instances and padded in place by updateLocaleX.
     */
    private static final String[] ampm;
    static {
        String[] amPmTmp;
        try {
            amPmTmp = dateFormat.getDateFormatSymbols().getAmPmStrings();
        }
	catch (Exception ex) {
            amPmTmp = new String[0];
        }
	ampm = amPmTmp;
    }

    public CommonJPVTime(boolean manualUpdate)
    {
        super(manualUpdate);
        privateInit();
    }

    public CommonJPVTime()
    {
        privateInit();
    }

    private void privateInit()
    {
        this.setUseLocale(true);
        this.updateLocaleX(Locale.getDefault());
    }

    /**
     * Replaces the library method with no action; privateInit calls updateLocaleX instead.
     */
    public void updateLocale(Locale locale)
    {
    }

    public void updateLocaleX(Locale locale)
    {
	String dateFP = dateFormat.toPattern();
	setShowSeconds(dateFP.indexOf('s') >= 0);
	int hpos;
	char hourChr = 'h';
	hpos = dateFP.indexOf(hourChr);
	if (hpos < 0) {
            hpos = dateFP.indexOf(hourChr = 'H');
        }
	setTwelveHours(hourChr == 'h');
	// A leading zero is used when the hour letter repeats, as in "hh:mm"; "h:mm" gives none.
	if (hpos + 1 < dateFP.length())
            setLeadingZero(dateFP.indexOf(hourChr, hpos + 1) > 0);
	else
            setLeadingZero(false);
	if (dateFP.indexOf('a') >= 0 && ampm != null)
        {
	    int ampm_len = ampm.length;
	    if ( ampm_len > 1) {
		int max_len = Math.min(2, ampm_len);
		// Make sure all entries are at least 2 chars long
		for (int f = 0; f < max_len; f++) {
		    while (ampm[f].length() < 2) {
			ampm[f] = ampm[f] + ' ';
                    }
                }
		// Joins the first two characters of each label after padding short ones with spaces; "AM"
		// and "PM" give "AMPM".
		setAMPM(ampm[0].substring(0,2)+ampm[1].substring(0,2));
	    }
	}
        setSeparator(PROTOVIEW_TIME_SEPARATOR);
    }
}

/*
 * Adapts a JPVCalendar to this program's resources. Locale names and Monday-first weeks are used
 * only when ResourceTranslator reports a default locale bundle. The selected date is drawn in
 * ResourceTranslator's format beside the header buttons, and the preferred width grows when that
 * format is wider than the locale's medium date. Both drawing and sizing measure the date with the
 * day-of-week font.
 */
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DateFormat;
import java.util.Calendar;

import pv.jfcx.JPVCalendar;

public class  CommonJPVCalendar extends JPVCalendar
{
    /**
     * The week starts on Monday only when the default Calendar's first day is Monday; the
     * manualUpdate constructor makes neither locale call.
     */
    public CommonJPVCalendar()
    {
        setLocaleStrings(true);
        setMondayFirst((Calendar.getInstance()).getFirstDayOfWeek() == Calendar.MONDAY);
    }

    public CommonJPVCalendar(boolean manualUpdate)
    {
        super(manualUpdate);
    }

    /**
     * Without a default locale bundle, this and setMondayFirst force false whatever the caller
     * asked.
     */
    public void setLocaleStrings(boolean useLocale)
    {
        if (!ResourceTranslator.doesDefaultLocaleBundleExist())
        {
            useLocale = false;
        }
        super.setLocaleStrings(useLocale);
    }

    public void setMondayFirst(boolean isMonday)
    {
        if (!ResourceTranslator.doesDefaultLocaleBundleExist())
        {
            isMonday = false;
        }
        super.setMondayFirst(isMonday);
    }
    
    /**
     * After the library draws its buttons, this paints the formatted selected date right-aligned 2
     * pixels from the edge, first in the 3D text color and then one pixel up and to the left in
     * the foreground. Nothing is drawn when leftbX is zero, no date is selected, or the text would
     * not start right of x2.
     */
    protected void drawButtons(Graphics g, int w, int h, int rightbX, int bY, int leftbX) 
    {
	super.drawButtons(g, w, h, rightbX, bY, leftbX);

	String dateS = null;
        
	if (leftbX != 0 && getSelDatesSize() > 0) 
        {
            // display date
            g.setColor(getBackColor());
	    g.fillRect(leftbX-1, 0, m_r.width-leftbX, w);

	    dateS = vrts.common.utilities.ResourceTranslator.formatDate(getSelDate());
	    
            g.setFont( getDOWFont());
	    g.setColor(getText3DColor());
	    FontMetrics fm = getFontMetrics(getDOWFont());
	    int dateSW = fm.stringWidth(dateS);
	    int x = m_r.width - dateSW-2;
	    int x2 = 0;
	    if (getCurrentDateButton()) 
            {
	        x2 = w + rightbX + bY + 8;
	    } 
            else
            {
	        x2 = rightbX + bY + 6;
	    }
            
	    if ( x > x2 )
            {
    	      g.drawString(dateS, x+1, h);
	      g.setColor(getForeground());
	      g.drawString(dateS, x-1, h-1);	
            }
	}
    }

   public Dimension getPreferredSize() 
   {
      Dimension d = super.getPreferredSize();

      if (getDisplaySelDate() && getSelDatesSize() > 0) {
         // Under some conditions, we need the panel to be wider than
         // the normal JPVCalendar width.
         d = new Dimension(d);
         int w = getSize().width;
         FontMetrics fm = getFontMetrics(getDOWFont());
         String dateS = ResourceTranslator.formatDate(getSelDate());
         int dateW = fm.stringWidth(dateS);
         int defaultDateW = fm.stringWidth(DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale()).format(getSelDate()));

         if (defaultDateW < dateW) {
            FontMetrics monthYearFm = getFontMetrics(getMonthYearFont());
            int monthW = 0;
            int yearW = monthYearFm.stringWidth("00997");
            // The | applies after the addition and makes the width odd: a font height of 14 gives
            // 20 | 1 = 21.
            int buttonW = monthYearFm.getHeight() + 6 | 1;
            // widest month name
            for (int m = 0; m < 12; m++) {
               int mW = monthYearFm.stringWidth(getMonthString(m));
               if (mW > monthW)
                  monthW = mW;
            }
            int monthFieldW = monthW + (yearW/3 + buttonW - 2);
            int yearFieldW = yearW + buttonW + 1;
            if (getCurrentDateButton())
               dateW += monthFieldW + yearFieldW + buttonW + 36;
            else
               dateW += monthFieldW + yearFieldW + 36;
            d.width = dateW;
         }

         // Never narrower than the width the calendar already has.
         if (d.width < w) d.width = w;
      }
      return d;
    }

}

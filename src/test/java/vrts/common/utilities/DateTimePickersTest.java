/*
 * Tests three date and time widgets: the date-time spinner together with the calendar dialog that
 * its button opens, the time spinner's milliseconds-of-the-day value, and the day picker's week
 * order. The date formats are set up once for the class, and every window is closed after each
 * test. The calendar dialog is answered through drive, the same way the consoles would use it.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static vrts.testsupport.Swing.button;
import static vrts.testsupport.Swing.closeAll;
import static vrts.testsupport.Swing.drive;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.waitFor;

import java.util.Calendar;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.LocalizedConstants;

/** DateTimeSpinner with CalendarDlg, TimeSpinner, DayPicker. */
public class DateTimePickersTest {

    @BeforeClass
    public static void setUpFormats() {
        ResourceTranslator.setL10nVersionDirectory(""); // as the consoles do at start, for the date formats
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void calendarButtonOpensTheCalendarAndOkSetsTheChosenDate() throws Throwable {
        // clear() zeroes every field, including milliseconds, so the Date compared at the end
        // matches exactly.
        final Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 10, 10, 20, 30);
        final DateTimeSpinner spinner = onEdt(() -> {
            DateTimeSpinner s = new DateTimeSpinner(c.getTime());
            // The spinner is put into a frame that is never shown.
            new JFrame().add(s);
            return s;
        });
        drive(() -> spinner.JButton1.doClick(), () -> {
            final CalendarDlg dlg = waitFor(CalendarDlg.class);
            onEdt(() -> {
                // The day buttons are found by their label, so "15" picks the 15th of the shown
                // month.
                button(dlg, "15").doClick();
                button(dlg, LocalizedConstants.BT_OK).doClick();
                return null;
            });
        });
        // Only the day is expected to change; the time 10:20:30 is kept.
        c.set(Calendar.DAY_OF_MONTH, 15);
        assertEquals(c.getTime(), spinner.getDate());
    }

    @Test
    public void timeSpinnerReturnsTheMillisecondsOfTheDay() throws Exception {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 10, 10, 20, 30);
        TimeSpinner ts = onEdt(() -> new TimeSpinner(c.getTime(), true));
        // 10:20:30 is (10*60+20)*60+30 = 37,230 seconds, so 37,230,000 ms.
        assertEquals(((10 * 60 + 20) * 60 + 30) * 1000, ts.getIntegerTime());
        ts.setTime(1, 2, 3);
        // setTime(1, 2, 3) gives 3,723 seconds, so 3,723,000 ms.
        assertEquals(((1 * 60 + 2) * 60 + 3) * 1000, ts.getIntegerTime());
    }

    @Test
    public void dayPickerStartsAtTheFirstDayOfTheWeek() throws Exception {
        DayPicker picker = onEdt(() -> new DayPicker());
        int first = ResourceTranslator.getFirstDayOfWeek();
        // Calendar numbers days from 1 and DAY_STRINGS is indexed from 0, so a first day of
        // Calendar.SUNDAY (1) maps to index 0.
        assertEquals(LocalizedConstants.DAY_STRINGS[first - 1], picker.getItemAt(0));
        // Day indexes here are zero-based, so Saturday is 7 - 1 = 6.
        picker.setSelectedDay(Calendar.SATURDAY - 1);
        assertEquals(Calendar.SATURDAY - 1, picker.getSelectedDayIndex());
    }
}

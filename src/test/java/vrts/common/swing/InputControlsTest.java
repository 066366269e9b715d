/*
 * Builds input controls on the event thread through onEdt and checks the values they keep.
 * JVNumberSpinner must refuse letters and clamp integer and double values to its range.
 * TriStateSpinner must clamp and show a blank for its blank value, and the time and year spinners
 * must return the date they were given. IPTextField must show a padded address. For
 * JVCheckBoxList, synthetic mouse clicks check and uncheck items.
 */
package vrts.common.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.testsupport.Swing.onEdt;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

import org.junit.Test;

import vrts.common.swing.calendar.JVTimeSpinner;
import vrts.common.swing.calendar.YearSpinner;
import vrts.common.swing.ipcomponent.IPTextField;
import vrts.common.utilities.ResourceTranslator;

/** The input controls. */
public class InputControlsTest {

    @Test
    public void numberSpinnerKeepsTypedValueInRangeAndRefusesLetters() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // Value 5 in the range 0 to 10, step 1.
                JVNumberSpinner s = new JVNumberSpinner(5, 0, 10, 1);
                JFormattedTextField ftf = ((JSpinner.DefaultEditor) s.getEditor()).getTextField();
                // Text containing a letter is rejected and the field keeps showing 5.
                ftf.setText("9a");
                assertEquals("5", ftf.getText());
                // 99 is above the maximum, so committing the edit leaves the spinner at 10.
                ftf.setText("99");
                try {
                    ((JSpinner.DefaultEditor) s.getEditor()).commitEdit();
                } catch (java.text.ParseException e) {
                    throw new AssertionError(e);
                }
                assertEquals(10, s.getCurrentValue());

                JVNumberSpinner d = new JVNumberSpinner(1.5, 0.0, 2.0, 0.5);
                // 5 is above the maximum of 2.0, so the stored number becomes 2.
                d.setValue(Double.valueOf(5));
                assertEquals(2, d.getNumber().intValue());
                d.setShowErrorMsg(false);
                JFormattedTextField dtf = ((JSpinner.DefaultEditor) d.getEditor()).getTextField();
                try {
                    // Replacing the document content directly puts "0.5" in the field without
                    // committing it; validateDisplayedText then takes it over.
                    dtf.getDocument().remove(0, dtf.getDocument().getLength());
                    dtf.getDocument().insertString(0, "0.5", null);
                } catch (javax.swing.text.BadLocationException e) {
                    throw new AssertionError(e);
                }
                d.validateDisplayedText();   // as when the field loses focus
                // 0.5 is in range, so it is kept exactly, which the zero tolerance checks.
                assertEquals(0.5, d.getNumber().doubleValue(), 0);
            }
        });
    }

    @Test
    public void triStateSpinnerShowsBlankForMultipleValues() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // Range 0 to 100, step 1, starting at 40.
                TriStateSpinner s = new TriStateSpinner(0, 100, 1, 40);
                assertEquals(40, s.getCurrentValue());
                // 150 is clamped to the maximum of 100.
                s.setCurrentValue(150);
                assertEquals(100, s.getCurrentValue());
                // With -1 as the blank value and tri-state on, the field shows empty text and the
                // spinner reports the blank value.
                s.setBlankValue(-1);
                s.setTriStateBehaviour(true);
                assertEquals("", s.getText());
                assertEquals(-1, s.getCurrentValue());
            }
        });
    }

    @Test
    public void timeAndYearSpinnersReturnWhatWasSet() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                Calendar c = new GregorianCalendar(2021, Calendar.MARCH, 4, 9, 45, 30);
                JVTimeSpinner t = new JVTimeSpinner();
                t.setValue(c.getTime());
                // The time comes back as two-digit hours, minutes and seconds.
                assertEquals("09:45:30", t.getTime());
                assertEquals(9, t.getHours());
                assertEquals(45, t.getMins());

                // Set as in the console start, before the year spinner is built.
                ResourceTranslator.setL10nVersionDirectory("");
                YearSpinner y = new YearSpinner(null, null);
                y.setValue(c.getTime());
                assertEquals(2021, y.getYear());
            }
        });
    }

    @Test
    public void ipTextFieldShowsGivenAddress() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                IPTextField f = new IPTextField("10.0.0.1");
                // Each of the four parts of the displayed text is padded to three characters,
                // while getIPValue returns the plain dotted address.
                assertEquals("10 .0  .0  .1  ", f.getText());
                assertEquals("10.0.0.1", f.getIPValue());
                assertTrue(f.isValidIP());
            }
        });
    }

    /**
     * Sends press, release and click for button 1 with a click count of 1, two pixels inside the
     * top-left corner of the cell, straight to the list, so no window has to be shown.
     */
    private static void click(JVCheckBoxList list, int index) {
        Rectangle r = list.getCellBounds(index, index);
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
            list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void checkBoxListReportsCheckedItems() throws Exception {
        onEdt(new Runnable() {
            public void run() {
                JVCheckBoxList list = new JVCheckBoxList(new Object[] { "a", "b", "c" });
                // Sizing the list to its preferred size gives getCellBounds real cell positions.
                list.setSize(list.getPreferredSize());
                click(list, 0);
                click(list, 2);
                // Clicking items 0 and 2 checks a and c.
                assertArrayEquals(new Object[] { "a", "c" }, list.getSelectedValues());
                click(list, 0);
                // A second click on item 0 unchecks it, leaving only c.
                assertArrayEquals(new Object[] { "c" }, list.getSelectedValues());
            }
        });
    }
}

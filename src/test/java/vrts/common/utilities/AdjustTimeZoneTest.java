/*
 * Tests the time zone dialog and the zone class behind it. The dialog can set the JVM default zone
 * from the standard list or from a custom offset. It notifies registered listeners exactly once
 * and can save the chosen zone for a fresh instance to read back. Each test registers a counting
 * listener beforehand and afterwards removes it, restores the default zone and closes all windows,
 * because both the listener list and the default zone are static. Daylight handling is checked
 * against the JDK's rules for the same zone.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.testsupport.Swing.closeAll;
import static vrts.testsupport.Swing.drive;
import static vrts.testsupport.Swing.find;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.waitFor;
import static vrts.testsupport.Swing.waitUntil;

import java.awt.Cursor;
import java.util.TimeZone;

import javax.swing.ComboBoxModel;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** AdjustTZDlg sets the default zone (standard or custom), tells listeners and saves the default. */
public class AdjustTimeZoneTest {

    private final JFrame frame = new JFrame();
    /**
     * JUnit creates a new instance for each test, so this captures the default zone as it was
     * before that test.
     */
    private final TimeZone saved = TimeZone.getDefault();
    private final int[] told = {0};
    /**
     * told[0] counts notifications; the array lets the lambda change it.
     */
    private final TimeZoneListener listener = () -> told[0]++;

    @Before
    public void setUp() {
        AdjustTZDlg.addTimeZoneListener(listener);
    }

    @After
    public void tearDown() {
        // The listener is added through a static method, so removing it stops it from counting
        // events in later tests.
        AdjustTZDlg.removeTimeZoneListener(listener);
        TimeZone.setDefault(saved);
        closeAll();
    }

    @Test
    public void standardZoneBecomesTheDefaultAndIsSavedAndReadBack() throws Throwable {
        final boolean[] offEdt = {false};
        final AdjustTZDlg dlg = onEdt(() -> new AdjustTZDlg(frame, true));
        drive(() -> dlg.setVisible(true), () -> {
            waitFor(AdjustTZDlg.class);
            // drive shows the dialog with the first task while this script drives it; waitFor
            // makes sure the dialog exists before anything inside it is looked up.
            final LightComboBox zones = onEdt(() -> find(dlg, LightComboBox.class).get(0));
            onEdt(() -> {
                zones.getModel().addListDataListener(new ListDataListener() {
                    public void intervalAdded(ListDataEvent e) { contentsChanged(e); }
                    public void intervalRemoved(ListDataEvent e) { contentsChanged(e); }
                    // The flag is OR-ed, so once any change happens off the event thread it stays
                    // set.
                    public void contentsChanged(ListDataEvent e) { offEdt[0] |= !SwingUtilities.isEventDispatchThread(); }
                });
                zones.showPopup();
                return null;
            });
            // the zone list is loaded when the popup opens; the dialog shows a wait cursor meanwhile
            waitUntil(() -> zones.getItemCount() > 1 && dlg.getCursor().getType() == Cursor.DEFAULT_CURSOR);
            onEdt(() -> {
                zones.hidePopup();
                // Entries are matched by substring through entryFor, because an entry's text may
                // carry more than the bare zone ID.
                zones.setSelectedItem(entryFor(zones.getModel(), "Asia/Tokyo"));
                // Ticking save-as-default is what lets loadTZFromFile read Tokyo back below.
                dlg.saveAsDefaultCB.setSelected(true);
                dlg.okButton.doClick();
                return null;
            });
        });
        assertFalse("zone list changed off the event thread", offEdt[0]);
        assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
        // Tokyo's raw offset is 9 hours.
        assertEquals(9 * AdjustTimeZone.millisPerHour, TimeZone.getDefault().getRawOffset());
        assertEquals(1, told[0]);

        // A new instance reads the saved file, which shows the choice was written and not just
        // applied in memory.
        AdjustTimeZone readBack = AdjustTimeZone.getModifiableInstance();
        assertTrue(readBack.loadTZFromFile());
        assertEquals("Asia/Tokyo", readBack.getID());
        assertEquals(9 * AdjustTimeZone.millisPerHour, readBack.getRawOffset());
    }

    @Test
    public void daylightTimeStartsAtTheZonesOwnHour() {
        AdjustTimeZone berlin = AdjustTimeZone.getModifiableInstance();
        berlin.loadZone("Europe/Berlin");
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        // 31 March 2030 is the last Sunday of March, when Berlin moves from UTC+1 to UTC+2 at
        // 01:00 UTC; the loop checks 00:30 UTC and then 01:30 UTC, so the expected offsets are one
        // hour and then two hours.
        c.set(2030, java.util.Calendar.MARCH, 31, 0, 30);   // half an hour before the change
        for (int i = 0; i < 2; i++, c.add(java.util.Calendar.HOUR, 1)) {
            long t = c.getTimeInMillis();
            assertEquals(TimeZone.getTimeZone("Europe/Berlin").getOffset(t), berlin.getTimeZone().getOffset(t));
        }
    }

    @Test
    public void pathIsUnknownUntilAFileIsRead() {
        // Before any file is read, the path reports "unknown".
        assertEquals("unknown", AdjustTimeZone.getModifiableInstance().getPath());
    }

    @Test
    public void customOffsetZoneBecomesTheDefault() throws Throwable {
        final AdjustTZDlg dlg = onEdt(() -> new AdjustTZDlg(frame, true));
        drive(() -> dlg.setVisible(true), () -> {
            waitFor(AdjustTZDlg.class);
            onEdt(() -> {
                dlg.customTZcb.setSelected(true);
                // 5 hours 30 minutes, with the combo on "ahead", is expected as a raw offset of 5
                // times millisPerHour plus 30 times millisPerMinute.
                dlg.gmtOffsetSpinner.setTime(5, 30, 0);
                dlg.beforeAfterGMTCB.setSelectedIndex(1); // ahead of GMT
                dlg.okButton.doClick();
                return null;
            });
        });
        // Custom zones get an ID that begins with MODTZ, not a standard zone name.
        assertTrue(TimeZone.getDefault().getID().startsWith(AdjustTZDlg.MODTZ));
        assertEquals(5 * AdjustTimeZone.millisPerHour + 30 * AdjustTimeZone.millisPerMinute,
                     TimeZone.getDefault().getRawOffset());
        assertEquals(1, told[0]);
    }

    /**
     * Returns the first model element whose string form contains id, and throws if none does, so a
     * missing zone fails the test with its name.
     */
    private static Object entryFor(ComboBoxModel model, String id) {
        for (int i = 0; i < model.getSize(); i++) {
            if (String.valueOf(model.getElementAt(i)).contains(id)) {
                return model.getElementAt(i);
            }
        }
        throw new AssertionError("no entry for " + id);
    }
}

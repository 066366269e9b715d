/*
 * Checks three text helpers against fixed inputs: CommandLine quoting and its refusal of a shell
 * metacharacter, ResourceTranslator date and time formatting and parsing, and the round trip of
 * Util's size text at the petabyte unit.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Calendar;

import org.junit.Test;

/** Command-line quoting, date formatting and sizes. */
public class TextHelpersTest {

    @Test
    public void commandLineQuotesCommandAndOptionValuesAndRefusesMetacharacters() {
        // The command word is wrapped in double quotes, the single-quoted value becomes
        // double-quoted, and plain words such as -n and x are left unchanged.
        assertEquals("\"echo\" -n \"hello world\" x", new CommandLine("echo -n 'hello world' x").getCommand());
        // The trailing newline becomes a space instead of being refused.
        assertEquals("\"echo\" hi ", new CommandLine("echo hi\n").getCommand());
        try {
            new CommandLine("ls ; rm x").getCommand();
            fail("a ';' must be refused");
        } catch (CommandLine.MalformedCommandException e) {
            assertEquals("Invalid character ';' detected", e.getMessage());
        }
    }

    @Test
    public void resourceTranslatorFormatsDateAndTime() throws Exception {
        // Both ResourceTranslator tests set this first; the expected texts below are in
        // month/day/year and hour:minute:second form.
        ResourceTranslator.setL10nVersionDirectory("");
        Calendar c = Calendar.getInstance();
        // clear drops the milliseconds and every other field, so the calendar holds exactly the
        // date and time set next.
        c.clear();
        c.set(2024, Calendar.JANUARY, 2, 3, 4, 5);
        assertEquals("01/02/2024 03:04:05", ResourceTranslator.formatDateTime(c.getTime()));
        assertEquals("03:04:05", ResourceTranslator.formatTime(c.getTime()));
        // 03:04 parses to 3*3600 + 4*60 = 11040 seconds.
        assertEquals(3 * 3600 + 4 * 60, ResourceTranslator.parseTimeToSeconds("03:04", true));
        try {
            ResourceTranslator.parseDate("not a date");
            fail("text that is no date must be refused");
        } catch (java.text.ParseException e) {
            assertEquals("not a date", e.getMessage());
        }
    }

    @Test
    public void petabyteSizeTextConvertsToBytesAndBack() {
        ResourceTranslator.setL10nVersionDirectory("");
        // Three petabytes become text and back again: the number and the unit are split out of the
        // text and multiplied out, giving exactly 3 * PB_MULTI.
        String text = Util.sizeToString(3 * Util.PB_MULTI);
        long bytes = Util.convertSizeToBytes(Util.getSizeFromString(text), Util.getUnitFromString(text));
        assertEquals(3 * Util.PB_MULTI, bytes);
        assertEquals(3, Util.convertBytesToUnits(bytes, Util.UNIT_PB));
    }
}

/*
 * Supplies the seven day names, full or short, rotated so that the list begins at the configured
 * first day of the week.
 */
package vrts.common.utilities;

import vrts.LocalizedConstants;

public class DayPickerModel extends AbstractSimpleComboBoxModel implements LocalizedConstants {

    private String [] days = DAY_STRINGS;
    private int firstDayIndex;

    public DayPickerModel (boolean shortNames) {
        if (shortNames) {
            days = SHORT_DAY_STRINGS;
        } else {
            days = DAY_STRINGS;
        }

        // Subtracting one turns the value from ResourceTranslator into the array offset of the
        // first listed day.
        firstDayIndex = ResourceTranslator.getFirstDayOfWeek() - 1;
    }

    int getFirstDayIndex() {
        return firstDayIndex;
    }

    public int getSize() {
        return 7;
    }

    public Object getElementAt(int index) {
        // With firstDayIndex 2, index 0 shows days[2] and index 5 wraps to days[0].
        return days[(index+firstDayIndex)%7];
    }
}

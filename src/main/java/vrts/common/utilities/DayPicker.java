/*
 * Combo box of the seven weekdays, converting between list positions and day indexes.
 */
package vrts.common.utilities;

public class DayPicker extends LightComboBox {

    public DayPicker(boolean shortNames) {
        super(new DayPickerModel(shortNames));
    }

    public DayPicker() {
        this(false);
    }

    /**
     * Rotates the list position back to a day index: with firstDayIndex 1, position 6 gives (6 +
     * 1) % 7 = 0.
     */
    public int getSelectedDayIndex() {
        return (getSelectedIndex() + 
            ((DayPickerModel)getModel()).getFirstDayIndex()) % 7;
    }

    /**
     * Does the inverse: day 0 with firstDayIndex 1 gives -1, which wraps to position 6.
     */
    public void setSelectedDay(int day) {
        int offset = day - ((DayPickerModel)getModel()).getFirstDayIndex();
        if (offset < 0) {
            offset += 7;
        }
        super.setSelectedIndex(offset);
    }
}

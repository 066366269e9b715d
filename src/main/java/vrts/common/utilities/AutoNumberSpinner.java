/*
 * A CommonNumberSpinner built from a field width and a bounded range in one call. The value
 * starts at the given initial value, clamped into [minimum, maximum], and the arrows step by one.
 */
package vrts.common.utilities;

public class AutoNumberSpinner extends CommonNumberSpinner {

    /**
     * @param textColumnsWide width of the text field in columns
     * @param initialValue the starting value
     * @param minimum the lowest value the spinner takes
     * @param maximum the highest value the spinner takes
     */
    public AutoNumberSpinner(int textColumnsWide, int initialValue, int minimum, int maximum)
    {
	super(initialValue, DEFAULT_INCREMENT, textColumnsWide);
	// Bounds go first so the initial value is clamped to them, not to the defaults.
	setMinimumValue(minimum);
	setMaximumValue(maximum);
	setCurrentValue(initialValue);
    }
}

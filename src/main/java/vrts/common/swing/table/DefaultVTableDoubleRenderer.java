package vrts.common.swing.table;

import java.text.NumberFormat;

/**
 * A class to format data containing numbers.
 * It creates instance of NumberFormat, sets default grouping is false
 * and does formatting for decimal places on the number.
 *
 */
public class DefaultVTableDoubleRenderer extends DefaultVTableNumberRenderer {
    private NumberFormat formatter;
    protected void setValue(Object value) {
        // On first execution create and initialize formatter
        if (formatter == null) {
            formatter = NumberFormat.getInstance();
            // Disable grouping
            formatter.setGroupingUsed(false);
            // Format decimal places on the number
            formatter.setMaximumFractionDigits(2);
            formatter.setMinimumFractionDigits(2);
        }
        // set the value in this label using
        // the created formatter
        setText(value==null? "": formatter.format(value));
    }
}

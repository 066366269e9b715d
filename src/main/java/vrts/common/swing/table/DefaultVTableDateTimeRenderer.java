package vrts.common.swing.table;

import java.util.Date;

import vrts.common.utilities.AdjustingDateTimeFormat;

/**
 * A class to format data containing dates.
 * It makes use of vrts.common.utilities.AdjustingDateTimeFormat
 *
 */
public class DefaultVTableDateTimeRenderer extends DefaultVTableCellRenderer {
    private AdjustingDateTimeFormat formatter = new AdjustingDateTimeFormat();
    protected void setValue(Object value) {
        // set the value in this label using the specified format
        setText(value==null || formatter==null? "" :formatter.format((Date)value));
    }

}

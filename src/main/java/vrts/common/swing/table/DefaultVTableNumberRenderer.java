package vrts.common.swing.table;

import javax.swing.JLabel;

/**
 * A default renderer to right align data
 */
public class DefaultVTableNumberRenderer extends DefaultVTableCellRenderer {
    public DefaultVTableNumberRenderer() {
        // set the label to be right aligned
        super();
        setHorizontalAlignment(JLabel.RIGHT);
    }
}

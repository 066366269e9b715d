package vrts.common.swing.table;

import javax.swing.table.TableCellRenderer;

public interface TableCellRendererDecorator extends TableCellRenderer {

    /**
     * This should reach inside the decorator and return the real,
     * non-wrapped renderer that was decorated so that you can
     * set properties, etc. appropriately.
     */
    TableCellRenderer getRealRenderer();
}

package vrts.common.swing.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import vrts.common.swing.JVTable;

/**
 * TableColumnFilter takes a TableColumnMediator object and filters the
 * columns of the TableModel through that mediator.  It does this by
 * querying the mediator on the number of view columns (the number of
 * rows does not change).
 */
public class TableColumnFilter extends TableMap implements JVTable.VTableFilter {

    private TableColumnMediator columnMediator;

    public TableColumnFilter() {
        super();
    }

    public void setColumnMediator(TableColumnMediator mediator) {
        columnMediator = mediator;
        columnMediator.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                processColumnMediatorPropertyChange(evt);
            }
        });
    }

    private void processColumnMediatorPropertyChange(PropertyChangeEvent evt) {
        // need to fire changed because column structure might have
        // changed.
        fireTableStructureChanged();
    }

    public int getColumnCount() {
        if (columnMediator != null)
            return columnMediator.getViewColumnCount();
        else
            return super.getColumnCount();
    }
}

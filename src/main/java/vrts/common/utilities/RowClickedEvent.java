/*
 * Carries the row number, column number and an x value of a clicked row along with the event
 * source; each is set once in the constructor and read back through getters.
 */
package vrts.common.utilities;

import java.util.EventObject;

public class RowClickedEvent extends EventObject {

    int rowNo, colNo, x;

    public RowClickedEvent(Object obj, int rowNo, int column, int x) {
        super(obj);
        source = obj;
        this.rowNo = rowNo;
        this.colNo = column;
        this.x = x;
    }
    
    public int getRow() {
        return rowNo;
    }
    public int getColumn() {
        return colNo;
    }
    public int getX() {
        return x;
    }
}

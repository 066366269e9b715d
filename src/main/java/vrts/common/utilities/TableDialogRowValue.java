package vrts.common.utilities;

public interface TableDialogRowValue {
    /** 
     * This method is called by the TableDialog class to get
     * the value of the cell in the given column of this row
     * 
     * @param column - the column number to return
     */
    public String getTableDialogColumnValue( int  column);
}

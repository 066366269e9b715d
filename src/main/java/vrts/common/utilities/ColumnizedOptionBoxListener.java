package vrts.common.utilities;

public interface ColumnizedOptionBoxListener 
{
    /**
     * Invoked when something has been selected from a 
     * ColumnizedOptionBox.
     *
     *@param cob	The ColumnizedOptionBox by which selection was made.
     */
    public void onSelect(ColumnizedOptionBox cob);
}

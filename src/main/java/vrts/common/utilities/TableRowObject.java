/*
 * Holds one string as a single editable column: column 0 reads and writes dataValue, any other
 * column reads as an empty string and ignores writes, and a null write to column 0 leaves the
 * value unchanged.
 */
package vrts.common.utilities;

/*
 * Row Object. Basically only contains the data value of the
 * row.
 */
public class TableRowObject {

    String dataValue = "";
    
    public TableRowObject( String dataValue ){
        this.dataValue = dataValue;
    }
    
    void setValueAt( Object aValue, int columnIndex ){
        if( columnIndex == 0 ){
            if( aValue != null )
                dataValue = aValue.toString();
        }
    }
    
    Object columnValue( int columnIndex ){
        if( columnIndex == 0 )
            return getDataValue();
        return "";
    }

    boolean isCellEditable( int columnIndex ){
        if( columnIndex == 0 )
            return true;
        return false;
    }

    public String getDataValue(){
        return dataValue;
    }
}

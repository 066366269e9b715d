package vrts.common.utilities;

/**
 * RowHandle is for the Table component. If you have a row in a table and want it to remain highlightable
 * (unless the row has been removed, in which case you want it to not be highlightable) pass the RowHandle
 * to the table's highlightRow method instead of passing it the index ( i.e. int ).
 *
 * The RowHandle must be created by the table
*/
public interface RowHandle{

  // Must be implemented by the factory of RowHandle.
  int getRow() throws InvalidRowColumnException;
} // RowHandle

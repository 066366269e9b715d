/*
 * Contract for turning a given object into an array of column values.
 */
package vrts.common.utilities;

public interface TableColumnValueProvider {
    Object [] getColumnValues(Object object);
}

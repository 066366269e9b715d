/*
 * Lets table row objects order themselves by the data of a given column, for sorting.
 */
package vrts.common.utilities;

public interface ComparableRowObject
	{
	/** Returns an int less than, equal to, or greater than zero if this object is less
	 * than, equal to, or greater than obj.  The colDataIndex is the index of the table column.
	 */
	public int compareTo( Object obj, int colDataIndex );
	} // ComparableRowObject

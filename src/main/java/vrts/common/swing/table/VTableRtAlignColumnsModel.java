/*
 * Supplies the indexes of the columns whose contents are right-aligned.
 */
package vrts.common.swing.table;

public interface VTableRtAlignColumnsModel
{
    public int[] getColumnIndexesForRightAlignment();
}

/*
 * Callback contract for being told that a table selection changed.
 */
package vrts.common.utilities;

public interface TableSelectionListener
{
    public void selectionChanged();
}

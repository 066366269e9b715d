/*
 * Holds a table's current search options and a paused flag, and fires a bound property change each
 * time either is set, so listeners can reapply or suspend row searching. search only stores the
 * new options through setSearchOptions.
 */
package vrts.common.swing.table;

import vrts.common.swing.AbstractBoundPropertiesObject;
import vrts.common.swing.JVTable;

public class TableRowMediator extends AbstractBoundPropertiesObject
 implements TableSearchClient
{
	public static final String SEARCH_OPTIONS_PROPERTY = "searchOptions";
	public static final String PAUSED_STATE_PROPERTY = "paused";
	
	private TableSearchOptions searchOptions;
	private boolean paused = false;
	private JVTable table;
	
	public TableRowMediator(JVTable table)
	{
		this.table = table;
	}
	
	public JVTable getTable()
	{
		return table;
	}
	
	public void search(TableSearchOptions new_options, boolean multipleSearch)
	{
		setSearchOptions(new_options);
	}

	public TableSearchOptions getSearchOptions()
	{
		return searchOptions;
	}

	public void setSearchOptions(TableSearchOptions options)
	{
		// Options with no comparators are stored as null, so listeners see null, not an empty set,
		// when no search applies.
		if (options != null && options.getComparatorCount() == 0) {
			options = null;
		}
		Object old_options = searchOptions;
		searchOptions = options;
		firePropertyChange(SEARCH_OPTIONS_PROPERTY, old_options, searchOptions);
	}
	
	public void pauseFilter() {
		setPaused(true);
	}

	public void resumeFilter() {
		setPaused(false);
	}

	public boolean isPaused() {
		return paused;
	}

	private void setPaused(boolean isPaused) {
		// The old value is read before the assignment so the event carries both states as Boolean
		// objects.
		Object oldVal = paused ? Boolean.TRUE : Boolean.FALSE;
		paused = isPaused;
		firePropertyChange(PAUSED_STATE_PROPERTY, oldVal, (Object)(paused ? Boolean.TRUE : Boolean.FALSE));
	}
}

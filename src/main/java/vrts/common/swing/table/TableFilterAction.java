/*
 * A search action set up with the filter option, a filter icon and localized strings, passing the
 * given client to the shared base action.
 */
package vrts.common.swing.table;

import javax.swing.ImageIcon;

import vrts.common.swing.LocalizedConstants;

/**
 * the standard filter action for tables
 */

public class TableFilterAction extends AbstractTableSearchAction
{
	public TableFilterAction(TableSearchClient client)
	{
		super(
		 TableSearchOptionChooser.FILTER_OPTION,
		 LocalizedConstants.MNe_Filter,
		 new ImageIcon(LocalizedConstants.URL_GF_filter),
		 LocalizedConstants.TI_Filter,
		 client);
	}
}

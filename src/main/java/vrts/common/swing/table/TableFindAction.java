/*
 * A search action set up with the find option, a find icon and localized strings, passing the
 * given client to the shared base action.
 */
package vrts.common.swing.table;

import javax.swing.ImageIcon;

import vrts.common.swing.LocalizedConstants;

/**
 * the standard find action for tables
 */

public class TableFindAction extends AbstractTableSearchAction
{
	public TableFindAction(TableSearchClient client)
	{
		super(
		 TableSearchOptionChooser.FIND_OPTION,
		 LocalizedConstants.MNe_Find,
		 new ImageIcon(LocalizedConstants.URL_GF_find),
		 LocalizedConstants.TI_Find,
		 client);
	}
}

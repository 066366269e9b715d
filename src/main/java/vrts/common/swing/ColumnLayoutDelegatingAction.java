/*
 * A FocusDelegatingAction preset with the localized column layout label and icon.
 */
package vrts.common.swing;

import javax.swing.ImageIcon;

public class ColumnLayoutDelegatingAction
extends FocusDelegatingAction
{
	public ColumnLayoutDelegatingAction()
	{
		super(LocalizedConstants.MNe_Column_Layout, new ImageIcon(LocalizedConstants.URL_GF_column_layout));
	}

}

/*
 * A FocusDelegatingAction preset with the localized find label and icon.
 */
package vrts.common.swing;

import javax.swing.ImageIcon;

public class FindDelegatingAction
extends FocusDelegatingAction
{
	public FindDelegatingAction()
	{
		super(LocalizedConstants.MNe_Find, new ImageIcon(LocalizedConstants.URL_GF_find));
	}

}

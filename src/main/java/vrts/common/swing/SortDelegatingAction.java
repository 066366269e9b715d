/*
 * A FocusDelegatingAction preset with the localized sort label and sort icon.
 */
package vrts.common.swing;

import javax.swing.ImageIcon;

public class SortDelegatingAction
extends FocusDelegatingAction
{
	public SortDelegatingAction()
	{
		super(LocalizedConstants.MNe_Sort, new ImageIcon(LocalizedConstants.URL_GF_sort));
	}

}

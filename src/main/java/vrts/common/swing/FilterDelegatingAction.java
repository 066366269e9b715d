/*
 * A FocusDelegatingAction preset with the localized filter label and icon.
 */
package vrts.common.swing;

import javax.swing.ImageIcon;

public class FilterDelegatingAction
extends FocusDelegatingAction
{
	public FilterDelegatingAction()
	{
		super(LocalizedConstants.MNe_Filter, new ImageIcon(LocalizedConstants.URL_GF_filter));
	}

}

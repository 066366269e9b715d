/*
 * Declares one no-argument method that supplies an ImageIcon to callers.
 */
package vrts.common.utilities;

import javax.swing.ImageIcon;

public interface ImageIconProvider { 

	public ImageIcon getImageIcon();
	 
}

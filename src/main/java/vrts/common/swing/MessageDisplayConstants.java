/*
 * Message type codes and four icons, small and large, for information and error messages. The
 * icons are built once, at interface initialization, from image URLs read through
 * LocalizedConstants.
 */
package vrts.common.swing;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
    Provides set of constants to be used by messagedisplayers.
*/
public interface MessageDisplayConstants
{

	/* 
		  Type of message defs. Used with showMessage
	*/


  public static final int ERROR_MESSAGE = 0;


  /**
   * Same values as MessageDisplayer.ERROR_MESSAGE and INFORMATION_MESSAGE.
   */
  public static final int INFORMATION_MESSAGE = 1;

  public static final Icon LARGE_INFO_ICON =
		new ImageIcon(LocalizedConstants.URL_GF_large_info);

  public static final Icon SMALL_INFO_ICON =
		new ImageIcon(LocalizedConstants.URL_GF_info);
  public static final Icon LARGE_ERROR_ICON =
  new ImageIcon(LocalizedConstants.URL_GF_warning);
  public static final Icon SMALL_ERROR_ICON =
  new ImageIcon(LocalizedConstants.URL_GF_warnings);


}

/*
 * Shared constants for the utility UI classes: UI family name prefixes, colors, a debug default,
 * tool button sizes and busy-animation figures. Every field is computed once, when the interface
 * is initialized. The UIManager colors and the SwingUI-based title colors are read at that moment,
 * so a later look-and-feel change does not update them.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.UIManager;

public interface CommonUIConstants
	{
	// strings representing our supported UI's
	public static final String COMMON_UI_PREFIX = "vrts.common.utilities.";

	/**
	 * CommonUIFactory.getClass(className, subName) simply appends subName, so SWING_CLASSES with
	 * "TreeNode" would name vrts.common.utilities.SwingTreeNode.
	 */
	public static final String SWING_CLASSES = COMMON_UI_PREFIX + "Swing";
	public static final String SYMANTEC_CLASSES = COMMON_UI_PREFIX + "Symantec";
	public static final String AWT_CLASSES = COMMON_UI_PREFIX + "AWT";

	// colors
	public static final Color BACKGROUND_COLOR = Color.lightGray;
  
	public static final Color navyBlue = new Color(0, 0, 128);

	// text field colors
	public static final Color ACTIVE_TEXT_BACKGROUND = UIManager.getColor("TextField.background");
	/**
	 * UIManager.getColor returns null for a key the current look and feel does not define, so
	 * these can be null.
	 */
	public static final Color INACTIVE_TEXT_BACKGROUND = UIManager.getColor("TextField.inactiveBackground");

	// widget title colors:
	// inactive title colors (focus not in widget)
	public static final Color INACTIVE_TITLE_BACKGROUND = 
			(!SwingUI.useJavaLAF ?
			  SwingUI.MOTIF_INACTIVE_TITLE_BACKGROUND :
			  UIManager.getColor( "InternalFrame.inactiveTitleBackground" ) );

	/**
	 * Widget titles use the inactive title colors, while the highlight and selection colors below
	 * alias the active ones.
	 */
	public static final Color WIDGET_TITLE_BACKGROUND = INACTIVE_TITLE_BACKGROUND;

	// active title colors (focus in widget)
	public static final Color ACTIVE_TITLE_BACKGROUND = 
			(!SwingUI.useJavaLAF ? 
			  SwingUI.MOTIF_ACTIVE_TITLE_BACKGROUND :
			  UIManager.getColor( "InternalFrame.activeTitleBackground" ) );

	public static final Color WIDGET_TITLE_HIGHLIGHT = ACTIVE_TITLE_BACKGROUND;
	public static final Color SELECTION_BACKGROUND_COLOR = ACTIVE_TITLE_BACKGROUND;

	// text colors
	// inactive title colors (focus not in widget)
	public static final Color INACTIVE_TITLE_FOREGROUND = 
			(!SwingUI.useJavaLAF ? 
			  SwingUI.MOTIF_INACTIVE_TITLE_FOREGROUND :
			  UIManager.getColor( "InternalFrame.inactiveTitleForeground" ) );

	public static final Color WIDGET_TITLE_FOREGROUND = INACTIVE_TITLE_FOREGROUND;

	// active title colors (focus in widget)
	public static final Color ACTIVE_TITLE_FOREGROUND = 
			(!SwingUI.useJavaLAF ? 
			  SwingUI.MOTIF_ACTIVE_TITLE_FOREGROUND :
			  UIManager.getColor( "InternalFrame.activeTitleForeground" ) );

	public static final Color SELECTION_FOREGROUND_COLOR = ACTIVE_TITLE_FOREGROUND;

	// other kinds of text
	public static final Color DISABLED_TEXT_COLOR = Color.lightGray;

	// debugging defaults
	public static final int DEFAULT_DEBUG_LEVEL = 512;
        
        // tool button sizes
        public  static final Dimension SMALL_TOOL_SIZE = new Dimension(25,25);
        /**
         * Fixed sizes for small and large tool buttons, width by height in pixels.
         */
        public  static final Dimension LARGE_TOOL_SIZE = new Dimension(45,60);
        public static final int DEFAULT_TOOLBAR_BUTTON_SIZE = 5;
        
	/**
	 * At 23 frames and 5 frames per second, one cycle of the 16 by 16 busy animation takes 4.6
	 * seconds.
	 */
	public static final int BUSY_GIF_HEIGHT = 16;
        public static final int BUSY_GIF_WIDTH  = 16;
        public static final int BUSY_GIF_FRAMES = 23;
        public static final int BUSY_GIF_FPS= 5;

	} // CommonUIConstants

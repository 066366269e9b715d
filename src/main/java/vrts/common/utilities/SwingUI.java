/*
 * Configures process-wide Swing defaults at startup. It selects the Motif look and feel unless the
 * USE_JAVA_LAF system property is absent or exactly "true", adjusts key bindings, and under Motif
 * replaces the palette and several component colors. All methods write into the shared UIManager
 * defaults, so call order matters: setDefaultLookAndFeel installs the look and feel first and then
 * adjusts bindings and colors on top of it. setDefaultFonts runs separately and swaps every font
 * resource for a single font on OSF1 with an English locale.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

public class SwingUI {
    /**
     * Read once when the class loads: an absent property keeps the Java look and feel, while
     * "false" or even "TRUE" selects Motif; JAVA_LAF is a compile-time constant, so using it above
     * its declaration compiles.
     */
    static final boolean useJavaLAF = System.getProperty(
	    SwingUI.JAVA_LAF, "true").equals("true");

    /**
     * Applied to SplitPane.dividerSize only when Motif is in use.
     */
    private static final int SPLITTER_WIDTH = 9; // in pixels

    private static final String JAVA_LAF = "vrts.common.utilities.USE_JAVA_LAF";

    static final Color MOTIF_INACTIVE_TITLE_BACKGROUND = Color.gray;

    static final Color MOTIF_INACTIVE_TITLE_FOREGROUND = Color.white;

    /**
     * Used for Motif internal frame titles and, wrapped as ColorUIResource, as the selection
     * background in setDefaultColors.
     */
    static final Color MOTIF_ACTIVE_TITLE_BACKGROUND = new Color(0,
	    0, 128);

    static final Color MOTIF_ACTIVE_TITLE_FOREGROUND = Color.white;

    /**
     * Ctrl+C, Ctrl+V and Ctrl+X mapped to DefaultEditorKit action names;
     * addMotifDefaultKeyBindings loads them into the shared default text keymap.
     */
    static final javax.swing.text.JTextComponent.KeyBinding[] defaultBindings = {
	    new javax.swing.text.JTextComponent.KeyBinding(KeyStroke
		    .getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK),
		    "copy-to-clipboard"),
	    new javax.swing.text.JTextComponent.KeyBinding(KeyStroke
		    .getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK),
		    "paste-from-clipboard"),
	    new javax.swing.text.JTextComponent.KeyBinding(KeyStroke
		    .getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK),
		    "cut-to-clipboard") };

    /**
     * Alternating keystroke strings and action names, the flat pair layout
     * LookAndFeel.loadKeyBindings reads, so the array length must stay even.
     */
    static final Object[] changedTreeBindings = { "UP", "selectPrevious",
	    "KP_UP", "selectPrevious", "DOWN", "selectNext", "KP_DOWN",
	    "selectNext", "RIGHT", "selectChild", "KP_RIGHT", "selectChild",
	    "LEFT", "selectParent", "KP_LEFT", "selectParent", "PAGE_UP",
	    "scrollUpChangeSelection", "PAGE_DOWN", "scrollDownChangeSelection",
	    "HOME", "selectFirst", "END", "selectLast", "SPACE",
	    "toggleSelectionPreserveAnchor" };

    /**
     * setDefaultLookAndFeel - Call this routine to set the default look and
     * feel.
     */

    public static void setDefaultLookAndFeel() {
	try {
	    // The Motif-only steps run after setLookAndFeel so they modify the Motif defaults just
	    // installed; with the Java look and feel, only the table bindings and the color check run.
	    if (!useJavaLAF) {
		UIManager.setLookAndFeel("com.sun.java.swing.plaf"
			+ ".motif.MotifLookAndFeel");
		changeMotifTreeDefaultKeyBindings();
		addMotifDefaultKeyBindings();
		modifyMotifLookAndFeelSettings();
	    }
	    changeTableDefaultKeyBindings();
	    setDefaultColors();
	} catch (Exception e) {
	    // An exception from any step is printed and the remaining steps are skipped; whatever look
	    // and feel is already in place stays.
	    System.out.println(SwingUI.class.getName()
		    + "-> setDefaultLookAndFeel(): "
		    + "Exception setting look-and-feel = " + e);
	}
    }

    /**
     * addMotifDefaultKeyBindings - Adds copy paste key bindings for Motif Look
     * and Feel.
     */

    private static void addMotifDefaultKeyBindings() {
	if (!useJavaLAF) {
	    // Resolves each action name against DefaultEditorKit's action list and adds the bindings
	    // to the keymap named default.
	    javax.swing.text.JTextComponent.loadKeymap(javax.swing.text.JTextComponent
		    .getKeymap("default"),
		    defaultBindings, new javax.swing.text.DefaultEditorKit()
			    .getActions());
	}
    }

    /**
     * changeMotifTreeDefaultKeyBindings - Changes Tree key bindings for Motif
     * Look and Feel.
     */

    private static void changeMotifTreeDefaultKeyBindings() {
	try {
	    // Only Errors are caught here; an exception such as a ClassCastException propagates to
	    // setDefaultLookAndFeel, which prints it and skips the later steps.
	    InputMap inputMap = (InputMap) UIManager.get("Tree.focusInputMap");
	    LookAndFeel.loadKeyBindings(inputMap, changedTreeBindings);
	} catch (Error e) {
	}
    }

    /**
     * changeTableDefaultKeyBindings - Removes the Enter and Shift+Enter key
     * bindings from tables.
     */
    private static void changeTableDefaultKeyBindings() {
        try {
            // Runs outside the Motif branch, so Enter and Shift+Enter are removed from the table
            // ancestor map for every look and feel.
            InputMap inputMap = (InputMap) UIManager
                    .get("Table.ancestorInputMap");
            inputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            inputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
                    InputEvent.SHIFT_MASK));

        } catch (Error e) {
        }
    }

    /**
     * Uses the basic split pane and menu UIs and sets the split pane divider
     * width.
     */

    private static void modifyMotifLookAndFeelSettings() {

	UIDefaults def = null ;

	def = UIManager.getDefaults();

	if (!useJavaLAF) {
	    // Naming the basic UI classes in the defaults makes newly created split panes and menus
	    // use the basic delegates instead of the Motif ones.
	    def.put("SplitPaneUI", "javax.swing.plaf.basic.BasicSplitPaneUI");

	    def.put("SplitPane.dividerSize", new Integer(SPLITTER_WIDTH));

	    def.put("MenuUI", "javax.swing.plaf.basic.BasicMenuUI");
	    def.put("MenuItemUI", "javax.swing.plaf.basic.BasicMenuItemUI");
	    def.put("CheckBoxMenuItemUI",
		    "javax.swing.plaf.basic.BasicCheckBoxMenuItemUI");
	    def.put("RadioButtonMenuItemUI",
		    "javax.swing.plaf.basic.BasicRadioButtonMenuItemUI");
	}
    }

    /**
     * setDefaultColors.
     * Overridable default colors used by all components. Relevant
     * only if using motif LAF.
     */
    public static void setDefaultColors() {

	// Don't apply these modifications to any kind of LAF
	// other than Motif.
	if (!javax.swing.UIManager.getLookAndFeel().getClass().getName().equals(
		"com.sun.java.swing.plaf.motif.MotifLookAndFeel")) {
	    // The check uses the installed look and feel's class name, so a call under any other look
	    // and feel, including after a failed setLookAndFeel, changes nothing.
	    return;
	}

	UIDefaults def = null ;

	// ColorUIResource constants
	final ColorUIResource VRTS_BACKGROUND =
	    new ColorUIResource(CommonUIConstants.BACKGROUND_COLOR);
	final ColorUIResource VRTS_DARK = new ColorUIResource(108, 108, 108);
	final ColorUIResource VRTS_MID = new ColorUIResource(162, 162, 162);
	final ColorUIResource VRTS_LIGHT = new ColorUIResource(226, 226, 226);
	final ColorUIResource VRTS_FOCUS = new ColorUIResource(247, 247, 247);
	final ColorUIResource MOTIF_DARK =  new ColorUIResource(99, 101, 111);
	final ColorUIResource MOTIF_MID = new ColorUIResource(147, 151, 165);
	final ColorUIResource MOTIF_BACKGROUND =
		new ColorUIResource(174, 178, 195);
	final ColorUIResource MOTIF_LIGHT = new ColorUIResource(220, 222, 229);
	final ColorUIResource VRTS_SELECTION_BG =
		new ColorUIResource(MOTIF_ACTIVE_TITLE_BACKGROUND);
	final ColorUIResource VRTS_SELECTION_FG =
		new ColorUIResource(MOTIF_ACTIVE_TITLE_FOREGROUND);

	def = UIManager.getDefaults();

	// Replace the Motif palette colors.
	ColorUIResource colorUIRes;
	Object key;
	Enumeration enum1 = def.keys();

	// Each ColorUIResource equal to one of the four Motif shades is swapped for its counterpart,
	// so any key whose value is (174, 178, 195) becomes VRTS_BACKGROUND; plain Color values and
	// other shades are left alone.
	while (enum1.hasMoreElements()) {
	    key = enum1.nextElement();
	    if (def.getColor(key) instanceof ColorUIResource) {
		colorUIRes = (ColorUIResource) def.getColor(key);
		if (MOTIF_BACKGROUND.equals(colorUIRes)) {
		    def.put(key, VRTS_BACKGROUND);
		} else if (MOTIF_LIGHT.equals(colorUIRes)) {
		    def.put(key, VRTS_LIGHT);
		} else if (MOTIF_MID.equals(colorUIRes)) {
		    def.put(key, VRTS_MID);
		} else if (MOTIF_DARK.equals(colorUIRes)) {
		    def.put(key, VRTS_DARK);
		}
	    }
	}

	// Change Trees.
	def.put("Tree.background", ColorUIResource.white);
	def.put("Tree.textBackground",
		ColorUIResource.white);
	// Disable dashed rectangle drawn around folder icon.
	def.put("Tree.drawsFocusBorderAroundIcon", Boolean.FALSE);

	// Change Tables.
	def.put("Table.background", ColorUIResource.white);
	def.put("Table.selectionBackground", VRTS_SELECTION_BG);
	def.put("Table.selectionForeground", VRTS_SELECTION_FG);
	// ProxyLazyValue defers creating the border until the key is first looked up, and then calls
	// the static getLoweredBevelBorderUIResource on BorderUIResource.
	def.put("Table.scrollPaneBorder",
	    new UIDefaults.ProxyLazyValue("javax.swing.plaf.BorderUIResource",
		"getLoweredBevelBorderUIResource"));

	// Change ComboBoxes.
	def.put("ComboBox.background", ColorUIResource.white);

	// Change Scrollbars.
	def.put("ScrollBar.background", new ColorUIResource(165, 165, 165));

	// Change Lists;
	def.put("List.background", ColorUIResource.white);

	// Change TextFields;
	def.put("TextField.background", ColorUIResource.white);

	// Change selection colors.
	def.put("List.selectionBackground", VRTS_SELECTION_BG);
	def.put("List.selectionForeground", VRTS_SELECTION_FG);
	def.put("TextField.selectionBackground", VRTS_SELECTION_BG);
	def.put("TextField.selectionForeground", VRTS_SELECTION_FG);
	def.put("TextArea.selectionBackground", VRTS_SELECTION_BG);
	def.put("TextArea.selectionForeground", VRTS_SELECTION_FG);
	def.put("ComboBox.selectionBackground", VRTS_SELECTION_BG);
	def.put("ComboBox.selectionForeground", VRTS_SELECTION_FG);
	def.put("Tree.selectionBackground", VRTS_SELECTION_BG);
	def.put("Tree.selectionForeground", VRTS_SELECTION_FG);

	// Change internal frame title colors.
	def.put("InternalFrame.activeTitleBackground",
		MOTIF_ACTIVE_TITLE_BACKGROUND);
	def.put("InternalFrame.inactiveTitleBackground",
		MOTIF_INACTIVE_TITLE_BACKGROUND);
	def.put("InternalFrame.activeTitleForeground",
		MOTIF_ACTIVE_TITLE_FOREGROUND);
	def.put("InternalFrame.inactiveTitleForeground",
		MOTIF_INACTIVE_TITLE_FOREGROUND);
    }

    /**
     * Changes the default font used by Swing subcomponents on OSF1 with an
     * English locale.
     */
    public static void setDefaultFonts() {
	// Both conditions must hold: os.name equals OSF1 ignoring case, and the default locale's
	// language is English; otherwise the Swing fonts are unchanged.
	if (System.getProperties().getProperty("os.name").equalsIgnoreCase(
		"OSF1") &&
	    java.util.Locale.getDefault().getLanguage().equals(
		new java.util.Locale("en", "", "").getLanguage())) {
	    setTru64SwingFonts();
	}
    }

    private static void setHPSwingFonts() {
	String family = "Arial";
	int style = Font.PLAIN;
	int size = 10;
	javax.swing.plaf.FontUIResource font =
		new javax.swing.plaf.FontUIResource(family, style, size) ;
	// The constructed font may resolve to a different family, size or style; a mismatch is only
	// printed, and the font is still installed below.
	if ((!font.getFamily().equalsIgnoreCase(family))
		|| (font.getSize() != size)
		|| (font.getStyle() != style)) {
	    System.out
		    .println(SwingUI.class.getName()
			    + "-> setHPSwingFonts(): WARNING - " +
			    "Font mismatch: requested Arial, plain, 10, got: "
			    + Util.getFontString(font));
	}

	// Set all fonts in Swing UI to font.
	UIDefaults def = javax.swing.UIManager.getDefaults();
	Object key = null ;

	Enumeration enum1 = def.keys();
	// Every FontUIResource value in the defaults is replaced with this one font; fonts not wrapped
	// as FontUIResource stay as they are.
	while (enum1.hasMoreElements()) {
	    key = enum1.nextElement();
	    if (def.get(key) instanceof javax.swing.plaf.FontUIResource) {
		def.put(key, font);
	    }
	}
    }

    private static void setTru64SwingFonts() {
	String family = "Lucida Sans";
	int style = Font.PLAIN;
	int size = 12;
	javax.swing.plaf.FontUIResource font =
	    new javax.swing.plaf.FontUIResource(family, style, size) ;
	// A mismatch between the requested and resolved font is only reported; the resolved font is
	// installed regardless.
	if ((!font.getFamily().equalsIgnoreCase(family))
		|| (font.getSize() != size)
		|| (font.getStyle() != style)) {
	    System.out
		    .println(SwingUI.class.getName()
		    + "-> setTru64SwingFonts(): WARNING - " +
		    "Font mismatch: requested Lucida Sans, plain, 12, got: "
		    + Util.getFontString(font));
	}

	// Set all fonts in Swing UI to font.
	UIDefaults def = javax.swing.UIManager.getDefaults();
	Object key = null ;

	Enumeration enum1 = def.keys();
	// Replaces every FontUIResource value with the single Lucida Sans font, leaving other values
	// untouched.
	while (enum1.hasMoreElements()) {
	    key = enum1.nextElement();
	    if (def.get(key) instanceof javax.swing.plaf.FontUIResource) {
		def.put(key, font);
	    }
	}
    }
}

/*
 * Extends JToggleButton with three additions: text handled through AccessibilityHelper, an option
 * to hide Action text, and a toolbar mode whose border follows the selected state.
 * createToolBarToggleButton sets the toolbar flag and hands the button to
 * JVButton.initToolBarButton. The border is installed in addNotify, so it replaces any border set
 * earlier each time the button joins a displayable hierarchy. The Motif look and feel, checked by
 * class name, gets a lowered bevel as the pressed toolbar border, and init installs a
 * "VButtonMotifBorder" default.
 */
package vrts.common.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * An implementation of a two-state button.  The <code>JVToggleButton</code> component is
 * similar to the <code>JVButton</code> except that it is on and off: when you press it, it
 * stays in, and when you press it again, it pops back out. You can
 * put toggle buttons into button groups to get
 * "radio button" behavior where only one button in the
 * button group is on at any one time. 
 * <p>
 * The state of a toggle button is set to pushed (true) or normal
 * (false) by calling <code>setSelected</code>. You can identify
 * the current state by calling <code>isSelected</code>.
 * The selected state
 * is the only property that differs from a <code>JVButton</code>.
 *
 * @see JVButton
 */
public class JVToggleButton extends JToggleButton
{
	/**
	 * Set only by createToolBarToggleButton and read in addNotify.
	 */
	private boolean useToolBarLAF = false;
	
    /**
     * Creates an initially unselected toggle button
     * without setting the text or image.
     */
    public JVToggleButton() 
    {
	super();
    }

    /**
     * Creates an initially unselected toggle button
     * with the specified image but no text.
     *
     * @param icon  the image that the button should display
     */
    public JVToggleButton(Icon icon) {
	super(icon);
    }

    /**
     * Creates a toggle button with the specified image
     * and selection state, but no text.
     *
     * @param icon  the image that the toggle button should display
     * @param selected  if true, the button is initially selected;
     *                  otherwise, the button is initially unselected
     */
    public JVToggleButton(Icon icon, boolean selected) {
	super(icon, selected);
    }

    /**
     * Creates an initially unselected toggle button 
     * with the specified text.
     *
     * @param text  the text of the toggle button
     */
    public JVToggleButton(String text) {
	// The superclass receives null so that the raw text goes only through the overridden setText
	// below.
	super((String) null); // Don't perform NLS toing here
	setText(text);
    }

    /**
     * Creates a toggle button with the specified text
     * and selection state.
     *
     * @param text  the text of the toggle button
     * @param selected  if true, the button is initially selected;
     *                  otherwise, the button is initially unselected
     */
    public JVToggleButton(String text, boolean selected) {
	super((String)null, selected); // Don't perform NLS toing here
	setText(text);
    }

    /**
     * Creates a toggle button where properties are taken from the
     * Action supplied.
     */
    public JVToggleButton(Action a) {
	super(a);
    }
    
    /**
     * The icon goes through the superclass and the text through the accessibility-aware setText.
     */
    public JVToggleButton(String text, Icon icon)
    {
    	super(icon);
    	setText(text);
    }
    
    public JVToggleButton(String text, Icon icon, boolean selected)
    {
    	super(icon, selected);
    	setText(text);
    }
    
    
    /**
     * static factory method to create buttons for toolbars.
     */
    public static JVToggleButton createToolBarToggleButton(Action a) {
        JVToggleButton b = new JVToggleButton();
        // Set before initToolBarButton runs, so the flag is already true during that call and on
        // the first addNotify.
        b.useToolBarLAF = true;
        JVButton.initToolBarButton(b, a);
        return b;
    }
    

    /**
     * Build a ToolBar border for toggles
     */
	public void setToolBarToggleBorder() {
		// One border object is enough because it checks isSelected every time it is used;
		// selection changes need no new border.
		setBorder(new ToolBarToggleBorder());
	}
	
	
	// Use the ToolBar border for pressed and unpressed toggles.
    class ToolBarToggleBorder implements Border {
    	
        public void paintBorder(Component c, Graphics g, int x, int y,
            int w, int h) {
            
        	// Each call asks whichBorder again, so painting, insets and opacity always match the
        	// current selection.
        	this.whichBorder().paintBorder(c, g, x,y,w,h);
        }
        
        
        public Insets getBorderInsets(Component c) {
        	return this.whichBorder().getBorderInsets(c);
        }
          
        
        public boolean isBorderOpaque() {
        	return this.whichBorder().isBorderOpaque();
        }
                    
        
        /**
         * Selected buttons get PRESSED_TOOLBAR_BORDER; unselected ones get the 4 px empty border.
         */
        private Border whichBorder(){
        	
        	Border useThisBorder;
        	if(isSelected()) {
        		useThisBorder = PRESSED_TOOLBAR_BORDER;
        	} else {
        		useThisBorder = UNPRESSED_TOOLBAR_BORDER;
        	}
        	return useThisBorder;
        }
    }
    
    
    /**
     * The toolbar border is reinstalled on every add, overriding any border set while the button
     * was off screen.
     */
    public void addNotify() {
        super.addNotify();
        if(useToolBarLAF) {
        	setToolBarToggleBorder();
        }
    }
    

    /**
     * Chosen once, from the look and feel active when the class loads. Outside Motif it is the
     * "ToggleButton.border" default.
     */
    private static Border PRESSED_TOOLBAR_BORDER;
    static {
        if (UIManager.getLookAndFeel().getClass().
                getName().equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel"))
            PRESSED_TOOLBAR_BORDER = new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(2, 2, 2, 2));
        else
            PRESSED_TOOLBAR_BORDER = UIManager.getBorder("ToggleButton.border");
    }

    private static final Border UNPRESSED_TOOLBAR_BORDER = new EmptyBorder(4, 4, 4, 4);
    

    /**
     * Superclass constructors call this during construction. LookAndFeel.installBorder only
     * replaces a null border or a UIResource border, so an explicitly set border survives.
     */
    protected void init(String text, Icon icon) {
        super.init(text, icon);
        if (UIManager.getLookAndFeel().getClass().
                getName().equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel"))
            LookAndFeel.installBorder(this, "VButtonMotifBorder");
    }
    
    
    public void setText(String s)
    {
    	// Null text skips the helper. Text the helper recognizes is shown as the helper's
    	// processed text, and the helper then applies further settings to this button.
    	if((s != null) && AccessibilityHelper.accessibilityTextExists(s))
    	{
    		AccessibilityHelper helper = new AccessibilityHelper(s);
    		
    		super.setText(helper.getText());
    		
    		helper.processAccessibilityText(this);
    		helper = null;
    	} 
    	else
    	{
    		super.setText(s);
    	}
    }
   
    
    /**
     * After the usual copy from the Action, a "hideActionText" client property of TRUE clears the
     * text so only the icon shows.
     */
    protected void configurePropertiesFromAction(Action a) {
    	super.configurePropertiesFromAction(a);

    	Boolean b = (Boolean)getClientProperty("hideActionText");
    	if (Boolean.TRUE.equals(b))
    		setText(null);
    }
    
}

/*
 * Builds the title bar used by view panes. Its north panel holds a title label, a subtitle label
 * and an optional east component, all placed by the inner TitleBarLayout, and an optional south
 * label fills the center region. Font and colors come from UIManager internal-frame keys: updateUI
 * caches them, and updateTitleColors applies the active or inactive pair according to isActive.
 * When added under an AbstractViewPane it registers a listener that turns isActive on and off on
 * view focus gained and lost; removeNotify detaches the listener and forces the inactive colors.
 * Title and subtitle changes are announced as property change events under the two public names.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class JVTitleBarPane extends JComponent {

    /**
     * Placement rules for the east component. VERTICAL_FILL stretches it to the usable title bar
     * height. PREFERRED_SIZE centers it vertically at its preferred height.
     */
    public static final int PREFERRED_SIZE = 0;
    public static final int VERTICAL_FILL  = 1;

    public static final String TITLE_TEXT_PROPERTY = "JVTitleBarPane.titleText";
    public static final String SUBTITLE_TEXT_PROPERTY = "JVTitleBarPane.subTitleText";


    private JPanel titlePanel;
    private JLabel title;
    private JLabel subTitle;

    /**
     * Copied from the south label when setSouthComponent runs; later edits to that label's text
     * are not reflected here.
     */
    private String timeFrameText;
    /**
     * Holds the caller's raw title, which may be null or empty, while the label itself shows a
     * single space in that case.
     */
    private String titleBarText;

    private JComponent southComponent;

    private JComponent eastComponent;
    /**
     * The layout only tests for VERTICAL_FILL, so every other value takes the centered,
     * preferred-height path.
     */
    private int eastComponentConstraint;

    private Color activeTitleBackground;
    private Color activeTitleForeground;

    private Color inactiveTitleBackground;
    private Color inactiveTitleForeground;

    private boolean isActive = false;

    /**
     * Created lazily on the first configure and then reused, so removePropertyChangeListener gets
     * the same instance that was added.
     */
    private PropertyChangeListener propertyChangeListener;

    private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);
    /**
     * Gap in pixels before the title on the leading side: the left edge in left-to-right layouts,
     * the right edge otherwise.
     */
    private static final int LEADING_MARGIN = 3;



    public JVTitleBarPane() {
        setLayout(new BorderLayout());
        
        titlePanel = new JPanel();
        titlePanel.setLayout(new TitleBarLayout());
        
        // A single space rather than empty text gives the label a real preferred height, so the
        // layout's height calculation works before any title is set.
        title = new JLabel(" ");
        titlePanel.setBorder(new CompoundBorder(UIManager.getBorder("TableHeader.cellBorder"), new EmptyBorder(1, 2, 1, 2)));
        title.setBorder(new EmptyBorder(0, 0, 0, 0));
        titlePanel.add(title);
        
        subTitle = new JLabel("");
        subTitle.setBorder(new EmptyBorder(0, 0, 0, 0));
        titlePanel.add(subTitle);
        
        add("North", titlePanel);
        
        // Must run after both labels exist because updateUI sets their fonts. updateTitleColors
        // then applies the inactive colors, since isActive starts false.
        updateUI();
        updateTitleColors();
    }
    
    
    public void setTitleText(String textStr) {
    	// This is the label text, which is " " after a blank title, so the event's old value can
    	// differ from what getTitleText returned.
    	String oldText = title.getText();
    	titleBarText = textStr;
    	if(textStr == null || textStr.length() == 0) {
    		textStr = " "; // keep the title bar spacing
    	}
    	title.setText(textStr);
    	
    	// firePropertyChange sends nothing when the old and new values are equal; setting an empty
    	// title twice gives " " to " ", so no event.
    	firePropertyChange(TITLE_TEXT_PROPERTY, oldText, textStr);
    }
    
    public String getTitleText() {
    	return titleBarText;
    }
    
    void setSubTitleText(String textStr) {
    	String oldText = subTitle.getText();
    	subTitle.setText(textStr);
    	
    	// Invalidating the subtitle and validating right away recomputes its width now, without
    	// waiting for a later layout pass.
    	subTitle.invalidate();
    	validate();
    	
    	firePropertyChange(SUBTITLE_TEXT_PROPERTY, oldText, textStr);
    }
    
    String getSubTitleText() {
        return subTitle.getText();
    }

    public String getTimeFrameText() {
    	return timeFrameText;
    }

    public void setEastComponent(JComponent comp) {
    	setEastComponent(comp, VERTICAL_FILL);
    }
    
    /**
     * comp must not be null because it is dereferenced at once. The previous east component is
     * removed first, so the panel holds at most one.
     */
    public void setEastComponent(JComponent comp, int constraint) {
    	if(eastComponent != null)
    		titlePanel.remove(eastComponent);
    	
    	eastComponent = comp;
    	eastComponentConstraint = constraint;
    	eastComponent.setFocusable(false);
    	
    	titlePanel.add(eastComponent);
    }
    
    /**
     * comp must be a JLabel because of the cast below. It replaces any earlier south component and
     * fills the area under the title panel.
     */
    public void setSouthComponent(JComponent comp) {
    	if(southComponent != null)
    		remove(southComponent);
    	
    	southComponent = comp;
    	southComponent.setFocusable(false);

    	add("Center", comp);
    	timeFrameText = ((JLabel)comp).getText();
        // The old value is always "", so an empty label text produces no event.
        firePropertyChange(SUBTITLE_TEXT_PROPERTY, "", timeFrameText);
    }
    
    public JComponent getSouthComponent() {
    	return southComponent;
    }


    /**
     * Refreshes the cached font and colors but does not repaint with them; the new colors only
     * appear at the next updateTitleColors call, which is the next focus change or detach.
     */
    public void updateUI() {
    	Font font = UIManager.getDefaults().getFont("InternalFrame.titleFont");
    	title.setFont(font);
    	subTitle.setFont(font);
    	
    	UIDefaults d = UIManager.getDefaults();
    	activeTitleBackground = d.getColor("InternalFrame.activeTitleBackground");
    	inactiveTitleBackground = d.getColor("InternalFrame.inactiveTitleBackground");
    	activeTitleForeground = d.getColor("InternalFrame.activeTitleForeground");
    	inactiveTitleForeground = d.getColor("InternalFrame.inactiveTitleForeground");
    }
    
    
    public void addNotify() {
    	super.addNotify();
    	
    	AbstractViewPane avp = getEnclosingViewPane();
    	if(avp != null)
    		configureEnclosingViewPane(avp);
    }
    
    
    private AbstractViewPane getEnclosingViewPane() {
    	AbstractViewPane avp = null;
    	
    	Component c = getParent();
    	while(c != null && !(c instanceof AbstractViewPane)) {
    		c = c.getParent();
    	}
    	
    	avp = (AbstractViewPane)c;
    	return avp;
    }
    
    
    /**
     * Runs on every addNotify under a view pane and is paired with unconfigureEnclosingViewPane in
     * removeNotify; subclasses may extend either hook.
     */
    protected void configureEnclosingViewPane(AbstractViewPane vp) {
    	if(propertyChangeListener == null)
    		propertyChangeListener = createPropertyChangeListener();
    	
    	vp.addPropertyChangeListener(propertyChangeListener);
    }
    
    
    public void removeNotify() {
    	// Looked up before super.removeNotify, while the parent chain that addNotify saw is still
    	// in place.
    	AbstractViewPane avp = getEnclosingViewPane();
    	if(avp != null)
    		unconfigureEnclosingViewPane(avp);
    	
    	super.removeNotify();
    }
    
    
    protected void unconfigureEnclosingViewPane(AbstractViewPane vp) {
    	if(propertyChangeListener != null)
    		vp.removePropertyChangeListener(propertyChangeListener);
    	
    	// Forces the inactive colors so a title bar that is added again starts inactive.
    	updateActiveState(false);
    }
    
    
    private PropertyChangeListener createPropertyChangeListener() {
    	return new PropertyChangeListener() {
    		public void propertyChange(PropertyChangeEvent evt) {
    			String propName = evt.getPropertyName();
    			// Any other property name fired by the pane is ignored.
    			if(propName.equals("AbstractViewPane.viewFocusGained"))
    				updateActiveState(true);
    			else if(propName.equals("AbstractViewPane.viewFocusLost"))
    				updateActiveState(false);
    		}
    	};
    }
    
    
    private void updateTitleColors() {
    	if(isActive) {
    		title.setForeground(activeTitleForeground);
    		subTitle.setForeground(activeTitleForeground);
    		titlePanel.setBackground(activeTitleBackground);
    	} else {
    		title.setForeground(inactiveTitleForeground);
    		subTitle.setForeground(inactiveTitleForeground);
    		titlePanel.setBackground(inactiveTitleBackground);
    	}
    }
    
    
    private void updateActiveState(boolean newState) {
    	isActive = newState;
    	updateTitleColors();
    }


    /**
     * Ignores the components registered with it and the parent argument; it positions title,
     * subTitle and eastComponent directly from the outer fields, sized against titlePanel.
     */
    class TitleBarLayout implements LayoutManager {

        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        /**
         * Width 0 is fine because BorderLayout stretches the north child across the full width;
         * only the height matters.
         */
        public Dimension preferredLayoutSize(Container parent) {
            return minimumLayoutSize(parent);
        }

        public Dimension minimumLayoutSize(Container parent) {
            int height = calculateTitleBarHeight();
            return new Dimension(0, height);
        }

        public void layoutContainer(Container parent) {

            int width = titlePanel.getWidth();
            int height = titlePanel.getHeight();

            boolean leftToRight = getComponentOrientation().isLeftToRight();

            Insets insets = null;
            Border border = titlePanel.getBorder();
            if(border != null)
                insets = border.getBorderInsets(titlePanel);
            if(insets == null)
                insets = ZERO_INSETS;
            // Space is used from the trailing edge inward: east component, a 4 px gap, a fixed 3
            // px, the subtitle (plus 5 px if it has text), and the title gets what is left.
            // Example with width 200, insets 3 each side, east width 40 and subtitle width 50:
            // 191, 151, 147, 144; the subtitle goes at x = 144 + 3 + 3 - 50 = 100; then 94, 89, so
            // the title starts at x 6, at most 89 wide.
            int editorWidth = width - LEADING_MARGIN - insets.left - insets.right;
            int titleBarHeight = calculateTitleBarHeight() - insets.top - insets.bottom;
            // height available to the east component, limited to the panel height
            int clampedHeight = titleBarHeight > height ? height : titleBarHeight;

            if((eastComponent != null) && eastComponent.isVisible()) {
                Dimension eastComponentSize = eastComponent.getPreferredSize();
                int compWidth = eastComponentSize.width;
                // In left-to-right layouts the component is flush with the right inset; in
                // right-to-left layouts it sits at the left inset.
                int compX = leftToRight ? (width - compWidth - insets.right) : insets.left;
                editorWidth -= compWidth;
                int compY;
                int compHeight;
                if (eastComponentConstraint == VERTICAL_FILL) {
                    compY = insets.top;
                    compHeight = clampedHeight;
                } else {
                    // Centered within the usable height. For example, titleBarHeight 20 and
                    // preferred height 14 give compY = 3 + insets.top.
                    compY = (titleBarHeight - eastComponentSize.height)/2 + insets.top;
                    compHeight = eastComponentSize.height;
                    // Trims the height when the centered component would extend below the clamped
                    // title bar area.
                    if ((compHeight + compY) > (clampedHeight + insets.top + insets.bottom)) {
                        compHeight = clampedHeight + insets.top + insets.bottom - compY;
                    }
                }
                eastComponent.setBounds(compX, compY, compWidth, compHeight);
                editorWidth -= 4;
            }

            editorWidth -= 3;

            if(editorWidth > 0) {
                if((subTitle != null) && subTitle.isVisible()) {
                    subTitle.setSize(subTitle.getWidth(), titleBarHeight);
                    int editorStringWidth = subTitle.getPreferredSize().width;
                    // In left-to-right layouts the subtitle ends where the remaining width ends,
                    // so it sits just before the east component. In right-to-left layouts it is
                    // placed mirrored from the panel width.
                    int editorX = leftToRight ? (editorWidth + insets.left + LEADING_MARGIN - editorStringWidth)
                                              : (width - (editorWidth +insets.right + LEADING_MARGIN));
                    editorWidth -= editorStringWidth;

                    subTitle.setBounds(editorX, insets.top, editorStringWidth, titleBarHeight);

                    String text = subTitle.getText();
                    if(text != null && text.length() > 0)
                        editorWidth -= 5;
                }

                if(editorWidth > 0) {
                    if((title != null) && title.isVisible()) {
                        title.setSize(title.getWidth(), titleBarHeight);
                        int titleWidth = title.getPreferredSize().width;
                        // The title label is only given the width that remains, even if its text
                        // needs more.
                        if (titleWidth > editorWidth) {
                            titleWidth = editorWidth;
                        }
                        int titleX = leftToRight ? (insets.left + LEADING_MARGIN)
                                                 : (width - (titleWidth + insets.right + LEADING_MARGIN));
                        title.setBounds(titleX, insets.top, titleWidth, titleBarHeight);
                    }
                } else {
                    // Zero size at an off-panel position hides the title without touching its
                    // visible flag.
                    title.setBounds(-1, -1, 0, 0);
                }
            } else {
                // Only the subtitle is collapsed here; the title keeps whatever bounds it had
                // before.
                if(subTitle != null)
                    subTitle.setBounds(-1, -1, 0, 0);
            }
        }
        
        
        /**
         * Height is the larger of the title's and the east component's preferred heights, plus the
         * border's top and bottom insets. For example, 16 and 18 with insets 2 and 2 give 22.
         */
        private int calculateTitleBarHeight() {
        	 int height = 0;
             if(title != null)
                 height = title.getPreferredSize().height;
             if(eastComponent != null) {
                 Dimension d = eastComponent.getPreferredSize();
                 if(d != null && d.height > height)
                     height = d.height;
             }
             Border border = titlePanel.getBorder();
             if(border != null) {
                 Insets insets = border.getBorderInsets(titlePanel);
                 if(insets != null) {
                     height += insets.top + insets.bottom;
                 }
             }
             return height;
        }

    }

}

/*
 * Provides a Swing button whose icon and text layout, border style and border visibility can be
 * switched at run time, with a mouse-over mode that shows the border only while the pointer is
 * inside. Each JButton constructor calls init, which stores a base border in the border field,
 * stacks the text under the icon and attaches MouseOverListener. The setters share the border,
 * borderVisibility, mouseInside and mouseIsPressed fields. The style setters rebuild border, while
 * visibility changes and mouse events decide whether border, a MouseExitBorder or plain padding is
 * installed. setPressed overrides all of these until it is called with false. Text given to
 * setText goes through AccessibilityHelper, which can also supply the mnemonic.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

public class CommonImageButton extends JButton implements Serializable
{
    /**
     * Alignment values for setAlignment: VERTICAL puts the text under the icon, HORIZONTAL puts it
     * to the right.
     */
    public static final int VERTICAL    = 1;
    public static final int HORIZONTAL  = 2;
    /**
     * Values for setBorderVisibility: MOUSEOVER shows the border only while the pointer is inside,
     * ALWAYS keeps it installed, and NEVER keeps only empty padding.
     */
    public static final int BORDER_MOUSEOVER = 3;
    public static final int BORDER_ALWAYS = 4;
    public static final int BORDER_NEVER = 5;
    /**
     * Values for setBorderStyle; they do not overlap the visibility values, so passing a
     * visibility value as a style is logged and ignored.
     */
    public static final int BORDER_LINE = 6;
    public static final int BORDER_NONE = 7;
    public static final int BORDER_ETCHED = 8;
    public static final int BORDER_BEVELED = 9;
    /**
     * Full text from the last setText call, kept so setTextVisible(true) can restore it after the
     * label was hidden with null.
     */
    private String button_text;

    /**
     * Normal border, rebuilt by the style, width and setBorder(int...) setters and reinstalled by
     * visibility changes, mouse entry and release from setPressed.
     */
    private Border border;
    /**
     * Border shown by setPressed(true); it is created lazily as a lowered bevel when
     * setPressedBorder was never called.
     */
    private Border pressedBorder;
    /**
     * Created on the first switch to BORDER_MOUSEOVER and shown while the pointer is outside.
     */
    private Border mouseExitBorder;
    /**
     * Icon restored by setPressed(false); it is refreshed by setEnabledImage and captured from
     * getIcon by setPressed(true).
     */
    private Icon defaultIcon = null;
    private Icon pressedIcon = null;
    private int alignment = 1;
    private int borderStyle = BORDER_BEVELED;
    private int borderVisibility = BORDER_ALWAYS;
    private int borderWidth = 1;
    /**
     * Padding on each side of the beveled, empty and mouse-exit borders; being static, it already
     * holds its value when init runs inside the JButton constructor.
     */
    private static int borderInsetWidth = 5;
    private Color borderColor = Color.black;
    /**
     * Set by MouseOverListener; setEnabled, setBorderStyle and setPressed read it to decide which
     * border belongs on screen.
     */
    private boolean mouseInside = false;
    /**
     * Flag kept by setPressed, independent of the ButtonModel's pressed state.
     */
    private boolean mouseIsPressed = false;

    /**
     * Margin that setAlignment applies for each layout, kept so that switching alignment also
     * switches the margin.
     */
    private Insets verticalPadding = null;
    private Insets horizontalPadding = null;
    /**
     * Free string for callers, returned by getKey; the button itself never reads it.
     */
    private String key = "";

    /**
     * Foreground restored when the pointer leaves, or when the button is disabled while hovered.
     */
    private Color textColor = Color.black;

    /**
     * Foreground set on mouse entry; the fields are compared by reference, and by default both
     * refer to Color.black, so no change happens until setMouseOverForeground supplies another
     * object.
     */
    private Color mouseoverForeground = Color.black;

    public CommonImageButton()
    {
        super();
    }

    public CommonImageButton(URL enabledImage)
    {
        super(new ImageIcon(enabledImage));
    }

    public CommonImageButton(String text)
    {
        super(text);
        LookAndFeel laf = UIManager.getLookAndFeel();
        if (( laf != null ) && ((laf.getID().equals("Motif")) ||(laf.getID().equals("CDE/Motif"))))
        {
            //we need to set the default border here as we are in motif.
            setBorder(5, 5, 5, 7);

        }
    }

    public CommonImageButton(String text, Icon icon)
    {
        super(text,icon);
    }

    public CommonImageButton(URL img, String text)
    {
        // A null URL gives a text-only button instead of building an ImageIcon from null.
        super( text, img != null ? new ImageIcon(img): null);
    }

    /**
     * Runs inside the JButton constructor, before this class's instance field initializers, so
     * fields declared with initializers still hold Java defaults here and receive their declared
     * values afterwards.
     */
    protected void init(String text, Icon icon)
    {
        super.init(text, icon);
        LookAndFeel laf = UIManager.getLookAndFeel();
        if (( laf != null ) && ((laf.getID().equals("Motif"))||(laf.getID().equals("CDE/Motif"))))
        {
            ///set compound borders here.
            border = new CompoundBorder(new CommonButtonBorder(), new EmptyBorder(10, 10, 10, 10));
            setBorder(border);
            // The installed border pads 10 pixels, while the one kept in border and reinstalled
            // later pads borderInsetWidth pixels.
            border = new CompoundBorder(new CommonButtonBorder(), new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));
        }
        else
            border = getBorder();
        setAlignment(VERTICAL);
        addMouseListener(new MouseOverListener());
    }

    /**
     * Logs rejected arguments through Debug; the calling setters make no change for those values.
     */
    private void debugPrint(String text)
    {
        Debug.println(512,
            "CommonImageButton-> " + text);
    }

    /**
     * Compact toolbar look: 1-pixel padding, no text, a border only on hover, no mnemonic and no
     * focus. setBorderStyle ignores a style equal to the current one, and borderStyle starts as
     * BORDER_BEVELED, so on a button whose style was never changed the beveled call leaves border
     * as init set it.
     */
    public void setDefaultToolBarButtonLAF()
    {
        setPadding(new Insets(1, 1, 1, 1));
        setTextVisible(false);
        setBorderStyle(BORDER_BEVELED);
        setBorderVisibility(BORDER_MOUSEOVER);
        setMnemonic(0);
        setFocusable(false);
    }

    public void setMouseOverForeground(Color col)
    {
        mouseoverForeground = col;
    }

    public Color getMouseOverForeground()
    {
        return mouseoverForeground;
    }

    /**
     * Invalid values are logged and leave the text position, margin and alignment unchanged.
     */
    public void setAlignment(int align)
    {
        if(align == HORIZONTAL)
        {
            setVerticalTextPosition(SwingConstants.CENTER);
            setHorizontalTextPosition(SwingConstants.RIGHT);
            setMargin(horizontalPadding);
            alignment = HORIZONTAL;
        }
        else if(align == VERTICAL)
        {
            setVerticalTextPosition(SwingConstants.BOTTOM);
            setHorizontalTextPosition(SwingConstants.CENTER);
            setMargin(verticalPadding);
            alignment = VERTICAL;
        }
        else
        {
            debugPrint("setAlignment(" + align + ") ERROR - invalid alignment");
        }
    }

    public int getAlignment()
    {
        return this.alignment;
    }



    /**
     * Same as setEnabledImage.
     */
    public void setImage(URL img)
    {
        setEnabledImage(img);
    }

    /**
     * This setter and the other image setters ignore null URLs, so an existing icon is never
     * cleared through them.
     */
    public void setMouseOverImage(URL img)
    {
        if(img != null)
        {
            this.setRolloverIcon(new ImageIcon(img));
        }
    }


    public void setDisabledImage(URL img)
    {
        if(img != null)
        {
            this.setDisabledIcon(new ImageIcon(img));
        }
    }

    /**
     * Also records the icon as defaultIcon, which setPressed(false) restores.
     */
    public void setEnabledImage(URL img)
    {
        if(img != null)
        {
            defaultIcon = new ImageIcon(img);
            setIcon(defaultIcon);
        }
    }

    public void setPressedImage(URL img)
    {
        if ( img != null )
        {
            this.setPressedIcon(new ImageIcon(img));
        }
    }

    /**
     * Calls super.setText directly, so button_text and the mnemonic survive hiding; showing the
     * text again restores the last setText value, or nothing if none was set.
     */
    public void setTextVisible(boolean visible)
    {
        if (visible == true)
        {
            super.setText(button_text);
        }
        else
        {
            super.setText(null);
        }
    }

    /**
     * Text that is null, empty or only whitespace counts as hidden.
     */
    public boolean isTextVisible()
    {
        String text = getText();
        if ( text != null && !text.trim().equals("") )
            return true;
        else
            return false;
    }

    /**
     * Builds the border for the style and stores it. It is installed at once only under
     * BORDER_ALWAYS, or under BORDER_MOUSEOVER while the pointer is inside; otherwise the next
     * visibility change or mouse entry shows it. Example: with width 2, BORDER_LINE gives a
     * 2-pixel LineBorder in borderColor.
     */
    public void setBorderStyle(int style)
    {
        // Returning on an unchanged style also keeps any border set since then by
        // setBorder(int...) or setPressedBorder.
        if(borderStyle == style)
        {
            // No change, so do nothing
            return;
        }
        if(style == BORDER_BEVELED)
        {
            border = new CompoundBorder(new BevelBorder(BevelBorder.RAISED),  new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));
        }
        else if (style == BORDER_ETCHED)
        {
            border = new EtchedBorder();
        }
        else if (style == BORDER_NONE)
        {
            border = new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth);
        }
        else if(style == BORDER_LINE)
        {
            border = new LineBorder(borderColor, borderWidth);
        }
        else
        {
            // Invalid styles leave both border and borderStyle unchanged.
            debugPrint("setBorderStyle(" + style + ") ERROR - invalid style");
            return;
        }
        if ( borderVisibility == BORDER_ALWAYS ||
             (borderVisibility == BORDER_MOUSEOVER && mouseInside) )
        setBorder(border);
        borderStyle = style;
    }

    public int getBorderStyle()
    {
        return borderStyle;
    }

    /**
     * Negative widths are ignored. A new width changes the border only under BORDER_LINE and is
     * shown at once only under BORDER_ALWAYS; with other styles it takes effect the next time
     * BORDER_LINE is chosen.
     */
    public void setBorderWidth(int w)
    {
        if (w >= 0)
        {
            borderWidth = w;
            if (borderStyle == BORDER_LINE)
            {
                border = new LineBorder(borderColor, borderWidth);
                if(getBorderVisibility() == BORDER_ALWAYS)
                {
                    setBorder(border);
                }
            }
        }
    }

    public int getBorderWidth()
    {
        return borderWidth;
    }

    public int getBorderVisibility()
    {
        return borderVisibility;
    }

    /**
     * NEVER installs an empty border of borderInsetWidth on every side, ALWAYS installs border,
     * and MOUSEOVER installs the MouseExitBorder and leaves showing border to mouseEntered.
     * Invalid values are logged and the stored visibility stays as it was.
     */
    public void setBorderVisibility(int visiblity)
    {
        if ( visiblity == BORDER_NEVER )
        {
            setBorder(new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));
        }
        else if ( visiblity == BORDER_ALWAYS )
        {
            setBorder(border);
        }
        else if (visiblity == BORDER_MOUSEOVER)
        {
            if ( mouseExitBorder == null )
                mouseExitBorder = new
                        MouseExitBorder(borderInsetWidth,
                                        borderInsetWidth,
                                        borderInsetWidth,
                                        borderInsetWidth);
            setBorder(mouseExitBorder);
        }
        else
        {
            debugPrint("setBorderVisibility(" + visiblity + ") ERROR -  invalid visibility");
            return;
        }
        borderVisibility = visiblity;
    }

    /**
     * Redraws only under BORDER_LINE; with other styles the color is used the next time
     * setBorderStyle or setBorderWidth builds a LineBorder.
     */
    public void setBorderColor(Color c)
    {
        borderColor = c;
        if(borderStyle == BORDER_LINE)
        {
            setBorder(new LineBorder(borderColor, borderWidth));
        }
    }

    public Color getBorderColor()
    {
        return borderColor;
    }

    /**
     * Replaces the normal border with a CommonButtonBorder outline padded by the given amounts and
     * installs it right away, whatever the visibility setting.
     */
    public void setBorder(int top, int bottom, int left, int right)
    {
        border = new CompoundBorder(
        new CommonButtonBorder(),
        new EmptyBorder(top, bottom, left, right));
        setBorder(border);
    }

    /**
     * Builds the same kind of padded CommonButtonBorder for setPressed(true) to show in place of
     * its default lowered bevel; nothing is installed now.
     */
    public void setPressedBorder(int top, int bottom, int left, int right)
    {
        border = new CompoundBorder(
        new CommonButtonBorder(),
        new EmptyBorder(top, bottom, left, right));
        pressedBorder = border;
    }

    /**
     * AccessibilityHelper may supply replacement text and a mnemonic; when it reports no mnemonic,
     * any earlier one is cleared. Null clears both the shown text and the copy saved for
     * setTextVisible.
     */
    public void setText(String text)
    {
        if ( text != null )
        {
            char mnemonic = 0;

            AccessibilityHelper acchelp = new AccessibilityHelper( text );
            if ( acchelp.hasText() )
                text = acchelp.getText();

            // Saved before display so setTextVisible(true) can restore this text.
            button_text = text;
            super.setText(button_text);

            if ( acchelp.hasMnemonic() )
            {
                mnemonic = (char) acchelp.getMnemonic();
                setMnemonic( mnemonic );
                acchelp = null;
            }
            else if ( this.getMnemonic( ) != 0 )
            {
                setMnemonic( 0 );
            }
        }
        else
        {
            super.setText(null);
            button_text = null;
        }
    }

    public String getText()
    {
        return super.getText();
    }

    /**
     * Stored for later; applied now only when the button is already horizontal.
     */
    public void setHorizontalPadding(Insets pad)
    {
        horizontalPadding = pad;
        if(getAlignment() == HORIZONTAL)
        {
            setMargin(horizontalPadding);
        }
    }

    public void setVerticalPadding(Insets pad)
    {
        verticalPadding = pad;
        if(getAlignment() == VERTICAL)
        {
            setMargin(verticalPadding);
        }
    }

    /**
     * Sets the padding for both layouts and applies it now, whichever alignment is active.
     */
    public void setPadding(Insets pad)
    {
        horizontalPadding = pad;
        verticalPadding = pad;
        setMargin(pad);
    }

    /**
     * Disabling while the pointer is inside reverts what mouseEntered applied, keeping the border
     * only when setPressed holds the button down; enabling again changes nothing until the pointer
     * re-enters.
     */
    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
        if (b == false && mouseInside)
        {
            if (mouseoverForeground != textColor)
                setForeground(textColor);
            if (!isPressed() && borderVisibility == BORDER_MOUSEOVER)
                setBorder(new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));
        }
    }

    /**
     * Returns the button itself.
     */
    public Object getNative()
    {
        return (Object)this;
    }

    public void setKey( String s )
    {
        key = s;
    }

    public String getKey( )
    {
        return key;
    }

    /**
     * Passes evt unchanged to this button's ActionListeners through fireActionPerformed.
     */
    public void redispatch(ActionEvent evt)
    {
        fireActionPerformed(evt);
    }

    /**
     * Holds the button visually down without a mouse press. True swaps in the pressed icon and
     * pressedBorder; false restores defaultIcon and the border that the visibility setting and
     * pointer position call for. The final paint redraws at once rather than waiting for a queued
     * repaint.
     */
    public void setPressed(boolean pressed)
    {
        if(pressed == true)
        {
            // Captures the current icon first, so release restores whatever was shown, not only
            // the icon from setEnabledImage.
            defaultIcon = this.getIcon();
            pressedIcon = this.getPressedIcon();
            if(pressedIcon != null)
            {
                setIcon(pressedIcon);
            }
            // Default pressed look: a lowered bevel with 3 pixels of padding on the left and
            // right.
            if ( pressedBorder == null )
                pressedBorder = new CompoundBorder
                (new BevelBorder(BevelBorder.LOWERED),
                                            new EmptyBorder(0,3,0,3));
            setBorder(pressedBorder);
        }
        else
        {
            if(defaultIcon != null)
            {
                setIcon(defaultIcon);
            }
            // Release under MOUSEOVER with the pointer outside returns to the mouse-exit look;
            // every other case shows the normal border.
            if ( !mouseInside && borderVisibility == BORDER_MOUSEOVER )
            {
                setBorder(mouseExitBorder);
            }
            else
            {
                setBorder(border);
            }
        }
        // Set after the border swap; CommonButtonBorder reads it during the paint that follows.
        mouseIsPressed = pressed;
        paint(getGraphics());
    }

    /**
     * Reports only the setPressed flag, not the mouse-driven ButtonModel state.
     */
    public boolean isPressed()
    {
        return mouseIsPressed;
    }

    // Picks up the mnemonic key assigned to an Action object.
    protected void configurePropertiesFromAction(Action a)
    {
        super.configurePropertiesFromAction(a);
        // The key string is the value of Action.MNEMONIC_KEY; a value that is not an Integer
        // throws ClassCastException here.
        Integer mnemonicKey = (Integer)a.getValue("MnemonicKey");
        if(mnemonicKey != null)
        {
            setMnemonic(mnemonicKey.intValue());
        }
    }

    // Tracks the pointer for the mouse-over border and foreground; setEnabled(false) undoes both.
    class MouseOverListener extends MouseAdapter
    {
        /**
         * The position is recorded even while the button is disabled, so setEnabled and later
         * border decisions see it; a disabled button gets no mouse-over look.
         */
        public void mouseEntered(MouseEvent e)
        {
            mouseInside = true;
            if (!isEnabled())
                return;
            if (mouseoverForeground != textColor)
                setForeground(mouseoverForeground);
            if (!isPressed() && borderVisibility == BORDER_MOUSEOVER)
                setBorder(border);
        }

        /**
         * Reverts the look whether or not the button is enabled, but a button held by setPressed
         * keeps its pressed border.
         */
        public void mouseExited(MouseEvent e)
        {
            mouseInside = false;
            if (mouseoverForeground != textColor)
                setForeground(textColor);
            if (!isPressed() && borderVisibility == BORDER_MOUSEOVER)
                setBorder(mouseExitBorder);
        }
    }

    /**
     * Outline drawn from UIManager colors; its zero insets leave all padding to the EmptyBorder it
     * is compounded with.
     */
    class CommonButtonBorder extends AbstractBorder {
        Insets insets = new Insets(0,0,0,0);

        // Border colors
        private Color controlFocus = UIManager.getColor("activeCaptionBorder");
        private Color controlShadow = UIManager.getColor("controlShadow");
        private Color lightShadow = UIManager.getColor("controlLtHighlight");
        private Color controlHighlight = UIManager.getColor("controlHighlight");

        /**
        * Paint the border for the specified component with the
        * specified position and size.
        * @param c the component for which this border is being painted
        * @param g the paint graphics
        * @param x the x position of the painted border
        * @param y the y position of the painted border
        * @param width the width of the painted border
        * @param height the height of the painted border
        */
        public void paintBorder(Component c, Graphics g, int x, int y,
                                int width, int height) {
            boolean isPressed = false;
            boolean isFocused = false;
            boolean isDefaulted = false;
            if (c instanceof AbstractButton) {
                AbstractButton button = (AbstractButton)c;
                ButtonModel model = button.getModel();
                // For this button class the pressed look follows setPressed only, not mouse
                // presses.
                if (c instanceof CommonImageButton)
                    isPressed = ((CommonImageButton)c).isPressed();
                else
                    isPressed = model.isArmed() && model.isPressed();
                isFocused = button.hasFocus();
                if (button instanceof JButton)
                    isDefaulted = ((JButton)button).isDefaultButton();
            }
            // A default button gets an inner shadow and highlight 3 to 4 pixels in. Its focus ring
            // is drawn here at the outer edge, and isFocused is cleared so drawBezel takes its
            // unfocused branch.
            if (isDefaulted) {
                if (isFocused) {
                    g.setColor(controlFocus);
                    g.drawRect(x, y, width-1, height-1);
                    isFocused = false;
                }

                // Shadow
                g.setColor(controlShadow);
                g.drawLine(x+3, y+3, x+3, y+height-5);
                g.drawLine(x+3, y+3, x+width-5, y+3);

                // Highlight
                g.setColor(controlHighlight);
                g.drawLine(x+4, y+height-5, x+width-5, y+height-5);
                g.drawLine(x+width-5, y+3, x+width-5, y+height-5);
            }
            drawBezel(g, x, y, width, height, isPressed, isFocused);
        }

        /**
        * Returns this Border's insets.
        * @param c the component for which this border insets value applies
        */
        public Insets getBorderInsets(Component c) {
            return insets;
        }


        /**
         * Draws a two-pixel bevel; the pressed case swaps dark and light edges so the top and left
         * look sunken. Coordinates are shifted to the border's origin and shifted back afterwards.
         * Example: at width 20 and height 10, unpressed and unfocused, the outer light edge runs
         * along row 0 from x 1 to 19 and the dark bottom edge along row 8 from x 1 to 18.
         */
        public void drawBezel(Graphics g, int x, int y, int width, int height,
                              boolean isPressed, boolean isFocused) {
            Color oldColor = g.getColor();
            Color controlDisabled = UIManager.getColor("controlDisabled");
            Color controlFocus = UIManager.getColor("activeCaptionBorder");
            Color controlShadow = UIManager.getColor("controlShadow");
            Color controlDarkShadow = UIManager.getColor("controlDkShadow");
            Color controlLightShadow = UIManager.getColor("controlLtHighlight");
            Color controlHighlight = UIManager.getColor("controlHighlight");

            g.translate(x,y);
            if (isPressed) {
                if (isFocused) {
                    g.setColor(controlFocus);
                    g.drawRect(0, 0, width-1, height-1);
                } else {
                    g.setColor(controlShadow);
                    g.drawLine(0, 0, 0, height-1);
                    g.drawLine(1, 0, width-1, 0);
                }
                g.setColor(controlDarkShadow);
                g.drawLine(1, 1, 1, height-3);
                g.drawLine(2, 1, width-4, 1);
                g.setColor(controlLightShadow);
                g.drawLine(2, height-3, width-3, height-3);
                g.drawLine(width-3, 1, width-3, height-4);
                g.setColor(controlHighlight);
                g.drawLine(1, height-2, width-2, height-2);
                g.drawLine(width-2, height-2, width-2, 0);
            } else {
                if (isFocused) {
                g.setColor(controlFocus);
                g.drawRect(0, 0, width-1, height-1);
                g.setColor(controlHighlight);
                g.drawLine(1, 1, 1, height-3);
                g.drawLine(2, 1, width-4, 1);
                g.setColor(controlShadow);
                g.drawLine(2, height-3, width-3, height-3);
                g.drawLine(width-3, 1, width-3, height-4);
                g.setColor(controlDarkShadow);
                g.drawLine(1, height-2, width-2, height-2);
                g.drawLine(width-2, height-2, width-2, 1);
                } else {
                g.setColor(controlLightShadow);
                g.drawLine(0, 0, 0, height-1);
                g.drawLine(1, 0, width-1, 0);

                g.setColor(controlHighlight);
                g.drawLine(1, 1, 1, height-3);
                g.drawLine(2, 1, width-4, 1);
                g.setColor(controlShadow);
                g.drawLine(2, height-3, width-3, height-3);
                g.drawLine(width-3, 1, width-3, height-4);
                g.setColor(controlDarkShadow);
                g.drawLine(1, height-2, width-2, height-2);
                g.drawLine(width-2, height-2, width-2, 0);
                }
            }
            g.translate(-x,-y);

            // restore the original color
            g.setColor(oldColor);
        }
    }

    /**
     * Padding-only border used under BORDER_MOUSEOVER while the pointer is outside; it draws
     * nothing except a focus rectangle at its outer edge when the button has focus.
     */
    class MouseExitBorder extends EmptyBorder
    {
        private Color controlFocus = UIManager.getColor("activeCaptionBorder");

        public MouseExitBorder(int top, int left, int bottom, int right)
        {
            super(top, left, bottom, right);
        }

        public MouseExitBorder(Insets pad)
        {
            super(pad);
        }

        public void paintBorder(Component c,
                Graphics g,
                int x, int y,
                int width, int height)
        {
            boolean isFocused = false;
            if (c instanceof AbstractButton)
            {
                AbstractButton b = (AbstractButton)c;
                isFocused = b.hasFocus();
            }
            if (isFocused)
            {
                g.setColor(controlFocus);
                g.drawRect(x, y, width-1, height-1);
            }
        }
    }
}

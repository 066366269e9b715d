/*
 * Paints MultilineRadioButton instances with plain-text labels by placing the button's text
 * renderer as a child at a computed rectangle, then drawing the background, the state-dependent
 * icon and the focus outline around it. createUI hands every button the same instance, so paint,
 * layoutLabel, contains and getPreferredSize share its static working rectangles and sizes. paint
 * fills buttonSize, buttonInsets and availableSize before calling layoutLabel, which reads them.
 * It then stores the label area on the button through setLogicalBounds, and contains accepts only
 * points inside that area. Buttons whose "html" client property is set are handled by
 * BasicRadioButtonUI unchanged.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRadioButtonUI;
import javax.swing.text.View;

//--------------------------------------------------------------------------
/**
* Class defines a UI render for multiline radio buttons.
*
* @see MultilineRadioButton
*/

public class MultilineRadioButtonUI extends BasicRadioButtonUI
{
   /**
   * Creates the UI render.
   *
   * @param c The multiline radio button component.
   * @return  The UI render class instance.
   */

   public static ComponentUI createUI(JComponent c)
   {
       // The component argument is ignored; all buttons share this one instance, its cached focus
       // color and its working storage.
       return multilineRadioButtonUI;
   }

   //--------------------------------------------------------------------------
   /**
   * Renders the button component.  If the button is using HTML,
   * the parental render method is invoked.  Otherwise,
   * this "mimics" the JDK rendering code using a non-HTML
   * model.
   *
   * @see MultilineToggleButton#prepareRenderer
   *
   * @param g   The graphics context.
   * @param c   The multiline radio button component.
   */

   public synchronized void paint(Graphics g, JComponent c)
   {
      // set font
      button = (AbstractButton)c;
      // paint is synchronized on the shared instance because the button field and the static
      // rectangles it fills are common to all buttons.
      g.setFont(button.getFont());
      // If text is HTML, use the super for the button painting.
      // Multiline painting is only necessary when the button
      // is NOT using HTML labels.

      if (usingHtmlLabel(button))
      {
         // HTML labels use the standard painting, with a focus outline added around the whole
         // button.
         super.paint(g, button);

         if (button.hasFocus() && button.isFocusPainted())
         {
            paintFocus(g, button.getSize());
         }

         return;
      }

      // Reuses the static Dimension and Insets objects instead of allocating them on each paint.
      buttonSize = button.getSize(buttonSize);
      buttonInsets = button.getInsets(buttonInsets);

      int verticalPad = buttonInsets.top + buttonInsets.bottom;
      int horizontalPad = buttonInsets.left + buttonInsets.right;

      // Example: a 200 by 40 button with insets of 4 on every side leaves 192 by 32 for icon and
      // text; these values stay in availableSize for layoutLabel.
      availableSize.height = Math.max(0, buttonSize.height - verticalPad);

       // If the button doesn't have enough room to print anything, just quit
       
      availableSize.width = Math.max(0, buttonSize.width - horizontalPad);

      // With no room in either direction nothing is laid out; only the focus-color outline around
      // the whole button is drawn.
      if ((availableSize.height < 1) || (availableSize.width < 1))
      {
         paintFocus(g, this.buttonSize);
         return;
      }

      FontMetrics fm = g.getFontMetrics(button.getFont());

      Icon icon = button.getIcon();
      Icon altIcon = icon;

      // altIcon, used for layout, falls back to the default radio icon, while icon stays null so
      // that the default-icon painting branch below is taken.
      if (icon == null)
      {
         altIcon = getDefaultIcon();
      }

      getDefaultTextIconGap(button);

      // The renderer is fetched from the button each time so it carries the current text, colors
      // and font.
      Component renderer = ((MultilineToggleButton)button).prepareRenderer();

      // perform the algorithm as the parent's paint() method would do

      layoutLabel(buttonSize, buttonInsets, iconRect, textRect, focusRect,
                  button, altIcon, renderer, fm);

      // With a null layout the renderer keeps exactly the bounds set below. As a child it is
      // painted over this paint's output, and presses on the text reach the mouse listener that
      // MultilineRadioButton attached to it.
      button.setLayout(null);
      button.add(renderer);
      
      renderer.setBounds(textRect);
     
     ((MultilineToggleButton)button).setLogicalBounds(
         focusRect.x, focusRect.y, focusRect.width, focusRect.height);

      // The whole button is first filled with the parent's background, then only the focus
      // rectangle with the button's own color, so the colored area covers just the icon and label.
      if (button.isOpaque())
      {
         // Paint the whole button bounds rectangle with the background color of the parent
         if ( null != button.getParent() )
         {
            g.setColor(button.getParent().getBackground());
            g.fillRect(0, 0, buttonSize.width, buttonSize.height );
         }

         g.setColor(button.getBackground());
         g.fillRect(focusRect.x, focusRect.y, focusRect.width, focusRect.height);
      }

      // modified to support rollovers and such...
      
      if (icon != null)
      {
         // Picks the icon by button state as standard button painting does. Unset disabled
         // variants fall back to the plain icon, and unset pressed or rollover-selected variants
         // fall back to the selected icon.
         ButtonModel model = button.getModel();
         if (!model.isEnabled())
         {
            if (model.isSelected())
            {
               Icon i = button.getDisabledSelectedIcon();
               icon = (i!=null ?  i : icon);
            }
            else
            {
               Icon i = button.getDisabledIcon();
               icon = (i!=null ?  i : icon);
            }
         }
         else if (model.isPressed() && model.isArmed())
         {
            Icon i = button.getPressedIcon();
            icon = (i!=null ?  i : button.getSelectedIcon());
         }
         else if (model.isSelected())
         {
            if ( button.isRolloverEnabled() && model.isRollover())
            {
               Icon i = button.getRolloverSelectedIcon();
               icon = (i!=null ?  i : button.getSelectedIcon());
            }
            else
            {
               icon = button.getSelectedIcon();
            }
         }
         else if (button.isRolloverEnabled() && model.isRollover() )
         {
            Icon i = button.getRolloverIcon();
            icon = (i!=null ?  i : button.getIcon());
         }
         
         // Any fallback that produced null ends at the plain icon, which is non-null in this
         // branch.
         if (icon == null)
         {
            icon = button.getIcon();
         }
         icon.paintIcon(c, g, iconRect.x, iconRect.y);
     }
     else
     {
        // Without a custom icon, the look-and-feel default radio icon is drawn at the laid-out
        // position.
        getDefaultIcon().paintIcon(c, g, iconRect.x, iconRect.y);
     }
     
     // The focus outline surrounds only the logical label area, not the whole button.
     if (button.hasFocus() && button.isFocusPainted())
     {
         paintFocus(g, focusRect);
     }
   }
   
   /**
    * Positions icon and text inside the button by filling iconRect, textRect and focusRect in
    * place. It reads availableSize and buttonSize as the preceding steps of paint left them, so it
    * must run only after paint has set them. It returns false when the icon and gap take the full
    * width and the text gets none.
    */
   private boolean layoutLabel(
      Dimension viewSize, Insets viewInset, 
      Rectangle iconRect, Rectangle textRect, Rectangle focusRect, 
      AbstractButton button, Icon icon, Component renderer, FontMetrics fm)
   {
      boolean scaled = true ;
      
      int verticalPad = viewInset.top + viewInset.bottom;
      int horizontalPad = viewInset.left + viewInset.right;
      
      // reset the rectangles
      
      focusRect.height = focusRect.width =
      focusRect.y = focusRect.x = 0 ;
      
      iconRect.height = iconRect.width =
      iconRect.y = iconRect.x = 0 ;

      textRect.height = textRect.width =
      textRect.y = textRect.x = 0 ;
      
      // maxIconTextSize is reused as stackRect, the combined size of icon, gap and text side by
      // side; focusRect is later clamped against it.
      Dimension stackRect = maxIconTextSize ;    // just a class synonym
      stackRect.height = stackRect.width = 0 ;
      
      // set the text rectangle's width

      textRect.width = renderer.getPreferredSize().width ;
      // The text gets the renderer's preferred size, so its wrapping depends on the width the
      // button last gave the renderer.
      textRect.height = renderer.getPreferredSize().height ;

      // set the icon rectangle's dimensions and
      // iconTextRect's dimensions
      
      iconRect.height = icon.getIconHeight();
      iconRect.width = icon.getIconWidth();
      
      stackRect.height =
         Math.max(iconRect.height, textRect.height) ;
         
      // Example: an icon 13 wide, text 150 wide and a gap of 4 make a stack 167 wide; with text 30
      // high and the icon 13 high, the stack is 30 high.
      stackRect.width =
         iconRect.width + textRect.width + defaultTextIconGap ;

      iconRect.x = viewInset.left ;
      
      // if is too much for the width then leave as is
      
      if (
         iconRect.width + defaultTextIconGap >= availableSize.width
      )
      {
         // When icon plus gap fill the width, for example icon 13 and gap 4 against 15 available,
         // the icon is clipped to the available width. The text is then placed after it with zero
         // width, and the result is marked unscaled.
         iconRect.width =
            Math.min(iconRect.width, availableSize.width) ;
         textRect.x = iconRect.x + iconRect.width ;
         textRect.width = 0 ;
         scaled = false ;
      }
      else 
      {
         // adjust the horizontal position of the rectangles
         // to conform to the button's horizontal alignment
         // request, but only if the width is not maximized

         if (stackRect.width < availableSize.width)
         {
            // Alignment applies only when the stack is narrower than the space, and LEFT or
            // LEADING keep the icon at the left inset. With 192 available and a 167 stack, CENTER
            // shifts it by 25 / 2 = 12, and RIGHT or TRAILING by 25. A wider stack keeps its full
            // text width without shifting.
            int align = button.getHorizontalAlignment() ;
            
            if ((button.LEFT != align) && (button.LEADING != align))
            {
               int xOffset =
                  availableSize.width - stackRect.width ;

               if (button.CENTER == align)
               {
                  iconRect.x += xOffset / 2 ;
               }
               else if (
                  (button.RIGHT == align) || (button.TRAILING == align))
               {
                  iconRect.x += xOffset ;
               }
            }
         }

         // The text always follows the icon and gap; in the example, with a left inset of 4, it
         // starts at 4 + 13 + 4 = 21.
         textRect.x = iconRect.x + iconRect.width + defaultTextIconGap ;
      }

      // assign the y coordinates for the rects
      
      // this must be forced within the button margins
      
      textRect.height = Math.min(textRect.height, availableSize.height) ;
      // Both heights are clipped to the available height so neither rectangle extends past the
      // bottom inset.
      iconRect.height = Math.min(iconRect.height, availableSize.height) ;

      // The stacking logic runs unless both parts already fill the available height; otherwise
      // both sit at the top inset.
      if (
         (scaled && (textRect.height != availableSize.height)) ||
         (iconRect.height != availableSize.height)
      )
      {
         Rectangle topRect, bottomRect ;
         
         // The taller rectangle becomes topRect and is positioned first, with ties going to the
         // text; the shorter one is then aligned against it.
         if (textRect.height >= iconRect.height)
         {
            topRect = textRect ;
            bottomRect = iconRect ;
         }
         else
         {
            topRect = iconRect ;
            bottomRect = textRect ;
         }

         // position the total stack rectangle
         
         if (stackRect.height < availableSize.height)
         {
            // Vertical alignment moves the stack only when it is shorter than the space. BOTTOM
            // puts it at the available height minus the stack height, CENTER at half that, and TOP
            // leaves it at 0; for example, 32 minus 30 gives 2 for BOTTOM and 1 for CENTER.
            int align  = button.getVerticalAlignment() ;

            // TOP leaves the stack in place; BOTTOM moves it down
            // and CENTER centers it

            if (
               (button.BOTTOM == align) || (button.CENTER == align)
            )
            {
               topRect.y = availableSize.height - stackRect.height ;
                  
               if (button.CENTER == align)
               {
                  topRect.y /= 2 ;
               }
            }
         }

         // The offset so far is relative to the area inside the insets, so the top inset is added
         // and the shorter rectangle starts level with the taller one.
         topRect.y += viewInset.top ;
         bottomRect.y = topRect.y ;

         if (bottomRect.height < topRect.height)
         {
            // The vertical text position aligns the shorter rectangle against the taller one: TOP
            // keeps it level, BOTTOM moves it down by the height difference and CENTER by half of
            // it.
            int textPos = button.getVerticalTextPosition() ;
            int yOffset = 0 ;
            
            if (
               (textPos == button.BOTTOM) || (textPos == button.CENTER)
            )
            {
               yOffset = topRect.height - bottomRect.height ;
               
               if (textPos == button.CENTER)
               {
                  yOffset /= 2 ;
               }
            }
            
            bottomRect.y += yOffset ;
            
            // The extra icon nudges apply only when the icon is the shorter part and the text was
            // given width.
            if ((bottomRect == iconRect) && scaled)
            {
               if ((textPos == button.TOP) && (iconRect.height < textRect.height))
               {
                  // With text at TOP, the icon moves down by at most VERTICAL_ICON_ADJUSTMENT,
                  // limited by the room left below it within the available height plus the bottom
                  // margin. Example: an icon at y 4 and 13 high, with 32 available and a margin of
                  // 2, leaves 17, so it moves 2 to y 6.
                  int xOffset =
                     availableSize.height + button.getMargin().bottom -
                        (iconRect.y + iconRect.height) ;
                      
                  iconRect.y += Math.min(VERTICAL_ICON_ADJUSTMENT, xOffset) ;
               }
               else if (textPos == button.BOTTOM)
               {
                  // With text at BOTTOM, the icon is raised by the font descent when it still
                  // stays at or below the top inset.
                  int descent = fm.getDescent() ;

                  if ((descent > 0) && ((iconRect.y - descent) >= viewInset.top))
                  {
                     iconRect.y -= descent ;
                  }
               }
            }
         }
      }
      else
      {
         // Both rectangles fill the full height, so they share the top inset.
         textRect.y = iconRect.y = viewInset.top;
      }

      // set the focus rectangle to reflect the area used
      // to position the iconTextRect

      focusRect.x = iconRect.x ;
      // The focus area starts at the icon's left edge and the higher of the two tops, and its size
      // is the stack size clipped to the available space.
      focusRect.y = Math.min(iconRect.y, textRect.y) ;
      
      focusRect.width =
            Math.min(availableSize.width, maxIconTextSize.width) ;
            
      focusRect.height = 
            Math.min(availableSize.height, maxIconTextSize.height) ;

      // make it smaller to conform with general class scheme
      
      focusRect.x = Math.max(0, focusRect.x - viewInset.left);
      // Growing the area by the insets and clamping it to the button gives the outline used for
      // the background and for hit testing; in the example, 167 by 30 at 4,4 becomes 175 by 38 at
      // 0,0.
      focusRect.y = Math.max(0, focusRect.y - viewInset.top);

      focusRect.width = Math.min(this.buttonSize.width, focusRect.width + horizontalPad);
      focusRect.height = Math.min(this.buttonSize.height, focusRect.height + verticalPad);

      return scaled ;
   }

   //--------------------------------------------------------------------------
   /**
   * Determines if a provided coordinate is within the provided component's
   * bounding rectangle.  If the button label is HTML, the super call is
   * invoked.  Otherwise, this determines the pointer range based on the
   * real bounds of the button label.
   *
   * @see MultilineToggleButton#getLogicalBounds
   *
   * @param c   The multiline radio button component.
   * @param x   X coordinate.
   * @param y   Y coordinate.
   */
   
   public boolean contains(JComponent c, int x, int y)
   {
      // HTML buttons use the full component area. For plain text, the point must lie inside the
      // component and, once a paint has recorded it, inside the logical label area, so clicks in
      // blank space beside the label miss the button.
      if (usingHtmlLabel( (AbstractButton) c))
      {
         return super.contains(c, x, y);
      }
      
      if (! super.contains(c, x, y))
      {
         return false;
      }

      Rectangle bounds = ((MultilineToggleButton)c).getLogicalBounds() ;

      if (null != bounds)
      {
         return bounds.contains(x, y) ;
      }
      else
      {
         return super.contains(c, x, y);
      }
   }
   
   //--------------------------------------------------------------------------
   /**
   * Provides the preferred size.  If the button label is HTML,
   * the super call is invoked.  Otherwise, this performs calculations
   * on the renderer component, icon, spacing, and insets to generate
   * the correct size.
   *
   * @param c The multiline radio button component.
   * @return Dimension  The preferred size as required.
   */

   public Dimension getPreferredSize(JComponent c)
   {
      // play nice here with the default, HTML implementation
      
      View html = (View) c.getClientProperty("html");

      // Tests the client property directly rather than through usingHtmlLabel, with the same
      // result.
      if ( html != null )
      {
         return super.getPreferredSize( c );
      }
      
      button = (AbstractButton)c;
      button.getText();
      Component renderer = ((MultilineToggleButton)button).prepareRenderer();
      Icon icon = (button.getIcon() != null) ? button.getIcon() : getDefaultIcon();
      Dimension	labelDimension = renderer.getPreferredSize();
      int		gap = getDefaultTextIconGap(button);
      // Example: an icon of 13 by 13, a renderer of 150 by 30 and a gap of 4 give 167 by 30;
      // insets of 4 per side make 175 by 38.
      int         width = icon.getIconWidth() + labelDimension.width + gap;
      int         height = Math.max(icon.getIconHeight(),labelDimension.height);

      prefInsets = button.getInsets(prefInsets);
      
      width += (prefInsets.left + prefInsets.right);
        
      height += (prefInsets.top + prefInsets.bottom);
      
      prefSize.width = width;
      prefSize.height = height;

      // The returned object is the shared static prefSize, which the next call for any button
      // overwrites.
      return prefSize;
   }
   
   //--------------------------------------------------------------------------
   /* protected members */

   //--------------------------------------------------------------------------
   /**
    * This is the default focus color based on parent method.
    */

    protected Color focusColor = null ; 

   //---------------------------------------------------------------------------
   /**
   * Returns the color used to paint the focus rectangle.
   *
   * @return The focus color.
   */
   
   protected Color getFocusColor()
   {
      // Looked up once from UIManager with this UI's property prefix, then kept on the shared
      // instance.
      if (focusColor == null)
      {
         focusColor = UIManager.getColor(getPropertyPrefix() + "focus");
      }
      
      return focusColor;
   }
   
   //--------------------------------------------------------------------------
   /**
   * Determines whether the button label is HTML or not.
   *
   * @param button The button.
   * @return       The boolean HTML indicator.
   */
   
   protected boolean usingHtmlLabel(AbstractButton button)
   {
      View html = (View)button.getClientProperty("html");
      return (null != html);
   }
   
   //--------------------------------------------------------------------------
   /**
   * Paints the focus rectangle around the whole button.
   *
   * @param g    The graphics context.
   * @param bDim The button's size.
   */ 
   
   protected void paintFocus(Graphics g, Dimension bDim)
   {
      // A null rectangle makes the three-argument version outline the whole button size.
      paintFocus(g, null, bDim);
   }
   
   //--------------------------------------------------------------------------
   /**
   * Paints the focus rectangle around the given rectangle.
   *
   * @param g            The graphics context.
   * @param clippingRect The rectangle to surround.
   */ 
                                     
   protected void paintFocus(Graphics g, Rectangle clippingRect)
   {
      // A null size leaves the rectangle as the only thing outlined.
      paintFocus(g, clippingRect, null);
   }
   
   //---------------------------------------------------------------------------
   /**
   * Paints the focus rectangle.
   *
   * @param g            The graphics context.
   * @param clippingRect The rectangle to surround, or null.
   * @param bDim         The button size, used if clippingRect is null.
   */
   
   protected void paintFocus(
      Graphics g, Rectangle clippingRect, Dimension bDim)
   {
      g.setColor(getFocusColor());

      // The rectangle takes priority over the size, and with both null only the color is set and
      // nothing is drawn. Subtracting one keeps the outline inside the given area.
      if (null != clippingRect)
      {
         g.drawRect(clippingRect.x, clippingRect.y,
                    clippingRect.width - 1, clippingRect.height - 1);
      }
      else if (null != bDim)
      {
         g.drawRect(0, 0, bDim.width - 1, bDim.height - 1);
      }
   }
   
   //--------------------------------------------------------------------------
   /*
   * private members
   */
   
   //--------------------------------------------------------------------------
   /**
   * Class constants
   */
   
   private static final int  DEFAULT_DEBUG_LEVEL = 32 ;
   /**
    * Upper limit, in pixels, on the downward icon nudge in layoutLabel.
    */
   private static final int  VERTICAL_ICON_ADJUSTMENT = 2 ;
   
   //--------------------------------------------------------------------------
   /*
   * class members
   */

   private static final MultilineRadioButtonUI multilineRadioButtonUI =
      new MultilineRadioButtonUI() ;
   /**
    * Set by paint and getPreferredSize to the button currently being handled; all buttons share it
    * through the single instance.
    */
   private AbstractButton button = null;
   
   // working storage for override methods

   private static Dimension buttonSize = new Dimension() ;         // button area
   /**
    * These static working objects are overwritten on every layout and shared by all buttons, so
    * their values hold only within one paint call.
    */
   private static Insets buttonInsets = new Insets(0, 0, 0, 0) ;   // button insets
   private static Rectangle iconRect = new Rectangle() ;       // icon portion
   private static Rectangle textRect = new Rectangle() ;       // label portion
   private static Dimension maxIconTextSize = new Dimension() ;  // combined size
   private static Dimension availableSize = new Dimension() ;    // available label size
   private static Rectangle focusRect = new Rectangle() ;       // label area
   /**
    * Used only by getPreferredSize, apart from the storage that paint uses.
    */
   private static Insets prefInsets = new Insets(0, 0, 0, 0) ;   // button insets
   private static Dimension prefSize = new Dimension() ; // preference dimension

   //--------------------------------------------------------------------------
   protected void debugPrintln(String text)
   {
      Debug.println(this, DEFAULT_DEBUG_LEVEL, text);
   }
}

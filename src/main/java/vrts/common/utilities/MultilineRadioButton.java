/*
 * Swing radio button whose plain-text label is drawn by a separate renderer component, so the text
 * can wrap over several lines. The constructor creates a DefaultMultilineToggleButtonTextRenderer,
 * passes presses on it to the enclosing button, and listens for resizes. Each size change flows
 * through setSize(int,int) into setRendererSize, which shrinks the renderer by the icon, gap and
 * insets. MultilineRadioButtonUI, installed by updateUI, lays out and paints that renderer and
 * records the label area through setLogicalBounds, which getLogicalBounds returns for hit testing.
 * HTML labels skip this path and get standard JRadioButton behavior, tracked by the usingHtmlText
 * flag.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.plaf.basic.BasicRadioButtonUI;
import javax.swing.text.View;

//--------------------------------------------------------------------------
/**
* Defines a radio button JButton capable of displaying multiple lines of
* text (using the "\n" or "<BR> tag HTML syntax).
*/

public class MultilineRadioButton
      extends JRadioButton
      implements MultilineToggleButton
{

   //--------------------------------------------------------------------------
   /**
   * Instantiates a disconnected multiline radio button with no text.
   */
   
   public MultilineRadioButton()
   {
      // Delegates with no text, so the default width and the unselected state apply.
      this((String)null);
   }
   
   //--------------------------------------------------------------------------
   /**
   * Instantiates a disconnected multiline radio button specifying the label.
   *
   * @param text    The label text.
   */
   
   public MultilineRadioButton(String text)
   {
      // An unspecified width defaults to MINIMUM_WIDTH, 200, and an unspecified selection to
      // false.
      this(text, MINIMUM_WIDTH, false);
   }
   
   //--------------------------------------------------------------------------
   /**
   * Instantiates a disconnected multiline radio button specifying the
   * label and selection state.
   *
   * @param text        The label text.
   * @param isSelected  true if the button is to appear selected and
   *                    false otherwise.
   */
   
   public MultilineRadioButton(String text, boolean isSelected)
   {
      this(text, MINIMUM_WIDTH, isSelected);
   }
   
   //--------------------------------------------------------------------------
   /**
   * Instantiates a disconnected multiline radio button specifying the
   * label and revised width.
   *
   * @param text        The label text.
   * @param width       The button width.
   */
   
   public MultilineRadioButton(String text, int width)
   {
      this(text, width, false);
   }
   
   //--------------------------------------------------------------------------
   /**
   * Instantiates a disconnected multiline radio button specifying the
   * label, revised width, and selection state.
   *
   * @param text        The label text.
   * @param width       The button width.
   * @param isSelected  true if the button is to appear selected and
   *                    false otherwise.
   */
   
   public MultilineRadioButton (String text, int width, boolean isSelected)
   {
      // The field initializers run only after this call returns, so renderer is null here and
      // usingHtmlText is false again, whatever the overridden setText set during the superclass
      // constructor.
      super(text, isSelected);

      // create the text renderer
      
      renderer = new DefaultMultilineToggleButtonTextRenderer();
      
      // allow the button to respond to mouse events when
      // moused on the text
      
      ((DefaultMultilineToggleButtonTextRenderer)renderer).
      addMouseListener(
         new MouseAdapter()
         {
            // MultilineRadioButtonUI adds the renderer to the button as a child while painting, so
            // presses on the text land on the renderer rather than the button. This walks up the
            // parent chain to the first JRadioButton, then clicks and focuses it; a disabled
            // button is left alone.
            public void mousePressed(MouseEvent e)
            {
               for (
                  Component c = ((Component)(e.getSource())).getParent();
                  (null != c);
               )
               {
                  if (c instanceof JRadioButton)
                  {
                     if (c.isEnabled())
                     {
                        ((JRadioButton)c).doClick();
                        ((JRadioButton)c).requestFocus();
                     }
                     
                     // Stops at the first radio button found, enabled or not, so a radio button
                     // further up the hierarchy is never clicked.
                     break;
                  }
                  
                  c = c.getParent();
               }
            }
         }
      );
      
      // Recomputed because the field initializer reset the value after the superclass
      // constructor's setText. By now the superclass constructor's updateUI call has installed the
      // UI, so the UI's HTML check is used.
      usingHtmlText = isHtmlText(text);
      
      // set the initial alignment, etc.
      
      setDefaults();
      
      // force the button and renderer to resize (for multiline wrapping)
      // if the component is resized
      
      addComponentListener
      (
         new ComponentAdapter()
         {
            public void componentResized(ComponentEvent e)
            {
               // HTML labels are laid out by the standard UI, so only plain-text buttons need
               // their renderer resized.
               if (! usingHtmlText)
               {
                  if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
                  {
                     debugPrintln("componentResized(): e = " + e);
                  }
                  
                  // Re-applies the current size; setSize acts only when it differs from the last
                  // recorded size, which it does after a real resize.
                  resetRendererSize();
               }
            }
         }
      );
      
      // set the initial button size
      setSize(width, MINIMUM_HEIGHT);
   }
   
   //--------------------------------------------------------------------------
   /**
   * Returns the logical button bounds, which enclose only the text
   * portion of the button.
   * @return    The logical bounding rectangle.
   */
    
   public Rectangle getLogicalBounds()
   {
      // Before the first plain-text paint logicalBounds is null, so the full component bounds are
      // returned. After that, the returned rectangle is the stored instance, which each later
      // setLogicalBounds overwrites in place.
      if (usingHtmlText || (null == logicalBounds))
      {
         return this.getBounds();
      }
      else
      {
         return logicalBounds;
      }
   }
   
   //--------------------------------------------------------------------------
   /**
   * Accesses the renderer component.  This is used internally for
   * rendering the text using the specified font style and to
   * compute the text width.
   *
   * @return The text renderer component.
   */
   
   public Component prepareRenderer()
   {
      // The renderer is asked for its component on every call with the current text, enabled
      // state, colors and font. setRendererSize and the UI's paint and getPreferredSize all obtain
      // it here.
      return renderer.getTextRendererComponent(this.getText(),
                                               this.getModel().isEnabled(),
                                               this.getBackground(),
                                               this.getForeground(),
                                               this.getFont());
   }
   
   //---------------------------------------------------------------------------
   /**
   * Sets the font style for this component.
   *
   * @param font    The new font style. This can be set to a NULL value to
                    effect "inheritance" of the font style.
   */
  
   public void setFont(Font font)
   {
      super.setFont(font);
      
      // renderer is null when this runs before the constructor body assigns it, for example from
      // the superclass constructor, so no resize is attempted then.
      if (null != renderer)
      {
         resetRendererSize();
      }
   }
   
   //--------------------------------------------------------------------------
   /**
   * Sets the logical button bounds, which enclose only the text
   * portion of the button.
   *
   * @param x      The logical bounding rectangle corner x coordinate.
   * @param y      The logical bounding rectangle corner y coordinate.
   * @param width  The logical bounding rectangle width.
   * @param height The logical bounding rectangle height.
   */
    
   public void setLogicalBounds(int x, int y, int width, int height)
   {
      // The rectangle is created once and then updated in place, so repeated paints do not
      // allocate a new one.
      if (null == logicalBounds)
      {
         logicalBounds = new Rectangle(x, y, width, height);
      }
      else
      {
         logicalBounds.x = x ;
         logicalBounds.y = y ;
         logicalBounds.width = width ;
         logicalBounds.height = height ;
      }
   }
   
   //--------------------------------------------------------------------------
   /**
   * Sets the bounding rectangle's size using the specified dimensions.
   * If the label text is HTML, the parent's call is invoked.
   * Otherwise, this calls the internal "setSize" method.
   *
   * @param dim The size specification.
   */

   public void setSize(Dimension dim)
   {
      // Plain-text sizes go through the int version so the renderer is resized too.
      if (usingHtmlText)
      {
         super.setSize(dim);
      }
      else
      {
         this.setSize(dim.width, dim.height);
      }
   }
   
   //--------------------------------------------------------------------------
   /**
   * Sets the bounding rectangle's size using the specified dimensions.
   * If the label text is HTML, the parent's call is invoked.
   * Otherwise, this resets the text renderer component size using the
   * computed size of the insets and icon.
   *
   * @param width  The new width.
   * @param height The new height.
   */

   public void setSize(int width, int height)
   {
      // For plain text, the button's own bounds are not changed here; only the recorded size and
      // the renderer's size are updated, and the layout is validated again.
      if (usingHtmlText)
      {
         super.setSize(width, height);
      }
      else if ((this.oldSize.width != width) || (this.oldSize.height != height))
      {
         this.oldSize.width = width;
         this.oldSize.height = height;
      
         setRendererSize(width, height);
      
         // Invalidating this button and validating its parent makes the layout pick up the new
         // renderer size; hidden buttons skip the repaint.
         this.invalidate();
         
         if (null != this.getParent())
         {
            this.getParent().validate();
         }
         
         if (this.isVisible())
         {
            this.repaint();
         }
      }
   }
   
   //--------------------------------------------------------------------------
   /**
   * Overrides the parent method in order to be able to track whether
   * the text is HTML or not.
   *
   * @param text The new label text.
   */
   
   public void setText(String text)
   {
      super.setText(text);
      this.usingHtmlText = isHtmlText(text);
   }
   
   //--------------------------------------------------------------------------
   /**
   * Resets the UI property to the value provided by
   * MultilineRadioButtonUI.
   *
   * @see MultilineRadioButtonUI
   */
      
   public void updateUI() 
   {
      // createUI returns one shared MultilineRadioButtonUI instance, so every multiline radio
      // button is painted by the same object.
      setUI( MultilineRadioButtonUI.createUI(this));
   }

   //--------------------------------------------------------------------------
   /*
   * protected members
   */
   
   //--------------------------------------------------------------------------
   /**
   * Determines whether the button label is HTML or not.
   *
   * @param text   The button label.
   * @return       The boolean HTML indicator.
   */
   
   protected boolean isHtmlText(String text)
   {
      boolean rc ;
      
      // ui is null until the first updateUI, as during the superclass constructor's setText. Both
      // branches test the "html" client property, which Swing sets to a View only for HTML text.
      if (null != ui)
      {
         rc = ((MultilineRadioButtonUI)ui).usingHtmlLabel(this);
      }
      else
      {
         View html = (View) getClientProperty("html");
         rc = ( null != html );
      }
      
      if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
      {
         this.debugPrintln("isHtmlText(): is html = " + rc);
      }
      
      return rc;
   }
   
   //--------------------------------------------------------------------------
   /*
   * private members
   */
   
   //--------------------------------------------------------------------------
   /**
   * Resets the associated text renderer component based on the
   * current sizing information.
   */
   
   private void resetRendererSize()
   {
      // Routes through setSize(int,int) so that its oldSize comparison decides whether anything is
      // recomputed.
      Dimension dim = this.getSize();
      
      if (null != dim)
      {
         setSize(dim.width, dim.height);
      }
   }
   
   //--------------------------------------------------------------------------
   /**
   * Sets the basic alignment and balances the top and bottom margins.
   */
   
   private void setDefaults()
   {
      // Top and left alignment, with the text at the top, make wrapped lines start at the top-left
      // of the label area.
      this.setVerticalAlignment(TOP) ;
      this.setHorizontalAlignment(LEFT) ;
      this.setVerticalTextPosition(TOP) ;
      
      // this is necessary so that the button rectangle matches
      // the layout rectangle
      
      Insets insets = this.getMargin();
      
      // Only a larger bottom margin is evened out; for example, top 2 and bottom 5 both become 3,
      // the integer average.
      if (insets.bottom > insets.top)
      {
         insets.top = insets.bottom = (insets.top + insets.bottom) / 2;
         this.setMargin(insets);
      }
   }
   
   //--------------------------------------------------------------------------
   /**
   * Calculates the usable button label size by accounting
   * for the button insets and icon.
   *
   * @param width  The new button width.
   * @param height The new button height.
   */
   
   private void setRendererSize(int width, int height)
   {
      // Without a custom icon, the default radio icon of the installed UI is measured; the casts
      // require a BasicRadioButtonUI subclass to be installed.
      Icon	icon = getIcon();
      if (icon == null)
      {
          icon = ((BasicRadioButtonUI)ui).getDefaultIcon();
      }
      
      Insets buttonInsets = getInsets();
      
      // Example: width 200, icon width 13, left and right insets of 2 each and a gap of 4 give a
      // renderer width of 200 - (13 + 2 + 2 + 4) = 179.
      int renderWidth =
         width -  // avail size minus insets minus icon's width minus the gap
         (
           icon.getIconWidth() + 
           buttonInsets.right + buttonInsets.left +
           ((BasicRadioButtonUI)ui).getDefaultTextIconGap(this)
         );
        
      // Height loses only the top and bottom insets because the icon sits beside the text; 40 with
      // insets of 2 and 2 gives 36.
      int renderHeight =
         height - (buttonInsets.top + buttonInsets.bottom);
      
      Component renderer = prepareRenderer();
               
      // The renderer is invalidated after resizing so it lays its text out again at the new width
      // rather than keeping the old wrapping.
      renderer.setSize(renderWidth, renderHeight);
   
      // this is necessary so that the associated
      // renderer lays out again
      
      renderer.invalidate();
   }
   
   //--------------------------------------------------------------------------
   /**
   * Class constants
   */
   
   private static final int DEFAULT_DEBUG_LEVEL = 32 ;
   /**
    * Initial height passed to setSize by the constructor.
    */
   private static final int MINIMUM_HEIGHT = 1 ;                     // local height default
   /**
    * Width used when a constructor is given none.
    */
   private static final int MINIMUM_WIDTH = 200 ;                    // local width default
   
   //--------------------------------------------------------------------------
   /*
   * class members
   */
   
   private Rectangle logicalBounds = null ;                     // button label rect
   /**
    * Last size handled by setSize(int,int) for plain-text labels; it lets an unchanged size skip
    * all work.
    */
   private Dimension oldSize = new Dimension(0,0);
   /**
    * True when the label is HTML; it selects standard JRadioButton sizing and hit testing instead
    * of the renderer path.
    */
   private boolean usingHtmlText = false ;
   /**
    * Created in the constructor and reached by the UI only through prepareRenderer.
    */
   private MultilineToggleButtonTextRenderer renderer = null ;  // label renderer

   //--------------------------------------------------------------------------
   protected void debugPrintln(String text)
   {
      // Messages go out at DEFAULT_DEBUG_LEVEL, the same level tested before each call.
      Debug.println(this, DEFAULT_DEBUG_LEVEL, text);
   }
}

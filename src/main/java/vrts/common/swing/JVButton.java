/*
 * A push button that strips accessibility markup from its text and applies that markup through
 * AccessibilityHelper. Under the Motif look and feel it also installs a custom bezel border. A
 * static initializer registers that border in the UIManager defaults under a key, and init()
 * installs it by that key only when the active look and feel class is Motif's. A static factory
 * sets buttons up for a toolbar, with tight margins, no focus, the action's text hidden and no
 * mnemonic.
 */
package vrts.common.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;

/**
 * An implementation of a "push" button.
*/
public class JVButton extends JButton {

    /**
     * This is the key under which the static block stores the Motif border and init() looks it up.
     */
    static final String MOTIF_BORDER_PROPERTY_NAME =  "VButtonMotifBorder";

    static {
        // The registration runs once when the class loads, before any instance's init(). The outer
        // border paints the bezel, and the inner EmptyBorder pads 5 top, 5 left, 5 bottom and 7
        // right.
        UIManager.getDefaults().put(
            MOTIF_BORDER_PROPERTY_NAME, new BorderUIResource.CompoundBorderUIResource(
                new VButtonMotifBorder(),
                new EmptyBorder(5,5,5,7)
            )
        );
    }

    /**
     * Creates a button with no set text or icon.
    */
    public JVButton() {
        super();
    }

    /**
     * Creates a button with an icon.
     *
     * @param icon  the Icon image to display on the button
    */
    public JVButton(Icon icon) {
        super(icon);
    }

    /**
     * Creates a button with text.
     *
     * @param text  the text of the button
     */
    public JVButton(String text) {
        // The text goes through the overridden setText, so any markup is stripped before display.
        setText(text);
    }

    /**
     * Creates a button where properties are taken from the
     * <code>Action</code> supplied.
    */
    public JVButton(Action a) {
        super(a);
    }

    /**
     * Creates a button with initial text and an icon.
     *
     * @param text  the text of the button
     * @param icon  the Icon image to display on the button
     */
    public JVButton(String text, Icon icon) {
        super(icon);
        setText(text);
    }

    public void  redispatch(ActionEvent e) {
       // Hands an event raised elsewhere to this button's action listeners, as if this button had
       // fired it.
       fireActionPerformed(e);
    }


   public static JVButton createToolBarButton(Action a) {
      JVButton button = new JVButton();
      initToolBarButton(button, a);
      return button;
   }

   static void initToolBarButton(AbstractButton b, Action action) {
      // A one-pixel margin on every side keeps the toolbar button tight around its icon.
      Insets buttonMargin = new Insets(1, 1, 1, 1);
      b.setMargin(buttonMargin);
      b.setFocusable(false);
      Boolean hide = Boolean.TRUE;
      // The property is set before setAction because setAction reads it when copying the action's
      // properties; set afterward, the action's name would already show as text.
      b.putClientProperty("hideActionText", hide);
      b.setAction(action);
      // This comes after setAction, which copies the action's mnemonic, so the mnemonic is cleared
      // in the end.
      b.setMnemonic(0);
   }

    /**
     * Initializes the button and installs the Motif border
     * when the Motif look and feel is active.
     */
    protected void init( String text, Icon icon) {
       super.init(text, icon);
       // The look and feel is matched by exact class name, so a subclass of the Motif look and
       // feel does not get this border.
       if (UIManager.getLookAndFeel().getClass().getName().equals(
           "com.sun.java.swing.plaf.motif.MotifLookAndFeel")) {
           LookAndFeel.installBorder(this, MOTIF_BORDER_PROPERTY_NAME);
       }
    }

    /*
     * Text containing accessibility markup is stripped of it,
     * and the markup is applied to the button.
     */
    public void setText( String s ) {
        String temp = s;
        // Null text and text without markup go straight to the superclass.
        if( s != null  && 
             AccessibilityHelper.accessibilityTextExists( s ) ) {
              AccessibilityHelper helper = new AccessibilityHelper( s );
              temp = helper.getText();
              // The cleaned text is set first, then the helper applies the markup to this button.
              super.setText( temp );
              helper.processAccessibilityText( this );
              helper = null;
              return;
         }
	  super.setText( s );
    }

      /**
       * Draws an inner ring for a default button and then a two-pixel bezel. Its insets are zero,
       * so the padding comes from the EmptyBorder it is paired with.
       */
      static class VButtonMotifBorder extends AbstractBorder {

             Insets insets = new Insets( 0, 0, 0, 0 );
             /**
              * These colours are read once, when the border is built in the static initializer, so
              * later UIManager changes do not reach this ring.
              */
             private Color controlFocus = UIManager.getColor( "activeCaptionBorder" );
             private Color controlShadow = UIManager.getColor( "controlShadow" );
             private Color lightShadow = UIManager.getColor( "controlLtHighlight" );
             private Color controlHighlight = UIManager.getColor( "controlHighlight" );

       public void paintBorder( Component c, Graphics g, int x, int y, int w, int h ) {

                  boolean isPressed = false;
                  boolean hasFocus = false;
                  boolean isDefault = false;

                  if ( c instanceof AbstractButton ){
                        AbstractButton b = (AbstractButton) c;
                        ButtonModel bm = b.getModel();
                        // The bezel shows as sunken only when the model is both armed and pressed.
                        // Dragging the pointer off a held button therefore shows it raised.
                        isPressed = bm.isArmed() && bm.isPressed();
                        hasFocus = b.hasFocus();
                        if ( b instanceof JButton ) {
                                isDefault = ((JButton )b).isDefaultButton();
                        }
                  }

                 // A default button gets a recessed ring inset 3 pixels, shadow on the left and
                 // top and highlight on the bottom and right. With w=80 and h=30, the left line
                 // runs from y+3 to y+25 at x+3.
                 if ( isDefault ){
                      if ( hasFocus ){
                              g.setColor ( controlFocus );
                              g.drawRect ( x , y , w - 1 , h - 1 );
                              // Clearing the flag keeps drawBezel from drawing the focus rectangle
                              // a second time.
                              hasFocus =  false;   // don't put a halo around the button since
                                                                        // we've already drawn the focus
                       }
                        //  Draw the bounding rectangle
                       g.setColor( controlShadow );
                       g.drawLine( x + 3, y + 3, x + 3, y + h - 5 );     // left

                       g.drawLine( x + 3, y + 3, x + w - 5, y + 3 );     // top
                       g.setColor( controlHighlight );

                       g.drawLine( x + 4, y + h - 5, x + w - 5, y + h - 5 );  // bottom

                       g.drawLine( x + w - 5, y + 3, x + w - 5, y + h - 5 );  // right

                    }
                   // hasFocus is passed as drawBezel's isDefault parameter, and that flag decides
                   // whether the focus-coloured outer rectangle is drawn.
                   drawBezel( g, x, y, w, h, isPressed, hasFocus );
              }

            public Insets getBorderInsets( Component c ) {
                   return insets;
              }


             /**
              * Reads its colours from UIManager on each call and draws a two-pixel bevel at the
              * origin after translating. Pressed puts dark shadow on the top and left and
              * highlights on the bottom and right, so the button looks sunken; unpressed reverses
              * this.
              */
             public void drawBezel( Graphics g, int x, int y, int width, int height, boolean isPressed, boolean isDefault ) {
                  // Draw the button's bezel
                   Color controlColor = UIManager.getColor( "controlDisabled" );
                  Color controlFocus = UIManager.getColor( "activeCaptionBorder" );
                   Color controlShadow = UIManager.getColor( "controlShadow" );
                   Color controlDarkShadow = UIManager.getColor("controlDkShadow");
                   Color controlLightHighlight = UIManager.getColor("controlLtHighlight");
                    Color controlHighlight = UIManager.getColor("controlHighlight");

                    Color oldColor = g.getColor();

                   // Translating lets every line use coordinates relative to 0,0; the translation
                   // is undone at the end.
                   g.translate( x, y );

                   if ( isPressed ) { // pushbutton
                          if ( isDefault ){
                                g.setColor( controlFocus );
                                g.drawRect( 0, 0, width - 1, height - 1 );
                          } else {
                                g.setColor( controlShadow );
                                g.drawLine( 0, 0, 0, height - 1);
                                g.drawLine( 1, 0, width - 1, 0);
                         }
                        g.setColor( controlDarkShadow );
                        g.drawLine( 1, 1, 1, height - 3);
                        g.drawLine( 2, 1, width - 4, 1);

                        g.setColor( controlLightHighlight );
                        g.drawLine( 2, height - 3, width - 3, height - 3);
                        g.drawLine( width - 3, 1, width - 3, height - 4);

                        g.setColor( controlHighlight );
                        g.drawLine( 1, height - 2, width - 2, height - 2);
                        g.drawLine( width - 2, height - 2, width - 2, 0);

                   } else {        // Default border bezel
                       // The raised bevel is drawn inside the focus rectangle, one pixel in.
                       if ( isDefault ){
                             g.setColor( controlFocus );
                             g.drawRect( 0, 0, width - 1, height - 1 );

                             g.setColor( controlHighlight );
                             g.drawLine( 1, 1, 1, height - 3);
                             g.drawLine( 2, 1, width - 4, 1);

                             g.setColor( controlShadow);
                             g.drawLine( 2, height - 3, width - 3, height - 3);
                             g.drawLine( width - 3, 1, width - 3, height - 4);

                             g.setColor( controlDarkShadow );
                             g.drawLine( 1, height - 2, width - 2, height - 2);
                             g.drawLine( width - 2, height - 2, width - 2, 1);
                        } else {
                             // Without focus, the outermost top and left edge takes the light
                             // highlight instead of a rectangle.
                             g.setColor( controlLightHighlight );
                             g.drawLine( 0, 0, 0, height - 1);
                             g.drawLine( 1, 0, width - 1, 0);


                             g.setColor( controlHighlight );
                             g.drawLine( 1, 1, 1, height - 3);
                             g.drawLine( 2, 1, width - 4, 1);

                             g.setColor( controlShadow );
                             g.drawLine( 2, height - 3, width - 3, height - 3);
                             g.drawLine( width - 3, 1, width - 3, height - 4);

                             g.setColor( controlDarkShadow );
                             g.drawLine( 1, height - 2, width - 2, height - 2);
                             g.drawLine( width - 2, height - 2, width - 2, 0);
                        }
                   }
                   g.translate( -x, -y );
                   // Restoring the colour and translation leaves the Graphics as it came, for
                   // whatever paints next.
                   g.setColor( oldColor );
              }
          }
}

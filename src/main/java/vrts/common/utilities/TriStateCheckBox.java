/*
 * A JCheckBox that keeps its own three-valued state (unchecked, tri-state, checked) in an int
 * instead of relying on the button model's boolean. A user click reaches fireActionPerformed,
 * which advances the state with getNextState before listeners run. In tri-state mode it cycles
 * through all three values; in two-state mode it toggles between two. setState changes the value
 * from code and fires item and accessibility events, and the overridden isSelected reports only
 * the checked value. One static icon paints the bezel and check mark by reading the state of the
 * button it is drawn for, and main opens a small demo window.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

public class TriStateCheckBox extends JCheckBox  {
    private boolean        behaveTriState = true;
    /**
     * Starts at 0, i.e. STATE_UNCHECKED, for constructors that do not set it, whatever the model's
     * selected flag is.
     */
    private int            currentState;
    /**
     * Shared by every instance; created once in the static initializer and returned by getIcon
     * whenever no icon was given.
     */
    private static TriStateCheckBoxIcon icon;

    public static final int STATE_UNCHECKED = 0;
    public static final int STATE_TRISTATE  = 1;
    public static final int STATE_CHECKED   = 2;

    public TriStateCheckBox() {
    }

    public TriStateCheckBox(String vString) {
        super(vString);
        setText(vString);
    }

    public TriStateCheckBox(String vString, boolean state) {
        // The boolean goes to the superclass constructor and is also mapped here: true becomes
        // STATE_CHECKED, false STATE_UNCHECKED.
        super(vString, state);
        setText(vString);
        currentState = state ? STATE_CHECKED : STATE_UNCHECKED;
    }

    public TriStateCheckBox(String vString, int state) {
        super(vString);
        setText(vString);
        // Any value other than the three constants, e.g. 5 or -1, falls back to STATE_UNCHECKED.
        if ((state != STATE_UNCHECKED) && 
            (state != STATE_TRISTATE) && 
            (state != STATE_CHECKED)) {
            state = STATE_UNCHECKED;
        }
        currentState = state;
    }

    public TriStateCheckBox(String vString, Icon icon) {
        super(vString, icon);
        setText(vString);
    }

    public TriStateCheckBox(String vString, Icon icon, boolean state) {
        super(vString, icon, state);
        setText(vString);
        currentState = state ? STATE_CHECKED : STATE_UNCHECKED;
    }

    //Only returns true if the current state is CHECKED. The traditional 
    //meaning associated with it.
    public boolean isSelected() {
        // A tri-state box therefore reports false here, so callers that must tell tri-state from
        // unchecked need isTriState or getState.
        return (currentState == STATE_CHECKED) ? true : false;
    }

    //For now this just goes to setState to change the state. 
    //May need to change to be more intelligent.
    public void setSelected(boolean b) {
        // Goes through setState, so it fires an item event and repaints rather than only changing
        // the model.
        setState(b ? STATE_CHECKED : STATE_UNCHECKED);
    }

    public boolean isTriState() {
        return (currentState == STATE_TRISTATE) ? true : false;
    }

    public boolean isUnSelected() {
        return (currentState == STATE_UNCHECKED) ? true : false;
    }

    public int getState() {
        return currentState;
    }

    public void setState(int vState) {
        int oldState = currentState;
    
        // The accessibility event is sent only when the value actually changes and an accessible
        // context already exists; the item event below is fired even when the state is unchanged.
        if (accessibleContext != null && 
            oldState != vState) {
            accessibleContext.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY, 
            new Integer(oldState), new Integer(vState));
        }
    
        currentState = vState;
        // The item event carries SELECTED only for STATE_CHECKED; tri-state and unchecked both
        // report DESELECTED. Calling the superclass method directly bypasses this class's
        // override, which would report the next state instead of the one just set.
        super.fireItemStateChanged(new ItemEvent(this, 
        ItemEvent.ITEM_STATE_CHANGED, 
        this,
        (vState == STATE_CHECKED) ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    
        //repaint in any case.
        repaint();
    }

    /**
     * The event the superclass passes in is ignored; the replacement describes getNextState, the
     * state a click moves to. Because currentState only advances in fireActionPerformed, an item
     * event fired before that call reports the coming state: in tri-state mode, unchecked reports
     * DESELECTED (next is tri-state) and tri-state reports SELECTED (next is checked).
     */
    public void fireItemStateChanged(ItemEvent vItemEvent) {
        super.fireItemStateChanged(new ItemEvent(this, 
        ItemEvent.ITEM_STATE_CHANGED, 
        this,
        (getNextState() == STATE_CHECKED) ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    //Returns the configured mode of behavior
    public boolean getTriStateBehavior() {
        return behaveTriState;
    }

    /*
     * The button has 2 modes of actual operation. 3-State, 2-State. <br>
     * In tri-state mode the button when clicked cycles through
     * UNCHECKED, TRISTATE, CHECKED, UNCHECKED and so on. In
     * 2-state mode, it toggles between UNCHECKED and CHECKED
     * states only. By default the button has the tri-state mode
     * enabled. <br>
     *
     * The button's mode can be changed while the button is
     * rendered. If the button's current state is TRISTATE when
     * the mode is changed, the button's state is changed to be CHECKED.
     */
    public void setTriStateBehavior(boolean behave) {
        // Switching mode while in tri-state moves the state straight to checked by assigning the
        // field, so no item or accessibility event is fired for that change. Both branches repaint
        // because the check mark colour depends on the mode.
        if (behaveTriState != behave) {
            behaveTriState = behave;
            //Now if the current state of this button is TRISTATE,
            //reset state back to CHECKED.
            if (isTriState()) {
                currentState = STATE_CHECKED;
                repaint();
            } else {
                //This is needed because the icon will change if the mode changes.
                repaint();
            }
        }
    }

    public void fireActionPerformed(ActionEvent vActionEvent) {
        // The state advances before listeners are notified, so an ActionListener calling getState
        // sees the new value, as DescendantCheckBox prints.
        currentState = getNextState();
        super.fireActionPerformed(vActionEvent);
    }

    private int getNextState() {
        int nextState;
        // Tri-state mode cycles unchecked, then tri-state, then checked, then unchecked again.
        if (behaveTriState) {
            if (currentState == STATE_UNCHECKED) {
                nextState = STATE_TRISTATE;
            } else if (currentState == STATE_TRISTATE) {
                nextState = STATE_CHECKED;
            } else {
                nextState = STATE_UNCHECKED;
            }
        } else {
            // Two-state mode keys off isSelected, so a tri-state value (possible through setState
            // in this mode) counts as unselected and moves to checked.
            if (isSelected()) {
                nextState = STATE_UNCHECKED;
            } else {
                nextState = STATE_CHECKED;
            }
        }
        return nextState;
    }
        
    public void setText(String s) {
        if (s != null) {
            // The helper splits the raw string into display text and an optional mnemonic; when it
            // finds text, that replaces the raw string. Without a mnemonic any earlier one is
            // cleared, so a new label does not keep an old shortcut key.
            AccessibilityHelper h = new AccessibilityHelper(s);
            if (h.hasText()) {
                s = h.getText();
            }
            super.setText(s);
            if (h.hasMnemonic()) {
                setMnemonic(h.getMnemonic());
            } else {
                if (getMnemonic() != 0) {
                    setMnemonic(0);
                }
            }
            h = null;
        } else {
            super.setText(null);
        }
    }

    static {
        // Runs when the class loads, so the icon's colours come from whatever look and feel
        // UIManager holds at that moment; main builds a new icon after installing the system look
        // and feel.
        TriStateCheckBox.icon = new TriStateCheckBoxIcon();
    }

    public Icon getIcon() {
        Icon i = super.getIcon();
        // An icon set by a caller wins; otherwise the shared tri-state icon is used.
        return (i != null) ? i : icon;
    }

   //Inner class TriStateCheckBoxIcon
   private static class TriStateCheckBoxIcon implements Icon, UIResource, Serializable {
       // The size of the check box's icon
       final static int csize = 13;

       /**
        * Colours are looked up once in the constructor, so a later look-and-feel change shows only
        * after a new icon is built.
        */
       private Color control          ;
       private Color foreground       ;
       private Color shadow           ;
       private Color highlight        ;
       private Color lightShadow      ;

       TriStateCheckBoxIcon() {
           control = UIManager.getColor("control");
           foreground = UIManager.getColor("CheckBox.foreground");
           shadow = UIManager.getColor("controlShadow");
           highlight = UIManager.getColor("controlHighlight");
           lightShadow = UIManager.getColor("controlLightShadow");
       }
           
       public void paintIcon(Component c, Graphics g, int x, int y) {

           int contour     = 2;

           boolean borderFlat = false;
           AbstractButton b = (AbstractButton)c;
           // Casts to TriStateCheckBox, so this icon can only be painted for instances of this
           // class.
           TriStateCheckBox ac = (TriStateCheckBox)c;
           ButtonModel bmodel = b.getModel();
           if (b instanceof JCheckBox) {
               borderFlat = ((JCheckBox)b).isBorderPaintedFlat();
           }
    
           boolean pressflag = bmodel.isPressed();
           boolean armedflag = bmodel.isArmed();
           boolean enableflag = bmodel.isEnabled();

           // While pressed, sunken versus pressed-up depends on whether armed agrees with the box
           // being checked or tri-state; for example pressed and armed on an unchecked box is
           // sunken. Rollover comes down to not pressed and checked or tri-state, with armed
           // irrelevant. An unpressed unchecked box sets none of the three flags.
           boolean sunkenflag = (pressflag && !armedflag && (ac.isSelected() || ac.isTriState())) 
                             || (pressflag && armedflag && !ac.isSelected() && !ac.isTriState());
           boolean pressedflag = (pressflag && !armedflag && !ac.isSelected() && !ac.isTriState())
                             || (pressflag && armedflag && (ac.isSelected() || ac.isTriState()));
           boolean rolloverflag = (!pressflag && armedflag && (ac.isSelected() || ac.isTriState())) || 
                                (!pressflag && !armedflag && (ac.isSelected() || ac.isTriState()));


           // In flat mode the outline is drawn here and the 3D bezel is skipped later; a filled
           // background is added only while the mouse is down.
           if (borderFlat) {
               g.setColor(shadow);
               g.drawRect(x+contour, y, csize-1, csize-1);
           }
    
           if (borderFlat && (pressedflag ||sunkenflag)) {
               g.setColor(control);
               g.fillRect(x+contour+1, y+1, csize-2, csize-2);
           }
           // Everything after this is drawn two pixels to the right of x.
           x += contour;
           // Only the rollover path draws the check mark, so the mark shows only when not pressed;
           // an unpressed unchecked box gets just the raised bezel, or only the outline when flat.
           if (sunkenflag) { //Pressed in the Down-position
               drawCheckBezel(c, g, x, y, csize, true, false,false,borderFlat);
           } else if (pressedflag) { // Pressed in the Up-position
               drawCheckBezel(c, g, x, y, csize, true, true, false, borderFlat);
           } else if (rolloverflag) { //checked or tri-state
               drawCheckBezel(c, g, x, y, csize, false, false, true, borderFlat);
           } else if (!borderFlat) { //regular
               drawCheckBezelOut(c, g, x, y, csize);
           }
       }


        public int getIconWidth() {
            return csize;
        }

        public int getIconHeight() {
            return csize;
        }

        public void drawCheckBezelOut(Component c, Graphics g,              
                                   int x, int y, int size) {
    
            Color borderColor = UIManager.getColor("controlShadow");

            int w = size;
            int h = size;            
            Color oldColor = g.getColor();

            // Translating lets the bezel be drawn in 0 to size-1 coordinates; translation and
            // colour are restored so the caller's Graphics is left as it was.
            g.translate(x, y);
            // Highlight on the top and left edges and shadow on the bottom and right give the
            // raised look.
            g.setColor(highlight);		// inner 3D border
            g.drawLine(0, 0, 0, h-1);
            g.drawLine(1, 0, w-1, 0);
            g.setColor(shadow);		// inner 3D border 
            g.drawLine(1, h-1, w-1, h-1);
            g.drawLine(w-1, h-1, w-1, 1);
            g.translate(-x, -y);
            g.setColor(oldColor);
        }    
       
        /**
         * Draws the check box bezel and, when rollover is set, the check mark.
         */

        public void drawCheckBezel(Component c, Graphics g, 
                                          int x, int y, int size,
                                          boolean focused, boolean selected, boolean rollover, boolean isFlat
                                           ) {

            TriStateCheckBox ac = (TriStateCheckBox)c;

            Color color = g.getColor();

            g.translate(x, y);
    
            // isFlat skips the whole bezel, leaving only the check mark to paint.
            if (!isFlat) {
                // Outermost frame
                if (selected) {
                    g.setColor(control);
                    g.fillRect(1, 1, size-2, size-2);
                    g.setColor(shadow);
                } else if (rollover) {
                    g.setColor(lightShadow);
                    g.fillRect(0, 0, size, size);
                    g.setColor(highlight);
               } else {
                    g.setColor(lightShadow);
                    g.fillRect(0, 0, size, size);
                    g.setColor(highlight);
               }

               g.drawLine(1, size-1, size-2, size-1);
    
               // Both press cases pass focused as true, so the inner frame is drawn whenever the
               // mouse is down; selected swaps highlight and shadow between inner and outer edges
               // to look raised or sunk.
               if (focused) {
                    // Inner frame
                    // Inner frame corners
                    g.drawLine(2, size-2, size-3, size-2);
                    g.drawLine(size-2, 2, size-2, size-1);
                    if (selected) {
                        g.setColor(highlight);
                    } else {
                        g.setColor(shadow);
                    }
    
                    g.drawLine(1, 2, 1, size-2);
                    g.drawLine(1, 1, size-3, 1);
    
                    if (selected) {
                        g.setColor(shadow);
                    } else {
                        g.setColor(highlight);
                    }
               }
    
               int x1 = size-1;
               int y1 = size-1;
               // Right
               g.drawLine(size-1, 1, x1, y1);
    
               if (selected) {
                    g.setColor(highlight);
               } else {
                    g.setColor(shadow);
               }
    
               g.drawLine(0, 1, 0, size-1);   
               // Top
               g.drawLine(0, 0, size-1, 0);
           }
    
           if (rollover) {
               // The tri-state value is drawn in the shadow colour, greyed next to the foreground
               // colour used for checked; a tri-state value while in two-state mode is drawn like
               // checked.
               if (ac.behaveTriState && ac.isTriState()) {
                   g.setColor(shadow);
               } else {
                   g.setColor(foreground);
               }
    
               // The mark is eleven one-pixel-wide vertical runs from right to left: with size 13
               // they sit at x 11 down to 1, and the lowest point is at x 6, where the run spans y
               // 6 to 10.
               g.drawLine(size-2, 1, size-2, 2);
               g.drawLine(size-3, 2, size-3, 3);
               g.drawLine(size-4, 3, size-4, 4);
               g.drawLine(size-5, 4, size-5, 6);
               g.drawLine(size-6, 5, size-6, 8);
               g.drawLine(size-7, 6, size-7, 10);
               g.drawLine(size-8, 7, size-8, 10);
               g.drawLine(size-9, 6, size-9, 9);
               g.drawLine(size-10, 5, size-10, 8);
               g.drawLine(size-11, 5, size-11, 7);
               g.drawLine(size-12, 6, size-12, 6);
           }
           
           g.translate(-x, -y);
           g.setColor(color);
       }
   } //Inner class TriStateCheckBoxIcon

   /**
    * Held statically so the anonymous listeners in main can reach both boxes.
    */
   static TriStateCheckBox    tcbx;
   static JCheckBox           cbx;
    
   public static void main( String[] args ) {
   	try {
       	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      } catch (Exception e) {
      	e.printStackTrace();
      }

      // Rebuilt after setLookAndFeel so the shared icon picks up the new look and feel's colours.
      icon = new TriStateCheckBoxIcon();
      
      JFrame frame = new JFrame( "TriStateCBX3" );
      frame.getContentPane().setLayout( new FlowLayout() );
      frame.addWindowListener( new WindowAdapter() {
           public void windowClosing( WindowEvent e ) {
              System.exit(0);
           }
      } );


      tcbx = new TriStateCheckBox( "3-states gyi,_" );
      JButton btn   = new JButton( "Test" );
      btn.addActionListener( new ActionListener() {
        public void actionPerformed( ActionEvent evt ) {
           // The Test button toggles the tri-state box between enabled and disabled.
           if ( tcbx.isEnabled() ) tcbx.setEnabled(false);
           else tcbx.setEnabled( true );
         }
      } );
      
      JButton btn2 = new JButton( "Test2" );
      btn2.addActionListener( new ActionListener() {
          public void actionPerformed( ActionEvent evt ) {
                // Test2 alternates both boxes' text and flips the tri-state box's mode each time,
                // printing its state; leaving tri-state mode while in tri-state prints 2, since
                // the mode change moves it to checked.
                if ( tcbx.getText().equals( "3-states gyi,_" ) ) {
                    tcbx.setText( "Changed Text to a longer value" );
                    cbx.setText( "Changed Text to a longer value");
                    tcbx.setTriStateBehavior( false );
                    System.out.println( "from TEST2:" + tcbx.getState() );
                } else {
                    tcbx.setText( "3-states gyi,_" );
                    cbx.setText( "3-states gyi,_" );
                    tcbx.setTriStateBehavior( true );
                    System.out.println( "from TEST2:" + tcbx.getState() );
                }
            }
        });
        
        cbx = new JCheckBox( "3-states gyi,_" );
      

      frame.getContentPane().add( btn );
      frame.getContentPane().add( tcbx );
      frame.getContentPane().add( btn2 );
      frame.getContentPane().add( cbx );
      frame.getContentPane().add( new DescendantCheckBox("Descendent") );
      frame.setSize( 300, 120 );
      frame.setVisible(true);
    }
    


    /**
     * A class to verify inheritence via addActionListener through a chain of TriStateCheckBoxes.
     */
    static class DescendantCheckBox extends TriStateCheckBox implements ActionListener {
        public DescendantCheckBox( String s ) {
            super( s );
            // A flat border sends paintIcon down its flat path, which draws only the outline and
            // the check mark.
            setBorderPaintedFlat(true); //controls flat rendering properties of the button
            addActionListener( this );
        }

        public void actionPerformed( ActionEvent evt ) {
            System.out.println( "descendent's ActionListener: state=" + getState() );
        }
    }

}

/*
 * A modal dialog showing an optional image, one label per line of text and a row of buttons. Every
 * constructor ends in one of the two base constructors, one for a Frame parent and one for a
 * Dialog parent, which call initialize to build the West, Center and South panels. Each button
 * reports to actionPerformed, which records the button's position and hides the dialog. After the
 * dialog is hidden, getSelectedButtonIndex gives that position, or -1 when the window was closed
 * instead, because showing the dialog clears the previous choice.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.LocalizedConstants;

/**
* An attention-getting modal dialog box showing several lines of text
* and a row of buttons. Closes when the user presses one of the buttons
* or closes the window.
 */

public class MultiLineAttentionDlg extends CommonDialog implements LocalizedConstants, ActionListener
{
   // Image object handle
   static final Image defaultImage    = Toolkit.getDefaultToolkit().getImage(URL_GF_warning);

   /**
    * Buttons are stored in title order, so a position in this array is the index reported to
    * callers; the array stays null until initialize creates it.
    */
   CommonImageButton[] buttonArr      = null;
   /**
    * The value -1 means no button was pressed since the dialog was last shown.
    */
   int m_buttonSelected = -1;

   //============================================
   // Multiline Attention Dialog constructors
   //============================================
/**
* Instantiate modal dialog with attention-generating image.
 */
   public MultiLineAttentionDlg( Frame parent, Image image, String[] linesOfText, String[] buttonTitles )
{
      // The true argument makes the dialog modal, as the class comment describes.
      super( parent, true );
      
      initialize( image, linesOfText, buttonTitles);
   }

   /**
    * The title is set after full construction, so it replaces any title set by the base
    * constructors.
    */
   public MultiLineAttentionDlg( Frame parent, Image image, String[] linesOfText, String[] buttonTitles, String title )
   {
      this( parent, image, linesOfText, buttonTitles );
      setTitle( title );
   }

   public MultiLineAttentionDlg( Frame parent, String[] linesOfText, String[] buttonTitles, String title )
   {
      this( parent, linesOfText, buttonTitles );
      setTitle( title );
   }
   
   /**
    * Uses the shared warning image loaded once when the class is loaded.
    */
   public MultiLineAttentionDlg( Frame parent, String[] linesOfText, String[] buttonTitles )
{
   this( parent, defaultImage, linesOfText, buttonTitles );
   }

   public MultiLineAttentionDlg( Frame parent, String[] linesOfText )
{
      // Null titles make initialize fall back to a single OK button.
      this( parent, linesOfText, (String[])null );
   }

   public MultiLineAttentionDlg( Dialog parent, Image image, String[] linesOfText, String[] buttonTitles )
   {
      super( parent, true );
      
      initialize( image, linesOfText, buttonTitles);
   }

   public MultiLineAttentionDlg( Dialog parent, Image image, String[] linesOfText, String[] buttonTitles, String title )
   {
      this( parent, image, linesOfText, buttonTitles );
      setTitle( title );
   }

   public MultiLineAttentionDlg( Dialog parent, String[] linesOfText, String[] buttonTitles, String title )
   {
      this( parent, linesOfText, buttonTitles );
      setTitle( title );
   }
   
   public MultiLineAttentionDlg( Dialog parent, String[] linesOfText, String[] buttonTitles )
{
      this( parent, defaultImage, linesOfText, buttonTitles );
   }

   public MultiLineAttentionDlg( Dialog parent, String[] linesOfText )
{
      this( parent, linesOfText, (String[])null );
   }

   /**
    * The linesOfText array must not be null, because its length is read to size the label array.
    */
   private void initialize( Image imageOfAlarm, String[] linesOfText, String[] buttonTitles )
{
      setLayout(new BorderLayout(0,0));
      setSize(430,190);
      // This call goes through the overridden setVisible; with false, it only hides the dialog.
      setVisible(false);
      
      // objects used several times
      Component ctlAdded;
      
   // A null image leaves out the West panel, so the message area takes the full width.
   if (imageOfAlarm != null)
   {
      JPanel pnlImage = new JPanel();
      pnlImage.setLayout(new GridBagLayout());
      add("West", pnlImage);
   
   LightImageCanvas cvsImage = new LightImageCanvas(imageOfAlarm, this);
   
   ctlAdded = cvsImage;
   GridBagConstraints gridBagConstraints;
   gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.gridx      = 0;
   gridBagConstraints.weightx   = 1.0;
   gridBagConstraints.weighty   = 1.0;
   gridBagConstraints.anchor      = GridBagConstraints.NORTHWEST;
   gridBagConstraints.fill      = GridBagConstraints.NONE;
   // The top and left insets pin the image to the upper-left corner of its panel.
   gridBagConstraints.insets      = new Insets(15, 10, 0, 0);
   ((GridBagLayout)pnlImage.getLayout()).setConstraints(ctlAdded, gridBagConstraints );
   pnlImage.add(ctlAdded);
   }
   
   // Panel for message
   JPanel pnlMessage = new JPanel();
   pnlMessage.setLayout(new GridBagLayout());
   add("Center", pnlMessage);

   JPanel pnlStrings = new JPanel();
   pnlStrings.setLayout(new GridBagLayout());
   // This variable is declared again because the earlier one exists only inside the image block.
   GridBagConstraints gridBagConstraints;
   gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.weightx   = 1.0;
   gridBagConstraints.weighty   = 1.0;
   gridBagConstraints.anchor      = GridBagConstraints.CENTER;
   gridBagConstraints.fill      = GridBagConstraints.BOTH;
   gridBagConstraints.insets      = new Insets(10, 10, 10, 10);
   ((GridBagLayout)pnlMessage.getLayout()).setConstraints(pnlStrings, gridBagConstraints );
   pnlMessage.add(pnlStrings);

   //  make the labels
      
      CommonLabel lblMessage[] = new CommonLabel[ linesOfText.length ];
      // Each label gets gridx 0 and the default relative row, so the lines stack in one column in
      // array order.
      for ( int i = 0; i < linesOfText.length; i++ )
      {
         lblMessage[i] = new CommonLabel( linesOfText[i] );

         ctlAdded = lblMessage[i];
         gridBagConstraints = new GridBagConstraints();
         gridBagConstraints.gridx      = 0;
         gridBagConstraints.weightx   = 1.0;
         gridBagConstraints.anchor      = GridBagConstraints.NORTHWEST;
         gridBagConstraints.fill      = GridBagConstraints.NONE;
         gridBagConstraints.insets      = new Insets(0, 10, 0, 0);
         ((GridBagLayout)pnlStrings.getLayout()).setConstraints(ctlAdded, gridBagConstraints );
      pnlStrings.add(ctlAdded);
   }
   
   
   // Panel for buttons
   JPanel pnlButtons = new JPanel();
   pnlButtons.setLayout(new GridBagLayout());
   add("South", pnlButtons);

      String[] theButtonTitles;
      // An empty, non-null array yields no buttons, which leaves closing the window as the only
      // way out.
      if (buttonTitles == null)
      {
         theButtonTitles = new String[1];
         theButtonTitles[0] = BT_OK;
      }
      else
      {
         theButtonTitles = buttonTitles;
      }
      
      // make the buttons
      buttonArr = new CommonImageButton[ theButtonTitles.length ];

   JPanel pnlOneButton = new JPanel();
   // A one-row GridLayout gives every button the same width, with 10 pixels between them.
   pnlOneButton.setLayout(new GridLayout(1, theButtonTitles.length, 10, 0));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx      = 0;
      gridBagConstraints.anchor      = GridBagConstraints.CENTER;
      gridBagConstraints.fill      = GridBagConstraints.NONE;
      gridBagConstraints.insets      = new Insets(5, 0, 10, 0);
      ((GridBagLayout)pnlButtons.getLayout()).setConstraints(pnlOneButton, gridBagConstraints );
      pnlButtons.add(pnlOneButton);

      for (int i = 0; i < theButtonTitles.length; i++)
   {
         buttonArr[i] = new CommonImageButton( theButtonTitles[i] );
      pnlOneButton.add(buttonArr[i]); 
         // Every button notifies this dialog, which maps the press back to its index.
         buttonArr[i].addActionListener(this);
      }
      
   addWindowListener( new SymWindow() );
   
   // pack resizes the dialog to its preferred size, replacing the fixed 430 by 190 size set
   // earlier.
   pack();
}

public void addNotify()
   {
   // The size is captured before super.addNotify because the insets are only known once the native
   // peer exists.
   Dimension size = getSize();

      super.addNotify();

   if (fComponentsAdjusted)
         return;

   // Adjust components according to the insets
      Insets insets = getInsets();
   // For example, with insets of 4 on each side and 23 on top, a 430 by 190 size becomes 438 by
   // 217, and a child at (0,0) moves to (4,23).
   setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
   Component components[] = getComponents();
      for (int i = 0; i < components.length; i++)
      {
      Point p = components[i].getLocation();
         p.translate(insets.left, insets.top);
         components[i].setLocation(p);
      }
      // The flag makes the adjustment happen only once, even if addNotify runs again.
      fComponentsAdjusted = true;
   }
   // Used for addNotify check.
   boolean fComponentsAdjusted = false;

   //----------------------------------------------------------
   //   Public methods
   //----------------------------------------------------------
   public void setVisible( boolean key )
   {
      // Showing the dialog centers it on its parent and clears the previous selection, so a reused
      // dialog does not report an old press.
      if ( key == true )
      {
         setLocationRelativeTo ( getParent() );
         // clear our returned button selection
         m_buttonSelected = -1;
      }

      super.setVisible( key );
   }
   
   //----------------------------------------------------------
   //   Event handling
   //----------------------------------------------------------
   class SymWindow extends java.awt.event.WindowAdapter
{
      public void windowClosing ( java.awt.event.WindowEvent event )
      {
         Object object = event.getSource();
         // Only closing events whose source is this dialog are handled; hiding it leaves the
         // selection at -1.
         if (object == MultiLineAttentionDlg.this)
            MultiLineAttentionDlg_WindowClosing( event );
   }
   }

   void MultiLineAttentionDlg_WindowClosing ( java.awt.event.WindowEvent event )
   {
      setVisible( false );
   }
   
   public int getSelectedButtonIndex()
   {
      return m_buttonSelected;
   }
   
   /**
    * The row argument is the button's position in title order; a row at or beyond the button count
    * is ignored.
    */
   public void setDefaultButton( int row )
   {
      // ignore error if we aren't set up yet (for example called in constructor)
      if ( buttonArr == null )
      {
         return;
      }
      
      if ( row < buttonArr.length )
      {
         super.setDefaultButton( buttonArr[row] );
      }
   }

   /**
    * The source is matched by identity against the stored buttons; a match records its index and
    * hides the dialog, which ends the modal wait.
    */
   public void actionPerformed(java.awt.event.ActionEvent event)
   {
      Object object = event.getSource();
      if ( object instanceof CommonImageButton )
      {
         for ( int i = 0; i < buttonArr.length; i++ )
         {
            if ( object == buttonArr[i] )
            {
               m_buttonSelected = i;
               setVisible(false);
               break;
            }
         }
         // A CommonImageButton that is not one of this dialog's buttons leaves the selection
         // unchanged and the dialog open.
         return;
      }
   }
}

package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;

/**
 * A common user interface component that prompt for the input text. <p>
 *
 * <dl>
 * <dt><b>Common Component Technology:</b></dt>
 * <dd>This class can render multiple input fields; each input is checked by every
 *     InputTextValidator added to the dialog.
 * </dl>
 *
 * @see    CommonDialog
 * @see    InputTextValidator
 */
public class InputTextDialog
extends CommonDialog
implements LocalizedConstants
{
    //Constructor from a Dialog parent without a label
    public InputTextDialog(Dialog parent, String title, boolean modal)
    {
        this(parent, title, (String )null, modal);
    }

    //Constructor from a modal Dialog parent with a label
    public InputTextDialog(Dialog parent, String title, String label)
    {
        this(parent, title, label, true);
    }
    
    //Constructor from a Dialog parent with a label
    public InputTextDialog(Dialog parent, String title, String label, boolean modal)
    {
        super(parent, modal);
        createInputTextDialog(title, new String[]{label}, modal);
    }

    //Constructor from a Dialog parent with multiple labels
    public InputTextDialog(Dialog parent, String title, String[] label, boolean modal)
    {
        super(parent, modal);
        createInputTextDialog(title, label, modal);
    }
    
    //Constructor from a Frame parent without a label
    public InputTextDialog(Frame parent, String title, boolean modal)
    {
        this(parent, title, (String )null, modal);
    }

    //Constructor from a modal Frame parent with a label
    public InputTextDialog(Frame parent, String title, String label)
    {
        this(parent, title, label, true);
    }
    
    //Constructor from a Frame parent with a label
    public InputTextDialog(Frame parent, String title, String label, boolean modal)
    {
        super(parent, modal);
        createInputTextDialog(title, new String[]{label}, modal);
    }

    //Constructor from a Frame parent with multiple labels
    public InputTextDialog(Frame parent, String title, String[] label, boolean modal)
    {
        super(parent, modal);
        createInputTextDialog(title, label, modal);
    }

    /**
     * Creates multiple-input text dialog.
     * The OK and Cancel buttons are placed in a row at the bottom right.
     */
    private void createInputTextDialog(String title, String[] label, boolean modal)
    {   
        setTitle(title);    
        setLayout(new BorderLayout(0, 0));
        setVisible(false);
        
        setSize(getInsets().left + getInsets().right + preferredWidth,
                getInsets().top + getInsets().bottom +  preferredHeight);  
                
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout(0, 0));
        buttonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        buttonPanel.setBounds(getInsets().left + 205, getInsets().top + 0,
                              buttonWidth + 5 + 5, preferredHeight );
        add( buttonPanel, BorderLayout.SOUTH);
                    
        JPanel textFieldsPanel = new JPanel();    
        GridBagLayout textFieldsLayout = new GridBagLayout();
        
        errorTitle = ST_Invalid_Input;
        
        JPanel southPanel = new JPanel();
        southPanel.setLayout(new GridLayout( 1, 0, 10, 0));
        okButton = new CommonImageButton(LABEL_OK);
        okButton.setActionCommand("button");
        okButton.setBounds(5,10, buttonWidth, buttonHeight);
        southPanel.add(okButton);
        
        cancelButton = new CommonImageButton(LABEL_CANCEL);
        cancelButton.setActionCommand("button");
        cancelButton.setBounds(5,38, buttonWidth, buttonHeight);
        southPanel.add(cancelButton);
        buttonPanel.add(southPanel, BorderLayout.EAST);
                
        textFieldsPanel.setLayout(textFieldsLayout);
        textFieldsPanel.setBounds(getInsets().left + 0, getInsets().top + 0, 205, 81);
        add(textFieldsPanel, BorderLayout.CENTER);
        
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        
        textField = new CommonTextField[label.length];
        for (int i = 0; i < label.length; i++)
        {
            String s = label[i];
            if (s != null)
            {
                c.insets = new Insets(10, 15, 0, 20);
                CommonLabel TextLbl = new CommonLabel( s );        
                TextLbl.setBounds(15, 10, 170, 23);
                textFieldsLayout.setConstraints(TextLbl, c);
                textFieldsPanel.add( TextLbl );
            }

            textField[i] = new CommonTextField( "" );
            textField[i].setBounds(15, 40, 170, 23);
            textField[i].setMargin(new Insets( 4, 4, 4, 4 ));
            c.gridy = GridBagConstraints.RELATIVE;
            c.insets = new Insets(0, 15, 10, 20);
            textFieldsLayout.setConstraints(textField[i], c);
            textFieldsPanel.add( textField[i]);
        }
    
        setResizable(true);
        addWindowListener( new WindowAdapter()
               {
                    public void windowClosing( WindowEvent e)
                       {
                            closeDialog();
                       }
               }
        );
        
        okButton.addActionListener( new ActionListener()
                  {
                    public void actionPerformed( ActionEvent e )
                       {
                          okButton_clicked();
                       }
                  }
        );
        
        cancelButton.addActionListener( new ActionListener()
               {
                    public void actionPerformed( ActionEvent e )
                       {
                            cancelButton_clicked();
                       }
               }
        );
    
        requestInputFocus();
            
        pack();
    }
    
    /**
     * closeDialog
     */
    public void closeDialog()
    {
        result = CANCEL;
        setVisible(false);
        dispose();
    }

    /**
     * cancelButton_clicked
     */
    public void cancelButton_clicked()
    {
        result = CANCEL;
        setVisible(false);
    }

    public void okButton_clicked()
    {
                //Perform validation
                for(int i = 0; i < textField.length; i++ )
                {
                    if (textField[i].isEditable())
                    {
                        debugPrint("Starting validation of textField[" + i + "]");
                        int validationCount = 1;
                        try
                        {
                            String textFieldStr = textField[i].getText();
                            
                            //run through all of the validators
                            for (Enumeration e = validators.elements(); e.hasMoreElements();)
                            {
                                // show a busy cursor while running validations
                                setCursor( new Cursor( Cursor.WAIT_CURSOR ));
                                Validator validator = (Validator) e.nextElement();
                                debugPrint("Performing validation #" + validationCount + "...  (Error Message: " + validator.errorMessage + ")");
                                boolean isValid = validator.validator.isValid(textFieldStr);
                                setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
                                if (!isValid)
                                    {
                                        AttentionDialog errorDialog = new AttentionDialog( this, validator.errorMessage, errorTitle );  
                                        AttentionDialog.resizeDialog( errorDialog );
                                        // center the dialog
                                        Rectangle bounds = getBounds();
                                        Rectangle dialogBounds = errorDialog.getBounds();
                                        errorDialog.setLocation( bounds.x + (bounds.width-dialogBounds.width) / 2,
                                                            bounds.y + (bounds.height-dialogBounds.height) / 2 );
                                        errorDialog.setModal( true );
                                        setEnabled(false);
                                        errorDialog.setVisible( true );
                                        setEnabled(true);
                                        textField[i].setCaretPosition( 0 );
                                        textField[i].selectAll();
                                        textField[i].requestFocus();
                                        return;
                                    }
                                else
                                    validationCount++;
                            }
                        }
                        catch (Exception ex)
                            {
                                ex.printStackTrace();
                                debugPrint("okButton_clicked: " + ex);
                            }
                        debugPrint("Ending validation of textField[" + i + "]");
                    }
                }

        setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
        result = OK;
        setVisible(false);
    }           

    /**
     * addNotify
     * Oveerride addNotify to add the border size to the width and height of the dialog
     */
    public void addNotify()
    {
        //if we have already been notified, don't re-resize, or re-set the component locations
        Dimension d = getSize();
        super.addNotify();
        if (fComponentsAdjusted)
            return;

        /* Adding the border size to the width and height as setSize() doesn't
         * include border in the size                   
        */
        setSize(getInsets().left + getInsets().right + d.width,
                getInsets().top + getInsets().bottom + d.height);
        //now that the size is correctly set, get the components and translate them (as they'll have
        //the setBounds applied before the size has been easily set)
        Component[] components = getComponents();
        for (int i = 0; i < components.length; i++)
        {
            Point p = components[i].getLocation();
            p.translate( getInsets().left, getInsets().top );
            components[i].setLocation(p);
        }
        
        fComponentsAdjusted = true;
    }
    
    boolean fComponentsAdjusted = false; //have the components in the dialog been adjusted to fit alongside the border
    
    @Override
    public Dimension getMinimumSize() {
        Dimension d = new Dimension(getInsets().left + getInsets().right + preferredWidth, getInsets().top + getInsets().bottom + preferredHeight);
        debugPrint("getMinimumSize: " + d);
        return d;
    }
    
    /**
     * Debug print
     */
    private void debugPrint(String s)
    {
        Debug.println(512, "InputTextDialog-> " + s);
    }

    /**
     * setSize
     * ensure that the dialog isn't made smaller than the minimum size
     */
    @Override
    public void setSize(Dimension dim)
    {
        dim.width = Math.max(dim.width, getInsets().left + getInsets().right + preferredWidth);
        dim.height = Math.max(dim.height, getInsets().top + getInsets().bottom + preferredHeight);
        super.setSize(dim);
    }
    
    /**
    * Displays the dialog
    */
   public void setVisible( boolean isShow )
   {
      if ( isShow )
      {
        result = CANCEL;					// User cancels by default
        //center on the parent
        setLocationRelativeTo(getParent());
        requestInputFocus( foucusIndex ); //don't do this until after setLocationRelativeTo
        //Set Enter to always invoke OK action!
        setDefaultButton( okButton );
      }

      super.setVisible( isShow );
   }

    /**
     * Sets to focus on specific input field (by index value).
     */
    public void setFocusIndex( int index )
    {
        foucusIndex = index;
    }

    /**
     * Sets default text to the input field.
     */
    public void setInputText(String s)
    {
        textField[0].setText(s);
    }

    /**
     * Sets default text to the input field (by index value).
     */
    public void setInputText(String s, int index)
    {
        textField[index].setText(s);
    }

    /**
     * Gets the text in the input field.
     */
    public String getInputText()
    {
        return textField[0].getText();
    }

    /**
     * Gets the text in the input field (by index value).
     */
    public String getInputText(int index)
    {
        return textField[index].getText();
    }

    /**
     * Selects all text of the input field the next time it gains focus.
     */
    public void selectAllInputText()
    {
        try
        {
            selectAllInputText(0);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
        }
    }

    /**
     * Selects all text of the input field (by index value) the next time it gains focus.
     */
    public void selectAllInputText( int index )
	  throws ArrayIndexOutOfBoundsException
    {
        final CommonTextField theField = textField[index];
        theField.addFocusListener(new FocusAdapter()
                                  {
                                      public void focusGained(FocusEvent e) 
                                      {
                                          if (theField.equals(e.getSource()))
                                          {
                                              theField.setCaretPosition(0);
                                              theField.selectAll();
                                              theField.removeFocusListener(this);
                                              theField.requestFocus();
                                          }
                                      }
                                  });
    }

    /**
     * Requests to set focus to the text input field..
     */
    public void requestInputFocus()
    {
        try
        {
            requestInputFocus(0);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
        }
    }

    /**
     * Requests to set focus to the text input field (by index value).
     */
    public void requestInputFocus( int index )
	  throws ArrayIndexOutOfBoundsException
    {
        final CommonTextField theField = textField[index];
        if (isShowing())
        {
            theField.requestFocus();
        }
        else
        {
            this.addWindowListener(new WindowAdapter()
                                   {
                                       public void windowOpened(WindowEvent e) {doIt(e);}
                                       public void windowActivated(WindowEvent e) {doIt(e);}
                                       private void doIt(WindowEvent e)
                                       {
                                           theField.requestFocus();
                                           removeWindowListener(this);
                                       }
                                   });
        }
       
    }

    /**
     * Returns the result from the user specified input.
     * The method returns InputTextDialog.OK, if the user pressed
     * Return, the Enter button or OK button, and the input text is valid
     * by performing the text input validation. Otherwise, the method
     * returns InputTextDialog.CANCEL because even the text input is valid
     * it informs only the text input is cancelled.
     */
    public int getResult()
    {
        return result;
    }

    /**
     * Returns the CommonTextField complenent of this dialog.
     */
    public CommonTextField getTextField()
    {
        return getTextField( 0 );
    }

    /**
     * Returns the CommonTextField complenent (by index value) of this dialog.
     */
    public CommonTextField getTextField( int index )
    {
        try
        {
            return textField[ index ];
        }
        catch ( ArrayIndexOutOfBoundsException e )
        {
            return null;
        }
    }

    /**
     * Adds the validator to the dialog with the message to display if the validation fails.
     */
    public void addValidator( InputTextValidator validator, String err_mes )
    {
        validators.addElement( new Validator( validator, err_mes ) );
    }
    
    /**
     * This sets the label for the OK button. <p>
     *
     * @param	s -- label for button
     */
    public void setOKButtonLabel(String s)
    {
	okButton.setText(s);
    }

    /**
     * This sets the label for the Cancel button.<p>
     *
     * @param	s -- label for button
     */
    public void setCancelButtonLabel(String s)
    {
	cancelButton.setText(s);
    }
    
    /**
     * This adds an InputTextValidator that make sure that the input string is not empty.<p>
     *
     * @param	errTitle - message to display if the input is empty.
     */   
     public void addEmptyStringValidator(String errTitle)
     {
         validators.addElement( new Validator( new EmptyStringValidator(), errTitle) );
     }

    class Validator
    {
        InputTextValidator validator;
        String errorMessage;

        public Validator( InputTextValidator validator, String errorMessage )
        {
            this.validator = validator;
            this.errorMessage = errorMessage;
        }
    }

    public static final int OK = 0;
    public static final int CANCEL = 1;

    private int result = CANCEL;
    private int preferredWidth = 250, preferredHeight = 80;
    private int buttonWidth = 60;
    private int buttonHeight = 25;
    private String errorTitle;

    private CommonTextField[] textField;
    private CommonImageButton okButton;
    private CommonImageButton cancelButton;

    private static final String LABEL_OK = BT_OK;				// Label for OK button
    private static final String LABEL_CANCEL = BT_Cancel;		// Label for Cancel button

    private int foucusIndex = 0;
    private Vector validators = new Vector(3);	// Vector of validators
}

package vrts.common.utilities;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * A customized JComboBox.
 *
 * <dl>
 * <dt><b>Common Component Technology:</b></dt>
 * <dd>This class adds a custom popup, optional tri-state (blank) behavior
 *     and optional autocompletion of typed text.
 * </dl>
 */
public class LightComboBox extends JComboBox
{
    public LightComboBox()
    {
      setPreferredSize(getPreferredSize());
      setVrtsDefaultUI();
    }

    public LightComboBox(ComboBoxModel aModel)
    {
        super(aModel);
        setVrtsDefaultUI();
    }

    public LightComboBox(Object[] items)
    {
        super(items);
        setVrtsDefaultUI();
    }

    public LightComboBox(Vector items)
    {
        super(items);
        setVrtsDefaultUI();
    }


    private void setVrtsDefaultUI()
    {
        super.setUI((ComboBoxUI) getDefaultUI());
    }
    

	/**
	* Test whether tri-state behavior is on and the blank entry is selected.
	*
	* @return true if the selected item is blank and tri-state behavior is set.
	*/
	public boolean isTriState()
	{
		if (getSelectedItem() != null && getSelectedItem().toString().equals("") && bTriState)
			return true;
		else
			return false;
	}

	/**
	* Set triState behavior.  This means that the first entry of the combo is
	* blank and is selected.
	*
	* @param b Whether or not to set TriState(blank) behavior.
	*/
	public void setTriStateBehavior(boolean b)
	{
		bTriState = b;
		if (bTriState)
			setSelectedIndex(0);
	}

    /**
     * Get the item in the editor of this combobox.
     * @return Object value of the editor
     * @exception IllegalStateException if the combo isn't editable.
     */
    public Object getEditorItem()
    {
        if ( isEditable() )
          return getEditor().getItem();
        else
          throw new IllegalStateException("No editor available");
    }

    /**
     * A common default UI.
     */
    protected ComboBoxUI getDefaultUI() {
    	return (ComboBoxUI) new ComboBoxUI();
    }

    /**
     * Sets whether the combo uses a stepped popup location.
     */
    public void setUsingSteppedPopup(boolean b) {
	usingSteppedPopup = b;
    }

    /**
     * Test if the combo is using a stepped popup loation.
     */
    public boolean isUsingSteppedPopup() {
	return usingSteppedPopup;
    }


    private class AutoCompleteDocument extends PlainDocument
    {
        private JTextComponent textComponent_ = null;
        private ComboBoxUI comboBoxUI_ = null;

        public AutoCompleteDocument(JTextComponent textComponent,
            ComboBoxUI comboBoxUI)
        {
            super();
            textComponent_ = textComponent;
            comboBoxUI_ = comboBoxUI;
        }

        public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException
        {

        if ((str != null) && (str.length() > 0))
         {
            super.insertString(offs, str, a);
            if ( autocompleteEnabled_ )
             vrts.common.utilities.LightComboBox.this.autocomplete(offs, str.length(),
                 textComponent_, comboBoxUI_);
         }
        }
    }
    
    /**
     * Overrrides {@link JComboBox#setEditable(boolean)}.
     */
    public void setEditable(boolean editable)
    {
        if (editable)
        {
            if (editPopupListener == null)
            {
                editPopupListener = new EditPopupListener();
                addPopupMenuListener(editPopupListener);
            }
        }
        else
        {
            if (editPopupListener != null)
            {
                removePopupMenuListener(editPopupListener);
                editPopupListener = null;
            }
        }
        super.setEditable(editable);
    }
    
    /**
     * Listens for popup events for the purpose of ensuring that the
     * value that will be selected if the Tab key is pressed is the same
     * as the value in the edit field.
     */
    class EditPopupListener
        implements PopupMenuListener
    {
        /**
         * Ensures that the edit value gets updated to be the
         * selected value.  This is needed because the value in the edit
         * field wins the tab race (I.e. you hit tab and it goes with
         * the edit value, even if the selected value was different).
         */
        public void popupMenuWillBecomeVisible(PopupMenuEvent evt)
        {
            Object selectedValue = getSelectedItem();
            Object value = getEditor().getItem();
            if (!Util.equal(selectedValue, value))
            {
                setSelectedItem(value);
            }
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent evt)
        {
        }

        public void popupMenuCanceled(PopupMenuEvent evt)
        {
        }
    }
    
    /**
     * Moves the caret to the end of autocompleted text when the editor
     * fires an action.
     */
    class EditorActionListener implements ActionListener
    {
		public void actionPerformed(ActionEvent ev)
		{
			// Get the editor component
			Component comp = editor.getEditorComponent();
            JTextComponent editorComp;
            
			if (comp instanceof JTextComponent)
			{
			    editorComp = (JTextComponent)comp;
			}
			else
			{
			    editorComp = null;
			}

            if (editorComp == null)
            {
                return;
            }
            
            if (!isPopupVisible())
            {
                boolean changed = true;
                int dot = editorComp.getCaret().getDot();
                int mark = editorComp.getCaret().getMark();
                String text = editorComp.getText();
                
                if (text == null)
                {
                    text = "";
                }

               if ( autocompleteEnabled_ &&
                    (dot != mark) && (mark == text.length()) && (dot < mark) )
               {
                  int startSelection = 0;
                  
                  // move the caret to the end of the text
                  editorComp.setCaretPosition(text.length());

               }
            }
            else if ( autocompleteEnabled_ )
            {
                //move the cursor to the end of the text
                if (editorComp != null)
                {
                    String text = editorComp.getText();
                    if (text != null)
                        editorComp.setCaretPosition(text.length());
                }
            }
            
		}
    }
    
    public void setEditor(ComboBoxEditor editor)
    {
        ComboBoxEditor oldEditor;

        if (editorActionListener != null)
        {
            //remove it
            oldEditor = getEditor();
            if (oldEditor != null)
            {
                oldEditor.removeActionListener(editorActionListener);
            }
        }
        super.setEditor(editor);
        if (editor != null)
        {
            if (editorActionListener == null)
            {
                editorActionListener = new EditorActionListener();
            }
            editor.addActionListener(editorActionListener);
        }
    }
    
    protected void autocomplete(int offs, int len, JTextComponent  textComponent,
        ComboBoxUI comboBoxUI)
    {
       ComboBoxModel model = getModel();

       String currentText = 
           textComponent.getText().substring(0, offs+len);

       boolean foundIt = false;

       int size = model.getSize();

       for (int i = 0; i < size && !foundIt; i++)
       {
          String aValue = model.getElementAt(i).toString();

          //
          // if value starts with this string, then replace the remainder
          // of the text with the values from the value sting
          //

          if (aValue.toLowerCase().startsWith(currentText.toLowerCase()) )
          {
             if (!aValue.toLowerCase().equals(currentText.toLowerCase()))
             {
                textComponent.setText(aValue);
                textComponent.setCaretPosition(aValue.length());
                textComponent.moveCaretPosition(currentText.length());
             }

             if ( isPopupVisible() )
             {
               JList aList = comboBoxUI.getPopup().getList();
               aList.setSelectedIndex(i);
               aList.ensureIndexIsVisible(i);
             }
             foundIt = true;
          }
       }

       if (!foundIt)
       {
          if ( isPopupVisible() )
          {
            JList aList = comboBoxUI.getPopup().getList();
            aList.setSelectedIndex(-1);
            aList.ensureIndexIsVisible(0);
          }
       }
    }
    
    /**
     * Boolean which determines the auto-completion behavior of the combo box.
     * If true, the combobox automatically completes words as the user types.    
     * 
     * Defaults to false.
     */
    public void setAutocompleteEnabled(boolean enabled)
    {
        autocompleteEnabled_ = enabled;
    }

    /**
     * Get whether or not autocomplete is enabled.
     *
     * @return boolean indicating the autocomplete behavior of the combo box.
     */
    public boolean isAutocompleteEnabled()
    {
        return autocompleteEnabled_;
    }
    
    /**
     * The UI for the combo box.
     */
    public class ComboBoxUI extends MetalComboBoxUI
    {
        protected ComboPopup createPopup()
        {
            BasicComboPopup popup = new LightComboBoxPopup(comboBox);
            popup.getAccessibleContext().setAccessibleParent(comboBox);
            return popup;
        }

        protected ComboBoxEditor createEditor()
        {
           ComboBoxEditor e = super.createEditor();
           Component ec = e.getEditorComponent();
           if (ec instanceof JTextField)
           {
               JTextField tf = (JTextField)ec;
               tf.setDocument(new AutoCompleteDocument(tf, this));
           }
           return e;
        }

        ComboPopup getPopup()
        {
           return this.popup;
        }

    }

    // member data for the haracteristics of the combo box
    private boolean usingSteppedPopup = false;
    private EditPopupListener editPopupListener = null;
    private boolean bTriState = false;
    private boolean autocompleteEnabled_ = false;
    private EditorActionListener editorActionListener = null;
}

package vrts.common.swing.table;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.common.swing.AbstractSearchEditor;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.LocalizedConstants;
import vrts.common.utilities.TableLayout;

/**
 * The default search editor for string searching in a table.
 */
public class DefaultTableStringSearchEditor extends AbstractSearchEditor {
    private JComponent searchEditorComponent;
    private JTextField textField;
    private JVCheckBox matchCaseCheckBox;

    /**
     * Returns a JComponent for editing the search value of the search
     * criteria to this editor. The text field and the match case check box
     * are reset each time.
     *
     * @param editingContext	provides context for the editing;
     *							normally the criteria or the previous editor
     * @return a JComponent for editing the search value of the search
     *          criteria to this editor
     */
    public JComponent getSearchEditorComponent(Object editingContext) {
        if (searchEditorComponent == null) {
            createComponent();
        }
        textField.setText(""); //NOI18N
        matchCaseCheckBox.setSelected(false);
        return searchEditorComponent;
    }

    /**
     * Returns the displayed search criteria search value. This editor
     * itself is returned; its text and match case are read through
     * <code>getTextValue</code> and <code>isMatchCase</code>.
     *
     * @return the displayed search criteria search value
     */
    public Object getSearchEditorValue() {
        return this;
    }

    /**
     * Creates the component used to display the search editor value.
     */
    private void createComponent() {
        MultiChangeListener listener = new MultiChangeListener();
        JPanel panel = new JPanel() {
            public void requestFocus() {
                if (textField != null) {
                    textField.requestFocus();
                }

                else {
                    transferFocus();
                }
            }
        };
        double[][] size = {{-2.0}, {-2.0, 2, -2.0}};
        panel.setLayout(new TableLayout(size));
        textField = new JTextField(15);
        textField.getDocument().addDocumentListener(listener);
        panel.add(textField, "0,0,f,t"); //NOI18N
        matchCaseCheckBox = new JVCheckBox(LocalizedConstants.CB_Match_case);
        matchCaseCheckBox.addItemListener(listener);
        panel.add(matchCaseCheckBox, "0,2,f,t"); //NOI18N
        searchEditorComponent = panel;
    }

    /**
     * Gets the text value in the text field.
     *
     * @return the text value in the text field
     */
    public String getTextValue() {
        if (textField != null) {
            return textField.getText();
        } else {
            return null;
        }
    }

    /**
     * Gets the value of match case. If true, the search is case sensitive.
     *
     * @return the value of match case
     */
    public boolean isMatchCase() {
        if (matchCaseCheckBox == null) {
            return false;
        } else {
            return matchCaseCheckBox.isSelected();
        }

    }
}

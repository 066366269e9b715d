package vrts.common.swing.table;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import pv.jfcx.JPVNumeric;
import pv.jfcx.JPVSpinPlus;

import vrts.common.swing.AbstractSearchEditor;

/**
 * A search editor for number-based searching in a table.
 */

public class DefaultTableNumberSearchEditor extends AbstractSearchEditor {
    private JComponent searchEditorComponent;
    private JPVSpinPlus spinner;
    private JPVNumeric numberField;

    /**
     * A number-based table search editor constructor.
     */

    public DefaultTableNumberSearchEditor() {
    }

    /**
     * Constructs number-based search editor for the specified range.
     *
     * @param min the minimum number in the range to search for
     * @param max the maximum number in the range to search for
     */
    
    public DefaultTableNumberSearchEditor(double min, double max) {
        createComponent();
        numberField.setMinValue(min);
        numberField.setMaxValue(max);
    }

    /**
     * Returns the JComponent that allows the number search editor to
     * be viewed and modified.
     */

    public JComponent getSearchEditorComponent(Object source) {
        if (searchEditorComponent == null) {
            createComponent();
        }
        
        numberField.setValue(null);
        return searchEditorComponent;
    }

    /**
     * Returns the number search editor's value.
     */

    public Object getSearchEditorValue() {
        String theValue = numberField.getText();
        if (theValue == null || theValue.trim().length() == 0) {
            return null;
        } else {
            return new Long(numberField.getLong());
        }

    }

    private void createComponent() {
        MultiChangeListener listener = new MultiChangeListener();
        
        JPanel panel = new JPanel() {
            public void requestFocus() {
                if (numberField != null) {
                    numberField.requestFocus();
                }

                else {
                    transferFocus();
                }
            }
        };
        panel.setLayout(new BorderLayout());

        spinner = new JPVSpinPlus(9) {
            public void fireSpin(int dir) {
                super.fireSpin(dir);
                fireStateChanged(DefaultTableNumberSearchEditor.this);
            }
        };
        spinner.setButtonWidth(15);
        numberField = new JPVNumeric();
        numberField.setAlignment(2);
        numberField.setMaxValue(1E15);
        numberField.setMinValue(-1E15);
        numberField.setUpperValidation(true);
        numberField.setLowerValidation(true);
        numberField.setValidateLimitsOnKey(true);
        /* use getLong() */
        numberField.setValueType(8);

        Dimension d = numberField.getPreferredSize();
        spinner.setPreferredSize(d);
        spinner.setMinimumSize(d);

        numberField.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent event) {
                fireStateChanged(DefaultTableNumberSearchEditor.this);
            }
        });
        spinner.setObject(numberField);

        panel.add(BorderLayout.NORTH, spinner);
        searchEditorComponent = panel;
    }

    // Returns the current value of the number field.
    public Number getValue() {
        return new Double(numberField.getDouble());
    }
}

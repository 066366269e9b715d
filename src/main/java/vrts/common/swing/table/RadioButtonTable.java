package vrts.common.swing.table;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;

/**
 * This component allows you to instantiate a JTable that always
 * has a string column that will contain a "select one" radio button
 * choice. Pass the table model in, and
 * when needed the getSelectedRadioButton() will pass the
 * first column string of the chosen radio button option.
 *
 */
public class RadioButtonTable extends JVTable {

    private RadioButtonEditor rbEditor;
    private TableModel tableModel;
    private String selectedRadioButton;
    private DefaultVTableCellRenderer rendererOtherCols;

    private boolean m_allowGrayedRowsSelection = false;

    public RadioButtonTable(TableModel tableModel) {
        super(tableModel);
        this.tableModel = tableModel;
        rbEditor = new RadioButtonEditor();
        // create a renderer for other (other than radio button) columns:
        rendererOtherCols =  new DefaultVTableCellRenderer() {
    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
        if (!RadioButtonTable.this.isCellEditable(row,0) )
            setForeground(DISABLED_FOREGROUND);
        else if (!isSelected)
        setForeground(ENABLED_FOREGROUND);
        return c;
    }
        };
    }

    /**
     * Set the specific column to the radio button choices renderer
     */
    public TableCellRenderer getCellRenderer(int row, int column) {
        if (column == 0) {
            return new RadioButtonRenderer();
        }
        else
        return rendererOtherCols;
    }

    /**
     * Set the specific column to the radio button choices renderer
     */
    public TableCellEditor getCellEditor(int row, int column) {
        if (column == 0) {
            return rbEditor;
        }
        return super.getCellEditor(row, column);
    }

    /**
     * reset() resets the radio button table and removes
     * any knowledge of previously chosen entrys.
     */
    public void reset() {
        rbEditor = new RadioButtonEditor();
        selectedRadioButton = null;
    }

    /**
     * getSelectedRadioButton() returns the first column string from the selected
     * radio button.  If nothing has been selected, it returns NULL.
     */
    public String getSelectedRadioButton(){
        if (rbEditor.getCellEditorValue() != null) {
            selectedRadioButton = (String)rbEditor.getCellEditorValue();
            return selectedRadioButton;
        }
        else return selectedRadioButton;
    }

    class RadioButtonRenderer extends JVRadioButton implements TableCellRenderer {
        public RadioButtonRenderer(){}

        public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {
            setText(value.toString());

            if (((String)rbEditor.getCellEditorValue()) != null) {
                selectedRadioButton = (String)rbEditor.getCellEditorValue();
            }

            if (selectedRadioButton != null) {
                if (value.toString().equals(selectedRadioButton) && isCellEditable(row, column)) {
                    setSelected(true);
                }
                else {
                    setSelected(false);
                }
            }
            /** Always left align */
            setHorizontalAlignment(JLabel.LEFT);

            setFont(getFont().deriveFont(Font.PLAIN));

            boolean alternatingRowBackground = isBackgroundAlternatingByRow();

            if (isSelected) {
                /** Background of selected row */
                setBackground(table.getSelectionBackground());
                setForeground(table.getSelectionForeground());
            }
            else {
                if(alternatingRowBackground) {
                    if (row % 2 == 0) {
                        setBackground(DefaultVTableCellRenderer.DEFAULT_BACKGROUND1);
                    }
                    else {
                        setBackground(DefaultVTableCellRenderer.DEFAULT_BACKGROUND2);
                    }
                }
                else {
                    setBackground(DefaultVTableCellRenderer.DEFAULT_BACKGROUND1);
                }
            }
            // if this particular row is not editable, make it gray
            if (!RadioButtonTable.this.isCellEditable(row,column))
            setForeground(DefaultVTableCellRenderer.DISABLED_FOREGROUND);
            else if (!isSelected)
            setForeground(DefaultVTableCellRenderer.ENABLED_FOREGROUND);

            return this;
        }
    }


    class RadioButtonEditor extends AbstractCellEditor implements TableCellEditor, ItemListener
    {
        private ButtonGroup buttonGroup = new ButtonGroup();

        // one radio button per row
        private Vector buttonList = new Vector();


        public RadioButtonEditor() {
            super();
        }

        public Component getTableCellEditorComponent(
                JTable table,
                Object value,
                boolean isSelected,
                int row,
                int column) {
                    final JVRadioButton rb1;
                    if(row<buttonList.size())
                        rb1 = (JVRadioButton)buttonList.get(row);
                    else {
                        // rows were ADDED, so add radio buttons per new row
                        FocusAdapter fa = new FocusAdapter() {
                            public void focusLost(FocusEvent e) {
                                stopCellEditing();
                                }
                        };

                        for (int i=buttonList.size(); i<=row; i++) {
                            JVRadioButton rbtn = new JVRadioButton();
                            buttonList.add(rbtn);
                            buttonGroup.add(rbtn);
                            rbtn.addFocusListener(fa);
                        }
                        rb1 = (JVRadioButton)buttonList.get(row);
                }
                // Assumption: value=radiobtn name for this row.
                rb1.setText(value.toString());
                rb1.removeItemListener(this);
                rb1.addItemListener(this);
                rb1.setActionCommand(rb1.getText());
                rb1.setHorizontalAlignment(JLabel.LEFT);
                rb1.setBackground(table.getSelectionBackground());
                /** Setting as font of the table */
                rb1.setFont(getFont().deriveFont(Font.PLAIN));
                return rb1;
            }


        public Object getCellEditorValue() {
            if (buttonGroup != null ) {
                if ( buttonGroup.getSelection() != null
                &&  buttonGroup.getSelection().getActionCommand() != null)
                    return buttonGroup.getSelection().getActionCommand();
            }
            return null;
        }


        public void itemStateChanged(ItemEvent e){
                if (e.getStateChange() ==  ItemEvent.SELECTED) {

                    fireEditingStopped();
                    ((AbstractTableModel)tableModel).fireTableDataChanged();
                    /** Set the selected datamodel rows  */
                    JVRadioButton radioButton = (JVRadioButton)e.getSource();
                    for(int i=0; i<buttonList.size(); i++){
                        if(buttonList.get(i) == radioButton){
                            setSelectedDataModelRows( new int[] { i });
                        }
                    }
                }
        }
    }

    public void setAllowGrayedRowsSelection(boolean yes) {
        m_allowGrayedRowsSelection = yes;
    }

    public boolean getAllowGrayedRowsSelection() {
        return m_allowGrayedRowsSelection;
    }

}

/*
 * The cell editor of an EditableTable: a DefaultCellEditor whose field is the table's light
 * text field, reachable as editField. Action listeners go on the field, so they hear Enter.
 */
package vrts.common.utilities;

import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;

/**
 * @see EditableTable
 * @see EditableTableEditField
 */
public class EditableTableCellEditor extends DefaultCellEditor
{
    /**
     * The field that edits the cell; EditableTable reads it for the row height.
     */
    protected EditableTableEditField editField;

    public EditableTableCellEditor()
    {
        this(new EditableTable.LightTextField());
    }

    private EditableTableCellEditor(EditableTable.LightTextField field)
    {
        super(field);
        editField = field;
    }

    /**
     * Adds a listener that is told when Enter is typed in the edit field.
     */
    public void addActionListener(ActionListener al)
    {
        editField.addActionListener(al);
    }

    /**
     * Moves the keyboard focus into the edit field.
     */
    public void setEditFocus()
    {
        editField.requestFocus();
    }

    /**
     * Selects all the text of the edit field, so typing replaces it.
     */
    public void selectEditText()
    {
        editField.selectAll();
    }
}

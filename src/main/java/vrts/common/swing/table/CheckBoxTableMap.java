package vrts.common.swing.table;

import java.util.BitSet;

import javax.swing.table.TableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTable;

//--------------------------------------------------------------------------------
// Class : CheckBoxTableMap
//--------------------------------------------------------------------------------
/**
 * CheckBoxTableMap keeps the boolean values of a check box column on top of
 * an underlying table model.
 */
public class CheckBoxTableMap extends TableMap implements JVTable.VTableFilter, CheckBoxCellEditToolkit.CheckBoxTableModel
{
//--------------------------------------------------------------------------------
// CONSTRUCTORS
//--------------------------------------------------------------------------------
    /**
     * Constructs the object.
     */
    public CheckBoxTableMap()
    {
    }

//--------------------------------------------------------------------------------
// CONSTRUCTOR : CheckBoxTableMap
//--------------------------------------------------------------------------------
    /**
     * Constructs the object.
     *
     * @param  model                Table Model
     */
    public CheckBoxTableMap(TableModel model)
    {
        this();
        setModel(model);
    }


//--------------------------------------------------------------------------------
// MEMBERS, STATICS, CONSTANTS
//--------------------------------------------------------------------------------
    /**
     * the index of the column that holds the boolean value
     */
    protected int checkBoxColumn_ = 0;

//--------------------------------------------------------------------------------
// MEMBER booleanValues_
//--------------------------------------------------------------------------------
    /**
     * a BitSet containing the boolean values managed in this model.
     */
    private BitSet booleanValues_;

    /**
     * the related JVTable (if any)
     */
    protected JVTable table_;


    /**
     * multi select allowed (default) or not?
     */
    private boolean multiSelectAllowed_ = true;

//--------------------------------------------------------------------------------
// OVERLOADED :: TableMap :: setModel
//--------------------------------------------------------------------------------
//--------------------------------------------------------------------------------
// Used to install a new TableModel.
    /**
     * Sets the model.
     *
     * @param model                 Table Model
     */
    public void setModel(TableModel model)
    {
        super.setModel(model);

        // Since the underlying model may have changed and tried to determine the
        // new size of the BitSet

        // Get the new row count from the model
        int rowNumber = model.getRowCount();

        if (booleanValues_ == null)
        {
            booleanValues_ = new BitSet(rowNumber);
        }

        else
        {
            // create a new BitSet with the new number of rows in the model
            BitSet bs = new BitSet(rowNumber);

            // copy over any enabled bits from the booleanValues_ member.
            bs.or(booleanValues_);

            // set the booleanValues_ reference to be the new bitset.
            booleanValues_ = bs;
        }
    }

    /**
     * set the table for this model
     * @param table the JVTable for this model
     * @see JVTable
     */
    public void setTable(JVTable table)
    {
        this.table_ = table;
    }

//--------------------------------------------------------------------------------
// METHOD : setSelected
//--------------------------------------------------------------------------------
//--------------------------------------------------------------------------------
// Set the boolean value for the specified row.
    /**
     * Toggle selected on or off for a given row
     *
     * @param f                     <code>boolean</code> value to set for specified row
     * @param row                   the row number
     */
    public void setSelected(boolean f, int row)
    {
        if (booleanValues_ == null)
        {
            booleanValues_ = new BitSet();
        }

        // Change the boolean value
        booleanValues_.set(row, f);
    }

//--------------------------------------------------------------------------------
// Return the boolean value at the given row.
    /**
     * @param row                   the row index of the cell being drawn
     */
    public boolean isSelected(int row)
    {
        return isSelected(row, checkBoxColumn_);
    }

    /**
     * Return the boolean value set for the given cell.  This, of course, assumes
     * only one checkbox column per table model.
     *
     * @param row                   the row index of the cell being drawn
     * @param column                the column index of the cell
     */
    public boolean isSelected(int row, int column)
    {
        if (column == checkBoxColumn_ && booleanValues_ != null && booleanValues_.length() > row)
        {
            return (booleanValues_.get(row));
        }

        return false;
    }

    /**
     * Set the column index that will be holding the boolean value.
     *
     * @param index                 the index of the column that will hold the boolean values
     */
    public void setCheckBoxColumnIndex(int index)
    {
        checkBoxColumn_ = index;
    }

    /**
     * Returns the column index that will be holding the boolean value.
     *
     * @return                    index of the CheckBox Column
     */
    public int getCheckBoxColumnIndex()
    {
        return checkBoxColumn_;
    }

//--------------------------------------------------------------------------------
//--------------------------------------------------------------------------------
//--------------------------------------------------------------------------------
// IMPLEMENT :: TableModel

//--------------------------------------------------------------------------------
// METHOD : setValueAt
//--------------------------------------------------------------------------------
//--------------------------------------------------------------------------------
// Override the setValueAt method to toggle an internal set of boolean values when
// calculated from the checkbox column.
    /**
     * Sets the value at.
     *
     * @param aValue                A <code>java.lang.Boolean</code> object
     * @param row                   The row number
     * @param column                the column number
     */
    public void setValueAt(Object aValue, int row, int column)
    {
        if (column == checkBoxColumn_)
        {
            boolean newValue = ((Boolean) aValue).booleanValue();

            // change the boolean value for this row
            booleanValues_.set(row, newValue);

            super.setValueAt(aValue, row, column);
            fireTableCellUpdated(row, column);

            if (!multiSelectAllowed_ && newValue)
            {
                for (int r = 0; r < booleanValues_.length(); r++)
                {
                    if (r != row && booleanValues_.get(r))
                    {
                        booleanValues_.set(r, false);
                        super.setValueAt(Boolean.FALSE, r, column);
                        fireTableCellUpdated(r, column);
                    }
                }
            }

            // clear the table row selection
            if (table_ != null)
            {
                table_.setSelectedDataModelRows(new int[0]);
            }
        }
        else
        {
            super.setValueAt(aValue, row, column);
        }
    }

    /**
     * Is Cell Editable
     *
     * @param row                   the row number
     * @param column                the column number
     */
    public boolean isCellEditable(int row, int column)
    {
        if (column == checkBoxColumn_)
        {
            return (true);
        }
        else
        {
            return super.isCellEditable(row, column);
        }
    }

    /**
     * do we allow multiple selection of checkboxrow
     *
     * @return <code>boolean</code> value
     */
    public boolean isMultiSelectAllowed()
    {
        return multiSelectAllowed_;
    }

    /**
     * set multiple selection allowed of checkboxrow
     *
     * @param multiSelectAllowed if <code>true</code> multiselection is allowed
     */
    public void setMultiSelectAllowed(boolean multiSelectAllowed)
    {
        this.multiSelectAllowed_ = multiSelectAllowed;
    }
}

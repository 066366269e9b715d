package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.LocalizedConstants;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;

/**
 * This class implements a row selection mechanism.
 *
 * This panel has two JVTables, first one lists the Available options,
 * second one to keep the options that are selected by the user.
 * Deleting and adding items from/to these tables is easy using the
 * add>> & <<remove buttons.
 *
 */
public class TransferRowSelectionPanel extends JPanel implements LocalizedConstants, ActionListener {
    private static final int DEFAULT_DEBUG_LEVEL = 16;

    private ChangeListener changeListener_ = null;
    private String[] columnHeaders_;
    private DefaultTableModel availableListTableModel_;
    private JVTable availableListTable_;
    private DefaultTableModel chosenListTableModel_;
    private JVTable chosenListTable_;
    private CommonImageButton selectionAddButton_;
    private CommonImageButton selectionRemoveButton_;
    private int specialLabelWidth_ = 0;

    // force use of explicit constructor
    private TransferRowSelectionPanel() {
    }

    /**
     * Constructs a TransferRowSelectionPanel with set of Column Headers assigned.
     *
     * @param availableTitle - Title for the available list
     * @param allocatedTitle - Title for the allocated list of items
     * @param columnHeaders - Array of column headers for the JVTables
     * @param changeListener - Listener notified when rows are moved between the lists
     */
    public TransferRowSelectionPanel(String availableTitle, String allocatedTitle,
                                          String[] columnHeaders, ChangeListener changeListener) {
        super(new GridBagLayout());
        changeListener_ = changeListener;

        setRequestFocusEnabled(true);

        columnHeaders_ = columnHeaders;
        if (columnHeaders_ == null || columnHeaders_.length == 0) {
            throw new IllegalArgumentException("invalid columnHeaders argument: " + columnHeaders);
        }

        GUIHelper.addTo( this, createAvailableListPanel(availableTitle), 0, 0, GridBagConstraints.WEST,
                                GridBagConstraints.BOTH, new Insets(10, 10, 0, 0), .5, 5.0);
        GUIHelper.addTo( this, createSelectionButtonPanel(), 1, 0, GridBagConstraints.CENTER,
                                GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0.0, 5.0);
        GUIHelper.addTo( this, createChosenListPanel(allocatedTitle), 2, 0, GridBagConstraints.EAST,
                                GridBagConstraints.BOTH, new Insets(10, 0, 0, 10), .5, 5.0);

        selectionAddButton_.addActionListener(this);
        selectionRemoveButton_.addActionListener(this);
    }

    /**
     * Removes all rows from both the Available and the Chosen tables.
     */
    public void cleanup() {
        if (availableListTable_ != null) {
            for (int i = availableListTableModel_.getRowCount()-1; i >= 0; i--) {
                availableListTableModel_.removeRow(i);
            }
        }
        if (chosenListTable_ != null) {
            for (int i = chosenListTableModel_.getRowCount()-1; i >=0; i--) {
                chosenListTableModel_.removeRow(i);
            }
        }
    }

    /**
     * Returns the Enumeration of items in the JVTable this component maintains.
     */
    public Enumeration getChosenItems() {
        Enumeration chosenItems = new Enumeration() {
            int rowCount = chosenListTableModel_.getRowCount();
            int index = 0;

            public boolean hasMoreElements() {
                return (index < rowCount);
            }

            public Object nextElement() {
                Object value = null;
                if (index < rowCount) {
                    try {
                        value = chosenListTableModel_.getValueAt(index, 0);
                    } catch (Exception e) {
                        e.printStackTrace(Debug.out);
                    }
                    index++;
                    return value;
                } else {
                    throw new NoSuchElementException();
                }
            }
        };
        return chosenItems;
    }

    /**
     * Returns the number of items in the list selected and displayed.
     *
     * @return The number of rows in the list.
     */
    public int getChosenItemsCount() {
        return chosenListTableModel_.getRowCount();
    }

    /**
     * Indicates whether at least one item in the list is selected.
     *
     * @return true if one or more items are selected, false otherwise.
     */
    public boolean isItemChosen() {
        return ( chosenListTableModel_.getRowCount() > 0 );
    }

    /**
     * Handles requesting the focus for this panel.
     * Request the focus for a component within it.
     */
    public void requestFocus() {
        availableListTable_.requestFocus();
    }

    /**
     * Sets the one or more Objects of information to be displayed in the
     * ListBox. Existing list items are first removed.
     *
     * @param availableItems Items to add to the Available List.
     * @param chosenItems    Items to add to the Chosen List.
     */
    public void setListItems(Object[] availableItems, Object[] chosenItems) {
        reset();

        Object[] listRow = new Object[1];
        if (availableItems != null) {
            for (int i=0; i<availableItems.length; i++) {
                listRow[0] = availableItems[i];
            availableListTableModel_.addRow(listRow);
            }
        }

        if (chosenItems != null) {
            for (int i=0; i<chosenItems.length; i++) {
                listRow[0] = chosenItems[i];
            chosenListTableModel_.addRow(listRow);
            }
        }
    }

    /**
     * Sets the one or more Objects of information to be displayed in the
     * ListBox. Existing list items are first removed.
     *
     * @param availableData Rows to add to the Available List.
     * @param chosenData    Rows to add to the Chosen List.
     */
     public void setListItems( Object[][] availableData, Object[][] chosenData ) {
         reset();

         int i;
         for (i=0; i<availableData.length; i++) {
           availableListTableModel_.addRow( availableData[i] );
         }
         for (i=0; i<chosenData.length; i++) {
           chosenListTableModel_.addRow( chosenData[i] );
         }
     }

    /**
     * Constructs the JPanel that holds the JVTable of the
     * available items for the user to choose from.
     *
     * @param availableTitle - The title to show for the Available list.
     *
     * @return JPanel that contains the JVTable with Available rows.
     */
    private JPanel createAvailableListPanel( String availableTitle ) {
        JPanel availableListPanel = new JPanel( new BorderLayout());

        availableListTableModel_ = new DefaultTableModel(columnHeaders_, 0) {
            public boolean isCellEditable( int row, int col ) {
              return false;
            }
        };
        availableListTable_ = new JVTable( availableListTableModel_ );

        availableListTable_.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (availableListTable_.getSelectedRow()==-1) {
                    selectionAddButton_.setEnabled(false);
                } else {
                    selectionAddButton_.setEnabled(true);
                }
            }
        });

        JVScrollPane pane = new JVScrollPane( availableListTable_ );
        FocusedLineBorder availableFLBorder =
            new FocusedLineBorder(getBackground(), availableListTable_, pane);
        pane.setBorder(new CompoundBorder(availableFLBorder, pane.getBorder()));

        availableListTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        availableListTable_.setRowSelectionAllowed(true);
        availableListTable_.setColumnSelectionAllowed(false);

        availableListPanel.add(new SpecialLabel(availableTitle), BorderLayout.NORTH);
        availableListPanel.add(pane, BorderLayout.CENTER);

        return availableListPanel;
    }


    /**
     * Constructs the JPanel that holds the JVTable of the
     * selected items for the user to see.
     *
     * @return JPanel that contains the JVTable that has the Allocated list.
     */
    private JPanel createChosenListPanel( String allocatedTitle ) {

        JPanel chosenListPanel = new JPanel( new BorderLayout());

        chosenListTableModel_ = new DefaultTableModel( columnHeaders_, 0 ) {
            public boolean isCellEditable(int row, int col) {
              return false;
            }
        };
        chosenListTable_ = new JVTable( chosenListTableModel_ );
        chosenListTable_.addListSelectionListener( new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (chosenListTable_.getSelectedRow()==-1) {
                    selectionRemoveButton_.setEnabled(false);
                } else {
                    selectionRemoveButton_.setEnabled(true);
                }
            }
        } );

        JVScrollPane pane = new JVScrollPane( chosenListTable_ );

        // add a FocusedLineBorder to the pane.
        FocusedLineBorder computersFLBorder =
            new FocusedLineBorder(getBackground(), chosenListTable_, pane);
        pane.setBorder(new CompoundBorder(computersFLBorder, pane.getBorder()));

        chosenListTable_.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
        chosenListTable_.setRowSelectionAllowed( true );
        chosenListTable_.setColumnSelectionAllowed( false );

        chosenListPanel.add( new SpecialLabel( allocatedTitle ), BorderLayout.NORTH );
        chosenListPanel.add( pane, BorderLayout.CENTER );

        return chosenListPanel;
    }

    /**
     * Constructs the Addition and Removal of items on to respective JVTable
     * list panels.
     *
     * @return JPanel object to be added to this panel.
     */
    private JPanel createSelectionButtonPanel() {
        selectionAddButton_ = new CommonImageButton(SYM_add_to_selection);
        selectionRemoveButton_ = new CommonImageButton(SYM_remove_from_selection);

        selectionAddButton_.setEnabled(false);
        selectionRemoveButton_.setEnabled(false);

        Font tmpFont = Util.deriveFont(getFont(), Font.BOLD);
        selectionAddButton_.setFont(tmpFont);
        selectionRemoveButton_.setFont(tmpFont);

        JPanel buttonPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(buttonPanel, selectionAddButton_, 0, 0 , GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(10, 4, 0, 4), 10,
                0, 1.0, 1.0);
        GUIHelper.addTo(buttonPanel, selectionRemoveButton_, 0, 1, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(3, 4, 10, 4), 10,
                0, 1.0, 1.0 );
        return buttonPanel;
    }

    /**
     * Outputs a debug message.
     */
    private void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, "DMTR2.TransferRowSelectionPanel-> " + msg, true);
    }

    private void fireChangeEvent() {
        if (isVisible() && changeListener_ != null) {
            debugPrint("fireChangeEvent(): firing a change event");
            changeListener_.stateChanged( new ChangeEvent(this) );
        }
    }

    /**
     * Handles the moving of items between two tables.
     * @param source where we found the item
     * @param dest where we're putting the item
     */
    private void moveSelection(JVTable source, JVTable dest) {
      int[] rows = source.getSelectedRows();

      DefaultTableModel sourceModel = (DefaultTableModel) source.getModel();
      DefaultTableModel destModel = (DefaultTableModel) dest.getModel();
      Vector data = sourceModel.getDataVector();
      for (int i=0; i<rows.length; i++) {
        destModel.addRow( (Vector) data.get(rows[i]) );
      }
      for (int i=rows.length-1; i >= 0; i--) {
        sourceModel.removeRow(rows[i]);
      }

      fireChangeEvent();
    }


    private void reset() {
        selectionAddButton_.setEnabled( false );
        selectionRemoveButton_.setEnabled( false );
        cleanup();
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == selectionAddButton_) {
            moveSelection(availableListTable_, chosenListTable_);
        } else if (source == selectionRemoveButton_) {
            moveSelection(chosenListTable_, availableListTable_);
        }
    }

    /**
    * Adjust the width of a label to align with one in another component.
    */
    class SpecialLabel extends JLabel {
        public SpecialLabel(String text) {
            super(text);
        }

        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            specialLabelWidth_ = Math.max(d.width, specialLabelWidth_);
            d.width = specialLabelWidth_;
            return d;
        }
    }

}

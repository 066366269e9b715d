package vrts.common.swing.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractListModel;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVOptionChooser;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.LocalizedConstants;
import vrts.common.swing.SearchEditor;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.Util;

/**
* A PropertyEditor-like dialog that allows for the modification of table
* search criteria.
*/
public class TableSearchOptionChooser extends JVOptionChooser implements TableSearchOptionEditor
{
    // vOptionType with the Find All, Find Next, Cancel and Help buttons
    private static final int V_FIND_FINDNEXT_CANCEL_HELP_OPTION = 1002;
    
    // vOptionType for finding
    public static final int FIND_OPTION = V_FIND_FINDNEXT_CANCEL_HELP_OPTION;

    // vOptionType for filtering
    public static final int FILTER_OPTION = 1001;

    // vOption values (but *only* for finding--OK_CANCEL_OPTION was already
    // defined).
    public static final int V_FIND_ALL_OPTION = 1002;
    public static final int V_FIND_NEXT_OPTION = 1003;

    // VOption Objects for identifying our own vOption values (other than those
    // defined by the superclass).    
    public static final Integer V_FIND_ALL_OPTION_INTEGER      // for Find
        = new Integer(V_FIND_ALL_OPTION);
    public static final Integer V_FIND_NEXT_OPTION_INTEGER     // for Find
        = new Integer(V_FIND_NEXT_OPTION);

    /** The name of the property that is set when the search editor changes */
    private static final String SEARCH_EDITOR_CHANGE_PROPERTY =
        "TableSearchOptionChooser.searchEditorChange";
    
    // constant indices for the tabs
    private static final int BASIC_TAB_INDEX = 0;
    private static final int ADVANCED_TAB_INDEX = BASIC_TAB_INDEX + 1;    
    
    /** The "narrow" search client */
    private TableSearchClient client;

    // NEEDSWORK: maybe unnecessary
    private JVTable table;
    // derived
    private TableModel tableDataModel;


    private JTabbedPane tabbedPane;
    

    /** Basic search UI--I put the UI in a "chooser" (that is a component that
        handles the mechanics) so that we have another UI element we can add
        to a search bar. {@link #getSearchOptions} returns a new instance of
        {@link BasicTableSearchOptions}, but our "chooser" has a
        performer-of-choice.
     */
    private TableBasicSearchOptionChooser basicSearchChooser;


    /** A list of fields that criteria are defined for */
    private JVList fieldList;


    /** The selected field's available comparison (and criteria) list */
    private JVLabel comparisonLabel;

    /** This list will display the content of the comparison list (criteria). */
    private ComparisonList comparisonList;


    /** The label for the search editor (i.e., the component pane) */
    private JVLabel valueLabel;
    
    /** A properties editor like UI for entering values in the criteria. */
    private ValuePane valuePane;

    /** The AddToList action */
    private AddToListAction addToListAction;
    /** The button linked to the AddToList action */
    private JVButton addToListButton;


    /** The criteria storage mechanism holding the newly built comparator list */
    private CriteriaTableModel criteriaTableModel;


    /** The comparator list UI */
    private JVTable criteriaTable;


    /** The RemoveCriteria action */
    private RemoveCriteriaAction removeCriteriaAction;
    /** The button linked to the RemoveCriteria action */
    private JVButton removeCriteriaButton;


    /** This grouping of radio buttons will tell if all comparisons are to be
        ANDed together or ORed together at the end. */
    private ButtonGroup buttonGroup;
    private JVRadioButton criteriaANDRadioButton;
    private JVRadioButton criteriaORRadioButton;

    
    // Bad: no support for easily changing/tweaking formats
    private static final int PANEL_MARGIN = 10;

    // Private constants
    
    private static final int CRITERIA_COL_COUNT = 3;
    private static final int FIELD_COL = 0;
    private static final int COMPARISON_COL = 1;
    private static final int VALUE_COL = 2;

    /** The column name array */
    private static final String criteriaTableColumnNames[] =
        new String[CRITERIA_COL_COUNT];
    static
    {
        criteriaTableColumnNames[FIELD_COL]
            = LocalizedConstants.CH_Field;
        criteriaTableColumnNames[COMPARISON_COL]
            = LocalizedConstants.CH_Comparison;
        criteriaTableColumnNames[VALUE_COL]
            = LocalizedConstants.CH_Value;
    }
    
    public TableSearchOptionChooser(TableSearchClient searchClient,
                                    int vOptionType)
    {
        super(vOptionType, new JPanel());

        this.client = searchClient;
        this.table = this.client.getTable();
        this.tableDataModel = this.table.getDataModel();

        JComponent panel = (JComponent)getMessage();
        panel.setLayout(new BorderLayout());

        tabbedPane = new JTabbedPane();
        panel.add(BorderLayout.CENTER, tabbedPane);
        tabbedPane.insertTab(LocalizedConstants.TP_Basic, null,
                             createBasicPanel(), null, BASIC_TAB_INDEX);
        tabbedPane.insertTab(LocalizedConstants.TP_Advanced, null,
                             createAdvancedPanel(), null, ADVANCED_TAB_INDEX);

        this.addVetoableChangeListener(new VetoableChangeListener()
        {
            public void vetoableChange(PropertyChangeEvent event)
                throws PropertyVetoException
            {
                TableSearchOptionChooser.this.processVetoablePropertyChange(event);
            }
        });
        
        this.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                TableSearchOptionChooser.this.processPropertyChange(event);
            }
        });
    }


    // Behavior
    
    /**
        Reset the query back to the initial state.
    */
    public void reset()
    {
        clearAll();
        tabbedPane.setSelectedIndex(0);
        criteriaANDRadioButton.setSelected(true);
    }

    
    /**
        Clear all the input fields
    */
    private void clearAll()
    {
        fieldList.clearSelection();
        criteriaTableModel.deleteAll();
        basicSearchChooser.reset();
    }

    
    /**
        @return true iff the "basic" tab is selected
    */
    public boolean isBasic()
    {
        return tabbedPane.getSelectedIndex() == BASIC_TAB_INDEX;
    }


    /**
        @return true iff the "advanced" tab is selected
    */
    public boolean isAdvanced()
    {
        return tabbedPane.getSelectedIndex() == ADVANCED_TAB_INDEX;
    }


    public TableSearchOptions getSearchOptions()
    {
        if (isBasic())
            return new BasicTableSearchOptions(this);
        else                        // assert isAdvanced()
        {
            return new AdvancedTableSearchOptions(this,
                                                  criteriaANDRadioButton
                                                  .isSelected());
        }
    }

    // TableSearchOptionEditor implementation

    public TableSearchClient getSearchClient()
    {
        return this.client;
    }
    
    
    /**
        @return the search comparator for the basic search, if any
    */
    public TableSearchComparator getBasicSearchComparator()
    {
        String textToMatch = basicSearchChooser.getTextToMatch();
        if (textToMatch != null && textToMatch.length() > 0)
            return basicSearchChooser.getComparator();
        else
            return null;
    }


    /**
        @return the number of advanced search comparators
    */
    public int getAdvancedSearchComparatorCount()
    {
        return criteriaTableModel.getComparatorCount();
    }


    /**
        @param index the advanced search comparator index
        @return the advanced search comparator to retrieve
    */
    public TableSearchComparator getAdvancedSearchComparator(int index)
    {
        return criteriaTableModel.getComparator(index);
    }
    
    
    /**
        Initialize the UI from basic search options, if any
        @param basicOptions the basic options to initialize the UI from
    */
    public void initializeBasicOptions(BasicTableSearchOptions basicOptions)
    {
        // Make the Basic tab the active tab
        tabbedPane.setSelectedIndex(BASIC_TAB_INDEX);

        basicSearchChooser.initializeOptions(basicOptions);
    }
    

    /**
        Initialize the UI from advanced search options, if any
        @param advancedOptions the advanced options to initialize the UI from
    */
    public void initializeAdvancedOptions(AdvancedTableSearchOptions advancedOptions)
    {
        // Make the Advanced tab the active tab
        if (advancedOptions.getComparatorCount() > 0)
            tabbedPane.setSelectedIndex(ADVANCED_TAB_INDEX);

        criteriaANDRadioButton.setSelected(advancedOptions.allMustMatch());
        criteriaTableModel.initialize(advancedOptions);
    }
    

    // Overrides
    
    /**
        Determine if vOptionType is one we recognize. We only recognize
        {@link #V_FIND_FINDNEXT_CANCEL_HELP_OPTION} in addition to what the
        superclass accepts.
    */
    protected boolean isLegalVOption(int vOptionType)
    {
        return vOptionType == V_FIND_FINDNEXT_CANCEL_HELP_OPTION
            || super.isLegalVOption(vOptionType);
    }

    
    /**
        Set up the view with the appropriate vOptions (for Find or Filter
        operations).
    */
    protected void setVOptions(int vOptionType)
    {
        if (vOptionType == V_FIND_FINDNEXT_CANCEL_HELP_OPTION)
        {
            // NEEDSWORK: need to handle plain-ness!
            JVButton findAllButton;
            super.setOptions(new Object[] {
                findAllButton = createVFindAllButton(),
                createVFindNextButton(),
                createVCancelButton(),
                createVHelpButton()});
            super.setInitialValue(findAllButton);
        }
        else                    // assert FILTER_OPTION
        {
            // the superclass knows what to do
            super.setVOptions(vOptionType);
        }
    }

    
    /**
        @return A new "Find All" button
    */
    private JVButton createVFindAllButton()
    {
        return createCustomButton(LocalizedConstants.BT_Find_All,
                                  V_FIND_ALL_OPTION);
    }

    
    /**
        @return A new "Find Next" button
    */
    private JVButton createVFindNextButton()
    {
        return createCustomButton(LocalizedConstants.BT_Find_Next,
                                  V_FIND_NEXT_OPTION);
    }


    /**
        Create an arbitrary button with an arbitrary return value
        @param label the button's label
        @param returnValue the button's return value
    */
    private JVButton createCustomButton(String label, int returnValue)
    {
        JVButton button = new JVButton(label);
        button.setMultiClickThreshhold(UIManager.getInt("OptionPane.buttonClickThreshhold"));
        button.addActionListener(new SearchButtonListener(returnValue));
        return button;
    }

    /** 
        A simple ActionListener adapter for processing "normal" button 
        clicks in the various searching/filtering scenarios
        NEEDSWORK: I was hoping to find a generic one in vrts, but it looks
        like the person who wrote the UnorderedIntOptionChooser mixed in a lot
        of processing (violating srp).
    */
    class SearchButtonListener implements ActionListener
    {
        /** The button's return value */
        private int returnValue;
        
        /**
            Constructor.
            @param returnValue the results the button is to return upon click.
                Note the Constructor sets the value for the variable.
          */
        SearchButtonListener(int returnValue)
        {
            this.returnValue = returnValue;
        }

        
        /**
            Processes an action event by setting the return value and 
            firing a vOptionSelected and property changed event.
            @param actionEvent actionEvent Event that caused 
                the ActionListener to fire.
         */
        public void actionPerformed(ActionEvent actionEvent)
        {
            // Save the value in an Integer object, for an accurate 
            // firePropertyChange().
            TableSearchOptionChooser.this.value = new Integer(returnValue);
            Integer newValue = new Integer(returnValue);
            try
            {
                TableSearchOptionChooser.this.fireVetoableChange(
                    "vVetoableOptionSelected", null, newValue);
            }
            catch (PropertyVetoException pve)
            {
                // A listener vetoed the selection
                TableSearchOptionChooser.this.value = null;
                return;
            }
            
            TableSearchOptionChooser.this.firePropertyChange(
                "vOptionSelected", null, newValue);
            // Fire an unnecessary property change.  This way anyone 
            // who listens for "value" can get it without having to 
            // check for vOptionType.
            TableSearchOptionChooser.this.firePropertyChange("value", null, newValue);
        }
    }
    
    
    /**
        Processes the Help button click.
    */
    protected void processHelp()
    {
        if (getVOptionType() == FIND_OPTION)
        {
            if (tabbedPane.getSelectedIndex() == BASIC_TAB_INDEX)
                Util.showHelpTopic("Main", "FindHelpBasic", Util.getWindow(this));
            else                // assert it's the ADVANCED_TAB_INDEX
                Util.showHelpTopic("Main", "FindHelpAdvanced", Util.getWindow(this));
        }
        else                    // assert FILTER_OPTION
        {
            if (tabbedPane.getSelectedIndex() == BASIC_TAB_INDEX)
                Util.showHelpTopic("Main", "FilterHelpBasic", Util.getWindow(this));
            else                // assert it's the ADVANCED_TAB_INDEX
                Util.showHelpTopic("Main", "FilterHelpAdvanced", Util.getWindow(this));
        }
    }


    /**
        vePropertyChange handler.
        <p> If the OK button is clicked and the Add to List button is enabled
        then ask the user if he wants to save the criteria before exiting.
    */
    private void processVetoablePropertyChange(PropertyChangeEvent event)
        throws PropertyVetoException
    {
        if (event.getPropertyName().equals("vVetoableOptionSelected"))
        {
            Object newValue = event.getNewValue();

            if (   (    V_OK_OPTION_INTEGER.equals(newValue)
                        || V_FIND_ALL_OPTION_INTEGER.equals(newValue)
                        || V_FIND_NEXT_OPTION_INTEGER.equals(newValue))
                   && isAdvanced()
                   && addToListButton.isEnabled())
            {
                String parentWindoTitle = getParentWindowTitle();
                int selectedOption = AttentionDialog.showYesNoCancelDialog(
                    this,
                    LocalizedConstants.ST_Do_you_want_to_add_criteria,
                    parentWindoTitle,
                    JOptionPane.INFORMATION_MESSAGE,
                    JOptionPane.YES_NO_OPTION);

                if (selectedOption == JOptionPane.CLOSED_OPTION)
                    throw new PropertyVetoException(null, event);

                if (selectedOption == JOptionPane.YES_OPTION)
                    addNewCriteriaToList();
            }
        }
    }


    /**
        propertyChange handler.
        <p> If the Clear All button is clicked then clear the criteria list
        etc.
    */
    private void processPropertyChange(PropertyChangeEvent event)
    {
        if (event.getPropertyName().equals("vOptionSelected")) {
            Object newValue = this.value;
            
            if (   V_CLEARALL_OPTION_INTEGER.equals(newValue))
            {
                clearAll();
            }
        }
    }
    
    // Private helpers


    /**
        Create the basic tab content
        @return the basic tab content
    */
    private JComponent createBasicPanel()
    {
        this.basicSearchChooser = new TableBasicSearchOptionChooser();
        JPanel basicPanel = new JPanel();
        basicPanel.setBorder(new EmptyBorder(PANEL_MARGIN, PANEL_MARGIN,
                                             PANEL_MARGIN, PANEL_MARGIN));
        basicPanel.setLayout(new BorderLayout());
        basicPanel.add(BorderLayout.NORTH, basicSearchChooser);
        return basicPanel;
    }


    /**
        Create the content for the advanced tab
        @return the advanced tab content
    */
    private JComponent createAdvancedPanel()
    {
        JPanel advancedPanel = new JPanel();
        advancedPanel.setBorder(new EmptyBorder(PANEL_MARGIN, PANEL_MARGIN,
                                                PANEL_MARGIN, PANEL_MARGIN));

        // Table layout sizes: -1.0 fills the remaining space, -2.0 uses the
        // preferred size.
        int minorMargin = 2;
        int majorMargin = 5;
        int topMargin = 10;
        double[][] panelTableInfo = {
            { -1.0, topMargin, -1.0, topMargin,
              -2.0 },
            { -2.0, topMargin, // 0,1 # define criteria
              -2.0, minorMargin, // 2,3 # field/comparison/value labels
              -2.0, -1.0, // 4,5 # lists and value pane
              -2.0, topMargin, // 6,7 # add to list button
              -2.0, minorMargin, // 8,9 # selected crit lbl
              -2.0, majorMargin, // 10,11 # select crit table
              -2.0, topMargin, // 12,13 # remove button
              -2.0, topMargin, // 14,15 # separator
              -2.0, -2.0 } }; // 16,17 # rbutton and/or group
        advancedPanel.setLayout(new TableLayout(panelTableInfo));

        advancedPanel.add(new JVLabel(LocalizedConstants.STc_Define_criteria), "0,0,4,0");

        JVLabel fieldLabel = new JVLabel(LocalizedConstants.LBc_FI_Field);
        advancedPanel.add(fieldLabel, "0,2,f,t"); // horizontal/top
        this.comparisonLabel = new JVLabel(LocalizedConstants.LBc_FI_Comparison);
        comparisonLabel.setEnabled(false);
        advancedPanel.add(comparisonLabel, "2,2,f,t"); // horizontal/top
        this.valueLabel = new JVLabel(LocalizedConstants.LBc_FI_Value);
        valueLabel.setEnabled(false);
        advancedPanel.add(valueLabel, "4,2,f,t"); // horizontal/top
        
        this.fieldList = new JVList(new FieldListModel());
        fieldList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        advancedPanel.add(getScroller(fieldList), "0,4,0,6"); // north
        fieldLabel.setLabelFor(fieldList);
        
        this.comparisonList = new ComparisonList();
        comparisonList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        advancedPanel.add(getScroller(comparisonList), "2,4,2,6"); // north
        comparisonLabel.setLabelFor(comparisonList);

        this.valuePane = new ValuePane();
        advancedPanel.add(valuePane, "4,4,f,t"); // horizontal/top
        
        this.addToListAction = new AddToListAction();
        this.addToListButton = new JVButton(addToListAction);
        advancedPanel.add(addToListButton, "4,6,l,b"); // left/bottom

        JVLabel criteriaLabel
            = new JVLabel(LocalizedConstants.LBc_FI_Selected_criteria);
        advancedPanel.add(criteriaLabel, "0,8,4,8"); // west

        this.criteriaTableModel = new CriteriaTableModel();
        this.criteriaTable = new JVTable(criteriaTableModel);
        // Relative widths of the field, comparison and value columns
        double[] columnWeights = {0.3, 0.35, 0.35};
        criteriaTable.autoAdjustColumnsToViewportSize(columnWeights);
        criteriaLabel.setLabelFor(criteriaTable);
        JVScrollPane tableScroller = getScroller(criteriaTable);
        tableScroller.setPreferredSize(new Dimension(200, 108));
        advancedPanel.add(tableScroller, "0,10,4,10");
        
        this.removeCriteriaAction = new RemoveCriteriaAction();
        this.removeCriteriaButton = new JVButton(new RemoveCriteriaAction());
        advancedPanel.add(removeCriteriaButton, "4,12,r,t"); // right/top

        advancedPanel.add(new JSeparator(), "0,14,4,14");
        
        this.buttonGroup = new ButtonGroup();
        this.criteriaANDRadioButton
            = createRadioButton(LocalizedConstants.RB_Match_items_AND, buttonGroup);
        advancedPanel.add(criteriaANDRadioButton, "0,16,4,16");
        this.criteriaORRadioButton
            = createRadioButton(LocalizedConstants.RB_Match_items_OR, buttonGroup);
        advancedPanel.add(criteriaORRadioButton, "0,17,4,17");
        criteriaANDRadioButton.setSelected(true);
        
        return advancedPanel;
    }


    /**
        @param label
        @param buttonGroup
        @return a new radio button with the specified label (and maybe some
            formatting)
    */
    private JVRadioButton createRadioButton(String label,
                                            ButtonGroup buttonGroup)
    {
        JVRadioButton radioButton = new JVRadioButton(label, buttonGroup);
        radioButton.setIconTextGap(8);
        return radioButton;
    }


    /**
        @param list the list to surround with a scrolling view
        @return the specified list surrounded by a scrolling view
    */
    private JVScrollPane getScroller(JVList list)
    {
        JVScrollPane scroller = getScroller((JComponent)list);
        scroller.setPreferredSize(new Dimension(160, 90));
        return scroller;
    }


    /**
        @param component the component to surround with a scrolling view
        @return the specified component surrounded by a scrolling view
        NEEDSWORK: move this out to Util
    */
    private JVScrollPane getScroller(JComponent component)
    {
        JVScrollPane scroller = new JVScrollPane(component);
        FocusedLineBorder focusedLineBorder
            = new FocusedLineBorder(getBackground(), component, scroller);
        scroller.setBorder(new CompoundBorder(focusedLineBorder,
                                              scroller.getBorder()));
        return scroller;
    }
    
    /**
     * A list model used for the FieldList - based on the table's data model
     */
    private class FieldListModel extends AbstractListModel
    {

        /**
         * @param index the list index/column index
         * @return the column name at the specified column
         */
        public Object getElementAt(int index)
        {
            if (tableDataModel != null)
                return tableDataModel.getColumnName(index);
            return null;
        }

        /**
         * @return the table data model's column count
         */
        public int getSize()
        {
            if (tableDataModel != null)
                return tableDataModel.getColumnCount();
            return 0;
        }
        
    }
    
    /**
        The table criteria data model (as opposed to the view)
    */
    // NEEDSWORK: this would be cleaner to extract out to a standalone class
    private class CriteriaTableModel extends AbstractTableModel
    {
        /**
          * An array list with an element for each criteria
          */
        private ArrayList model;
        
        /**
           Create our model array list.
         */
        private void createModel()
        {
            model = new ArrayList();
        }

        /**
            Initialize from specified advanced search options
            @param options the advanced options to get initial criteria from
        */
        void initialize(TableSearchOptions options)
        {
            deleteAllImpl();
            int count = options.getComparatorCount();
            for (int ii = 0; ii < count; ++ii)
                addImpl(options.getComparator(ii));
            fireTableDataChanged();
        }
        
        // Behaviour
        /** 
            Deletes all rows from the criteria table.
        */
        void deleteAll()
        {
            deleteAllImpl();
            fireTableDataChanged();
        }


        /**
            Deletes all rows from the criteria table and clears the list 
            used to hold criteria.
        */
        private void deleteAllImpl()
        {
            if (model != null)
                model.clear();
        }


        /**
            Deletes selected rows from the criteria model and table.
            (Note: the same routine is called when Remove button is pressed.)
            Also: selects a remaining row after a delete.
        */
        void deleteSelection()
        {
            int rows[] = criteriaTable.getSelectedRows();
            
            if (rows != null)
            {
                // Let's delete them backwards
                for (int ii = rows.length-1; ii >= 0; --ii)
                    model.remove(rows[ii]);
                fireTableDataChanged();

                // Set the selection to the first row deleted.  If it now
                // doesn't exist select the last row left.
                int numRows = criteriaTable.getRowCount();
                if (rows.length > 0 && numRows > 0)
                {
                    int selectRow = rows[0];
                    if (selectRow >= numRows)
                        selectRow = numRows - 1;
                    criteriaTable.changeSelection( selectRow, 0, false, false);
                }
            }
        }
        

        /** 
            Adds the specified TableSearchComparator to the list.
            @param crit the TableSearchComparator to add to the list.
        */
        void add(TableSearchComparator crit) {
            addImpl(crit);
            int index = model.size() - 1;
            fireTableRowsInserted(index, index);
        }

        /** 
            Adds the specified criteria to the lists.  Creates the list if 
            this is the first call to this method.
            @param crit the TableSearchComparator to add to the list.
        */
        private void addImpl(TableSearchComparator crit) {
            if (model == null)
                createModel();
            model.add(crit);
        }


        // AbstractTableModel method implementation
        /** 
            Returns a value at a specified location. 
            @param row       The row number.
            @param col       The column number.
            @return value at the specified location.
        */
        public Object getValueAt(int row, int col) {
            if (model != null) {
                TableSearchComparator crit = 
                    (TableSearchComparator)model.get(row);
                if (col == FIELD_COL)               // Return the field name
                    return tableDataModel.getColumnName(crit.getColumnModelIndex());
                else if (col == COMPARISON_COL)     // Return the comparison text
                    return crit.getSearchCriteria().getCriteriaName(
                        table, crit.getColumnModelIndex());
                else                                // Return the value text
                    return crit.getValueDisplayText();
            }
            return null;
        }


        /** 
            Returns the number of rows.
            @return the number of rows.
        */
        public int getRowCount() {
            if (model != null)
                return model.size();
            return 0;
        }
    
    
        /** 
            Returns the number of columns.
            @return the number of columns.
        */
        public int getColumnCount() {
            return CRITERIA_COL_COUNT;
        }


        /** 
            Returns the class of the specified column. 
            @param colIndex The column number.
            @return the class of the specified column.
        */
        public Class getColumnClass(int colIndex) {
            return Object.class;
        }


        /**
            Returns the column title of the table.
            @param columnIndex  The index of the column.
            @return the column title as a String.
        */
        public String getColumnName( int columnIndex ) {
            return criteriaTableColumnNames[columnIndex];
        }


        /**
         * @return the number of comparators in the criteria list
         */
        int getComparatorCount()
        {
            return getRowCount();
        }


        /**
         * @param index the advanced search comparator's index
         * @return the advanced search comparator at the specified index
         */
        TableSearchComparator getComparator(int index)
        {
            if (model != null && model.size() > index)
                return (TableSearchComparator)model.get(index);
            return null;
        }


    } // End private class CriteriaTableModel

    
// NEEDSWORK: should make this anonymous

	/**
     * The list of comparisons - based on the selected column's criteria set
     */
    class ComparisonList extends JVList implements ListSelectionListener
    {
        
        /** The selected field index */
        int selectedFieldIndex;
    
        /** The selected field's data class */
        Class selectedColumnClass = null;
        
        /** The criteria set for the selected column type */
        TableSearchCriteriaSelector criteriaSelector = null;
        
        // Constructor

        /**
            Constructor. Set a model for the list and add a listener on the
            field list.
         */
        ComparisonList()
        {
            setModel(new ComparisonListModel());
            setEnabled(false);
            fieldList.addListSelectionListener(this);
            setCellRenderer(new ComparisonListCellRenderer());
        }

        // ListSelectionListener implementation
        
        /**
            Listen to the field list, because we managed the list of comparisons
            for that field.
        */
        public void valueChanged(ListSelectionEvent event)
        {
            processStateChange();
        }

        /**
            Handles state changes.
        */
        private void processStateChange()
        {
            clearSelection();
            selectedFieldIndex = fieldList.getSelectedIndex();
            boolean hasFieldSelected = selectedFieldIndex >= 0;
            setEnabled(hasFieldSelected);
            comparisonLabel.setEnabled(hasFieldSelected);
            
            ComparisonListModel model = (ComparisonListModel)getModel();

            if (hasFieldSelected)
            {
                selectedColumnClass
                    = tableDataModel.getColumnClass(selectedFieldIndex);
                criteriaSelector
                    = table.getDefaultSearchCriteriaSelector(selectedColumnClass);

                int criteriaCount = 0;
                if (criteriaSelector != null)
                    criteriaCount = criteriaSelector.getCriteriaCount(table,
                                                                      selectedFieldIndex);
                model.fireContentsChanged(this, 0, criteriaCount - 1);
            }
            else
            {
                criteriaSelector = null;
                // NEEDSWORK: above we're really calling ComparisonListModel's
                // method
                model.fireContentsChanged(this, -1, -1);
            }
        }

        /**
         * A private list model class that serves up comparison selections
         */
        private class ComparisonListModel extends AbstractListModel
        {

            /**
             * @param index the criteria (list entry) index
             * @return the criteria at the specified index
             */
            public Object getElementAt(int index)
            {
                if (criteriaSelector != null)
                    return criteriaSelector.getCriteria(index, table,
                                                        selectedFieldIndex);
                return null;
            }

            /**
             * @return the criteria count
             */
            public int getSize()
            {
                if (criteriaSelector != null)
                    return criteriaSelector.getCriteriaCount(table,
                                                             selectedFieldIndex);
                return 0;
            }

            /**
             * @param source the source object to contribute to the event
             * @param start the start index
             * @param end the end index
             */
            // NEEDSWORK: this just calls the superclass's method--but it's
            // protected, so the previous classes couldn't call it.  Do
            // we really want to let them call it in this case?
            // (Hint: it will start to matter when we add triggered sorting.)
            protected void fireContentsChanged(Object source, int start, int end)
            {
                super.fireContentsChanged(source, start, end);
            }

        } // End private class ComparisonListModel
        

        /**
         * A private cell renderer designed for the individual cells of the
         * comparison list
         */
        // NEEDSWORK: it would be nice to support icons here too--but we don't
        // because that would us probably require localization.
        private class ComparisonListCellRenderer extends DefaultListCellRenderer
        {
            
            /** Prepare the individual cell component to display */
            public Component getListCellRendererComponent(JList list,
                                                          Object value,
                                                          int index,
                                                          boolean isSelected,
                                                          boolean cellHasFocus)
            {
                TableSearchCriteria criteria = (TableSearchCriteria)value;
                String valueText = "";
                    
                // We need to pass our rendered value (as a String)
                // to the existing renderer so that it shows up correctly
                if (criteria != null && table != null
                    && selectedFieldIndex >= 0)
                    valueText
                        = criteria.getCriteriaName(table, selectedFieldIndex);
                    
                return super.getListCellRendererComponent(
                    list, valueText, index, isSelected, cellHasFocus);
            }

        } // End private class ComparisonListCellRenderer
        
    } // End class ComparisonList




    /**
        This extension to JComponent is used for the right-hand side of
        this UI--a properties-editing like UI element, where we show the
        current SearchEditor for the property.
    */
    class ValuePane extends JComponent implements ListSelectionListener
    {

        /** The current search editor */
        SearchEditor searchEditor;
        
        /** The current search editor component */
        Component editorComponent;

        Dimension preferredSize;
        
        // Constructor
        /**
            Constructor.  Set the pane's layout manager.
            Add a list selection listener to the comparison list box.
         */
        ValuePane()
        {
            setLayout(new BorderLayout());
            calculatePreferredSize();
            if (preferredSize != null)
                setPreferredSize(preferredSize);
            comparisonList.addListSelectionListener(this);
        }

        // Behavior
        /** Install the specified search editor object in the Editor pane
            @param searchEditor The object implementing the SearchEditor
              interface to be put in the value pane.
        */
        // NEEDSWORK: maybe it would be nicer if the ValuePane made some
        // calls asking the criteria for its editor--but that would
        // imply a lot of class casting, and the method calls would have
        // to do something outlandish like return 0 or return null if the
        // criteria is not applicable.  If we ever have to throw an 
        // exception type whose class we have to check for it rapidly
        // gets icky.
        void installEditor(SearchEditor searchEditor)
        {
            if (this.searchEditor != searchEditor)
            {
                SearchEditor old = this.searchEditor;
            
                this.searchEditor = searchEditor;
                editorComponent = null;
                if (getComponentCount() == 1)
                    remove(0);
                if (this.searchEditor != null)
                {
                    editorComponent
                        = this.searchEditor.getSearchEditorComponent(null);

                    // Note: for now, we don't put the editorComponent on a
                    // scroller--as long as we can get the Editor to fill the
                    // available space, that's better than trying to get it
                    // to work inside a scroller
                    add(BorderLayout.CENTER, editorComponent);
                }
                
                valueLabel.setLabelFor(editorComponent);
                valueLabel.setEnabled(editorComponent != null);
                
                invalidate();   // we probably changed the preferred size
                getParent().validate();   // invalidate/validate container also
                repaint();
                
                // Fire an event to indicate that the SearchEditor has changed
                // This way other classes know to change any related state 
                // based upon this.
                firePropertyChange(
                    TableSearchOptionChooser.SEARCH_EDITOR_CHANGE_PROPERTY, 
                    old, searchEditor);
            }
        }


        /**
            Calculate the preferred size as the largest of each search editor
            component's preferred size.
            NEEDSWORK: this is not quite right, because sometimes two components
              that occupy the same space will have preferred sizes that differ
              slightly (e.g., 58x18, 57x19).
        */
        private void calculatePreferredSize()
        {
            // NEEDSWORK: maintenance bug: your preferred size may change
            // because of sorting (if we allow that, and we probably do)
            if (preferredSize == null)
            {
                Dimension maxSize = new Dimension(0, 0);
                int colCount = tableDataModel.getColumnCount();

                // this isn't terribly efficient
                
                for (int col = 0; col < colCount; ++col)
                {
                    Class cl = tableDataModel.getColumnClass(col);
                    TableSearchCriteriaSelector criteriaSelector
                        = table.getDefaultSearchCriteriaSelector(cl);
                    int criteriaCount = (criteriaSelector == null) ? 0
                        : criteriaSelector.getCriteriaCount(table, col);

                    for (int criteriaIndex = 0;
                         criteriaIndex < criteriaCount;
                         ++ criteriaIndex)
                    {
                        TableSearchCriteria criteria
                            = criteriaSelector.getCriteria(criteriaIndex, table, col);
                        SearchEditor searchEditor
                            = criteria.getSearchEditor(table, col);
                        Component component = searchEditor.getSearchEditorComponent(null);
                        if (component != null)
                        {
                            Dimension size = component.getPreferredSize();
                            if (size.width > maxSize.width)
                                maxSize.width = size.width;
                            if (size.height > maxSize.height)
                                maxSize.height = size.height;
                        }
                    }
                }
                preferredSize = maxSize;
            }
        }
            
        // ListSelectionListener implementation
        /**
            Listen to the comparison list box, because we are displaying
            the SearchEditor for the selected comparison.
        */
        public void valueChanged(ListSelectionEvent event)
        {
            processStateChange();
        }
            
        /**
            Handles state changes.
        */
        private void processStateChange()
        {
            TableSearchCriteria criteria
                = (TableSearchCriteria)comparisonList.getSelectedValue();

            SearchEditor editor = null;
        
            if (criteria != null)
                editor = criteria.getSearchEditor(table, 0);

            // NEEDSWORK: we use the column model index 0, but, if we have two
            // kinds of criteria that looks the same, we want to allow for
            // different editors.  At the very least, we need not to pass 0
            // all the time (and get something of that type)--we need to hand
            // it something close to what we del'd back as the SearchEditor. 
            installEditor(editor);
        }



    } // End class ValuePane



    class AddToListAction extends AbstractVAction implements PropertyChangeListener,
                                                             ChangeListener
    {

        // Constructor
        /**
            Constructor.  Create action, disable it, and
            add a property change listener to the value pane.
        */
        AddToListAction()
        {
            super(LocalizedConstants.BT_FI_Add_to_List);
            setEnabled(false);
            valuePane.addPropertyChangeListener(this);
        }

        // ActionListener implementation
        /**
            Handles when the Add button is pressed.  Adds criteria to the
            criteria list.
        */
        public void actionPerformed(ActionEvent event)
        {
            addNewCriteriaToList();
        }


        // ChangeListener implementation
        /**
             State Changed handler. Updates the actions enabled state.
         */
        public void stateChanged(ChangeEvent ce)
        {
            updateActionState();
        }


        // PropertyChangeListener implementation
        /**
             PropertyChangedHandler.
             Adds/deletes state listeners as the search editors change.
             Updates the actions enabled state.
         */
        public void propertyChange(PropertyChangeEvent pce)
        {
            if (pce.getPropertyName().equals(
                TableSearchOptionChooser.SEARCH_EDITOR_CHANGE_PROPERTY)) {
                
                Object o = pce.getOldValue();
                if (o != null)
                    ((SearchEditor)o).removeChangeListener(this);

                o = pce.getNewValue();
                if (o != null)
                    ((SearchEditor)o).addChangeListener(this);
                
                updateActionState();
            }

        }
        
        // Behaviour
        /**
            Update the action state:
              If there is a search editor in the value pane, and there
              is a value defined in its editor, then "Add to List" is
              enabled.  If not, "Add to List" is disabled.
            */
        private void updateActionState()
        {
            setEnabled(valuePane.searchEditor != null
                       && valuePane.searchEditor.getSearchEditorValue() != null);
        }


        
    } // End class AddToListAction
    
    
    /**
     * Adds new criteria to the criteria list.
     * NEEDSWORK: document listeners for when we integrate this with a find/
     * filter bar                   
    */
    private void addNewCriteriaToList() {
        // Get the criteria selected
        TableSearchCriteria criteria
            = (TableSearchCriteria)comparisonList.getSelectedValue();
        
        // If there was a criteria selected add it to the CriteriaTable.
        if (criteria != null)
        {
            TableSearchComparator comparator = null;

            // with an invalid regular expression, creating the comparator
            // throws a PatternSyntaxException and no comparator is returned
            try {
                comparator = criteria.getComparator(table, comparisonList.selectedFieldIndex);
            } catch (PatternSyntaxException pe) {
                String errmsg =  LocalizedConstants.Err_AdvFilter_Invalid_RegExpMsg;
                String dlgTitle = LocalizedConstants.Err_Dialog_AdvFilter_Invalid_RegExp;
                AttentionDialog m = new AttentionDialog(getRootFrame(), errmsg, dlgTitle);
                AttentionDialog.resizeDialog(m);
                m.setVisible(true);
                m.pack();
            }

            if (comparator != null)
            {
                criteriaTableModel.add(comparator);

                // Clear the selection in comparison field to recognize that
                // the editor component is out-of-date and
                // should not be dumped to list.
                comparisonList.clearSelection();
            }
        }
    }


    
    /**
        This action removes the selected criteria from the criteria table
        and listens to the table's selection.
     */
    class RemoveCriteriaAction extends AbstractVAction
        implements ListSelectionListener
    {
        // Constructor
        /**
            Constructor.  
            Add a selection listener to the criteria list.
        */
        RemoveCriteriaAction()
        {
            super(LocalizedConstants.BT_Remove);
            setEnabled(false);
            criteriaTable.addListSelectionListener(this);
        }

        // Listener implementation
        /**
            Handles when the remove button is pressed.  Removes criteria from
            the criteria list.
        */
        public void actionPerformed(ActionEvent event)
        {
            criteriaTableModel.deleteSelection();
        }

        /**
            Handles when the criteria list changes selection.
              * Also see if the Remove button should be enabled.
        */
        public void valueChanged(ListSelectionEvent event)
        {
            int rows[] = criteriaTable.getSelectedRows();
            setEnabled(rows != null && rows.length > 0);
        }
    }
}

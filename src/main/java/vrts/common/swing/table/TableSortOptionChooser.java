/*
 * Builds a dialog of four stacked sort levels, each with a column combo and ascending and
 * descending radios. The levels are seeded from the provider's current criteria. Each level
 * listens to the combo of the level above and is enabled only while that combo names a column. On
 * OK, a vetoable listener checks the levels from the top down to the first "None" and rejects
 * duplicate columns, then passes the view columns and directions to the provider. Clear All resets
 * only the first level; the chained combo listeners then disable and reset the levels below it.
 */
package vrts.common.swing.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AbstractSimpleComboBoxModel;
import vrts.common.swing.JVOptionChooser;
import vrts.common.swing.LocalizedConstants;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.Util;

/**
 * This is a default options dialog that allows users to choose
 * what columns and the direction (ascending or descending)
 * to sort by.
 */
public class TableSortOptionChooser extends JVOptionChooser {
  /**
   * Supplies column names and the initial criteria, and receives the result on OK.
   */
  private TableSortProvider provider;
  private JComponent optionPanel;
  /**
   * One panel per sort level; the array index is the level's sort precedence.
   */
  private SortOptionPanel[] sortOptionPanels;

  /**
   * Selects both the inactive title colour key and the kind of combo box each level uses.
   */
  private boolean motifLAF;
  private Color ACTIVE_TITLE_COLOR;
  private Color INACTIVE_TITLE_COLOR;

  /**
   * Applied only to the Motif combo box.
   */
  private static final int COMBO_PREFERRED_WIDTH = 230;

  /**
   * The empty JPanel passed as the message becomes optionPanel, which is read back through
   * getMessage below.
   */
  public TableSortOptionChooser(TableSortProvider provider) {
    super(V_CLEARALL_OK_CANCEL_HELP_OPTION, new JPanel());
    this.provider = provider;

    motifLAF = (UIManager.getLookAndFeel().getClass().getName()
      .equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel"));
    if (motifLAF) {
      INACTIVE_TITLE_COLOR = UIManager.getColor("textInactiveText");
    }
    else {
      INACTIVE_TITLE_COLOR = UIManager.getColor("Button.disabledText");
    }
    // Fixed at four, the same number as MAX_SORTED_COLUMNS in TableSortProvider, but not read from
    // it.
    int rows = 4; // Only support four levels of sort.
    optionPanel = (JComponent)getMessage();
    optionPanel.setLayout(new GridLayout(rows, 1));
    SortOptionPanel previousSortPanel = null;

    int sortCriteriaCount = this.provider.getSortCriteriaCount();
    sortOptionPanels = new SortOptionPanel[rows];
    for (int i = 0; i < rows; i++) {
      String title = (i == 0 ?
                      LocalizedConstants.ST_Sort_items_by :
                      LocalizedConstants.ST_Then_by);
      // The levels that hold criteria are enabled, plus the first empty level; with two criteria,
      // levels 0 to 2 are enabled and level 3 starts disabled.
      boolean enabled = (i <= sortCriteriaCount);
      int column = 0; // Zero is the "None" option.
      boolean ascending = true;
      if (i < sortCriteriaCount) {
        // Shifted by one because combo index 0 is "None", so view column 3 shows as combo index 4.
        column = this.provider.getSortCriteriaColumnAt(i) + 1;
        ascending = this.provider.isSortCriteriaAscendingAt(i);
      }
      // Each panel receives the previous one so it can listen to that panel's combo; the first
      // panel gets null.
      previousSortPanel =
        new SortOptionPanel(title, enabled, column, ascending,
                            previousSortPanel);
      sortOptionPanels[i] = previousSortPanel;
      // GridLayout ignores the "Center" constraint, so the panels fill the rows in the order they
      // are added.
      optionPanel.add("Center", previousSortPanel);
    }

    // Runs only for the OK option; a PropertyVetoException thrown by processOK propagates out of
    // this listener and vetoes the selection.
    addVetoableChangeListener(new VetoableChangeListener() {
        public void vetoableChange(PropertyChangeEvent evt)
          throws PropertyVetoException {
          if (evt.getPropertyName().equals("vVetoableOptionSelected")) {
            Object ans = value;
            if (V_OK_OPTION_INTEGER.equals(ans)) {
              processOK(evt);
            }
          }
        }
      });

    // Clear All is handled here, after the selection is made, because it cannot be refused.
    addPropertyChangeListener(new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
          if (evt.getPropertyName().equals("vOptionSelected")) {
            Object ans = value;
            if (V_CLEARALL_OPTION_INTEGER.equals(ans)) {
              processClearAll();
            }
          }
        }
      });
  }

  /**
   * The dialog's parent is the window that holds the provider's table. The chooser is returned
   * after disposal so the caller can read the chosen value.
   */
  public static TableSortOptionChooser showSortOptionDialog(TableSortProvider provider) {
    TableSortOptionChooser chooser = new TableSortOptionChooser(provider);

    JDialog dialog = chooser.createDialog(Util.getWindow(provider.getTable()),
                                          LocalizedConstants.TI_Sort);
    dialog.setVisible(true);
    dialog.dispose();
    return chooser;
  }

  /**
   * Resetting level 0 is enough, because its combo's action listener disables level 1, which
   * resets its own combo and passes the change on down.
   */
  private void processClearAll() {
    if (sortOptionPanels != null && sortOptionPanels.length > 0) {
      sortOptionPanels[0].clear();
    }
  }

  /**
   * Counts the levels that have a column, from the top, stopping at the first "None". Each counted
   * column is compared with the later counted levels; for levels 2, 5, 2 the pair at positions 0
   * and 2 raises a veto naming column 2. For 2, None, 5 the count is 1 and the 5 is ignored.
   */
  private void processOK(PropertyChangeEvent evt) throws PropertyVetoException {
    int optionCount = sortOptionPanels.length;
    int sortCriteriaCount = 0;

    // Check that the chosen columns are unique
    for (int i = 0; i < optionCount; i++) {
      int column = sortOptionPanels[i].getSelectedColumnIndex();
      if (column < 0) {
        // Stop at the first level set to "None"
        break;
      }
      sortCriteriaCount++;
      for (int j = i + 1; j < optionCount; j++) {
        int column2 = sortOptionPanels[j].getSelectedColumnIndex();
        if (column2 < 0) {
          // Stop at the first level set to "None"
          break;
        }
        if (column == column2) {
          // The column is a view index, which is what getColumnName expects.
          String columnName = provider.getColumnName(column);
          String msg =
            Util.format(LocalizedConstants.FMT_You_are_already_sorting,
                        columnName);
          throw new PropertyVetoException(msg, evt);
        }
      }
    }

    // Apply the sort arguments if valid
    if (sortOptionPanels[0].getSelectedColumnIndex() < 0) {
      // A "None" first level means no sort at all, whatever the later levels hold.
      provider.clearSortCriteria();
    }
    else {
      // The arrays are sized to the counted levels only, and they hold view indexes and directions
      // in precedence order.
      int[] viewColumns = new int[sortCriteriaCount];
      boolean[] sortOrders = new boolean[sortCriteriaCount];

      for (int i = 0; i < sortCriteriaCount; i++) {
        viewColumns[i] = sortOptionPanels[i].getSelectedColumnIndex();
        sortOrders[i] = sortOptionPanels[i].isAscending();
      }
      provider.setSortCriteria(viewColumns, sortOrders);
    }

  }

  protected void processHelp() {
    Util.showHelpTopic("Main", "SortHelp", Util.getWindow(this));
  }

  /**
   * Builds the buttons for this chooser's option type. The combined type adds Clear All and
   * horizontal glue before OK, Cancel and Help. Any other type gets only OK, Cancel and Help.
   */
  protected void setVOptions(int option) {
    Object clearB = null;
    Object okB = null;
    Object cancelB = null;
    Object helpB = null;

    if (option == V_CLEARALL_OK_CANCEL_HELP_OPTION) {

      Object[] options;

      options =
        new Object[] {
        clearB = createVClearAllButton(),
        Box.createHorizontalGlue(),
        okB = createVOKButton(),
        cancelB = createVCancelButton(),
        helpB = createVHelpButton() };

      super.setOptions(options);
    }
    else {

      Object[] options;

      options =
        new Object[] { okB = createVOKButton(),
                       cancelB = createVCancelButton(),
                       helpB = createVHelpButton() };

      super.setOptions(options);
    }
    // okB is assigned in both branches, so OK is always the initial value.
    super.setInitialValue(okB);
  }

  /**
   * Lists "None" at index 0, followed by every provider column, so a table with three columns
   * gives four entries; entry k names view column k-1.
   */
  class ColumnComboBoxModel extends AbstractSimpleComboBoxModel {
    public Object getElementAt(int index) {
      // 0 is the "None" option
      if (index == 0) {
        return LocalizedConstants.STparen_none;
      }
      else {
        // Provider column index is zero relative
        return provider.getColumnName(index - 1);
      }
    }

    public int getSize() {
      // Add one for "None" option
      return provider.getColumnCount() + 1;
    }
  } // class ColumnComboBoxModel

  /**
   * This panel has one level of sort options (a combo and two radios).
   */
  class SortOptionPanel extends JComponent {
    private TitledBorder titleBorder;
    private JComboBox columnComboBox;
    private JRadioButton ascendingRadioButton;
    private JRadioButton descendingRadioButton;
    private ButtonGroup buttonGroup = new ButtonGroup();

    /**
     * selectedColumn is a combo index, where 0 means "None", and enabled decides whether this
     * level can be edited at all.
     */
    SortOptionPanel(String title, boolean enabled, int selectedColumn,
                    boolean isInitiallyAscending,
                    SortOptionPanel previousSortPanel) {
      // Justification 4 is TitledBorder.LEADING and position 2 is TitledBorder.TOP.
      titleBorder = new TitledBorder(new EtchedBorder(), title, 4, 2);

      // Add bottom padding space
      CompoundBorder compoundBorder =
        new CompoundBorder(new EmptyBorder(0, 0, 2, 0), titleBorder);

      setBorder(compoundBorder);

      // Under Motif a LightComboBox is used, with a fixed preferred width and a stepped popup;
      // other looks use a plain JComboBox.
      if (motifLAF) {
        LightComboBox lightComboBox = new LightComboBox();
        columnComboBox = lightComboBox;
        Dimension prefSize = columnComboBox.getPreferredSize();
        columnComboBox.setPreferredSize(new Dimension(COMBO_PREFERRED_WIDTH,
                                                      prefSize.height));
        lightComboBox.setUsingSteppedPopup(true);
      }
      else {
        columnComboBox = new JComboBox();
      }
      columnComboBox.setModel(new ColumnComboBoxModel());
      // Set before the listeners are attached, so the initial selection triggers neither this
      // panel's radio logic nor the next level.
      columnComboBox.setSelectedIndex(selectedColumn);

      double border = 7;
      double labelWidth = 10;
      double titledBorder = 2;
      double tableLabelPadding = 0.33;

      double[][] sizes = {
        { border, -1, labelWidth, tableLabelPadding },
        { -titledBorder }
      };

      setLayout(new TableLayout(sizes));

      int column = 0;
      // Builds the constraint "1,0,f,t", placing the combo in layout column 1; the radios go in
      // column 3.
      add(columnComboBox, "" + (column + 1) + "," + 0 + ",f,t");

      Box sortOrderBox = new Box(BoxLayout.Y_AXIS);
      ascendingRadioButton =
        createRadioButton(LocalizedConstants.SORT_CB_Ascending, buttonGroup);
      descendingRadioButton =
        createRadioButton(LocalizedConstants.SORT_CB_Descending, buttonGroup);

      // Set the initial state of radios
      (isInitiallyAscending ?
       ascendingRadioButton :
       descendingRadioButton).setSelected(true);

      sortOrderBox.add(ascendingRadioButton);
      sortOrderBox.add(descendingRadioButton);

      add(sortOrderBox, "" + (column + 3) + "," + 0 + ",f,c");

      // Called after the combo and radios are initialised because disabling overwrites them; a
      // disabled level always shows "None" with ascending selected.
      setEnabled(enabled);

      // Selecting in this panel's own combo turns its direction radios on or off.
      columnComboBox.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            processComboSelectionChange();
          }
        });

      // This level follows the previous level's combo, so choosing "None" there disables this
      // level and resets it.
      if (previousSortPanel != null) {
        previousSortPanel.columnComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
              processPreviousComboSelectionChange((JComboBox)evt.getSource());
            }
          });
      }
    }

    void clear() {
      columnComboBox.setSelectedIndex(0);
    }

    /**
     * Returns the selected view column index, or -1 for the "None" value.
     */
    int getSelectedColumnIndex() {
      // Subtract one for "None" option
      return (columnComboBox.getSelectedIndex() - 1);
    }

    boolean isAscending() {
      return ascendingRadioButton.isSelected();
    }

    private JRadioButton createRadioButton(String text,
                                           ButtonGroup buttonGroup) {
      JRadioButton button = new JRadioButton(text);
      button.setIconTextGap(8);
      buttonGroup.add(button);
      return button;
    }

    /**
     * Acts only when the radios' enabled state flips, for example on a change from "None" to a
     * column. Switching from one column to another keeps the chosen direction, while moving away
     * from "None" resets it to ascending.
     */
    private void processComboSelectionChange() {
      // Disable order group if None selected otherwise enable

      //Zero is "None" item
      boolean enabled = (columnComboBox.getSelectedIndex() > 0);

      if (ascendingRadioButton.isEnabled() != enabled) {
        ascendingRadioButton.setEnabled(enabled);
        descendingRadioButton.setEnabled(enabled);
        ascendingRadioButton.setSelected(true);
      }
    }

    private void processPreviousComboSelectionChange(JComboBox combo) {
      // Enable or disable this level of sorting
      setEnabled(combo.getSelectedIndex() > 0);
    }

    /**
     * Disabling resets the combo to "None" and the direction to ascending. The radios are enabled
     * only while the panel is enabled and a real column (index above 0) is chosen.
     */
    public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);

      if (!enabled) {
        //Clear the combo and set ascending to default
        columnComboBox.setSelectedIndex(0);
        ascendingRadioButton.setSelected(true);
      }
      columnComboBox.setEnabled(enabled);
      int column = columnComboBox.getSelectedIndex();
      ascendingRadioButton.setEnabled(enabled && column > 0);
      descendingRadioButton.setEnabled(enabled && column > 0);

      titleBorder.setTitleColor(enabled ? ACTIVE_TITLE_COLOR :
                                INACTIVE_TITLE_COLOR);
      repaint();
    }
  } // class SortOptionPanel
} // class TableSortOptionChooser

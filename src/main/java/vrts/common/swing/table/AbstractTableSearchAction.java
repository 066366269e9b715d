package vrts.common.swing.table;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVTable;
import vrts.common.swing.VSwingUtilities;

/**
 * AbstractTableSearchAction allows you to add the ability to search
 * your JVTables.
 *
 */
public abstract class AbstractTableSearchAction extends AbstractVAction {
  private TableSearchClient searchClient;
  private int optionType;
  private TableSearchOptionChooser searchChooser;
  private String dialogTitle;


  /**
     * Construct an action that will let the user define and execute search
     * criterion for a table.
     * @param optionType The option style to use when eliciting the search
     * criteria from the user. Values are defined in
     * {@link TableSearchOptionChooser}.
     * @param name The label to show on the GUI entity (a menu item or
     * button) that will trigger this action.
     * @param dialogTitle The title of the dialog used to elicit search
     * criterion from the user.
     * @param searchClient The table (or its holder) that the search will
     * be performed upon.
     */
  public AbstractTableSearchAction(int optionType, String name, Icon icon, String dialogTitle, TableSearchClient searchClient) {
    super(name, icon);

    this.optionType = optionType;
    this.dialogTitle = dialogTitle;
    this.searchClient = searchClient;
  }


  /**
     * Handle the triggering of this action (initiated by the user selecting
     * the menu item or button that corresponds to this). This basically
     * puts up the search parameters dialog, gets parameters, and conducts
     * the search.
     */
  public void actionPerformed(ActionEvent event) {
    JVTable table = searchClient.getTable();
    TableSearchOptions tableSearchOptions = searchClient.getSearchOptions();
    Window ancestor = SwingUtilities.getWindowAncestor(table);

    if (searchChooser == null) {
      searchChooser = new TableSearchOptionChooser(searchClient, optionType);
    }
    else {
      searchChooser.reset();
    }

    if (tableSearchOptions != null) {
      tableSearchOptions.initializeSearchOptions(searchChooser);
    }

    JDialog dialog = searchChooser.createDialog(ancestor, dialogTitle);
    dialog.setLocationRelativeTo(ancestor);
    dialog.setVisible(true);
    dialog.dispose();

    Object selectedValue = searchChooser.getValue();

    if (selectedValue != null) {
      if (isFindAllOption(selectedValue) || isOKOption(selectedValue)) {
        // Repaint the window so that we don't see the dialog
        // remains if the search takes awhile to complete.
        VSwingUtilities.paintImmediately(ancestor);
        searchClient.search(searchChooser.getSearchOptions(), true);
      }
      else if (isFindNextOption(selectedValue)) {
        searchClient.search(searchChooser.getSearchOptions(), false);
      }
    }
  }


  private boolean isFindAllOption(Object obj) {
    return (TableSearchOptionChooser.V_FIND_ALL_OPTION_INTEGER.equals(obj));
  }


  private boolean isFindNextOption(Object obj) {
    return (TableSearchOptionChooser.V_FIND_NEXT_OPTION_INTEGER.equals(obj));
  }


  private boolean isOKOption(Object obj) {
    return (TableSearchOptionChooser.V_OK_OPTION_INTEGER.equals(obj));
  }
}

package vrts.common.swing;

import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;
import javax.swing.text.Position;

import vrts.common.swing.table.DefaultTableDateTimeSearchCriteriaSelector;
import vrts.common.swing.table.DefaultTableNumberSearchCriteriaSelector;
import vrts.common.swing.table.DefaultTableSearchCriteriaSelector;
import vrts.common.swing.table.TableColumnFilter;
import vrts.common.swing.table.TableColumnLayoutAction;
import vrts.common.swing.table.TableFilterAction;
import vrts.common.swing.table.TableFindAction;
import vrts.common.swing.table.TableMap;
import vrts.common.swing.table.TableRowFilter;
import vrts.common.swing.table.TableRowMediator;
import vrts.common.swing.table.TableSearchClient;
import vrts.common.swing.table.TableSearchCriteriaSelector;
import vrts.common.swing.table.TableSearchOptions;
import vrts.common.swing.table.TableTextFinder;
import vrts.common.utilities.CardPanel;
import vrts.common.utilities.Util;

/**
 * <code>JVMultiViewPane</code> is a table pane that adds column layout,
 * find and filter actions, shows a filter indicator in its title bar
 * and holds its view in a card panel.
 */
public class JVMultiViewPane extends JVTablePane {
private CardPanel viewPanel;
    // the container that holds views

    private TableColumnLayoutAction columnLayoutAction;
    // the column layout display action

    private TableFindAction findAction;
    // the find action

    private TableFilterAction filterAction;
    // the view filter action

    private TableRowMediator rowMediator;
    // the row mediator used for search

    private TableModelListener filterModelChangeListener;
    // the model changed listener responsible for a filter's
    // updating of the table's title pane filter indication

/**
 * Create a multi-view table pane using the specified table model.
 */
public JVMultiViewPane(
    TableModel tableModel
) {
    super(tableModel);
}

/**
 * Create a multi-view table pane.
 */
public JVMultiViewPane(
) {
    super();
}

/**
 * Get the details view scroll pane.
 */
public JScrollPane getDetailsViewScrollPane(
) {
     return super.getScrollPane();
}

public Transferable getTransferable() {
    return super.getTransferable();
}

/**
 * Pause the filter.
 */
public void pauseFilter() {
    rowMediator.pauseFilter();
}

/**
 * Resume the filter.
 */
public void resumeFilter() {
    rowMediator.resumeFilter();
}

/**
 * Do actions delegation.
 */
public void delegateActions(
    FindDelegatingAction findAction,
    ColumnLayoutDelegatingAction layoutAction,
    SortDelegatingAction sortAction,
    FilterDelegatingAction filterAction
) {
    delegateFindAction(findAction);
    delegateColumnLayoutAction(layoutAction);
    delegateSortAction(sortAction);
    delegateFilterAction(filterAction);
}

/**
 * Do column layout action delegation.
 */
public void delegateColumnLayoutAction(
    ColumnLayoutDelegatingAction columnLayoutAction
) {
    if (columnLayoutAction != null) {
        columnLayoutAction.addDelegate(
            getColumnLayoutAction(), getTable());
    }
}

/**
 * Do sort action delegation.
 */
public void delegateSortAction(
    SortDelegatingAction sortAction
) {
    if (sortAction != null) {
        sortAction.addDelegate(getSortAction(), getTable());
    }
}

/**
 * Do find action delegation.
 */
public void delegateFindAction(
    FindDelegatingAction findAction
) {
    if (findAction != null) {
        findAction.addDelegate(getFindAction(), getTable());
    }
}

/**
 * Do filter action delegation.
 */
public void delegateFilterAction(
    FilterDelegatingAction filterAction
) {
    if (filterAction != null) {
        filterAction.addDelegate(getFilterAction(), getTable());
    }
}

/**
 * Get the column layout action.
 */
public TableColumnLayoutAction getColumnLayoutAction() {
    if (columnLayoutAction == null) {
        columnLayoutAction = createColumnLayoutAction();
    }
    return columnLayoutAction;
}

/**
 * Create the column layout action.
 */
private TableColumnLayoutAction createColumnLayoutAction() {
    return new TableColumnLayoutAction(getTable().getColumnMediator());
}

/**
 * Get the find action.
 */
public TableFindAction getFindAction() {
    if (findAction == null) {
        findAction = createFindAction();
    }
    return findAction;
}

/**
 * Create the find action.
 */
private TableFindAction createFindAction(
) {
    return new TableFindAction(new FindSearchClient());
}

/**
 * The <code>FindSearchClient</code> interfaces the
 * search requests from a find action with the system
 * that implements the actual find operation.
 */
private class FindSearchClient implements TableSearchClient {

    private TableSearchOptions options;

    public JVTable getTable(
    ) {
        return JVMultiViewPane.this.getTable();
    }

    public void search(
        TableSearchOptions options,
        boolean allCopies
    ) {
        this.options = options;
        JVTable table = getTable();
        if (this.options.getComparatorCount() > 0) {
            int[] selectRows;
            if (allCopies) {
                selectRows = TableTextFinder.findAllMatchingViewRows(this);
            } else {
                // find only the next match of the search
                int startViewRow = table.getSelectedRow() + 1;
                if ((startViewRow < 0) ||  (startViewRow >= table.getRowCount())) {
                    startViewRow = 0;
                }
                int viewRow = TableTextFinder.findNextMatchingViewRow(
                    this, startViewRow, Position.Bias.Forward, true);
                if (viewRow >= 0) {
                    selectRows = new int[]{viewRow};
                } else {
                    selectRows = new int[0];
                }
            }
            table.setSelectedViewRows(selectRows);
        }
    }

    public TableSearchOptions getSearchOptions() {
        return options;
    }

};

/**
 * Get the filter action.
 */
public TableFilterAction getFilterAction() {
    if (filterAction == null) {
        filterAction = createFilterAction();
    }
    return filterAction;
}

/**
 * Create the filter action.
 */
private TableFilterAction createFilterAction(
) {
    return new TableFilterAction(rowMediator);
}

/**
 * Insert a row filter.
 */
private TableRowFilter insertRowFilter(
    TableMap sourceTableMap
) {
    TableRowFilter tableRowFilter = new TableRowFilter();
    tableRowFilter.setRowMediator(rowMediator);
    insertTableMap(tableRowFilter, sourceTableMap);

    // Add a property change listener to the row mediator
    // so we can detect filter changes and update the title pane
    rowMediator.addPropertyChangeListener(
        new PropertyChangeListener() {
            public void propertyChange(
                PropertyChangeEvent event
            ) {
                if (event.getPropertyName().equals("searchOptions")) {
                    processSearchOptionsPropertyChange(event);
                }
            }
        }
    );

    return tableRowFilter;
}

/**
 * Process a search options property change event.
 */
private void processSearchOptionsPropertyChange(
    PropertyChangeEvent event
) {
    TableSearchOptions oldOptions = (TableSearchOptions)event.getOldValue();
    TableSearchOptions newOptions = (TableSearchOptions)event.getNewValue();

    if ((newOptions == null) && (filterModelChangeListener != null)) {
        getTable().getModel().removeTableModelListener(filterModelChangeListener);
        filterModelChangeListener = null;
    } else if ((newOptions != null) && (filterModelChangeListener == null)) {
        filterModelChangeListener =
            new TableModelListener() {
                public void tableChanged(
                    TableModelEvent event
                ) {
                    updateTableTitleFilterIndicator();
                }
            };
        getTable().getModel().addTableModelListener(filterModelChangeListener);
    }

    updateTableTitleFilterIndicator();
}

/**
 * Update the table title with the appropriate filter indicator.
 */
private void updateTableTitleFilterIndicator(
) {
    JVTitleBarPane titleBarPane = getTitleBarPane();
    if (titleBarPane != null) {
        TableSearchOptions p = rowMediator.getSearchOptions();
        String filterIndicator = "";
        if (p != null) {
            filterIndicator = getFilteredSubTitle();
        }

        // Set the filter indicator
        titleBarPane.setSubTitleText(filterIndicator);
    }
}

/**
 * Get the filtered subtitle.
 */
private String getFilteredSubTitle(
) {
    Integer count = new Integer(getTable().getRowCount());
    return Util.format (LocalizedConstants.FMT__Filter_Applied_,count);
}

/**
 * Configure the row search defaults.
 */
private void configureRowSearchDefaults(
) {
    JVTable table = getTable();
    table.setDefaultSearchCriteriaSelector(
        Object.class, new DefaultTableSearchCriteriaSelector());
    table.setDefaultSearchCriteriaSelector(
        Number.class, new DefaultTableNumberSearchCriteriaSelector());
    table.setDefaultSearchCriteriaSelector(
        Date.class, new DefaultTableDateTimeSearchCriteriaSelector());
}

/**
 * Set the criteria selector to be used by default for the
 * specified column class.
 */
public void setDefaultSearchCriteriaSelector(
    Class columnClass,
    TableSearchCriteriaSelector criteriaSelector
) {
    getTable().setDefaultSearchCriteriaSelector(columnClass, criteriaSelector);
}



/**
 * Create the built-in popup menu components.
 */
protected JComponent[] createBuiltInPopupMenuComponents(
) {
    return new JComponent[]{
        new JVMenuItem(getColumnLayoutAction()),
        new JVMenuItem(getSortAction()),
        new JPopupMenu.Separator(),
        new JVMenuItem(getFindAction()),
        new JPopupMenu.Separator(),
        new JVMenuItem(getFilterAction()),
    };
}

/**
 * Create a table with the specified data model.
 */
protected JVTable createTable(
    TableModel model
) {
    // Call the superclass to create the table
    JVTable table = super.createTable(model);

    // Create the row mediator, which mediates between the
    // search/filter criteria and the table rows
    rowMediator = new TableRowMediator(table);

    table.addPropertyChangeListener(
        new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if ("JVTable.dataModelChanged".equals(
                    event.getPropertyName())) {
                    JVTable table = getTable();
                    if (!table.columnWidthPreferencesExist()) {
                        // update to fit display area
                        table.autoAdjustColumnsToViewportSize();
                    }
                }
            }
        }
    );

    // If no user preferences exist fix up column sizes
    if (!table.columnWidthPreferencesExist()) {
        table.autoAdjustColumnsToViewportSize();
    }

    return table;
}

/**
 * Create a view with the specified table model.
 */
JComponent createView(
    TableModel model,
    boolean handlesSelection
) {
    // Start by calling the superclass to get a view
    JComponent view = super.createView(model, handlesSelection);

    JVTitleBarPane titleBarPane = getTitleBarPane();
    titleBarPane.setVisible(true);

    // Insert any table column transformation maps that can be
    // installed without regard to the table view
    TableColumnFilter columnFilter = insertColumnFilter();

    // Configure the search defaults
    configureRowSearchDefaults();

    // Insert any table row transformation maps that can be
    // installed without regard to the table view
    insertRowFilter(columnFilter);

    // Create the panel that holds the views
    viewPanel = new CardPanel();

    // add the view
    viewPanel.add(view);

    return viewPanel;
}

}

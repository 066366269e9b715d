/*
 * Wraps a JVTable in a scroll pane inside a titled view pane. Every constructor goes through
 * createView, which builds the table and, when asked, puts a TableSorter in front of the model
 * with a sort controller and a sort-arrow header renderer. createView then hides the title bar,
 * builds the scroll pane and creates the popup menu. The menu holds custom components, a
 * separator, then built-ins such as the sort action, and is armed on the table and viewport
 * through the CustomPopupMenuTarget callbacks. Printing and transfer delegate to the table, and
 * title bar changes are copied into the table's accessible name and description.
 */
package vrts.common.swing;

import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.print.DocFlavor;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import vrts.common.swing.table.AbstractTableCellRendererDecorator;
import vrts.common.swing.table.SortedTableHeaderRendererDecorator;
import vrts.common.swing.table.TableColumnFilter;
import vrts.common.swing.table.TableMap;
import vrts.common.swing.table.TableSortAction;
import vrts.common.swing.table.TableSortController;
import vrts.common.swing.table.TableSorter;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.PrintCapable;

/**
 * JVTable in a {@link JVTitleBarPane} able to be printed and supporting column reordering, selection,
 * and resizing.
 * 
 * <p>
 * 
 * Provides column based sorting and a popup menu.
 *
 * @see     javax.swing.JTable
 * @see     vrts.common.swing.JVTable
*/

public class JVTablePane extends AbstractViewPane implements CustomPopupMenuTarget, PrintCapable {

    /**
     * Assigned in createView; a subclass overriding createView must set it, since nearly every
     * method here reads it.
     */
    private JVTable table;
    private JScrollPane scrollPane;
    /**
     * The sorter and controller are null when the pane was built without sorting; the sort methods
     * check sortController for that reason.
     */
    private TableSorter sorter;
    private TableSortController sortController;
    private TableSortAction sortAction;
    /**
     * Built once in createView, after the sort action exists, and reused each time the menu is
     * rebuilt.
     */
    private JComponent[] builtInPopupMenuComponents;
    /**
     * Null until there is at least one menu item, or until custom components are set.
     */
    private JVPopupMenu popupMenu;
    /**
     * True while the current menu listens on the table and viewport; it stops the menu being armed
     * again each time it is rebuilt.
     */
    private boolean mouseArmed = false;
    /**
     * Read by createTable, so it must be assigned before createView runs.
     */
    private boolean enableDragDrop = true;
    
    private JComponent[] customPopupMenuComponents;
    
    /**
     * The listener registered on the current title bar pane, kept so it can be removed when the
     * pane is replaced.
     */
    private TitleBarListener titleBarListener;

    /**
     * Create a JVTablePane with no table model and pre-enabled table sorting.
     */
    public JVTablePane() {
        this((TableModel) null);
    }

    /**
     * Create a JVTablePane with the given table model and pre-enabled table sorting.
     * @param tableModel the model for the table that backs up the table view in this component
     */
    public JVTablePane(TableModel tableModel) {
        this(tableModel, true);
    }
    
    /**
     * Create a JVTable with the given table model.
     * @param tableModel the model for the table that backs up the table view in this component
     * @param sortable if true, enable table sorting
     */
    public JVTablePane(TableModel tableModel, boolean sortable) {
	    // The focus target is set after createView because that call is what assigns the table.
	    setView(createView(tableModel, sortable));
	    setFocusTarget(table);
    }

    /**
     * Create a JVTable with the given table model.
     * @param tableModel the model for the table that backs up the table view in this component
     * @param sortable if true, enable table sorting
     * @param enableDragDrop if true, the table will have drag/drop capability enabled.
     */
    public JVTablePane(TableModel tableModel, boolean sortable, boolean enableDragDrop) {
        // Assigned before createView because createTable reads it.
        this.enableDragDrop = enableDragDrop;
        setView(createView(tableModel, sortable));
        setFocusTarget(table);
    }

    /**
     * Return the table.
     */
    public JVTable getTable() {
        return table;
    }

    /**
     * Return the scroll pane.
     */
    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * True if we are in sortable mode.
     */
    public boolean isSortable() {
        // False when the pane was built without sorting, since no controller exists.
        return sortController != null && sortController.isSortable();
    }
    
    /**
     * @return true if the table pane is currently in a print-capable state
     */
    public boolean isPrintCapable() {
        return table.isPrintCapable();
    }
    
    /**
     * @return the print data object either as a <code>Pageable</code> interface
     * or as a <code>Printable</code> implementation in accordance with the Java Print API
     */
    public Object getPrintData(PageFormat pageFormat) {
        return table.getPrintData(pageFormat);
    }

    /**
     * @return the document flavor of the <code>Printable</code> or <code>Pageable</code>
     * returned by the <code>getPrintData()</code> method in accordance with the Java Print API
     */
    public DocFlavor getDocFlavor() {
        return table.getDocFlavor();
    }

    /**
     * @return the transfer data currently intended to be cut or copied
     */
    public java.awt.datatransfer.Transferable getTransferable() {
        return table.getTransferable();
    }
    
    /**
     * If we are currently in sorted mode, then set sortable state to specified state.
     * @param state if true, sort rows when a column header is clicked
     */
    public void setSortable(boolean state) {
        // Has no effect on a pane built without sorting, because there is no controller to change.
        if (sortController != null) sortController.setSortable(state);
    }

    /**
     * Allow external entity to pause sort (temporarily prevent resort of data when being
     * updated). 
     * 
     * <p>
     * 
     * <B>Caution:</B> Do not use this to control sorting in general. Control it on a 
     * per column basis using the popup view menu for the table.
     */  
    public void pauseSort() {
        if (sortController != null) {
            sortController.pauseSort();
        }
    }
    
    /**
     * Resume a paused sort (if paused).
     */  
    public void resumeSort() {
        if (sortController != null) {
            sortController.resumeSort();
        }
    }
    
    /**
     * Insert a TableMap between an existing TableMap and that map's current model.
     * @param tableMapToInsert the map to insert
     * @param itsEventualMap the existing map which will use the inserted map as its model
     */
    public void insertTableMap(TableMap tableMapToInsert, TableMap itsEventualMap) {
        // The order matters. The inserted map first takes over the existing map's model, then the
        // existing map reads through it. Example: sorter -> base becomes sorter -> filter -> base.
        // Reversing the two lines would make the inserted map its own model.
        tableMapToInsert.setModel(itsEventualMap.getModel());
        itsEventualMap.setModel(tableMapToInsert);
    }
    
    /**
     * Use this method to insert a column filter as a <code>TableMap</code> in the model.
     * 
     * @return the inserted column filter
     * @throws IllegalStateException if the table model is not a TableSorter
     */
    public TableColumnFilter insertColumnFilter()
                throws IllegalStateException {
        TableColumnFilter result = null;
        TableModel tableModel = table.getModel();
        // The table model is a TableSorter only when the pane was built sortable. The filter is
        // placed between the sorter and the sorter's previous source.
        if (tableModel instanceof TableSorter) {
            result = new TableColumnFilter();
            result.setColumnMediator(table.getColumnMediator());
            insertTableMap(result, (TableMap) tableModel);
        } else {
            throw new IllegalStateException("Attempting to insert column filter, but couldn't "
                + "find insert point (TableSorter model doesn't exist)");
        }
        return result;
    }

    /**
     * Convenience routine so that we don't have to override in
     * order to get the title bar...
     * @see #setTitleText(String) 
     */
    public void setTableTitleText(String titleText, boolean deferUpdate) {
        super.setTitleText(titleText, deferUpdate);
    }

    /**
     * Convenience routine so that we don't have to override in
     * order to get the table...
     * @see #setTitleText(String) 
     */
    public void setTableTitleText(String titleText) {
        super.setTitleText(titleText);
    }
    
    /**
     * Convenience routine so that we don't have to override
     * to get the title bar...
     * @see #getTitleText() 
     */
    public String getTableTitleText() {
        return getTitleBarPane().getTitleText();
    }

    /**************************************************
     * Sorting methods                                *
     **************************************************/
     
    /**
     * Accessor for the sort action, created on first use.
     * @return the sort action, or null if the table is not sortable
     */
    public TableSortAction getSortAction() {
        // Created on first call; it stays null while there is no sort controller, so each call
        // tries again.
        if (sortAction == null) {
            sortAction = createSortAction();
        }
        return sortAction;
    }

    /**
     * Convenience routine used to create the one sort action
     * that applies to this pane.
     */
    protected TableSortAction createSortAction() {
        TableSortAction result = null;
        if (sortController != null) {
            result = new TableSortAction(sortController);
        }
        return result;
    }

    /**
     * Convenience routine used to create a JVTable.
     * Subclasses should override this to create instance of proper
     * subclass.
     */
    protected JVTable createTable(TableModel tableModel) {
        // Subclasses overriding this should honour enableDragDrop themselves.
        return new JVTable(tableModel, enableDragDrop);
    }

    /**
     * Convenience routine used to create a JScrollPane.
     * Subclasses should override this if different base class is necessary or 
     * a particular subclass is desired.
     * @see     vrts.common.swing.JVScrollPane
     */
    protected JVScrollPane createScrollPane(JVTable table) {
        return new JVScrollPane(table);
    }
    
    /*********************************************************
     * Popup menu related functionality                      *
     *********************************************************/

    /**
     * Convenience for creating a custom popup menu.
     * @param popupMenuObjects either strings and/or components
     */
    public void setCustomPopupMenuObjects(Object[] popupMenuObjects) {
        JComponent[] components = null;
        // A null or empty array yields null components, leaving only the built-in items in the
        // menu.
        if (popupMenuObjects != null && popupMenuObjects.length > 0) {
            int length = popupMenuObjects.length;
            components = new JComponent[length];
            for (int i=0; i<length; i++) {
                JComponent component = null;
                Object object = popupMenuObjects[i];
                // Strings and Actions become new menu items, components are used as they are, and
                // anything else is labelled with its toString. A null element reaches toString and
                // throws NullPointerException.
                if (object instanceof String) {
                    component = new JVMenuItem((String) object);
                } else if (object instanceof Action) {
                    component = new JVMenuItem((Action) object);
                } else if (object instanceof JMenuItem) {
                    component = (JComponent) object;
                } else if (object instanceof JComponent) {
                    component = (JComponent) object;
                } else {
                    component = new JVMenuItem(object.toString());
                }
                components[i] = component;
            }
        }
        setCustomPopupMenuComponents(components);
    }

    /**
     * Remove the custom popup menu components, leaving only the built-in ones.
     */
    public void clearPopupMenu2Defaults() {
        // Dropping the custom list and rebuilding leaves only the built-ins; nothing happens if no
        // menu was ever created.
        customPopupMenuComponents = null;
        if (popupMenu != null) {
            popupMenu.removeAll();
            initializePopupMenu(popupMenu);
        }
    }
    
    /**
     * Convenience for creating a custom popup menu.
     * @param _customPopupMenuComponents components
     */
    public void setCustomPopupMenuComponents(JComponent[] _customPopupMenuComponents) {
        customPopupMenuComponents = _customPopupMenuComponents;
        if (popupMenu != null) {
            // The existing menu is emptied and refilled rather than replaced, so the instance
            // already armed on the table keeps working.
            popupMenu.removeAll();
        }
        if (popupMenu == null) {
            // A menu is created here even when both the custom and built-in lists are empty.
            popupMenu = new JVPopupMenu();
        }
        initializePopupMenu(popupMenu);
    }
    
    /**
     * Convenience routine used to create built-in popup menu components.
     * Subclasses should override this if different components are necessary.
     * @see   javax.swing.Action
     */
    protected JComponent[] createBuiltInPopupMenuComponents() {
        JComponent[] components;
        // Relies on sortAction already existing; createView creates it before calling this.
        if (sortAction != null) {
            components = new JComponent[1];
            components[0] = new JVMenuItem(sortAction);
        } else {
            components = new JComponent[0];
        }
        return components;
    }

    /**
     * Create a popup menu - only if we actually have menu items to add to the menu. If
     * no menu items, then return null.
     */
    private JVPopupMenu createPopupMenu() {
        JVPopupMenu result = null;
        // With no items of either kind the result is null, and no mouse listener is put on the
        // table.
        if ((builtInPopupMenuComponents != null && builtInPopupMenuComponents.length > 0)
             || (customPopupMenuComponents != null && customPopupMenuComponents.length > 0)) {
            result = new JVPopupMenu(); 
            initializePopupMenu(result);
        }
        return result;
    }
    
    /**
     * This for general case initialization of the popup menu.
     */
    private void initializePopupMenu(JVPopupMenu menu) {
        // Items go in as custom components, a separator only when both kinds exist, then
        // built-ins. Example: two custom items and the sort action give item, item, separator,
        // sort.
        boolean customExists = false;
        if (customPopupMenuComponents != null) {
            customExists = customPopupMenuComponents.length > 0;
            for (int i=0; i<customPopupMenuComponents.length; i++) {
                menu.add(customPopupMenuComponents[i]);
            }
        }
        if (builtInPopupMenuComponents != null) {
            if (builtInPopupMenuComponents.length > 0 && customExists) {
                menu.add(new JPopupMenu.Separator());
            }
            for (int i=0; i<builtInPopupMenuComponents.length; i++) {
                menu.add(builtInPopupMenuComponents[i]);
            }
        }
        // Packing gives the menu a real size, which getPopupMenuLocation uses to keep it on
        // screen.
        menu.pack();
        if (!mouseArmed) {
            // The cast selects the CustomPopupMenuTarget overload. That overload calls back
            // armMouse(JVPopupMenu) here, which arms the table and viewport and sets mouseArmed.
            menu.armMouse((CustomPopupMenuTarget) this);
        }
    }
    
    /**************************************************
     * Misc. convenience methods                      *
     **************************************************/

    /**
     * Convenience routine to initialize the view.
     * Override this to customize the view. Remember to initialize
     * the field table.
     */
    JComponent createView(TableModel tableModel, boolean sortable) {
        // The steps depend on each other. The table is needed for the sort model, the controller
        // for the header renderer and the sort action, the sort action for the built-in items, and
        // those items for the popup menu.
        table = createTable(tableModel);
        if (sortable) {
            setSortModel();
            // Only effective after setSortModel has created the controller.
            setSortable(true);
            setTableHeaderRenderer();
            // Command will not be operational until above take place
            sortAction = createSortAction();
        }
        // Clicks on the header and on the empty viewport area go to the base pane's click-to-focus
        // listener.
        table.getTableHeader().addMouseListener(getClickToFocusListener());
        setTitleBarPane(new JVTitleBarPane());
        // The title bar starts hidden; installing it also registered the listener that keeps the
        // table's accessible name in step.
        getTitleBarPane().setVisible(false);
        table.setEnabledRightClickSelection(true);
        // Goes through createScrollPane so subclasses can supply their own scroll pane.
        scrollPane = createScrollPane(table);
        scrollPane.getViewport().addMouseListener(getClickToFocusListener());
        builtInPopupMenuComponents = createBuiltInPopupMenuComponents();
        popupMenu = createPopupMenu();
        return scrollPane;
    }

    /**
     * Arm specified menu for popup menu.
     * @param menu the menu to arm for this component
     */
    public void armMouse(JVPopupMenu menu) {
        menu.armMouse(table);
        // Arming the viewport as well lets the menu appear over empty space below the last row.
        menu.armMouse(scrollPane.getViewport());
        mouseArmed = true;
    }

    /**
     * Disarm specified menu for popup menu.
     * @param menu the menu to disarm for this component
     */
    public void disarmMouse(JVPopupMenu menu) {
        menu.disarmMouse(table);
        menu.disarmMouse(scrollPane.getViewport());
        // Clearing the flag lets the next initializePopupMenu arm the menu again.
        mouseArmed = false;
    }

    /**
     * Insert the sorter model and sort controller for this table.
     * @see #getTable
     * @see #isSortable
     * @see vrts.common.swing.table.TableSorter
     */    
    protected void setSortModel() {
        TableModel tableModel = table.getModel();
        sorter = new TableSorter(tableModel);
        // The table now reads rows through the sorter, which wraps the model it had before.
        table.setModel(sorter);
        sortController = new TableSortController(table);
        // The sorter and the controller refer to each other: the controller drives the table and
        // the sorter reports to it.
        sorter.setController(sortController);
        sortController.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                JTableHeader header = table.getTableHeader();
                if (header != null) {
                    // Controller property changes repaint the header so the sort arrows follow the
                    // current sort state.
                    header.repaint();
                }
            }
        });
    }

    /**
     * Attempt to set the table header renderer so that we are decorating the default
     * with one that paints a sort arrow on the column.
     */
    protected void setTableHeaderRenderer() {
        JTableHeader header = table.getTableHeader();
        if (header != null) {
            TableCellRenderer renderer = header.getDefaultRenderer();
            // The decorator is only installed when the default renderer already wraps a
            // DefaultTableCellRenderer; otherwise the header keeps its renderer and shows no sort
            // arrow.
            if (renderer instanceof AbstractTableCellRendererDecorator) {
                TableCellRenderer child = ((AbstractTableCellRendererDecorator) renderer).getRealRenderer();
                if (child instanceof DefaultTableCellRenderer) {
                    header.setDefaultRenderer(new SortedTableHeaderRendererDecorator((DefaultTableCellRenderer) child,
                                                                                     sortController));
                }
            }
        }
    }
    
    public void setTitleBarPane(JVTitleBarPane titleBarPane) {
        if (titleBarListener != null) {
            // getTitleBarPane still returns the old pane here, so the listener is removed from the
            // pane being replaced.
            getTitleBarPane().removePropertyChangeListener(titleBarListener);
            titleBarListener = null;
        }
        super.setTitleBarPane(titleBarPane);
        if (titleBarPane != null) {
            // Set accessible name/description for the view component
            // of the table pane
            titleBarListener = new TitleBarListener();
            titleBarPane.addPropertyChangeListener(titleBarListener);
        } else {
            // Set the accessible name for table to null
            AccessibleContext ac = table.getAccessibleContext();
            if (ac != null) {
                ac.setAccessibleName(null);
            }
        }
    }
    
    class TitleBarListener implements PropertyChangeListener {
        
        /**
         * Update the accessible name/description for table when
         * its title/subtitle change.
         */
        public void propertyChange(PropertyChangeEvent e) {
            
            String propName = e.getPropertyName();
            // Only title and subtitle changes trigger an update; the time frame is read each time
            // but its own changes are not listened for.
            if (propName.equals("JVTitleBarPane.titleText") ||
                propName.equals("JVTitleBarPane.subTitleText"))  {
                AccessibleContext ac = table.getAccessibleContext();
                if (ac != null) {
                    JVTitleBarPane titleBarPane = getTitleBarPane();
                    String title = titleBarPane.getTitleText();
                    String subtitle = titleBarPane.getSubTitleText();
                    String timeframe = titleBarPane.getTimeFrameText();

                    // A null subtitle or time frame becomes empty so the accessible text does not
                    // contain the word null; the title is used as it is.
                    if (subtitle == null) subtitle = ""; //NLS STRING
                    if (timeframe == null) timeframe = ""; //NLS STRING
                    
                    // The name is built from the title, a line break and the subtitle through the
                    // localized format string.
                    ac.setAccessibleName(Util.format(
                        LocalizedConstants.FMT__Table_Title_SubTitle_,
                        new String[]{title, "\n", subtitle}));
                    ac.setAccessibleDescription("\n" + timeframe + "\n"); //NLS STRING
                }
            }
        }
    }
    
    public void updateUI() {
        super.updateUI();
        // The table is null while construction has not yet reached createView, so a call that
        // early only updates the pane itself.
        if (table != null) {
            JTableHeader header = table.getTableHeader();
            if (header != null) {
                TableCellRenderer tableCellRenderer = header.getDefaultRenderer();
                // The sort decorator is updated explicitly so its header rendering follows the new
                // look and feel.
                if (tableCellRenderer instanceof SortedTableHeaderRendererDecorator) {
                    ((SortedTableHeaderRendererDecorator) tableCellRenderer).updateUI();
                }
            }    
        }
    }

}

/*
 * Paints and edits a checkbox placed in front of the normal label in JTree and JTable cells, and
 * binds the space key to toggle the selected rows or nodes. The install methods set the toolkit as
 * renderer and a new CompoundCellEditor as editor, while painting is forwarded to lazily created
 * CompoundCellEditor instances. Each CompoundCellEditor reuses one panel, checkbox and label for
 * every cell, so each call first runs decorate to set the checked state and label, then picks an
 * icon for VM and disk-volume rows. The checked state comes from a CheckBoxTreeValue, or from the
 * CheckBoxTableModel found by unwrapping TableMap layers. Editing starts only on a mouse click
 * inside the checkbox icon, and the committed value is the checkbox state as a Boolean.
 */
package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.table.CheckBoxTableIconModel;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.TableMap;
import vrts.common.swing.tree.CheckBoxTreeMap;
import vrts.common.swing.tree.CheckBoxTreeValue;
import vrts.common.swing.tree.DefaultVTreeCellRenderer;
import vrts.common.swing.tree.EditableStateTreeValue;
import vrts.common.swing.tree.TreeMap;
import vrts.common.utilities.SwingTreeCellRenderer;
import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.common.CheckboxTreeNode;

/**
 * A common implementation of a JTable/JTree cell renderer/editor that paints a
 * JCheckBox in front of the normal label for a cell.
 * 
 * This is used to paint / edit the column with checkboxes in JTables and
 * JTrees.
 * 
 * Compound Cell Renderer
 */
public class CheckBoxCellEditToolkit implements TreeCellRenderer,
        TableCellRenderer, LocalizedConstants {

     /** Insets within component for the checkbox */
    private static final int CHECKBOX_INSET = 3;
    /** Width of JCheckBoxs all renderers */
    private static final int CHECKBOX_ICON_WIDTH =
            IconFactory.getRendererCheckBoxIcon().getIconWidth();
    /** Height of JCheckBoxs all renderers */
    private static final int CHECKBOX_ICON_HEIGHT =
            IconFactory.getRendererCheckBoxIcon().getIconHeight();
    /**
     * Created on the first tree paint and then reused for every tree cell this toolkit paints; the
     * editor set by install(JVTree) is a separate instance.
     */
    private CompoundCellEditor delegateTreeCellRenderer;
    /**
     * Created on the first table paint and reused for every table cell this toolkit paints,
     * separate from the editor installed on the column.
     */
    private CompoundCellEditor delegateTableCellRenderer;
    /**
     * Handed to every DefaultVTableCellRenderer this toolkit creates; it stays 0 unless the
     * one-argument constructor sets it.
     */
    private int iconColumnIndex = 0;

    /**
     * Public ctor.
     */
    public CheckBoxCellEditToolkit() {

    }

    /**
     * Constructs a CheckBoxCellEditToolkit object.
     * 
     * @param iconColumnIndex
     *            the icon column index
     */
    public CheckBoxCellEditToolkit(int iconColumnIndex) {
        // Read when table renderers and editors are created, so only instances made after
        // construction see this value.
        this.iconColumnIndex = iconColumnIndex;
    }

    /**
     * Installs this Cell Editor on the given JTree.
     * 
     * @param tree
     *            the tree to install this cell editor on
     */
    public void install(JVTree tree) {
        // The editor gets its own CompoundCellEditor, so editing and painting never share a
        // component.
        tree.setCellEditor(createTreeCellEditor());
        // The toolkit is the renderer and forwards each cell to delegateTreeCellRenderer.
        tree.setCellRenderer(this);
        // The tree must be editable for the editor's isCellEditable to be consulted; that method
        // then admits only clicks on a checkbox icon.
        tree.setEditable(true);
        tree.setAccessibilityKeyBindings(false);

        // Space toggles each selected node that holds an editable CheckBoxTreeValue, through
        // ToggleAction.
        tree.bindSpaceKeyAction(new ToggleAction());
    }

    /**
     * Installs this Cell Editor on the given JTable. This is for the column
     * that contains the checkbox as specified in
     * CheckBoxTableMap.getCheckBoxColumnIndex().
     * 
     * @param table
     *            the table to install this cell editor on
     */
    public void install(JVTable table) {
        // Unwraps TableMap layers to find the checkbox map; if none exists, column 0 gets the
        // checkbox.
        CheckBoxTableMap ctm = findCheckBoxTableMap(table);
        int checkBoxColumn = 0;
        if (ctm != null) {
            checkBoxColumn = ctm.getCheckBoxColumnIndex();
        }
        // Both table overloads end here, so the column check and the key binding are shared.
        install(table, checkBoxColumn);
    }

    /**
     * Installs this Cell Editor on the given JTable. This is for a specific
     * column in the table. This is useful for JTables that usually don't have
     * the checkbox column but have a cell somewhere that needs a checkbox.
     * 
     * @param table
     *            the table to install this cell editor on
     * @param column
     *            the index of the column that has the checkbox
     */
    public void install(JVTable table, int column) {
        TableColumn c;
        TableColumnModel tcm = table.getColumnModel();

        // An index past the last column skips the renderer and editor, but the map binding and the
        // space key binding below still happen.
        if (column < tcm.getColumnCount()) {
            // The index is looked up in the column model, so it refers to the column's current
            // view position.
            c = tcm.getColumn(column);
            c.setCellEditor(createTableCellEditor());
            c.setCellRenderer(this);
        }

        CheckBoxTableMap ctm = findCheckBoxTableMap(table);
        if (ctm != null) {
            ctm.setTable(table);
        }

        // Bound even when no column was configured. ToggleAction works only through a
        // CheckBoxTableMap, so without one the key does nothing.
        table.bindSpaceKeyAction(new ToggleAction());
    }

    /**
     * Listens for space key presses in the trees and tables we created. Toggles
     * the box being edited to the opposite of what it is currently.
     */
    private class ToggleAction extends AbstractAction {

        /**
         * Toggles the boxes being edited.
         * 
         * @param e
         *            the event that is the source of the key., here for the
         *            space key.
         */
        public void actionPerformed(ActionEvent e) {
            // The source is the table or tree the key binding was registered on.
            Object source = e.getSource();
            if (source instanceof JVTable) {
                JVTable table = (JVTable) source;
                // Without a CheckBoxTableMap in the model chain, the space key changes nothing in
                // a table.
                CheckBoxTableMap tableMap = findCheckBoxTableMap(table);
                if (tableMap != null) {
                    // Uses the map's checkbox column rather than any column passed to
                    // install(table, column).
                    int col = tableMap.getCheckBoxColumnIndex();
                    int[] rows = table.getSelectedRows();
                    if (rows != null && rows.length > 0) {
                        Boolean bool = null;
                        int rowInModel;
                        for (int i = 0; i < rows.length; i++) {
                            // Selected rows are view indices; converting them keeps a sorted table
                            // toggling the right model rows.
                            rowInModel = table.convertRowIndexToTableModel(rows[i]);
                            // Rows whose checkbox cell is not editable are skipped and take no
                            // part in choosing the new value.
                            if (tableMap.isCellEditable(rowInModel, col)) {
                                // The first editable row fixes the target as the inverse of its
                                // own state, and every later row gets that same value. For
                                // example, if rows 2 (checked) and 5 (unchecked) are selected, row
                                // 2 comes first, so both become unchecked.
                                if (bool == null) {
                                    bool = !tableMap.isSelected(rowInModel, col)
                                            ? Boolean.TRUE : Boolean.FALSE;
                                }
                                tableMap.setValueAt(bool,
                                        rowInModel, col);
                            }
                        }
                    }
                }

            } else if (source instanceof JVTree) {
                JVTree tree = (JVTree) source;
                // Found by unwrapping TreeMap layers until a CheckBoxTreeMap is reached.
                CheckBoxTreeMap treeMap = findCheckBoxTreeMap(tree);
                TreePath[] paths = tree.getSelectionPaths();
                if (paths != null && paths.length > 0) {
                    TreePath path;
                    Object node;
                    CheckBoxTreeValue ctv;
                    Boolean bool = null;
                    for (int i = 0; i < paths.length; i++) {
                        path = paths[i];
                        node = path.getLastPathComponent();
                        // Yields null for nodes without a CheckBoxTreeValue and for
                        // EditableStateTreeValue nodes that report not editable; such nodes are
                        // skipped.
                        ctv = getEditableCheckBoxTreeValue(node);

                        // As with tables, the first editable node decides one value for the whole
                        // selection.
                        if (bool == null && ctv != null) {
                            bool = !ctv.isSelected() ? Boolean.TRUE
                                    : Boolean.FALSE;
                        }
                        if (ctv != null) {
                            // The change goes through the tree map with the path rather than
                            // straight to the node.
                            treeMap.valueForPathChanged(path, bool);
                        }
                    }
                }
            }
        }
    }

    /**
     * The default cell editor, checkbox + cell editor. Note: this does not
     * extend from ColorRenderer.
     */
    public class CompoundCellEditor extends DefaultCellEditor
            implements
                TableCellRenderer,
                TreeCellRenderer {
        /**
         * The single panel returned for every cell, with the checkbox in West and the label in
         * Center. Because it is shared, each call must set every property it relies on.
         */
        private JComponent component;
        /**
         * The checkbox built by the DefaultCellEditor constructor. Its action events reach the
         * replacement delegate.
         */
        private JCheckBox checkbox;
        /**
         * The label that paints the cell text and icon. It is a DefaultVTableCellRenderer or a
         * DefaultVTreeCellRenderer, and decorate casts it back to call the matching renderer
         * method.
         */
        private JLabel renderer;

        /**
         * Constructs a CompoundCellEditor object.
         * 
         * @param renderer
         *            the cell renderer underneath our checkbox
         */
        public CompoundCellEditor(DefaultVTableCellRenderer renderer) {
            this((JLabel) renderer);

        }

        private CompoundCellEditor(DefaultVTreeCellRenderer renderer) {
            this((JLabel) renderer);
        }

        private CompoundCellEditor(JLabel renderer) {
            super(new JCheckBox());
            this.renderer = renderer;
            checkbox = (JCheckBox) super.getComponent();

            // Replaces the superclass delegate, so the editor value is read from the checkbox and
            // the value passed in by the table or tree is ignored. The checked state is set by
            // decorate instead.
            delegate = new ExtendedEditorDelegate();

            // A click on the checkbox fires EditorDelegate.actionPerformed, which stops editing
            // and commits getCellEditorValue.
            checkbox.addActionListener(delegate);

            component = new JPanel();

            component.setLayout(new BorderLayout());
            // The left inset shifts the checkbox right by CHECKBOX_INSET pixels. isWithinCheckBox
            // works from the laid-out checkbox bounds, which include this shift.
            component.setBorder(new EmptyBorder(0, CHECKBOX_INSET, 0, 0));
            component.add("West", checkbox);

            // The label's preferred size feeds into the panel's preferred size. The panel's
            // preferred width is the inset plus the checkbox width plus 455, and that total sizes
            // tree rows.
            renderer.setPreferredSize(new Dimension(455, 20));

            component.add("Center", renderer);
        }

        /**
         * @see javax.swing.tree.TreeCellEditor#getTreeCellEditorComponent
         */
        public Component getTreeCellEditorComponent(JTree tree, Object value,
                boolean isSelected, boolean isExpanded, boolean isLeaf, int row) {
            // The superclass returns the bare checkbox and passes the node text to the delegate,
            // which ignores it; the panel is returned instead.
            super.getTreeCellEditorComponent(tree, value, isSelected,
                    isExpanded, isLeaf, row);

            // An editing cell is decorated without the focus look.
            decorate(tree, value, isSelected, isExpanded, isLeaf, row, false);
            getCheckBoxTreeValue(value);
            // Nodes without a CheckBoxTreeValue hide the checkbox, so only the label shows.
            checkbox.setVisible(getCheckBoxTreeValue(value) != null);
            // For VM tree nodes, the icon shows partial, full or no selection. The partial case
            // uses a different image resource here than the renderer does.
            if (value instanceof CheckboxTreeNode
                    && ((CheckboxTreeNode) value)
                            .getUserObject() instanceof BaseVMInfo) {
                BaseVMInfo childInfo = (BaseVMInfo) ((CheckboxTreeNode) value)
                        .getUserObject();
                // The order of checks matters: partial selection wins over full selection, which
                // wins over unselected.
                if (childInfo.isPartialSelection()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_NOSEL_PARTMARK));
                } else if (childInfo.isFullySelected()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_MARK));
                } else if (childInfo.isUnselect()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                } else {
                    // When none of the three selection states holds, isEditable decides: true
                    // clears the box, shows the unmarked icon and disables it; false enables it.
                    if (childInfo.isEditable()) {
                        checkbox.setSelected(false);
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                        checkbox.setEnabled(false);
                    } else {
                        checkbox.setEnabled(true);
                    }
                }
            }

            // Visibility is applied again after the icon branch and is based on the presence of a
            // CheckBoxTreeValue.
            checkbox.setVisible(getCheckBoxTreeValue(value) != null);
            return component;
        }

        /**
         * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value,
                boolean isSelected, boolean isExpanded, boolean isLeaf,
                int row, boolean hasFocus) {

            // decorate sets the checked state and the label first, so the icon logic below can
            // override the checkbox look.
            decorate(tree, value, isSelected, isExpanded, isLeaf, row,
                    hasFocus);
            // Only CheckboxTreeNode values whose user object is a BaseVMInfo get a custom icon.
            // Other nodes go to the else branch, which clears it.
            if (value instanceof CheckboxTreeNode) {
                if (((CheckboxTreeNode) value)
                        .getUserObject() instanceof BaseVMInfo) {
                    BaseVMInfo vmMachineInfo = (BaseVMInfo) ((CheckboxTreeNode) value)
                            .getUserObject();
                    // Partial selection is checked first. Full selection or plain selection shows
                    // the mark icon, and every other state shows the unmarked icon.
                    if (vmMachineInfo.isPartialSelection()) {
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_PARTMARK));
                    } else if (vmMachineInfo.isFullySelected()
                            || vmMachineInfo.isSelected()) {
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_MARK));
                    } else if (vmMachineInfo.isUnselect()) {
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                    } else if (vmMachineInfo.isSelected()) {
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                    } else {
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                    }

                    // After the icon is chosen, isEditable true replaces it with the unmarked
                    // icon, unchecks and disables the box. Only the false path forces the box
                    // visible.
                    if (vmMachineInfo.isEditable()) {
                        checkbox.setSelected(false);
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                        checkbox.setEnabled(false);
                    } else {
                        checkbox.setEnabled(true);
                        checkbox.setVisible(true);
                    }
                }
            } else {
                // Clearing the icon restores the look-and-feel checkbox image, because a previous
                // VM row may have left a custom icon on the shared checkbox.
                checkbox.setIcon(null);
                checkbox.setEnabled(true);
                // Visible only when the value carries a CheckBoxTreeValue, either directly or as a
                // DefaultMutableTreeNode user object.
                checkbox.setVisible(getCheckBoxTreeValue(value) != null);
            }

            return component;
        }

        private void decorate(JTree tree, Object value, boolean isSelected,
                boolean isExpanded, boolean isLeaf, int row, boolean hasFocus) {
            // Match the background of the tree.
            Color background = tree.getBackground();
            // The panel and checkbox copy the tree background, so the cell blends with the tree.
            component.setBackground(background);
            checkbox.setBackground(background);

            // Initialize the state of the checkbox
            boolean selected = false;

            // Values without a CheckBoxTreeValue show as unchecked.
            CheckBoxTreeValue ctv = getCheckBoxTreeValue(value);

            if (ctv != null) {
                selected = ctv.isSelected();
            }
            checkbox.setSelected(selected);

            // The label renderer fills in text and icon for this node. Its return value is not
            // needed, because the label already sits in the panel.
            if (renderer instanceof DefaultVTreeCellRenderer) {
                ((DefaultVTreeCellRenderer) renderer)
                        .getTreeCellRendererComponent(tree, value, isSelected,
                                isExpanded, isLeaf, row, hasFocus);
            } else if (renderer instanceof DefaultTreeCellRenderer) {
                ((SwingTreeCellRenderer) renderer)
                        .getTreeCellRendererComponent(tree, value, isSelected,
                                isExpanded, isLeaf, row, hasFocus);
            }

        }

        /**
         * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent
         */
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {
            // The superclass result is discarded and its value hand-off is ignored by the
            // delegate; decorate sets the real state.
            super.getTableCellEditorComponent(table, value, isSelected, row,
                    column);
            // An editing cell is decorated without the focus border.
            decorate(table, value, isSelected, false, row, column);

            // VM server rows pick an icon by selection state. Partial selection comes first, then
            // full or plain selection shows the mark icon.
            if (value instanceof VMVirtualMachineServerInfo) {
                VMVirtualMachineServerInfo serverInfo = (VMVirtualMachineServerInfo) value;
                if (serverInfo.isPartialSelection()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_PARTMARK));
                } else if (serverInfo.isFullySelected()
                        || serverInfo.isSelected()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_MARK));
                } else if (serverInfo.isUnselect()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                } else if (serverInfo.isSelected()) {
                    if (serverInfo.isEditable()) {
                        checkbox.setEnabled(false);
                        checkbox.setVisible(false);
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                    } else {
                        checkbox.setEnabled(true);
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                    }
                } else {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                }
            } else if (value instanceof VmMachineInfo) {
                // VM machine rows have two looks only: marked when selected, unmarked otherwise.
                VmMachineInfo machInfo = (VmMachineInfo) value;
                if (machInfo.isSelected()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_MARK));
                } else {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                }
            } else {
                // For other values, a disk-volume table enables the checkbox from the row object's
                // editability.
                if (table instanceof JVTable) {
                    JVTable tbl = (JVTable) table;
                    if (tbl.getDataModel() instanceof DiskVolumesTableModel) {
                        DiskVolumesTableModel model = (DiskVolumesTableModel) tbl
                                .getDataModel();
                        // The view row is converted to a model row before getRowObject, so sorted
                        // tables read the right volume.
                        int modelRow = tbl.convertRowIndexToTableModel(row);
                        // Every row object of a DiskVolumesTableModel must be a DiskVolumeInfo, or
                        // this cast fails.
                        DiskVolumeInfo deviceVol = (DiskVolumeInfo) model
                                .getRowObject(modelRow);
                        if (!deviceVol.isEditable()) {
                            checkbox.setEnabled(false);
                        } else {
                            checkbox.setEnabled(true);
                        }
                    }
                }
                // The icon follows the checked state that decorate just read from the model.
                if (checkbox.isSelected()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_MARK));
                } else {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                }

            }

            return component;
        }

        /**
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent
         */
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            // The checked state and the label are set first; each branch below then picks the
            // icon.
            decorate(table, value, isSelected, hasFocus, row, column);

            if (value instanceof VMVirtualMachineServerInfo) {
                VMVirtualMachineServerInfo serverInfo = (VMVirtualMachineServerInfo) value;
                // Enabled is reset at the start of the server branch, because the shared checkbox
                // may have been disabled by an earlier row.
                checkbox.setEnabled(true);
                // Same priority as in the editor: partial first, then full or plain selection
                // shows the mark icon.
                if (serverInfo.isPartialSelection()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_PARTMARK));
                } else if (serverInfo.isFullySelected()
                        || serverInfo.isSelected()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_MARK));
                } else {
                    // In the remaining states, isEditable true disables the box with the unmarked
                    // icon. Otherwise the box keeps the enabled state set above and shows the
                    // unmarked icon.
                    if (serverInfo.isEditable()) {
                        checkbox.setEnabled(false);
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                    } else if (!serverInfo.isUnselect()
                            && serverInfo.isSelected()) {
                        checkbox.setEnabled(true);
                        checkbox.setVisible(true);
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                    } else {
                        checkbox.setIcon(new ImageIcon(
                                vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                    }
                }
            } else if (value instanceof VmMachineInfo) {
                // VM machine rows: marked when selected, unmarked otherwise.
                VmMachineInfo machInfo = (VmMachineInfo) value;
                if (machInfo.isSelected()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_MARK));
                } else {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                }
            } else {
                // Disk-volume tables take the enabled state from the row's DiskVolumeInfo, looked
                // up by model row.
                if (table instanceof JVTable) {
                    TableModel tableobj = ((JVTable) table).getDataModel();
                    if (tableobj instanceof DiskVolumesTableModel) {
                        DiskVolumesTableModel model = (DiskVolumesTableModel) tableobj;
                        DiskVolumeInfo deviceVol = (DiskVolumeInfo) model
                                .getRowObject(((JVTable) table)
                                        .convertRowIndexToTableModel(row));
                        if (!deviceVol.isEditable()) {
                            checkbox.setEnabled(false);
                        } else {
                            checkbox.setEnabled(true);
                        }
                    }
                }
                // The icon mirrors the checked state set in decorate.
                if (checkbox.isSelected()) {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_MARK));
                } else {
                    checkbox.setIcon(new ImageIcon(
                            vrts.nbu.LocalizedConstants.URL_GF_UNMARK));
                }

            }
            return component;
        }

        private void decorate(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // Match the background of the table.
            Color background = table.getBackground();
            // The panel and checkbox copy the table background.
            component.setBackground(background);
            checkbox.setBackground(background);

            // Initialize the state of the checkbox
            boolean selected = false;

            // Only JVTable converts the row; for a plain JTable, the view row is used as the model
            // row.
            int modelRow = row;
            if (table instanceof JVTable) {
                modelRow = ((JVTable) table).convertRowIndexToTableModel(row);
            }

            // The column is converted to the model index, so isSelected receives model coordinates
            // for both row and column.
            int modelColumn = table.convertColumnIndexToModel(column);

            // Unwraps TableMap layers to the first CheckBoxTableModel; without one, the cell shows
            // unchecked.
            CheckBoxTableModel model = findCheckBoxTableModel(table);
            if (model != null) {
                selected = model.isSelected(modelRow,
                        modelColumn);
            }
            // The checkbox is set on every call, because the shared instance still holds the
            // previous row's state.
            checkbox.setSelected(selected);

            ((DefaultVTableCellRenderer) renderer)
                    .getTableCellRendererComponent(table, value, isSelected,
                            false, row, column);

            // The standard JTable cell renderer draws a much nicer
            // focus highlight around the cell. Try to emulate this
            // with a border on our component.
            if (hasFocus) {
                // The label renderer was called with hasFocus false, so this border is what marks
                // the focused cell.
                renderer.setBorder(UIManager
                        .getBorder("Table.focusCellHighlightBorder"));
            }

            // Use the same icon as in the table if it has one.
            if (table instanceof JVTable) {
                // When the data model supplies per-row icons, the label shows the icon for the
                // model row.
                TableModel tm = ((JVTable) table).getDataModel();
                if (tm instanceof CheckBoxTableIconModel) {
                    Icon icon = ((CheckBoxTableIconModel) tm)
                            .getIcon(modelRow);
                    renderer.setIcon(icon);
                }
            }
        }

        /**
         * Delegate class to handle cell selection.
         */
        class ExtendedEditorDelegate extends EditorDelegate {

            /**
             * {@inheritDoc}
             */
            public void setValue(Object value) {
                // Do nothing
            }

            /**
             * {@inheritDoc}
             */
            public Object getCellEditorValue() {
                // The committed value is the checkbox state after the click. For example, clicking
                // an unchecked cell flips the box to true, so Boolean.TRUE is passed back to the
                // model.
                return new Boolean(checkbox.isSelected());
            }

            /**
             * {@inheritDoc}
             */
            public boolean isCellEditable(EventObject anEvent) {
                // The superclass check compares the click count with clickCountToStart, which
                // DefaultCellEditor sets to 1 for a checkbox.
                boolean cellEditable = super.isCellEditable(anEvent);
                if (cellEditable && anEvent instanceof MouseEvent) {
                    // Mouse events start editing only when the click lands inside the checkbox
                    // icon. Non-mouse events keep the superclass answer.
                    cellEditable = false;
                    MouseEvent mouseEvent = (MouseEvent) anEvent;
                    Point me = mouseEvent.getPoint();
                    Object source = anEvent.getSource();

                    if (source instanceof JTable) {
                        JTable table = (JTable) source;
                        // Compute the bounds of the cell
                        int row = table.rowAtPoint(me);
                        int column = table.columnAtPoint(me);
                        // The bounds exclude intercell spacing, so the offset is measured from the
                        // painted cell area.
                        Rectangle bounds = table.getCellRect(row, column,
                                false);
                        cellEditable = isWithinCheckBox(me, bounds);
                    } else if (source instanceof JTree) {
                        JTree tree = (JTree) source;
                        // See if this was on the checkbox
                        TreePath path = tree.getPathForLocation(me.x, me.y);
                        // A click outside every row leaves the cell not editable.
                        if (path != null) {
                            // Make sure it is in the checkbox
                            Rectangle bounds = tree.getPathBounds(path);
                            cellEditable = isWithinCheckBox(me, bounds);
                            if (cellEditable) {
                                // Verify the object represents an editable
                                // CheckBoxTreeValue
                                Object node = path.getLastPathComponent();
                                // Nodes that are not CheckBoxTreeValues, or that report not
                                // editable, refuse editing even when the click hits the icon.
                                CheckBoxTreeValue ctv = getEditableCheckBoxTreeValue(node);
                                if (ctv == null) {
                                    cellEditable = false;
                                }
                            }
                        }
                    }
                }
                return cellEditable;
            }

            private boolean isWithinCheckBox(Point p, Rectangle bounds) {
                // Determine if they selected the checkbox
                Rectangle cbBounds = checkbox.getBounds();
                // A height of 0 means the shared panel has never been laid out. Laying it out once
                // at the cell bounds gives the checkbox real bounds, which later calls reuse.
                if (cbBounds.height == 0) {
                    component.setBounds(bounds);
                    component.doLayout();
                    cbBounds = checkbox.getBounds();
                }
                // Make the point relative to the checkbox icon, which is
                // centred within the checkbox bounds
                int x = p.x - bounds.x - cbBounds.x
                        - (cbBounds.width - CHECKBOX_ICON_WIDTH) / 2;
                // For example, with cell x = 0, checkbox x = 3, checkbox width 21 and icon width
                // 13, the icon offset is (21 - 13) / 2 = 4, so a click at p.x = 10 gives x = 3.
                int y = p.y - bounds.y - cbBounds.y
                        - (cbBounds.height - CHECKBOX_ICON_HEIGHT) / 2;
                // The ranges are half-open: x from 0 up to the icon width, and y from 0 up to the
                // icon height, not including either bound.
                return x >= 0 && x < (CHECKBOX_ICON_WIDTH)
                        && y >= 0
                        && y < (CHECKBOX_ICON_HEIGHT);
            }
        }
    }

    /**
     * A table model that reports which checkbox cells are checked.
     */
    public interface CheckBoxTableModel extends TableModel {
        /**
         * Returns true if the cell is checked.
         * 
         * @param rowIndexInModel
         *            the row index in the model
         * @param columnIndexInModel
         *            the column index in model
         * 
         * @return true if the cell is checked
         */
        public boolean isSelected(int rowIndexInModel, int columnIndexInModel);
    }

    /**
     * Creates our CompoundCellEditor with the DefaultVTreeCellRenderer
     * underneath.
     * 
     * @return a CompoundCellEditor
     */
    protected TreeCellEditor createTreeCellEditor() {
        // The tree editor wraps a tree label renderer, so decorate takes its tree branch.
        return new CompoundCellEditor(new DefaultVTreeCellRenderer());

    }

    /**
     * Creates our CompoundCellEditor with the DefaultVTableCellRenderer
     * underneath.
     * 
     * @return a CompoundCellEditor
     */
    public TableCellEditor createTableCellEditor() {
        // iconColumnIndex is read at this call, so it tells the label renderer which column
        // carries the row icon.
        return new CompoundCellEditor(new DefaultVTableCellRenderer(iconColumnIndex));
    }

    /**
     * Creates a CompoundCellEditor with the DefaultVTreeCellRenderer
     * underneath.
     * 
     * @return a CompoundCellEditor
     */
    protected CompoundCellEditor createTreeCellRenderer() {
        // Called once, from getTreeCellRendererComponent, when the delegate is first needed.
        return new CompoundCellEditor(new DefaultVTreeCellRenderer());
    }

    /**
     * Renders the tree cell through a lazily created CompoundCellEditor.
     * 
     * @param tree
     *            the tree to show this in
     * @param value
     *            the data for this object for which this is acting as a
     *            renderer
     * @param isSelected
     *            this node is selected this is used if the renderer changes
     *            based on if the node is selected
     * @param isExpanded
     *            the node is expanded
     * @param isLeaf
     *            this node is a leaf -- if there is any difference from an
     *            interior node
     * @param row
     *            the row number of this cell
     * @param hasFocus
     *            this row has the focus
     * 
     * @return the cell rendering component
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean isSelected, boolean isExpanded, boolean isLeaf, int row,
            boolean hasFocus) {
        // One delegate serves every tree that uses this toolkit instance as its renderer.
        if (delegateTreeCellRenderer == null) {
            delegateTreeCellRenderer = createTreeCellRenderer();
        }
        // The delegate returns its shared panel, already decorated for this node.
        return delegateTreeCellRenderer.getTreeCellRendererComponent(tree,
                value, isSelected, isExpanded, isLeaf, row, hasFocus);
    }

  
    /**
     * Creates a CompoundCellEditor with the DefaultVTableCellRenderer
     * underneath.
     * 
     * @return a CompoundCellEditor
     */
    public CompoundCellEditor createTableCellRenderer() {
        // Called once, from getTableCellRendererComponent, when the delegate is first needed.
        return new CompoundCellEditor(new DefaultVTableCellRenderer(iconColumnIndex));
    }

    /**
     * Renders the table cell through a lazily created CompoundCellEditor.
     * 
     * @param table
     *            the table we're rendering this value for
     * @param value
     *            the value we're rendering
     * @param isSelected
     *            this value is selected
     * @param row
     *            row number
     * @param hasFocus
     *            this cell has the focus
     * @param col
     *            column number
     * 
     * @return the cell rendering component
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int col) {
        // One delegate serves every table column that uses this toolkit as renderer.
        if (delegateTableCellRenderer == null) {
            delegateTableCellRenderer = createTableCellRenderer();
        }
        // The delegate returns its shared panel, set up for this cell.
        return delegateTableCellRenderer.getTableCellRendererComponent(table,
                value, isSelected, hasFocus, row, col);
    }

    /**
     * Accepts the value itself, or the user object of a DefaultMutableTreeNode. Anything else,
     * including null, gives null.
     */
    private CheckBoxTreeValue getCheckBoxTreeValue(Object value) {
        if (value instanceof CheckBoxTreeValue) {
            return (CheckBoxTreeValue) value;
        }

        if (value instanceof DefaultMutableTreeNode) {
            Object node = ((DefaultMutableTreeNode) value).getUserObject();

            if (node instanceof CheckBoxTreeValue) {
                return (CheckBoxTreeValue) node;
            }
        }
        return null;
    }

    /**
     * Returns null for an EditableStateTreeValue that reports not editable. Other
     * CheckBoxTreeValues pass through, as do nulls.
     */
    private CheckBoxTreeValue getEditableCheckBoxTreeValue(Object value) {
        CheckBoxTreeValue ctv = getCheckBoxTreeValue(value);
        if (ctv instanceof EditableStateTreeValue) {
            if (!((EditableStateTreeValue) ctv).isEditable()) {
                ctv = null;
            }
        }
        return ctv;
    }

    private CheckBoxTreeMap findCheckBoxTreeMap(JTree tree) {
        TreeModel model = tree.getModel();

        // Follows getModel through TreeMap wrappers and stops at the first CheckBoxTreeMap or at a
        // model that is not a TreeMap.
        while (model instanceof TreeMap
                && !(model instanceof CheckBoxTreeMap)) {
            model = ((TreeMap) model).getModel();
        }

        if (model instanceof CheckBoxTreeMap) {
            return (CheckBoxTreeMap) model;
        }
        return null;
    }

    private CheckBoxTableMap findCheckBoxTableMap(JTable table) {
        TableModel model = table.getModel();

        // Same unwrapping for tables. It stops at the first CheckBoxTableMap.
        while (model instanceof TableMap
                && !(model instanceof CheckBoxTableMap)) {
            model = ((TableMap) model).getModel();
        }

        if (model instanceof CheckBoxTableMap) {
            return (CheckBoxTableMap) model;
        }
        return null;
    }

    private CheckBoxTableModel findCheckBoxTableModel(JTable table) {
        TableModel model = table.getModel();

        // Unlike findCheckBoxTableMap, this stops at any model implementing CheckBoxTableModel, so
        // a plain TableModel implementing it also supplies the checked state.
        while (model instanceof TableMap
                && !(model instanceof CheckBoxTableModel)) {
            model = ((TableMap) model).getModel();
        }

        if (model instanceof CheckBoxTableModel) {
            return (CheckBoxTableModel) model;
        }
        return null;
    }
}

/*
 * Builds a modal dialog showing an optional icon with wrapped text, a read-only table whose
 * columns come from the header array, and a button row, optionally with a don't-show-again
 * checkbox. Every constructor passes the listener to BaseDialog and reaches the full init, which
 * assembles the header, the south buttons and the table panel in that order and packs the dialog.
 * Callers then fill the table with setData, addRow or addRows; setData routes each element through
 * populateTable, which asks TableDialogRowValue rows for every cell and falls back to
 * getTableDialogColumnValue for other objects. The checkbox state is shared: once ticked,
 * setVisible(true) does nothing and row additions are dropped while the dialog is hidden.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Enumeration;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import vrts.LocalizedConstants;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.framework.BaseDialog;

public class TableDialog extends BaseDialog {
    /*
     * Debug
     */
    private static final int WARNING_DEBUG_LEVEL = 1;

    /**
     * Passed to Debug.doDebug when getWindow walks the component tree.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 16;

    /*
     * Layout constants
     */
    private static final int PADDING = 20;

    private static final int VERTICAL_GAP = 15;

    /*
     * Icon
     */
    public static final Image DEFAULT_IMAGE = Util
            .getImage(URL_GF_warning);

    /**
     * Header panel holding the icon and message; setText replaces its text after construction.
     */
    private MultilineImagePanel textLabel_;

    /*
     * Table
     */
    private String[] tableHeaders_ = null;

    /**
     * Created in createTable with cells made non-editable; every row operation writes here, so it
     * must exist before any add or remove call, which construction guarantees.
     */
    private DefaultTableModel dialogTableModel_ = null;

    protected JVTable dialogTable_ = null;

    private JPanel mainPanel_;

    private ActionListener actionListener_ = null;

    /**
     * Exists only when the dialog was built with showDontShowMeAgain true; null otherwise, which
     * getDontShowMeAgain reports as a null result.
     */
    private JCheckBox dontShowMeAgainCheckbox_ = null;

    // Alignment constants
    public final static int LEFT = 2;

    /**
     * RIGHT, CENTER and LEFT use the same numbers as the javax.swing.SwingConstants alignment
     * values.
     */
    public final static int RIGHT = 4;

    public final static int CENTER = 0;

    //states
    private Window parentWindow_ = null;

    /**
     * Read by createSouthPanel, so init assigns it before building the south panel.
     */
    private boolean showDontShowMeAgain_;

    /**
     * Passed to JVTablePane in createTable; constructors taking the flag set it before calling
     * init, otherwise it stays true, except the four-argument Frame constructor, which passes
     * false.
     */
    private boolean enableDragDrop = true;

    /**
     * Uses automatic column sizing and no help button; the table label text is shown above the
     * table.
     */
    public TableDialog(Frame parent, String title, Image image, String text,
            String[] headers, boolean showDontShowMeAgain,
            ActionListener listener, boolean restrictMultipleSelection,
            String tabelLabel, boolean enableDragDrop) {
        super(parent, title, true, listener);

        this.enableDragDrop = enableDragDrop;
        init(parent, image, text, headers, showDontShowMeAgain, listener,
            restrictMultipleSelection, true, false, tabelLabel,
            (DefaultTableModel) null);
    }

    /**
     * The only constructor letting callers choose column auto sizing and the help button; it
     * passes no table label text.
     */
    public TableDialog(Frame parent, String title, Image image, String text,
            String[] headers, boolean showDontShowMeAgain,
            ActionListener listener, boolean restrictMultipleSelection,
            boolean autoAdjust, boolean bHelpEnabled) {

        super(parent, title, true, listener);
        init(parent, image, text, headers, showDontShowMeAgain, listener,
            restrictMultipleSelection, autoAdjust, bHelpEnabled);
    }

    public TableDialog(Dialog parent, String title, Image image, String text,
            String[] headers, boolean showDontShowMeAgain,
            ActionListener listener, boolean restrictMultipleSelection) {
        super(parent, title, true, listener);
        init(parent, image, text, headers, showDontShowMeAgain, listener,
            restrictMultipleSelection, true, false);
    }

    public TableDialog(Dialog parent, String title, Image image, String text,
            String[] headers, boolean showDontShowMeAgain,
            ActionListener listener, boolean restrictMultipleSelection, boolean enableDragDrop) {
        super(parent, title, true, listener);
        this.enableDragDrop = enableDragDrop;
        init(parent, image, text, headers, showDontShowMeAgain, listener,
            restrictMultipleSelection, true, false);

    }

    public TableDialog(Dialog parent, String title, Image image, String text,
            String[] headers, boolean showDontShowMeAgain,
            ActionListener listener, boolean restrictMultipleSelection, String tabelLabel,
            boolean enableDragDrop) {
        super(parent, title, true, listener);

        this.enableDragDrop = enableDragDrop;
        init(parent, image, text, headers, showDontShowMeAgain, listener,
            restrictMultipleSelection, true, false, tabelLabel, (DefaultTableModel) null);

    }

    /**
     * Uses DEFAULT_IMAGE as the icon and chains through the shorter Dialog constructors down to
     * the eight-argument one, with no listener and the multiple selection flag false.
     */
    public TableDialog(Dialog parent, String title, String text,
            String[] headers, boolean showDontShowMeAgain) {
        this(parent, title, DEFAULT_IMAGE, text, headers, showDontShowMeAgain);
    }

    public TableDialog(Dialog parent, String title, Image image, String text,
            String[] headers, boolean showDontShowMeAgain) {
        this(parent, title, image, text, headers, showDontShowMeAgain,
            (ActionListener) null);
    }

    public TableDialog(Dialog parent, String title, Image image, String text,
            String[] headers, boolean showDontShowMeAgain,
            ActionListener listener) {
        this(parent, title, image, text, headers, showDontShowMeAgain,
            listener, false);

    }

    /**
     * Plain Frame variant: default icon, no checkbox, no listener, no table label and drag and
     * drop off.
     */
    public TableDialog(Frame parent, String title, String text,
            String[] headers) {
        this(parent, title, DEFAULT_IMAGE, text, headers, false,
            (ActionListener) null, false, (String) null, false);
    }

    public TableDialog(Dialog parent, String title, String text,
            String[] headers) {
        this(parent, title, DEFAULT_IMAGE, text, headers, false,
            (ActionListener) null, false);

    }

    private void init(Window parent, Image image, String text,
            String[] headers, boolean showDontShowMeAgain,
            ActionListener listener, boolean restrictMultipleSelection,
            boolean autoAdjust, boolean bHelpEnabled) {
        init(parent, image, text, headers, showDontShowMeAgain, listener,
            restrictMultipleSelection, autoAdjust, bHelpEnabled,
            (String) null, (DefaultTableModel) null);
    }

    /**
     * Stores the settings the builders read, so these assignments must precede the
     * createSouthPanel and addTableToDialog calls; the checkbox flag and headers in particular are
     * read there.
     */
    private void init(Window parent, Image image, String text,
            String[] headers, boolean showDontShowMeAgain,
            ActionListener listener, boolean restrictMultipleSelection,
            boolean autoAdjust, boolean bHelpEnabled, String tabelLabel,
            DefaultTableModel tabelModel) {

        actionListener_ = listener;
        parentWindow_ = parent;
        showDontShowMeAgain_ = showDontShowMeAgain;
        tableHeaders_ = headers;

        setLayout(new BorderLayout());

        mainPanel_ = new JPanel(new BorderLayout(0, VERTICAL_GAP));
        mainPanel_.setBorder(new EmptyBorder(new Insets(PADDING, PADDING,
                                                        PADDING, PADDING)));

        textLabel_ = createHeaderLabel(image, text);
        mainPanel_.add(textLabel_, BorderLayout.NORTH);

        mainPanel_.add(createSouthPanel(restrictMultipleSelection,
                                        bHelpEnabled), BorderLayout.SOUTH);

        addTableToDialog(restrictMultipleSelection, autoAdjust, tabelLabel,
                         tabelModel);
        add(mainPanel_, BorderLayout.CENTER);
        getRootPane().setDefaultButton(okButton_);
        pack();

    }

    /**
     * Returns null when the dialog has no checkbox, otherwise the checkbox state boxed as a
     * Boolean, so callers can tell "not offered" from "not ticked".
     */
    public Boolean getDontShowMeAgain() {
        Boolean b = null;
        if (dontShowMeAgainCheckbox_ != null) {
            boolean dsma = dontShowMeAgainCheckbox_.isSelected();
            b = new Boolean(dsma);
        }
        return b;
    }

    public void setText(String text) {
        textLabel_.setLongText(text);
    }

    /**
     * Showing is skipped entirely when the checkbox is ticked; otherwise the dialog is centred
     * over its owner window before being shown. Hiding always reaches BaseDialog. Any exception is
     * printed to Debug.out rather than thrown.
     */
    public void setVisible(boolean tf) {
        try {
            if (tf) {
                debugPrint("setVisible(" + tf + "): "
                        + "dontShowMeAgain() = " + dontShowMeAgain());
                if (dontShowMeAgain())
                    return;
                else {
                    Window theDlgWindow = getWindow();
                    if (null != theDlgWindow) {
                        setLocationRelativeTo(theDlgWindow);
                    }
                }
            }
            super.setVisible(tf);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
    }

    /**
     * With a listener the click is reported through fireOkButtonClicked and this method does not
     * hide the dialog; without one it simply hides.
     */
    protected void okButton_clicked() {
        if (actionListener_ != null) {
            fireOkButtonClicked();
        } else {
            setVisible(false);
        }
    }

    /**
     * Help clicks are forwarded as a "help" action only when a listener exists; otherwise they are
     * ignored.
     */
    protected void helpButton_clicked() {
        if (actionListener_ != null) {
            fireActionPerformed("help");
        }
    }

    /**
     * Places the table panel in the centre of the main panel and packs again so the dialog size
     * accounts for the table's 600 by 200 preferred size.
     */
    private void addTableToDialog(boolean restrictMultipleSelection,
            boolean autoAdjust, String tblLabel, DefaultTableModel tableModel) {

        JPanel panel = createTable(
                                   restrictMultipleSelection, tblLabel, autoAdjust);
        mainPanel_.add(panel, BorderLayout.CENTER);
        pack();
    }

    /**
     * Create table and add it to the main panel.
     * 
     */
    private JPanel createTable(boolean restrictMultipleSelection, String label,
            boolean autoAdjust) {
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BorderLayout());

        // Headers define the column count and names; the table starts empty and every cell is
        // read-only.
        dialogTableModel_ = new DefaultTableModel(tableHeaders_, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };

        JVTablePane scroller = new JVTablePane(dialogTableModel_, true,
                enableDragDrop);
        dialogTable_ = scroller.getTable();
        // Row selection is enabled only when restrictMultipleSelection is true; selectAllRows
        // relies on this flag.
        dialogTable_.setRowSelectionAllowed(restrictMultipleSelection);
        dialogTable_.setColumnSelectionAllowed(false);

        dialogTable_.setAutoResizeMode(JVTable.AUTO_RESIZE_LAST_COLUMN);
        // Must follow the dialogTable_ assignment above, because autoAdjust sizes that table's
        // columns.
        if (autoAdjust) {
            autoAdjust();
        }

        FocusedLineBorder border = new FocusedLineBorder(getBackground(),
                dialogTable_, scroller);

        //add tooltip
        dialogTable_.addMouseMotionListener(new MouseMotionAdapter() {
            // The tooltip shows the string form of the cell under the pointer, so a null cell
            // shows "null".
            public void mouseMoved(MouseEvent e) {
                Point p = e.getPoint();
                int rowIndex = dialogTable_.rowAtPoint(p);
                int colIndex = dialogTable_.columnAtPoint(p);
                dialogTable_.setToolTipText(String.valueOf(dialogTable_
                        .getValueAt(rowIndex, colIndex)));
            }
        });

        // The last column gets the multi-line renderer; headers must hold at least one entry,
        // since an empty array makes this index -1.
        dialogTable_.getColumnModel().getColumn(tableHeaders_.length - 1)
                .setCellRenderer(new MultilineTableCell());
        dialogTable_.setShowHorizontalLines(true);

        scroller.setBorder(new CompoundBorder(border, scroller.getBorder()));

        scroller.setPreferredSize(new Dimension(600, 200));

        // add label if any
        MultilineLabel messageLabel = new MultilineLabel(label);
        messageLabel.setFont(tablePanel.getFont());

        tablePanel.add(messageLabel, BorderLayout.NORTH);
        scroller.setDropTarget(null);
        tablePanel.add(scroller, BorderLayout.CENTER);
        return tablePanel;
    }

    private MultilineImagePanel createHeaderLabel(Image img, String s) {
        // The icon-to-text gap is 10 when an image is given and 0 without one.
        MultilineImagePanel label = new MultilineImagePanel(img, s,
                (img != null ? 10 : 0));
        label.setBorderStyle(0);

        return label;
    }

    private boolean dontShowMeAgain() {
        return ((null != dontShowMeAgainCheckbox_) && dontShowMeAgainCheckbox_
                .isSelected());
    }

    /**
     * Returns the owner given to init; only when that was null does it walk up the parent chain to
     * the nearest Window, caching the result, which may still be null.
     */
    private Window getWindow() {
        if (null == parentWindow_) {
            Component theComponent = getParent();
            Debug.doDebug(DEFAULT_DEBUG_LEVEL);

            while (theComponent != null && !(theComponent instanceof Window)) {
                theComponent = theComponent.getParent();
            }
            parentWindow_ = (Window) theComponent;
        }
        return parentWindow_;
    }

    /**
     * Populates the table with elements from an Enumeration. If
     * TableDialogRowValue objects, getTableDialogColumnValue() will be called
     * to obtain the value for each cell in a given row, otherwise, the object
     * will be used as the column value if the column index is zero.
     */
    public void setData(Enumeration enumer) {
        populateTable(enumer, true);
    }

    /**
     * Ignored when rows may not be added or rows is null; each inner array becomes one row.
     */
    public void addRows(Object[][] rows) {
        if (!isOkayToAddRow())
            return;

        if (rows == null)
            return;

        for (int i = 0; i < rows.length; i++) {
            dialogTableModel_.addRow(rows[i]);
        }
    }

    public void addRow(Object[] row) {
        if (!isOkayToAddRow())
            return;

        dialogTableModel_.addRow(row);
    }

    /**
     * Intended for one-column tables; with more columns it logs a warning at WARNING_DEBUG_LEVEL
     * but still adds the object as column 0, with later columns null.
     */
    public void addRow(Object obj) {
        try {
            if (!isOkayToAddRow())
                return;

            if (dialogTable_.getColumnCount() != 1)
                debugPrint(WARNING_DEBUG_LEVEL,
                    "populateTable(Object): WARNING - more than one column in table");

            Object objArray[] = { obj };
            dialogTableModel_.addRow(objArray);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
    }

    /**
     * Clears every row without checking the checkbox state.
     */
    public void removeRows() {
        dialogTableModel_.setRowCount(0);
    }

    /**
     * Populates the table with elements from an Enumeration. If
     * TableDialogRowValue objects, getTableDialogColumnValue() will be called
     * to obtain the value for each cell in a given row, otherwise, the object
     * will be used as the column value if the column index is zero.
     */
    private void populateTable(Enumeration enumer, boolean clearTable) {
        // Dropped while hidden with the checkbox ticked, matching the other add methods.
        if (!isOkayToAddRow()) {
            return;
        }

        try {
            int numCols = dialogTableModel_.getColumnCount();
            Object dlgValObj;
            // One array is reused for every row; DefaultTableModel.addRow copies its elements into
            // a new Vector, so earlier rows are not changed by later writes.
            Object tableValues[] = new Object[numCols];
            int i;

            // setData passes true, so the table is emptied before the new rows are added.
            if (clearTable)
                dialogTableModel_.setRowCount(0);

            while (enumer.hasMoreElements()) {
                dlgValObj = enumer.nextElement();
                // Null elements produce no row.
                if (dlgValObj == null) {
                    continue;
                }

                /*
                 * Handle the objects that implement TableDialogRowValue
                 * interface
                 */
                try {
                    TableDialogRowValue tableDialogObj = (TableDialogRowValue) dlgValObj;
                    for (i = 0; i < numCols; i++) {
                        tableValues[i] = tableDialogObj
                                .getTableDialogColumnValue(i);
                    }
                } catch (ClassCastException ex) {
                    /* If dlgValObj is an Object and is column 0, use dlgValObj */
                    for (i = 0; i < numCols; i++) {
                        // Fallback for objects not implementing TableDialogRowValue: with the
                        // default getTableDialogColumnValue, a String "abc" in a three-column
                        // table becomes the row ["abc", null, null].
                        tableValues[i] = getTableDialogColumnValue(dlgValObj, i);
                    }
                }
                dialogTableModel_.addRow(tableValues);
            }
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
    }

    /**
     * Returns the value of dlgValue for column number columnNumber: the
     * object itself for column 0 and null for any other column. Subclasses
     * may override this for objects that are not TableDialogRowValue objects.
     */
    protected Object getTableDialogColumnValue(Object dlgValue, int columnNumber) {
        return (columnNumber == 0 ? dlgValue : null);
    }

    private JPanel createSouthPanel(boolean restrictMultipleSelection,
            boolean bHelpEnabled) {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // Depends on showDontShowMeAgain_ having been set by init before this call.
        if (showDontShowMeAgain_) {
            dontShowMeAgainCheckbox_ = new JCheckBox(
                    LocalizedConstants.LB_Dont_show_again);
        }

        JPanel buttonPanel = null;
        // When restrictMultipleSelection is false the panel has an OK button plus help if enabled,
        // with OK as default; when true the two-flag panel is used and CANCEL becomes the default.
        if (!restrictMultipleSelection) {
            buttonPanel = createButtonPanel("OK", (bHelpEnabled ? "help" : "none"),
                                            "none", "none", "none");
            setDefaultButton(getButton("OK"));
        } else {
            buttonPanel = createButtonPanel(false, false);
            setDefaultButton(getButton("CANCEL"));

        }

        if (null != dontShowMeAgainCheckbox_) {
            GUIHelper.addTo(panel, dontShowMeAgainCheckbox_, GridBagConstraints.SOUTH,
                            0, new Insets(0, 0, VERTICAL_GAP, 0), 1.0, 1.0, 0, 1);
        }

        GUIHelper.addTo(panel, buttonPanel, GridBagConstraints.SOUTHEAST, 0,
                        new Insets(0, 0, 0, 0), 1.0, 0.0, 0, 0);

        return panel;
    }

    private void autoAdjust() {
        // Every column but the last gets 1/n of the width and the last gets n/n, that is 1.0; with
        // three headers the weights are 0.333, 0.333 and 1.0.
        int itemCnt = tableHeaders_.length;
        double column_widths[] = new double[itemCnt];
        for (int i = 0; i < itemCnt - 1; i++) {
            column_widths[i] = 1 / (float) itemCnt;
        }
        column_widths[itemCnt - 1] = (float) itemCnt / itemCnt;
        dialogTable_.autoAdjustColumnsToViewportSize(column_widths);
    }

    /**
     * Selects and highlights all rows in the Table.
     */
    public void selectAllRows() {
        // Does nothing unless row selection was enabled, which happens only when
        // restrictMultipleSelection was true.
        if (dialogTable_.getRowSelectionAllowed()) {
            dialogTable_.selectAll();
        }
    }

    public int[] getSelectedRows() {
        return dialogTable_.getSelectedRows();
    }

    /**
     * True while the dialog is visible or the checkbox is not ticked; rows are refused only when
     * the dialog is hidden and don't-show-again is selected.
     */
    private boolean isOkayToAddRow() {
        return ((isVisible() || !dontShowMeAgain()));
    }

}

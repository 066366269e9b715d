/*
 * Opens a column layout dialog for the table behind a TableColumnMediator when the action fires.
 * The option chooser is built from the mediator on first use and kept in a field, so later
 * invocations reset and reuse it instead of rebuilding it.
 */
package vrts.common.swing.table;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.LocalizedConstants;
import vrts.common.utilities.Util;

/**
 *  Action to access the Column Layout dialog.
 */
public class TableColumnLayoutAction extends AbstractVAction {

    private TableColumnMediator columnMediator;
    /**
     * Null until the first actionPerformed call creates it.
     */
    private TableColumnLayoutOptionChooser columnLayoutOptionChooser;

    public TableColumnLayoutAction(TableColumnMediator mediator) {
        super(LocalizedConstants.MNe_Column_Layout, new ImageIcon(LocalizedConstants.URL_GF_column_layout));
        columnMediator = mediator;
    }

    /**
     * Invokes the Column Layout Option Dialog to allow the user to
     * rearrange column order and visibility.
     */
    public void actionPerformed(ActionEvent e) {
        Window parent = Util.getWindow(columnMediator.getTable());

        // Only the first call constructs the chooser; each later call reuses it after reset().
        if (columnLayoutOptionChooser == null)
            columnLayoutOptionChooser = new TableColumnLayoutOptionChooser(columnMediator);
        else
            columnLayoutOptionChooser.reset();

        JDialog dialog = columnLayoutOptionChooser.createDialog(parent, LocalizedConstants.TI_Column_Layout);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        // Disposed once setVisible returns, so every invocation asks the chooser for a fresh
        // dialog.
        dialog.dispose();
    }
}

package vrts.common.utilities;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.LocalizedConstants;
import vrts.common.utilities.framework.BaseDialog;

public class PropertyDialog extends BaseDialog implements LocalizedConstants {

    private CommonTabbedPane tabbedPane_;

    private PropertySheet sheet_;

    private boolean commitChanges_ = false;

    private static final int INSET = 8;

    //! Constructors.  Creates a dialog with a tabbed pane
    // and a button panel at the bottom.
    // The contents of the dialog are filled out by the calling class,
    // via the addTab() and showObject() methods.
    public PropertyDialog(Frame parent) {
        super(parent, true);
        initialize();
    }

    public PropertyDialog(JDialog parent) {
        super(parent, true);
        initialize();
    }

    private void initialize() {
        setTitle(BT_Properties);
        tabbedPane_ = new CommonTabbedPane();
        sheet_ = new PropertySheet();
        JPanel bp = createButtonPanel(true, false);
        setDefaultButton(okButton_);
        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, tabbedPane_, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(INSET, INSET, INSET, INSET), 1.0, 1.0, GridBagConstraints.REMAINDER, 1);
        GUIHelper.addTo(this, bp, GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(0, INSET, INSET, INSET), 0.0, 0.0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        pack();
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                commitChanges_ = false;
                setVisible(false);
            }

            public void windowOpened(WindowEvent e) {
                if (okButton_.isVisible()) okButton_.requestFocus();
            }
        });
        tabbedPane_.addChangeListener(new ChangeListener() {

            // Invalidate each tab in the tabbed pane after changing of tabs
            // so the dialog is redrawn correctly
            public void stateChanged(ChangeEvent e) {
                try {
                    int numTabs = tabbedPane_.getTabCount();
                    for (int i = 0; i < numTabs; i++) {
                        Component comp = tabbedPane_.getComponentAt(i);
                        if (null != comp) comp.invalidate();
                    }
                } catch (Exception ex) {
                }
                PropertyDialog.this.validate();
            }
        });
    }

    public boolean saveChanges() {
        return (commitChanges_);
    }

    //! Records that the changes are to be committed, and closes the dialog.
    public void okButton_clicked() {
        commitChanges_ = sheet_.hasEditableFields();
        setVisible(false);
    }

    //! Closes the dialog without commiting any changes.
    public void cancelButton_clicked() {
        commitChanges_ = false;
        setVisible(false);
    }

    //! Returns a PropertyChangeHistory object if there have been any
    //! changes committed for the previously-shown object. If not,
    //! returns null.
    public PropertyChangeHistory getChangedValues() {
        if (commitChanges_) return (sheet_.getChangedValues());
        return (null);
    }

    //! Convenience method to add a tab to the
    //! component.  This is used to add a tab for the properties
    //! sheet and any other operations that may need to be
    //! performed as a part of a property object.
    public void addTab(String title, Component comp) {
        tabbedPane_.addTab(title, comp);
        pack();
    }

    //! Shows the properties of a specified PropertySheetObject.
    //! Changes to the sheet can be committed if desired by calling
    //! saveChanges().
    public void showObject(PropertySheetObject ps) {
        commitChanges_ = true;
        if (null == ps) return;
        // override the dialog title, if necessary
        String title = ps.getDisplayName();
        if (null != title) setTitle(title);
        // Put the property sheet in the first tab
        String tabstrip = ps.getPropertySheetTabName();
        if (null == tabstrip || tabstrip.trim().equals("")) tabstrip = BT_Properties;
        int sheetIndex = tabbedPane_.indexOfComponent(sheet_);
        if (sheetIndex >= 0) tabbedPane_.removeTabAt(sheetIndex);
        tabbedPane_.insertTab(tabstrip, null, sheet_, null, 0);
        tabbedPane_.setSelectedIndex(0);
        // Have the sheet display itself
        sheet_.showObject(ps);
        pack();
    }
}

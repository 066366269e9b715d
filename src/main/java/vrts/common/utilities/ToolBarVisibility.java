package vrts.common.utilities;

/**
 * Name, label and shown/hidden state of one toolbar, as listed in the PreferencesDialog.
 *
 * @see Preferences
 * @see PreferencesDialog
 */
public class ToolBarVisibility {

    private String name;
    private String label;
    private boolean visible;

    public ToolBarVisibility(String name, String label, boolean visible) {
        this.name = name;
        this.label = label;
        this.visible = visible;
    }

    //! The name that identifies the toolbar (the check box name in the dialog).
    public String getName() {
        return name;
    }

    //! The text shown for the toolbar.
    public String getLabel() {
        return label;
    }

    public boolean getVisibility() {
        return visible;
    }

    public String toString() {
        return name + "=" + visible;
    }
}

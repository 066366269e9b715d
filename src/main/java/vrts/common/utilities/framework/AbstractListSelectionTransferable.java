/*
 * Adds a small Swing panel to plain-text export where the user chooses between exporting every
 * item or only the selected ones, and reports that choice through exportAllItems. The panel, its
 * title label and its two radio buttons are put together on the first getFilterEditorComponent
 * call and reused after that. Label and button texts can be changed through the setters before or
 * after that call. Subclasses say whether anything is selected and produce the data, reading
 * exportAllItems when the transfer happens.
 */
package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Abstract class for user selectable export <code>Transferable</code>
 * implementations that provide data out of <code>List</code>s.
 */
public abstract class
AbstractListSelectionTransferable
extends AbstractExportTransferable
implements FilteredTransferable,
	 LocalizedConstants
{
    /**
     * Stays null until the first getFilterEditorComponent call; once built, the same panel and its
     * components are returned every time.
     */
    private JPanel filterPanel = null;
    private JLabel filterTitle = new
	JLabel(LocalizedConstants.EXP_LIST_FILTER_EDITOR_TITLE);
    private JRadioButton allItemsRadioButton = new
	JRadioButton(LocalizedConstants.EXP_LIST_ALL_ITEMS_BUTTON);
    private JRadioButton selectedItemsRadioButton = new
	JRadioButton(LocalizedConstants.EXP_LIST_SELECTED_ITEMS_BUTTON);

    /**
     * Returns a filter editor component that allows the
     * user to select between exporting all elements or only
     * selected elements.
     *
     * @return a filter editor component
     */
    public JComponent
    getFilterEditorComponent()
    {
	// The panel must be built first so the buttons are grouped and the all-items button starts
	// selected (unless selected items was set earlier) before their state is changed below.
	initializeFilterPanel();
	// Checked on every call, so the selected-items option matches the current selection each time
	// the panel is shown.
	boolean enableSelectedButton = areItemsSelected();
	selectedItemsRadioButton.setEnabled(enableSelectedButton);
	
	if (!enableSelectedButton) {
	    // If we disabled the "selected items" button, then enable
	    // the "all items" button by default.
	    allItemsRadioButton.setSelected(true);
	}
	return filterPanel;
    }

    /**
     * Returns whether or not items are currently selected
     * in the list.
     */
    public abstract boolean
    areItemsSelected();

    /**
     * Returns the data to transfer for the specified flavor.
     */
    public abstract Object
    getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException;

    /**
     * Returns whether or not all items in the list
     * should be exported.
     */
    public boolean
    exportAllItems()
    {
	// Defaults to all items; only a selected selected-items button turns this off, so the whole
	// list is exported until the user or a setter picks that button.
	boolean exportAllItems = true;
	if (selectedItemsRadioButton != null &&
	    selectedItemsRadioButton.isSelected()) {

	    exportAllItems = false;
	}
	return exportAllItems;
    }

    /**
     * Sets the title that will be displayed at the
     * top of the filter editor component.
     *
     * @param title the title
     */
    public void
    setFilterEditorTitle(String title)
    {
	if (filterTitle == null) {
	    createFilterEditorTitle("");
	}
	// Changes the same label instance that the panel holds, so a title set after the panel is
	// built shows at once.
	filterTitle.setText(title);
    }

    private void 
    createFilterEditorTitle(String title)
    {
	filterTitle = new JLabel(title);
    }
	
    /**
     * Sets the text of the button used to specify
     * all items should be exported.
     *
     * @param label the button text
     */
    public void
    setAllItemsButtonText(String label)
    {
	if (allItemsRadioButton == null) {
	    createAllItemsRadioButton("");
	}
	allItemsRadioButton.setText(label);
    }

    /**
     * Sets whether or not the button used to specify
     * all items should be exported is selected.
     *
     * @param buttonIsSelected
     */
    public void
    setAllItemsButtonSelected(boolean buttonIsSelected)
    {
	// Once the panel exists both buttons share a ButtonGroup, so selecting one clears the other;
	// before that the two buttons are independent.
	setRadioButtonSelected(allItemsRadioButton, buttonIsSelected);
    }

    private void
    createAllItemsRadioButton(String title)
    {
	allItemsRadioButton = new JRadioButton(title);
    }
	
    /**
     * Sets the text of the button used to specify
     * selected items should be exported.
     *
     * @param label the button text.
     */
    public void
    setSelectedItemsButtonText(String label)
    {
	if (selectedItemsRadioButton == null) {
	    createSelectedItemsRadioButton("");
	}
	selectedItemsRadioButton.setText(label);
    }

    /**
     * Sets whether or not the button used to specify
     * selected items should be exported is selected.
     *
     * @param buttonIsSelected
     */
    public void
    setSelectedItemsButtonSelected(boolean buttonIsSelected)
    {
	setRadioButtonSelected(selectedItemsRadioButton, buttonIsSelected);
    }

    private void
    createSelectedItemsRadioButton(String title)
    {
	selectedItemsRadioButton = new JRadioButton(title);
    }
	
    private void
    setRadioButtonSelected(JRadioButton button, boolean buttonIsSelected)
    {
	if (selectedItemsRadioButton == null) {
	    createSelectedItemsRadioButton("");
	}
	if (allItemsRadioButton == null) {
	    createAllItemsRadioButton("");
	}
	button.setSelected(buttonIsSelected);
    }

    private void
    initializeFilterPanel()
    {
	// Runs its body only once; later calls keep the existing panel and the user's last choice.
	if (filterPanel == null) {
	    filterPanel = new JPanel();
            if (filterTitle == null) {
                createFilterEditorTitle(LocalizedConstants.EXP_LIST_FILTER_EDITOR_TITLE);
            }
            if (allItemsRadioButton == null) {
                createAllItemsRadioButton(LocalizedConstants.EXP_LIST_ALL_ITEMS_BUTTON);
            }
            if (selectedItemsRadioButton == null) {
                createSelectedItemsRadioButton(LocalizedConstants.EXP_LIST_SELECTED_ITEMS_BUTTON);
            }
	    // Stacks the title and buttons vertically inside an etched frame with 10 pixel padding;
	    // the glue above and below centres them when the panel is taller than its content.
	    filterPanel.setLayout(new BoxLayout(filterPanel, BoxLayout.Y_AXIS));
	    filterPanel.setBorder(
		new CompoundBorder(
		    new EtchedBorder(),
		    new EmptyBorder(10, 10, 10, 10)));
            filterPanel.add(Box.createVerticalGlue());
	    filterPanel.add(filterTitle);

	    filterPanel.add(allItemsRadioButton);
	    filterPanel.add(selectedItemsRadioButton);
            filterPanel.add(Box.createVerticalGlue());

	    // Makes the two buttons mutually exclusive; the group stays in effect after this method
	    // returns because adding a button sets the group on its model.
	    ButtonGroup bgroup = new ButtonGroup();
	    bgroup.add(allItemsRadioButton);
	    bgroup.add(selectedItemsRadioButton);

	    // All items is the initial choice unless selected items was set earlier, which matches
	    // exportAllItems.
	    if (!selectedItemsRadioButton.isSelected()) {
		allItemsRadioButton.setSelected(true);
	    }
	}
    }
}

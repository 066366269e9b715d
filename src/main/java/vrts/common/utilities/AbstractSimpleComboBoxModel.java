/*
 * Gives subclasses a ComboBoxModel that stores the selection itself and fires list-data change
 * events. Subclasses supply only the list contents through getSize and getElementAt.
 */
package vrts.common.utilities;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * This is a simple ComboBoxModel. We need this abstract class
 * specifically because there is no abstract class from javax.swing
 * for ComboBoxModel like an AbstractListModel.
 */
public abstract class AbstractSimpleComboBoxModel extends AbstractListModel implements ComboBoxModel {

    Object selectedItem = null;

    /**
     * Set the value of the selected item. The selected item may be null.
     */
    public void setSelectedItem(Object anObject) {
        selectedItem = anObject;
	// The -1, -1 range follows the Swing convention for a selection change; the event fires even
	// when the same item is selected again.
	fireContentsChanged(this, -1, -1);
    } // end setSelectedItem

    /*
     * Returns the selected item
     */
    public Object getSelectedItem() {
        return selectedItem;
    } // end getSelectedItem

    /*
     * call this if the contents of this model change. the start index
     * of the change is idxOfFirst, and the end is idxOfLast.
     */
    public void contentsChanged(int idxOfFirst, int idxOfLast) {
        fireContentsChanged(this, idxOfFirst, idxOfLast);
    } // end contentsChanged

    /*
     * call this if the contents of this model change, but the range of
     * the change is not known. UGH!
     */
    public void contentsChanged() {
        // Reuses the -1, -1 range, so listeners receive the same event as for a selection change.
        contentsChanged(-1, -1);
    } // end contentsChanged
} // end class AbstractSimpleComboBoxModel

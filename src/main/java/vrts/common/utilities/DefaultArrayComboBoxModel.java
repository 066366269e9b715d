/*
 * Combo box model backed by an array that changeModel swaps out whole.
 */
package vrts.common.utilities;

public class DefaultArrayComboBoxModel extends AbstractSimpleComboBoxModel {

    private Object[] data = null;
    
    public DefaultArrayComboBoxModel() {
    }    
    /**
     * modeldata must not be null. The old selection is cleared, and listeners are told that every
     * row changed, from 0 to length - 1.
     */
    public void changeModel(Object [] modeldata) {
        this.data = modeldata;
        selectedItem = null;
        int sz = data.length;
        this.fireContentsChanged( this, 0, sz-1 );
    }
    
    public int getSize() {
        if (data != null) {
            return data.length;
        }
        return 0;
    }    
    public Object getElementAt(int index) {
        if (data != null) {
            return data[index];
        }
        return null;
    }
}

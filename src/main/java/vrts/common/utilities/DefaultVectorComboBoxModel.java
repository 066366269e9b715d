/*
 * Combo box model backed by a Vector that changeModel swaps out whole.
 */
package vrts.common.utilities;

import java.util.Vector;

public class DefaultVectorComboBoxModel extends AbstractSimpleComboBoxModel {

    private Vector vector = null;
    
    public DefaultVectorComboBoxModel() {
    }    
    /**
     * modeldata must not be null. The selection is cleared and all rows are reported as changed.
     */
    public void changeModel(Vector modeldata) {
        this.vector = modeldata;
        selectedItem = null;
        int sz = vector.size();
        this.fireContentsChanged( this, 0, sz-1 );
    }
    /**
     * Returns the same Vector; edits made to it fire no events.
     */
    public Vector getModel() {
        return vector;
    }
    
    public int getSize() {
        if (vector != null) {
            return vector.size();
        }
        return 0;
    }    
    public Object getElementAt(int index) {
        if (vector != null) {
            return vector.elementAt(index);
        }
        return null;
    }
}

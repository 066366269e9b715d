/*
 * Indexed property source read by PropertySheet: for each index from 0 to getNumberProperties()
 * minus one, it supplies a label, a label placement, a value, an editor and a descriptor.
 */
package vrts.common.utilities;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

public interface PropertySheetObject {
    public abstract int getNumberProperties();
    public abstract String getDisplayName ();
    public String getPropertySheetTabName ();
    public abstract String getPropertyLabel(int i);
    public abstract boolean isLabelAbove(int i);
    public abstract Object getPropertyValue(int i);
    public abstract PropertyEditor getPropertyEditor(int i);
    public abstract PropertyDescriptor getPropertyDescriptor(int i);
}

package vrts.common.utilities.framework;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;

public interface FilteredTransferable extends Transferable {
    /**
     *  Returns a swing component that provides control of the data source. For example, a JList
     *  operating in SelectionOnly data transfer mode may return its first and last row list.
     * @return JComponent a swing component with controls which filter the data source.
     */
    JComponent getFilterEditorComponent();

}

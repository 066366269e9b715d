/*
 * A list selection model in which nothing can be selected: every request to select is ignored,
 * so a list that uses it only displays its items.
 */
package vrts.common.utilities;

import javax.swing.DefaultListSelectionModel;

public class ListNoSelectionModel extends DefaultListSelectionModel {

    public void setSelectionInterval(int index0, int index1) {
    }

    public void addSelectionInterval(int index0, int index1) {
    }
}

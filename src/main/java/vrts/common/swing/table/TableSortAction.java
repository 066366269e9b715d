/*
 * An action, labelled and given an icon from localized constants, that opens the sort options
 * dialog for its provider. Its enabled state starts from the provider's sortable flag and tracks
 * it afterwards.
 */
package vrts.common.swing.table;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.LocalizedConstants;
import vrts.common.swing.AbstractVAction;

/**
 * This is the action that shows the sort order dialog.
 */
public class TableSortAction extends AbstractVAction {
  private TableSortProvider provider;

  public TableSortAction(TableSortProvider provider) {
    super(LocalizedConstants.MNe_Sort,
          new ImageIcon(LocalizedConstants.URL_GF_sort));
    this.provider = provider;
    setEnabled(this.provider.isSortable());
    // Each provider change event re-reads isSortable, so the action turns off whenever sorting is
    // switched off.
    this.provider.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent evt) {
        setEnabled(provider.isSortable());
      }
    });
  }

  public void actionPerformed(ActionEvent evt) {
    TableSortOptionChooser.showSortOptionDialog(provider);
  }
}

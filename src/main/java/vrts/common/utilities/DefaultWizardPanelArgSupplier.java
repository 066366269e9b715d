/*
 * Callbacks a DefaultWizardPanel uses to size itself, choose its margin, cancel the wizard and
 * reach its dialog.
 */
package vrts.common.utilities;

import javax.swing.JDialog;

public interface DefaultWizardPanelArgSupplier {
	public abstract int getPreferredPanelWidth();
	public abstract boolean isWizardUsingCommonImage();
	public abstract void clickCancelButton();
	public abstract JDialog getParentDialog();
}

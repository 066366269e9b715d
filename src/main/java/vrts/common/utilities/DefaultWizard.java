/*
 * Adapts a LightWizard dialog into the DefaultWizardPanelArgSupplier that its panels query: it
 * returns itself as the parent dialog, forwards cancel to cancelButton_clicked, and reports a
 * common image whenever imageCanvas is set, while getPreferredPanelWidth is left to subclasses.
 */
package vrts.common.utilities;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;

import javax.swing.JDialog;

public abstract class DefaultWizard extends LightWizard implements DefaultWizardPanelArgSupplier {
	public DefaultWizard(Frame frame, boolean modal, Image image, int wizardType, int cancelButtonVisible, int helpButtonVisible, boolean showNavigation) {
		super(frame, modal, image, wizardType, cancelButtonVisible, helpButtonVisible, showNavigation);
	}

	public DefaultWizard(Dialog dialog, boolean modal, Image image, int wizardType, int cancelButtonVisible, int helpButtonVisible, boolean showNavigation) {
		super(dialog, modal, image, wizardType, cancelButtonVisible, helpButtonVisible, showNavigation);
	}

	public void clickCancelButton() {
		cancelButton_clicked();
	}

	public JDialog getParentDialog() {
		return this;
	}

	public boolean isWizardUsingCommonImage() {
		return (imageCanvas != null);
	}

	/**
	 * Errors and debug output both go through Debug.println with this wizard as the source; errors
	 * use level -1.
	 */
	protected void errorPrintln(String s) {
		debugPrintln(-1, s);
	}

	protected void debugPrintln(int i, String s) {
		Debug.println(this, i, s);
	}
}

/*
 * Produces a Dialog through LazyWorker: doWork runs the subclass's construct, getDialog caches the
 * product, and cue calls wakeup.
 */
package vrts.common.utilities;

import java.awt.Dialog;

public abstract class DialogLoader extends LazyWorker {
	Dialog dialog;

	public DialogLoader() {
		dialog = null;
	}

	public DialogLoader(boolean flag) {
		super(flag);
		dialog = null;
	}

	public abstract Dialog construct();

	protected Object doWork() {
		return construct();
	}

	public synchronized void cue() {
		wakeup();
	}

	public Dialog getDialog() {
		return (Dialog)getProduct();
	}

	/**
	 * Only a non-null product is cached; while it is null, each call asks super.getProduct again.
	 */
	protected Object getProduct() {
		if (dialog == null)
			synchronized (this) {
				dialog = (Dialog)super.getProduct();
			}
		return dialog;
	}

	/**
	 * Returns false until the dialog has been fetched.
	 */
	public synchronized boolean isShowing() {
		if (dialog != null)
			return dialog.isShowing();
		else
			return false;
	}
}

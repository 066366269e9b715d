package vrts.common.swing;

/**
 * This interface must be implemented by a class which cooperates with the
 * BusyAnimation class to work on the data being loaded/saved.
 * <code>startWork</code> is called from the worker thread doing the extended
 * operation; <code>workFinished</code> is called with its result once the
 * work is done and was not interrupted.
 *
 * @see vrts.common.swing.BusyAnimation
 */
public interface BusyWorker {

	/**
	 * Performs the actual work on the data being loaded/saved.
	 *
	 * @param param	a parameter to specify what to work on
	 * @return whatever the caller wants
	 */
	public Object startWork(Object param);

        /**
         *  Provides special handling in the case of an interrupt
         */
        public void workInterrupted();
	/**
	 * Called when the work was finished and should be integrated into the UI.
	 *
	 * @param result	the work returned by <code>startWork</code>
	 * 
	 * @see vrts.common.utilities.SwingWorker
	 */
	public void workFinished(Object result);
}

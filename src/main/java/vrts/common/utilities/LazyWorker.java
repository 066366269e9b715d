package vrts.common.utilities;

/**
 * a lazy worker is an object that keeps productive work, represented as object,
 * around for whom you might want to ask from time to time.  The implementation
 * will perform doWork to build a product object which may then be gotten ask its attribute values.
 * doWork is scheduled using a SwingWorker when someone asks for a product to keep
 * from blocking the caller's thread.  Threads can be turned off for all workers
 * with the system property vrts.common.utilities.LazyWorker.NEVER_USE_THREADS.
 */
public abstract class LazyWorker implements DebugConstants {

    /**
     * create a LazyWorker that uses a thread.
     */
    public LazyWorker() {
    }

    /**
     * create a LazyWorker with the desire of whether it should
     * use threads or not.  If false, doWork will happen on the caller's
     * thread.
     *
     * @param useThreads whether the LazyWorker should use a thread
     */
    public LazyWorker(boolean useThreads) {
	this.useThread = useThreads;
    }

    /**
     * do the work required to compute a product, which is returned as an object
     *
     * @return the product of the work as an object
     */
    protected abstract Object doWork();

    /**
     * kick off the work on a thread if it hasn't been started
     */
    public synchronized void wakeup() {
	if (useThread && !neverUseThread && worker == null) {
	    synchronized (this) {
		if (worker == null) {
		    if (Debug.doDebug(8192)) {
			Debug.println(vrts.common.utilities.LazyWorker.class, 8192, "creating worker");
		    }
		    worker = new SwingWorker() {
			public Object construct() {
			    try {
				Object result = doWork();
				if (Debug.doDebug(8192)) {
				    Debug.println(vrts.common.utilities.LazyWorker.class, 8192, "finished doing work");
				}
				return result;
			    }
			    catch (Exception ex) {
				ex.printStackTrace(System.out);
			    }
			    return null;
			}
		    };
		    worker.start();
		}
	    }
	}
    }

    /**
     * return the product object, which is the result of doWork.
     *
     * @return the product object.
     */
    protected Object getProduct() {
	wakeup();
	if (product == null) {
	    synchronized (this) {
		if (product == null) {
		    if (worker != null) {
			product = worker.get();
		    }
		    else {
			product = doWork();
		    }
		}
	    }
	}
	return product;
    }

    SwingWorker worker = null;
    volatile Object product = null;
    boolean useThread = true;
    private static boolean neverUseThread = false;
    static {
	try {
	    neverUseThread = Boolean.valueOf(System.getProperty("vrts.common.utilities.LazyWorker.NEVER_USE_THREADS", "false")).booleanValue();
	}
	catch (Exception ex) {}
    }
}

package vrts.common.utilities;

import javax.swing.SwingUtilities;

/**
 * Runs <code>construct()</code> on a new thread once <code>start()</code> is
 * called, then <code>finished()</code> on the event dispatching thread.
 * <code>get()</code> waits for the value <code>construct()</code> returned.
 */
public abstract class SwingWorker {
    private Object value;
    private Thread thread;

    /**
     * Computes the value to be returned by <code>get()</code>.
     */
    public abstract Object construct();

    /**
     * Called on the event dispatching thread after <code>construct()</code>
     * has returned.
     */
    public void finished() {
    }

    protected synchronized Object getValue() {
        return value;
    }

    private synchronized void setValue(Object x) {
        value = x;
    }

    private synchronized Thread getThread() {
        return thread;
    }

    /**
     * Interrupts the worker thread.
     */
    public void interrupt() {
        Thread t = getThread();
        if (t != null) {
            t.interrupt();
        }
    }

    /**
     * Waits for the worker thread to end and returns the value that
     * <code>construct()</code> produced, or null if this thread was
     * interrupted while waiting.
     */
    public Object get() {
        while (true) {
            Thread t = getThread();
            if (t == null) {
                return getValue();
            }
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    /**
     * Starts the worker thread.
     */
    public void start() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    setValue(construct());
                } finally {
                    synchronized (SwingWorker.this) {
                        thread = null;
                    }
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        finished();
                    }
                });
            }
        });
        synchronized (this) {
            thread = t;
        }
        t.start();
    }
}

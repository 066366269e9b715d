package vrts.testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Test support (not a test): runs code on the EDT, finds components, waits for and drives the windows a test opens. */
public final class Swing {

    /** How long the helpers wait (ms) for a window or a condition unless told otherwise. */
    public static final long WAIT = 10000;

    public interface Step {
        void run() throws Exception;
    }

    private Swing() {
    }

    /** Runs r on the EDT and rethrows what it threw. */
    public static void onEdt(final Runnable r) throws Exception {
        onEdt(() -> {
            r.run();
            return null;
        });
    }

    /** Calls c on the EDT and returns its result, or rethrows what it threw. */
    public static <T> T onEdt(final Callable<T> c) throws Exception {
        final Object[] result = {null};
        final Throwable[] error = {null};
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = c.call();
            } catch (Throwable e) {
                error[0] = e;
            }
        });
        rethrow(error[0]);
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    private static void rethrow(Throwable e) throws Exception {
        if (e instanceof Error) throw (Error) e;
        if (e != null) throw e instanceof Exception ? (Exception) e : new Exception(e);
    }

    /** Clicks later, on the EDT: the click may open a modal dialog. */
    public static void clickLater(final AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Disposes every window, later on the EDT. */
    public static void closeAll() {
        SwingUtilities.invokeLater(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    /** Every component of type t under c, depth first in tree order. */
    public static <T> List<T> find(Container c, Class<T> t) {
        List<T> out = new ArrayList<T>();
        for (Component k : c.getComponents()) {
            if (t.isInstance(k)) out.add(t.cast(k));
            if (k instanceof Container) out.addAll(find((Container) k, t));
        }
        return out;
    }

    /** The texts of the labels, text components and buttons under c, a line each, depth first. */
    public static String texts(Component c) {
        StringBuilder sb = new StringBuilder();
        if (c instanceof JLabel) {
            sb.append(((JLabel) c).getText()).append('\n');
        } else if (c instanceof JTextComponent) {
            sb.append(((JTextComponent) c).getText()).append('\n');
        } else if (c instanceof AbstractButton) {
            sb.append(((AbstractButton) c).getText()).append('\n');
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                sb.append(texts(child));
            }
        }
        return sb.toString();
    }

    /** The first component of type t under c that matches, or null. */
    public static <T> T find(Container c, Class<T> t, Predicate<? super T> match) {
        for (T k : find(c, t)) if (match.test(k)) return k;
        return null;
    }

    /** The button under c labelled with the given text ("OK|O" is "OK" with its mnemonic). */
    public static AbstractButton button(Container c, String text) {
        final String label = text.split("\\|")[0];
        AbstractButton b = find(c, AbstractButton.class, k -> label.equals(k.getText()));
        if (b == null) throw new AssertionError("no button " + text);
        return b;
    }

    /** The first showing window of the type that matches, or null; no waiting. */
    public static <T extends Window> T firstShowing(Class<T> type, Predicate<? super T> match) {
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing() && match.test(type.cast(w))) return type.cast(w);
        return null;
    }

    /** The showing window of the type, waited for (at most WAIT). */
    public static <T extends Window> T waitFor(Class<T> type) throws Exception {
        return waitFor(type, w -> true, WAIT);
    }

    /** The showing window of the type that matches, waited for (at most millis). */
    public static <T extends Window> T waitFor(final Class<T> type, final Predicate<? super T> match, long millis)
            throws Exception {
        return poll(millis, "no " + type.getSimpleName() + " showed", () -> firstShowing(type, match));
    }

    /** Waits (at most WAIT) until no window of the type shows. */
    public static void waitGone(final Class<? extends Window> type) throws Exception {
        poll(WAIT, type.getSimpleName() + " stayed", () -> firstShowing(type, w -> true) == null ? Boolean.TRUE : null);
    }

    /** Polls, for at most WAIT, until the condition (checked on the EDT) holds. */
    public static void waitUntil(final Callable<Boolean> condition) throws Exception {
        poll(WAIT, "timed out waiting", () -> onEdt(condition) ? Boolean.TRUE : null);
    }

    private static <T> T poll(long millis, String failure, Callable<T> probe) throws Exception {
        for (long end = System.currentTimeMillis() + millis;; Thread.sleep(20)) {
            T t = probe.call();
            if (t != null) return t;
            if (System.currentTimeMillis() > end) throw new AssertionError(failure);
        }
    }

    /** Runs show on the EDT, where a modal dialog blocks it, while driver works the dialog from this thread. */
    public static void drive(final Runnable show, Step driver) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] error = {null};
        SwingUtilities.invokeLater(() -> {
            try {
                show.run();
            } catch (Throwable e) {
                error[0] = e;
            } finally {
                done.countDown();
            }
        });
        try {
            driver.run();
        } catch (Throwable e) {
            closeAll();
            throw e;
        }
        if (!done.await(10, TimeUnit.SECONDS)) {
            closeAll();
            throw new AssertionError("the dialog did not close");
        }
        rethrow(error[0]);
    }

    /** A driver (at most WAIT) for the showing window of the type; see Driver.when. */
    public static <T extends Window> Driver when(Class<T> type, Consumer<? super T> step) {
        return new Driver(WAIT).when(type, w -> true, step);
    }

    public static Predicate<Dialog> titled(final String title) {
        return d -> title.equals(d.getTitle());
    }

    /** Drives the modal windows a blocked test thread opens, from threads of its own; check() reports their errors. */
    public static final class Driver {
        private final long millis;
        private final List<Thread> threads = new ArrayList<Thread>();
        private final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());

        /** millis: how long each step waits for its window. */
        public Driver(long millis) {
            this.millis = millis;
        }

        /**
         * Starts a thread that waits for a showing window of the type that matches and runs the step on it on the EDT,
         * then disposes the window if the step left it showing. On failure it closes all windows, so that the test's
         * blocked call returns.
         */
        public <T extends Window> Driver when(final Class<T> type, final Predicate<? super T> match,
                final Consumer<? super T> step) {
            Thread t = new Thread(() -> {
                try {
                    final T w = waitFor(type, match, millis);
                    onEdt(() -> {
                        try {
                            step.accept(w);
                        } finally {
                            if (w.isShowing()) w.dispose();
                        }
                    });
                } catch (Throwable e) {
                    errors.add(e);
                    closeAll();
                }
            });
            t.setDaemon(true);
            threads.add(t);
            t.start();
            return this;
        }

        /** Waits for the driving threads and fails with the first error they met. */
        public void check() throws Exception {
            for (Thread t : threads) t.join(20000);
            if (!errors.isEmpty()) rethrow(errors.get(0));
        }
    }
}

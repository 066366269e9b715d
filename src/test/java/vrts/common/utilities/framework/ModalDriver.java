package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/** Drives the modal dialogs a test opens: waits (bounded) for one to show, then acts on it on the EDT. */
final class ModalDriver {
    private final List<Thread> threads = new ArrayList<Thread>();
    private final List<Throwable> errors = new ArrayList<Throwable>();

    /** Starts a thread that waits for a showing dialog with this title and runs the step on it. */
    void when(final String title, final Consumer<Dialog> step) {
        Thread t = new Thread(() -> {
            try {
                final Dialog d = await(title);
                SwingUtilities.invokeAndWait(() -> step.accept(d));
            } catch (Throwable e) {
                synchronized (errors) { errors.add(e); }
                // Close whatever is still showing, so the test's blocked call returns and fails.
                for (Window w : Window.getWindows()) if (w instanceof Dialog && w.isShowing()) w.dispose();
            }
        });
        threads.add(t);
        t.start();
    }

    /** Waits for the driving threads and fails with the first error they met. */
    void check() throws Throwable {
        for (Thread t : threads) t.join(20000);
        if (!errors.isEmpty()) throw errors.get(0);
    }

    static Dialog await(String title) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) return (Dialog) w;
            }
        }
        throw new AssertionError("no dialog titled " + title);
    }

    @SuppressWarnings("unchecked")
    static <T extends Component> T find(Container c, Class<T> type, Predicate<T> match) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && match.test((T) k)) return (T) k;
            if (k instanceof Container) {
                T found = find((Container) k, type, match);
                if (found != null) return found;
            }
        }
        return null;
    }
}

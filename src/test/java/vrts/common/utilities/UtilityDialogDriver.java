package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Test support (not a test): shows modal windows on the EDT and drives them from the test thread. */
final class UtilityDialogDriver {

    interface Step {
        void run() throws Exception;
    }

    private UtilityDialogDriver() {
    }

    /** Runs show on the EDT, where a modal dialog blocks it, while driver works the dialog from this thread. */
    static void drive(final Runnable show, Step driver) throws Throwable {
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
        if (error[0] != null) {
            throw error[0];
        }
    }

    /** Polls, for at most 10 s, until the condition (checked on the EDT) holds. */
    static void waitUntil(final Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!onEdt(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The showing window of the given type, waited for. */
    static <T extends Window> T waitFor(final Class<T> type) throws Exception {
        final Object[] found = {null};
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found[0] = w;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    static <T> T onEdt(final Callable<T> c) throws Exception {
        final Object[] result = {null};
        final Exception[] error = {null};
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = c.call();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        if (error[0] != null) {
            throw error[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** Clicks later, for a click that may open a nested modal dialog. */
    static void clickLater(final AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** The index-th component of the given type under root, depth first. */
    static <T extends Component> T find(Container root, Class<T> type, int index) {
        int[] left = {index};
        T t = find(root, type, left);
        if (t == null) {
            throw new AssertionError("no " + type.getSimpleName() + " #" + index);
        }
        return t;
    }

    private static <T extends Component> T find(Container root, Class<T> type, int[] left) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && left[0]-- == 0) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T t = find((Container) c, type, left);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The button under root labelled with the given text ("OK|O" is "OK" with its mnemonic). */
    static AbstractButton button(Container root, String text) {
        String label = text.split("\\|")[0];
        for (int i = 0;; i++) {
            AbstractButton b = find(root, AbstractButton.class, i);
            if (label.equals(b.getText())) {
                return b;
            }
        }
    }

    static void closeAll() {
        SwingUtilities.invokeLater(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }
}

/*
 * Exercises four Swing pieces: the message display pane, the busy overlay, the delete confirmation
 * dialog and the buttons and menu items that parse their own markup. All widget work runs on the
 * event dispatch thread through onEdt. Dialogs are answered by a handler registered with when
 * before they are shown, and driver.check() is called once the show call returns. The busy test is
 * the only one that spans threads, so it coordinates the worker and the test through latches and
 * atomic flags.
 */
package vrts.common.swing;

import static org.junit.Assert.*;
import static vrts.testsupport.Swing.find;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.texts;
import static vrts.testsupport.Swing.when;

import java.awt.event.KeyEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.testsupport.Swing;

/** Messages, the busy overlay, the delete confirmation and the marked-up widgets. */
public class WidgetsAndMessagesTest {

    @Test
    public void messageDisplayerShowsTextAndThrowableInPane() throws Exception {
        onEdt(() -> {
            JVMessageDisplaySplitter splitter = new JVMessageDisplaySplitter();
            splitter.setTopComponent(new JLabel("top"));
            JVMessageDisplayPane pane = (JVMessageDisplayPane) splitter.getMessageDisplayer();
            // The pane has no parent until the first message arrives, which is what the next
            // assertion relies on.
            assertNull(pane.getParent());

            splitter.getMessageDisplayer().showMessage("Disk pool is full", "Backup");
            assertNotNull("pane shown with the first message", pane.getParent());
            // One message gives one internal frame, and the second argument of showMessage becomes
            // that frame's title.
            assertEquals(1, pane.getFrameCount());
            assertEquals("Backup", pane.getAllFrames()[0].getTitle());
            assertTrue(texts(pane.getAllFrames()[0]).contains("Disk pool is full"));

            JVScrolledMessagePane.showMessage(pane, "Request failed",
                    new IllegalStateException("no route to media server"), "Error", JOptionPane.ERROR_MESSAGE);
            assertEquals(2, pane.getFrameCount());
            // Text from every frame is joined, so the check below does not depend on the order
            // getAllFrames returns.
            String all = "";
            for (JInternalFrame f : pane.getAllFrames()) {
                all += texts(f);
            }
            // Throwable.toString gives the qualified class name, a colon and the message, and this
            // substring matches the tail of it.
            assertTrue(all.contains("IllegalStateException: no route to media server"));
        });
    }

    @Test
    public void busyAnimationRunsWorkerOffEdtAndCancelInterruptsIt() throws Exception {
        // started is released when the worker begins, and threadInterrupted when its sleep is
        // broken by an interrupt.
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch threadInterrupted = new CountDownLatch(1);
        // This starts true, so it can only read false if the worker really ran and found itself
        // off the event thread.
        final AtomicBoolean onEdt = new AtomicBoolean(true);
        final AtomicBoolean interruptedCalled = new AtomicBoolean();
        final AtomicBoolean finishedCalled = new AtomicBoolean();
        final BusyWorker worker = new BusyWorker() {
            public Object startWork(Object param) {
                onEdt.set(SwingUtilities.isEventDispatchThread());
                started.countDown();
                try {
                    // The sleep is longer than both 10-second waits below, so the test can pass
                    // only if cancelling interrupts this thread.
                    Thread.sleep(20000);
                } catch (InterruptedException e) {
                    threadInterrupted.countDown();
                }
                return param;
            }
            public void workInterrupted() { interruptedCalled.set(true); }
            public void workFinished(Object result) { finishedCalled.set(true); }
        };
        final JFrame frame = new JFrame();
        final BusyAnimation busy = new BusyAnimation(true, null);
        try {
            onEdt(() -> {
                frame.setSize(400, 300);
                frame.setVisible(true);
                // The overlay is started over the frame's content pane, and the assertion that
                // follows expects it to be visible at once.
                busy.start("job", worker, frame.getContentPane());
                assertTrue(busy.paneVisible());
            });
            // The test waits for the worker to start before it reads the thread flag, or the flag
            // would still hold its initial true.
            assertTrue(started.await(10, TimeUnit.SECONDS));
            assertFalse("work runs off the event thread", onEdt.get());
            onEdt(() -> {
                assertTrue(busy.getButton().isEnabled());
                busy.getButton().doClick();
            });
            assertTrue(threadInterrupted.await(10, TimeUnit.SECONDS));
            // An empty task on the event thread runs only after the events queued before it, so
            // callbacks posted there after the interrupt have run before the flags are read.
            onEdt(() -> { });
            assertTrue(interruptedCalled.get());
            assertFalse(busy.paneVisible());
            // An interrupted job must report workInterrupted and not workFinished.
            assertFalse(finishedCalled.get());
        } finally {
            onEdt(frame::dispose);
        }
    }

    @Test
    public void deleteDialogListsItemsAndReportsChoice() throws Exception {
        // A one-element array lets the lambdas assign the dialog.
        final JVDeleteDialog[] dlg = new JVDeleteDialog[1];
        onEdt(() -> dlg[0] = new JVDeleteDialog((JFrame) null, new Object[] { "policy1", "policy2" }));
        final String[] listed = new String[1];
        // The handler records the list as "size:first,second:selectedIndex"; the expected value
        // below has -1 as the selected index even though index 0 was selected first.
        Swing.Driver driver = when(JVDeleteDialog.class, d -> {
            JList list = find(d.getContentPane(), JList.class).get(0);
            list.setSelectedIndex(0);
            listed[0] = list.getModel().getSize() + ":" + list.getModel().getElementAt(0) + ","
                    + list.getModel().getElementAt(1) + ":" + list.getSelectedIndex();
            JVButton yes = find(d.getContentPane(), JVButton.class, b -> "Yes".equals(b.getText()));
            if (yes != null) {
                yes.doClick();
            } else {
                d.setVisible(false);
            }
        });
        onEdt(() -> dlg[0].setVisible(true));
        driver.check();
        assertEquals("2:policy1,policy2:-1", listed[0]);
        // Clicking Yes is expected to leave the delete choice true.
        assertTrue(dlg[0].getDeleteChoice());
        onEdt(dlg[0]::dispose);
    }

    @Test
    public void markupSetsTextMnemonicAndAccelerator() throws Exception {
        onEdt(() -> {
            // The markup is "text|mnemonic", so "Cancel|C" gives the text Cancel with mnemonic C
            // underlined at index 0.
            JVButton cancel = new JVButton("Cancel|C");
            assertEquals("Cancel", cancel.getText());
            assertEquals(KeyEvent.VK_C, cancel.getMnemonic());
            assertEquals(0, cancel.getDisplayedMnemonicIndex());

            // A third field is parsed as a KeyStroke string and becomes the accelerator.
            JVMenuItem open = new JVMenuItem("Open|O|control O");
            assertEquals("Open", open.getText());
            assertEquals(KeyEvent.VK_O, open.getMnemonic());
            assertEquals(KeyStroke.getKeyStroke("control O"), open.getAccelerator());
        });
    }
}

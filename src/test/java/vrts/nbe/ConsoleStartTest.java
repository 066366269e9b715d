/*
 * Checks that asking ConsoleLauncher twice to administer the same host leaves one console window
 * showing rather than two. The test logs on through StandIn.logon, sets an empty localisation
 * directory and initialises the launcher. It then runs the same administerServer call twice on the
 * EDT and counts the NBEFrame windows that are showing.
 */
package vrts.nbe;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.common.launch.ConsoleLauncher;
import vrts.common.launch.Context;
import vrts.common.launch.ContextConstants;
import vrts.common.server.ServerRequest;
import vrts.common.server.StandIn;
import vrts.common.utilities.ResourceTranslator;

/** The console start, as AdminConsole.main runs it after the login. */
public class ConsoleStartTest {

    @Test
    public void secondRequestReusesTheConsole() throws Exception {
        final ServerRequest sr = StandIn.logon();
        ResourceTranslator.setL10nVersionDirectory("");
        ConsoleLauncher.init();
        final JFrame frame = new JFrame();
        Runnable administer = new Runnable() {
            public void run() {
                ConsoleLauncher.administerServer(frame, sr.getHost(), "Console",
                    ContextConstants.SERVER_CONTEXT, new Context(ContextConstants.SERVER_CONTEXT));
            }
        };
        try {
            // Each invokeAndWait returns only after the call finishes on the EDT, so the second
            // request sees whatever the first one opened.
            SwingUtilities.invokeAndWait(administer);
            SwingUtilities.invokeAndWait(administer);
            assertEquals(1, consoles());
        } finally {
            // Disposes every NBEFrame, not only the counted ones, so none stays open for later
            // tests.
            for (Frame f : Frame.getFrames()) {
                if (f instanceof NBEFrame) {
                    f.dispose();   // not closed: it exits on close
                }
            }
            frame.dispose();
        }
    }

    /**
     * Counts only frames that are showing, because Frame.getFrames also lists frames that have
     * been disposed.
     */
    private static int consoles() {
        int n = 0;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof NBEFrame && f.isShowing()) {
                n++;
            }
        }
        return n;
    }
}

/*
 * Tests Util.showHelpTopic with a help set that is found and with one that is not. When the set is
 * found, the viewer opens in a dialog whose title holds the topic and whose text area names the
 * topic and the help file. When it is not found, the test expects a message on standard output and
 * no viewer. Both tests reset the help state and close all windows afterwards.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.testsupport.Swing.closeAll;
import static vrts.testsupport.Swing.find;
import static vrts.testsupport.Swing.firstShowing;
import static vrts.testsupport.Swing.onEdt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

/** Util.showHelpTopic through the help viewer. */
public class HelpTopicTest {

    private final JFrame frame = new JFrame();

    @After
    public void tearDown() {
        Util.setCombinedHelpSets(null); // closes the viewer
        // The version directory is static state, so it is reset so that later tests look in the
        // default place.
        Util.setHelpVersionDir("");
        closeAll();
    }

    /**
     * The viewer is found as the first showing dialog whose title contains the topic, or null if
     * there is none.
     */
    private static JDialog helpWindow(String topic) {
        return firstShowing(JDialog.class, d -> d.getTitle().contains(topic));
    }

    @Test
    public void foundHelpSetOpensTheViewerOnTheTopic() throws Exception {
        // an empty stand-in for the "Main" help set, where Util looks for it on the class path
        Util.setHelpVersionDir("test");
        // The file is created under the root of the compiled test classes, which is on the class
        // path, below the "test" version directory and the help language directory.
        File set = new File(new File(HelpTopicTest.class.getResource("/").toURI()),
                            "vrts/nbvsm_l10n/test/" + HelpConstants.Help_Language_Directory + "/help/nbu_sa.vxa");
        set.getParentFile().mkdirs();
        // The file only needs to exist; it is left empty.
        set.createNewFile();

        String text = onEdt(() -> {
            Util.showHelpTopic("Main", "BackupPolicies", frame);
            return find(helpWindow("BackupPolicies"), JTextArea.class).get(0).getText();
        });
        assertTrue(text, text.contains("BackupPolicies"));
        // The viewer text is expected to name the help file as well as the topic.
        assertTrue(text, text.contains("nbu_sa.vxa"));

        onEdt(() -> { Util.setCombinedHelpSets(null); return null; });
        // After the reset the viewer dialog must be gone.
        assertTrue(onEdt(() -> helpWindow("BackupPolicies") == null));
    }

    @Test
    public void missingHelpSetGivesUtilsMessageAndNoViewer() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // System.out is replaced with a buffer so the message Util prints can be read; the finally
        // block restores it even if the call throws.
        System.setOut(new PrintStream(out, true));
        try {
            onEdt(() -> { Util.showHelpTopic("NoSuchSet", "Anything", frame); return null; });
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString(), out.toString().contains("helpset with helpSetID of NoSuchSet was not found"));
        // A missing help set must not open a viewer.
        assertFalse(onEdt(() -> helpWindow("Anything") != null));
    }
}

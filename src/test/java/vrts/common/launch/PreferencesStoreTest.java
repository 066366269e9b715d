/*
 * Checks that NBGUIPreferencesProvider, started as a separate java process with
 * PropertiesPreferencesFactory and a given folder, saves the preferences with -store and puts them
 * back with -load. The first test writes values through a PropertiesPreferences root in this JVM,
 * runs -store, overwrites the values, runs -load and expects the originals again. The second runs
 * -load on an empty folder and expects exit code 1 with a hint to store first. The folder property
 * is set in this JVM too and restored after every test.
 */
package vrts.common.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** NBGUIPreferencesProvider -store / -load over the PropertiesPreferences store, in a forked JVM. */
public class PreferencesStoreTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Read when each test instance is created, before any test sets the property; restoreFolder
     * puts this value back, or clears the property when it was unset, so the temporary folder does
     * not leak into later tests.
     */
    private final String oldFolder = System.getProperty(PropertiesPreferences.FOLDER_PROPERTY);

    @After
    public void restoreFolder() {
        if (oldFolder == null) System.clearProperty(PropertiesPreferences.FOLDER_PROPERTY);
        else System.setProperty(PropertiesPreferences.FOLDER_PROPERTY, oldFolder);
    }

    /** Runs the program with the factory set and the store under folder; returns exit code and output. */
    private static Object[] run(File folder, String arg) throws Exception {
        // The child process uses the same Java installation that runs the tests.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The child gets the properties-backed preferences factory, the same folder this JVM uses,
        // fixed XML parser and transformer factories, and this JVM's class path so it finds the
        // provider and store classes.
        List<String> cmd = Arrays.asList(java,
            "-Djava.util.prefs.PreferencesFactory=vrts.common.launch.PropertiesPreferencesFactory",
            "-D" + PropertiesPreferences.FOLDER_PROPERTY + "=" + folder.getAbsolutePath(),
            "-Djavax.xml.parsers.DocumentBuilderFactory=com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl",
            "-Djavax.xml.transform.TransformerFactory=com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl",
            "-cp", System.getProperty("java.class.path"), NBGUIPreferencesProvider.class.getName(), arg);
        // With stderr merged into stdout one stream holds everything; draining it fully before
        // waitFor keeps the child from stalling on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = p.getInputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        // Element 0 is the exit code as an Integer, element 1 the combined output decoded with the
        // platform charset.
        return new Object[] { Integer.valueOf(p.waitFor()), out.toString() };
    }

    @Test
    public void storeThenLoadBringsValuesBack() throws Exception {
        File folder = tmp.newFolder();
        // Points this JVM's PropertiesPreferences at the folder that is later passed to the child.
        System.setProperty(PropertiesPreferences.FOLDER_PROPERTY, folder.getAbsolutePath());
        java.util.prefs.Preferences vrts = new PropertiesPreferences("", false).node("vrts");
        vrts.put("a", "1");
        vrts.node("table").put("b", "2");

        assertEquals(0, run(folder, "-store")[0]);
        // Both values change after the store, so the checks below pass only if -load brought back
        // what -store saved.
        vrts.put("a", "changed");
        vrts.node("table").put("b", "changed");
        assertEquals(0, run(folder, "-load")[0]);

        assertEquals("1", vrts.get("a", null));
        assertEquals("2", vrts.node("table").get("b", null));
    }

    @Test
    public void loadWithoutFileExitsOne() throws Exception {
        Object[] r = run(tmp.newFolder(), "-load");
        assertEquals(1, r[0]);
        // The child's output is the failure message, so a wrong exit shows what the program
        // printed.
        assertTrue((String) r[1], ((String) r[1]).contains("Please run this util with the -store option first"));
    }
}

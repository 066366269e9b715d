package vrts.common.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.testsupport.Swing.WAIT;
import static vrts.testsupport.Swing.button;
import static vrts.testsupport.Swing.clickLater;
import static vrts.testsupport.Swing.find;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.texts;
import static vrts.testsupport.Swing.waitFor;
import static vrts.testsupport.Swing.waitGone;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.NbjConfig;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPool;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.TableSortController;
import vrts.common.swing.table.TableSorter;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.stub.AdminServerStandIn;

/** The license key dialog against the stand-in server, with two made-up entries in its data file. */
public class LicenseKeysTest {

    /**
     * Made-up keys; table cells, dialog texts and the data file are all checked against these two
     * strings.
     */
    static final String A = "TEST-AAAA-0001", B = "TEST-BBBB-0002";
    static File dataFile;
    static AdminServerStandIn server;
    static JFrame frame;

    @BeforeClass
    public static void startServerAndLogIn() throws Exception {
        ResourceTranslator.setL10nVersionDirectory("");  // as the console start does
        File dir = Files.createTempDirectory("lkeys").toFile();
        dataFile = new File(dir, "license-keys.txt");
        // made-up entries; A has ACTIVE_COUNT before COUNT
        Files.write(dataFile.toPath(), Arrays.asList("# made-up test entries",
            "UKEY=" + A + ";UXTIME=1500000000;PRID=3 (Test Product);ACTIVE_COUNT=1;COUNT=5;"
                + "UXDEXPIRE=1893456000 (test expiry);FID=11 +(Test Feature One)",
            "UKEY=" + B + ";UXTIME=1400000000;PRID=3 (Test Product);COUNT=2;ACTIVE_COUNT=1;"
                + "FID=12 +(Test Feature Two);FID=13 +(Test Feature Three)"));
        // A conf file is written only when none is configured; either way the port used below is
        // read back through NbjConfig at the next step.
        if (System.getProperty("vrts.NBJAVA_CONF") == null) {
            ServerSocket free = new ServerSocket(0);
            int port = free.getLocalPort();
            free.close();
            File conf = new File(dir, "nbj.conf");
            Files.write(conf.toPath(), Arrays.asList("PBX_PORT=" + port, "FORCE_IPADDR_LOOKUP=0"));
            System.setProperty("vrts.NBJAVA_CONF", conf.getPath());
        }
        int port = NbjConfig.getInstance().getPbxPort();
        server = new AdminServerStandIn(port, "tester", "made-up-pw", dataFile);
        server.start();
        // Empties the pool first, so initialize receives the request that has just logged on.
        ServerRequestPool.deinitialize();
        ServerRequest sr = new ServerRequest("tester", "made-up-pw", "127.0.0.1", port);
        // Status 0 means the logon succeeded; any other status stops setup here.
        assertEquals(0, sr.Logon(true).statusCode);
        ServerRequestPool.initialize(sr);
    }

    @AfterClass
    public static void stop() throws Exception {
        // deinitialize hands back the pooled request, or null if there is none; the null checks
        // let teardown run even when setup failed partway.
        ServerRequest sr = ServerRequestPool.deinitialize();
        if (sr != null) sr.StopServerIntf();
        if (server != null) server.close();
        if (frame != null) frame.dispose();
    }

    /**
     * Collects the distinct values of column c into a sorted set, so the checks ignore row order;
     * B's two rows collapse into one entry.
     */
    static TreeSet<Object> column(JVTable t, int c) {
        TreeSet<Object> s = new TreeSet<Object>();
        for (int r = 0; r < t.getRowCount(); r++) s.add(t.getValueAt(r, c));
        return s;
    }

    @Test
    public void listSummaryExportPropertiesDeleteAdd() throws Exception {
        // A one-element array lets the anonymous Runnable pass the dialog out of the event thread.
        final LicenseKeyDialog[] d = new LicenseKeyDialog[1];
        onEdt(new Runnable() { public void run() {
            frame = new JFrame();
            d[0] = new LicenseKeyDialog(new UIArgumentSupplierAdapter() {
                public Frame getFrame() { return frame; }
                public String getServerName() { return "127.0.0.1"; }
            });
        }});
        // Shown through invokeLater instead of onEdt so the test thread stays free; waitFor then
        // picks up the dialog once it is displayed.
        SwingUtilities.invokeLater(new Runnable() { public void run() { d[0].setVisible(true); } });
        final LicenseKeyDialog dlg = waitFor(LicenseKeyDialog.class);
        List<JVTable> tables = find(dlg, JVTable.class);
        // The first table found is the all-keys listing and the second is the summary.
        final JVTable all = tables.get(0), summary = tables.get(1);

        // all keys: both keys, one row per feature; the icons come from the class path
        assertEquals(3, all.getRowCount());
        // Three rows but two distinct keys, since B owns two of the rows.
        assertEquals(new TreeSet<Object>(Arrays.asList(A, B)), column(all, 0));
        // A width above zero shows that an image was really loaded for row 0.
        assertTrue(((AllKeysTableModel) all.getModel()).getIcon(0).getIconWidth() > 0);

        // summary: the active features with their key's COUNT
        onEdt(new Runnable() { public void run() { dlg.m_rbSummary.doClick(); } });
        // Switching to the summary radio button fills the second table with one row per feature.
        assertEquals(new TreeSet<Object>(Arrays.asList("Test Feature One", "Test Feature Two",
            "Test Feature Three")), column(summary, 0));
        // Feature One belongs to A, whose COUNT is 5; Two and Three belong to B, whose COUNT is 2.
        // Because ACTIVE_COUNT comes before COUNT for A and after it for B, each key's COUNT must
        // be found regardless of field order.
        for (int r = 0; r < summary.getRowCount(); r++)
            assertEquals("Test Feature One".equals(summary.getValueAt(r, 0)) ? "5" : "2", summary.getValueAt(r, 1));
        // Back to the all-keys view, which the later steps use.
        onEdt(new Runnable() { public void run() { dlg.m_rbAll.doClick(); } });

        // export: the file chooser takes a new file, the listing is written to it
        final File out = new File(dataFile.getParentFile(), "export.txt");
        // The export button is found by the type of its action and not by its text; only the first
        // match is clicked.
        for (AbstractButton b : find(dlg, AbstractButton.class))
            if (b.getAction() instanceof ExportAction) { clickLater(b); break; }
        // The file chooser sits in a new JDialog other than the license dialog, awaited for up to
        // WAIT.
        final JFileChooser chooser = find(waitFor(javax.swing.JDialog.class, w -> w != dlg, WAIT), JFileChooser.class).get(0);
        onEdt(new Runnable() { public void run() { chooser.setSelectedFile(out); chooser.approveSelection(); } });
        // Polls every 50 ms for up to 10 s until the file exists and names B; the write finishes
        // after the chooser closes. If time runs out, the assertion below reports it.
        for (long end = System.currentTimeMillis() + 10000; !(out.exists() && new String(Files.readAllBytes(out.toPath())).contains(B))
            && System.currentTimeMillis() < end; ) Thread.sleep(50);
        // Waits for the progress animation dialog to go away before the next step.
        waitGone(vrts.common.utilities.AnimationDialog.class);
        String exported = new String(Files.readAllBytes(out.toPath()));
        assertTrue(exported, exported.contains(A) && exported.contains(B) && exported.contains("Test Feature Three"));

        // sort so that data row 0 goes last, select view row 0: Properties shows that row's key
        final String[] expected = new String[1];
        onEdt(new Runnable() { public void run() {
            // Notes which key is data row 0, read from the unsorted model before it gets wrapped.
            boolean aFirst = A.equals(((AllKeysTableModel) all.getModel()).getValueAt(0, 0));
            TableSorter sorter = new TableSorter(all.getModel());
            all.setModel(sorter);
            TableSortController sc = new TableSortController(all);
            sorter.setController(sc);
            sc.setSortable(true);
            // Sorting on the key column, descending when A is data row 0 and ascending otherwise,
            // always puts the other key at view row 0. For example, when A is first, descending
            // order puts B's rows first, so B is expected; Properties then shows the right key
            // only if the dialog maps the view row back to the model.
            sc.setSortCriteria(new int[] {0}, new boolean[] {!aFirst});
            expected[0] = aFirst ? B : A;
            assertEquals(expected[0], all.getValueAt(0, 0));
            all.setRowSelectionInterval(0, 0);
        }});
        clickLater(dlg.m_btnProperties);
        KeyPropertiesDialog props = waitFor(KeyPropertiesDialog.class);
        // Column 1 of the first row of the properties table holds the key.
        assertEquals(expected[0], find(props, JVTable.class).get(0).getValueAt(0, 1));
        clickLater(button(props, "Close"));

        // delete: confirm, the key leaves the stand-in's file
        clickLater(dlg.m_btnDelete);
        MultiLineAttentionDlg confirm = waitFor(MultiLineAttentionDlg.class);
        // The confirmation has to name the key that is about to be deleted.
        assertTrue(texts(confirm).contains(expected[0]));
        clickLater(button(confirm, "OK"));
        for (long end = System.currentTimeMillis() + 10000; new String(Files.readAllBytes(dataFile.toPath())).contains(expected[0])
            && System.currentTimeMillis() < end; ) Thread.sleep(50);
        String left = new String(Files.readAllBytes(dataFile.toPath()));
        assertFalse(left.contains(expected[0]));
        // The other key is still there, so only the selected key was removed.
        assertTrue(left.contains(expected[0].equals(A) ? B : A));

        // add: refused with the server's message; the input dialog comes back and is cancelled
        clickLater(dlg.m_btnNew);
        final InputTextDialog input = waitFor(InputTextDialog.class);
        onEdt(new Runnable() { public void run() { input.getTextField().setText("TEST-ZZZZ-9999"); } });
        clickLater(button(input, "OK"));
        AttentionDialog refused = waitFor(AttentionDialog.class);
        assertTrue(texts(refused), texts(refused).contains("This server takes no new license keys."));
        // Disposes every AttentionDialog directly rather than clicking a button, which closes the
        // refusal.
        onEdt(new Runnable() { public void run() { for (Window w : Window.getWindows()) if (w instanceof AttentionDialog) w.dispose(); } });
        // After the refusal the input dialog is shown again and is awaited before it is cancelled.
        waitFor(InputTextDialog.class);
        clickLater(button(input, "Cancel"));
        waitGone(InputTextDialog.class);
        // A refused add leaves the data file exactly as the delete left it.
        assertEquals(left, new String(Files.readAllBytes(dataFile.toPath())));
        onEdt(new Runnable() { public void run() { dlg.dispose(); } });
    }
}

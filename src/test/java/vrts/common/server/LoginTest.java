package vrts.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.waitFor;

import javax.security.auth.Subject;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.NbjConfig;
import vrts.common.utilities.AuthenticationUtil;

/** Client settings and logging in, against the stand-in server. */
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Test
    public void nbjConfigReadsTheGivenFile() {
        NbjConfig config = NbjConfig.getInstance();
        // The conf path comes from the system property that StandIn.start set.
        assertEquals(System.getProperty("vrts.NBJAVA_CONF"), config.getConfFile());
        assertTrue(config.configurationValid());
        // The parsed port must match the raw option text in the conf file.
        assertEquals(NbjConfig.getOptionValue("PBX_PORT"), String.valueOf(config.getPbxPort()));
        assertFalse(config.forceIPAddrLookup());
        assertEquals(13724, config.getVnetdPort());   // left out: its default
    }

    @Test(timeout = 30000)
    public void wrongPasswordIsRefusedAndLoginDialogLogsOn() throws Exception {
        ServerRequest wrong = new ServerRequest(StandIn.USER, "wrong", StandIn.HOST, -1);
        assertEquals(518, wrong.Logon(true).statusCode);   // invalid user name or password
        assertFalse(wrong.siUserLoggedOn());

        // Runs on its own thread so it can answer the dialog that the call below opens while the
        // test thread is still inside that call; it waits up to 20 s for the dialog, then types
        // and clicks OK on the event thread.
        new Thread(() -> {
            try {
                final LoginDlg dlg = waitFor(LoginDlg.class, w -> true, 20000);
                SwingUtilities.invokeLater(() -> {
                    dlg.setUsername(StandIn.USER);
                    dlg.setPassword(StandIn.PASSWORD);
                    dlg.okButton.doClick();
                });
            } catch (Exception e) {
                // Only the helper thread dies here; the test then fails through its 30-second
                // timeout.
                throw new RuntimeException(e);
            }
        }).start();
        JFrame owner = new JFrame();
        try {
            Subject subject = ConnectionService.getServerConnectionWithLogin(StandIn.HOST, owner);
            ServerRequest sr = AuthenticationUtil.getServerRequest(subject);
            assertNotNull(sr);
            assertTrue(sr.siUserLoggedOn());
            // Running a command shows that the request from the login is usable.
            assertEquals(0, sr.execCommand("echo logged-on", true).statusCode);
        } finally {
            owner.dispose();
        }
    }

    @Test(timeout = 30000)
    public void prefilledLoginDialogCanBeSubmitted() throws Exception {
        JFrame owner = new JFrame();
        LoginDlg dlg = new LoginDlg(owner, StandIn.USER, StandIn.PASSWORD, StandIn.HOST);
        // Shown later on the event thread, so the test thread is free to wait for the dialog.
        SwingUtilities.invokeLater(() -> dlg.setVisible(true));
        try {
            waitFor(LoginDlg.class, w -> true, 20000);
            // onEdt returns the value computed on the event thread.
            assertTrue(onEdt(() -> dlg.okButton.isEnabled()));
        } finally {
            onEdt(() -> dlg.dispose());
            owner.dispose();
        }
    }

    @Test
    public void requiredNetworkFiltersAddresses() {
        assertEquals(StandIn.REQUIRED_NETWORK, NbjConfig.getOptionValue("REQUIRED_NETWORK"));
        assertTrue(HostResolver.isAllowedAddress(null, "127.0.0.1"));
        assertFalse(HostResolver.isAllowedAddress(null, "10.1.2.3"));
    }
}

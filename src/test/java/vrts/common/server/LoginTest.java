package vrts.common.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.security.auth.Subject;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.NbjConfig;
import vrts.common.utilities.AuthenticationUtil;

/** J1 client settings and J2 log in, against the stand-in server. */
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Test
    public void nbjConfigReadsTheGivenFile() {
        NbjConfig config = NbjConfig.getInstance();
        assertEquals(System.getProperty("vrts.NBJAVA_CONF"), config.getConfFile());
        assertTrue(config.configurationValid());
        assertEquals(NbjConfig.getOptionValue("PBX_PORT"), String.valueOf(config.getPbxPort()));
        assertFalse(config.forceIPAddrLookup());
        assertEquals(13724, config.getVnetdPort());   // left out: its default
    }

    @Test(timeout = 30000)
    public void wrongPasswordIsRefusedAndLoginDialogLogsOn() throws Exception {
        ServerRequest wrong = new ServerRequest(StandIn.USER, "wrong", StandIn.HOST, -1);
        assertEquals(518, wrong.Logon(true).statusCode);   // invalid user name or password
        assertFalse(wrong.siUserLoggedOn());

        new Thread() {
            public void run() {
                final LoginDlg dlg = (LoginDlg) waitForShowing(LoginDlg.class);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        dlg.setUsername(StandIn.USER);
                        dlg.setPassword(StandIn.PASSWORD);
                        dlg.okButton.doClick();
                    }
                });
            }
        }.start();
        JFrame owner = new JFrame();
        try {
            Subject subject = ConnectionService.getServerConnectionWithLogin(StandIn.HOST, owner);
            ServerRequest sr = AuthenticationUtil.getServerRequest(subject);
            assertNotNull(sr);
            assertTrue(sr.siUserLoggedOn());
            assertEquals(0, sr.execCommand("echo logged-on", true).statusCode);
        } finally {
            owner.dispose();
        }
    }

    @Test
    public void requiredNetworkFiltersAddresses() {
        assertEquals(StandIn.REQUIRED_NETWORK, NbjConfig.getOptionValue("REQUIRED_NETWORK"));
        assertTrue(HostResolver.isAllowedAddress(null, "127.0.0.1"));
        assertFalse(HostResolver.isAllowedAddress(null, "10.1.2.3"));
    }

    static Window waitForShowing(Class<?> type) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return w;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }
}

package vrts.nbe;

import java.awt.Frame;

import javax.security.auth.Subject;
import javax.swing.JFrame;

import vrts.common.launch.Console;
import vrts.common.launch.ConsoleLauncher;
import vrts.common.launch.Context;
import vrts.common.launch.ContextConstants;
import vrts.common.launch.LaunchTargetCallback;
import vrts.common.server.ConnectionService;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.ResourceTranslator;

/**
 * Start of the console. main logs in to the server named on the command line
 * and asks ConsoleLauncher to administer it; ConsoleLauncher loads this class
 * as its launch target and calls createConsole when no console of the server
 * is open yet.
 */
public class AdminConsole implements LaunchTargetCallback {

    private static final String CONSOLE_NAME = "Administration Console";

    public void atStartup() {
    }

    public Console createConsole(Frame frame, Context context, String serverName,
                                 String consoleName) {
        NBEFrame console = new NBEFrame();
        console.initConsole(frame, context, serverName, consoleName);
        ConsoleLauncher.registerAsLaunchTarget(serverName, console);
        console.setVisible(true);
        return console;
    }

    public void atExit() {
    }

    /**
     * Usage: AdminConsole server
     */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.out.println("usage: vrts.nbe.AdminConsole server");
            System.exit(1);
        }
        ResourceTranslator.setL10nVersionDirectory("");

        JFrame frame = new JFrame(CONSOLE_NAME);
        frame.setLocationRelativeTo(null);    // the login dialog centres on it
        Subject subject = ConnectionService.getServerConnectionWithLogin(args[0], frame);
        ServerRequest serverRequest = AuthenticationUtil.getServerRequest(subject);
        if (serverRequest == null) {
            System.exit(1);
        }

        ConsoleLauncher.init();
        ConsoleLauncher.administerServer(frame, serverRequest.getHost(), CONSOLE_NAME,
            ContextConstants.SERVER_CONTEXT, new Context(ContextConstants.SERVER_CONTEXT));
    }
}

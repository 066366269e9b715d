/*
 * The window of one server's console: it starts at 800 by 600 and ends the program when closed,
 * and initConsole, called by AdminConsole after construction, stores the context and titles the
 * window with the console and server names.
 */
package vrts.nbe;

import java.awt.Frame;

import javax.swing.JFrame;

import vrts.common.launch.Console;
import vrts.common.launch.Context;
import vrts.common.utilities.Util;

/**
 * The console window of one server. ConsoleLauncher reuses it for later
 * requests to administer the same server.
 */
public class NBEFrame extends JFrame implements Console, vrts.LocalizedConstants {

    private Context context = null;

    public NBEFrame() {
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(800, 600);
    }

    public void initConsole(Frame frame, Context context, String serverName, String consoleName) {
        this.context = context;
        setTitle(Util.format(DG_App_Title_w_Server_Name, new Object[] {consoleName, serverName}));
        if (frame != null) {
            setLocationRelativeTo(frame);
        }
    }

    /**
     * Every context type is accepted, and setContext just replaces the stored one.
     */
    public boolean allowSetContext(int contextType) {
        return true;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Frame getFrame() {
        return this;
    }
}

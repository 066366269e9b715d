package vrts.common.launch;

import java.awt.Frame;


/**
 * Hooks loaded by ConsoleLauncher: atStartup on init, createConsole when no registered console
 * accepts a context, and atExit on deInit.
 */
public interface LaunchTargetCallback
{
    void atStartup();

    Console createConsole(Frame frame, Context context, String serverName,
                          String consoleName);

    void atExit();
}

/*
 * Pair of class names: the launch-target callback to instantiate and the console class, both fixed
 * at construction. ConsoleLauncher skips loading when the callback name is null.
 */
package vrts.common.launch;

public class LaunchConfigurationEntry
{
    private String launchTargetCallbackClassname;
    private String consoleClassname;

    public LaunchConfigurationEntry(String launchTargetCallbackClassname, String consoleClassname)
    {
        this.launchTargetCallbackClassname = launchTargetCallbackClassname;
        this.consoleClassname = consoleClassname;
    }

    public String getLaunchTargetCallbackClassname()
    {
        return launchTargetCallbackClassname;
    }

    public String getConsoleClassname()
    {
        return consoleClassname;
    }
}

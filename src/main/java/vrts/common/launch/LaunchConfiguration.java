/*
 * Holds the process-wide launch configuration. A built-in default is created lazily unless
 * setLaunchConfiguration installs another first. The default names vrts.nbe.AdminConsole as the
 * callback class that ConsoleLauncher loads by reflection.
 */
package vrts.common.launch;


public abstract class LaunchConfiguration
{
	private static LaunchConfiguration configuration;

	protected LaunchConfiguration()
	{
	}

	public static LaunchConfiguration getLaunchConfiguration()
	{
		if (configuration == null)
		{
			configuration = new DefaultLaunchConfiguration();
		}
		return configuration;
	}

	/**
	 * Passing null makes the next getLaunchConfiguration call recreate the default.
	 */
	public static void setLaunchConfiguration(LaunchConfiguration configuration)
	{
		LaunchConfiguration.configuration = configuration;
	}

	public abstract LaunchConfigurationEntry getLaunchConfigurationEntry();

	private static class DefaultLaunchConfiguration extends LaunchConfiguration
	{
		private static final LaunchConfigurationEntry entry =
			new LaunchConfigurationEntry("vrts.nbe.AdminConsole",
										 "vrts.nbe.NBEFrame");

		public LaunchConfigurationEntry getLaunchConfigurationEntry()
		{
			return entry;
		}
	}
}

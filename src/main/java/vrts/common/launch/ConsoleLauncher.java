/*
 * Sends a request to administer a server either to an already open console or, when none fits, to
 * a launch-target callback that creates one. Consoles register under a service address in a static
 * map guarded by mapLock. administerServer picks the first registered console whose
 * allowSetContext accepts the context ID. init must run first to load the callback class named by
 * the launch configuration. deInit calls the callback's atExit and lets init run again.
 */
package vrts.common.launch;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.HashMap;
import java.util.LinkedList;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonUIFactory;

public final class ConsoleLauncher implements LocalizedConstants
{
	/**
	 * Maps a service address to a LinkedList of consoles in registration order. After the last
	 * console is removed, the key stays in the map with a null value.
	 */
	private static HashMap serverMap = new HashMap();
	private static final Object mapLock = new Object();

	/**
	 * Set only by init. Null means no callback was loaded, which administerServer treats as the
	 * console not being installed.
	 */
	private static LaunchTargetCallback launchTargetCallback = null;

	public static void registerAsLaunchTarget(String serviceAddress, Console console)
	{
		synchronized(mapLock)
		{
			LinkedList list = (LinkedList)serverMap.get(serviceAddress);
			if (list == null)
			{
				list = new LinkedList();
				list.add(console);
			}
			else
			{
				list.addLast(console);
			}
			serverMap.put(serviceAddress, list);
		}
	}

	public static void unregisterAsLaunchTarget(String serviceAddress, Console console)
	{
		synchronized(mapLock)
		{
			LinkedList list = (LinkedList)serverMap.get(serviceAddress);
			if (list != null)
			{
				list.remove(console);
				if (list.size() == 0)
				{
					list = null;
				}
			}
			// Storing null keeps the key, but later lookups then behave as if nothing were
			// registered.
			serverMap.put(serviceAddress, list);
		}
	}

	private static boolean adminConsoleInstalled()
	{
		if (launchTargetCallback != null)
		{
			return true;
		}
		return false;
	}

	public static void administerServer(
		Frame frame,
		String serviceAddress,
		String consoleName,
		int contextType,
		Context context)
	{
		Console console = null;
		synchronized(mapLock)
		{
			LinkedList list = (LinkedList)serverMap.get(serviceAddress);
			if (list != null)
			{
				// Registration order decides the winner: if consoles A and then B both accept
				// JOBS_CONTEXT, A is chosen.
				for (int i=0; i<list.size(); i++)
				{
					Console tmpConsole = (Console)list.get(i);
					// context must be non-null, since its ID is read for every registered console.
					if (tmpConsole.allowSetContext(context.getContextID()))
					{
						console = tmpConsole;
						break;
					}
				}
			}
		}
		// mapLock is already released here, so dialogs and console creation run without holding
		// it.
		if (console == null)
		{
			if (!adminConsoleInstalled())
			{
				AttentionDialog.showMessageDialog(frame, Install_UI_Msg,
						TTL_UI_Not_Installed);
				return;
			}
			frame.setCursor(Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
			try
			{
				// The Console returned here is discarded. It becomes reusable only once it is
				// registered under serviceAddress through registerAsLaunchTarget.
				launchTargetCallback.createConsole(frame, context, serviceAddress,
						consoleName);
			}
			catch (Exception e)
			{
				System.out.println("error creating console\n");
			}
			finally
			{
				frame.setCursor(Cursor.getDefaultCursor());
			}
		}
		else
		{
			Frame targetFrame = console.getFrame();
			// A registered console whose frame is hidden is neither reused nor replaced; the
			// request only logs a message.
			if (targetFrame.isVisible())
			{
				// An iconified frame is restored before the context switch. Otherwise hide and
				// show bring the frame forward after the switch.
				if (targetFrame.getExtendedState() == Frame.ICONIFIED)
				{
					targetFrame.setExtendedState(Frame.NORMAL);
					console.setContext(context);
				}
				else
				{
					console.setContext(context);
					targetFrame.hide();
					targetFrame.show();
				}
			}
			else
			{
				System.out.println("serverFrame is not visible");
			}
		}
	}
	/**
	 * Makes repeated init calls no-ops until deInit clears it.
	 */
	private static boolean initialized = false;

	public static void init( )
	{
		init("vrts.nbe.AdminConsole");
	}

	public static void init(String targetClassname)
	{
		if (!initialized)
		{
			initialized = true;

			// UI defaults are set before the callback's atStartup runs.
			CommonUIFactory.setUIDefaults();

			launchTargetCallback = getLaunchTargetCallback();
			if (launchTargetCallback != null)
			{
				launchTargetCallback.atStartup();
			}
		}
	}

	/**
	 * Creates an instance of the configured class through its no-argument constructor.
	 * Class-not-found, instantiation and access failures are printed and produce null. A class
	 * that does not implement LaunchTargetCallback throws ClassCastException out of init.
	 */
	private static LaunchTargetCallback getLaunchTargetCallback()
	{
		LaunchTargetCallback launchTargetCallback = null;
		LaunchConfiguration launchConfiguration = LaunchConfiguration.getLaunchConfiguration();
		if (launchConfiguration != null)
		{
			LaunchConfigurationEntry launchConfigurationEntry =
				launchConfiguration.getLaunchConfigurationEntry();
			String launchTargetCallbackClassname = launchConfigurationEntry.getLaunchTargetCallbackClassname();
			if (launchTargetCallbackClassname != null)
			{
				try
				{
					Class launchTargetCallbackClass = Class.forName(launchTargetCallbackClassname);
					launchTargetCallback = (LaunchTargetCallback)launchTargetCallbackClass.newInstance();
				}
				catch (ClassNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (InstantiationException e)						{e.printStackTrace();}
				catch (IllegalAccessException e)						{e.printStackTrace();}
			}
		}
		return launchTargetCallback;
	}

	public static void deInit()
	{
		if (initialized)
		{
			initialized = false;

			if (launchTargetCallback != null)
			{
				launchTargetCallback.atExit();
			}
		}
	}
}

/*
 * Thin wrappers over SwingUtilities for queueing work on the event dispatch thread and testing
 * whether the caller is on it.
 */
package vrts.common.utilities;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public class CommonUtil
	{
	public static void invokeLater(Runnable runnable)
		{
		SwingUtilities.invokeLater(runnable);
		}

	public static void invokeAndWait(Runnable runnable)
		throws InterruptedException, InvocationTargetException
		{
		// Throws an Error if called from the event dispatch thread, so check isEventDispatchThread
		// first.
		SwingUtilities.invokeAndWait(runnable);
		}

	public static boolean isEventDispatchThread()
		{
		return SwingUtilities.isEventDispatchThread();
		}	
	}

/*
 * Resolves a resource key to a URL. The key is first translated through ResourceTranslator,
 * against the default bundle or a named one. The resulting path is then handed to Util.getURL with
 * the component and this loader. Both translating overloads funnel into getURL(String, Component),
 * and every overload logs its inputs at debug level 8.
 */
package vrts;

import java.awt.Component;
import java.net.URL;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;


public class URLLoader
{
	public URL	getURL(String resource, String base, Object owner, Component c)
	{
		if(Debug.doDebug(8))
		{
			// owner is read only inside this debug block, so a null owner fails only when level 8
			// debugging is on.
			debugPrintln(8,"getURL(): key = " + resource +", path = " +
				base +", class instance name = " +
				owner.getClass().getName() + ", component = " + c);
		}

		String actualResource = ResourceTranslator.translateDefaultBundle(resource, base);
		return getURL(actualResource,c);

	}

	public URL	getURL(String resource, String base, String bundle, Component c)
	{
		if(Debug.doDebug(8))
		{
			debugPrintln(8,"getURL(): key = " + resource +", path = " + base + ", bundle name = " + bundle +
				", component = " + c);
		}

		String actualResource = ResourceTranslator.translateDefaultBundle(resource, base, bundle);
		return getURL(actualResource,c);
	}

	public URL	getURL(String resource, Component c)
	{
		if(Debug.doDebug(8))
		{
			debugPrintln(8,"getURL(): path = " + resource +
				", component = " + c);
		}

		// This loader is passed along as the object the lookup is made for.
		return Util.getURL(resource, c, this);
	}

	private void debugPrintln(int level, String message)
	{
		Debug.println(level,getClass().getName() + "-> " + message);
	}
}

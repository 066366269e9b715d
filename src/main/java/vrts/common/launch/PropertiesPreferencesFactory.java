/*
 * Preferences factory that returns a new PropertiesPreferences root on every call: an empty path
 * with false for the user root and with true for the system root. Loading the class first creates
 * the target folders for both trees with mkdirs.
 */
package vrts.common.launch;

import java.io.File;
import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

public class PropertiesPreferencesFactory implements PreferencesFactory
{
	static{
		File dir1 = new File(PropertiesPreferences.getTargetFolder(true));
		dir1.mkdirs();
		File dir2 = new File(PropertiesPreferences.getTargetFolder(false));
		dir2.mkdirs();
	}

	public Preferences userRoot()
	{
		return new PropertiesPreferences("", false);
	}

	public Preferences systemRoot()
	{
		return new PropertiesPreferences("", true);
	}
}

/*
 * Preferences store that keeps each node's keys in a properties file. The user tree lives under
 * getTargetFolder(false) and the system tree under getTargetFolder(true); in each, the root node is
 * the folder getRootFolder(system) and a child node is the subfolder of its parent named after it.
 * A node's keys are in the file prefs.properties inside its folder. The folders sit under
 * .vrts/prefs in the user's home unless the system property
 * vrts.common.launch.PropertiesPreferences.FOLDER names another base folder.
 * Every get reads the file and every put or remove writes it, so roots built by separate calls of
 * PropertiesPreferencesFactory, or in separate programs, see each other's values.
 */
package vrts.common.launch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Vector;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;

public class PropertiesPreferences extends AbstractPreferences
{
	public static final String FOLDER_PROPERTY = "vrts.common.launch.PropertiesPreferences.FOLDER";

	private static final String KEYS_FILE = "prefs.properties";

	private final File folder;

	private final boolean system;

	public PropertiesPreferences(String path, boolean system)
	{
		super(null, "");
		this.system = system;
		File f = new File(getRootFolder(system));
		if (path != null && path.length() > 0)
			f = new File(f, path);
		folder = f;
	}

	private PropertiesPreferences(PropertiesPreferences parent, String name)
	{
		super(parent, name);
		system = parent.system;
		folder = new File(parent.folder, name);
		newNode = !folder.exists();
		folder.mkdirs();
	}

	/**
	 * The folder that holds one whole tree, the system one or the user one.
	 */
	public static String getTargetFolder(boolean system)
	{
		String base = System.getProperty(FOLDER_PROPERTY);
		if (base == null || base.length() == 0)
			base = System.getProperty("user.home") + File.separator + ".vrts" + File.separator + "prefs";
		return base + File.separator + (system ? "system" : "user");
	}

	/**
	 * The folder of the root node of the tree.
	 */
	public static String getRootFolder(boolean system)
	{
		return getTargetFolder(system) + File.separator + "root";
	}

	/**
	 * The factory builds a new root on every call, so the inherited test, which compares this
	 * node's root with Preferences.userRoot(), would call every node a system node.
	 */
	public boolean isUserNode()
	{
		return !system;
	}

	private Properties load() throws IOException
	{
		Properties props = new Properties();
		File file = new File(folder, KEYS_FILE);
		if (file.exists())
		{
			InputStream in = new FileInputStream(file);
			try
			{
				props.load(in);
			}
			finally
			{
				in.close();
			}
		}
		return props;
	}

	private void save(Properties props) throws IOException
	{
		folder.mkdirs();
		OutputStream out = new FileOutputStream(new File(folder, KEYS_FILE));
		try
		{
			props.store(out, null);
		}
		finally
		{
			out.close();
		}
	}

	protected void putSpi(String key, String value)
	{
		try
		{
			Properties props = load();
			props.setProperty(key, value);
			save(props);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Could not write preferences in '" + folder + "': " + e.getMessage());
		}
	}

	protected String getSpi(String key)
	{
		try
		{
			return load().getProperty(key);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	protected void removeSpi(String key)
	{
		try
		{
			Properties props = load();
			if (props.remove(key) != null)
				save(props);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Could not write preferences in '" + folder + "': " + e.getMessage());
		}
	}

	protected void removeNodeSpi() throws BackingStoreException
	{
		// AbstractPreferences removes the children first, so the folder is empty once the keys go.
		File file = new File(folder, KEYS_FILE);
		if (file.exists() && !file.delete())
			throw new BackingStoreException("Could not delete '" + file + "'");
		if (folder.exists() && !folder.delete())
			throw new BackingStoreException("Could not delete '" + folder + "'");
	}

	protected String[] keysSpi() throws BackingStoreException
	{
		try
		{
			return (String[]) load().stringPropertyNames().toArray(new String[0]);
		}
		catch (IOException e)
		{
			throw new BackingStoreException(e);
		}
	}

	protected String[] childrenNamesSpi() throws BackingStoreException
	{
		Vector names = new Vector();
		File[] files = folder.listFiles();
		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				if (files[i].isDirectory())
					names.addElement(files[i].getName());
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	protected AbstractPreferences childSpi(String name)
	{
		return new PropertiesPreferences(this, name);
	}

	protected void syncSpi() throws BackingStoreException
	{
		// Nothing is held in memory: every read goes to the file.
	}

	protected void flushSpi() throws BackingStoreException
	{
		// Nothing is held in memory: every write goes to the file.
	}
}

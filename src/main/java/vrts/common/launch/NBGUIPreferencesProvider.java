/*
 * Command-line utility that carries the user's vrts preferences subtree through a file. -store
 * exports the subtree to the file, and -load imports the file back. The file path is fixed in the
 * constructor as PropertiesPreferences.getRootFolder(false) followed by .prefs, so a store must
 * precede a load. Every failure prints a message and exits with status 1.
 */
package vrts.common.launch;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

public class NBGUIPreferencesProvider
{
	private final File migrationFile;

	/**
	 * Bound when the object is built, so store exports whatever the current user root holds under
	 * vrts.
	 */
	private final Preferences vrtsRoot = Preferences.userRoot().node("vrts");

	public NBGUIPreferencesProvider(boolean storing)
	{
		migrationFile = new File(
			PropertiesPreferences.getRootFolder(false) + ".prefs");
		try
		{
			// When storing, an existing file is replaced by an empty one. On a first store,
			// FileOutputStream creates the file instead.
			if (storing && migrationFile.exists())
			{
				migrationFile.delete();
				migrationFile.createNewFile();
			}
		}
		catch (IOException e)
		{
			debug(
				"Could not create temp file '"
					+ migrationFile.getAbsolutePath()
					+ "'");
			debug("Error:'" + e.getMessage() + "'");
			System.exit(1);
		}
	}

	/**
	 * importPreferences writes into whichever user or system tree the file's XML names; it does
	 * not write through vrtsRoot.
	 */
	private void load()
	{
		debug("Loading preferences from " + migrationFile.getAbsoluteFile() + "'");
		InputStream istream = null;
		try
		{
			istream = new BufferedInputStream(new FileInputStream(migrationFile));
		}
		catch (FileNotFoundException e)
		{
			debug(
				"Could not find temp file '"
					+ migrationFile.getAbsolutePath()
					+ "'. Please run this util with the -store option first");
			debug("Error:'" + e.getMessage() + "'");
			// System.exit never returns, so istream is non-null whenever the import below runs.
			System.exit(1);
		}
		try
		{
			Preferences.importPreferences(istream);
		}
		catch (InvalidPreferencesFormatException e)
		{
			debug(
				"Corrupt preferences found in temp file '"
					+ migrationFile.getAbsolutePath()
					+ "'. Please re-run this util with the -store option first");
			debug("Error:'" + e.getMessage() + "'");
			System.exit(1);
		}
		catch (IOException e)
		{
			debug(
				"File IO exception when accessing temp file '"
					+ migrationFile.getAbsolutePath()
					+ "'");
			debug("Error:'" + e.getMessage() + "'");
			System.exit(1);
		}
		finally
		{
			try
			{
				istream.close();
			}
			catch (IOException f)
			{
			}
		}
	}

	private void store()
	{

		debug("Storing preferences at '" + migrationFile.getAbsoluteFile() + "'");
		OutputStream os = null;
		try
		{
			// FileOutputStream creates or truncates the file, so each export overwrites the
			// previous one.
			os = new FileOutputStream(migrationFile);
			// Writes the vrts node and all of its descendants as XML.
			vrtsRoot.exportSubtree(new BufferedOutputStream(os));
		}
		catch (IOException e)
		{
			debug(
				"File IO exception when exporting preferences to temp file '"
					+ migrationFile.getAbsolutePath()
					+ "'");
			debug("Error:'" + e.getMessage() + "'");
			System.exit(1);
		}
		catch (BackingStoreException e)
		{
			debug(
				"File IO exception when exporting preferences to temp file '"
					+ migrationFile.getAbsolutePath()
					+ "'");
			debug("Error:'" + e.getMessage() + "'");
			System.exit(1);
		}
		finally
		{
			try
			{
				os.flush();
				os.close();
			}
			catch (IOException f)
			{
			}
		}
	}

	/**
	 * Deletes the migration file; a missing file causes no error.
	 */
	public void cleanup()
	{
		migrationFile.delete();
	}

	public static void main(String[] args)
	{
		// Exactly one argument is accepted, trimmed and compared case-insensitively, so " -Store "
		// selects store.
		if (args.length == 1)
		{
			if("-store".equalsIgnoreCase(args[0].trim()))
			{
				NBGUIPreferencesProvider util = new NBGUIPreferencesProvider(true);
				util.store();
			}
			else if("-load".equalsIgnoreCase(args[0].trim()))
			{
				NBGUIPreferencesProvider util = new NBGUIPreferencesProvider(false);
				util.load();
			}
			else
			{
				printUsage();
			}
		}
		else
		{
			printUsage();
		}


	}

	private static void testWrites(String suf)
	{
		String name = "name" + suf;
		String value = "value" + suf;

		Preferences x1 = Preferences.userRoot().node("vrts");
		x1.put(name, value);

		Preferences x2 = Preferences.userNodeForPackage(NBGUIPreferencesProvider.class);
		x2.put(name, value);

		x2.node("test" + suf);
	}

	private static void debug(String text)
	{
		System.out.println(text);
	}

	private static void printUsage()
	{
		System.out.println(
			"Usage: jre\\bin\\java -jar nbjP.jar -store | -load");
		// Exits with status 0 even when the arguments were wrong.
		System.exit(0);
	}
}

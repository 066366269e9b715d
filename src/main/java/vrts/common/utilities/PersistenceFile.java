/*
 * A per-user file that holds what one class saves between runs. It lives in the ".vrts" folder
 * of the user's home directory and is named for the class. Reading a file never written fails
 * with an IOException; writing creates the folder when needed and replaces the whole file.
 */
package vrts.common.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PersistenceFile {

    private static final String FOLDER = ".vrts"; // NOT localized
    private static final String SUFFIX = ".dat"; // NOT localized

    private File file;

    public PersistenceFile(Class owner)
    {
	file = new File(new File(new SystemStrings(false).getHome(), FOLDER),
			owner.getName() + SUFFIX);
    }

    public String getPath()
    {
	return file.getPath();
    }

    public InputStream getInputStream() throws IOException
    {
	return new FileInputStream(file);
    }

    public OutputStream getOutputStream() throws IOException
    {
	File dir = file.getParentFile();
	if (!dir.isDirectory() && !dir.mkdirs()) {
	    throw new IOException("cannot create " + dir.getPath());
	}
	return new FileOutputStream(file);
    }
}

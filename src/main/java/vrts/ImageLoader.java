package vrts;

import java.awt.Component;
import java.awt.Image;
import java.net.URL;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * <p>Title: ImageLoader</p>
 * <p>Description: Class for getting an Image given a context, packageID,
 * ResourceBundleClass and the component this image will be loaded on.</p>
 *
 */
public class ImageLoader
{

    /** Object urlLoader is used to load an URL given context,packageId and ResourceBundleClass	 */
    private static URLLoader urlLoader;

    /** Instantiate URLLoader once when this class is loaded. */
    static
    {
        urlLoader = new URLLoader();
    }

    /**
     * Default constructor - does nothing.
     */
    public ImageLoader()
    {

    }

    /**
     * This is the main method for loading an Image given a package ID and a reference to a
     * ResourceBundleClass.
     *
     * @param parentWindow The component on which the image is used.
     * @return Image the image to load.
     */
    public Image getImage(String context, String packageID, Object rbc, Component parentWindow)
    {

        debugPrintln(8, "getImage(): key = " + context + ", path = " +
                packageID + ", class instance name = " + rbc.getClass().getName() +
                ", component = " + parentWindow);

        return getImage(urlLoader.getURL(context, packageID, rbc, parentWindow), parentWindow);
    }

    /**
     * This is the main method for loading an Image given a package ID and a reference to a
     * ResourceBundle.
     *
     * @param parentWindow The component on which the image is used.
     * @return Image the image to load.
     */
    public Image getImage(String context, String packageID, String rb, Component parentWindow)
    {

        debugPrintln(8, "getImage(): key = " + context + ", path = " +
                packageID + ", bundle name = " + rb + ", component = " + parentWindow);

        return getImage(urlLoader.getURL(context, packageID, rb, parentWindow), parentWindow);
    }

    /**
     * Loads an Image given a package ID.
     *
     * @param parentWindow The component on which the image is used.
     * @return Image the image to load.
     */
    public Image getImage(String packageID, Component parentWindow)
    {

        debugPrintln(8, "getImage(): path = " + packageID + ", component = " +
                parentWindow);

        return getImage(urlLoader.getURL(packageID, parentWindow), parentWindow);
    }

    /**
     * This method creates and returns the Image from a URL.
     * @param anImageURL - URL of image file.
     * @return Image image file retrieved by anImageURL.
     */
    private Image getImage(URL anImageURL, Component parentWindow)
    {
        Image img = null;

        if (anImageURL != null)
        {
            img = Util.getImage(anImageURL);

            if (img != null)
                Util.waitForImage(img, parentWindow);
        }
        return img;
    }

    /**
     * This method print an error log using Debug class
     *
     * @param level - debugging level
     * @param msg - log to print out to SE
     */
    private void debugPrintln(int level, String msg)
    {
        Debug.println(level, this.getClass().getName() + "-> " + msg);
    }

}

/*
 * Picks and builds the progress bar implementation for a UI name. It keeps its own Properties
 * backed by the shared CommonUIFactory table, so setDefaultUI changes the default only for
 * progress bars, and getProgressBar hands the chosen name to the inherited getClass and casts the
 * result.
 */
package vrts.common.utilities;

import java.util.Properties;

/**
 * This class is a wrapper for getting the correct type of ProgressBar.
 * 
 */


public class CommonProgressBarFactory extends CommonUIFactory
{

    private static final String PROGRESS_BAR_CLASS = "ProgressBar";
    private static Properties properties = null;

    static {
        // Lookups fall back to the shared table when a key is unset here, while puts stay local.
        properties = new Properties(CommonUIFactory.getProperties());
    }


    public static void setDefaultUI(String className)
    {
        properties.put(DEFAULT_UI_KEY, className);
    }

    public static String getDefaultUI()
    {
        // Returns an empty string when neither table holds the key.
        return (properties.getProperty(DEFAULT_UI_KEY, ""));
    }

    /**
     * Returns an instance of the CommonProgressBar class for the default UI.
     */
    public static CommonProgressBar getProgressBar()
            throws ClassNotFoundException,
            InstantiationException,
            IllegalAccessException,
            ArrayIndexOutOfBoundsException
    {
        return (getProgressBar(getDefaultUI()));
    }

    public static CommonProgressBar getProgressBar(String propDefUI)
            throws ClassNotFoundException,
            InstantiationException,
            IllegalAccessException,
            ArrayIndexOutOfBoundsException
    {
        return ((CommonProgressBar)(getClass(propDefUI, PROGRESS_BAR_CLASS)));
    }

}

/*
 * Keeps the name of the default UI family in a static Properties table, preset to SWING_CLASSES
 * when the class loads, and creates objects by class name through reflection. setUIDefaults
 * applies the Swing look-and-feel and fonts only while the default UI is SWING_CLASSES.
 */
package vrts.common.utilities;

import java.util.Properties;

public class CommonUIFactory implements CommonUIConstants
	{
	static String DEFAULT_UI_KEY = "defaultUI";
	static boolean uiDefaultsSet = false;

	static private Properties properties = new Properties();
	// set defaults here
	static
		{
		setDefaultUI( SWING_CLASSES );
		}

	static Properties getProperties()
		{
		return properties;
		}

	public static void setDefaultUI( String UIName )
		{
		properties.put( DEFAULT_UI_KEY, UIName );
		}

	public static String getDefaultUI()
		{
		return properties.getProperty( DEFAULT_UI_KEY, "" );
		}

	public static void setUIDefaults()
		{
		// The flag stops repeat application. Under any other default UI nothing is set and the
		// flag stays false.
		if ( !uiDefaultsSet && getDefaultUI().equals( SWING_CLASSES  ) )
			{
			SwingUI.setDefaultLookAndFeel();
			SwingUI.setDefaultFonts();
			uiDefaultsSet = true;
			}
		}

	static Object getClass( String className, String subName )
		throws ClassNotFoundException, InstantiationException, IllegalAccessException
		{
		String s = className + subName;
		return getClass( s );
		}

	static Object getClass( String className ) 
		throws ClassNotFoundException, InstantiationException, IllegalAccessException
		{
		// Class.newInstance needs an accessible no-argument constructor.
		return Class.forName(className).newInstance();
		}
	} // CommonUIFactory

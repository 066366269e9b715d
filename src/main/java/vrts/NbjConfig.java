/*
 * Loads a properties configuration file once per JVM into a shared static property set. It fills
 * in any option the file lacks from a default table, then validates the port settings, showing an
 * error dialog on failure and optionally exiting. getInstance builds the single instance with
 * double-checked locking; the static getOptionValue and every getter read the shared static state,
 * so getInstance must have run first. Ports and the client port window are parsed eagerly at load
 * time, while most on/off options are parsed on first use and cached behind a paired "Chk" flag.
 * reReadConfiguration clears the properties and those flags and reloads the same file.
 */
package vrts;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;

public class NbjConfig
	implements NbjConfigConstants, LocalizedConstants
{
	/**
	 * volatile so that the double-checked locking in getInstance hands other threads a fully
	 * constructed instance.
	 */
	private static volatile NbjConfig instance_ = null;
    /**
     * Assigned only when NBJAVA_CLIENT_PORT_WINDOW holds a valid nonzero range; getNextLocalPort
     * and setNextLocalPort need it set.
     */
    private static LocalPortManager localPortMgr_ = null;
	/**
	 * Null until the constructor runs, so every static reader depends on getInstance having been
	 * called.
	 */
	private static java.util.Properties nbjOptions_;

	private static int vnetdPort_ = 0;
	/**
	 * initializePortData resets this field to 1556, and nbcsscPort_ and nbsdsPort_ to their
	 * initial values, before throwing on an unparsable value.
	 */
	private static int pbxPort_ = 1556;

	private static boolean localPortRangeUsageChk_ = false;
	private static boolean localPortRangeUsage_ = false;
	private static int begLocalPort_ = 0;
	private static int endLocalPort_ = 0;

	/**
	 * Each option flag has a partner "Chk" flag. While the Chk flag is false, the option has not
	 * been parsed yet, so the getter's first call parses it, caches the result and sets the Chk
	 * flag. reReadConfiguration clears the Chk flags.
	 */
	private static boolean bpjavaIoWoCharTranslationChk_ = false;
	private static boolean bpjavaIoWoCharTranslation_ = false;

	private static boolean useNbjAuthWithEnhAuthChk_ = false;
	private static boolean useNbjAuthWithEnhAuth_ = false;

    private static boolean forceIPAddrLookupChk_ = false;
    private static boolean forceIPAddrLookup_ = false;

    private static boolean mangleAllChk_ = false;
    private static boolean mangleAll_ = false;

    private static boolean mangleExecChk_ = false;
    private static boolean mangleExec_ = false;

    private static boolean useJavaLocaleChk_ = false;
    private static boolean useJavaLocale_ = false;

    private static boolean useDirectConnect_ = false;
    private static boolean isDirectConnectSet_ = false;

    // this flag determines if this instance of NBJ can exit the jvm 
    // upon invalid configurations.
    private static boolean exitOnError_ = false;

    // This flag is used to determine if we use Os datetime format or java datetime format.
    private static boolean useOsDatetimeFormat = false;

    private static boolean useOsDatetimeFormatChk_ = false;

    /**
     * setNbjOptions sets this to false before validation and back to true only if every validation
     * step completes.
     */
    private static boolean configValid_ = true;


	private static String confFile_ = null;
	
	private static int nbcsscPort_  = 5637;
	
	private static int nbsdsPort_  = 5638;

    private static boolean isValidateReplication_ = true;

	// Creating a singleton as we don't want multiple copies of properties loaded
	// in memory
	private NbjConfig()
	{
		nbjOptions_ = new java.util.Properties();

		// If the property vrts.NBJAVA_CONF is not found in the system properties, then use the hardcoded default name "nbj.conf".
		String conf_file = System.getProperty("vrts.NBJAVA_CONF", "nbj.conf");
		confFile_ = conf_file;

		// Read the options from the configuration file and set the other option defaults as needed.
		setNbjOptions(nbjOptions_, conf_file);
	}


	public static NbjConfig getInstance()
	{
		return getInstance(true);
	}
    /**
     * The exitOnError argument takes effect only on the call that creates the instance; later
     * calls ignore it. The second null check inside the lock keeps two threads that both passed
     * the first check from constructing twice.
     */
    public static NbjConfig getInstance(boolean exitOnError)
	{
		if (instance_ == null)
		{
			synchronized (NbjConfig.class)
			{
				if (instance_ == null)
				{
		    			exitOnError_ = exitOnError;
                    instance_ = new NbjConfig();
				}
			}
		}
		return instance_;
	}



	/**
	 * Scans the key names linearly and compares them ignoring case, returning the value of the
	 * first match, so "vnetd_port" finds a key stored as "VNETD_PORT". Returns null when no key
	 * matches.
	 */
	public static String getOptionValue(String optionName)
	{
		String value = null;

		Enumeration<?> e = nbjOptions_.propertyNames();
    	while (e.hasMoreElements())
    	{
    		String name = (String)e.nextElement();
    		if (name.equalsIgnoreCase(optionName))
    		{
	   			value = (String)nbjOptions_.getProperty(name);
	   			break;
	   		}
	   	}
		return value;
	}



	public int getVnetdPort()
	{
		return vnetdPort_;
	}
	
	public int getPbxPort()
	{
		return pbxPort_;
	}
	
	public int getNbcsscPort()
    {
		return nbcsscPort_;
	}
	
	public boolean isValidateReplication()
    {
		return isValidateReplication_;
	}

	public static long getCORBALongTimeout()
	{
		// The option is given in seconds and converted to milliseconds, so "900" becomes 900000.
		// Long.parseLong throws NumberFormatException for null or non-numeric text, so a missing
		// or bad option keeps 1800000 ms.
		long timeout = 1800000L;		// default value

		String strVal = getOptionValue("NBJAVA_CORBA_LONG_TIMEOUT");

		try {
			timeout = Long.parseLong(strVal);
			timeout = timeout * 1000;
		}
	    catch (NumberFormatException e1) {
			// field was invalid so use default value or the
			// previously setup override value
		}

		return timeout;
	}


    public static long getCORBADefaultTimeout()
    {
        // The same seconds-to-milliseconds scheme: "120" gives 120000, and a missing or bad value
        // gives 60000.
        long timeout = 60000L;        // default value

        String strVal = getOptionValue("NBJAVA_CORBA_DEFAULT_TIMEOUT");

        try {
            timeout = Long.parseLong(strVal);
            timeout = timeout * 1000;
        }
        catch (NumberFormatException e1) {
            // field was invalid so use default value or the
            // previously setup override value
        }

        return timeout;
    }

    public static long getVnetDConnectRetryTimeout()
    {
        // The same scheme, with a 60000 ms fallback.
        long timeout = 60000L;        // default value

        String strVal = getOptionValue("VNETD_CONNECT_RETRY_TIMEOUT");

        try {
            timeout = Long.parseLong(strVal);
            timeout = timeout * 1000;
        }
        catch (NumberFormatException e1) {
            // field was invalid so use default value or the
            // previously setup override value
        }

        return timeout;
    }


	public boolean useNBjAuthWithEnhAuth()
	{
		// Only the exact string "1" turns the option on; "true", "yes" or " 1" leave it off. The
		// result is cached until reReadConfiguration.
		if (!useNbjAuthWithEnhAuthChk_)
		{
			String value = getOptionValue("USE_NBJAUTH_WITH_ENHAUTH");
			if (value.equals("1"))
			{
				useNbjAuthWithEnhAuth_ = true;
			}
			else
			{
				useNbjAuthWithEnhAuth_ = false;
			}
			useNbjAuthWithEnhAuthChk_ = true;
		}
		
		return useNbjAuthWithEnhAuth_;
	}

    public boolean manglingAllLines()
    {
        // The same lazy, cached "1" test as useNBjAuthWithEnhAuth.
        if (!mangleAllChk_)
        {
            String value = getOptionValue("MANGLE_ALL");
            if (value.equals("1"))
            {
                mangleAll_ = true;
            }
            else
            {
                mangleAll_ = false;
            }
            mangleAllChk_ = true;
        }
        
        return mangleAll_;
    }

    public boolean manglingExecLines()
    {
        if (!mangleExecChk_)
        {
            String value = getOptionValue("MANGLE_EXEC");
            if (value.equals("1"))
            {
                mangleExec_ = true;
            }
            else
            {
                mangleExec_ = false;
            }
            mangleExecChk_ = true;
        }
        
        return mangleExec_;
    }

    public boolean bpjavaIoWoCharTranslation()
	{
		// The same lazy, cached "1" test; the first call fixes the answer until the configuration
		// is reread.
		if (!bpjavaIoWoCharTranslationChk_)
		{
			String value = getOptionValue("APP_SERVER_IO_WO_CHAR_TRANSLATION");
			if (value.equals("1"))
			{
				bpjavaIoWoCharTranslation_ = true;
			}
			else
			{
				bpjavaIoWoCharTranslation_ = false;
			}
			bpjavaIoWoCharTranslationChk_ = true;
		}
		
		return bpjavaIoWoCharTranslation_;
	}

    public boolean useJavaLocale()
    {
        if (!useJavaLocaleChk_)
        {
            String value = getOptionValue("USE_JAVA_LOCALE");
            if (value.equals("1"))
            {
                useJavaLocale_ = true; 
            }
            else
            {
                useJavaLocale_ = false;
            }
            useJavaLocaleChk_ = true;
        }
        
        return useJavaLocale_;
    }


    public boolean useOsDatetimeFormat()
    {
        if (!useOsDatetimeFormatChk_)
        {
            String value = getOptionValue("USE_OS_DATETIME_FORMAT");
            if (value.equals("1"))
            {
                useOsDatetimeFormat = true;
            }
            else
            {
                useOsDatetimeFormat = false;
            }
            useOsDatetimeFormatChk_ = true;
        }

        return useOsDatetimeFormat;
    }
    
    public boolean useDirectConnect() {
        if (!isDirectConnectSet_) {
            String value = getOptionValue("NBJAVA_DIRECT_CONNECT");
            // A compact form of the same cached "1" test.
            useDirectConnect_ = value.equals("1");
            isDirectConnectSet_ = true;
        }
        return useDirectConnect_;
    }
	
	public int getStartingLocalPort()
	{
		return begLocalPort_;
	}	

	public int getEndingLocalPort()
	{
		return endLocalPort_;
	}	
	
	public int getNextLocalPort()
	{
		// Precondition: rangeOfLocalPorts() is true, since localPortMgr_ is assigned only in that
		// case.
		return localPortMgr_.getNextPort();
	}

	public void setNextLocalPort(int localPort)
	{
		// Both bounds are inclusive: with a window of 13000 to 13120, both 13000 and 13120 are
		// passed on.
		if (localPort >= begLocalPort_ && localPort <= endLocalPort_)
		{
            localPortMgr_.setNextPort(localPort);
		}
		else
		{
			// Something went wrong that we got a caughtUp port that was out of range?  Just ignore it.
			if (Debug.debugLevel == 2)
			{
				System.out.println(Util.format("NbjConfig:setNextLocalPort: value, {0}, out of range - ignored.", String.valueOf(localPort)));
			}
		}
	}

	public boolean rangeOfLocalPorts()
	{
		// True only after checkClientPortWinOption has accepted a nonzero window.
		return localPortRangeUsage_;
	}

    public boolean forceIPAddrLookup()
    {
        if (!forceIPAddrLookupChk_) {
            String value = getOptionValue("FORCE_IPADDR_LOOKUP");
            if (value.equals("1")) {
                forceIPAddrLookup_ = true;
            } else {
                forceIPAddrLookup_ = false;
            }
            forceIPAddrLookupChk_ = true;
        }
        
        return forceIPAddrLookup_;
    }


    public static boolean useMediaMgmtCmdlines()
    {
        // Not cached, so each call sees the current option value, including right after a reread.
        String value = getOptionValue("MEDIA_MGMT_USE_CMDLINE");
        if (value.equals("1"))
        {
            return true;
        }
        return false;
	}

    public static boolean showLoggingAssistant()
    {
        String value = getOptionValue("HIDE_LOGGING_ASSISTANT");
        // Inverted: "1" hides the assistant, so the method returns false; any other value shows
        // it.
        if (value.equals("1"))
        {
            return false;
        }
        return true;
    }

// initialization specific methods

	// The port options must hold valid values; otherwise the user is notified
	// and an InvalidConfigValueException is raised.

	// For the option 'NBJAVA_CLIENT_PORT_WINDOW', the min. and max. range must
	// 1. be different values
    // 2. There must be at least a difference of 2*60 or 120 port numbers between the 2 values.

	private void initializePortData()
		throws InvalidConfigValueException
	{

		// The options are parsed in a fixed order, and the first unparsable value throws, so later
		// options keep their previous values. A missing option arrives as null, and new
		// Integer(null) throws NumberFormatException, which is caught here.
		String value = getOptionValue("VNETD_PORT");
		try
		{
			vnetdPort_ = new Integer(value).intValue();
		}
		catch (Exception e)
		{
			String errmsg = Util.format(FMT_ERR520_Config_Value, new Object[] {"VNETD_PORT", value});
			System.out.println(errmsg);
			System.out.println("Exception caught:\n" + e);
			throw new InvalidConfigValueException(errmsg);
		}

		value = getOptionValue("PBX_PORT");
		try
		{
			// On failure this port is reset to its default before throwing, unlike VNETD_PORT,
			// which keeps its prior value (0 on the first load).
			pbxPort_ = new Integer(value).intValue();
		}
		catch (Exception e)
		{
			String errmsg = Util.format(FMT_ERR520_Config_Value, new Object[] {"PBX_PORT", value});
			System.out.println(errmsg);
			System.out.println("Exception caught:\n" + e);
			pbxPort_ = 1556;
			throw new InvalidConfigValueException(errmsg);
		}
		
		value = getOptionValue("NBCSSC_PORT");
		try
		{
			nbcsscPort_ = new Integer(value).intValue();
		}
		catch (Exception e)
		{
			String errmsg = Util.format(FMT_ERR520_Config_Value, new Object[] {"NBCSSC_PORT", value});
			System.out.println(errmsg);
			System.out.println("Exception caught:\n" + e);
			nbcsscPort_ = 5637;
			throw new InvalidConfigValueException(errmsg);
		}

        value = getOptionValue("NBSDS_PORT");
        try
        {
            nbsdsPort_ = new Integer(value).intValue();
        }
        catch (Exception e)
        {
            String errmsg = Util.format(FMT_ERR520_Config_Value, new Object[] {"NBSDS_PORT", value});
            System.out.println(errmsg);
            System.out.println("Exception caught:\n" + e);
            nbsdsPort_ = 5638;
            throw new InvalidConfigValueException(errmsg);
        }
            

        value = getOptionValue("VALIDATE_REPLICATION_TOPOLOGY");
        try {
            // new Boolean(String) is true only for "true" in any letter case; any other text, or
            // null, gives false.
            isValidateReplication_  = new Boolean(value);
        }
        catch (Exception e) {
            String errmsg = Util.format(FMT_ERR520_Config_Value, new Object[] {"VALIDATE_REPLICATION_TOPOLOGY", value});
            System.out.println(errmsg);
            System.out.println("Exception caught:\n" + e);
            isValidateReplication_ = true;
            throw new InvalidConfigValueException(errmsg);
        }
    }


	private void checkClientPortWinOption()
		 throws InvalidNBJavaClientPortWinException
	{

		String value = getOptionValue("NBJAVA_CLIENT_PORT_WINDOW");

		try
		{
			// The value must hold two space-separated tokens. Both are read before the "0" check,
			// so a lone "0" throws NoSuchElementException and counts as invalid. Any extra tokens
			// are ignored.
			StringTokenizer st = new StringTokenizer(value, " ");
			String strBegPort = st.nextToken();
			String strEndPort = st.nextToken();

			// A start of "0" turns range usage off; the second token only has to exist.
			// begLocalPort_ and endLocalPort_ then keep whatever values they already had.
			if (strBegPort.equals("0"))
			{
				localPortRangeUsage_ = false;
			}
			else
			{
				begLocalPort_ = new Integer(strBegPort).intValue();
				endLocalPort_ = new Integer(strEndPort).intValue();
				// Check to insure that the value for the ending port # is > the
				// starting port # and the difference is > min(120)
				
				// Note Begin and end must differ by 120 or more ports
				if ((begLocalPort_ >= endLocalPort_) || ((endLocalPort_ - begLocalPort_) < 120))
				{

					// This empty-message exception is caught by the catch below, which rethrows it
					// with a formatted message that names the raw option value.
					throw new InvalidNBJavaClientPortWinException("");			
				}
				localPortRangeUsage_ = true;
				localPortMgr_ = LocalPortManager.getInstance(begLocalPort_, endLocalPort_);
			}
		}
		catch (Exception e)
		{
			// Any failure, including a parse error or a missing token, turns range usage off but
			// still marks the option as checked.
			localPortRangeUsageChk_ = true;
			localPortRangeUsage_ = false;
			String errmsg = Util.format(FMT_ERR519_Client_Port_Win, value);
			System.out.println(errmsg);
			System.out.println("Exception caught:\n" + e);
			throw new InvalidNBJavaClientPortWinException(errmsg);
		}
		localPortRangeUsageChk_ = true;
	}


	/**
	 * For each {name, value} pair, the default is set only when no existing key matches the name
	 * ignoring case. So a user key "vnetd_port" keeps its value, and no second key is added.
	 * Existing keys are read from nbjOptions_ while writes go to props; every caller passes
	 * nbjOptions_, so both are the same set.
	 */
	private void setDefaultsNotConfigured (Properties props, String defaultOptions[][])
	{
		boolean foundIt = false;
		int m  = defaultOptions.length;

		for (int i = 0; i < defaultOptions.length; i++)
		{
			Enumeration<?> e = nbjOptions_.propertyNames();

			while (e.hasMoreElements())
			{
				String key = (String)e.nextElement();
				if (defaultOptions[i][0].equalsIgnoreCase(key))
				{
					foundIt = true;
					break;
				}
			}
			if (foundIt == false)
			{
				props.setProperty(defaultOptions[i][0], defaultOptions[i][1]);
			}
			// Reset for the next default, so a match on one name does not suppress the following
			// ones.
			foundIt = false;
		}
	}


	private void setNbjOptions(Properties props, String confFile)
	{
		File fConfFile = new File(confFile);

		// Check to see if the configuration file exists and we have read access to it.
		if( fConfFile.exists() && fConfFile.canRead() )
		{
			// A missing or unreadable file is not fatal: the error is shown, and loading continues
			// with defaults only.
			try
			{
				FileInputStream fis = new FileInputStream(fConfFile);
				try
				{
					// load adds to whatever props already holds, which is why reReadConfiguration
					// clears it first.
					props.load(fis);
				}
				finally
				{
					fis.close();
				}
			}
			catch(IOException e)
			{
				String supplemental = Util.format(FMT_ERR522_Cant_Read_Config_File, new Object[] {confFile, e.getMessage()});
				String errmsg = Util.format(FMT_Default_Config_Used, supplemental);
		        System.out.println("INITIALIZATION error:\n" + errmsg);
				System.out.println("IOException caught:\n" + e);
		        AttentionDialog.showMessageDialog(new Frame(), errmsg, DG_Err_Dlg_Title_For_Init_Errors, JOptionPane.ERROR_MESSAGE);
			}
		}
		else
		{
			String supplemental = Util.format(FMT_ERR521_Config_File_Doesnt_Exist, confFile);
			String errmsg = Util.format(FMT_Default_Config_Used, supplemental);
	        System.out.println("INITIALIZATION error:\n" + errmsg);
	        AttentionDialog.showMessageDialog(new Frame(), errmsg, DG_Err_Dlg_Title_For_Init_Errors, JOptionPane.ERROR_MESSAGE);
		}

		// Fill in missing options with their defaults and validate the port settings.
		try
		{
			// Defaults go in first, so that options absent from the file exist when the parsers
			// and forceIPAddrLookup read them. configValid_ stays false if any step throws.
			configValid_ = false;
			setDefaultsNotConfigured(props, defaultNbjOptionsArray_);
			initializePortData();
			checkClientPortWinOption();
            // Reached only when every earlier step succeeds; otherwise the validator keeps its
            // previous setting.
            HostnameValidator.setForceIPAddrLookup(forceIPAddrLookup());

			configValid_ = true;
		}
		catch (InvalidNBJavaClientPortWinException icpwe)
		{
			System.out.println("INITIALIZATION error:\n" + icpwe);
			String errmsg = Util.format(FMT_Catastrophic_Err_During_Init, new Object[] {icpwe.getMessage(), confFile});
 		    System.out.println("Error: " + errmsg);
 		     AttentionDialog.showMessageDialog(new Frame(), errmsg, DG_Err_Dlg_Title_For_Init_Errors, JOptionPane.ERROR_MESSAGE);
			// When exitOnError_ is false the method returns normally with configValid_ false.
			// Ports parsed before the failure keep their new values.
			if (exitOnError_)
			    System.exit(1);
		}
		catch (InvalidConfigValueException icve)
		{
			System.out.println("INITIALIZATION error:\n" + icve);
			String errmsg = Util.format(FMT_Catastrophic_Err_During_Init, new Object[] {icve.getMessage(), confFile});
 		    System.out.println("Error: " + errmsg);
 		    AttentionDialog.showMessageDialog(new Frame(), errmsg, DG_Err_Dlg_Title_For_Init_Errors, JOptionPane.ERROR_MESSAGE);
			if (exitOnError_)
			    System.exit(1);
		}
	}

	
	// Returns true if the configuration was read and validated successfully,
	// and false otherwise.
	public boolean configurationValid()
	{
		return configValid_;
	}


	// Getter for the 'confFile_' member.
	public String getConfFile()
	{
		return(confFile_);
	}
	
	// Rereads the config file specified by 'confFile_' and updates 'nbjOptions_'.
	public void reReadConfiguration()
	{
		// The properties are cleared because load merges rather than replaces. Resetting the Chk
		// flags makes the next getter call parse again; the ports and the client port window are
		// re-parsed by setNbjOptions itself.
		nbjOptions_.clear();
		useNbjAuthWithEnhAuthChk_ = false; mangleAllChk_ = false; mangleExecChk_ = false;
		bpjavaIoWoCharTranslationChk_ = false; useJavaLocaleChk_ = false; useOsDatetimeFormatChk_ = false;
		isDirectConnectSet_ = false; forceIPAddrLookupChk_ = false;
		setNbjOptions(nbjOptions_, confFile_);
	}
	
//getter and setter for nbsds port
    public static int getNbsdsPort()
    {
        return nbsdsPort_;
    }

    public static void setNbsdsPort(int nbsdsPort)
    {
        // The override lasts only until the next reReadConfiguration, which parses NBSDS_PORT
        // again.
        nbsdsPort_ = nbsdsPort;
    }

}

/*
 * Constants shared by the Java client configuration code. They cover the system property and
 * default file name used to find the configuration, a minimum local-port count, numeric error
 * codes, and a default value for each option. Classes implement the interface to use these names
 * unqualified.
 */
package vrts;


public interface NbjConfigConstants
{
	public final static String NBJCONFIG_PROPERTY_NAME = "vrts.NBJAVA_CONF";
	public final static String DEFAULT_NBJCONFIG_FN = "nbj.conf";

	/**
	 * Lower bound on how many local ports are expected to be available.
	 */
	public final static int   MIN_NUMBER_OF_LOCAL_PORTS = 120;

	public final static int   NO_LOCAL_PORTS_AVAILABLE_CODE = 518;
	public final static int   INVALID_NBJAVA_CLIENT_PORT_WIN_CODE = 519;
	public final static int   INVALID_CONFIG_VALUE_CODE = 520;
	public final static int   CANT_READ_CONFIG_FILE_CODE = 522;


		/**
		 * Each row pairs an option name with its default value, both held as text. Multi-part
		 * values, such as the two-number client port window, stay as one string.
		 */
		public final static String[][] defaultNbjOptionsArray_
							= {
								{ "BPJAVA_PORT", "13722" },
								{ "VNETD_PORT", "13724" },
								{ "NBJAVA_CONNECT_OPTION", "1" },
								{ "NBJAVA_DIRECT_CONNECT", "0" },
								{ "NBJAVA_CLIENT_PORT_WINDOW", "0 0" },
								{ "INITIAL_MEMORY", "36M" },
								{ "MAX_MEMORY", "256M" },
								{ "MEM_USE_WARNING", "80"},
								{ "INSTALL_PATH", "/usr/openv/java" },
								{ "FORCE_IPADDR_LOOKUP", "1" },
								{ "BROWSER_PATH", "" },
								{ "MANGLE_ALL",	"1" },
								{ "MANGLE_EXEC", "0" },
								{ "USE_NBJAUTH_WITH_ENHAUTH", "0" },
								{ "USE_JAVA_LOCALE", "0" },
								{ "MEDIA_MGMT_USE_CMDLINE", "0" },
								{ "APP_SERVER_IO_WO_CHAR_TRANSLATION", "1"},
								{ "USE_OS_DATETIME_FORMAT", "0"},
								{ "NBCSSC_PORT", "5637"},
								{ "NBSDS_PORT", "5638"},
								{ "HIDE_LOGGING_ASSISTANT", "0"},
								{ "VALIDATE_REPLICATION_TOPOLOGY", "1"}
		};


}

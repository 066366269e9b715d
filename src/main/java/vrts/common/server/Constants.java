/*
 * Constants shared by the server-access classes: install directory paths, integer transaction
 * codes grouped by the service they address, an inclusive error-code range of 500 to 599,
 * operating-system names, property names, and the tag bytes and lengths of a tagged block
 * protocol. Other classes read these values directly; for example, HostResolver raises
 * CANT_CONNECT_AUTH_PBX_CODE and InvalidSRArgumentException reports INVALID_ARG_CODE. The values
 * are plain literals, so a duplicate or a clash between groups is not detected anywhere in this
 * interface.
 */
package vrts.common.server;

/*
 *  This interface defines constants used within the various classes that
 *  implements the VNETD interface to the client for NBU/VM
 */

public interface Constants {

    public static final String NB_BIN_PATH = "/usr/openv/netbackup/bin/";
    /**
     * The value is NB_BIN_PATH with "admincmd/" appended, so changing NB_BIN_PATH moves both
     * paths. Both keep a trailing slash so that a command name can be appended directly.
     */
    public static final String NB_ADMINCMD_PATH = NB_BIN_PATH + "admincmd/";

    //
    // Transaction codes of general interest
    //
    public static final int EXEC_NORETURN = 0;
    /**
     * The general transaction codes run from 0 to 18 with no constant for 14. Each value is a
     * fixed literal, so renumbering one changes every place that uses it.
     */
    public static final int EXEC_RETURN = 1;
    public static final int DIR_LIST = 2;
    public static final int DIR_AND_FILE_LIST = 3;
    public static final int READ_FILE = 4;
    public static final int WRITE_FILE = 5;
    public static final int WRITE_NAMED_FILE = 6;
    public static final int FILE_DETAILS = 7;
    public static final int READ_PARTIAL_FILE = 8;
    public static final int EXEC_LIST_RETURN = 9;
    public static final int WRITE_NAMED_FILE_UTF8 = 10;
    public static final int WRITE_NAMED_FILE_CONDITIONALLY = 11;
    public static final int DELETE_FILES = 12;
    public static final int EXEC_NOMONITOR = 13;
    public static final int WRITE_FILE_UTF8 = 15;
    public static final int READ_FILE_UTF8 = 16;
    public static final int READ_LARGE_FILE = 17;
    public static final int READ_LARGE_FILE_UTF8 = 18;

    //
    // java service specific transaction codes
    //
    public static final int LOGON = 100;
    public static final int LOGON_TO_MSERVER = 101;
    public static final int REALDIR = 115;
    public static final int CONNECT_TO_BPJOBD = 119;
    public static final int DISCONNECT_FROM_BPJOBD = 120;
    /**
     * RANDOM_KEY (118) is listed after 119 and 120, and INT_RANDOM_KEY (1181) lies outside the
     * 100-range block, so ordering in this list does not follow the numbers.
     */
    public static final int RANDOM_KEY = 118;
    public static final int INT_RANDOM_KEY = 1181;
    public static final int GET_LOCAL_HOST_CONFIG = 122;
    public static final int GET_LOCAL_USER_CONFIG = 123;
    public static final int UPDATE_LOCAL_HOST_CONFIG = 124;
    public static final int UPDATE_LOCAL_USER_CONFIG = 125;
    public static final int BPNBAT_WHOAMI = 126; // for administrative user info
    public static final int GET_INSTALL_PATHS = 127; // Get install paths

    //
    // BPJAVA transaction codes
    //
    public static final int READ_XML_FILE = 180;
    public static final int WRITE_XML_FILE = 181;
    public static final int XML_IO_WITH_BPJAVA = 199;

    //
    // BPCD transaction codes
    //
    public static final int GET_REMOTE_HOST_CONFIG = 201;
    public static final int GET_REMOTE_USER_CONFIG = 202;
    public static final int BPCD_GET_FILE_CONTENTS = 203;
    public static final int BPCD_GET_DIR_AND_FILE_LIST = 205;
    public static final int BPCD_GET_DIR_ONLY_LIST = 206;
    public static final int UPDATE_REMOTE_HOST_CONFIG = 209;
    public static final int UPDATE_REMOTE_USER_CONFIG = 210;
    /**
     * These two are 1 and 2, the same values as EXEC_RETURN and DIR_LIST, so a bare int cannot
     * show which of them is meant without its context.
     */
    public static final int BPCD_UPDATE_HOST_NON_CONFIG_DATA_NO = 1;
    public static final int BPCD_UPDATE_USER_NON_CONFIG_DATA_NO = 2;
    public static final int BPCD_GET_STUNIT_LIST = 213;
    public static final int BPCD_EXECUTE_CMD = 214;
    public static final int BPCD_EXECUTE_CMD_W_LOG = 215;
    public static final int BPCD_EXECUTE_CMD_W_STAT = 216;
    public static final int BPCD_EXECUTE_CMD_IMMEDIATE = 217;
    public static final int BPCD_RENAME_FILE = 219;
    public static final int BPCD_WRITE_FILE = 220;
    public static final int BPRD_GET_BPLIST = 224;
    public static final int BPRD_GET_BPLIST_UTF8 = 225;
    public static final int BPRESTORE_CMD = 233;
    /**
     * 221 and 231 are declared out of numeric order among the other 2xx codes, so check the whole
     * block for a free value before adding one.
     */
    public static final int BPCD_WRITE_FILE_W_MODE = 221;
    public static final int BPCD_WRITE_FILE_W_MODE_FLAGS = 231;
    public static final int WRITE_UNICODE_FILE = 235;
    public static final int EXEC_RETURN_ALTERNATE = 236;
    public static final int BPCD_GET_PROCESS_STATUS = 222;
    /**
     * These selector strings each begin with "#" and are String constants, not transaction codes,
     * in the middle of the int codes.
     */
    public static final String BPCD_GET_PS_NB_PROCESSES = "#NB";
    public static final String BPCD_GET_PS_MM_PROCESSES = "#MM";
    public static final String BPCD_GET_PS_AR_PROCESSES = "#AR";
    public static final String BPCD_GET_PS_ALLBP_PROCESSES = "#ALLBP";
    public static final String BPCD_GET_PS_ANY_PROCESSES = "#ANY";
    public static final int BPCD_GET_STUNIT_GROUP_UNITS = 226;
    public static final int BPCD_GET_STUNIT_GROUP_NAMES = 227;
    public static final int BPCD_GET_STUNIT_GROUP_AND_UNIT_NAMES = 228;
    public static final int BPCD_GET_STUNIT_AND_GROUP_LIST = 229;
    public static final int BPCD_GET_NB_HOST_INFO = 230;

    //
    // VxBPM (oprd) transaction codes
    //
    public static final int MINIMUM_VM_PROTOCOL = 500;
    public static final int VM_GET_POOL_LIST_FROM_STUNIT = 501;
    public static final int VM_OPRD_EXTALL_RQST = 502;
    public static final int VM_OPRD_XDRAW_RQST = 503;
    public static final int VM_OPRD_HOSTINFO_RQST = 504;
    public static final int VM_INITLIST_JAVALIST_B = 505;
    public static final int VLT_PROFILES_RQST = 506;
    public static final int VM_QUERY_ALL_RQST = 507; // query for all rsp (master)
    public static final int VM_QUERY_ROBOT_NUM_RQST = 508; // query with robot id
    public static final int VM_QUERY_ROBOT_TYPE_RQST = 509; // query with robot type

    //
    // Misc constants
    //
    public static final int BAD_STATUS = 1000;
    public static final int SECURITY_RISK = 1001;
    /**
     * CMD_OUTPUT_DELIM is a fixed marker string; any text that contains it verbatim cannot be told
     * apart from the marker.
     */
    public static final String CMD_OUTPUT_DELIM = "###EnD";

    //
    // Error Codes are in the range 500 - 599 inclusive.
    //
    public static final int START_OF_ERROR_CODE_RANGE = 500;
    public static final int UNAUTHORIZED_CODE = 501;
    public static final int NO_AUTH_LEVEL_CODE = 502;
    public static final int INVALID_USER_CODE = 503;
    public static final int WRONG_PW_CODE = 504;
    public static final int CANT_CONNECT_CODE = 505;
    public static final int CANT_CONNECT_US_CODE = 506;
    public static final int CONNECTION_BROKEN_CODE = 507;
    public static final int CANT_WRITE_FILE_CODE = 508;
    public static final int CANT_EXECUTE_PROG_CODE = 509;
    public static final int FILE_ALREADY_EXISTS_CODE = 510;
    public static final int JCAVA_INTERFACE_ERROR_CODE = 511;
    public static final int JCAVA_NO_STATUS_CODE = 512;
    public static final int JCAVA_VERSION_MISMATCH_CODE = 514;
    public static final int INVALID_ARG_CODE = 515;
    public static final int SETLOCALE_FAILED_CODE = 516;
    public static final int CANT_CONNECT_VNETD_CODE = 517;
    public static final int INVALID_USER_OR_PW = 518;
    public static final int JCAVA_PROTOCOL_ERROR_CODE = 523;
    public static final int TOO_MUCH_DATA_ERROR_CODE = 524;
    public static final int CANT_CONNECT_AUTH_VNETD_CODE = 525;
    public static final int CANT_CONNECT_AUTH_PBX_CODE = 526;
    public static final int CANT_CONNECT_PBX_CODE = 527;
    public static final int LOGIN_ERR_USER_ACCOUNT_LOCKED = 528;
    public static final int END_OF_ERROR_CODE_RANGE = 599;

    //
    // Miscellaneous constants
    public static final String NBVM_DIR_PRE = "/usr/openv/";
    /**
     * AUTH_FILE holds only a file name, with no directory, so it must be joined to a directory
     * path before it can be opened.
     */
    public static final String AUTH_FILE = "auth.conf";

    //
    // OS Types
    //
    public static final String WIN95 = "Windows 95";
    public static final String WINNT = "Windows NT";
    public static final String OS2 = "OS/2";
    public static final String SOLARIS = "Solaris";
	public static final String UNKNOWN = "unknown";	

    //
    // The Property that turns on or off the Output Streams that will get all the 
    // Command Lines passed to the Server ! 
    //
    public static final String LOG_CMDLINES = "vrts.common.server.LOG_CMDLINES";
    public static final String LCCTYPE = "vrts.common.server.LCCTYPE";

    //
    // Protocol tags & associated lengths
    //
    public static final String PTAG_STR = "<tag>";
    public static final String EPTAG_STR = "</tag>";
    public static final String END_OF_DATA_TAG = "</dataBlock>";
    /**
     * BEGMARK is '<', the first byte of every tag array below.
     */
    public static final byte BEGMARK = '<';
    public static final int PROTO_CODE_LEN = 4;
    public static final byte[] PTAG = {'<', 't', 'a', 'g', '>'};
    public static final byte[] EPTAG = {'<', '/', 't', 'a', 'g', '>'};
    /**
     * Each _LEN constant equals the length of its array: PTAG 5, LTAG 6, ELTAG 7, DBTAG 11, EDBTAG
     * 12. EPTAG has no length constant of its own; its length is 6. If you change a tag, change
     * its length constant with it.
     */
    public static final int PTAG_LEN = 5;
    public static final byte[] LTAG = {'<', 'l', 'i', 'n', 'e', '>'};
    public static final byte[] ELTAG = {'<', '/', 'l', 'i', 'n', 'e', '>'};
    public static final int LTAG_LEN = 6;
    public static final int ELTAG_LEN = 7;
    public static final byte[] DBTAG = {'<', 'd', 'a', 't', 'a', 'B', 'l', 'o', 'c', 'k', '>'};
    public static final byte[] EDBTAG = {'<', '/', 'd', 'a', 't', 'a', 'B', 'l', 'o', 'c', 'k', '>'};
    /**
     * The same lengths 5, 6, 7, 11 and 12 appear as literals inside XML_IO_STATES, so a change to
     * a tag must also be made in that table.
     */
    public static final int DBTAG_LEN = 11;
    public static final int EDBTAG_LEN = 12;

    //
    // Markers
    //
    public static final byte NEWLINE = '\n';

    //
    // Protocol machine
    //
    public static final String[][] XML_IO_STATES = {
        {"BPROTO_STATE", "PTAG;5;EPROTO_STATE"},
        {"EPROTO_STATE", "EPTAG;6;BDB_STATE"},
        {"BDB_STATE", "DBTAG;11;EDB_BLINE_STATE"},
        {"BLINE_STATE", "LTAG;6;ELINE_STATE"},
        {"ELINE_STATE", "ELTAG;7;EDB_BLINE_STATE"},
    //  missing data block lines are tolerated
        {"EDB_BLINE_STATE", "EDBTAG;12;DONE_STATE", "LTAG;6;ELINE_STATE"},
    };

    //
    // Debug control: Bit encoding
    //
    public static final int DEBUG_KEY_MASK = 10485762;
}

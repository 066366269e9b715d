/*
 * Provides the user-facing message strings for the login dialog and the code that talks to the
 * NB-Java services, as constants on an interface that classes pick up by implementing it (LoginDlg
 * does). Most constants are built by passing a resource key and English text to
 * ResourceTranslator.translateDefaultBundle. Some messages also have an _English twin that is a
 * plain literal, so a caller can get fixed English wording alongside the translated one. Texts
 * with {0} and {1} are patterns that callers fill in with Util.format. Interface fields are
 * implicitly public, static and final, so every value is computed once, when the interface is
 * first initialized, and then stays fixed.
 */
package vrts.common.server;

import vrts.common.utilities.ResourceTranslator;

/**
 * Localized Constant strings.
 */
public interface LocalizedConstants extends vrts.LocalizedConstants
{
    /**
     * The numeric suffixes of the keys from here through 504 are the same numbers
     * LoginDlg.actionPerformed tests against pack.statusCode when it chooses where to put focus,
     * although that method never reads these constants.
     */
    static final String ERR_Not_Authorized = ResourceTranslator.translateDefaultBundle(
        "JcMser00_501", "You are not authorized to use this application." );
    static final String ERR_No_Auth_Level = ResourceTranslator.translateDefaultBundle(
        "JcMser00_502", "No authorization entry exists in the auth.conf file for username {0}.  None of the NB-Java applications are available to you." );
    static final String ERR_Invalid_User = ResourceTranslator.translateDefaultBundle(
        "JcMser00_503", "Invalid username." );
    static final String ERR_Incorrect_Password = ResourceTranslator.translateDefaultBundle(
        "JcMser00_504", "Incorrect password." );
    static final String ERR_Invalid_User_or_Password = ResourceTranslator.translateDefaultBundle(
        "JcMser00_518", "Invalid username or password." );
    /**
     * {0} is filled with a host name and {1} with a port, in that order; the plain literal that
     * follows has the same English text.
     */
    static final String ERR_Cannot_Connect_On_Port = ResourceTranslator.translateDefaultBundle(
        "JcMser00_505", "Can not connect to the NB-Java authentication service on {0} on the configured port - {1}." );
    static final String ERR_Cannot_Connect_On_Port_English = "Can not connect to the NB-Java authentication service on {0} on the configured port - {1}.";
    /**
     * The key has no numeric suffix, unlike most others here.
     */
    static final String ERR_Please_Retry = ResourceTranslator.translateDefaultBundle(
        "JcMser_Retry", "Please retry your last operation." );
    static final String ERR_User_Connection_Problem = ResourceTranslator.translateDefaultBundle(
        "JcMser00_506", "Can not connect to the NB-Java user service on {0} on port {1}." );
    static final String ERR_User_Connection_Problem_English = "Can not connect to the NB-Java user service on {0} on port {1}.";
    static final String ERR_Socket_Connection_Broken = ResourceTranslator.translateDefaultBundle(
        "JcMser00_507", "Socket connection to the NB-Java user service has been broken." );
    static final String ERR_Socket_Connection_Broken_English = "Socket connection to the NB-Java user service has been broken.";
    static final String ERR_Cant_Write_File = ResourceTranslator.translateDefaultBundle(
        "JcMser00_508", "Can not write file." );
    static final String ERR_Cant_Execute_Program = ResourceTranslator.translateDefaultBundle(
        "JcMser00_509", "Can not execute program." );
    static final String ERR_File_Already_Exists = ResourceTranslator.translateDefaultBundle(
        "JcMser00_510", "File already exists:" );
    static final String ERR_JCava_Interface_Error = ResourceTranslator.translateDefaultBundle(
        "JcMser00_511", "NB-Java application server interface error: " );
    /**
     * Differs from its translated counterpart: this literal ends with a newline, while the default
     * text above ends with a space.
     */
    static final String ERR_JCava_Interface_Error_English = "NB-Java application server interface error:\n";
    static final String ERR_JCava_No_Status = ResourceTranslator.translateDefaultBundle(
        "JcMser00_512", "Internal error - a bad status packet was returned by NB-Java application server that did not contain an exit status code." );
    /**
     * The single placeholder {0} takes the application version, not a host or a port.
     */
    static final String ERR_JCava_Version_Mismatch = ResourceTranslator.translateDefaultBundle(
        "JcMser00_514", "NB-Java: bpjava-msvc is not compatible with this application version ({0}).  You may try login to a different NetBackup host or exit the application.  The remote NetBackup host will have to be configured with the same version of NetBackup as the host you started the application on." );
    static final String ERR_Setlocale_Failure = ResourceTranslator.translateDefaultBundle(
        "JcMser00_516", "Could not recognize or initialize the requested locale - {0}." );
    /**
     * The default text begins with a newline, so it reads as a separate line when appended to
     * another message.
     */
    static final String ERR_JCava_Unknown_Error_Code = ResourceTranslator.translateDefaultBundle(
        "JcMserUnkErr", "\nUnknown error code was returned by the NB-Java application server.");
    static final String ERR_VNETD_Connection_Problem = ResourceTranslator.translateDefaultBundle(
        "JcMser00_517", "Can not connect to the NB-Java user service via VNETD on {0} on port {1}." );
    static final String ERR_VNETD_Connection_Problem_English = "Can not connect to the NB-Java user service via VNETD on {0} on port {1}.";
    /**
     * There is no translated PBX counterpart; this literal has the same wording as
     * ERR_User_Connection_Problem_English.
     */
    static final String ERR_PBX_Connection_Problem_English = "Can not connect to the NB-Java user service on {0} on port {1}.";
    static final String Login_Failed_User_Locked = ResourceTranslator.translateDefaultBundle(
        "JcMser00_AcL", "User account is locked.");
    static final String ERR_NULL_Socket = ResourceTranslator.translateDefaultBundle(
        "JcMserNull_S", "Null Socket instance.");
    static final String ERR_NULL_ServerRequest = ResourceTranslator.translateDefaultBundle(
        "JcMserNullSR", "Null ServerRequest instance.");
    static final String ERR_Exception_Occurred = ResourceTranslator.translateDefaultBundle(
        "JcMserXceptn", "An exception occurred.  Please check the log file.");
    static final String ERR_Check_Log_File = ResourceTranslator.translateDefaultBundle(
        "JcMserChkLog", "Check the log file for more details.");
    static final String ERR_Unsupported_Callback = ResourceTranslator.translateDefaultBundle(
        "JcMserUnsCal", "Error: {0} not available for gathering authentication information from the user.");

    static final String ERR_Login_Host_Required = ResourceTranslator.translateDefaultBundle(
        "JcMserHstReq", "A NetBackup host is required.");

    static final String ERR_Login_Username_Required = ResourceTranslator.translateDefaultBundle(
        "JcMserUsrReq", "A username is required.");

    static final String ERR_Login_Host_Invalid = ResourceTranslator.translateDefaultBundle(
        "JcMserHstInv", "The NetBackup host specified is invalid or does not exist.");

    /**
     * LoginDlg fills this through getErrorMsg: for status 504 and server text "bad", the default
     * wording becomes "Unable to login, status: 504" followed by a newline and "bad".
     */
    static final String ERR_Unable_to_login = ResourceTranslator.translateDefaultBundle(
        "JcMserLgFail", "Unable to login, status: {0}\n{1}");

    static final String INFO_Login_in_progress = ResourceTranslator.translateDefaultBundle(
        "JcMserLgInPg", "Login in progress...");

    /**
     * Used as the dialog title by LoginDlg.setServerName, with the server name as {0}.
     */
    static final String DG_Login_Title_Fmt = ResourceTranslator.translateDefaultBundle(
        "JcMserLogDlg", "Log on to server {0}");

    static final String ERR_JCava_Protocol_Error = ResourceTranslator.translateDefaultBundle(
        "JcMser00_523", "NB-Java application server protocol error.");
    static final String ERR_JCava_Protocol_Error_English = "NB-Java application server protocol error.";
    /**
     * The limit is part of the text itself; nothing here takes it as a parameter.
     */
    static final String ERR_Too_Much_Data_Error = ResourceTranslator.translateDefaultBundle(
        "JcMser00_524", "NB-Java application server has determined the amount of data exceeds the limit of 10 million lines.");
    static final String ERR_VNETD_Auth_Service_Connection_Problem = ResourceTranslator.translateDefaultBundle(
        "JcMser00_525", "Can not connect to the NB-Java authentication service via VNETD on {0} on port {1}." );
    static final String ERR_VNETD_Auth_Service_Connection_Problem_English = "Can not connect to the NB-Java authentication service via VNETD on {0} on port {1}.";
    /**
     * Same wording as the VNETD authentication message below, except without "via VNETD".
     */
    static final String ERR_PBX_Auth_Service_Connection_Problem_English = "Can not connect to the NB-Java authentication service on {0} on port {1}.";
    /**
     * Kept as a plain literal, so it reads the same in every locale; {0} takes the target and {1}
     * a number of seconds.
     */
    static final String ERR_VNETD_Auth_Service_Connection_Problem_Confirmation = "Connection to {0} failed. The system will try to reconnect for the next {1} seconds. Do you want to reconnect?";
    static final String ERR_VNETD_PBX_Auth_Service_Connection_Retry = ResourceTranslator.translateDefaultBundle(
        "JcMser00_526", "Connection to NB-Java authentication service via PBX failed. Retrying..." );
    /**
     * Differs from the previous message only in saying the retry goes through VNETD.
     */
    static final String ERR_PBX_Auth_Service_Connection_Retry = ResourceTranslator.translateDefaultBundle(
        "JcMser00_527", "Connection to NB-Java authentication service via PBX failed. Retrying via VNETD..." );
}

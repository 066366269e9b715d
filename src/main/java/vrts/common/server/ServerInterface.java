package vrts.common.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.swing.event.EventListenerList;

import vrts.InvalidNBJavaClientPortWinException;
import vrts.LocalPortManagerIntf;
import vrts.NbjConfig;
import vrts.NoLocalPortsAvailableException;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.ErrorEvent;
import vrts.nbu.admin.icache.ErrorInfo;
import vrts.nbu.admin.icache.intf.IErrorStateListener;

/**
 * The ServerInterface class manages the communication between the various
 * hosts and a given client.  It also presents a rather simple interface for
 * communicating with the various backend services.
 */
public class ServerInterface extends Thread
    implements LocalizedConstants, Constants, LocalPortManagerIntf {
    private static String initialHost_ = null;

    private static boolean initialLoginComplete_ = false;
    private static boolean dontTruncateSRPData_ = false;
    private static int debugLevel_ = 0;

    private static int VNETDPort_ = 0;
    private static int PBXPort_ = 1556;
    private static int msvcPort_ = 0;
    private static NbjConfig nbjConfig_ = null;
    private static int startingPort_ = 0;
    private static int begPort_ = 0;
    private static int endPort_ = 0;
    private static boolean localRangeOfPortsInUseChk_ = false;
    private static boolean localRangeOfPortsInUse_ = false;
    private static InetAddress localHostInetAddr_ = null;
    private static boolean mangleJniTestedSuccessfully_ = false;
    private static boolean mangleIt_ = false;
    private static boolean mangleOnlyExecProtocols_ = false;
    private boolean ToServerB = true, FromServerB = false;
    private HostConnectionsMgr hostConnectionsMgr;
    int localPort;
    
    /**
     * Boolean describing whether or not the thread of this service interface
     * should keep running.
     */
    private boolean ServerInterfaceRun = false;
    //  In Server interface, m_blLoggedOn refers to whether a logon to a
    //  particular host has been successful.
    private boolean m_blLoggedOn = false;
    private boolean m_blHostUserPWChanged = false;
    private Socket Sock = null;
    private String siThreadName = ""; //for debugging
    
    private String m_strNBVMLocation = "/usr/openv/";
    private String m_strUserHome = "";
    private String m_strFileSepChar = "/";
    private String m_strClientOrServer_OSName = "";
    private String m_strPC = "false";
   //TODO : Remove the hard-coded version numbers here.
    private int m_intAppVersion = 760000;
    private int m_intServerVersion = 760000;
    private String m_strAppVersion = "7.6.0.2"; 
    private String m_strAppVer = null;
    private String m_strAuth = "", m_strAuthConf[] = null;
    private int m_intPort = 0;
    private String m_strIPCString = null;
    private boolean m_blPC = false;
    private String m_strUser = "", m_strPassword = "", m_strMPassword = "";
    /**
     * guiKey and serverKey refer to keys set by the gui and server
     * respectively that are used to mangle the password and the protocol
     * lines sent to the server.
     */
    private String guiKey = "", serverKey = "";
    private String m_strHost = "";
    private String m_strConfFile = "auth.conf";
    
    private ServerRequestPacket SRP = null;
    private BufferedReader Sockin = null;
    private MyPrintWriter Sockout = null;
    private OutputStream sockOS = null;
    private InputStream sockIS = null;
    
    private long requestStartTime = 0l;
    private long requestEndTime = 0l;

    /**
     * The master list of error status listeners.
     */
    private static Object errorStatusListenersLock = new Object();
    private static EventListenerList errorStatusListeners =
        new EventListenerList();
        
    /**
     * Creates a new service connection instance. This pre-supposes a username,
     * password, and host to connect to.
     * 
     * <p>Note that this merely sets up the connection and requesting host,
     * user, and password information. The actual connection happens in the
     * {@link #Logon(String, String, String, boolean)} method.</p>
     * 
     * @param user
     * 		The username to log into the given host with.
     * @param password
     * 		The password for the given user to log into the given host with.
     * @param host 
     *		The hostname/IP address to connect to.
     * @param msPort 
     *		The port of the authentication service.
     * @param pkt 
     *		The request packet that is copied as the initial packet.
     * @param ParamDontTruncateSRPData_ 
     *		Whether the request data is kept after a reply is received.
     */
    protected ServerInterface(String user, String password, String host,
        int msPort, ServerRequestPacket pkt, boolean ParamDontTruncateSRPData_) {
        //  info that must be set in all cases
        //  selected other info may be reset below if first time in
        //  (i.e., initialHost_ == null)
        setHostUserPW(host, user, password);
        if (initialHost_ == null) {
            // set fixed values for those that never change
            dontTruncateSRPData_ = ParamDontTruncateSRPData_;
            msvcPort_ = msPort;
            debugLevel_ = Debug.debugLevel;
            nbjConfig_ = NbjConfig.getInstance();
            VNETDPort_ = nbjConfig_.getVnetdPort();
            PBXPort_ = nbjConfig_.getPbxPort();
            mangleIt_ = nbjConfig_.manglingAllLines();
            mangleIt_=true;
            mangleOnlyExecProtocols_ = nbjConfig_.manglingExecLines();
            mangleOnlyExecProtocols_=true;
        }

        if ((debugLevel_ & 2) == 2) {
            System.out.println("SI:Constructor:"+this.toString()+":"+
                               m_strUser+":"+m_strHost+":"+msPort+":"+
                               initialHost_);
            System.out.println("SI:Constructor:mangleIt_="+mangleIt_+
                               ":mangleOnlyExecProtocols_="+mangleOnlyExecProtocols_);
        }            
        hostConnectionsMgr = HostConnectionsMgr.getInstance();
        try {
            SRP = (ServerRequestPacket)pkt.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println("ServerInterface constructor:Exception:\n" + e);
            SRP = pkt;
        }
    }
    
    /**
     * Returns true if this service interface is connected to a host.
     *
     * @return true if this service interface is connected to a host. False
     *	otherwise.
     */
    protected boolean siConnected() {
        if (Sock == null) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Returns true if this service interface is running and working.
     *
     * @return true if this service interface is running and working, false
     *	otherwise.
     */
    protected boolean siRunning() {
        return ServerInterfaceRun;
    }

    /**
     * Returns true if an initial login has completed.
     *
     * @return true if an initial login has completed.
     */
    protected boolean siInitialLogonComplete() {
        return initialLoginComplete_;
    }

    /**
     * Returns true if a user is logged on.
     *
     * @return true if a user is logged on.
     */
    protected boolean siUserLoggedOn() {
        return m_blLoggedOn;
    }

    /**
     * Given a local code, fill in the appropriate localized error message.
     * 
     * @param errCode
     *		The local code to convert to an error message.
     * @return
     *		The localized error message.
     */
    private String getLocalizedSeMsg(int errCode)
    {
        String strOut = "";
        String strErrText = null;

        switch (errCode) {
        
        case UNAUTHORIZED_CODE:
            strErrText = ERR_Not_Authorized;
            break;

        case NO_AUTH_LEVEL_CODE:
            strErrText = Util.format(ERR_No_Auth_Level, m_strUser);
            break;

        case INVALID_USER_CODE:
            strErrText = ERR_Invalid_User;
            break;

        case WRONG_PW_CODE:
            strErrText = ERR_Incorrect_Password;
            break;

        case CANT_CONNECT_CODE:
            strErrText = Util.format(ERR_Cannot_Connect_On_Port,
                new Object[]{m_strHost, String.valueOf(msvcPort_)});
            break;

        case CANT_CONNECT_US_CODE:
            strErrText = Util.format(ERR_User_Connection_Problem,
                new Object[]{m_strHost, String.valueOf(m_intPort)});
            break;
            
        case CONNECTION_BROKEN_CODE:
            strErrText = ERR_Socket_Connection_Broken + "  " + ERR_Please_Retry;
            break;

        case CANT_WRITE_FILE_CODE:
            strErrText = ERR_Cant_Write_File;
            break;

        case CANT_EXECUTE_PROG_CODE:
            strErrText = ERR_Cant_Execute_Program;
            break;

        case FILE_ALREADY_EXISTS_CODE:
            strErrText = ERR_File_Already_Exists;
            break;

        case JCAVA_INTERFACE_ERROR_CODE:
            strErrText = ERR_JCava_Interface_Error;
            break;

        case JCAVA_NO_STATUS_CODE:
            strErrText = ERR_JCava_No_Status;
            break;

        case JCAVA_VERSION_MISMATCH_CODE:
            strErrText = Util.format(ERR_JCava_Version_Mismatch, m_strAppVersion);
            break;

        case SETLOCALE_FAILED_CODE:
            strErrText = Util.format(ERR_Setlocale_Failure, SRP.serverLocale);
            break;

        case CANT_CONNECT_VNETD_CODE:
            strErrText = Util.format(ERR_VNETD_Connection_Problem,
                new Object[]{m_strHost, String.valueOf(VNETDPort_)});
            break;

        case INVALID_USER_OR_PW:
            strErrText = ERR_Invalid_User_or_Password;
            break;

        case JCAVA_PROTOCOL_ERROR_CODE:
            strErrText = ERR_JCava_Protocol_Error;
            break;

        case TOO_MUCH_DATA_ERROR_CODE:
            strErrText = ERR_Too_Much_Data_Error;
            break;

        case CANT_CONNECT_AUTH_VNETD_CODE:
            strErrText = Util.format(ERR_VNETD_Auth_Service_Connection_Problem,
                new Object[]{m_strHost, String.valueOf(VNETDPort_)});
            break;

        case CANT_CONNECT_AUTH_PBX_CODE:
            strErrText = Util.format(ERR_Cannot_Connect_On_Port,
                new Object[]{m_strHost, String.valueOf(PBXPort_)});
            break;

        case CANT_CONNECT_PBX_CODE:
            strErrText = Util.format(ERR_User_Connection_Problem,
                new Object[]{m_strHost, String.valueOf(PBXPort_)});
            break;

        case LOGIN_ERR_USER_ACCOUNT_LOCKED:
            strErrText = Login_Failed_User_Locked;
            break;

        default:
            strErrText = ERR_JCava_Interface_Error + ERR_JCava_Unknown_Error_Code;
            break;
        }

        strOut = strErrText;
        return strOut;
    }
    
    /** 
     * Sets up the connection variables to the proper values depending on the
     * requested host, user, and password.
     * 
     * @param host 
     *			The host to change to. Null means "no change", while
     *          anything else means "change it" if it differs.
     * @param user 
     *			The user to change to. Null means "no change". Anything else 
     *			means "change it".
     * @param password 
     *			The password to change/set to. Null means "no change", while
     *			anything else means "change it".
     */
    private void setHostUserPW(String host, String user, String password) {
    
        if ((debugLevel_ & 2) == 2) {
            System.out.println("setHostUserPW:initial host=" + initialHost_ +
                ":host=" + host + ":user=" + user);
        }
        // If host is null, then no change. Any other value indicates the
        // desire for a change. Thus a comparison is in order.
        if ((null != host) && (false == HostnameValidator.isSameHost(host,m_strHost))) {
            m_strHost = host;
            m_blHostUserPWChanged = true;
        }
        //  Again, null means no change, anything else means change
        if ((null != user) && (!user.equals(m_strUser))) {
            m_strUser = user;
            m_blHostUserPWChanged = true;
        }
        //  Again, null means no change, anything else means change
        if ((null != password) && (!password.equals(m_strPassword))) {
            m_strPassword = password;
            m_blHostUserPWChanged = true;
        }
    }
    
    /**
     * Logon to the remote host.
     *
     * @param host The host to log onto. 
     * @param user The user for the given host. 
     * @param password The password for the given user and host. 
     * @param useVNETD Selects the VNETD flavour of the error reported when
     *        the connection fails.
     * @return The first server request packet.
     * @throws ServerException 
     *         If there was an error in logging on.
     */
    protected synchronized ServerRequestPacket Logon(
        String host, String user, String password, boolean useVNETD)
        throws ServerException {

        setHostUserPW(host, user, password);

        if ((debugLevel_ & 2) == 2) {
            System.out.println("LOGON BEGIN-THREAD:"+this.toString()+":"+
                "Host="+m_strHost+":User="+m_strUser+":Port="+
                m_intPort+":MSPort="+msvcPort_);
            System.out.println("LOGON - initial host="+initialHost_);
            System.out.println("LOGON BEGIN-m_blLoggedOn="+m_blLoggedOn+
                ":m_blHostUserPWChanged="+m_blHostUserPWChanged);
        }
        // If user is already logged into the host and the logon information
        // hasn't changed..
        if (m_blLoggedOn && !m_blHostUserPWChanged) {
            // Already logged in to the same host, so just return the cached
            // logon data.
            SRP.pCode = LOGON;
            SRP.statusCode = 0;
            //  SRP.dataFromServer must be a new instance.  Otherwise,
            //  modifying it may modify another SRP's dataFromServer.
            SRP.dataFromServer = new String[5];
            SRP.dataFromServer[0] = m_strNBVMLocation;
            SRP.dataFromServer[1] = m_strUserHome;
            SRP.dataFromServer[2] = m_strFileSepChar;
            SRP.dataFromServer[3] = m_strClientOrServer_OSName;
            SRP.dataFromServer[4] = m_strPC;
            if ((debugLevel_ & 2) == 2) {
                timeStamp("m_blLoggedOn:TRUE:Why called is the question??");
                System.out.println("m_blLoggedOn:"+m_blLoggedOn);
                System.out.println("ServerInterfaceRun:"+ServerInterfaceRun);
            }
        } else {
            HostConnection hostConnection = null;
            int connCount = 0;
            String strErrText = null;
            
            hostConnection = hostConnectionsMgr.getHostConnection(m_strUser,
                m_strHost, m_strPassword);
            connCount = hostConnection.getConnectionCount();
            if ((debugLevel_ & 0xa00002) == 0xa00002) {
                System.out.println("hostConnection Count=" + connCount + "\n" +
                    hostConnection.toString() + "\n" + 
                    "siRunning=" + siRunning() + ":siConnected="+siConnected());
            }

            if (!siRunning()) {
                // make sure thread is up and running
                ServerInterfaceRun = true;
                start();
            }
            //  Drop any old socket connection before connecting again.
            if (siConnected()) {
                shutdown(false);
            }
            
            if ((debugLevel_ & 0xa00002) == 0xa00002) {
                System.out.println("ServerInterface:Logon:ME="+this.toString()+
                    ":SI="+siThreadName+":HostConnection="+hostConnection.toString());
            }
            try {
                if (Sock == null){
                	System.out.println("Connecting to vnetd service over PBX port = "+PBXPort_);
                    InetAddress addr = HostResolver.preparePBXVnetdSocket(m_strHost, PBXPort_);
                    Sock = new Socket(addr, PBXPort_);
                    OutputStream os = Sock.getOutputStream();
                    //Send nbjava headers to PBX
                    DataOutputStream vnetdOS = new DataOutputStream(os);
                    vnetdOS.writeBytes("ack=1\n");
                    vnetdOS.writeBytes("extension=");
                    vnetdOS.writeBytes("vnetd");
                    vnetdOS.writeBytes("\n\n");
                    vnetdOS.flush();
                    InputStream is = Sock.getInputStream();
                    DataInputStream inStream = new DataInputStream(is);
                    //read acknowledgement from PBX
                    byte byteRead = inStream.readByte();
                    System.out.println("Acknowledgement from PBX"+byteRead);
                    sockIS = is;
                    sockOS = os ;
                }
                if (connCount < 1) {
                    /* Connect to the authentication service via VNETD */
                    connectToServiceViaVNETD(true);
                }
                else {
                    m_strIPCString = hostConnection.getUserServerIPCString();
                    /* Connect to the user service via VNETD */
                    connectToServiceViaVNETD(false);
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
                System.out.println(ERR_Login_Host_Invalid + "\nException:\n" + e);
                shutdown(false, true);
                if (connCount < 1) {
                    throw new CantConnectToAuthServViaVNETDException(null, ERR_Login_Host_Invalid,
                        null, e, CANT_CONNECT_AUTH_PBX_CODE, String.valueOf(PBXPort_), m_strHost);
                }
                throw new CantConnectToUSviaVNETDException(null, ERR_Login_Host_Invalid, null, e,
                    CANT_CONNECT_PBX_CODE, Integer.toString(PBXPort_), m_strHost);
            } catch (Exception eio) {
                System.out.println("ServerInterface:Logon:Exception encountered " + eio.getMessage());
                shutdown(false, true);
                if (connCount < 1) {
                    /* didn't connect to auth service yet */
                    if (useVNETD) {
                        System.out.println("ServerInterface:Logon - Initial host:" +
                            initialHost_ + ", Current host:" + m_strHost
                            + ", MS port:" + msvcPort_ + ", VNETD:" + VNETDPort_ + 
                            ", m_intPort:" + m_intPort + ", localPort:" + localPort +
                            ", range use:" + localRangeOfPortsInUse_);
                        strErrText = getLocalizedSeMsg(CANT_CONNECT_AUTH_VNETD_CODE)
                            + "  " + ERR_Check_Log_File;
                        System.out.println(Util.format(
                            "Can not connect to the NB-Java authentication service via VNETD on {0} on port {1}.",
                            new Object[] {m_strHost, String.valueOf(VNETDPort_)}) + "  "
                            + "Exception:\n" + eio);
                        throw new CantConnectToAuthServViaVNETDException(null, strErrText, null,
                            eio, CANT_CONNECT_AUTH_VNETD_CODE,
                            Integer.toString(VNETDPort_), m_strHost);
                    } 
                    System.out.println("ServerInterface:Logon - Initial host:" + initialHost_ +
                    	", Current host:" + m_strHost + ", PBX port:" + PBXPort_);
                	strErrText = getLocalizedSeMsg(CANT_CONNECT_AUTH_PBX_CODE)
                        	 + "  " + ERR_Check_Log_File;
                    System.out.println(Util.format(
                    	"Can not connect to the NB-Java authentication service on {0} on port {1}.",
                    		new Object[] {m_strHost, String.valueOf(PBXPort_)}) + "  "
					+ "Exception:\n" + eio);
                	throw new CantConnectToAuthServViaVNETDException(null, strErrText, null,
                		eio, CANT_CONNECT_AUTH_PBX_CODE,
                		String.valueOf(PBXPort_), m_strHost);
                } else {
                /* did connect to auth serv, but had eio after that */
                    if (useVNETD) {
                        strErrText = getLocalizedSeMsg(CANT_CONNECT_VNETD_CODE)
                            + "  " + ERR_Please_Retry + "  " + ERR_Check_Log_File;
                        System.out.println(Util.format(
                            "Can not connect to the NB-Java user service via VNETD on {0} on port {1}.",
                            new Object[] {m_strHost, String.valueOf(VNETDPort_)}) + "  "
                            + "Exception:\n" + eio);
                        throw new CantConnectToUSviaVNETDException(null,strErrText, null, eio,
                            CANT_CONNECT_VNETD_CODE, Integer.toString(VNETDPort_),
                            m_strHost);
                    } else {
                    strErrText = getLocalizedSeMsg(CANT_CONNECT_PBX_CODE)
                        + "  " + ERR_Please_Retry + "  " + ERR_Check_Log_File;
                    System.out.println(Util.format(
                        "Can not connect to the NB-Java user service on {0} on port {1}.",
                        new Object[] {m_strHost, String.valueOf(PBXPort_)}) + "  "
                        + "Exception:\n" + eio);
                    throw new CantConnectToUSviaVNETDException(null, strErrText, null, eio,
                        CANT_CONNECT_PBX_CODE , Integer.toString(PBXPort_),
                        m_strHost);	
                    }
                }
            }
            // A host with existing connections only needs the user service
            // connection; otherwise the full logon through the
            // authentication service is done.
            if (connCount>0) {
                // Get a key for mangle encryption if possible/desirable and
                // then login to the user service
                initializeUserServiceConnection(false);
                if (SRP.statusCode == 0) {
                    SRP.pCode = LOGON;
                    SRP.statusCode = 0;
                    SRP.dataFromServer = new String[5];
                    SRP.dataFromServer[0] = hostConnection.getNBVMDirPrefix();
                    SRP.dataFromServer[1] = hostConnection.getHomeOrDriveTypes();
                    SRP.dataFromServer[2] = hostConnection.getPathSeparator();
                    SRP.dataFromServer[3] = hostConnection.getClientServerOS();
                    SRP.dataFromServer[4] = hostConnection.getOnPC();
                    hostConnectionsMgr.updateHostConnectionCount(hostConnection,false);
                    updateInstanceHostData(SRP);
                    m_strPC = SRP.dataFromServer[4];
                    m_strAuth = hostConnection.getAppAuth();
                    m_strAuthConf = hostConnection.getAuthConf();
                    m_blLoggedOn = true;
                    m_blHostUserPWChanged = false;
                }
            } else {
                m_blLoggedOn = true;
                m_blHostUserPWChanged = false;
                //  GO AHEAD AND MANGLE THE PASSWORD
                if (isMangleJNIAvailable() && exchangeRandomKey(INT_RANDOM_KEY,false)) {
                    try {
                        m_strMPassword = vrts.common.server.VMangle.mangle(guiKey, serverKey,
                            m_strPassword);
                    } catch (Exception me) {
                        System.out.println("WARNING!!! Can't use mangle jni function: \n" + me);
                    }
                }
                // Get the port to use for all future server communication and
                // other server data
                logon(101);
                try {
                    while (!FromServerB)
                        wait(1000);
                } catch (InterruptedException ie) {
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println("THREAD:"+this.toString()+
                            "ServerInterface:Logon: " + ie);
                    }
                }
                if (SRP.statusCode == 0) {
                    initializeUserServiceConnection(true);
                }
                if ((debugLevel_ & 2) == 2) {
                    System.out.println("THREAD:"+this.toString()+":Host="+m_strHost+
                        ":User="+m_strUser+":Port="+m_intPort);
                }
                if (SRP.statusCode == 0) {
                    updateInstanceHostData(SRP);
                    hostConnectionsMgr.populateHostConnection(hostConnection,
                        m_strFileSepChar, m_strClientOrServer_OSName, m_strPC,
                        m_strNBVMLocation, m_strUserHome, m_strAuth, m_intPort,
                        m_strIPCString, m_strAuthConf);
                    initialLoginComplete_ = true;
                    // The initial host will not change, even as users
                    // connect to other hosts.
                    if (initialHost_ == null) {
                        initialHost_ = m_strHost;
                    }
                }
            }
        }
        if ((debugLevel_ & 2) == 2) {
            System.out.println("ServerInterface:END OF Logon:" +
                SRP.toString());
        }
        return SRP;
    }

    /**
     * Initializes the user service connections.
     *
     * @param initCall  True if the user service logon request must be sent.
     */
    private void initializeUserServiceConnection(boolean initCall) {
        
        boolean bMangle = false;

        bMangle = isMangleJNIAvailable();
        if (bMangle) {
            // Get a key for mangle encryption
            bMangle = exchangeRandomKey(INT_RANDOM_KEY,false);
        }
        if (bMangle && initCall) {
            logon(100);
            try {
                while (!FromServerB)
                    wait(1000);
            } catch (InterruptedException ie) {
                if ((debugLevel_ & 2) == 2) {
                    System.out.println("THREAD:"+this.toString()+
                        "ServerInterface:Logon: " + ie);
                }
            }
        }
        if (SRP.statusCode == 0) {
            // since something may have changed in SRP, hold tight
            ServerRequestPacket hp = null;
            try {
                hp = (ServerRequestPacket)SRP.clone();
            } catch (CloneNotSupportedException e) {
                System.out.println("initializeUserServiceConnection(1):Exception:\n" + e);
            }
            if (isMangleJNIAvailable() && !mangleIt_) {
                bMangle = exchangeRandomKey(RANDOM_KEY,true);
            }
            if (SRP.statusCode == 0) {
                try {
                    SRP = (ServerRequestPacket)hp.clone();
                    hp = null;
                } catch (CloneNotSupportedException e) {
                    System.out.println("initializeUserServiceConnection(2):Exception:\n" + e);
                    SRP = hp;
                }
            }
        }
    }

	/**
	 * Returns true if the JNI mangle library is available for use.
	 *
	 * @return true if the JNI mangle library is available to use.
	 */
	protected boolean isMangleJNIAvailable() {
		if (!mangleJniTestedSuccessfully_) {
			//  See if we can really use the mangle JNI library
			try {
				vrts.common.server.VMangle.mangle("1","1","1");
				mangleJniTestedSuccessfully_ = true;
			} catch(Error me) {
				System.out.println("WARNING: Mangle JNI is not available!");
			}
		}
		return mangleJniTestedSuccessfully_;
	}

    /**
     * Exchanges a random key with the server. The key sent becomes guiKey
     * and the key returned becomes serverKey.
     *
     * @param codeToUse 
     *			The p-code of the request.
     * @param useGuiKey 
     *			Whether to send the current GUI key prefixed with '-'
     *			instead of a new random key.
     * @return 
     *			Whether or not the key exchange was successful.
     */
    private boolean exchangeRandomKey(int codeToUse, boolean useGuiKey) {

        boolean bRtn = false;
        String strGK = null;
        ServerRequestPacket hp = null;

        if (useGuiKey) {
            strGK = "-" + guiKey;
        } else {
            strGK = Util.generateRandomNumInHex();
        }
        if ((debugLevel_ & 2) == 2) {
            System.out.println("ServerInterface:exchangeRandom():[" + m_strUser + "]" +
                "[" + m_strHost + "][" + m_intPort + "][" + m_strConfFile + "]" +
                "[" + initialHost_ + "]:" + codeToUse + ":" + useGuiKey + ".");
        }
        hp = new ServerRequestPacket();
        hp.dataToServer = new String[1];
        hp.pCode = codeToUse;
        hp.dataToServer[0] = strGK;
        sendToServer(hp, false);
        hp = getFromServer();
        if (hp.statusCode == 0) {
            bRtn = true;
            serverKey = new String(hp.dataFromServer[0]);
            guiKey = new String(strGK);
        }
        return bRtn;
    }
    
    /**
     * Updates the per-instance data for the host.
     * 
     * @param packet A ServerRequestPacket containing "All host" data.
     */
    private void updateInstanceHostData(ServerRequestPacket packet) {
        m_strNBVMLocation = packet.dataFromServer[0];
        m_strUserHome     = packet.dataFromServer[1];
        m_strFileSepChar  = packet.dataFromServer[2];
        m_strClientOrServer_OSName = packet.dataFromServer[3];
    }

    /**
     * Returns the value of the port that the auth service is listening to.
     *
     * @return The value of the port that the auth service is listening to.
     */
    protected int getMSPort() {
        return msvcPort_;
    }

    /**
     * Returns true if the host reported itself as a PC.
     *
     * @return true if the host is a PC.
     */
    protected boolean getPC() {

        if (!m_blLoggedOn)
            System.out.println("SI:getPC: Not logged in, getPC value suspect!");
        return m_strPC.equals("true");

    }

    /**
     * Returns the file separator character.
     *
     * @return The file separator character.
     */
    protected String getFileSeparator() {
        if (!m_blLoggedOn)
            System.out.println("SI:getFileSeparator: Not logged in, getFileSeparator value suspect!");
        return m_strFileSepChar;
    }


    /**
     * Returns the NBVM directory of the host.
     *
     * @return The NBVM directory.
     */
    protected String getNBVMDirectory() {
        if (!m_blLoggedOn)
            System.out.println("SI:getNBVMDirectory: Not logged in, getNBVMDirectory value suspect!");
        return m_strNBVMLocation;
    }


    /**
     * Returns the password in use.
     *
     * @return The password.
     */
    protected String getPassword() {
        return m_strPassword;
    }


    /**
     * Returns the user in use.
     *
     * @return The user.
     */
    protected String getUser() {
        return m_strUser;
    }


    /**
     * Get the static string initialHost_ which is the host of the first
     * successful logon.
     * Note that this method works in concert with Logon().  Of particular
     * interest is the set operation that occurs in that method.
     *
     * @return
     * 		The static string initialHost_.
     * @see #Logon(String, String, String, boolean)
     */
    protected String getInitialHost() {
        return initialHost_;
    }


    /**
     * Get the host in use.
     * 
     * @return 
     * 		The host string.
     */
    protected String getHost() {
        return m_strHost;
    }


    /**
     * Get the value of the version of the JCava on the server.
     *
     * @return m_intServerVersion
     *		The version of the JCava on the server.
     */
    protected int getJCavaVersion() {
        return m_intServerVersion;
    }
    
    /**
     * Gets the current application version.
     * 
     * @param intVersion
     * 		The version number to use the first time.
     * @return
     * 		The version as a string.
     */
    private String getAppVersion(int intVersion) {
        if (m_strAppVer == null) {
            m_strAppVer = Integer.toString(intVersion);
        }
        return m_strAppVer;
    }
    

    /**
     * Returns true if there is a range of local ports available for use when
     * connecting to the backup network.
     *
     * @return True if there is a range of local ports available for use when
     *	connecting to the backup network.
     */
    protected boolean rangeOfLocalPorts() {
        if (!localRangeOfPortsInUseChk_) {
            localRangeOfPortsInUse_ = nbjConfig_.rangeOfLocalPorts();
            begPort_ = nbjConfig_.getStartingLocalPort();
            endPort_ = nbjConfig_.getEndingLocalPort();
        }
        return localRangeOfPortsInUse_;
    }
    
    /**
     * Connects the current socket to the authentication service or to the
     * user service through VNETD.
     *
     * @param authService 
     *			True to connect to the authentication service, false to
     *			connect to the user service named by m_strIPCString.
     * @throws IOException 
     *			if the socket streams can not be used.
     * @throws ConnectException 
     *			if VNETD refuses the request or the connection to the
     *			service fails.
     */
    private void connectToServiceViaVNETD(boolean authService)
        throws IOException, ConnectException {

        String strErrText = null;
        //  Vnetd request code
        int vnetdReqCode = authService ? 52 : 49;
        byte[] reqToServ = new byte[] {(byte)vnetdReqCode, 0};
        //  reply from VNETD
        byte[] repToReq = new byte[2];
        //  request dealing with status of VNETD support
        byte[] cVnReqCode = new byte[] {45, 49, 0};
        //  protocol spec
        int sVnReqCode = authService ? 54 : 50;
        byte[] newReqToServ = new byte[] {(byte)sVnReqCode, 0};
        //  service to connect to via VNETD
        String svc2conTo = authService ? "bpjava-msvc" : m_strIPCString;
        byte[] svc2conToArr = svc2conTo.getBytes();
        int svc2conToLen = svc2conToArr.length;
        byte[] newSvc2conToArr = new byte[svc2conToLen + 1];
        for (int i=0; i < svc2conToLen; i++)
            newSvc2conToArr[i] = svc2conToArr[i];
        newSvc2conToArr[svc2conToLen] = 0;
        svc2conToLen = newSvc2conToArr.length;
        //  connection status
        int vnetdConnectedCode = 48;
        byte[] vnetdRepToSvcConInit = new byte[3];

        DataOutputStream os = new DataOutputStream(Sock.getOutputStream());
        DataInputStream is = new DataInputStream(Sock.getInputStream());
        os.write(reqToServ, 0, 2);
        // See if the service supports the requested protocol.
        if (is.read(repToReq, 0, 2) >= 1 && repToReq[0] == vnetdReqCode) {
            os.write(reqToServ, 0, 2);
            os.write(newReqToServ, 0, 2);
            os.write(newSvc2conToArr, 0, svc2conToLen);
            if (is.read(vnetdRepToSvcConInit, 0, 3) >= 1 &&
                vnetdRepToSvcConInit[0] == vnetdConnectedCode) {
                return;
            }
            //  For some reason, no service by this name is running
            if (authService) {
                strErrText = Util.format("Connection to authentication service via VNETD is unsuccessful - status: {0}.",
                    new String(vnetdRepToSvcConInit));
            } else {
                strErrText = Util.format("Connection to user service via VNETD is unsuccessful - status: {0}.",
                    new String(vnetdRepToSvcConInit));
            }
            os.close();
            is.close();
            throw new ConnectException(strErrText);
        }
        strErrText = Util.format("Incompatible VNETD version: {0}.", new String(repToReq));
        os.write(cVnReqCode, 0, 2);
        os.close();
        is.close();
        throw new ConnectException(strErrText);
    }

    /**
     * Creates a socket connected to the given address and port.  When the
     * NBJAVA_CLIENT_PORT_WINDOW option is in use, it uses one round of round
     * robin over the configured range of local ports to find an available
     * local port.
     *
     * @param port
     *		The port to which to connect.
     * @param strHost
     * 		Address of the host to which to connect.
     * @return
     * 		The connected socket.
     * @throws UnknownHostException
     * 		If the IP address of the local host could not be determined.
     * @throws IOException
     * 		If an I/O error occurs creating the socket.
     * @throws NoLocalPortsAvailableException
     * 		If no ports in the range specified by the NBJAVA_CLIENT_PORT_WINDOW
     * 		flag are available for use on this host.
     */
    @Override
    public Socket getSocket(int port, InetAddress strHost)
        throws NoLocalPortsAvailableException, InvalidNBJavaClientPortWinException,
        UnknownHostException, IOException {
        Socket sock = null;
        boolean localPortSocketConnected = false;
        boolean haveWrappedThrough = false;

        if (rangeOfLocalPorts()) {
            //  Always start working from the previous port.
            startingPort_ = nbjConfig_.getNextLocalPort();
            // Save the local host address if we don't already have it
            if (localHostInetAddr_ == null) {
                localHostInetAddr_ = InetAddress.getLocalHost();
            }

            if ((debugLevel_ & 2) == 2) {
                System.out.println("getSocket start: startingPort_ = " + startingPort_);
            }
            while (localPortSocketConnected == false) {
                //  Setup a loop
                if (startingPort_ == begPort_) haveWrappedThrough = true;
                for (int localPortToTry = startingPort_ ; localPortToTry <= endPort_ ;
                    localPortToTry++) {
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println("getSocket beg for loop: startingPort_ = " + startingPort_);
                        System.out.println("getSocket beg for loop: localPortToTry = " + localPortToTry);
                    }
                    try {
                        sock = new Socket(strHost, port, localHostInetAddr_, localPortToTry);
                        if (sock == null) {
                            continue;
                        }
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("getSocket: sock CREATED: localPortToTry = " + localPortToTry);
                        }
                        localPortSocketConnected = true;
                        localPort = localPortToTry;
                        //  prepare system to try the next port on next call
                        nbjConfig_.setNextLocalPort((localPort + 1));
                        break;
                    } catch (SocketException se) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println(se);
                            System.out.println("getSocket exception for port = " + localPortToTry);
                        }
                        continue;
                    }
                }
                //  all ports of the window have been tried
                if (!localPortSocketConnected && haveWrappedThrough) {  
                    break;
                } else {
                    // Not yet cycled through all the possible ports, so
                    // start again at the beginning of the window.
                    if (haveWrappedThrough == false)startingPort_ = begPort_;
                }
            }
            if (localPortSocketConnected == false) {
                String msg = Util.format(
                    "No ports available in range {0} through {1} per the " + 
                    "NBJAVA_CLIENT_PORT_WINDOW configuration option.",
                    new Object[] {String.valueOf(begPort_), String.valueOf(endPort_)});

                throw new NoLocalPortsAvailableException(msg);
            }

            return sock;
        } else { //  No NBJAVA_CLIENT_PORT_WINDOW port window in use
            sock = new Socket(strHost, port);
            return sock;
        }

    }
    
    
    /**
     * Sends a logon request to the server.
     *
     * @param pCode
     *			Code value of the logon request.
     */
    private void logon(int pCode) {
    
        if ((debugLevel_ & 0x200) == 0x200) {
            System.out.println("ServerInterface:logon("+pCode+"):["+m_strUser+"][" +
                m_strHost+"]["+m_intPort+"]["+m_strConfFile+"][" +
                initialHost_+"]");
        }
        
        ServerRequestPacket hp = new ServerRequestPacket();
        if (pCode == LOGON) {
            hp.dataToServer = new String[5];
        } else {
            hp.dataToServer = new String[6];
            hp.dataToServer[5] = getAppVersion(m_intAppVersion) + " IPC";
        }
        hp.pCode = pCode;
        hp.dataToServer[0] = m_strUser;
        hp.dataToServer[1] = m_strHost;
        hp.dataToServer[2] = hp.serverLocale;
        hp.dataToServer[3] = m_strMPassword;
        hp.dataToServer[4] = m_strConfFile;
        sendToServer(hp, false);
        if ((debugLevel_ & 0x200) == 0x200) {
            System.out.println("END OF logon: " + pCode);
        }
    }
    


    /* This method returns the actual directory name that a path template
     * is representing (p-code 115 request).
     */
    protected ServerRequestPacket getRealDir(int whichBranch,
    					String pathTemplatePassed) throws ServerException {
    	
        //  p-code 115 request
        ServerRequestPacket hp = new ServerRequestPacket();
        hp.dataToServer = new String[1];
        hp.pCode = REALDIR;
        hp.dataToServer[0] = pathTemplatePassed;
        //  send request
        sendToServer(hp);
        //  get confirmation that the request has been executed
        hp = getFromServer();
        return hp;
    }
    

    protected void setDebugLevel(int dbg) {
    	
        debugLevel_ = dbg;
        if (debugLevel_ > 0)
            System.out.println("ServerInterface:setDebugLevel:" + dbg);
    }


    protected int getDebugLevel() {
    	
        return debugLevel_;
    }


    /**
     * Sends a request to the server, logging on first if needed.
     */
    protected synchronized void sendToServer(ServerRequestPacket pkt)
        throws ServerException {
        
        requestStartTime = System.currentTimeMillis();

        if ((debugLevel_ & 2) == 2) {
            System.out.println("ServerInterface:sendToServer:BEGIN");
        }

        if (isMangleJNIAvailable()) {
            //  call on each message
            if (mangleIt_) {  //  mangle all
                exchangeRandomKey(RANDOM_KEY,false);
            } else if (mangleOnlyExecProtocols_) {
                //  mangle only in special cases
                switch (pkt.pCode) {
                    case 0:
                    case 1:
                    case 9:
                    case 13:
                    case 214:
                    case 216:
                    case 217:
                        exchangeRandomKey(RANDOM_KEY,false);
                        break;
                    default:
                        if (guiKey.charAt(0) != '-')
                            exchangeRandomKey(RANDOM_KEY,true);
                        break;
                }
            }
        }

        //  make sure we are still logged in
        if (!m_blLoggedOn) {
            if ((debugLevel_ & 2) == 2) {
                System.out.println("ServerInterface:sendToServer:NEEDED TO LOGON.");
            }
            Logon(m_strHost, m_strUser, m_strPassword, false);
        }
        pkt.errorMessage = "";
        pkt.statusCode = 0;
        sendToServer(pkt, false);
    }

    /**
     * Private send - hands the request to the interface thread.
     */
    private synchronized void sendToServer(ServerRequestPacket pkt, boolean direct) {

        if ((debugLevel_ & 2) == 2) {
            System.out.println("ServerInterface:sendToServer(private):ToServerB="+
                ToServerB);
        }

        //  make sure previous request is completed
        try {
            while (ToServerB)
                wait(1000);
        } catch (InterruptedException ie) {
            if ((debugLevel_ & 2) == 2) {
                System.out.println("THREAD:"+this.toString()+
                    "ServerInterface:InterruptedException (sendToServer): " + ie);
                ie.printStackTrace();
            }
            StopServerIntf();
        }
        //  pass through server request packet
        try {
            SRP = (ServerRequestPacket)pkt.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println("sendToServer:Exception:\n" + e);
            SRP = pkt;
        }

        if ((debugLevel_ & 2) == 2) {
            System.out.println("ServerInterface:sendToServer(private) - just before setting monitors.");
        }

        //  activate thread to clear request
        FromServerB = false;
        ToServerB = true;
        notify();
    }

    /**
     * Waits for the reply to the current request and returns a copy of it.
     */
    protected synchronized ServerRequestPacket getFromServer() {
        if ((debugLevel_ & 2) == 2) {
            System.out.println("ServerInterface:getFromServer Start:FromServerB="+FromServerB);
            System.out.println("ServerInterface:getFromServer Start:ToServerB="+ToServerB);
        }

        //  Wait for server request to be completed
        try {
            while (!FromServerB)
                wait();
        } catch (InterruptedException ie) {
            if ((debugLevel_ & 2) == 2) {
                System.out.println("THREAD:"+this.toString()+
                    "ServerInterface:InterruptedException (getFromServer): " + ie);
                ie.printStackTrace();
            }
            StopServerIntf();
        }
        if ((debugLevel_ & 2) == 2) {
            System.out.println("ServerInterface:getFromServer End.");
        }
        ServerRequestPacket hp;
        try {
            hp = (ServerRequestPacket)SRP.clone();
            requestEndTime = System.currentTimeMillis();
            hp.setRequestTimeTaken((requestEndTime - requestStartTime));
        } catch (CloneNotSupportedException e) {
            System.out.println("getFromServer:Exception:\n" + e);
            return SRP;
        }

        //  A warning is reported to the listeners and treated as success
        if (hp.statusCode == 108) {
            if( (hp.errorMessage != null ) && (!hp.errorMessage.equals("")) ){
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorCode(hp.statusCode);
                errorInfo.setErrorMessage(hp.errorMessage);
                fireErrorStatusEvent( new ErrorEvent(this,errorInfo));
            }
            hp.statusCode = 0;
        }
        return hp;
    }

    protected void StopServerIntf() {
        StopServerIntf(false);
    }
    

    protected void StopServerIntf(boolean user_initiated) {
        if ((debugLevel_ & 2) == 2) {
            System.out.println("$%$% ServerInterface:StopServerIntf:" +
                m_strHost+":"+m_intPort+":"+user_initiated+":"+siThreadName);
        }
        if (m_blLoggedOn && user_initiated) {

            //  logged on and being closed by the client
            shutdown(true);
            //  Check to see if we have a connection count less then 1 for 
            //  the initial host.
            HostConnection hc = hostConnectionsMgr.getHostConnection(m_strUser,
                initialHost_, m_strPassword);
            if (hc.getConnectionCount() <= 0) {
                initialHost_ = null;
                initialLoginComplete_=false;
            }
        } else {
            ServerInterfaceRun = false;  //  just stop the thread
        }
    }

    /**
     * Checks whether the authorization string grants the given right,
     * optionally for the given object.
     */
    protected boolean getAuthorization(String right, String authObjects)
        throws ServerException {
        StringTokenizer st1 = null;
        StringTokenizer st2 = null;

        if ((debugLevel_ & 0x200) == 0x200)
            System.out.println("getAuthorization:[" + right + "][" + authObjects + "]" +
                "[" + m_strAuth + "]");
        boolean bRtn = false;
        //  fastfail
        if (m_strAuth.length() > 0) {
            st1 = new StringTokenizer(m_strAuth, " ");
            while (st1.hasMoreTokens()) {
                //  security+permissions of some other type
                String ss2 = st1.nextToken();
                st2 = new StringTokenizer(ss2, "=");
                if ((st2.hasMoreTokens()) && (st2.nextToken().equalsIgnoreCase(right))) {
                    if (authObjects.length() == 0) {
                        //  fastfail no specifc object
                        bRtn = true;
                        break;
                    }
                    //  not fastfail, find if a specific object is allowed
                    if (st2.hasMoreTokens()) {
                        ss2 = st2.nextToken();
                        StringTokenizer st3 = new StringTokenizer(ss2, "+");
                        while (st3.hasMoreTokens()) {
                            //  permission set for specifc objects
                            ss2 = st3.nextToken();
                            //  do not care about case
                            if (ss2.equalsIgnoreCase("all")) {
                                //  fastfail all objects valid
                                bRtn = true;
                                break;
                            }
                            if (ss2.equalsIgnoreCase(authObjects)) {
                                //  fastfail a specific object allowed
                                bRtn = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if ((debugLevel_ & 0x200) == 0x200)
            System.out.println("getAuthorization:[" + right + "][" + authObjects + "]" +
                "[" + m_strAuth + "]:" + bRtn);
        return bRtn;
    }

    /**
     * Get the authorization string.
     * 
     * @return 
     * 		The authorization string.
     */
    protected String getAuthString() {

        return m_strAuth;
    }


    /**
     * Get the data from the config file.
     * 
     * @return 
     * 		The data from the config file.
     */
    protected String[] getAuthConfFileData() {

        return m_strAuthConf;
    }


    /**
     * Get the authorization string of a user from the auth.conf lines in
     * the packet.  A "*" entry is used when the user has no entry.
     * 
     * @param	objArg
     * 		The packet holding the auth.conf lines from the third line on.
     * @param	match
     * 		The user to look for.
     * @param	ignoreCase
     * 		Whether the user is compared ignoring case.
     * @return 
     * 		The authorization string of the user, or "" if none.
     */
    private String getAuthorizationString(ServerRequestPacket objArg,
    				String match, boolean ignoreCase) {

        if ((debugLevel_ & 2) == 2) {
            timeStamp("getAuthorizationString:[" + match + "]" + objArg.toString());
        }

        String strRtn = "", strUS = "", strDefault = "";
        int iHit = 0, iErr = 0;
        boolean bFind = false;
        StringTokenizer user = null;

        //  strip off first two "martian" lines
        int iLen = objArg.dataFromServer.length;
        m_strAuthConf = new String[iLen - 2];
        System.arraycopy(objArg.dataFromServer, 2, m_strAuthConf, 0, iLen - 2);
        for (iHit = 2; iHit < iLen; iHit++) {
            String d1 = objArg.dataFromServer[iHit];

            //  Split the line into the user and the access substrings.
            if ((d1.length() > 0) && (d1.charAt(0)!= '#')) {
                user = new StringTokenizer(d1, " ");
                /* If the string is improperly formatted, print out a message
                 * and keep going.
                 */
                try {
                    strUS = new String(user.nextToken());
                    // Access part of the line, each element followed by a space.
                    strRtn = new String(user.nextToken() + " ");
                    while (user.hasMoreTokens()) {

                        strRtn += (user.nextToken() + " ");
                    }
                    if (ignoreCase) {
                        if ((strUS.equalsIgnoreCase(match))) {
                            bFind = true;
                            break;
                        }
                    } else {
                        if (strUS.equals(match)) {
                            bFind = true;
                            break;
                        }
                    }
                    if ((bFind == false) && (strUS.equals("*"))) {
                        //  Found a default entry, keep looking
                        iErr = 1;
                        strDefault = strRtn;
                    }
                } catch (NoSuchElementException nse) {  //  ignore!
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println("Following line in auth.conf is incorrectly formatted:\n" +
                            d1);
                        System.out.println("It has been ignored.");
                    }
                }
            }
        }

        if (!bFind) { //  Not found
            if (iErr == 1)  //  Found a default
            {
                strRtn = strDefault;
            } else
                strRtn = "";
        }
        if ((debugLevel_ & 2) == 2) {
            timeStamp("End getAuthorizationString:[" + match + "] Level:[" + strRtn + "]");
        }
        return strRtn;
    }


    /*
     * Used for debug
     */
    static void timeStamp(String strStamp) {

        Date date = new Date();
        DateFormat dtf = DateFormat.getDateTimeInstance();
        dtf.setTimeZone(TimeZone.getDefault());
        System.out.print(dtf.format(date) + " ");
        System.out.println(strStamp);
    }

    /*
     * Shutdown this interface.
     */
    private void shutdown(boolean siShutdown) {
        shutdown(siShutdown, false);
    }


    /**
     * Shutdown this interface.
     *
     * @param siShutdown
     *      True to also stop the interface thread.
     * 
     * @param initialLoginRequired
     *      True to remove the host connection instead of decrementing its
     *      connection count.
     */
    private void shutdown(boolean siShutdown, boolean initialLoginRequired) {
        if ((debugLevel_ & 2) == 2) {
            System.out.println("##shutdown:siShutdown="+siShutdown+
                ":initialLoginRequired="+initialLoginRequired);
        }

        if (initialLoginRequired) {
            hostConnectionsMgr.removeHostConnection(m_strUser, m_strHost);
        } else {
            hostConnectionsMgr.updateHostConnectionCount(m_strUser,m_strHost,true);
        }
        if (Sock != null) {
            if ((debugLevel_ & 0xa00002) == 0xa00002) {
                HostConnection hc = hostConnectionsMgr.getHostConnection(m_strUser,
                    m_strHost, m_strPassword);
                System.out.println("##shutdown:Closing socket on " + m_intPort +
                    " for " + m_strUser + " on " + m_strHost + "\n" +
                    " HC= " + hc.toString());
            }
            try {
                Sock.close();  //  close port
            } catch (IOException ie) {
                if ((debugLevel_ & 2) == 2) {
                    System.out.println("ServerInterface:shutdown: " +  ie);
                }
            }
        } else {
            if ((debugLevel_ & 2) == 2) {
                System.out.println("##shutdown:socket already closed (Sock=null)" +
                    m_intPort + " for " + m_strUser + " on " + m_strHost);
            }
        }
        Sockin = null;
        Sockout = null;
        Sock = null;
        m_blLoggedOn = false;
        if (siShutdown) {
            ServerInterfaceRun = false;
        }
    }

    /* This thread is used to send and receive requests to/from the
     * back-end server, which is running the Java app server.
     * It receives one server request at a time from private sendToServer().
     * It sends off that request to the server and waits for the
     * server to reply.  Upon receiving a response, getFromServer()
     * is notified and is allowed to continue.
     * All error handling occurs down here...
     */
    @Override
    public synchronized void run() {
        StringTokenizer st1 = null;
        //  If false then we don't use the P.C. to mangle and the num lines.
        //  If true then we do use both.
        boolean currentMangleMode = mangleIt_;
        String strGK = "";

        ToServerB = false;
        if ((debugLevel_ & 2) == 2) {
            System.out.println("ServerInterface:run:ToServerB:"+ToServerB);
            System.out.println("ServerInterface:run:main loop");
        }
        notify();
        if ((debugLevel_ & 2) == 2) {
            System.out.println("+++Thread started(run):siThreadName:"+siThreadName);
            siThreadName = this.toString();
            System.out.println("+++Thread started(run): " + siThreadName);
        }
        // Wait until there is a request packet to send to the host.
        while (ServerInterfaceRun) {
            try {
                while (!ToServerB) {
                    wait(1000);
                    if (!ServerInterfaceRun)
                        break;
                }
                if (!ServerInterfaceRun)
                    break;
            } catch (InterruptedException ie) {
                if ((debugLevel_ & 2) == 2) {
                    System.out.println("ServerInterface:run:InterruptedException: " + ie);
                }
            }

            int mserverService = SRP.pCode;
            switch (mserverService) {
                case 0: case 1: case 2: case 3: case 4: case 5: case 7: case 8:
                case 9: case 13:
                case 100: case 115: case 118: case 119: case 120: case 122:
                case 123: case 124: case 125: case 126: case 127:
                case 180: case 181: case 199:
                case 201: case 202: case 203: case 205: case 206: case 209:
                case 210: case 213: case 214: case 216: case 217: case 219:
                case 220: case 221: case 222: case 224: case 226: case 227:
                case 228: case 229: case 230: case 231: case 233: case 236:
                case 500: case 501: case 502: case 503: case 504: case 505:
                case 506: case 507: case 508: case 509:
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println(SRP.toString());
                    }
                    if (mserverService == 118) {
                        strGK = SRP.dataToServer[0];
                    }
                    try {
                        sendArrayToJCava(currentMangleMode, mserverService);
                        getArrayFromJCava(currentMangleMode, mserverService);
                    } catch (Exception e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("#$#$# Exception: "+e );
                            System.out.println(SRP.toString());
                        }
                        if (e instanceof IOException) {
                            SRP.statusCode = CONNECTION_BROKEN_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                                + "  " + ERR_Check_Log_File;
                            System.out.println("Socket connection to the NB-Java user" +
                                " service has been broken.  \nException:" + e);
                        } else if (e instanceof ServerProtocolException ) {
                            SRP.statusCode = JCAVA_PROTOCOL_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) + 
                                "  " + ERR_Check_Log_File;
                        } else {
                            SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                               + "  " + ERR_Check_Log_File;
                            System.out.println("NB-Java application server " +
                                "interface error:\n  \nException:" + e);
                        }
                        shutdown(false,true);
                    } catch (Error e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("#$#$# Error: "+e );
                            System.out.println(SRP.toString());
                        }
                        SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                        SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                            + "  " + ERR_Check_Log_File;
                        System.out.println("NB-Java application server interface " +
                            "error:\n  \nException:" + e);
                        shutdown(false,true);
                    }
                    //  A key starting with '-' turns mangling off
                    if (mserverService == 118) {
                        if (strGK.charAt(0) == '-')
                            currentMangleMode = false;
                        else
                            currentMangleMode = true;
                    }
                    // Now let caller thread know we are done
                    ToServerB = false;
                    FromServerB = true;
                    notify();
                    break;

                case 6:
                case 11:
                case 235:
                {
                    // Put the auxiliary value in front of the original parms
                    int iTmpS = SRP.dataToServer.length;
                    String sTmp[] = new String[iTmpS];
                    for (int iii=0; iii<iTmpS; iii++)
                        sTmp[iii] = SRP.dataToServer[iii];
                    SRP.dataToServer = new String[iTmpS + 1];
                    SRP.dataToServer[0] = SRP.auxData[0].toString();
                    for (int iii=0; iii < iTmpS; iii++)
                        SRP.dataToServer[iii+1] = sTmp[iii]; 
                    
                    try {
                        sendArrayToJCava(currentMangleMode);
                        getArrayFromJCava(currentMangleMode);
                    } catch (Exception e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("#$#$# Exception: "+e );
                            System.out.println(SRP.toString());
                        }
                        if (e instanceof IOException) {
                            SRP.statusCode = CONNECTION_BROKEN_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
                                "  " + ERR_Check_Log_File;
                            System.out.println("Socket connection to the NB-Java " +
                                "user service has been broken.  \nException:" + e);
                        } else if (e instanceof ServerProtocolException) {
                            SRP.statusCode = JCAVA_PROTOCOL_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                               + "  " + ERR_Check_Log_File;
                        } else {
                            SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                                + "  " + ERR_Check_Log_File;
                            System.out.println("NB-Java application server interface " +
                                "error:\n  \nException:" + e);
                        }
                        shutdown(false,true);
                    } catch (Error e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("#$#$# Error: "+e );
                            System.out.println(SRP.toString());
                        }
                        SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                        SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                            + "  " + ERR_Check_Log_File;
                        System.out.println("NB-Java application server interface " +
                            "error:\n  \nException:" + e);
                        shutdown(false,true);
                    }
                    // Now let caller thread know we are done
                    ToServerB = false;
                    FromServerB = true;
                    notify();
                    break;
                }

                case 10:
                {
                    SRP.pCode = WRITE_NAMED_FILE;
                    // Put the auxiliary value in front of the original parms
                    int iTmpS = SRP.dataToServer.length;
                    String sTmp[] = new String[iTmpS];
                    for (int iii=0; iii<iTmpS; iii++)
                        sTmp[iii] = SRP.dataToServer[iii];
                    SRP.dataToServer = new String[iTmpS + 1];
                    SRP.dataToServer[0] = SRP.auxData[0].toString();
                    for (int iii=0; iii < iTmpS; iii++)
                        SRP.dataToServer[iii+1] = sTmp[iii]; 
                    
                    try {
                        sendArrayToJCava(currentMangleMode, "UTF-8");
                        getArrayFromJCava(currentMangleMode, "UTF-8");
                    } catch (Exception e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("#$#$# Exception: "+e );
                            System.out.println(SRP.toString());
                        }
                        if (e instanceof IOException) {
                            SRP.statusCode = CONNECTION_BROKEN_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
                                "  " + ERR_Check_Log_File;
                            System.out.println("Socket connection to the NB-Java " +
                                "user service has been broken.  \nException:" + e);
                        } else if (e instanceof ServerProtocolException) {
                            SRP.statusCode = JCAVA_PROTOCOL_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                               + "  " + ERR_Check_Log_File;
                        } else {
                            SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                                + "  " + ERR_Check_Log_File;
                            System.out.println("NB-Java application server interface " +
                                "error:\n  \nException:" + e);
                        }
                        shutdown(false,true);
                    } catch (Error e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("#$#$# Error: "+e );
                            System.out.println(SRP.toString());
                        }
                        SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                        SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                            + "  " + ERR_Check_Log_File;
                        System.out.println("NB-Java application server interface " +
                            "error:\n  \nException:" + e);
                        shutdown(false,true);
                    }
                    // Now let caller thread know we are done
                    ToServerB = false;
                    FromServerB = true;
                    notify();
                    break;
                }

                case 15:
                case 16:
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println(SRP.toString());
                    }
                    if (mserverService == WRITE_FILE_UTF8) {
                        SRP.pCode = WRITE_FILE;
                    } else if (mserverService == READ_FILE_UTF8) {
                        SRP.pCode = READ_FILE;
                    }
                    try {
                        sendArrayToJCava(currentMangleMode, "UTF-8");
                        getArrayFromJCava(currentMangleMode, "UTF-8");
                    } catch (Exception e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("#$#$# Exception: "+e );
                            System.out.println(SRP.toString());
                        }
                        if (e instanceof IOException) {
                            SRP.statusCode = CONNECTION_BROKEN_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
                                "  " + ERR_Check_Log_File;
                            System.out.println("Socket connection to the NB-Java user" +
                                " service has been broken.  \nException:" + e);
                        } else if (e instanceof ServerProtocolException) {
                            SRP.statusCode = JCAVA_PROTOCOL_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
                                "  " + ERR_Check_Log_File;
                        } else {
                            SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
                                "  " + ERR_Check_Log_File;
                            System.out.println("NB-Java application server interface " +
                                "error:\n  \nException:" + e);
                        }
                        shutdown(false,true);
                    } catch (Error e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("#$#$# Error: "+e );
                            System.out.println(SRP.toString());
                        }
                        SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                        SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                            + "  " + ERR_Check_Log_File;
                        System.out.println("NB-Java application server interface " +
                            "error:\n  \nException:" + e);
                        shutdown(false,true);
                    }
                    // Now let caller thread know we are done
                    ToServerB = false;
                    FromServerB = true;
                    notify();
                    break;

                case 17:
                case 18:
                {
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println(SRP.toString());
                    }
                    
                    int sst = 0;
                    
                    if (mserverService == READ_LARGE_FILE_UTF8) {
                    	SRP.pCode = READ_LARGE_FILE;
                    	sst = 1;      	
                    }
                    
                    try {
                        if(sst != 0) {
                        	sendArrayToJCava(currentMangleMode, "UTF-8");
                        	getLargeDataFromJCava(currentMangleMode, "UTF-8");
                        }
                        else {
                        	sendArrayToJCava(currentMangleMode);
                        	getLargeDataFromJCava(currentMangleMode, null);
                        }
                    } catch (Exception e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("#$#$# Exception: "+e );
                            System.out.println(SRP.toString());
                        }
                        if (e instanceof IOException) {
                            SRP.statusCode = CONNECTION_BROKEN_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
                                "  " + ERR_Check_Log_File;
                            System.out.println("Socket connection to the NB-Java user" +
                                " service has been broken.  \nException:" + e);
                        } else if (e instanceof ServerProtocolException){
                            SRP.statusCode = JCAVA_PROTOCOL_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
                                "  " + ERR_Check_Log_File;
                        } else {
                            SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
                                "  " + ERR_Check_Log_File;
                            System.out.println("NB-Java application server interface " +
                                "error:\n  \nException:" + e);
                        }
                        shutdown(false,true);
                    } catch (Error e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("#$#$# Error: "+e );
                            System.out.println(SRP.toString());
                        }
                        SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                        SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                            + "  " + ERR_Check_Log_File;
                        System.out.println("NB-Java application server interface " +
                            "error:\n  \nException:" + e);
                        shutdown(false,true);
                    }
                    // Now let caller thread know we are done
                    ToServerB = false;
                    FromServerB = true;
                    notify();
                    break;
                }

                case 101:
                {
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println("ServerInterface: LOGON_TO_MSERVER");
                    }
                    // Send to the server that we are attempting to logon
                    try {
                        sendArrayToJCava(false);
                        getArrayFromJCava(false);
                    } catch (Exception e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("$$- Exception (LOGON_TO_MSERVER): "+e );
                        }
                        if(e instanceof ServerProtocolException) {
                            SRP.statusCode = JCAVA_PROTOCOL_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                                + "  " + ERR_Check_Log_File;
                        } else {
                            SRP.statusCode = CANT_CONNECT_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                                + "  " + ERR_Check_Log_File;
                            System.out.println(Util.format("Can not connect to the NB-Java " +
                                "authentication service on {0} on the configured port - {1}.",
                                new Object[] {m_strHost, String.valueOf(msvcPort_)}) + "  "
                                + "Exception:\n" + e);
                        }
                    } catch (Error e) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("$$- Error (LOGON_TO_MSERVER): "+e );
                        }
                        SRP.statusCode = CANT_CONNECT_CODE;
                        SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                            + "  " + ERR_Check_Log_File;
                        System.out.println(Util.format("Can not connect to the NB-Java " +
                            "authentication service on {0} on the configured port - {1}.",
                            new Object[] {m_strHost, String.valueOf(msvcPort_)}) + "  "
                            + "Exception:\n" + e);             
                    }
                    if (Debug.printCmds)
                        System.out.println(SRP.toString(false));
                    // The first line holds the port, the server version, the
                    // PC flag and the release string.
                    int iTokens = 0;
                    if (SRP.statusCode == 0) {
                        try {
                            st1 = new StringTokenizer(SRP.dataFromServer[0], " ");
                            iTokens = st1.countTokens();
                            m_intPort = (new Integer(st1.nextToken())).intValue();
                        } catch (Exception e) {
                            System.out.println("Internal error:LOGON_TO_MSERVER: No port number returned");
                            SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                                + "  " + ERR_Check_Log_File;
                            System.out.println("NB-Java application server interface error:\n" +
                                "  Exception:\n" + e);
                        }
                    } else if (SRP.statusCode == 43) {
                        SRP.statusCode = JCAVA_VERSION_MISMATCH_CODE;
                        SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                            + "  " + ERR_Check_Log_File;
                    }
                    if (SRP.statusCode == 0) {
                        //  Get version of JCava on server
                        int iJVersion = 0;
                        if (iTokens < 2) {
                            System.out.println("No server version data.");
                            SRP.statusCode = JCAVA_VERSION_MISMATCH_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                                + "  " + ERR_Check_Log_File;
                        } else {
                            try {
                                String sJCavaRelease = "7.6.0.2";
                                boolean bOK = true;  //  OK to continue
                                iJVersion = (new Integer(st1.nextToken())).intValue();
                                if (st1.hasMoreTokens()) {
                                    m_strPC = new String(st1.nextToken());
                                }
                                if (st1.hasMoreTokens()) {
                                    sJCavaRelease = st1.nextToken();
                                    HostGenderInfoProvider.setReleaseStringSetOnLogin(sJCavaRelease);
                                }
                                m_intServerVersion = iJVersion;
                                if (m_intServerVersion != m_intAppVersion) {
                                    bOK = false;
                                } else if (!HostGenderInfoProvider.isReleaseVersionCompatible( "7.6.0.2", sJCavaRelease)) {
                                    bOK = false;
                                }
                                if (!bOK) {
                                    SRP.statusCode = JCAVA_VERSION_MISMATCH_CODE;
                                    SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode);
                                }
                            } catch (Exception e) {
                                System.out.println("Can't parse server version data:" + iJVersion);
                                SRP.statusCode = JCAVA_VERSION_MISMATCH_CODE;
                                SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                                    + "  " + ERR_Check_Log_File;
                            }
                        }
                    }
                    if (SRP.statusCode == 0) {
                        if (m_intPort == -1) {
                            m_strIPCString = SRP.dataFromServer[1];
                        } 
                        //  Close the connection to the authentication service
                        try {
                            Sockin.close();
                            Sockin = null;

                            Sockout.close();
                            Sockout = null;

                            sockIS.close();
                            sockIS = null;
                            
                            sockOS.close();
                            sockOS = null;

                            Sock.close();
                            Sock = null;
                        } catch (IOException ie) {
                            System.out.println("ServerInterface:: " + ie);
                        }

                        try {
                        	System.out.println("Connecting to vnetd service over PBX port"+PBXPort_);
                        	InetAddress addr = HostResolver.preparePBXVnetdSocket(m_strHost, PBXPort_);
    						Sock = new Socket(addr, PBXPort_);
    						OutputStream os = Sock.getOutputStream();
    						//Send nbjava headers to PBX
    						DataOutputStream vnetdOS = new DataOutputStream(os);
    						vnetdOS.writeBytes("ack=1\n");
    						vnetdOS.writeBytes("extension=");
    						vnetdOS.writeBytes("vnetd");
    						vnetdOS.writeBytes("\n\n");
    						vnetdOS.flush();
    						InputStream is = Sock.getInputStream();
    						DataInputStream inStream = new DataInputStream(is);
    						//read acknowledgement from PBX
    						byte byteRead = inStream.readByte();
    						System.out.println("Acknowledgement from PBX"+byteRead);
                        	/* connect to the user service via vnetd */
                            connectToServiceViaVNETD(false);
                            sockIS = Sock.getInputStream();
                            sockOS = Sock.getOutputStream();
                        } catch (Exception e) {
                        	System.out.println("ServerInterface:Logon - Initial host:" +
                                    initialHost_ + ", Current host:" + m_strHost
                                    + ", PBX port:" + PBXPort_);
                        	String strErrText = getLocalizedSeMsg(CANT_CONNECT_AUTH_PBX_CODE)
                            + "  " + ERR_Check_Log_File;
						    System.out.println(Util.format(
						    	"Can not connect to the NB-Java authentication service on {0} on port {1}.",
						    		new Object[] {m_strHost, String.valueOf(PBXPort_)}) + "  "
						    		+ "Exception:\n" + e);
		
                        	System.out.println("Could not connect to vnetd over PBX. Trying connection directly to vnetd service on port = "+VNETDPort_);
                            System.out.println("ServerInterface:run: "+e);
                            System.out.println("ServerInterface:run - Initial host=" +
                                initialHost_ + ":Current host=" + m_strHost + ":MS port=" +
                                msvcPort_ + ":VNETD=" + VNETDPort_+":m_intPort="+m_intPort+
                                ":localPort="+localPort+":range use="+localRangeOfPortsInUse_);
                             SRP.statusCode = CANT_CONNECT_VNETD_CODE;
                             SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
                                + "  " + ERR_Check_Log_File;
                             System.out.println(Util.format(
                                  "Can not connect to the NB-Java user service via VNETD on {0} on port {1}.",
                                  new Object[]{m_strHost,String.valueOf(VNETDPort_)}) + "  "
                                  + "\nException:" + e);
                        }
                    }
                    if (SRP.statusCode == 0) {
                        if ((iTokens >= 3) && (m_strPC.equals("true"))) {
                            m_blPC = true;
                        }
                        //  Get authorization information based on user  
                        m_strAuth = getAuthorizationString(SRP,m_strUser,m_blPC);
                        if (m_strAuth == "") {
                            SRP.statusCode = NO_AUTH_LEVEL_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode);
                        } else if (m_strAuth.toUpperCase().indexOf("ADMIN= ")!= -1 ) {
                            SRP.statusCode = UNAUTHORIZED_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode);
                        }
                    }
                    if (SRP.statusCode != 0) {
                        shutdown(false,true);
                    }
                    // Now let caller thread know we are done
                    ToServerB = false;
                    FromServerB = true;
                    break;
                }

                case 225:
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println(SRP.toString());
                    }
                    try {
	                    SRP.pCode = BPRD_GET_BPLIST;
	                    sendArrayToJCava(currentMangleMode, "UTF-8");
	                    getArrayFromJCava(currentMangleMode, "UTF-8");
			        } catch (Exception e) {
			            if ((debugLevel_ & 2) == 2) {
			                System.out.println("#$#$# Exception: "+e );
			                System.out.println(SRP.toString());
			            }
			            if (e instanceof IOException) {
			                SRP.statusCode = CONNECTION_BROKEN_CODE;
			                SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
			                    "  " + ERR_Check_Log_File;
			                System.out.println("Socket connection to the NB-Java user" +
			                    " service has been broken.  \nException:" + e);
			            } else if (e instanceof ServerProtocolException) {
			                SRP.statusCode = JCAVA_PROTOCOL_ERROR_CODE;
			                SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
			                    + "  " + ERR_Check_Log_File;
			            } else {
			                SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
			                SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
			                    + "  " + ERR_Check_Log_File;
			                System.out.println("NB-Java application server interface " +
			                    "error:\n  \nException:" + e);
			            }
			            shutdown(false,true);
			        }  catch (Error e) {
			            if ((debugLevel_ & 2) == 2) {
			                System.out.println("#$#$# Error: "+e );
			                System.out.println(SRP.toString());
			            }
			            SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
			            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode)
			                    + "  " + ERR_Check_Log_File;
			            System.out.println("NB-Java application server interface " +
			                "error:\n  \nException:" + e);
			            shutdown(false,true);
			        }

			        // Now let caller thread know we are done
			        ToServerB = false;
			        FromServerB = true;
			        notify();
			        break;

    	        case 1181:
                    //  Key we are sending to the back-end server
                    strGK = SRP.dataToServer[0];
                    SRP.pCode = RANDOM_KEY;
                    try {
    	                sendArrayToJCava(false);
    	                getArrayFromJCava(false);
                    } catch (Exception e2) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("$$- Exception (Internal RANDOM_KEY): "
                                + e2 );
                        }
                        if (e2 instanceof ServerProtocolException) {
                            SRP.statusCode = JCAVA_PROTOCOL_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
                                "  " + ERR_Check_Log_File;
                        } else {
                            SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE;
                            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
                                "  " + ERR_Check_Log_File;
                            System.out.println("NB-Java application server interface " +
                            "error:\n  Exception:\n" + e2);
                        }
    	            } catch (Error e2) {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("$$- Error (Internal RANDOM_KEY): "
                                + e2 );
                        }
    	                SRP.statusCode = JCAVA_INTERFACE_ERROR_CODE ;
    	                SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode) +
    	                    "  " + ERR_Check_Log_File;
    	                System.out.println("NB-Java application server interface " +
    	                "error:\n  Exception:\n" + e2);
    	            }

    	            if (strGK.charAt(0) == '-')
    	                currentMangleMode = false;
    	            else
    	                currentMangleMode = true;
                    // Now let caller thread know we are done
                    ToServerB = false;
                    FromServerB = true;
                    notifyAll();
                    break;

    	        default:
    	            System.out.println("ServerInterface:UnknownCode:" + mserverService);
                    // Now let caller thread know we are done
                    ToServerB = false;
                    FromServerB = true;
                    notify();
                    break;
        	} // End of Switch
        } // End of While
        

        shutdown(false);  //  ask for a shutdown
            
        if ((debugLevel_ & 2) == 2){
            System.out.println("---Thread stopped: "+this.toString());
            siThreadName = "";
        }
    }

        private String createPLine(int code,int linecount)
        {
                return createPLine(code, linecount, false);
        }

        /**
         * Builds a protocol line: the code right-aligned in 4 characters,
         * followed unless ignoreCount is set by the line count right-aligned
         * in 7 characters.
         */
        private String createPLine(int code,int linecount,boolean ignoreCount)
        {
                Integer codeObj = null;
                Integer lc = null;
                int codeLen = 0;
                int lcLen = 0;

                String strOut = null;

                String validPC = null;

                codeObj = new Integer(code);
                codeLen = codeObj.toString().length();
                lc = new Integer(linecount);
                lcLen = lc.toString().length();

                switch(codeLen)
                {
                    case 1:
                        validPC = "   " + code;
                        break;
                    case 2:
                        validPC = "  " + code;
                        break;
                    case 3:
                        validPC = " " + code;
                        break;
                    case 4:
                        validPC = codeObj.toString();
                        break;
                    default:
                        break;
                }
                strOut = validPC;

                if (!ignoreCount)
                {
                	switch(lcLen)
                	{
                    	case 0:
                        	strOut += "       ";
                        	break;
                    	case 1:
                        	strOut += "      " + linecount;
                        	break;
                    	case 2:
                        	strOut += "     " + linecount;
                        	break;
                    	case 3:
                        	strOut += "    " + linecount;
                       		break;
                    	case 4:
                        	strOut += "   " + linecount;
                        	break;
                    	case 5:
                        	strOut += "  " + linecount;
                        	break;
                    	case 6:
                        	strOut += " " + linecount;
                        	break;
                    	case 7:
                        	strOut += "" + linecount;
                        	break;
                	}
        	}
        	return strOut;
    	}

    /** 
     * Sends the request, in XML form for the XML request codes.
     *
     * @param currentMangleMode
     * 		Whether the protocol line is mangled.
     * @param mserverService
     * 		The request code associated with the current send.
     * @exception Exception
     * 		If the send failed
     */

    private void sendArrayToJCava(boolean currentMangleMode,int mserverService) throws Exception {

        if (mserverService != 180 &&
            mserverService != 181 &&
            mserverService != 199) {

            sendArrayToJCava(currentMangleMode);
		} else {
            sendXMLdataToJCava(currentMangleMode,mserverService);
        }
    }


    /** 
     * Sends the request to the back-end as UTF-8 text.
     *
     * @param currentMangleMode
     * 		Whether the protocol line is mangled.
     * @param encoding
     * 		The encoding requested by the caller.
     * @exception Exception
     * 		If the send failed
     */
    private void sendArrayToJCava(boolean currentMangleMode, String encoding)
        throws Exception {

        requestStartTime = System.currentTimeMillis();

        Sockout = null;
        // Only the interface thread calls this routine.
        if (Sockout == null) {
         
            if ((debugLevel_ & 2) == 2) {
                System.out.println("sendArrayToJCava: Creating Sockout");
            }
            try {
                Sockout = new MyPrintWriter(sockOS, true, "UTF-8");
            } catch (UnsupportedEncodingException uee) {
                Sockout = new MyPrintWriter(sockOS, true);
            }
        }

        int iSize2 = 0;
        String sCryptPC = null;
        String sCryptDC = "";

        iSize2 = SRP.dataToServer.length;

        //  Create protocol line.
        String protoLine = "";
        if (currentMangleMode) {
            protoLine = new Integer(SRP.pCode).toString();
            if ((debugLevel_ & 0xa00002) == 0xa00002) {
                System.out.println("sendArrayToJCava:guiKey=<hidden>");
                System.out.println("sendArrayToJCava:serverKey=<hidden>");
            }
            sCryptPC = vrts.common.server.VMangle.mangle(guiKey, serverKey,
                protoLine);
            sCryptDC = new Integer(iSize2).toString();
            Sockout.println(sCryptPC);
            Sockout.println(sCryptDC);
        } else {
            protoLine = createPLine(SRP.pCode, iSize2);
            Sockout.println(protoLine);
        }
        if ((debugLevel_ & 2) == 2) {
            timeStamp("sendArrayFromJCava:Start sending data to JCava:");
            System.out.println("THREAD:" + this.toString() +
                "Intf:Out:PROTOCOL line=" + protoLine);
            if (currentMangleMode) {
                System.out.println("THREAD:" + this.toString() +
                    "Intf:Out:line count line=" + sCryptDC);
            }
        }

        int ii = 0;
        for (ii = 0; ii < iSize2; ii++) {
            Sockout.println(SRP.dataToServer[ii]);
            if ((debugLevel_ & 2) == 2) {
                if (ii == 3 && (SRP.pCode == LOGON_TO_MSERVER || SRP.pCode == LOGON)) {
                    System.out.println("Intf:Out:" + ii + "=<users_pw>");
                } else if (ii == 0 && (SRP.pCode == RANDOM_KEY)) {
                    if ((debugLevel_ & 0xa00002) != 0xa00002) {
                        System.out.println("Intf:Out:" + ii + "=abc");
                    } else {
                        System.out.println("THREAD:" + this.toString() +
                            "Intf:Out:" + ii + "=" + SRP.dataToServer[ii]);
                    }
                } else {
                    System.out.println("THREAD:" + this.toString() +
                        "Intf:Out:" + ii + "=" + SRP.dataToServer[ii]);
                }
            }
        }

        Sockout.flush();
        //  Drop the data of the previous reply unless debugging.
        if (debugLevel_ == 0) {
            SRP.dataFromServer = new String[1];
            SRP.dataFromServer[0] = "";
        }

        if ((debugLevel_ & 2) == 2) {
            timeStamp("sendArrayToJCava:Finished sending data to JCava:");
        }
    }

    /** 
     * Sends the request to the back-end as text in the default encoding.
     *
     * @param currentMangleMode
     * 		Whether the protocol line is mangled.
     * @exception Exception
     * 		If the send failed
     */
    private void sendArrayToJCava(boolean currentMangleMode)  throws Exception {

        requestStartTime = System.currentTimeMillis();

        Sockout = null;
        // Only the interface thread calls this routine.
        if (Sockout == null) {
            if ((debugLevel_ & 2) == 2) {
                System.out.println("sendArrayToJCava: Creating Sockout");
            }
            Sockout = new MyPrintWriter(sockOS, true);
        }

        int iSize2 = 0;
        String sCryptPC = null;
        String sCryptDC = "";

        iSize2 = SRP.dataToServer.length;

        //  Create protocol line.
        String protoLine = "";
        if (currentMangleMode) {
            protoLine = new Integer(SRP.pCode).toString();
            if ((debugLevel_ & 0xa00002) == 0xa00002) {
                System.out.println("sendArrayToJCava:guiKey=<hidden>");
                System.out.println("sendArrayToJCava:serverKey=<hidden>");
            }
            sCryptPC = vrts.common.server.VMangle.mangle(guiKey,serverKey,protoLine);
            sCryptDC = new Integer(iSize2).toString();
            Sockout.println(sCryptPC);
            Sockout.println(sCryptDC);
        } else {
            protoLine = createPLine(SRP.pCode, iSize2);
            Sockout.println(protoLine);
        }
        if ((debugLevel_ & 2) == 2) {
            timeStamp("sendArrayFromJCava:Start sending data to JCava:");
            System.out.println("THREAD:"+this.toString()+
                "Intf:Out:PROTOCOL line="+protoLine);
            if (currentMangleMode) {
                System.out.println("THREAD:"+this.toString()+
                "Intf:Out:line count line="+sCryptDC);
            }
        }

        int ii = 0;
        for (ii = 0; ii < iSize2; ii++) {
            Sockout.println(SRP.dataToServer[ii]);
            if ((debugLevel_ & 2) == 2) {
                if (ii == 3 && (SRP.pCode == LOGON_TO_MSERVER || SRP.pCode == LOGON)) {
                    System.out.println("Intf:Out:"+ii+"=<users_pw>");
                } else if(ii == 0 && (SRP.pCode == RANDOM_KEY)) {
                    if ((debugLevel_ & 0xa00002) != 0xa00002)
                    {
                        System.out.println("Intf:Out:"+ii+"=abc");
                    } else {
                        System.out.println("THREAD:"+this.toString()+
                            "Intf:Out:"+ii+"="+SRP.dataToServer[ii]);
                    }
                } else {
                    System.out.println("THREAD:"+this.toString()+
                        "Intf:Out:"+ii+"="+SRP.dataToServer[ii]);
                }
            }
        }

        Sockout.flush();
        //  Drop the data of the previous reply unless debugging.
        if (debugLevel_ == 0) {
            SRP.dataFromServer = new String[1];
            SRP.dataFromServer[0] = "";
        }

        if ((debugLevel_ & 2) == 2) {
            timeStamp("sendArrayToJCava:Finished sending data to JCava:");
        }
    }

    /** 
     * Gets the reply from the server, in XML form for the XML request codes.
     *
     * If successful then the SRP data is all filled.
     *
     * @param currentMangleMode
     * 		Whether the protocol line is mangled.
     * @param mserverService
     * 		The request code associated with the current request.
     * @exception Exception
     * 		If the receive failed
     */
    private void getArrayFromJCava(boolean currentMangleMode,int mserverService) throws Exception {

        if (mserverService != 180 &&
            mserverService != 181 &&
            mserverService != 199) {

            getArrayFromJCava(currentMangleMode);
		} else {
            getXMLdataFromJCava(currentMangleMode,mserverService);
        }
    }

    /** 
     * Gets the reply from the server.
     *
     * If successful then the SRP data is all filled.
     *
     * @param currentMangleMode
     * 		Whether the protocol line is mangled.
     * @param encoding
     * 		The encoding represented by the incoming data.
     * @exception Exception
     * 		If the receive failed
     */
    private void getArrayFromJCava(boolean currentMangleMode, String encoding) throws Exception {

        Integer serverReturnCode = new Integer(0);
        int statusRC = -99;
        int lineCount = 0;

        // Only the interface thread calls this routine.
        Sockin = null;
        if (Sockin == null) {
            if ((debugLevel_ & 2) == 2) {
                System.out.println("getArrayFromJCava: Creating Sockin");
            }
            Sockin = new BufferedReader(new InputStreamReader(sockIS, encoding));
            if ((debugLevel_ & 2) == 2) {
                System.out.println("getArrayFromJCava:Just after creating Sockin");
            }
        }

        if ((debugLevel_ & 2) == 2) {
            timeStamp("getArrayFromJCava:Before reading first line from socket:");
        }
        // Note that this may cause this method to block until some response
        // from the host is received.
        String protoLine = new String(Sockin.readLine());
        if ((debugLevel_ & 2) == 2) {
            timeStamp("getArrayFromJCava:Start getting data from JCava:");
            System.out.println("THREAD:" + this.toString() +
                "PROTOCOL line=" + protoLine);
        }
        String lcValue = null;

        Integer PC = null;
        Integer DC = null;
        try {
            if (currentMangleMode) {
                PC = new Integer(protoLine);
                lcValue = new String(Sockin.readLine());
                DC = new Integer(lcValue);
            } else {
                StringTokenizer pcTok = new StringTokenizer(protoLine.substring(0,4));
                PC = new Integer(pcTok.nextToken());
                lcValue = protoLine.substring(4,11);
                StringTokenizer dcTok = new StringTokenizer(lcValue);
                DC = new Integer(dcTok.nextToken());
            }
        } catch (Exception e) {
            System.out.println("NB-Java application server protocol error.  " +
                "Exception:\n" + e + "\nProtocol Line="+protoLine);
            throw new ServerProtocolException(null, ERR_JCava_Protocol_Error, 
                null, e, JCAVA_PROTOCOL_ERROR_CODE);
        }

        if (currentMangleMode) {
            if ((debugLevel_ & 2) == 2) {
                timeStamp("getArrayFromJCava:Getting line count line from JCava:");
                System.out.println("THREAD:" + this.toString() +
                    "LINE COUNT=" + lcValue);
            }
        }

        if (PC.intValue() == BAD_STATUS) {
            if(DC.intValue() > 0) {
                protoLine = "";
                try {
                    // The introductory line is the result code
                    protoLine = new String(Sockin.readLine());
                    serverReturnCode = new Integer(protoLine);
                    SRP.statusCode = serverReturnCode.intValue();
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println("Intf:In:SRP.statusCode=" +
                            SRP.statusCode);
                    }
                } catch (Exception e) {
                    System.out.println("NB-Java application server protocol " +
                        "error.  Non-zero status protocol error - exception:\n" +
                        e + "\nExit Status Line="+protoLine);
                    if (DC.intValue() > 1) {
                        try {
                            // Read the rest of the lines for debugging reasons.
                            Sock.setSoTimeout(5000);
                            System.out.println("Following is the rest of the data:");
                            for (int iii=0; iii<(DC.intValue()-1); iii++) {
                                System.out.println("Intf:In:"+iii+"="+Sockin.readLine());
                            }
                        } catch (Exception ioe) {
                        }
                    }
                    throw new ServerProtocolException(null,
                        ERR_JCava_Protocol_Error, null, e,
                        JCAVA_PROTOCOL_ERROR_CODE);
                }

                // If the line count (DC) is greater then 1, then the first
                // line after the status line is the error message.
                if (DC.intValue() > 1) {
                    List<String> lines = new ArrayList<String>();
                    lines.add(Sockin.readLine());
                    if (SRP.pCode != 9) {
                        SRP.errorMessage = lines.get(0);
                    }
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println("Intf:In:0=" + lines.get(0));
                    }
                    for (int iii=1; iii<(DC.intValue()-1); iii++) {
                        String line = Sockin.readLine();
                        if (line == null) {
                            break;
                        }
                        lines.add(line);
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("Intf:In:"+iii+"="+line);
                        }
                    }
                    SRP.dataFromServer = lines.toArray(new String[lines.size()]);
                } else {
                    if (SRP.statusCode >= START_OF_ERROR_CODE_RANGE && SRP.statusCode <= END_OF_ERROR_CODE_RANGE) {
                        SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode);
                    } else {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("SI:getArrayFromJCava:No error " +
                                "message for statusCode= " + SRP.statusCode);
                        }
                    }
                }
            } else {
                // There was no response. Bummer.
                SRP.statusCode = JCAVA_NO_STATUS_CODE;
                SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode);
                if ((debugLevel_ & 2) == 2) {
                    System.out.println("JCava returned BAD_STATUS with" +
                        " no status code or error message!!");
                    System.out.println("Last communique sent to JCava:" +
                        SRP.toString());
                }
                return;
            }
        } else {
            //  Drop the request data unless debugging or told to keep it.
            if (debugLevel_ == 0 && !dontTruncateSRPData_) {
                SRP.dataToServer = new String[1];
            }

            SRP.statusCode = 0;
            SRP.errorMessage = "";
            List<String> lines = new ArrayList<String>();
            int ii = 0;
            for (ii = 0; ii < DC.intValue(); ii++) {
                String line = Sockin.readLine();
                if (line == null) {
                    break;
                }
                if ((debugLevel_ & 2) == 2) {
                    if (ii == 0 && SRP.pCode == RANDOM_KEY) {
                        if ((debugLevel_ & 0xa00002) != 0xa00002) {
                            System.out.println("Intf:In:" + ii + "=def");
                        } else {
                            System.out.println("THREAD:" + this.toString() +
                                "Intf:In:" + ii + "=" + line);
                        }
                    } else {
                        System.out.println("THREAD:" + this.toString() +
                            "Intf:In:" + ii + "=" + line);
                    }
                }
                if (SRP.pCode == READ_FILE) {
                    if (line.length() == 0)
                        line = " ";
                }
                lines.add(line);
            }
            SRP.dataFromServer = lines.toArray(new String[lines.size()]);
        }

        SRP.setRequestTimeTaken(System.currentTimeMillis() - requestStartTime);
        if ((debugLevel_ & 2) == 2) {
            timeStamp("getArrayFromJCava: End of data from JCava server.");
            System.out.println("THREAD: " + this.toString() + SRP.toString());
        }
    }

    /** 
     * Gets the reply from the server in the default encoding.
     *
     * If successful, then the SRP data is all filled.
     *
     * @param currentMangleMode
     * 		Whether the protocol line is mangled.
     * @exception Exception
     * 		If the receive failed
     */
    private void getArrayFromJCava(boolean currentMangleMode)  throws Exception {

        Integer serverReturnCode = new Integer(0);
        int statusRC = -99;
        int lineCount = 0;

        // Only the interface thread calls this routine.
        Sockin = null;
        if (Sockin == null) {
            if ((debugLevel_ & 2) == 2) {
                System.out.println("getArrayFromJCava: Creating Sockin");
            }
            Sockin = new BufferedReader(new InputStreamReader(sockIS));
            if ((debugLevel_ & 2) == 2) {
                System.out.println("getArrayFromJCava:Just after creating Sockin");
            }
        }

        if ((debugLevel_ & 2) == 2) {
            timeStamp("getArrayFromJCava:Before reading first line from socket:");
        }
        // Note that this may cause this method to block until some response
        // from the host is received.
        String protoLine = new String(Sockin.readLine());
        if ((debugLevel_ & 2) == 2) {
            timeStamp("getArrayFromJCava:Start getting data from JCava:");
            System.out.println("THREAD:" + this.toString() +
                "PROTOCOL line=" + protoLine);
        }
        String lcValue = null;

        Integer PC = null;
        Integer DC = null;
        try {
            if (currentMangleMode) {
                PC = new Integer(protoLine);
                lcValue = new String(Sockin.readLine());
                DC = new Integer(lcValue);
            } else {
                StringTokenizer pcTok = new StringTokenizer(protoLine.substring(0,4));
                PC = new Integer(pcTok.nextToken());
                lcValue = protoLine.substring(4,11);
                StringTokenizer dcTok = new StringTokenizer(lcValue);
                DC = new Integer(dcTok.nextToken());
            }
        } catch (Exception e) {
            System.out.println("NB-Java application server protocol error.  " +
                "Exception:\n" + e + "\nProtocol Line="+protoLine);
            throw new ServerProtocolException(null, ERR_JCava_Protocol_Error, 
                null, e, JCAVA_PROTOCOL_ERROR_CODE);
        }

        if (currentMangleMode) {
            if ((debugLevel_ & 2) == 2) {
                timeStamp("getArrayFromJCava:Getting line count line from JCava:");
                System.out.println("THREAD:" + this.toString() +
                    "LINE COUNT=" + lcValue);
            }
        }

        if (PC.intValue() == BAD_STATUS) {
            if(DC.intValue() > 0) {
                protoLine = "";
                try {
                    // The introductory line is the result code
                    protoLine = new String(Sockin.readLine());
                    serverReturnCode = new Integer(protoLine);
                    SRP.statusCode = serverReturnCode.intValue();
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println("Intf:In:SRP.statusCode=" +
                            SRP.statusCode);
                    }
                } catch (Exception e) {
                    System.out.println("NB-Java application server protocol " +
                        "error.  Non-zero status protocol error - exception:\n" +
                        e + "\nExit Status Line="+protoLine);
                    if (DC.intValue() > 1) {
                        try {
                            // Read the rest of the lines for debugging reasons.
                            Sock.setSoTimeout(5000);
                            System.out.println("Following is the rest of the data:");
                            for (int iii=0; iii<(DC.intValue()-1); iii++) {
                                System.out.println("Intf:In:"+iii+"="+Sockin.readLine());
                            }
                        } catch (Exception ioe) {
                        }
                    }
                    throw new ServerProtocolException(null,
                        ERR_JCava_Protocol_Error, null, e,
                        JCAVA_PROTOCOL_ERROR_CODE);
                }

                // If the line count (DC) is greater then 1, then the first
                // line after the status line is the error message.
                if (DC.intValue() > 1) {
                    List<String> lines = new ArrayList<String>();
                    lines.add(Sockin.readLine());
                    if (SRP.pCode != 9) {
                        SRP.errorMessage = lines.get(0);
                    }
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println("Intf:In:0=" + lines.get(0));
                    }
                    for (int iii=1; iii<(DC.intValue()-1); iii++) {
                        String line = Sockin.readLine();
                        if (line == null) {
                            break;
                        }
                        lines.add(line);
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("Intf:In:"+iii+"="+line);
                        }
                    }
                    SRP.dataFromServer = lines.toArray(new String[lines.size()]);
                } else {
                    if (SRP.statusCode >= START_OF_ERROR_CODE_RANGE && SRP.statusCode <= END_OF_ERROR_CODE_RANGE) {
                        SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode);
                    } else {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("SI:getArrayFromJCava:No error message for statusCode= "+SRP.statusCode);
                        }
                    }
                }
            } else {
                // There was no response. Bummer.
                SRP.statusCode = JCAVA_NO_STATUS_CODE;
                SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode);
                if ((debugLevel_ & 2) == 2) {
                    System.out.println("JCava returned BAD_STATUS with" +
                        " no status code or error message!!");
                    System.out.println("Last communique sent to JCava:" +
                        SRP.toString());
                }
                return;
            }
        } else {
            //  Drop the request data unless debugging or told to keep it.
            if (debugLevel_ == 0 && !dontTruncateSRPData_) {
                SRP.dataToServer = new String[1];
            }

            SRP.statusCode = 0;
            SRP.errorMessage = "";
            List<String> lines = new ArrayList<String>();
            int ii = 0;
            for (ii = 0; ii < DC.intValue(); ii++) {
                String line = Sockin.readLine();
                if (line == null) {
                    break;
                }
                if ((debugLevel_ & 2) == 2) {
                    if (ii == 0 && SRP.pCode == RANDOM_KEY) {
                        if ((debugLevel_ & 0xa00002) != 0xa00002) {
                            System.out.println("Intf:In:" + ii + "=def");
                        } else {
                            System.out.println("THREAD:" + this.toString() +
                                "Intf:In:" + ii + "=" + line);
                        }
                    } else {
                        System.out.println("THREAD:" + this.toString() +
                            "Intf:In:" + ii + "=" + line);
                    }
                }
                if (SRP.pCode == READ_FILE) {
                    if (line.length() == 0)
                        line = " ";
                }
                lines.add(line);
            }
            SRP.dataFromServer = lines.toArray(new String[lines.size()]);
        }

        SRP.setRequestTimeTaken(System.currentTimeMillis() - requestStartTime);
        if ((debugLevel_ & 2) == 2) {
            timeStamp("getArrayFromJCava: End of data from JCava server.");
            System.out.println("THREAD: " + this.toString() + SRP.toString());
        }
    }
    /** 
     * Gets the reply from the server where the count in the protocol line
     * is the number of characters of a single block of data.
     *
     * If successful, then the SRP data is all filled.
     *
     * @param currentMangleMode
     * 		Whether the protocol line is mangled.
     * @param encoding
     * 		The encoding in which the incoming data is sent, or null for
     * 		the default encoding.
     * @exception Exception
     * 		If the receive failed
     */
    private void getLargeDataFromJCava(boolean currentMangleMode, String encoding)
        throws Exception {

        Integer serverReturnCode = new Integer(0);
        int statusRC = -99;
        int lineCount = 0;

        // Only the interface thread calls this routine.
        Sockin = null;
        if (Sockin == null) {
            if ((debugLevel_ & 2) == 2) {
                System.out.println("getLargeDataFromJCava: Creating Sockin");
            }
            if(encoding != null) {
            	Sockin = new BufferedReader(new InputStreamReader(sockIS,encoding));
            }
            else {
            	Sockin = new BufferedReader(new InputStreamReader(sockIS));
            }
            if ((debugLevel_ & 2) == 2) {
                System.out.println(
                    "getLargeDataFromJCava:Just after creating Sockin");
            }
        }

        if ((debugLevel_ & 2) == 2) {
            timeStamp(
               "getLargeDataFromJCava:Before reading first line from socket:");
        }
        // Note that this may cause this method to block until some response
        // from the host is received.
        String protoLine = new String(Sockin.readLine());
        if ((debugLevel_ & 2) == 2) {
            timeStamp("getLargeDataFromJCava:Start getting data from JCava:");
            System.out.println("THREAD:" + this.toString() +
                "PROTOCOL line=" + protoLine);
        }
        String lcValue = null;

        Integer PC = null;
        Integer DC = null;
        try {
            if (currentMangleMode) {
                PC = new Integer(protoLine);
                lcValue = new String(Sockin.readLine());
                DC = new Integer(lcValue);
            } else {
                StringTokenizer pcTok = new StringTokenizer(protoLine.substring(0,4));
                PC = new Integer(pcTok.nextToken());
                lcValue = protoLine.substring(4,11);
                StringTokenizer dcTok = new StringTokenizer(lcValue);
                DC = new Integer(dcTok.nextToken());
            }
        } catch (Exception e) {
            System.out.println("NB-Java application server protocol error.  " +
                "Exception:\n" + e + "\nProtocol Line="+protoLine);
            throw new ServerProtocolException(null, ERR_JCava_Protocol_Error, 
                null, e, JCAVA_PROTOCOL_ERROR_CODE);
        }

        if (currentMangleMode) {
            if ((debugLevel_ & 2) == 2) {
                timeStamp(
                   "getLargeDataFromJCava:Getting line count line from JCava:");
                System.out.println("THREAD:" + this.toString() +
                    "LINE COUNT=" + lcValue);
            }
        }

        char[] cbuf = new char[Math.min(DC.intValue(), 8192)];

        if (PC.intValue() == BAD_STATUS) {
            if(DC.intValue() > 0) {
                protoLine = "";
                try {
                    // The introductory line is the result code
                    protoLine = new String(Sockin.readLine());
                    serverReturnCode = new Integer(protoLine);
                    SRP.statusCode = serverReturnCode.intValue();
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println("Intf:In:SRP.statusCode=" +
                            SRP.statusCode);
                    }
                } catch (Exception e) {
                    System.out.println(
                        "NB-Java application server protocol " +
                        "error.  Non-zero status protocol error - exception:\n" +
                        e + "\nExit Status Line="+protoLine);
                    if (DC.intValue() > 1) {
                        try {
                            // Read the rest of the data for debugging reasons.
                            Sock.setSoTimeout(5000);
                            System.out.println("Following is the rest of the data:");
                            Sockin.read(cbuf, 0, cbuf.length);
                            System.out.println("Intf:In:"+new String(cbuf));
                        } catch (Exception ioe) {
                        }
                    }
                    throw new ServerProtocolException(null,
                        ERR_JCava_Protocol_Error, null, e,
                        JCAVA_PROTOCOL_ERROR_CODE);
                }

                if (DC.intValue() > 1) {
                    int n = 0, r = 0;
                    while (n < cbuf.length &&
                        (r = Sockin.read(cbuf, n, cbuf.length - n)) > 0) {
                        n += r;
                        if (!Sockin.ready()) {
                            break;
                        }
                    }
                    SRP.dataFromServer[0] = new String(cbuf, 0, n);
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println("Intf:In:0=" + SRP.dataFromServer[0]);
                    }
                } else {
                    if (SRP.statusCode >= START_OF_ERROR_CODE_RANGE && SRP.statusCode <= END_OF_ERROR_CODE_RANGE) {
                        SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode);
                    } else {
                        if ((debugLevel_ & 2) == 2) {
                            System.out.println("SI:getLargeDataFromJCava:No error " +
                                "message for statusCode= "+SRP.statusCode);
                        }
                    }
                }
            } else {
                // There was no response. Bummer.
                SRP.statusCode = JCAVA_NO_STATUS_CODE;
                SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode);
                if ((debugLevel_ & 2) == 2) {
                    System.out.println("JCava returned BAD_STATUS with" +
                        " no status code or error message!!");
                    System.out.println("Last communique sent to JCava:" + SRP.toString());
                }
                return;
            }
        } else {
            //  Drop the request data unless debugging or told to keep it.
            if (debugLevel_ == 0 && !dontTruncateSRPData_) {
                SRP.dataToServer = new String[1];
            }

            SRP.statusCode = 0;
            SRP.errorMessage = "";
            int sot = Sock.getSoTimeout();
            Sock.setSoTimeout(4000);
            int read = 0, r = 0 ,btr = DC.intValue();
            StringBuilder data = new StringBuilder();
            try {
	            while(read < DC.intValue()) {
	            	r = Sockin.read(cbuf, 0, Math.min(btr, cbuf.length));
	            	if (r < 0) {
	            		break;
	            	}
	            	data.append(cbuf, 0, r);
	            	read += r;
	            	btr -= r;
	            }
            }
            catch(SocketTimeoutException e) {
            }
        	catch(Exception e) {
        		System.out.println("Exception while reading large data: " + e
        				 + "\nTotal characters: " + DC.intValue() 
        				 + "\nCharacters from socket: " + r
        				 + "\nCharacters to read: " + btr
        				 + "\nTotal characters read: " + read);
        		Sock.setSoTimeout(sot);
        		throw new ServerProtocolException(null,
                        ERR_JCava_Protocol_Error, null, e,
                        JCAVA_INTERFACE_ERROR_CODE);
        	}
        	Sock.setSoTimeout(sot);
            SRP.dataFromServer[0] = data.toString().trim();
            if(SRP.dataFromServer[0].length() == 0)
            	SRP.dataFromServer[0] = " ";
        }

        SRP.setRequestTimeTaken(System.currentTimeMillis() - requestStartTime);
        if ((debugLevel_ & 2) == 2) {
            timeStamp(
                "getLargeDataFromJCava: End of data from JCava server.");
            System.out.println("THREAD: " + this.toString() + SRP.toString());
        }
    }
    private void sendXMLdataToJCava(boolean currentMangleMode,int mserverService) throws Exception {
        String itemCount = null;
        int apiCode = 0;
        if ( mserverService == 181 ) {
            apiCode = 220;
        } else if ( mserverService == 180 ) {
            apiCode = 203;
        } else if ( mserverService == 199 ) {
            apiCode = ((Integer)SRP.auxData[0]).intValue();
        }

        if (currentMangleMode) {
            // Mangle needed to be done
            itemCount = new Integer(apiCode).toString();
            if ((debugLevel_ & 0xa00002) == 0xa00002) {
                System.out.println("sendXMLdataToJCava:guiKey=<hidden>");
                System.out.println("sendXMLdataToJCava:serverKey=<hidden>");
            }
            itemCount = vrts.common.server.VMangle.mangle(guiKey, serverKey,itemCount );
        } else {
            itemCount = new String(createPLine(apiCode, 0, true));
        }

        String apiLine = new String("<tag>" + itemCount + "</tag>");
        byte[] sb = apiLine.getBytes();
        if ( (debugLevel_ & 2) == 2 ){
            timeStamp("sendXMLdataToJCava:Start sending data to bpjava:");
            System.out.println("THREAD:" + this.toString() + "Intf:Out:PROTOCOL line=" + apiLine );
        }

        BufferedOutputStream bsOut = null;
        bsOut = new BufferedOutputStream(sockOS, 1024);
        bsOut.write(sb,0,sb.length);

        int apiDataSize = SRP.dataToServer.length;
        bsOut.write(DBTAG,0,11);
        for ( int ii=0; ii < apiDataSize; ii++){
            sb = SRP.dataToServer[ii].getBytes();
            bsOut.write(sb,0,sb.length);
            bsOut.write('\n');
            if ( (debugLevel_ & 2) == 2 ) {
                System.out.println("DataWritten:SRP.dataToServer["+ii+"]:"+SRP.dataToServer[ii]);
            }
        }
        if ( mserverService == 181 ){
            int ac = SRP.auxData.length;
            byte[] auxData = new byte[ac];
            for(int ii=0; ii < ac; ii++){
                auxData[ii] = ((Byte)SRP.auxData[ii]).byteValue();
            }
            if ( (debugLevel_ & 2) == 2 ){
                String rd = new String(auxData);
                System.out.println("$$auxData="+rd);
            }
            bsOut.write(LTAG,0,6);
            bsOut.write(auxData,0,ac);
            bsOut.write(ELTAG,0,7);
        }
        bsOut.write(EDBTAG,0,12);
        bsOut.write('\n');
        bsOut.flush();

        if (debugLevel_ == 0) {
            SRP.dataFromServer = new String[1];
            SRP.dataFromServer[0] = "";
        }
        if ((debugLevel_ & 2) == 2) {
                timeStamp("sendXMLdataToJCava:Finished sending data to bpjava:");
        }
    }

    private byte[] readXMLData(InputStream is, String endTag) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024*4);
        BufferedInputStream bis = null;
        boolean done = false;
        byte[] temp = null;
        bis = new BufferedInputStream(is,1024*4);
        int bytesRead=0;
        int endTagLen = endTag.length();
        while( !done ) {
            temp = new byte[1024*4];
            bytesRead = 0;
            bytesRead = bis.read(temp, 0, temp.length);
            if (bytesRead > 0){
                if ( (debugLevel_ & 2 ) == 2 )
                System.out.println("read "+bytesRead+" bytes");
                bos.write(temp, 0, bytesRead);
            } else {
                done = true;
                if ( (debugLevel_ & 2 ) == 2 )
                System.out.println("bytesRead not greater than 0:"+bytesRead);
            }
            if ( bytesRead >= endTagLen ) {
                String et = null;
                et = new String(temp, (bytesRead-endTagLen), endTagLen);
                if ( endTag.equals(et) ){
                    done = true;
                }
            } else {
                String myBos = bos.toString();
                if (myBos.endsWith(endTag)){
                    done = true;
                }
            }
        }
        if ( (debugLevel_ & 2 ) == 2 ) {
            System.out.println("total bytes read = "+bos.size());
            System.out.println("bos = "+bos.toString());
        }
        return bos.toByteArray();
    }

    private void getXMLdataFromJCava(boolean currentMangleMode,int mserverService) throws Exception {
        Integer tI = new Integer(0);
        int statusRC = -99;
        String ps = null;

        if ( (debugLevel_ & 2) == 2 ) {
            timeStamp("getXMLdataFromJCava:Before reading data from socket:");
        }
        byte[] inData = null;
        inData = readXMLData(sockIS, "</dataBlock>");

        byte[] dataWithoutMarkup = parseMarkedupDataArray(inData);
        int dwml = dataWithoutMarkup.length;
        if ( (debugLevel_ & 2) == 2 ) {
            String sBackUp = new String(dataWithoutMarkup);
            System.out.println("dataWithoutMarkup="+sBackUp);
        }

        //first line is PROTOCOL line, get past it
        int ei=0;
        while( (dataWithoutMarkup[ei] != '\n') && (ei < dwml) ) ei++;
        ps = new String(dataWithoutMarkup,0,ei);
        int protoCode = new Integer(ps).intValue();

        if ( (debugLevel_ & 2) == 2 ) {
            timeStamp("getXMLdataFromJCava:THREAD:" + this.toString() + "\nPROTOCOL line=" + ps+"#(excluding the #)");
        }
        ei++;

        int dataBeg = ei;
        //  Look for the back-up error message
        if (protoCode == BAD_STATUS) {
            //  Found the backup status message, the status code follows.
            while(dataWithoutMarkup[ei] != '\n' && ei < dwml)
                ei++;
            try {
                tI = new Integer(new String(dataWithoutMarkup,dataBeg,ei-dataBeg) );
                SRP.statusCode = tI.intValue();
                if ((debugLevel_ & 2) == 2) {
                    System.out.println("Intf:In:SRP.statusCode=" +
                        SRP.statusCode);
                }
            } catch (Exception e) {
                System.out.println("NB-Java application server protocol " +
                    "error.  Non-zero status protocol error - exception:\n" +
                    e + "\nExit Status Line="+tI);
                throw new ServerProtocolException(null,
                    ERR_JCava_Protocol_Error, null, e,
                    JCAVA_PROTOCOL_ERROR_CODE);
            }
            ei++;  //  move past delimter line
            if ( ei < dwml ) {
                SRP.dataFromServer = new String[1];
                dataBeg = ei;
                while( (dataWithoutMarkup[ei] != '\n') && (ei < dwml) ) {
                    ei++;
                }
                SRP.errorMessage =
                    new String(dataWithoutMarkup,dataBeg,ei-dataBeg);
                SRP.dataFromServer[0] =
                    new String(dataWithoutMarkup,dataBeg,dwml-dataBeg);
                if ((debugLevel_ & 2) == 2) {
                    System.out.println("Intf:In:"+SRP.dataFromServer[0]);
                }
            } else {
                if (SRP.statusCode >= START_OF_ERROR_CODE_RANGE && SRP.statusCode <= END_OF_ERROR_CODE_RANGE) {
                    SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode);
                } else {
                    if ((debugLevel_ & 2) == 2) {
                        System.out.println("SI:getXMLdataFromJCava:No error message for statusCode= "+SRP.statusCode);
                    }
                }
            }
        } else {
            //  Drop the request data unless debugging or told to keep it.
            if (debugLevel_ == 0 && !dontTruncateSRPData_) {
                SRP.dataToServer = new String[1];
            }

            SRP.statusCode = 0;
            SRP.errorMessage = "";

            int dwll = dwml - dataBeg;
            if (mserverService == 180 ||
                mserverService == 199) {
                SRP.auxData = new Byte[dwll];
                for ( int ii = 0; ii < dwll; ii++ ){
                    SRP.auxData[ii] = new Byte( dataWithoutMarkup[ii+dataBeg] );
                }
                if ( (debugLevel_ & 2) == 2 ){
                   String ss = new String(dataWithoutMarkup,dataBeg,dwll);
                   System.out.println("Data in auxData represented as a String:\n"+ss);
                }
            } else {
                SRP.dataFromServer = new String[1];
                SRP.dataFromServer[0] = new String(dataWithoutMarkup,dataBeg,dwll);
                if ((debugLevel_ & 2) == 2) {
                    System.out.println("THREAD:"+this.toString()+
                        "Intf:In:"+SRP.dataFromServer[0]);
                }
            }
        }

        if ((debugLevel_ & 2) == 2) {
            timeStamp(
                "getXMLdataFromJCava: End of data from bpjava server.");
            System.out.println("THREAD: " + this.toString() + SRP.toString());
        }
    }

    /**
     * Removes the XML markup from the data.  Each "</tag>" is replaced by a
     * newline; a '<' that starts no expected tag is kept.
     */
    private byte[] parseMarkedupDataArray(byte[] bArr) throws Exception {
        String[][] XML_IO_STATES = Constants.XML_IO_STATES;

        int xis = XML_IO_STATES.length;
        int dataLen = bArr.length;
        byte[] noMarkupData = new byte[dataLen];
        int sptr=0;
        int ii=0;
        int nii = 0;
        int markupLen = 0;
        String state = new String("BPROTO_STATE");
        String tag;
        int xml_len;
        String ns;
        String nextState;
        byte[] bTag = null;
        int inc = 0;

        for (sptr=0; sptr < dataLen; sptr++) {
            if (state.equals("DONE_STATE") ) continue;
            if (bArr[sptr] != '<'){
                noMarkupData[nii++] = bArr[sptr];    // create non-markup portion of data
                continue;
            }

            for (ii=0; ii<xis; ii++){
                if ( !XML_IO_STATES[ii][0].equals(state) ) continue;
                xml_len = XML_IO_STATES[ii].length;

                for (int xi=1; xi < xml_len; xi++){
                    StringTokenizer st = new StringTokenizer((String)XML_IO_STATES[ii][xi],";");
                    tag = new String( st.nextToken() );
                    ns = new String( st.nextToken() );
                    nextState = new String( st.nextToken() );

                    bTag = getBytesOfTag(tag);
                    inc = Integer.parseInt(ns);
                    byte[] tb = new byte[inc];
                    for ( int ti = 0; ti < inc; ti++){
                        tb[ti] = bArr[sptr+ti];
                    }
                    if ( foundMarkup(tb,bTag) ) {
                        markupLen += inc;
                        sptr = (sptr + inc) -1;
                        state = new String(nextState);
                        if ( (new String(tb)).equals("</tag>") ){
                            noMarkupData[nii++] = '\n';
                        }
                        ii = xis;
                        break;
                    }
                    if ( xi == (xml_len - 1) ) noMarkupData[nii++] = '<';
                }
            }
        }
        int bDataLen = dataLen - markupLen + 1;
        byte[] bData = new byte[bDataLen];
        for(int ji=0; ji < bDataLen; ji++){
            bData[ji] = noMarkupData[ji];
        }
        return bData;
    }

    private byte[] getBytesOfTag(String tag){
        if (tag.equals("PTAG"))     return PTAG;
        if (tag.equals("EPTAG"))    return EPTAG;
        if (tag.equals("LTAG"))     return LTAG;
        if (tag.equals("ELTAG"))    return ELTAG;
        if (tag.equals("DBTAG"))    return DBTAG;
        if (tag.equals("EDBTAG"))   return EDBTAG;

        System.out.println("getBytesOfTag:Unknown XML tag:"+tag);
        return null;
    }

    private boolean foundMarkup(byte[] tb, byte[] byteTag){
        int ti = 0;
        boolean found = true;
        int len = tb.length;

        if ( !(len == byteTag.length) ){
            return  false;
        }
        for ( ti=0; ti < len; ti++){
            if ( tb[ti] != byteTag[ti] ) {
                return false;
            }
        }
        return found;
    }
// listeners for error status

	/**
	 * This method allows the listener to receive a 
	 * notification of a error status event i.e when an error occurs.
	 * @param l IErrorStateListener
	 * Object with the <CODE>updateError</CODE> method
	 * for receiving a notification
	 */
	public static void addErrorStatusListener(IErrorStateListener l) {
		synchronized (errorStatusListenersLock) {
			errorStatusListeners.add(IErrorStateListener.class, l);
		}
	}
	/**
	 * This method allows to remove a specified listener from
	 * the list of listeners for an error status event.
	 * @param l IErrorStateListener
	 * Object with the <CODE>updateError</CODE> method
	 * for receiving a notification
	 */
	public static void removeErrorStatusListener(IErrorStateListener l) {
		synchronized (errorStatusListenersLock) {
			errorStatusListeners.remove(IErrorStateListener.class, l);
		}
	}
	
	/**
	 * This method calls an updateError() method on all listeners that need
	 * to receive notification of the error event.
	 * @param evt ErrorEvent
	 * error event to support
	 */
	private void fireErrorStatusEvent(ErrorEvent evt) {
		synchronized (errorStatusListenersLock) {
			Object[] listeners = errorStatusListeners.getListenerList();
			for (int i = listeners.length-2; i>=0; i -= 2) {
				if (listeners[i]==IErrorStateListener.class) {
					((IErrorStateListener)listeners[i+1]).
					                                               updateError(evt);
				}
			}
		}
	}
}

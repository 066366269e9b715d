package vrts.common.server;

import java.util.StringTokenizer;

import vrts.InvalidNBJavaClientPortWinException;
import vrts.NbjConfig;
import vrts.common.utilities.CommandLine;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Interruptible;
import vrts.common.utilities.SwingWorker;

/**
* This class is the public interface for accessing server data.
* Each request is packed into a <code>ServerRequestPacket</code>, sent through
* the <code>ServerInterface</code> and the server's answer is returned as a
* <code>ServerRequestPacket</code>.
*/
public class ServerRequest 
{
	/**
	 * Reference to the interface with the server.
	 * @see ServerInterface
	 */
	private final ServerInterface SI;
	
	/** Holder for values pulled from the server. */
	ServerRequestPacket SRP;

	private boolean m_blDC = true;	// direct connect
	private boolean m_blBS = false;	// back slash as escape char
	private String m_strNBLogPath = null;
	private String m_strNBBinPath = null;
	private String m_strVolmgrBinPath = null;
	private String m_strNBAdmincmdPath = null;
	private String m_strClientOrServer = null;
	private String m_strUser = null;
	private String m_strPassword = null;
	private String m_strHost = null;
	private int m_intMSPort = 0;
	private String m_strAuthString = null;
	private boolean logCmdlines = false;

	// See execCommand() method.
	private boolean backgroundRequestInProgress = false;
	private int m_id;
	private boolean m_authenticatedServerRequest = false;
	private boolean connectToVnetdDirect = false;
	
	// form the next id for newly created ServerRequest objects
	private static int NEXT_ID = 0;
	private static final String FORK_AND_FORGET = "4";

	/**
	* Constructor of type <code>ServerRequest</code>.
	* This constructor creates the interface for client communication with the server. 
	*/
	public ServerRequest(String user, String password, String host, int port)
	{
		synchronized(ServerRequest.class) {
			m_id  = NEXT_ID;
			NEXT_ID+=1;
		}
		SRP = new ServerRequestPacket();	// Hold the server response from each request
		SI = new ServerInterface(user, password, host, port, SRP, Debug.printCmds);

		this.m_strUser = user;
		this.m_strPassword = password;
		this.m_strHost = host;
		this.m_intMSPort = port;

		if ( (getDebugLevel() & 2) == 2)
		System.out.println("***SR-Const:After SI Inst:" + Thread.currentThread().toString() + 
			"[" + m_strUser + "][" + m_strHost + "][" + m_intMSPort + "]");

		String s = System.getProperty("vrts.common.server.LOG_CMDLINES");
		if (s != null && s.length() > 0) {
			logCmdlines = "true".equalsIgnoreCase(s);
		}
	}

	// Get J-cava version number
	public int getJCavaVersion()
	{
		return (SI.getJCavaVersion());
	}

   	/**
   	* Stop the ServerInterface thread.  
   	*/
	public void StopServerIntf()
	{
		StopServerIntf (false);
	}

	public void StopServerIntf(boolean closeImmediately)
	{
   		SI.StopServerIntf(closeImmediately);
		if ( (getDebugLevel() & 2) == 2)
			System.out.println("***SR.StopServerIntf from thread: " +
				Thread.currentThread().toString() + ":" +
				closeImmediately);
	}

	/**
	 * Set the direct connection flag
	 */
	public void setDC(boolean flag)
	{
	 	m_blDC = flag;
	}
	
	/**
	 * Get the direct connection flag
	 */
	public boolean getDC()
	{
		return (m_blDC);
	}
	
	/**
	 * Set the backslash protection flag
	 */
	public void setBS(boolean flag)
	{
	 	m_blBS = flag;	
	}	

	public boolean getBS()
	{
	 	return m_blBS;
	}	

	/**
	 * Obtain server details
	 */		
	public String getUser()
	{
		return SI.getUser();
	}		
			
	public String getPassword()
	{
		return SI.getPassword();
	}					
	
	public String getHost()
	{
		return SI.getHost();
	}

	public String getInitialHost()
	{
		return SI.getInitialHost();
	}

	public void setDebugLevel(int value)
	{
		SI.setDebugLevel(value);
	}

	public int getDebugLevel()
	{
		return (SI.getDebugLevel());
	}

	/**
	 * Get the port used for communicating with message server
	 */		
	public int getMSPort()
	{
		return (m_intMSPort);
	}
	
	/**
	* Pass back the communications options set for this request.
	* There is no option to set this, so just return 0.
	*/
	public int getOptions()
	{
		return(0);
	}
	
	/**
	 * Returns true if the remote host is a PC.
	 */
	public boolean getPC()
	{
		return (SI.getPC());
	}

	/**
	 * Return the ID of this ServerRequest instance.
	 */
	public int getID() {
		return(m_id);
	}

	/**
	 * Returns true if this ServerRequest instance was made authenticated.
	 */
	public boolean isAuthenticatedServerRequest() {
		return(m_authenticatedServerRequest);
	}

	/**
	 * Set the flag for isAuthenticatedServerRequest.
	 */
	void setAuthenticatedServerRequest(boolean isAuth) {
		m_authenticatedServerRequest = isAuth;
	}

    	/**
	 * Get the path of the server install directory.
	 */
	public String getNBVMDirectory()
	{
		return(SI.getNBVMDirectory());
	}

    /**
	 * Get the path of the Netbackup binaries directory.
	 */
	public String getNBBinPath()
	{
		if (SI.siInitialLogonComplete()) {
			if (m_strNBAdmincmdPath == null) {
			    synchronized(this) {
					if (m_strNBAdmincmdPath == null) {
				    	StringBuffer Buf = new StringBuffer();
				    	String p = getNBVMDirectory();
						Buf.append(p);
						String sep = getFileSeparator();
						if (!p.endsWith(sep)) {
							Buf.append(sep);
						}
						Buf.append("netbackup");	// Hardwired, not localized
						Buf.append(sep);
						Buf.append("bin");			// Hardwired, not localized
						Buf.append(sep);
						m_strNBBinPath = Buf.toString();
				    	Buf.append("admincmd");		// Hardwired, not localized
						Buf.append(sep);
						m_strNBAdmincmdPath = Buf.toString();
					}
				}
			}
			return(m_strNBBinPath);
		}
		else {
			System.out.println("ServerRequest:getNBBinPath: Not logged in, return value suspect");
			return("");
		}
	}

    /**
	 * Get the path of the Netbackup logs directory.
	 */
	public String getNbLogPath()
	{
		if (SI.siInitialLogonComplete()) {
			if (m_strNBLogPath == null) {
				synchronized(this) {
					if (m_strNBLogPath == null) {
						StringBuffer Buf = new StringBuffer();
						String p = getNBVMDirectory();
						Buf.append(p);
						String sep = getFileSeparator();
						if (!p.endsWith(sep)) {
							Buf.append(sep);
						}
						Buf.append("netbackup");	// Hardwired, not localized
						Buf.append(sep);
						Buf.append("logs");			// Hardwired, not localized
						Buf.append(sep);
						Buf.append("user_ops");		// Hardwired, not localized
						Buf.append(sep);
						Buf.append(formatPath(m_strUser));
						Buf.append(sep);
						Buf.append("logs");			// Hardwired, not localized
						Buf.append(sep);
						m_strNBLogPath = Buf.toString();
					}
				}
			}
			return(m_strNBLogPath);
		}
		else {
			System.out.println("ServerRequest:getNBLogPath: Not logged in, return value suspect");
			return("");
		}
	}

	private String formatPath(String path) {
		// Convert back slashes to forward slashes unless the remote server is a PC
		if (getPC() == true) {
			return(path);
		}
		else {
			return(path.replace('\\','/'));
		}
	}

    /**
	 * Get the path of the Netbackup bin/admincmd/ directory.  Has trailing file separator.
	 */
	public String getNBAdmincmdPath()
	{
		if (SI.siInitialLogonComplete()) {
			getNBBinPath();		// This method forces m_strNBAdmincmdPath to be assigned.
			return(m_strNBAdmincmdPath);
		}
		else {
			System.out.println("ServerRequest:getNBAdmincmdPath: Not logged in, return value suspect");
			return("");
		}
	}

	/**
	 * Get the path of the Volume Manager binaries directory.
	 */
	public String getVolmgrBinPath()
	{
		if (SI.siInitialLogonComplete()) {
			if (m_strVolmgrBinPath == null) {
				synchronized(this) {
					if (m_strVolmgrBinPath == null) {
						StringBuffer Buf = new StringBuffer();
						String p = getNBVMDirectory();
						Buf.append(p);
						String sep = getFileSeparator();
						if (!p.endsWith(sep)) {
							Buf.append(sep);
						}
						Buf.append("volmgr");		// Hardwired, not localized
						Buf.append(sep);
						Buf.append("bin");			// Hardwired, not localized
						Buf.append(sep);
						m_strVolmgrBinPath = Buf.toString();
					}
				}
			}
			return(m_strVolmgrBinPath);
		}
		else {
		System.out.println("ServerRequest:getVolmgrBinPath: Not logged in, return value suspect");
		return("");
		}
	}

    /**
	 * Get the file separator of the remote host.
	 */
	public String getFileSeparator()
	{
		return(SI.getFileSeparator());
	}


	/*
	 * Check the state of connection to the Message Server
	 */
	public boolean siConnected()
	{
		return(SI.siConnected());
	}

	/*
	 * Check whether or not the server is running
	 */
	public boolean siRunning()
	{
		return(SI.siRunning());
	}
	
	/*
	 * Check whether or not the user is logged on
	 */
	public boolean siUserLoggedOn()
	{
		return(SI.siUserLoggedOn());
	}

	/*
	 * Check if the range of local ports is available
	 * 	return true if Yes else false
	 */
	protected boolean rangeOfLocalPorts() throws InvalidNBJavaClientPortWinException
	{
		return SI.rangeOfLocalPorts();
	}


	/**
	 * Get the locale (language id) sent with each request to bpjava-msvc.
	 */
	public static String getLocaleSentToBpjava() {
		return(ServerRequestPacket.getLocaleSentToBpjava());
	}

	 
	/*
	 * Return the authentication string obtained at logon.
	 */
	public String getAuthString ()
	{
		return (m_strAuthString);
	}

	public String[] getAuthConfFileData ()
	{
		return (SI.getAuthConfFileData());
	};

	/*
	 * Get data from server (if there is any) and return a pointer to that server request packet.
	 */
	private ServerRequestPacket siGetDataFromServer(String messageIdentifyingCaller) {
		ServerRequestPacket srp = new ServerRequestPacket();
		srp = SI.getFromServer();
		printDebugCmds( messageIdentifyingCaller, srp);	
		return(srp);
	}

	private void printDebugCmds(String messageIdentifyingCaller, ServerRequestPacket srp) {
		if (Debug.printCmds) {
			String m = getCmdWithoutPassword( srp.toString(false));
			System.out.println( messageIdentifyingCaller + m);
		}
	}
	
	public ServerRequestPacket Logon(String user, String passwd, String server, boolean directConnect)
		throws ServerException 
	{
		this.connectToVnetdDirect = directConnect;
		ServerRequestPacket srp = new ServerRequestPacket();

		srp = SI.Logon(user, passwd, server, directConnect); 
		if (srp.statusCode == 0) {
			// Extract the client or server type from the srp.dataFromServer[] array.
			String str = srp.dataFromServer[3];
			StringTokenizer tokens = new StringTokenizer(str," ");
			m_strClientOrServer = tokens.nextToken();
		}

		m_strAuthString = SI.getAuthString ();

		String messageIdentifyingCaller = "(SR-" + m_id + ")Logon: ";
		printDebugCmds( messageIdentifyingCaller, srp);
		return (srp);
	}

	public ServerRequestPacket Logon(String user, boolean directConnect)
		throws ServerException 
	{
		return Logon (user, null, null, directConnect);
	}

	public ServerRequestPacket Logon (String passwd, String machine, boolean directConnect) 
		throws ServerException
	{
			return Logon (null, passwd, machine, directConnect);
	}

    public ServerRequestPacket Logon (boolean directConnect) 
	    throws ServerException
	{
			return Logon(null, null, null, directConnect);
	}

    public boolean shouldConnecttoVnetdDirectly() {
		return(connectToVnetdDirect);
	}

	public ServerRequest cloneMe(boolean directConnect) throws ServerException {
		//create a new instance of ServerRequest with same user, host and password
		ServerRequest cloneServerRequest = new ServerRequest(m_strUser, m_strPassword, m_strHost, m_intMSPort);
		ServerRequestPacket srp = null;
		//send logon request
		if(siConnected()) {
			// Log on to the clone only if the original is connected
			srp = cloneServerRequest.Logon(directConnect);
			if(srp.statusCode == 0) {
				try {
					cloneServerRequest.SRP = (ServerRequestPacket)srp.clone();
				}
				catch (CloneNotSupportedException e) {
					CloneMeException cloneE = new CloneMeException(null, e.toString(), null, null);
					throw (cloneE);
				}
			} else {
				CloneMeException cloneE = new CloneMeException(null,srp.errorMessage, null, null);
				cloneE.setErrorCode(srp.statusCode);
				throw (cloneE);
			}
		}	
		if (srp != null)
			printDebugCmds("(SR-" + m_id + ")cloneMe: ", srp);
		srp = null;
		return (cloneServerRequest);
	}
	
	public ServerRequestPacket getAuthorization(String userID, String pswd)
		throws ServerException 
	{
		ServerRequestPacket srp = new ServerRequestPacket();

		if ( SI.getAuthorization(userID,pswd) )
			srp.statusCode = 0;
		else {
			srp.statusCode = Constants.UNAUTHORIZED_CODE;
			srp.errorMessage = LocalizedConstants.ERR_Not_Authorized;
		};
			
		String messageIdentifyingCaller = "(SR-" + m_id + ")getAuthorization: ";
		printDebugCmds( messageIdentifyingCaller, srp);
		return (srp);
	}
	
	public ServerRequestPacket getRealDirName(String dirName)
		throws ServerException 
	{
		ServerRequestPacket srp = new ServerRequestPacket();

		srp = SI.getRealDir(0, dirName);
		String messageIdentifyingCaller = "(SR-" + m_id + ")getRealDirName: ";
		printDebugCmds( messageIdentifyingCaller, srp);
		return (srp);
	}
	
	
  	/**
    * Execute a command on a remote host in a background worker.
    * This code is based on the SwingWorker class.  The returned object can be
    * used to interrupt the request.  The result, an exception or the
    * interruption is reported to the callback object, either from the
    * background thread (returnInBackgroundThread true) or when the worker
    * has finished.
	*/
	public Interruptible execCommand(final String cmdLine,
	final boolean returnDataExpected,
	final boolean returnInBackgroundThread,
	final RequestCallbackIntf cbObject, 
	final Object callersPrivateObj) throws ServerException {

		synchronized (this) {
			if (backgroundRequestInProgress) {
				IllegalExecCommandException e = new IllegalExecCommandException();
				System.out.println("Illegal execCommand - background request still in progress."
					+ "  Request:\n"
					+ cmdLine);
				e.printStackTrace();
				throw e;
			}
			else {
				backgroundRequestInProgress = true;
			}
		}

		ServerWorker w = new ServerWorker() {
			Exception exception = null;
			ServerRequestPacket srp = new ServerRequestPacket();
			public Object construct() {
				try {
					srp = ServerRequest.this.execCommand (cmdLine, returnDataExpected);
				}
				catch (Exception e) {
					if ((ServerRequest.this.getDebugLevel() & 2) == 2)
						System.out.println("execCommand(background):Exception:" + e);
					exception = e;
					if (returnInBackgroundThread) {
						synchronized (ServerRequest.this) {
							ServerRequest.this.backgroundRequestInProgress = false;
						}
						// call back and report the exception
						cbObject.returnException(e, callersPrivateObj);
					}
					return (new Object());
				}
				if (returnInBackgroundThread) {
					synchronized (ServerRequest.this) {
						ServerRequest.this.backgroundRequestInProgress = false;
					}
					// call back and say it's done
					if(!requestInterrupted)
						cbObject.returnSRPacket (srp, callersPrivateObj);
					else
						cbObject.returnInterrupted (new InterruptedException(), callersPrivateObj);
				}
				return srp;
			}
			public void finished() {
				if (!returnInBackgroundThread) {
					synchronized (ServerRequest.this) {
						ServerRequest.this.backgroundRequestInProgress = false;
					}
					// call back and say it's done
					if (exception != null)
						cbObject.returnException (exception, callersPrivateObj);
					else {
						if(!requestInterrupted)
							cbObject.returnSRPacket (srp, callersPrivateObj);
						else
							cbObject.returnInterrupted (new InterruptedException(), callersPrivateObj);
					}
				}
			}
		};
	
		w.start();
		return (w);
	}

	
	public ServerRequestPacket execCommandBpList(String cmdArgs) 
		throws ServerException {
	
		int i = 1;
		ServerRequestPacket srpSend = new ServerRequestPacket();

		srpSend.dataToServer = new String[i];
		srpSend.pCode = Constants.BPRD_GET_BPLIST;
		srpSend.dataToServer[0] = cmdArgs;

		SI.sendToServer(srpSend);

	 // Get data from server (if there is any) and return a pointer to that server request packet.
	 return siGetDataFromServer("(SR)bplist: ");
} 

public ServerRequestPacket execCommandBpListUTF8(String cmdArgs) 
	throws ServerException {

	int i = 1;
	ServerRequestPacket srpSend = new ServerRequestPacket();

	srpSend.dataToServer = new String[i];
	srpSend.pCode = Constants.BPRD_GET_BPLIST_UTF8;
	srpSend.dataToServer[0] = cmdArgs;

	SI.sendToServer(srpSend);

 // Get data from server (if there is any) and return a pointer to that server request packet.
 return siGetDataFromServer("(SR)bplist: ");
} 
	public ServerRequestPacket execCommandBpRestore(String cmdArgs) 
		throws ServerException {
	
		int i = 1;
		ServerRequestPacket srpSend = new ServerRequestPacket();

		srpSend.dataToServer = new String[i];
		srpSend.pCode = Constants.BPRESTORE_CMD;
		srpSend.dataToServer[0] = cmdArgs;

		SI.sendToServer(srpSend);

	 // Get data from server (if there is any) and return a pointer to that server request packet.
	 return siGetDataFromServer("(SR)bprestore: ");
} 



	public ServerRequestPacket execCommand(String cmdLine, boolean returnData)	
		throws ServerException {

		return execCommand(cmdLine, returnData, false);

	 }




	/*****
	 * 	execCommand
	 *
	 *  Execute a command.
	 *
	 *	Pass in the command line and select whether we want data back from
	 *	the server or not.
	 */
	public ServerRequestPacket execCommand(String cmdLine, boolean returnData, boolean binary)
		throws ServerException 
	{
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		// Set up a command for the server to execute.

		boolean bpjavaIoWoCharTranslation = NbjConfig.getInstance().bpjavaIoWoCharTranslation();
		if (binary && bpjavaIoWoCharTranslation) {
			srpSend.pCode = Constants.XML_IO_WITH_BPJAVA;
			srpSend.auxData = new Integer[1];
			if (returnData) {
				srpSend.auxData[0] = new Integer(1);
			}
			else {
				srpSend.auxData[0] = new Integer(0);
			}
		}
		else {
			if (returnData) {
				srpSend.pCode = Constants.EXEC_RETURN;
			} else {
				srpSend.pCode = Constants.EXEC_NORETURN;
			}
		}

		if (Debug.printCmdLines || logCmdlines) {
			String m = getCmdWithoutPassword( cmdLine);
			System.out.println(m);
		}
			
		srpSend.dataToServer = new String[1];
		srpSend.dataToServer[0] = cmdLine;
		
		if (checkPacket(srpSend)) {
			SI.sendToServer(srpSend);

			// Get the first set of data from the server.
			ServerRequestPacket srp = SI.getFromServer();	
	
			String messageIdentifyingCaller = "(SR-" + m_id + ")execCommand: ";
			printDebugCmds( messageIdentifyingCaller, srp);	
		 return (srp);
		}
		else return (srpSend);
	} 
	
	private boolean checkPacket(ServerRequestPacket srp) { 
		boolean validPacket = true;
		
		try {			
			new CommandLine( srp.dataToServer[0]).getCommand();
		} catch (CommandLine.MalformedCommandException mce) {
			srp.statusCode = 1001;
			srp.errorMessage = mce.getMessage();
			validPacket = false;	
		}
				
		return validPacket;
	}


	/*****
	 * 	Execute the command stored in the array of data in the 0-th element.  
	 */
	public ServerRequestPacket
	execBypassSanityCheckCommand(String[] cmdData) 
	throws ServerException {
	 	/*****
	 	Accept an array of String objects which makeup a command to be executed at 
	 	the remote host.  The message server on that side will execute that command.
	 	Then will package data that results from that execution into a return result 
	 	that will be sent to the client and will updated the local ServerRequestPacket 
	 	object associated with method call.
	 	*/
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		// Set up a command for the server to execute.

		srpSend.pCode = Constants.EXEC_RETURN_ALTERNATE;
		
		if (cmdData != null && cmdData.length >= 1) {

			srpSend.dataToServer = cmdData;

			if (checkPacket(srpSend)) {		
				SI.sendToServer(srpSend);

				// Get the first set of data from the server.
				ServerRequestPacket srp = SI.getFromServer();	

				String messageIdentifyingCaller = "(SR-" + m_id + ")execReturnAlternateCommand: ";
				printDebugCmds( messageIdentifyingCaller, srp);	
		 		return (srp);
			}
		 	else return (srpSend);
		}
	 	/*****
	 	Case 0 or a null list of elements from which to construct a command
	 	to execute at hand.
	 	*/
		else {
			throw new InvalidSRArgumentException(this,
												"Null or zero length list of cmds to execute.",
												"(SR-" + m_id + ")execReturnAlternateCommand",
												null);
		}
	}

	public ServerRequestPacket execInBackground(String cmdLine)
		throws ServerException 
	{
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		// Set up a command for the server to execute.
		srpSend.pCode = Constants.EXEC_NOMONITOR; 
		srpSend.dataToServer = new String[1];
		srpSend.dataToServer[0] = cmdLine;
		if (Debug.printCmdLines || logCmdlines) {
			System.out.println(cmdLine);
		}

		// Send the server the command (it executes in the background); 
		// if data expected, get it.
		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")execInBackground: ";
		return siGetDataFromServer( messageIdentifyingCaller);	 
	} 
	


	public ServerRequestPacket execCommand(String[] cmdArray, boolean returnData)
		throws ServerException 
	{
	 	/*****
	 	Accept an array of String objects which makeup a command to be executed at 
	 	the remote host.  The message server on that side will execute that command.
	 	Then will package data that results from that execution into a return result 
	 	that will be sent to the client and will updated the local ServerRequestPacket 
	 	object associated with method call.
	 	*/
		if (cmdArray != null && cmdArray.length >= 1) {
			int i = cmdArray.length;
	
			ServerRequestPacket srpSend = new ServerRequestPacket();	
	
			// Set up a command for the server to execute.
			if(returnData) {
				srpSend.pCode = Constants.EXEC_LIST_RETURN;
			} else {
				srpSend.pCode = Constants.EXEC_NORETURN; 
			}
			srpSend.dataToServer = new String[i];
			for (int m=0; m<i; m++) {
				srpSend.dataToServer[m] = cmdArray[m];
				if (Debug.printCmdLines || logCmdlines) {
					System.out.println(cmdArray[m]);
				}
			}

			// Send the server the command; if data expected, get it.
			SI.sendToServer(srpSend);
	
			String messageIdentifyingCaller = "(SR-" + m_id + ")execCommand: ";
			return siGetDataFromServer( messageIdentifyingCaller);
		}
		else {
			throw new InvalidSRArgumentException(this,
												"Null or zero length list of cmds to execute.",
												"(SR-" + m_id + ")execCommand",
												null);
		}
	 }	
	

	/**
	 * Get directory list.
	 */
	public ServerRequestPacket getDirectoryList(String dirName,
												boolean blLong)
		throws ServerException 
	{
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		if (blLong) {
			srpSend.pCode = Constants.DIR_LIST;
		}
		else {
			srpSend.pCode = Constants.DIR_AND_FILE_LIST;
		}
		srpSend.dataToServer = new String[2];
		srpSend.dataToServer[0] = dirName;
		srpSend.dataToServer[1] = "*";		// Wildcard

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")getDirectoryList: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }	

	/*****
	getRemoteDirectoryList

	Pass-in: 
	directoryName -- path of the directory whose files are to be listed.
	remoteHostName -- The DNS name of the remote machine from which to get the directory.
	blLong -- Ask for long or short list

	Results, on successful return from server request, are in the returned packet's dataFromServer.
	*/
	public ServerRequestPacket getRemoteDirectoryList(String directoryName,
												 String remoteHostName,
												 boolean blLong)
		throws ServerException {
	 	/*****
	 	Accept a directory path and the remote host from which the server will
	 	get the list of files in a directory.  Then the server will send the list
	 	to the client where the server request object is.
	 	*/
		if(directoryName != null && !directoryName.equals("")) {
			if(remoteHostName != null && !remoteHostName.equals("")) {
				ServerRequestPacket srpSend = new ServerRequestPacket();	

				if (blLong) {
					srpSend.pCode = Constants.BPCD_GET_DIR_ONLY_LIST;
				}
				else {
					srpSend.pCode = Constants.BPCD_GET_DIR_AND_FILE_LIST;
				}
				srpSend.dataToServer = new String[2];
				srpSend.dataToServer[0] = directoryName;
				srpSend.dataToServer[1] = remoteHostName;

				SI.sendToServer(srpSend);

				String messageIdentifyingCaller = "(SR-" + m_id + ")getRemoteDirectoryList: ";
				return siGetDataFromServer( messageIdentifyingCaller);
			}
			else {
				throw new InvalidSRArgumentException(this,
													"Empty or null remote host name (remoteHost).",
													"(SR-" + m_id + ")getRemoteDirectoryList",
													null);
			}
		}
		else {
			throw new InvalidSRArgumentException(this,
												"Empty or null directory path (directory).",
												"(SR-" + m_id + ")getRemoteDirectoryList",
												null);
		}
	 }	

	/**
	 * Read file.
	 */
	public ServerRequestPacket readFile(String fileName, String host)
		throws ServerException {

		if(HostnameValidator.isSameHost(host ,getHost()) ){
			return readFile(fileName );
		}
		
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		srpSend.pCode = Constants.BPCD_GET_FILE_CONTENTS;
		srpSend.dataToServer = new String[2];
		srpSend.dataToServer[0] = fileName;
		srpSend.dataToServer[1] = host;

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")readFile: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }
	 
	/**
	 * Read file.
	 */
	public ServerRequestPacket readFile(String fileName)
		throws ServerException 
	{
	 	/*****
	 	Accept a filename (inc. path) and return the content of that file to the
	 	client in a ServerRequestPacket.
	 	*/
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		srpSend.pCode = Constants.READ_FILE;
		srpSend.dataToServer = new String[1];
		srpSend.dataToServer[0] = fileName;

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")readFile: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }	

	/**
	 * Read file.
	 */
	public ServerRequestPacket readLargeFile(String fileName)
		throws ServerException 
	{
	 	/*****
	 	Accept a filename (inc. path) and return the content of that file to the
	 	client in a ServerRequestPacket.  Use this method to read large files.
	 	*/
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		srpSend.pCode = Constants.READ_LARGE_FILE;
		srpSend.dataToServer = new String[1];
		srpSend.dataToServer[0] = fileName;

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")readLargeFile: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }	

	/**
	 * Read file.
	 */
	public ServerRequestPacket readLargeFileUTF8(String fileName)
		throws ServerException 
	{
	 	/*****
	 	Accept a filename (inc. path) and return the content of that file to the
	 	client in a ServerRequestPacket.  Use this method to read large
	 	UTF-8 files.
	 	*/
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		srpSend.pCode = Constants.READ_LARGE_FILE_UTF8;
		srpSend.dataToServer = new String[1];
		srpSend.dataToServer[0] = fileName;

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")readLargeFileUTF8: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }	

	/**
	 * Read file.
	 */
	public ServerRequestPacket readFile(String fileName, int byteStart, int crFlagVal)
		throws ServerException 
	{
	 	/*****
	 	Accept a filename (inc. path) and return a block of that file's content
	 	to the client in a ServerRequestPacket.
	 	*/
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		srpSend.pCode = Constants.READ_PARTIAL_FILE;
		srpSend.dataToServer = new String[3];
		srpSend.dataToServer[0] = fileName;
		srpSend.dataToServer[1] = String.valueOf(byteStart);
		srpSend.dataToServer[2] = String.valueOf(crFlagVal);

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")readFile: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }	

	public ServerRequestPacket writeFile(String[] savedOutput)
		throws ServerException
	{
	 	/*****
	 	Accept an array of String objects which makeup a write-to-file command
	 	that will be executed at the remote host.  The message server on that 
	 	side will execute that command.  Then wrap-up data that results from that
	 	execution into a return result that will be sent to the client.
	 	*/
		if (savedOutput != null && savedOutput.length >= 1) {
			ServerRequestPacket srp = new ServerRequestPacket();

			srp.pCode = Constants.WRITE_FILE;

			int m = savedOutput.length;
			srp.dataToServer = new String[m];
			for (int i = 0; i < m; i++) {
				srp.dataToServer[i] = savedOutput[i];
			}

			SI.sendToServer(srp);

			String messageIdentifyingCaller = "(SR-" + m_id + ")writeFile: ";
			return siGetDataFromServer( messageIdentifyingCaller);

		}
		else {
			throw new InvalidSRArgumentException(this,
												"Null for the fileData arg.",
												"(SR-" + m_id + ")writeFile",
												null);
		}
	} 
	

	public ServerRequestPacket writeFile(String fileName, String[] savedOutput)
		throws ServerException
	{
		return (writeFile(fileName, savedOutput, 6));
	}



	public ServerRequestPacket writeFileUTF8(String fileName, String[] savedOutput)
		throws ServerException
	{
		return (writeFile(fileName, savedOutput, 10));
	}


	public ServerRequestPacket writeFileUTF8(String[] savedOutput)
		throws ServerException
	{
	 	/*****
	 	Accept an array of String objects which makeup a write-to-file command
	 	that will be executed at the remote host.  The message server on that 
	 	side will execute that command.  Then wrap-up data that results from that
	 	execution into a return result that will be sent to the client.
	 	*/
		if (savedOutput != null && savedOutput.length >= 1) {
			ServerRequestPacket srp = new ServerRequestPacket();

			srp.pCode = Constants.WRITE_FILE_UTF8;

			int m = savedOutput.length;
			srp.dataToServer = new String[m];
			for (int i = 0; i < m; i++) {
				srp.dataToServer[i] = savedOutput[i];
			}

			SI.sendToServer(srp);

			String messageIdentifyingCaller = "(SR-" + m_id + ")writeFile: ";
			return siGetDataFromServer( messageIdentifyingCaller);

		}
		else {
			throw new InvalidSRArgumentException(this,
												"Null for the fileData arg.",
												"(SR-" + m_id + ")writeFile",
												null);
		}
	}


	public ServerRequestPacket readFileUTF8(String fileName)
		throws ServerException 
	{
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		srpSend.pCode = Constants.READ_FILE_UTF8;
		srpSend.dataToServer = new String[1];
		srpSend.dataToServer[0] = fileName;

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")readFile: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }	


	/**
	 * Write file conditionally.
	 */
	public ServerRequestPacket writeFileConditionally(String fileName, String[] savedOutput)
		throws ServerException
	{
		return (writeFile(fileName, savedOutput, 11));
	}


	/**
	 * Write a file in binary mode.
	 */
	public ServerRequestPacket writeFileInBinary(String fileName, String[] savedOutput)
		throws ServerException {
		return( writeFile(fileName, savedOutput, 235));
	}


	public ServerRequestPacket writeFile(String fileName,
										String[] savedOutput,
										int pCode)
		throws ServerException
	{
	 	/*****
	 	Accept an array of String objects which are the lines to write to the
	 	named file at the remote host.  The result is sent back to the client.
	 	*/
		if (savedOutput != null && savedOutput.length >= 1) {
			ServerRequestPacket srp = new ServerRequestPacket();

			srp.pCode = pCode;

			srp.auxData = new String[1];
			srp.auxData[0] = fileName;

			int m = savedOutput.length;
			srp.dataToServer = new String[m];
			for (int i = 0; i < m; i++) {
				srp.dataToServer[i] = savedOutput[i];
			}

			SI.sendToServer(srp);

			String messageIdentifyingCaller = "(SR-" + m_id + ")writeFile: ";
			return siGetDataFromServer( messageIdentifyingCaller);

		}
		else {
			throw new InvalidSRArgumentException(this,
												"Null for the fileData arg.",
												"(SR-" + m_id + ")writeFile",
												null);
		}
	}

	/**
	 * Get attributes of a file.
	 */
	public ServerRequestPacket getFileAttr(String fileName)
		throws ServerException 
	{
	 	/*****
	 	Accept a filename (inc. path) and return the file attributes of that file
	 	to the client in a ServerRequestPacket.
	 	*/
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		srpSend.pCode = Constants.FILE_DETAILS;
		srpSend.dataToServer = new String[1];
		srpSend.dataToServer[0] = fileName;

		SI.sendToServer( srpSend );

		String messageIdentifyingCaller = "(SR-" + m_id + ")getFileAttr: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }	


	/**
	 * Get the credential data of the logged on user.
	 */
	public ServerRequestPacket getUserCredentialData()
		throws ServerException 
	{
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		srpSend.pCode = Constants.BPNBAT_WHOAMI;
		srpSend.dataToServer = new String[1];
		srpSend.dataToServer[0] = "";

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")getUserCredentialData: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }	

	/**
	 * Get host config.
	 */
	public ServerRequestPacket getHostConfig(String hostName)
		throws ServerException
	{
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		// Send the ServerRequestPacket to the server.
		srpSend.pCode = Constants.GET_REMOTE_HOST_CONFIG;
		srpSend.dataToServer = new String[1];
		if(hostName != null && !hostName.equals("")) {
			srpSend.dataToServer[0] = hostName;
		} else {
			srpSend.dataToServer[0] = m_strHost;
		}

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")getHostConfig: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }	

	/**
	 * Get user config.
	 */
	public ServerRequestPacket getUserConfig()
		throws ServerException {

		return getUserConfig(m_strUser, m_strHost);
	};

	/**
	 * Get user config.
	 */
	public ServerRequestPacket getUserConfig(String userName, String hostName)
		throws ServerException
	{
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		// Send the ServerRequestPacket to the server.
		srpSend.pCode = Constants.GET_REMOTE_USER_CONFIG;
		srpSend.dataToServer = new String[2];
		if(userName != null && !userName.equals("")) {
			srpSend.dataToServer[0] = userName;
		} else {
			srpSend.dataToServer[0] = m_strUser;
		}
		if(hostName != null && !hostName.equals("")) {
			srpSend.dataToServer[1] = hostName;
		} else {
			srpSend.dataToServer[1] = m_strHost;
		}

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")getUserConfig: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }	

	/**
	 * Execute config modification command-line.
	 */
	public ServerRequestPacket execModifyPolicyAttributesCommand(String cmdLine, String ProtectFlag, boolean returnData)
		throws ServerException {
    
		String cmd[] = new String[2];
		cmd[0] = cmdLine;

		if (ProtectFlag != null && !ProtectFlag.equals("")) {
			cmd[1] = ProtectFlag;
		} else {
			cmd[1] = "";
		}
		return execBypassSanityCheckCommand(cmd);
	 }	

	/*****
	 * 	updateHostConfig
	 *
	 * Write the array of Strings held in the variable, optionArgs, to
	 * the specified host's config.
	 */
	public ServerRequestPacket updateHostConfig(String hostName, String[] optionArgs)
		throws ServerException 
	{
		if (optionArgs != null && optionArgs.length >= 1) {
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			// Send the ServerRequestPacket to the server.
			srpSend.pCode = Constants.UPDATE_REMOTE_HOST_CONFIG;
			int n = optionArgs.length;
			srpSend.dataToServer = new String[n+1];
			if(hostName != null && !hostName.equals("")) {
				srpSend.dataToServer[0] = hostName;
			} else {
				srpSend.dataToServer[0] = m_strHost;
			}
			for (int i = 0; i < n; i++) {
				srpSend.dataToServer[i+1] = optionArgs[i];
			}

			SI.sendToServer(srpSend);
	
			String messageIdentifyingCaller = "(SR-" + m_id + ")updateHostConfig: ";
			return siGetDataFromServer( messageIdentifyingCaller);

		}
		else {
			throw new InvalidSRArgumentException(this,
												"Empty or null list of config options to update.",
												"(SR-" + m_id + ")updateHostConfig",
												null);
		}
	 }	

	/*****
	 * 	updateUserConfig
	 *
	 * Write the array of Strings held in the variable, optionArgs, to
	 * the current user's config.
	 */
	public ServerRequestPacket updateUserConfig(String[] optionArgs)
		throws ServerException  {

		return updateUserConfig(m_strUser, m_strHost, optionArgs);
	};

	/*****
	 * 	updateUserConfig
	 *
	 * Write the array of Strings held in the variable, optionArgs, to
	 * the specified user's config.
	 */
	public ServerRequestPacket updateUserConfig(String userName, String hostName, String[] optionArgs)
		throws ServerException 
	{
		if (optionArgs != null && optionArgs.length >= 1) {
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			// Send the ServerRequestPacket to the server.
			srpSend.pCode = Constants.UPDATE_REMOTE_USER_CONFIG;
			int n = optionArgs.length;
			srpSend.dataToServer = new String[n+2];
			if(userName != null && !userName.equals("")) {
				srpSend.dataToServer[0] = userName;
			} else {
				srpSend.dataToServer[0] = m_strUser;
			}
			if(hostName != null && !hostName.equals("")) {
				srpSend.dataToServer[1] = hostName;
			} else {
				srpSend.dataToServer[1] = m_strHost;
			}
			for (int i = 0; i < n; i++) {
				srpSend.dataToServer[i+2] = optionArgs[i];
			}

			SI.sendToServer(srpSend);

			String messageIdentifyingCaller = "(SR-" + m_id + ")updateUserConfig: ";
			return siGetDataFromServer( messageIdentifyingCaller);

		}
		else {
			throw new InvalidSRArgumentException(this,
												"Empty or null list of config options to update.",
												"(SR-" + m_id + ")updateUserConfig",
												null);
		}
	 }	


	/*****
	 * 	getStUnitData
	 */
	public ServerRequestPacket getStUnitData(String stUnit)
		throws ServerException 
	{

		return(getStUnitData(null, stUnit));

	}

	public ServerRequestPacket getStUnitData(	String stGroup,	String stUnit )
		throws ServerException 
	{
		/*****
		Creates a ServerRequestPacket to ask the server for storage unit data
		and then obtain that server's response.  The storage unit is only sent
		when it is not empty; the storage group is sent as "" when it is empty.
		*/
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		srpSend.pCode = Constants.BPCD_GET_STUNIT_LIST;
		if(stUnit != null && !stUnit.equals("")) {
			srpSend.dataToServer = new String[2];
		} else {
			srpSend.dataToServer = new String[1];
		}
		if(stGroup != null && !stGroup.equals("")) {
			srpSend.dataToServer[0] = stGroup;
		} else {
			srpSend.dataToServer[0] = "";
		}
		if(srpSend.dataToServer.length == 2) {
			srpSend.dataToServer[1] = stUnit;
		}

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")getStUnitData: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	}


	/*****
	 * 	getStUnitsForGroup( )
	 */
	public ServerRequestPacket getStUnitsForGroup(String stGroup, String stUnit)
			throws ServerException {
		if(stGroup != null && !stGroup.equals("")) {
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.BPCD_GET_STUNIT_GROUP_UNITS;
			if(stUnit != null && !stUnit.equals("")) {
				srpSend.dataToServer = new String[2];
			} else {
				srpSend.dataToServer = new String[1];
			}
			srpSend.dataToServer[0] = stGroup;
			if(srpSend.dataToServer.length == 2) {
				srpSend.dataToServer[1] = stUnit;
			}
			
		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")getStUnitsForGroup: ";
		return siGetDataFromServer( messageIdentifyingCaller);

		}
		else {
			throw new InvalidSRArgumentException(this,
												"Empty or null storage group name (stgrp).",
												"(SR-" + m_id + ")getStUnitsForGroup",
												null);
		}

	 }


	/*****
	 * 	getStUnitGroupNames( )
	 */
	public ServerRequestPacket getStUnitGroupNames(String stGroup)
			throws ServerException {
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.BPCD_GET_STUNIT_GROUP_NAMES;
			if(stGroup != null && !stGroup.equals("")) {
				srpSend.dataToServer = new String[1];
			} else {
				srpSend.dataToServer = new String[0];
			}
			if(srpSend.dataToServer.length == 1) {
				srpSend.dataToServer[0] = stGroup;
			}

			SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")getStUnitGroupNames: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }


	/*****
	 * 	getStUnitGroupsWithUnitNames( )
	 */
	public ServerRequestPacket getStUnitGroupsWithUnitNames(String stGroup)
			throws ServerException
	{
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.BPCD_GET_STUNIT_GROUP_AND_UNIT_NAMES;
			if(stGroup != null && !stGroup.equals("")) {
				srpSend.dataToServer = new String[1];
			} else {
				srpSend.dataToServer = new String[0];
			}
			if(srpSend.dataToServer.length == 1) {
				srpSend.dataToServer[0] = stGroup;
			}

			SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")getStUnitGroupWithUnitNames: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }


	/*****
	 * 	getStUnitAndGroupList( )
	 */
	public ServerRequestPacket getStUnitAndGroupList(String stGroup, String stUnit)
			throws ServerException {

			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.BPCD_GET_STUNIT_AND_GROUP_LIST;
			if(stUnit != null && !stUnit.equals("")) {
				srpSend.dataToServer = new String[2];
			} else {
				srpSend.dataToServer = new String[1];
			}
			if(stGroup != null && !stGroup.equals("")) {
				srpSend.dataToServer[0] = stGroup;
			} else {
				srpSend.dataToServer[0] = "";
			}
			if(srpSend.dataToServer.length == 2) {
				srpSend.dataToServer[1] = stUnit;
			}

			SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")getStUnitAndGroupList: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }


	public ServerRequestPacket getStUnitAndGroupList(String stunit)
			throws ServerException
	{
		 return(getStUnitAndGroupList(null, stunit));
	}


	/*****
	 * 	getProcessStatus( )
	 */

	public ServerRequestPacket getProcessStatus (String process)
		throws ServerException
	{
		return (getProcessStatus (process, null));
	}

	public ServerRequestPacket getProcessStatus(String process, String stunit)
			throws ServerException {

		if (process != null  &&  !process.equals("")) {
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.BPCD_GET_PROCESS_STATUS;
			if(stunit != null && !stunit.equals("")) {
				srpSend.dataToServer = new String[2];
				srpSend.dataToServer[1] = stunit;
			} else {
				srpSend.dataToServer = new String[1];
			}
			srpSend.dataToServer[0] = process;
	
			SI.sendToServer(srpSend);
	
			String messageIdentifyingCaller = "(SR-" + m_id + ")getProcessStatus: ";
			return siGetDataFromServer( messageIdentifyingCaller);
		}
		else {
			throw new InvalidSRArgumentException(this,
												"Invalid process type.",
												"(SR-" + m_id + ")getProcessStatus",
												null);
		}

	 }	

	/*****
	 * 	getVmPoolList( )
	 */
	public ServerRequestPacket getVmPoolList(String vdiHost, String request)
			throws ServerException {
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = 500;
			if(request != null && !request.equals("")) {
				srpSend.dataToServer = new String[2];
			} else {
				srpSend.dataToServer = new String[1];
			}
			if(vdiHost != null && !vdiHost.equals("")) {
				srpSend.dataToServer[0] = vdiHost;
			} else {
				srpSend.dataToServer[0] = "";
			}
			if(srpSend.dataToServer.length == 2) {
				srpSend.dataToServer[1] = request;
			}

			SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")getVmPoolList: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }

	public ServerRequestPacket getVmPoolList(String request)
			throws ServerException {
				return(getVmPoolList(null, request));
	}

    /*****
	 * 	getVmPoolListFromSU ( )
	 */
	public ServerRequestPacket getVmPoolListFromSU(String vdiHost, String request)
			throws ServerException {
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.VM_GET_POOL_LIST_FROM_STUNIT;
			if(request != null && !request.equals("")) {
				srpSend.dataToServer = new String[2];
			} else {
				srpSend.dataToServer = new String[1];
			}
			if(vdiHost != null && !vdiHost.equals("")) {
				srpSend.dataToServer[0] = vdiHost;
			} else {
				srpSend.dataToServer[0] = "";
			}
			if(srpSend.dataToServer.length == 2) {
				srpSend.dataToServer[1] = request;
			}

			SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")getVmPoolListFromSU: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	 }

    public ServerRequestPacket getVmPoolListFromSU(String request)
			throws ServerException {
				return(getVmPoolListFromSU(null, request));
	}


	/*****
	 * 	vmOprdExtallRq()
	 */
	public ServerRequestPacket vmOprdExtallRq(String vmDbHost)
			throws ServerException {

				if (vmDbHost != null  &&  !vmDbHost.equals("")) {
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.VM_OPRD_EXTALL_RQST;
			srpSend.dataToServer = new String[1];
			srpSend.dataToServer[0] = vmDbHost;

			SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")vmOprdExtallRq: ";
		return siGetDataFromServer( messageIdentifyingCaller);
		}
		else {
			throw new InvalidSRArgumentException(this,
												"Empty or null volume DB host name (volumeDbHost).",
												"(SR-" + m_id + ")vmOprdExtallRq",
												null);
		}
	 }

	/*****
	 * 	vmOprdXdrawRq( )
	 */
	public ServerRequestPacket vmOprdXdrawRq(String vmDbHost)
			throws ServerException {

		if (vmDbHost != null  &&  !vmDbHost.equals("")) {
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.VM_OPRD_XDRAW_RQST;
			srpSend.dataToServer = new String[1];
			srpSend.dataToServer[0] = vmDbHost;

			SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")vmOprdXdrawRq: ";
		return siGetDataFromServer( messageIdentifyingCaller);

		}
		else {
			throw new InvalidSRArgumentException(this,
												"Empty or null volume DB host name (volumeDbHost).",
												"(SR-" + m_id + ")vmOprdXdrawRq",
												null);
		}

	 }

	/*****
	 * 	vmOprdHostinfoRq( )
	 */
	public ServerRequestPacket vmOprdHostinfoRq(String vmDbHost)
			throws ServerException {

		if (vmDbHost != null  &&  !vmDbHost.equals("")) {
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.VM_OPRD_HOSTINFO_RQST;
			srpSend.dataToServer = new String[1];
			srpSend.dataToServer[0] = vmDbHost;

			SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")vmOprdHostinfoRq: ";
		return siGetDataFromServer( messageIdentifyingCaller);

		}
		else {
			throw new InvalidSRArgumentException(this,
												"Empty or null volume DB host name (volumeDbHost).",
												"(SR-" + m_id + ")vmOprdHostinfoRq",
												null);
		}

	 }

	/*****
	 * 	vmInitlistsRq( )
	 */
	public ServerRequestPacket vmInitlistsRq(String vmDbHost)
			throws ServerException {

		if (vmDbHost != null  &&  !vmDbHost.equals("")) {
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.VM_INITLIST_JAVALIST_B;
			srpSend.dataToServer = new String[1];
			srpSend.dataToServer[0] = vmDbHost;

			SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")vmInitlistsRq: ";
		return siGetDataFromServer( messageIdentifyingCaller);

		}
		else {
			throw new InvalidSRArgumentException(this,
												"Empty or null volume DB host name (volumeDbHost).",
												"(SR-" + m_id + ")vmInitlistsRq",
												null);
		}

	 }


	/**
	 * Rename a file on a remote host.
	 * @param  host         Name of host to execute command on.
	 * @param  userName     Name of user to execute command on remote host.
	 * @param  fromName     Path of old file name on remote host.
	 * @param  toName       Path of new file name on remote host.
	 */
	public ServerRequestPacket bpcdRenameFile(String host, String userName, String fromName, String toName)
		throws ServerException
	{
		int i = 4;
		ServerRequestPacket srpSend = new ServerRequestPacket();	

		srpSend.dataToServer = new String[i];
		srpSend.pCode = Constants.BPCD_RENAME_FILE;
		if(host == null) {
			srpSend.dataToServer[0] = "";
		} else {
			srpSend.dataToServer[0] = host;
		}
		if(userName == null) {
			srpSend.dataToServer[1] = "";
		} else {
			srpSend.dataToServer[1] = userName;
		}
		srpSend.dataToServer[2] = fromName;
		srpSend.dataToServer[3] = toName;

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")bpcdRenameFile: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	} 
	

	/**
	 * Write a file on a remote host.
	 * @param  host     Name of remote host to write file to.
	 * @param  user     Name of remote user to write file with.
	 * @param  path     path of file to write
	 * @param  content  List of lines of text which are the contents of the file.
	 */
	public ServerRequestPacket bpcdWriteFile(String host, String user, String path, String[] content)
		throws ServerException
	{
		int i = 3;			// offset for number elements in srpSend.dataToServer array which aren't level 2 messages
		int j = 0;			// number of lines of data in level 2 message which are level 2 elements of the 
							// srpSend.dataToServer array
		ServerRequestPacket srpSend = new ServerRequestPacket();	
		int k;

		if(content != null) {
			j = content.length;
		} else {
			j = 0;
		}
		srpSend.dataToServer = new String[i+j];
		srpSend.pCode = Constants.BPCD_WRITE_FILE;
		if(host == null) {
			srpSend.dataToServer[0] = "";
		} else {
			srpSend.dataToServer[0] = host;
		}
		if(user == null) {
			srpSend.dataToServer[1] = "";
		} else {
			srpSend.dataToServer[1] = user;
		}
		srpSend.dataToServer[2] = path;
		for(k=i; k< (i+j); k++) {
			srpSend.dataToServer[k] = content[k - i];
		}

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")bpcdWriteFile: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	} 
	

	/**
	 * Write a file on a remote host (with mode).
	 * @param  host     Name of remote host to write file to.
	 * @param  user     Name of remote user to write file with.
	 * @param  path     path of file to write
	 * @param  mode     mode of the file (e.g. 0775)
	 * @param  content  List of lines of text which are the contents of the file.
	 */
	public ServerRequestPacket bpcdWriteFileWithMode(String host, String user, String path, String mode, String[] content)
		throws ServerException
	{
		int i = 4;			// offset for number elements in srpSend.dataToServer array which aren't level 2 messages
		int j = 0;			// number of lines of data in level 2 message which are level 2 elements of the 
							// srpSend.dataToServer array
		ServerRequestPacket srpSend = new ServerRequestPacket();	
		int k;

		if(content != null) {
			j = content.length;
		} else {
			j = 0;
		}
		srpSend.dataToServer = new String[i+j];
		srpSend.pCode = Constants.BPCD_WRITE_FILE_W_MODE;
		if(host == null) {
			srpSend.dataToServer[0] = "";
		} else {
			srpSend.dataToServer[0] = host;
		}
		if(user == null) {
			srpSend.dataToServer[1] = "";
		} else {
			srpSend.dataToServer[1] = user;
		}
		srpSend.dataToServer[2] = path;
		if(mode == null) {
			srpSend.dataToServer[3] = "";
		} else {
			srpSend.dataToServer[3] = mode;
		}
		for(k=i; k< (i+j); k++) {
			srpSend.dataToServer[k] = content[k - i];
		}

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")bpcdWriteFileWithMode: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	} 

    /*
	 *
	 * bpcdWriteFileWithModeFlags
	 *
	 * Writes a file as the specified user on the remote host. 
	 * This version only differs from <bpcdWriteFileWithMode> in
	 * that one more argument is provided.
	 * @param  host     Name of remote host to write file to.
	 * @param  user     Name of remote user to write file with.
	 * @param  path     path of file to write
	 * @param  mode	    mode of the file (e.g. 0775)
	 * @param  flags    specified extra options
	 * @param  content  List of lines of text which are the contents of the file.
	 */
	public ServerRequestPacket bpcdWriteFileWithModeFlags(String host, String user, 
		String path, String mode, String flags, String[] content)
		throws ServerException
	{
		int i = 5;			// offset for number elements in srpSend.dataToServer array which aren't level 2 messages
		int j = 0;			// number of lines of data in level 2 message which are level 2 elements of the 
							// srpSend.dataToServer array
		ServerRequestPacket srpSend = new ServerRequestPacket();	
		int k;

		if(content != null) {
			j = content.length;
		} else {
			j = 0;
		}
		srpSend.dataToServer = new String[i+j];
		srpSend.pCode = Constants.BPCD_WRITE_FILE_W_MODE_FLAGS;

		if(host == null) {
			srpSend.dataToServer[0] = "";
		} else {
			srpSend.dataToServer[0] = host;
		}
		if(user == null) {
			srpSend.dataToServer[1] = "";
		} else {
			srpSend.dataToServer[1] = user;
		}
		srpSend.dataToServer[2] = path;
		if(mode == null) {
			srpSend.dataToServer[3] = "";
		} else {
			srpSend.dataToServer[3] = mode;
		}
		if(flags == null) {
			srpSend.dataToServer[4] = "";
		} else {
			srpSend.dataToServer[4] = flags;
		}
		for(k=i; k< (i+j); k++) {
			srpSend.dataToServer[k] = content[k - i];
		}

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")bpcdWriteFileWithMode: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	} 

	/**
	 * Execute command on a remote host.
	 * This will execute a list of commands (array of strings (ie. srpSend.dataToServer[n]) on a remote host.
	 * @param  host  Name of host to execute command on.  Sent as "" if null.
	 * @param  user  Name of user to execute command on remote host.
	 * @param  cmdList  commands to execute (and arguments)
	 * @param  forkAndForget forks the command and does not wait for completion
	 */
	public ServerRequestPacket bpcdExecuteCommands(String host, String user, String[] cmdList, boolean forkAndForget)
		throws ServerException
	{
		int i = 3;			// offset for number elements in srpSend.dataToServer array which aren't level 2 messages
		int j = 0;			// number of lines of data in level 2 message which are level 2 elements of the 
							// srpSend.dataToServer array
		ServerRequestPacket srpSend = new ServerRequestPacket();	
		int k;

		if(cmdList != null) {
			j = cmdList.length;
		} else {
			j = 0;
		}
		srpSend.dataToServer = new String[i+j];
		srpSend.pCode = Constants.BPCD_EXECUTE_CMD;
		if(host == null) {
			srpSend.dataToServer[0] = "";
		} else {
			srpSend.dataToServer[0] = host;
		}
		if(user == null) {
			srpSend.dataToServer[1] = "";
		} else {
			srpSend.dataToServer[1] = user;
		}
		if(forkAndForget) {
			srpSend.dataToServer[2] = FORK_AND_FORGET;
		} else {
			srpSend.dataToServer[2] = "";
		}

		for(k=i; k< (i+j); k++) {
			srpSend.dataToServer[k] = cmdList[k - i];
			if (Debug.printCmdLines || logCmdlines) {
				System.out.println(cmdList[k - i]);
			}
		}

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")bpcdExecuteCommands: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	} 
	
	/**
	 * Execute command on a remote host.
	 * This will execute a single command (srpSend.dataToServer[0]) on a remote host.
	 * @param  host  Name of host to execute command on.  See bpcdExecuteCommands definition.
	 * @param  user  Name of user to execute command on remote host.
	 * @param  cmdLine  command and its arguments to execute
	 * @param  forkAndForget forks the command and does not wait for completion
	 */
	public ServerRequestPacket bpcdExecuteCommand(String host, String user, String cmdLine, boolean forkAndForget)
		throws ServerException
	{
		String[] cmdList = new String[1];
		cmdList[0] = cmdLine;
		return (bpcdExecuteCommands(host, user, cmdList, forkAndForget));
	}


	/**
	 * Execute command on a remote host and return status.
	 * This will execute a list of commands (array of strings (ie. srpSend.dataToServer[n]) on a remote host, and
	 * return the exit status of the command.
	 * @param  host  Name of host to execute command on.  Sent as "" if null.
	 * @param  user  Name of user to execute command on remote host.
	 * @param  cmdList  commands to execute (and arguments)
	 * @param  forkAndForget forks the command and does not wait for completion
	 */
	public ServerRequestPacket bpcdExecuteCommandsWithStat(String host, String user, String[] cmdList, boolean forkAndForget)
		throws ServerException
	{
		int i = 3;			// offset for number elements in srpSend.dataToServer array which aren't level 2 messages
		int j = 0;			// number of lines of data in level 2 message which are level 2 elements of the 
							// srpSend.dataToServer array
		ServerRequestPacket srpSend = new ServerRequestPacket();	
		int k;

		if(cmdList != null) {
			j = cmdList.length;
		} else {
			j = 0;
		}
		srpSend.dataToServer = new String[i+j];
		srpSend.pCode = Constants.BPCD_EXECUTE_CMD_W_STAT;
		if(host == null) {
			srpSend.dataToServer[0] = "";
		} else {
			srpSend.dataToServer[0] = host;
		}
		if(user == null) {
			srpSend.dataToServer[1] = "";
		} else {
			srpSend.dataToServer[1] = user;
		}
		if(forkAndForget) {
			srpSend.dataToServer[2] = FORK_AND_FORGET;
		} else {
			srpSend.dataToServer[2] = "";
		}

		for(k=i; k< (i+j); k++) {
			srpSend.dataToServer[k] = cmdList[k - i];
			if (Debug.printCmdLines || logCmdlines) {
				System.out.println(cmdList[k - i]);
			}
		}

		SI.sendToServer(srpSend);

		String messageIdentifyingCaller = "(SR-" + m_id + ")bpcdExecuteCommandsWithStat: ";
		return siGetDataFromServer( messageIdentifyingCaller);
	} 
	
	/**
	 * Execute command on a remote host and return status.
	 * This will execute a single command (srpSend.dataToServer[0]) on a remote host, and
	 * return the exit status of the command.
	 * @param  host  Name of host to execute command on.  See bpcdExecuteCommandsWithStat definition.
	 * @param  user  Name of user to execute command on remote host.
	 * @param  cmdLine  command and its arguments to execute
	 * @param  forkAndForget forks the command and does not wait for completion
	 */
	public ServerRequestPacket bpcdExecuteCommandWithStat(String host, String user, String cmdLine, boolean forkAndForget)
		throws ServerException
	{
		String[] cmdList = new String[1];
		cmdList[0] = cmdLine;
		return (bpcdExecuteCommandsWithStat(host, user, cmdList, forkAndForget));
	}


	public ServerRequestPacket bpcdGetNBHostInfo(String host)
		throws ServerException
	{
   		 	int i = 1;
    		 	ServerRequestPacket srpSend = new ServerRequestPacket();

			srpSend.dataToServer = new String[i];
			srpSend.pCode = Constants.BPCD_GET_NB_HOST_INFO;
			if (host == null) {
   		 	srpSend.dataToServer[0] = "";
			} else {
   		 	srpSend.dataToServer[0] = host;
			}

			SI.sendToServer(srpSend);

			String messageIdentifyingCaller = "(SR-" + m_id + ")bpcdGetNBHostInfo: ";
			return siGetDataFromServer( messageIdentifyingCaller);
		}


    /**
	*
	*	getJobdConnectionIPCString
	*
	*	Request the server to start a job status update link and return an
	*	IPC string which the client can connect to to establish the link.
	*
	*/
	public ServerRequestPacket getJobdConnectionIPCString(String host)
		throws ServerException {
			int i = 1;
			ServerRequestPacket srpSend = new ServerRequestPacket();

			srpSend.dataToServer = new String[i];
			srpSend.pCode = Constants.CONNECT_TO_BPJOBD;
			if (host == null) {
				srpSend.dataToServer[0] = "";
			} else {
				srpSend.dataToServer[0] = host;
			}

			SI.sendToServer(srpSend);

			String messageIdentifyingCaller = "(SR-" + m_id + ")getJobdConnectionIPCString:";
			return siGetDataFromServer( messageIdentifyingCaller);
	}


	public ServerRequestPacket acknowledgeJobdConnection(String ipcString, boolean success)
		throws ServerException {

			int i = 2;
			ServerRequestPacket srpSend = new ServerRequestPacket();

			srpSend.dataToServer = new String[i];
			srpSend.pCode = Constants.DISCONNECT_FROM_BPJOBD;

			srpSend.dataToServer[0] = ipcString;

			if (success)
				srpSend.dataToServer[1] = "0";
			else
				srpSend.dataToServer[1] = "1";

			SI.sendToServer(srpSend);
			String messageIdentifyingCaller = "(SR-" + m_id + ")acknowledgeJobdConnection:";
			return siGetDataFromServer( messageIdentifyingCaller);

	}
			

	/**
	 * Return local host config.
	 */
	public ServerRequestPacket getLocalHostConfig()
		throws ServerException
	{
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			// Send the ServerRequestPacket to the server.
			srpSend.dataToServer = new String[1];
			srpSend.pCode = Constants.GET_LOCAL_HOST_CONFIG;
			srpSend.dataToServer[0] = "";

			SI.sendToServer(srpSend);
			
			String messageIdentifyingCaller = "(SR-" + m_id + ")getLocalHostConfig:";
			return siGetDataFromServer( messageIdentifyingCaller);
	 }	


	/**
	 * Return the images database path of the connected server.
	 */
	public ServerRequestPacket getImagesDbPath()
		throws ServerException
	{
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			// Send the ServerRequestPacket to the server.
			srpSend.dataToServer = new String[1];
			srpSend.pCode = Constants.GET_INSTALL_PATHS;
			srpSend.dataToServer[0] = "";

			SI.sendToServer(srpSend);
			
			String messageIdentifyingCaller = "(SR-" + m_id + ")getImagesDbPath:";
			return siGetDataFromServer( messageIdentifyingCaller);
	 }	


	/**
	 * Return local user config.
	 */
	public ServerRequestPacket getLocalUserConfig(String userName)	// User=user to get config for
		throws ServerException
	{
			int i = 1;
			ServerRequestPacket srpSend = new ServerRequestPacket();

			srpSend.dataToServer = new String[i];
			srpSend.pCode = Constants.GET_LOCAL_USER_CONFIG;
			if (userName == null) {
				srpSend.dataToServer[0] = "";
			} else {
				srpSend.dataToServer[0] = userName;
			}

			SI.sendToServer(srpSend);
			
			String messageIdentifyingCaller = "(SR-" + m_id + ")getLocalUserConfig:";
			return siGetDataFromServer( messageIdentifyingCaller);
	 }	
	

	/*****
	 * 	setLocalHostConfigItems
	 *
	 * Write the array of Strings held in the variable, itemArgs, to
	 * the local host config.  Returns null if there is nothing to write.
	 */
	public ServerRequestPacket setLocalHostConfigItems(String[] itemArgs)
			throws ServerException
	{

			if(itemArgs != null && itemArgs.length >= 1) {
				int i = itemArgs.length;
				ServerRequestPacket srpSend = new ServerRequestPacket();
				// Send the ServerRequestPacket to the server.
	            srpSend.dataToServer = new String[i];
				srpSend.pCode = Constants.UPDATE_LOCAL_HOST_CONFIG;
				for (int j = 0; j < i; j++) {
					srpSend.dataToServer[j] = itemArgs[j];
				}

				SI.sendToServer(srpSend);
					
				String messageIdentifyingCaller = "(SR-" + m_id + ")setHostConfigItems:";
				return siGetDataFromServer( messageIdentifyingCaller);
			}
			else {
			return(null);
			}
	}


	/*****
	 * 	setLocalUserConfigItems 
	 *
	 * Returns null if there is nothing to write.
	 */
	public ServerRequestPacket setLocalUserConfigItems(String userName, String[] itemArgs)	// User=user to set config for
			throws ServerException {
			if(itemArgs != null && itemArgs.length >= 1) {
				int i = itemArgs.length + 1;	// One more to hold user name.
				ServerRequestPacket srpSend = new ServerRequestPacket();

				// Send the ServerRequestPacket to the server.
	            srpSend.dataToServer = new String[i];
				srpSend.pCode = Constants.UPDATE_LOCAL_USER_CONFIG;
				if (userName == null) {
					srpSend.dataToServer[0] = "";
				} else {
					srpSend.dataToServer[0] = userName;
				}
				for (int j = 1; j < i; j++) {
					srpSend.dataToServer[j] = itemArgs[j-1];
				}

				SI.sendToServer(srpSend);
					
				String messageIdentifyingCaller = "(SR-" + m_id + ")setHostConfigItems:";
				return siGetDataFromServer( messageIdentifyingCaller);
			}
			else {
			return(null);
			}
	}		

    // vmQueryAll( )
	public ServerRequestPacket vmQueryAll(String s)
			throws ServerException
	{
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.VM_QUERY_ALL_RQST;
			srpSend.dataToServer = new String[1];
			if(s == null) {
				srpSend.dataToServer[0] = "";
			} else {
				srpSend.dataToServer[0] = s;
			}

			SI.sendToServer(srpSend);

           	ServerRequestPacket srp = SI.getFromServer();	
	
       		String messageIdentifyingCaller = "(SR-" + m_id + ")vmQueryAll: ";
			printDebugCmds( messageIdentifyingCaller, srp);	
			return(srp);
	 }

	// vmQueryRobotNumber( )
	public ServerRequestPacket vmQueryRobotNumber(String mcIndex, String s)
			throws ServerException
	{
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.VM_QUERY_ROBOT_NUM_RQST;
			srpSend.dataToServer = new String[2];
			if(mcIndex == null) {
				srpSend.dataToServer[0] = "";
			} else {
				srpSend.dataToServer[0] = mcIndex;
			}
			srpSend.dataToServer[1] = s;
			

			SI.sendToServer(srpSend);

           	ServerRequestPacket srp = SI.getFromServer();	
	
       		String messageIdentifyingCaller = "(SR-" + m_id + ")vmQueryRobotNumber: ";
			printDebugCmds( messageIdentifyingCaller, srp);	
			return(srp);
	 }

	// vmQueryRobotType( )
	public ServerRequestPacket vmQueryRobotType(String mcIndex, String roboType)
			throws ServerException
	{
			ServerRequestPacket srpSend = new ServerRequestPacket();	

			srpSend.pCode = Constants.VM_QUERY_ROBOT_TYPE_RQST;
			srpSend.dataToServer = new String[2];
			if(mcIndex == null) {
				srpSend.dataToServer[0] = "";
			} else {
				srpSend.dataToServer[0] = mcIndex;
			}
			srpSend.dataToServer[1] = roboType;
			

			SI.sendToServer(srpSend);

           	ServerRequestPacket srp = SI.getFromServer();	
	
       		String messageIdentifyingCaller = "(SR-" + m_id + ")vmQueryRobotType: ";
			printDebugCmds( messageIdentifyingCaller, srp);	
			return(srp);
	 }
	/*****
	 * Interruptible worker used by the background execCommand().
	 * Interrupting it marks the request as interrupted and stops the
	 * server interface.
	 */
	class ServerWorker extends SwingWorker implements Interruptible {
		boolean requestInterrupted = false;
		public ServerWorker() 
		{}
		public Object construct() {
			return (new Object());
		}
		public void interrupt() {
			if ( (getDebugLevel() & 2) == 2)
            			System.out.println("ServerWorker:interrupt method called.");
			//abort the already executed command, if any
			requestInterrupted = true;
			SI.StopServerIntf(true);
		}
	}


	private String getCmdWithoutPassword(String cmd) {
		StringBuilder builder = new StringBuilder();
		String[] parts = cmd.split(" ");
		for (int i = 0; i < parts.length; i++) {
			if ("-password".equals(parts[i])) {
				i++;	// Skip password
				continue;
			}
			builder.append(parts[i]).append(" ");
		}
		return(builder.toString());
	}
}

package vrts.common.server;

import java.awt.Frame;
import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.NbjConfig;

/**
 * The <CODE>ConnectionService</CODE> class is used to process all new server
 * connection requests and defaulting the connection to follow the policy of
 * whether to create connections directly or via system connection services (i.e,
 * Auth Server).
 * <P>
 *
 */
public class ConnectionService {

    private static HashMap connections = null;

	// used to store the default setting for connecting without the VNET-Auth service
	private static boolean noVNETAuth = false;

	private static NbjConfig nbjConfig = null;
	private  static UserCredentials lastGoodCredentials = null;
	private static LoginDlg loginDlg = null;
	private static boolean defaultConnectionPolicySet = false;

	/**
	 * Set the policy of whether to connect directly or via VNET-Auth service to
	 * all other servers being connected to.
	 * @param noVNETAuth set to true to by pass VXMS/VNET-Auth connection service
	 */
	public static void setConnectionPolicy(boolean noVNETAuth){
		ConnectionService.noVNETAuth = noVNETAuth;
		defaultConnectionPolicySet = true;
	}

	/**
	 * Retrieves the policy set by {@link #setConnectionPolicy(boolean)}
	 * @return Returns true if direct connections to other servers are in use
	 */
	public static boolean getConnectionPolicy(){

		// retrieve and cache the default connection policy on the first call
		if(! defaultConnectionPolicySet){
			// obtain the default connection setting from .conf files and store it here
			if (nbjConfig == null) {
	            nbjConfig = NbjConfig.getInstance();
	        }
			noVNETAuth = nbjConfig.useDirectConnect();
			defaultConnectionPolicySet = true;
		}
		return noVNETAuth;
	}

    /**
     * Retrieves the last security context to which one was connected for the
     * given server.
     *
     * @param server Name of server to which one was last connected in this
     * environment
     * @return Security context describing the connection; null if no connection
     * to specified server
     * @see #getServerConnectionWithLogin
     */
    public static Subject getServerConnection(String server) {

        if (connections == null) {
            connections = new HashMap(13);
        }

        if (nbjConfig == null) {
            nbjConfig = NbjConfig.getInstance();
        }

        Object obj = connections.get(server);

        // Procedure is:
        // 1. If the server already has a login associated with it, then set
        //    lastUc to that login.  Otherwise, leave lastUc as it is.
        // 2. If lastUc is still null, then return null because we don't have
        //    enough information to make a connection.
        // 3. Log on and create and return the subject.
        UserCredentials lastUc = lastGoodCredentials;
        if (obj != null) {
            lastUc = (UserCredentials) obj;
        }
        if (lastUc == null) {
            return null;
        }

        ServerRequest serverRequest = new ServerRequest(lastUc.getUsername(),
                                                        lastUc.getPassword(),
                                                        server,
                                                        nbjConfig.getPbxPort());
        try {
            if (serverRequest.Logon(true).statusCode != 0) {
                return null;
            }

            Subject subject = new Subject();
            subject.getPrincipals().add(new ServerRequestPrincipal(serverRequest));
            return subject;
        } catch (Exception e) {
            return null;
        }
    }

	/**
	 * Returns a connection to the Master Server after connecting via user
	 * credentials entered by the user in a LoginDlg.
	 *
	 * @param server
	 * @param owner
	 * @return Subject represents an authenticated connection to a server for use with begin*()
	 * calls; null if a connection couldn't be created
	 */
	public static Subject getServerConnectionWithLogin(String server, Frame owner)
	{
		Subject subj = null;

		if (nbjConfig == null)
		{
			nbjConfig = NbjConfig.getInstance();
		}

 		// A login dialog that belongs to a different owner frame is disposed so that a
		// new one is created as child window of the given owner.
		if (( loginDlg != null ) && ( loginDlg.getOwner() != owner ))
		{
			loginDlg.dispose();
			loginDlg = null;
		}

		if (loginDlg == null)
		{
			String u;
			String p;
			if (lastGoodCredentials != null) {
				u = lastGoodCredentials.getUsername();
				p = lastGoodCredentials.getPassword();
			} else {
				u = "";
				p = "";
			}

			loginDlg = new LoginDlg(owner, u, p, server);
		} else {
			loginDlg.setServerName(server);
		}

		// display login dialog popup and prompt for user credentials
		loginDlg.setVisible(true);

		if ( loginDlg.result == 0 )
		{
			ServerRequest serverRequest = loginDlg.getServerRequest();
			ServerRequestPool.initialize(serverRequest);
			subj = new Subject();
			subj.getPrincipals().add(new ServerRequestPrincipal(serverRequest));

			if ( connections == null )
			{
				connections = new HashMap(13);
			}

 			// remember the successful credentials
			lastGoodCredentials = new UserCredentials( loginDlg.getUsername(), loginDlg.getPassword() );

			// save connection to hashtable, only on successful connection
			connections.put( server, lastGoodCredentials );
		}
		return subj;
	}
}

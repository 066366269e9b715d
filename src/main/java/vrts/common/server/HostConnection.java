/*
 * Holds one user's credentials and target host, plus details about that host that are filled in
 * later through populate, and a counter of concurrent uses. HostConnectionsMgr creates these with
 * only the constructor data and caches them by username and host. It later calls populate and
 * updateConnectionCount on the cached object. The counter rises on populate and on each
 * non-release update, falls on release and is never allowed below zero.
 */
package vrts.common.server;

/* 
 * A HostConnection object holds information for a host that can be used for 
 * communicating with the VNX infrastructure (VNET, AuthS, etc).
 */ 

class HostConnection  {
	
	// user credentials	
	String m_strUsername;
	/**
	 * The password is kept as a plain String; toString leaves it out.
	 */
	String m_strPassword;
	
	// the target host
	String m_strHost;
	
	// data obtained about the target host
	String m_strPathseparator;			// path separator
	/**
	 * These host details stay null until populate is called.
	 */
	String m_strClientOrserverAndOS;	// OS
	String m_strTrueOrfalseOnPC;		// onPC
	String m_strNBVMDirPrefix;			// root path
	String m_strHomeOrDriveTypes;		// list of drives
	String m_strAppAuth;				// app service authentication token
	String m_strIPCString;				// user service IPC string
	/**
	 * The port stays 0 until populate sets it.
	 */
	int m_intUserServerPort = 0;			// user service port
	
	/**
	 * The counter starts at 0 and rises by one on each populate, so a fresh object populated once
	 * has a count of 1.
	 */
	int m_intConnectionCount = 0;			// How many concurrent uses of this host connection
	
	/**
	 * This array stays null until populate sets it; toString then prints the single line "null".
	 */
	String[] m_strAuthConf = null;
	
	/**
	 * Sets only the identity fields; every host detail remains null or 0 until populate runs.
	 */
	public HostConnection( String username, String password, String host )
	{
		m_strUsername = username;
		m_strPassword = password;
		m_strHost = host;
	}
	
	/**
	 * Overwrites every host detail and also counts one use. Populating the same object twice
	 * raises the count by two, for example from 0 to 2.
	 */
	void populate( String pathSeparator, String clientOrServerAndOS, String onPc,
	  String NBVMDirPrefix, String homeOrDriveTypes, String appAuth,
	  int userServerPort, String userServerIPCString, String[] authConf )
	{
		m_strPathseparator = pathSeparator;
		m_strClientOrserverAndOS = clientOrServerAndOS;
		m_strTrueOrfalseOnPC = onPc;
		m_strNBVMDirPrefix = NBVMDirPrefix;
		m_strHomeOrDriveTypes = homeOrDriveTypes;
		m_intUserServerPort = userServerPort;
		m_strIPCString = userServerIPCString;		
		m_strAppAuth = appAuth;
		m_strAuthConf = authConf;
		
		++m_intConnectionCount;			// count this population
	}
	
	int getConnectionCount()
	{
		return m_intConnectionCount;
	}

	/**
	 * A negative count is clamped to zero; for example, -3 stores 0, while 4 stores 4.
	 */
	void updateConnectionCount( int newConnectionCount )
	{
		if ( newConnectionCount < 0 )
			m_intConnectionCount = 0;
		else
			m_intConnectionCount = newConnectionCount;	
	}
	
	/**
	 * A release at zero leaves the count at zero; a consume always adds one. For example, the
	 * sequence 1, release, release ends at 0.
	 */
	void updateConnectionCount( boolean release )
	{
			if ( release && (m_intConnectionCount > 0) )
				--m_intConnectionCount;		 // free this connection
			else if (!release)
				++m_intConnectionCount;		// consume another connection
	}

	String getUsername()
	{
		return m_strUsername;
	}

	String getPassword()
	{
		return m_strPassword;
	}
	
	String getHost()
	{
		return m_strHost;
	}

	String getNBVMDirPrefix()
	{
		return m_strNBVMDirPrefix;
	}

	String getHomeOrDriveTypes()
	{
		return m_strHomeOrDriveTypes;
	}
	
	String getPathSeparator()
	{
		return m_strPathseparator;
	}
	
	String getClientServerOS()
	{
		return m_strClientOrserverAndOS;
	}

	String getOnPC()
	{
		return m_strTrueOrfalseOnPC;
	}
	
	String getAppAuth()
	{
		return m_strAppAuth;
	}
	
	String getUserServerIPCString()
	{
		return m_strIPCString;
	}
	
	int getUserServerPort()
	{
		return m_intUserServerPort;
	}	
	
	/**
	 * Returns the stored array reference itself, so changes made to its elements are seen by this
	 * object.
	 */
	String[] getAuthConf()
	{
		return m_strAuthConf;
	}
	
	/**
	 * Writes one "Name=value" line per field, leaving out the password, then each authConf entry
	 * on its own line.
	 */
	public String toString()
	{
		StringBuffer content = new StringBuffer( );
		content.append( "Username=" ).append( m_strUsername ).append( "\n" );
		content.append( "Host=" ).append( m_strHost ).append( "\n" );
		content.append( "PathSeparator=" ).append( m_strPathseparator ).append( "\n" );
		content.append( "ClientServerOS=" ).append( m_strClientOrserverAndOS ).append( "\n" );
		content.append( "OnPC=" ).append( m_strTrueOrfalseOnPC ).append( "\n" );
		content.append( "NBVMPrefix=" ).append( m_strNBVMDirPrefix ).append( "\n" );
		content.append( "HomeOrDrives=" ).append( m_strHomeOrDriveTypes ).append( "\n" );
		content.append( "UserServerPort=" ).append( m_intUserServerPort ).append( "\n" );
		content.append( "IPC String=" ).append( m_strIPCString ).append( "\n" );
		content.append( "AppAuth=" ).append( m_strAppAuth ).append( "\n" );
		content.append( "ConnectionCount=" ).append( m_intConnectionCount ).append( "\n" );
		
		if ( m_strAuthConf != null ) {
			for ( int i = 0; i < m_strAuthConf.length; i++ ) {
				content.append( m_strAuthConf[i] ).append( "\n" );
			}
		}
		else
			content.append( "null" ).append( "\n" );
		
		return content.toString( );
	}
}

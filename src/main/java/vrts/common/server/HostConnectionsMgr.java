package vrts.common.server;

import java.util.Hashtable;

import vrts.common.utilities.Debug;

class HostConnectionsMgr {
	
    private static volatile HostConnectionsMgr instance;
    
    private static Hashtable connectionDataHashtable;
    private static int debugLevel_ = 0;

    private HostConnectionsMgr () {
        connectionDataHashtable = new Hashtable();
        debugLevel_ = Debug.debugLevel;
    }

    protected static HostConnectionsMgr getInstance() {
        if (instance == null) {
            // enter synch block
            synchronized (HostConnectionsMgr.class) {
                if (instance == null) {
                    instance = new HostConnectionsMgr();
                }
            }
        }
        return instance;
    }
    
    /*
     * The HostConnection object returned may already be populated with the
     * connections data and in that case the caller can reuse the
     * same data over again.
     */
    protected HostConnection getHostConnection(String username, String host, String password )
    { 
    	HostConnection hostConnection = null;

        // generate unique hashing index by combining both paramters
        String initStr = username + host;
        String key = new String( initStr );
        String hashCode = String.valueOf( username ).length() + ":" + key;

        // get HostConnection from hashtable, in order of checking
    	if ( connectionDataHashtable.containsKey( hashCode) )    		   						
    	{
    		hostConnection = (HostConnection) connectionDataHashtable.get( hashCode );
    	}
    	else
    	{			// create a new HostConnection and seed it into the hashtable
    		
    		hostConnection = new HostConnection( username, password, host );
    		
    		// add this HostConnection object to the cache - the actual connection data will be
    		// filled out later on as needed
    		connectionDataHashtable.put( hashCode, hostConnection );
    	}
    	
               
        return hostConnection;
    }
    
    // fill in the connection data of the given host connection
    protected void populateHostConnection( HostConnection hostConnection, String pathSeparator, String clientOrServerAndOS,
			 String onPc, String NBVMDirPrefix, String homeOrDriveTypes, String appAuth, int userServerPort,
	 		 String userServerIPCString, String[] authConf )
    {
    	hostConnection.populate( pathSeparator, clientOrServerAndOS, onPc, NBVMDirPrefix, homeOrDriveTypes, appAuth,
    			userServerPort, userServerIPCString, authConf );
    }
    
    protected void removeHostConnection( String username, String host)  
    {
    	
        // generate unique hashing index by combining both paramters
        String initStr = username + host;
        String key = new String( initStr );
        String hashCode = String.valueOf( username ).length() + ":" + key;
        
        if ( connectionDataHashtable.containsKey( hashCode) )
        	connectionDataHashtable.remove( hashCode );
        else
        {
            if ( (debugLevel_ & 2) == 2 )
            	System.out.println("HostConnectionsMgr:removeHostConnection:HostConnection nonexistent:" + username + " " + host );        	
        }
    }
    
    protected void updateHostConnectionCount( String username, String host, boolean release )
    {
        // generate unique hashing index by combining both paramters
        String initStr = username + host;
        String key = new String( initStr );
        String hashCode = String.valueOf( username ).length() + ":" + key;

        if ( connectionDataHashtable.containsKey( hashCode) )
        	((HostConnection)connectionDataHashtable.get( hashCode )).updateConnectionCount( release );
        else
        {
            if ( (debugLevel_ & 2) == 2 )
            	System.out.println("HostConnectionsMgr:updateHostConnectionCount:HostConnection nonexistent:" + username + " " + host );        	
        }
    }
   
    protected void updateHostConnectionCount( HostConnection hostConnection, boolean release )
    {
			hostConnection.updateConnectionCount( release );
    }
    
    protected void updateHostConnectionCount( HostConnection hostConnection, int newConnectionCount )
    {
			hostConnection.updateConnectionCount( newConnectionCount );
    }
  
    protected String printHCHashtable( )
    {
    	return connectionDataHashtable.toString( );
    }


}

package vrts.common.server;

import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;

import vrts.NbjConfig;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.Network;

public class HostResolver implements LocalizedConstants {

    // Once resolved, remember the InetAddress for each host for future use
    // NB: maintained only for the life time of the client node.
    static NbjConfig nbjconf = NbjConfig.getInstance();
    static HashMap hm = new HashMap(50);
   
    /**
     * Returns a InetAddress that is both resolvable and
     * connectable. Each of the InetAddresses for the given 
     * hostname is tried to get a "pingable" hostname out of them.  
     * 
     * Due to the fact that on numerous platforms the 
     * InetAddress.getAllByName(hostname) spits out possibly 
     * both IPV4 and IPV6 addresses and no special API provided to 
     * find out which ones are reacheable, this will be the method 
     * that will try to give out a "socket-able".
     * @param hostname Host to get an InetAddress for
     * @param pbxPort Port to check for connectivity. 
     * @return InetAddress for the given hostname on the pbxPort 
     * @throws UnknownHostException
     * @throws CantConnectToAuthServViaVNETDException 
     */
    public static InetAddress preparePBXVnetdSocket(String hostname, int pbxPort)
    throws UnknownHostException,CantConnectToAuthServViaVNETDException
    {
  		//Check if the host is a ip address and return it if it is
  		if (HostnameValidator.isValidIPv6Address(hostname, false, false) || HostnameValidator.isValidIP4Address(hostname, false) )
  		{
  			InetAddress socketAddr = InetAddress.getByName(hostname);
  			Debug.println(4, "preparePBXVnetdSocket(): InetAddress return : " + socketAddr ); 
  			return socketAddr;
  		}

        if (hm.containsKey(hostname)) {
            // check bookkeeping to see if already gotten & use that value
            return (InetAddress) hm.get(hostname);
        }
        
        /* there is no bookkeeping for it; now, calculate it. */
           
        		InetAddress[] socketAddrs = InetAddress.getAllByName(hostname);
        		for(int ii = 0, sz = socketAddrs.length; ii < sz; ii++)
        		{	            		
        			try 
        			{ 			
        				//Before attempting to create a socket, it is necessary to verify if the address is part of
        				//the REQUIRED_NETWORK, if it is, then attempt to create a socket using it.
        				 
        				Debug.println( 4," before isAllowedAddress() : " + socketAddrs[ii] );
        				if ( !(isAllowedAddress(null, socketAddrs[ii].getHostAddress())) )		//null parameter: check against REQUIRED_NETWORK alone
        				{
        					Debug.println( 4,"preparePBXVnetdSocket(): InetAddress filtered by REQUIRED_NETWORK : " + socketAddrs[ii] );
        				}
        				else
        				{
        					Debug.println( 4," preparing Socket with : " + socketAddrs[ii] );    			
           					new Socket (socketAddrs[ii], pbxPort).close();            					  
           					hm.put(hostname, socketAddrs[ii]);
        					Debug.println( 4, "preparePBXVnetdSocket(): InetAddress return : " + socketAddrs[ii] );    			         					
        					return socketAddrs[ii];
        				}
        			}
        			catch(UnknownHostException uhe) 
        			{
        				Debug.println( 4,"preparePBXVnetdSocket(): InetAddress Socket connection failed for : " + socketAddrs[ii] + ", Current host:" + hostname + ", PBX port:" + pbxPort);    			        			
        				// try the next address
        			}
        			catch(Exception e) 
        			{
        				Debug.println( 4,"preparePBXVnetdSocket(): InetAddress Socket connection failed for : " + socketAddrs[ii] + ", Current host:" + hostname + ", PBX port:" + pbxPort);    			        			
        				// try the next address
        			}
        		}
        
        // at this point it means we could not prepare a successful socket 
        Debug.println( 4, Util.format("Can not connect to the NB-Java authentication service on {0} on port {1}.", new Object[]{hostname, String.valueOf(pbxPort)}));
        throw new CantConnectToAuthServViaVNETDException(null, null, null, new NullPointerException(), Constants.CANT_CONNECT_AUTH_PBX_CODE, String.valueOf(pbxPort), hostname);
    }
    private static boolean isSet(String param) 
    {
    	return ( ( param != null ) && ( !"".equals(param) ) );
    }   

    private static int prefixLength(String[] parts) 
    {
    	if ( parts.length < 2 )
    		return -1;
    	try {
    		return Integer.parseInt( parts[1].trim() );
    	} catch ( NumberFormatException e ) {
    		return -1;
    	}
    }
    
   
    
    /**
	 * public static method to match if the ip4/IPV4 or a dotted host (interface) is within the
	 * REQUIRED_NETWORK setting of nbj.conf.
	 * <p>
	 * If the param requiredNetHost is set, it is combined with the REQUIRED_NETWORK value to
	 * form the network; if it is null or empty, the REQUIRED_NETWORK value alone is used.
	 *
	 * @param requiredNetHost optional second network argument; may be null
	 * @param ipAddress is usually retrieved using API InetAddress.getHostAddress() from the InetAddress in question
	 * @return  true if the ip is within the required network, or if no REQUIRED_NETWORK is set
	 * or it can not be resolved
	 */
    public static boolean isAllowedAddress(String requiredNetHost, String ipAddress) 
    {
	    String RN= null;
    	Debug.println( 4, " in isAllowedAddress() : " + ipAddress);
		
		//Obtain the REQUIRED_NETWORK from nbj.conf
		RN = NbjConfig.getOptionValue( "REQUIRED_NETWORK" );		
		
		Debug.println( 4, " required_network : " + RN);
		
		//check if REQUIRED_NETWORK value is set
		if ( isSet( RN)   ) // required_network=x.x.x.x/n  or required_network=x.x.x.x  form of nbj.conf
		{     

	     	// convert to InetAddress and pass to Network
			InetAddress reqIP = null;
			Network reqNW = null;

			try {
				String[] parts = RN.split( "/" );
				reqIP = InetAddress.getByName( parts[0] );	// x.x.x.x/n: Network takes the trailing zero bytes as the host part; n off a byte boundary is matched bitwise				
				int bits = prefixLength( parts );
				
				if ( isSet(requiredNetHost) ) 
				{
					InetAddress  reqNetHost= InetAddress.getByName(requiredNetHost);
					reqNW = new Network(reqIP,reqNetHost);
				}
				else if ( bits > 0 && bits % 8 != 0 )
					reqNW = new Network(reqIP, bits);
				else
					reqNW = new Network(reqIP);
				
				//check if the ipaddress is part of the required_network setting in nbj.conf
				if ( reqNW.contains( InetAddress.getByName( ipAddress ) ) )
				{
					Debug.println( 4, "Allowing ip '" + ipAddress + "' based on REQUIRED_NETWORK setting in nbj.conf");
					return true;
				}
					
				return false;
			}
			catch( UnknownHostException e )
			{
					e.printStackTrace();
					return true;
			}
				
		}
		return true;	    
    }
}

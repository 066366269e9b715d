package vrts.common.utilities;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

public class HostNameComparator implements java.util.Comparator {
	
	private static final Collection inetAddressesCache = new HashSet();
	private static final HostNameComparator singleton = new HostNameComparator();
	private HostNameComparator(){}
	public static HostNameComparator getInstance(){
		return singleton;
	}
	
	/*
	 * The hostnames are equal if one of the following conditions is satisfied.
	 * 1. String are same (ignore case).
	 * 2. Both hostnames can be resolved successfully and the resolved
	 * 		addresses have the same hostname or the same host address.
	 * This function is non synchronized but it may read values from the cache.
	 */ 
	public int compare(Object o1, Object o2){
		String s1 = (String)o1;
		String s2 = (String)o2;
		if((o1 instanceof String) && (o2 instanceof String)){
			if(Util.isBlank(s1) || Util.isBlank(s2)) return -1;
			//String comparison
			if(s1.equalsIgnoreCase(s2)) return 0;
			//lookup comparison
			CachedInetAddress addr1 = getInetAddress(s1);
			CachedInetAddress addr2 = getInetAddress(s2); //may return null
			if(addr1 != null && addr1.equals(addr2)) return 0;
		}
		return -1;
	}
	private CachedInetAddress getInetAddress(String name){
		CachedInetAddress cachedAddr = getCachedInetAddress(name);
		if(cachedAddr == null) {
			try {
				cachedAddr = new CachedInetAddress(InetAddress.getByName(name));
			} catch(UnknownHostException ex){
				return null; //refers to an invalid address
			}
			System.out.println("CACHING:" + cachedAddr);
			//unsynchronized addition to the Set
			inetAddressesCache.add(cachedAddr);
		}
		return cachedAddr;
	}
	//unsynchronized lookup in the cache
	private static CachedInetAddress getCachedInetAddress(String name){
		CachedInetAddress cachedAddr = null;
			CachedInetAddress cache;
			for(Iterator iter = inetAddressesCache.iterator(); iter.hasNext();){
				cache = (CachedInetAddress)iter.next();
				if(cache.equals(name)) {
					cachedAddr = cache; 
					break;
				}
			}
			return cachedAddr;
	}
	class CachedInetAddress {
		private String hostName = null;
		private String hostAddress = null;
		CachedInetAddress(InetAddress inetAddr){
			hostName = inetAddr.getHostName();
			hostAddress = inetAddr.getHostAddress();
		}
		
		public String getHostAddress() {
			return hostAddress;
		}

		public String getHostName() {
			return hostName;
		}
		
		public boolean equals(String name){
			if(name.equalsIgnoreCase(getHostName()) || name.equals(getHostAddress()))
				return true;
			return false;
		}
		public boolean equals(Object o){
			if(o instanceof CachedInetAddress){
				CachedInetAddress addr = (CachedInetAddress)o;
				if(addr.getHostName().equalsIgnoreCase(getHostName()) || addr.getHostAddress().equals(getHostAddress()))
					return true;
			}
			return false;
		}
		public String toString(){
			return hostName + ";" + hostAddress;
		}
	}
	public static void main(String[] args){
		HostNameComparator hc = getInstance();
		String[] names = new String[]{"hosta.example","hosta.lab.example","10.212.2.179","hosta.grp.lab.example","hostb.example"};
		for(int i = 0; i < names.length; ++i)
			for(int j = 0; j < names.length; ++j){
				boolean equals = (hc.compare(names[i],names[j]) == 0?true:false);
				System.out.println(names[i] + (equals?"=":"<>") + names[j]);
			}
	}
}

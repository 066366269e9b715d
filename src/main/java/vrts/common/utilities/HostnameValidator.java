/*
 * Checks host names and IP address literals typed by a user, and answers host-identity questions
 * through name resolution. Instance methods apply a per-character rule: letters, digits and a few
 * symbols are allowed, whitespace is not, and a hyphen may not come first. Static methods parse
 * dotted IPv4 text, IPv4-mapped IPv6 text and IPv6 text, each optionally followed by a slash
 * prefix length. validateHost ties these together: it first accepts any IP form, then reports
 * colon-bearing or all-numeric text as a malformed address, and only then falls back to the
 * host-name character check. The static forceIPAddrLookup flag is shared by every caller and
 * decides how isSameHost compares names.
 */
package vrts.common.utilities;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParsePosition;
import java.text.StringCharacterIterator;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.LocalizedConstants;

public class HostnameValidator implements InputTextValidator, LocalizedConstants
{
	/**
	 * Shared by all callers. True makes isSameHost delegate to HostNameComparator; false selects
	 * the string-only comparison. It is changed only through setForceIPAddrLookup.
	 */
	private static boolean forceIPAddrLookup = true;
	static InetAddress[] Host1_IA_array;
	static InetAddress[] Host2_IA_array;

	public final static char[] invalidCharacters = { '@', '$', '\\', '/', '"', ';', '#', '*', ',', '|'};
	
	/**
	 * Also serves as the allow-list for host names through validCharacters. The trailing space can
	 * pass only in isValidVMDisplayName, because isValid(char) rejects whitespace before it
	 * consults this list.
	 */
	public final static String validDisplayNameCharacters =								"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.-+_%() ";
	public final static char[] validCharacters = validDisplayNameCharacters.toCharArray();
	
    /**
     * Returns false for null or blank input, then checks every non-colon character of the trimmed text with
     * the position-aware rule, so a hyphen at index 0 fails. Text containing a colon must also
     * parse as an IPv6 or IPv4-mapped literal, with no prefix and zeros not allowed. Anything else
     * that passes the character check returns true without any lookup.
     */
    @Override
    public boolean isValid(String string)
    {
    	if (isBlank(string))
			return false;
    	
    	String strTrim = string.trim();
    	if (string.startsWith("-")) // Not allowed to start with hyphen
		{
			return false;
		}
    	
    	try
		{
    		for (int i = 0; i < strTrim.length(); i++)
    		{	
    			if (strTrim.charAt(i) != ':' && !isValid(strTrim.charAt(i), i))
    				return false;
    		}
		}
		catch (StringIndexOutOfBoundsException e)
		{
			// Do nothing
		}
    	
    	// Minimally check this for now on Host name. 
    	if (string.indexOf(":") > -1){ 
    		return (HostnameValidator.isValidIPv6Address(strTrim,false,false) || HostnameValidator.isValidIP4MappedAddress(strTrim,false)); 
    	}
    		
		return true;
    }
    
    /**
     * Only membership in validDisplayNameCharacters is checked, so spaces and a leading hyphen
     * pass and an empty string returns true. Unlike isValid, there is no blank check.
     */
    public boolean isValidVMDisplayName(String string)
    {
    	
    	try
		{
    		for (int i = 0; i < string.length(); i++)
    		{	
    			if(-1 == validDisplayNameCharacters.indexOf(string.charAt(i)))
    					return false;
    		}
		}
		catch (StringIndexOutOfBoundsException e)
		{
			// Do nothing
		}
    	
    	
		return true;
    	
    }
    
    /**
	 * Determines whether <code>string</code> is valid, starting at the index of <code>position</code>.
	 */
    public boolean isValid(String string, ParsePosition position)
    {
    	if (isBlank(string))
			return false;
    	
		// Walks from the position's current index and advances that index in step with the
		// iterator. On a false return it points at the rejected character; on success it equals
		// the string length. The index also feeds the leading-hyphen rule, so a hyphen counts as
		// leading only when the walk starts at 0.
		StringCharacterIterator iter = new StringCharacterIterator(string,
				position.getIndex());

		char c = iter.current();

		while (c != StringCharacterIterator.DONE)
		{
			if (!isValid(c, position.getIndex()))
				return false;

			c = iter.next();
			position.setIndex(position.getIndex() + 1);
		}

		return true;
	}
    
    /**
     * Accepts a character only if it appears in validCharacters. Whitespace is rejected first, so
     * the space in that list never passes here.
     */
    @Override
    public boolean isValid(char ch)
    {
        //Don't allow whitespace characters
        if (Character.isWhitespace(ch))
            return false;
    	
		for (int i = 0; i < HostnameValidator.validCharacters.length; i++)
		{
			if (ch == HostnameValidator.validCharacters[i])
				return true;
		}

		return false;
	}
    
    /**
     * Adds the rule that a host name may not begin with a hyphen; every other position defers to
     * isValid(char).
     */
    public boolean isValid(char ch, int pos)
    {
    	if (pos == 0 && ch == '-')
    		return false;
    		
    	return isValid(ch);
    }

    /**
     * A host is valid when InetAddress.getByName resolves the trimmed name, so the result depends
     * on name resolution at call time and the call may block on DNS. Null returns false.
     */
    public static boolean isValidHost(String host)
    {
        if (host == null)
            return false;
        
        host = host.trim();
        
		return (getIPAddr(host) != null);
	}

    public static InetAddress getIPAddr(String host)
    {
    	// Returns null instead of throwing when resolution fails for any reason. The stopwatch
    	// runs only at the debug level checked here, and it is stopped on both the success and
    	// failure paths so every start is paired.
    	boolean doDebug = Debug.doDebug(134217728);
    	
    	InetAddress ia = null;

        try
        {
        	if (doDebug)
        		StopWatch.start("getIPAddr: " + host);
        	
        	ia = InetAddress.getByName(host); 
        	
        	if (doDebug)
        		StopWatch.stop("getIPAddr: " + host);
        }
        catch (Exception uhe)
        {
        	if (doDebug)
        		StopWatch.stop("getIPAddr: " + host);
        }
        return ia;
    }

    /**
     * With the lookup flag set, which is the default, the hosts are equal when HostNameComparator
     * returns 0. Otherwise the comparison is text only: blank input on either side gives false, a
     * case-insensitive match gives true, and a short name matches a qualified one when the longer
     * name's first dot falls right after the shorter name.
     */
    public static boolean isSameHost(String host1, String host2)
    {
    	if (Debug.doDebug(134217728))
    	{
    		Debug.println(134217728, "Host comparing " + host1 + " and " + host2 + ".");
    	}
    	
    	if (forceIPAddrLookup)
    	{
    		return (HostNameComparator.getInstance().compare(host1, host2) == 0);
    	}
    	else 
    	{
            boolean isSame = false;
            
            if (!Util.isBlank(host1) && !Util.isBlank(host2))
            {
            	// Check exact equality first.
                if (host1.equalsIgnoreCase(host2))
                	return true;
                
                String host1lw	= host1.toLowerCase();
                String host2lw	= host2.toLowerCase();
                
                if (host1lw.startsWith(host2lw))
                {
                	// Example: "web1.example.com" and "web1" give a first dot at index 4, equal to
                	// length 4, so true; "web10.example.com" and "web1" give 5, so false.
                	isSame = (host1lw.indexOf('.') == host2lw.length());
                }
                else if (host2lw.startsWith(host1lw))
                {
                	isSame = (host2lw.indexOf('.') == host1lw.length());
                }
            }

            return isSame;
    	}
    }

    /**
     * Resolves the trimmed host and compares its textual address with that of
     * InetAddress.getLocalHost. An unresolvable name gives false, while a failing local-host
     * lookup throws UnknownHostException.
     */
    public static boolean isLocalHost(String host) throws UnknownHostException
    {
        boolean isSame = false;

        InetAddress ia = getIPAddr(host.trim());
        if (ia == null)
        	return isSame;
        
        InetAddress localHost = InetAddress.getLocalHost();
        String localAddress = localHost.getHostAddress();

        String sIp = ia.getHostAddress();
        if (sIp.equals(localAddress))
        {
            isSame = true;
        }
        return isSame;
    }

    private boolean isBlank(String str)
    {
		return (str == null || str.trim().length() < 1);
	}
    
	public final static String IPv4MAPPED_ADDRESS_PREFIX = "::ffff:";

    /**
     * Parses dotted-decimal IPv4 text into four ints. Every rejection throws NumberFormatException
     * with a localized message: null, a leading or trailing dot, a token count other than four, a
     * token longer than three characters, a non-numeric token, or a value outside 0 to 255.
     */
    public static int[] IPToArray(String ip) throws NumberFormatException
    {
    	if (ip == null)
    	{
    		throw new NumberFormatException(ERROR_null_IP_address_is_not_valid);
    	}
        else
        {
	        if (ip.startsWith(".") || ip.endsWith("."))
	            throw new NumberFormatException(ERROR_null_IP_address_is_not_valid);
	
	        int [] ipAddr = new int[4];
	        int i = 0;
	        // StringTokenizer skips empty tokens, so "1..2.3" yields three tokens and fails the
	        // count check instead of producing an empty octet.
	        StringTokenizer st = new StringTokenizer(ip, ".");
	        if (st.countTokens() != 4)
	            throw new NumberFormatException(ERROR_InvalidIPAddressformat);
	
	        while (st.hasMoreTokens())
	        {
	            String str = st.nextToken();
	            // Rejects padded forms such as "0001" before parsing; "001" still passes and
	            // parses as 1.
	            if (str.length() > 3)
	                throw new NumberFormatException(ERROR_InvalidIPAddressformat);
	            try
	            {
	                ipAddr[i] = Integer.parseInt(str);
	            }
	            catch (NumberFormatException nfe)
	            {
	                throw new NumberFormatException(ERROR_InvalidIPAddressformat);
	            }
	            if (ipAddr[i] < 0 || ipAddr[i] > 255)
	                throw new NumberFormatException(ERROR_InvalidIPAddressformat);
	            i++;
	        }//while ends
	        return ipAddr;
        }
    }
    /**
     * Reports whether IPToArray accepts the text and discards the parsed octets.
     */
    public static boolean isValidIPAddress(String ip)
    {
    		try
    		{
    			IPToArray(ip);
    		}
    		catch(NumberFormatException e)
    		{
            	return false;
            }

        return true;
    }

    public static boolean isValidIP4Address(String ip, boolean allowZeros)
    {

    	boolean valid = isValidIPAddress(ip);

    	if (!allowZeros && valid)
    	{
    		// matches an all-zero address such as 0.0.0.0
    		Pattern pattern = Pattern.compile("([0]{1,4}\\.){3}[0]{1,4}");

    		Matcher matcher = pattern.matcher(ip);

    		if (matcher.matches())
    		{
    			return false;
    		}
    		else
    		{
    			return true;
    		}
    	}

    	// Reached only when allowZeros is true or the first check already failed, so this repeats
    	// that check's result.
    	return isValidIPAddress(ip);
    }


	public static boolean isValidIP4Address(String ip, boolean allowZeros, boolean hasPrefix)
	{
		if(hasPrefix)
		{
			if(ip.indexOf("/") != -1)
			{
				String[] parts = ip.split("/");

				if(parts.length != 2)
					return false;

				ip = parts[0];

				if(Util.isBlank(parts[1]))
					return false;

				try {
					int prefix = Integer.parseInt(parts[1]);
					if(prefix < 0 || prefix > 32)
						return false;
				}catch(NumberFormatException e) {//format is incorrect;
					return false;
				}
			}			
		}
		return isValidIP4Address(ip, allowZeros);
	}

	public static boolean isValidIP4MappedAddress(String ip, boolean allowZeros)
	{
		if(ip == null || ip.length() < 14)
			return false;

		//::ffff:1.2.3.4

		String prefix = ip.substring(0,7);
		
		if(prefix.equalsIgnoreCase(IPv4MAPPED_ADDRESS_PREFIX))
		{
			ip = ip.substring(IPv4MAPPED_ADDRESS_PREFIX.length());
			return isValidIP4Address(ip, allowZeros);
		}

		return false;
	}

	/**
	 * Runs in stages. An optional /n prefix (0 to 128) is stripped, the text must be 1 to 40 hex
	 * digits, colons and dots, the groups are counted, each group is capped at four characters,
	 * dotted text must be in IPv4-mapped form, and finally the JDK must accept the text as an
	 * address literal.
	 */
	public static boolean isValidIPv6Address(String ip, boolean allowZeros, boolean hasPrefix)
	{
		boolean valid = false;

		if(ip == null)
			return valid;

		ip = ip.trim();

		if(hasPrefix)
		{
			if(ip.indexOf("/") != -1)
			{
				String[] parts = ip.split("/");

				if(parts.length != 2)
					return false;

				ip = parts[0];

				if(Util.isBlank(parts[1]))
					return false;

				try {
					int prefix = Integer.parseInt(parts[1]);
					if(prefix < 0 || prefix > 128)
						return false;
				}catch(NumberFormatException e) {//format is incorrect;
					return false;
				}
			}			
		}

		Pattern pattern = Pattern.compile("[a-fA-F0-9:.]{1,40}");
		Matcher matcher = pattern.matcher(ip);

		if (matcher.matches())
		{
			//we should have a token of string containing only valid hex values, and seperated by ":" or "."
			//check : "::" exists only once
			//check the total no of tokens is less then 8, if less then 8, then "::" should be their
			//if the tokens are 8, "::" should not exists

			//If the letter are upper or lower doesn't matter.
			StringTokenizer stk;
			String token;

			// Groups are counted as written, so an embedded IPv4 tail adds four groups; more than
			// eight can never be valid.
			stk = new StringTokenizer(ip,":.");

			if(stk.countTokens() > 8) //more then 8 will never be valid
				return valid;
			// Fewer than eight groups require exactly one "::". Example: "2001:db8::1" has three
			// groups and one "::", so it passes. For ":::" the second search starts at index 1 and
			// finds another "::", so it is rejected.
			if(stk.countTokens() < 8)
			{
				if((ip.indexOf("::") == -1) ) //fail even if its ":::::" not more then 1 occurance is allowed
					return valid;
				else
				{
					int idx = ip.indexOf("::", ip.indexOf("::") + 1);
					if(idx != -1)
					{
						return valid;
					}
				}
			}
				
			// Eight written groups leave nothing to compress, so a "::" here is rejected.
			if(stk.countTokens() == 8 && (ip.indexOf("::") != -1))//"::" should not occur
				return valid;
			
			// A single leading or trailing colon is rejected, while a doubled one, as in "::1" or
			// "fe80::", is allowed.
			if((ip.startsWith(":") && !ip.startsWith("::")) || (ip.endsWith(":") && !ip.endsWith("::")))
				return valid;

			// countTokens does not consume tokens, so this loop still sees every group.
			while(stk.hasMoreTokens()) {
				token = stk.nextToken();

				if(token.length() > 4)
					return valid;
			}
			
			if (ip.indexOf(".") != -1){
				
				if(!isValidIP4MappedAddress(ip, allowZeros))
					return valid;
			}

			try {
				// The returned bytes are discarded; only whether parsing throws matters, and any
				// exception marks the text invalid.
				Inet6Address.getByName(ip).getAddress();
				
				// With allowZeros false, an address that parsed but is all zeros, such as "::" or
				// "0:0:0:0:0:0:0:0", is rejected.
				if(!allowZeros && Pattern.compile("[0:.]{1,40}").matcher(ip).matches()) {
					System.out.println("Wild card ipv6 addresses not supported, marking " + ip + " as invalid");
					return false;
				}				
				valid = true;
			}catch(Exception e) {
				System.out.println("Java ipv6 validation failed for: " + ip);
				return false;
			}			
		}

		return valid;
	}

    /**
     * The flag is static, so this changes the comparison mode of isSameHost for every caller.
     */
    public static void setForceIPAddrLookup(boolean forceLookup)
    {
    	forceIPAddrLookup = forceLookup;
    }
    /** 
     * Validates a string to see if it's a valid host name, and returns a 
     * corresponding error message. 
     * @param host a string containing the name to parse 
     * @return a string containing the corresponding error message, or null if 
     * the string passed was a valid host name. 
     */ 
    public static String validateHost(final String host) { 
    	if(Util.isBlank(host)) {
    		return ERROR_Invalid_host_name_Please_enter_again;
    	}
    		
    	//special case for 0/0
    	if(host.equals("0/0")) {
    		return null;
    	}
    	//check if its a valid ipv6, ipv4-mapped or ipv4 address
    	boolean validIPv6 = (isValidIPv6Address(host, true, true) || isValidIP4MappedAddress(host, true) 
    								|| isValidIP4Address(host, true, true)) ? true : false;
    	if(!validIPv6) {
    		//it should not be a valid ip, if its a valid ip in some other format, then flag it as error
    		if(host.contains(":")) {//could looks like a ipv6 address 
    			return ERROR_InvalidIPAddressformat;
    		}
    		//parts will not contain a ":"
    		String parts = host.replace(".", ""); 
    		try {
    			new BigInteger(parts);
    			return ERROR_InvalidIPAddressformat;
    		}
    		catch (NumberFormatException e) {
    			//just try this one
    		}
    			
    		// Only now is the text checked as a host name with the character rules, which reject
    		// characters such as '/' or '@'.
    		if(!(new vrts.common.utilities.HostnameValidator().isValid(host)))
    			return ERROR_Invalid_host_name_Please_enter_again;
    	}
    	return null;
    }	
}

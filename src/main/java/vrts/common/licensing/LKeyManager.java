package vrts.common.licensing;

import java.awt.Dialog;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * This class manages license keys.  It manages the operations of READ, WRITE, DELETE
 * that it needs to do to/with the server and returns the results of the operations in
 * collections which are accessible by the appropriate interfaces.
 *
 */
public class LKeyManager implements LocalizedConstants
{
    /**
     * This is the name of the executable that is called to perform the
     * desired license key operations: read, write, delete.
     */
    static private String bpminlicense = "bpminlicense";

    /**
     * This is a reference to a parent frame.
     */
    private Dialog m_Parent;

    /**
     * This is a key hashtable which contains all the license keys and the
     * corresponding data.
     */
    private Hashtable keyHash;

    /**
     * This is a vector which contains hosts from which the license keys are read.
     */
    private Vector goodHosts;

    // license key errors from bpminlicense command

    /**
     * This specifies that an invalid key is used to generate a license.
     */
    final static int INVALID_KEY   = 223;

    /**
     * This specifies that a duplicate key is used to generate a license.
     */
    final static int DUPLICATE_KEY = 226;

    /**
     * This specifies that there are no keys for this particular host.
     */
    final static int NO_KEYS       = 227;

    /**
     * Stringbuffer containing the list of hosts
     */
    private StringBuffer 	sb_BadHosts = new StringBuffer();

    private AttentionDialog dlg = null;

    /**
     * Constructor
     *
     */
    public LKeyManager(UIArgumentSupplier launchContext)
    {
		keyHash = new Hashtable(10);
    }

    /**
     * This method sets a reference to a given parent frame.
     *
     * @param f is a reference to the parent frame.
     */
	void
	setParent(Dialog f)
    {
        m_Parent = f;
    }

    /*
		Add the given key list.
		keys - one key string if one key.  multiple keys if more than one. format is
			key<leading space>key<leading space>...

		Return value is
			 0 for success
			 1 if the server reported a problem
			-1 if some exception occurs,
	*/
	/**
     * This method is a call to the appropriate executable, to add a key to a
     * corresponding host.
     *
     * @param s is one key (a single key) or a multiple key string.
     * @param h is the name of the host for which a key is to be obtained.
     * @return status integer value; determines status of the add operation.
     */
    int
	addKey( String s, String h )
    {
		ServerRequestPool m_srp = ServerRequestPool.getInstance();
		ServerRequest m_sr;
		ServerRequestPacket m_srpacket;
		String cmdString;
		String message;
        String[] fileThings = null;
        String[] window = null;

		// Assemble the command string for bpminlicense
		cmdString = new StringBuffer().append("\"").
			 append(ServerRequestPool.getNbAdminCmdPath()).
			 append(bpminlicense).
			 append("\" -M ").
			 append(h).
			 append(" -add_keys ").
			 append(s).toString();

		try
		{
			m_sr = m_srp.popServerRequest();
			m_srpacket = m_sr.execCommand( cmdString, true );
				// pass the background command flag, true
			m_srp.pushServerRequest( m_sr );
		}
		catch( ServerException se )
		{
			se.printStackTrace();
			return( -1 );
		}
		if( m_srpacket.dataFromServer.length > 0 )
		{
			if( m_srpacket.statusCode  == INVALID_KEY )
			{
				message = new StringBuffer().append(ERROR_Invalid_Key).
							   append(" (").append(m_srpacket.statusCode).append(") ").toString();
			}
			else
			if( m_srpacket.statusCode  == DUPLICATE_KEY )
			{
				message = new StringBuffer().append(ERROR_Duplicate_Key).
							   append(" (").append(m_srpacket.statusCode).append(") ").toString();
			}
			else
			{
				message = new StringBuffer().append(m_srpacket.dataFromServer[m_srpacket.dataFromServer.length-1]).
							   append(" (").append(m_srpacket.statusCode).append(") ").toString();
			}

			final AttentionDialog attentiondialog =  new AttentionDialog(m_Parent, message, DG_Warning);
	        AttentionDialog.resizeDialog(attentiondialog);
			attentiondialog.setVisible(true);

			if( m_Parent instanceof InputTextDialog )
			{
				CommonTextField ctf = ((InputTextDialog)m_Parent).getTextField();
				ctf.setCaretPosition( 0 );
				ctf.selectAll();
				ctf.requestFocus();
			}
			return( 1 );
		}
		return( 0 );
    } // addKey

    /*
		Delete the given key list.

		Return value is
			 -1 if some exception occurs,
			  1 if the server reported a problem.
			  0 for success.
	*/
	/**
     * This method is used to delete a key or multiple keys on a given host.
     *
     * @param k is a string that contains the key or keys that need to
     * removed from the host.
     * @param h is the host name for which the key is to be deleted.
     * @return status integer value; determine the status of the delete operation.
     */

	/******************************************************************************
		This command removes the indicated key from the specified master server.
	******************************************************************************/
    int
	deleteKey( String k, String h )
    {
		ServerRequestPool m_srp = ServerRequestPool.getInstance();
		ServerRequest m_sr;
		ServerRequestPacket m_srpacket;
		String cmdString;
		String message;
        String[] fileThings = null;
        String[] window = null;

		// assemble the command string for bpminlicense
		cmdString =  new StringBuffer().append("\"").
			 append(ServerRequestPool.getNbAdminCmdPath()).
			 append(bpminlicense).
			 append("\" -M ").
			 append(h).
			 append(" -delete_keys ").
			 append(k).toString();

		try
		{
			m_sr = m_srp.popServerRequest();
			m_srpacket = m_sr.execCommand( cmdString, true );
				// pass the background command flag, true
			m_srp.pushServerRequest( m_sr );
		}
		catch( ServerException se )
		{
			se.printStackTrace();
			return( -1 );
		}
		if( m_srpacket.dataFromServer.length > 0 )
		{
			message = new StringBuffer().append(m_srpacket.statusCode).append(" ").
						   append(m_srpacket.dataFromServer[m_srpacket.dataFromServer.length-1]).toString();

			final AttentionDialog attentiondialog =  new AttentionDialog(m_Parent, message, DG_Warning);
	        AttentionDialog.resizeDialog(attentiondialog);
			attentiondialog.setVisible(true);
			return( 1 );
		}
		return( 0 );
    } // deleteKey

	/**
     * This method fills a hashtable with all the keys for
     * all the hosts that need to be viewed by LKeyTableView.
     *
     * @param hostList which is the list inputted by the user -
     * -generally all the hosts in the domain.
     * @return Hashtable which contains all the keys.
     */
    Hashtable
	getAllKeys( String[] hostList )
    {
		ServerRequestPool m_srp = ServerRequestPool.getInstance();
		ServerRequest m_sr;
		ServerRequestPacket m_srpacket;
		String cmdString;
		String message;

		// Clear hashtable
		keyHash.clear();
		// Vector of good hosts
		goodHosts = new Vector( hostList.length );

		try
		{
			m_sr = m_srp.popServerRequest();
		}
		catch( ServerException se )
		{
			se.printStackTrace();
			return( null );
		}

		for ( int i = 0; i < hostList.length; i++ )
		{
			// assemble the command string for bpminlicense -parsable
			cmdString = new StringBuffer().append("\"").
					append(m_sr.getNBAdmincmdPath()).
					append(bpminlicense).
					append("\" -M ").
					append(hostList[i]).
					append(" -parsable").toString();

			try
			{
				m_srpacket = m_sr.execCommand( cmdString, true );
					// pass the background command flag, true
			}
			catch( ServerException se )
			{
				se.printStackTrace();
				m_srp.pushServerRequest( m_sr );
				return( keyHash );
			}

			if( m_srpacket.statusCode == 0 )
			{
				// successful case
				// host was a good one
				goodHosts.addElement( hostList[ i ] );

				// go through everything, could be lots of it
				for( int d = 0; d < m_srpacket.dataFromServer.length; d++ )
				{
					parse_fillKeyList( m_srpacket.dataFromServer[ d ], hostList[ i ]);
				}
			}
			else
			if( m_srpacket.statusCode == NO_KEYS )
			{

				// successful case, no keys
				// host was a good one
				goodHosts.addElement( hostList[ i ] );
				AttentionDialog.showMessageDialog(m_Parent, m_srpacket.errorMessage, DG_Warning, 0 );
			}
			else{
			   sb_BadHosts.append(hostList[i]).append(" ");
			}
		}

		if( dlg == null && sb_BadHosts.length() > 0)
		{
			message = new StringBuffer().append(ERROR_Problemobtaininginfoforhosts).append(sb_BadHosts.toString()).toString();
			dlg =  new AttentionDialog(m_Parent, message, DG_Warning);
		    AttentionDialog.resizeDialog(dlg);
		    dlg.setVisible(true);
		    // clear it out so the dialog trip only happens once.
		    sb_BadHosts.setLength(0);
		}
		m_srp.pushServerRequest( m_sr );
		return keyHash;
    } // getAllKeys

    /**
     * This method is used to get the good hosts.
     *
     * @return goodHosts.
     */
    Vector
	getGoodHosts()
    {
        return goodHosts;
    }

    /**
     * The method used to parse the key data.
     *
     * @param s is the license key.
     * @param host is the host on which this license key is used.
     */
    private void
	parse_fillKeyList( String s, String host )
    {
		KeyData k = new KeyData();

		k.key = getTokenValue( s, "UKEY" );
		k.server = host;
		k.date_added = getDate( s, "UXTIME" );
		k.product = getProduct( s, "PRID" );
		k.count = getCount( s, "COUNT" );
		k.valid = isKeyValid( s, "ACTIVE_COUNT" );
		k.expiration = getExpirationDate( s, "UXDEXPIRE" );
		k.feature = getFeatures( s, "FID" );

		// now add it to the hashtable
		keyHash.put( new StringBuffer().append(k.server).append(".").append(k.key).toString(), k);

    } // parse_fillKeyList

    /**
     * This method returns the value of a token, which ends at the next ";"
     * or at the end of the string.
     *
     * @param s is the key.
     * @param t is the token that needs to be parsed.
     */
    private String
	getTokenValue( String s, String t )
    {
		String token = "";
		int i, j;

		// find the beginning of name, not the end of a longer one (COUNT in ACTIVE_COUNT)
		i = s.indexOf( t );
		while( i > 0 && ( Character.isLetterOrDigit( s.charAt( i - 1 )) || s.charAt( i - 1 ) == '_' ))
			i = s.indexOf( t, i + 1 );
		if( i >= 0 )
		{
			j = s.indexOf(";", i);
			if(j < 0)
				j = s.length();
			// move by <token> names length to get to start of value chars
			token = s.substring( i + t.length() + 1, j );
		}
		return token;
    } // getTokenValue

    /**
     * This method returns the product name, the text within the first
     * parentheses of the key line, if the line has a PRID token.
     *
     * @param s is the key line.
     * @param t is a token name.
     * @return product name.
     */
    private String
	getProduct( String s, String t )
    {
        String product = "";
        int i, j;  // i is a beginning
        int tc;

        tc = 0;
        i = j = 0;
        if( ! getTokenValue( s, "PRID" ).equals( "") )
        {
            i = s.indexOf("(") + 1;

            if( i > 0 )
                j = s.indexOf(")", i);

            if(j > -1)
                product = s.substring(i, j);
        }
        return product;
    } // getProduct

    /**
     * This method returns the product ID value, the text of the token up to
     * the next space.
     *
     * @param s is the key line.
     * @param t is the token of the parameter which is needed to be obtained.
     * @return product ID.
     */
    private String
	getProductID( String s, String t )
    {
        String product = "";
        int i, j;  // i is a beginning

        i = j = 0;
        product = getTokenValue( s, t );
        if( ! product.equals( "") )
        {
            j = product.indexOf(" ");
            // get id up to next space
            if( j > 0 )
                product = product.substring(i, j);
            else
                product = "";
        }
        return product.trim();

    } // getProductID

    /**
     * The Data Center certificate keys require a check on the PRODUCT ID.
     *
     * @param s is the key.
     * @param f is the product ID token.
     * @return true or false depending on the key type.
     */
    private boolean
	isDCKey( String s, String f )
    {
        // check product id = 6
		if( getProductID( s, f ).equals( "6" ))
		    return true;
		else
		   return false;
    } // isDCKey

    /**
     * This method gets the parsed key count.
     *
     * @param s is the key.
     * @param f is the count token.
     * @return count
     */
    private String
	getCount( String s, String f )
    {
        String count = "";

		if( isDCKey( s, "PRID" ))
		    count = ST_See_License_Certificate;
		else
            count = getTokenValue( s, "COUNT" );
        return count;
    } // getCount

    /**
     * gets count of features in key string (a line from the server)
     *
     * @param s is the string.
     * @param f is the token that needs to be parsed.
     * @return int count
     */
    int
	countOfFeatures( String s, String f )
    {
        String delim = " =;";
        StringTokenizer st = new StringTokenizer( s, delim );
        int cc = 0;

        // get tokens now and count
        while( st.hasMoreTokens() )
        {
            if( st.nextToken().equals( f ))
                cc++;
        }

        return cc;
    } // countOfFeatures

    /**
     * this method retrieves the fetaures of a key and returns
     * a two dimensional matrix.
     *
     * @param s is the key.
     * @param f is the feature to be retreived from the key string.
     * @return a two dimensional array matrix
     */
    String[][]
	getFeatures( String s, String f )
    {
        String[][] features;
        int i, j, fc, fi;

        // i is where the search for the next feature starts
        fc = i = j = 0;

        // find number of features
        fc = countOfFeatures( s, f );
        // follow with computed size
        features = new String[fc][2];

        for( fi = 0; fi < fc; fi++ )
        {
            // Find the next of the features "FID"
            int start = s.indexOf( f, i );
            // Find the end of the features ";"
            j = s.indexOf(";", start);
            if(j < 0)
                j = s.length();
            i = start + f.length() + 1;
            String x=s.substring( i, j );
            features[fi][0] = getFeatureValue( x );
            features[fi][1] = isFeatureActive( x );
        }
        return features;
    } // getFeatures


    /**
     * This method returns the value of the feature token.
     *
     * @param s is a key.
     * @return feature value.
     */
    String
	getFeatureValue( String s )
    {
        String feature = "";

		// the value starts after the "("
        int i = s.indexOf("(") + 1;

        // and stops at the ")"
        int j = s.indexOf(")", i);
        feature = s.substring( i, j );

        return feature;
    } // getFeatureValue

    /**
     * This method returns the features' status either active or inactive.
     *
     * @param s is the key.
     * @return feature value.
     */
    String
	isFeatureActive( String s )
    {
        String active = "";
        int i, j;

	    // "+" marks an active feature, "-" an inactive one
        i = s.indexOf("+");
        if ( i > 0 )
        {
           active = ST_Active;
        }
        else
        {
            i = s.indexOf("-");
            if ( i > 0 )
                active = ST_Inactive;
        }

		return active;
    } // isFeatureActive

    /**
     * This method checks if a key is valid.
     *
     * @param s is the key.
     * @param t is the token which is needed to be verified.
     * @return validation information which is a string.
     */
    String
	isKeyValid( String s, String t )
    {
      String token = "";

      try
      {
    	token = getTokenValue( s, t );
    	String x=new String(token);

        if (Integer.parseInt(x) > 0)
    		token = LB_Yes;
    	else
    		token = LB_No;
      }
      catch (NumberFormatException ne)
      {
        return "";
      }
      return token;
    } // isKeyValid

    /**
     * This method gets a date from a token.
     *
     * @param s is the key.
     * @param t is the token which is inputted to getTokenValue.
     * @return date.
     */
    private Date
	getDate( String s, String t )
    {
        String dateString;
		Date date;

		dateString = getTokenValue( s, t );

		date = null;
		if( ! dateString.equals( "" ) )
		{
			Long il = new Long( dateString );
			date = new Date(il.longValue() * 1000);
		}

        return date;
    } // getDate

    /**
     * This is a method to convert an expiration date.
     *
     * @param s is the token string returned by the host.
     * @param t is the token which is inputted to getTokenValue.
     * @return the expiration date.
     */
    String
	getExpirationDate( String s, String t )
    {
        String dateString = null;
        String datetemp, date;

        datetemp = getTokenValue( s, t );
        String buff=null;

        if( ! datetemp.equals( "" ))
        {
            int i = 0;
            int j = i;
            // the seconds value ends at the first space
            j = datetemp.indexOf(" ", i);
            String ss = datetemp.substring( i, j );
            Long il = new Long( ss );
            date = ResourceTranslator.formatDate(new Date(il.longValue() * 1000));
            // keep the text from the "(" on
            j = datetemp.indexOf("(", j);
            String x = datetemp.substring(j);
            dateString = new StringBuffer().append(date).append( " ").append(x).toString();
        }
        else
        {
            dateString = ST_No_Expiration_Date;
        }

        return dateString;
    } // getExpirationDate

    /**
     * This method gets a count of active keys.
     */
    int
	getActiveKeysCount()
    {
        int keycount = 0;
        KeyData k = null;
        String active = null;
        Enumeration e1;
        for (e1 = keyHash.elements(); e1.hasMoreElements();)
        {
            k = (KeyData) e1.nextElement();
            for (int j = 0; j < k.feature.length; j++)
            {
                active = k.feature[j][1];
                if (active.equals(ST_Active))
                    keycount++;
            }
        }
        return keycount;
    } // getActiveKeysCount

    /**
     * This method gets all the features counts.
     */
    int
	getTotalFeaturesCount()
    {
        int allfeaturecount = 0;
        KeyData k = null;

        Enumeration e1;
        for (e1 = keyHash.elements(); e1.hasMoreElements();)
        {
            k = (KeyData) e1.nextElement();
            for (int j = 0; j < k.feature.length; j++)
            {
                allfeaturecount++;
            }
        }
        return allfeaturecount;
    } // getTotalFeaturesCount

} // class LKeyManager

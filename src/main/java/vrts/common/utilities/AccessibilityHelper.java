/*
 * Splits a string of the form text|mnemonic|accelerator into flags and values for accessible text,
 * a mnemonic and a KeyStroke accelerator. Each field is optional, and the has methods report which
 * fields were present.
 */
package vrts.common.utilities;

import java.util.StringTokenizer;

import javax.swing.KeyStroke;

/**
 * A class which holds Accessibility related data members and parses a string
 * in order to set the data members
 */

public class AccessibilityHelper {
    public boolean m_bHasText = false;
    public String m_accessibleText = null;
    public boolean m_bHasMnemonic = false;
    public String m_mnemonic = null;
    public boolean m_bHasAccelerator = false;
    public KeyStroke m_accelerator = null;

    public AccessibilityHelper( String string ) {
	// A null string leaves every flag false.
	if( string == null )
	    return;
	// Delimiters are returned as tokens, so each bar advances the field index and an empty field
	// yields no token. Example: "Open|O|control O" sets all three fields, while "|S" sets only the
	// mnemonic S; fields after a third bar are ignored.
	StringTokenizer stk = new StringTokenizer( string, "|", true );
	int nState = 0;
	while( stk.hasMoreTokens() ) {
	    String token = stk.nextToken();
	    if( token.equals( "|" ) ) {
		nState++;
		continue;
	    } // end if
	    switch( nState ) {
	    case 0 : {
		m_bHasText = true;
		m_accessibleText = token;
		break;
	    } // end case
	    case 1 : {
		m_bHasMnemonic = true;
		m_mnemonic = token;
		break;
	    } // end case
	    case 2 : {
		try {
		    m_accelerator = KeyStroke.getKeyStroke( token );
		    m_bHasAccelerator = ( m_accelerator != null );
		} catch( Exception e ) {
		    // ignore accelerator parsing errors
		} // end catch
		break;
	    } // end case
	    } // end switch
	} // end while
    } // end constructor

    public boolean hasText() {
	return m_bHasText;
    } // end hasText

    public String getText() {
	return m_accessibleText;
    } // end getText

    public boolean hasMnemonic() {
	return m_bHasMnemonic;
    } // end hasMnemonic

    public int getMnemonic() {
	// Returns only the first character; call it only when hasMnemonic is true, because m_mnemonic
	// is otherwise null.
	return m_mnemonic.charAt( 0 );
    } // end getMnemonic

    public boolean hasAccelerator() {
	return m_bHasAccelerator;
    } // end hasAccelerator

    public KeyStroke getAccelerator() {
	return m_accelerator;
    } // end getAccelerator
}

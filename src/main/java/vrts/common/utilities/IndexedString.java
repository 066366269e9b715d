/*
 * Keeps a line of text together with its whitespace-separated words so callers can pick fields by
 * position. The words are split once, at construction. A second constructor copies a run of words
 * from another instance and rebuilds the text by joining them with single spaces. setString
 * replaces only the text, so afterwards the two views may disagree.
 */
package vrts.common.utilities;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Represents a single-line string.  It exposes two views of the string.
 * One is a standard string view, the other is an array which contains the
 * string's space delimited elements. An imbedded string with no delimiting
 * spaces therefore become a single index.
 * 
 * Use of the array view is somewhat restricted in that to access its elements
 * you must know where all indices are located based on the output layout.
 * 
 */


public class IndexedString
{
	private String output_;
	private String[] array_ = null;

	/**
	 * Initializes both views of the string.
	 */
	//=============================================================
	public IndexedString(String output)
	//=============================================================
	{
		output_ = output;
		ArrayList al = new ArrayList();
		// The default StringTokenizer delimiters are space, tab, newline, carriage return and form
		// feed, so runs of whitespace collapse and blank text gives zero elements.
		StringTokenizer st = new StringTokenizer(output);
		while (st.hasMoreTokens()) al.add(st.nextToken());
		array_ = new String[al.size()];
		al.toArray(array_);
	}

	//=============================================================
	public IndexedString(IndexedString ixS, int firstElement, int numberOfElements)
	//=============================================================
	{
		output_ = ""; // avoid null pointer exceptions with toString()
		// Copies elements firstElement through firstElement + numberOfElements - 1; a range past
		// the source array throws ArrayIndexOutOfBoundsException. Example: the words of "a  b   c"
		// with 1 and 2 give "b" and "c" and the text "b c".
		array_ = new String[numberOfElements];
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<array_.length; i++) 
		{
			array_[i] = ixS.array_[i+firstElement]; 
			sb.append(array_[i]).append(" ");
		}
		// With zero elements nothing was appended, so the trim is skipped and the text stays
		// empty.
		if (sb.length() > 0)
			sb.setLength(sb.length()-1); // strip off last space
		output_ = sb.toString();
	}

	//=============================================================
	public String getString() {return output_;}
	//=============================================================

	//=============================================================
	public void setString(String s) {output_ = s;}
	//=============================================================

	//=============================================================
	public String toString() 
	//=============================================================
	{
		return this.getClass().getName() + ":" + getString();
	}

	//=============================================================
	public String getStringAtIndex(int i) {return array_[i];}
	//=============================================================

	//=============================================================
	public String getStringAtIndex(int i, String defaultString)
	//=============================================================
	{
		// Any out-of-range index, negative included, yields the default instead of an exception.
		String s = defaultString;
		try {s = getStringAtIndex(i);}
		
		// No need to react.  We'll use the default.
		catch (ArrayIndexOutOfBoundsException aioobe) {}
		
		return s;
	}

	//=============================================================
	public int getNumberOfElements() 
	//=============================================================
	{
		int l = 0;
		if (array_ != null) l = array_.length;
		return l;
	}

}

package vrts.common.utilities;

/**
 * This class wraps exceptions raised by the Jackson JSON library.
 */
public class JSONException extends Exception 
{
    JSONException(Exception e) 
    {
    	super(e);
    }
}

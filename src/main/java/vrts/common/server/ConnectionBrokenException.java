/*
 * Signals that a server connection has broken: every constructor delegates to the four-argument
 * one, which builds the description with ServerException.formDescription and keeps the entry and
 * message. The getErrorMsg variants return that stored message, except that a non-null locale
 * yields translated fixed text.
 */
package vrts.common.server;

import java.util.Locale;

import vrts.common.utilities.ResourceTranslator;

public class ConnectionBrokenException extends ServerException
  implements LocalizedConstants
{
  Object entryObject;
  String errorMsg;

  public ConnectionBrokenException(Object entry)
  {
    // The cast picks the (Object, String) overload, since a bare null would be ambiguous with
    // (Object, Exception).
    this(entry, (String)null);
  }

  public ConnectionBrokenException(Object entry, String message)
  {
    // The message goes into the info slot, so errorMsg stays null.
    this(entry, (String)null, message, null);
  }

  public ConnectionBrokenException(Object entry, String msg, String info)
  {
    this(entry, msg, info, null);
  }

  public ConnectionBrokenException(Object entry, Exception exception)
  {
    this(entry, (String)null, (String)null, exception);
  }

  public ConnectionBrokenException(Object entry, String msg, String info, Exception exception)
  {
    super(ServerException.formDescription(entry, msg, info, exception),
	  exception);
    errorMsg = msg;
    entryObject = entry;
  }
  /**
   * A null locale returns the raw msg, which may be null; any other locale ignores msg.
   */
  public String getErrorMsg(Locale locale)
    {
      if (locale == null)
	return errorMsg;
      return ResourceTranslator.translateDefaultBundle(
		"JcMser00_507",
		"Socket connection to the NB-Java user service has been broken.  Please retry your last operation.",
		locale);
    }

  public String getErrorMsg()
  {
    return errorMsg;
  }

  /**
   * forClient does not affect the result.
   */
  public String getErrorMsg(boolean forClient)
  {
    return errorMsg;
  }

  public int getErrorCode()
  {
    return Constants.CONNECTION_BROKEN_CODE;
  }

}

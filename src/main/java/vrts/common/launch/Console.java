package vrts.common.launch;

import java.awt.Frame;

/**
 * Window that the launcher can reuse for a server. It is initialized with a frame and a context,
 * reports whether it accepts a context ID, and can be switched to a new context.
 */
public interface Console
{
	void initConsole(Frame frame, Context context, String serverName, String consoleName);

	boolean allowSetContext(int contextType);

	void setContext(Context context);

	Frame getFrame();
}

package vrts.common.utilities.framework;

import java.awt.Frame;
import java.beans.PropertyChangeListener;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequest;

/**
 * This interface defines the service required by the object
 *	which are being hosted.
 */

public interface UIArgumentSupplier
	extends PropertyChangeListener
{
	/** Master server */
	public static final int MASTER_SERVER = 0;
	/** Media server host */
	public static final int MEDIA_SERVER = 1;
	/** Client host */
	public static final int CLIENT = 2;
	/** BackupExec server host */
	public static final int BACKUP_EXEC = 3;
	/** INDEX server */
	public static final int INDEX_SERVER = 4;

	// general return functions
	public Frame getFrame();
	public UIContext getUIContext();
	public Subject getSubject();
	public ServerRequest getServerRequest();
	public String getServerName();
	public String getClusterName();

	// general functions
	public void showStatus( String msg );

	public boolean isAppAuthorized( int appType );
	public boolean enhancedAuthorizationSet();
	public Boolean[] getAuthorizationFlags();
	
	/*
	 * Returns the type of the server you are connected to,
	 * as one of the above constants.
	 */
	public int getServerType();
	public void addChildrenToTree(UIObject parentNode);
}

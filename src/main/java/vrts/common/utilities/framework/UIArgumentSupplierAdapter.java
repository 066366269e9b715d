package vrts.common.utilities.framework;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequest;

/**
 * This is a simple "no-op" UIArgumentSupplier.  It should serve as
 * a starting point for someone writing a new UIArgumentSupplier: simply
 * override the methods that you need and "fill in the blanks" with
 * real functionality.
 */

public abstract class UIArgumentSupplierAdapter implements UIArgumentSupplier
{

	public Frame getFrame(){ return null; }
	public UIContext getUIContext(){return null;} 
	public ServerRequest getServerRequest(){return null; }
	public Subject getSubject(){ return null; }
	public String getServerName() { return null; }
	public String getClusterName() { return null; }
	public void showStatus(String status){}
	public boolean isAppAuthorized(int serverVersion){ return false; }
	public boolean enhancedAuthorizationSet(){ return false; }
	public Boolean[] getAuthorizationFlags(){ return null; }
	public int getServerType(){ return -1; }
	@Override
	public void propertyChange(PropertyChangeEvent evt) {}
	public void addChildrenToTree(UIObject uiObjCluster){

}
}

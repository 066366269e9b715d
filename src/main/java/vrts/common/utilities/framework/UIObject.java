/*
 * Contract for a node hosted in the framework's tree. It supplies its display component, icon,
 * name, toolbar, menu bar and popup menu. It also reports and refreshes children, takes
 * activation, deactivation and close calls, and links to a parent. makeCopy takes a
 * UIArgumentSupplier, and supportsHostType takes an int host type.
 */
package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.swing.Renderable;
import vrts.common.utilities.CommonPopupMenu;

public interface UIObject
	extends Renderable
{
	public Component getDisplayComponent();
	public boolean hasChildren();
	public void updateChildren();
	public Icon getIcon();
	public String getDisplayName();	
	public UIObject makeCopy(UIArgumentSupplier uiargumentsupplier);
	public void activate(boolean flag);
	public void deactivate(boolean flag);
	public void close();
	public boolean allowNewWindow();
  	public boolean allowServerChange();
	public JToolBar getAppToolBar();
	public JMenuBar getAppMenuBar();
	public CommonPopupMenu getPopupMenu();
	public void doAction(int i);
	public void setParent(UIObject uiobject);
	public UIObject getParent();
	public boolean isAuthorized();
	public boolean autoExpandNode();	//.. on tree dbl-clk, if so, expand rather than run
	public void showHelpTopic(String keyword, Window w);	//... context-sensitive
	public boolean supportsHostType(int type);

}

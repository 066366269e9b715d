/*
 * Callback surface through which a UI object reports display-name changes and asks its host to
 * select, expand, focus or add children.
 */
package vrts.common.utilities.framework;

public interface UIContext
{
	public void notifyDisplayNameChanged(UIObject uiobject);
	public Object getSelectedObject();
	public void select(UIParentNode uiparentnode, UIObject uiobject);
	public void select(UIParentNode uiparentnode);
	public void expand(UIParentNode uiparentnode);
	public void requestFocus();
	public void addChildrenToTree(UIObject uiObjCluster);
}

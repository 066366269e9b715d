/*
 * Adds indexed child access to a UIObject, the node type UIContext selects and expands.
 */
package vrts.common.utilities.framework;

public interface UIParentNode
	extends UIObject
{
	public int getChildCount();
	public Object getChild(int i);
	public int getIndexOfChild(Object obj);
}

/*
 * Supplies the children of parentNode within tree; the loader is handed to
 * CommonTreeNode.registerChildNodeLoader.
 */
package vrts.common.utilities;

public interface CommonTreeNodeLoader
	{
	public abstract boolean loadChildren(CommonTree tree, CommonTreeNode parentNode);
	} // CommonTreeNodeLoader

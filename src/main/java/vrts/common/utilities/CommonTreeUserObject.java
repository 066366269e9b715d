/*
 * Lets a user object own a node's label and hold a back-link to its CommonTreeNode, which
 * setUserObject fills in.
 */
package vrts.common.utilities;

public interface CommonTreeUserObject
	{
	public abstract void setText( String newText );

	public abstract String getText();

	public abstract void setCommonTreeNode( CommonTreeNode cn );

	public abstract CommonTreeNode getCommonTreeNode();
	} // CommonTreeUserObject

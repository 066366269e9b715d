package vrts.common.swing.tree;

import javax.swing.tree.TreePath;

public interface TreeSimpleDragDropClient {
	/**
	 * Asked before a drag of the given TreePath starts.
	 * 
	 * @param treePath
	 *            TreePath to be moved
	 * @param dropAction
	 *            action for the drag operation.
	 * @return boolean flag set TRUE if the drag may start, FALSE otherwise.
	 */
	public boolean isStartDragOK(TreePath treePath, int dropAction);

	/**
	 * Is tree path being dragged over able to receive the drop.
	 * 
	 * @param source
	 *            TreePath being dragged
	 * @param target
	 *            TreePath which is recipient
	 * @param dropAction
	 *            action for the drop operation.
	 * @return boolean flag set TRUE if the drop is permitted, FALSE otherwise.
	 */
	public boolean isDropOK(TreePath source, TreePath target, int dropAction);

	/**
	 * Forward a completed drop operation to the client.
	 * 
	 * @param sourcePath
	 *            TreePath transfered
	 * @param targetPath
	 *            TreePath receiving drop
	 * @param dropAction
	 *            action for the drop operation.
	 * @return boolean flag set TRUE if the drop was handled, FALSE otherwise.
	 */
	public boolean drop(TreePath sourcePath, TreePath targetPath, int dropAction);

	/**
	 * Notify listener that DD is over.
	 * 
	 * @param success
	 * @param dropAction
	 *            action for the drop operation.
	 */
	public void dragDropEnd(boolean success, int dropAction);
}

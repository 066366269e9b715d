package vrts.common.swing.tree;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * TreeModel base that keeps the listener list and fires the model events. Subclasses supply the nodes.
 */
public abstract class AbstractTreeModel implements TreeModel {

	protected EventListenerList listenerList = new EventListenerList();

	/**
	 * Constructor for AbstractTreeModel.
	 */
	public AbstractTreeModel() {
		super();
	}

	/*
	 * @see TreeModel#addTreeModelListener(TreeModelListener)
	 */
	public void addTreeModelListener(TreeModelListener l) {
		listenerList.add(TreeModelListener.class, l);
	}

	/*
	 * @see TreeModel#removeTreeModelListener(TreeModelListener)
	 */
	public void removeTreeModelListener(TreeModelListener l) {
		listenerList.remove(TreeModelListener.class, l);
	}

	/*
	 * The base holds no values, so there is nothing to store; subclasses that keep values override this.
	 * @see TreeModel#valueForPathChanged(TreePath, Object)
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	/**
	 * Fires a nodes-changed event for the last node of path: with its parent path and index, or for the root
	 * with the root path alone.
	 */
	protected void fireTreeNodeChanged(Object source, TreePath path) {
		TreePath parentPath = path.getParentPath();
		if (parentPath == null) {
			fireTreeNodesChanged(new TreeModelEvent(source, path));
			return;
		}
		Object node = path.getLastPathComponent();
		int index = getIndexOfChild(parentPath.getLastPathComponent(), node);
		fireTreeNodesChanged(new TreeModelEvent(source, parentPath, new int[] { index }, new Object[] { node }));
	}

	/**
	 * Fires a structure-changed event from the root.
	 */
	protected void fireTreeStructureChanged() {
		Object root = getRoot();
		fireTreeStructureChanged(new TreeModelEvent(this, root == null ? (TreePath) null : new TreePath(root)));
	}

	protected void fireTreeNodesChanged(TreeModelEvent e) {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TreeModelListener.class)
				((TreeModelListener) listeners[i + 1]).treeNodesChanged(e);
		}
	}

	protected void fireTreeNodesInserted(TreeModelEvent e) {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TreeModelListener.class)
				((TreeModelListener) listeners[i + 1]).treeNodesInserted(e);
		}
	}

	protected void fireTreeNodesRemoved(TreeModelEvent e) {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TreeModelListener.class)
				((TreeModelListener) listeners[i + 1]).treeNodesRemoved(e);
		}
	}

	protected void fireTreeStructureChanged(TreeModelEvent e) {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TreeModelListener.class)
				((TreeModelListener) listeners[i + 1]).treeStructureChanged(e);
		}
	}
}

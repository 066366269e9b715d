package vrts.common.swing.tree;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

/**
 * TreeModel helper that mimics and extends TreeModel by containing a TreeModel as its own model. Thus one can subclass
 * TreeModel without the overhead of caching data.
 * 
 */
public abstract class TreeMap extends AbstractTreeModel implements TreeModelListener {

    protected TreeModel model;

	/**
	 * Constructor for TreeMap.
	 */
	public TreeMap() {
		super();
	}

	/**
	 * @return TreeModel
	 */
	public TreeModel getModel() {
		return model;
	}

	/**
	 * Sets the model.
	 * 
	 * @param model
	 *            The model to set
	 */
	public void setModel(TreeModel model) {
		TreeModel old = this.model;
		if (this.model != null)
			this.model.removeTreeModelListener(this);
		this.model = model;
		this.model.addTreeModelListener(this);
		fireTreeStructureChanged();
	}

	/*
	 * @see TreeModel#getRoot()
	 */
	public Object getRoot() {
		if (model != null) {
			return model.getRoot();
		}
		return null;
	}

	/*
	 * @see TreeModel#getChild(Object, int)
	 */
	public Object getChild(Object parent, int index) {
		return model.getChild(parent, index);
	}

	/*
	 * @see TreeModel#getChildCount(Object)
	 */
	public int getChildCount(Object parent) {
		return model.getChildCount(parent);
	}

	/*
	 * @see TreeModel#isLeaf(Object)
	 */
	public boolean isLeaf(Object node) {
		return model.isLeaf(node);
	}

	/*
	 * @see TreeModel#getIndexOfChild(Object, Object)
	 */
	public int getIndexOfChild(Object parent, Object child) {
		return model.getIndexOfChild(parent, child);
	}

	/*
	 * @see TreeModelListener#treeNodesChanged(TreeModelEvent)
	 */
	public void treeNodesChanged(TreeModelEvent e) {
		fireTreeNodesChanged(e);
	}

	/*
	 * @see TreeModelListener#treeNodesInserted(TreeModelEvent)
	 */
	public void treeNodesInserted(TreeModelEvent e) {
		fireTreeNodesInserted(e);
	}

	/*
	 * @see TreeModelListener#treeNodesRemoved(TreeModelEvent)
	 */
	public void treeNodesRemoved(TreeModelEvent e) {
		fireTreeNodesRemoved(e);
	}

	/*
	 * @see TreeModelListener#treeStructureChanged(TreeModelEvent)
	 */
	public void treeStructureChanged(TreeModelEvent e) {
		fireTreeStructureChanged(e);
	}

}

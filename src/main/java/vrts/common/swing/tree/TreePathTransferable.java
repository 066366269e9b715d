/*
 * Hands a dragged tree node to a drop target either as its TreePath, for targets in this JVM, or
 * as the text the tree shows for it. The text is worked out only when a target asks for it, from
 * the tree's state at that moment.
 */
package vrts.common.swing.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Carries a dragged TreePath within the JVM, and the text its tree shows for the node as a string.
 * 
 * @see TreeSimpleDragDropController
 */
public class TreePathTransferable implements Transferable {

	/**
	 * A JVM-local flavor hands over the path object itself rather than a serialized copy.
	 */
	public static final DataFlavor TREEPATH_FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType
			+ ";class=javax.swing.tree.TreePath", "TreePath");

	private static final DataFlavor[] FLAVORS = { TREEPATH_FLAVOR, DataFlavor.stringFlavor };

	private TreePath path;
	private JTree tree;

	public TreePathTransferable(TreePath path, JTree tree) {
		this.path = path;
		this.tree = tree;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return (DataFlavor[]) FLAVORS.clone();
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return TREEPATH_FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (TREEPATH_FLAVOR.equals(flavor))
			return path;
		if (DataFlavor.stringFlavor.equals(flavor)) {
			Object node = path.getLastPathComponent();
			// The last argument false builds the text as for a node without focus.
			return tree.convertValueToText(node, tree.isPathSelected(path), tree.isExpanded(path),
					tree.getModel().isLeaf(node), tree.getRowForPath(path), false);
		}
		throw new UnsupportedFlavorException(flavor);
	}
}

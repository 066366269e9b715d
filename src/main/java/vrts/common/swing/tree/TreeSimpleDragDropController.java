package vrts.common.swing.tree;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

/**
 * A simple DnD controller supporting tree items. The client decides whether a drag may start, whether a path may
 * receive a drop, performs the drop and is notified when the drag ends.
 */
public class TreeSimpleDragDropController implements DragGestureListener, DragSourceListener, DropTargetListener {

	private JTree tree; // client
	private TreeSimpleDragDropClient client;
	private TreePath source = null; // source path
	private Point lastPoint = null; // can get repeated event sequences
	private Point ghostOffset = null; // mouse->upper corner of ghost image
	private BufferedImage ghostImage = null; // shown during dragging
	private Rectangle2D ghostRect = null;
	private Rectangle2D insertLineRect = null;
	private CellRendererPane rendererPane = null;
	private Color insertLineColor;

	/**
	 * Constructor for TreeSimpleDragDropController.
	 */
	public TreeSimpleDragDropController(JTree tree, TreeSimpleDragDropClient client) {
		this.tree = tree;
		this.client = client;
	}

	private boolean isRootPath(TreePath treePath) {
		return tree.isRootVisible() && tree.getRowForPath(treePath) == 0;
	}

	/**
	 * try to ascertain what the target for a COPY is in order to determine if dragging is permitted.
	 */
	private boolean isDragOK(DropTargetDragEvent dtde) {

		// support move or copy action
		if ((dtde.getDropAction() & (TransferHandler.MOVE | TransferHandler.COPY)) == 0)
			return false;

		// examine data flavors avail
		if (!(dtde.isDataFlavorSupported(TreePathTransferable.TREEPATH_FLAVOR)))
			return false;

		Point point = dtde.getLocation();
		TreePath targetPath = tree.getClosestPathForLocation(point.x, point.y);
		return client.isDropOK(source, targetPath, dtde.getDropAction());
	}

	/**
	 * try to ascertain what the target for a COPY is in order to determine if dragging is permitted.
	 */
	private boolean isDropOK(TreePath targetPath, int dropAction, DropTargetDropEvent dtde) {

		// support move or copy action
		if ((dropAction & (TransferHandler.MOVE | TransferHandler.COPY)) == 0)
			return false;

		// examine data flavors avail
		if (!(dtde.isDataFlavorSupported(TreePathTransferable.TREEPATH_FLAVOR)))
			return false;

		return client.isDropOK(source, targetPath, dropAction);
	}

	private void lazyInitialization() {
		if (ghostOffset == null)
			ghostOffset = new Point();
		if (ghostRect == null)
			ghostRect = new Rectangle2D.Float();
		if (insertLineRect == null)
			insertLineRect = new Rectangle2D.Float();
		if (insertLineColor == null)
			insertLineColor = UIManager.getColor("controlShadow");
	}

	private void cleanup() {
		source = null;
		lastPoint = null;
		ghostImage = null;
	}

	/**
	 * Create ghost image based on LABEL from default renderer
	 */
	private BufferedImage createGhostImage(TreePath treePath, Point p) {
		Rectangle r = tree.getPathBounds(treePath);
		ghostOffset.setLocation(-15, r.getHeight() / 2);
		JComponent dummy = (JComponent) tree.getCellRenderer().getTreeCellRendererComponent(tree,
				treePath.getLastPathComponent(), true, tree.isExpanded(treePath),
				tree.getModel().isLeaf(treePath.getLastPathComponent()), 0, true);
		dummy.setSize((int) r.getWidth(), (int) r.getHeight());
		BufferedImage image = new BufferedImage((int) r.getWidth(), (int) r.getHeight(),
				BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g2 = image.createGraphics();
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 0.5f));

		// need to ignore opaque properties here or image ends up black

		// disable
		boolean opaque = dummy.isOpaque();
		boolean[] children = new boolean[dummy.getComponentCount()];
		if (children.length > 0) {
			for (int ii = children.length - 1; ii >= 0; ii--) {
				JComponent comp = (JComponent) dummy.getComponent(ii);
				children[ii] = comp.isOpaque();
				comp.setOpaque(false);
			}
		}
		dummy.setOpaque(false);

		// paint
		if (rendererPane == null)
			rendererPane = new CellRendererPane();
		tree.add(rendererPane);
		rendererPane.paintComponent(g2, dummy, tree, 0, 0, (int) r.getWidth(), (int) r.getHeight(), true);
		g2.dispose();
		tree.remove(rendererPane);

		// restore
		if (opaque)
			dummy.setOpaque(true);
		for (int ii = children.length - 1; ii >= 0; ii--) {
			if (children[ii])
				((JComponent) dummy.getComponent(ii)).setOpaque(true);
		}
		return (image);
	}

	/**
	 * Call when a drag has started on the drag source.
	 */
	public void dragGestureRecognized(DragGestureEvent dge) {
		// find object at this x,y
		Point clickPoint = dge.getDragOrigin();
		TreePath treePath = tree.getPathForLocation(clickPoint.x, clickPoint.y); // can't fetch if empty (not on a node).

		if (treePath == null)
			return;

		// okay if record selected, but not if root
		if (isRootPath(treePath))
			return;

		if (client.isStartDragOK(treePath, dge.getDragAction())) {
			if (tree.isEditing())
				tree.stopEditing();

			lazyInitialization();
			ghostImage = createGhostImage(treePath, clickPoint);

			tree.setSelectionPath(treePath);

			TreePathTransferable transferable = new TreePathTransferable(treePath, tree);
			source = treePath;
			dge.startDrag(null, ghostImage, new Point(5, 5), transferable, this);
		}
	}

	public void dragEnter(DragSourceDragEvent dsde) {
	}

	public void dragOver(DragSourceDragEvent dsde) {
	}

	public void dragExit(DragSourceEvent dse) {
	}

	public void dropActionChanged(DragSourceDragEvent dsde) {
	}

	/**
	 * Call when drag operation has been completed.
	 */
	public void dragDropEnd(DragSourceDropEvent dsde) {
		client.dragDropEnd(dsde.getDropSuccess(), dsde.getDropAction());

		cleanup();
	}

	public void dragEnter(DropTargetDragEvent dtde) {
		lazyInitialization();
		if (!isDragOK(dtde))
			dtde.rejectDrag();
		else
			dtde.acceptDrag(dtde.getDropAction());
	}

	public void dragOver(DropTargetDragEvent dtde) {
		// if we are hovering over the same place ignore
		Point location = dtde.getLocation();
		if (location.equals(lastPoint)) {
			return;
		}
		lastPoint = location;

		// find object at this x,y
		TreePath targetPath = tree.getClosestPathForLocation(location.x, location.y);

		Graphics2D g2 = (Graphics2D) tree.getGraphics();

		// take over painting the tree
		// draw image first so that line doesn't get obliterated

		Rectangle pathRect = null;
		if (!DragSource.isDragImageSupported()) {
			tree.paintImmediately(ghostRect.getBounds());
			if (ghostImage != null) {
				ghostRect.setRect((double) (location.x - ghostOffset.x), (double) (location.y - ghostOffset.y),
						(double) ghostImage.getWidth(), (double) ghostImage.getHeight());
				g2.drawImage(ghostImage, AffineTransform.getTranslateInstance(ghostRect.getX(), ghostRect.getY()), null);
			} else {
				ghostRect.setRect(location.x, location.y, 0, 0);
			}
		} else {
			tree.paintImmediately(insertLineRect.getBounds());
		}

		// draw the insert line below the target row
		pathRect = tree.getPathBounds(targetPath);
		insertLineRect.setRect(0, pathRect.y + (int) pathRect.getHeight(), tree.getWidth(), 2);
		g2.setColor(insertLineColor);
		g2.fill(insertLineRect);
		g2.dispose();

		// union of the two painting rects for cleanup
		if (!DragSource.isDragImageSupported()) {
			ghostRect = ghostRect.createUnion(insertLineRect);
		}

		int dropAction = dtde.getDropAction();
		if (client.isDropOK(source, targetPath, dropAction)) {
			dtde.acceptDrag(dropAction);
		} else {
			dtde.rejectDrag();
		}
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
		if (!isDragOK(dtde))
			dtde.rejectDrag();
		else
			dtde.acceptDrag(dtde.getDropAction());
	}

	public void dragExit(DropTargetEvent dte) {
		eraseDragOverEffects(false);
	}

	/**
	 * Drop, find object target that we dropped on and move previous source to this location.
	 */
	public void drop(DropTargetDropEvent dtde) {
		// find object at this x,y
		Point location = dtde.getLocation();
		TreePath targetPath = tree.getClosestPathForLocation(location.x, location.y);

		// remove drag over effect
		eraseDragOverEffects(true);

		// doesn't make sense to have to check same as this but keep vigilant
		int dropAction = dtde.getDropAction();
		if (!isDropOK(targetPath, dropAction, dtde)) {
			dtde.rejectDrop();
			return;
		}

		dtde.acceptDrop(dropAction);
		dtde.dropComplete(client.drop(source, targetPath, dropAction));
	}

	private void eraseDragOverEffects(boolean immediate) {
		Rectangle bounds = null;
		if (!DragSource.isDragImageSupported())
			bounds = ghostRect.getBounds();
		else
			bounds = insertLineRect.getBounds();
		if (immediate)
			tree.paintImmediately(bounds);
		else
			tree.repaint(bounds);
	}
}

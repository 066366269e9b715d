package vrts.common.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.TooManyListenersException;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.common.swing.datatransfer.dnd.AutoscrollDropTargetListener;
import vrts.common.swing.datatransfer.dnd.DragEffects;
import vrts.common.swing.datatransfer.dnd.DragEffectsDropTargetListener;
import vrts.common.swing.datatransfer.dnd.MultiDropTarget;
import vrts.common.swing.datatransfer.dnd.VDragGestureRecognizer;
import vrts.common.swing.datatransfer.dnd.VDropTargetListener;
import vrts.common.swing.tree.DefaultVTreeCellRenderer;
import vrts.common.swing.tree.TreeSimpleDragDropClient;
import vrts.common.swing.tree.TreeSimpleDragDropController;

public class JVTree extends JTree implements Autoscroll {
	public static final String NODE_DOUBLE_CLICK_ACTION = "nodeDoubleClicked";

	private boolean showLargeIcons = false;
	private boolean enabledRightClickSelection = false;
	private boolean rootCollapsible = true;
	private EventListenerList localListenerList = new EventListenerList();
	private boolean dndEnabled = false;
	private static final int AUTOSCROLL_MARGIN = 20;
	private static final int AUTOSCROLL_AMOUNT = 20;
	private Insets autoscrollInsets;
	private boolean drawDropLine = false;
	private boolean drawDropHighlight = true;
	private boolean treeSelectionEventsOnDrag = false;
	private boolean autoExpandNode = true;
	private int autoExpandNodeDelay = 500;
	private TreePath[] insertLocation;

	// Drag and drop related variables
	protected DropTarget dropTarget = null;
	protected boolean dragEnabled = false;
	protected VDragGestureRecognizer dragRecognizer = null;

	public JVTree() {
		super();
		initializeDefaults();
	}

	public JVTree(Object[] value) {
		super(value);
		initializeDefaults();
	}

	public JVTree(Vector<?> value) {
		super(value);
		initializeDefaults();
	}

	public JVTree(Hashtable<?,?> value) {
		super(value);
		initializeDefaults();
	}

	public JVTree(TreeNode root) {
		super(root);
		initializeDefaults();
	}

	public JVTree(TreeNode root, boolean asksAllowsChildren) {
		super(root, asksAllowsChildren);
		initializeDefaults();
	}

    public JVTree(TreeModel newModel) {
		super(newModel);
		initializeDefaults();
    }

    static final Object[] accessibilityTreeBindings = {
	"UP", "selectPreviousChangeLead",
		    "shift UP", "selectPrevious",
	"KP_UP", "selectPreviousChangeLead",
		    "shift KP_UP", "selectPrevious",
	"DOWN", "selectNextChangeLead",
		    "shift DOWN", "selectNext",
	"KP_DOWN", "selectNextChangeLead",
		    "shift KP_DOWN", "selectNext",
	"RIGHT", "selectChildChangeLead",
		    "shift RIGHT", "selectChild",
	"KP_RIGHT", "selectChildChangeLead",
		    "shift KP_RIGHT", "selectChild",
	"LEFT", "selectParentChangeLead",
		    "shift LEFT", "selectParent",
	"KP_LEFT", "selectParentChangeLead",
		    "shift KP_LEFT", "selectParent",
	"PAGE_UP", "scrollUpChangeLead",
		    "shift PAGE_UP", "scrollUpChangeSelection",
	"PAGE_DOWN", "scrollDownChangeLead",
		    "shift PAGE_DOWN", "scrollDownChangeSelection",
	"HOME", "selectFirstChangeLead",
		    "shift HOME", "selectFirst",
	"END", "selectLastChangeLead",
		    "shift END", "selectLast",
	"SPACE", "toggleSelectionPreserveAnchor"};

    private InputMap accessibilityMap;

    public void setAccessibilityKeyBindings(boolean isAccessibility) {
        if (isAccessibility) {
            if (accessibilityMap == null) {
                accessibilityMap = new InputMap();
                LookAndFeel.loadKeyBindings(accessibilityMap, accessibilityTreeBindings);
                InputMap parentMap =getInputMap(JComponent.WHEN_FOCUSED);
                accessibilityMap.setParent(parentMap);
                setInputMap(JComponent.WHEN_FOCUSED, accessibilityMap);
            }
        } else {
            if (getInputMap(JComponent.WHEN_FOCUSED) == accessibilityMap) {
                setInputMap(JComponent.WHEN_FOCUSED,
                            accessibilityMap.getParent());
                accessibilityMap = null;
            }
        }
    } // setAccessibilityKeyBindings()

	/**
	* Enables or disables right mouse button selection.
	* If true, a right (non-left) mouse button press selects the row
	* under the cursor.
	*/
	public void setEnabledRightClickSelection(boolean b) {
		this.enabledRightClickSelection = b;
	}

	/**
	   * Adds an action listener.
	   * The listeners are notified if an action such as double-clicking
	   * on a node occurs.
	*/
	public void addActionListener(ActionListener l) {
		localListenerList.add(ActionListener.class, l);
	}

	public void removeActionListener(ActionListener l) {
		localListenerList.remove(ActionListener.class, l);
	}

	public ActionListener[] getActionListeners() {
		return localListenerList.getListeners(ActionListener.class);
	}

	/**
	   * Expands the root path, assuming the current TreeModel has a root node
	   * (not a null).
	*/
	public void expandRootPath() {
		TreeModel model = getModel();
		if (model != null && model.getRoot() != null) {
			expandPath(new TreePath(model.getRoot()));
		}
	}

	/**
	 * Expands the given node
	 */
	public void expandNode(TreeNode node) {
	    if (getModel() instanceof DefaultTreeModel) {
		if (node != null) { 
		    expandPath(new TreePath(getPathToRoot(node)));
		}
	    } else {
		throw new IllegalArgumentException("JVTree.expandNode() " +
						   "requires DefaultTreeModel");
	    }
	}

	/**
	 * Collapses the given node
	 */
        public void collapseNode(TreeNode node) {
	    if (getModel() instanceof DefaultTreeModel) {
		if (node != null) { 
		    collapsePath(new TreePath(getPathToRoot(node)));
		}
	    } else {
		throw new IllegalArgumentException("JVTree.collapseNode() " +
						   "requires DefaultTreeModel");
	    }
	}

	/**
	 * Returns true if the given node is expanded, otherwise false
	 */
	public boolean isExpanded(TreeNode node)
        {
	    if (getModel() instanceof DefaultTreeModel) {
		if (node != null) { 
		    return isExpanded(new TreePath(getPathToRoot(node)));
		}
		return false;
	    } else {
		throw new IllegalArgumentException("JVTree.isExpanded"+
						   "(TreeNode) requires " + 
						   "DefaultTreeModel");
	    }
        }

	/**
	 * Returns true if the given node is NOT expanded, otherwise false
	 */
	public boolean isCollapsed(TreeNode node)
        {
    	    if (getModel() instanceof DefaultTreeModel) {
		return !isExpanded(node);
	    } else {
		throw new IllegalArgumentException("JVTree.isCollapsed"+
						   "(TreeNode) requires " + 
						   "DefaultTreeModel");
	    }
        }

	/**
	 * Enables a simple, model-dependent tree drag and drop driven by
	 * a TreeSimpleDragDropController.
	 */
	public void enableSimpleDragDrop(
			TreeSimpleDragDropClient cl, 
			int sourceAction) 
	{
		if ((sourceAction & ~0x3) > 0) // COPY, MOVE or COPY_OR_MOVE
			throw new IllegalArgumentException(
				"Only ACTION_COPY, " +
				"ACTION_MOVE, or ACTION_COPY_OR_MOVE are " +
				"supported for 'simple' tree drag and drop");
		dndEnabled = true;
		// model-dependent tree drag and drop
		TreeSimpleDragDropController ddc = 
			new TreeSimpleDragDropController(this, cl); 
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
				this, sourceAction, ddc);
		new DropTarget(this, ddc).setDefaultActions(sourceAction);
	}

	public void setSelectionMode(int mode) {
		getSelectionModel().setSelectionMode(mode);
	}

	public Object getRoot() {
		Object result = null;
		TreeModel model = getModel();
		if (model != null) {
			result = model.getRoot();
		}
		return result;
	}

	public void setRoot(TreeNode root) {
		TreeModel model = getModel();
		if (model instanceof DefaultTreeModel) {
			((DefaultTreeModel)model).setRoot(root);
		} else {
			throw new IllegalArgumentException(
					"JVTree.setRoot() requires "+
					"DefaultTreeModel");
		}
	}

	public void insertNodeInto(MutableTreeNode newChild, 
					MutableTreeNode parent, int index) 
	{
		TreeModel model = getModel();
		if (model instanceof DefaultTreeModel) {
			((DefaultTreeModel)model).insertNodeInto(newChild, parent,
								 index);
		} else {
			throw new IllegalArgumentException(
					"JVTree.insertNodeInto() requires "+
					"DefaultTreeModel");
		}
	}

	/**
	 * Removes the node from its parent. If the node was selected, its
	 * previous sibling or, if none, its parent is selected instead.
	 */
	public void removeNodeFromParent(MutableTreeNode node) {
		TreeModel model = getModel();
		if (model instanceof DefaultTreeModel) {
			// check if node to remove is the currently selected node
			// if so, select the previous sibling or, if none, 
			// the parent.
			DefaultMutableTreeNode newNodeToSelect = null; 
			if (node instanceof DefaultMutableTreeNode) {
				Object currentlySelectedNode = 
					getLastSelectedPathComponent();
				if (node == currentlySelectedNode) {
					newNodeToSelect = 
					((DefaultMutableTreeNode)node).
						getPreviousSibling();
					if (newNodeToSelect == null) {
						newNodeToSelect = 
						(DefaultMutableTreeNode)
						((DefaultMutableTreeNode)node).
							getParent();
					}	
				}
			}
			((DefaultTreeModel)model).removeNodeFromParent(node);
			// now restore a selection in the tree
			if (newNodeToSelect != null && getSelectedTreeNode() == null) {
				setSelectedNode(newNodeToSelect);
			}
		} else {
			throw new IllegalArgumentException(
				"JVTree.removeNodeFromParent() requires "+
				"DefaultTreeModel");
		}
	}

	public void nodeChanged(TreeNode node) {
		TreeModel model = getModel();
		if (model instanceof DefaultTreeModel) {
			((DefaultTreeModel)model).nodeChanged(node);
		} else {
			throw new IllegalArgumentException(
				"JVTree.nodeChanged() requires "+
				"DefaultTreeModel");
		}
	}

	public TreeNode[] getPathToRoot(TreeNode node) {
		TreeNode[] result;
		TreeModel model = getModel();
		if (model instanceof DefaultTreeModel) {
			result= ((DefaultTreeModel)model).getPathToRoot(node);
		} else {
			throw new IllegalArgumentException(
				"JVTree.getPathToRoot() requires "+
				"DefaultTreeModel");
		}
		return result;
	}


	/**
	 * Selects the node specified.
	 * This method is provided for convenience and is equivalent 
	 * to setSelectionPath(new TreePath(node.getPath()));
	 * @param node - the node to select.  A null node clears the selection.
	 */
	public void setSelectedNode(DefaultMutableTreeNode node) {
		TreePath tpath = null;
		if (node != null) {
			tpath = new TreePath(node.getPath());
		}
		setSelectionPath(tpath);
	} // end setSelectedNode(DefaultMutableTreeNode)	

	public void setSelectedNodes(DefaultMutableTreeNode[] nodes) {
		TreePath[] tpaths = null;
		if (nodes != null) {
			tpaths = new TreePath[nodes.length];
			for (int i = 0; i < tpaths.length; i++) {
				tpaths[i] = new TreePath(nodes[i].getPath());
			}
		}
		setSelectionPaths(tpaths);
	} // end setSelectedNodes(DefaultMutableTreeNode[])	


	/**
	 * Selects the node specified.
	 * This method requires that the 
	 * model is a DefaultTreeModel.  If it is not, an error occurs.
	 * @param node - the node to select.
	 * @see setSelectedNode(DefaultMutableTreeNode)
	 */
	public void setSelectedNode(TreeNode node) {
		if (getModel() instanceof DefaultTreeModel) {
			setSelectionPath(new TreePath(getPathToRoot(node)));
		} else {
			throw new IllegalArgumentException(
				"JVTree.setSelectedNode() requires "+
				"DefaultTreeModel");
		}
	}



    /**
     * Selects all of the nodes specified.
     * This method requires that the 
     * model is a DefaultTreeModel.  If it is not, an error occurs.
     * @param nodes - the nodes to select.  A null array clears the selection.
     * @see setSelectedNode(TreeNode)
     */
	public void setSelectedNodes(TreeNode[] nodes) {
		if (getModel() instanceof DefaultTreeModel) {
		    if (nodes != null) {
			TreePath[] tpaths = new TreePath[nodes.length];
			for (int i = 0; i < tpaths.length; i++) {
			    tpaths[i] = new TreePath(getPathToRoot(nodes[i]));
			}
			setSelectionPaths(tpaths);
		    } else {
			setSelectionPaths(null);
		    }
		} else {
			throw new IllegalArgumentException(
				"JVTree.setSelectedNodes() requires "+
				"DefaultTreeModel");
		}
	}

	/**
	* Gets the last object selected, if there is one
	* @return the JTree's last object selection, if there is one.  If
	* the selection mode is SINGLE_PATH, this method returns the one
	* and only object selection.
	*/
	public Object getSelectedObject() {
		return getLastSelectedPathComponent();
	}

	/**
	   * Gets the selected objects of the tree
	   * All of the objects currently selected 
	   * @return - all of the objects currently selected (may be none)
	*/
	public Object[] getSelectedObjects() {
		Object[] results;
		TreePath[] selection = getSelectionPaths();
		if(selection != null) {
			results = new Object[selection.length];
			for(int i = 0;i < results.length;i++) {
				results[i] = selection[i].getLastPathComponent();
			}
		} else {
			results = new Object[0];
		}
		return results;
	}	


	public TreeNode getSelectedTreeNode() {
		if (getModel() instanceof DefaultTreeModel) {
			return (TreeNode)getSelectedObject();
		} else {
			throw new IllegalArgumentException(
				"JVTree.getSelectedTreeNode() requires "+
				"DefaultTreeModel");
		}
	}
	

	public TreeNode[] getSelectedTreeNodes() {
		if (getModel() instanceof DefaultTreeModel) {
			TreeNode[] results;
			TreePath pathes[] = getSelectionPaths();
			if (pathes != null) {
				results = new TreeNode[pathes.length];
				for (int i = 0; i < results.length; i++) {
					results[i] = 
					    (TreeNode)pathes[i].getLastPathComponent();
				}
			} else {
				results = new TreeNode[0];
			}
			return results;
		} else {
			throw new IllegalArgumentException(
				"JVTree.getSelectedTreeNodes() requires "+
				"DefaultTreeModel");
		}
	} // end getSelectedTreeNodes()


	/**
	 * Sets whether the root may be collapsed.
	 * Also affects the behavior of collapseNode() and collapsePath()
	 */
	public void setRootCollapsible(boolean collapsible)
	{
		rootCollapsible = collapsible;
	}

	/**
	 * Returns true if large icons are shown.
	 */
	public boolean showLargeIcons() {
		return showLargeIcons;
	}

	/**
	 * Following methods are for static binding to action.
	 * For details, see VSwingUtilities javadoc
	 */
	public void bindKeyboardAction(
		Action action,
		KeyStroke keyStroke,
		int condition)
	{
		VSwingUtilities.bindKeyboardAction(this, action, 
			action, keyStroke, condition);
	}
	public void bindKeyboardAction(Action action, KeyStroke keyStroke)
	{ bindKeyboardAction(action, keyStroke, JComponent.WHEN_FOCUSED); }


	public void bindKeyboardAction(
		Action action,
		Object actionKey,
		KeyStroke keyStroke,
		int condition)
	{
		VSwingUtilities.bindKeyboardAction(this, action, 
			actionKey, keyStroke, condition);
	}

	public void bindSpaceKeyAction(Action action) {
		bindKeyboardAction(action, KeyStroke.getKeyStroke("SPACE"));
	}

	public void bindSpaceKeyAction(Action action, int condition) {
		bindKeyboardAction(action, KeyStroke.getKeyStroke("SPACE"),
			condition);
	}


	/**
	   * Hook which resets defaults.
	   * Called by constructors.
	   */
	protected void initializeDefaults() {
		JVTree.this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setAccessibilityKeyBindings(true);
                setCellRenderer(new DefaultVTreeCellRenderer());
                setDefaultDropTarget();
	}

    /**
     * Convert an object to a String.
     * @param value value to convert
     * @param isSelected is the node selected (see JTree)
     * @param isExpanded is the node expanded (see JTree)
     * @param isLeaf is the node a leaf (see JTree)
     * @param row which row the object is in
     * @param focused does the tree have focus
     */	
	public String convertValueToText(
			Object value, 
			boolean isSelected, 
			boolean isExpanded, 
			boolean isLeaf, 
			int row, 
			boolean focused) 
	{
		Renderable ren = null;
		if (value instanceof Renderable) {
			ren = (Renderable) value;
		} else if(value instanceof DefaultMutableTreeNode) {
			Object nodeObj = ((DefaultMutableTreeNode)value).getUserObject();
			if (nodeObj instanceof Renderable) {
				ren = (Renderable) nodeObj;
			}
		}

		return (ren != null) ? ren.getDisplayName() :
 				super.convertValueToText(value, isSelected, isExpanded, isLeaf, row, focused);
	}

	public String getUIClassID() {
		if (UIManager.getLookAndFeel().getClass().getName().equals
		( "javax.swing.plaf.metal.MetalLookAndFeel" ) )
		return ("VTreeMetalUI");
		else
		    return ("VTreeMotifUI");
	    }

	public void scrollRectToVisible(Rectangle aRect) {
		super.scrollRectToVisible(aRect);
	}

	//***********************************
	//* Autoscroll implementation
	//***********************************
	/**
	* Returns the Insets describing the autoscrolling region or 
	* border relative to the geometry of the implementing Component.
	*/
    public Insets getAutoscrollInsets() {
		if (autoscrollInsets == null) {
			autoscrollInsets = new Insets(0, 0, 0, 0);
		}
		if (!dndEnabled) {
			return autoscrollInsets;
		}
		Rectangle bounds = getVisibleRect();
		Dimension size = getSize();
		autoscrollInsets.top = bounds.y + AUTOSCROLL_MARGIN;
		autoscrollInsets.left = bounds.x + AUTOSCROLL_MARGIN;
		autoscrollInsets.right = size.width 
				- (bounds.x + bounds.width)
				+ AUTOSCROLL_MARGIN;
		autoscrollInsets.bottom = size.height 
				- (bounds.y + bounds.height)
				+ AUTOSCROLL_MARGIN;
		return autoscrollInsets;
    }

	/**
	* Is called when the user is dragging and the cursor location
	 * is dragged outside the autoscrolling region.
	 * The location is with the Tree's coordinates that need
	 * to be scrolled into view
	 */
    public void autoscroll(java.awt.Point location) {
		if (!dndEnabled) {
			return;
		}
		int deltaTop = 0;
		int deltaLeft = 0;
		int deltaBottom = 0;
		int deltaRight = 0;
		Dimension size = getSize();
		Rectangle bounds = getVisibleRect();
		int bottomLimit = bounds.y + bounds.height;
		int rightLimit = bounds.x + bounds.width;

		if ((location.y - bounds.y) <= AUTOSCROLL_MARGIN 
				&& bounds.y > 0) 
		{
			deltaTop = AUTOSCROLL_AMOUNT;
		}
		if ((location.x - bounds.x) <= AUTOSCROLL_MARGIN 
				&& bounds.x > 0) 
		{
			deltaLeft = AUTOSCROLL_AMOUNT;
		}
		if ((bottomLimit - location.y) <= AUTOSCROLL_MARGIN 
				&& bottomLimit < size.height) 
		{
			deltaBottom = AUTOSCROLL_AMOUNT;
		}
		if ((rightLimit - location.x) <= AUTOSCROLL_MARGIN 
				&& rightLimit < size.width) 
		{
			deltaRight = AUTOSCROLL_AMOUNT;
		}
		bounds.x += (deltaRight - deltaLeft);
		bounds.y += (deltaBottom - deltaTop);
		scrollRectToVisible(bounds);
    }

	/**
	 * Registers a new MultiDropTarget as this tree's drop target
	 * together with the default drag and drop listeners.
	 * Called upon construction.
	 */
	public void setDefaultDropTarget() {
	    dropTarget = new MultiDropTarget();
	    setDropTarget(dropTarget);

	    try {
		// Register all drag and drop listeners for the tree
		// Note: all listeners below are not dependent on each other,
		// 		except for the processing flow must be as listed.

		dropTarget.addDropTargetListener(new AutoscrollDropTargetListener());
		dropTarget.addDropTargetListener(new DragEffectsDropTargetListener(
							new JVTreeDragEffects()));
		dropTarget.addDropTargetListener(new VDropTargetListener());
	    }
	    catch (TooManyListenersException e) {
		// We just finished adding the only listeners
		// to this object; it should never throw this exception
	    }
	}

	/**
	 * If true, an insertion line is drawn while dragging over the tree.
	 */
	public boolean getDrawDropLine() {
		return drawDropLine;
	}

	public void setDrawDropLine(boolean b) {
		drawDropLine = b;
	}

	/**
	 * If true, the row under the cursor is highlighted while dragging
	 * over the tree.
	 */
	public boolean getDrawDropHighlight() {
		return drawDropHighlight;
	}

	public void setDrawDropHighlight(boolean b) {
		drawDropHighlight = b;
	}

	/**
	 * If true, the tree selection listeners stay registered and receive
	 * selection events during DnD.
	 * If false, they are removed until the drag ends.
	 */
	public boolean getTreeSelectionEventsOnDrag() {
		return treeSelectionEventsOnDrag;
	}

	public void setTreeSelectionEventsOnDrag(boolean b) {
		treeSelectionEventsOnDrag = b;
	}

	/**
	 * If true, after the cursor hovers over a non-expanded tree node for
	 * a certain amount of time specified by autoExpandNodeDelay, it expands
	 * the tree node.
	 */
	public boolean getAutoExpandNode() {
		return autoExpandNode;
	}

	public void setAutoExpandNode(boolean b) {
		autoExpandNode = b; 
	}

	/**
	 * The time the cursor must hover over a non-expanded
	 * tree node to expand it.
	 */
	public int getAutoExpandNodeDelay() {
		return autoExpandNodeDelay;
	}

	public void setAutoExpandNodeDelay(int delay) {
		if (delay < 0) {
			throw (new IllegalArgumentException("Cannot set auto expand delay to" + 
						"less than 0 milliseconds."));
		}
		autoExpandNodeDelay = delay;
	}

	
	public TreePath[] getInsertLocation() {
		return insertLocation;
	}

	//***********************************
	//* Drag and drop implementation
	//***********************************

	/**
	   * Inner class for visual effects during drag operations
	   */
	protected class JVTreeDragEffects implements DragEffects, ActionListener {
		private boolean drawDropLine;
		private boolean drawDropHighlight;
		private boolean treeSelectionEventsOnDrag;
		private boolean autoExpandNode;
		private int autoExpandNodeDelay;

		private TreePath[] savedPaths = null;
		private TreeSelectionListener[] selectionListeners = null;
		private TreePath lastPath = null;
		private Color savedSelectionBackground = null;
		private Timer timer = null;
		private Shape treeInsertLine = null;
		private Shape rootTreeInsertLine = null;
		private Rectangle dirtyArea = null;
		private Point lastPoint = null;

		public void saveComponentStateForDragOver(JComponent component) {
			final JTree tree = (JTree)component;

			drawDropLine = JVTree.this.drawDropLine;
			drawDropHighlight = JVTree.this.drawDropHighlight;
			treeSelectionEventsOnDrag = JVTree.this.treeSelectionEventsOnDrag;
			autoExpandNode = JVTree.this.autoExpandNode;
			autoExpandNodeDelay = JVTree.this.autoExpandNodeDelay;
			
			// save and clear the current selection
			savedPaths = tree.getSelectionPaths();
			tree.clearSelection();
			if (!treeSelectionEventsOnDrag) {
				selectionListeners = tree.getTreeSelectionListeners();
				for (int i = 0; i < selectionListeners.length; i++) {
					tree.removeTreeSelectionListener(selectionListeners[i]);
				}
			}

			// save old selection color and set it to non-focus selection color
			TreeCellRenderer tcr = tree.getCellRenderer();
			if (tcr instanceof DefaultVTreeCellRenderer) {
			    DefaultVTreeCellRenderer vtcr = (DefaultVTreeCellRenderer)tcr;
			    savedSelectionBackground = 
					vtcr.getSelectionBackgroundNoFocus();
			    vtcr.setSelectionBackgroundNoFocus
					(UIManager.getColor("Tree.selectionBackground"));
			}
		}

		public void restoreComponentStateFromDragOver(JComponent component) {
			JVTree tree = (JVTree) component;
			cleanup(tree);
		}

		public void setStateAfterDrop(JComponent component) {
			JVTree tree = (JVTree) component;
			cleanup(tree);
		}

		public void updateDragOverLocation(JComponent component, Point cursorPoint) {
			final JVTree tree = (JVTree)component;

			if (drawDropLine && drawDropHighlight) { // Draw both line and highlight

				TreePath currentPath = 
					tree.getClosestPathForLocation(cursorPoint.x, cursorPoint.y);
				Rectangle rowBounds = tree.getPathBounds(currentPath);
				double middle = (rowBounds != null) ? rowBounds.height * 0.5 : 0;
				double vert = (rowBounds != null) ? rowBounds.y + middle : 0;

				/* Allow 50% error in cursor's distance from the vertical
				 * center line.
				 */  
				double diff = Math.abs(cursorPoint.getY() - vert);
				if (rowBounds != null && diff <= (middle * 0.50)) { /* draw highlighter */

					// cleanup exisiting line
					if (dirtyArea != null) {
						tree.paintImmediately(dirtyArea);
						dirtyArea = null;
					}
					// select highlighter
					tree.setSelectionPath(currentPath);
					tree.insertLocation = new TreePath[1];
					tree.insertLocation[0] = currentPath;
				}
				else { /* draw line */

					// clean up existing selection
					tree.clearSelection();
					// draw line
					int[] rows = drawTreeInsertLine(tree, cursorPoint.x, cursorPoint.y);
					insertLocation = new TreePath[2];
					insertLocation[0] = tree.getPathForRow(rows[0]);
					insertLocation[1] = tree.getPathForRow(rows[1]);
				}
			}
			else if (drawDropLine && !drawDropHighlight) { // Draw just line
				int[] rows = drawTreeInsertLine(tree, cursorPoint.x, cursorPoint.y);
				insertLocation = new TreePath[2];
				insertLocation[0] = tree.getPathForRow(rows[0]);
				insertLocation[1] = tree.getPathForRow(rows[1]);
			}
			else if (!drawDropLine && drawDropHighlight) { // Draw just highlight

				TreePath currentPath = 
					tree.getClosestPathForLocation(cursorPoint.x, cursorPoint.y);
				tree.setSelectionPath(currentPath);
				tree.insertLocation = new TreePath[1];
				tree.insertLocation[0] = currentPath;
			}

			if (autoExpandNode) {
				TreePath currentPath = 
					tree.getClosestPathForLocation(cursorPoint.x, cursorPoint.y);

				/* Run timer only if we're on new TreePath */
				if (currentPath != lastPath) {

					// always stop timer, but avoid calling an extra method
					// if not necessary
					if (tree.isExpanded(currentPath)) {
						if (timer != null) {
							if (timer.isRunning()) {
								timer.stop();
							}
						}
					}
					else { /* path is not expanded */
						if (timer == null) { // one-time initialization of timer
							timer = new Timer(autoExpandNodeDelay, this);
							timer.setRepeats(false);
							timer.setCoalesce(false);
						}

						if (timer.isRunning()) {
							timer.restart();
						}
						else {
							timer.start();
						}
					}
					lastPath = currentPath;
				}
			}

			lastPoint = cursorPoint;
		}

		/**
		 * Draw line to provide user's indication of insertion point
		 */
		private int[] drawTreeInsertLine(JVTree treeComp, int x, int y) {

			int selectedRowIndex = treeComp.getClosestRowForLocation(x, y);
			int row = -1; /* tree coordinates of (upper-left) starting point for new line */
			Shape line;
			int[] rows = new int[2];

			Rectangle insertLineRect = treeComp.getRowBounds(selectedRowIndex);
			if (selectedRowIndex == -1) { // list is empty, add to blank root-level
				return new int[] {-1, -1};
			}

			int insertLineRectMiddle = insertLineRect.y + insertLineRect.height;

			// get visible rect of viewport
			Rectangle visibleRect = treeComp.getVisibleRect();
			// work directly with Graphics object 
			Graphics2D g2d = (Graphics2D)treeComp.getGraphics();

			// Note special case logic for beginning and end of tree. This was
			// done to prevent the line from being too close to the first or last
			// tree node.

			// Are we at the first row of the tree?
			if (selectedRowIndex == 0) {

				if (y < (insertLineRect.y + insertLineRectMiddle) * 0.5) { // root level

					if (rootTreeInsertLine == null) {
						rootTreeInsertLine = createRootTreeInsertLine(visibleRect.width);
					}
					line = rootTreeInsertLine;
					// draw exp_0_child into 0th row
					row = 1;
					rows[0] = -1;
					rows[1] = 0;
				}
				else {
					if (treeInsertLine == null) {
						treeInsertLine = createTreeInsertLine(visibleRect.width);
					}
					line = treeInsertLine;
					// draw expand_i_child into ith row + 1
					row = insertLineRect.y + insertLineRect.height - 3;
					rows[0] = 0;
					rows[1] = -1;
				}
			}
			else if (selectedRowIndex == treeComp.getRowCount()-1)  {
				// Are we at the last row of the tree?
				if (y < (insertLineRect.y + insertLineRectMiddle) * 0.5) {
					if (treeInsertLine == null) {
						treeInsertLine = createTreeInsertLine(visibleRect.width);
					}
					line = treeInsertLine;
					// draw expand_i_child into ith row - 1
					Rectangle previousRowBounds = 
						treeComp.getRowBounds(selectedRowIndex - 1);
					row = previousRowBounds.y + previousRowBounds.height - 3;
					rows[0] = selectedRowIndex - 1;
					rows[1] = selectedRowIndex;
				}
				else {
					if (treeInsertLine == null) {
						treeInsertLine = createTreeInsertLine(visibleRect.width);
					}
					line = treeInsertLine;
					// draw expand_i_child into ith row + 1
					row = insertLineRect.y + insertLineRect.height - 3;
					rows[0] = selectedRowIndex;
					rows[1] = -1;
				}
			}
			// a normal location in the tree.
			// determine if it's closer to (col, i * char height) or (col, (i+1) *
			// char height)
			else {
				if (treeInsertLine == null) {
					treeInsertLine = createTreeInsertLine(visibleRect.width);
				}
				line = treeInsertLine;
				Rectangle previousRowBounds = 
					treeComp.getRowBounds(selectedRowIndex - 1);
				int yPrevChild = y - (previousRowBounds.y + previousRowBounds.height);
				Rectangle nextRowBounds = 
					treeComp.getRowBounds(selectedRowIndex + 1);
				int yCurrentChild = nextRowBounds.y - y;

				if (yPrevChild < yCurrentChild) {
					// draw expand_i_child into ith row - 1
					row = previousRowBounds.y + previousRowBounds.height - 3;
					rows[0] = selectedRowIndex - 1;
					rows[1] = selectedRowIndex;
				}
				else {
					// draw expand_i_child into ith row + 1
					row = insertLineRect.y + insertLineRect.height - 3;
					rows[0] = selectedRowIndex;
					rows[1] = selectedRowIndex + 1;
				}
			}

			if (dirtyArea != null) {
				treeComp.paintImmediately(dirtyArea);
			}
			// translate drawn indicator to location
			g2d.translate(visibleRect.x, row);
			g2d.fill(line);
			g2d.dispose();
			// need to translate the drawn indicator dirty area
			dirtyArea = line.getBounds();
			dirtyArea.translate(visibleRect.x, row);
			return rows;
		}

		private Shape createTreeInsertLine(int xSize) {

			int xInsetPat = 2;
			// insertion indicator size
			int pWidth = 4;

			// arrow heads at both ends joined by a thin bar
			int[] xPoints = new int[] {xInsetPat, xInsetPat + pWidth,
							xSize - xInsetPat - pWidth, xSize - xInsetPat,
							xSize - xInsetPat, xSize - xInsetPat - pWidth,
							xInsetPat + pWidth, xInsetPat};

			int pHeight = 6;
			final int lineSep = 2;
			int yMiddle = (int)((0 + pHeight) * 0.5);
			int halfSep = (int)(lineSep * 0.5);
			int[] yPoints = new int[] {0, yMiddle - halfSep,
							yMiddle - halfSep, 0,
							pHeight, yMiddle + halfSep,
							yMiddle + halfSep, pHeight};

			return new Polygon(xPoints, yPoints, 8);
		}

		private Shape createRootTreeInsertLine(int xSize) {

			int xInsetPat = 2;
			int yInsetPat = 0;
			// insertion indicator size
			int pWidth = 4;
			int pHeight = 3;
			int yTranslation = 0;

			int[] xPoints = new int[] {xInsetPat, xSize - xInsetPat, 
							xSize - xInsetPat, xSize - xInsetPat - pWidth,
							xInsetPat + pWidth, xInsetPat};
			int[] yPoints = new int[] {yInsetPat, yInsetPat, 
							pHeight, yTranslation + 1, 
							yTranslation + 1, pHeight};
			return new Polygon(xPoints, yPoints, 6);
		}


		/**
		 * Restores the tree state saved at the start of the drag.
		 */
		private void cleanup(JVTree tree) {
			// fire appropriate selection, clean up for next drag and drop

			tree.setSelectionPaths(savedPaths);
			savedPaths = null;

			lastPath = null;
			rootTreeInsertLine = null;
			treeInsertLine = null;

			insertLocation = null;

			if (dirtyArea != null) {
				tree.paintImmediately(dirtyArea);
				dirtyArea = null;
			}

			if (selectionListeners != null) {
				for (int i = 0; i < selectionListeners.length; i++) {
					tree.addTreeSelectionListener(selectionListeners[i]);
				}
				selectionListeners = null;
			}

			// restore old selection color if we can
			TreeCellRenderer tcr = tree.getCellRenderer();
			if (tcr instanceof DefaultVTreeCellRenderer) {
				((DefaultVTreeCellRenderer)tcr).setSelectionBackgroundNoFocus
					(savedSelectionBackground);
				savedSelectionBackground = null;
			}
		}

		public void actionPerformed(ActionEvent event) {
			JVTree.this.expandPath(lastPath);
		}

	}

    //***********************************
    //* Listeners
    //***********************************
 	public void fireTreeWillCollapse(TreePath path) 
		throws ExpandVetoException
		{
		if (!rootCollapsible && path.getParentPath() == null) {
			throw new ExpandVetoException(new TreeExpansionEvent(this, path));
		}
		super.fireTreeWillCollapse(path);
	}

	//***********************************
	//* Mouse Event Processing
	//***********************************
    protected void processMouseEvent(MouseEvent e) {
	preprocessMouseEvent(e);
	super.processMouseEvent(e);
	postprocessMouseEvent(e);
    } // processMouseEvent()

    protected void preprocessMouseEvent(MouseEvent e) {
	switch(e.getID()) {
	case MouseEvent.MOUSE_PRESSED:
	    preprocessMousePressed(e);
	    break;
	}
    } // preprocessMouseEvent()

    protected void preprocessMousePressed(MouseEvent e) {
	// allow right mouse button selection of nodes if enabled
	if (enabledRightClickSelection &&
		!SwingUtilities.isLeftMouseButton(e) && isEnabled()) {
	    Point p = e.getPoint();
	    int row = getRowForLocation(p.x, p.y);
	    if (row >= 0) {
		if (isEditing() && getInvokesStopCellEditing() && 
			!stopEditing()) {
		    return;
		}
		if (isRequestFocusEnabled()) {
		    requestFocus();
		}
		setSelectionRow(row);
	    }
	}
    } // preprocessMousePressed()

    protected void postprocessMouseEvent(MouseEvent e) {
	switch(e.getID()) {
	case MouseEvent.MOUSE_PRESSED:
	    postprocessMousePressed(e);
	    break;
	}
    } // postprocessMouseEvent()

    protected void postprocessMousePressed(MouseEvent e) {
	if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1) {
	    Point p = e.getPoint();
	    int row = getRowForLocation(p.x, p.y);
	    if (row >= 0) {
		processDoubleClick(e, row);
	    }
	}
    } // postprocessMousePressed()

    protected void processDoubleClick(MouseEvent e, int row) {
	fireActionEvent(NODE_DOUBLE_CLICK_ACTION);
    } // processDoubleClick()

    private void fireActionEvent(String command) {
	ActionEvent ae = null;
        Object[] listeners = localListenerList.getListenerList();
        // process listeners last to first, notifying those
        // that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
		if (ae == null) {
		    ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
			command);
		}	
                ((ActionListener)listeners[i+1]).actionPerformed(ae);
	    }
	}
    } // fireActionEvent()


    //***********************************
    //* Drag and Drop Implementation
    //***********************************
    public void setDragEnabled(boolean b) {
       
	if (b && GraphicsEnvironment.isHeadless()) {
	    throw new HeadlessException();
	}

	if (b == dragEnabled) {
	    return;
	}

	dragEnabled = b;

	if (dragEnabled) {
	    addDragGestureRecognizer(dragRecognizer);
        }
	else {
	    removeDragGestureRecognizer(dragRecognizer);
	}
    }


    public boolean getDragEnabled()
    {
	return super.getDragEnabled();
    }

    public boolean getDragEnabled_()
    {
	return dragEnabled;
    }

    
    public void setDragGestureRecognizer(VDragGestureRecognizer recognizer) {
	VDragGestureRecognizer oldValue = dragRecognizer;
	VDragGestureRecognizer newValue = recognizer;
	if (oldValue != newValue) {
	    dragRecognizer = recognizer;

	    if (dragEnabled) {
		removeDragGestureRecognizer(oldValue);
		addDragGestureRecognizer(newValue);
	    }
	}
    }

    public VDragGestureRecognizer getDragGestureRecognizer() {
	return dragRecognizer;
    }


    protected void addDragGestureRecognizer(VDragGestureRecognizer recognizer) {
       if (recognizer == null) {
	    recognizer = defaultDragRecognizer;
	}

	addMouseListener(recognizer);
	addMouseMotionListener(recognizer);
    }

    protected void removeDragGestureRecognizer(VDragGestureRecognizer recognizer) {
	if (recognizer == null) {
	    recognizer = defaultDragRecognizer;
	}

	removeMouseListener(recognizer);
	removeMouseMotionListener(recognizer);
    }


    private class TableDragRecognizer extends VDragGestureRecognizer {
	protected boolean checkDrag(MouseEvent evt)
	{
	    if (dragEnabled)
	    {
		TreePath path = getPathForLocation(evt.getX(), evt.getY());
		return isPathSelected(path);
	    }
	    
	    return false;
	}
    }

    private VDragGestureRecognizer defaultDragRecognizer = new TableDragRecognizer();

    static {
	UIManager.getDefaults().put("VTreeMotifUI", 
				       "vrts.common.swing.tree.VTreeMotifUI");
	UIManager.getDefaults().put("VTreeMetalUI", 
				       "vrts.common.swing.tree.VTreeMetalUI");
    }
}

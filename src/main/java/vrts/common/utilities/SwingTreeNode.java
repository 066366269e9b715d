/*
 * Wraps each tree item in a DynamicTreeNode, a DefaultMutableTreeNode whose user object points
 * back at the wrapper. Navigation and insertion run on that Swing node, and results are mapped
 * back through the back-pointer. Children can be supplied lazily: a registered
 * CommonTreeNodeLoader runs the first time the Swing node's child count is asked for, or
 * optionally when the tree reports this node selected, and it is retried until it succeeds.
 * Setters for images, enabled and dimmed state store the value, then pass this node to
 * SwingTree.sendNodeChanged. Recursive enable and dim walk the children depth-first through
 * getChildren.
 */
package vrts.common.utilities;

import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This class represents a node (or item) in a <code>SwingTree</code>.
 * @see SwingTree
 */
public class SwingTreeNode extends CommonTreeNode {

    /** The text/label for this node */
    private String nodeText = "";

    /** This node's actual instance in the Swing tree */
    private DynamicTreeNode realNode = null;

    /** flag representing whether node is enabled */
    private boolean enabled = true;

    /** flag representing whether node is dimmed */
    private boolean dimmed = false;

    /** flag representing whether node is expandable */
    private boolean expandable = true;

    /** flag representing whether node is collapsible */
    private boolean collapsible = true;

    /**
     * Constructs a default <code>SwingTreeNode</code>.
     */
    public SwingTreeNode() {
        // Each wrapper owns exactly one Swing node, created here with empty text and never
        // replaced, since realNode is private and assigned only here.
        realNode = new DynamicTreeNode("");
        // This back-pointer is what getCommonTreeNode, getNodeFromPath and the child and sibling
        // getters cast to recover the wrapper, so it must stay a SwingTreeNode.
        realNode.setUserObject(this);

    }

    /**
     * Sets the default icon for this node.
     * @param image the icon for this node
     */
    public void setImage(Image image) {
        super.setImage(image);
        // The superclass stores the image first, and only then is this node passed to
        // SwingTree.sendNodeChanged; every image setter below keeps that order.
        SwingTree.sendNodeChanged(this);
    }

    /**
     * Sets the default icon and opened icon for this node.
     * @param image1 the icon for this node
     * @param image2 the open icon for this node
     */
    public void setImage(Image image1, Image image2) {
        super.setImage(image1, image2);

        SwingTree.sendNodeChanged(this);
    }

    /**
     * Sets the open icon for this node.
     * @param image the open icon for this node
     */
    public void setExpandedImage(Image image) {
        super.setExpandedImage(image);

        SwingTree.sendNodeChanged(this);
    }

    /**
     * Sets the default icon and open icon for this node.
     * @param image1 the open icon for this node
     * @param image2 the close icon for this node
     */
    public void setExpandedImage(Image image1, Image image2) {
        super.setExpandedImage(image1, image2);

        SwingTree.sendNodeChanged(this);
    }

    /**
     * Sets the close icon for this node.
     * @param image icon to be set as the node's collapsed image
     */
    public void setCollapsedImage(Image image) {
        super.setCollapsedImage(image);

        SwingTree.sendNodeChanged(this);
    }

    /**
     * Sets the close icon for this node.
     * @param image1 icon for default image representing this node
     * @param image2 icon for collapsed image representing this node
     */
    public void setCollapsedImage(Image image1, Image image2) {
        super.setCollapsedImage(image1, image2);

        SwingTree.sendNodeChanged(this);
    }

    /**
     * Registers a <code>CommonTreeNodeLoader</code> object with this node
     * without listening for selection of this node. This method returns
     * immediately. The children are loaded when they are first asked for.
     * If the load fails (eg. the
     * <code>CommonTreeNodeLoader.loadChildren()</code> returns false), it
     * will be called again the next time the children are asked for.
     * @param loader the CommonTreeNodeLoader object to register with this node
     * @param tree the CommonTree object
     */
    public void registerChildNodeLoader(CommonTreeNodeLoader loader,
	    CommonTree tree) {

	// SwingTree.sendNodeStructureChanged is called before the loader is installed; the Swing node
	// runs the loader only later, on a child-count query or a selection.
	SwingTree.sendNodeStructureChanged(this);
	realNode.registerChildNodeLoader(loader, tree);
    }

    /**
     * Registers a <code>CommonTreeNodeLoader</code> object with this node.
     * This method returns immediately. The children are loaded when they are
     * first asked for or, if listenForSelect is true, when this node gets
     * selected. If the load fails (eg. the
     * <code>CommonTreeNodeLoader.loadChildren()</code> returns false), it will
     * be called again the next time.
     * @param loader the <code>CommonTreeNodeLoader</code> object to register
     * with this node
     * @param tree the <code>CommonTree</code> object
     * @param listenForSelect true if we listen to see if this node gets
     * selected before calling loadChildren() callback, else false
     */
    public void registerChildNodeLoader(CommonTreeNodeLoader loader,
	    CommonTree tree, boolean listenForSelect) {

	// Same as the two-argument form, except that with listenForSelect true the Swing node also
	// adds itself as an item listener on tree, so selecting this node triggers the load.
	SwingTree.sendNodeStructureChanged(this);
	realNode.registerChildNodeLoader(loader, tree, listenForSelect);
    }

    /**
     * Unregisters a loader that had previously been registered on this node. If
     * no loader was previously registered, then a call to this method has no
     * effect.
     */
    public void unregisterChildNodeLoader() {
	// Clears the loader and drops the selection listener if one was added; children already loaded
	// stay in place, and isLeaf goes back to the Swing node's real child count.
	realNode.unregisterChildNodeLoader();
    }

    /**
     * Returns this node's parent object. If this node is at a root level within
     * the topmost group object, returns null.
     * @return parent object of this node, null if this node is at root level
     * within the group
     */
    public CommonTreeNode getParent() {
	// Top-level nodes report no parent here; insert needs the root itself and therefore calls
	// getParent(false).
	return getParent(true);
    }

    /**
     * Returns this node's parent object. If excludeRoot is specified as true
     * and this node is at a root level within the topmost group object, returns
     * null.
     * @param excludeRoot specifies whether we should exclude the root node
     * @return parent object of this node, null if this node is at root level
     * and excludeRoot is true
     */
    SwingTreeNode getParent(boolean excludeRoot) {
	SwingTreeNode parent = null;

	DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) realNode
		.getParent();
	// For a node directly under the root, parentNode is the root: with excludeRoot true the result
	// is null, with false it is the root's user object if that is a SwingTreeNode.
	if (parentNode != null
		&& !(excludeRoot && parentNode.equals(getRealNode()
			.getRoot()))) {
	    Object o = parentNode.getUserObject();
	    // A parent whose user object is not a SwingTreeNode also yields null rather than a cast
	    // failure.
	    if (o != null && o instanceof SwingTreeNode) {
		parent = (SwingTreeNode) o;
	    }
	}

	return parent;
    }

    /**
     * Returns this node's first child object. If the list of children of this
     * node is empty, returns null.
     * @return first child object of this node, null if no children
     */
    public CommonTreeNode getFirstChild() {
	CommonTreeNode child = null;

	try {
	    // DefaultMutableTreeNode.getFirstChild checks the overridden getChildCount first, so a
	    // pending loader runs here; with no children it throws NoSuchElementException, which is
	    // caught below and turned into a null result.
	    DefaultMutableTreeNode node = (DefaultMutableTreeNode) realNode
		    .getFirstChild();
	    if (node != null) {
		child = (CommonTreeNode) node.getUserObject();
	    }
	} catch (NoSuchElementException e) {
	    // The message is only built when Debug.doDebug(DEBUG_LEVEL) is true; the same guard wraps every
	    // debug message in this class.
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, "getFirstChild(): no children for node " + this);
	    }
	}

	return child;
    }

    /**
     * Returns the next sibling of this node in the parent group. If this node
     * is the last node in the parent group, then this method returns
     * <code>null</code>.
     * @return next sibling of this node, <code>null</code> if this node is the
     * last node in the parent group
     */
    public CommonTreeNode getNextSibling() {
	// The Swing node finds its sibling through its parent, so a node without a parent yields null;
	// a found sibling is cast back to its wrapper.
	DefaultMutableTreeNode p = realNode.getNextSibling();
	if (p != null) {
	    return (CommonTreeNode) p.getUserObject();
	}

	return null;
    }

    /**
     * Returns the previous sibling of this node in the parent group. If this
     * node is the first node in the parent group, then this method returns
     * <code>null</code>.
     * @return previous sibling of this node,  null if this node is the first
     * node in the parent group
     */
    public CommonTreeNode getPreviousSibling() {
	DefaultMutableTreeNode p = realNode.getPreviousSibling();
	if (p != null) {
	    return (CommonTreeNode) p.getUserObject();
	}

	return null;
    }

    /**
     * Gets a list of this node's children. This is an enumeration of
     * <code>CommonTreeNode</code> objects.
     * @return an enumeration of the CommonTreeNode objects
     */
    public Enumeration getChildren() {
	// The returned enumeration is a live view over the Swing node's child enumeration and converts
	// each element through getCommonTreeNode as it is read, so no list of wrappers is built up
	// front.
	final Enumeration childEnum = realNode.children();

	// return a new Enumeration that maps each DefaultMutableTreeNode
	// into a proper SwingTreeNode

	return new Enumeration() {
	    public boolean hasMoreElements() {
		if (Debug.doDebug(DEBUG_LEVEL)) {
		    debugPrintln(DEBUG_LEVEL, "getChildren(): Enumeration.hasMoreElements()");
		}
		return childEnum.hasMoreElements();
	    }

	    public Object nextElement() {
		if (Debug.doDebug(DEBUG_LEVEL)) {
		    debugPrintln(DEBUG_LEVEL, "getChildren(): Enumeration.nextElement()");
		}
		// Each child's user object must be a SwingTreeNode, which the constructor guarantees for
		// Swing nodes created by this class.
		return SwingTreeNode
			.getCommonTreeNode((DefaultMutableTreeNode) childEnum
				.nextElement());
	    }
	};
    }

    /**
     * Sets this node's text.
     * @param s The text to be displayed for this node in the tree.
     */
    public void setText(String s) {
	// Stores the text, then mirrors it into userObject only when that is a CommonTreeUserObject;
	// any other user object is left unchanged.
	nodeText = s;

	if (userObject != null) {
	    if (userObject instanceof CommonTreeUserObject) {
		((CommonTreeUserObject) userObject).setText(s);
	    }
	}
    }

    /**
     * Gets this node's text.
     * @return This node's text.
     */
    public String getText() {
	return nodeText;
    }

    // SWING implementation specific methods

    protected DefaultMutableTreeNode getRealNode() {
	return realNode;
    }

    protected static SwingTreeNode getCommonTreeNode(
	    DefaultMutableTreeNode node) {

	// Precondition: the node's user object is a SwingTreeNode; any other value makes this cast
	// throw ClassCastException.
	return (SwingTreeNode) node.getUserObject();
    }

    /**
     * Returns the node's text.
     * @return This node's text.
     * @see Object#toString
     */

    public String toString() {
	// Falls back to the user object's text when no text is set and caches it with setText, so
	// later calls return it directly; for example, with empty text and a user object printing as
	// "alpha", the first call stores and returns "alpha".
	String result = getText();
	if ((result == null || result.length() == 0) && userObject != null) {
	    result = userObject.toString();
	    setText(result);
	}
	return result;
    }

    /**
     * Inserts newNode relative to this node.
     * @param newNode node to insert
     * @param position relative position: 3 for previous, 1 for next, any
     * other value for last
     */
    protected void insert(SwingTreeNode newNode, int position) {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL, "insert(): " + newNode + " " + position);
	}

	// Uses getParent(false) so that nodes directly under the root resolve to the root and can
	// receive new siblings there.
	DefaultMutableTreeNode parent = getParent(false).getRealNode();

	DefaultMutableTreeNode precedingNode = null;
	int index = -1;

	// Position 3 (previous): the new node takes this node's current index, pushing this node down
	// one place; this node at index 2 puts the new node at 2 and moves this node to 3.
	if (position == 3) {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, "insert(): PREVIOUS, this node: "
			+ this.getText() + ", new node: " + newNode.getText());
	    }
	    index = parent.getIndex(getRealNode());
	} else {
	    if (position == 1) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
		    debugPrintln(DEBUG_LEVEL, "insert(): NEXT, this node: " + this.getText()
			    + ", new node: " + newNode.getText());
		}
		// Position 1 (next): the new node goes one past this node, so this node at index 2 gives
		// index 3.
		precedingNode = getRealNode();
	    } else {
		if (Debug.doDebug(DEBUG_LEVEL)) {
		    debugPrintln(DEBUG_LEVEL, "insert(): LAST, this node: " + this.getText()
			    + ", new node: " + newNode.getText());
		}
		// Any other position appends: index becomes the last child's index plus one, which equals
		// the parent's child count, so 5 children give index 5; getLastChild consults
		// getChildCount and may first run the parent's pending loader.
		try {
		    precedingNode = (DefaultMutableTreeNode) parent
			    .getLastChild();
		} catch (NoSuchElementException e) {
		    if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "insert(): LAST, no last child to insert after");
		    }
		}
	    }
	    if (precedingNode != null) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
		    debugPrintln(DEBUG_LEVEL, "insert(): closestSibling: " + precedingNode);
		}

		index = parent.getIndex(precedingNode);
		index++;
	    }
	}

	// index stays -1 when no preceding node was found, and then nothing is inserted.
	if (index >= 0) {
	    if (Debug.doDebug(DEBUG_LEVEL)) {
		debugPrintln(DEBUG_LEVEL, "insert(): node index = " + index);
	    }
	    parent.insert(newNode.getRealNode(), index);
	}
    }

    /**
     * Return the index of the given child node in the given parent node.
     */
    protected static int getNodeIndex(DefaultMutableTreeNode parentNode,
	    DefaultMutableTreeNode childNode) {
	// Returns -1 when childNode is not a child of parentNode, as DefaultMutableTreeNode.getIndex
	// does.
	return parentNode.getIndex(childNode);
    }

    protected static int getNodeIndex(SwingTreeNode parentNode,
	    SwingTreeNode childNode) {
	return getNodeIndex(parentNode.getRealNode(), childNode.getRealNode());
    }

    /**
     * Return the tree path to this node
     */
    protected TreePath getNodePath() {
	return getNodePath(this);
    }

    protected static TreePath getNodePath(DefaultMutableTreeNode node) {
	// getPath lists the Swing nodes from the root down to node, so the path's last component is
	// node itself.
	return new TreePath(node.getPath());
    }

    protected static TreePath getNodePath(SwingTreeNode node) {
	return getNodePath(node.getRealNode());
    }

    /**
     * Return the common tree node from the tree path
     */
    protected static SwingTreeNode getNodeFromPath(TreePath path) {
	// Inverse of getNodePath: the last path component must be a Swing node whose user object is a
	// SwingTreeNode.
	return getCommonTreeNode((DefaultMutableTreeNode) path
		.getLastPathComponent());
    }

    /**
     * Dynamic tree nodes are subclasses of DefaultMutableTreeNode which
     * encapsulate a registered CommonTreeNodeLoader object. When we ask this
     * node for its child count, it first sees if there is a loader. If there
     * is, it calls loadChildren() to load the children. While a loader is
     * registered and the children have not been loaded, the node is not
     * reported as a leaf.
     */

    class DynamicTreeNode extends DefaultMutableTreeNode implements
	    java.awt.event.ItemListener {

	private CommonTreeNodeLoader loader = null;
	/**
	 * Set true just before the loader runs and reset to false if the loader reports failure, so a
	 * failed load is retried on the next query.
	 */
	private boolean hasLoaded = false;
	private CommonTree tree = null;
	/**
	 * Ensures the item listener is added to the tree at most once, and that cancelSelectListener
	 * removes it only if it was added.
	 */
	private boolean listeningForSelect = false;

	public DynamicTreeNode(Object userObject) {
	    super(userObject);
	}

	public boolean isLeaf() {
	    boolean isLeaf = false;
	    // While a loader is pending the node never reports itself as a leaf, so it can be expanded
	    // before any children exist; once the load succeeds, or when there is no loader, the real
	    // child count decides.
	    if (loader == null || hasLoaded) {
		isLeaf = super.isLeaf();
	    }
	    return isLeaf;
	}

	public void registerChildNodeLoader(CommonTreeNodeLoader loader,
		CommonTree tree) {

	    registerChildNodeLoader(loader, tree, false);
	}

	public void registerChildNodeLoader(CommonTreeNodeLoader loader,
		CommonTree tree, boolean listenForSelect) {

	    // Re-registering replaces the loader and clears hasLoaded, so the new loader runs on the
	    // next child-count query; children loaded earlier are not removed here.
	    this.loader = loader;
	    hasLoaded = false;
	    this.tree = tree;

	    // only listen for select events if someone hasn't already requested
            // to.
            //
	    if (listenForSelect && !listeningForSelect) {
		tree.addItemListener(this);
		listeningForSelect = true;
	    }
	}

	public void unregisterChildNodeLoader() {
	    loader = null;

	    cancelSelectListener();
	}

	// implements ItemListener
	public void itemStateChanged(ItemEvent e) {
	    // if this node was selected, load our children.
	    //
	    if (e.getID() == ItemEvent.ITEM_STATE_CHANGED
		    && e.getStateChange() == ItemEvent.SELECTED
		    && e.getItem().equals(SwingTreeNode.this)) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
		    debugPrintln(DEBUG_LEVEL, "itemStateChanged(): dynamic tree node selected: " + e);
		}
		// Every listening node receives every item event from the tree, so only a selection whose
		// item is this node's own wrapper reaches this load.
		loadChildren();
	    }
	}

	public int getChildCount() {
	    // Every child-count query first attempts a pending load, which is how getFirstChild,
	    // insert and other count-based lookups pull children in lazily.
	    loadChildren();

	    return super.getChildCount();
	}

	private void loadChildren() {
	    // load children with supplied loader's method.
	    if (loader != null && !hasLoaded) {
		// set here so if loadChildren() function calls insert() code,
		// which calls getChildCount() to check last child,
		// we will not infinitely recurse
		hasLoaded = true;

		// The loader receives the tree and the outer wrapper; a false return clears hasLoaded for
		// a retry and keeps any selection listener, while true removes the listener because no
		// further load is needed.
		if (!loader.loadChildren(tree, SwingTreeNode.this)) {
		    // if the load failed
		    hasLoaded = false;
		} else {
		    // load succeeded
		    cancelSelectListener();
		}
	    }
	}

	private void cancelSelectListener() {
	    // The flag check means a node that never listened does not touch tree, which is still null
	    // if no loader was ever registered.
	    if (listeningForSelect) {
		tree.removeItemListener(this);
		listeningForSelect = false;
	    }
	}
    }

    /**
     * Sets this node to be enabled or disabled. Also calls setDimmed() with
     * inverted isEnabled value.
     * @param enabled if true, sets this node to be enabled, else node is
     * disabled
     */
    public void setEnabled(boolean enabled) {
	this.enabled = enabled;
	// Disabling always dims and enabling always undims, overriding any earlier setDimmed; because
	// setDimmed sends its own change notification, this method sends two.
	setDimmed(!enabled);

	SwingTree.sendNodeChanged(this);
    }

    /**
     * Sets this node to be enabled or disabled, optionally recursively
     * @param enabled if true, sets this node to be enabled, else node is
     * disabled
     * @param recursive if true, sets all child nodes to specified enabled status
     */
    public void setEnabled(boolean enabled, boolean recursive) {
	setEnabled(enabled);
	if (recursive) {
	    // Children are visited depth-first, each receiving the same value with recursive true, so
	    // the whole subtree below this node is updated.
	    Enumeration e = this.getChildren();
	    CommonTreeNode child;
	    while (e.hasMoreElements()) {
		child = (CommonTreeNode) e.nextElement();
		child.setEnabled(enabled, recursive);
	    }
	}
    }

    /**
     * Returns true if this node is enabled.
     * @return true if this node is enabled
     */
    public boolean isEnabled() {
	return enabled;
    }

    /**
     * Specifies whether this node is under program control, ie. whether it can
     * be expanded.
     * @return true if node is expandeable
     */
    public boolean isExpandable() {
	// A node with a pending loader counts as non-leaf here, so it is expandable before its
	// children are loaded, provided the expandable flag is also set.
	return !realNode.isLeaf() && expandable;
    }

    /**
     * Specifies whether this node is under program control, ie. whether it can
     * be expanded.
     * @param expandable specifies whether this node can be expanded
     */
    public void setExpandable(boolean expandable) {
	// Only stores the flag; unlike the enable and dim setters, no change notification is sent.
	this.expandable = expandable;
    }

    /**
     * Specifies whether this node is under program control, ie. whether it can
     * be collapsed.
     * @return true if node is collapsible
     */
    public boolean isCollapsible() {
	return collapsible;
    }

    /**
     * Specifies whether this node is under program control, ie. whether it can
     * be collapsed.
     * @param collapsible specifies whether this node can be collapsed
     */
    public void setCollapsible(boolean collapsible) {
	// Only stores the flag; no change notification is sent.
	this.collapsible = collapsible;
    }

    /**
     * Sets the dimmed status of this node
     * @param dimmed If true, sets this node to dimmed else this node is not
     * dimmed
     */
    public void setDimmed(boolean dimmed) {
	this.dimmed = dimmed;

	SwingTree.sendNodeChanged(this);
    }

    /**
     * Sets the dimmed status of this node, optionally recursively
     * @param dimmed If true, sets this node to dimmed else this node is not
     * dimmed
     * @param recursive If true, recurses into all child nodes and sets their
     * dimmed status to the same as specified
     */
    public void setDimmed(boolean dimmed, boolean recursive) {
	// Changes only the dimmed state down the subtree; the enabled flags of this node and its
	// children stay as they were.
	setDimmed(dimmed);

	if (recursive) {
	    Enumeration e = this.getChildren();
	    CommonTreeNode f;
	    while (e.hasMoreElements()) {
		f = (CommonTreeNode) e.nextElement();
		f.setDimmed(dimmed, recursive);
	    }
	}
    }

    /**
     * Returns whether this node should be drawn dimmed.
     * @return true if this node is dimmed
     */
    public boolean isDimmed() {
	return dimmed;
    }

}

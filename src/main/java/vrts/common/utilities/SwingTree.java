package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.NoSuchElementException;

import javax.swing.JScrollBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;

/**
* <P>
*     The <B>SwingTree</B> class is a Swing implementation
* of the <B>CommonTree</B> abstract interface.
* <P>
* @see java.awt.Component
* @see javax.swing.JPanel
* @see CommonTree
*/

public class SwingTree extends CommonTree
    implements MouseListener, TreeWillExpandListener, ItemSelectable, CommonUIConstants
{

    private JVScrollPane scroller = null;
    protected JVTree tree = null;
    private JVTreePane treePane = null;
    private DefaultMutableTreeNode hiddenRoot = null;
    private DefaultTreeModel   model = null;
    private DefaultTreeSelectionModel selectionModel = null;
    private DefaultTreeCellRenderer cellRenderer = null;

    TreeSelectionListener treeSelectionListener = null;
    TreeExpansionListener treeExpansionListener = null;
    MouseListener mouseListener = null;
    MouseListener treeMouseListener = null;
    MouseListener rawMouseListener = null;
    
    AutoScroller autoScroller = new AutoScroller();

    int mintreewidth = 50;
    int mintreeheight = 0;
    
    
    /**
    * <P>
    *     Constructs an empty SwingTree.
    * <P>
    */

    public SwingTree() {
        this(new SwingTreeCellRenderer());
    }

    
    /**
    * <P>
    *     Constructs an empty SwingTree with a specified tree cell renderer.
    * @param   swingTreeCellRenderer  The cell renderer to use for the tree.
    * <P>
    * @see #setCellRenderer
    */

    public SwingTree(DefaultTreeCellRenderer swingTreeCellRenderer) {
        try {
            hiddenRoot = (DefaultMutableTreeNode) ((SwingTreeNode) SwingTreeNode.
                    getInstance(this)).getRealNode();
        } catch (Exception e) {
        }

        model = new DefaultTreeModel(hiddenRoot);

        /* use the tree pane */
        treePane = new JVTreePane(model);

        tree = treePane.getTree();
        tree.setMinimumSize(new Dimension(mintreewidth, mintreeheight));
        scroller = (JVScrollPane) treePane.getScrollPane();

        selectionModel = (DefaultTreeSelectionModel) tree.getSelectionModel();
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(cellRenderer = swingTreeCellRenderer);
        tree.setRowHeight(0);

        setLayout(new BorderLayout());
        add("Center", treePane);
        
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "adding mouse listener to catch double click");
        }
        tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL, "addMouseListener#mousePressed() in: "
                        + e.getComponent().getClass().getName() + " " + e);
                }
                if (e.getClickCount() > 1) {
                    processDoubleClick(e);
                } else {
                    processSingleClick(e);
                }
            }
        });
        tree.addTreeWillExpandListener(this);
    }
    

    /*
    * <P>
    *   Set the Swing keyboard bindings.
    * <P>
    */
    public void setAccessibilityKeyBindings(boolean addedBindings) {
        tree.setAccessibilityKeyBindings(addedBindings);
    }


    /*
    * <P>
    *   Sets the handles for the root nodes in a tree.
    * <P>
    */
    public void setShowsRootHandles(boolean newValue) {
        tree.setShowsRootHandles(newValue);
    }


    
   /**
    * <P>
    *   Mutator for AutoScrolling
    * <P>
    * @param boolean turnOn
    * @return void
    */
    public void setAutoScrolling(boolean turnOn)
    {
        if(turnOn)
        {
            tree.addMouseMotionListener(autoScroller);
        }
        else
        {
            tree.removeMouseMotionListener(autoScroller);
        }
        tree.setAutoscrolls(turnOn);
    }
    
   /**
    * <P>
    *   Accesor for AutoScrolling
    * <P>
    * @return boolean turnOn
    */
    public boolean getAutoScrolling()
    {
        return tree.getAutoscrolls();
    }
    
    /*
     * <P>
     *   Implement scrolling when dragging of objects near top or bottom of
     * a scroll pane.
     * <P>
     */
    class AutoScroller implements MouseMotionListener
    {
        public AutoScroller()
        {
        }
       
        public void mouseDragged(MouseEvent me)
        {
            Rectangle treeBounds = tree.getBounds();
            Point lP = me.getPoint();
            Point p = new Point(treeBounds.x + lP.x, treeBounds.y+lP.y);
            Rectangle b = scroller.getBounds();
            if(inAutoScrollRegion(p))
            {
                JScrollBar sb = scroller.getVerticalScrollBar();
                int step = 0;
                int ncl = getAutoScrollDirection(p);
                step = sb.getUnitIncrement(ncl);
                int yPos = sb.getValue();
                if (ncl < 0)
                {
                    yPos -= step;    
                }
                else if (0 < ncl)
                {  
                    yPos += step;    
                }
                 
                if(Debug.doDebug(DEBUG_LEVEL))
                {
                    debugPrintln(DEBUG_LEVEL, "AutoScroller: Set ScrollBar value: " + yPos); 
                }
           
                sb.setValue( yPos );
            }
        }
        
        public void mouseMoved(MouseEvent me)
        {
        }
        
        private int getAutoScrollDirection(Point loc)
        {
            Rectangle b = scroller.getBounds();
            if (-11 < loc.y && loc.y < 5)
            {         
                return -1;
            }
            else if (b == null)
            {         
                return 0;
            }
            else if (b.height - loc.y < 25) // bottom
            {         
                return 1;
            }
            return 0;
        }
        
        private boolean inAutoScrollRegion(Point loc)
        {
            Rectangle b = scroller.getBounds();
            if (-11 < loc.y && loc.y < 5)
            {         
                return true;
            }
            else if (b == null)
            {         
                return false;
            }
            else if (b.height - loc.y < 25) // bottom
            {         
                return true;
            }
            return false;
        }
    }
   

    /**
    * <P>
    *     Adds the given <CODE>CommonTreeNode</CODE> to the <B>root</B> of 
    * the tree.  All children should already be added to the 
    * <CODE>CommonTreeNode</CODE> before adding.
    * <P>
    * @param   item  The new node to add.
    * @see CommonTreeNode
    * <P>
    */

    public void add( CommonTreeNode item )
    {
        hiddenRoot.add(((SwingTreeNode)item).getRealNode());
        model.nodeStructureChanged(hiddenRoot);
    }


    /**
    * <P>
    *     Adds the given <B>child</B> node to the named <B>parent</B> node.
    * All children should already be added to the <CODE>CommonTreeNode</CODE>
    * before adding.
    * @param   parent  The parent to add it to.
    * @param   child   The node to add to the specified parent.
    * <P>
    * @see IndexedTreeNode
    * @see CommonTreeNode
    * <P>
    */


    public void add( CommonTreeNode parent, CommonTreeNode child )
    {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "add(): adding " + child + " to " + parent);
        }
        DefaultMutableTreeNode parentNode = ((SwingTreeNode) parent).getRealNode();
        DefaultMutableTreeNode childNode = ((SwingTreeNode) child).getRealNode();
        parentNode.add(childNode);
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "add(): node added");
        }
        int ichild = parentNode.getIndex(childNode);
        int[] ichildarr = new int [] {ichild};
        model.nodesWereInserted(parentNode, ichildarr);
    }


    /**
    * <P>
    *     Inserts the node <B>up</B> at the given index <B>index</B>
    * relative to <B>movedNode</B>.  At index 0 it is added as a child of
    * <B>movedNode</B>.  All children should already be added to the
    * <CODE>CommonTreeNode</CODE> before adding.
    * @param   up         The node to insert.
    * @param   movedNode  The node the insertion is relative to.
    * @param   index      The index of the destination.
    * <P>
    * @see IndexedTreeNode
    * @see CommonTreeNode
    * <P>
    */

    public void insert( CommonTreeNode up, CommonTreeNode movedNode, int index )
    {
        if(index ==0)
            add(movedNode, up);
        else
        {
            SwingTreeNode parent = (SwingTreeNode) ((SwingTreeNode)movedNode).getParent(false);
            DefaultMutableTreeNode parentNode = parent.getRealNode();
            ((SwingTreeNode)movedNode).insert((SwingTreeNode) up, index);
            int ichildarr [] = new int[] {parentNode.getIndex(((SwingTreeNode)up).getRealNode())};
            model.nodesWereInserted(parentNode, ichildarr );
        }
    }

     
    /**
    * <P>
    *     Removes the given node and its children from the tree.
    * @param   item  The node to remove.
    * <P>
    */

    public void remove( CommonTreeNode item )
    {
        SwingTreeNode cParent = (SwingTreeNode) ((SwingTreeNode) item).getParent(false);
        DefaultMutableTreeNode parentNode = cParent.getRealNode();
        SwingTreeNode childTreeNode = (SwingTreeNode) item;
        DefaultMutableTreeNode childNode = childTreeNode.getRealNode();

        DefaultMutableTreeNode toSelect = null;
        TreePath tp = childTreeNode.getNodePath();
        if (tree.isPathSelected(tp))
        {
            /* change selection */
            toSelect = (DefaultMutableTreeNode) childNode.getPreviousSibling();
            if (toSelect == null)
                toSelect = parentNode;           
            if (toSelect.equals(hiddenRoot))
            {
                /* still not valid node, so try next sibling */
                toSelect = (DefaultMutableTreeNode) childNode.getNextSibling();
            }
        }


        childTreeNode.unregisterChildNodeLoader();

        int[] childIndices = new int[1];
        childIndices[0] = SwingTreeNode.getNodeIndex(parentNode, childNode);
        Object[] removedChild = new Object[1];
        removedChild[0] = (Object) childNode;
        parentNode.remove(childIndices[0]);
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "remove(): removed node " + childNode);
        }
        if (parentNode.equals(hiddenRoot))
        {
            /* can't tell model to remove a child of hiddenRoot, must do a reload */
            model.reload();
        } else
        {
            model.nodesWereRemoved(parentNode, childIndices, removedChild);
        }

        if (toSelect != null)
        {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL, "remove(): Selecting new node: " + toSelect);
            }
            selectNode(toSelect);
        }
    }


    /**
    * <P>
    *     Sets this tree to use large or small images for its menu items.
    * @param   enableLargeImages  If <B>true</B>, large images are used.
    *                If <B>false</B>, small images are used.
    * <P>
    */

    public void useLargeImages( boolean enableLargeImages )
    {
        if (cellRenderer instanceof SwingTreeCellRenderer) {
            ((SwingTreeCellRenderer) cellRenderer).useLargeImages(enableLargeImages);
            treeChanged();
        }
    }


    /**
    * <P>
    *     Returns the root node of the tree.
    * @return  The root.
    * <P>
    */

    public CommonTreeNode getRoot()
    {
        DefaultMutableTreeNode root = null;

        try {
            root = (DefaultMutableTreeNode) hiddenRoot.getFirstChild();
        } catch (NoSuchElementException e) {
        }

        if (root != null) {
            return SwingTreeNode.getCommonTreeNode(root);
        }

        return null;
    }


    /**
    * <P>
    *     Returns the closest <CODE>CommonTreeNode</CODE> node at the
    * given point (<B>x, y</B>).  The numbers are relative to the upper-left
    * corner of the scroll pane's view rectangle.  The value returned is
    * <B>null</B> if there is no node at that point.  An
    * <CODE>IndexOutOfBoundsException</CODE> is thrown if the point is out
    * of bounds of the scroll pane's view rectangle.
    * @param   x  The x-coordinate to search.
    * @param   y  The y-coordinate to search.
    * @return  The closest <CODE>CommonTreeNode</CODE>.
    * <P>
    */

    public CommonTreeNode getClosestNodeAtLocation( int x, int y ) 
        throws IndexOutOfBoundsException
    {
        Rectangle viewRect = null;
        try {
            viewRect = scroller.getViewport().getViewRect();
            if (!(0 < y && y < viewRect.height && 0 < x && x < viewRect.width))
                throw new IndexOutOfBoundsException();
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (Exception e) {
        }

        Point point = new Point(x, (viewRect != null ? viewRect.y + y : y));
        int row = tree.getClosestRowForLocation(point.x, point.y);
        if (row == -1) {
            return null;
        }

        TreePath dropPath = tree.getPathForRow(row);
        if (dropPath == null) {
            return null;
        }

        Object o = dropPath.getLastPathComponent();
        if (o == null) {
            return null;
        }

        try { 
            return SwingTreeNode.getCommonTreeNode( (DefaultMutableTreeNode) o );
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
        return null;
    }


    /**
    * <P>
    *     Returns the selected <CODE>CommonTreeNode</CODE>.
    * @return  The selected <CODE>CommonTreeNode</CODE>.
    * <P>
    */

    public CommonTreeNode getSelectedNode()
    {
        TreePath tp = null;
        SwingTreeNode selectedNode = null;
        tp = selectionModel.getSelectionPath();
        if (tp != null)
        selectedNode = (SwingTreeNode) SwingTreeNode.getNodeFromPath(tp);
        return selectedNode;
    }


    /**
    * <P>
    *     Selects the given <B>Node</B>.
    * @param   up  The node to select.
    * <P>
    */

    public void selectNode( CommonTreeNode up )
    {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "selectNode(): selecting CommonTreeNode " + up);
        }
        DefaultMutableTreeNode selectNode = ((SwingTreeNode) up).getRealNode();
        selectNode(selectNode);

        TreePath path = SwingTreeNode.getNodePath(selectNode);
        tree.scrollPathToVisible(path);
    }

    private void selectNode( DefaultMutableTreeNode selectThis )
    {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "selectNode(): selecting DefaultMutableTreeNode " + selectThis);
        }
        tree.setSelectionPath(SwingTreeNode.getNodePath(selectThis));
    }


    /**
    * <P>
    *     Clears the node selection.
    * <P>
    */

    public void clearNodeSelection()
    {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "clearNodeSelection()");
        }
        tree.clearSelection();
    }


    /**
    * <P>
    *     Toggles the state (expanded or collapsed) of the given node. 
    * @param   up  The node to toggle.
    * <P>
    */

    public void toggleNode( CommonTreeNode up )
    {
        if( isExpanded( up ) )
        collapseNode( up );
        else
        expandNode( up );
    }
    

    /**
    * <P>
    *     Expands the given node.
    * @param   up  The node to expand.
    * <P>
    */

    public void expandNode( CommonTreeNode up )
    {
        TreePath path = ((SwingTreeNode)up).getNodePath();
        tree.expandPath(path);

        DefaultMutableTreeNode selectNode = ((SwingTreeNode) up).getRealNode();

        TreePath visPath = path;

        try {
            DefaultMutableTreeNode lastChild = (DefaultMutableTreeNode) selectNode.getLastChild();
            if (lastChild != null) {
                visPath = SwingTreeNode.getNodePath(lastChild);
            }
        } catch (NoSuchElementException e) {
        }

        tree.scrollPathToVisible(visPath);
        if (!visPath.equals(path)) {
            tree.scrollPathToVisible(path);
        }
    }


    /**
    * <P>
    *     Collapses the given node.
    * @param   up  The node to collapse.
    * <P>
    */

    public void collapseNode( CommonTreeNode up )
    {
        TreePath path = ((SwingTreeNode)up).getNodePath();
        tree.collapsePath(path);
    }


    /**
    * <P>
    *     Checks if the given <B>node</B> is currently expanded.
    * @param   up  The node to check its expanded status.
    * @return  <B>true</B> if the node is expanded.
    * <P>
    */

    public boolean isExpanded( CommonTreeNode up )
    {
        TreePath path = ((SwingTreeNode)up).getNodePath();
        return tree.isExpanded(path);
    }


    /**
    * <P>
    *     Checks if that node can be expanded.
    * @param   up  The node to check for an expand button.
    * @return  <B>true</B> if the node can be expanded.
    * <P>
    */

    public boolean isExpandable( CommonTreeNode up )
    {
        return ((SwingTreeNode) up).isExpandable();
    }


    /**
    * <P>
    *     Determines if a node exists in the tree.
    * @return  <B>true</B> if the node exists.
    * <P>
    */

    public boolean exists( CommonTreeNode up )
    {
        return hiddenRoot.isNodeDescendant(((SwingTreeNode) up).getRealNode());
    }


    /**
    * <P>
    *     Sets the foreground color of this tree.
    * @param   c  The color to set.
    * <P>
    */

    public void setForeground( Color c )
    {
        cellRenderer.setTextNonSelectionColor(c);        
        super.setForeground(c);
        tree.treeDidChange();
    }


    /**
    * <P>
    *     Sets the background color of this tree.
    * @param   c  The color to set.
    * <P>
    */

    public void setBackground( Color c )
    {
        setBackgrounds( c );
        super.setBackground(c);
        tree.treeDidChange();
    }


    private void setBackgrounds( Color c )
    {
        tree.setBackground( c );
        cellRenderer.setBackgroundNonSelectionColor( c );
    }


    /**
    * <P>
    *     Returns the selection background color for this tree.
    * @return  The selection background color.
    * <P>
    */

    public Color getSelectionBackgroundColor()
    {
        return cellRenderer.getBackgroundSelectionColor();
    }


    /**
    * <P>
    *     Sets the selected node background color to use.
    * @param   c  The color to set for the selected background.
    * <P>
    */

    public void setSelectionBackgroundColor( Color c )
    {
        cellRenderer.setBackgroundSelectionColor(c);
        tree.treeDidChange();
    }


    /**
    * <P>
    *     Returns the selection text color. 
    * @return  The selection text color.
    * <P>
    */

    public Color getSelectionTextColor()
    {
        return cellRenderer.getTextSelectionColor();
    }


    /**
    * <P>
    *     Sets the selected text foreground color to use.
    * @param   c  The selected text foreground color.
    * <P>
    */

    public void setSelectionTextColor( Color c )
    {
        cellRenderer.setTextSelectionColor(c);
        tree.treeDidChange();
    }


    /**
    * <P>
    *     Sets the font to use for the tree.
    * @param   f  The font to use.
    * <P>
    */

    public void setFont( Font f )
    {
        tree.setFont( f );
        super.setFont( f );
        treeChanged();
    }

    
    /**
    * <P>
    *     Returns the minimum size of ths tree.
    * @return  The minimum size of this tree.
    * <P>
    */

    public Dimension getMinimumSize()
    {
        Dimension size = tree.getMinimumSize();
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "getMinimumSize(): " + size);
        }
        return size;
    }


    /**
    * <P>
    *     Returns the preferred size of this tree.
    * @return  The preferred size of the tree.
    * <P>
    */

    public Dimension getPreferredSize()
    {
        Dimension dim = super.getPreferredSize();
        if (dim == null)
        {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                         "getPreferredSize(): default null, using tree value");
            }
            dim = tree.getPreferredSize();
        }
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "getPreferredSize(): " + dim);
        }
        return dim;
    }


    /**
    * <P>
    *     Sets the user interface code for the Windows, Mac, Solaris look and feel.
    * @param   ui  The user interface code.
    * <P>
    */

    public void setUI( TreeUI ui )
    {
        tree.setUI( ui );
    }


    /**
    * <P>
    *     Sets the tree title bar.
    * @param   title  The text of the title bar.
    * <P>
    */

    public void addTreeTitleBar( String title )
    {
        treePane.setTitleText( title );
    }


    /**
    * <P>
    *     Sets the tree title text.
    * @param   title  The text of the title bar.
    * <P>
    */

    public void setTreeTitleText( String title )
    {
        treePane.setTitleText( title );
    }

    private void treeChanged()
    {
        Cursor cursor = Util.getFrameCursor( tree );
        Util.setFrameWaitCursor( tree );
        treeNodeChanged( (DefaultMutableTreeNode) model.getRoot() );
        Util.setFrameCursor( cursor, tree );
    }

    private void treeNodeChanged( DefaultMutableTreeNode tn )
    {
        model.nodeChanged( tn );
        int total = 0;
        try {
            while (true) {
            treeNodeChanged( (DefaultMutableTreeNode) tn.getChildAt(total++));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }


    //Mouse Events
    
    
   /**
    * Send the Mouse Clicked message through to the listeners of this event.
    *
    * @param e an MouseEvent describing the event.
    */
    public void mouseClicked(MouseEvent e)
    {
        if (rawMouseListener != null) {
            rawMouseListener.mouseClicked(e);
        }

        if (mouseListener != null) {
            mouseListener.mouseClicked(newMouseEvent(e));
        }
    }
        

   /**
    * Send the Mouse Entered message through to the listeners of this event.
    *
    * @param e an MouseEvent describing the event.
    */
    public void mouseEntered(MouseEvent e)
    {
        if (rawMouseListener != null) {
            rawMouseListener.mouseEntered(e);
        }

        if (mouseListener != null) {
            mouseListener.mouseEntered(newMouseEvent(e));
        }
    }
        

   /**
    * Send the Mouse Exited message through to the listeners of this event.
    *
    * @param e an MouseEvent describing the event.
    */
    public void mouseExited(MouseEvent e)
    {
        if (rawMouseListener != null) {
            rawMouseListener.mouseExited(e);
        }

        if (mouseListener != null) {
            mouseListener.mouseExited(newMouseEvent(e));
        }
    }
        

   /**
    * Send the Mouse Pressed message through to the listeners of this event.
    *
    * @param e an MouseEvent describing the event.
    */
    public void mousePressed(MouseEvent e)
    {
        if (rawMouseListener != null) {
            rawMouseListener.mousePressed(e);
        }

        if (mouseListener != null) {
            mouseListener.mousePressed(newMouseEvent(e));
        }
    }


   /**
    * Send the Mouse Released message through to the listeners of this event.
    *
    * @param e an MouseEvent describing the event.
    */
    public void mouseReleased(MouseEvent e)
    {
        if (rawMouseListener != null) {
            rawMouseListener.mouseReleased(e);
        }

        if (mouseListener != null) {
            mouseListener.mouseReleased(newMouseEvent(e));
        }
    }


    //helpers for mouse events

    private MouseEvent newMouseEvent(MouseEvent e) {
        MouseEvent newEvent = new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(),
                e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger());

        Component component = e.getComponent();
        while (!component.equals(this)) {
            Point p = component.getLocation();
            newEvent.translatePoint(p.x, p.y);
            component = component.getParent();
        }
        return(newEvent);
    }

   /**
    * Adds the specified mouse listener to receive mouse events from
    * this component.
    *
    * @param l  the mouse listener.
    */
    public synchronized void addMouseListener(MouseListener l)
    {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "addMouseListener(): " + l);
        }
        mouseListener = AWTEventMulticaster.add(mouseListener, l);
        //when adding listener listen to tree
        if (treeMouseListener == null) {
            treeMouseListener = this;
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                         "addMouseListener(): listening to tree");
            }
            tree.addMouseListener(this);
        }
    }
    

   /**
    * Removes the specified mouse listener so that it no longer receives
    * mouse events from this component. This method performs no function,
    * nor does it throw an exception, if the listener specified by the
    * argument was not previously added to this component.
    * If l is null, no exception is thrown and no action is performed.
    *
    * @param l  the mouse listener
    */
    public synchronized void removeMouseListener(MouseListener l)
    {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "removeMouseListener: " + l);
        }
        mouseListener = AWTEventMulticaster.remove(mouseListener, l);
        //when removing listener stop tree listening if must
        if (mouseListener == null && rawMouseListener == null && treeMouseListener != null) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                         "removeMouseListener: removing from tree");
            }
            tree.removeMouseListener(this);
            treeMouseListener = null;
        }
    }
    public synchronized void addRawMouseListener(MouseListener l)
    {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "addRawMouseListener(): " + l);
        }
        rawMouseListener = AWTEventMulticaster.add(rawMouseListener, l);
        //when adding listener listen to tree
        if (treeMouseListener == null) {
            treeMouseListener = this;
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                         "addRawMouseListener(): listening to tree");
            }
            tree.addMouseListener(this);
        }
    }
    

    public synchronized void removeRawMouseListener(MouseListener l)
    {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "removeRawMouseListener: " + l);
        }
        rawMouseListener = AWTEventMulticaster.remove(rawMouseListener, l);
        //when removing listener stop tree listening if must
        if (rawMouseListener == null && mouseListener == null && treeMouseListener != null) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                         "removeRawMouseListener: removing from tree");
            }
            tree.removeMouseListener(this);
            treeMouseListener = null;
        }
    }

    /**
    * Adds the specified focus listener to receive focus events from
    * this component.
    *
    * @param l  the focus listener
    */
    public void addFocusListener(FocusListener l)
    {
        tree.addFocusListener(l);
    }


    /**
    * Removes the specified focus listener so that it no longer receives
    * focus events from this component.
    *
    * @param l  the focus listener
    */
    public void removeFocusListener(FocusListener l)
    {
        tree.removeFocusListener(l);
    }


    public Rectangle getBoundsForLocation(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        return(tree.getPathBounds(path));
    }    

    protected void handleTreeSelection(final TreeSelectionEvent e) {
        CommonUtil.invokeLater(new Runnable() {
            public void run() {
                sendTreeSelectionEvent(e);
            }
        });
    }

    public void addItemListener(ItemListener l)
    {
        super.addItemListener(l);
        //listen to expansion and selection
        if (treeSelectionListener == null)
        {
            tree.addTreeSelectionListener(treeSelectionListener = new TreeSelectionListener()
            {
                public void valueChanged(final TreeSelectionEvent e)
                {
                    handleTreeSelection(e);
                }
            });
        }
        if (treeExpansionListener == null)
        {
            tree.addTreeExpansionListener(treeExpansionListener = new TreeExpansionListener()
            {
                public void treeExpanded(TreeExpansionEvent e) {
                    sendTreeExpansionEvent(e, ItemEvent.SELECTED);
                }
                public void treeCollapsed(TreeExpansionEvent e) {
                    sendTreeExpansionEvent(e, ItemEvent.DESELECTED);
                }
            });
        }
    }
    
    public void removeItemListener(ItemListener l)
    {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "removeItemListener(): removing item listener");
        }
        super.removeItemListener(l);
        if (getItemListenerCount() == 0) {
            if (treeSelectionListener != null) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL,
                             "removeItemListener(): removing tree selection listener");
                }
                tree.removeTreeSelectionListener(treeSelectionListener);
                treeSelectionListener = null;
            }
            if (treeExpansionListener != null) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL,
                             "removeItemListener(): removing tree expansion listener");
                }
                tree.removeTreeExpansionListener(treeExpansionListener);
                treeExpansionListener = null;
            }
        }
    }


    public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException {
        SwingTreeNode node = SwingTreeNode.getNodeFromPath(e.getPath());
        if (!node.isCollapsible()) {
            throw new ExpandVetoException(e);
        }
    }


    public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
        SwingTreeNode node = SwingTreeNode.getNodeFromPath(e.getPath());
        if (!node.isExpandable()) {
            throw new ExpandVetoException(e);
        }
    }


    public Object[] getSelectedObjects() {
        Object objects[] = {};
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "getSelectedObjects(): called");
        }
        TreePath paths[] = selectionModel.getSelectionPaths();
        //if we have some paths then create objects array
        if (paths != null) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                         "getSelectedObjects(): path count = " + paths.length);
            }
            objects = new Object[paths.length];
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrint(DEBUG_LEVEL,
                         "Selected objects: ");
            }
            for (int i=0; i<paths.length; i++) {
                objects[i] = SwingTreeNode.getCommonTreeNode(
                        (DefaultMutableTreeNode) paths[i].getLastPathComponent());
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    Debug.print(DEBUG_LEVEL, objects[i].toString(), false);
                }
            }
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(DEBUG_LEVEL, "", false);
            }
        }
        return(objects);
    }

    public void setCellRenderer(SwingTreeCellRenderer cellRenderer) {
        tree.setCellRenderer(cellRenderer);
        this.cellRenderer = cellRenderer;
    }

    public boolean requestDefaultFocus() {
        return(tree.requestDefaultFocus());
    }

    public void requestFocus() {
        tree.requestFocus();
    }

    protected void sendTreeSelectionEvent(TreeSelectionEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "tree selection valueChanged: " + e);
        }
        TreePath paths[] = e.getPaths();
        Object source = e.getSource();
        if (source instanceof JTree) {
            if (tree.equals((JTree) source) && getItemListenerCount() > 0) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL,
                             "path length = " + paths.length
                             + ", path: ");
                }
                for (int i=0; i<paths.length; i++) {
                    if (Debug.doDebug(DEBUG_LEVEL)) {
                        Debug.print(DEBUG_LEVEL, paths[i].toString(), false);
                    }
                    SwingTreeNode node = SwingTreeNode.getNodeFromPath(paths[i]);
                    if (Debug.doDebug(DEBUG_LEVEL)) {
                        Debug.println(DEBUG_LEVEL, "node = " + node, false);
                    }
                    // don't send selection changed for root
                    if (!hiddenRoot.equals(node.getRealNode()) && getItemListenerCount() > 0) {
                        //send an itemstatechanged for this node
                        if (e.isAddedPath(i)) {
                            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                                    node, ItemEvent.SELECTED));

                        } else {
                            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                                    node, ItemEvent.DESELECTED));
                        }
                    }
                }
            }
        }
    }

    protected void sendTreeExpansionEvent(TreeExpansionEvent e, int stateChange) {
        Object source = e.getSource();
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,
                     "sendTreeExpansionEvent(): tree expansion event source: " + source);
        }
        if (source instanceof JTree) {
            if (tree.equals((JTree) source) && getItemListenerCount() > 0) {
                SwingTreeNode node = SwingTreeNode.getNodeFromPath(e.getPath());
                if (!hiddenRoot.equals(node.getRealNode())) {
                    if (Debug.doDebug(DEBUG_LEVEL)) {
                        debugPrintln(DEBUG_LEVEL,
                                 "sendTreeExpansionEvent(): tree node toggled: "
                                 + node.getText()
                                 + ", notifying listeners of node toggle event");
                    }
                    fireItemStateChanged(new CommonTreeItemEvent(this, 703,
                            node, stateChange));
                }
            }
        }
    }

    public CommonTreeNode getNodeAtPoint(int x, int y)
    {
        SwingTreeNode selectedNode = null;
        TreePath path = tree.getClosestPathForLocation(x, y);
        if (path != null) {
            if (tree.getPathBounds(path).contains(x,y)) {
                selectedNode = (SwingTreeNode) SwingTreeNode.getNodeFromPath(path);
            }
        }
        return(selectedNode);
    }

    public Rectangle getBoundsForSelectedNode()
    {
        Rectangle bounds = null;
        TreePath tp = null;
        tp = selectionModel.getSelectionPath();
        if (tp != null)
        bounds = tree.getPathBounds(tp);
        return(bounds);
    }

    public JTree getRealTree() {
        return(tree);
    }

    protected void processDoubleClick(MouseEvent e) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "processDoubleClick()");
        }
        SwingTreeNode selectedNode = (SwingTreeNode) getNodeAtPoint(e.getX(), e.getY());
        if (selectedNode != null) {
            int flag;
            if (isExpanded(selectedNode)) {
                flag = ItemEvent.SELECTED;
            } else {
                flag = ItemEvent.DESELECTED;
            }
            if (Debug.doDebug(DEBUG_LEVEL)) {
                debugPrintln(DEBUG_LEVEL,
                         "processDoubleClick(): node " + selectedNode.getText() + " double-clicked");
            }
            if (getItemListenerCount() > 0) {
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    debugPrintln(DEBUG_LEVEL,
                             "processDoubleClick(): notifying listeners of double-click event");
                }
                fireItemStateChanged(new CommonTreeItemEvent(this, 702,
                        selectedNode, flag));
            }
        }
    }

    /**
    * Select node which was clicked
    *
    * @param MouseEvent e
    */
    private void processSingleClick(MouseEvent e)
    {
        if(!SwingUtilities.isLeftMouseButton(e))
        {
            SwingTreeNode selectedNode = null;
            selectedNode = (SwingTreeNode)getNodeAtPoint(e.getX(), e.getY());
            if(selectedNode != null)
            {
               selectNode(selectedNode);
            }
        }
    }

    static SwingTree getTree(SwingTreeNode stn) {
        SwingTree tree = null;
        DefaultMutableTreeNode nodeRoot = (DefaultMutableTreeNode) stn.getRealNode().getRoot();
        if (nodeRoot != null) {
            try {
                tree = (SwingTree) SwingTreeNode.getCommonTreeNode(nodeRoot).getUserObject();
            } catch (Exception e) {}
        }
        return tree;
    }

    static void sendNodeChanged(SwingTreeNode stn) {
        SwingTree tree = getTree(stn);
        if (tree != null) {
            tree.nodeChanged(stn);
        }
    }

    void nodeChanged(SwingTreeNode stn) {
        model.nodeChanged(stn.getRealNode());
    }

    public void notifyNodeChanged(SwingTreeNode stn) {
        model.nodeChanged(stn.getRealNode());
    }

    static void sendNodeStructureChanged(SwingTreeNode stn) {
        SwingTree tree = getTree(stn);
        if (tree != null) {
            tree.nodeStructureChanged(stn);
        }
    }

    void nodeStructureChanged(SwingTreeNode stn) {
        model.nodeStructureChanged(stn.getRealNode());
    }
}

/*
 * An abstract tree component: subclasses supply the structure, selection, expansion and display
 * operations, and getInstance returns a SwingTree. This class implements a lazy text search that
 * walks getNextNode from the root, a stored preferred size, and an item-listener registry whose
 * fireItemStateChanged notifies the most recently added listener first. Search results depend on
 * getNextNode returning nodes in traversal order and null at the end.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.event.EventListenerList;
import javax.swing.plaf.TreeUI;

public abstract class CommonTree extends Container implements ItemSelectable {

   private EventListenerList itemListenerList = new EventListenerList();

   /**
    * Stays null until setPreferredSize is called, and getPreferredSize returns it instead of a
    * computed size.
    */
   private Dimension preferredSize = null;

   public static final int DEBUG_LEVEL = 1024;

   /**
    * Always builds a SwingTree; the body shown throws none of the declared exceptions.
    */
   public static CommonTree getInstance() throws ClassNotFoundException,
	 InstantiationException, IllegalAccessException {
      return new SwingTree();
   }

   /**
    * Add a node to this tree, with the tree as the parent
    *
    * @param node Node to add to the tree
    */
   public abstract void add(CommonTreeNode node);

   public abstract void add(CommonTreeNode parent, CommonTreeNode child);

   public abstract void insert(CommonTreeNode parent, CommonTreeNode child, int index);

   public abstract void remove(CommonTreeNode node);

   public abstract void useLargeImages(boolean useLarge);

   public abstract CommonTreeNode getRoot();

   public abstract CommonTreeNode getClosestNodeAtLocation(int x, int y)
	 throws IndexOutOfBoundsException;

   public abstract CommonTreeNode getSelectedNode();

   public abstract void selectNode(CommonTreeNode node);

   public abstract void clearNodeSelection();

   public abstract void toggleNode(CommonTreeNode node);

   public abstract void expandNode(CommonTreeNode node);

   public abstract void collapseNode(CommonTreeNode node);

   public abstract boolean isExpanded(CommonTreeNode node);

   public abstract boolean isExpandable(CommonTreeNode node);

   public abstract boolean exists(CommonTreeNode node);

   /**
    * Text search capability
    */
   public Enumeration findText(final String text, final boolean ignoreCase) {

      return new Enumeration() {
	 // This initializer runs once, when the enumeration is created.
	 private CommonTreeNode currentNode = findNextMatch(getRoot());

	 public boolean hasMoreElements() {
	    boolean hasMore = currentNode != null;
	    if (Debug.doDebug(DEBUG_LEVEL)) {
	       debugPrintln(DEBUG_LEVEL, "findText#hasMoreElements():" +
		     " returning " + hasMore);
	    }
	    return hasMore;
	 }

	 public Object nextElement() {
	    CommonTreeNode returnNode = currentNode;

	    if (currentNode != null) {
	       // The search resumes after the returned node, so that the same node is never returned
	       // twice.
	       currentNode = findNextMatch(currentNode.getNextNode());
	       if (Debug.doDebug(DEBUG_LEVEL)) {
		  debugPrintln(DEBUG_LEVEL, "findText#nextElement():" +
			" set currentNode to " + currentNode);
	       }
	    }
	    if (Debug.doDebug(DEBUG_LEVEL)) {
	       debugPrintln(DEBUG_LEVEL, "findText#nextElement():" +
		     " returning " + returnNode);
	    }
	    return returnNode;
	 }

	 /**
	  * Walks forward from thisNode to the first node whose text matches
	  */
	 private CommonTreeNode findNextMatch(
		CommonTreeNode thisNode) {

	    if (Debug.doDebug(DEBUG_LEVEL)) {
	       debugPrintln(DEBUG_LEVEL, "findText#findNextMatch():" +
		     " thisNode = " + thisNode);
	    }

	    while (thisNode != null && !thisNode.textEquals(text, ignoreCase)) {
	       if (Debug.doDebug(DEBUG_LEVEL)) {
		  debugPrintln(DEBUG_LEVEL, "findText#findNextMatch():" +
			" getting next");
	       }
	       thisNode = thisNode.getNextNode();
	       if (thisNode != null) {
		  if (Debug.doDebug(DEBUG_LEVEL)) {
		     debugPrintln(DEBUG_LEVEL, "findText#findNextMatch():" +
			   " got next; thisNode = " + thisNode);
		  }
	       }
	    }
	    if (thisNode != null) {
	       if (Debug.doDebug(DEBUG_LEVEL)) {
		  debugPrintln(DEBUG_LEVEL, "findText#findNextMatch():" +
			" returning " + thisNode);
	       }
	    }
	    else {
	       if (Debug.doDebug(DEBUG_LEVEL)) {
		  debugPrintln(DEBUG_LEVEL, "findText#findNextMatch():" +
			" returning null");
	       }
	    }

	    return thisNode;
	 }

      };

   }

   /**
    * Set the background color of the branch when selected 
    */
   public void setSelectionBackgroundColor(Color col) {
   }
   public abstract Color getSelectionBackgroundColor();

   /**
    * Set the foreground color of the branch when selected
    */
   public void setSelectionTextColor(Color col) {
   }

   public abstract Color getSelectionTextColor();

   /**
    * Goes through the two setters, which change nothing unless a subclass overrides them.
    */
   public void setSystemDefaultColors() {
      setSelectionTextColor(SystemColor.textHighlightText);
      setSelectionBackgroundColor(SystemColor.textHighlight);
   }

   /**
    * Stores a fixed preferred size, returned by getPreferredSize().
    */
   public void setPreferredSize(Dimension size) {
      // Keeps the given reference and triggers no relayout; null makes getPreferredSize return
      // null.
      preferredSize = size;
      if (Debug.doDebug(DEBUG_LEVEL)) {
	 debugPrintln(DEBUG_LEVEL, "setPreferredSize(): new value = " + preferredSize);
      }
   }

   public Dimension getPreferredSize() {
      if (Debug.doDebug(DEBUG_LEVEL)) {
	 debugPrintln(DEBUG_LEVEL, "getPreferredSize(): returning " + preferredSize);
      }
      return preferredSize;
   }

   public abstract void setShowsRootHandles(boolean shows);

   public abstract void addTreeTitleBar(String title);

   public abstract void setTreeTitleText(String text);

   // Methods used by event source
   public void addItemListener(ItemListener l) {
      // EventListenerList keeps pairs of class and listener and skips null listeners.
      itemListenerList.add(ItemListener.class, l);
   }

   public void removeItemListener(ItemListener l) {
      itemListenerList.remove(ItemListener.class, l);
   }

   public abstract Object [] getSelectedObjects();

   public abstract Rectangle getBoundsForLocation(MouseEvent me);

   public abstract void setUI(TreeUI ui);

   public abstract CommonTreeNode getNodeAtPoint(int x, int y);

   public abstract void addRawMouseListener(MouseListener l);

   public abstract void removeRawMouseListener(MouseListener l);

   // Package-private methods
   int getItemListenerCount() {
      // Counts every entry in the list; only ItemListener entries are ever added here.
      return itemListenerList.getListenerCount();
   }

   /**
    * Notify all listeners that have registered interest for
    * notification on this event type.
    *
    * @see EventListenerList
    */
   void fireItemStateChanged(ItemEvent e) {
      // Guaranteed to return a non-null array
      Object[] listeners = itemListenerList.getListenerList();

      // Process the listeners last to first, notifying
      // those that are interested in this event
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
	 // The array alternates type and listener, so with two listeners it has four slots, i visits 2
	 // and then 0, and each listener sits at i + 1.
	 if (listeners[i] == ItemListener.class) {
	    ((ItemListener) listeners[i + 1]).itemStateChanged(e);
	 }
      }
   }

   void debugPrintln(int level, String msg) {
      // debugPrintln hands this object to Debug, while debugPrint prefixes the class name itself.
      Debug.println(this, level, msg);
   }

   void debugPrint(int level, String msg) {
      Debug.print(level, this.getClass().getName() + "-> " + msg);
   }

   // Constants
   public static final int CHILD = 0;

   public static final int NEXT = 1;

   public static final int LAST = 2;

   public static final int PREVIOUS = 3;

}

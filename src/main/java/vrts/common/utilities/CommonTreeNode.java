/*
 * Abstract tree node that holds a user object, walks its subtree in preorder and searches node
 * text. It also keeps expanded and collapsed icons in small and large sizes, with dimmed copies
 * made when first needed. Subclasses supply the tree links (parent, first child, next and previous
 * sibling), the text, and the dimmed and enabled state. Every traversal here is built only from
 * getFirstChild, getNextSibling and getParent. getInstance always builds a SwingTreeNode, and
 * getInstance(Object) then runs setUserObject so the label can come from that object.
 */
package vrts.common.utilities;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

public abstract class CommonTreeNode
	{
	/**
	 * The object this node stands for; in the shown code it is assigned only through
	 * setUserObject.
	 */
	protected Object userObject = (Object)null;

	/**
	 * Expanded and collapsed icons in two sizes. Each Dimmed field caches a greyed copy of its
	 * partner, which the getters build lazily; setting the partner resets the copy to null.
	 */
	private Image smallExpandedImage = null;
	private Image smallDimmedExpandedImage = null;
	private Image smallCollapsedImage = null;
	private Image smallDimmedCollapsedImage = null;
	private Image largeExpandedImage = null;
	private Image largeDimmedExpandedImage = null;
	private Image largeCollapsedImage = null;
	private Image largeDimmedCollapsedImage = null;
	
	/**
	 * Level passed to Debug.doDebug and debugPrintln to gate this class's trace output.
	 */
	public static final int DEBUG_LEVEL = 1024;

	// factory methods
        public static CommonTreeNode getInstance() throws ClassNotFoundException,
                InstantiationException, IllegalAccessException
                {
		return new SwingTreeNode();
                }                

	public static CommonTreeNode getInstance( Object userObject ) throws ClassNotFoundException,
		InstantiationException, IllegalAccessException
		{
		// The label is taken from userObject only if the new node has no text yet.
		CommonTreeNode node = getInstance();
		node.setUserObject( userObject );
		return node;
		}

	// methods that belong to us
	public void setUserObject(Object o) 
		{
		// The text fallback below runs only when the node has no text. Replacing the user object
		// of a labelled node therefore keeps the old label, and a CommonTreeUserObject then gets
		// no back-link to this node.
		userObject = o;
		String text = getText();
		 // if the node has no text yet, take it from the user object
		if ( text == null || text.length() == 0 )
			{
			if ( o instanceof CommonTreeUserObject )
				{
				setText(((CommonTreeUserObject)o).getText());
				((CommonTreeUserObject)o).setCommonTreeNode( this );
				}
			else
				{
				// This branch is reached only when the node has no text, so o must be non-null
				// here because its toString() is called.
				setText(o.toString());
				}
			}
		}
	public Object getUserObject() 
		{ 
		return userObject; 
		}

	public abstract void registerChildNodeLoader(CommonTreeNodeLoader loader, CommonTree tree);

	public abstract void registerChildNodeLoader(CommonTreeNodeLoader loader, CommonTree tree,
		boolean showExpanders);

	public abstract void unregisterChildNodeLoader();


	// accessor methods
	public abstract CommonTreeNode getParent();

	public abstract CommonTreeNode getFirstChild();

	public abstract CommonTreeNode getNextSibling();

	public abstract CommonTreeNode getPreviousSibling();

	/**
	 * Copies the child chain into a Vector at call time, so children added or removed later do not
	 * appear in the returned enumeration. Calling nextElement past the end throws from
	 * Vector.elementAt.
	 */
	public Enumeration getChildren()
		{
		final Vector children = new Vector();

		CommonTreeNode child = getFirstChild();
		while ( child != null )
			{
			children.addElement( child );
			child = child.getNextSibling();
			}

		return new Enumeration()
			{
			int index = 0;

			public boolean hasMoreElements()
				{
				return index < children.size();
				}

			public Object nextElement()
				{
				return children.elementAt( index++ );
				}
			};
		}

	// text setter/getter
	public abstract void setText(String newText);
	public abstract String getText();

	// find method
	public Enumeration findText(final String searchText, final boolean ignoreCase, final boolean searchAllDescendants)
		{
		return new Enumeration()
			{
			private CommonTreeNode currentNode = findNextMatch( getFirstChild() );

			public boolean hasMoreElements()
				{
				boolean hasMoreElements = ( currentNode != null );

				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(DEBUG_LEVEL, "findText#hasMoreElements(): returning " + hasMoreElements);

				return hasMoreElements;
				}

			public Object nextElement()
				{
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(DEBUG_LEVEL, "findText#nextElement()");
	
				CommonTreeNode returnNode = currentNode;
				if ( currentNode != null )
					{
					// Steps past the node just returned before searching again; otherwise
					// findNextMatch would hand the same node back forever.
					currentNode = getNextNode( currentNode );
					if (currentNode != null)
						{
						currentNode = findNextMatch( currentNode );
						}
					if (Debug.doDebug(DEBUG_LEVEL))
						debugPrintln(DEBUG_LEVEL, "findText#nextElement(): set currentNode to " + currentNode);
	
					}

				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(DEBUG_LEVEL, "findText#nextElement(): returning " + returnNode);

				return returnNode;
				}

			private CommonTreeNode getNextNode( CommonTreeNode node )
				{
				CommonTreeNode nextNode = null;
				if ( searchAllDescendants )
					{
					nextNode = node.getNextNode();
					if (Debug.doDebug(DEBUG_LEVEL))
						debugPrintln(DEBUG_LEVEL, "findText#getNextNode(): next node = " + nextNode);

					// The preorder walk ends once it leaves the subtree of the node being searched.
					CommonTreeNode ancestor = ( nextNode == null ) ? null : nextNode.getParent();
					while ( ancestor != null && ! ancestor.equals( CommonTreeNode.this ) )
						ancestor = ancestor.getParent();
					if ( ancestor == null )
						nextNode = null;
					}
				else
					{
					nextNode = node.getNextSibling();
					if (Debug.doDebug(DEBUG_LEVEL))
						debugPrintln(DEBUG_LEVEL, "findText#getNextNode(): next sibling = " + nextNode);
					}

				return nextNode;
				}
			CommonTreeNode findNextMatch( CommonTreeNode beginNode )
				{
				// get userObject text and compare it to what we're looking for
				// If no match, get the next node and compare to that, etc.
				CommonTreeNode node = beginNode;
				// Skips non-matching nodes. It returns beginNode itself if that node matches, or
				// null when the walk runs out.
				while ( node != null && ! node.textEquals( searchText, ignoreCase ) )
					{
					if (Debug.doDebug(DEBUG_LEVEL))
						debugPrintln(DEBUG_LEVEL, "findText#findNextMatch(): thisNode = " + node + ", getting next");
					node = getNextNode(node);
					}
				if (Debug.doDebug(DEBUG_LEVEL))
					debugPrintln(DEBUG_LEVEL, "findText#findNextMatch(): returning " + node);
				return node;
				}
			};
		}

	public boolean textEquals( String compareText, boolean ignoreCase )
		{
		String thisText = getText();
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "textEquals(): comparing " + compareText + " to " + thisText);

		boolean result = false;
		// A null node text never matches. The else pairs with the ignoreCase test, so the
		// comparison is case-sensitive when ignoreCase is false; compareText must be non-null
		// whenever the node has text.
		if ( thisText != null )
			if ( ignoreCase )
				result = compareText.equalsIgnoreCase( thisText );
		else
			result = compareText.equals( thisText );

		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "textEquals(): result = " + result);
		return result;
		}

	// get next node, flattened
	public CommonTreeNode getNextNode()
		{
		// Preorder successor: the first child if there is one, else the next sibling, else the
		// next sibling of the nearest ancestor that has one, and null after the last node. In
		// A(B(C), D), starting from C there is no child or sibling, so the loop climbs to B and
		// returns D. Starting from D, it climbs to A, which has no parent, and returns null.
		CommonTreeNode node = getFirstChild(), thisNode = this;

		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "getNextNode(): this node = " + thisNode);
		if ( node == null )
			node = thisNode.getNextSibling();

		while ( thisNode.getParent() != null && node == null )
			{
			thisNode = thisNode.getParent();
			if (Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL, "getNextNode(): this node = " + thisNode);
			node = thisNode.getNextSibling();
			if (Debug.doDebug(DEBUG_LEVEL))
				debugPrintln(DEBUG_LEVEL, "getNextNode(): next node = " + node);
			}
		return node;
		}

	// image methods
        public void setImage( Image image )
                {
                // One image serves both sizes and both the expanded and collapsed states.
                setImage( image, image );
                }

        public void setImage( Image smallImage, Image largeImage )
                {
		setExpandedImage( smallImage, largeImage );
		setCollapsedImage( smallImage, largeImage );
                }

	public void setExpandedImage( Image image )
		{
		 setExpandedImage( image, image );
		}

	public void setExpandedImage( Image smallImage, Image largeImage )
		{
		smallExpandedImage = smallImage;
		// Clearing the dimmed copies makes the getters rebuild them from the new images.
		smallDimmedExpandedImage = null;
		largeExpandedImage = largeImage;
		largeDimmedExpandedImage = null;
		}

	/**
	 * Picks the large or small expanded icon. While isDimmed() is true it returns a greyed copy,
	 * made once by DissolveFilter.createDisabledImage and cached until the next setExpandedImage.
	 * A null base image gives null in both states.
	 */
	public Image getExpandedImage( boolean largeIcon )
		{
		Image image = null;
		if ( largeIcon )
			{
			if ( isDimmed() )
				{
				if ( largeDimmedExpandedImage == null && largeExpandedImage != null )
					{
					largeDimmedExpandedImage = DissolveFilter.createDisabledImage( largeExpandedImage );
					}
				image = largeDimmedExpandedImage;
				}
			else
				image = largeExpandedImage;
			}
		else
			{
			if ( isDimmed() )
				{
				if ( smallDimmedExpandedImage == null && smallExpandedImage != null )
					{
					smallDimmedExpandedImage = DissolveFilter.createDisabledImage( smallExpandedImage );
					}
				image = smallDimmedExpandedImage;
				}
			else
				image = smallExpandedImage;
			}

		return image;
		}

	public void setCollapsedImage( Image image )
		{
		 setCollapsedImage( image, image );
		}

	public void setCollapsedImage( Image smallImage, Image largeImage )
		{
		smallCollapsedImage = smallImage;
		smallDimmedCollapsedImage = null;
		largeCollapsedImage = largeImage;
		largeDimmedCollapsedImage = null;
		}

	/**
	 * Same selection and caching as getExpandedImage, applied to the collapsed icons and reset by
	 * setCollapsedImage.
	 */
	public Image getCollapsedImage( boolean largeIcon )
		{
		Image image = null;
		if ( largeIcon )
			{
			if ( isDimmed() )
				{
				if ( largeDimmedCollapsedImage == null && largeCollapsedImage != null )
					{
					largeDimmedCollapsedImage = DissolveFilter.createDisabledImage( largeCollapsedImage );
					}
				image = largeDimmedCollapsedImage;
				}
			else
				image = largeCollapsedImage;
			}
		else
			{
			if ( isDimmed() )
				{
				if ( smallDimmedCollapsedImage == null && smallCollapsedImage != null )
					{
					smallDimmedCollapsedImage = DissolveFilter.createDisabledImage( smallCollapsedImage );
					}
				image = smallDimmedCollapsedImage;
				}
			else
				image = smallCollapsedImage;
			}

		return image;
		}

	// attribute methods
	public abstract boolean isExpandable();

	public abstract void setExpandable(boolean value);

	public abstract void setCollapsible(boolean value);
	
	public abstract void setDimmed( boolean value );

	public abstract void setDimmed( boolean value, boolean setChildren );

	public abstract void setEnabled( boolean value );

	public abstract void setEnabled( boolean value, boolean setChildren );

	public abstract boolean isDimmed();

	public abstract boolean isEnabled();

        void debugPrintln( int level, String message )
                {
                // Passes this node as the source object along with the level and message.
                Debug.println( (Object)this, level, message );
                }
	} // CommonTreeNode

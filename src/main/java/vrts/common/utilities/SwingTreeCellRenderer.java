package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Custom renderer for trees using SwingTreeNode nodes. This renderer can
 * display both large and small images. If the node's user object is
 * a RenderableTreeNode, then the appearance methods are used instead of the
 * image methods
 *
 */
public class SwingTreeCellRenderer extends DefaultTreeCellRenderer
implements CommonUIConstants {
    
    private boolean     largeImages = false;
    
    
    /**
     * Return a component to be drawn for the given values
     *
     * @param tree      the tree being rendered
     * @param value     value being rendered (should be a DefaultMutableTreeNode
     *                  object)
     * @param sel       whether tree path at this entry is selected
     * @param expanded  whether child tree nodes are displayed
     * @param leaf      whether tree node is leaf node
     * @param row       row of tree path
     * @param hasFocus  whether tree has the focus
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value,  boolean sel,
    boolean expanded, boolean leaf, int row, boolean hasFocus ) {
        
        Component  stcr =
        super.getTreeCellRendererComponent( tree, value, sel,
        expanded, leaf, row, hasFocus );
        
        DefaultMutableTreeNode   node;
        SwingTreeNode            ntree;
        Object                   userObject;
        
        // prepare either RenderableTreeNode or SwingTreeNode
        
        // expecting a RenderableTreeNode
        if (value instanceof RenderableTreeNode) {
            setRenderableTreeNodeAppearance((RenderableTreeNode)value);
        }
        else if ( value instanceof DefaultMutableTreeNode ) {
            node = (DefaultMutableTreeNode) value;
            userObject = node.getUserObject();
            
            if ( userObject instanceof SwingTreeNode ) {
                ntree = (SwingTreeNode) userObject;
                
                // is the user object a RenderableTreeNode?
                if (ntree.getUserObject() instanceof RenderableTreeNode) {
                    setRenderableTreeNodeAppearance((RenderableTreeNode)ntree.getUserObject());
                }
                else {
                    Image image;
                    
                    // select the image to display
                    if ( expanded==true ) {
                        image = ntree.getExpandedImage( largeImages );
                    } else {
                        image = ntree.getCollapsedImage( largeImages );
                    }
                    
                    // set the image if applicable
                    if ( image != null ) {
                        // if the tree node is dimmed, set the color to be the
                        // standard disabled foreground color
                        if (ntree.isDimmed()) {
                            setForeground(DISABLED_TEXT_COLOR);
                        }
                        setIcon( new ImageIcon( image ) );
                    }
                }
            }
        }
        return stcr;
    }
    
    /**
     * Set the icon and foreground color for a RenderableTreeNode
     */
    private void setRenderableTreeNodeAppearance(RenderableTreeNode ntree) {
        setIcon( ntree.getIcon());
        
        // if the tree node is disabled, set the color to be the standard
        // disabled foreground color
        if (!(ntree.isEnabled())) {
            setForeground(DISABLED_TEXT_COLOR);
        }
    }
    
    /**
     * Set whether larger images should be displayed. Note that if there is no
     * image for a node, the text is displaced as if the larger was there
     */
    public void useLargeImages(boolean largeim) {
        largeImages = largeim;
    }
    
    /**
     * Return whether larger images are to be displayed
     */
    public boolean largeImages() {
        return largeImages;
    }
    
    /**
     * Return the preferred size of the node - we add two pixels between nodes
     */
    public Dimension getPreferredSize() {
        Dimension  dimen = super.getPreferredSize();
        
        // add some pixels between rows
        if ( dimen.height > 0 )
            dimen.height += 2;
            
        return dimen;
    }
    
}  //SwingTreeCellRenderer.java

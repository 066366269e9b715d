package vrts.common.utilities;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The base class for each type of registered container
 * 
 */
public abstract class SelectableTreeNode extends SwingTreeNode implements Selectable {
    /** state of this container */
    protected int selectionState = UNSELECTED;

    /** Icon representing this node */
    ImageIcon image = null;

    boolean selectable = true;

    public SelectableTreeNode(String name) {
        /*
         * set the node's text
         */
        setText(name);
    }

    /**
     * construct an instance of a node
     * @param name name of this container
     * @param image node icon
     */
    public SelectableTreeNode(String name, Image image) {
        this(name);

        /*
         * assign icon
         */
        setImage(image);
    }
    
    public SelectableTreeNode(String name, URL imageURL) {
        this(name, Util.getImage(imageURL));
    }
    
    public SelectableTreeNode(String name, String imageURL) {
        this(name, Util.getURL(imageURL));
    }

    /**
     * 
     * @return the state of this container
     */
    public int getSelectionState() {
        return selectionState;
    }
    
    public void setSelectionState(int state) {
        selectionState = state;
    }
    
    /**
     * @return Node icon
     */
    public ImageIcon getImage() {
        return image;
    }

    /**
     * @param image node icon
     */
    @Override
    public void setImage(Image image) {
        this.image = new ImageIcon(image);
    }

    /** 
     * @return whether node is selectable
     */
    public boolean isSelectable() {
        return selectable;
    }
    
    /**
     * @param newSelectable whether node is selectable
     */
    public void setSelectable(boolean newSelectable) {
        selectable = newSelectable;
    }
}

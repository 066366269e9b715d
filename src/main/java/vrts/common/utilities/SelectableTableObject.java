package vrts.common.utilities;

import java.text.CollationKey;

import javax.swing.ImageIcon;

/**
 * An interface for an object shown as a row of a selectable table.
 * 
 */
public interface SelectableTableObject extends Selectable, SortKey {
    /**
     * @return The state of the object
     */
    public int getSelectionState();

    /**
     * @param newSelectionState The new state of the object
     */
    public void setSelectionState(int newSelectionState);

    /**
     * @return The image
     */
    public ImageIcon getImage();

    /**
     * @param newImage The new image of the object
     */
    public void setImage(ImageIcon newImage);
    
    /**
     * @return whether element is selectable
     */
    public boolean isSelectable();
    
    /**
     * @param newSelectable sets whether element is selectable
     */
    public void setSelectable(boolean newSelectable);

	public String getDisplayName();
	public void setDisplayName(String newDisplaynName);
	
	public SelectableTreeNode getTreeNode();
	public void setTreeNode(SelectableTreeNode node);

    public Object[] getRowObjects(boolean messageFlag);
    public boolean isContainer();
    
    @Override
    public CollationKey getKey();

	public SelectableTableObject getFirst();
	public SelectableTableObject getNext(); 
	public RowHandle getRowHandle();
	public void setRowHandle(RowHandle rowHandle);

}

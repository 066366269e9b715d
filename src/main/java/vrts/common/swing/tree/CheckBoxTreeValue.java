package vrts.common.swing.tree;

/**
 * define methods needed by clients as the node in the tree object
 */
public interface CheckBoxTreeValue {

	void setSelected(boolean b);

	void setSelected(boolean b , Object o);
	
    /*
     * Variant with an extra argument passed through from the tree map.
     */ 
    
        void setSelected(boolean b , Object o , Object a);

	void setSelected(Integer b , Object o , Object a);
	
	boolean isSelected();
	
}

/*
 * Shows a JVTree in a scroll pane as the view, under a JVTitleBarPane that starts hidden. The
 * constructor builds the view first because createView assigns the tree field that setFocusTarget
 * then uses. createTree and createScrollPane are overridable factories, and they run during
 * construction.
 */
package vrts.common.swing;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeModel;

public class JVTreePane extends AbstractViewPane {
    
    private JVTree tree;
    private JScrollPane scrollPane;
    
    
    public JVTreePane(TreeModel treeModel) {
        super();
        
        setView(createView(treeModel));
        setFocusTarget(tree);
    }
    
    public JVTreePane() {
        this(null);
    }
    
    
    public JVTree getTree() {
        return tree;
    }
    
    public JScrollPane getScrollPane() {
        return scrollPane;
    }
    
    public void setTreeTitleText(String title) {
        super.setTitleText(title);
    }
    
    public void setTreeTitleText(String title, boolean animate) {
        super.setTitleText(title, animate);
    }
    
    
    /**
     * Creates the tree before the scroll pane that wraps it, and installs the title bar as a side
     * effect.
     */
    JComponent createView(TreeModel treeModel) {
   	 tree = createTree(treeModel);
   	 setTitleBarPane(new JVTitleBarPane());
   	 getTitleBarPane().setVisible(false);
   	 scrollPane = createScrollPane(tree);
   	 return scrollPane;
   }
   
   protected JVTree createTree(TreeModel treeModel) {
   	 return new JVTree(treeModel);
   }
   
   protected JVScrollPane createScrollPane(JVTree tree) {
   	 return new JVScrollPane(tree);
   }
    
}

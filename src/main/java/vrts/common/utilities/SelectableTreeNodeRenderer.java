/*
 * Tree cell renderer that handles tree nodes whose user object is a SelectableTreeNode. It draws a
 * selection mark beside the node's own icon and switches the font when the label text cannot be
 * drawn in the current one. Other nodes keep the default rendering. The mark comes from one of two
 * static icon sets, chosen by whether the node is selectable and indexed by its selection state.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.nbu.LocalizedConstants;

public class SelectableTreeNodeRenderer extends DefaultTreeCellRenderer implements LocalizedConstants {
    /**
     * Indexed by selection state, 0 to 2; a failed load is ignored and leaves the entries null.
     */
    protected static ImageIcon[] selIcons = new ImageIcon[3];

    protected static ImageIcon[] unselIcons = new ImageIcon[3];

    static {
        // load images for container states
        try {
            selIcons[SelectableTreeNode.UNSELECTED] = new ImageIcon(URL_GF_UNMARK);
            selIcons[SelectableTreeNode.PARTIALLY_SELECTED] = new ImageIcon(URL_GF_PARTMARK);
            selIcons[SelectableTreeNode.FULLY_SELECTED] = new ImageIcon(URL_GF_MARK);
            unselIcons[SelectableTreeNode.UNSELECTED] = new ImageIcon(URL_GF_NOSEL_UNMARK);
            unselIcons[SelectableTreeNode.PARTIALLY_SELECTED] = new ImageIcon(URL_GF_NOSEL_PARTMARK);
            unselIcons[SelectableTreeNode.FULLY_SELECTED] = new ImageIcon(URL_GF_NOSEL_MARK);
        } catch (Exception exc) {
            // ignore
        }
    }

    /**
     * One icon object reused for every cell, with its two parts replaced on each call.
     */
    CompositeIcon reusableIcon = new CompositeIcon();

    /**
     * Creates and returns the component to be used to render a node.
     * 
     * @return a renderer component
     */
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // The default renderer returns itself, so font changes made below carry over to later rows
        // that take neither branch.
        Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        if (value instanceof DefaultMutableTreeNode) {
            Object userObject = ((DefaultMutableTreeNode)value).getUserObject();
            if (userObject instanceof SelectableTreeNode)
            {
                SelectableTreeNode node = (SelectableTreeNode)userObject;
            
                ImageIcon iconList[] = null;
                if (node.isSelectable()) {
                    iconList = selIcons;
                } else {
                    iconList = unselIcons;
                }
            
                // The selection state must be 0, 1 or 2, or the array index is out of range.
                reusableIcon.setFirstIcon(iconList[node.getSelectionState()]);
                reusableIcon.setSecondIcon(node.getImage());
                setIcon(reusableIcon);
                
                /*
                * if text is not a single word and the current
                * font cannot display the text, find a font from system
                * that can display the text
                */
                String myString=getText();
                // \w matches only ASCII letters, digits and underscore. Text with a space,
                // punctuation or any other letter goes to the font check, while a single plain
                // word resets the font to plain Dialog 12. Empty text fails the match, but every
                // font can display it, so nothing changes.
                if(!(myString.matches("^\\w+$")))
                {
                    if ( ((JLabel)c).getFont() != null &&
                        ((JLabel)c).getFont().canDisplayUpTo(myString) != -1)
                    {
                        // Scans the installed fonts in order and takes the first that can draw the
                        // whole text; this scan repeats on every render of such a row.
                        Font fontList[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
                        Font myFont = null;
                        int index = -1;
                        for(int i = 0;i< fontList.length ;i++)
                        {
                            if(fontList[i].canDisplayUpTo(myString)==-1)
                            {
                                myFont = fontList[i];
                                index = i;
                                break;
                            }
                        }
                    
                    
                        if(index==-1|| myFont==null)
                        {
                            Debug.println("Matching font not found for "+myString);
                        }
                        else
                        {
                            
                            // Only the style and size, plain 12, come from this font; the face
                            // comes from the matched font.
                            Font tmpFont = new Font("Dialog", Font.PLAIN, 12);
                            ((JLabel)c).setFont(new Font(fontList[index].getFontName(), tmpFont.getStyle(), tmpFont.getSize()));
                        }
                        
                    }
                }
                else
                {
                    ((JLabel)c).setFont(new Font("Dialog", Font.PLAIN, 12));
                }
                
            }
            }
        return c;
    }
}

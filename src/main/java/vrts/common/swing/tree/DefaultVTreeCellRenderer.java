/*
 * Renders tree cells through DefaultTreeCellRenderer, then replaces the icon with one from an
 * IconProvider. The provider is taken from the value itself or from a DefaultMutableTreeNode's
 * user object. Selection colors come from the look and feel when the tree has focus; otherwise the
 * configured no-focus colors are used, or light gray and black when those are null. For an
 * EnabledStateTreeValue that reports disabled, the label is greyed and shows the value's disabled
 * icon, or one dissolved from an ImageIcon. When no provider is found, the icon is cleared unless
 * setUseDefaultIcons(true) was called.
 */
package vrts.common.swing.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.swing.IconProvider;
import vrts.common.swing.JVTree;
import vrts.common.utilities.DissolveFilter;

/**
 * A tree cell renderer to augment the default which will support large or small icons and disabled icons for those tree
 * value objects which implement IconProvider or return an IconProvider via getUserObject.
 * 
 * 
 * @see vrts.common.swing.IconProvider
 * 
 */
public class DefaultVTreeCellRenderer extends DefaultTreeCellRenderer {
	/**
	 * When false, a cell whose value yields no IconProvider is drawn without any icon.
	 */
	private boolean useDefaultIcons = false;
	private Color selectionBackgroundNoFocus_ = null;
	private Color selectionForegroundNoFocus_ = null;
	static private Color DEFAULT_SELECTION_BACKGROUND_NOFOCUS;
	static private Color DEFAULT_SELECTION_FOREGROUND_NOFOCUS;
	static {
		DEFAULT_SELECTION_BACKGROUND_NOFOCUS = Color.lightGray;
		DEFAULT_SELECTION_FOREGROUND_NOFOCUS = Color.black;
	}

	public DefaultVTreeCellRenderer() {
		super();
	}

	/**
	 * @param value IconProvider or node which holds one
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean isLeaf, int row, boolean focus) {
		
		/*
		 * Pick selection colors depending on whether the tree has focus.
		 */
		if( tree.hasFocus() ){
			// The colors are set before the superclass call, so the label it configures picks them
			// up.
			setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
			setTextSelectionColor(UIManager.getColor("Tree.selectionForeground"));
		}else{
			setBackgroundSelectionColor(chooseSelectionBackgroundNoFocus());
			setTextSelectionColor(chooseSelectionForegroundNoFocus());
		}
		
		Component component = super.getTreeCellRendererComponent(tree, value, selected, expanded, isLeaf, row, focus);
		IconProvider ip = null;
		if (value instanceof IconProvider) {
			ip = (IconProvider) value;
		} else if (value instanceof DefaultMutableTreeNode) {
			Object ob = ((DefaultMutableTreeNode) value).getUserObject();
			if (ob instanceof IconProvider) {
				ip = (IconProvider) ob;
			}
		}
		if (ip != null) {
			
			boolean isEnabled = isEnabled();
			Icon largeI = null;
			Icon smallI = null;
			Icon disabledI = null;
			boolean large = false;
			// Only a JVTree reporting showLargeIcons gets large icons; any other JTree gets small
			// ones.
			if (tree instanceof JVTree)
				large = ((JVTree) tree).showLargeIcons();
			// Despite its name, largeI holds whichever size was chosen above.
			largeI = (large ? ip.getLargeIcon() : ip.getSmallIcon());
			if (ip instanceof EnabledStateTreeValue) {
				EnabledStateTreeValue esip = (EnabledStateTreeValue) ip;
				//hack the state of the jlabel to match the node according to values in the object
				// if the node value switches to enabled, leave it as found
				if (!esip.isEnabled() && isEnabled) {
					this.setEnabled(false);
					isEnabled = false;
				}
				if (!isEnabled) {
					disabledI = (large ? esip.getLargeDisabledIcon() : esip.getSmallDisabledIcon());
				}

			}

			this.setIcon(largeI);
			if (!isEnabled) {
				// With no disabled icon from the value, an ImageIcon is dissolved into a disabled
				// image, and any other icon is reused unchanged.
				if(disabledI == null) {
					if(largeI instanceof ImageIcon) {
						Image largeI_image = ((ImageIcon) largeI).getImage();
						disabledI = new ImageIcon(DissolveFilter.createDisabledImage(largeI_image));
					} else {
						disabledI = largeI;
					}
				}
				this.setDisabledIcon(disabledI);
				this.setForeground(UIManager.getColor("Label.disabledForeground"));
			}
		} else {
			if (!useDefaultIcons)
				this.setIcon(null);
		}
		return component;
	}

	public void setUseDefaultIcons(boolean b) {
		useDefaultIcons = b;
	}

	public Color getSelectionBackgroundNoFocus() {
		return selectionBackgroundNoFocus_;
	}

	public void setSelectionBackgroundNoFocus(Color selectionBackgroundNoFocus_) {
		this.selectionBackgroundNoFocus_ = selectionBackgroundNoFocus_;
	}

	public Color getSelectionForegroundNoFocus() {
		return selectionForegroundNoFocus_;
	}

	public void setSelectionForegroundNoFocus(Color selectionForegroundNoFocus_) {
		this.selectionForegroundNoFocus_ = selectionForegroundNoFocus_;
	}

	private Color chooseSelectionBackgroundNoFocus() {
		// A null no-focus background falls back to the static light gray default.
		return (this.selectionBackgroundNoFocus_ == null ? DEFAULT_SELECTION_BACKGROUND_NOFOCUS
				: this.selectionBackgroundNoFocus_);
	}

	private Color chooseSelectionForegroundNoFocus() {
		// A null no-focus foreground falls back to the static black default.
		return (this.selectionForegroundNoFocus_ == null ? DEFAULT_SELECTION_FOREGROUND_NOFOCUS
				: this.selectionForegroundNoFocus_);
	}

}

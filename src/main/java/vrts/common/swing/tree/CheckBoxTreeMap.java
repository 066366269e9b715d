/*
 * Wraps a TreeModel and turns edits made through valueForPathChanged into setSelected calls on a
 * CheckBoxTreeValue. That value is either the path's last component or, failing that, the user
 * object of a DefaultMutableTreeNode. Each overload applies a Boolean or Integer value, calls
 * fireTreeNodeChanged for the edited path, then passes the edit on to the superclass. Only the
 * two-argument overload skips CheckboxTreeNode entries whose user object is an editable
 * BaseVMInfo, and it returns before the superclass call.
 */
package vrts.common.swing.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.common.CheckboxTreeNode;

public class CheckBoxTreeMap extends TreeMap {

	/**
	 * The model must be non-null, because setModel registers this map as a listener on it.
	 */
	public CheckBoxTreeMap(TreeModel t) {
		setModel(t);
	}

	public CheckBoxTreeMap() {
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
		Object node;
		node = path.getLastPathComponent();
		// A node that is itself a CheckBoxTreeValue is used as is; a DefaultMutableTreeNode is
		// unwrapped only otherwise.
		if (!(node instanceof CheckBoxTreeValue)) {
			if (node instanceof DefaultMutableTreeNode) {
				node = ((DefaultMutableTreeNode) node).getUserObject();
			}
		}

		if (node instanceof CheckBoxTreeValue) {

			CheckBoxTreeValue t = (CheckBoxTreeValue) node;
			// editable VM entries are left untouched
			if ((t instanceof CheckboxTreeNode) && ((CheckboxTreeNode)t).getUserObject() instanceof BaseVMInfo && ((BaseVMInfo)((CheckboxTreeNode)t).getUserObject()).isEditable()){
				return;
			}
			// The Boolean and Integer checks are independent, so any other value type changes no
			// selection but still reaches the superclass.
			if (newValue instanceof java.lang.Boolean) {
				t.setSelected( ((Boolean) newValue).booleanValue(), node);
				fireTreeNodeChanged(this, path);
			}

			if (newValue instanceof java.lang.Integer) {
				// The Integer form receives an empty string as its third argument.
				t.setSelected( (Integer) newValue, node , "");
				fireTreeNodeChanged(this, path);
			}

		}
		super.valueForPathChanged(path, newValue);
	}

	/*
	 * Variant that passes an extra argument through to setSelected.
	 */
	public void valueForPathChanged(TreePath path, Object newValue, Object b) {
		Object node;
		node = path.getLastPathComponent();
		if (!(node instanceof CheckBoxTreeValue)) {
			if (node instanceof DefaultMutableTreeNode) {
				node = ((DefaultMutableTreeNode) node).getUserObject();
			}
		}

		if (node instanceof CheckBoxTreeValue) {

			CheckBoxTreeValue t = (CheckBoxTreeValue) node;

			if (newValue instanceof java.lang.Boolean) {
				t.setSelected( ((Boolean) newValue).booleanValue(), node, b);
				fireTreeNodeChanged(this, path);
			}

			if (newValue instanceof java.lang.Integer) {
				t.setSelected( (Integer) newValue, node , b);
				fireTreeNodeChanged(this, path);
			}
		}

		super.valueForPathChanged(path, newValue);
	}

    
    public void valueForPathChanged(TreePath path, Boolean newValue , int a) {
		Object node;
		node = path.getLastPathComponent();
		if (!(node instanceof CheckBoxTreeValue)) {
			if (node instanceof DefaultMutableTreeNode) {
				node = ((DefaultMutableTreeNode) node).getUserObject();
			}
		}

		if (node instanceof CheckBoxTreeValue) {

			CheckBoxTreeValue t = (CheckBoxTreeValue) node;

			if (newValue instanceof java.lang.Boolean) {
				// This overload calls only the one-argument setSelected, so neither the node nor a
				// third argument is passed to the value.
				t.setSelected(newValue.booleanValue());
				fireTreeNodeChanged(this, path);
			}
		}

		super.valueForPathChanged(path, newValue);
	}
}

package vrts.nbu.admin.policymgmt.common;

import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.swing.tree.CheckBoxTreeValue;
import vrts.nbu.admin.policymgmt.BaseVMInfo;

/**
 * A tree node with a check box. When its user object is a BaseVMInfo the check box shows and
 * sets the selection of that entry; otherwise the node keeps the state itself.
 */
public class CheckboxTreeNode extends DefaultMutableTreeNode implements CheckBoxTreeValue
{
	private boolean selected;

	public CheckboxTreeNode(Object userObject)
	{
		super(userObject);
	}

	public boolean isSelected()
	{
		if (getUserObject() instanceof BaseVMInfo)
			return ((BaseVMInfo) getUserObject()).isSelected();
		return selected;
	}

	public void setSelected(boolean b)
	{
		selected = b;
		if (getUserObject() instanceof BaseVMInfo)
			((BaseVMInfo) getUserObject()).setSelected(b);
	}

	public void setSelected(boolean b, Object node)
	{
		setSelected(b);
	}

	public void setSelected(boolean b, Object node, Object a)
	{
		setSelected(b);
	}

	/**
	 * @param b 0 for not selected, any other value for selected
	 */
	public void setSelected(Integer b, Object node, Object a)
	{
		setSelected(b.intValue() != 0);
	}
}

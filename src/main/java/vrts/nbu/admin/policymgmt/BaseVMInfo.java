package vrts.nbu.admin.policymgmt;

/**
 * The selection state of an entry in a list of virtual machines shown with check boxes: a
 * virtual machine, or a server that holds virtual machines.
 *
 * An editable entry is one whose check box the check box renderers and the tree map leave
 * alone: it is shown unmarked and disabled, and a toggle does not change it.
 */
public abstract class BaseVMInfo
{
	private boolean selected;
	private boolean editable;

	protected BaseVMInfo(boolean editable)
	{
		this.editable = editable;
	}

	public boolean isEditable()
	{
		return editable;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	/**
	 * @return true if only a part of the entry is selected
	 */
	public boolean isPartialSelection()
	{
		return false;
	}

	/**
	 * @return true if all of the entry is selected
	 */
	public boolean isFullySelected()
	{
		return isSelected();
	}

	/**
	 * @return true if nothing of the entry is selected
	 */
	public boolean isUnselect()
	{
		return !isSelected() && !isPartialSelection();
	}
}

package vrts.nbu.admin.policymgmt;

/**
 * A server that holds virtual machines. Selecting the server selects all of its machines; it is
 * partly selected when some, but not all, of its machines are selected.
 */
public class VMVirtualMachineServerInfo extends BaseVMInfo
{
	private String name;
	private VmMachineInfo[] machines;

	public VMVirtualMachineServerInfo(String name, VmMachineInfo[] machines, boolean editable)
	{
		super(editable);
		this.name = name;
		this.machines = machines;
	}

	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		for (int i = 0; i < machines.length; i++)
			machines[i].setSelected(selected);
	}

	public boolean isSelected()
	{
		return machines.length == 0 ? super.isSelected() : countSelected() == machines.length;
	}

	public boolean isPartialSelection()
	{
		int count = countSelected();
		return count > 0 && count < machines.length;
	}

	private int countSelected()
	{
		int count = 0;
		for (int i = 0; i < machines.length; i++)
			if (machines[i].isSelected())
				count++;
		return count;
	}

	public String toString()
	{
		return name;
	}
}

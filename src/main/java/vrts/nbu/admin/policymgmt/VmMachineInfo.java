package vrts.nbu.admin.policymgmt;

/**
 * A virtual machine that can be selected.
 */
public class VmMachineInfo extends BaseVMInfo
{
	private String name;

	public VmMachineInfo(String name, boolean editable)
	{
		super(editable);
		this.name = name;
	}

	public String toString()
	{
		return name;
	}
}

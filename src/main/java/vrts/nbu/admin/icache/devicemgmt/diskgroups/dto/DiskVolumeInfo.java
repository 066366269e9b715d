package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

/**
 * A disk volume of a disk group. Only an editable volume may be checked in a volume table.
 */
public class DiskVolumeInfo
{
	private String name;
	private boolean editable;

	public DiskVolumeInfo(String name, boolean editable)
	{
		this.name = name;
		this.editable = editable;
	}

	public boolean isEditable()
	{
		return editable;
	}

	public String toString()
	{
		return name;
	}
}

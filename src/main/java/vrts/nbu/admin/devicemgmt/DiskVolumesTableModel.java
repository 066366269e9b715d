package vrts.nbu.admin.devicemgmt;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;

/**
 * A table of disk volumes, one volume a row, in one column that shows the volume.
 */
public class DiskVolumesTableModel extends AbstractTableModel
{
	private DiskVolumeInfo[] volumes;

	public DiskVolumesTableModel(DiskVolumeInfo[] volumes)
	{
		this.volumes = volumes;
	}

	public int getRowCount()
	{
		return volumes.length;
	}

	public int getColumnCount()
	{
		return 1;
	}

	public Object getValueAt(int row, int column)
	{
		return volumes[row];
	}

	/**
	 * @return the DiskVolumeInfo of the row
	 */
	public Object getRowObject(int row)
	{
		return volumes[row];
	}
}

package vrts.common.licensing;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.VTableIconModel;

/**
 * This is table model containing all the keys present on all the hosts.
 *
 */
public class AllKeysTableModel extends AbstractTableModel implements VTableIconModel, LocalizedConstants, LicensingConstants
{

    /**
     * This is the table model used to specify what columns appear.
     */
    private String[] columnNames = {CH_License_Key, CH_Server, CH_Date, CH_Features};

    /**
     * This is a reference to the table that views AllKeysTableModel.
     */
	private JVTable table = null;

    /**
     * This is a hashtable which contains all the keys of all the hosts.
     */
    private Hashtable keyHash;

    /**
     * This is an array which contains the host list.
     */
    private String[] hostList;

    /**
     * This is the key manager class which gets the keys from the server.
     */
    private LKeyManager keyManager;

    /**
     * This is an object for the table data.
     */
    private Object[][] data;

	/******************************************************************
	 * Class type for getColumnClass().  Avoids repeated calls to fetch
	 * the class type for String.class and Date.class from the ClassLoader.
	 ******************************************************************/
	static Class dateClass;
	static Class stringClass;
	static Class objectClass;

    /**
     * constructor
     *
     * @param keyManager is a reference to the LKeyManager class.
     */
    public AllKeysTableModel(LKeyManager keyManager)
    {
        this.keyManager = keyManager;
    }

    /**
     * This method puts all the keys data from all the hosts into an
     * array.
     */
    private void getAllData()
    {
        int row = 0;
        int colCount = columnNames.length + 1;
        KeyData k;

        // counter for features, index
        int fc = 0;

        // ensure size of data matrix before filling object array
        data = new Object[getRowCount()][colCount];

        for (Enumeration e2 = keyHash.elements(); e2.hasMoreElements();)
        {
            k = (KeyData) e2.nextElement();
            for (fc = 0; fc < k.feature.length; fc++)
            {
                // put the information into the keytableviewer
                for (int i = 0; i < colCount; i++)
                {
                    if (i == 0)
                        data[row][i] = k.key;
                    else if (i == 1)
                        data[row][i] = k.server;
                    else if (i == 2)
                        data[row][i] = k.date_added;
                    else if (i == 3)
                        data[row][i] = k.feature[fc][0];
                    else if (i == 4)
                        data[row][i] = k.feature[fc][1];
                }
                row++;
            }
        }
    }

    /**
     * This method returns the hashtable which contains all the keys.
     * @return map which contains the keys.
     */
    public Hashtable getData()
    {
        return keyHash;
    }

    /**
     * This method sets the table that views this model.
     *
     * @param table is a reference to the table.
     */
    public void setTable(JVTable table)
    {
        this.table = table;
    }

    /**
     * reset
     *
     * @param hostList
     */
    public void reset(String[] hostList)
    {
        this.hostList = hostList;

        keyHash = keyManager.getAllKeys(this.hostList);

        getAllData();
    }

    /**
     * This method returns the rows which are displayed in a table. The row
     * index will not match the corresponding row index in the model
     * if the user has sorted the table using column headers - mouse clicks.
     *
     * @param row is the row index which is displayed in the table.
     * @return row object from the hash table for the row index.
     */
    public Object getRowObject(int row)
    {
        int index = table.convertRowIndexToTableModel(row);

        if (index < getRowCount())
        {
            for (Enumeration e2 = keyHash.elements(); e2.hasMoreElements(); )
            {
                KeyData k = (KeyData) e2.nextElement();

                for (int f = 0; f < k.feature.length; f++)
                {
                    if ((data[index] != null) &&
                        (getValueAt(index, 0).equals(k.key)))
                    {
                        return k;
                    }
                }
            }
            return null;
        } else
        {
            return null;
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Interface imports
    /////////////////////////////////////////////////////////////////////////

    /**
     * This is a method to get a count of all the keys that are present on
     * the hosts.
     *
     * @return count of keys
     */
    public int getRowCount()
    {
        return keyManager.getTotalFeaturesCount();
    }

    /**
     * This method gets a value from the specified column and row index.
     * This method is called by a Jtable.
     *
     * @param rind is the row index value.
     * @param cind is the column index value.
     */
    public Object getValueAt(int rind, int cind)
    {
        rind = table.convertRowIndexToModel(rind);

        try
        {
            if (rind < getRowCount())
            {
            	if( cind == 2 )
            	{
                	return (Date)data[rind][cind];
            	}
            	else
            	{
                	return (String)data[rind][cind];
            	}
            }
        } catch (Exception e)
        {
			e.printStackTrace();
        }
        return null;
    }

    /**
     * This method is used to get the column count
     *
     * @return column count
     */
    public int getColumnCount()
    {
        return columnNames.length;
    }

    /**
     * This method is used to get the Name of a column
     *
     * @return column name
     */
    public String getColumnName(int col)
    {
        return columnNames[col];
    }

    /**
     * This method is used to get the column class type which is specified in
     * the tablemodel.
     *
     * @return is the name of the class type
     */
    public Class getColumnClass(int c)
    {
	try
        {
            if( c == 2 )
            	return dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass;
            else
            	return stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass;
        } catch( Exception e )
        {
                return objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass;

        }
    }


    /**
     * This method sets a row and column with a particular value.
     *
     * @param value is the name specified and passed to the table.
     * @param row is the row index of the selected row.
     * @param col is the column index of the specified column.
     * @see JVTable
     */
    public void setValueAt(Object value, int row, int col)
    {
        data[row][col] = value;
    }

    /**
     * This method prevents the cell from being edited.
     * @see JVTable
     */
    public boolean isCellEditable(int rowIndex, int colIndex)
    {
        return false;
    }

    /**
     * This method returns an icon for the specified index.
     *
     * @param index is the table model index.
     * @return Icon for the index specified.
     */
    public Icon getIcon(int index)
    {
        String imagefile = null;
        int c = 0;
        int col = getColumnCount();

        // the column after the visible ones holds the feature's active state
        String x=((String)data[index][col]);
        if(x.equals(ST_Active))
        {
            imagefile=LocalizedConstants.GF_LicenseKeyActive;
        }else
        {
            imagefile=LocalizedConstants.GF_LicenseKeyInactive;
        }

        return new ImageIcon(vrts.common.utilities.Util.getURL(imagefile));
   }

	private static Class classForName( String name )
	{
		Class c;

		try
		{
			c = Class.forName( name );
		}
		catch( ClassNotFoundException cnfe )
		{
			throw new NoClassDefFoundError( cnfe.getMessage() );
		}

		return c;
	}
}

package vrts.common.licensing;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;

/**
 * KeyPropertiesDialog is a dialog for viewing properties of a key
 *
 */
public class KeyPropertiesDialog extends CommonDialog implements ActionListener,
										LocalizedConstants
{
	JVTablePane propertiesTablePane;
	KeyPropertiesTableModel model;
	JVScrollPane scrollPane;

	CommonImageButton m_btnClose;
	JPanel m_BottomPanel, m_MainPanel;
	Dialog m_Parent;

	public
	KeyPropertiesDialog( Dialog f, KeyData k )
	{
		super( f, DG_Properties, true );
		getContentPane().setLayout( new BorderLayout() );

		m_Parent = f;

		m_MainPanel = new JPanel( new BorderLayout() );
		m_BottomPanel = new JPanel();

		// create a table model
		model = new KeyPropertiesTableModel( this, k );

		// create a table
		propertiesTablePane = new JVTablePane( model );
		propertiesTablePane.setTableTitleText( DG_Keys );
		propertiesTablePane.setSortable( false );
		propertiesTablePane.setPreferredSize( new Dimension( 500, 350 ));
		propertiesTablePane.setBorder(BorderFactory.createEmptyBorder( 0, 0, 0, -5 ));

		// autoadjust column widths to viewport
		double[] widths = { 0.2, 0.8 };
		propertiesTablePane.getTable().autoAdjustColumnsToViewportSize( widths );

		// create buttons
		m_btnClose = new CommonImageButton(vrts.LocalizedConstants.BT_Close);
		m_btnClose.addActionListener( this );
		setDefaultButton( m_btnClose );

		// main panel
		m_MainPanel.add( propertiesTablePane, BorderLayout.CENTER );

		// bottom panel
		m_BottomPanel.add( m_btnClose );
		m_BottomPanel.setBorder(BorderFactory.createEmptyBorder( 0, 0, 0, -5 ));
		m_MainPanel.add( m_BottomPanel, BorderLayout.SOUTH );

		getContentPane().add( m_MainPanel, BorderLayout.CENTER );

		setResizable( false );
		pack();
		addWindowListener( new WindowAdapter()
		{
			public void windowClosing( WindowEvent e )
			{
				setVisible( false );
			}
		});
	} // KeyPropertiesDialog

	/**
	 * Shows or hide the KeyPropertiesDialog depending on the boolean parameter.
	 *
	 * @param	boolean
	 * @return
	 */
	public void
	setVisible( boolean b )
	{
		if ( b )
		{
			if ( m_Parent != null )
			{
				setLocationRelativeTo( m_Parent );
			}
			// fetch data from the model
			model.getData( );

			// set focus on the table
			propertiesTablePane.requestFocus( );
		}
		super.setVisible( b );
	} // setVisible

	/**
	 * Performs action according to the user click.
	 *
	 * @param	ActionEvent
	 * @return	none
	 */
	public void
	actionPerformed( ActionEvent e )
	{
		Object source = e.getSource();

		if ( source == m_btnClose )
		{
			setVisible(false);
		}
	} // actionPerformed

	static Vector
	getExportData( KeyData k )
	{
		Vector vec = new Vector( 30, 8 );
		vec.addElement( new StringBuffer().append( LBc_License_Key ).append( k.key ).toString());
		vec.addElement( new StringBuffer().append( LBc_Host ).append( k.server ).toString());
		vec.addElement( new StringBuffer().append( LBc_Date_Added ).append( k.date_added ).toString());
		vec.addElement( new StringBuffer().append( LBc_Product ).append( k.product ).toString());
		vec.addElement( new StringBuffer().append( LBc_Count ).append( k.count ).toString());
		for( int f = 0; f < k.feature.length; f++ )
			vec.addElement( new StringBuffer().append( LBc_Feature ).append( k.feature[ f ][ 0 ]).append(" (").append(k.feature[ f ][ 1 ]).append(")").toString() );
		vec.addElement( new StringBuffer().append( LBc_Valid ).append( k.valid ).toString());
		vec.addElement( new StringBuffer().append( LBc_Expiration ).append( k.expiration ).toString());

		// trim
		vec.trimToSize();
		return( vec );
	}

	//
	// Properties table model
	//
	private static class KeyPropertiesTableModel extends AbstractTableModel
	{
		Vector vec_labels, vec_values;

		final int length;
		final int COL_LABEL, COL_VALUE;
		KeyData keyData;

		private final KeyPropertiesDialog	owner;
		private final String [] columnNames	= {"", ""};

		/**
		 * @param	dlg	The dialog that shows this model
		 * @param	k	The key whose properties are to be viewed
		 */
		public
		KeyPropertiesTableModel( final KeyPropertiesDialog dlg, KeyData k )
		{
			owner = dlg;
			length = 8;
			COL_LABEL = 0; COL_VALUE = 1;
			vec_labels = new Vector( length );
			vec_values = new Vector( length );
			keyData = k;

		} // KeyPropertiesTableModel()

		/**
		 * Resets the values in the vectors.
		 *
		 * @param	none
		 * @return	none
		 */
		private void
		clear( )
		{
			vec_labels.clear();
			vec_values.clear();

		} // clear

		/**
		 * Reloads the properties of the key into the model.
		 *
		 * @param	none
		 * @return	none
		 */
		public void
		getData( )
		{
			clear();
			getKeyValues( keyData );
			fireTableDataChanged();

		} // getData

		/**
		 * Returns the number of rows in the table.
		 *
		 * @param	none
		 * @return	integer
		 */
		public int
		getRowCount( )
		{
			return vec_labels.size();

		} // getRowCount

		/**
		 * Returns the value at the specified row.
		 *
		 * @param	integer row index
		 * @param	integer column index
		 * @return	vector
		 */
		public Object
		getValueAt( int row, int col )
		{
			switch ( col )
			{
				case 0:
					return vec_labels.elementAt( row );
				case 1:
					return vec_values.elementAt( row );
				default:
					return null;
			}

		} // getValueAt

		/**
		 * Returns the number of columns in the tabel.
		 *
		 * @param	none
		 * @return	int
		 */
		public int
		getColumnCount( )
		{
			return columnNames.length;

		} // getColumnCount

		/**
		 * Returns the name of the specified column.
		 *
		 * @param	integer column number
		 * @return	string
		 */
		public String
		getColumnName( int column )
		{
			return columnNames[ column ];

		} // getColumnName

		/**
		 * Retrieves the properties information for the specified key.
		 *
		 * @param	key
		 * @return	none
		 */
		private
		void getKeyValues( KeyData k )
		{
			// label, value
			vec_labels.addElement( LBc_License_Key );
			vec_values.addElement( k.key );

			vec_labels.addElement( LBc_Host );
			vec_values.addElement( k.server );

			vec_labels.addElement( LBc_Date_Added );
			vec_values.addElement( k.date_added );

			vec_labels.addElement( LBc_Product );
			vec_values.addElement( k.product );

			vec_labels.addElement( LBc_Count );
			vec_values.addElement( k.count );

			for( int f = 0; f < k.feature.length; f++ )
			{
				vec_labels.addElement( LBc_Feature );
				vec_values.addElement( new StringBuffer().append( k.feature[ f ][ 0 ]).append(" (").append(k.feature[ f ][ 1 ]).append(")").toString() );
			}
			vec_labels.addElement( LBc_Valid );
			vec_values.addElement( k.valid );

			vec_labels.addElement( LBc_Expiration );
			vec_values.addElement( k.expiration );

		} // getKeyValues

	} // KeyPropertiesTableModel

} // KeyPropertiesDialog

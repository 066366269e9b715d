package vrts.common.swing;

import java.awt.Color;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * A table cell editor for Boolean columns: a centred check box that looks like the
 * BooleanCheckBoxTableCellRenderer. Its colours can be set so that the box matches the
 * table column rather than the row selection while it is edited.
 */
public class BooleanCheckBoxCellEditor extends DefaultCellEditor
{
	public BooleanCheckBoxCellEditor()
	{
		super(new JCheckBox());

		JCheckBox checkBox = (JCheckBox) getComponent();
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.setIcon(IconFactory.getEditorCheckBoxIcon());
	}

	public void setBackground(Color background)
	{
		getComponent().setBackground(background);
	}

	public void setForeground(Color foreground)
	{
		getComponent().setForeground(foreground);
	}
}

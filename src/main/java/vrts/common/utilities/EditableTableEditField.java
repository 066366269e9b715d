package vrts.common.utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.TextListener;

/**
 * Interface Editable Table Edit Field Interface
 *
 * This interface must be supported by any field used to edit
 * the cells of an EditableTable.
 *
 * @see EditableTable
 */

public interface EditableTableEditField
{
    public void setText(String value);

    public String getText();

    public void selectAll();

    public void setBackground(Color bg);

    public Dimension getPreferredSize();

    public void requestFocus();

    public void addActionListener(ActionListener al);

    public void addTextListener(TextListener tl);

}

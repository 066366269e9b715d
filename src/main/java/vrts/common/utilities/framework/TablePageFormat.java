package vrts.common.utilities.framework;

import java.awt.print.PageFormat;

import javax.swing.JComponent;
import javax.swing.JTable;

public class TablePageFormat extends BodyHeaderPageFormat
{
private JTable table;

// constructor
TablePageFormat(PageFormat pageformat, String title, JTable table)
{
    this(pageformat, title, table, null);
}

TablePageFormat(PageFormat pageformat, String title, JTable table, JComponent tableFooter)
{
    super(pageformat,title, table.getTableHeader(), tableFooter);
    this.table = table;
} 

public double getImageableHeight() 
{
    double imageableHeight = super.getImageableHeight();
    // Trim the height to a whole number of rows so that
    // no partial row of the table is printed.
    imageableHeight = imageableHeight - (int) imageableHeight % table.getRowHeight();
    if (imageableHeight < 0)
        imageableHeight = 0d;
    return imageableHeight;
}

}

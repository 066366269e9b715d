package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/*
 * Column-aware input-only (one-line) text component.
 */
public class ColumnizedTextField extends AbstractColumnizedTextComponent {

    public static final int BORDER_NONE = 0;
    public static final int BORDER_LINE = 1;
    public static final int BORDER_ETCHED = 2;
    public static final int BORDER_RAISED = 3;
    public static final int BORDER_SUNKEN = 4;


    private JPanel columnPanel = null; // column header panel
    private JPanel mainPanel, tablePanel;
    private int[] columnTableWidths = null; // cache for hideColumn & showColumn

    public ColumnizedTextField(String inputRequiredHeader) {
	this(new ColumnizedTextHeader(inputRequiredHeader));
    }

    public ColumnizedTextField(String inputRequiredHeader,
	    boolean showTableHeader) {
	this(new ColumnizedTextHeader(inputRequiredHeader), showTableHeader);
    }

    public ColumnizedTextField(ColumnizedTextHeader header) {
	this(new ColumnizedTextHeader[] { header }, true);
    }

    public ColumnizedTextField(ColumnizedTextHeader header,
	    boolean showTableHeader) {
	this(new ColumnizedTextHeader[] { header }, showTableHeader);
    }

     public ColumnizedTextField(ColumnizedTextHeader[] textHeaders) {
	this(textHeaders, true);
     }

     public ColumnizedTextField(ColumnizedTextHeader[] textHeaders,
	    boolean showTableHeader) {
         super(textHeaders, showTableHeader);
         setTableDefaults();
         addTable();
     }

    protected void debugPrintln(int level, String s) {
	Debug.println(this, level, s);
    }

    protected JTable createTable(AbstractColumnizedTableModel tableModel) {
	return new JTable(tableModel) {
	    String h = "ColumnizedTextField/innerJTable";

	    public boolean isFocusTraversable() {
		return false;
	    }

	    protected JTableHeader createDefaultTableHeader() {
		return new JTableHeader(columnModel) {
		    public boolean isFocusTraversable() {
			return false;
		    }
		};
	    }
	};
    }

    protected AbstractColumnizedTableModel createTableModel(ColumnizedTextHeader[] textHeaders) {
        return new ColumnizedTextFieldTableModel(textHeaders);
    }

    protected JTable getTable() {
	return table;
    }

    protected void setTableDefaults() {
	/*
	 * If I let default ui be used for the JTable, I can't
	 * see the white space around the table very well. So I use
	 * my own UI instead. Note that BasicTableUI is already very
	 * generous with padding. Since it's Basic, I won't override it...
	 */
	table.setUI(new MyTableUI());

	table.setShowGrid(false);
	table.setCellSelectionEnabled(false);
	table.setRowSelectionAllowed(false);
	table.setColumnSelectionAllowed(false);
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void addTable() {
	mainPanel = new JPanel();
	mainPanel.setLayout(new BorderLayout());
	tablePanel = new JPanel(new BorderLayout());
	tablePanel.add(table, BorderLayout.CENTER);
	mainPanel.add(tablePanel, BorderLayout.CENTER);

	if (showTableHeader) {
	    /*
	     * The header gets its own JPanel so that its padding can be
	     * kept in line with the border of the text area.
	     */
	    columnPanel = new JPanel(new BorderLayout());
	    columnPanel.add(table.getTableHeader(), BorderLayout.CENTER);
	    adjustTextFieldHeaderPadding();
	    mainPanel.add(columnPanel, BorderLayout.NORTH);



	}
	add(mainPanel, BorderLayout.CENTER);
    }

    public void clear() {
	for (int j = 0; j < table.getColumnCount(); j++)
	    setValueAt("", j);
    }

    public Border getBorder() {
	return tablePanel.getBorder();
    }

    public Insets getCurrentBorderInsets() {
	Insets insets = null;
	Border border = tablePanel.getBorder();
	if (null == border)
	    insets = new Insets(0,0,0,0);
	else
	    insets = border.getBorderInsets(tablePanel);
	return insets;
    }

    public Dimension getTextAreaSize() {
	/*
	 * Note: this is the table/text area size, not the total size of the 
	 * component, which includes the header, etc.
	 */
	return tablePanel.getSize();
    }


    public String getText() {
	String value = "";
	int nCols = table.getColumnCount();
	if (nCols > 0) {
	    value = getValueAt(0);
	    if (value == null || value.equals(""))
	        value = "";
	    for (int j = 1; j < nCols; j++) {
		String thisValAt = getValueAt(j);
		if (thisValAt != null && !thisValAt.equals(""))
		    value += " " + getValueAt(j);	
	    }
	}
	return value;
    }


    public String[] getTextArray() {
	boolean isBlank = true; // all columns are blank or null
	String[] values = new String[table.getColumnCount()];
	for (int j = 0; j < table.getColumnCount(); j++) {
	    values[j] = getValueAt(j);
	    if (!values[j].equals(""))
		isBlank = false;
	}
	// To be consistent with getText(), which returns ""
	// if all columns are blank
	if (isBlank)
	    values = null;
	return values;
    }
    public JTableHeader getTextFieldHeader() {
	/*
	* @return the header of the table, e.g. to get/set header heights
	*/
        return table.getTableHeader();
    }


	/* Use the following methods if you want to hide or 
	 * show columns. This implementation uses column
	 * widths of 0 to do it.
	 */
	public void hideColumn(int column) {
	    boolean b = Debug.doDebug(DEBUG_LEVEL);
	    TableColumnModel tcm = table.getColumnModel();
	    int nCols = table.getColumnCount();
    
	    if (b) debugPrintln("hideColumn(): columnNo = "+column);
	    if (null == columnTableWidths) {
		columnTableWidths = new int[nCols];
		TableColumn tc = null;
		for (int i = 0; i < nCols; i++) {
		    tc = tcm.getColumn(i);
		    if (null != tc)
			columnTableWidths[i] = tc.getWidth();
		}
	    }
	    if (column >= 0 && column < nCols) { // column is not a model index
		TableColumn tc = tcm.getColumn(column);
		if (b) debugPrintln("hideColumn(): tableColumn = "+tc);
		if (null != tc) {
		    if (tc.getWidth() > 0)
			columnTableWidths[column] = tc.getWidth();
	       
		    if (b) debugPrintln("hideColumn(): setting width to 0");
		    // min and max width are zeroed too so the zero width holds
		    tc.setMinWidth(0);
		    tc.setMaxWidth(0);
		    tc.setWidth(0);
		    tc.setPreferredWidth(0);
		}
	    }
	    repaint();
	}

	public void showColumn(int column) {
	    boolean b = Debug.doDebug(DEBUG_LEVEL);
	    TableColumnModel tcm = table.getColumnModel();
	    int nCols = table.getColumnCount();
    
	    if (b) debugPrintln("showColumn(): columnNo = "+column);
	    // if hideColumn has not been called, then there's nothing to restore
	    if (null == columnTableWidths)
		return;

	    if (column >= 0 && column < nCols) { // column is not a model index
		TableColumn tc = tcm.getColumn(column);
		if (b) debugPrintln("showColumn(): tableColumn = "+tc);
		if (null != tc) {
		    int w = columnTableWidths[column];
		    if (b) debugPrintln("showColumn(): setting width to "+w);
		    tc.setMaxWidth(Integer.MAX_VALUE);
		    tc.setWidth(w);
		    tc.setPreferredWidth(w);
		}
	    }
	    repaint();
	}
    
	public void selectAll() {
	    if (!editable)
		return;
	}

	public void select(int start, int end) {
	    if (!editable)
		return;
        }

	public void setBorder(Border b) {
	    tablePanel.setBorder(b);
	    tablePanel.revalidate();
	    /* Note that JTableHeader always has a border, so
	     * changing the TextField border affects it
	     * visibly.
	     */
	    if (showTableHeader) {
		adjustTextFieldHeaderPadding();
            }
	}


	public void setBorderStyle(int style) {
	    boolean b = Debug.doDebug(DEBUG_LEVEL); // <<< debug flag
	    String s = "setBorderStyle(): setting border style to ";
	    Border border = null;
	    
	    switch (style) {
	    case BORDER_NONE:
		if (b) s += "BORDER_NONE";
		border = new EmptyBorder(new Insets(0,0,0,0));
		break;
        
	    case BORDER_LINE:
		if (b) s += "BORDER_LINE";
		border = new LineBorder(Color.black, 1);
		break;

	    case BORDER_ETCHED:
		if (b) s += "BORDER_ETCHED";
		border = new EtchedBorder();
		break;
        
	    case BORDER_RAISED:
		if (b) s += "BORDER_RAISED";
		border = new BevelBorder(BevelBorder.RAISED);
		break;

	    case BORDER_SUNKEN:
		if (b) s += "BORDER_SUNKEN";
		border = new BevelBorder(BevelBorder.LOWERED);
		break;

	    default:
		if (b) s += "Invalid style";
		errorPrintln("setBorderStyle("+style+"): ERROR - invalid style");
		return;
	    }

	    if (b) debugPrintln(s);
            
	    setBorder(border);
	}


	  public void setEnabled(boolean enable) {
	    table.setEnabled(enable);
  
	    if (!enable) {
		table.setForeground(Color.gray);
		table.getTableHeader().setForeground(Color.gray);
		repaint();
	    }
	    else {
		table.setForeground(Color.black);
		table.getTableHeader().setForeground(Color.black);
		repaint();
	    }
	}

	
	public void setFocused(boolean focused) {
	    /*
	     * Note that this method doesn't really *give* focus
	     * to this component, it only makes it appear as
	     * though it does.
	     */
	    JList list = new JList();
		
	    if (focused) {
		table.setForeground(list.getSelectionForeground());
		table.setBackground(list.getSelectionBackground());
	    }
	    else {
		table.setForeground(list.getForeground());
		table.setBackground(list.getBackground());
	    }
	}
	
	public void setText(String text) {
	    /*
	     * pass true so that the Strings are split and
	     * inserted into the columnar editor as the
	     * user might expect.
	     */
	    setText(text, true);
	}
    
	public void setText(String text, boolean split) {
	    if (null == text) {
		clear();
	    }
	    else if (!split){
		setText(new String[]{text});
	    }
	    else {
		StringTokenizer st = new StringTokenizer(text); // space is default delimiter
           
		String[] textArray = new String[st.countTokens()];
	   
		int i = 0;
		while (st.hasMoreElements()) {
		    textArray[i] = st.nextToken();
		    i++;
		}
		setText(textArray);
	    }
        }

	public void setText(String[] value) {
	    if (null == value) {
		clear();
	    }
	    else {
		for (int j = 0; j < table.getColumnCount(); j++) {
		    if (j < value.length) {
			if (Debug.doDebug(DEBUG_LEVEL))
			    debugPrintln(DEBUG_LEVEL, "setText(): setting text to "+
					 value[j]);
			setValueAt(value[j].trim(), j);
		    }
		    else {
			if (Debug.doDebug(DEBUG_LEVEL))
			    debugPrintln(DEBUG_LEVEL, "setText(): setting text to null");
                    
			setValueAt("", j);
		    }
		}
	    }
        }

    private void adjustTextFieldHeaderPadding() {
	/* Header border should always match text area border */
	Insets insets = getCurrentBorderInsets();
	columnPanel.setBorder(new EmptyBorder(new Insets(0,insets.left,
							 0,insets.right)));
    }

     private String getValueAt(int column) {
         return (String) tableModel.getValueAt(0, column);
     }

     private void setValueAt(Object aValue, int column) {
        tableModel.setValueAt(aValue, 0, column);
    }


    class ColumnizedTextFieldTableModel extends AbstractColumnizedTableModel {
       // For setText(), we need a place to hold the value before it
       // can actually be inserted. At getText() time we then
       // take all this data to build one big happy String and
       // return it. So, this is where the data lives.
       private String[] columnValues;

        public ColumnizedTextFieldTableModel(ColumnizedTextHeader[] textHeaders) {
            super(textHeaders);
            columnValues = new String[numberColumns];
            for (int i = 0; i < numberColumns; i++)
                columnValues[i] = "";
        }

        protected boolean rowIndexOutOfRange(int rowIndex) {
            if (rowIndex != 0) {
                return true;
            }
            return false;
        }

        public int getRowCount() {return 1;} // a text field has a single row

        public Object getValueAt(int rowIndex, int columnIndex) {
            if (!verifyIndices(rowIndex,columnIndex)) {
                return null;
            }
            return columnValues[columnIndex];
       }
        

        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
           if (!verifyIndices(rowIndex,columnIndex)) {
              return;
           }

           if (aValue != null && !(aValue instanceof String)) {
              ColumnizedTextField.this.errorPrintln("ColumnizedTextFieldTableModel/setValueAt(): aValue not a string: "+aValue.getClass());
              return;
           }

           if (Debug.doDebug(DEBUG_LEVEL))
              ColumnizedTextField.this.debugPrintln(DEBUG_LEVEL,"ColumnizedTextFieldTableModel/setValueAt(): setting value of column "+columnIndex+" to "+aValue);
            
           columnValues[columnIndex] = (String)aValue;
           fireTableCellUpdated(columnIndex);
        }

        private void fireTableCellUpdated(int columnIndex) {
           fireTableCellUpdated(0, columnIndex);
        }
    }

    // Table UI whose mouse handler does not react to presses, so the
    // single row is neither selected nor edited by the mouse.
    class MyTableUI extends BasicTableUI {
      protected MouseInputListener createMouseInputListener() {
          return new MyMouseInputHandler();
      }

      class MyMouseInputHandler extends MouseInputHandler {
        /**
        * Invoked when a mouse button has been pressed on a component.
        */
        public void mousePressed(MouseEvent e){
           if (table.isEnabled() && SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
           }
        }
      }
    } // MyTableUI
}

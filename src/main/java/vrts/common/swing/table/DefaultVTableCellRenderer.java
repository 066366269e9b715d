package vrts.common.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import vrts.common.swing.IconProvider;
import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.utilities.DissolveFilter;

/**
 * A default table cell renderer.
 */
public class DefaultVTableCellRenderer extends DefaultTableCellRenderer implements TableCellTextProvider {
    public DefaultVTableCellRenderer() {
    }

    public DefaultVTableCellRenderer(int coIndex) {
        super();
        setColIndex(coIndex);
    }


    private boolean ignorePropertyChange = false;
    // Index of column that will use icons in rendering.
    private int iconColumnIndex = 0;

    public final static Color DEFAULT_BACKGROUND1;
    public final static Color DEFAULT_BACKGROUND2;
    public final static Color ENABLED_FOREGROUND;
    public final static Color DISABLED_FOREGROUND;

    static {
        UIManager.getDefaults().put("DefaultVTableCellRendererMotifUI", "vrts.common.swing.table.DefaultVTableCellRendererMotifUI");	 //NOI18N
        UIManager.getDefaults().put("DefaultVTableCellRendererMetalUI", "vrts.common.swing.table.DefaultVTableCellRendererMetalUI"); //NOI18N

        // Initialize default color for background and foreground. 
        DEFAULT_BACKGROUND1 = UIManager.getColor("Table.background");
        // Subtract 16 to get the alternate stripe color
        int i = 16;
        int r = Math.max(DEFAULT_BACKGROUND1.getRed() - i, 0);
        int g = Math.max(DEFAULT_BACKGROUND1.getGreen() - i, 0);
        int b = Math.max(DEFAULT_BACKGROUND1.getBlue() - i, 0);
        DEFAULT_BACKGROUND2 = new Color(r, g, b);

        ENABLED_FOREGROUND = UIManager.getColor("Table.foreground");
        DISABLED_FOREGROUND = UIManager.getColor("Label.disabledForeground");
    }

    /**
     * Returns an identifier that decides the UI ClassID.
     */
    public String getUIClassID() {
        if (UIManager.getLookAndFeel().getClass().getName().equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel")) {
            return "DefaultVTableCellRendererMotifUI"; //NOI18N
        } else {
            return "DefaultVTableCellRendererMetalUI"; //NOI18N
        }
    }

    /**
     * Returns the default table cell renderer.
     *
     * @param table  the <code>JTable</code>
     * @param value  the value to assign to the cell at <code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus  true if cell has focus
     * @param row  the row of the cell to render
     * @param column  the column of the cell to render
     * @return the default table cell renderer
     */
    public java.awt.Component getTableCellRendererComponent(JTable table, final Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // tells if the table is rendering with enabled/disabled rows
        boolean enabledRendering = false;

        // tells if the table use different color between rows
        boolean alternatingBackgroundByRow = false;

        // Check for some additional properties of VTable such as icon model, row enabled model and alternating background by row
  	    JVTable realTable = null;
        if (table instanceof JVTable) {
            realTable = (JVTable)table;

            enabledRendering = realTable.isRowEnabledRendering();
            if (enabledRendering) {
                // reset the foreground so the superclass takes it from the table
                setForeground(null);
            }

            alternatingBackgroundByRow = realTable.isBackgroundAlternatingByRow();

            // Unselect if row isn't enabled
            if (!realTable.isRowEnabled(row)) {
                isSelected = false;
            }
        }

        // Delegate to DefaultTableCellRenderer.
        Component com = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Set the appropriate icon if the icon model supports it and we are rendering
        // in the appropriate column.
        Icon ico = null;
        if (column == iconColumnIndex) {
            if (value instanceof IconProvider) {
                ico = ((IconProvider)value).getSmallIcon();
            } else if (realTable != null) {
                TableModel dataModel = realTable.getDataModel();
                int realRow = realTable.convertRowIndexToTableModel(row);
                // First check to see if it's a VMultiViewIconModel
        	    if ( dataModel instanceof VMultiViewIconModel ) {
		            ico = ((VMultiViewIconModel)dataModel).getSmallIcon(realRow);
                } else if ( dataModel instanceof VTableIconModel ) {
		            ico = ((VTableIconModel)dataModel).getIcon(realRow);
                }

         	    // Check if the row is enabled or not
                if (enabledRendering) {
                    VTableRowEnabledModel rowEnable = (VTableRowEnabledModel) dataModel;
                    // Check if it is the model row and not the view row.
                    if (!rowEnable.isEnabled(realRow)) {
                        // Use the disabled icon of the model if it has one.
                        Icon disabledIcon = rowEnable.getDisabledIcon(realRow);
                        // If the model gives no disabled icon, derive one from the image.
                        if (disabledIcon == null && ico instanceof ImageIcon) {
                            Image i = ((ImageIcon)ico).getImage();
                            disabledIcon = new ImageIcon(DissolveFilter.createDisabledImage(i));
                        }
                        ico = disabledIcon;
                    }
                }
            }
        }

        // If it is a disabled row then we need to get the disabled fore color
        // from the UIManager.
        if (enabledRendering) {
            VTableRowEnabledModel rowEnable = (VTableRowEnabledModel)realTable.getDataModel();
            // Check if it is the model row and not the view row.
            if (!rowEnable.isEnabled(realTable.convertRowIndexToTableModel(row))) {
                ((JLabel)com).setForeground(UIManager.getColor("Label.disabledForeground"));
            }
        }

        // Set the renderer background color.
        if (!isSelected) {
            // If striping background, then set every other a different color.
            if (alternatingBackgroundByRow) {
                if ((row % 2) == 0) {
                    ((JLabel)com).setBackground(DEFAULT_BACKGROUND1);
                } else {
                    ((JLabel)com).setBackground(DEFAULT_BACKGROUND2);
                }
            } else {
                ((JLabel)com).setBackground(DEFAULT_BACKGROUND1);
            }
        }

        // Set the foreground depending on whether the row is enabled.
        if (table instanceof JVTable) {
            if (!((JVTable)table).isRowEnabled(row)) {
                setForeground(DISABLED_FOREGROUND);
            } else if (!isSelected) {
                setForeground(ENABLED_FOREGROUND);
            }
        }

        // Set the icon.
        ((JLabel)com).setIcon(ico);
        return com;
    }


    /**
     * Firing a property change
     */
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Events are suppressed while the cell text is being computed.
        if (!ignorePropertyChange) {
            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }


    /**
     * Does nothing.
     */
    public void setDisplayedMnemonicIndex(int index) {
    }

    public String getTableCellTextForView(JTable table, Object value, int row, int column) {
        return getTableCellText(value);
    }

    public String getTableCellTextForDataModel(JTable table, Object value, int row, int column) {
        return getTableCellText(value);
    }

    private String getTableCellText(Object value) {
        boolean save = ignorePropertyChange;
        ignorePropertyChange = true;
        setValue(value);
        ignorePropertyChange = save;
        return getText();
    }

    private void setColIndex(int colIndex) {
        iconColumnIndex = colIndex;
    }

    public synchronized int getIconColumnIndex() {
        return iconColumnIndex;
    }

    public synchronized void setIconColumnIndex(int colIndex) {
        iconColumnIndex = colIndex;
    }
}

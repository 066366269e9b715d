package vrts.common.swing;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 *
 * @see vrts.common.swing.JVCheckBox
 *
 */
public class JVCheckBoxList extends JVList {

    /**
     * Constructor for the JVCheckBoxList object
     */
    public JVCheckBoxList() {

        super(); 
        init();
    }

    /**
     * Constructor for the JVCheckBoxList object
     *
     * @param dataModel  ListModel
     */
    public JVCheckBoxList(ListModel dataModel) {

        super(dataModel); 
        init();
    }

    /**
     * Constructor for the JVCheckBoxList object
     *
     * @param listData
     */
    public JVCheckBoxList(Object[] listData) {

        super(listData); 
        init();
    }

    /**
     * Constructor for the JVCheckBoxList object
     *
     * @param listData  Vector
     */
    public JVCheckBoxList(Vector listData) {

        super(listData); 
        init();
    }

    /**
     * 	Installs the checkbox renderer and the toggling selection model.
     *
     */
    private void init() {

        setCellRenderer(new CheckBoxListCellRenderer());
        setSelectionModel(new ToggleSelectionModel());
    }

    /**
     * A JCheckBox based renderer that shows each list item as a
     * checkbox, checked when the item is selected.
     */
    private class CheckBoxListCellRenderer extends JCheckBox implements ListCellRenderer {

        /**
         * 	 Constructor for the CheckBoxListCellRenderer object
         */
        public CheckBoxListCellRenderer() {

            super(); 
            setOpaque(true);
        }

        /**
         * 	This is the only method defined by ListCellRenderer.  We just
         * 	reconfigure the JCheckBox each time we're called.
         *
         * @param list  	 The JList we're painting.
         * @param value  	 The value returned by list.getModel().getElementAt(index).
         * @param index  	 The cells index.
         * @param isSelected True if the specified cell was selected.
         * @param cellHasFocus
         * True if the specified cell has the focus.
         * @return The Component we just prepared.
         */
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus) {

            setText((String)value);
            setBackground(list.getBackground());
            setSelected(isSelected);
            setEnabled(list.isEnabled());
            return this;
        }
    }

    /**
     * 	A list selection model that toggles the selection state of the first
     * 	index in a selection interval.  The real application for this is 
     * 	a list where the items are checkboxes, that can be independently
     * 	turned on and off.
     *
     * @see DefaultListSelectionModel
     */
    private class ToggleSelectionModel extends DefaultListSelectionModel {
        boolean gestureStarted = false;

        /**
         * 	 On the first call since setValueIsAdjusting(false), toggles a single
         * 	 index; for a range, adds the range if the first index is selected
         * 	 and removes it otherwise.  Further calls before the next
         * 	 setValueIsAdjusting(false) are ignored.
         *
         * @param index0  First cell in the range.
         * @param index1  Last cell in the range.
         * @see #addSelectionInterval
         * @see #removeSelectionInterval
         */
        public void setSelectionInterval(int index0, int index1) {

            if (!gestureStarted) {
                if (index0 == index1) {
                    if (isSelectedIndex(index0)) {
                        super.removeSelectionInterval(index0, index0);
                    }
                    else {
                        super.addSelectionInterval(index0, index0);
                    }
                }
                else if (isSelectedIndex(index0)) {
                    super.addSelectionInterval(index0, index1);
                }
                else {
                    super.removeSelectionInterval(index0, index1);
                }
                gestureStarted = true;
            }
        }

        /**
         * 	Ends the current gesture when adjusting stops.
         *
         * @param isAdjusting  The new value for the property.  
         * @see DefaultListSelectionModel#setValueIsAdjusting
         */
        public void setValueIsAdjusting(boolean isAdjusting) {

            if (isAdjusting == false) {
                gestureStarted = false;
            }
        }
    }

    /**
     *
     * @param args
     */
    public static void main(String[] args) {

        final String candidates[] = {"Darth Vader",
                                     "Chewbakka",
                                     "Han Solo",
                                     "Leah Organa",
                                     "Luke Skywalker"};

        JVCheckBoxList list = new JVCheckBoxList(candidates);
        TitledBorder voteBorder = new TitledBorder("Star Wars");
        voteBorder.setBorder(new EtchedBorder());
        JPanel panel = new JPanel();

        panel.setBorder(voteBorder);

        panel.add(list);
        JFrame frame = new JFrame("Test JVCheckBoxList");
        frame.getContentPane().add(panel);
        frame.addComponentListener(new ComponentAdapter() {
            public void  componentHidden(ComponentEvent e) {
                System.exit(0);
            }
        });
        frame.pack();
        frame.show();
    }
}

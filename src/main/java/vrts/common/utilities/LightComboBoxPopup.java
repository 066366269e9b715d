/*
 * Supplies a combo box popup whose list can be wider than the combo box. show sizes the popup from
 * getPopupWidth and the maximum row count, then pins the scroll pane to those bounds. It then
 * syncs the list selection with the combo box and displays the popup below the box. getPopupWidth
 * widens past the box only when the combo box is a LightComboBox that reports a stepped popup.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

class LightComboBoxPopup
extends BasicComboPopup {
    public LightComboBoxPopup(JComboBox jComboBox) {
        super(jComboBox);
    }

    @Override
    public void show() {
        // Listeners are told before any sizing happens, so items they change are still measured by
        // getPopupWidth.
        this.comboBox.firePopupMenuWillBecomeVisible();
        Dimension dimension = this.comboBox.getSize();
        dimension.setSize(this.getPopupWidth(), this.getPopupHeightForRowCount(this.comboBox.getMaximumRowCount()));
        // The y offset is the combo box height, which places the popup directly below the box.
        Rectangle rectangle = this.computePopupBounds(0, this.comboBox.getBounds().height, dimension.width, dimension.height);
        // All three sizes get the same bounds so layout cannot grow or shrink the scroll pane away
        // from the computed width.
        this.scroller.setMaximumSize(rectangle.getSize());
        this.scroller.setPreferredSize(rectangle.getSize());
        this.scroller.setMinimumSize(rectangle.getSize());
        this.list.invalidate();
        this.syncListSelectionWithComboBoxSelection();
        this.list.ensureIndexIsVisible(this.list.getSelectedIndex());
        this.setLightWeightPopupEnabled(this.comboBox.isLightWeightPopupEnabled());
        this.show(this.comboBox, rectangle.x, rectangle.y);
    }

    void syncListSelectionWithComboBoxSelection() {
        int selectedIndex = this.comboBox.getSelectedIndex();
        if (selectedIndex == -1) {
            this.list.clearSelection();
        } else {
            this.list.setSelectedIndex(selectedIndex);
        }
    }

    int getPopupWidth() {
        Object element;
        int width = this.comboBox.getSize().width;
        boolean steppedPopup = false;
        if (this.comboBox instanceof LightComboBox) {
            steppedPopup = ((LightComboBox)this.comboBox).isUsingSteppedPopup();
        }
        if (steppedPopup) {
            // Widen the popup to fit the widest rendered item
            for (int i = 0; i < this.list.getModel().getSize(); ++i) {
                element = this.list.getModel().getElementAt(i);
                if (element == null) continue;
                // Each item is measured with the list's own renderer, unselected and unfocused, so
                // the width matches what the list will draw.
                Component component = this.list.getCellRenderer().getListCellRendererComponent(this.list, element, i, false, false);
                int itemWidth = component.getPreferredSize().width;
                if (itemWidth <= width) continue;
                width = itemWidth;
            }
            // Extra room is added only when some item outgrew the box: for a 100 px box, a 150 px
            // widest item, a 17 px scroll bar and a right inset of 1, the width becomes 150 + 17 +
            // 1 + 2 = 170.
            if (width > this.comboBox.getSize().width) {
                width += this.scroller.getVerticalScrollBar().getPreferredSize().width + this.getBorder().getBorderInsets(this).right + 2;
            }
        }
        return width;
    }
}

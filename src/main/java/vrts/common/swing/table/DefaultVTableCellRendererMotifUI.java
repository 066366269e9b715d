package vrts.common.swing.table;

import com.sun.java.swing.plaf.motif.MotifLabelUI;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;

public class DefaultVTableCellRendererMotifUI extends MotifLabelUI {

    static private DefaultVTableCellRendererMotifUI ui = new DefaultVTableCellRendererMotifUI();

    protected String layoutCL(
            JLabel label,
            FontMetrics fontMetrics,
            String text,
            Icon icon,
            Rectangle viewRect,
            Rectangle iconRect,
            Rectangle textRect) {

        String tmpText = super.layoutCL(label, fontMetrics, text, icon, viewRect, iconRect, textRect);
        // the parent implementation in javax.swing.plaf.basic.BasicLabelUI#layoutCL
        // sets icon.x == viewRect.x + gap
        // So I set icon.x == viewRect.x
        iconRect.x = viewRect.x;
        if (textRect.x < iconRect.width) {
            textRect.x = iconRect.width;
        }
        /*
        * If sufficient space is not left in viewRect to show icon,
        * discard whole text string
        */
        if (viewRect.width < iconRect.width) {
            tmpText = "";
        }
        return tmpText;
    }

    static public ComponentUI createUI(JComponent c) {
        return ui;
    }
}

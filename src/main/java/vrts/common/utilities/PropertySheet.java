/*
 * Lays out a scrollable two-column form of property labels and value components for one
 * PropertySheetObject at a time. showObject rebuilds a GridBagLayout panel inside a JScrollPane,
 * asking the object for each index's label, label placement, editor, descriptor and value, and
 * keeps the editors in an array indexed by property. hasEditableFields and getChangedValues read
 * that array afterwards, so they reflect only the most recent showObject call.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.framework.ConfigTypeInf;

public class PropertySheet extends JPanel {
    private JPanel panel;
    /**
     * One slot per property index; a slot stays null when the property had a blank label or the
     * object returned no editor, and hasEditableFields and getChangedValues skip such slots.
     */
    private PropertyEditor editors[] = null;
    private PropertyDescriptor descriptors[] = null;
    private PropertySheetObject object = null;
    /**
     * Pixel gaps: OUTER_BORDER along the sheet's outer edges, INNER_BORDER between a label and its
     * value and between rows.
     */
    private static final int OUTER_BORDER = 8;
    private static final int INNER_BORDER = 4;
    private static final int MIN_WIDTH = 200;
    private static final int MIN_HEIGHT = 200;

    public PropertySheet() {
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        JScrollPane sp = new JScrollPane(panel);

        setLayout(new BorderLayout());
        add(sp, "Center");
    }

    public void showObject(PropertySheetObject object) {
        // The previous form and editors are cleared first, so a null object or a zero property
        // count leaves an empty panel and makes hasEditableFields return false.
        panel.removeAll();
        editors = null;
        this.object = object;

        if (object == null)
            return;

        int numProps = object.getNumberProperties();
        if (numProps < 1) {
            return;
        }
        // Create arrays and set descriptors etc
        editors = new PropertyEditor[numProps];
        descriptors = new PropertyDescriptor[numProps];

        // Populate the panel
        for (int i = 0; i < numProps; i++) {
            boolean lastProp = i == numProps - 1;
            boolean firstProp = i == 0;

            String label = object.getPropertyLabel(i);
            // A property with a null or whitespace-only label gets no row at all, and its editor
            // slot stays null.
            if (label == null || label.trim().equals("")) {
                continue;
            }

            // Insets are top, left, bottom, right: a first property that is not last, with its
            // label beside the value, gets (8, 8, 0, 4). With the label above it gets (8, 8, 0, 8)
            // and spans the whole row through REMAINDER, which pushes the value onto the next row.
            boolean above = object.isLabelAbove(i);

            // Add the label
            GUIHelper.addTo(panel, new JLabel(label),
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(firstProp ? OUTER_BORDER : INNER_BORDER,
                    OUTER_BORDER, above ? 0 : (lastProp ? OUTER_BORDER : 0),
                    above ? OUTER_BORDER : INNER_BORDER), 0.0, 0.0,
                above ? GridBagConstraints.REMAINDER : 1, 1);

            // Get the editor for this property
            editors[i] = object.getPropertyEditor(i);

            // Save the descriptor
            descriptors[i] = object.getPropertyDescriptor(i);

            // Get the value and, if possible, set it in the custom editor
            Object value = object.getPropertyValue(i);
            Component customEditor = null;
            // The editor's custom component is used only when the editor offers one. setValue is
            // applied only when getCustomEditor returned a component; otherwise a diagnostic is
            // logged and the plain-label fallback below is used.
            if (editors[i] != null && editors[i].supportsCustomEditor()) {
                customEditor = editors[i].getCustomEditor();
                if (customEditor == null)
                    debugPrint("showObject(): ERROR - NULL custom editor for property " + i);
                else
                    editors[i].setValue(value);
            }

            // If no custom editor, use a plain old label
            if (customEditor == null) {
                // Fallback display: a String shows as it is, a ConfigTypeInf shows its full
                // display name, and null or any other type leaves the text empty.
                CommonLabel vl = new CommonLabel();
                if (value != null) {
                    if (value instanceof String)
                        vl.setText((String) value);
                    else if (value instanceof ConfigTypeInf) {
                        vl.setText(((ConfigTypeInf) value).getFullDisplayName());
                    }
                }
                // Empty text is replaced by a single space so the cell still has text to size by.
                if ((vl.getText()).length() == 0)
                    vl.setText(" ");
                vl.setOpaque(true);
                // Whichever component ends up here is added with insets that mirror the label's.
                // Beside its label, a middle row gets (4, 4, 0, 8); under its label it gets (0, 8,
                // 0, 8). The last row gets a bottom of 8, and the second weight after the insets
                // is 1.0 for the last row or any value placed under its label.
                customEditor = vl;
            }

            //Add the value (editable) and 0,1 will extend the last ROW
            GUIHelper.addTo(panel, customEditor, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(firstProp ? OUTER_BORDER : (above ? 0
                    : INNER_BORDER), above ? OUTER_BORDER : INNER_BORDER,
                    lastProp ? OUTER_BORDER : 0, OUTER_BORDER), 1.0,
                lastProp || above ? 1.0 : 0.0,
                0, lastProp ? 0 : 1);

        }
    }

    /**
     * Returns true only when at least one stored editor has a non-null, enabled custom editor. It
     * returns false before any showObject call, after an empty one, or when every slot is null.
     */
    public boolean hasEditableFields() {
        if (editors == null || editors.length < 1) {
            return false;
        }
        else {
            int l = editors.length;
            for (int i = 0; i < l; i++) {
                if (editors[i] != null) {
                    Component customEditor = editors[i].getCustomEditor();
                    if (customEditor != null && customEditor.isEnabled()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /*
     * Returns a PropertyChangeHistory instance which contains the old
     * property values of the object and the values from editors[]
     */
    public PropertyChangeHistory getChangedValues() {
        // Returns null rather than an empty history when nothing is shown or no editors were
        // created.
        if (object == null || editors == null || editors.length < 1) {
            return null;
        }

        // Create return value
        PropertyChangeHistory list = new PropertyChangeHistory();

        // Loop through all the property editors and record old and new values
        int l = editors.length;
        for (int i = 0; i < l; i++) {
            if (editors[i] != null) {
                Object nv = editors[i].getValue();
                Object ov = object.getPropertyValue(i);
                // Each key is the property index as a string, e.g. "2". setChanged is called first
                // with the object's current value and then with the editor's value.
                list.setChanged(Integer.toString(i), ov);
                list.setChanged(Integer.toString(i), nv);
            }
        }
        return list;
    }

    public Insets getInsets() {
        // Reports a fixed 8-pixel margin on every side, whatever border is set on the panel.
        int b = OUTER_BORDER;
        return new Insets(b, b, b, b);
    }

    public Dimension getMinimumSize() {
        Dimension pd = panel.getMinimumSize();
        // Width is the inner panel's minimum but at least 200, and height is always 200. For
        // example, a 150x400 panel gives 200x200 and a 350x50 panel gives 350x200.
        Dimension vd = new Dimension(Math.max(pd.width, MIN_WIDTH), MIN_HEIGHT);
        return vd;
    }


    /**
     * Prefixes the message with a class tag and passes it with 512 to Debug.println.
     */
    private void debugPrint(String msg) {
        StringBuffer nmsg = new StringBuffer(200);
        nmsg.append("UTILS.PropertySheet-> ");
        nmsg.append(msg);
        Debug.println(512, nmsg.toString());
    }
}

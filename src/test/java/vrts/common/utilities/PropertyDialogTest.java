/*
 * Shows a two-property object in a PropertyDialog, edits one property through its custom editor,
 * and after OK checks the title, the tabs and the recorded changes. The dialog is set up on the
 * event thread, with an extra tab added before showObject. The edit is typed straight into the
 * text field that the editor hands out. The change history then reports by property index: the
 * original and previous values for the edited property, and nothing for the property that has no
 * editor.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static vrts.testsupport.Swing.button;
import static vrts.testsupport.Swing.closeAll;
import static vrts.testsupport.Swing.drive;
import static vrts.testsupport.Swing.find;
import static vrts.testsupport.Swing.onEdt;
import static vrts.testsupport.Swing.waitFor;

import java.awt.Component;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import vrts.LocalizedConstants;

/** PropertyDialog shows a PropertySheetObject and returns the edits. */
public class PropertyDialogTest {

    @After
    public void tearDown() {
        closeAll();
    }

    /** A read-only "Host" and an editable "Retries" shown in a text field. */
    static class Client implements PropertySheetObject {
        /**
         * Package-visible so the test can type into it; the editor below returns this same field
         * as its custom editor, so typing here changes the editor's value.
         */
        final JTextField retriesField = new JTextField(5);
        private final PropertyEditor retriesEditor = new PropertyEditorSupport() {
            public boolean supportsCustomEditor() { return true; }
            public Component getCustomEditor() { return retriesField; }
            // The value lives only as text in the field, so getValue returns a String: the initial
            // 3 comes back as "3", and typing 5 gives "5".
            public void setValue(Object v) { retriesField.setText(String.valueOf(v)); }
            public Object getValue() { return retriesField.getText(); }
        };

        public int getNumberProperties() { return 2; }
        public String getDisplayName() { return "client1"; }
        public String getPropertySheetTabName() { return null; }
        public String getPropertyLabel(int i) { return i == 0 ? "Host" : "Retries"; }
        public boolean isLabelAbove(int i) { return false; }
        public Object getPropertyValue(int i) { return i == 0 ? "client1" : "3"; }
        /**
         * Index 0 gets no editor, which the last assertion relies on to keep Host out of the
         * change history.
         */
        public PropertyEditor getPropertyEditor(int i) { return i == 0 ? null : retriesEditor; }
        public PropertyDescriptor getPropertyDescriptor(int i) { return null; }
    }

    @Test
    public void showsTheObjectAndReturnsAnEdit() throws Throwable {
        final Client client = new Client();
        final PropertyDialog dlg = onEdt(() -> {
            PropertyDialog d = new PropertyDialog(new JFrame());
            // The extra tab is added before showObject, yet it is expected second, at index 1,
            // behind the tab for the object.
            d.addTab("Extra", new JPanel());
            d.showObject(client);
            return d;
        });
        drive(() -> dlg.setVisible(true), () -> {
            waitFor(PropertyDialog.class);
            onEdt(() -> {
                client.retriesField.setText("5");
                button(dlg, LocalizedConstants.BT_OK).doClick();
                return null;
            });
        });
        assertEquals("client1", dlg.getTitle());
        JTabbedPane tabs = find(dlg, JTabbedPane.class).get(0);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Extra", tabs.getTitleAt(1));
        PropertyChangeHistory changes = dlg.getChangedValues();
        // As asserted, getOriginalValue gives the value loaded by showObject (3) and
        // getPreviousValue the value present at OK (5).
        assertEquals("3", changes.getOriginalValue(1));
        assertEquals("5", changes.getPreviousValue(1));
        assertNull(changes.getOriginalValue(0)); // no editor, not editable
    }
}

/*
 * Combo box whose typing completion fills in the first model entry that begins with the typed
 * prefix and keeps the popup list's selection in step.
 */
package vrts.common.utilities;

import javax.swing.ComboBoxModel;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

/**
 * LightComboBox specialized for HostNames.
 * Provides custom auto complete methods.
 */
public class HostNameComboBox extends LightComboBox {

    public HostNameComboBox(Object[] values){
	super(values);
    }

    /**
     * The prefix is the first dot+mark characters of the editor text. For example, typing "ho"
     * with an entry "hostA" sets the text to "hostA" and selects "stA", so further typing replaces
     * the completed part; with no match the popup selection is cleared and scrolled to the top.
     */
    protected void autocomplete(int dot, int mark, JTextComponent t, ComboBoxUI ui){
	ComboBoxModel aModel = getModel();
	String completion = t.getText().substring(0, dot + mark);
	boolean done = false;
	int n = aModel.getSize();
	for (int i = 0; !done && i < n; i++) {
	    String current = aModel.getElementAt(i).toString();
		if (current.startsWith(completion)) {
		    if (current.equals(completion)) {
			done = true;
		    } else {
			done = true;
			t.setText(current);
			t.setCaretPosition(current.length());
			t.moveCaretPosition(completion.length());
		    }
		    if (isPopupVisible()) {
			JList aList = ui.getPopup().getList();
			aList.setSelectedIndex(i);
			aList.ensureIndexIsVisible(i);
		    }
		}
	    }
	if (!done) {
	    if (isPopupVisible()) {
		JList aList = ui.getPopup().getList();
		aList.setSelectedIndex(-1);
		aList.ensureIndexIsVisible(0);
	    }
	}	
    }
}

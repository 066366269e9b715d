/*
 * Checks that image buttons made by BaseMgmt send their action commands. The instance form passes
 * each command to doAction, and the static form fires the given action with the command set on the
 * button. Mgmt fills the remaining abstract methods with empty bodies or null results, since the
 * test uses only its toolbar.
 */
package vrts.common.utilities.framework;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.common.utilities.CommonAbstractAction;

/**
 * BaseMgmt's toolbar buttons fire their action commands.
 */
public class BaseMgmtTest {

    static class Mgmt extends BaseMgmt {
        final List<String> commands = new ArrayList<String>();
        final JToolBar bar = new JToolBar();
        Mgmt() {
            super(null, null);
            // The two instance calls use different arguments after the command: an image URL with
            // no text, and the text Delete followed by the URL; in both cases a click reports only
            // the command.
            bar.add(createImageButton("REFRESH", vrts.LocalizedConstants.URL_GF_print, null));
            bar.add(createImageButton("DELETE", "Delete", vrts.LocalizedConstants.URL_GF_print));
        }
        /**
         * Records commands in click order, which the assertion compares against.
         */
        protected void doAction(String command) { commands.add(command); }
        public void refreshDisplay(BitSet s, boolean details, boolean invalidate) { }
        public JToolBar getToolBar() { return bar; }
        public JMenuBar getMenuBar() { return null; }
        public Object[] getSelectedObjects() { return null; }
        public Object getSelectedObject() { return null; }
        protected void resetMenuAndToolbarWidgets(boolean selected) { }
    }

    @Test
    public void toolbarButtonsFireTheirActionCommands() throws Exception {
        final List<String> fired = new ArrayList<String>();
        final Mgmt[] m = {null};
        SwingUtilities.invokeAndWait(() -> {
            m[0] = new Mgmt();
            // Buttons are clicked in toolbar order, REFRESH first and then DELETE.
            for (int i = 0; i < m[0].bar.getComponentCount(); i++) ((AbstractButton) m[0].bar.getComponent(i)).doClick();
            // The static form takes the image first and the command last; its click goes to the
            // given action, not to any doAction.
            BaseMgmt.createImageButton(vrts.LocalizedConstants.URL_GF_print, new CommonAbstractAction() {
                public void actionPerformed(ActionEvent e) { fired.add(e.getActionCommand()); }
            }, "EXPORT").doClick();
        });
        assertEquals(Arrays.asList("REFRESH", "DELETE"), m[0].commands);
        assertEquals(Arrays.asList("EXPORT"), fired);
    }
}

/*
 * Checks that PreferencesDialog sends a PreferencesEvent carrying the whole preferences each time
 * a toolbar box or a tool-size choice is clicked. The entire test runs inside one invokeAndWait,
 * so the dialog is built, shown, clicked and disposed on the event thread. The assertions read
 * last[0] right after each click, so they need the event to be fired within the click itself.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vrts.testsupport.Swing.find;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.LocalizedConstants;

/** The display options dialog reports toolbar and tool size changes. */
public class PreferencesDialogTest {

    /**
     * Holds the latest event; it is an array so the anonymous listener can replace it.
     */
    private final PreferencesEvent[] last = new PreferencesEvent[1];

    @Test
    public void uncheckingToolbarAndChoosingLargeToolsFireEvents() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Preferences prefs = new Preferences();
                prefs.setToolSize(CommonToolBar.SMALL);
                ToolBarVisibility[] bars = { new ToolBarVisibility("main", "Main", true), new ToolBarVisibility("edit", "Edit", true) };
                PreferencesDialog dlg = new PreferencesDialog(prefs, bars);
                dlg.addPreferencesListener(new PreferencesListener() {
                    public void preferencesChanged(PreferencesEvent e) { last[0] = e; }
                });
                // The clicks below follow setVisible in the same call, so they run only if showing
                // the dialog returns.
                dlg.setVisible(true);
                try {
                    // The toolbar box is found by its component name, edit; the size choice
                    // further down is found by its text.
                    find(dlg, AbstractButton.class, b -> "edit".equals(b.getName())).doClick();
                    ToolBarVisibility[] got = last[0].getPreferences().getToolBars();
                    assertEquals(2, got.length);
                    assertTrue(got[0].getVisibility());
                    // The toolbar array keeps its order: main comes first and is still visible,
                    // edit comes second and is now hidden.
                    assertEquals("edit", got[1].getName());
                    assertFalse(got[1].getVisibility());

                    find(dlg, AbstractButton.class, b -> LocalizedConstants.ST_large.equals(b.getText())).doClick();
                    assertEquals(CommonToolBar.LARGE, last[0].getPreferences().getToolSize());
                } finally {
                    dlg.dispose();
                }
            }
        });
    }
}

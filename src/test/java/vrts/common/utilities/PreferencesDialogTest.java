package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.LocalizedConstants;

/** J22: the display options dialog reports toolbar and tool size changes. */
public class PreferencesDialogTest {

    private final PreferencesEvent[] last = new PreferencesEvent[1];

    private static AbstractButton find(Container c, String name, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && (name != null ? name.equals(k.getName()) : text.equals(((AbstractButton) k).getText())))
                return (AbstractButton) k;
            if (k instanceof Container) {
                AbstractButton b = find((Container) k, name, text);
                if (b != null) return b;
            }
        }
        return null;
    }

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
                dlg.setVisible(true);
                try {
                    find(dlg, "edit", null).doClick();
                    ToolBarVisibility[] got = last[0].getPreferences().getToolBars();
                    assertEquals(2, got.length);
                    assertTrue(got[0].getVisibility());
                    assertEquals("edit", got[1].getName());
                    assertFalse(got[1].getVisibility());

                    find(dlg, null, LocalizedConstants.ST_large).doClick();
                    assertEquals(CommonToolBar.LARGE, last[0].getPreferences().getToolSize());
                } finally {
                    dlg.dispose();
                }
            }
        });
    }
}

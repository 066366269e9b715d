/*
 * Builds a ConfigDisplayerPanelAbs over a hand-written two-property model and checks that each
 * control shows its config value and default, and that the control panel of a property marked not
 * applicable is hidden. The model reports changes by filling a BitSet of changed specs and calling
 * the single listener the panel registered; the panel then reads that set and the model's getters.
 * A separate test checks that components removed from a WidgetPanel no longer follow its enabled
 * state.
 */
package vrts.common.utilities.resettable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.BitSet;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

import vrts.common.utilities.framework.ConfigInfoInf;
import vrts.common.utilities.framework.ConfigTypeInf;

/** A property panel over a two-property model. */
public class ConfigDisplayerPanelTest {

    static class Config implements ConfigInfoInf {
        /**
         * Property 0 is the text alpha and property 1 the Integer 7; the test expects the control
         * for property 1 to show the string "7".
         */
        final Object[] values = {"alpha", Integer.valueOf(7)};
        public String getDebugName(int length) { return "config"; }
        public Object getPropertyValue(int id) { return values[id]; }
        public ConfigTypeInf getType() { return null; }
        public void setPropertyValue(int id, Object value) { values[id] = value; }
    }

    static class Model implements ConfigDisplayerModelInf {
        final boolean[] applicable = {true, true};
        ConfigInfoInf config;
        /**
         * Only one listener is kept; setConfigInfo and fire call it, so they would fail on a null
         * listener if the panel had not registered first.
         */
        ChangeListener listener;
        BitSet changed;
        public void addChangeListener(ChangeListener l) { listener = l; }
        public BitSet getChangedSpecs() { return changed; }
        public ConfigInfoInf getConfigInfo() { return config; }
        public Object getCurrentValue(int p) { return config.getPropertyValue(p); }
        public String getDebugString(int p) { return "property" + p; }
        public Object getDefault(int p) { return "none"; }
        public int getPropertyCount() { return 2; }
        public boolean isApplicable(int p) { return applicable[p]; }
        public boolean isValidPropertyKey(int p) { return p == 0 || p == 1; }
        public void setConfigInfo(ConfigInfoInf c, Object[] properties) {
            config = c;
            // Loading a config marks the object, defaults and applicability as changed, together
            // with both property indices, 0 and 1.
            fire(CONFIG_OBJECT_BIT, DEFAULT_BIT, APPLICABLE_BIT, 0, 1);
        }
        /**
         * A fresh set replaces the old one before the listener is notified, so the listener sees
         * only these bits; the named constants and the property indices share one set.
         */
        void fire(int... bits) {
            changed = new BitSet();
            for (int b : bits) changed.set(b);
            listener.stateChanged(new ChangeEvent(this));
        }
    }

    static class Panel extends ConfigDisplayerPanelAbs {
        Panel(ConfigDisplayerModelInf model) {
            super(model, new GridLayout(0, 1), "Panel");
            // init is called in the subclass constructor, after the super constructor has
            // returned.
            init();
        }
        protected void addControlPanels() {
            // Every control panel is added, in order, to the one-column grid.
            for (Component c : getControlPanels()) add(c);
        }
        protected String getControlPanelText(int p) { return p == 0 ? "Name:" : "Port:"; }
    }

    @Test
    public void showsEachValueAndHidesAPropertyThatDoesNotApply() throws Exception {
        final Model model = new Model();
        final Panel[] panel = {null};
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new Panel(model);
            panel[0].setConfigInfo(new Config());
        });
        assertEquals("alpha", panel[0].getControl(0).getControlValue());
        assertEquals("7", panel[0].getControl(1).getControlValue());
        assertEquals("none", panel[0].getControl(1).getDefaultValue());
        assertTrue(panel[0].getControlPanel(1).isVisible());

        SwingUtilities.invokeAndWait(() -> {
            // Applicability is changed first and the change fired second, so when the panel
            // handles APPLICABLE_BIT with index 1 it reads the new false value.
            model.applicable[1] = false;
            model.fire(ConfigDisplayerModelInf.APPLICABLE_BIT, 1);
        });
        assertTrue(panel[0].getControlPanel(0).isVisible());
        assertFalse(panel[0].getControlPanel(1).isVisible());
    }

    @Test
    public void removedComponentsNoLongerFollowThePanel() {
        WidgetPanel panel = new WidgetPanel();
        JLabel first = new JLabel(), second = new JLabel();
        panel.add(first);
        panel.add(second);
        panel.remove(0);
        // After remove(0) and then removeAll, neither label follows setEnabled(false), so both
        // stay enabled.
        panel.removeAll();
        panel.setEnabled(false);
        assertTrue(first.isEnabled());
        assertTrue(second.isEnabled());
    }
}

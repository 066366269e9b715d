/*
 * A JPanel that remembers every component added to it and passes its own enabled state down to
 * them, both when the panel is enabled or disabled and when a component is added. The list is
 * guarded by its own lock and kept in step with the container by the remove overrides.
 */
package vrts.common.utilities.resettable;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * This class is a JPanel that keeps a list of the components added to it.
 * The components will have their enabled attribute set every time the
 * WidgetPanel has setEnabled() called.
 */
public class WidgetPanel extends JPanel {

	/**
	 * List of all components that will be enabled and disabled
	 */
	Vector components_;

	/**
	 * Calls constructors for JPanel.
	 */
	public WidgetPanel() {
		super();
		components_ = new Vector(10);
	}

	/**
	 * Calls constructors for JPanel.
	 */
	public WidgetPanel(LayoutManager mgr) {
		super(mgr);
		components_ = new Vector(10);
	}

	/**
	 * Sets the enabled state of this panel and of every component
	 * added to it.
	 */
	public void setEnabled(boolean enable) {
	    super.setEnabled(enable);
		synchronized(components_) {
			Enumeration enumeration = components_.elements();
			while(enumeration.hasMoreElements()) {
				Component comp = (Component)enumeration.nextElement();
				if(comp != null)
					comp.setEnabled(enable);
			}
		}
	}
	
	public void remove(Component comp) {
		synchronized(components_) {
			components_.remove(comp);
		}
		super.remove(comp);
	}

	public void remove(int index) {
		synchronized(components_) {
			components_.remove(getComponent(index));
		}
		super.remove(index);
	}

	public void removeAll() {
		synchronized(components_) {
			components_.removeAllElements();
		}
		super.removeAll();
	}
	

	/**
	 * Records the component in the list, gives it the panel's enabled
	 * state and adds it to the container.
	 */
	protected void addImpl(Component comp, Object constraints, int index) {
		// Every add() variant of Container goes through addImpl, so each added component is
		// recorded and matched to the panel's current state before it is placed.
		if(comp != null) {
			synchronized(components_) {
				components_.add(comp);
			}
			comp.setEnabled(isEnabled());
		}
		super.addImpl(comp, constraints, index);
	}

}

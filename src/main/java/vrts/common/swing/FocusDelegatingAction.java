package vrts.common.swing;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A global action (for a menu or a tool bar) that stands for one action of each of several
 * components, for example the Sort action of each table in a window. It follows the keyboard
 * focus: the delegate of the component that last held the focus performs the action, and this
 * action is enabled while that delegate is enabled. Focus moving to a component without a
 * delegate, such as the menu itself, keeps the last delegate.
 */
public class FocusDelegatingAction extends AbstractVAction
{
	/** the delegate actions, keyed by their component */
	private Map delegates = new HashMap();
	private Action currentDelegate;
	private PropertyChangeListener enabledListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
			if ("enabled".equals(e.getPropertyName()))
				setEnabled(currentDelegate != null && currentDelegate.isEnabled());
		}
	};

	public FocusDelegatingAction(String name, Icon icon)
	{
		super(name, icon);
		setEnabled(false);
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(
			"permanentFocusOwner",
			new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					focusChanged((Component) e.getNewValue());
				}
			});
	}

	/**
	 * Makes the action the delegate of this action while the component, or a component
	 * inside it, holds the focus. The first delegate added is used until the focus says
	 * otherwise.
	 */
	public void addDelegate(Action action, JComponent component)
	{
		delegates.put(component, action);
		if (currentDelegate == null || component.isFocusOwner())
			setCurrentDelegate(action);
	}

	private void focusChanged(Component focusOwner)
	{
		for (Component c = focusOwner; c != null; c = c.getParent()) {
			Action action = (Action) delegates.get(c);
			if (action != null) {
				setCurrentDelegate(action);
				return;
			}
		}
	}

	private void setCurrentDelegate(Action action)
	{
		if (currentDelegate != null)
			currentDelegate.removePropertyChangeListener(enabledListener);
		currentDelegate = action;
		action.addPropertyChangeListener(enabledListener);
		setEnabled(action.isEnabled());
	}

	public void actionPerformed(ActionEvent e)
	{
		if (currentDelegate != null && currentDelegate.isEnabled())
			currentDelegate.actionPerformed(e);
	}
}

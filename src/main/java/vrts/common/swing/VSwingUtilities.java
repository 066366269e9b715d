/*
 * Static Swing helpers: they repaint a window's content or a component synchronously, bind a
 * keystroke to an action through the input and action maps, and find the root pane above a
 * component, preferring a PseudoRootPaneContainer over a real root pane.
 */
package vrts.common.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

/**
 * This class defines a set of common utilities relating to the
 * Swing implementation.
 */
public class VSwingUtilities {

	/**
	 * paintImmediately  Given a window (frame or dialog)
	 * paint the content pane of that window and all components
	 * inside it immediately.
	 *
	 * @param pWindowToPaint the window to paint
	 */
	public static void paintImmediately(Window pWindowToPaint)
	{
		JComponent lJComp = null;

		// Only JFrame and JDialog are handled, and any other window is left unpainted; their
		// content pane must be a JComponent or the cast throws ClassCastException.
		if (pWindowToPaint instanceof JFrame)
			lJComp = (JComponent)((JFrame)pWindowToPaint).getContentPane();
		else if (pWindowToPaint instanceof JDialog)
			lJComp = (JComponent)((JDialog)pWindowToPaint).getContentPane();

		if (lJComp != null)
			lJComp.paintImmediately(0, 0, lJComp.getWidth(), lJComp.getHeight());
	}

	/**
	 * Paint this component and all components under it
	 * immediately
	 *
	 * @param pComponent the component to paint
	 */
	public static void paintImmediately(JComponent pComponent)
	{
		pComponent.paintImmediately(0, 0, pComponent.getWidth(), pComponent.getHeight());
	}

	/**
	 * Bind a key to an action. Conditions are based on JComponent's
	 * constants
	 * @param component The component to bind this action to
	 * @param action The action.
	 * @param actionKey The Key for the action (and it's KeyStroke)
	 * @param keyStroke The KeyStoke for the action
	 * @param condition The condition to bind.
	 * @see JComponent#WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
	 * @see JComponent#WHEN_FOCUSED
	 * @see JComponent#WHEN_IN_FOCUSED_WINDOW
	 */
	public static void bindKeyboardAction(JComponent component,
										  Action action,
										  Object actionKey,
										  KeyStroke keyStroke,
										  int condition)
	{
		// The input map links the keystroke to actionKey and the action map links actionKey to the
		// action; both entries are needed for the key to fire, and getInputMap throws
		// IllegalArgumentException for an unknown condition.
		InputMap keyMap = component.getInputMap(condition);
		if(keyMap != null) {
			ActionMap actionMap = component.getActionMap();
			keyMap.put(keyStroke, actionKey);
			if(actionMap != null) {
				actionMap.put(actionKey, action);
			}
		}
	}

	/**
	 * Walk up the tree to find the root pane for the components
	 * specified. The components must be already connected to the
	 * tree, or else this will fail.
	 *
	 * @param aComp The component to start searching upwards from.
	 */
	public static Container getRootPane(Component aComp) {
		for (; // null initializer
			 aComp != null;
			 aComp = aComp.getParent()) {
			// Checked before RootPaneContainer, so a container that is both returns its pseudo
			// root pane; the walk returns null when the parent chain ends without either.
			if(aComp instanceof PseudoRootPaneContainer) {
				return ((PseudoRootPaneContainer)aComp).getPseudoRootPane();
			}
			if(aComp instanceof RootPaneContainer) {
				return ((RootPaneContainer)aComp).getRootPane();
			}
        }
		return null;
	}
}

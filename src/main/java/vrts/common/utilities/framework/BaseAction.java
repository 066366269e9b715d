/*
 * Serves as a base for actions that also act as listeners. It keeps a chain of other
 * ActionListeners and offers two debug print helpers. Subclasses implement actionPerformed; this
 * class only maintains the listener chain and never fires it itself.
 */
package vrts.common.utilities.framework;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.Debug;

/**
 * Common base class for implementing the <code>Action</code>
 * interface.
 *
 */
public abstract class
BaseAction
extends CommonAbstractAction
implements ActionListener,
        FrameworkConstants,
        LocalizedConstants
{
    public
    BaseAction()
    {
	super();
    }

    /**
     * Called when this <code>Action</code> is performed.
     */
    public abstract void
    actionPerformed(ActionEvent event);

    /**
     * Adds an <code>ActionListener</code> that will be informed
     * when this action is performed.
     *
     * @param l the listener
     */
    public void
    addActionListener(ActionListener l)
    {
	// AWTEventMulticaster returns a new chain head, so the field must be reassigned; it is null
	// while no listener is registered.
	actionListeners_ = AWTEventMulticaster.add(actionListeners_,l);
    }

    /**
     * Removes an <code>ActionListener</code>.
     *
     * @param l the listener
     */
    public void
    removeActionListener(ActionListener l)
    {
	actionListeners_ = AWTEventMulticaster.remove(actionListeners_,l);
    }

    protected void
    errorPrint(String str)
    {
	// Error and debug messages differ only in the level passed to Debug, and both are prefixed
	// with debugHeader_, which is empty unless changed.
	Debug.println(DEBUG_LEVEL_LOW, debugHeader_+str, true);
    }

    protected void
    debugPrint(String str)
    {
	Debug.println(DEBUG_LEVEL_MEDIUM, debugHeader_+str, true);
    }

    protected ActionListener actionListeners_ = null;
    protected String debugHeader_ = "";
}

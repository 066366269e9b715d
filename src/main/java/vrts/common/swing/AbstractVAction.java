package vrts.common.swing;

import javax.swing.Icon;

import vrts.common.utilities.CommonAbstractAction;

/**
 * Base class of the actions of this package. The name may carry a mnemonic and an accelerator
 * in the "Text|M|accel" form; CommonAbstractAction splits it into the action's name, mnemonic
 * and accelerator key values.
 */
public abstract class AbstractVAction extends CommonAbstractAction
{
	public AbstractVAction(String name)
	{
		super(name);
	}

	public AbstractVAction(String name, Icon icon)
	{
		super(name, icon);
	}
}

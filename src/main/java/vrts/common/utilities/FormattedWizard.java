/*
 * A wizard dialog base on DefaultWizard that stores its panel count and a pack-once flag, and
 * routes cancel, window closing and help lookup through the current FormattedWizardPanel. Cancel
 * is refused while the subclass's isBusy reports true or the current panel is busy. Once a cancel
 * goes through, cleanup visits panel indexes 0 to numPanels - 1 and calls cleanup on each non-null
 * panel. Packing happens at most once, on the first show, and only when it was requested.
 */
package vrts.common.utilities;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A FormattedWizard is a wizard that contains FormattedWizardPanels.
 * It calls cleanup() on the panels when a user stops using it.
*/
public abstract class FormattedWizard extends DefaultWizard
{
	/**
	 * Upper bound for the cleanup loop, set once in init from the constructor argument.
	 */
	private int numPanels;
	private boolean doPack;
	/**
	 * Becomes true after the first pack, so later calls to setVisible(true) skip pack.
	 */
	private boolean packed = false;
	private static final int DEBUG_LEVEL_DEFAULT = 64;
	private static final int DEBUG_LEVEL_HIGH = 80;

	public FormattedWizard(Frame f,
			boolean modal,
			Image image,
			int numPanels,
			int btnConstraints,
			int sidepanelConstraints,
			boolean atExit,
			String title)
	{
		// Wizards built through these shorter constructors always pass doPack true.
		this(f, modal, image, numPanels, btnConstraints, sidepanelConstraints,
			atExit, title, true);
	}

	public FormattedWizard(Frame f,
			boolean modal,
			Image image,
			int numPanels,
			int btnConstraints,
			int sidepanelConstraints,
			boolean atExit,
			String title,
			boolean doPack)
	{
		super(f, modal, image, numPanels, btnConstraints, sidepanelConstraints,
			atExit);

		init(image,numPanels,btnConstraints,
			sidepanelConstraints, atExit, title, doPack);
	}

	public FormattedWizard(Dialog d,
			boolean modal,
			Image image,
			int numPanels,
			int btnConstraints,
			int sidepanelConstraints,
			boolean atExit,
			String title)
	{
		this(d, modal, image, numPanels, btnConstraints, sidepanelConstraints,
			atExit, title, true);
	}

	public FormattedWizard(Dialog d,
			boolean modal,
			Image image,
			int numPanels,
			int btnConstraints,
			int sidepanelConstraints,
			boolean atExit,
			String title,
			boolean doPack)
	{
		super(d, modal, image, numPanels, btnConstraints, sidepanelConstraints,
			atExit);

		init(image,numPanels,btnConstraints,
			sidepanelConstraints, atExit, title, doPack);
		
	}

	/**
	 *	Cancels the wizard unless it or the current panel is busy.
	 */
	public void cancelButton_clicked()
	{
		if (Debug.doDebug(DEBUG_LEVEL_HIGH))
			debugPrintln(DEBUG_LEVEL_HIGH,"cancelButton_clicked()");

		if(isBusy())
			return;

		// The cast assumes every panel is a FormattedWizardPanel; any other non-null panel raises
		// ClassCastException here.
		FormattedWizardPanel fwp = (FormattedWizardPanel) getCurrentPanel();
		if ((null != fwp) && fwp.isBusy())
		{
			debugPrintln("cancelButton_clicked(): not cancelling,"
				+ " current panel busy");
			return;
		}
		super.cancelButton_clicked();

		// Runs only after the superclass cancel, and only when neither busy check returned early.
		cleanup();
	}

	public HelpTopicInfo getHelpTopicInfo()
	{
		HelpTopicInfo htopic = null;

		FormattedWizardPanel fwp = (FormattedWizardPanel) getCurrentPanel();
		if (null != fwp)
		{
			htopic = fwp.getHelpTopicInfo();
		}
		// Falls back when there is no current panel or the panel supplies no topic.
		if (null == htopic)
		{
			htopic = super.getHelpTopicInfo();
		}

		debugPrintln("getHelpTopicInfo(): helpTopicInfo = " + htopic);

		return htopic;
	}

	public abstract boolean isBusy();

	private void init (Image image,
			int numPanels,
			int btnConstraints,
			int sidepanelConstraints,
			boolean atExit,
			String title,
			boolean doPack)
	{
		this.doPack = doPack;
		this.numPanels = numPanels;

		if (null != title)
			super.setTitle(title);

		// Closing the window cancels if the panel's cancel button is enabled, otherwise finishes
		// if finish is enabled; with both disabled the close does nothing here.
		this.addWindowListener(new WindowAdapter ()
		{
			public void windowClosing(WindowEvent windowEvent)
			{
				if (Debug.doDebug(DEBUG_LEVEL_HIGH))
				{
					debugPrintln(DEBUG_LEVEL_HIGH, "windowClosing():"
						+ " windowEvent: " + windowEvent);
				}

				FormattedWizardPanel fwp
					= (FormattedWizardPanel)(getCurrentPanel());
				if (null != fwp)
				{
					if (fwp.cancelButton.isEnabled())
					{
						cancelButton_clicked();
					}
					else if (fwp.finishButton.isEnabled())
					{
						finishButton_clicked();
					}
				}
			}
		});
	}

	public void setVisible(boolean showFlag)
	{
		// With doPack true, the first setVisible(true) packs; hiding and showing again skips pack.
		if (showFlag && !packed && doPack)
		{
			// Pack once, the first time the wizard is shown.
			debugPrintln("setVisible("+ showFlag +"): calling pack()");
			pack();
			packed = true;
		}
		super.setVisible(showFlag);
	}

	/**
	 *  Calls the cleanup() method on the panels.
	*/
	protected void cleanup()
	{
		for (int i = 0; i < numPanels; i++)
		{
			FormattedWizardPanel panel
				= (FormattedWizardPanel)getPanel(i);
			// A null slot is logged and skipped, so the remaining panels still get cleanup.
			if (null == panel)
			{
				errorPrintln("cleanup(): WARNING - panel ID# "
					+ i + " is null.");
				continue;
			}
			panel.cleanup();
		}
	}

	/**
	 * Shorthand that logs at DEBUG_LEVEL_DEFAULT.
	 */
	private void debugPrintln(String line)
	{
		debugPrintln(DEBUG_LEVEL_DEFAULT, line);
	}

}

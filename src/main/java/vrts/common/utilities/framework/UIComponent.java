package vrts.common.utilities.framework;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVMessageDisplaySplitter;
import vrts.common.swing.MessageDisplayContainer;
import vrts.common.swing.MessageDisplayer;
import vrts.common.swing.PseudoRootPane;
import vrts.common.swing.PseudoRootPaneContainer;
import vrts.common.utilities.Interruptible;

/**
 * This component enables you to set a content pane
 * and display an optional busy animation over the contents.
 * It also includes a MessageSplitter, which allows you to display a message
 * panel in the UI.<BR>
 *
 * @see BusyAnimation
 * @see JVMessageDisplaySplitter
 */

public class UIComponent extends JPanel
	implements PseudoRootPaneContainer,
		MessageDisplayContainer
{
	private Component contentPane;
	private PseudoRootPane rootPane;
	private JVMessageDisplaySplitter messageSplitter;

	/**
	 * The busy animation shown by showBusyAnimation.
	 */
	private BusyAnimation busyAnimation;

	/** Create UIComponent. */
	public UIComponent()
	{
		super();
		setLayout(new BorderLayout());
		rootPane = new PseudoRootPane();
		add("Center", rootPane);
		messageSplitter = new JVMessageDisplaySplitter();
		rootPane.getContentPane().add("Center", messageSplitter);
	}


	/**
	 * Return the pseudo root pane that contains the
	 * message splitter (and content).
	 */
	public PseudoRootPane getPseudoRootPane()
	{
		return rootPane;
	}


	/** Set the contents for this component. */
	public void setContent(Component pane)
	{
		contentPane = pane;
		messageSplitter.setTopComponent(pane);
	}

	/** Get the contents for this component. */
	public Component getContent()
	{
		return contentPane;
	}

	// MessageDisplayContainer implementation
	public MessageDisplayer getMessageDisplayer()
	{
		return messageSplitter.getMessageDisplayer();
	}


	/**
	 * Show busy animation pane.
	 * Use hideBusyAnimation to hide.
	 */
	public void showBusyAnimation()
	{
		if(busyAnimation == null)
		{
			busyAnimation = new BusyAnimation();
			busyAnimation.showPane(this);
		}
	}

	/**
	 * Hide busy animation pane.
	 */
	public void hideBusyAnimation()
	{
		if(busyAnimation != null)
		{
			busyAnimation.hidePane();
			busyAnimation = null;
		}
	}

	/**
	 * Start the busy animation and do work in the busyworker. 
	 * 
	 * No message text is set.
	 */	
	public Interruptible startBusyWorker(BusyWorker worker, Object arg)
	{
		return startBusyWorker(worker, arg, null);
	}
	/**
	 * Start the busy animation and do work in the busyworker. 
	 * 
	 * @param message to display in the busy animation.
	 */	
	public Interruptible startBusyWorker(BusyWorker worker, Object arg, String message)
	{
		BusyAnimation busy = new BusyAnimation();

		busy.setText(message);
		return busy.start(arg, worker,this);
	}
}

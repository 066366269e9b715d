package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.Interruptible;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.ProgressProvider;
import vrts.common.utilities.SwingWorker;

/**
 * An animation displayed during a busy operation.
 * BusyAnimation is intended to provide feedback to the user in case
 * of a long time loading and initialization process or when a method
 * loads a table with data.
 */
public class BusyAnimation extends JComponent implements LocalizedConstants, ProgressProvider {

	/** Text on interrupt button. */
	private static final String INTERRUPT_BUTTON = BT_Cancel;

	/** Internal frame title. */
	private String		userTitle;
	/** Optional text shown with the animation. */
	private MultilineLabel	label = null;

	/** The label showing the animation. */
	JVLabel			animationPane;

	/** Panel grouping the interrupt button upon request. */
	protected JPanel	buttonPanel;
	/** Button allowing the user to interrupt the displayed action. */
	protected JVButton	interruptButton;

	/** The listener installed on the interrupt button while it is armed. */
	private ActionListener  interruptButtonListener;

	private JInternalFrame	internalFrame;

	private JPanel 		topPanel = null;
	private JPanel 		bottomPanel = null;
	private JPanel 		progressPanel = null;
	private JProgressBar 	progressBar = null;
	private JLabel  	caption = null;
	private int 		progressMin = 0;
	private int 		progressMax = 100;

	/** The inset (space) around the busy animation. */
	private static int 	inset = 2;

	// CONSTRUCTORS
	/**
	 * Constructs an empty busy animation window ready for showing.
	 * @see #setTitle
	 * @see #showPane
	 * @see #showInInternalFrame
	 */
	public BusyAnimation() {
		super();
		setLayout(new BorderLayout());
		topPanel = new JPanel(new BorderLayout());
		topPanel.setBorder(new EmptyBorder(10,10,0,10));
        	label = new MultilineLabel(0,15);
		topPanel.add("Center", label);
		add("North", topPanel);
		JPanel p = new JPanel(new FlowLayout());
		p.setBorder(new EmptyBorder(inset, inset, inset, inset));
		animationPane = new JVLabel(new ImageIcon(URL_GF_busy_animation));
		add("Center",p);
		p.add(animationPane);
		bottomPanel = new JPanel(new BorderLayout());
		add("South", bottomPanel);
	}	


	/**
	 * Constructs an empty busy animation window ready for showing,
	 * with the text label placed beside the animation.
	 * @param flag selects this layout; the value itself is not used
	 * @see #setTitle
	 * @see #showPane
	 * @see #showInInternalFrame
	 */
	public BusyAnimation(boolean flag) {
		super();
		int inset = 2;
		setLayout(new BorderLayout());
		JPanel p = new JPanel(new FlowLayout());
		p.setBorder(new EmptyBorder(inset, inset, inset, inset));
		animationPane = new JVLabel(new ImageIcon(URL_GF_busy_animation));
		topPanel = new JPanel(new BorderLayout());
		topPanel.setBorder(new EmptyBorder(3,3,3,3));
        	label = new MultilineLabel(0,40);
		p.add(animationPane,0);
		p.add(label,1);
		add("Center",p);
		add("North", topPanel);
		bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.setBorder(new EmptyBorder(3,3,3,3));
		add("South", bottomPanel);
	}

	/**
	 * Constructs an empty busy animation window ready for showing.
	 * @param interruptFlag true to show an interrupt button
	 * @param interruptListener the action listener which is executed 
	 *	when the user presses the interrupt button
	 * @see #setTitle
	 * @see #showPane
	 * @see #showInInternalFrame
	 */
	public BusyAnimation(boolean interruptFlag, ActionListener interruptListener) {
		this();

		if (interruptFlag) {
			addInterruptButton();

			interruptButton.addActionListener(interruptListener);
		}
	}

	/**
	 * Assemble and add the interrupt button.
	 */
	private void addInterruptButton() {
		buttonPanel = new JPanel(new GridBagLayout());
		interruptButton = new JVButton(INTERRUPT_BUTTON);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 5, 10, 5);
		gbc.anchor = GridBagConstraints.CENTER;
		((GridBagLayout)buttonPanel.getLayout()).setConstraints(interruptButton, gbc);
		buttonPanel.add(interruptButton);
		bottomPanel.add("South", buttonPanel);
	}

	/**
	 * Constructs an empty busy animation window ready for showing.
	 * @param interruptFlag true to show an interrupt button
	 * @param progressFlag true to show an progress bar
	 * @param interruptListener the action listener which is executed 
	 *	when the user presses the interrupt button
	 */
	public BusyAnimation(boolean interruptFlag, boolean progressFlag, ActionListener interruptListener) {
		this(interruptFlag, interruptListener);
		
		if (progressFlag) 
			addProgressBar();
	}

	/**
	 * Create and add the progress bar with its caption.
	 */
	private void addProgressBar() {
		progressPanel = new JPanel(new GridLayout(2,1));
		progressBar = new JProgressBar(progressMin, progressMax);
		bottomPanel.add("North", progressPanel);
		caption = new JLabel(new String(""));
		progressPanel.add(caption);
		progressPanel.add(progressBar);
	}

	/**
	 * Starts a Busy animation
	 *
	 * @param param	a parameter to specify what to work on
	 * @param worker	the client actually doing the work
	 * @param parentComponent the parent component typically the
	 *	parent Dialog window
	 * @return the SwingWorker
	 */
	public Interruptible start(final Object param, final BusyWorker worker, Component parentComponent) {
		if (interruptButton != null)
			interruptButton.setEnabled(false);
		final class InnerWorker extends SwingWorker implements Interruptible {
			boolean interrupted = false;
			JVButton interruptButton = null;

			public void interrupt() {
				disarmInterruptButton();
				interrupted = true;
				super.interrupt();
				worker.workInterrupted();
				hidePane();
			}

			public Object construct() {
				Object ret = worker.startWork(param);
				disarmInterruptButton();
				return ret;
			}
		
			public void finished() {
				Object ret = get();

				if (!interrupted) {
					worker.workFinished(ret);
					hidePane();
				}
			}
		}

		InnerWorker swingWorker = new InnerWorker();
		showPane(parentComponent, swingWorker);
		swingWorker.start();
		return swingWorker;
	}
	
	/**
	 * Arms the interrupt button so that pressing it interrupts the given
	 * Interruptible.
	 *
	 * @param it	the Interruptible to call when the user 
	 *		wants to interrupt
	 */
	private void armInterruptButton(final Interruptible it) {

		if (interruptButton == null || it == null)
			return;
		if (interruptButtonListener != null)
			interruptButton.removeActionListener(interruptButtonListener);
		interruptButton.addActionListener(interruptButtonListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				disarmInterruptButton();
				it.interrupt();
			}
		});
		interruptButton.setEnabled(true);
	}

	/**
	 * Disarm the interrupt button.
	 */
	private void disarmInterruptButton() {
		if (interruptButton != null) {
			interruptButton.setEnabled(false);
			if (interruptButtonListener != null) {
				interruptButton.removeActionListener(interruptButtonListener);
				interruptButtonListener = null;
			}
		}
	}

	public boolean paneVisible() {
		return (getParent() != null && isVisible());
	}

	/**
	 * Shows the busy animation pane .
	 */
	public void showPane(Component parentComponent) {
		showPane(parentComponent, null);
	}

	void showPane(Component parentComponent, Interruptible it) {
		if (getParent() != null)
			throw new IllegalStateException("BusyAnimation.showPane: called while already showing");
		
		Container  rootPane = VSwingUtilities.getRootPane(parentComponent);

		JLayeredPane mlp;
		if (rootPane instanceof PseudoRootPane)
			mlp = ((PseudoRootPane)rootPane).getLayeredPane();
		else if (rootPane instanceof JRootPane)
			mlp = ((JRootPane)rootPane).getLayeredPane();
		else
			throw new RuntimeException("BusyAnimation.showPane: parentComponent does not have a valid root parent");

		setTopPanelVisibility();
		setBorder(new BevelBorder(BevelBorder.RAISED));
		setSize(getPreferredSize());
		validate();
		showInLayeredPane(mlp, rootPane, this);
		if (it != null)
			armInterruptButton(it);
	}

	/**
	 * Closes the busy animation pane.
	 */
	public void hidePane() {
		setVisible(false);
		Container parentContainer = getParent();
		Container rootPane = VSwingUtilities.getRootPane(this);

		if (parentContainer instanceof JLayeredPane) {
			parentContainer.remove(this);
			parentContainer.validate();
			
			if (rootPane != null)
				rootPane.repaint();
		}
	}

	private void setTopPanelVisibility() {
		String labelText = label.getText();

		if (labelText == null || labelText.trim().length() == 0) {
			topPanel.setVisible(false);
		} else {
			topPanel.setVisible(true);
		}
	}

	private void showInLayeredPane(JLayeredPane multiLayeredPane, final Container rootPane, final JComponent c) {
		c.setVisible(false);
		multiLayeredPane.setLayer(c, JLayeredPane.POPUP_LAYER.intValue());
		multiLayeredPane.add(c);

		Dimension d = rootPane.getSize();
		Dimension preferredSize = c.getPreferredSize();

		if (d.width > 0 && d.height > 0) {
			makeVisible(d, preferredSize, c);
		} else {
			// root not laid out yet: center once it gets a real size
			rootPane.addComponentListener(new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					Dimension d = rootPane.getSize();
					if (d.width > 0 && d.height > 0) {
						makeVisible(d, c.getPreferredSize(), c);
						rootPane.removeComponentListener(this);
					}
				}
			});
		}
	}

	private void makeVisible(Dimension d, Dimension preferredSize, JComponent c) {
		int x = (d.width - preferredSize.width) / 2;
		if (x < 0) 
			x = 0;
		int y = (d.height - preferredSize.height) / 2;
		if (y < 0)
			y = 0;
		c.setBounds(x, y, preferredSize.width, preferredSize.height);
		c.setVisible(true);
	}

	/**
	 * Shows this busy animation in an internal frame
	 */
	public void showInInternalFrame(Component parentComponent) {
		showInInternalFrame(parentComponent, null);
	}

	public void showInInternalFrame(Component parentComponent, Interruptible it) {
		if (internalFrame != null)
			throw new IllegalStateException("BusyAnimation.showInInternalFrame: called while already showing in an internal frame");

		Container rootPane = VSwingUtilities.getRootPane(parentComponent);

		JLayeredPane mlp;
		if (rootPane instanceof PseudoRootPane)
			mlp = ((PseudoRootPane)rootPane).getLayeredPane();
		else if (rootPane instanceof JRootPane)
			mlp = ((JRootPane)rootPane).getLayeredPane();
		else 
			throw new RuntimeException("BusyAnimation.showInInternalFrame: parentComponent does not have a valid parent");
		
		internalFrame = new JInternalFrame(" ", true, false);
		internalFrame.getContentPane().add(this);
		internalFrame.pack();

		final Dimension gsize = null;
		if (userTitle != null)
			internalFrame.setTitle(userTitle);

		setTopPanelVisibility();

		showInLayeredPane(mlp, rootPane, internalFrame);
		if (it != null)
			armInterruptButton(it);
	}

	/**
	 * Hides the internal frame from the desktop.
	 */	
	public void disposeInternalFrame() {
		if (internalFrame != null) {
			Container parent = internalFrame.getParent();
			internalFrame.dispose();
			parent.remove(internalFrame);
			parent.validate();
			internalFrame.getContentPane().remove(this);
			internalFrame = null;
		} else
			throw new IllegalStateException("BusyAnimation.hideInternalFrame: internal frame is null");
	}

	/**
	 * Returns the "Interrupt" button;
	 * only meaningful if interrupt button was configured
	 *
	 * @return the "Interrupt" button
	 */
	public JVButton getButton() {
		return interruptButton;
	}
		
	/**
	 * Sets an optional title for the internal frame showing the
	 * busy animation.
	 *
	 * @param userTitle title to use
	 */
	public void setTitle(String userTitle) {
		this.userTitle = userTitle;
		if (internalFrame != null)
			internalFrame.setTitle(this.userTitle);
	}

	/**
	 * Sets the text displayed with the animation.
	 *
	 * @param text	the text to be displayed
	 */

	public void setText(String text) {
		label.setText(text);
	}

	/**
	 * Sets the size of the text label
	 *
	 * @param width  the width of the label
	 * @param height the height of the label
	 */
	public void setLableSize(int width, int height) {
		label.setSize(width,height);
		label.invalidate();
	}

	/*
 	 * Sets the minimum value of the progress bar.
	 *
	 * @param progressMin  the minimum value
	 */

	public void setMinimum(int progressMin) {
		this.progressMin = progressMin;
		progressBar.setMinimum(progressMin);
	}
	
	/*
 	 * Sets the maximum value of the progress bar.
	 *
	 * @param progressMax  the maximum value
	 */
	public void setMaximum(int progressMax) {
		this.progressMax = progressMax;
		progressBar.setMaximum(progressMax);
	}
	
	/*
 	 * Sets the current value of the progress bar, capped at the maximum.
	 *
	 * @param value  the current value
	 */
	public void setPercentComplete(int value) {
		progressBar.setValue(Math.min(value, progressMax));
		progressPanel.paintImmediately(progressBar.getBounds());
	}
	
	/*
 	 * Sets the progress bar caption.
	 * @param title  the caption of the progress bar
	 */
	public void setOperationTitle(String title) {
		caption.setText(title);
		progressPanel.paintImmediately(caption.getBounds());
	}
}

/*
 * Stand-in for JPVSpinPlus, the spin control of a commercial Swing widget suite that cannot be
 * had. It is a small working replacement with only the members the project calls: a panel that
 * holds an edit field with up and down arrow buttons at its right; each press spins the field.
 */
package pv.jfcx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

public class JPVSpinPlus extends JPanel
{
	private JComponent object;
	private JPanel buttons;
	private int buttonWidth = 16;

	/**
	 * @param style the button style of the original suite; this stand-in always shows an up
	 *              and a down arrow button stacked at the right
	 */
	public JPVSpinPlus(int style)
	{
		super(new BorderLayout());

		BasicArrowButton up = new BasicArrowButton(SwingConstants.NORTH);
		BasicArrowButton down = new BasicArrowButton(SwingConstants.SOUTH);
		up.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { fireSpin(1); }
		});
		down.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { fireSpin(-1); }
		});
		buttons = new JPanel(new GridLayout(2, 1)) {
			public Dimension getPreferredSize() {
				return new Dimension(buttonWidth, super.getPreferredSize().height);
			}
		};
		buttons.add(up);
		buttons.add(down);
		add(buttons, BorderLayout.EAST);
	}

	public void setButtonWidth(int width)
	{
		buttonWidth = width;
		revalidate();
	}

	/**
	 * Puts the field that the buttons spin into this control.
	 */
	public void setObject(JComponent c)
	{
		if (object != null)
			remove(object);
		object = c;
		add(c, BorderLayout.CENTER);
		revalidate();
	}

	/**
	 * Spins the field one step up (dir &gt; 0) or down (dir &lt; 0). Each arrow button press
	 * calls this, so subclasses override it to hear of the spins.
	 */
	public void fireSpin(int dir)
	{
		if (object instanceof JPVNumeric)
			((JPVNumeric) object).spin(dir > 0 ? 1 : -1);
		if (object != null)
			object.requestFocusInWindow();
	}
}

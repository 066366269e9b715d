/*
 * Up/down arrow pair that acts as a vertical Adjustable holding an int value clamped to [minimum,
 * maximum]. Each button press moves the value by unitIncrement, clamps it, and sends an
 * AdjustmentEvent with the new value to listeners chained through AWTEventMulticaster. setValue
 * and the bound setters change state silently, without events. The panel has a fixed 18 by 26
 * size, and neither it nor its buttons take focus.
 */
package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JPanel;

import vrts.LocalizedConstants;

class CommonVerticalSpinnerControl extends JPanel
								implements Adjustable, LocalizedConstants
	{
	/**
	 * Shares the debug level of CommonNumberSpinner, read once when this class initializes.
	 */
	public static int DEBUG_LEVEL = CommonNumberSpinner.DEBUG_LEVEL;

	public final static int WIDTH = 18;
	public final static int HEIGHT= 26;

	private CommonImageButton up;
	private CommonImageButton down;
	private int unitIncrement = 1;
	private int maximum = 0;
	private int minimum = 0;
	private int value = 0;
	AdjustmentListener adjustmentListener = null;
 
	protected CommonVerticalSpinnerControl()
		{
		super();
		setLayout(new GridLayout(2,1));
		// Not focusable, so pressing the arrows leaves keyboard focus where it was.
		setFocusable(false);
	       
		up = new CommonImageButton();
		up.setFocusable(false);
		up.setImage(URL_GF_upbutton);
		up.setDefaultCapable(false);
		up.setBorder(3,3,3,3);
			
		down = new CommonImageButton();
		down.setFocusable(false);
		down.setImage(URL_GF_downbutton);
		down.setDefaultCapable(false);
		down.setBorder(3,3,3,3);
	
		add(up);
		add(down);
	       
		up.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				{
				if (Debug.doDebug(DEBUG_LEVEL))
					Debug.println(DEBUG_LEVEL, "CommonVerticalSpinnerControl up button");
				increment();
				}
			});
	       
		down.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent e)
				{
				if (Debug.doDebug(DEBUG_LEVEL))
					Debug.println(DEBUG_LEVEL, "CommonVerticalSpinnerControl down button");
				decrement();
				}
			});

		}

	void increment()
		{
		// The value is clamped to maximum after adding, and listeners are notified even when it
		// was already at the bound. With minimum 0, maximum 10, value 9 and unitIncrement 5, the
		// value becomes 14 and then 10.
		value += unitIncrement;
		value = Math.min(value, maximum);
		notifyAdjustmentListeners(AdjustmentEvent.UNIT_INCREMENT);
		} 
	
	void decrement()
		{
		value -= unitIncrement;
		value = Math.max(value, minimum);
		notifyAdjustmentListeners(AdjustmentEvent.UNIT_DECREMENT);
		} 

	public void setValue(int v)
		{
		// Clamps to maximum first and minimum last, so if minimum exceeds maximum the result is
		// minimum. No event is sent.
		value = Math.max(Math.min(v, maximum), minimum);
		}
   
	public int getValue()
		{
		return value;
		}


	public int getUnitIncrement()
		{
		return unitIncrement;
		}

	public void setUnitIncrement(int unitIncrement)
		{
		this.unitIncrement = unitIncrement;
		}


	public int getOrientation()
		{
		return Adjustable.VERTICAL;
		}


	public int getMaximum()
		{
		return maximum;
		}

	public void setMaximum(int m)
		{
		// Does not re-clamp the current value; the new bound takes effect on the next change.
		maximum = m;
		}


	public int getMinimum()
		{
		return minimum;
		}

	public void setMinimum(int m)
		{
		minimum = m;
		}


	/**
	 * Block increment and visible amount are fixed at 1, and their setters do nothing.
	 */
	public void setBlockIncrement(int x)
		{
		}

	public int getBlockIncrement()
		{ 
		return 1;
		}


	public void setVisibleAmount(int x)
		{
		}
   
	public int getVisibleAmount()
		{
		return 1;
		}
   
   
	public void setEnabled(boolean b)
		{
		super.setEnabled(b);
		up.setEnabled(b);
		down.setEnabled(b);
		}

   
	public Dimension getMinimumSize()
		{
		if (Debug.doDebug(DEBUG_LEVEL))
			Debug.println(DEBUG_LEVEL, "CommonVerticalSpinnerControl.getMinimumSize called: " + WIDTH + ", " + HEIGHT);
		return new Dimension(WIDTH,HEIGHT);
		}

   
	public Dimension getMaximumSize()
		{
		if (Debug.doDebug(DEBUG_LEVEL))
			Debug.println(DEBUG_LEVEL, "CommonVerticalSpinnerControl.getMaximumSize called: " + WIDTH + ", " + HEIGHT);

		return new Dimension(WIDTH,HEIGHT);
		}

   
	public Dimension getPreferredSize()
		{
		if (Debug.doDebug(DEBUG_LEVEL))
			Debug.println(DEBUG_LEVEL, "CommonVerticalSpinnerControl.getPreferredSize called: " + WIDTH + ", " + HEIGHT);
		return new Dimension(WIDTH,HEIGHT);
		}



	public void addAdjustmentListener(AdjustmentListener l)
        	{
        	adjustmentListener = AWTEventMulticaster.add(adjustmentListener, l);
        	}

   
	public void removeAdjustmentListener(AdjustmentListener l)
        	{
        	adjustmentListener = AWTEventMulticaster.remove(adjustmentListener, l);
        	}


    void notifyAdjustmentListeners(int type)
    	{
        if (adjustmentListener != null)
		{
		// Carries the value after clamping; type records which button caused the change.
		AdjustmentEvent e = new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type, value);
		adjustmentListener.adjustmentValueChanged(e);
		}
      	}

	} // CommonVerticalSpinnerControl

/*
 * A number spinner that can also show an empty field, the third state besides a set or changed
 * number. While the field is empty, getCurrentValue returns blankValue_ instead of a number.
 * setValue keeps values within the minimum and maximum unless special values are allowed. Focus
 * events from the inner text field are re-fired with the spinner as their source.
 */
package vrts.common.swing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class TriStateSpinner extends JVNumberSpinner
implements LocalizedConstants
{
	private boolean triState_ = false;
	private int blankValue_;
	/**
	 * Passed to setFieldWidth, in columns.
	 */
	private static final int FIELD_WIDTH = 5;	

	public TriStateSpinner(int min, int max, int step, int current)
	{
		super(current, min, max, step);
		setFieldWidth(FIELD_WIDTH);		
		JComponent editor = null;

		// forward the text field's focus events as events of this spinner
		editor = getEditor();
		((JSpinner.DefaultEditor)editor).getTextField().addFocusListener(new TriStateFocusListener());	
	}

	public boolean isBlank()
	{
		if (getText().length() == 0)
			return true;
		else
			return false;
	}	

	/**
	 * Blanks are allowed before the text is cleared, so the empty field is accepted. The field is
	 * emptied through select-all and then replacement with "".
	 */
	public void setBlank()
	{
		JComponent editor = null;

		editor = getEditor();

		setAllowblank(true);

		JFormattedTextField fmttxt =
		((JSpinner.DefaultEditor)editor).getTextField();
		fmttxt.selectAll();
		fmttxt.replaceSelection("") ;
		
		triState_ = true;
		
	}

	public boolean isTriState()
	{
		return triState_;
	}

	/**
	 * Turning tri-state off does not restore a number; the field stays as it is.
	 */
	public void setTriStateBehaviour(boolean on)
	{
		if (on)
		{
			setAllowblank(true);
			setBlank();
		}
		else 
			setAllowblank(false);		

		triState_ = on;
	}

	/**
	 * Returns 0 until set, the default for an int field.
	 */
	public int getBlankValue()
	{
		return blankValue_;
	}

	public void setBlankValue(int blankValue)
	{
		blankValue_ = blankValue;
	}

	/**
	 * The value must be a Number, or the cast throws ClassCastException. With minimum 1 and
	 * maximum 10, setValue(15) stores 10. Values listed in getAllowedLongs go straight to the
	 * model, which skips the overridden setValue path.
	 */
	public void setValue(Object value)
	{
		Number newValue = (Number)value;
		getEditor();

		if (!isAllowSpecialValues())
		{
			if(newValue.intValue() < getMinimumValue())
				newValue = new Integer(getMinimumValue());
			if(newValue.intValue() > getMaximumValue())
				newValue = new Integer(getMaximumValue());
			
				super.setValue(newValue);
		}
		else if (isElem(getAllowedLongs(), newValue.longValue()))
			((SpinnerNumberModel)getModel()).setValue(value); 
		else
			super.setValue(value);
	}

	public int getCurrentValue()
	{
		if (isBlank())
			return blankValue_;
		else
		return super.getCurrentValue();
	}

	public void setCurrentValue(int val)
	{
		setValue(new Integer(val));
	}

	/**
	 * The copied event names the spinner as its source, so listeners on the spinner see the
	 * editor's focus changes as its own.
	 */
	class TriStateFocusListener implements FocusListener
	{
		public void focusGained(FocusEvent fe)
		{
			processFocusEvent(new FocusEvent(TriStateSpinner.this, fe.getID(), fe.isTemporary()));
		}

		public void focusLost(FocusEvent fe)
		{
			processFocusEvent(new FocusEvent(TriStateSpinner.this, fe.getID(), fe.isTemporary()));
		}
	}
       
}

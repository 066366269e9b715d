/*
 * Provides an integer entry control made of a filtered text field beside a vertical spinner
 * control, both bound to one currentValue kept between minimumValue and maximumValue.
 * setCurrentValue clamps the value and pushes it to the spinner and field. The spinner's
 * adjustment listener applies arrow steps and fires change events. The field's document re-parses
 * and clamps the whole text after each typed insert or removal and also fires change events. Text
 * the code writes itself goes through trustedSetText, whose flags make the document skip
 * validation so writes do not loop back.
 */
package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextListener;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class CommonNumberSpinner extends JPanel {
    public static int DEBUG_LEVEL  = 128;

    public static final int DEFAULT_MINIMUM = 0;
    public static final int DEFAULT_MAXIMUM = 999999;
    public static final int DEFAULT_INCREMENT = 1;
    public static final int DEFAULT_COLUMNS = 5;

    // the default preferred size
    private static final int DEFAULT_HEIGHT = 26;
    private static final int DEFAULT_WIDTH = 100;
    
    private int minimumValue = DEFAULT_MINIMUM;
    private int maximumValue = DEFAULT_MAXIMUM;
    private int width = DEFAULT_WIDTH;
    private int height = DEFAULT_HEIGHT;

    private int increment = DEFAULT_INCREMENT;

    private boolean blankTextWhenDisabled = false;
    private GridBagLayout gridBagLayout;		
    private SpinnerTextField inputField = null;
    CommonVerticalSpinnerControl spinner = null;

    private int currentValue = 0;
    private TextListener textListener = null;

    EventListenerList listenerList = new EventListenerList();
    private ChangeEvent changeEvent = null;

    // background of the text field while disabled
    private static final Color DISABLED_BACKGROUND_COLOR =
           UIManager.getColor("ComboBox.disabledBackgroundColor");

    public CommonNumberSpinner(boolean blank_text_when_disabled)
    {
	this(DEFAULT_MINIMUM, DEFAULT_INCREMENT, DEFAULT_COLUMNS,
		blank_text_when_disabled);
    }

    public CommonNumberSpinner()
    {
	this(DEFAULT_MINIMUM, DEFAULT_INCREMENT, DEFAULT_COLUMNS, false);
    }

    public CommonNumberSpinner(int initialValue, int arrowIncrement, int textColumnsWide)
    {
	this(initialValue, arrowIncrement, textColumnsWide, false);
    }

    public CommonNumberSpinner(int initialValue, int arrowIncrement, int textColumnsWide, 
	    boolean blank_text_when_disabled)
    {
        // super.setLayout is used because this class's own setLayout does nothing.
        super.setLayout(gridBagLayout = new GridBagLayout());

	inputField = new SpinnerTextField(textColumnsWide);
	inputField.setBackground(Color.white);

	spinner = new CommonVerticalSpinnerControl();

	blankTextWhenDisabled = blank_text_when_disabled;

	// Order matters: both children already exist, the range is set before the value, and the value
	// is clamped, so an initialValue of -5 starts at 0.
	setMaximumValue(DEFAULT_MAXIMUM);
	setMinimumValue(DEFAULT_MINIMUM);
	setCurrentValue(initialValue);
	setIncrement(arrowIncrement);

        setFocusable(false);

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // Row 0 holds the field, which takes all extra width, with the spinner at its right; row 1
        // is vertical glue holding all vertical weight, so spare height collects below and the
        // pair stays at the top.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(0,0,0,0);
        gridBagLayout.setConstraints(inputField, gridBagConstraints);
        add(inputField);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagLayout.setConstraints(spinner, gridBagConstraints);
        add(spinner);

	Component vGlue = Box.createVerticalGlue();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagLayout.setConstraints(vGlue, gridBagConstraints);
        add(vGlue);


	inputField.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent keyEvent) 
	{
		// Up and Down keys pressed in the field call the spinner control's increment and
		// decrement.
		if (keyEvent.getKeyCode() == keyEvent.VK_UP) {
		    spinner.increment();
		} else if (keyEvent.getKeyCode() == keyEvent.VK_DOWN) {
		    spinner.decrement();
		}
		return;
	    }
	});
	
	spinner.addAdjustmentListener(
		new AdjustmentListener() {
		    public void adjustmentValueChanged(AdjustmentEvent e) {
			if (Debug.doDebug(DEBUG_LEVEL))
			    Debug.println(DEBUG_LEVEL, 
				"CommonNumberSpinner scrollbar event: " + e);
			if (e.getAdjustable().equals(spinner)) {
			    int v = e.getValue();
			    // A reported value equal to the current one beeps instead of changing anything;
			    // otherwise the value is applied and change listeners run. Focus returns to the
			    // text field either way.
			    if (v == getCurrentValue()) {
				/* make some funny sound if we try
				 * to go the current value because 
				 * we are sitting at the minimum or
				 * maximum
				 */
				CommonNumberSpinner.this.beep();
			    } else {
				// The old value is captured first so notifyCurrentValueChanged can compare it with
				// the clamped result.
				int old = currentValue;
				setCurrentValue(v);
				notifyCurrentValueChanged(old, currentValue);
			    }
			    inputField.requestFocus();
			}
		}
	});
    }

    public void selectAllText()
    {
	inputField.selectAll();
    }

    public void setHorizontalAlignment(int alignment)
    {
	inputField.setHorizontalAlignment(alignment);
    }

    /** Guarantee that the layout manager can't be changed from out here */
    public void setLayout(LayoutManager layout) { }

    public void setCurrentValue(int v)
    {
	// Clamp example with range 0 to 10: 15 becomes 10 and -3 becomes 0; if the minimum exceeds the
	// maximum, the minimum wins. No change listener is called directly from this method.
	currentValue = Math.max(minimumValue, Math.min(maximumValue, v));

	// this triggers a callback to the adjustment listener
	if (spinner.getValue() != currentValue) {
	    if (Debug.doDebug(DEBUG_LEVEL))
		Debug.println(DEBUG_LEVEL, 
		    "changing scrollbar value: " + currentValue);
	    spinner.setValue(currentValue);
	}

	if (Debug.doDebug(DEBUG_LEVEL))
	    Debug.println(DEBUG_LEVEL, 
		"CommonNumberSpinner.setCurrentValue: new currentValue = " +
		    currentValue);

	// trustedSetText writes the digits without the document re-parsing them, so this does not
	// re-enter value handling.
	inputField.trustedSetText(String.valueOf(currentValue));
    }

    public int getCurrentValue()
    {
	return currentValue;
    }

    public void setIncrement(int j)
    {
	if (spinner != null) {
	    spinner.setUnitIncrement(j);
	}
	increment = j;
    }

    public int getIncrement()
    {
	return increment;
    }

    public void setMinimumValue(int v)
    {
	// The spinner's bound changes first, then a current value below the new minimum is raised to
	// it; setMaximumValue mirrors this for values above the new maximum.
	spinner.setMinimum(v);
	minimumValue = v;
	if (getCurrentValue() < v) {
	    setCurrentValue(v);
	}
    }

    public int getMinimumValue()
    {
	return minimumValue;
    }

    public void setMaximumValue(int v)
    {
	spinner.setMaximum(v);
	maximumValue = v;
	if (getCurrentValue() > v) {
	    setCurrentValue(v);
	}
    }

    public int getMaximumValue()
    {
	return maximumValue;
    }

    public void setEditable(boolean f)
    {
	inputField.setEditable(f);
    }

    public void setEnabled(boolean e)
    {
	super.setEnabled(e);
	inputField.setEnabled(e);
	spinner.setEnabled(e);
	// Disabled fields use the look-and-feel's disabled combo box background. With
	// blankTextWhenDisabled the field shows a single space while disabled and the current value
	// again once enabled; currentValue itself is untouched.
	inputField.setBackground(e ? Color.white : DISABLED_BACKGROUND_COLOR);
        if (blankTextWhenDisabled) {
            inputField.trustedSetText(e ? Integer.toString(currentValue) : " ");
	}
    }

    public void setBlankTextWhenDisabled(boolean st)
    {
        blankTextWhenDisabled = st;
    }

    public void requestFocus()
    {
	if (inputField != null) {
	    inputField.requestFocus();
	}
    }

    public boolean isEditable()
    {
	return inputField.isEditable();
    }

    public void setColumns(int i)
    {
	inputField.setColumns(i);
    }

    public int getColumns()
    {
	return inputField.getColumns();
    }

    public Dimension getPreferredSize()
    {
	Dimension d = new Dimension(width, height);
	Dimension dc = inputField.getPreferredSize();
	// Example with the default 100 by 26 floor: a field preferring 60 wide gives 100, and one
	// preferring 120 gives 138; the height is at least 26 and at least the field's.
	d.width = Math.max(d.width, dc.width+18);
	d.height = Math.max(d.height, Math.max(dc.height, DEFAULT_HEIGHT));

	if (Debug.doDebug(DEBUG_LEVEL))
	    Debug.println(DEBUG_LEVEL, 
		"CommonNumberSpinner.getPreferredSize returning: " +
		    d.width + ", " + d.height);

	return d;
    }

    public void setPreferredSize(Dimension d)
    {
	// Only records the floor that getPreferredSize and getMinimumSize both start from; the
	// component's own preferred size property is not set.
	width = d.width;
	height = d.height;
    }

    public Dimension getMinimumSize()
    {
	Dimension d = new Dimension(width, height);
	Dimension dc = inputField.getMinimumSize();
	d.width = Math.max(d.width, dc.width+18);
	d.height = Math.max(d.height, dc.height);

	if (Debug.doDebug(DEBUG_LEVEL))
	    Debug.println(DEBUG_LEVEL, 
		"CommonNumberSpinner.getMinimumSize returning: " +
		    d.width + ", " + d.height);

	return d;
    }


    public void addTextListener(TextListener l)
    {
	textListener = AWTEventMulticaster.add(textListener, l);
    }

    public void removeTextListener(TextListener l)
    {
	textListener = AWTEventMulticaster.remove(textListener, l);
    }

    public void addChangeListener(ChangeListener l)
    {
	listenerList.add(ChangeListener.class, l);
    }

    public void removeChangeListener(ChangeListener l)
    {
	listenerList.remove(ChangeListener.class, l);
    }

    protected void notifyCurrentValueChanged(int oldValue, int newValue)
    {
	// Listeners run only when the value actually differs, so a clamp back to the same number stays
	// silent.
	if (oldValue != newValue) {
	    fireStateChanged();
	}
    }

    protected void fireStateChanged()
    {
	// Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            // The listener list stores class and listener in pairs, so stepping by two from the
            // end visits each listener; one ChangeEvent is created lazily and reused on every
            // call.
            if (listeners[i]==ChangeListener.class) {
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
            }
        }
    }

    private void beep()
    {
	// Toolkit failures, whether exceptions or AWTError, are swallowed so a missing beep never
	// interrupts value handling.
	try {
	    Toolkit.getDefaultToolkit().beep();
	} catch (Exception e) { 
	} catch (AWTError e) {
	}
    }

    private class SpinnerTextField extends JTextFieldFix {
	SpinnerTextField thisTF = null;
	boolean dontCheckInsert = false;
	boolean dontCheckRemove = false;

	SpinnerTextField(int i)
	{
	    super(i);
	    thisTF = this;
	}

	public boolean isFocusable()
	{
	    // The field can take focus only while it is enabled.
	    return isEnabled();
	}

	/**
	 * override JTextField text-changing method
	 *
	 */
	public void replaceSelection(String string)
	{
	    // Typed and pasted text arrives here; anything Integer.parseInt rejects, such as a letter
	    // or an empty string, is dropped. dontCheckRemove keeps removal of the selected text from
	    // re-validating before the new digits arrive, so only the insert checks the final text.
	    boolean isInt = false;

	    try {
		int j = Integer.parseInt(string);
		isInt = true;

	    } catch (NumberFormatException e) {
	    }

	    if (isInt) {
		dontCheckRemove = true;
		super.replaceSelection(string);
		dontCheckRemove = false;

	    } else {
		// do nothing if string isn't an integer
	    }
	}

        public void trustedSetText(String new_value)
        {
            // Both flags make SpinnerDocument pass the remove and insert done by setText straight
            // through, so code-written text is not parsed, clamped or reported.
            dontCheckInsert = true;
            dontCheckRemove = true;
            super.setText(new_value);
            dontCheckInsert = false;
            dontCheckRemove = false;
        }

	protected Document createDefaultModel()
	{
	    return new SpinnerDocument();
	}

	private class SpinnerDocument extends PlainDocument {
	    public void insertString(int offset, String str, 
		    AttributeSet  attr) throws BadLocationException
	    {
		if (dontCheckInsert) {
		    super.insertString(offset, str, attr); 
		    return;
		}

		// A non-numeric chunk is replaced by the current value's digits before insertion. The
		// whole text is then parsed and clamped, and if clamping changed it the field is rewritten
		// and selected. Example with range 0 to 100: text 50 plus a typed 0 gives 500, so the
		// value becomes 100, the field shows 100 all selected, and the next digit replaces it.
		String newString = str;
		int i;
		boolean isInt = false;

		String text = thisTF.getText();
		int oldCurrentValue = currentValue;

		try {
		    i = Integer.parseInt(str);
		    isInt = true;

		} catch (NumberFormatException e) {
		}

		if (!isInt) {
		    newString = Integer.toString(currentValue);
		}

		super.insertString(offset, newString, attr);

        // Check for larger than max, or smaller than min.
		text = thisTF.getText();

		// If the whole text no longer parses, for instance when it is past the int range, the
		// value and spinner stay as they were.
		try {
		    i = Integer.parseInt(text);

		    if (i < minimumValue) {
			currentValue = minimumValue;
		    } else if (i > maximumValue) {
			currentValue = maximumValue;
		    } else {
			currentValue = i;
		    }
		    spinner.setValue(currentValue);
            if (currentValue != i) {
		        thisTF.trustedSetText(Integer.toString(currentValue));
		        thisTF.selectAll();
            }

		} catch (NumberFormatException e) {
		    // oops, lost an int in there somewhere
		}

		notifyCurrentValueChanged(oldCurrentValue, currentValue);
	    }

	    public void remove(int offset, int length)
		    throws BadLocationException
	    {
		// The removal always happens first; flagged removals from trustedSetText or
		// replaceSelection stop right after it.
		super.remove(offset, length);

		/* if we allowed this remove to happen, 
		 * lets assume that it is an int (or nothing)
		 */

		if (dontCheckRemove) {
		    return;
		}

		String text = thisTF.getText();
		// i starts at maximumValue, so empty or unparsable text is compared against it below.
		// Example with range 5 to 100: deleting the 2 from 12 leaves 1, which clamps to 5, and the
		// field is rewritten as 5 and selected. Clearing the field gives the minimum in the same
		// way, unless minimum equals maximum.
		int i = maximumValue;
		int oldCurrentValue = currentValue;
		
		if (text.length() == 0) {
		    currentValue = minimumValue;
		} else {
		    try {
			i = Integer.parseInt(text);
			if (i < minimumValue) {
			    currentValue = minimumValue;
			} else if (i > maximumValue) {
			    currentValue = maximumValue;
			} else {
			    currentValue = i;
			}
		    } catch (NumberFormatException e) {
			// oops, lost an int in there somewhere
		    }
		}
		spinner.setValue(currentValue);
        if (currentValue != i) {
            thisTF.trustedSetText(Integer.toString(currentValue));
            thisTF.selectAll();
        }

		notifyCurrentValueChanged(oldCurrentValue, currentValue);
	    }
	}
    }
}

/*
 * Stand-in for JPVNumeric, the numeric entry field of a commercial Swing widget suite that cannot
 * be had. It is a small working replacement with only the members the project calls: a text
 * field that takes whole or decimal numbers, keeps them within optional limits and reports text
 * changes to AWT TextListeners.
 */
package pv.jfcx;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class JPVNumeric extends JTextField
{
	/** value type of whole numbers, read with getLong(); any other type takes decimals */
	private static final int TYPE_LONG = 8;

	private double minValue = -Double.MAX_VALUE;
	private double maxValue = Double.MAX_VALUE;
	private boolean upperValidation;
	private boolean lowerValidation;
	private boolean validateLimitsOnKey;
	private int valueType;

	public JPVNumeric()
	{
		((AbstractDocument) getDocument()).setDocumentFilter(new NumberFilter());
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { fireTextValueChanged(); }
			public void removeUpdate(DocumentEvent e) { fireTextValueChanged(); }
			public void changedUpdate(DocumentEvent e) { fireTextValueChanged(); }
		});
	}

	public void setMinValue(double min)
	{
		minValue = min;
	}

	public void setMaxValue(double max)
	{
		maxValue = max;
	}

	public void setUpperValidation(boolean on)
	{
		upperValidation = on;
	}

	public void setLowerValidation(boolean on)
	{
		lowerValidation = on;
	}

	/**
	 * When on, a key that would take the number past a checked limit is refused.
	 */
	public void setValidateLimitsOnKey(boolean on)
	{
		validateLimitsOnKey = on;
	}

	/**
	 * @param type 8 for whole numbers; any other value allows a decimal point
	 */
	public void setValueType(int type)
	{
		valueType = type;
	}

	/**
	 * @param alignment 0 left, 1 centre, 2 right
	 */
	public void setAlignment(int alignment)
	{
		setHorizontalAlignment(alignment == 2 ? RIGHT : alignment == 1 ? CENTER : LEFT);
	}

	/**
	 * @param value a Number to show, or null to clear the field
	 */
	public void setValue(Object value)
	{
		if (value == null)
			setText("");
		else if (valueType == TYPE_LONG)
			setText(String.valueOf(((Number) value).longValue()));
		else
			setText(java.math.BigDecimal.valueOf(((Number) value).doubleValue()).toPlainString());
	}

	/**
	 * @return the number in the field, 0 if the field holds none
	 */
	public double getDouble()
	{
		Double d = parse(getText());
		return d == null ? 0 : d.doubleValue();
	}

	/**
	 * @return the number in the field without its fraction, 0 if the field holds none
	 */
	public long getLong()
	{
		String text = getText().trim();
		if (valueType == TYPE_LONG && parse(text) != null)
			return Long.parseLong(text);
		return (long) getDouble();
	}

	public void addTextListener(TextListener l)
	{
		listenerList.add(TextListener.class, l);
	}

	/**
	 * Steps the number by dir, within the limits; used by JPVSpinPlus.
	 */
	void spin(int dir)
	{
		double v = getDouble() + dir;
		if (v > maxValue)
			v = maxValue;
		if (v < minValue)
			v = minValue;
		setValue(new Double(v));
	}

	private void fireTextValueChanged()
	{
		Object[] listeners = listenerList.getListenerList();
		TextEvent e = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TextListener.class) {
				if (e == null)
					e = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
				((TextListener) listeners[i + 1]).textValueChanged(e);
			}
		}
	}

	/**
	 * @return the number, or null if the text is not a whole number (or, when decimals are
	 *         allowed, a decimal number)
	 */
	private Double parse(String text)
	{
		String pattern = valueType == TYPE_LONG ? "-?\\d+" : "-?(\\d+\\.?\\d*|\\.\\d+)";
		text = text.trim();
		return text.matches(pattern) ? Double.valueOf(text) : null;
	}

	/** true if the text may still become an acceptable number as it is typed */
	private boolean isAcceptable(String text)
	{
		if (text.length() == 0 || text.equals("-") || (valueType != TYPE_LONG && text.equals("-.")))
			return true;
		Double d = parse(text);
		if (d == null)
			return false;
		if (!validateLimitsOnKey)
			return true;
		// more digits move a number away from zero, so only a limit on that side is final
		double v = d.doubleValue();
		if (upperValidation && v > maxValue && v >= 0)
			return false;
		if (lowerValidation && v < minValue && v <= 0)
			return false;
		return true;
	}

	private class NumberFilter extends DocumentFilter
	{
		public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
			throws BadLocationException
		{
			replace(fb, offset, 0, string, attr);
		}

		public void remove(FilterBypass fb, int offset, int length) throws BadLocationException
		{
			replace(fb, offset, length, "", null);
		}

		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
			throws BadLocationException
		{
			String old = fb.getDocument().getText(0, fb.getDocument().getLength());
			String result = old.substring(0, offset) + (text == null ? "" : text)
				+ old.substring(offset + length);
			if (isAcceptable(result))
				fb.replace(offset, length, text, attrs);
			else
				getToolkit().beep();
		}
	}
}

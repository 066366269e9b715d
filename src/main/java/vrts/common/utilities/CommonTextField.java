package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.Toolkit;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.ParsePosition;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * This class extends DefaultTextField to provide
 * a means of validating the input data upon insertion.
 * Basically, a list of class objects that implement the InputTextValidator
 * interface are maintained through a Vector, and allows for the
 * addition/removal of such objects from the same list.
 *
 */

public class CommonTextField extends DefaultTextField implements DocumentListener
{

    private Vector validators = new Vector(5);
    private Vector textListeners = null;
    private TextEvent te = null;
    private boolean uppercase = false;
    private boolean numericOnly = false;
    private boolean positiveNumericOnly = false;
    private int maximumLength = -1;
    private boolean labelCharsOnly = false;

    public CommonTextField()
    {
        super();
        te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
    }

    public CommonTextField(int cols)
    {
        super(cols);
        te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
    }

    public CommonTextField(String text)
    {
        super(text);
        te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
    }

    public CommonTextField(String text, int cols)
    {
        super(text, cols);
        te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
    }

    public void addValidator(InputTextValidator validator)
    {
        if (!validators.contains(validator)) {
            validators.addElement(validator);
        }
    }

    public void removeValidator(InputTextValidator validator)
    {
        if (validators.contains(validator)) {
            validators.removeElement(validator);
        }
    }

    /**
     * Override to use ValidationTextField Doc
     */
    protected Document createDefaultModel()
    {
        return new ValidationTextDocument();
    }

    private class ValidationTextDocument extends PlainDocument
    {

        public ValidationTextDocument()
        {
            super();
        }


        public void insertString(
                int position,
                String text,
                AttributeSet attr)
                throws BadLocationException
        {
            if (text == null || text.length() <= 0) {
                return;
            }

            // use a resultantString to build the string that
            // results from adding the character.
            if (uppercase) {
                text = text.toUpperCase();
            }
            // get the text
            String currentText = this.getText(0, this.getLength());
            // build the resultant text
            String resultantText =
                    currentText.substring(0, position) +
                            text + // the new character
                            currentText.substring(position, currentText.length());

            /*
            * to be checked: how many characters have
            * been input?
            */
            if (0 < maximumLength) {
                int currentLength = this.getText(0, this.getLength()) != null ? this.getLength() : 0;

                // if too long, beep
                if (resultantText.length() > maximumLength) {
                    beep();
                    return;
                }
            }

            // process numeric input?
            if (numericOnly) {
                if (resultantText.indexOf(".") >= 0) {
                    beep();
                    return;
                }

                try {
                    Long result = new Long(resultantText + "0");
                    if (positiveNumericOnly) {
                        result = new Long(resultantText + "7");

                        if (result.longValue() < 0) {
                            // they are trying to enter a negative number.
                            throw (new NumberFormatException());
                        }
                    }
                } catch (NumberFormatException ex) {
                    // we will not accept the input.
                    beep();
                    return;
                }
            }

            // labelchar only?
            if (labelCharsOnly) {
                DefaultLabelValidator itv = new DefaultLabelValidator();
                if (!itv.isValid(
                        resultantText,
                        new ParsePosition(position))) {
                    beep();
                    return;
                }
            }

            /*
                * To be checked: has the character passed
                * the test?
                */
            if (validators != null) {
                boolean passed = true;
                Enumeration validatorsEnum = validators.elements();
                while (validatorsEnum.hasMoreElements() && passed) {
                    InputTextValidator itv = (InputTextValidator)validatorsEnum.nextElement();
                    ParsePosition pp = new ParsePosition(position);
                    if (itv instanceof HostnameValidator) {
                        // we need to strip leading and trailing white space, since
                        // hostnames prohibit them.
                        passed = ((HostnameValidator)itv).isValid(resultantText.trim(), pp);
                        if (passed) {
                            // trim the text input
                            text = text.trim();
                            continue;
                        }
                        beep();
                        return;
                    } else if (itv instanceof CharValidator) {
                        passed = (((CharValidator)itv).isValid(resultantText, pp));
                        if (!passed) {
                            // if not, beep
                            beep();
                            return;
                        }
                    }
                    passed = (itv.isValid(resultantText));
                    if (!passed) {
                        // if not, beep
                        beep();
                        return;
                    }
                }
            }

            // call the normal insert code
            super.insertString(position, text, attr);
        }

        public void remove(int index, int length) throws BadLocationException
        {
            super.remove(index, length);
        }
    }

    public void beep()
    {
        try {
            Toolkit.getDefaultToolkit().beep();
        } catch (Exception ex) {
            // ignore
        } catch (AWTError ae) {

        }
    }

    public void echoUpperCase(boolean echoAsUpperCase)
    {
        // turn on echo of all uppercase characters
        uppercase = echoAsUpperCase;
    }

    public void allowNumericOnly(boolean on)
    {
        // accept numeric input only
        numericOnly = on;
    }

    public void allowPositiveNumericOnly(boolean on)
    {
        // accept positive numeric input only
        numericOnly = on;
        positiveNumericOnly = on;
    }

    public void setMaximumLength(int maximumLength)
    {
        this.maximumLength = maximumLength;
    }

    public int getMaximumLength()
    {
        return maximumLength;
    }

    public void allowLabelCharsOnly(boolean on)
    {
        // turn on test for label characters
        labelCharsOnly = on;
    }

    public void addTextListener(TextListener listener)
    {
        if (textListeners == null) {
            textListeners = new Vector(5);
            // also add self as document listener to fire-off the events.
            this.getDocument().addDocumentListener(this);
        }
        textListeners.addElement(listener);
    }

    public void removeTextListener(TextListener listener)
    {
        if (textListeners != null) {
            textListeners.removeElement(listener);
            textListeners.trimToSize();
            if (textListeners.size() == 0) {
                this.getDocument().removeDocumentListener(this);
                textListeners = null;
            }
        }
    }

    public void changedUpdate(DocumentEvent e)
    {
        // we do not fire events for these
    }

    public void insertUpdate(DocumentEvent e)
    {
        if (textListeners != null) {
            Enumeration events = textListeners.elements();
            while (events.hasMoreElements()) {
                ((TextListener)events.nextElement()).textValueChanged(te);
            }
        }
    }

    public void removeUpdate(DocumentEvent e)
    {
        if (textListeners != null) {
            Enumeration events = textListeners.elements();
            while (events.hasMoreElements()) {
                ((TextListener)events.nextElement()).textValueChanged(te);
            }
        }
    }

    /**
     * Returns whether input is echoed in upper case.
     *
     * @return boolean. 
     */
    public boolean isUppercase()
    {
        return (uppercase);
    }

    /**
     * Returns whether only numeric input is accepted.
     *
     * @return boolean.
     */
    public boolean isNumericOnly()
    {
        return (numericOnly);
    }

    /**
     * Returns whether only positive numeric input is accepted.
     *
     * @return boolean.
     */
    public boolean isPositiveNumericOnly()
    {
        return (positiveNumericOnly);
    }

    /**
     * Returns whether only label characters are accepted.
     *
     * @return boolean.
     */
    public boolean isLabelCharsOnly()
    {
        return (labelCharsOnly);
    }

    /**
     * getValidators()
     * Returns the Vector containing an list of validators.
     *
     * @return Vector.
     */
    public Vector getValidators()
    {
        return (validators);
    }
}

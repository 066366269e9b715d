package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.Toolkit;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * This class provides support for multi-line
 * input.
 */

public class CommonTextArea extends JTextArea implements DocumentListener
{

    private int maximumLength = -1;
    private Vector textListeners = null;
    private TextEvent te = null;

    public CommonTextArea()
    {
        this(null, 0, 0);
    }

    public CommonTextArea(int rows, int columns)
    {
        this(null, rows, columns);
    }

    public CommonTextArea(String text, int rows, int columns)
    {
        super(text, rows, columns);
        te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
    }

    public CommonTextArea(String text)
    {
        this(text, 0, 0);
    }

    /**
     *  This is required for constrained input.
     */
    protected Document createDefaultModel()
    {
        return new ValidationTextAreaDocument();
    }

    /**
    * ValidationTextAreaDocument
    * used to provide basic constraints on the
    * input of particular types of data. The number
    * of characters, etc.
    */
    private class ValidationTextAreaDocument extends PlainDocument
    {

        public ValidationTextAreaDocument()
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

            // call the normal insert code
            super.insertString(position, text, attr);
        }
    }

    private void beep()
    {
        try {
            Toolkit.getDefaultToolkit().beep();
        } catch (Exception ex) {
            // ignore
        } catch (AWTError ae) {

        }
    }

    /**
         * get the maximum length of a character string
         */
    public int getMaximumLength()
    {
        return maximumLength;
    }

    /**
          * set the maximum length of the string.
          */
    public void setMaximumLength(int maximumLength)
    {
        this.maximumLength = maximumLength;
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

    public void addTextListener(TextListener listener)
    {
        if (textListeners == null) {
            textListeners = new Vector(5);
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
}

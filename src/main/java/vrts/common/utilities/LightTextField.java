/*
 * Extends a Swing text field with per-keystroke input filtering and AWT-style text listeners.
 * keyPressed runs each key through a length limit, optional uppercasing, a digits-only rule, a
 * label-character rule and the added validators. The event is consumed with a beep at the first
 * rejection. Text listeners are fed from document insert and remove events, and the field is
 * registered on its document only while a listener exists.
 */
package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class LightTextField
extends JTextField
implements KeyListener,
DocumentListener {
    private Color COLOR_ENABLED = Color.white;
    private Color COLOR_DISABLED = CommonUIConstants.BACKGROUND_COLOR;
    private Vector validators = new Vector(5);
    private Vector textListeners = null;
    /**
     * One shared TEXT_VALUE_CHANGED event, reused for every notification, so it carries no details
     * of the edit.
     */
    private TextEvent te = null;
    private boolean uppercase = false;
    private boolean numericOnly = false;
    /**
     * Zero or a negative value, including the default -1, turns the length limit off.
     */
    private int maximumLength = -1;
    private boolean labelCharsOnly = false;

    public LightTextField() {
        super.setBackground(COLOR_ENABLED);
        this.addKeyListener(this);
        te = new TextEvent(this, 900);
    }

    public LightTextField(int columns) {
        super(columns);
        super.setBackground(COLOR_ENABLED);
        this.addKeyListener(this);
        te = new TextEvent(this, 900);
    }

    public LightTextField(String text) {
        super(text);
        super.setBackground(COLOR_ENABLED);
        this.addKeyListener(this);
        te = new TextEvent(this, 900);
    }

    public LightTextField(String text, int columns) {
        super(text, columns);
        super.setBackground(COLOR_ENABLED);
        this.addKeyListener(this);
        te = new TextEvent(this, 900);
    }

    public void addValidator(InputTextValidator inputTextValidator) {
        this.validators.addElement(inputTextValidator);
    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // Editing and navigation keys are never filtered
        if (keyCode == 8 || keyCode == 127 || keyCode == 35 || keyCode == 36 || keyCode == 37 || keyCode == 39 || keyCode == 9 || keyCode == 16) {
            return;
        }
        if (0 < this.maximumLength) {
            int textLength = this.getText() == null ? 0 : this.getText().length();
            // Only the current length is checked, so with a limit of 8 and 8 characters any other
            // key is consumed with a beep, even when a selection would be replaced.
            if (this.maximumLength <= textLength) {
                keyEvent.consume();
                this.beep();
                return;
            }
        }
        char keyChar = keyEvent.getKeyChar();
        if (this.uppercase) {
            // CHAR_UNDEFINED marks keys with no character; these leave before the numeric, label
            // and validator checks, but only when uppercasing is on.
            if (keyChar == '\uffff') {
                return;
            }
            keyChar = Character.toUpperCase(keyChar);
            keyEvent.setKeyChar(keyChar);
        }
        if (this.numericOnly && !Character.isDigit(keyChar)) {
            keyEvent.consume();
            this.beep();
            return;
        }
        if (this.labelCharsOnly) {
            DefaultLabelValidator defaultLabelValidator = new DefaultLabelValidator();
            // The label check gets the caret position as well as the char.
            boolean valid = defaultLabelValidator.isValid(keyChar, this.getCaretPosition());
            if (!valid) {
                keyEvent.consume();
                this.beep();
                return;
            }
        }
        Enumeration enumeration = this.validators.elements();
        while (enumeration.hasMoreElements()) {
            InputTextValidator inputTextValidator = (InputTextValidator)enumeration.nextElement();
            // A key passes a validator only if isValid(char) holds and, for HostnameValidator or
            // CharValidator instances, the caret-aware isValid holds too; an empty list lets every
            // key through.
            if ((!(inputTextValidator instanceof HostnameValidator) || ((HostnameValidator)inputTextValidator).isValid(keyChar, this.getCaretPosition())) && (!(inputTextValidator instanceof CharValidator) || ((CharValidator)inputTextValidator).isValid(keyChar, this.getCaretPosition())) && inputTextValidator.isValid(keyChar)) continue;
            keyEvent.consume();
            this.beep();
            return;
        }
    }

    /**
     * Any Exception or AWTError from the toolkit is swallowed, so a failed beep cannot escape
     * keyPressed.
     */
    private void beep() {
        try {
            Toolkit.getDefaultToolkit().beep();
        }
        catch (Exception exception) {
        }
        catch (AWTError aWTError) {
        }
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
    }

    public void echoUpperCase(boolean uppercase) {
        this.uppercase = uppercase;
    }

    public void allowNumericOnly(boolean numericOnly) {
        this.numericOnly = numericOnly;
    }

    public void setMaximumLength(int maximumLength) {
        this.maximumLength = maximumLength;
    }

    public int getMaximumLength() {
        return this.maximumLength;
    }

    public void allowLabelCharsOnly(boolean labelCharsOnly) {
        this.labelCharsOnly = labelCharsOnly;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            super.setBackground(this.COLOR_ENABLED);
        } else {
            super.setBackground(this.COLOR_DISABLED);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    public void addTextListener(TextListener textListener) {
        // The document listener is attached only on the first add; a listener added twice is also
        // notified twice.
        if (this.textListeners == null) {
            this.textListeners = new Vector(5);
            this.getDocument().addDocumentListener(this);
        }
        this.textListeners.addElement(textListener);
    }

    public void removeTextListener(TextListener textListener) {
        if (this.textListeners != null) {
            this.textListeners.removeElement(textListener);
            // When the list empties, the field detaches from its document, and the null list marks
            // it as unregistered for the next add.
            this.textListeners.trimToSize();
            if (this.textListeners.size() == 0) {
                this.getDocument().removeDocumentListener(this);
                this.textListeners = null;
            }
        }
    }

    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
        // Each insert sends one notification to every listener, in the order they were added.
        if (this.textListeners != null) {
            Enumeration enumeration = this.textListeners.elements();
            while (enumeration.hasMoreElements()) {
                TextListener textListener = (TextListener)enumeration.nextElement();
                textListener.textValueChanged(te);
            }
        }
    }

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
        if (this.textListeners != null) {
            Enumeration enumeration = this.textListeners.elements();
            while (enumeration.hasMoreElements()) {
                TextListener textListener = (TextListener)enumeration.nextElement();
                textListener.textValueChanged(te);
            }
        }
    }
}

/*
 * A Swing number spinner on top of SpinnerNumberModel. It checks typed text against a range, can
 * accept a listed set of special values outside that range, and can allow a blank field. Each
 * keystroke passes through the formatter's OnlyNumbersFilter, which rejects non-numeric input and
 * rewrites the field as the parsed number; with emulation on, it also pushes that number into the
 * model at once. On focus loss or Enter, doValidate parses the text and either stores it through
 * setValue or beeps; validateDisplayedText then schedules an error dialog that restores lastValid.
 * The custom Editor clamps typed text to the bounds on commit and replaces the increment and
 * decrement actions with ones that beep at the ends.
 */
package vrts.common.swing;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;
import javax.swing.text.NumberFormatter;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;

/**
 * Keeps the model's bounds, the lastValid text and the validation flags in step, so the text
 * field, the tooltip and the error messages all describe the same range.
 */
public class JVNumberSpinner
    extends JSpinner
    implements LocalizedConstants {
    /**
     * When true, setEnabled empties the text field on the enabled-to-disabled transition; the
     * model value is kept and written back when the spinner is enabled again.
     */
    private boolean textBlankWhenDisabled;
    /**
     * When true, setMaximum pulls a current value above the new maximum down onto it;
     * setEmulateCommonNumberSpinner sets this together with the minimum flag.
     */
    private boolean autoSetsMaxOnInvalid;
    /**
     * When true, setMinimum raises a current value below the new minimum up to it.
     */
    private boolean autoSetsMinOnInvalid;
    private TableCellEditor tableCellEditor;
    /**
     * When true, setValue skips clamping and accepts only numbers that pass isNumValid, and
     * validation messages list allowedLongs.
     */
    private boolean allowSpecialValues;
    /**
     * Extra whole numbers accepted by isNumValid even outside min..max; isNumValid consults them
     * whether or not allowSpecialValues is on.
     */
    private long[] allowedLongs;
    /**
     * Lets empty text pass doValidate; getIntValue then reports m_blankValue in place of the
     * model's number.
     */
    private boolean allowBlank = false;
    /**
     * When true, every accepted insert or deletion in OnlyNumbersFilter writes the parsed number
     * straight into the model instead of waiting for a commit.
     */
    private boolean emulateCommonNumberSpinner;

    /**
     * Controls whether a failed validateDisplayedText builds a message and schedules the error
     * dialog; the beep happens either way.
     */
    private boolean m_showErrorMsg = true;
    /**
     * Returned by getIntValue for an allowed blank field; it stays 0 until setBlankValue is
     * called.
     */
    private int m_blankValue;
    /**
     * Guard set for the length of validateDisplayedText, so a nested call made during validation
     * returns at once instead of validating twice.
     */
    private boolean m_validating;
    /**
     * Built by validateDisplayedText and read later by the deferred dialog runnable, so it must be
     * set before showErrorMsg runs.
     */
    private String m_errorMsg;
    /**
     * True from the moment the dialog is scheduled until it has been shown, so further failures in
     * the meantime do not queue a second dialog.
     */
    private boolean m_showingErrorMsg;
    /**
     * Text of the last accepted value, restored into the field after a parse failure and after the
     * error dialog closes.
     */
    private String lastValid;

    /**
     * Pattern for the range-only message, filled with the entered text, the minimum and the
     * maximum in that order; callers can replace it.
     */
    private String invalidNumberRangeMessage = FMT_ERR_INVALID_NUMBER_MSG1;

    // ----------------------------------------
    // Constructor
    // ----------------------------------------
    public JVNumberSpinner(Number initialValue, Comparable minimum, Comparable maximum, Number stepSize) {
        // The model starts with its defaults and is then configured. A null step keeps the default
        // step, a null bound leaves that side unbounded, and a null initial value keeps the
        // model's default value.
        super(new SpinnerNumberModel());

        // now set the model
        SpinnerNumberModel model = (SpinnerNumberModel) getModel();
        if (stepSize != null) {
            model.setStepSize(stepSize);
        }
        model.setMaximum(maximum);
        model.setMinimum(minimum);
        if (initialValue != null) {
            model.setValue(initialValue);
        }

        textBlankWhenDisabled = false;
        tableCellEditor = null;

        emulateCommonNumberSpinner = false;
        allowSpecialValues = false;

        // Runs after the bounds are set, so the tooltip shows the final range.
        resetToolTipText();

        setUI(new vrts.common.swing.JVSpinnerUI());
        setBorder(null);
        // The focus and key listeners are what start validation on focus loss and on Enter; they
        // attach to the editor field that createEditor built during the super constructor.
        setListeners();
        // Seeds lastValid so the first rejected edit has text to revert to; initialValue must be
        // non-null here or toString throws.
        lastValid = initialValue.toString();
    }

    /**
     * Attaches the listeners only to the inner formatted field; without an editor field, no
     * validation runs on focus loss or Enter.
     */
    private void setListeners() {
        JFormattedTextField textField;
        textField = getFormattedTextField();
        if (textField != null) {
            textField.addFocusListener(new TextFieldFocusListener());
            textField.addKeyListener(new TextFieldKeyListener());
        }
    }

    public JVNumberSpinner(int initialValue, int minimum, int maximum, int stepSize) {
        this(new Integer(initialValue), new Integer(minimum), new Integer(maximum), new Integer(stepSize));
    }

    /**
     * Fixes the range to 0..999999 and sets the field's column count, which sizes the preferred
     * width.
     */
    public JVNumberSpinner(int initialValue, int stepSize, int fieldWidth) {
        this(new Integer(initialValue), new Integer(0), new Integer(999999), new Integer(stepSize));
        setFieldWidth(fieldWidth);
    }

    public JVNumberSpinner(int initialValue, int stepSize, int fieldWidth, boolean textDisabledBlank) {
        this(initialValue, stepSize, fieldWidth);
        setTextBlankWhenDisabled(textDisabledBlank);
    }

    /**
     * Boxes every argument as Double, so the bounds and the step compare as Double in the model.
     */
    public JVNumberSpinner(double initialValue, double minimum, double maximum, double stepSize) {
        this(new Double(initialValue), new Double(minimum), new Double(maximum), new Double(stepSize));
    }

    /**
     * One switch for three behaviours: clamp on bound change in both directions, plus live model
     * updates from the document filter; either auto flag can still be changed alone afterwards.
     */
    public void setEmulateCommonNumberSpinner(boolean aFlag) {
        autoSetsMaxOnInvalid = aFlag;
        autoSetsMinOnInvalid = aFlag;
        emulateCommonNumberSpinner = aFlag;
    }

    public boolean getEmulateCommonNumberSpinner() {
        return emulateCommonNumberSpinner;
    }

    /**
     * Starts at 0 with step 1 and no bounds, so getMinimumValue and getMaximumValue report the int
     * extremes.
     */
    public JVNumberSpinner() {
        this(new Integer(0), null, null, new Integer(1));
    }

    public Comparable getMaximum() {
        return ((SpinnerNumberModel) getModel()).getMaximum();
    }

    /**
     * Sets the model's bound first, then, with auto-max on, compares it with the current number;
     * for example, value 50 with a new maximum of 40 becomes 40. With the flag on and a number
     * present, max must be non-null, since compareTo is called on it.
     */
    public void setMaximum(Comparable max) {
        ((SpinnerNumberModel) getModel()).setMaximum(max);
        if (autoSetsMaxOnInvalid) {
            Number lastValidValue = getNumber();
            if (lastValidValue != null && max.compareTo(lastValidValue) < 0) {
                ((SpinnerNumberModel) getModel()).setValue(max);
            }
        }
        resetToolTipText();
    }

    public Comparable getMinimum() {
        return ((SpinnerNumberModel) getModel()).getMinimum();
    }

    /**
     * Mirror of setMaximum for the lower side; for example, value 5 with a new minimum of 10
     * becomes 10.
     */
    public void setMinimum(Comparable min) {
        ((SpinnerNumberModel) getModel()).setMinimum(min);
        if (autoSetsMinOnInvalid) {
            Number lastValidValue = getNumber();
            if (lastValidValue != null && min.compareTo(lastValidValue) > 0) {
                ((SpinnerNumberModel) getModel()).setValue(min);
            }
        }
        resetToolTipText();
    }

    /**
     * aValue must be a Number or the cast throws. Without special values, the number is clamped by
     * comparing doubles: in range 0..100, 150 stores 100 and -3 stores 0. With special values, the
     * number is truncated to int and checked by isNumValid; a failing value is dropped silently
     * and the old value stays.
     */
    public void setValue(Object aValue) {
        Number n = (Number) aValue;
        // without special values the value is clamped to the range
        if (!isAllowSpecialValues()) {
            if (getMinimum() != null && n.doubleValue() < ((Number) getMinimum()).doubleValue()) {
                n = (Number) getMinimum();
            }
            if (getMaximum() != null && n.doubleValue() > ((Number) getMaximum()).doubleValue()) {
                n = (Number) getMaximum();
            }
            super.setValue(n);
        }
        else {
            // The special-value path writes to the model directly; for example, 2.7 is checked as
            // 2 but stored as 2.7.
            if (isNumValid(n.intValue())) {
                ((SpinnerNumberModel) getModel()).setValue(n);
            }
        }
        // lastValid is read back from the model rather than taken from the argument, so after a
        // clamp or a silent rejection it matches what is actually stored.
        lastValid = getValue().toString();
        return;
    }

    /**
     * Runs on focus loss, and on Enter when doValidate fails. An accepted text becomes lastValid.
     * On failure, one of four messages is chosen: a range or a single value (min equals max), each
     * with or without the special-value list. The message is shown through the deferred dialog.
     */
    public void validateDisplayedText() {
        if (m_validating) {
            return;
        }

        m_validating = true;

        JFormattedTextField ftf = getFormattedTextField();

        // The special values appear in the message only when allowSpecialValues is on, although
        // isNumValid accepts them regardless.
        long[] specialLongs = null;
        if (isAllowSpecialValues()) {
            specialLongs = getAllowedLongs();
        }

        if (ftf != null) {
            String displayedText = ftf.getText();
            if (doValidate(displayedText)) {
                lastValid = displayedText;
            }
            else if (m_showErrorMsg) {
                Number minObj = (Number) getMinimum();
                Number maxObj = (Number) getMaximum();

                // Equal bounds mean only one number is in range, so the message names that value
                // instead of a span.
                if (!minObj.equals(maxObj)) {
                    if (specialLongs == null || specialLongs.length == 0) {
                        m_errorMsg = getInvalidNumberMsgRangeAllowed(minObj, maxObj, displayedText);
                    }
                    else {
                        m_errorMsg = getInvalidNumberMsgSpecialValAllowed(minObj, maxObj, displayedText, specialLongs);
                    }
                }
                else {
                    if (specialLongs == null || specialLongs.length == 0) {
                        m_errorMsg = getInvalidNumberMsgAllowedValue(minObj, displayedText);
                    }
                    else {
                        m_errorMsg = getInvalidNumberMsgAllowedValues(minObj, displayedText, specialLongs);
                    }
                }

                // Every branch above assigns a message, so the dialog is scheduled whenever
                // messages are enabled and validation failed.
                if (m_errorMsg != null) {
                    showErrorMsg();
                }
            }
        }
        m_validating = false;

    }

    public boolean isShowingErrorMsg() {
        return m_showingErrorMsg;
    }

    /**
     * Empty input is replaced by LB_Blank, so the message names the blank entry instead of showing
     * nothing; the pattern comes from getInvalidNumberRangeMessage, which callers may override.
     */
    private String getInvalidNumberMsgRangeAllowed(Number minObj, Number maxObj, String displayedText) {
        String[] tokens = new String[3];

        if (displayedText.length() == 0) {
            displayedText = LB_Blank;
        }

        tokens[0] = displayedText;
        tokens[1] = minObj.toString();
        tokens[2] = maxObj.toString();

        return Util.format(getInvalidNumberRangeMessage(), tokens);
    }

    /**
     * Joins the special values with ST_COMMA_SPACE and cuts the final two characters to drop the
     * trailing separator. The caller only reaches here with a non-empty array; an empty one would
     * make setLength negative and throw.
     */
    private String getInvalidNumberMsgSpecialValAllowed(Number minObj, Number maxObj, String displayedText,
        long[] specialLongs) {
        String[] tokens = new String[4];
        StringBuffer sb = new StringBuffer();

        if (displayedText.length() == 0) {
            displayedText = LB_Blank;
        }

        tokens[0] = displayedText;
        tokens[1] = minObj.toString();
        tokens[2] = maxObj.toString();
        for (int i = 0; i < specialLongs.length; i++) {
            sb.append(specialLongs[i] + "").append(ST_COMMA_SPACE);
        }

        sb.setLength(sb.length() - 2);
        tokens[3] = sb.toString();

        return Util.format(FMT_ERR_INVALID_NUMBER_MSG2, tokens);
    }

    /**
     * Single-value message with two tokens: the entered text (or LB_Blank) and the one allowed
     * number.
     */
    private String getInvalidNumberMsgAllowedValue(Number minObj, String displayedText) {
        String[] tokens = new String[2];

        if (displayedText.length() == 0) {
            displayedText = LB_Blank;
        }

        tokens[0] = displayedText;
        tokens[1] = minObj.toString();

        return Util.format(FMT_ERR_INVALID_NUMBER_MSG3, tokens);
    }

    /**
     * Single allowed number plus the special-value list, built and trimmed the same way as in
     * getInvalidNumberMsgSpecialValAllowed.
     */
    private String getInvalidNumberMsgAllowedValues(Number minObj, String displayedText, long[] specialLongs) {
        String[] tokens = new String[3];
        StringBuffer sb = new StringBuffer();

        if (displayedText.length() == 0) {
            displayedText = LB_Blank;
        }

        tokens[0] = displayedText;
        tokens[1] = minObj.toString();

        for (int i = 0; i < specialLongs.length; i++) {
            sb.append(specialLongs[i] + "").append(ST_COMMA_SPACE);
        }

        sb.setLength(sb.length() - 2);
        tokens[2] = sb.toString();

        return Util.format(FMT_ERR_INVALID_NUMBER_MSG4, tokens);
    }

    /**
     * invokeLater defers the dialog until the current focus or key event has finished. Once the
     * dialog call returns, the field reverts to lastValid, the flag clears so later failures can
     * report again, and focus goes back into the field for correction.
     */
    private void showErrorMsg() {
        if (!m_showingErrorMsg) {
            m_showingErrorMsg = true;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    AttentionDialog.showMessageDialog(JVNumberSpinner.this, m_errorMsg,
                        vrts.LocalizedConstants.ST_Invalid_Input, JOptionPane.ERROR_MESSAGE);
                    setTolastValidValue();
                    m_showingErrorMsg = false;
                    ((JFormattedTextField) getFormattedTextField()).requestFocusInWindow();
                }
            });
        }
    }

    /**
     * Empty text passes only when blanks are allowed. Otherwise the text is parsed as Double if
     * the model holds a Double, else as Integer, so "12.5" fails in an integer spinner and the
     * field reverts to lastValid. A parsed but out-of-range value only beeps here; the revert
     * comes later from the dialog.
     */
    private boolean doValidate(String displayedText) {
        JFormattedTextField ftf = getFormattedTextField();

        if (displayedText.length() == 0) {
            if (isAllowblank() == true) {
                return true;
            }
            else {
                beep();
                return false;
            }
        }

        // make sure the spinner value is in range
        Number val = null;
        try {
            if (getNumber() instanceof Double) {
                val = new Double(displayedText);
            }
            else {
                val = new Integer(displayedText);
            }
        }
        catch (NumberFormatException nfe) {
            beep();
            setTolastValidValue();
            return false;
        }

        // The check uses the truncated int. In a Double spinner with range 0..12, "12.9" passes as
        // 12, and setValue then clamps it to the maximum when special values are off.
        if (!isNumValid(val.intValue())) {
            beep();
            return false;
        }
        else {
            setValue(val);
        }
        return true;
    }

    /**
     * Validate the number
     * @param val the number to check
     * @return true if it is an allowed special value or within the range
     */
    private boolean isNumValid(int val) {
        // Special values are tried first and accepted even outside the range. The bounds come from
        // getMinimumValue and getMaximumValue, which use the int extremes for a missing bound and
        // truncate fractional ones: a minimum of 0.5 becomes 0, so 0 passes.
        long[] specialLongs = getAllowedLongs();

        if (specialLongs != null) {
            for (int i = 0; i < specialLongs.length; i++) {
                if (val != specialLongs[i]) {
                    continue;
                }
                return true;
            }
        }

        int min = getMinimumValue();
        int max = getMaximumValue();

        if (val < min) {
            return false;
        }

        if (val > max) {
            return false;
        }

        return true;
    }

    /**
     * Touches only the displayed text; the model value is not changed.
     */
    private void setTolastValidValue() {
        getFormattedTextField().setText(lastValid);
    }

    public Number getNumber() {
        return ((SpinnerNumberModel) getModel()).getNumber();
    }

    /**
     * For a blank field with blanks allowed, returns m_blankValue. Otherwise returns the model's
     * number truncated to int, which is the last stored value, not necessarily what is displayed.
     */
    public int getIntValue() {
        Number n = getNumber();
        if (isAllowblank() == true && isBlank()) {
            return m_blankValue;
        }
        else {
            return n.intValue();
        }
    }

    /**
     * Any error raised while beeping is ignored, so a failed beep never interrupts validation.
     */
    public void beep() {
        try {
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
        catch (java.awt.AWTError ae) {
        }
        catch (Exception nce) {
        }
    }

    public Number getStepSize() {
        return ((SpinnerNumberModel) getModel()).getStepSize();
    }

    public void setStepSize(Number stepSize) {
        ((SpinnerNumberModel) getModel()).setStepSize(stepSize);
    }

    // ----------------------------------------
    // Convenience functions for the inner text box
    // ----------------------------------------
    /**
     * Function to return the text component inside this spinner.
     */
    public Component getTextComponent() {
        // Returns the inner field for a DefaultEditor and the editor itself if it is a text
        // component; any other editor yields null.
        JComponent editor = (JComponent) getEditor();
        JComponent textField = null;
        if (editor instanceof DefaultEditor) {
            textField = ((DefaultEditor) editor).getTextField();
        }
        else if (editor instanceof JTextComponent) {
            textField = editor;
        }
        return textField;
    }

    /**
     * Casts every non-null editor to DefaultEditor, so this relies on createEditor having
     * installed Editor; a different editor type would throw.
     */
    private JFormattedTextField getFormattedTextField() {
        JFormattedTextField ftf = null;
        JComponent editor = (JComponent) getEditor();
        if (editor != null) {
            ftf = ((DefaultEditor) editor).getTextField();
        }
        return ftf;
    }

    /**
     * Only editor kinds with a text component are affected; other editors ignore the call.
     */
    public void setEditable(boolean editable) {
        JComponent editor = (JComponent) getEditor();
        if (editor instanceof DefaultEditor) {
            ((DefaultEditor) editor).getTextField().setEditable(editable);
        }
        else if (editor instanceof JTextComponent) {
            ((JTextComponent) editor).setEditable(editable);
        }
        return;
    }

    /**
     * Editors with no text component report true.
     */
    public boolean isEditable() {
        JComponent editor = (JComponent) getEditor();
        if (editor instanceof DefaultEditor) {
            return ((DefaultEditor) editor).getTextField().isEditable();
        }
        else if (editor instanceof JTextComponent) {
            return ((JTextComponent) editor).isEditable();
        }
        else {
            return true;
        }
    }

    // ----------------------------------------
    // Convenience functions for displaying the
    // spinner's numeric value
    // ----------------------------------------
    /**
     * Function to set the number of columns in the inner text box
     * @see javax.swing.JTextField#setColumns
     * @param width the number of columns to use to calculate the preferred width.
     */
    public void setFieldWidth(int width) {
        // Column count only applies to a DefaultEditor's field; other editors keep their width.
        JComponent editor = (JComponent) getEditor();
        if (editor instanceof DefaultEditor) {
            ((DefaultEditor) editor).getTextField().setColumns(width);
        }
    }

    public void setTextBlankWhenDisabled(boolean iFlag) {
        textBlankWhenDisabled = iFlag;
    }

    public boolean isTextBlankWhenDisabled() {
        return textBlankWhenDisabled;
    }

    /**
     * Linear membership test; a null array gives false.
     */
    protected boolean isElem(long[] longSpecials, long aLong) {
        if (longSpecials != null) {
            for (int i = 0; i < longSpecials.length; i++) {
                if (aLong != longSpecials[i]) {
                    continue;
                }
                else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * priorEnabled is read before super.setEnabled, so the transition can be detected. Blanking
     * happens only on the enabled-to-disabled step with the flag set. Re-enabling writes the model
     * value back, refilling blanked text. The background is reset on every call: white when
     * enabled, the spinner's own colour when disabled.
     */
    public void setEnabled(boolean pEnabled) {
        boolean priorEnabled = isEnabled();

        JComponent comp = null;
        JComponent editor = (JComponent) getEditor();

        super.setEnabled(pEnabled);

        // blank out the field when it gets disabled, if requested
        JFormattedTextField ftf = getFormattedTextField();

        if (!pEnabled && priorEnabled != pEnabled && textBlankWhenDisabled) {
            // it's gone from enabled to disabled, time to blank out the ftf
            if (ftf != null) {
                ftf.setText("");
            }
        }
        else if (pEnabled && priorEnabled != pEnabled) {
            // it's gone from disabled to enabled, make sure the ftf has the value
            // reflected.
            if (ftf != null) {
                ftf.setValue(getModel().getValue());
            }
        }

        if (pEnabled) {
            if (ftf != null) {
                ftf.setBackground(Color.white);
            }
        }
        else {
            if (ftf != null) {
                ftf.setBackground(getBackground());
            }
        }
    }

    /**
     * COMMIT_OR_REVERT drops unparsable text on focus loss; COMMIT, which Editor installs by
     * default, keeps the typed text in the field.
     */
    public void setRevertOnFocusLost(boolean revertOnFocusLost) {
        JFormattedTextField ftf = getFormattedTextField();
        if (ftf != null) {
            ftf.setFocusLostBehavior(revertOnFocusLost ? JFormattedTextField.COMMIT_OR_REVERT : JFormattedTextField.COMMIT);
        }
    }

    /**
     * Reports false when there is no text field.
     */
    public boolean getRevertOnFocusLost() {
        JFormattedTextField ftf = getFormattedTextField();
        if (ftf != null) {
            return ftf.getFocusLostBehavior() == JFormattedTextField.COMMIT_OR_REVERT;
        }
        return false;
    }

    /**
     * A disabled spinner always verifies. Otherwise the formatter's stringToValue decides, and
     * because Formatter's bounds are the model's, out-of-range text throws ParseException and
     * yields false, just like unparsable text. Editors other than DefaultEditor always verify.
     */
    public boolean verify() {
        JComponent editor = (JComponent) getEditor();

        if (!isEnabled()) {
            return true;
        }

        if (editor instanceof DefaultEditor) {
            JFormattedTextField ftf = ((DefaultEditor) editor).getTextField();

            JFormattedTextField.AbstractFormatter formatter = ftf.getFormatter();

            try {
                if (formatter.stringToValue(ftf.getText()) != null) {
                    return true;
                }
                else {
                    return false;
                }
            }
            catch (java.text.ParseException pe) {
                return false;
            }
        }
        return true;
    }

    /**
     * Raw displayed text, which can differ from the model until it is committed; editors other
     * than DefaultEditor give "".
     */
    public String getText() {
        JComponent editor = (JComponent) getEditor();
        if (editor instanceof DefaultEditor) {
            Component valueField = ((DefaultEditor) editor).getTextField();
            return ((JTextField) valueField).getText();
        }
        else {
            return "";
        }
    }

    /**
     * Sends focus to the inner field so typing goes straight into the number; for other editors
     * the request is dropped.
     */
    public void requestFocus() {
        // get the text editor field and set focus
        JComponent editor = (JComponent) getEditor();
        if (editor instanceof DefaultEditor) {
            JFormattedTextField ftf = ((DefaultEditor) editor).getTextField();

            if (ftf != null) {
                ftf.requestFocus();
            }
        }
    }

    public void selectAllText() {
        JComponent editor = (JComponent) getEditor();
        if (editor instanceof DefaultEditor) {
            JFormattedTextField ftf = ((DefaultEditor) editor).getTextField();
            if (ftf != null) {
                ftf.selectAll();
            }
        }
    }

    public void setShowErrorMsg(boolean b_ShowErrorMsg) {
        m_showErrorMsg = b_ShowErrorMsg;
    }

    public void setBlankValue(int b_BlankValue) {
        m_blankValue = b_BlankValue;
    }

    /**
     * Replaces the selection with "" through the document, so OnlyNumbersFilter sees an empty
     * result and lets it through; the model value is not changed.
     */
    public void setBlank() {
        JComponent editor = (JComponent) getEditor();
        if (editor instanceof DefaultEditor) {
            JFormattedTextField ftf = ((DefaultEditor) editor).getTextField();
            if (ftf != null) {
                ftf.selectAll();
                ftf.replaceSelection("");
            }
        }
    }

    /**
     * Judged from the displayed text only, not from the model.
     */
    public boolean isBlank() {
        int value_text_len = getText().length();
        if (value_text_len == 0) {
            return true;
        }
        else {
            return false;
        }
    }

    public void setAutoSetsMaxOnInvalid(boolean pFlag) {
        autoSetsMaxOnInvalid = pFlag;
    }

    public boolean getAutoSetsMaxOnInvalid() {
        return autoSetsMaxOnInvalid;
    }

    public void setAutoSetsMinOnInvalid(boolean pFlag) {
        autoSetsMinOnInvalid = pFlag;
    }

    public boolean getAutoSetsMinOnInvalid() {
        return autoSetsMinOnInvalid;
    }

    public boolean isAllowSpecialValues() {
        return allowSpecialValues;
    }

    public void setAllowSpecialValues(boolean allowSpecialValues) {
        this.allowSpecialValues = allowSpecialValues;
    }

    public long[] getAllowedLongs() {
        return allowedLongs;
    }

    public void setAllowedLongs(long[] specialValues) {
        allowedLongs = specialValues;
    }

    public boolean isAllowblank() {
        return allowBlank;
    }

    public void setAllowblank(boolean allowblank) {
        allowBlank = allowblank;
    }

    public void setTableCellEditor(TableCellEditor pEditor) {
        tableCellEditor = pEditor;
    }

    public TableCellEditor getTableCellEditor() {
        return tableCellEditor;
    }

    /**
     * Goes through setValue, so the number is clamped or checked like any other value.
     */
    public void setCurrentValue(int inNum) {
        this.setValue(new Integer(inNum));
    }

    /**
     * Casts to Integer, so a Double-valued spinner throws ClassCastException here.
     */
    public int getCurrentValue() {
        return ((Integer) this.getValue()).intValue();
    }

    public void setMaximumValue(int max) {
        this.setMaximum(new Integer(max));
    }

    /**
     * A missing maximum counts as Integer.MAX_VALUE; a fractional one is truncated, so 9.9 reports
     * 9.
     */
    public int getMaximumValue() {
        return this.getMaximum() == null ? Integer.MAX_VALUE : ((Number) this.getMaximum()).intValue();
    }

    public void setMinimumValue(int min) {
        this.setMinimum(new Integer(min));
    }

    /**
     * A missing minimum counts as Integer.MIN_VALUE; fractional bounds are truncated toward zero.
     */
    public int getMinimumValue() {
        return this.getMinimum() == null ? Integer.MIN_VALUE : ((Number) this.getMinimum()).intValue();
    }

    public void setBlankTextWhenDisabled(boolean flag) {
        setTextBlankWhenDisabled(flag);
    }

    /**
     * JSpinner calls this whenever a model is installed, including inside the super constructor,
     * so every instance ends up with Editor and its Formatter.
     */
    protected JComponent createEditor(SpinnerModel model) {
        return new Editor(this);
    }

    /*
     * Editor, the default editor for JSpinner.
     */
    public static class Editor extends JSpinner.DefaultEditor {
        /**
         * One shared action per direction is reused by all editors; the direction is fixed when
         * the action is constructed.
         */
        private final static Action sharedMaxBeeper = new BeepActionListener(true);
        private static Action sharedMinBeeper = new BeepActionListener(false);

        // Beeps when the specified spinner can't advance to another value,
        // otherwise advances its value.
        //
        private static class BeepActionListener extends AbstractAction {
            /**
             * True steps to the next value, false to the previous one.
             */
            private boolean isNext;

            public BeepActionListener(boolean isNext) {
                this.isNext = isNext;
            }

            /**
             * Commits the typed text first, so stepping starts from what is displayed; a commit
             * runs Editor.commitEdit and its clamping. A null next or previous value means the
             * step would leave the range: at value 10 with max 10 and step 1 it beeps instead of
             * moving. Parse and argument errors go to the look-and-feel's error feedback.
             */
            public void actionPerformed(ActionEvent e) {
                Object src = e.getSource();
                if (!(src instanceof JSpinner))
                    return;

                JSpinner spinner = (JSpinner) src;
                if (!(spinner.getEditor() instanceof DefaultEditor))
                    return;

                try {
                    spinner.commitEdit();
                    Object value = (isNext ? spinner.getNextValue() : spinner.getPreviousValue());
                    if (value != null) {
                        spinner.setValue(value);
                    }
                    else {
                        Toolkit.getDefaultToolkit().beep();
                    }
                }

                catch (ParseException pe) {
                    UIManager.getLookAndFeel().provideErrorFeedback(spinner);
                }
                catch (IllegalArgumentException pe) {
                    UIManager.getLookAndFeel().provideErrorFeedback(spinner);
                }
            }
        }

        /**
         * COMMIT keeps the typed text on focus loss, so the focus listener can validate it. The
         * formatter's value class is fixed from the model's value at this moment. The UI action
         * map is cleared, dropping every action the UI registered, and only increment and
         * decrement are put back as the beeping actions.
         */
        public Editor(JSpinner spinner) {
            super(spinner);
            JFormattedTextField ftf = getTextField();
            ftf.setEditable(true);
            ftf.setFocusLostBehavior(JFormattedTextField.COMMIT);
            ftf.setHorizontalAlignment(JTextField.RIGHT);
            ftf.setBorder(new EditorBorder());

            ftf.setFormatterFactory(new DefaultFormatterFactory(new Formatter(spinner)));

            ActionMap am = SwingUtilities.getUIActionMap(spinner);
            if (am != null) {
                am.clear();
                am.put("increment", sharedMaxBeeper);
                am.put("decrement", sharedMinBeeper);
            }
        }

        /**
         * Parses the text with the formatter's value class. Unparsable or empty text returns
         * without committing and leaves the model as it was. Text above the maximum is replaced by
         * the maximum and text below the minimum by the minimum before
         * JFormattedTextField.commitEdit pushes it into the model; with max 100, "250" commits as
         * 100.
         */
        public void commitEdit() throws java.text.ParseException {
            JFormattedTextField ftf = getTextField();

            Formatter formatter = (Formatter) ftf.getFormatter();

            // clamp the displayed text to the bounds before committing it

            Object value = null;
            Number uiValue = null;
            try {
                uiValue = getTextNumber(ftf.getText(), ((NumberFormatter) ftf.getFormatter()).getValueClass());
            }
            catch (ParseException pe) {
                // this shouldn't happen because in OnlyNumbersFilter
                // non-number char
                // wouldn't be allowed to be inputed
                return;
            }

            // The formatter's bounds are the model's own, so this compares against the same range
            // the model enforces.
            if ((formatter.getMaximum() != null) && (formatter.getMaximum().compareTo(uiValue) < 0)) {
                // set it to its max value if it exceeds the max
                // limit
                ftf.setText(formatter.getMaximum().toString());
            }
            if ((formatter.getMinimum() != null) && (formatter.getMinimum().compareTo(uiValue) > 0)) {
                // set it to its min value if it is less than the
                // min limit
                ftf.setText(formatter.getMinimum().toString());
            }

            ftf.commitEdit();
        }
    }

    /**
     * Parses with the default locale's NumberFormat, which accepts grouping separators and stops
     * at the first character it cannot use; ParseException is thrown only when nothing parses at
     * the start. In a locale that groups with commas, "1,234" with Integer gives 1234; value
     * classes not listed keep the parser's own Long or Double.
     */
    static Number getTextNumber(String str, Class valueClass) throws ParseException {

        NumberFormat format = NumberFormat.getNumberInstance();
        Number uiValue = (Number) format.parseObject(str);

        // convert the parsed number to the requested value class,
        // e.g. "1.5" becomes an Integer when valueClass is Integer
        if (valueClass == Integer.class) {
            uiValue = new Integer(uiValue.intValue());
        }
        else if (valueClass == Double.class) {
            uiValue = new Double(uiValue.doubleValue());
        }
        else if (valueClass == Long.class) {
            uiValue = new Long(uiValue.longValue());
        }
        else if (valueClass == Float.class) {
            uiValue = new Float(uiValue.floatValue());
        }
        else if (valueClass == Byte.class) {
            uiValue = new Byte(uiValue.byteValue());
        }
        else if (valueClass == Short.class) {
            uiValue = new Short(uiValue.shortValue());
        }

        return uiValue;
    }

    /**
     * When enabled, draws a dark outer line along the top, left and bottom with a highlight line
     * one pixel inside, plus a single control-coloured pixel at the lower-left corner. When
     * disabled, it draws a single shadow outline instead. No right edge is drawn in either state.
     */
    private static class EditorBorder extends AbstractBorder {
        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
            g.translate(x, y);
            if (c.isEnabled()) {
                g.setColor(UIManager.getColor("controlDkShadow"));
                g.drawLine(0, 0, w - 1, 0);
                g.drawLine(0, 0, 0, h - 2);
                g.drawLine(0, h - 2, w - 1, h - 2);

                g.setColor(UIManager.getColor("controlHighlight"));
                g.drawLine(1, 1, w - 1, 1);
                g.drawLine(1, 1, 1, h - 1);
                g.drawLine(1, h - 1, w - 1, h - 1);

                g.setColor(UIManager.getColor("control"));
                g.drawLine(1, h - 2, 1, h - 2);
            }
            else {
                g.setColor(UIManager.getColor("controlShadow"));
                g.drawLine(0, 0, w - 1, 0);
                g.drawLine(0, 0, 0, h - 1);
                g.drawLine(0, h - 1, w - 1, h - 1);
            }
            // Undoes the translate so the caller's Graphics origin is as it was.
            g.translate(-x, -y);
        }

        /**
         * Every EditorBorder returns the same static Insets object, so changing it changes all
         * spinners.
         */
        public Insets getBorderInsets(Component c) {
            return editorBorderInsets;
        }
    }

    /**
     * Four pixels above and below and two at the sides, which sets the editor field's padding.
     */
    protected static Insets editorBorderInsets = new Insets(4, 2, 4, 2);

    /**
     * Only a DefaultEditor gets the tooltip. A missing bound is shown as the value class's
     * extreme; with no bounds on an Integer spinner, the range reads -2147483648 to 2147483647.
     */
    private void resetToolTipText() {
        JComponent editor = (JComponent) getEditor();
        if (editor instanceof DefaultEditor) {
            String[] args = new String[2];

            Comparable max = getMaximum();
            Comparable min = getMinimum();

            JFormattedTextField ftf = ((DefaultEditor) editor).getTextField();

            if (max == null || min == null) {
                Class valueClass = ((NumberFormatter) ftf.getFormatter()).getValueClass();
                if (valueClass == Integer.class) {
                    max = max == null ? new Integer(Integer.MAX_VALUE) : max;
                    min = min == null ? new Integer(Integer.MIN_VALUE) : min;
                }
                else if (valueClass == Double.class) {
                    max = max == null ? new Double(Double.MAX_VALUE) : max;
                    min = min == null ? new Double(Double.MIN_VALUE) : min;
                }
                else if (valueClass == Long.class) {
                    max = max == null ? new Long(Long.MAX_VALUE) : max;
                    min = min == null ? new Long(Long.MIN_VALUE) : min;
                }
                else if (valueClass == Float.class) {
                    max = max == null ? new Float(Float.MAX_VALUE) : max;
                    min = min == null ? new Float(Float.MIN_VALUE) : min;
                }
                else if (valueClass == Byte.class) {
                    max = max == null ? new Byte(Byte.MAX_VALUE) : max;
                    min = min == null ? new Byte(Byte.MIN_VALUE) : min;
                }
                else if (valueClass == Short.class) {
                    max = max == null ? new Short(Short.MAX_VALUE) : max;
                    min = min == null ? new Short(Short.MIN_VALUE) : min;
                }
            }
            args[0] = min.toString();
            args[1] = max.toString();

            ftf.setToolTipText(Util.format(TT_Spinner_Range_ToolTip, args));
        }
    }

    public static class Formatter extends NumberFormatter {

        /**
         * Kept so the filter can tell whether it belongs to a JVNumberSpinner and use its
         * emulation flag.
         */
        private JSpinner spinner;
        /**
         * Captured once at construction; the bound accessors below read and write this model, so
         * formatter and spinner share one range.
         */
        private SpinnerNumberModel model;
        private OnlyNumbersFilter filter = null;

        /**
         * Only SpinnerNumberModel is accepted; the value class is taken from the model's value at
         * this moment and does not follow later value changes.
         */
        public Formatter(JSpinner spinner) {
            this.spinner = spinner;
            SpinnerModel model0 = spinner.getModel();
            if (!(model0 instanceof SpinnerNumberModel)) {
                throw new IllegalArgumentException("Formatter only supports SpinnerNumberModel");
            }

            model = (SpinnerNumberModel) spinner.getModel();
            this.setValueClass(model.getValue().getClass());
        }

        /**
         * Overriding the bounds makes NumberFormatter's own range checks use the model's current
         * range.
         */
        public Comparable getMaximum() {
            return model.getMaximum();
        }

        public void setMaximum(Comparable max) {
            model.setMaximum(max);
        }

        public Comparable getMinimum() {
            return model.getMinimum();
        }

        public void setMinimum(Comparable min) {
            model.setMinimum(min);
        }

        /**
         * Plain toString with no locale grouping, so 1234 shows as "1234"; null shows as empty
         * text.
         */
        public String valueToString(Object value) throws ParseException {
            if (value == null) {
                return "";
            }
            else {
                return value.toString();
            }
        }

        /**
         * Created lazily, one filter per formatter, reused for every edit.
         */
        protected DocumentFilter getDocumentFilter() {
            if (filter == null) {
                filter = new OnlyNumbersFilter();
            }
            return filter;
        }

        private class OnlyNumbersFilter extends DocumentFilter {

            /**
             * Builds the text the edit would produce, then lets empty and lone-minus forms through
             * as intermediate states. Inserts with foreign characters, a minus after the start, or
             * a dot in integer spinners are rejected. Otherwise the whole document is replaced by
             * the parsed number, so inserting "7" into "12" gives "127".
             */
            public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet as)
                throws BadLocationException {
                boolean someSelected = false;
                JFormattedTextField ftf = getFormattedTextField();

                String prevStr = ftf.getText();
                String currentStr = (new StringBuffer(prevStr)).replace(offset, offset + length, text).toString();

                // Accepting the empty result lets the user clear the field before typing a new
                // number.
                if ("".equals(currentStr)) {
                    super.replace(fb, offset, length, text, as);
                    return;
                }

                // A lone "-" is allowed only when the minimum is negative or missing, since
                // isNegative treats null as negative.
                if ("-".equals(currentStr) && isNegative((Number) model.getMinimum())) {
                    super.replace(fb, offset, length, text, as);
                    return;
                }

                if ((".".equals(currentStr) || "-.".equals(currentStr)) && (getValueClass() == Double.class || getValueClass() == Float.class)) {
                    super.replace(fb, offset, length, text, as);
                }

                // Any character other than a digit, '.' or '-' rejects the whole insert: pasting
                // "12a" changes nothing.
                if (text.matches("^.*[^\\d\\.-].*$")) {
                    return;
                }
                // A minus sign may only be typed at the start of the text.
                if (text.charAt(0) == '-' && offset != 0) {
                    return;
                }
                // A dot is only allowed for Double and Float value classes.
                if (text.indexOf(".") != -1 && getValueClass() != Double.class && getValueClass() != Float.class) {
                    return;
                }

                Number uiValue = null;
                try {
                    // Commas are stripped first so grouped text parses; the result is converted to
                    // the formatter's value class.
                    uiValue = getTextNumber(currentStr.replaceAll(",", ""), ((NumberFormatter) ftf.getFormatter()).getValueClass());
                }
                catch (ParseException pe) {
                    // this shouldn't happen because in OnlyNumbersFilter
                    // non-number char
                    // wouldn't be allowed to be inputed
                    return;
                }

                // A negative result is refused unless the minimum is negative or missing.
                if (isNegative(uiValue) && !isNegative((Number) model.getMinimum())) {
                    return;
                }
                // The whole document is replaced by the canonical number text, so leading zeros
                // and commas disappear: "007" becomes "7".
                super.replace(fb, 0, prevStr.length(), uiValue.toString(), as);

                if (spinner instanceof JVNumberSpinner) {
                    JVNumberSpinner numberSpinner = (JVNumberSpinner) spinner;

                    boolean useInputForm = numberSpinner.getEmulateCommonNumberSpinner();

                    // With emulation on, the model is updated on every keystroke rather than only
                    // at commit.
                    if (useInputForm && (uiValue != null)) {

                        try {
                            ((SpinnerNumberModel) numberSpinner.getModel()).setValue(uiValue);
                        }
                        catch (Exception e) {
                            // just swallow the exception in order to bypass SpinnerUI calling
                            // setValue again and messing up caret position
                        }
                    }
                }

                // The canonical text has no commas, so each comma before the edit point shifts the
                // caret left by one.
                int groupNum = count(currentStr.substring(0, offset), ',');

                // Puts the caret after the inserted text. With "1,234" and "5" typed at offset 5,
                // the new text is "12345" and the caret lands at 5 + 1 - 1 = 5, the end.
                ftf.getCaret().setDot(offset + text.length() - groupNum);

                if (someSelected) {
                    ftf.selectAll();
                }
            }

            /**
             * The deletion is applied unfiltered first. While the spinner is disabled it stops
             * there, so blanking by setEnabled never parses. Otherwise the remaining text is
             * parsed; empty text leaves uiValue null and the model untouched. With emulation on,
             * the parsed number goes to the model and the caret goes back to the deletion point.
             */
            public void remove(DocumentFilter.FilterBypass fb, int offset, int length) throws BadLocationException {
                super.remove(fb, offset, length);

                if (!spinner.isEnabled()) {
                    return;
                }
                JFormattedTextField ftf = getFormattedTextField();
                String prevStr = ftf.getText();

                Number uiValue = null;

                if (prevStr.length() > 0) {
                    try {
                        uiValue = getTextNumber(prevStr, ((NumberFormatter) ftf.getFormatter()).getValueClass());
                    }
                    catch (ParseException pe) {
                        // this shouldn't happen because user cannot input non-number char
                        return;
                    }
                }

                if (spinner instanceof JVNumberSpinner) {
                    boolean someSelected = false;

                    JVNumberSpinner numberSpinner = (JVNumberSpinner) spinner;

                    boolean useInputForm = numberSpinner.getEmulateCommonNumberSpinner();

                    if (!someSelected && useInputForm && (uiValue != null)) {

                        try {
                            ((SpinnerNumberModel) numberSpinner.getModel()).setValue(uiValue);
                            ftf.getCaret().setDot(offset);
                        }
                        catch (Exception e) {
                            // just swallow the exception in order to bypass SpinnerUI calling
                            // setValue again and messing up caret position
                        }
                    }
                }
            }

            /**
             * Null counts as negative, which is how a missing minimum allows negatives; number
             * types other than the six listed return false.
             */
            private boolean isNegative(Number uiValue) {

                if (uiValue == null) {
                    return true;
                }

                if (uiValue instanceof Integer) {
                    if (((Integer) uiValue).compareTo(new Integer(0)) < 0) {
                        return true;
                    }
                }
                else if (uiValue instanceof Double) {
                    if (((Double) uiValue).compareTo(new Double(0)) < 0) {
                        return true;
                    }
                }
                else if (uiValue instanceof Long) {
                    if (((Long) uiValue).compareTo(new Long(0)) < 0) {
                        return true;
                    }
                }
                else if (uiValue instanceof Float) {
                    if (((Float) uiValue).compareTo(new Float(0)) < 0) {
                        return true;
                    }
                }
                else if (uiValue instanceof Byte) {
                    if (((Byte) uiValue).compareTo(new Byte((byte) 0)) < 0) {
                        return true;
                    }
                }
                else if (uiValue instanceof Short) {
                    if (((Short) uiValue).compareTo(new Short((short) 0)) < 0) {
                        return true;
                    }
                }

                return false;
            }

            /**
             * Counts occurrences of ref; a null source counts as zero.
             */
            private int count(String source, char ref) {
                int count = 0;
                if (source == null) {
                    return count;
                }
                for (int i = 0; i < source.length(); i++) {
                    if (source.charAt(i) == ref) {
                        count++;
                    }
                }
                return count;
            }
        }

    }

    /**
     * Pattern used by getInvalidNumberMsgRangeAllowed; the special-value and single-value messages
     * use fixed patterns.
     */
    public String getInvalidNumberRangeMessage() {
        return invalidNumberRangeMessage;
    }

    public void setInvalidNumberRangeMessage(String invalidNumberRangeMessage) {
        this.invalidNumberRangeMessage = invalidNumberRangeMessage;
    }

    /**
     * Forwards the text field's focus events to this spinner so they go
     * through the spinner's own event processing.
     */
    class TextFieldFocusListener implements FocusListener {

        /**
         * Re-raises the event with the spinner as source, so listeners on the spinner see focus
         * changes of its inner field.
         */
        public void focusGained(FocusEvent e) {
            processFocusEvent(new FocusEvent(JVNumberSpinner.this, e.getID(), e.isTemporary()));
        }

        /**
         * Validation runs before the event is forwarded, so spinner listeners reacting to focus
         * loss see the validated value or the reverted text.
         */
        public void focusLost(FocusEvent e) {
            validateDisplayedText();

            processFocusEvent(new FocusEvent(JVNumberSpinner.this, e.getID(), e.isTemporary()));
        }
    }

    class TextFieldKeyListener extends KeyAdapter {
        /**
         * Enter validates the text. A valid value clicks the root pane's default button; an
         * invalid one runs validateDisplayedText so the error dialog appears.
         */
        public void keyPressed(KeyEvent keyEvent) {
            if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                // need to simulate enter
                if (doValidate(getFormattedTextField().getText())) { // valid value?

                    final JRootPane rp = getRootPane();

                    // Without a root pane or a default button, Enter only stores the value.
                    if (rp == null) {
                        return;
                    }

                    final JButton defaultButton = rp.getDefaultButton();

                    if (defaultButton == null) {
                        return;
                    }

                    // The click is deferred until key handling has finished; doClick(0) presses
                    // without a visible delay.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            defaultButton.doClick(0);
                        }
                    });
                }
                else {
                    validateDisplayedText();
                }

            }
        }
    }
}

/*
 * A Swing composite that shows the current choice of a multi-column list in a columnized text
 * field, with a drop-down button beside it. Pressing that button, or the Down key on it, toggles a
 * modal OptionDialog that holds the list. OK there copies the chosen row into the field and fires
 * a property change, which this box turns into a deselected/selected pair of ItemEvents. When text
 * input is enabled and some header is an input column, a second button opens an InputDialog with
 * one text field or nested option box per input column. That dialog validates what was entered and
 * writes it into the field. The text field is the shared record of the selection: list-side
 * methods resynchronize the list from it, and the one list instance is the one placed inside the
 * dialog.
 */
package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;

/**
 * The panel is its own focus and property-change listener: it hears focus events from the
 * drop-down button and selection changes fired by its OptionDialog.
 */
public class ColumnizedOptionBox extends JPanel implements PropertyChangeListener, ItemSelectable, LocalizedConstants, FocusListener
{

	private static final String BROWSE_SYMBOL = BTe_Browse_Button;

    /**
     * Level passed to Debug for all trace output of this class and of its nested dialogs.
     */
    public static final int DEBUG_LEVEL = 32;

    private static final String OK_LABEL = BT_OK;
	private static final String CANCEL_LABEL = BT_Cancel;

    private static final String DEFAULT_INPUT_TEXT_DIALOG_TITLE = " ";
	/**
	 * Property name fired by OptionDialog when OK picks a row whose values differ from the ones
	 * saved when the dialog opened.
	 */
	public static final String SELECTION_PROPERTY = "selectionChanged";

	/**
	 * Drop-down arrow button. requestFocus redirects here, and its focus events are re-sent to
	 * this box's focus listeners.
	 */
	private CommonImageButton browseButton = null;
    private ColumnizedTextHeader[] columnHeaders;
	private Cursor defaultCursor = null;
	/**
	 * Created lazily on the first showDialog and reused after that, so settings made on it persist
	 * between openings.
	 */
	private OptionDialog dialog = null;
    private CommonLabel dialogLabel = null;
	/**
	 * One-shot title: showDialog applies it on the next opening and then clears it.
	 */
	private String dialogTitle = null;
	/**
	 * Chain built with AWTEventMulticaster; null while no listener is registered.
	 */
	private FocusListener focusListener = null;
    private CommonImageButton inputButton = null;
    /**
     * Title of the InputDialog. doBrowse also copies it into dialogTitle whenever it is non-null.
     */
    private String inputDialogTitle;
	/**
	 * Built on the first readUserInput, so texts set earlier are kept in inputTextDialogLabel
	 * until then.
	 */
	private InputDialog inputTextDialog = null;
    private String inputTextDialogLabel = null;
	private ItemListener itemListener = null;
	/**
	 * Cached result of Util.getFrame, looked up on the first getFrame call.
	 */
	private Frame myFrame = null;
    private ColumnizedOptionBoxListener optionBoxListener = null;
	/**
	 * Set by OptionDialog.getParentWindow and read by windowDeactivated to decide whether to
	 * auto-cancel.
	 */
	private Window parentWindow = null;
	/**
	 * True only when the constructor flag was true and at least one header reports isInputColumn.
	 */
	private boolean textInputEnabled;
	private Cursor waitCursor = null;
	/**
	 * Window whose cursor setWaitCursor changes; found on the first call and then cached.
	 */
	private Window myParent = null;

	/**
	 * Holds the current selection. getText and getTextFieldArray read it, and list selection is
	 * rebuilt from it.
	 */
	protected ColumnizedTextField textField = null;
	/**
	 * The same list instance is added to the OptionDialog's panel when that dialog is built.
	 */
	protected ColumnizedList optionList;

/**
 * Single column, header shown, no text input.
 */
public ColumnizedOptionBox(String s)
{
	this(s, true);
}

public ColumnizedOptionBox(String s, boolean flag)
{
	this(new ColumnizedTextHeader(s), flag);
}

/**
 * Single column with no text input; the third argument becomes the title used by doBrowse and by
 * any InputDialog.
 */
public ColumnizedOptionBox(String title, boolean showHeader, String inputTextDialogTitle)
{
    this(new ColumnizedTextHeader[] {new ColumnizedTextHeader(title)}, false, showHeader, inputTextDialogTitle);
}

public ColumnizedOptionBox(ColumnizedTextHeader columnHeader)
{
	this(columnHeader, true);
}

public ColumnizedOptionBox(ColumnizedTextHeader columnHeader, boolean showHeader)
{
	this(new ColumnizedTextHeader[] {columnHeader}, false, showHeader, DEFAULT_INPUT_TEXT_DIALOG_TITLE);
}

/**
 * Reorders its flags to match the full constructor, which takes textInputEnabled before the header
 * flag.
 */
public ColumnizedOptionBox(ColumnizedTextHeader columnHeader, boolean textHeaderVisible, boolean textInputEnabled)
{
    this(new ColumnizedTextHeader[] {columnHeader}, textInputEnabled, textHeaderVisible, DEFAULT_INPUT_TEXT_DIALOG_TITLE);
}

public ColumnizedOptionBox(ColumnizedTextHeader[] headers)
{
    this(headers, false, true, DEFAULT_INPUT_TEXT_DIALOG_TITLE);
}

public ColumnizedOptionBox(ColumnizedTextHeader[] headers, boolean textInputEnabled)
{
    this(headers, textInputEnabled, DEFAULT_INPUT_TEXT_DIALOG_TITLE);
}

public ColumnizedOptionBox(ColumnizedTextHeader[] headers, boolean textInputEnabled, String inputTextDialogTitle)
{
    this(headers, textInputEnabled, true, inputTextDialogTitle);
}

/**
 * Full constructor of ColumnizedOptionBox
 */
private ColumnizedOptionBox(final ColumnizedTextHeader[] headers, boolean textInputEnabled, boolean showHeader, String inputTextDialogTitle)
{
	    // Creates dialogLabel before any OptionDialog exists, because that dialog adds the label
	    // when it is built.
	    this.setDialogLabel("");
	    inputDialogTitle = inputTextDialogTitle;
        final boolean doDebug = Debug.doDebug(DEBUG_LEVEL);

        if (doDebug) {
            debugPrintln("constructor(): # headers = " +  headers.length + ", textInputEnabled = " + textInputEnabled + ", showHeaders = " + showHeader);
        }

        // The loop does not stop early; any single input column is enough to enable text input.
        if (textInputEnabled) {
            for (int i = 0 ; i < headers.length ; i++) {
                if (headers[i].isInputColumn()) {
                    this.textInputEnabled = true;
                }
            }
        }

	    GridBagLayout gridbagLayout = new GridBagLayout();

        // The array is stored, not copied; the InputDialog later walks this same array to build
        // its fields.
        columnHeaders = headers;
		textField = new ColumnizedTextField(headers, false);
        textField.setBorder(UIManager.getLookAndFeelDefaults().getBorder("TextField.border"));
        optionList = new ColumnizedList(headers);

	    JPanel mainPanel = new JPanel();
		mainPanel.setLayout(gridbagLayout);
	    GridBagConstraints gridbagConstraints = new GridBagConstraints();
	    // Row 0 holds the column headers when shown. The field row is moved to row 1 below, or
	    // stays at row 0 when there is no header.
	    gridbagConstraints.gridx = 0;
	    gridbagConstraints.gridy = 0;
	    gridbagConstraints.weightx = 1.0D;
	    gridbagConstraints.weighty = 1.0D;
	    gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    gridbagConstraints.anchor = GridBagConstraints.SOUTHWEST;

        // Stays null when showHeader is false; later code only touches it under the same
        // condition.
        JPanel headingsWrapper = null; // wrapper for the text field headers
	    if (showHeader)
		{
            if (doDebug) {
                debugPrintln("constructor(): adding header panel");
            }
	        headingsWrapper = new JPanel(new BorderLayout());
			headingsWrapper.add(textField.getTextFieldHeader(), "Center");
			gridbagLayout.setConstraints(headingsWrapper, gridbagConstraints);
			mainPanel.add(headingsWrapper);
	        gridbagConstraints.gridy = 1;
		}
	    JPanel fieldAndButtonPanel = new JPanel();
        fieldAndButtonPanel.setBorder(UIManager.getLookAndFeelDefaults().getBorder("EditorPane.border"));
	    gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
	    // The field panel spans two grid columns, so the input button, if present, lands in column
	    // 2.
	    gridbagConstraints.gridwidth = 2;
	    gridbagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridbagLayout.setConstraints(fieldAndButtonPanel, gridbagConstraints);
		mainPanel.add(fieldAndButtonPanel);

        // inputButton exists only on this path, so setInputButtonText and setInputButtonTooTipText
        // need text input to be enabled.
        if (this.textInputEnabled) {
            inputButton = new CommonImageButton(BROWSE_SYMBOL);
            inputButton.setDefaultCapable(false);
            inputButton.addActionListener(
              new ActionListener()
                  {
                    public void actionPerformed(ActionEvent ae)
                      {
                        // readUserInput returns at once when the box is not editable; otherwise it
                        // runs the whole InputDialog cycle before focus moves back.
                        readUserInput();
                        // We put the focus to the options box button after text input
                        inputButton.requestFocus();
                      }
                  }
            );
            // Keeps the input button at its own size in column 2 of the same row, while the field
            // panel takes the extra width.
            gridbagConstraints.weightx = 0.0D;
		    gridbagConstraints.fill = GridBagConstraints.NONE;
		    gridbagConstraints.gridx = 2;
		    gridbagConstraints.gridwidth = 1;
	        gridbagConstraints.anchor = GridBagConstraints.NORTHWEST;
		    gridbagLayout.setConstraints(inputButton, gridbagConstraints);
		    mainPanel.add(inputButton);
        }

        // Pads the headers by the outer panel's border plus the text field's border. For example,
        // left insets of 2 and 1 give a 3-pixel left pad, so header columns sit over the field's
        // columns.
        if (showHeader) {
            // Set empty borders for the text field headers such that they line up with the list edges
            Insets listInsets = fieldAndButtonPanel.getBorder().getBorderInsets(fieldAndButtonPanel);
            Insets textFieldInsets = textField.getCurrentBorderInsets();
            headingsWrapper.setBorder(new EmptyBorder(new Insets(0 , listInsets.left + textFieldInsets.left, 0, listInsets.right + textFieldInsets.right)));
        }

        GridBagConstraints constraints = new GridBagConstraints();
		GridBagLayout gridbaglayout = new GridBagLayout();
		fieldAndButtonPanel.setLayout(gridbaglayout);
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1.0D;
		constraints.weighty = 1.0D;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gridbaglayout.setConstraints(textField, constraints);
		fieldAndButtonPanel.add(textField);

        // Sized from the text field's preferred height. A field 20 pixels high gives a 22 x 20
        // arrow button.
        browseButton = new CommonImageButton();
        browseButton.setDefaultCapable(false);
        browseButton.setImage(URL_GF_downArrow);
		browseButton.setPreferredSize(new Dimension(textField.getPreferredSize().height + 2, (int)textField.getPreferredSize().height));
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.gridx = 1;
		constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0D;
		gridbaglayout.setConstraints(browseButton, constraints);
		fieldAndButtonPanel.add(browseButton);

		GridBagLayout layout = new GridBagLayout();
        // Goes through super because this class's own setLayout ignores every call.
        super.setLayout(layout);
		GridBagConstraints gridbagconstraints2 = new GridBagConstraints();
		gridbagconstraints2.anchor = GridBagConstraints.CENTER;
		gridbagconstraints2.gridx = 0;
		gridbagconstraints2.gridy = 0;
        gridbagconstraints2.weightx = 1.0D;
		gridbagconstraints2.weighty = 1.0D;
		gridbagconstraints2.fill = GridBagConstraints.HORIZONTAL;
		layout.setConstraints(mainPanel, gridbagconstraints2);
	    add(mainPanel);
		// Focus events on the arrow button reach focusGained and focusLost below, which forward
		// them to listeners registered on this box.
		browseButton.addFocusListener(this);
        browseButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doBrowse();
                }
            }
        );
		// Clicks on the header or the table send focus to the arrow button, but only while the
		// field's table is enabled.
		textField.getTextFieldHeader().addMouseListener(
            new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (textField.getTable().isEnabled()) {
                        requestFocus();
                    }
                }
            }
        );
		textField.getTable().addMouseListener(
            new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (textField.getTable().isEnabled()) {
                        requestFocus();
                    }
                }
            }
        );
		// Down arrow on the focused button opens the list, just like a click.
		browseButton.addKeyListener(
            new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (textField.getTable().isEnabled() && e.getKeyCode() == KeyEvent.VK_DOWN) {
                        doBrowse();
                    }
                }
            }
        );
}

public ColumnizedOptionBox(ColumnizedTextHeader[] columnHeaders, int numberVisibleRows)
{
    // Delegates first so optionList exists before its visible row count is set.
    this(columnHeaders);
    optionList.setNumberVisibleRows(numberVisibleRows);
}

public ColumnizedOptionBox(ColumnizedTextHeader[] columnHeaders, int numberVisibleRows, boolean textInputEnabled, String optionsDialogTitle)
{
    this(columnHeaders, textInputEnabled, optionsDialogTitle);
    optionList.setNumberVisibleRows(numberVisibleRows);
}

/**
 * The cursors are filled in only here, once the component has a peer; setWaitCursor before that
 * would set null cursors.
 */
public void addNotify() {
	super.addNotify();
	defaultCursor = Cursor.getDefaultCursor();
	waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
}

/**
 * Looked up once and cached. A later change of ancestors is not reflected.
 */
public Frame getFrame() {
	if (null == myFrame) {
	    myFrame = Util.getFrame(this);
    }
    return myFrame;
}

public void hideTextFieldColumn(int column)
{
	textField.hideColumn(column);
}

/**
 * Revalidates the panel so a longer label can widen the button. This needs the input button to
 * exist.
 */
public void setInputButtonText(String text) {
    inputButton.setText(text);
    inputButton.invalidate();
    validate();
}

public void setInputButtonTooTipText(String tooltipText) {
    inputButton.setToolTipText(tooltipText);
}

/**
 * Applies the text at once when the InputDialog exists. Otherwise readUserInput applies it when it
 * builds the dialog.
 */
public void setInputDialogText(String s)
{
	if (null != inputTextDialog) {
        inputTextDialog.setText(s);
    } else {
        inputTextDialogLabel = s;
    }
}

/**
 * The whole box takes focus through its arrow button, so focus events reach listeners via
 * focusGained and focusLost.
 */
public void requestFocus()
{
	browseButton.requestFocus();
}

/**
 * Ignores any layout manager, so the GridBagLayout installed through super.setLayout in the
 * constructor stays in place.
 */
public void setLayout(LayoutManager layoutmanager)
{ }

public void setDialogTitle(String s)
{
	dialogTitle = s;
}

/**
 * Keeps one label object, because the OptionDialog holds that same object after it is built. Later
 * text changes show up there.
 */
public void setDialogLabel(String text)
{
    if (dialogLabel == null) {
        dialogLabel = new CommonLabel(text);
    } else {
        dialogLabel.setText(text);
        dialogLabel.invalidate();
    }
}

/**
 * Re-sends the event with this box as its source, then updates the field's focused look.
 */
public void focusGained(FocusEvent fe)
{
	if (focusListener != null) {
        focusListener.focusGained(getNewFocusEvent(fe));
    }
	textField.setFocused(true);
}

public void focusLost(FocusEvent fe)
{
	if (focusListener != null) {
        focusListener.focusLost(getNewFocusEvent(fe));
    }
	textField.setFocused(false);
}

/**
 * Only reached from the OptionDialog's OK path. 701, 2 and 1 are AWT's ITEM_STATE_CHANGED,
 * DESELECTED and SELECTED, so listeners see the old row deselected before the new one is selected,
 * with the String arrays as items.
 */
public void propertyChange(PropertyChangeEvent pce)
{
    debugPrintln(DEBUG_LEVEL, "propertyChange(): " + pce);
	if (itemListener != null) {
		itemListener.itemStateChanged(new ItemEvent(this, 701, pce.getOldValue(), 2));
		itemListener.itemStateChanged(new ItemEvent(this, 701, pce.getNewValue(), 1));
	}
}

/**
 * Always returns a one-element array holding the field's current text.
 */
public synchronized Object[] getSelectedObjects()
{
	return (new Object[] {getSelectedItem()});
}

public void setText(String text) { setSelectedItem(text); }

public void setText(String[] array) { setSelectedItem(array); }

public synchronized String getText()
{
	return textField.getText();
}

/**
 * Returns an empty string when the field has no values, when column is past the last value, or
 * when that cell is null. For example, values {"a", null} give "" for column 1 and "" for column
 * 5.
 */
public synchronized String getText(int column)
{
	String value = "";
	String[] values = getTextFieldArray();
	if (values != null && column < values.length) {
		value = values[column];
        if (null == value) {
            value = "";
        }
	}
	return value;
}

public synchronized String[] getTextFieldArray()
{
	return textField.getTextArray();
}

/**
 * Passes the font only to children that differ, then to the panel itself.
 */
public void setFont(Font font)
{
	getFont();
	if (browseButton != null && !font.equals(browseButton.getFont()))
		browseButton.setFont(font);
	if (textField != null && !font.equals(textField.getFont()))
		textField.setFont(font);
	if (optionList != null && !font.equals(optionList.getFont()))
		optionList.setFont(font);
	if (dialog != null && !font.equals(dialog.getFont()))
		dialog.setFont(font);
	super.setFont(font);
}

/**
 * Reports whether text input was enabled at construction, not whether the text field accepts
 * typing.
 */
public boolean isEditable()
{
	return textInputEnabled;
}

/**
 * Enabled state is read from the text field, which setEnabled keeps in step with the buttons.
 */
public boolean isEnabled()
{
	return textField.isEnabled();
}

public void setEnabled(boolean flag)
{
	textField.setEnabled(flag);
	browseButton.setEnabled(flag);
    if (null != inputButton) {
        inputButton.setEnabled(flag);
    }
	super.setEnabled(flag);
}

/**
 * AWTEventMulticaster returns the other argument when one side is null, so the first add stores
 * the listener itself.
 */
public void addItemListener(ItemListener itemListener)
{
	this.itemListener = AWTEventMulticaster.add(this.itemListener, itemListener);
}

public void removeItemListener(ItemListener itemListener)
{
	this.itemListener = AWTEventMulticaster.remove(this.itemListener, itemListener);
}

/**
 * Overrides Component's registration. Listeners added here get only events re-sent from the arrow
 * button, not the panel's own focus events.
 */
public void addFocusListener(FocusListener focusListener)
{
	this.focusListener = AWTEventMulticaster.add(this.focusListener, focusListener);
}

public void removeFocusListener(FocusListener focusListener)
{
	this.focusListener = AWTEventMulticaster.remove(this.focusListener, focusListener);
}

/**
 * Selects the new item only when it is now the single row and the field was empty before. For
 * example, adding "a" to an empty box shows "a", while adding "b" next leaves "a" in place.
 */
public void addItem(String item)
{
	String[] previousSelection = textField.getTextArray();
	optionList.addItem(item);
    errorPrintln("addItem(String): optionList.getItemCount() = " + optionList.getItemCount());
    errorPrintln("addItem(String): previousSelection = " + previousSelection);
	if (optionList.getItemCount() == 1 && previousSelection == null) {
		setSelectedItem(item);
    }
}

/**
 * Same rule as addItem(String), for a row with several columns.
 */
public void addItem(String[] item)
{
	String[] previousSelection = textField.getTextArray();
	optionList.addItem(item);
	if (optionList.getItemCount() == 1 && previousSelection == null)
		setSelectedItem(item);
}

public void addItem(Image image, String item)
{
	addItem(item);
}

/**
 * Adds every item, then reselects from the field. The previous field values win; only an empty
 * field falls back to items[0]. An empty or null array changes nothing.
 */
public void addItems(String[] items)
{
	if (items == null || items.length < 1) {
		return;
	}
    for (String item : items) {
		optionList.addItem(item);
	}
	// Read after the items are added, so setSelectedItem can now find the earlier selection among
	// the new rows.
	String[] previousSelection = getTextFieldArray();
	if (previousSelection == null) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "addItems(): setting currentSelection to: <" + items[0] + ">");
        }
		setSelectedItem(items[0]);
	} else {
		setSelectedItem(previousSelection);
    }
}

/**
 * Does nothing when the list has no selection, so typed text that matches no row survives;
 * clearTextField clears unconditionally.
 */
public void clearSelection()
{
	int selectedIndex = optionList.getSelectedIndex();
	if (selectedIndex >= 0) {
        textField.clear();
        optionList.clearSelection();
    }
}

public void clearTextField()
{
	textField.clear();
	optionList.clearSelection();
}

public int getItemCount()
{
	return optionList.getItemCount();
}

/**
 * An index outside 0 through getItemCount()-1 returns null instead of reaching the list.
 */
public String getItem(int row)
	throws InvalidRowColumnException
{
    if (row < 0 || row >= getItemCount()) {
        return null;
    }
	return optionList.getItem(row);
}

public String[] getItemArray(int index)
	throws InvalidRowColumnException
{
	if (index < 0 || index >= getItemCount()) {
		return null;
    }
	return optionList.getItemArray(index);
}

/**
 * Copies the selected row from the list into the field. A negative index scrolls to row 0, so -1
 * shows the top of the list.
 */
public void setSelectedIndex(int newIndex)
	throws InvalidRowColumnException
{
	optionList.select(newIndex);
	String[] item = optionList.getSelectedItemArray();
	textField.setText(item);
    int targetIndex = newIndex < 0 ? 0 : newIndex;
	optionList.makeVisible(targetIndex);  // ensure the selection is visible
}

/**
 * List selection is always cleared first. A null item stops there and leaves the field text
 * unchanged.
 */
public void setSelectedItem(String item)
{
	optionList.clearSelection();
	if (null == item) {
		return;
    }
	// Matching uses the trimmed text, so " disk " selects a row "disk".
	String text = item.trim();
	debugPrintln(DEBUG_LEVEL, "setSelectedItem(): text = <" + text + ">");
	optionList.select(text);
	int selectedIndex = optionList.getSelectedIndex();
    debugPrintln(DEBUG_LEVEL, "setSelectedItem(): selectedIndex = " + selectedIndex);
    boolean valid = optionList.isValidRowIndex(selectedIndex);
    if (valid) {
	    try {
		    optionList.makeVisible(selectedIndex);  // ensure the selection is visible
	    } catch (InvalidRowColumnException ircexc) {
		    errorPrintln("setSelectedItem(String): ERROR - InvalidRowColumnException thrown, selectedIndex = " + selectedIndex);
	    }
    }
    // Text that matches no row is written to the field only for an editable box. In a non-editable
    // box "x" with no matching row leaves the field as it was and the list unselected.
    if (valid || isEditable()) {
        debugPrintln(DEBUG_LEVEL, "setSelectedItem(): setting text field text to " + text);
	    textField.setText(text);
    }
}

public void setSelectedItem(String[] item)
{
    boolean doDebug = Debug.doDebug(DEBUG_LEVEL);
	optionList.clearSelection();
	if (null == item) {
		return;
    }
	String s = "";
	String[] text = new String[item.length];
	for (int i = 0; i < item.length; i++) {
		// Each column value is trimmed before matching and before it is written to the field.
		text[i] = item[i].trim();
		if (doDebug) {
			if (i > 0) {
				// The joined string is built only for the debug message; matching uses the trimmed
				// array.
				s += ",";
            }
			s += item[i];
		}
	}
	if (doDebug) {
		debugPrintln("setSelectedItem(): text = <" + s + ">");
    }
	optionList.select(text);
	int selectedIndex = optionList.getSelectedIndex();
    boolean valid = optionList.isValidRowIndex(selectedIndex);
    if (valid) {
	    try {
		    optionList.makeVisible(selectedIndex);  // ensure the selection is visible
	    } catch (InvalidRowColumnException ircexc) {
		    errorPrintln("setSelectedItem(String[]): ERROR InvalidRowColumnException thrown, selectedIndex = " + selectedIndex);
	    }
    }
    if (valid || isEditable()) {
	    textField.setText(text);
    }
}

/**
 * Finds the first row through getFirstRowContaining on the list, selects it and returns its column
 * values. Returns null when name is null or no row matches.
 */
public synchronized String[] setSelectedItem(int partitionType, String name)
	throws InvalidRowColumnException
{
	if (name != null) {
	    int rowIndex = optionList.getFirstRowContaining(partitionType, name);
	    if (optionList.isValidRowIndex(rowIndex)) {
		    try {
				setSelectedIndex(rowIndex);
			    return getTextFieldArray();
		    } catch (InvalidRowColumnException ircexc) {
			    errorPrintln("setSelectedItem(int,String): ERROR InvalidRowColumnException thrown, rowIndex = " + rowIndex);
		    }
        }
    }
	return null;
}

public int getSelectedIndex()
{
	// Rebuilds the list selection from the field first, so the index reflects text set through the
	// field rather than a stale list selection.
	setSelectedItem(getTextFieldArray());
	return optionList.getSelectedIndex();
}

public String getSelectedItem()
{
    return getText();
}

public String[] getSelectedItemArray()
{
	return getTextFieldArray();
}

/**
 * When the removed row was the selected one and rows remain, row 0 becomes selected. For example,
 * removing row 2 of four while row 2 is selected selects row 0. Removing any other row leaves the
 * field text alone.
 */
public void removeItemAt(int index)
	throws InvalidRowColumnException
{
	int previousIndex = optionList.getSelectedIndex();
	optionList.removeItemAt(index);
	if (optionList.getItemCount() == 0) {
		textField.clear();
	} else if (previousIndex == index) {
		try {
			setSelectedIndex(0);
		} catch (InvalidRowColumnException ircexc) {
			errorPrintln("removeItemAt(int): ERROR InvalidRowColumnException thrown, rowIndex = 0");
		}
    }
}

public void removeAllItems()
{
	optionList.removeAll();
	// An editable box keeps its field text, because typed values need not be in the list.
	if (!isEditable()) {
		textField.clear();
    }
}

public int removeItem(String text)
{
	int previousIndex = optionList.getSelectedIndex();
	// The list returns the index the item had, or -1 when no row matched, in which case nothing
	// else changes.
	int index = optionList.removeItem(text);
	if (index != -1) {
		if (optionList.getItemCount() == 0) {
			textField.clear();
		} else if (previousIndex == index) {
			try {
				setSelectedIndex(0);
			} catch (InvalidRowColumnException ircexc) {
				errorPrintln("removeItem(String): ERROR InvalidRowColumnException thrown, rowIndex = 0");
			}
        }
    }
	return index;
}

public synchronized int removeItem(int partitionType, String name)
	throws InvalidRowColumnException
{
	int previousIndex = optionList.getSelectedIndex();
	// Same reselect rules as removeItem(String); the row is picked by the list's partitionType
	// lookup.
	int index = optionList.removeItem(partitionType, name);
	if (index != -1) {
        if (optionList.getItemCount() == 0) {
			textField.clear();
		} else if (previousIndex == index) {
			try {
                setSelectedIndex(0);
			} catch (InvalidRowColumnException ircexc) {
				errorPrintln("removeItem(int,String): ERROR InvalidRowColumnException thrown, rowIndex = 0");
			}
        }
    }
	return index;
}

public void insertItemAt(String item, int index)
	throws InvalidRowColumnException
{
	// Read before inserting so the one-row check can tell whether the field was empty.
	String[] previousSelection = textField.getTextArray();
	optionList.addItem(item, index);
	if (optionList.getItemCount() == 1 && previousSelection == null) {
		setSelectedItem(item);
    }
}

public void insertItemAt(String[] item, int index)
	throws InvalidRowColumnException
{
	String[] previousSelection = textField.getTextArray();
	optionList.addItem(item, index);
	if (optionList.getItemCount() == 1 && previousSelection == null) {
		setSelectedItem(item);
    }
}

/**
 * Holds a single listener; a second call replaces the first.
 */
public void addColumnizedOptionBoxListener(ColumnizedOptionBoxListener columnizedtableboxlistener)
{
  optionBoxListener = columnizedtableboxlistener;
}

//--- Protected Methods ------------------------------------------------------

protected synchronized int getFirstRowContaining(int partitionType, String text)
{
	// Starts the search at row 0, so the first matching row is returned.
	return optionList.getNextRowContaining(0, partitionType, text);
}

//--- Private Methods --------------------------------------------------------

private void readUserInput() {
    Debug.doDebug(DEBUG_LEVEL);

    // Only boxes with at least one input column have an input button, so nothing happens
    // otherwise.
    if (!isEditable()) {
        return;
    }

    // The wait cursor stays on the enclosing window for the whole time the dialog is open.
    setWaitCursor(true);

    if (null == inputTextDialog) {
        Component parent = this;
        // Find parent dialog or frame
        while (null != parent) {
            parent = parent.getParent();
            if (parent instanceof Window) {
                break;
            }
        }
        inputTextDialog = new InputDialog((Window)parent, inputDialogTitle);
        if (null != inputTextDialogLabel) {
            inputTextDialog.setText(inputTextDialogLabel);
        }
    }
    inputTextDialog.setVisible(true);
    // The result is read right after setVisible(true) returns; InputDialog resets it to CANCEL
    // every time it is shown.
    if (inputTextDialog.OK == inputTextDialog.getResult()) {
        int length = columnHeaders.length;
        int index = 0;
        String[] input = new String[length];
        // The dialog has fields only for input columns, so index counts those separately. With
        // headers [A input, B not, C input] the result is [field 0, "", field 1].
        for (int i = 0; i < length; i++) {
            if (!columnHeaders[i].isInputColumn()) {
                input[i] = "";
            } else {
                input[i] = inputTextDialog.getInputText(index++).trim();
            }
        }
        // Goes through an overridable hook so subclasses can treat the entered row differently
        // from a plain setText.
        processUserInputText(input);
    }
    setWaitCursor(false);
}

protected void doBrowse() {
    // The listener is told before the dialog opens, so it can refill the list for this opening.
    if (null != optionBoxListener) {
	    optionBoxListener.onSelect(this);
    }
    // With the default constructors this copies the single-space title, overriding any title set
    // through setDialogTitle.
    if (inputDialogTitle != null) {
        dialogTitle = inputDialogTitle;
    }
    showDialog();
    requestFocus();
}

/**
 * Default path: setText becomes setSelectedItem(String[]). Because the box is editable, the values
 * reach the field even when no row matches.
 */
protected void processUserInputText(String[] inputText) {
	setText(inputText);
}

protected void showDialog()
{
	if (dialog == null)
	{
		// Falls back to a new, never-shown Frame as owner when the box has no frame ancestor.
		Frame frame = Util.getFrame(this);
		if (frame == null) {
			frame = new Frame();
        }
		dialog = new OptionDialog(frame);
		dialog.setTitle(DEFAULT_INPUT_TEXT_DIALOG_TITLE);
		// The box hears the dialog's selection changes and turns them into ItemEvents in
		// propertyChange.
		dialog.addPropertyChangeListener(this);
	}

	// Calling this while the dialog is showing hides it, so the arrow button works as a toggle.
	if (!dialog.isShowing())
	{
		Point point = textField.getLocationOnScreen();
		// Places the dialog just under the text field, left edges aligned.
		point.y += textField.getBounds().height;
		if (dialogTitle != null)
		{
			dialog.setTitle(dialogTitle);
			dialogTitle = null;
		}
		// Syncs the list selection to the field before opening, so the current value is
		// highlighted.
		String[] textArray = getTextFieldArray();
		setSelectedItem(textArray);
		dialog.setLocation(point.x, point.y);
		dialog.setVisible(true);
		dialog.requestFocus();
  } else
  {
		dialog.setVisible(false);
		textField.requestFocus();
  }
}

/**
 * Returns the nearest Window ancestor, or null when the box is not inside one.
 */
private Window getMyParent()
{
	Container container;
	for (container = getParent(); null != container &&
		!(container instanceof Window); container = container.getParent());
    return (Window)container;
}

/**
 * Keeps the ID and the temporary flag, but makes this box the source.
 */
private FocusEvent getNewFocusEvent(FocusEvent fe)
{
	return new FocusEvent(this, fe.getID(), fe.isTemporary());
}

// set and reset wait cursor
private void setWaitCursor(boolean waitCursorEnabled)
{
	// Looked up only while still null, so a box with no window ancestor keeps searching on later
	// calls.
	if (null == myParent) {
	    myParent = getMyParent();
    }
	if (waitCursorEnabled) {
		if (null != myParent) {
			myParent.setCursor(waitCursor);
		}
    } else {
	    if (null != myParent) {
		    myParent.setCursor(defaultCursor);
	    }
    }
}

/**
 * Modal picker holding the shared list, with OK and Cancel to its right. OK, or an action on the
 * list, copies the selected row into the field and fires SELECTION_PROPERTY.
 */
class OptionDialog extends CommonDialog implements ActionListener
{
	JPanel buttonPanel;
	JPanel innerButtonPanel;
	JPanel mainPanel;
	CommonImageButton okButton;
	CommonImageButton cancelButton;
	/**
	 * Minimum content size in pixels, enforced by setSize beyond the window insets.
	 */
	private int preferredWidth = 250;
    private int preferredHeight = 150;
	private ColumnizedOptionBoxWindowAdapter windowAdapter = new ColumnizedOptionBoxWindowAdapter();
	/**
	 * Captured each time the dialog is shown, so OK can tell whether the choice changed.
	 */
	int saveSelection;
	String[] saveSelectionArray;
	/**
	 * Events fired from here name this dialog as source; propertyChange rebuilds them with the box
	 * as source.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public OptionDialog(Frame frame)
	{
        super(frame, true);

		setFont(ColumnizedOptionBox.this.getFont());
		setBackground(ColumnizedOptionBox.this.getBackground());
		Insets insets = getInsets();
		// Starting size is the window insets plus 250 x 150; pack below and in setVisible
		// recomputes it.
		setSize(insets.left + insets.right + preferredWidth,
			insets.top + insets.bottom + preferredHeight);
		setLayout(new BorderLayout());
		mainPanel = new JPanel();
		GridBagConstraints c = new GridBagConstraints();
		mainPanel.setLayout(new GridBagLayout());
		c = new GridBagConstraints ();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		// The label goes in row 0 and the list in row 1. Only the list gets vertical weight, so
		// extra height goes to the list.
		if (dialogLabel != null) {
			c.weighty = 0.0;
			c.insets = new Insets(10, 15, 0, 5);
			c.fill = GridBagConstraints.HORIZONTAL;
			((GridBagLayout)mainPanel.getLayout()).setConstraints(dialogLabel, c);
			mainPanel.add(dialogLabel);
            c.gridy = 1;
		    c.insets = new Insets(3, 15, 15, 5);
		} else {
            c.insets = new Insets(15, 15, 15, 5);
        }
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		((GridBagLayout)mainPanel.getLayout()).setConstraints(optionList, c);
		mainPanel.add(optionList);
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		add("East", buttonPanel);
		innerButtonPanel = new JPanel();
		innerButtonPanel.setLayout(new GridBagLayout());
		okButton = new CommonImageButton(OK_LABEL);
		setDefaultButton(okButton);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0D;
		c.weighty = 1.0D;
		c.anchor = GridBagConstraints.NORTH;
		c.insets = new Insets(10, 10, 10, 10);
		c.fill = GridBagConstraints.HORIZONTAL;
		((GridBagLayout)innerButtonPanel.getLayout()).setConstraints(okButton, c);
		innerButtonPanel.add(okButton);
		cancelButton = new CommonImageButton(CANCEL_LABEL);
		cancelButton.setDefaultCapable(false);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 1.0D;
		c.weighty = 1.0D;
		c.anchor = GridBagConstraints.NORTH;
		c.insets = new Insets(0, 10, 10, 10);
		c.fill = GridBagConstraints.HORIZONTAL;
		((GridBagLayout)innerButtonPanel.getLayout()).setConstraints(cancelButton, c);
		innerButtonPanel.add(cancelButton);
		buttonPanel.add("North", innerButtonPanel);
		add("East", buttonPanel);
		add("Center", mainPanel);
		addWindowListener(windowAdapter);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		// An action event from the list is handled like OK in actionPerformed.
		optionList.addActionListener(this);
		// Called for its side effect: it caches parentWindow, which windowDeactivated reads.
		getParentWindow();
		pack();
	}

	private Window getParentWindow()
	{
		if (parentWindow == null)
		{
			Container container;
			for (container = ColumnizedOptionBox.this.getParent(); container != null &&
				!(container instanceof Window); container = container.getParent());
            parentWindow = (Window)container;
		}
        return parentWindow;
	}

  public void setVisible(boolean flag)
	{
		if (flag)
		{
			// Saved before the dialog becomes visible, for comparison in okButtonSelected.
			saveSelection = optionList.getSelectedIndex();
			saveSelectionArray = getTextFieldArray();

			optionList.invalidate();
			mainPanel.validate();
			pack();
		}
		if (!flag)
			try { Thread.sleep(100L); } catch (InterruptedException _ex) {}
		super.setVisible(flag);
		// Focus goes to the list only after the dialog is shown.
		if (flag)
			optionList.requestFocus();
	}

	/**
	 * Enforces a minimum and changes the passed Dimension. With zero insets, a request of 200 x
	 * 100, a 300-wide field, a 320-wide preferred box and a 90-wide button panel give 410 x 150.
	 */
	public void setSize(Dimension size)
	{
		Insets insets = getInsets();
		size.width = Math.max(size.width, insets.left + insets.right + preferredWidth);
		Dimension textFieldDim = textField.getSize();
		if (textFieldDim != null)
          size.width = Math.max(size.width, textFieldDim.width);
		Dimension preferredSize = ColumnizedOptionBox.this.getPreferredSize();
        Dimension buttonPanelDim = buttonPanel.getSize();
    if (preferredSize != null &&  buttonPanelDim != null)
		{
			int newWidth = preferredSize.width + buttonPanelDim.width;
			size.width = Math.max(size.width, newWidth);
		}
		size.height = Math.max(size.height, insets.top + insets.bottom + preferredHeight);
		super.setSize(size);
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		Object obj = actionevent.getSource();
		// OK and list actions share one path; Cancel only hides.
		if (obj.equals(okButton) || obj.equals(optionList))
	    okButtonSelected();
	  else
		if (obj.equals(cancelButton))
	    cancelButtonSelected();
	}

	void okButtonSelected()
	{
	    // Acts only while visible, so a second OK or list action arriving after hiding does
	    // nothing.
	    if (isVisible())
	    {
	        setVisible(false);
			String[] value = optionList.getSelectedItemArray();
 	        // Nothing is fired when no row is selected or the row equals the one saved on opening.
 	        // The field is updated before firing, so listeners that call getText see the new
 	        // value.
 	        if (value != null && !stringArraysEqual (value, saveSelectionArray)) {
	            textField.setText(value);
 		      changes.firePropertyChange (SELECTION_PROPERTY,	saveSelectionArray, value);
            }
	    }
	}

	void cancelButtonSelected()
	{
	    setVisible(false);
	}

	public void addPropertyChangeListener (PropertyChangeListener listener) {
		changes.addPropertyChangeListener (listener);
	}

	public void removePropertyChangeListener (PropertyChangeListener listener) {
		changes.removePropertyChangeListener (listener);
	}

	/**
	 * Two nulls count as equal and one null as unequal. Otherwise lengths and then each element
	 * are compared, so {"a","b"} and {"a","c"} differ.
	 */
	private boolean stringArraysEqual (String[] firstArray, String[] secondArray) {
        if (null == firstArray) {
            return (null == secondArray);
        }
        if (null == secondArray) {
            return (null == firstArray);
        }
        boolean equal = true;
        int length = firstArray.length;
        if (length != secondArray.length) {
            equal = false;
        } else {
            for (int i = 0 ; i < length ; i++) {
                if (!firstArray[i].equals(secondArray[i])) {
                    equal = false;
                    break;
                }
            }
        }
        return equal;
	}
}

/**
 * Closing the picker window acts as Cancel. When the picker loses activation while its host is not
 * a Frame, it is cancelled too.
 */
class ColumnizedOptionBoxWindowAdapter extends WindowAdapter
{
  public void windowClosing(WindowEvent windowevent)
	{
		Object obj = windowevent.getSource();
		if (obj.equals(dialog))
      dialog.cancelButtonSelected();
	}

  public void windowDeactivated(WindowEvent windowevent)
    {
		Object obj = windowevent.getSource();
		if (obj.equals(dialog))
	    {
        debugPrintln(DEBUG_LEVEL, "windowDeactivated(): " + windowevent.paramString());
        // Applies only when the box's window is not a Frame and the picker is showing. The arrow
        // button is disabled while the picker is cancelled and for 200 ms after, then restored to
        // its earlier state.
        if (!(parentWindow instanceof Frame) && dialog.isShowing())
        {
					boolean saveEnable = browseButton.isEnabled();
					if (saveEnable)
						browseButton.setEnabled(false);
					dialog.cancelButtonSelected();
					try { Thread.sleep(200L); } catch (InterruptedException _ex) {}
					browseButton.setEnabled(saveEnable);
				}
			}
    }
}

private void debugPrintln(int level, String s) {
    // getClass gives the runtime class, so subclasses log under their own name.
    Debug.println(level, this.getClass().getName() + "-> " + s);
}

private void debugPrintln(String s) {
    this.debugPrintln(DEBUG_LEVEL, s);
}

// Debug statements that cannot be turned off
private void errorPrintln(String s) {
    // Level -1 is used for the messages the class comment says cannot be turned off.
    this.debugPrintln(-1, s);
}

/**
 * Modal form with one input per input column, OK and Cancel on the right, and an optional text on
 * top. OK closes only after every required text field passes its validators.
 */
class InputDialog extends CommonDialog {
    private int BUTTON_WIDTH = 60;
    private final int PREFERRED_HEIGHT = 80;
    private final int PREFERRED_WIDTH = 335;
    /**
     * Result codes returned by getResult.
     */
    public final int OK = 0;
    public final int CANCEL = 1;
    private String errorTitle;
    private Vector inputComponents;
    private CommonImageButton okButton;
    private CommonImageButton cancelButton;
    private Window owner = null;
    /**
     * Reset to CANCEL each time the dialog is shown, so only okButton_clicked can leave OK behind.
     */
    private int result = CANCEL;
    private MultilineLabel textLabel = null;

    public InputDialog(Window owner, String title) {
        // The owning frame comes from the outer box; owner is kept only for centering in
        // setVisible.
        super(ColumnizedOptionBox.this.getFrame(), title, true);
        this.owner = owner;
        setLayout(new BorderLayout(0,0));
        setVisible(false);
        setSize(getInsets().left + getInsets().right + PREFERRED_WIDTH,
            getInsets().top + getInsets().bottom + PREFERRED_HEIGHT);
        addButtonsEast();
        addInputComponentsCenter();
        setResizable(true);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeDialog();
            }
        });
        pack();
    }

    public void setText(String s) {
        addTextNorth(s);
    }

    /**
     * The label is built on the first call and updated after that. Its width is the dialog width
     * minus the two 20-pixel side borders, for example 335 becomes 295.
     */
    private void addTextNorth(String s) {
        if (null == textLabel) {
            JPanel labelPanel = new JPanel(new BorderLayout());
            labelPanel.setBorder(new EmptyBorder(new Insets(20, 20 ,20, 20)));
            textLabel = new MultilineLabel(s);
            textLabel.setSize(getSize().width - 40, 1);
            labelPanel.add(textLabel, "North");
            add(labelPanel, "North");
        } else {
            textLabel.setText(s);
            textLabel.invalidate();
        }
    }

    private void addInputComponentsCenter() {
        JPanel inputComponentPanel = new JPanel();
        GridBagLayout gridbagLayout = new GridBagLayout();
        inputComponentPanel.setLayout(gridbagLayout);
        inputComponentPanel.setBounds(getInsets().left + 0, getInsets().top + 0, 205 , 81);
        add(inputComponentPanel, "Center");
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0D;
        gbc.weighty = 1.0D;
        gbc.anchor = gbc.NORTHWEST;
        gbc.fill = gbc.HORIZONTAL;
        // Entries are added in header order and only for input columns, which is the numbering
        // getInputText and readUserInput share.
        inputComponents = new Vector(columnHeaders.length);
        InputComponentData inputComponentData;
        for (int i = 0 ; i < columnHeaders.length ; i++) {
            if (columnHeaders[i].isInputColumn()) {
                inputComponentData = new InputComponentData(columnHeaders[i]);
                inputComponents.addElement(inputComponentData);
                    if (null != inputComponentData.inputLabel) {
                    gbc.insets = new Insets(10, 15, 0, 20);
                    gridbagLayout.setConstraints(inputComponentData.inputLabel, gbc);
                    inputComponentPanel.add(inputComponentData.inputLabel);
                    gbc.insets = new Insets(0, 15, 10, 20);
                } else {
                    gbc.insets = new Insets(10, 15, 10, 20);
                }
                inputComponentData.inputComponent.setBounds(15, 40, 170, 23);
                // -1 is GridBagConstraints.RELATIVE, so from here on each component goes in the
                // next row below the one added before it.
                gbc.gridy = -1;
                gridbagLayout.setConstraints(inputComponentData.inputComponent, gbc);
                inputComponentPanel.add(inputComponentData.inputComponent);
            }
        }
    }

    private void addButtonsEast() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout(0, 0));
        buttonPanel.setBounds(getInsets().left + 205, getInsets().top + 0, BUTTON_WIDTH + 10, PREFERRED_HEIGHT);
        this.add(buttonPanel, "East");
        JPanel innerButtonPanel = new JPanel();
        innerButtonPanel.setLayout(new GridBagLayout());
        buttonPanel.add(innerButtonPanel, "South");
        // Title for every validation error box this dialog shows.
        this.errorTitle = ST_Invalid_Input;
        okButton = new CommonImageButton(BT_OK);
        getRootPane().setDefaultButton(okButton);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0D;
        gbc.weighty = 1.0D;
        gbc.anchor = gbc.NORTH;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(10, 5, 0, 15);
        ((GridBagLayout)innerButtonPanel.getLayout()).setConstraints(okButton, gbc);
        innerButtonPanel.add(okButton);

        cancelButton = new CommonImageButton(BT_Cancel);
        cancelButton.setDefaultCapable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0D;
        gbc.weighty = 1.0D;
        gbc.anchor = gbc.NORTH;
        gbc.fill = gbc.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 10, 15);
        ((GridBagLayout)innerButtonPanel.getLayout()).setConstraints(cancelButton, gbc);
        innerButtonPanel.add(cancelButton);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                okButton_clicked();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                cancelButton_clicked();
            }
        });
        okButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent event) {
                // Enter on a focused button fires that button's action, Cancel included.
                if (KeyEvent.VK_ENTER == event.getKeyCode()) {
                    okButton_clicked();
                }
            }
        });
        cancelButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent event) {
                if (KeyEvent.VK_ENTER == event.getKeyCode()) {
                    cancelButton_clicked();
                }
            }
        });
    }

    public void closeDialog() {
        result = CANCEL;
        setVisible(false);
    }

    public void cancelButton_clicked() {
        result = CANCEL;
        setVisible(false);
    }

    public void okButton_clicked() {
        // Failed validation has already shown an error box, so the dialog simply stays open.
        if (invalidInputExists()) {
            return;
        }
        setCursor(Cursor.getDefaultCursor());
        result = OK;
        setVisible(false);
    }

    /**
     * Runs its adjustment only once. The flag stops a later addNotify from growing the size and
     * shifting children by the insets again.
     */
    public void addNotify() {
        Dimension size = getSize();
        super.addNotify();
        if (fComponentsAdjusted) {
            return;
        }
        setSize(getInsets().left + getInsets().right + size.width,
                getInsets().top + getInsets().bottom + size.height);
        Component[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            java.awt.Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;

    public Dimension getMinimumSize() {
        Dimension size = new Dimension(getInsets().left + getInsets().right + PREFERRED_WIDTH,
            getInsets().top +  getInsets().bottom + PREFERRED_HEIGHT);
        debugPrintln("getMinimumSize: " + size);
        return size;
    }

    public int getResult() {
        return result;
    }

    private void debugPrintln(String s) {
        Debug.println(DEBUG_LEVEL, "InputDialog-> " + s);
    }

    public void setSize(Dimension size) {
        size.width = Math.max(size.width, getInsets().left + getInsets().right + PREFERRED_WIDTH);
        size.height = Math.max(size.height, getInsets().top + getInsets().bottom + PREFERRED_HEIGHT);
        super.setSize(size);
    }

    /**
     * Each showing resets the result and centers on the owner, or on the parent frame when there
     * is no owner. An owner at 0,0 of 800 x 600 and a 335 x 80 dialog give a location of 232,260,
     * before pack resizes it.
     */
    public void setVisible(boolean state) {
        if (state) {
            result = CANCEL;
            Rectangle r1;
            if (null != owner) {
                r1 = owner.getBounds();
            } else {
                r1 = getParent().getBounds();
            }
            Rectangle r2 = getBounds();
            setLocation(r1.x+(r1.width-r2.width)/2, r1.y+(r1.height-r2.height)/2);
            // Clears the fields before pack, so the layout fits the refilled choices.
            resetAllFields();
            pack();
        }
        super.setVisible(state);
    }

    /**
     * whichOne counts input columns only. A component that is neither a CommonTextField nor an
     * option box yields an empty string.
     */
    public String getInputText(int whichOne) {
        Component component = ((InputComponentData)inputComponents.elementAt(whichOne)).inputComponent;
        String s = "";
        if (component instanceof CommonTextField) {
            s = ((CommonTextField)component).getText();
        } else if (component instanceof ColumnizedOptionBox) {
            s = ((ColumnizedOptionBox)component).getText();
        }
        return s;
    }

    /**
     * Only CommonTextField inputs that are required and editable are checked; nested option boxes
     * are not. Per field, character validators run first, then whole-text validators, and the
     * first failure shows an error and returns true.
     */
    private boolean invalidInputExists() {
        final String PREFIX = "invalidInputExists(): ";
        final boolean doDebug = Debug.doDebug(DEBUG_LEVEL);

        int nrInputComponents = inputComponents.size();
        InputComponentData inputComponentData;
        String input;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        for (int i = 0 ; i < nrInputComponents ; i++) {
            inputComponentData = (InputComponentData)inputComponents.elementAt(i);
            if (inputComponentData.inputComponent instanceof CommonTextField) {
                CommonTextField inputTextField = (CommonTextField)inputComponentData.inputComponent;
                if (inputComponentData.inputRequired && inputTextField.isEditable()) {
                    if (doDebug) {
                        debugPrintln(PREFIX + "Starting validation of inputTextField[" + i + "]");
                    }
                    try {
                        input = inputTextField.getText().trim();
                        // Validate character by character
                        boolean charactersValid = true;
                        // The outer loop stops at the first character validator that rejects a
                        // character.
                        for (Enumeration enumerator = inputComponentData.getCharValidators(); charactersValid && enumerator.hasMoreElements(); ) {
                            CharValidator charValidator = (CharValidator)enumerator.nextElement();
                            if (doDebug) {
                                debugPrintln(PREFIX + "char validator = " + charValidator);
                            }
                            // Resets the flag for each validator. Trimmed input "ab!" stops at
                            // index 2 if that validator rejects '!'.
                            charactersValid = true;
                            for (int j = 0 ; charactersValid && j < input.length() ; j++) {
                                if (!charValidator.isValid(input.charAt(j), j)) {
                                    charactersValid = false;
                                    showInvalidInputDialog(inputTextField, charValidator, inputComponentData.getLabel(), input.charAt(j));
                                    setCursor(Cursor.getDefaultCursor());
                                }
                            }
                        }
                        if (!charactersValid) {
                            return true;
                        }
                        for (Enumeration enumerator = inputComponentData.getInputTextValidators(); enumerator.hasMoreElements(); ) {
                            InputTextValidator inputTextValidator = (InputTextValidator)enumerator.nextElement();
                            if (doDebug) {
                                debugPrintln(PREFIX + "validator = " + inputTextValidator);
                            }
                            if (!inputTextValidator.isValid(input)) {
                                showInvalidInputDialog(inputTextField, inputTextValidator, inputComponentData);
                                setCursor(Cursor.getDefaultCursor());
                                return true;
                            }
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        debugPrintln("invalidInput: " + exc);
                    }
                    if (doDebug) {
                        debugPrintln(PREFIX + "Ending validation of inputTextField[" + i + "]");
                    }
                }
            }
        }
        setCursor(Cursor.getDefaultCursor());
        return false;
    }

    /**
     * Set all fields to default values
     */
    private void resetAllFields() {
        // Text fields are emptied and option boxes refilled from their suppliers. The first input
        // then asks for focus now and again after a 400 ms pause on the calling thread, through
        // CommonUtil.invokeLater.
        int nrInputComponents = inputComponents.size();
        InputComponentData inputComponentData;
        for (int i = 0 ; i < nrInputComponents ; i++) {
            inputComponentData = (InputComponentData)inputComponents.elementAt(i);
            inputComponentData.resetFields();
        }
        if (nrInputComponents > 0) {
            final Component requestFocusComponent1 = ((InputComponentData)inputComponents.elementAt(0)).inputComponent;
            // Request focus now and once more later on the event thread
            requestFocusComponent1.requestFocus();
            try {
                Thread.sleep(400L);
            } catch (InterruptedException exc) {
            }
            CommonUtil.invokeLater(new Runnable() {
                public void run() {
                    requestFocusComponent1.requestFocus();
                }
            });
        }
    }

    private void showInvalidInputDialog(CommonTextField inputComponent, InputTextValidator inputTextValidator, InputComponentData inputComponentData) {
        showInvalidInputDialog(inputComponent, inputTextValidator, inputComponentData.getValidatorErrorMessage(inputTextValidator));
    }

    private void showInvalidInputDialog(CommonTextField inputComponent, InputTextValidator inputTextValidator, String label, char character) {
        // The column label and the offending character fill FMT_InvalidCharacterForField.
        Object showArguments[] = new Object[] {label, new Character(character) };
        String s = Util.format(FMT_InvalidCharacterForField, showArguments);
        showInvalidInputDialog(inputComponent, inputTextValidator, s);
    }

    private void showInvalidInputDialog(CommonTextField inputComponent, InputTextValidator inputTextValidator, String errorMessage) {
        AttentionDialog dialog = new AttentionDialog(ColumnizedOptionBox.this.getFrame(), errorMessage, errorTitle);
        dialog.pack();
        dialog.setSize(dialog.getPreferredSize());
        Rectangle r1 = getBounds();
        Rectangle r2 = dialog.getBounds();
        dialog.setLocation(r1.x+(r1.width-r2.width)/2, r1.y+(r1.height-r2.height)/2);
        dialog.setModal(true);
        // This dialog is disabled while the error box is up. Afterwards the whole offending field
        // is selected and focused so it can be retyped.
        setEnabled(false);
        dialog.setVisible(true);
        setEnabled(true);
        inputComponent.setCaretPosition(0);
        inputComponent.selectAll();
        inputComponent.requestFocus();
    }

    /**
     * Ties one input column's header to the component built for it, and reaches that header's
     * validators and labels.
     */
    class InputComponentData {
        public final Component inputComponent;
        public final boolean inputRequired;
        public final CommonLabel inputLabel;
        private final ChoiceSupplier choiceSupplier;
        ColumnizedTextHeader info;

    public InputComponentData(ColumnizedTextHeader columnHeader) {
            info = columnHeader;
            choiceSupplier = columnHeader.getChoiceSupplier();
            inputLabel = new CommonLabel(Util.format(FMT_Label, columnHeader.getColumnLabel()));
            if (null != choiceSupplier) {
                // A column with a choice supplier gets a nested option box without header or text
                // input. Other columns get a plain text field.
                inputComponent = new ColumnizedOptionBox(columnHeader.getColumnLabel(), false, columnHeader.getColumnLabel());
                addChoices((ColumnizedOptionBox)inputComponent);
            } else {
                inputComponent = new CommonTextField("");
            }
            // Only input type 0 marks a column as required for validation.
            inputRequired = (0 == columnHeader.getInputType());
        }

        public Enumeration getCharValidators() {
            return info.getCharValidators();
        }

        public String getLabel() {
            return info.getColumnLabel();
        }

        public String getValidatorErrorMessage(InputTextValidator inputTextValidator) {
            return info.getValidatorErrorMessage(inputTextValidator);
        }

        public Enumeration getInputTextValidators() {
            return info.getInputTextValidators();
        }

        /**
         * An option box is emptied and then refilled. Because it is not editable its field is
         * cleared, so the first choice added becomes the selection, for example "x" from
         * {"x","y"}.
         */
        public void resetFields() {
            if (inputComponent instanceof CommonTextField) {
                ((CommonTextField)inputComponent).setText("");
            } else if (inputComponent instanceof ColumnizedOptionBox) {
                ((ColumnizedOptionBox)inputComponent).removeAllItems();
                addChoices((ColumnizedOptionBox)inputComponent);
            }
        }

        /**
         * Wraps each choice in a one-element row to match the nested box's single column.
         */
        private void addChoices(ColumnizedOptionBox box) {
            String[] strings = choiceSupplier.getChoices();
            for (int i = 0 ; i < strings.length ; i++) {
                box.addItem(new String[] {strings[i]});
            }
        }
    }
}

// End of class InputDialog

}

package vrts.common.swing;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A panel for a basic text search: the text to find, how it must match (starts with,
 * contains or is exactly) and whether the case must match.
 */
public class BasicSearchOptionChooser extends JPanel
{
	private JTextField textField;
	private JVRadioButton startsWithButton;
	private JVRadioButton containsButton;
	private JVRadioButton isExactlyButton;
	private JVCheckBox matchCaseCheckBox;

	/**
	 * @param label the text of the label above the text field
	 */
	public BasicSearchOptionChooser(String label)
	{
		super(new GridBagLayout());

		JVLabel textLabel = new JVLabel(label);
		textField = new JTextField(20);
		textLabel.setLabelFor(textField);

		ButtonGroup group = new ButtonGroup();
		startsWithButton = new JVRadioButton(LocalizedConstants.RB_Starts_with, group);
		containsButton = new JVRadioButton(LocalizedConstants.RB_Contains, group);
		isExactlyButton = new JVRadioButton(LocalizedConstants.RB_Is_exactly, group);
		matchCaseCheckBox = new JVCheckBox(LocalizedConstants.CB_Match_case);

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		add(textLabel, c);
		c.insets = new Insets(2, 0, 6, 0);
		add(textField, c);
		c.insets = new Insets(0, 0, 0, 0);
		add(startsWithButton, c);
		add(containsButton, c);
		add(isExactlyButton, c);
		c.insets = new Insets(6, 0, 0, 0);
		add(matchCaseCheckBox, c);

		reset();
	}

	public String getTextToMatch()
	{
		return textField.getText();
	}

	public void setTextToMatch(String text)
	{
		textField.setText(text);
	}

	public boolean isSelectedMatchCase()
	{
		return matchCaseCheckBox.isSelected();
	}

	public void setSelectedMatchCase(boolean matchCase)
	{
		matchCaseCheckBox.setSelected(matchCase);
	}

	public boolean isSelectedStartsWith()
	{
		return startsWithButton.isSelected();
	}

	public boolean isSelectedContains()
	{
		return containsButton.isSelected();
	}

	public boolean isSelectedIsExactly()
	{
		return isExactlyButton.isSelected();
	}

	public void setSelectedStartsWith()
	{
		startsWithButton.setSelected(true);
	}

	public void setSelectedContains()
	{
		containsButton.setSelected(true);
	}

	public void setSelectedIsExactly()
	{
		isExactlyButton.setSelected(true);
	}

	/**
	 * Clears the text and goes back to a "contains" search that ignores case.
	 */
	public void reset()
	{
		textField.setText("");
		containsButton.setSelected(true);
		matchCaseCheckBox.setSelected(false);
	}
}

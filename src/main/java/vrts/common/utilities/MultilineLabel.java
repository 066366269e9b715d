package vrts.common.utilities;

import javax.swing.JTextArea;
import javax.swing.LookAndFeel;

/**
 * A wrapping, read-only JTextArea that looks and behaves
 * like a label.
 */
public class MultilineLabel extends JTextArea 
{
	public MultilineLabel(int rows, int columns)
	{
		super(rows, columns);
		setDefaults();
	}
	
	public MultilineLabel(String text, int rows, int columns)
	{
		super(text, rows, columns);
		setDefaults();
	}

	public MultilineLabel()
	{
		setDefaults();
	}

	public MultilineLabel(String text)
	{
		super(text);
		setDefaults();
	}

	public void setEditable(boolean editable)
	{
		super.setEditable(editable);
		
		setCursor(null);
	}

	private void setDefaults()
	{
		setLineWrap(true);
		setWrapStyleWord(true);
		setHighlighter(null); //disable selection
		setEditable(false);
		setFocusable(false);
		setTransferHandler(null); //turn off any DnD support
		setRequestFocusEnabled(false);

		// Use the label's border, colors and font
		LookAndFeel.installBorder(this, "Label.border");
		LookAndFeel.installColorsAndFont(this, "Label.background", "Label.foreground", "Label.font");
	}
}

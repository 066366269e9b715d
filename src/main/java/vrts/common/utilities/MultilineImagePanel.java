package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

/**
 * Creates a component consisting of an optional image and a pair of labels
 * (short and long).  The text is placed either to the right of the image
 * or below it.  When the text is to the right, the image can be positioned
 * vertically (top, center, or bottom).
 */
public class MultilineImagePanel extends JPanel
{
	private static final int DEBUG_HIGH = 64;
	private static final int DEBUG_MED = 32;

	private static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

	/** border types: none, line, etched, raised, and sunken */
	public static final int BORDER_NONE   = 0;
	/** border types: none, line, etched, raised, and sunken */
	public static final int BORDER_LINE   = 1;
	/** border types: none, line, etched, raised, and sunken */
	public static final int BORDER_ETCHED = 2;
	/** border types: none, line, etched, raised, and sunken */
	public static final int BORDER_RAISED = 3;
	/** border types: none, line, etched, raised, and sunken */
	public static final int BORDER_SUNKEN = 4;

	/** orientation - Text appears to the right of the image.  */
	public static final int TEXT_ORIENTATION_RIGHT = 0;

	/** orientation - Text appears directly beneath the image.  */
	public static final int TEXT_ORIENTATION_BELOW = 1;

	/** image position, only used if text orientation is "RIGHT" */
	public static final int IMAGE_POSITION_BOTTOM = 2;
	public static final int IMAGE_POSITION_CENTER = 3;
	/** left option only available if text orientation is "BELOW" */
	public static final int IMAGE_POSITION_LEFT   = 4;
	/** image position, only used if text orientation is "RIGHT" */
	public static final int IMAGE_POSITION_TOP    = 6;

	protected static final int DEFAULT_BORDER_STYLE = BORDER_SUNKEN;
	protected static final int DEFAULT_IMAGE_SPACING = 0;
	protected static final int DEFAULT_TEXT_ORIENTATION = TEXT_ORIENTATION_RIGHT;

	/**
	 * True if component is to be enabled (default).  False if component is
	 * to be disabled.
	 */
	boolean enabled = true;

	/**
	 * Associated image and canvas on which image is displayed.
	 */
	LightImageCanvas image = null;

	/**
	 * Position of image relative to text labels (short and long).
	 */
	int imagePosition;

	/**
	 * Spacing between the image and the text labels
	 */
	int imageSpacing;

	String longText = null;
	MultilineLabel longLabel = null;
	Image panelImage = null;
	String shortText = null;
	Component shortLabel = null;

	/** text orientation */
	int textOrientation;

	/**
	 * Preferred width.  If -1, no width has been set.
	 */
	int width = -1;

	private EmptyBorder borderNone = null; 
	private LineBorder borderLine = null;
	private EtchedBorder borderEtched = null;
	private BevelBorder borderRaised = null;
	private BevelBorder borderSunken = null;

	private CompoundBorder allBorders;

	/**
	 * Must be set each time any part of the border is set or 
	 * updated.
	 */
	private Border border;

	/**
	 * Current border style.
	 */
	private int currentBorderStyle = BORDER_ETCHED;

	private Insets emptyBorderInsets;
	private Font longLabelFont = null;

	private Border padding;

	private boolean shortLabelBold = true;
	private Font shortLabelFont = null;
	private JPanel textPanel = null;
	private Border transparentBorder = null;
	private Border visibleBorder = null;

	/**
	 * Current line color.
	 */
	protected Color lineColor = Color.black;

	/**
	 * Current line thickness.
	 */
	protected int lineThickness = 1;

	/**
	 * Current padding between the border and the components inside.
	 */
	protected Insets internalPadding = NO_INSETS;

	/**
	 * Creates a panel with the specified image, text, and orientation of the text.
	 *
	 * <p>The parameter <type>textOrientation</type> specifies the orientation of the
	 * text on the panel.  There are two valid types:
	 *
	 * <ul>
	 *   <li><code>TEXT_ORIENTATION_RIGHT</code> - The text of the label is to 
	 *   the right of the image.
	 *
	 *   <li><code>TEXT_ORIENTATION_BELOW</code> - The text of the label is 
	 *   below the image.
	 * </ul>
	 *
	 * @param panelImage Image to be shown on the panel.  If you do not want an image
	 * shown on the panel, set this vaiable to <code>null</code>.
	 *
	 * @param shortText This String will be shown in bold by default.  If you do not
	 * want this text shown, set this String to <code>null</code>. Otherwise, set 
	 * this String to the text you want to be shown.
	 *
	 * @param longText This String will be shown below the short text, wrapping
	 * as needed.  If you do not want this text shown, set this String to
	 * <code>null</code>. Otherwise, set this String to the text you want to be shown.
	 *
	 * @param textOrientation The text orientation relative to the image.
	 * Valid arguments for this parameter are <code>TEXT_ORIENTATION_RIGHT</code>
	 * and <code>TEXT_ORIENTATION_BELOW</code>.
	 *
	 * @param imageSpacing Spacing (in pixels) between the image and the text labels.
	 *
	 * @param imagePosition Position of the image.  With <code>TEXT_ORIENTATION_RIGHT</code>
	 * it must be <code>IMAGE_POSITION_TOP</code>, <code>IMAGE_POSITION_CENTER</code> or
	 * <code>IMAGE_POSITION_BOTTOM</code>; with <code>TEXT_ORIENTATION_BELOW</code> it must
	 * be <code>IMAGE_POSITION_LEFT</code>.
	 */
	public MultilineImagePanel
	(
		Image   panelImage, 
		String  shortText,
		String  longText, 
		int     textOrientation,
		int	imageSpacing,
		int	imagePosition
	)
	{
		try 
		{	
			this.imageSpacing = imageSpacing;

			this.longText = longText;
			this.shortText = shortText;
			this.textOrientation = textOrientation;

			this.panelImage = panelImage;

			// Must set up borders before we build the components.
			this.padding = 
				new EmptyBorder
				(
					internalPadding.top, 
					internalPadding.left, 
					internalPadding.bottom, 
					internalPadding.right
				);
		
			this.border = new EtchedBorder();
			this.allBorders = new CompoundBorder(this.border, this.padding);
			this.emptyBorderInsets = NO_INSETS;
			super.setBorder(this.allBorders);

			borderNone = new EmptyBorder(emptyBorderInsets);
			transparentBorder = new FocusableBorder(border.getBorderInsets(this));

			if(textOrientation == TEXT_ORIENTATION_RIGHT)
			{
				if
				(
					imagePosition != IMAGE_POSITION_TOP
					&& imagePosition != IMAGE_POSITION_CENTER
					&& imagePosition != IMAGE_POSITION_BOTTOM
				)
				{
					errorPrintln("constr(): ERROR - invalid image position = " + imagePosition);
					this.imagePosition = IMAGE_POSITION_TOP;
				}
				else
				{
					this.imagePosition = imagePosition;
				}
			}
			else if(textOrientation == TEXT_ORIENTATION_BELOW)
			{	
				if(imagePosition != IMAGE_POSITION_LEFT)
				{
					errorPrintln("<init>(): ERROR - invalid image position = " + imagePosition);
				}
				this.imagePosition = IMAGE_POSITION_LEFT;
			}

			setBorderStyle(DEFAULT_BORDER_STYLE);

			if(null != panelImage)
			{
				image = new LightImageCanvas(panelImage, this);
				image.setBorder(new EmptyBorder(0, 0, 0, 0));
			}						

			setLayout(new BorderLayout());

			if(textOrientation == TEXT_ORIENTATION_RIGHT)
			{
				this.add(createMainPanel(), BorderLayout.NORTH);
			}
			else 
			{
				this.add(createMainPanel(), BorderLayout.CENTER);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace(Debug.out);
		}
	}

	/**
	 * Creates a panel with the specified image and text labels.
	 *
	 * <p>This constructor uses the following defaults:
	 * <ul>
	 * 	<li>Image position - <code>IMAGE_POSITION_TOP</code> if the text orientation
	 * 	is <code>TEXT_ORIENTATION_RIGHT</code>, otherwise <code>IMAGE_POSITION_LEFT</code>
	 * </ul>
	 *
	 * @param panelImage See the description for the same argument of <code>MultilineImagePanel()</code>.
	 *
	 * @param shortText See the description for the same argument of <code>MultilineImagePanel()</code>.
	 *
	 * @param longText See the description for the same argument of <code>MultilineImagePanel()</code>.
	 *
	 * @param textOrientation See the description for the same argument of <code>MultilineImagePanel()</code>.
	 *
	 * @param imageSpacing Spacing (in pixels) between the image and the text labels.
	 * 
	 * @see #MultilineImagePanel(Image,String,String,int,int,int)
	 */
	public MultilineImagePanel
	(
		Image panelImage, 
		String shortText,
		String longText,
		int    textOrientation,
		int	 imageSpacing
	)
	{
		this
		(
			panelImage, 
			shortText,
			longText, 
			textOrientation,
			imageSpacing,
			(textOrientation == TEXT_ORIENTATION_RIGHT ? IMAGE_POSITION_TOP : IMAGE_POSITION_LEFT)
		);
	}
	
	public MultilineImagePanel
	(
		Image   panelImage, 
		String  longText, 
		int     imageSpacing
	)
	{
		this(panelImage, (String)null, longText, TEXT_ORIENTATION_RIGHT, imageSpacing);
	}

	/**
	 * Creates a panel with the specified image and text label.  The
	 * text is to the right of the image, and the image is aligned
	 * on its top.
	 *
	 * <p>This constructor uses the following defaults:
	 * <ul>
	 * 	<li>Text orientation - <code>TEXT_ORIENTATION_RIGHT</code>
	 * 	<li>Short label - <code>null</code>
	 * 	<li>Image position - <code>IMAGE_POSITION_TOP</code>
	 * </ul>
	 *
	 * @param panelImage See the description for the same argument of <code>MultilineImagePanel()</code>.
	 *
	 * @param longText See the description for the same argument of <code>MultilineImagePanel()</code>.
	 *
	 * @see #MultilineImagePanel(Image,String,String,int,int,int)
	 */
	public MultilineImagePanel
	(
		Image   panelImage, 
		String  longText
	)
	{
		this(panelImage, (String)null, longText, 0, 0);
	}

	
	/**
	 * Creates a panel with the specified image, long label, and short label.  
	 * The text is to the right of the image.
	 *
	 * <p>This constructor uses the following defaults:
	 * <ul>
	 * 	<li>Text orientation - <code>TEXT_ORIENTATION_RIGHT</code>
	 * 	<li>Image position top
	 * 	<li><code>imageSpacing</code> - 0
	 * </ul>
	 *
	 * @param panelImage See the description for the same argument of <code>MultilineImagePanel()</code>.
	 *
	 * @param shortText See the description for the same argument of <code>MultilineImagePanel()</code>.
	 *
	 * @param longText See the description for the same argument of <code>MultilineImagePanel()</code>.
	 *
	 * @see #MultilineImagePanel(Image,String,String,int,int)
	 */
	public MultilineImagePanel
	(
		Image   panelImage, 
		String  shortText,
		String  longText
	)
	{
		this(panelImage, shortText, longText, 0, 0);
	}

	/**
	 * Creates a panel with the specified short label and long label
	 * and no image.
	 *
	 * <p>This constructor uses the following defaults:
	 * <ul>
	 * 	<li>panelImage - <code>null</code>
	 * 	<li>Text orientation - <code>TEXT_ORIENTATION_RIGHT</code>
	 * 	<li>Image position top
	 * 	<li><code>imageSpacing</code> - 0
	 * </ul>
	 *
	 * @param shortText See the description for the same argument of <code>MultilineImagePanel()</code>.
	 *
	 * @param longText See the description for the same argument of <code>MultilineImagePanel()</code>.
	 *
	 * @see #MultilineImagePanel(Image,String,String,int,int,int)
	 */
	public MultilineImagePanel
	(
		String  shortText,
		String  longText
	)
	{
		this((Image)null, shortText, longText, 0, 0);
	}

	/**
	 * Returns the object's space (in pixels) between
	 * the image and the text labels.
	 *
	 * @return The object's space (in pixels) between
	 * the image and the text labels.
	 */
	public int getImageSpacing()
	{
		return imageSpacing;
	}

	public String getLongText()
	{
		return longText;
	}

	public String getShortText()
	{
		return shortText;
	}

	/**
	 * Determines whether the shortlabel is bold.
	 *
	 * @return True if the shortlabel is bold.  Otherwise, false.
	 */
	public boolean getShortLabelBold()
	{
		return shortLabelBold;
	}

	/**
	 * Returns the text orientation of the panel.
	 *
	 * @return
	 * <type>int<type> value that specifies the text orientation. The value of this 
	 * variable will be either TEXT_ORIENTATION_RIGHT or TEXT_ORIENTATION_BELOW.
	 *
	 * @see #MultilineImagePanel(Image,String,String,int,int,int)
	 */
	public int getTextOrientation()
	{
		return textOrientation;
	}

	public Image getPanelImage()
	{
		return panelImage;
	}

	public void invalidate()
	{
		super.invalidate();
		if(null != longLabel)
		{
			longLabel.invalidate();
		}
		if(null != shortLabel)
		{
			shortLabel.invalidate();
		}
	}

	/**
	 * Establishes if the component is to be enabled or disabled.
	 *
	 * @return True if component is enabled
	 */
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Do not use this method.  Instead, use
	 * setBorderStyle().  The border for this
	 * object only gets set in setBorderStyle().
	 * 
	 * @param border Ignored; throw it away.
	 */
	public void setBorder(Border border){}

	/**
	 * Sets the font for both the short and long labels.
	 *
	 * @param font The font for both the short and long labels.
	 */
	public void setFont(Font font)
	{
		shortLabelFont = font;
		setShortLabelFont();

		longLabelFont = font;
		setLongLabelFont();
	}

	/**
	 * Sets the line style to use for line borders.  If the
	 * current border style is <tt>BORDER_LINE</tt>, the border
	 * is rebuilt right away.
	 *
	 * @param lineColor Color to set for line.
	 *
	 * @param thickness Thickness of line; a negative value
	 * keeps the current thickness.
	 */
	public void setLineStyle(Color lineColor, int thickness)
	{
		this.lineColor = lineColor;
		this.lineThickness = thickness < 0 ? this.lineThickness : thickness;

		if(currentBorderStyle == BORDER_LINE)
		{
			setBorderStyle(BORDER_LINE);
		}
	}

	public void setLineStyle(Color lineColor)
	{
		setLineStyle(lineColor, lineThickness);
	}

	public Color getLineColor()
	{
		return lineColor;
	}

	public int getLineThickness()
	{
		return lineThickness;
	}

	public void setEmptyBorderInsets(Insets emptyBorderInsets)
	{
		this.emptyBorderInsets = emptyBorderInsets;
		borderNone = new EmptyBorder(this.emptyBorderInsets);
		if(currentBorderStyle == BORDER_NONE)
		{
			setBorderStyle(BORDER_NONE);
		}
	}

	/**
	 * Convenience function for getting the insets
	 * of the current border.
	 * 
	 * @return The insets for the current border.
	 */
	public Insets getCurrentBorderInsets()
	{
		return border.getBorderInsets(this);
	}

	/**
	 * Hides any border around object's image or text labels.
	 *
	 * @see #showBorder
	 * @see #setBorderStyle
	 */
	public void hideBorder()
	{
		this.border = transparentBorder;
		rebuildBorders();
	}

	/**
	 * Shows the border around object's image and text labels,
	 * if it has been set (i.e. not <tt>null</tt>).
	 *
	 * @see #hideBorder
	 * @see #setBorderStyle
	 */
	public void showBorder()
	{
		this.border = visibleBorder;
		rebuildBorders();
	}

	public int getBorderStyle()
	{
		return currentBorderStyle;
	}

	/**
	 * Establishes whether a solid line, etched line, bevel
	 * or no border will be displayed around the object's image or text labels.
	 *
	 * @param borderStyle Must be either <tt>BORDER_LINE</tt>, <tt>BORDER_ETCHED</tt>, <tt>BORDER_RAISED</tt>,
	 * <tt>BORDER_SUNKEN</tt> or <tt>BORDER_NONE</tt>.
	 *
	 */
	public void setBorderStyle(int borderStyle)
	{
		boolean doDebug = Debug.doDebug(DEBUG_MED);

		String message = null;
		if(doDebug)
			message = "setBorderStyle(): setting border style to ";

		switch(borderStyle)
		{
			case BORDER_NONE:
			{
				if(doDebug)
					message += "BORDER_NONE";

				this.border = this.borderNone;
				break;
			}					
			case BORDER_LINE:
			{
				if(doDebug)
					message += "BORDER_LINE";

				// Update border if the color or thickness have changed.
				if
				(	null == borderLine 
					|| borderLine.getLineColor() != lineColor
					|| borderLine.getThickness() != lineThickness
				)
				{
					borderLine = new LineBorder(lineColor, lineThickness);
				}
				this.border = this.borderLine;
				break;
			}
			case BORDER_ETCHED:
			{
				if(doDebug)
					message += "BORDER_ETCHED";

				if(null == borderEtched)
				{
					borderEtched = new EtchedBorder();
				}	
				this.border = this.borderEtched;
				break;
			}
			case BORDER_RAISED:
			{
				if(doDebug)
					message += "BORDER_RAISED";
					
				if(null == borderRaised)
				{
					borderRaised = 
						new CommonBevelBorder(BevelBorder.RAISED);
				}
				this.border = this.borderRaised;
				break;
			}
			case BORDER_SUNKEN:
			{
				if(doDebug)
					message += "BORDER_SUNKEN";

				if(null == borderSunken)
				{
					borderSunken = 
						new CommonBevelBorder(BevelBorder.LOWERED);
				}
				this.border = this.borderSunken;
				break;
			}
			default:
			{
				if(doDebug)
					message += "Invalid style";

				errorPrintln
				(
					"setBorderStyle(" + borderStyle + "): "
					+ "ERROR - invalid style"
				);
				return;
			}
		}

		if(doDebug) debugPrintln(DEBUG_MED, message);

		// Remember the new border so showBorder() can restore it, and
		// build a matching invisible border for hideBorder().
		this.visibleBorder = this.border;
		rebuildBorders();

		this.transparentBorder = 
			new FocusableBorder(border.getBorderInsets(this));

		this.currentBorderStyle = borderStyle;
	}

	/**
	 * Establishes if the component is to be enabled or disabled.
	 *
	 * @param enable <type>true</type> if component is to be enabled.  <type>false</type> if
	 * component is to be disabled.
	 */
	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		this.enabled = enable;

		if(null != longLabel)
		{
			longLabel.setEnabled(enable);
		}
		if(null != shortLabel)
		{
			shortLabel.setEnabled(enable);
		}
		if(null != image)
		{
			image.setEnabled(enable);
		}
	}

	/**
	 * Sets the padding between the border and the components its encasing.
	 *
	 * @param padding Padding to apply on each side of component.  If any of
	 * the values in <tt>padding</tt> are less than 0, the value will be 
	 * set to 0.  If you want a border to be drawn, you should also call
	 * <tt>setBorderStyle()</tt> with a valid style.
	 */
	public void setInternalPadding(Insets padding)
	{
		if(padding == null)
		{
			this.internalPadding = new Insets(0, 0, 0, 0);
		}
		else
		{
			this.internalPadding = 
			new Insets
			(
				padding.top < 0 ? 0 : padding.top,
				padding.left < 0 ? 0 : padding.left,
				padding.bottom < 0 ? 0 : padding.bottom,
				padding.right < 0 ? 0 : padding.right
			);
		}

		this.padding = 
			new EmptyBorder
			(
				internalPadding.top, 
				internalPadding.left, 
				internalPadding.bottom, 
				internalPadding.right
			);

		rebuildBorders();
	}

	/**
	 * Changes the long label.
	 *
	 * <p>If <code>longText</code> is <code>null</code> or an 
	 * empty string (""), the long label will be removed.
	 *
	 * @param longText New long label.
	 */
	public void setLongText(String longText)
	{
		if(null != longLabel)
		{
			textPanel.remove(longLabel);
			longLabel = null;
		}
		this.longText = longText;

		debugPrintln(DEBUG_MED, "setLongText(): longText = " + this.longText);

		if(!isEmptyString(this.longText))
		{
			longLabel = new MultilineLabel(this.longText);
			setLongLabelFont();
			textPanel.add(longLabel, BorderLayout.CENTER);

			setPreferredWidth(width);
			longLabel.invalidate();
		}

		if(null != shortLabel)
		{
			shortLabel.invalidate();
		}

		validate();
	}

	public void setShortLabelBold(boolean bold)
	{
		if(this.shortLabelBold != bold)
		{
			this.shortLabelBold = bold;
			setShortLabelFont();
		}
	}

	/**
	 * Changes the short label.
	 * 
	 * <p>If <code>shortText</code> is <code>null</code> or an 
	 * empty string (""), the short label will be removed.
	 *
	 * @param shortText New short label.  Set to <code>null</code> if
	 * you want the short text removed.
	 */
	public void setShortText(String shortText)
	{
		if(null != shortLabel)
		{
			textPanel.remove(shortLabel);
			shortLabel = null;
		}
		this.shortText = shortText;

		debugPrintln(DEBUG_MED, "setShortText(): shortText = " + this.shortText);

		if(!isEmptyString(this.shortText))
		{
			shortLabel = new CommonLabel(this.shortText);
			setShortLabelFont();

			textPanel.add(shortLabel, BorderLayout.NORTH);
			shortLabel.invalidate();
		}

		if(null != longLabel)
		{
			longLabel.invalidate();
		}

		validate();
	}

	/**
	 * Sets the horizontal width of this component by sizing
	 * the long label to the width left after the insets,
	 * padding and image.  The long label is never made
	 * narrower than the short label.
	 * 
	 * @param width New preferred width for this component.
	 */
	public void setPreferredWidth(int width)
	{
		boolean doDebug = Debug.doDebug(DEBUG_MED);

		if(doDebug) debugPrintln(DEBUG_MED, "setPreferredWidth(): " + width);


		if(width < 1 && null == shortLabel)
		{
			if(doDebug) debugPrintln(DEBUG_MED, "setPreferredWidth(): not setting size: width < 1 and no short label");
			return;
		}


		if(width > 0)
		{
			this.width = width;
		}

		if(null == longLabel)
		{
			return;
		}

		int widthToSet = 0; 

		if(width > 0)
		{
			// Adjust the width to reflect the insets
			int newWidth = width;
			Insets insets = border.getBorderInsets(this);
			newWidth -= (insets.right + insets.left);

			// Adjust the width to reflect the internal padding
			Insets padding = getInternalPadding();

			newWidth -= (padding.right + padding.left);

			if(doDebug) debugPrintln(DEBUG_MED, "setPreferredWidth(): width after conversion based on insets = " + newWidth);

			// Adjust the width to reflect the image (if any)
			if(null != image && TEXT_ORIENTATION_RIGHT == textOrientation)
			{
				newWidth -= image.getMinimumSize().width;
					if(doDebug) debugPrintln(DEBUG_HIGH, "setPreferredWidth(): image's width is " + image.getMinimumSize().width);
				newWidth -= imageSpacing;
			}
			if(doDebug) debugPrintln(DEBUG_MED, "setPreferredWidth(): width after conversion based on image = " + newWidth);


			widthToSet = newWidth;
		}

		// The short label should appear on one line, so the long
		// label is at least as wide as the short one.
		int minShortLabelWidth = 0;

		if(null != shortLabel)
		{
			minShortLabelWidth = shortLabel.getPreferredSize().width;
		}

		if(doDebug) debugPrintln(DEBUG_MED, "setPreferredWidth(): minShortLabelWidth = " + minShortLabelWidth);

		longLabel.setSize
		(
			Math.max(widthToSet, minShortLabelWidth),
			1
		);
	}

	/**
	 * Creates the panel that contains the image (if any) and the text panel.
	 * The text panel contains the short and long labels.
	 */
	private JPanel createMainPanel()
	{
		JPanel mainPanel = new JPanel(new BorderLayout());

		if(TEXT_ORIENTATION_RIGHT == textOrientation)
		{
			mainPanel.setLayout
			(
				new BorderLayout(imageSpacing, 0)
			);
		}
		else
		{
			mainPanel.setLayout
			(
				new BorderLayout(0, imageSpacing) 
			);
		}

		// Create the text panel.  It contains the short and long labels.
		textPanel = new JPanel(new BorderLayout());

		// Shove the image panel into the main panel.
		if(null != image)
		{
			JPanel imagePanel = createImagePanel();

			if(TEXT_ORIENTATION_RIGHT == textOrientation)
			{
				mainPanel.add(imagePanel, BorderLayout.WEST);
			}
			else
			{
				mainPanel.add(imagePanel, BorderLayout.NORTH);
			}
		}

		// Fill the text panel and shove it into the main panel.
		setShortText(shortText);
		setLongText(longText);
		mainPanel.add(textPanel, BorderLayout.CENTER);

		return mainPanel;
	}

	/**
	 * Creates the panel that contains the image based on the image's orientation
	 * and the text's (short and long) orientation.
	 *
	 * @return The result panel.
	 */
	private JPanel createImagePanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;

		// The image's cell takes up all extra space, so the anchor
		// decides where the image sits.
		c.weightx = 1.0;
		c.weighty = 1.0;

		switch(textOrientation)
		{
			case TEXT_ORIENTATION_RIGHT:
			{
				switch(imagePosition)
				{
					case IMAGE_POSITION_TOP:
					{
						c.anchor	 = GridBagConstraints.NORTHWEST;
						break;
					}
					case IMAGE_POSITION_CENTER:
					{
						c.anchor	 = GridBagConstraints.WEST;
						break;						
					}
					case IMAGE_POSITION_BOTTOM:
					{
						c.anchor	 = GridBagConstraints.SOUTHWEST;
						break;						
					}
					default:
					{
						c.anchor	 = GridBagConstraints.NORTHWEST;
						break;
					}
				}

				((GridBagLayout)panel.getLayout()).setConstraints(image, c);
				panel.add(image);
				return panel;
			}
			case TEXT_ORIENTATION_BELOW:
			{
				c.anchor = GridBagConstraints.NORTHWEST;
				break;
			}
			default:
			{
				errorPrintln
				(
					"MultilineImagePanel->createImagePanel(): "
					+ "ERROR - invalid text orientation: " + textOrientation
				);
				return null;
			}
		}

		((GridBagLayout)panel.getLayout()).setConstraints(image, c);
		panel.add(image);
		return panel;
	}

	void errorPrintln(String message)
	{
		Debug.println(-1, message, true);
	}

	void debugPrintln(String message)
	{
		debugPrintln(MultilineImagePanel.DEBUG_MED, message);
	}

	void debugPrintln(int level, String message)
	{
		Debug.println(this, level, message);
	}

	void debugPrint(int level, String message)
	{
		Debug.print(level, getClass().getName() + "-> " + message);
	}

	/**
	 * Returns parameter string.
	 * Reports the location and size of the component, as well as this class' instance
	 * variables.
	 *
	 * @return parameter string.
	 */
	protected String paramString()
	{
		String debugString = super.paramString();

		debugString = debugString + 
		   ",short label=" + (shortText != null ? shortText: "null"); 

		if(null != shortLabel)
		{
		   debugString = debugString + ",short label bold=" + shortLabelBold;
		}

		if(null != shortLabel || null != longLabel)
		{
			debugString = debugString + ",text orientation=";
	
			switch(textOrientation)
			{
				case TEXT_ORIENTATION_RIGHT:
					debugString += "TEXT_ORIENTATION_RIGHT";   
					break;
				case TEXT_ORIENTATION_BELOW:
					debugString += "TEXT_ORIENTATION_BELOW";   
					break;
				default:
					debugString += "invalid orientation";
					break;
			}
		}

		if(null != image)
		{
			debugString = debugString + ",image position=";

			switch(imagePosition)
			{
				case IMAGE_POSITION_TOP:
					debugString += "IMAGE_POSITION_TOP";
					break;
				case IMAGE_POSITION_CENTER:
					debugString += "IMAGE_POSITION_CENTER";
					break;
				case IMAGE_POSITION_BOTTOM:
					debugString += "IMAGE_POSITION_BOTTOM";
					break;
				case IMAGE_POSITION_LEFT:
					debugString += "IMAGE_POSITION_LEFT";
					break;
				default:
					debugString += "invalid image position";
					break;
			}
		}

		debugString += ",border style=";
		switch(getBorderStyle())
		{
	
			case BORDER_NONE:
				debugString += "BORDER_NONE";
				break;
			case BORDER_LINE:
				debugString += "BORDER_LINE";
				break;
			case BORDER_ETCHED:
				debugString += "BORDER_ETCHED";
				break;
			case BORDER_RAISED:
				debugString += "BORDER_RAISED";
				break;
			case BORDER_SUNKEN:
				debugString += "BORDER_SUNKEN";
				break;
			default:
				debugString += "invalid border style";
				break;
		}

		if(null != panelImage)
		{
			debugString = debugString + ",panelImage=" + panelImage;
		}

		debugString = debugString + ",long label=" + (longText != null ? longText: "null");

		if(image != null)
		{
			debugString = debugString + ",image spacing=" + imageSpacing;
		}
	
		return(debugString);
	}

	/**
	 * Returns the current internal padding values
	 * as a separate reference.
	 * 
	 * @return New Insets holding the current internal pading.
	 */
	public Insets getInternalPadding()
	{
		return new Insets
			(
				internalPadding.top,
				internalPadding.left,
				internalPadding.bottom,
				internalPadding.right
			);
	}

	private static boolean isEmptyString(String string)
	{
		return null == string  || string.equals("");
	}

	/**
	 * Rebuilds the complex border - a static border and a border padding - used by the component.
	 *
	 */
	private void rebuildBorders()
	{
		// You have to call this each time the padding or main border
		// changes!!!
		this.allBorders = new CompoundBorder(this.border, this.padding);

		super.setBorder(this.allBorders);

		// Lay the component out again with the new border sizes
		revalidate();
	}

	private void setLongLabelFont()
	{	
		if(null == longLabel)
		{
			return;
		}

		longLabel.setFont(longLabelFont);
		longLabel.invalidate();

		setPreferredWidth(width);
	}

	private void setShortLabelFont()
	{
		if(null == shortLabel)
		{
			return;
		}

		Font shortFont =
			(null != shortLabelFont ? shortLabelFont : shortLabel.getFont().deriveFont(shortLabel.getFont().getStyle() & ~Font.BOLD));

		if(shortLabelBold)
		{
			shortFont = Util.deriveFont(shortFont, Font.BOLD);
		}

		shortLabel.setFont(shortFont);
		shortLabel.invalidate();

		setPreferredWidth(width);
	}

	/**
	 * Empty border that draws a focus rectangle when the
	 * component has the focus.
	 */
	class FocusableBorder extends EmptyBorder
	{
		private Color controlFocus = 
			UIManager.getColor("activeCaptionBorder");
	
		public FocusableBorder(int top, int left, int bottom, int right) 
		{
			super(top, left, bottom, right);
		}
	
		public FocusableBorder(Insets borderInsets) 
		{
			super(borderInsets);
		}	
	
		public void paintBorder
		(
			Component c, 
			Graphics g, 
			int x, 
			int y,
			int width, 
			int height
		)
		{
			boolean hasFocus = false;

			if(c instanceof JComponent)
			{
				hasFocus = (((JComponent)c).hasFocus());
			}

			if(hasFocus) 
			{
				g.setColor(controlFocus);
				g.drawRect(x, y, width - 1, height - 1);
			}
		}
	}

	class CommonBevelBorder extends BevelBorder
	{
		private Color controlFocus = 
			UIManager.getColor("activeCaptionBorder");

		public CommonBevelBorder(int bevelType)
		{
			super(bevelType);
		}

		public CommonBevelBorder(int bevelType, Color highlight, Color shadow)
		{
			super(bevelType, highlight, shadow);
		}

		public CommonBevelBorder
		(
			int bevelType, 
			Color highlightOuter, 
			Color highlightInner, 
			Color shadowOuter, 
			Color shadowInner
		)
		{
			super
			(
				bevelType, 
				highlightOuter, 
				highlightInner, 
				shadowOuter, 
				shadowInner
			);
		}

		protected void paintRaisedBevel
		(
			Component c, 
			Graphics g, 
			int x, 
			int y, 
			int width,
			int height
		) 
		{
			super.paintRaisedBevel(c, g, x + 1, y + 1, width - 2, height - 2);

			boolean hasFocus = false;

			if(c instanceof JComponent)
			{
				hasFocus = (((JComponent)c).hasFocus());
			}

			if(hasFocus) 
			{
				g.setColor(controlFocus);
				g.drawRect(x, y, width - 1, height - 1);
			}
		}
		
		protected void paintLoweredBevel
		(
			Component c, 
			Graphics g, 
			int x, 
			int y, 
			int width, 
			int height
		) 
		{
			super.paintLoweredBevel(c, g, x + 1, y + 1, width - 2, height - 2);

			boolean hasFocus = false;

			if(c instanceof JComponent)
			{
				hasFocus = (((JComponent)c).hasFocus());
			}

			if(hasFocus) 
			{
				g.setColor(controlFocus);
				g.drawRect(x, y, width - 1, height - 1);
			}
		}
	}
}

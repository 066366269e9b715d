/*
 * Builds a wizard page whose top holds a main header and an indented subheader, each a
 * MultilineLabel in its own GridBagLayout panel, stacked inside a shared header panel with a gap
 * below it. The constructor chooses the outer margin from the supplier, widens it with the
 * caller's insets and then builds the header panel. Label widths come from the supplier's
 * preferred panel width minus the margins and the header's insets. setMainHeader and setSubHeader
 * later create, replace or remove labels and revalidate the page, while getHeaderPanel and the
 * static constrain helpers are open to subclasses.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public abstract class DefaultWizardPanel extends LightWizardPanel {
	/**
	 * Level passed to Debug.doDebug for trace messages, so message strings are only built when
	 * that level is enabled.
	 */
	private static final int DEBUG_LEVEL_DEFAULT = 64;
	protected static final int MAIN_HEADER = 0;
	protected static final int SUB_HEADER = 1;
	protected static final int NUM_HEADER_TYPES = 2;
	protected static final Insets NO_INSETS = new Insets(0, 0, 0, 0);
	/**
	 * Clamped to zero or more in the constructor and applied as the header panel's bottom border.
	 */
	protected int headerBodyGap;
	/**
	 * May be null, in which case the image margin and a width of 400 are used as fallbacks.
	 */
	private DefaultWizardPanelArgSupplier argSupplier;
	private JPanel headerPanel;
	private Insets panelMargin;
	/**
	 * Indexed by MAIN_HEADER and SUB_HEADER, with one entry for each of the NUM_HEADER_TYPES
	 * header kinds.
	 */
	private WizardTextData wizardHeaderData[];

	/**
	 * An exception thrown during setup is printed to Debug.out and not rethrown, so later fields
	 * may stay unset.
	 */
	public DefaultWizardPanel(int panelType, DefaultWizardPanelArgSupplier supplier, String mainHeader, String subHeader, Insets insets, int headerBodyGap) {
		super(panelType);
		headerPanel = null;
		wizardHeaderData = new WizardTextData[NUM_HEADER_TYPES];
		try {
			argSupplier = supplier;
			this.headerBodyGap = Math.max(0, headerBodyGap);
			// Each WizardTextData builds its own panel even when its text is null, so a header can
			// be given text later without rebuilding the layout.
			wizardHeaderData[MAIN_HEADER] = new WizardTextData(mainHeader, MAIN_HEADER);
			wizardHeaderData[SUB_HEADER] = new WizardTextData(subHeader, SUB_HEADER);
			if (null == supplier) {
				errorPrintln("<init>: ERROR - argSupplier is null");
				panelMargin = DefaultWizardConstants.DEFAULT_PANEL_MARGIN;
			} else
				panelMargin = supplier.isWizardUsingCommonImage() ? DefaultWizardConstants.DEFAULT_PANEL_MARGIN : DefaultWizardConstants.DEFAULT_PANEL_MARGIN_NO_IMAGE;
			// The margin is taken side by side as the larger of the default and the caller's
			// inset; for example, the image margin (0,5,0,0) with insets (4,2,0,8) gives
			// (4,5,0,8).
			if (null != insets)
				panelMargin = new Insets(Math.max(panelMargin.top, insets.top), Math.max(panelMargin.left, insets.left), Math.max(panelMargin.bottom, insets.bottom), Math.max(panelMargin.right, insets.right));
			setBorder(new EmptyBorder(panelMargin));
			// Must follow the margin assignment, because label widths are computed from
			// panelMargin.
			createHeaderPanel();
		} catch (Exception exception) {
			exception.printStackTrace(Debug.out);
		}
	}

	public DefaultWizardPanel(int panelType, DefaultWizardPanelArgSupplier supplier) {
		this(panelType, supplier, (String) null, (String) null);
	}

	public DefaultWizardPanel(int panelType, DefaultWizardPanelArgSupplier supplier, String mainHeader) {
		this(panelType, supplier, mainHeader, (String) null);
	}

	public DefaultWizardPanel(int panelType, DefaultWizardPanelArgSupplier supplier, String mainHeader, String subHeader) {
		this(panelType, supplier, mainHeader, subHeader, null);
	}

	public DefaultWizardPanel(int panelType, DefaultWizardPanelArgSupplier supplier, String mainHeader, String subHeader, Insets insets) {
		this(panelType, supplier, mainHeader, subHeader, insets, DefaultWizardConstants.DEFAULT_HEADER_BODY_GAP);
	}

	public int getHeaderBodyGap() {
		return headerBodyGap;
	}

	public Insets getPanelMargin() {
		// A copy is returned so callers cannot change the stored margin.
		return (Insets) panelMargin.clone();
	}

	/**
	 * Headers without text have a null label and are skipped.
	 */
	public void invalidateMultilineLabels() {
		for (int i = 0; i < wizardHeaderData.length; i++)
			if (null != wizardHeaderData[i].label)
				wizardHeaderData[i].label.invalidate();
	}

	public void setMainHeader(String mainHeader) {
		setWizardText(mainHeader, wizardHeaderData[MAIN_HEADER]);
	}

	/**
	 * Paints each header component in its own color to show its bounds. A null component is
	 * skipped but still uses up its color, so every component keeps a fixed color; with 5
	 * components and 6 colors the wrap back to zero never happens.
	 */
	public void setPanelColors() {
		Color colors[] = {
				Color.green, Color.red, Color.blue, Color.pink, Color.magenta, Color.white
		};
		Component components[] = {
				headerPanel, wizardHeaderData[SUB_HEADER].label, wizardHeaderData[SUB_HEADER].panel, wizardHeaderData[MAIN_HEADER].label, wizardHeaderData[MAIN_HEADER].panel
		};
		int colorIndex = 0;
		for (int i = 0; i < components.length; i++) {
			if (colorIndex >= colors.length)
				colorIndex = 0;
			if (null != components[i])
				components[i].setBackground(colors[colorIndex]);
			colorIndex++;
		}
	}

	public void setSubHeader(String subHeader) {
		setWizardText(subHeader, wizardHeaderData[SUB_HEADER]);
	}

	/**
	 * Anchors at NORTHWEST; the container must use a GridBagLayout, or the cast below throws
	 * ClassCastException.
	 */
	protected static void constrain(Component component, Container container, int fill, Insets insets, double weightx, double weighty, int gridwidth, int gridheight) {
		constrain(component, container, GridBagConstraints.NORTHWEST, fill, insets, weightx, weighty, gridwidth, gridheight);
	}

	protected static void constrain(Component component, Container container, int anchor, int fill, Insets insets, double weightx, double weighty, int gridwidth, int gridheight) {
		constrain(component, container, anchor, fill, insets, weightx, weighty, gridwidth, gridheight, 0, 0);
	}

	protected static void constrain(Component component, Container container, int anchor, int fill, Insets insets, double weightx, double weighty, int gridwidth, int gridheight, int ipadx, int ipady) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = anchor;
		constraints.fill = fill;
		constraints.insets = insets;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight;
		constraints.ipadx = ipadx;
		constraints.ipady = ipady;
		((GridBagLayout)container.getLayout()).setConstraints(component, constraints);
		container.add(component);
	}

	protected JPanel getHeaderPanel() {
		return headerPanel;
	}

	/**
	 * Supplier width minus the left and right margins, for example 500 - (5 + 0) = 495; 400 when
	 * there is no supplier.
	 */
	protected int getPreferredWidth() {
		if (null == argSupplier) {
			errorPrintln("<init>: ERROR - argSupplier is null");
			return 400;
		} else
			return argSupplier.getPreferredPanelWidth() - (panelMargin.left + panelMargin.right);
	}

	protected void setJComponentFontStyle(JComponent jcomponent, Integer fontStyle) {
		// A null style means the font is left as it is, as with the subheader.
		if (null == fontStyle)
			return;
		else
			setJComponentFontStyle(jcomponent, fontStyle.intValue());
	}

	/**
	 * The style is checked before the component, so an invalid style is reported even for a null
	 * component; a new font is derived only when the style differs.
	 */
	protected void setJComponentFontStyle(JComponent jcomponent, int fontStyle) {
		if (Util.isInvalidFontStyle(fontStyle)) {
			errorPrintln("setJComponentFontStyle(): ERROR - invalid font style: " + fontStyle);
			return;
		}
		if (jcomponent == null)
			return;
		Font font = jcomponent.getFont();
		if (null == font) {
			errorPrintln("setJComponentFontStyle(): ERROR - could not set style, font is null");
			return;
		}
		if (font.getStyle() != fontStyle)
			jcomponent.setFont(Util.deriveFont(font, fontStyle));
	}

	private void createHeaderPanel() {
		// The main header row gets no vertical weight and the subheader row gets 1.0, so extra
		// height goes to the subheader; REMAINDER makes each panel end its row, which stacks them.
		double mainHeaderWeighty = 0D;
		createWizardLabel(wizardHeaderData[MAIN_HEADER]);
		createWizardLabel(wizardHeaderData[SUB_HEADER]);
		headerPanel = createWizardLabelPanel();
		headerPanel.setBorder(new EmptyBorder(new Insets(0, 0, headerBodyGap, 0)));
		constrain(wizardHeaderData[MAIN_HEADER].panel, headerPanel, GridBagConstraints.HORIZONTAL, wizardHeaderData[MAIN_HEADER].insets, 1.0D, mainHeaderWeighty, GridBagConstraints.REMAINDER, 1);
		constrain(wizardHeaderData[SUB_HEADER].panel, headerPanel, GridBagConstraints.HORIZONTAL, wizardHeaderData[SUB_HEADER].insets, 1.0D, 1.0D, GridBagConstraints.REMAINDER, 1);
	}

	/**
	 * For example, a 500 supplier width with margin (0,5,0,0) gives 495, and the subheader's
	 * 20-pixel inset leaves 475; negative insets count as 0 and a negative result becomes 0, while
	 * the height is given as 1.
	 */
	private void setMultilineLabelSize(MultilineLabel label, int horizontalInset) {
		if (null == label)
			return;
		int panelWidth;
		if (null == argSupplier) {
			errorPrintln("<init>: ERROR - argSupplier is null");
			panelWidth = 400;
		} else
			panelWidth = argSupplier.getPreferredPanelWidth() - (panelMargin.left + panelMargin.right);
		int finalWidth = panelWidth - Math.max(horizontalInset, 0);
		if (Debug.doDebug(DEBUG_LEVEL_DEFAULT))
			debugPrintln("setMultilineLabelSize(): label = " + label + ", horizontalInset = " + horizontalInset + ", final width = " + finalWidth);
		label.setSize(Math.max(finalWidth, 0), 1);
	}

	final void createWizardLabel(WizardTextData textData) {
		createWizardLabel(textData.text, textData);
	}

	/**
	 * The label is reset to null first, so with null text the header panel stays empty and later
	 * code sees no label.
	 */
	final void createWizardLabel(String text, WizardTextData textData) {
		textData.label = null;
		textData.text = text;
		if (null != text) {
			textData.label = new MultilineLabel(text);
			// Font style and width are set before the label is added to the header's panel.
			setWizardLabelFontStyle(textData);
			setMultilineLabelSize(textData.label, textData.insets.left + textData.insets.right);
			constrain(textData.label, textData.panel, GridBagConstraints.HORIZONTAL, NO_INSETS, 1.0D, 1.0D, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
		}
	}

	final JPanel createWizardLabelPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		return panel;
	}

	final WizardTextData[] getWizardHeaderData() {
		return wizardHeaderData;
	}

	final void setWizardLabelFontStyle(WizardTextData textData) {
		setJComponentFontStyle(textData.label, textData.fontStyle);
	}

	/**
	 * Has three cases: with no label yet, one is created (or none, if the text is null); null text
	 * removes the existing label from its panel; otherwise the label's text is replaced. All
	 * labels are then invalidated and the page revalidated so the wrapped heights are computed
	 * again.
	 */
	final void setWizardText(String newText, WizardTextData textData) {
		if (Debug.doDebug(DEBUG_LEVEL_DEFAULT))
			debugPrintln("setWizardText(): text = " + newText + ", data = " + textData);
		textData.text = newText;
		if (textData.label == null)
			createWizardLabel(newText, textData);
		else
		if (null == newText) {
			if (Debug.doDebug(DEBUG_LEVEL_DEFAULT))
				debugPrintln("setWizardText(): newText is null, removing label, type = " + textData.getIdString());
			textData.panel.remove(textData.label);
			textData.label = null;
		} else
			textData.label.setText(newText);
		invalidateMultilineLabels();
		revalidate();
	}

	/**
	 * Trace output at DEBUG_LEVEL_DEFAULT.
	 */
	private void debugPrintln(String message) {
		debugPrintln(DEBUG_LEVEL_DEFAULT, message);
	}

	protected void errorPrintln(String message) {
		debugPrintln(-1, message);
	}

	protected void debugPrintln(int level, String message) {
		Debug.println(this, level, message);
	}

	/**
	 * Holds one header's text, label, panel, insets and font style; it is an inner class because
	 * it builds its panel with the enclosing panel's createWizardLabelPanel.
	 */
	class WizardTextData {
		public Insets insets;
		public Integer fontStyle;
		public MultilineLabel label;
		public int id;
		public JPanel panel;
		public String text;

		public WizardTextData(String text, int id) {
			label = null;
			this.text = text;
			this.id = id;
			panel = createWizardLabelPanel();
			setProperties(id);
		}

		/**
		 * MAIN_HEADER gets no insets and the main style; SUB_HEADER is indented 20 pixels on the
		 * left with a null style; any other id gets the shared NO_INSETS and no style.
		 */
		protected final void setProperties(int textId) {
			switch (textId) {
			case MAIN_HEADER:
				insets = new Insets(0, 0, 0, 0);
				fontStyle = DefaultWizardConstants.MAIN_HEADER_FONT_STYLE;
				break;

			case SUB_HEADER:
				insets = new Insets(0, DefaultWizardConstants.SUBHEADER_INSET_LEFT, 0, 0);
				fontStyle = DefaultWizardConstants.SUBHEADER_FONT_STYLE;
				break;

			default:
				insets = NO_INSETS;
				fontStyle = null;
				break;
			}
		}

		/**
		 * Used in the trace output of setWizardText.
		 */
		public String toString() {
			StringBuffer buffer = new StringBuffer("WizardTextData[id=");
			buffer.append(getIdString());
			buffer.append(",insets=").append(insets);
			buffer.append(",fontStyle=");
			if (null != fontStyle)
				buffer.append(Util.getFontStyleString(fontStyle.intValue()));
			else
				buffer.append("null");
			buffer.append(",text=").append(text);
			buffer.append(",label=").append(label);
			buffer.append(",panel=").append(panel);
			buffer.append("]");
			return buffer.toString();
		}

		/**
		 * An unknown id is shown as its number.
		 */
		protected String getIdString() {
			switch (id) {
			case MAIN_HEADER:
				return "MAIN_HEADER";

			case SUB_HEADER:
				return "SUB_HEADER";
			}
			return Integer.toString(id);
		}
	}
}

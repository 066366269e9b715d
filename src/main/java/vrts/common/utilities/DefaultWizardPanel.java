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
	private static final int DEBUG_LEVEL_DEFAULT = 64;
	protected static final int MAIN_HEADER = 0;
	protected static final int SUB_HEADER = 1;
	protected static final int NUM_HEADER_TYPES = 2;
	protected static final Insets NO_INSETS = new Insets(0, 0, 0, 0);
	protected int headerBodyGap;
	private DefaultWizardPanelArgSupplier argSupplier;
	private JPanel headerPanel;
	private Insets panelMargin;
	private WizardTextData wizardHeaderData[];

	public DefaultWizardPanel(int i, DefaultWizardPanelArgSupplier supplier, String s, String s1, Insets insets, int j) {
		super(i);
		headerPanel = null;
		wizardHeaderData = new WizardTextData[2];
		try {
			argSupplier = supplier;
			headerBodyGap = Math.max(0, j);
			wizardHeaderData[0] = new WizardTextData(s, 0);
			wizardHeaderData[1] = new WizardTextData(s1, 1);
			if (null == supplier) {
				errorPrintln("<init>: ERROR - argSupplier is null");
				panelMargin = DefaultWizardConstants.DEFAULT_PANEL_MARGIN;
			} else
				panelMargin = supplier.isWizardUsingCommonImage() ? DefaultWizardConstants.DEFAULT_PANEL_MARGIN : DefaultWizardConstants.DEFAULT_PANEL_MARGIN_NO_IMAGE;
			if (null != insets)
				panelMargin = new Insets(Math.max(panelMargin.top, insets.top), Math.max(panelMargin.left, insets.left), Math.max(panelMargin.bottom, insets.bottom), Math.max(panelMargin.right, insets.right));
			setBorder(new EmptyBorder(panelMargin));
			createHeaderPanel();
		} catch (Exception exception) {
			exception.printStackTrace(Debug.out);
		}
	}

	public DefaultWizardPanel(int i, DefaultWizardPanelArgSupplier supplier) {
		this(i, supplier, (String) null, (String) null);
	}

	public DefaultWizardPanel(int i, DefaultWizardPanelArgSupplier supplier, String s) {
		this(i, supplier, s, (String) null);
	}

	public DefaultWizardPanel(int i, DefaultWizardPanelArgSupplier supplier, String s, String s1) {
		this(i, supplier, s, s1, null);
	}

	public DefaultWizardPanel(int i, DefaultWizardPanelArgSupplier supplier, String s, String s1, Insets insets) {
		this(i, supplier, s, s1, insets, 10);
	}

	public int getHeaderBodyGap() {
		return headerBodyGap;
	}

	public Insets getPanelMargin() {
		return (Insets) panelMargin.clone();
	}

	public void invalidateMultilineLabels() {
		for (int i = 0; i < wizardHeaderData.length; i++)
			if (null != wizardHeaderData[i].label)
				wizardHeaderData[i].label.invalidate();
	}

	public void setMainHeader(String s) {
		setWizardText(s, wizardHeaderData[0]);
	}

	public void setPanelColors() {
		Color acolor[] = {
				Color.green, Color.red, Color.blue, Color.pink, Color.magenta, Color.white
		};
		Component acomponent[] = {
				headerPanel, wizardHeaderData[1].label, wizardHeaderData[1].panel, wizardHeaderData[0].label, wizardHeaderData[0].panel
		};
		int j = 0;
		for (int i = 0; i < acomponent.length; i++) {
			if (j >= acolor.length)
				j = 0;
			if (null != acomponent[i])
				acomponent[i].setBackground(acolor[j]);
			j++;
		}
	}

	public void setSubHeader(String s) {
		setWizardText(s, wizardHeaderData[1]);
	}

	protected static void constrain(Component component, Container container, int i, Insets insets, double d, double d1, int j, int k) {
		constrain(component, container, 18, i, insets, d, d1, j, k);
	}

	protected static void constrain(Component component, Container container, int i, int j, Insets insets, double d, double d1, int k, int l) {
		constrain(component, container, i, j, insets, d, d1, k, l, 0, 0);
	}

	protected static void constrain(Component component, Container container, int i, int j, Insets insets, double d, double d1, int k, int l, int i1, int j1) {
		GridBagConstraints gridbagconstraints = new GridBagConstraints();
		gridbagconstraints.anchor = i;
		gridbagconstraints.fill = j;
		gridbagconstraints.insets = insets;
		gridbagconstraints.weightx = d;
		gridbagconstraints.weighty = d1;
		gridbagconstraints.gridwidth = k;
		gridbagconstraints.gridheight = l;
		gridbagconstraints.ipadx = i1;
		gridbagconstraints.ipady = j1;
		((GridBagLayout)container.getLayout()).setConstraints(component, gridbagconstraints);
		container.add(component);
	}

	protected JPanel getHeaderPanel() {
		return headerPanel;
	}

	protected int getPreferredWidth() {
		if (null == argSupplier) {
			errorPrintln("<init>: ERROR - argSupplier is null");
			return 400;
		} else
			return argSupplier.getPreferredPanelWidth() - (panelMargin.left + panelMargin.right);
	}

	protected void setJComponentFontStyle(JComponent jcomponent, Integer integer) {
		if (null == integer)
			return;
		else
			setJComponentFontStyle(jcomponent, integer.intValue());
	}

	protected void setJComponentFontStyle(JComponent jcomponent, int i) {
		if (Util.isInvalidFontStyle(i)) {
			errorPrintln("setJComponentFontStyle(): ERROR - invalid font style: " + i);
			return;
		}
		if (jcomponent == null)
			return;
		Font font = jcomponent.getFont();
		if (null == font) {
			errorPrintln("setJComponentFontStyle(): ERROR - could not set style, font is null");
			return;
		}
		if (font.getStyle() != i)
			jcomponent.setFont(Util.deriveFont(font, i));
	}

	private void createHeaderPanel() {
		double d = 0D;
		createWizardLabel(wizardHeaderData[0]);
		createWizardLabel(wizardHeaderData[1]);
		headerPanel = createWizardLabelPanel();
		headerPanel.setBorder(new EmptyBorder(new Insets(0, 0, headerBodyGap, 0)));
		constrain(wizardHeaderData[0].panel, headerPanel, 2, wizardHeaderData[0].insets, 1.0D, d, 0, 1);
		constrain(wizardHeaderData[1].panel, headerPanel, 2, wizardHeaderData[1].insets, 1.0D, 1.0D, 0, 1);
	}

	private void setMultilineLabelSize(MultilineLabel multilinelabel, int i) {
		if (null == multilinelabel)
			return;
		int j;
		if (null == argSupplier) {
			errorPrintln("<init>: ERROR - argSupplier is null");
			j = 400;
		} else
			j = argSupplier.getPreferredPanelWidth() - (panelMargin.left + panelMargin.right);
		int k = j - Math.max(i, 0);
		if (Debug.doDebug(64))
			debugPrintln("setMultilineLabelSize(): label = " + multilinelabel + ", horizontalInset = " + i + ", final width = " + k);
		multilinelabel.setSize(Math.max(k, 0), 1);
	}

	final void createWizardLabel(WizardTextData wizardtextdata) {
		createWizardLabel(wizardtextdata.text, wizardtextdata);
	}

	final void createWizardLabel(String s, WizardTextData wizardtextdata) {
		wizardtextdata.label = null;
		wizardtextdata.text = s;
		if (null != s) {
			wizardtextdata.label = new MultilineLabel(s);
			setWizardLabelFontStyle(wizardtextdata);
			setMultilineLabelSize(wizardtextdata.label, wizardtextdata.insets.left + wizardtextdata.insets.right);
			constrain(wizardtextdata.label, wizardtextdata.panel, 2, NO_INSETS, 1.0D, 1.0D, 0, 0);
		}
	}

	final JPanel createWizardLabelPanel() {
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new GridBagLayout());
		return jpanel;
	}

	final WizardTextData[] getWizardHeaderData() {
		return wizardHeaderData;
	}

	final void setWizardLabelFontStyle(WizardTextData wizardtextdata) {
		setJComponentFontStyle(wizardtextdata.label, wizardtextdata.fontStyle);
	}

	final void setWizardText(String s, WizardTextData wizardtextdata) {
		if (Debug.doDebug(64))
			debugPrintln("setWizardText(): text = " + s + ", data = " + wizardtextdata);
		wizardtextdata.text = s;
		if (wizardtextdata.label == null)
			createWizardLabel(s, wizardtextdata);
		else
		if (null == s) {
			if (Debug.doDebug(64))
				debugPrintln("setWizardText(): newText is null, removing label, type = " + wizardtextdata.getIdString());
			wizardtextdata.panel.remove(wizardtextdata.label);
			wizardtextdata.label = null;
		} else
			wizardtextdata.label.setText(s);
		invalidateMultilineLabels();
		revalidate();
	}

	private void debugPrintln(String s) {
		debugPrintln(64, s);
	}

	protected void errorPrintln(String s) {
		debugPrintln(-1, s);
	}

	protected void debugPrintln(int i, String s) {
		Debug.println(this, i, s);
	}

	class WizardTextData {
		public Insets insets;
		public Integer fontStyle;
		public MultilineLabel label;
		public int id;
		public JPanel panel;
		public String text;

		public WizardTextData(String s, int i) {
			label = null;
			text = s;
			id = i;
			panel = createWizardLabelPanel();
			setProperties(i);
		}

		protected final void setProperties(int i) {
			switch (i) {
			case 0:
				insets = new Insets(0, 0, 0, 0);
				fontStyle = DefaultWizardConstants.MAIN_HEADER_FONT_STYLE;
				break;

			case 1:
				insets = new Insets(0, 20, 0, 0);
				fontStyle = DefaultWizardConstants.SUBHEADER_FONT_STYLE;
				break;

			default:
				insets = NO_INSETS;
				fontStyle = null;
				break;
			}
		}

		public String toString() {
			StringBuffer stringbuffer = new StringBuffer("WizardTextData[id=");
			stringbuffer.append(getIdString());
			stringbuffer.append(",insets=").append(insets);
			stringbuffer.append(",fontStyle=");
			if (null != fontStyle)
				stringbuffer.append(Util.getFontStyleString(fontStyle.intValue()));
			else
				stringbuffer.append("null");
			stringbuffer.append(",text=").append(text);
			stringbuffer.append(",label=").append(label);
			stringbuffer.append(",panel=").append(panel);
			stringbuffer.append("]");
			return stringbuffer.toString();
		}

		protected String getIdString() {
			switch (id) {
			case 0:
				return "MAIN_HEADER";

			case 1:
				return "SUB_HEADER";
			}
			return Integer.toString(id);
		}
	}
}

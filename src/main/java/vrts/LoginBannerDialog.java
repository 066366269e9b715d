/*
 * Shows a dialog with a logo across the top, a watermark image on the left, a heading and a
 * scrolling read-only banner text in the center, and an OK button at the bottom. The constructor
 * stores the heading, the text and the legal-option flag before init builds the panels, because
 * the panel builders read those fields. When the legal option is on, an agree/disagree radio pair
 * is added with disagree preselected, and the OK handler records whether agree was chosen. Callers
 * read that choice through isLegalAgreementMarked after the dialog closes.
 */
package vrts;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HyperTextLabel;
import vrts.common.utilities.MultilineLabel;

public class LoginBannerDialog extends CommonDialog {

    /**
     * Both image paths have no leading slash, so getClass().getResource resolves them relative to
     * this class's package.
     */
    public static final String WATERMARK_IMAGE_FILE_NAME =
        "images/about_watermark.gif";
    public static final String LOGO_IMAGE_FILE_NAME =
        "images/vrts_logo.gif";

    private ImageIcon logoImageIcon;
    private String logoFilename;
    private String waterFilename;

    private JTextArea legalAgreementTextArea;
    private ImageIcon watermarkImageIcon;
    private JVRadioButton agreeJRadioBtn;
    private JVRadioButton disagreeJRadioBtn;
    private MultilineLabel disagreeMLable;
    /**
     * Stays false unless OK is pressed while the legal option is on and agree is selected.
     */
    private boolean isLegalAgreement = false;

    private String m_strLoginText;
    private String m_strLoginHeading;
    private boolean m_isLegalOptionEnabled;

    public LoginBannerDialog(JFrame frame,String strLoginHeading,String strLoginText,boolean isLegalOptionEnabled) {

    super(frame, LocalizedConstants.LB_LICENSE_DIALOG_TITLE, true);

    // Closing through the window frame only hides the dialog and leaves isLegalAgreement
    // untouched, whereas OK also disposes it.
    this.addWindowListener(
        new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
            setVisible(false);
        }
    });


    waterFilename = WATERMARK_IMAGE_FILE_NAME;
    logoFilename = LOGO_IMAGE_FILE_NAME;

    m_strLoginHeading = strLoginHeading;
    m_strLoginText = strLoginText;
    m_isLegalOptionEnabled = isLegalOptionEnabled;

    // Must run after the fields above are assigned, since the panel builders read the heading, the
    // text and the legal flag.
    init();
    setResizable(false);
    }

    private void init() {
    createPanels();
    }

  private JPanel createSouthPanel() {
    Insets insets = new Insets(6, 0, 0, 0);

    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(new EmptyBorder(insets));
    CommonImageButton okButton = new CommonImageButton(LocalizedConstants.BT_OK);
    okButton.addActionListener(new    ActionListener() {
            public void actionPerformed(ActionEvent e) {

            // agreeJRadioBtn is created only when the legal option is on, so the flag guards the
            // read. createMainPanel builds the button after this listener is attached, which works
            // because the listener runs only on a click.
            if(m_isLegalOptionEnabled==true) {
            isLegalAgreement =  agreeJRadioBtn.isSelected();
            }

            dispose();
            }
    });

  setDefaultButton(okButton);
  panel.add("East", okButton);

  JPanel panel1 = null;

  return panel;
  }

    private JPanel createMainPanel() {

    JPanel mainPanel = new JPanel();
    mainPanel.setBorder(
            BorderFactory.createCompoundBorder(
            BorderFactory.createEtchedBorder(),
            BorderFactory.createEmptyBorder(10, 10, 10, 10)));

    Insets insets = new Insets(0, 5, 0, 5);


    mainPanel.setLayout(new GridBagLayout());
    int row = 0;

    GUIHelper.addTo(mainPanel, new MultilineLabel(m_strLoginHeading), 0, row++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            insets,1.0, 1.0, 1, 1);

    GUIHelper.addTo(mainPanel,new JVLabel(LocalizedConstants.LB_LICENSE_DIALOG_HEADING2) ,0, row++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            insets,1.0, 1.0, 1, 1);


    JPanel licencePanel = null;

    legalAgreementTextArea = new JTextArea(4,1);
    // A null key set makes the area inherit its parent's focus traversal keys, so those keys move
    // focus out of the area.
    legalAgreementTextArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
    legalAgreementTextArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

    legalAgreementTextArea.setEditable(false);
    legalAgreementTextArea.setBorder(new EmptyBorder(5, 5, 5, 5));
    legalAgreementTextArea.setText(m_strLoginText);
    legalAgreementTextArea.setLineWrap(true);
    legalAgreementTextArea.setWrapStyleWord(true);

    JVScrollPane lasa = new JVScrollPane(legalAgreementTextArea,
                       JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                       JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    lasa.setBorder(new FocusedLineBorder(getBackground(), legalAgreementTextArea, lasa));
    // Puts the caret at offset 1, or at 0 when the text is empty, because setCaretPosition rejects
    // an offset beyond the document length. For example, an empty banner gives min(1, 0) = 0.
    legalAgreementTextArea.setCaretPosition(Math.min(1, legalAgreementTextArea.getDocument().getLength()));
    GUIHelper.addTo(mainPanel, lasa, 0, row++,
         GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
         insets, 1.0, 5.0, 1, 1);

    JPanel radioPanel = null;
    // Radio buttons, JVRadioButton instances

    if(m_isLegalOptionEnabled==true) {
    ButtonGroup group = new ButtonGroup();
    agreeJRadioBtn = new JVRadioButton(LocalizedConstants.LB_LICENSE_AGREE);
    disagreeJRadioBtn = new JVRadioButton(LocalizedConstants.LB_LICENSE_DISAGREE);

    radioPanel = new JPanel();

    radioPanel.setLayout(new GridLayout(2, 1));
    radioPanel.add(agreeJRadioBtn);
    group.add(agreeJRadioBtn);

    disagreeJRadioBtn.setSelected(true);
    radioPanel.add(disagreeJRadioBtn);
    group.add(disagreeJRadioBtn);

    GUIHelper.addTo(mainPanel, radioPanel, 0, row++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            insets, 1.0, 1.0, 1, 1);

    radioPanel = null;
    // add MultiLiner lable
    disagreeMLable = new MultilineLabel(LocalizedConstants.LB_LICENSE_DISAGREE_MSG);

    // A left inset of 25 rather than 5 indents the disagree message beneath the radio buttons.
    GUIHelper.addTo(mainPanel, disagreeMLable, 0, row++,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(0, 25, 0, 5), 1.0, 1.0, 1, 1);
    }
    
    HyperTextLabel htl;
    htl = new HyperTextLabel("<html><body align='right'><a href='http://www.vendor.example/vray'>Vendor NetBackup&#0153; with V-Ray technology</a></body></html>");
    htl.setToolTipText("http://www.vendor.example/vray");
    // The link label uses the look and feel's text field font two points smaller; for example, a
    // 12-point font gives 10 points.
    final Font origFont = UIManager.getFont("TextField.font");
    final Font smallerFont = origFont.deriveFont(origFont.getSize() - 2f);
    htl.setFont(smallerFont);

    GUIHelper.addTo(mainPanel, htl, 0, row++,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.NORTHEAST,
                    new Insets(0, 5, 0, 10), 1.0, 0.0, 1, 1);

    return mainPanel;
    }

  private JLabel createLeftPanel() {
    watermarkImageIcon = new ImageIcon(getClass().getResource(waterFilename));
    JLabel label = new JLabel(watermarkImageIcon);
    label.setVerticalAlignment(SwingConstants.TOP);
    label.setBorder(BorderFactory.createEtchedBorder());
    // The label keeps its own reference to the icon, so the field is needed only while the label
    // is built.
    watermarkImageIcon = null;
    return label;
  }

  private JLabel createNorthPanel() {
    logoImageIcon = new ImageIcon(getClass().getResource(logoFilename));
    JLabel label = new JLabel(logoImageIcon, SwingConstants.RIGHT);
    logoImageIcon = null;
    return label;
  }

  private void createPanels() {

    // The south panel is built before the main panel. Its OK listener reads agreeJRadioBtn, which
    // createMainPanel assigns; that order works because the field is read only when OK is clicked.
    JPanel panel = createSouthPanel();
    JPanel mainPanel = createMainPanel();
    JLabel leftLabel = createLeftPanel();
    JLabel northPanel = createNorthPanel();
    JPanel centerPanel = new JPanel( new BorderLayout() );
    centerPanel.add( BorderLayout.WEST, leftLabel);
    centerPanel.add( BorderLayout.CENTER, mainPanel);
    centerPanel.setBorder( BorderFactory.createEtchedBorder() );

    JComponent contentPane = (JComponent) getContentPane();
    contentPane.add(BorderLayout.NORTH, northPanel);
    contentPane.add(BorderLayout.CENTER,centerPanel);
    contentPane.add(BorderLayout.SOUTH, panel);

    northPanel = null;
    panel = null;
    panel = null;
    leftLabel = null;

    // When the preferred height exceeds the width, the size comes from the height alone: width =
    // height - 160 and height = height - 250. For example, a preferred 480x700 gives 540x450.
    // Otherwise no size is set here.
    Dimension dimension = getPreferredSize();

    if(dimension.width < dimension.height)
    {
       setSize(dimension.height - 160, dimension.height - 250);
    }
}

    /**
     * Meaningful only after the dialog has closed. It is true only if the legal option was on,
     * agree was selected and OK was pressed.
     */
    public boolean isLegalAgreementMarked()
    {
        return isLegalAgreement;
    }
}

package vrts;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.HyperLinkTextListener;
import vrts.common.utilities.HyperTextLabel;

/**
 * <p>Title: AboutDialog class</p>
 * <p>Description: The about dialog which shows product copyright, version number,
 * logo, evaluation period (if applicable) etc. Default product logo and default
 * watermark picture are the images named in AboutDialogConstants. Other product can instantiate
 * AboutDialog with their own logo and watermark pictures. In this instance, the logo
 * and watermark picture should be put under images directory of vrts package jar file</p>
 */
public class AboutDialog extends CommonDialog
{
    /* logo image icon used by about dialog */
    private ImageIcon logoImageIcon;
    /* product name */
    private String productName;
    /* product name suffix */
    private String m_prodNameSuffix;
    /* dynamic product name */
    private String productDynamicName;
    /* version number */
    private String versionNumberString;
    /* copyright start year */
    private String copyrightStartYearString;
    /* copyright end year */
    private String copyrightEndYearString;
    /* third party copyright */
    private String thirdPartyCRFileString;
    /* logo file name */
    private String logoFilename;
    /* watermark file name */
    private String waterFilename;
    /* third party copyright file */
    private JTextPane thirdPartyCopyrightJTextPane;
    /* watermark image icon used by about dislog */
    private ImageIcon watermarkImageIcon;
    /* evaluation period */
    private String evaluationPeriodString;

    /**
     * Creates the about box dialog with given parameters.
     *
     * @param ownerFrame        owner frame
     * @param title             dialog title
     * @param productName       product name
     * @param productDynamicName    product dynamic name
     * @param versionNumberString   version number
     * @param copyrightStartYearString  copyright start year
     * @param copyrightEndYearString    copyright end year
     * @param thirdPartyCRFileString    third party file
     * @param evaluationPeriodString    evaluation period
     * @param logoFilename      new logo image file name (under images directory)
     * @param waterMarkFilename new watermark picture file name (under images directory
     */
    public AboutDialog(Frame ownerFrame, String title, String productName,
            String m_prodNameSuffix, String productDynamicName, String versionNumberString,
            String copyrightStartYearString, String copyrightEndYearString,
            String thirdPartyCRFileString, String evaluationPeriodString,
            String logoFilename, String waterMarkFilename)
    {
        super(ownerFrame, title, true);

        // initialize member fields
        this.productName = productName;
        this.m_prodNameSuffix = m_prodNameSuffix;
        this.productDynamicName = productDynamicName;
        this.versionNumberString = versionNumberString;
        this.copyrightStartYearString = copyrightStartYearString;
        this.copyrightEndYearString = copyrightEndYearString;
        this.evaluationPeriodString = evaluationPeriodString;
        this.thirdPartyCRFileString = thirdPartyCRFileString;
        this.logoFilename = logoFilename;
        this.waterFilename = waterMarkFilename;

        // initialize AboutDialog
        init();

        // set some about dialog characteristics
        setSize(525, 500);
        // do not allow re-size
        setResizable(false);
        setLocationRelativeTo(ownerFrame);

        // close dialog when close window
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                setVisible(false);
            }
        });

    }

    /**
     * Creates the about box dialog with given parameters.
     *
     * @param ownerFrame        owner frame
     * @param title             dialog title
     * @param productName       product name
     * @param productDynamicName    product dynamic name
     * @param versionNumberString   version number
     * @param copyrightStartYearString  copyright start year
     * @param copyrightEndYearString    copyright end year
     * @param thirdPartyCRFileString    third party file
     * @param evaluationPeriodString    evaluation period
     * @param logoFilename      new logo image file name (under images directory)
     * @param waterMarkFilename new watermark picture file name (under images directory
     */
    public AboutDialog(Frame ownerFrame, String title, String productName,
            String productDynamicName, String versionNumberString,
            String copyrightStartYearString, String copyrightEndYearString,
            String thirdPartyCRFileString, String evaluationPeriodString,
            String logoFilename, String waterMarkFilename)
    {
        this(ownerFrame, title, productName, null, productDynamicName,
                versionNumberString, copyrightStartYearString,
                copyrightEndYearString, thirdPartyCRFileString,
                evaluationPeriodString, logoFilename, waterMarkFilename);
    }

    /**
     * Creates the about box dialog with given parameters.
     * By default, two image files are used -- AboutDialogConstants.LOGO_IMAGE_FILE_NAME
     * and AboutDialogConstants.WATERMARK_IMAGE_FILE_NAME.
     *
     * @param ownerFrame        owner frame
     * @param title             dialog title
     * @param productName       product name
     * @param productDynamicName    product dynamic name
     * @param versionNumberString   version number
     * @param copyrightStartYearString  copyright start year
     * @param copyrightEndYearString    copyright end year
     * @param thirdPartyCRFileString    third party file
     * @param evaluationPeriodString    evaluation period
     */
    public AboutDialog(Frame ownerFrame, String title, String productName,
            String productDynamicName, String versionNumberString,
            String copyrightStartYearString, String copyrightEndYearString,
            String thirdPartyCRFileString, String evaluationPeriodString)
    {

        this(ownerFrame, title, productName, productDynamicName, versionNumberString,
                copyrightStartYearString, copyrightEndYearString,
                thirdPartyCRFileString, evaluationPeriodString, AboutDialogConstants.LOGO_IMAGE_FILE_NAME,
                AboutDialogConstants.WATERMARK_IMAGE_FILE_NAME);

    }

    /** AboutDialog initialization, creates all panels of the dialog box*/
    private void init()
    {
        // create panels
        createPanels();
    }

    /**
     * creates South panel, which contains the evaluation period string and OK button.
     *
     * @return JPanel South panel of the about dialog
     */
    private JPanel createSouthPanel()
    {
        // top margin, so the buton is not too close to text area
        Insets northInsets = new Insets(6, 0, 0, 0);

        // new south panel
        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.setBorder(new EmptyBorder(northInsets));
        // new OK button
        CommonImageButton buttonOK = new CommonImageButton(LocalizedConstants.BT_OK);
        // about dialog disappear if "OK" button is clicked
        buttonOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setVisible(false);
            }
        });
        // "OK" button is the button that has default focus in about box dialog
        setDefaultButton(buttonOK);
        // add "OK" button
        southPanel.add(BorderLayout.EAST, buttonOK);

        // if there is evaluation period, add evaluation period label
        JLabel evaluationLabel = null;
        if (evaluationPeriodString != null)
        {
            evaluationLabel = new JLabel(evaluationPeriodString);
            // set font
            evaluationLabel.setFont(AboutDialogConstants.ABOUT_FONT_2);
            // add to the south panel
            southPanel.add(BorderLayout.WEST, evaluationLabel);
        }
        return southPanel;
    }

    /** creates the main panel of the about dialog which contains
     *  product name, version number, copyright string, third party
     *  copyright text area and trademark string label
     *
     * @return JPanel the main panel(center panel) of the about dialog
     */
    private JPanel createMainPanel()
    {
        // new JPanel which will contains all the about dialog table like
        // content
        JPanel jPanel = new JPanel();
        // overall border
        jPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));

        // grid bag layout for the whole main panel
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // set main panel grid bag layout
        jPanel.setLayout(gridBagLayout);
        // give components fill space in the panel
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0;

        // this is the first component added
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = 0;

        //--- add product name label to about dialog main panel ---
        JLabel productNameLabel = new JLabel(productName);
        productNameLabel.setFont(AboutDialogConstants.ABOUT_FONT_1);
        JPanel aPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        aPanel.setLayout(gbl);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.ipadx = 2;
        gbl.setConstraints(productNameLabel, gbc);
        aPanel.add(productNameLabel);

        JLabel jlab = getTrademarkSuperScriptLabel();
        gbc.ipady = 4;
        gbc.gridx++;
        gbl.setConstraints(jlab, gbc);
        aPanel.add(jlab);

        if(m_prodNameSuffix != null && !m_prodNameSuffix.isEmpty())
        {
            JLabel prodNameSuffixLabel = new JLabel(m_prodNameSuffix);
            prodNameSuffixLabel.setFont(AboutDialogConstants.ABOUT_FONT_1);
            gbc.ipady = 0;
            gbc.gridx++;
            gbl.setConstraints(prodNameSuffixLabel, gbc);
            aPanel.add(prodNameSuffixLabel);
        }

        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy++;
        gridBagLayout.setConstraints(aPanel, gridBagConstraints);
        jPanel.add(aPanel);

        productNameLabel = null;
        jlab = null;
        aPanel = null;
        gbl = null;
        gbc = null;
        //--------------------------------------

        // add dynamic product name
        JLabel productDynamicNameLabel = new JLabel(productDynamicName);
        productDynamicNameLabel.setFont(AboutDialogConstants.ABOUT_FONT_2);
        gridBagConstraints.gridy++;
        gridBagConstraints.gridx = 0;
        gridBagLayout.setConstraints(productDynamicNameLabel, gridBagConstraints);
        jPanel.add(productDynamicNameLabel);
        productDynamicNameLabel = null;

        // add version number
        JLabel versionNumberLabel =
                new JLabel(versionNumberString);
        versionNumberLabel.setFont(AboutDialogConstants.ABOUT_FONT_2);
        gridBagConstraints.gridy++;
        gridBagLayout.setConstraints(versionNumberLabel, gridBagConstraints);
        jPanel.add(versionNumberLabel);
        versionNumberLabel = null;

        // add empty label
        JLabel emptyLabel = new JLabel(" ");
        emptyLabel.setFont(AboutDialogConstants.ABOUT_FONT_3);
        gridBagConstraints.gridy++;
        gridBagLayout.setConstraints(emptyLabel, gridBagConstraints);
        jPanel.add(emptyLabel);

        // add copyright
        String copyrightString =
                CopyrightConstants.getCopyrightString(copyrightStartYearString, copyrightEndYearString);
        JLabel copyrightLabel = new JLabel(copyrightString);
        jlab = null;
        copyrightLabel.setFont(AboutDialogConstants.ABOUT_FONT_2);
        gridBagConstraints.gridy++;
        gridBagLayout.setConstraints(copyrightLabel, gridBagConstraints);
        jPanel.add(copyrightLabel);
        copyrightLabel = null;

        // add empty label
        emptyLabel = new JLabel(" ");
        emptyLabel.setFont(AboutDialogConstants.ABOUT_FONT_3);
        gridBagConstraints.gridy++;
        gridBagLayout.setConstraints(emptyLabel, gridBagConstraints);
        jPanel.add(emptyLabel);

        // add text pane for the third party copyright
        thirdPartyCopyrightJTextPane = new JTextPane();
        thirdPartyCopyrightJTextPane.setContentType("text/html");
        thirdPartyCopyrightJTextPane.setEditable(false);
        thirdPartyCopyrightJTextPane.setEditorKit( JTextPane.createEditorKitForContentType("text/html") );
        thirdPartyCopyrightJTextPane.addHyperlinkListener(new HyperLinkTextListener());

        thirdPartyCopyrightJTextPane.setFocusTraversalKeys(
                KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        thirdPartyCopyrightJTextPane.setFocusTraversalKeys(
                KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        thirdPartyCopyrightJTextPane.setBorder(new EmptyBorder(5, 5, 5, 5));

        thirdPartyCopyrightJTextPane.setFont(AboutDialogConstants.ABOUT_FONT_2);

        // put text pane inside scroll pane
        JVScrollPane thirdPartyCrScrollPane = new JVScrollPane(
                thirdPartyCopyrightJTextPane,
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // put a focus line border around the scroll pane
        thirdPartyCrScrollPane.setBorder(new FocusedLineBorder(
                getBackground(), thirdPartyCopyrightJTextPane, thirdPartyCrScrollPane));

        // read third party copyright txt file
        addThirdPartyCopyrightInFile(thirdPartyCRFileString);

        // add the third party area to main panel
        gridBagConstraints.gridy++;
        gridBagConstraints.weighty = 5.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagLayout.setConstraints(thirdPartyCrScrollPane, gridBagConstraints);
        jPanel.add(thirdPartyCrScrollPane);

        // empty label
        emptyLabel = new JLabel(" ");
        emptyLabel.setFont(AboutDialogConstants.ABOUT_FONT_3);
        gridBagConstraints.gridy++;
        gridBagConstraints.weighty = 0;
        gridBagLayout.setConstraints(emptyLabel, gridBagConstraints);
        jPanel.add(emptyLabel);

        // add trademark notice
        JTextArea trademarkNoticeJTextArea = new JTextArea(AboutDialogConstants.TRADEMARK_STRING,
                40,
                5);
        trademarkNoticeJTextArea.setFocusable( false );
        trademarkNoticeJTextArea.setEditable(false);
        // line wrap and wrap on word boundary
        trademarkNoticeJTextArea.setLineWrap(true);
        trademarkNoticeJTextArea.setWrapStyleWord(true);
        // font
        trademarkNoticeJTextArea.setFont(AboutDialogConstants.ABOUT_FONT_2);
        // transparent
        trademarkNoticeJTextArea.setOpaque(false);
        trademarkNoticeJTextArea.setBorder(new EmptyBorder(2, 2, 2, 2));

        gridBagConstraints.gridy++;
        gridBagLayout.setConstraints(trademarkNoticeJTextArea, gridBagConstraints);
        jPanel.add(trademarkNoticeJTextArea);
                    HyperTextLabel thirdPartyNoticeLabel = new HyperTextLabel(AboutDialogConstants.THIRD_PARTY_CLAIM);
        thirdPartyNoticeLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 8));
        gridBagConstraints.gridy++;
        gridBagLayout.setConstraints(thirdPartyNoticeLabel, gridBagConstraints);
        jPanel.add(thirdPartyNoticeLabel);
        
        // Add Powered by VRAY label
        HyperTextLabel poweredByLabel = new HyperTextLabel(AboutDialogConstants.POWERED_BY);
        poweredByLabel.setToolTipText(AboutDialogConstants.POWERED_BY_VRAY_URL);
        poweredByLabel.setFont(AboutDialogConstants.ABOUT_FONT_2);
        gridBagConstraints.gridy++;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(5, 20, 0, 5);
        gridBagLayout.setConstraints(poweredByLabel, gridBagConstraints);
        jPanel.add(poweredByLabel);

        gridBagConstraints = null;
        gridBagLayout = null;
        emptyLabel = null;
        trademarkNoticeJTextArea = null;
        thirdPartyCrScrollPane = null;

        return jPanel;
    }

    private JLabel getTrademarkSuperScriptLabel()
    {
        JLabel trademarkSuperScriptLabel = new JLabel("TM");
        trademarkSuperScriptLabel.setFont(AboutDialogConstants.ABOUT_FONT_3);
        return trademarkSuperScriptLabel;
    }

    /** created the left panel which contains the watermark picture
     *
     * @return JLabel watermark picture label (which contains only one
     *         picture
     */
    private JLabel createLeftPanel()
    {
        watermarkImageIcon = new ImageIcon(getClass().getResource(
                waterFilename));
        JLabel imageLabel = new JLabel(watermarkImageIcon);
        imageLabel.setVerticalAlignment(JLabel.TOP);
        imageLabel.setBorder(BorderFactory.createEtchedBorder());
        watermarkImageIcon = null;
        return imageLabel;
    }

    /** creates the north panel which contains the logo image
     *
     * @return JLabel logo label (which contains only one picture
     */
    private JLabel createNorthPanel()
    {
        logoImageIcon = new ImageIcon(getClass().getResource(
                logoFilename));
        JLabel logoLabel = new JLabel(logoImageIcon, SwingConstants.RIGHT);
        logoImageIcon = null;
        return logoLabel;
    }

    /** create the panels for about dialog and add them according to their
     *  locations in the about dialog
     */
    private void createPanels()
    {
        // create south panel, which contans evaluation period string
        // and "OK" button
        JPanel southPanel = createSouthPanel();
        // create main panel, which contains product name, version and
        // copyright information
        JPanel mainPanel = createMainPanel();
        // create left panel, which contains left side image label
        JLabel leftPanel = createLeftPanel();
        // create north panel, which contains the logo image
        JLabel northPanel = createNorthPanel();
        // now, create central panel, which contains watermark label (left)
        // and main panel
        JPanel centralPanel = new JPanel(new BorderLayout());
        centralPanel.add(BorderLayout.WEST, leftPanel);
        centralPanel.add(BorderLayout.CENTER, mainPanel);
        centralPanel.setBorder(BorderFactory.createEtchedBorder());

        // add all panels to about dialogs
        JComponent c = (JComponent) getContentPane();
        c.add(BorderLayout.NORTH, northPanel);
        c.add(BorderLayout.CENTER, centralPanel);
        c.add(BorderLayout.SOUTH, southPanel);

        northPanel = null;
        southPanel = null;
        centralPanel = null;
        leftPanel = null;
        mainPanel = null;
        c = null;
    }

    /** replaces escaped copyright, registered and trademark sequences
     *  read from the file with their symbols
     */
    private String convertSymbols(String line)
    {
        int matchIndex = 0;

        if ((matchIndex = line.indexOf("\\u00a9")) > -1)
        {
            StringBuffer tempResult = new StringBuffer(line);
            tempResult.replace(matchIndex,
                    matchIndex + 6,
                    AboutDialogConstants.COPYRIGHT_CHAR);
            return convertSymbols(tempResult.toString());
        }
        else if ((matchIndex = line.indexOf("\\u00ae")) > -1)
        {
            StringBuffer tempResult = new StringBuffer(line);
            tempResult.replace(matchIndex,
                    matchIndex + 6,
                    AboutDialogConstants.REGISTERED_TM_CHAR);
            return convertSymbols(tempResult.toString());
        }
        else if ((matchIndex = line.indexOf("\\u0099")) > -1)
        {
            StringBuffer tempResult = new StringBuffer(line);
            tempResult.replace(matchIndex,
                    matchIndex + 6,
                    AboutDialogConstants.TRADEMARK_CHAR);
            return convertSymbols(tempResult.toString());
        }
        else
        {
            return line;
        }
    }

    /** read the third party copyright information from a file
     *
     * @param fileName String the third party copyright file name
     */
    public void addThirdPartyCopyrightInFile(String fileName)
    {
        // wrong file name given
        if (fileName == null)
        {
            return;
        }

        BufferedReader fileIn = null;
        try
        {
            // add all lines of the file to thirdPartyCopyrightString
            StringBuffer thirdPartyCopyrightSB = new StringBuffer();
            fileIn =
                    new BufferedReader(new FileReader(fileName));

            String s;
            while (fileIn.ready())
            {
                s = convertSymbols(fileIn.readLine());
                // append line to buffer
                thirdPartyCopyrightSB.append(s + AboutDialogConstants.NEW_LINE);
            }
            // add information to text pane
            addThirdPartyCopyright(thirdPartyCopyrightSB.toString());
            fileIn.close();
            fileIn = null;
            thirdPartyCopyrightSB = null;
            s = null;
        }
        catch (IOException e)
        {
            System.out.println("Error reading copyright file:\n" + e);
        }
        finally
        {
            if (fileIn != null)
            {
                try
                {
                    fileIn.close();
                }
                catch (IOException e)
                {
                    // nothing more can be done here
                }
            }
        }
    }

    /** add a given string as third party copyright string to the text pane
     *
     * @param added String the third party copyright string to add
     */
    public void addThirdPartyCopyright(String added)
    {
        // add third party copyright to the text pane
        thirdPartyCopyrightJTextPane.setText(added);
        thirdPartyCopyrightJTextPane.select(0,0);
    }

    /** set evaluation period *
     *
     * @param evalPeriod String evaluation period
     */
    public void setEvaluationPeiod(String evalPeriod)
    {
        evaluationPeriodString = evalPeriod;
    }

    /** set to be visible (true) or invisible (false)
     *
     * @param value boolean true means visible
     */
    public void setVisible(boolean value)
    {
        if(value)
        {
            // get the default JButton (OK) of the dialog
            final JButton defaultButton =  this.getRootPane().getDefaultButton();

            if(!defaultButton.requestFocusInWindow())
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        defaultButton.requestFocus();
                    }
                });
            }
        }

        super.setVisible(value);
    }
}

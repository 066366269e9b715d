package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This panel has an optional picture on the left side and a right side that has:
 * <p>a title bar
 * Text
 * Body
 * Footer
 * <p>This class has public methods to set the main text, the body and the footer.
 */
public
abstract
class FormattedWizardPanel
extends DefaultWizardPanel
{
    private static final int DEBUG_LEVEL_DEFAULT = 64;

    /** Text label ids used by this panel.
     */
    protected static final int MAIN_TEXT = 2;
    protected static final int FOOTER_TEXT = 3;
    protected static final int NUM_TEXT_LABELS = 2;
    protected static int IMAGE_WIDTH = 0;

    private static final int MAIN_TEXT_INDEX = 0;
    private static final int FOOTER_TEXT_INDEX = 1;

    /* This flag will let me disable any panel local calls to add and setLayout.
    ** We do this because we force a border layout for this panel.
    ** We have certain add and setLayout calls that we want to force on ourselves to
    ** allow us to manipulate the position of the key panels: mainPanel, northPanel and
    ** southPanel.  If their direct access becomes necessary, they should be disclosed by put methods
    ** in this class and not by revealing them as accessible public members directly.
    */
    private boolean disallowLocalAdd = false;

    private Component body = null;
    private Component footerComponent = null;
    private int maintextBodyGap;

    private JPanel northPanel = null;
    private Insets panelMargin = null;

    private JPanel southPanel = null;


    /** myWindow is obtained from our parent and is only obtained
    ** the 1st time that it is needed.
    ** setCursor(), setWaitCursor() and showWaitCursor() use this window.
    */
    private Window myWindow = null;

    private WizardTextData[] wizardTextData = new FormattedWizardTextData[NUM_TEXT_LABELS];

    protected LightImageCanvas imageCanvas = null;
    protected JPanel mainPanel;

    /**
     * All constructors call this constructor
     * to do the work.
     */
    public
    FormattedWizardPanel(int panelType, Image image, DefaultWizardPanelArgSupplier parent, String title, String headerText, String mainText, Insets insets, int footerGap, int maintextBodyGap)
    {
        super(panelType, parent, title, headerText, insets, footerGap);

        try
        {
            this.maintextBodyGap = maintextBodyGap;

            if (null != image)
            {
                // warn if the wizard is also displaying this image
                if (parent.isWizardUsingCommonImage())
                {
                    debugPrintln("<init>: WARNING - image being displayed by both the wizard and the panel");
                }

                // create a canvas to draw the image on
                imageCanvas = new LightImageCanvas(image, this);
            }

            wizardTextData[FOOTER_TEXT_INDEX] = null; // easy to notice when not initialized
            wizardTextData[MAIN_TEXT_INDEX] = new FormattedWizardTextData(mainText, MAIN_TEXT);

            super.setLayout(new BorderLayout());

            createMainPanel();

            // recalculate IMAGE_WIDTH
            if (null != imageCanvas)
            {
                // sets the picture width from the image canvas
                IMAGE_WIDTH = imageCanvas.getSize().width;

                // Start with the default margin
                panelMargin = DefaultWizardConstants.DEFAULT_PANEL_MARGIN;

                if (null != insets)
                {
                    // Expand the margin based on the panel contents.
                    panelMargin = new Insets(
                                Math.max(panelMargin.top, insets.top),
                                Math.max(panelMargin.left, insets.left),
                                Math.max(panelMargin.bottom, insets.bottom),
                                Math.max(panelMargin.right, insets.right));
                }

                adjustMultilineLabelWidths();

                // draw a border around the main panel
                mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(10, 10, 10, 10)));

                // put the image as the westmost image
                add(new WatermarkPanel(imageCanvas), "West");

                // This will draw an etched line around the panel.
                setBorder(BorderFactory.createEtchedBorder());
            }
            else
            {
                // draw an etched line plus an empty margin around the panel.
                setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
            }

            add(mainPanel, "Center");

            disallowLocalAdd = true;
        }
        catch (Exception e)
        {
            e.printStackTrace(Debug.out);
        }
    }

    public
    FormattedWizardPanel(int panelType, DefaultWizardPanelArgSupplier parent, String title, String headerText)
    {
        this(panelType, (Image)null, parent, title, headerText, (String)null, (String)null);
    }

    public
    FormattedWizardPanel(int panelType, Image image, DefaultWizardPanelArgSupplier parent, String title, String headerText)
    {
        this(panelType, image, parent, title, headerText, (String)null, (String)null);
    }

    public
    FormattedWizardPanel(int panelType, DefaultWizardPanelArgSupplier parent, String title, String headerText, String mainText)
    {
        this(panelType, (Image)null, parent, title, headerText, mainText, (String)null, (Insets)null);
    }

    public
    FormattedWizardPanel(int panelType, Image image, DefaultWizardPanelArgSupplier parent, String title, String headerText, String mainText)
    {
        this(panelType, image, parent, title, headerText, mainText, (String)null, (Insets)null);
    }

    public
    FormattedWizardPanel(int panelType, DefaultWizardPanelArgSupplier parent, String title, String headerText, String mainText, String footerText)
    {
        this(panelType, (Image)null, parent, title, headerText, mainText, (String)null, (Insets)null);

        addFooterLabel(footerText);
    }

    public
    FormattedWizardPanel(int panelType, Image image, DefaultWizardPanelArgSupplier parent, String title, String headerText, String mainText, String footerText)
    {
        this(panelType, image, parent, title, headerText, mainText, (String)null, (Insets)null);

        addFooterLabel(footerText);
    }

    public
    FormattedWizardPanel(int panelType, Image image, DefaultWizardPanelArgSupplier parent, String title, String headerText, String mainText, String footerText, Insets wizardTextInsets)
    {
        this(panelType, image, parent, title, headerText, mainText, (String)null, wizardTextInsets, 10);

        addFooterLabel(footerText);
    }

    public
    FormattedWizardPanel(int panelType, Image image, DefaultWizardPanelArgSupplier parent, String title, String headerText, String mainText, String footerText, Insets wizardTextInsets, int footerGap)
    {
        this(panelType, image, parent, title, headerText, mainText, wizardTextInsets, footerGap, 0);

        addFooterLabel(footerText);
    }

    public
    FormattedWizardPanel(int panelType, Image image, DefaultWizardPanelArgSupplier parent, String title, String headerText, String mainText, String footerText, Insets wizardTextInsets, int footerGap, int maintextBodyGap)
    {
        this(panelType, image, parent, title, headerText, mainText, wizardTextInsets, footerGap, maintextBodyGap);

        addFooterLabel(footerText);
    }

    /** Returns a copy of this panel's margin when an image is shown,
     * otherwise the base class margin.
     */
    @Override
    public
    Insets getPanelMargin()
    {
        if (null != imageCanvas)
        {
            return(Insets)panelMargin.clone();
        }
        else
        {
            return super.getPanelMargin();
        }
    }

    /** Returns the base class preferred width less the width of the image, if any.
     */
    @Override
    public
    int getPreferredWidth()
    {
        int width = super.getPreferredWidth();

        if (null != imageCanvas)
        {
            if (Debug.doDebug(DEBUG_LEVEL_DEFAULT))
            {
                debugPrintln("getPreferredWidth(): imageCanvas.getSize().width = " + imageCanvas.getSize().width);
            }

            width -= imageCanvas.getSize().width;
        }

        if (Debug.doDebug(DEBUG_LEVEL_DEFAULT))
        {
            debugPrintln("getPreferredWidth(): width = " + width);
        }

        return width;
    }

    /** Invalidates the base class labels and this panel's text labels.
     */
    @Override
    public
    void invalidateMultilineLabels()
    {
        super.invalidateMultilineLabels();

        for (int i = 0; i < wizardTextData.length; i++)
        {
            if (null != wizardTextData[i] && null != wizardTextData[i].label)
            {
                wizardTextData[i].label.invalidate();
            }
        }
    }

    /** Invalidates the labels, the footer component and the body.
    */
    public
    void invalidateComponents()
    {
        invalidateMultilineLabels();

        if (null != footerComponent)
        {
            footerComponent.invalidate();
        }

        if (null != body)
        {
            body.invalidate();
        }
    }

    /** Put a component in the body.
     * This method handles the custom layout for you.
     */
    public
    void setBody(Component body)
    {
        if (null != this.body)
        {
            mainPanel.remove(this.body);
        }

        this.body = body;

        if (null != this.body)
        {
            mainPanel.add(this.body, "Center");
        }

        revalidate();
    }

    /**	Sets the cursor on the window that contains this panel.
    */
    @Override
    public
    void setCursor(Cursor cursor)
    {
        if (null == myWindow)
        {
            myWindow = Util.getWindow(this);
        }

        if (null == myWindow)
        {
            return;
        }

        myWindow.setCursor(cursor);
    }

    /** Put a component in the footer.
     * This method handles the custom layout for you.
     */
    public
    void setFooterComponent(Component component)
    {
        setFooterComponent(component, NO_INSETS);
    }

    /** Put a component in the footer.
     * This method handles the custom layout for you.
     */
    public
    void setFooterComponent(Component footerComponent, Insets topPadding)
    {
        this.footerComponent = footerComponent;
        setFooter(this.footerComponent, topPadding);
    }

    /** Put a text label  in the footer.
     * If there was no footer label, we add one.
     * This method handles the custom layout for you.
     */
    public
    void setFooterText(String text)
    {
        if (null == wizardTextData[FOOTER_TEXT_INDEX])
        {
            // Create and cache the label if we haven't yet.
            addFooterLabel(text);
        }
        else
        {
            setWizardText(text, wizardTextData[FOOTER_TEXT_INDEX]);
            setFooter(wizardTextData[FOOTER_TEXT_INDEX].panel, wizardTextData[FOOTER_TEXT_INDEX].insets);
        }
    }

    @Override
    public
    void setLayout(LayoutManager mgr)
    {
        // This panel must use a BorderLayout.  This is enforced by this method.
        if (disallowLocalAdd)
        {
            throw new UnsupportedOperationException("FormattedWizardPanel does not allow layout manager to be changed.");
        }
        else
        {
            super.setLayout(mgr);
        }
    }

    public
    void setMainText(String text)
    {
        setWizardText(text, wizardTextData[MAIN_TEXT_INDEX]);
    }

    /** Sets distinct background colors on all components.
     * This is good for debugging the layout.
     */
    @Override
    public
    void setPanelColors()
    {
        super.setPanelColors();

        if (null != wizardTextData[MAIN_TEXT_INDEX].label)
        {
            wizardTextData[MAIN_TEXT_INDEX].label.setBackground(Color.yellow);
        }

        wizardTextData[MAIN_TEXT_INDEX].panel.setBackground(Color.blue);

        if (null != wizardTextData[FOOTER_TEXT_INDEX])
        {
            if (null != wizardTextData[FOOTER_TEXT_INDEX].label)
            {
                wizardTextData[FOOTER_TEXT_INDEX].label.setBackground(Color.pink);
            }

            if (null != wizardTextData[FOOTER_TEXT_INDEX].panel)
            {
                wizardTextData[FOOTER_TEXT_INDEX].panel.setBackground(Color.magenta);
            }

        }

        if (null != footerComponent)
        {
            footerComponent.setBackground(Color.white);
        }

        if (null != northPanel)
        {
            northPanel.setBackground(Color.blue);
        }

        if (null != southPanel)
        {
            southPanel.setBackground(Color.cyan);
        }

        if (null != body)
        {
            body.setBackground(Color.red);
        }

        mainPanel.setBackground(Color.orange);
        setBackground(Color.darkGray);
    }

    /**	Sets the wait or default cursor on the window that contains this panel.
    */
    @Override
    public
    void setWaitCursor(boolean wait)
    {
        if (null == myWindow)
        {
            myWindow = Util.getWindow(this);
        }

        if (null == myWindow)
        {
            return;
        }

        Cursor cursor = wait ? waitCursor : defaultCursor;
        myWindow.setCursor(cursor);
    }

    /**	Sets the wait or default cursor on the window that contains this panel
    * and returns the previous cursor, or null if there is no window.
    */
    public
    Cursor showWaitCursor(boolean wait)
    {
        if (null == myWindow)
        {
            myWindow = Util.getWindow(this);
        }

        if (null == myWindow)
        {
            return null;
        }

        Cursor oldCursor = myWindow.getCursor();
        Cursor cursor = wait ? waitCursor : defaultCursor;
        myWindow.setCursor(cursor);

        return oldCursor;
    }

    // Methods for internal use

    @Override
    protected
    void addImpl(Component comp, Object compInfo, int idx)
    {
        // This panel must use a BorderLayout.  This is enforced by this method.
        if (disallowLocalAdd)
        {
            throw new UnsupportedOperationException("FormattedWizardPanel does not allow components to be added directly.  Use one of the set methods instead.");
        }
        else
        {
            super.addImpl(comp, compInfo, idx);
        }
    }

    /** The method will add the bottom label.  The methods that prepare
     * a component for add take care of all the component specific
     * formatting so that the preferences are just passed in as
     * method arguments.
     */
    private
    void addFooterLabel(String text)
    {
        wizardTextData[FOOTER_TEXT_INDEX] = new FormattedWizardTextData(text, FOOTER_TEXT);
        createWizardLabel(wizardTextData[FOOTER_TEXT_INDEX]);

        if (null != imageCanvas)
        {
            setMultilineLabelWidth(wizardTextData[FOOTER_TEXT_INDEX], getPreferredWidth());
        }

        setFooter(wizardTextData[FOOTER_TEXT_INDEX].panel, wizardTextData[FOOTER_TEXT_INDEX].insets);
    }

    private
    void setMultilineLabelWidth(WizardTextData data, int preferredWidth)
    {
        if (null != data && null != data.label)
        {
            if (Debug.doDebug(DEBUG_LEVEL_DEFAULT))
            {
                debugPrintln("setMultilineLabelWidth():"
                        + " width = " + (preferredWidth - (data.insets.left + data.insets.right))
                        + ", text = " + data.text);
            }
            
            data.label.setSize(preferredWidth - (data.insets.left + data.insets.right), 1);
        }
    }

    private
    void adjustMultilineLabelWidths()
    {
        if (null == imageCanvas)
        {
            return ;
        }

        int preferredWidth = getPreferredWidth();

        WizardTextData[] wizardHeaderData = super.getWizardHeaderData();

        for (int i = 0; i < wizardHeaderData.length; i++)
        {
            setMultilineLabelWidth(wizardHeaderData[i], preferredWidth);
        }

        for (int i = 0; i < wizardTextData.length; i++)
        {
            setMultilineLabelWidth(wizardTextData[i], preferredWidth);
        }
    }

    private
    void createMainPanel()
    {
        double stretchy = 0.0;

        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));

        northPanel = new JPanel();
        northPanel.setLayout(new GridBagLayout());

        // The header panel gets no insets.
        constrain(getHeaderPanel(), northPanel, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0D, stretchy, GridBagConstraints.REMAINDER, 1);

        createWizardLabel(wizardTextData[MAIN_TEXT_INDEX]);
        constrain(wizardTextData[MAIN_TEXT_INDEX].panel, northPanel, GridBagConstraints.HORIZONTAL, wizardTextData[MAIN_TEXT_INDEX].insets, 1.0D, 1.0D, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

        mainPanel.add(northPanel, "North");

        // Finish "Main" panel for constructor
        // -----------------------------------
        southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());

        mainPanel.add(southPanel, "South");
    }

    /** Replaces the contents of the footer with the given component,
     * laid out with the given insets.
     */
    private
    void setFooter(Component component, Insets insets)
    {
        southPanel.removeAll();
        southPanel.invalidate();

        if (null != component)
        {
            constrain(component, southPanel, GridBagConstraints.HORIZONTAL, insets, 1.0D, 1.0D, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
            component.invalidate();
        }

        // Make sure the layout is right.
        revalidate();
    }

    /** Implement this method to ensure any allocated resources are freed.
     */
    public abstract
    void cleanup();

    /**
     * Subclasses implement this to report whether they are busy.
     *
     *@return True if busy.
     */
    public abstract
    boolean isBusy();

    private void debugPrintln(String message)
    {
            debugPrintln(DEBUG_LEVEL_DEFAULT, message);
    }

    class FormattedWizardTextData
    extends WizardTextData
    {
        public
        FormattedWizardTextData(String text, int id)
        {
            super(text, id);

            setTextProperties(id);
        }

        protected final
        void setTextProperties(int textId)
        {
            switch (textId)
            {
                case MAIN_TEXT:
                    insets = new Insets(0, 0, maintextBodyGap, 0);
                    fontStyle = null;
                    break;

                default:
                    break;
            }
        }

        @Override
        protected
        String getIdString()
        {
            switch (id)
            {
                case MAIN_TEXT:
                    return "MAIN_TEXT";
                case FOOTER_TEXT:
                    return "FOOTER_TEXT";
            }

            return super.getIdString();
        }
    }
}

package vrts.common.utilities.framework;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.Util;

/**
 * Dialog for print preview of any given Printable.
 * Provides a print preview dialog, with paging and Zoom
 * option.  The preview is PAGE-ORIENTED. The Pageable
 * can be passed to the contructor  and invikes the print()
 * of the Printable for each page.
 */
public class PrintPreview extends JDialog {

    // Pageable to preview.
    private Pageable pageable;

    // Printable to preview
    // Needed for calling print() of it.
    private PrintCapable printCapable;

    // Current page number being displayed
    private int currentPage = 0;

    // Scale factor used when painting the page.
    private double scaleFactor;

    //  child controls
    private PreviewToolBar toolBar;
    private PreviewPanel previewPanel;
    private JScrollPane scrollPane;

    /**
     * Constuctor
     * @param printCapable print capable target
     * @param pageable Pageable to preview
     * @param parent parent frame
     */
    PrintPreview(PrintCapable printCapable,
        Pageable pageable,
        Frame parent)
    {
        super(parent, LocalizedConstants.ST_PrintPreview, true);
        this.printCapable = printCapable;
        this.pageable = pageable;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        initGUI();
    }

    public void	setVisible(boolean visible)	{
        if (visible) requestFocus();
        super.setVisible(visible);
    }

    /**
     * init the gui
     */
    private void initGUI() {
        // create content pane and set layout
        getContentPane().setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel(new BorderLayout(0, 0));

        // create and add toolbar & body (scroll)
        toolBar = new PreviewToolBar(this);
        mainPanel.add(toolBar, BorderLayout.NORTH);

        previewPanel = new PreviewPanel(this);
        scrollPane = new JScrollPane(previewPanel);
        mainPanel.add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        pack();
        setSize(550, 650);
        toolBar.zoom();
    }

    /**
     * Returns current page number
     * @return current page number
     */
    private int getCurrentPage() {
        return(currentPage);
    }

    /**
     * Set the current page number
     * @param currentPage  current page number
     */
    private void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        toolBar.updateEnableState();
    }

    /**
     * Refresh the page display
     */
    private void refresh() {
        previewPanel.adjustSize();
        scrollPane.revalidate();
        previewPanel.repaint();
    }

    /**
     * Return the Pagable
     * @return Pagable
     */
    private Pageable getPageable() {
        return(pageable);
    }

    /**
     * Return the print capable target
     * @return print capable target
     */
    PrintCapable getPrintCapable() {
        return(printCapable);
    }

    /**
     * Returns the current scale factor
     * @return current scale factor
     */
    private double getScaleFactor() {
        return(scaleFactor);
    }

    /**
     * Set the current scale factor
     * @param scaleFactor scale factor to set
     */
    private void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * The panel the image is rendered on.
     */
    private class PreviewPanel extends JPanel {

        // printable/pageable to print.
        Printable printable;
        Pageable pageable;

        // page format of the current page, recalculated in paint()
        PageFormat pf;

        // keep copy to Parent
        PrintPreview preview;

        // current page number displayed
        int currentPg;


        /**
         * Constructor
         * sets the background and scale factor.
         * @param printPreview display dialog
         */
        PreviewPanel(PrintPreview printPreview) {
            this.preview = printPreview;
            pageable = printPreview.getPageable();
            pf = pageable.getPageFormat(currentPg);

            setBackground(Color.white);

            // Find the calculated scale factor.
            if (pf.getOrientation() == pf.PORTRAIT) {
                printPreview.setScaleFactor(
                        pf.getWidth() / pf.getHeight());
                    }
                    else {
                printPreview.setScaleFactor(
                    pf.getHeight() / pf.getWidth());
                    }
            // start from page 0
            printPreview.setCurrentPage(0);
        }

        /**
         * Adjust the size of the panel, after page change,
         * orientation change or zoom.
         */
        public void adjustSize() {
            setSize(getPreferredSize());
        }

        /**
         * Returns the preferred size
         * calculated out of the zoom factor
         * @return preferred size
         */
        public Dimension getPreferredSize() {
            pf = pageable.getPageFormat(preview.getCurrentPage());

            double zoomFactor =
                toolBar.getSelectedZoomFactor();

            return new Dimension(
                (int) ((pf.getWidth() + 10.) * zoomFactor),
                (int) ((pf.getHeight() + 10.) * zoomFactor));
        }

        /**
         * Paint the image.
         * @param g graphics
         */
        public void paint(Graphics g) {
            super.paint(g);

            // establish the required stuffs
            int x = 5;
            int y = 5;
            currentPg = preview.getCurrentPage();
            printable = pageable.getPrintable(currentPg);
            pf = pageable.getPageFormat(currentPg);
            double scaleFactor  = preview.getScaleFactor();
            // scale the graphics according to the zoom factor
            Graphics2D g2d = (Graphics2D) g;
            g2d.scale(scaleFactor, scaleFactor);

            BufferedImage img = new BufferedImage(
                        (int) (pf.getWidth() + 10.),
                        (int) (pf.getHeight() + 10.),
                        BufferedImage.TYPE_INT_RGB);
            Graphics2D gImg = (Graphics2D) img.getGraphics();
            gImg.setColor(Color.white);

            // color the whole background first
            gImg.fillRect(0, 0, img.getWidth(), img.getHeight());

            // place the paper
            gImg.setColor(Color.black);
            gImg.drawRect(0, 0, (int) pf.getWidth(), (int) pf.getHeight());

            try {
                // draw the image first
                if (printable != null) {
                    printable.print(gImg, pf, currentPg);
                }
                if (img != null) {
                    g2d.drawImage(img, x, y, this);
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            finally {
                gImg.dispose();
            }
        }
    } // PreviewPanel

    /**
     * The Toolbar.
     * THe toolbar has the buttons for navigation,
     * prev, next etc and also the text field that
     * displays the current page number and allows
     * entering the page number. Also, the comobox
     * for zoom.
     */
    private class PreviewToolBar extends JToolBar
        implements LocalizedConstants, ActionListener {

        // buttons
        private CommonImageButton
            nextButton, prevButton,
            firstButton, lastButton,
            printButton, closeButton;

        // labels and text fields
        private CommonLabel
            clPage,
            clOfPage,
            clZoom;

        private CommonTextField
            ctfPage;

        // combobox
        private LightComboBox
            lcbZoom;

        // strings for percentage
        private String[] zoomPercent = {
            "200 %",
            "150 %",
            "100 %",
            "75 %",
            "50 %",
            "25 %"};

        private double[] zoomFactor = {
            2.0,
            1.5,
            1.0,
            0.75,
            0.50,
            0.25
        };

        // different from 0, as we want 100%
        private int zommIndex100pc = 2;

        // Parent
        private PrintPreview preview;

        /**
         * Constructor
         * @param printPreview Parent pointer
         */
        PreviewToolBar(PrintPreview printPreview) {
            this.preview = printPreview;
            createToolBar();
            setFloatable(false);
            setRollover(true);
        }

        /**
         * create image buttons, TextFields etc.
         */
        private void createToolBar() {

            // images
            firstButton = new CommonImageButton(vrts.LocalizedConstants.URL_Gs_first);
            prevButton = new CommonImageButton(vrts.LocalizedConstants.URL_Gs_prev);
            nextButton = new CommonImageButton(vrts.LocalizedConstants.URL_Gs_next);
            lastButton = new CommonImageButton(vrts.LocalizedConstants.URL_Gs_last);

            firstButton.setToolTipText(vrts.LocalizedConstants.TT_First);
            nextButton.setToolTipText(vrts.LocalizedConstants.TT_Next);
            prevButton.setToolTipText(vrts.LocalizedConstants.TT_Previous);
            lastButton.setToolTipText(vrts.LocalizedConstants.TT_Last);

            // add listeners
            nextButton.addActionListener(this);
            prevButton.addActionListener(this);
            firstButton.addActionListener(this);
            lastButton.addActionListener(this);

            nextButton.setDefaultToolBarButtonLAF();
            prevButton.setDefaultToolBarButtonLAF();
            firstButton.setDefaultToolBarButtonLAF();
            lastButton.setDefaultToolBarButtonLAF();

            // 'Print' and 'Close'
            printButton = new CommonImageButton(vrts.LocalizedConstants.MNe_Print);
            printButton.addActionListener(this);

            closeButton = new CommonImageButton(vrts.LocalizedConstants.BT_Close);
            closeButton.addActionListener(this);

            // Page label 'Page'
            clPage = new CommonLabel(SS_PAGE);

            // create text field and set properties
            ctfPage = new CommonTextField(5);
            ctfPage.allowNumericOnly(true);


            // Page label 'of 48'
            clOfPage = new CommonLabel(
                Util.format(FMT_OF_PAGE, new Integer(preview.getPageable().getNumberOfPages())));
            // text field for showing the current page nuber
            ctfPage.setText("1");

            // labels for zoom
            clZoom = new CommonLabel(SS_ZOOM);
            lcbZoom = new LightComboBox(zoomPercent);
            lcbZoom.setSelectedIndex(zommIndex100pc);

            lcbZoom.addActionListener(this);
            ctfPage.addActionListener(this);

            // create the layout
            double padding = -2;
            double[][] layout = {
                {2, // left margin
                    padding, // print button
                    10,
                    padding, // first button
                    0,
                    padding, // previous button
                    3,
                    padding, // Page
                    2,
                    padding, // text field
                    2,
                    padding, // of 7
                    3,
                    padding, // next button
                    0,
                    padding, // last button
                    10,
                    padding, // zoom
                    2,
                    padding, // combobox
                    10,
                    padding, // close button
                    2
                },
                {0,
            padding,
            0}};

        // set the layout and status
        this.setLayout(new TableLayout(layout));

            // left hand side: Zoom, Page, Of etc.
            int index = 1;

            // Print button, packed in panel
            JPanel panelPrint = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            panelPrint.add(printButton);
            this.add(panelPrint, index + ",1");
            index += 2;

            // First button
            this.add(firstButton, index + ",1");
            index += 2;

            // Prev button
            this.add(prevButton, index + ",1");
            index += 2;

            // Page
            this.add(clPage, index + ",1");
            index += 2;

            this.add(ctfPage, index + ",1");
            index += 2;

            // ... of 7
            this.add(clOfPage, index + ",1");
            index += 2;

            // Next button
            this.add(nextButton, index + ",1");
            index += 2;

            // Last button.
            this.add(lastButton, index + ",1");
            index += 2;

            // Zoom
            this.add(clZoom, index + ",1");
            index += 2;
            this.add(lcbZoom, index + ",1");
            index += 2;

            // right side, close button, packed in panel
            JPanel panelClose = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            panelClose.add(closeButton);
            this.add(panelClose, index + ",1");
        }

        /**
         * Perform the actions
         * @param e event
         */
        public void actionPerformed(ActionEvent e) {

            Object source = e.getSource();

            // next page
            if (source == nextButton) {
                nextPage();
            }
            // previous page
            else if (source == prevButton) {
                prevPage();
            }
            // first page
            else if (source == firstButton) {
                firstPage();
            }
            // last page
            else if (source == lastButton) {
                lastPage();
            }
            // print
            else if (source == printButton) {
                printPage();
            }
            // goto page
            else if (source == ctfPage) {
                try {
                    gotoPage(Integer.parseInt(ctfPage.getText()));
                }
                catch (NumberFormatException nfe) {
                    ctfPage.setText((preview.getCurrentPage() + 1) + "");
                }
            }
            // zoom
            else if (source == lcbZoom) {
                zoom();
            } else if (source == closeButton) {
                close();
            }
        }

        double getSelectedZoomFactor() {

            int selectedIndex = lcbZoom.getSelectedIndex();

            if (selectedIndex < 0) {
                return 1.0;
            }
            else {
                return zoomFactor[selectedIndex];
            }
        }


        /**
         * Goto next page. The number in the textfield is displayed and
         * the panel is painted.
         */
        private void nextPage() {

            preview.setCurrentPage(preview.getCurrentPage() + 1);
            ctfPage.setText((preview.getCurrentPage() + 1) + "");
            preview.refresh();
        }

        /**
         * Goto previous page. The number in the textfield is displayed and the
         * panel is painted.
         */
        private void prevPage() {
            preview.setCurrentPage(preview.getCurrentPage() - 1);
            ctfPage.setText((preview.getCurrentPage() + 1) + "");
            preview.refresh();
        }

        /**
         * Goto first page. The number in the textfield is displayed and the
         * panel is painted.
         */
        private void firstPage() {
            preview.setCurrentPage(0);
            ctfPage.setText((preview.getCurrentPage() + 1) + "");
            preview.refresh();
        }

        /**
         * Goto last page. The number in the textfield is displayed and the panel
         * is painted.
         */
        private void lastPage() {
            preview.setCurrentPage(preview.getPageable().getNumberOfPages() - 1);
            ctfPage.setText((preview.getCurrentPage() + 1) + "");
            preview.refresh();
        }

        /**
         * Goto the specified page. The number in the textfield is displayed
         * and the panel is painted.
         * Out-of-range pages go to the first or last page.
         * @param page 1-based page number.
         */
        private void gotoPage(int page) {

            // check for page-range error. e.g. page -1, or 300, etc.
            if (page <= 1) {
                firstPage();
            }
            else if (page >= preview.getPageable().getNumberOfPages()) {
                lastPage();
            } else {
                ctfPage.setText(Integer.toString(page));
                preview.setCurrentPage(page - 1);
                preview.refresh();
            }
        }

        /**
         * Zoom. The selected percentage is retrieved from
         * the combo box and the page is refreshed to reflect
         * the change in it.
         */
        private void zoom() {

            // just update the scale factor;
            // and refresh
            preview.setScaleFactor(zoomFactor[lcbZoom.getSelectedIndex()]);
            preview.refresh();
        }

        /**
         * Print the whole doc from here.
         */
        private void printPage() {
            Printer.getSingleton().print(preview.getPrintCapable(), preview);
        }

        /**
         * Close the dialog.
         */
        private void close() {
            preview.dispose();
        }

        /**
         * Enable or disable the buttons depending upon, if we
         * are on first, last, etc.
         */
        private void updateEnableState() {
        int currentPage = preview.getCurrentPage();

        // check if we are on first page
        if (currentPage == 0) {
            firstButton.setEnabled(false);
            prevButton.setEnabled(false);
            }
        else {
            firstButton.setEnabled(true);
            prevButton.setEnabled(true);
        }

        // check if we are on last page
        if (currentPage == preview.getPageable().getNumberOfPages() - 1) {
            lastButton.setEnabled(false);
            nextButton.setEnabled(false);
            }
        else {
            lastButton.setEnabled(true);
            nextButton.setEnabled(true);
        }
        }
    } // PreviewToolBar
} // PrintPreview

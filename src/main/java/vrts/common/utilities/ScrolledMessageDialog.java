/*
 * Modal dialog that shows an optional icon and summary above a read-only scrolling text area, with
 * a single OK button that hides it. The public constructors differ by parent type and by how the
 * icon is given, and all of them reach init through four private constructors. Warning and info
 * URLs that match the preloaded icons are replaced by the images the static block loaded. After
 * construction the caller appends text and may change rows, columns or wrapping; row and column
 * changes resize the dialog. Each show centers the dialog over its parent.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import vrts.LocalizedConstants;

/**
* Implements a simple dialog
*/


public class ScrolledMessageDialog extends CommonDialog implements LocalizedConstants {
    /**
     * Used when no message type is given; combined with no image it means no icon is shown.
     */
    private static final int UNKNOWN_MESSAGE_TYPE = -1;

    public static final int WARNING_MESSAGE = 0;
    public static final int INFO_MESSAGE = 1;

    private static Image defaultImage = null;
    /**
     * Indexed by WARNING_MESSAGE and INFO_MESSAGE, so those constants must stay 0 and 1. If
     * loading fails, the stack trace goes to Debug.out and the entries stay null, which later
     * means no icon.
     */
    private static final Image images[] = new Image[2];

    private JScrollPane  scrollPane;

    JPanel mainPanel;
    JPanel northPanel;
    JPanel buttonPanel;
    CommonImageButton okButton;
    JTextArea textArea;
    MultilineLabel summary;


    static {
        try
        {
            images[WARNING_MESSAGE] = Util.getImage(URL_GF_warning);
            images[INFO_MESSAGE] = Util.getImage(URL_GF_infobubble);
        }
        catch (Exception ex)
        {
            ex.printStackTrace(Debug.out);
        }
    }

    public ScrolledMessageDialog(Frame parent) {
        // The casts pick the private constructor that takes an Image, since a bare null would
        // match both the URL and the Image forms.
        this(parent, (String)null, (Image)null, UNKNOWN_MESSAGE_TYPE);
    }

    public ScrolledMessageDialog(Frame parent, String summary) {
        // Passes the preloaded warning image directly; the Dialog-parent form passes null with
        // WARNING_MESSAGE, which init resolves to the same image.
        this(parent, summary, images[WARNING_MESSAGE], WARNING_MESSAGE);
    }

    public ScrolledMessageDialog(Frame parent, String summary, int messageType) {
        this(parent, summary, (Image)null, messageType);
    }

    public ScrolledMessageDialog(Frame parent, String summary, URL imageURL) {
        this(parent, summary, imageURL, UNKNOWN_MESSAGE_TYPE);
    }

    public ScrolledMessageDialog(Frame parent, String summary, Image image) {
        this(parent, summary, image, UNKNOWN_MESSAGE_TYPE);
    }

    public ScrolledMessageDialog(Dialog parent) {
        this(parent, (String)null, (Image)null, UNKNOWN_MESSAGE_TYPE);
    }

    public ScrolledMessageDialog(Dialog parent, String summary) {
        this(parent, summary, (Image)null, WARNING_MESSAGE);
    }

    public ScrolledMessageDialog(Dialog parent, String summary, int messageType) {
        this(parent, summary, (Image)null, messageType);
    }

    public ScrolledMessageDialog(Dialog parent, String summary, URL imageURL) {
        this(parent, summary, imageURL, UNKNOWN_MESSAGE_TYPE);
    }

    public ScrolledMessageDialog(Dialog parent, String summary, Image image) {
        this(parent, summary, image, UNKNOWN_MESSAGE_TYPE);
    }

    private ScrolledMessageDialog(Frame parent, String summary, URL imageURL, int messageType) {
        super(parent, true);
        // Known icon URLs are mapped to the pre-loaded images.
        if(imageURL!=null)
        {
            // Clearing imageURL makes init fall through to its message-type branch instead of
            // loading the image again from the URL.
            if(imageURL.equals(URL_GF_warning))
            {
                messageType = WARNING_MESSAGE;
                imageURL = null;
            }
            else  if(imageURL.equals(URL_GF_infobubble))
            {
                messageType = INFO_MESSAGE;
                imageURL = null;
            }
        }
        // Any other URL is loaded inside init.
        init(summary, imageURL, messageType);
    }
    
    private ScrolledMessageDialog(Frame parent, String summary, Image image, int messageType) {
        super(parent, true);
        init(summary, image, messageType);
    }

    private ScrolledMessageDialog(Dialog parent, String summary, URL imageURL, int messageType) {
        super(parent, true);
        // Known icon URLs are mapped to the pre-loaded images.
        if(imageURL!=null)
        {
            if(imageURL.equals(URL_GF_warning))
            {
                messageType = WARNING_MESSAGE;
                imageURL = null;
            }
            else  if(imageURL.equals(URL_GF_infobubble))
            {
                messageType = INFO_MESSAGE;
                imageURL = null;
            }
        }
        init(summary, imageURL, messageType);
    }

    private ScrolledMessageDialog(Dialog parent, String summary, Image image, int messageType) {
        super(parent, true);
        init(summary, image, messageType);
    }

    private void init(String summary, Object imageURLOrImage, int messageType) {

        // Rows are numbered by yPos: with a summary they are summary 0, text 1 and buttons 2;
        // without one they are text 0 and buttons 1.
        setLayout(new GridBagLayout());
        int yPos = 0;

        // message panel
        if (summary != null) {
            // label at upper left
            northPanel = new JPanel();

            GridBagConstraints tempPanelconstraints = new GridBagConstraints();
            tempPanelconstraints.gridx = 0;
            tempPanelconstraints.gridy = yPos ++;
            // The summary row has weighty 1 and the text row has 2, so extra height is split one
            // part to the summary and two parts to the text.
            tempPanelconstraints.weighty = 1;
            tempPanelconstraints.anchor = GridBagConstraints.NORTHWEST;
            tempPanelconstraints.insets = new Insets(30, 30, 0, 30);
            tempPanelconstraints.fill = GridBagConstraints.BOTH;
            ((GridBagLayout)getLayout()).setConstraints(northPanel, tempPanelconstraints);
            add(northPanel);

            northPanel.setLayout(new BorderLayout(10, 0));

            Image image = null;

            // An explicit image or URL wins over the message type; with neither, and
            // UNKNOWN_MESSAGE_TYPE, no icon is added. A null summary skips this whole block, so an
            // icon is never shown without a summary.
            if ( imageURLOrImage != null )
            {
                if ( imageURLOrImage instanceof Image )
                {
                    image = (Image)imageURLOrImage;
                }
                else if ( imageURLOrImage instanceof URL )
                {
                    image = Util.getImage((URL)imageURLOrImage);
                }
            }
            // If no image is given, then use a pre-defined image.
            else if ( messageType == WARNING_MESSAGE || messageType == INFO_MESSAGE )
            {
                image = images[messageType];
            }

            if ( image != null )
            {
                northPanel.add("West", new LightImageCanvas(image, this));
            }

            this.summary = new MultilineLabel(summary);
            // Gives the label a starting width before the first layout.
            this.summary.setSize(200, 1);
            northPanel.add("Center", this.summary);
        }
        
        // text panel 
        mainPanel = new JPanel();
        GridBagConstraints tempPanelconstraints = new GridBagConstraints();
        tempPanelconstraints.gridx = 0;
        tempPanelconstraints.gridy = yPos ++;
        tempPanelconstraints.weighty = 2;
        tempPanelconstraints.weightx = 1;
        tempPanelconstraints.anchor = GridBagConstraints.NORTHWEST;
        tempPanelconstraints.insets = new Insets(10, 15, 0, 15);
        tempPanelconstraints.fill = GridBagConstraints.BOTH;
        ((GridBagLayout)getLayout()).setConstraints(mainPanel, tempPanelconstraints);
        add(mainPanel);

        mainPanel.setLayout(new BorderLayout());
        
        // Ten rows by forty columns set the area's preferred size, which pack() below turns into
        // the dialog's size.
        textArea = new JTextArea(10, 40);
        textArea.setEditable(false);
        // Keeps mouse clicks from moving focus into the read-only text.
        textArea.setRequestFocusEnabled(false);
        // Uses the look and feel's label font so the text matches ordinary labels.
        textArea.setFont(UIManager.getFont("Label.font"));

        // The vertical bar is always present; the horizontal bar appears only when a line is wider
        // than the view, which cannot happen with line wrap on.
        scrollPane = new JScrollPane(textArea,
                                     JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                     JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);    
        
        mainPanel.add("Center", scrollPane);

        // button panel
        buttonPanel = new JPanel();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = yPos ++;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 0, 0, 0);
        // NONE keeps the button panel at its preferred size, centered in its row.
        constraints.fill = GridBagConstraints.NONE;
        ((GridBagLayout)getLayout()).setConstraints(buttonPanel, constraints);
        add(buttonPanel);

        buttonPanel.setLayout(new GridBagLayout());
        okButton = new CommonImageButton(BT_OK);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(10, 0, 10, 0);
        constraints.anchor = GridBagConstraints.CENTER;
        // Widens the OK button by 20 pixels beyond its preferred width.
        constraints.ipadx = 20;

        ((GridBagLayout)buttonPanel.getLayout()).setConstraints(okButton, constraints);
        buttonPanel.add(okButton);

        setDefaultButton(okButton);

        okButton.addActionListener(
            new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent ae)
                {
                    // OK only hides the dialog and does not dispose it, so it can be shown again.
                    setVisible(false);
                }
            }
        );

        setSize(getPreferredSize());
        pack();
    }


    public void setTextRows(int rows) {
        textArea.setRows(rows);
        // Resizes right away, so the new row count shows even on an open dialog.
        adjustSize();
    }


    public void setTextColumns(int columns) {
        textArea.setColumns(columns);
        adjustSize();
    }


    public void setLineWrap(boolean wrap) {
        // Wrapping only changes how text is drawn, so no resize follows.
        textArea.setLineWrap(wrap);
    }


    public void setWrapStyleWord(boolean wrap) {
        textArea.setWrapStyleWord(wrap);
    }


    /**
     * Invalidating the area and revalidating the panel refreshes the preferred size before setSize
     * reads it. The dialog keeps its screen position and is not recentered.
     */
    private void adjustSize() {
        textArea.invalidate();
        mainPanel.validate();
        setSize(getPreferredSize());
    }


    public void appendText (String text) {
        textArea.append(text);
        // Puts the caret back at the start of the text after every append.
        textArea.select(0, 0);
    }


    /**
    * calls setVisible()
    */
    @Override
    public void setVisible(boolean visible)
    {
        // Centers on every show, not just the first. A parent at y 50 and 600 high with a dialog
        // 300 high gives y = 50 + (600 - 300) / 2 = 200.
        if (visible)
        {
            //  Explicitly set the location on the screen to match the location
            //  of the parent container.

            Rectangle parentBounds = getParent().getBounds();
            Rectangle bounds = getBounds();
            setLocation(parentBounds.x + (parentBounds.width -
                                          bounds.width) / 2,
                        parentBounds.y + (parentBounds.height -
                                          bounds.height) / 2);
        }
        super.setVisible(visible);

    }   // setVisible()
}

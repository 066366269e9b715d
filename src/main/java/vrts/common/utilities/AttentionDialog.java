package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import vrts.LocalizedConstants;

public
class AttentionDialog extends CommonDialog implements LocalizedConstants {

	public static final int DEBUG_LEVEL = 64;

	private static final int messageTopMargin = 30;
	private static final int messageLeftMargin = 30;
	private static final int messageRightMargin = 30;
	private static final int messageBottomMargin = 10;
	private static final int messagePreferredHeight = 32;

	private static final int gap = 10;		//gap around components

	private static int minimumWidth = 230;
	private static int minimumHeight = 115;
	private static int buttonPreferredWidth = 65;
	private static int buttonPreferredGap = 10;

	//default property values for this dialog
	private static String dialogDefaults = null;

	//index of button upon which the user clicked to close the dialog
	private int selectedButtonIndex = 0;

	//index of button that will get the default highlighting in the dialog box
	private int defaultButtonIndex = 0;

	//Array of button Strings
	private String buttonText[] = null;

	private final GridBagConstraints gbc = new GridBagConstraints();

	private LightImageCanvas imageCanvas = null;

	//Component that is the parent of this dialog
	private Component parent = null;

	//Standard types of messages presented via this mechanism
	public static final int WARNING_MESSAGE = 0;
	public static final int INFORMATION_MESSAGE = 1;
	public static final int ERROR_MESSAGE = 2;

	//Common return values
	public static final int YES = 0;
	public static final int NO = 1;
	public static final int CANCEL = -1;

	private static Image defaultImages[] = {
		URL_GF_warning != null ? Util.getImage(URL_GF_warning) : null,
		URL_GF_infobubble != null ? Util.getImage(URL_GF_infobubble) : null,
		URL_GF_Error != null ? Util.getImage(URL_GF_Error) : null
	};

	//general GUI components
	JPanel mainPanel, messagePanel;
	MultilineLabel message;
	JPanel bottomPanel, buttonPanel;

	/**
	Displays a simple information message with an OK button.
	*/
	static public void showMessageDialog( Component parent, String message) {
		showMessageDialog(parent, message, "");
	}

	/**
	Displays a simple information message with an OK button.
	*/
	static public void showMessageDialog( Component parent, String message, String title) {
		showMessageDialog( parent, message, title, INFORMATION_MESSAGE);
	}


	/**
	Displays a simple message of the given type with an OK button.
	*/
	static public void showMessageDialog(Component parent, String message, String title, int messageType) {
		Image image;
		try {
			image = defaultImages[messageType];
		} catch (ArrayIndexOutOfBoundsException e) {
			image = defaultImages[INFORMATION_MESSAGE];
		}

		AttentionDialog ad = createDialog(parent, message, title, image, getOkButtonLabels());
		resizeDialog(ad);
		ad.setVisible(true);
		ad.dispose();

	}

	/**
	Displays a Yes/No prompt, with a "default button" identified that can be 0 to indicate "Yes" or 1 to indicate "No".
	@return true if the user selected the "Yes" button or typed return (indicating acceptance of the default), else returns false
	*/
	static public boolean showYesNoDialog(Component parent, String message, String title, int messageType, int defaultButtonIndex) {
		Image image;
		try {
			image = defaultImages[messageType];
		} catch (ArrayIndexOutOfBoundsException e) {
			image = defaultImages[INFORMATION_MESSAGE];
		}
		AttentionDialog ad = createDialog(parent, message, title, image, getYesNoButtonLabels());

		ad.setDefaultButtonIndex(defaultButtonIndex);

		JComponent contentPane = null;
		if (parent instanceof RootPaneContainer) {
			try {
				contentPane = (JComponent) ((RootPaneContainer)parent).getContentPane();
			} catch (ClassCastException e) {
				//ignore
			}
		}

		resizeDialog(ad);
		ad.setVisible(true);
		boolean result = ad.getSelectedButtonIndex() == YES;
		ad.dispose();

		if ( contentPane != null) {
			contentPane.paintImmediately(0, 0, contentPane.getWidth(), contentPane.getHeight());
		}

		return result;
	}


	/**
	Displays a Yes/No/Cancel prompt.

	@return 0 or 1 if the user selected the "Yes" or "No" buttons or typed return (indicating selection of the
	default), or -1 if Cancel was selected
	*/
	static public int showYesNoCancelDialog( Component parent, String message, String title, int messageType, int defaultButtonIndex) {
		Image image;
		try {
			image = defaultImages[messageType];
		} catch (ArrayIndexOutOfBoundsException e) {
			image = defaultImages[INFORMATION_MESSAGE];
		}

		AttentionDialog ad = createDialog(parent, message, title, image, getYesNoCancelButtonLabels());

		ad.setDefaultButtonIndex(defaultButtonIndex);

		JComponent contentPane = null;
		if (parent instanceof RootPaneContainer) {
			try {
				contentPane = (JComponent) ((RootPaneContainer)parent).getContentPane();
			} catch (ClassCastException e) {
				//ignore
			}
		}

		resizeDialog(ad);
		ad.setVisible(true);
		int result = ad.getSelectedButtonIndex();

		//if Cancel button was clicked, index is 2, but we want it to be -1
		if ( result == 2) {
			result = -1;
		}

		ad.dispose();

		if ( contentPane != null) {
			contentPane.paintImmediately(0, 0, contentPane.getWidth(), contentPane.getHeight());
		}

		return result;
	}

	/* Create the dialog, without making it visible, using the given component to determine which
	window is the parent, if any.
	*/
	static AttentionDialog createDialog( Component parent, String message, String title, Image image, String[] buttonLabels) {

		AttentionDialog dialog = null;
		Window window = Util.getWindow(parent);

		if ( window instanceof Dialog )
			dialog = new AttentionDialog( (Dialog)window, message, image, buttonLabels, title );
		else
			dialog = new AttentionDialog( (Frame)window, message, image, buttonLabels, title );

		return dialog;

	}

	private void initialize( Component parent, String message, Image image, String buttonText[], int width, int height, Component customPanel, boolean showDontShowMeAgainCheckbox) {

		this.parent = parent;

		getDialogDefaults();

		if ( buttonText == null) {
			buttonText = getDefaultButtonLabels();
		}
		this.buttonText = buttonText;

		width = Math.max( minimumWidth, width);
		height = Math.max( minimumHeight, height);

		//create panels in main dialog
		setLayout(new BorderLayout(0,0));
		super.setSize(getInsets().left+getInsets().right+width,getInsets().top+getInsets().bottom+height);

		//create main panel as a GridBag layout, including message and button panels
		int index = 0;
		int gridy;
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		add("Center",mainPanel);

		//put the image and message panel (for the message) in the center of the dialog
		gridy = index++;
		messagePanel = new JPanel();
		messagePanel.setLayout(new BorderLayout(gap,0));
		constrain(mainPanel,messagePanel,0,gridy,1,1,1.0,1.0,GridBagConstraints.NORTH,GridBagConstraints.BOTH,new Insets(messageTopMargin,messageLeftMargin,messageBottomMargin,messageRightMargin));

		this.message = new MultilineLabel();
		this.message.setBounds(messageLeftMargin,messageTopMargin,width-(messageLeftMargin+messageRightMargin),messagePreferredHeight);
		messagePanel.add("Center",this.message);

		//provide custom panel in center, if any
		if (customPanel != null) {
			gridy = index++;
			constrain(mainPanel,customPanel,0,gridy,2,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,messageLeftMargin,5,messageRightMargin),0,6);
		}

		//create checkbox if requested
		if ( showDontShowMeAgainCheckbox) {
			dontShowMeAgainCheckbox = new JCheckBox( LB_Dont_show_again );

			gridy = index++;
			constrain(mainPanel,dontShowMeAgainCheckbox,0,gridy,2,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,messageLeftMargin,5,messageRightMargin),0,6);

            //recompute layout when size of checkbox changes
            // 'invalidate' seems to allow the dialog to be resized to accommodate increased label size
            dontShowMeAgainCheckbox.addComponentListener(new ComponentAdapter(){
                public void componentResized(ComponentEvent e)
                {
                    dontShowMeAgainCheckbox.invalidate();
                    validate();
                }
                    
            }    );
		}

		//create button panel in south
		bottomPanel = new JPanel();
		bottomPanel.setLayout(new GridBagLayout());
		add("South",bottomPanel);

		buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, buttonText.length, buttonPreferredGap, 5));	//arbitrary vertical gap

		setTitle(" ");
		addWindowListener(new SymWindow());

		SymAction lSymAction = new SymAction();
		buttons = new CommonImageButton[buttonText.length];
		for ( int i=0; i<buttonText.length; i++)
		{
			buttons[i] = new CommonImageButton( buttonText[i]);
			buttons[i].setActionCommand( String.valueOf(i));
			buttonPanel.add( buttons[i]);
			buttons[i].addActionListener(lSymAction);

		}

		addButtonPanel( buttons.length);

		//initialize message Label's text and enclosed image, if any
		//since adding components like image and checkbox will resize the dialog, be sure to setText() before pack()
		this.message.setText( message);
		if ( image != null)
			setImage( image);

		//now that components have been added and properly sized, set future working size of dialog
		adjustMessageSize(getSize());
		pack();

	}

/**
You can also set whether the "Don't show me again" checkbox should be visible.  The calling code can check
the state of the checkbox after the dialog has become invisible.
@param showDontShowMeAgainCheckbox if true, then a checkbox is added with the (already localized) label
"Don't show me again"
@see #getDontShowMeAgain
*/
	public AttentionDialog( Dialog parent, String message, Image image, String buttonText[], int width, int height, boolean showDontShowMeAgainCheckbox) {

		super( parent, true);

		initialize( parent, message, image, buttonText, width, height, null, showDontShowMeAgainCheckbox);

	}

	public
	AttentionDialog( Dialog parent, String message, String title, Image image, String buttonText[], int width, int height, Component customPanel, boolean showDontShowMeAgainCheckbox){

		super( parent, true);

		initialize( parent, message, image, buttonText, width, height, customPanel, showDontShowMeAgainCheckbox);

		setTitle(title);

	}

	public
	AttentionDialog( Dialog parent, String message, String buttonText[], boolean showDontShowMeAgainCheckbox) {
		this( parent, message, (Image) null, buttonText, minimumWidth, minimumHeight, showDontShowMeAgainCheckbox);
		setDefaultImage();
	}


	public
	AttentionDialog( Dialog parent, String message, String buttonText[], int width, int height) {
		this( parent, message, buttonText, width, height, false /*no checkbox visible in this case*/);
	}

	public
	AttentionDialog( Dialog parent, String message, String buttonText[], int width, int height, boolean showDontShowMeAgainCheckbox) {
		this( parent, message, (Image) null, buttonText, width, height, showDontShowMeAgainCheckbox);
		setDefaultImage();
	}

public AttentionDialog( Dialog parent, String message, String buttonText[]) {
	this( parent, message, buttonText, false /*dont show checkbox*/);
}

public AttentionDialog( Dialog parent, String message, String buttonText[], String title, boolean showDontShowMeAgainCheckbox) {
		this( parent, message, buttonText, showDontShowMeAgainCheckbox);
	setTitle(title);
}

public AttentionDialog( Dialog parent, String message, String buttonText[], String title) {
	this( parent, message, buttonText, title, false /*no checkbox visible in this case*/);
}

public AttentionDialog( Dialog parent, String message, String title) {
	this( parent, message, (String[]) null, title);
}

public AttentionDialog( Dialog parent, String message, Image gifImage, String buttonText[], int width, int height) {
	this( parent, message, gifImage, buttonText, width, height, false /*no checkbox visible in this case*/);
}

public AttentionDialog( Frame parent, String message, Image gifImage, String buttonText[], int width, int height) {
 	this( parent, message, gifImage, buttonText, width, height, false /*no checkbox visible in this case*/);

}

/**
@param message the text of the message
@param gifImage an optional gif image used to illustrate the severity of the message (for example, a "stop sign")  If null is provided
then no icon will appear
@param buttonText the text of each button
@param width the initial width of the dialog
@param height the initial height of the dialog
@param showDontShowMeAgainCheckbox a checkbox with the (already localized) label "Don't show me again" is added if this option is set
*/
public AttentionDialog( Frame parent, String message, Image gifImage, String buttonText[], int width, int height, boolean showDontShowMeAgainCheckbox) {
	super( parent, true);
	initialize( parent, message, gifImage, buttonText, width, height, null, showDontShowMeAgainCheckbox);

}

public AttentionDialog( Dialog parent, String message, Image image, String buttonText[]) {
	this( parent, message, image, buttonText, minimumWidth, minimumHeight);
}

public AttentionDialog( Frame parent, String message, Image image, String buttonText[]) {
	this( parent, message, image, buttonText, minimumWidth, minimumHeight);
}

public AttentionDialog( Frame parent, String message, String buttonText[], boolean showDontShowMeAgainCheckbox) {
	this( parent, message, (Image) null, buttonText, minimumWidth, minimumHeight, showDontShowMeAgainCheckbox);
	setDefaultImage();
}

public AttentionDialog( Frame parent, String message, String buttonText[]) {
	this( parent, message, buttonText, false /*dont show checkbox*/);
}

	private
	void setDefaultImage()
	{
		Image gifImage = defaultImages[WARNING_MESSAGE];
		if ( gifImage != null) {
			setImage( gifImage);
		} else if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( this, DEBUG_LEVEL, "setDefaultImage(): null Image URL");
		}
	}

public AttentionDialog( Frame parent, String message, String buttonText[], int width, int height, boolean showDontShowMeAgainCheckbox) {
	this(parent, message, (Image) null, buttonText, width, height, showDontShowMeAgainCheckbox);
	setDefaultImage();
}

public AttentionDialog( Frame parent, String message, String buttonText[], int width, int height) {
	this( parent, message, buttonText, width, height, false /*no checkbox visible in this case*/);
}

public AttentionDialog( Frame parent, String message) {
	this( parent, message, (String[]) null);
}

public AttentionDialog( Frame parent, String message, String buttonText[], String title, boolean showDontShowMeAgainCheckbox) {
		this( parent, message, buttonText, showDontShowMeAgainCheckbox);
	setTitle(title);
}



public AttentionDialog( Frame parent, String message, String buttonText[], String title) {
	this( parent, message, buttonText, title, false /*no checkbox visible in this case*/);
}
public AttentionDialog( Frame parent, String message, String title, boolean showDontShowMeAgainCheckbox) {
	this( parent, message, (String[]) null, title, showDontShowMeAgainCheckbox);
}

public AttentionDialog( Frame parent, String message, String title) {
	this( parent, message, (String[]) null, title );
}

	/**
	Create a Dialog which contains the following:
	<ul>
	<li> a Label with the supplied Message in the center
	<li> the supplied image on the left
	<li> an OK button at the bottom
	</ul>
	The action taken when the OK button is pressed is to hide the dialog.

	@param theParent The Frame that is the parent of this Dialog
	@param theMessage The message in the center of the Dialog
	@param theTitle The title used for labeling the Dialog
	*/
public AttentionDialog( Frame theParent, String theMessage, Image image, String theTitle)
{
	this( theParent, theMessage, image, (String[]) null, theTitle);
}

public AttentionDialog( Dialog theParent, String theMessage, Image image, String theTitle)
{
	this( theParent, theMessage, image, (String[]) null, theTitle);
}

public
AttentionDialog( Dialog theParent, String theMessage, Image image, String[] buttonLabels, String theTitle)
{
	this( theParent, theMessage, image, buttonLabels);
	setTitle( theTitle);
}

public
AttentionDialog( Frame theParent, String theMessage, Image image, String[] buttonLabels, String theTitle)
{
	this( theParent, theMessage, image, buttonLabels);
	setTitle( theTitle);
}

public
Dimension getMinimumSize() {
	Dimension d = new Dimension( getInsets().left+getInsets().right+minimumWidth,getInsets().top+getInsets().bottom+minimumHeight);

	if ( Debug.doDebug( DEBUG_LEVEL)) {
		Debug.println( this, DEBUG_LEVEL, "getMinimumSize(): " + d);
	}

	return d;
}

public void setUnadjustedSize(int x, int y ) {
	super.setSize(x,y);
}

    public void setSize( int x, int y) {

		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( this, DEBUG_LEVEL, "setSize(): setting size to : " + x + " x " + y);
		}

		//adjust width for bottom panel
		try {
			Insets i = bottomPanel.getInsets();
			x = Math.max( x, bottomPanel.getPreferredSize().width + i.left + i.right);
		} catch (Exception e) {
			//unlikely this would fail
		}

		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( this, DEBUG_LEVEL, "setSize(): adjusted width including bottom panel: " + x);
		}

		super.setSize( x, y);
		adjustMessageSize( new Dimension( x, y));
		Dimension preferredSize = getPreferredSize();

		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( this, DEBUG_LEVEL, "setSize(): preferredSize after adjusting message is: " + preferredSize);
		}

		x = Math.max( x, preferredSize.width);
		y = Math.max( preferredSize.height, y);

		super.setSize( x,y);
    }

    public
    int getSelectedButtonIndex() {
    	return selectedButtonIndex;
    }


/** @deprecated Instead (at least for AttentionDialogs) we have the getSelectedButtonIndex() since the buttons may
        not have unique labels.
*/
    @Deprecated
    public
    String getSelectedButtonText() {
    	String result = "";
    	if (buttons.length > 0) {
    		try {
			result = buttonText[selectedButtonIndex];
    		} catch (ArrayIndexOutOfBoundsException e) {
    			Debug.println(this, DEBUG_LEVEL, "getSelectedButtonText(): selectedButtonIndex = " + selectedButtonIndex);
    		}
    	}
    	return result;
    }

    public
    void setDefaultButtonIndex(int index) {
    	defaultButtonIndex = index;
    }

/*
Constrains a component into the correct place on the dialog
*/
private void constrain(Container container, Component component,
		int gridx, int gridy,
		int gridwidth, int gridheight,
		double weightx, double weighty,
		int anchor, int fill, Insets insets) {

		constrain(container, component, gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets,0,0);

}

private void constrain(Container container, Component component,
			int gridx, int gridy,
			int gridwidth, int gridheight,
			double weightx, double weighty,
			int anchor, int fill, Insets insets,int ipadx, int ipady)
	{

		gbc.gridx = gridx;
		gbc.gridy = gridy;

		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;

		gbc.weightx = weightx;
		gbc.weighty = weighty;

		gbc.anchor = anchor;
		gbc.fill = fill;

		gbc.insets = insets;
		gbc.ipadx = ipadx;
		gbc.ipady = ipady;

		((GridBagLayout) container.getLayout()).setConstraints(component, gbc);
		container.add(component);
	}


	private void addButtonPanel( int buttonCount) {

		int buttonMargin = buttonCount * 30;

		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( this, DEBUG_LEVEL, "button margin = " + buttonMargin);
		}
		constrain( bottomPanel, buttonPanel, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets( gap/2, gap/2, gap/2, gap/2), buttonMargin, 3);
	}

	/**
	Determine the available space for displaying the message.
	Message space is adjusted if an image icon is present.
	*/
	private void adjustMessageSize( Dimension d) {
		if ( message != null) {
			Insets insets = getInsets();
			int width = d.width - (messageLeftMargin+messageRightMargin+insets.left+insets.right);

			if ( Debug.doDebug( DEBUG_LEVEL)) {
				Debug.println( this, DEBUG_LEVEL, "adjustMessageSize(): dialog size = " + d + ", message width = " + width);
			}
			if ( imageCanvas != null) {
				imageCanvas.invalidate();
				width -= imageCanvas.getSize().width + gap;

				if ( Debug.doDebug( DEBUG_LEVEL)) {
					Debug.println( this, DEBUG_LEVEL, "adjustMessageSize(): message width after factoring image width = " + width);
				}
			}
			message.setSize( width, 1); //"unpreferred" height
		}

	}

	/**
	Parse the default values from DEF_AttentionDialog (a "|" separated list of name=value pairs)
	into the static size settings.
	*/
	private void getDialogDefaults() {

		if ( dialogDefaults == null) {
			dialogDefaults = DEF_AttentionDialog;
			StringTokenizer list = new StringTokenizer( dialogDefaults,  "|");
			while ( list.hasMoreTokens()) {
				String token = list.nextToken();
				int equalsSignIndex = token.indexOf("=");
				if ( equalsSignIndex > 0) {
					String value = token.substring( equalsSignIndex+1);
					value = value.trim();
					String parameter = token.substring( 0, equalsSignIndex);
					parameter = parameter.trim();

					if ( Debug.doDebug( DEBUG_LEVEL)) {
						Debug.println( this, DEBUG_LEVEL, "getDialogDefaults(): parameter = " + parameter + ", value = " + value);
					}

					if ( parameter.equals( "AttentionDialog.width")) {
						minimumWidth = Integer.parseInt(value);

						if ( Debug.doDebug( DEBUG_LEVEL)) {
							Debug.println( this, DEBUG_LEVEL, "set AttentionDialog.minimumWidth to " + minimumWidth);
						}

						continue;
					}
					if ( parameter.equals( "AttentionDialog.height")) {
						minimumHeight = Integer.parseInt(value);

						if ( Debug.doDebug( DEBUG_LEVEL)) {
							Debug.println( this, DEBUG_LEVEL, "set AttentionDialog.minimumHeight to " + minimumHeight);
						}

						continue;
					}
					if ( parameter.equals( "AttentionDialog.buttonWidth")) {
						buttonPreferredWidth = Integer.parseInt(value);

						if ( Debug.doDebug( DEBUG_LEVEL)) {
							Debug.println( this, DEBUG_LEVEL, "set AttentionDialog.buttonPreferredWidth to " + buttonPreferredWidth);
						}

						continue;
					}
					if ( parameter.equals( "AttentionDialog.buttonGap")) {
						buttonPreferredGap = Integer.parseInt(value);

						if ( Debug.doDebug( DEBUG_LEVEL)) {
							Debug.println( this, DEBUG_LEVEL, "set AttentionDialog.buttonPreferredGap to " + buttonPreferredGap);
						}

						continue;
					}
				}
			}
		}
	}

	private static String[] getDefaultButtonLabels() {
		return getOkButtonLabels();
	}

	private static String[] getOkButtonLabels() {
		return new String [] { BT_OK };
	}

	private static String[] getYesNoButtonLabels() {
		return new String[] { BT_Yes, BT_No };
	}

	private static String[] getYesNoCancelButtonLabels() {
		return new String[] { BT_Yes, BT_No, BT_Cancel };
	}

	public void setText(String text) {
		message.setText(text);
		setSize( getPreferredSize());
	}

	/**
	Replaces the icon shown to the left of the message and grows the dialog if needed.
	*/
	public void setImage(Image image) {
		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( this, DEBUG_LEVEL, "setImage(): " + image);
		}
		Dimension oldSize = getSize();
		if ( imageCanvas != null && messagePanel.isAncestorOf( imageCanvas)) {

			if ( Debug.doDebug( DEBUG_LEVEL)) {
				Debug.println( this, DEBUG_LEVEL, "setImage(): removing old image");
			}

			messagePanel.remove( imageCanvas);
		}
		imageCanvas = new LightImageCanvas( image, this);

		messagePanel.add( "West", imageCanvas);
		adjustMessageSize( oldSize);
		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( this, DEBUG_LEVEL, "setImage(): message preferred size after adjustment: " + message.getPreferredSize());
			Debug.println( this, DEBUG_LEVEL, "setImage(): LightImageCanvas size = " + imageCanvas.getSize());
			Debug.println( this, DEBUG_LEVEL, "setImage(): dialog preferred size: " + getPreferredSize());
		}

		Dimension newSize = getPreferredSize();

		setUnadjustedSize( Math.max(newSize.width,oldSize.width), Math.max(newSize.height,oldSize.height));

		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( this, DEBUG_LEVEL, "setImage(): size after adjusting: " + getSize());
		}

	}

	/**
	Sets the state of the checkbox labeled "Don't show me again", if it was added.
	@param state if true, then the checkbox is checked, else it is unchecked
	@see #getDontShowMeAgain
*/
	public void setDontShowMeAgain( boolean state) {
		if (  dontShowMeAgainCheckbox != null) {
			dontShowMeAgainCheckbox.setSelected( state);
		}
	}

	/**
	Call this method if you added the checkbox which is labeled "Don't show me again" and would like to get its state.
	(An example of where to check the state would be when this AttentionDialog is modal, immediately following the
	show() or setVisible(true) call.)
	@see #setDontShowMeAgain
	@return the state of the checkbox (if present), else null
*/
	public Boolean getDontShowMeAgain() {
		Boolean result = null;
		if (  dontShowMeAgainCheckbox != null) {
			//chose Boolean to get the convenience of using null when checkbox is not present
			result = new Boolean( dontShowMeAgainCheckbox.isSelected());
		}
		return result;
	}

    @Override
    public void show() {
    	if ( Debug.doDebug( DEBUG_LEVEL)) {
    		Debug.println( this, DEBUG_LEVEL, "show()");
    	}
    	if (dontShowMeAgainCheckbox == null ||
            !dontShowMeAgainCheckbox.isSelected()) {
            super.show();
        }
    }

    @Override
    public void setVisible(boolean visible) {
    	if ( Debug.doDebug( DEBUG_LEVEL)) {
    		Debug.println(this, DEBUG_LEVEL, "setVisible(): " + visible);
    	}
    	if ( visible ) {
    		this.setLocationRelativeTo(parent);
    		try {
    			setDefaultButton(buttons[defaultButtonIndex]);
    			buttons[defaultButtonIndex].requestFocus();
    		} catch (Exception e) {
    			//ignore
    		}
    	}
    	super.setVisible( visible);
    }



	CommonImageButton[] buttons = null;
	JCheckBox dontShowMeAgainCheckbox = null;

      class SymWindow extends WindowAdapter
      {
         public void windowClosing(WindowEvent event)
         {
            Object object = event.getSource();
            if ( object == AttentionDialog.this)
	      Dialog1_WindowClosing(event);

         }
      }
      void Dialog1_WindowClosing(WindowEvent event)
      {
        selectedButtonIndex = -1;  //closing the dialog returns the CANCEL code '-1'
	setVisible(false);
      }


      class SymAction implements ActionListener
      {
         public void actionPerformed(ActionEvent event)
         {
            Object component = event.getSource();
            if ( component instanceof CommonImageButton)
  		button_Action( event, (CommonImageButton) component);
         }
      }

      void button_Action( ActionEvent event, CommonImageButton button)
      {
 	//selection index is based on button's action command
 	selectedButtonIndex = Integer.parseInt( event.getActionCommand());

	setVisible(false);
      }

      /**
	Use to avoid trial and error resizing--compute size of window to allow complete display of message
	*/
	public static void resizeDialog(AttentionDialog dialog) {
		Dimension preferredSize = dialog.getPreferredSize();

	    	Dimension d = new Dimension( preferredSize.width, preferredSize.height);

		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( AttentionDialog.class, DEBUG_LEVEL, "resizeDialog(): preferredSize = " + d);
		}

		d.height += 25;


		//increase width for distinct buttons
		d.width += 25;

		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( AttentionDialog.class, DEBUG_LEVEL, "resizeDialog(): after 1st adjustment: " + d);
		}

		//Sizes like 500x100 make for horrible dialogs!
		if ( 2 * d.height > d.width) {
			int area = d.height * d.width;
			d.height = (int) Math.sqrt( area / 2);
			d.width = area / d.height;
		}

		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( AttentionDialog.class, DEBUG_LEVEL, "resizeDialog(): after 2nd adjustment: " + d);
		}

		dialog.adjustMessageSize(d);

		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( AttentionDialog.class, DEBUG_LEVEL,
					"resizeDialog(): message preferred size after adjusting message: " + dialog.message.getPreferredSize());
		}

		preferredSize = dialog.getPreferredSize();

		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( AttentionDialog.class, DEBUG_LEVEL,
					"resizeDialog(): preferred size after adjusting message: " + preferredSize);
		}

		dialog.setUnadjustedSize(Math.max(d.width,preferredSize.width), Math.max(d.height,preferredSize.height+5 ));

		if ( Debug.doDebug( DEBUG_LEVEL)) {
			Debug.println( AttentionDialog.class, DEBUG_LEVEL, "resizeDialog(): size is now: " + dialog.getSize());
		}

	}



}

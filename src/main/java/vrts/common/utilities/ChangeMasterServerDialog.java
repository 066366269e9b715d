package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;

// have this dialog perform the validation checking
public class ChangeMasterServerDialog  extends CommonDialog
    implements LocalizedConstants
{
    public static final int OK = 1;
    public static final int CANCEL = 2;
    
    private int status;
    private boolean requestFocusUponActivation_ = true;

    private Frame parent;

    private Vector validators = new Vector(3);
    
    public ChangeMasterServerDialog(Frame parent, boolean modal,
				    String[] hostlist)
	{
	    super(parent, modal);
	    this.parent = parent;
	    createDialog(hostlist, MN_Change_Master_Server, 
			 LB_Select_new_Master_server);
	}

    public ChangeMasterServerDialog(Frame parent, boolean modal,
				    String[] hostlist,
				    String title, String label)
	{
	    super(parent, modal);
	    this.parent = parent;
	    createDialog(hostlist, title, label);
	}

    public void createDialog(String[] hostlist, String title, String label)
	{
	    setTitle(title);
	    int width = 250;
	    int height = 100;
	    
	    setSize(getInsets().left + getInsets().right +
                    width,
                    getInsets().top + getInsets().bottom +
                    height);

	    setLayout(new BorderLayout(5,5));
	    
	    JPanel mainPanel = new JPanel(new BorderLayout(0,5));
	    mainPanel.setBorder(new EmptyBorder(5,5,5,5));

	    JPanel upperPanel = new JPanel();
	    upperPanel.setLayout(new StackLayout(1));

	    masterServerDataModel = new DefaultArrayComboBoxModel();
	    masterServerCB = new LightComboBox(masterServerDataModel);
	    if (hostlist != null ) {
		masterServerDataModel.changeModel(hostlist);
	    }
	    masterServerCB.setEditable(true);
	    
	    JPanel pane = GUIHelper.createLabelWidgetPanel(label, masterServerCB);
	    upperPanel.add(pane, "Top Left Wide");
	    mainPanel.add(upperPanel, BorderLayout.CENTER);

	    // Create the button area
	    buttonPanel = new JPanel();
	    buttonPanel.setLayout(new GridLayout(1,0, 10, 0));
	    // Create the OK button
	    okButton = new CommonImageButton(BT_OK);
	    okButton.setActionCommand(BT_OK);
	    setDefaultButton(okButton);
	    buttonPanel.add(okButton);
	    
            // Create the CANCEL button
            cancelButton = new CommonImageButton(BT_Cancel);
            cancelButton.setActionCommand(BT_Cancel);
	    buttonPanel.add(cancelButton);
	    JPanel southPanel = new JPanel(new BorderLayout());
	    southPanel.add(buttonPanel, BorderLayout.EAST);
	    mainPanel.add(southPanel, BorderLayout.SOUTH);
	    
	    setContentPane(mainPanel);
	    // SymWindow hides the dialog when it is closed
	    addWindowListener(new SymWindow());
	    SymAction symAction = new SymAction();
	    okButton.addActionListener(symAction);
	    cancelButton.addActionListener(symAction);
	    
	    addWindowListener(new FocusRequestor());
	}

    public void setHostList(String[] hostlist) {
	if (hostlist != null ) {
	    masterServerDataModel.changeModel(hostlist);
	}
    }

    
    public void addNotify() {
	// Record the size of the window prior to calling parents addNotify.
	Dimension d = getSize();

	super.addNotify();
	if (fComponentsAdjusted)
	    return;
	// Adjust components according to the insets
	Insets ins = getInsets();
	setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);
	Component components[] = getComponents();
	for (int i = 0; i < components.length; i++) {
	    Point p = components[i].getLocation();
	    p.translate(ins.left, ins.top);
	    components[i].setLocation(p);
	}
	fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;
    
    // Instance variable declarations
    CommonLabel masterServerLB;
    LightComboBox masterServerCB;
    DefaultArrayComboBoxModel masterServerDataModel;

    JPanel buttonPanel;
    CommonImageButton okButton;
    CommonImageButton cancelButton;

    
    // Used when visibility is turned to true
    public void setVisible(boolean vis)
    {
	if(vis) {
	    requestFocusUponActivation_ = true;

	    status = CANCEL;
			
	    //Center the dialog in its parent Frame
	    Rectangle parentBounds = getParent().getBounds();
	    Rectangle bounds = getBounds();
	    setLocation(parentBounds.x
			+ ((parentBounds.width - bounds.width) / 2),
			parentBounds.y
			+ ((parentBounds.height - bounds.height) / 2));
	    
	    masterServerCB.requestDefaultFocus();
	    okButton.requestFocus();
	    setDefaultButton(okButton);
	}

	super.setVisible(vis);
    }

    class FocusRequestor extends WindowAdapter implements Runnable
    {
	// This adapter enables the default focus in the text field and
	// cursor placement
	// to be set after the window becomes activated.
	public void run() 
	{
	    masterServerCB.getEditor().getEditorComponent().requestFocus();
	}
	
	public void windowActivated(WindowEvent event)
	{
	    if (ChangeMasterServerDialog.this.isVisible() &&
		requestFocusUponActivation_) {
		requestFocusUponActivation_ = false;
		CommonUtil.invokeLater(this);
	    }
	}
    }

    
    class SymWindow extends WindowAdapter
    {
	public void windowClosing(WindowEvent event)
	{
	    Object object = event.getSource();
	    if (object == ChangeMasterServerDialog.this)
		Dialog1_WindowClosing(event);
	}
    }
    
    void Dialog1_WindowClosing(WindowEvent event)
    {
	setVisible(false);
    }
    
    class SymAction implements ActionListener
    {
	public void actionPerformed(ActionEvent event)
	{
	    Object object = event.getSource();
	    if (object == okButton)
		okButton_ActionPerformed();
	    else if (object == cancelButton)
		cancelButton_ActionPerformed();
	}
    }
    
    
    void okButton_ActionPerformed()
    {
	int errloc = 0;
	
	String dvacname = getChoice();

	// If no validators have been added, use the default
	if (validators.isEmpty())  {
	    addEmptyStringValidator(
		    ST_Master_Server_Name_Required
		    );
	}
	// Validate the chosen name with each configured validator.
	for (Enumeration e = validators.elements(); e.hasMoreElements();) {
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    Validator validator = (Validator)e.nextElement();
	    boolean stat = validator.validator.isValid(dvacname);
	    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    if (!stat) {
		// Show the error of the first failing validator and
		// stop checking validity.
		AttentionDialog dlg =
		    new AttentionDialog(parent,
					validator.errorMessage,
					ST_Invalid_Input);
		//Center the error dialog over this dialog
		Rectangle parentBounds = getBounds();
		Rectangle bounds = dlg.getBounds();
		dlg.setLocation(parentBounds.x
				+ ((parentBounds.width - bounds.width) / 2),
				parentBounds.y
				+ ((parentBounds.height - bounds.height) / 2));
		dlg.setModal(true);
		// Disable this dialog while the error dialog is shown.
		setEnabled(false);
		dlg.setVisible(true);
		setEnabled(true);
		return;
	    }
	}

	status = OK;
	setVisible(false);
    }
    
    
    void cancelButton_ActionPerformed()
    {
	setVisible(false);
    }

    public int getStatus()
    {
	return status;
    }

    public void setChoice(String value)
    {
	masterServerCB.setSelectedItem(value);
    }

    public String getChoice()
    {
	return (String)masterServerCB.getSelectedItem();
    }

    public Dimension getMinimumSize() {
	return new Dimension(1,2);
    }
    
    /**
     * Adds a validator to be used to assess the validity of the chosen
     * master server name when the OK button is pressed.  Validation stops
     * at the first validator that fails, and its error message is shown.
     *
     * @param   validator
     *          the validator to apply to the chosen name
     * @param   errorMessage
     *          a user friendly description of the type of data that is
     *          acceptable.
     */
    public void addValidator(
	InputTextValidator validator,
	String errorMessage
	)
    {
	validators.addElement(
	    new Validator(validator, errorMessage)
	    );
    }

    /**
     * Convenience method to configure the input field to check for an empty
     * string.
     *
     * @param   errorMessage
     *          a user friendly description of the type of data that is
     *          acceptable.
     */
    public void addEmptyStringValidator(
	String errorMessage
	)
    {
	validators.addElement(
	    new Validator(
		new EmptyStringValidator(),
		errorMessage
		)
	    );
    }

    /**
     * Convenience method to configure the input field to check for
     * embedded spaces.
     *
     * @param   errorMessage
     *          a user friendly description of the type of data that is
     *          acceptable.
     */
    public void addEmbeddedSpacesValidator(
	String errorMessage
	)
    {
	validators.addElement(
	    new Validator(
		new SpacesInNameValidator(),
		errorMessage
		)
	    );
    }

    class Validator
    {
	InputTextValidator validator;
	String errorMessage;

	public Validator(
	    InputTextValidator validator, String errorMessage
	    )
	{
	    this.validator = validator;
	    this.errorMessage = errorMessage;
	}
    }

    class SpacesInNameValidator
	implements InputTextValidator
    {
	public SpacesInNameValidator()
	{
	}

	public boolean isValid(String s)
	{
	    boolean validates = true;

	    if (s == null) {
		validates = false;
	    } else {
		if (s.trim().indexOf(" ") >= 0) {
		    validates = false;
		}
	    }

	    return validates;
	}

	public boolean isValid(char c)
	{
	    return true;
	}
    }
    
}

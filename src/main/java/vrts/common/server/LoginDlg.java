/*
 * Shows a modal login dialog that collects a user name and password and logs on to the server
 * named in the title. Typing in either field runs setOKButtonEnableState, which enables OK and
 * switches the default button only while both fields have content. Pressing OK builds a
 * ServerRequest and calls Logon. A zero status stores the request and hides the dialog. Any other
 * status or exception shows an AttentionDialog and moves focus according to the status. setVisible
 * and the FocusRequestor listener work together so that the user name field gets focus once per
 * show, not on every reactivation. Callers read result and getServerRequest after the modal dialog
 * returns.
 */
package vrts.common.server;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * Callers pass the initial user name, password and server, show the dialog, then check result
 * against OK or CANCEL.
 */
public class LoginDlg extends CommonDialog implements
    ActionListener, DocumentListener, LocalizedConstants, Constants
{
    /////////////////////////////////////////
    // Data members
    /////////////////////////////////////////

    // user settable

    public static final int OK = 0;
    public static final int CANCEL = 1;

    CommonLabel	userLabel;
    JTextField	userName;
    CommonLabel	passwordLabel;
    JPasswordField	passwordField;
    JPanel        	buttonPanel;
    CommonImageButton	okButton;
    CommonImageButton	cancelButton;

    /**
     * Starts as CANCEL and becomes OK only when Logon returns status 0, so closing the window any
     * other way leaves CANCEL.
     */
    public int			result = CANCEL;

    // request focus only when made visible
    // we need this because we need to request focus in the
    // window activated callback, and getting activation when
    // the dialog may or may not have been made visible
    boolean requestFocusUponActivation_ = true;
    /**
     * Cleared at the start of every action and set only on a successful logon, so a failed OK
     * press or a Cancel leaves it null.
     */
    private ServerRequest serverRequest = null;
    private String serverName = null;
    /**
     * Passed unchanged to every ServerRequest; nothing in this class assigns it after
     * initialization.
     */
    private int port = -1;
    private Frame parentFrame = null;

    /////////////////////////////////////////
    // Constructors
    /////////////////////////////////////////

    public LoginDlg
        (Frame parent, String username,
         String password, String serverName)
    {
        // The true flag makes the dialog modal, so a caller's setVisible(true) does not return
        // until the dialog is hidden.
        super(parent, true);
        parentFrame = parent;
        this.serverName = serverName;
        setServerName(serverName);

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        getContentPane().setLayout(gridbag);
        setSize(324,194);
        setVisible (false);

        userLabel = new CommonLabel(LBc_User_name);
        c = new GridBagConstraints();
        // Every component uses gridx 0 and the default relative gridy, so they stack top to bottom
        // in a single column.
        c.gridx = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(20, 20, 0, 0);
        gridbag.setConstraints(userLabel, c);
        getContentPane().add(userLabel);

        userName = new JTextField(username);
        userName.setBackground(Color.white);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 20, 0, 20);
        gridbag.setConstraints(userName, c);
        getContentPane().add(userName);
        userLabel.setLabelFor(userName);

        passwordLabel = new CommonLabel(LBc_Password);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(10, 20, 0, 0);
        gridbag.setConstraints(passwordLabel, c);
        getContentPane().add(passwordLabel);

        passwordField = new JPasswordField(password);
        passwordField.setBackground(Color.white);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        // The 250-pixel internal padding widens the password field, and with it the single column
        // that the other fields fill horizontally.
        c.ipadx = 250;
        c.insets = new Insets(0, 20, 0, 20);
        gridbag.setConstraints(passwordField, c);
        getContentPane().add(passwordField);
        passwordLabel.setLabelFor(passwordField);

        buttonPanel = new JPanel(new BorderLayout(0, 0));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.SOUTH;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(20, 20, 20, 20);
        gridbag.setConstraints(buttonPanel, c);
        getContentPane().add(buttonPanel);

        okButton = new CommonImageButton(BT_OK);
        buttonPanel.add("West", okButton);
        // OK starts disabled; setVisible and later edits run setOKButtonEnableState, which enables
        // it once both fields have content.
        okButton.setEnabled(false);

        cancelButton = new CommonImageButton(BT_Cancel);
        buttonPanel.add("East", cancelButton);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        userName.getDocument().addDocumentListener(this);
        passwordField.getDocument().addDocumentListener(this);

        // requestFocus working just a little too early, before the dialog is fully
        // realized.  We need it to request focus upon activation, but want it only
        // when the dialog is visible
        addWindowListener(new FocusRequestor());		

        // pack() creates the native peer if it does not exist yet, which runs addNotify, and then
        // sizes the dialog to its preferred size.
        pack();

    }
    
	/**
	 * Centers the dialog on its parent each time it is shown. For example, a parent at (100,100)
	 * of size 800x600 and a dialog of 334x229 give (100+466/2, 100+371/2) = (333, 285), using
	 * integer division. It also sets the OK state and default button from the fields and re-arms the focus flag, so the
	 * next activation focuses the user name.
	 */
	public void setVisible(boolean visible) {
		
		if (visible == true) {
	        Rectangle r = this.getParent().getBounds();
	        Rectangle r2 = this.getBounds();
	        this.setLocation(r.x + (r.width - r2.width) / 2, r.y + (r.height - r2.height) / 2); 
	        setOKButtonEnableState();
	        requestFocusUponActivation_ = true;
		}
		super.setVisible(visible);
	}
    
    /**
    * Inner class for requesting focus once the dialog is activated
    */
    class FocusRequestor extends WindowAdapter implements Runnable {
        
        ////////////////////////////////////
        // Constructors
        ///////////////////////////////////
        public FocusRequestor() {

        }

        ///////////////////////////////////
        // WindowAdapter overrides
        ///////////////////////////////////
        
        /**
        * Requests the Focus on the username field.
        */
        public void run() {
            // runs when dialog is active
            userName.requestFocus();			
            
        }
        
        /**
         * Clearing the flag before queuing the Runnable means later activations, such as returning
         * from the error AttentionDialog, keep the focus set by actionPerformed instead of moving
         * it back to the user name. run() is handed to CommonUtil.invokeLater rather than called
         * inside the activation callback itself.
         */
        public void windowActivated(WindowEvent evt) {
            if(isVisible() && requestFocusUponActivation_) {
                requestFocusUponActivation_ = false;
                CommonUtil.invokeLater(this);
            }   
        }
    }
		
	/**
	 * The size is read before super.addNotify creates the peer, then grown by the insets only on
	 * the first call. For example, insets of 30 on top and 5 elsewhere turn 324x194 into 334x229.
	 * frameSizeAdjusted stops a later peer re-creation from growing the size a second time.
	 */
	public void addNotify()
	{
		// if we have already done our adjustment, return
		// after calling super
		Dimension d = getSize();
		super.addNotify();
		if (frameSizeAdjusted)
			return;
		frameSizeAdjusted = true;

		// adjust the frame size for insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width,
				insets.top + insets.bottom + d.height);
	}	    
	
	boolean frameSizeAdjusted = false;

    public String getUsername() {
        return(userName.getText());
    }

    public void setUsername(String username) {
        userName.setText(username);
    }

    /**
     * Builds a String from the field's char array on every call; setOKButtonEnableState builds its
     * own copy the same way.
     */
    public String getPassword() {
        char [] nativePwd = passwordField.getPassword();
        String str = new String(nativePwd);
        return str;
    }

    public void setPassword(String password) {
        passwordField.setText(password);
    }
	
	/////////////////////////////////
	// Helper methods
	/////////////////////////////////
	
    public void setServerName(String serverName) {
        this.serverName = serverName;
        setTitle(Util.format(DG_Login_Title_Fmt, this.serverName));
    }
	
	public String getServerName()
	{
		return serverName;
	}

	// set only after a successful logon
	public ServerRequest getServerRequest() {
			return serverRequest;
	}

    /////////////////////////////////
    // Interface implementation
    /////////////////////////////////

    public void actionPerformed(ActionEvent e) {

        Object source = e.getSource();
        String errorMsg = null;
        // Cleared before branching, so both OK and Cancel begin without a stored request.
        serverRequest = null;

        if (source == okButton) {
            if (null != parentFrame) {
                // Set parent.
                parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }

            // Set this.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // A new ServerRequest is built for every OK press from the current field contents and
            // server name.
            ServerRequest server = new ServerRequest(getUsername(),getPassword(),getServerName(), port);
            try {
                ServerRequestPacket pack;

                // A nonzero Debug.debugMask takes priority; otherwise the plain Debug.debugLevel
                // is used.
                if(Debug.debugMask > 0)
                    server.setDebugLevel(Debug.debugMask);
                else
                    server.setDebugLevel(Debug.debugLevel);

                pack = server.Logon(true);

                // Status 0 is the only success case; the request is kept so the caller can reach
                // it through getServerRequest.
                if (pack.statusCode == 0) {
                    serverRequest = server;
                    result = OK;
                    setVisible(false);

					// repaint the parent's content right away now that the dialog is hidden
					if (parentFrame != null && parentFrame instanceof JFrame) {
						JComponent c = (JComponent)((JFrame)parentFrame).getContentPane();
						c.paintImmediately(0, 0, c.getWidth(), c.getHeight());
					}

                } else {
                    errorMsg = getErrorMsg(pack);

                    // Determine correct button to set as default and focus.
					int status = pack.statusCode;
                    // Statuses 501, 502, 503 and 528 send focus to the user name and 504 sends it
                    // to the password field. Every other nonzero status makes Cancel the default
                    // button and gives it focus. Any error message for these cases is shown after
                    // the branch.
                    if ((status == UNAUTHORIZED_CODE ) ||    // Not authorized
						(status == INVALID_USER_CODE ) ||    // Invalid username
                        (status == NO_AUTH_LEVEL_CODE ) ||    // No authorization entry
                        (status == LOGIN_ERR_USER_ACCOUNT_LOCKED )) {

                        userName.requestFocus();
                    } else if ((status == WRONG_PW_CODE)){ // Incorrect password
						passwordField.requestFocus();
					} else {

                        // Other/Unknown error
                        setDefaultButton(cancelButton);
                        cancelButton.requestFocus();

                    }
                }

            } catch (Exception exception) {

                setDefaultButton(cancelButton);
                cancelButton.requestFocus();
                errorMsg = getErrorMsg(exception);
            }

            // The cursors are reset only after dlg.setVisible returns, so the wait cursor stays up
            // while the error dialog is open if that dialog is modal.
            if (errorMsg != null) {

                // Use standard NetBackup AttentionDialog.
                AttentionDialog dlg = new AttentionDialog(parentFrame, errorMsg, "");
                   AttentionDialog.resizeDialog(dlg);
                dlg.setVisible(true);

            }

            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            if (parentFrame != null) {

                // Reset parentFrame.
                parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            }

        } else if (source == cancelButton) {

            // No logon is attempted; serverRequest was already cleared above.
            result = CANCEL;
            setVisible(false);
        }
    }

    /**
     * The array's runtime type is String[], so only Strings can be stored in it. Here both the
     * status code and the server text are Strings, giving {0} and {1} for ERR_Unable_to_login.
     */
    private String getErrorMsg(ServerRequestPacket pack) {
        // Translate error to inform user.
        Object[] args = new String[2];
        args[0] = String.valueOf(pack.statusCode);
        args[1] = pack.errorMessage;

        return Util.format(LocalizedConstants.ERR_Unable_to_login, args);
    }

    /**
     * A ServerException gives its own code and message in the same format as a failed status. Any
     * other exception prints its stack trace and shows only the generic "check the log file" text.
     */
    private String getErrorMsg(Exception exception) {
        // Translate error to inform user.
        Object[] args = new String[2];

        if (exception instanceof ServerException) {

            ServerException serverException = (ServerException)exception;

            args[0] = String.valueOf(serverException.getErrorCode());
            args[1] = serverException.getErrorMsg();

            return Util.format(LocalizedConstants.ERR_Unable_to_login, args);

        } else {
            exception.printStackTrace();
            return ERR_Exception_Occurred;

        }
    }

    /**
     * The local named host actually holds the trimmed user name. A user name of only spaces
     * therefore keeps OK disabled, while a password of only spaces enables it because the password
     * is not trimmed.
     */
    private void setOKButtonEnableState() {

        // Verify that all fields are filled before we enable OK button.
        String host = userName.getText().trim();
        String password = new String(passwordField.getPassword());
        boolean enableOK = (host.length() > 0) && (password.length() > 0);
        okButton.setEnabled(enableOK);

        // Be certain that proper button has default.
        if (enableOK) {

            // All fields filled in. Make OK default.
            setDefaultButton(okButton);

        } else {

            // All fields *not* filled in. Make CANCEL default.
            setDefaultButton(cancelButton);

        }
    }

    /**
     * All three document events, from either field, run the same check, so the OK state always
     * follows the current contents of both fields.
     */
    public void changedUpdate(DocumentEvent e) {

        setOKButtonEnableState();

    }

    public void insertUpdate(DocumentEvent e) {

        setOKButtonEnableState();

    }

    public void removeUpdate(DocumentEvent e) {

        setOKButtonEnableState();

    }

}

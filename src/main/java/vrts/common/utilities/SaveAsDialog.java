/*
 * Modal dialog that asks for a full path file name, with an overwrite check box and OK and Cancel
 * buttons. The constructor builds the layout once, after size defaults are loaded into static
 * fields. The caller then sets a default file name and a server name and shows the dialog. Showing
 * it from hidden fills the prompt, path label and text field and packs the window. OK stores the
 * field's text in fileName and hides the dialog; Cancel or closing the window stores null. So once
 * the modal call returns, getFileName() is null when the user did not confirm, and
 * getOverWriteOption() reports the check box.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.LocalizedConstants;

/**
* Implements a simple dialog
*/


public class SaveAsDialog extends JDialog implements LocalizedConstants {

    /**
     * Margins in pixels, used as GridBag insets; the left margin is shared by the prompt, the path
     * panel and the OK button so their left edges line up.
     */
    private static final int DIALOG_LEFT_MARGIN = 30;
    private static final int DIALOG_TOP_MARGIN = 30;
    private static final int DIALOG_RIGHT_MARGIN = 30;
    private static final int PROMPT_LABEL_BOTTOM_MARGIN = 15;
    private static final int MASTER_SERVER_PANEL_TOP_MARGIN = 0;
    private static final int MASTER_SERVER_PANEL_BOTTOM_MARGIN = 30;

    private static final int BUTTON_TOP_MARGIN = 0;
    private static final int BUTTON_LEFT_MARGIN = 15;
    private static final int BUTTON_RIGHT_MARGIN = 15;
    private static final int BUTTON_BOTTOM_MARGIN = 15;

    /**
     * Subtracted from the minimum height to size the main panel's first bounds; with the default
     * height of 115 that leaves 72.
     */
    private static final int BUTTON_PANEL_HEIGHT = 43;

    private static final int PROMPT_LABEL_PREFERRED_HEIGHT = 32;

    private static final String OK_COMMAND = "OK";
    private static final String CANCEL_COMMAND = "CANCEL";
    
    /**
     * Static, so values read by getDialogDefaults apply to every instance; these literals stay in
     * effect only for keys the defaults string lacks.
     */
    private static int minimumWidth = 400;
    private static int minimumHeight = 115;
    private static int buttonPreferredWidth = 65;
    private static int buttonPreferredGap = 10;
    /**
     * Stays null until the first constructor call; once it is set, later instances skip parsing.
     */
    private static String dialogDefaults = null;

    JPanel mainPanel;
    CommonImageButton buttons[] = null;
    MultilineLabel promptLabel = new MultilineLabel();
    JLabel masterServerLabel = new JLabel();
    String serverName = "";
    /**
     * Null until setFileName or OK sets it; Cancel resets it to null.
     */
    String fileName = null;
    String labelText;

    CommonTextField txtFileName = new CommonTextField();
    JCheckBox chkWriteOption = new JCheckBox(LB_Overwrite_File, false);

    SaveAsActionListener actionListener = new SaveAsActionListener();
    SaveAsWindowListener saveAsWindowListener = new SaveAsWindowListener();
    Container contentPane;

    /**
     * Guards addNotify so the inset adjustment happens only once per dialog, even if the peer is
     * created again.
     */
    boolean fComponentsAdjusted = false;


    /**
    * @param parent Parent frame
    * @param labelText label for dialog
    */

    public SaveAsDialog(Frame parent, String labelText) {
        // True makes the dialog modal, so showing it blocks the caller until OK, Cancel or a
        // window close hides it.
        super(parent, true);
        contentPane = getContentPane();
        addWindowListener(saveAsWindowListener);

		// Must run before the sizes below are computed, because it may replace minimumWidth and
		// minimumHeight.
		getDialogDefaults();

        contentPane.setLayout(new BorderLayout(0,0));
        // These are starting sizes only; pack() in setVisible later resizes the window to the
        // components' preferred sizes.
        contentPane.setSize(getInsets().left + getInsets().right + minimumWidth,
                            getInsets().top + getInsets().bottom + minimumHeight);

        mainPanel = new JPanel();
        mainPanel.setBounds(getInsets().left + 0, getInsets().top + 0,
                            minimumWidth, minimumHeight - BUTTON_PANEL_HEIGHT);
        contentPane.add("Center", mainPanel);

        this.labelText = labelText;

        promptLabel.setBounds(DIALOG_LEFT_MARGIN, DIALOG_TOP_MARGIN,
                                      minimumWidth -
                                      (DIALOG_LEFT_MARGIN +
                                       DIALOG_RIGHT_MARGIN),
                                      PROMPT_LABEL_PREFERRED_HEIGHT);

        GridBagLayout mainPanelLayout = new GridBagLayout();
        mainPanel.setLayout(mainPanelLayout);
        GridBagConstraints mainPanelConstraints = new GridBagConstraints();

        mainPanelConstraints.gridx = GridBagConstraints.RELATIVE;
        mainPanelConstraints.gridy = GridBagConstraints.RELATIVE;
        // REMAINDER makes the prompt and then the path panel each take a whole row; the buttons
        // later switch to width 1 so they share one row.
        mainPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        mainPanelConstraints.gridheight = 1;
        mainPanelConstraints.weightx = 1;
        mainPanelConstraints.weighty = 1;
        mainPanelConstraints.anchor = GridBagConstraints.WEST;
        mainPanelConstraints.fill = GridBagConstraints.BOTH;
        mainPanelConstraints.insets = new Insets(DIALOG_TOP_MARGIN, DIALOG_LEFT_MARGIN, PROMPT_LABEL_BOTTOM_MARGIN, DIALOG_RIGHT_MARGIN);
        // GridBagLayout keeps its own copy of the constraints, so the same object can be changed
        // and reused for each later component.
        mainPanelLayout.setConstraints(promptLabel, mainPanelConstraints);
        mainPanel.add(promptLabel);

        // create a panel with a label on top of text field
        JPanel tempPanelA = new JPanel();
        tempPanelA.setLayout(new BorderLayout());
        tempPanelA.add(masterServerLabel, "North");
        tempPanelA.add(txtFileName, "Center");
        tempPanelA.add(chkWriteOption, "South");
        // No top inset, because the prompt label's bottom inset already separates the two rows.
        mainPanelConstraints.insets = new Insets(MASTER_SERVER_PANEL_TOP_MARGIN, DIALOG_LEFT_MARGIN, MASTER_SERVER_PANEL_BOTTOM_MARGIN, DIALOG_RIGHT_MARGIN);
        mainPanelConstraints.gridx = GridBagConstraints.RELATIVE;
        mainPanelLayout.setConstraints(tempPanelA, mainPanelConstraints);
        mainPanel.add(tempPanelA);

        // Only its length is used, to size the button array; index 0 holds OK and index 1 holds
        // Cancel.
        String buttonList[] = { OK_COMMAND, CANCEL_COMMAND };

        // creating the button array
        buttons = new CommonImageButton[buttonList.length];
        buttons[0] = new CommonImageButton(BT_OK);
        buttons[1] = new CommonImageButton(BT_Cancel);
        
        buttons[0].setActionCommand(OK_COMMAND);
        buttons[1].setActionCommand(CANCEL_COMMAND);

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].addActionListener(actionListener);
        }

            // Left-justify the "OK" button, aligned with the dialog's left margin.
            mainPanelConstraints.gridwidth = 1;
        mainPanelConstraints.anchor = GridBagConstraints.WEST;
        mainPanelConstraints.fill = GridBagConstraints.BOTH;
        mainPanelConstraints.insets =  new Insets(BUTTON_TOP_MARGIN, DIALOG_LEFT_MARGIN, BUTTON_BOTTOM_MARGIN, BUTTON_RIGHT_MARGIN);
            mainPanelLayout.setConstraints(buttons[0], mainPanelConstraints);
        mainPanel.add(buttons[0]);

            // Center the "Cancel" button in its cell.
        mainPanelConstraints.insets =  new Insets(BUTTON_TOP_MARGIN, BUTTON_LEFT_MARGIN, BUTTON_BOTTOM_MARGIN, BUTTON_RIGHT_MARGIN);
        // Cancel keeps the same top and bottom insets as OK, so both buttons sit level on their
        // shared row.
        mainPanelConstraints.anchor = GridBagConstraints.CENTER;
        mainPanelLayout.setConstraints(buttons[1], mainPanelConstraints);
        mainPanel.add(buttons[1]);
    }


    /**
    * calls setVisible()
    */
    @Override
    public void setVisible(boolean visible) {

        // The prompt and fields are refreshed only when the dialog goes from hidden to shown; a
        // repeated setVisible(true) on an open dialog skips them.
        if (!isVisible() && visible) {

            //  Explicitly set the location on the screen to match the location
            //  of the parent container.

            Rectangle parentBounds = getParent().getBounds();
            Rectangle bounds = getBounds();
            // Centers over the parent. A parent at x 100 and 800 wide with a dialog 400 wide gives
            // x = 100 + (800 - 400) / 2 = 300. A dialog wider than its parent gets a negative
            // offset and starts left of it.
            setLocation(parentBounds.x + (parentBounds.width -
                                          bounds.width) / 2,
                        parentBounds.y + (parentBounds.height -
                                          bounds.height) / 2);

            setTitle(LBe_Save_As);

            // The template receives the constructor's label text first and the server name second;
            // the server name is empty unless setServerName was called.
            String[] saveAsText = { labelText, serverName };
            promptLabel.setText(Util.format(PROMPT_SaveAsDialog,
                saveAsText));

            masterServerLabel.setText(LBc_Full_Path_Name);
            // Filled from fileName on each show, so after a Cancel the field starts from null
            // unless setFileName is called again.
            txtFileName.setText(fileName);

            //Finally, adjust the size of the dialog
            //to fit the size of the components.

            pack();
        }
        // Runs on every call, including when hiding, and before the super call that actually shows
        // the dialog.
        txtFileName.requestFocus();
        super.setVisible(visible);
    }   // setVisible()


    /**
     * Retrieve the fully qualified filename to save as.
     * @return The filename to save as.
     */

    public String getFileName() {
        // Meant to be read after the modal setVisible(true) returns: the confirmed text after OK,
        // null after Cancel or a window close.
        return fileName;

    }   // getFileName()
    

/*
* Returns if the user has said overwrite.
*@return boolean True if overwrite is set
*/
public boolean getOverWriteOption() {
    // Reads the check box directly, so it reflects its last state even after Cancel.
    return chkWriteOption.isSelected();
}


    /**
     * Set the name of the default name of the file to save as.
     * @param fileName Name of the file
     */

    public void setFileName(String fileName) {
        this.fileName = fileName;

    }   // setFileName()


    /**
     * @param serverName Name of the server
     */

    public void setServerName(String serverName) {
        this.serverName = serverName;

    }   // setServerName()


    /**
    * @see java.awt.Component#getMinimumSize
    */
    @Override
    public Dimension getMinimumSize() {

        // Adds the window's current insets to the configured minimum; with zero insets and the
        // default settings this gives 400 by 115.
        return new Dimension(getInsets().left + getInsets().right +
                             minimumWidth,
                             getInsets().top + getInsets().bottom +
                             minimumHeight);
    }


    @Override
    public void addNotify() {
        //Get the current size of the dialog.
        Dimension oldSize = getSize();

        // The size is read before this call because insets become available only once the native
        // peer exists.
        super.addNotify();

        // Only the first call goes on. It grows the window by its insets, so insets of 23 top, 4
        // left, 4 bottom and 4 right turn 400 by 115 into 408 by 142. It then shifts each direct
        // child so it clears the border.
        if (fComponentsAdjusted)
            return;

        //Adjust the components' sizes to fit into the current size.
        setSize(getInsets().left + getInsets().right + oldSize.width,
                getInsets().top + getInsets().bottom + oldSize.height);

        //Adjust for the inserts. The following call shifts all the components
        //in the dialog by the size of the top-left corner of the dialog's inserts.
        Component componentList[] = getComponents();
        // Each child moves right by the left inset and down by the top inset.
        for (int i = 0; i < componentList.length; i++) {
            Point p = componentList[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            componentList[i].setLocation(p);
        }

        fComponentsAdjusted = true;
    }

	private void getDialogDefaults()
	{   
      	// dialogDefaults is assigned before parsing, so parsing runs at most once per class load,
      	// even if a value fails to parse.
      	if(dialogDefaults==null)
      	{
        	dialogDefaults = DEF_SaveAsDialog;

			// Entries are separated by "|" and have the form key=value; "SaveAsDialog.width = 450"
			// sets minimumWidth to 450 once both sides are trimmed.
			StringTokenizer st = new StringTokenizer(dialogDefaults, "|");

			while(st.hasMoreTokens())
			{
				String line = st.nextToken();
				int index=0;
				// Greater than zero skips entries with no "=" or with an empty key; keys not
				// matched below are ignored.
				if((index=line.indexOf("="))>0)
				{
					String value=line.substring(index+1);
					value = value.trim();
					String key=line.substring(0,index);
					key = key.trim();

					if(key.equals("SaveAsDialog.width"))
					{
						// A non-numeric value throws NumberFormatException out of the constructor.
						minimumWidth =  Integer.parseInt(value);
					}
					else if(key.equals("SaveAsDialog.height"))
					{
						minimumHeight =  Integer.parseInt(value);
					}
					else if(key.equals("SaveAsDialog.buttonWidth"))
					{
						buttonPreferredWidth =  Integer.parseInt(value);
					}
					else if(key.equals("SaveAsDialog.buttonGap"))
					{
						buttonPreferredGap =  Integer.parseInt(value);
					}
				}
			}
      	}
	}
	

    class SaveAsWindowListener extends WindowAdapter {

        @Override
        public void windowClosing(WindowEvent e) {

            // Turns a window close into the Cancel command, so fileName becomes null just as it
            // does with the Cancel button.
            if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                actionListener.actionPerformed(new ActionEvent(this,
                                                               ActionEvent.
                                                               ACTION_PERFORMED,
                                                               CANCEL_COMMAND));
            }
        }
    }

    class SaveAsActionListener implements ActionListener {

        public SaveAsActionListener() {
        }

        @Override
        public void actionPerformed(ActionEvent ae) {

            String eventCommand = ae.getActionCommand();

            // Any other command is ignored and leaves the dialog open.
            if (eventCommand.equals(OK_COMMAND)) {
                fileName = txtFileName.getText();
                setVisible(false);
            } else if (eventCommand.equals(CANCEL_COMMAND)) {
                fileName = null;
                setVisible(false);
            }
        }
    }
}

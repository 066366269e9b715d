package vrts.common.utilities.framework;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import vrts.common.utilities.AnimationDialog;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;

class Exporter implements LocalizedConstants, vrts.LocalizedConstants {
    /**
     *  The file chooser to use for exports
     */
    JFileChooser fileChooser_ = new JFileChooser();
    /**
     *  A component that is shown during the export operation.
     */
    private AnimationDialog exportDialog_ = null;
    /**
     *  The default dir to propose
     */
    private File defaultDir_ = null;
    /**
     *  The singelton instance of this class.
     */
    private static Exporter singleton = null;
    /**
     *  The cursor to put up while writing the file.
     */
    private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     *  Returns the singleton instance of Exporter.
     *  @return the singleton instance of Exporter.
     */
    static Exporter getSingleton() {
	//First make sure that the singleton is already defined.
	// We will use it as a monitor as well.
	if (singleton == null) {

	    // heavy handed to prevent two separate objects from being created at the
	    // same time.
	    synchronized (Exporter.class) {
		if (singleton == null) {
		    singleton = new Exporter();
		}
	    }
	}
	return singleton;
    }

    // Convenience method for creating an ExportDialog
    protected AnimationDialog createExportDialog(Window parent, String filename) {
	AnimationDialog d = null;
	if (parent instanceof Frame) {
	    d = new AnimationDialog((Frame) parent, true, LocalizedConstants.GF_ExportAnim, 33, 272, 60);
	} else {
	    d = new AnimationDialog((Dialog) parent, true, LocalizedConstants.GF_ExportAnim, 33, 272, 60);
	}
	d.setTitle(TT_Export);
	//Add a text label to the dialog.
	JPanel labelPanel = new JPanel(new GridBagLayout());
	JLabel l = new JLabel(Util.format(EXP_DLG_TEXT_FMT, filename));
	// Create a grid bag constraints for the label
	GridBagConstraints g = new GridBagConstraints();
	// Tell it some padding
	g.insets = new Insets(10, 20, 20, 20);
	//We want the text in the label to be as large as possible.
	g.weightx = 1;
	g.anchor = GridBagConstraints.CENTER;
	labelPanel.add(l, g);
	d.add(labelPanel, BorderLayout.SOUTH);

	//Add a spacer panel to act as a gap between the label and
	// the dialog's border
	JPanel spacer = new JPanel();
	spacer.setSize(0, 30);
	d.add(spacer, BorderLayout.NORTH);
	d.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	d.setBackground(UIManager.getColor("OptionPane.background"));
	d.setRepaintEachFrame(true);
	d.setSize(280, (int) d.getPreferredSize().getHeight() + 35);
	return d;

    }

    void export(Transferable trans, Window parentWindow) {

	if (trans != null) {

	    //Find the best text flavor for writing the transferable
	    DataFlavor flav = DataFlavor.selectBestTextFlavor(trans.getTransferDataFlavors());

	    //If the transferable contains a "filtered" transferable, then
	    // grab the filter panel from the filtered transferable. We will
	    // use it as the accessory in the jfilechooser.
	    JComponent filter = null;
	    if (trans instanceof FilteredTransferable) {
		filter = ((FilteredTransferable) trans).getFilterEditorComponent();
	    }

	    // Propose a default file, set the title of the JFileChooser
	    // and display it.
	    getDefaultFile(defaultDir_);
	    fileChooser_.setSelectedFile(getDefaultFile(defaultDir_));
	    fileChooser_.setDialogTitle(DG_Save_As);
	    fileChooser_.setAccessory(filter);
	    int result = fileChooser_.showSaveDialog(parentWindow);

	    //Only process the file selection if the user has hit OK, otherwise
	    // the fileChooser just goes away.
	    if (result == JFileChooser.APPROVE_OPTION) {
		processFileSelection(fileChooser_, parentWindow, flav, trans);
	    }
	}
    }

    private void processFileSelection(JFileChooser fileChooser, Window parentWindow, DataFlavor flav, Transferable trans) {

	File file = fileChooser.getSelectedFile();
	File dir = file.getParentFile();

	// Perform some error checking....
	// Error -- the file that was entered was actually a directory
	if (file.isDirectory()) {
	    showWarningDialog(fileChooser, Util.format(EXP_PATH_IS_DIR_ERR_FMT,
						       file.getAbsolutePath()));
	    return;
	}

	//Error -- the file that was entered was not a full path name.
	if (!file.isAbsolute()) {
	    showWarningDialog(fileChooser, EXP_NOT_A_FULL_PATHNAME_ERR);
	    return;
	}

	//Error -- the file specified already exists. Do you want to overwrite
	// it?
	if (file.exists()) {
	    boolean okToOverwrite = showYesNoDialog(fileChooser,
		Util.format(EXP_PATH_ALREADY_EXISTS_ERR_FMT, file.getAbsolutePath()));
	    if (!okToOverwrite) {
		return;
	    }
	}

	//Error --the directory that will hold the file doesn't already exist.
	// Ask if the user wants to create it?
	if (!dir.exists()) {
	    boolean result = showYesNoDialog(fileChooser, Util.format(EXP_DIR_DOESNT_EXIST_ERR_FMT, dir.getAbsolutePath()));

	    // Try to create the path
	    if (result) {

		if (!dir.mkdirs()) {
		    showWarningDialog(fileChooser, Util.format(EXP_UNABLE_TO_CREATE_DIR_ERR, dir.getAbsolutePath()));
		    return;
		}
	    } else {
		// User does NOT want to create the dir
		return;
	    } // relative to creation of dir.

	} //relative to handling non-existent dir

	//No Errors detected, let's write the selectd text out to the file.
	// This could potentiaaly take a long time, so we will do this in
	// a background thread.
	new WriteFileWorker(parentWindow, file, flav, trans).start();

	// Popup an export dialog so that the user knows that our box
	// isn't "frozen".
        exportDialog_ = createExportDialog(parentWindow, file.getAbsolutePath());
	exportDialog_.setLocationRelativeTo(parentWindow);
        exportDialog_.setVisible(true);

    } //End processFileSelection



    //************************************************************************
    //***** Utility Methods
    //************************************************************************

    private void showWarningDialog(JFileChooser fileChooser, String message) {
	AttentionDialog.showMessageDialog(fileChooser, message, fileChooser.getDialogTitle(), JOptionPane.ERROR_MESSAGE);
    }


    private void showWarningDialog(Dialog parentDialog, String message) {
	AttentionDialog.showMessageDialog(parentDialog, message, parentDialog.getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    private boolean showYesNoDialog(JFileChooser fileChooser, String message) {
	return showYesNoDialog(fileChooser, message, JOptionPane.YES_OPTION);
    }

    private boolean showYesNoDialog(JFileChooser fileChooser, String message, int defaultOption) {
	return AttentionDialog.showYesNoDialog(fileChooser, message, fileChooser.getDialogTitle(), JOptionPane.ERROR_MESSAGE, defaultOption);
    }

    private File getDefaultFile(File dir) {
	int i = 1;
	File retFile = null;
	while (true) {
	    retFile = new File(dir, Util.format(LocalizedConstants.EXP_DEFAULT_PATH_FMT,
						new Integer(i)));
	    if (!retFile.exists()) {
		return retFile;
	    }
	    i++;
	}
    }

    private void writeToFile(File file, DataFlavor flav, Transferable trans)
	throws UnsupportedFlavorException, IOException {

	BufferedWriter writer = new BufferedWriter(new FileWriter(file));
	BufferedReader txtReader = new BufferedReader(flav.getReaderForText(trans));

	char[] buff = new char[256];
	int read;
	while (true) {
	    read = txtReader.read(buff, 0, buff.length);
	    if (read == -1) {
		break;
	    }
	    writer.write(buff, 0, read);
	}
	writer.flush();
	txtReader.close();
	writer.close();
    }

    private class WriteFileWorker extends SwingWorker {
	private Window parentWindow_;
	private File file_;
	private DataFlavor textFlavor_;
	private Transferable transferable_;
	// The parent's cursor, restored when the write has finished.
	private Cursor savedCursor_ = null;

	public WriteFileWorker(Window parentWindow,
			       File f,
			       DataFlavor txtFlav,
			       Transferable tran) {

	    parentWindow_ = parentWindow;
	    file_ = f;
	    textFlavor_ = txtFlav;
	    transferable_ = tran;
	}

	public Object construct() {
	    if (parentWindow_ != null) {
		// Put up a wait cursor on the parent while we
		// big and evil task goes on.  We will put the
		// normal cursor back when the task completes.
		savedCursor_ = parentWindow_.getCursor();
		parentWindow_.setCursor(WAIT_CURSOR);
	    }
	    try {
		writeToFile(file_, textFlavor_, transferable_);
		return null;

	    } catch (Exception e) {
		return e;
	    }
	}

	public void finished() {
	    Object obj = this.getValue();
	    if (obj != null) {
		if (obj instanceof Exception) {

		    Exception exception = (Exception) obj;
		    exportDialog_.setCursor(WAIT_CURSOR);
		    // Error -- the file could not be opened for writing.
		    // Tell the user.
		    if (exception instanceof FileNotFoundException) {
			showWarningDialog(exportDialog_, Util.format(LocalizedConstants.EXP_CANT_WRITE_ERR_FMT, exception.getMessage()));


		    }

		    // Error -- some kind of error occurred in write to the file
		    else if (exception instanceof IOException) {
			showWarningDialog(exportDialog_, Util.format(LocalizedConstants.EXP_IO_EXCEPTION_ERR, exception.getMessage()));

		    } else if (exception instanceof UnsupportedFlavorException) {
			// The data came in a flavor that can't be written as text.
			showWarningDialog(exportDialog_, LocalizedConstants.EXP_UNSUPPORTED_FLAVOR_ERR);
			exception.printStackTrace();
		    } else {
			// Error -- a miscallenous error occurred.
			showWarningDialog(exportDialog_, LocalizedConstants.EXP_UNEXPECTED_ERR);
			exception.printStackTrace();
		    }
		}
	    }

	    // After an I/O failure, show the save dialog again so the user
	    // can choose another file.
	    if (obj instanceof IOException) {
		SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
			export(transferable_, parentWindow_);
		    }
		});
	    }
	    if (savedCursor_ != null) {
		parentWindow_.setCursor(savedCursor_);
	    }
	    exportDialog_.dispose();
	} //End finished
    } //End private class WriteFileWorker
}

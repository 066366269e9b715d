/*
 * Shows a modal dialog that lists the registered license keys of one or more hosts. There are two
 * tables: a detailed list of every key and a summary of licensed features, shown one at a time
 * through a CardLayout. The constructors set hostList and an LKeyManager, and initialize builds
 * the widgets once. Each setVisible(true) reloads the keys through the manager, narrows hostList
 * to the hosts that answered, and refills both table models. allFlag, set by the radio buttons,
 * picks which table is shown. Adding and deleting keys go through the same manager, reload the
 * tables and set keyChange, so Close then shows a restart notice. The keys loaded in keyHash also
 * feed export and print.
 */
package vrts.common.licensing;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import vrts.ImageLoader;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.common.utilities.framework.PrintAction;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.PrintDoc;
import vrts.common.utilities.framework.StringExportTransferable;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Implements the export and print interfaces so that ExportAction and PrintAction, built with this
 * dialog as both arguments, call back here for their data.
 */
public class LicenseKeyDialog extends CommonDialog
    implements LocalizedConstants, LicensingConstants,
	       ExportSelectionProvider, Exportable, PrintCapable, ActionTarget {
    
    private JPanel m_MainPanel;
    private JPanel m_TopPanel;
    private JPanel m_CenterPanel;
    private JPanel m_BottomPanel;
    private CommonLabel m_lbMachine;

    TitledBorder titleBorder;
    CommonRadioButton m_rbSummary;
    CommonRadioButton m_rbAll;
    /**
     * True while the "All" table is shown. It picks which model populateTable refreshes and
     * whether Delete and Properties can be enabled.
     */
    boolean allFlag = true;
    CommonImageButton m_btnNew;
    CommonImageButton m_btnDelete;
    CommonImageButton m_btnProperties;
    CommonImageButton m_btnExport;
    CommonImageButton m_btnPrint;
    CommonImageButton m_btnHelp;
    CommonImageButton m_btnClose;

    /**
     * Created on the first add and reused after that, so its enlarged size and its listeners are
     * set up only once.
     */
    InputTextDialog addNewKeyDialog;
    
    JPopupMenu  popup;
    JMenuItem   menuItem_new;
    JMenuItem   menuItem_del;
    JMenuItem   menuItem_prop;
    JMenuItem   menuItem_export;
    JMenuItem   menuItem_print;
       
    JPanel      tablePanel;

    CardLayout  cardLayout;
    JLabel      iconLabel;
    ImageLoader loader;
    LKeyManager LKM;
    /**
     * Distinct key strings from the All table, rebuilt before each delete to decide whether the
     * last-key warning is needed.
     */
    Vector      uniqueKeys;
    /**
     * Filled by LKM.getAllKeys in updateHostListWithGoodHosts; getTransferable casts its values to
     * KeyData, so it must be loaded before an export.
     */
    Hashtable   keyHash;
    /**
     * Loop flag for addNewKey: it stays true while the user should be asked for a key again.
     */
    boolean     addKey = false;
    /**
     * Set after a successful add or delete and cleared on each showing; Close shows the restart
     * notice only while it is set.
     */
    boolean     keyChange = false;
    /**
     * The hosts whose keys are shown. setVisible may replace it with only the reachable hosts, and
     * addNewKey always adds to element 0.
     */
    String[]    hostList;
    UIArgumentSupplier m_argSup = null;
    /**
     * When true, setVisible copies the current server name into hostList[0] on each showing.
     */
    private boolean fromMenu;
    private static URL License_Help_URL = null; 

    private Cursor m_oldCursor;
    private Cursor m_WaitCursor;
    private Cursor m_DefaultCursor;

    private vrts.common.utilities.framework.ExportAction exportAction;
    private vrts.common.utilities.framework.PrintAction printAction;

    private LKeyDateTimeRenderer dataRenderer;

    /**
     * These values go into the TableLayout size array built in initialize, as column and row
     * entries of the center panel.
     */
    double borderSize = 2.0;
    double fill = -1.0;
    double preferred = -2.0;
    double verticalSpacer = 1.0;
    double verticalGap = 4.0;
    double horizontalSpacer = 1.0;
    double horizontalGap = 5.0;

    private AllKeysTableModel m_DataModel_All;
    private SummaryKeysTableModel m_DataModel_Summary;
    private JVTable m_KeyTable_All = null;
    private JVTable m_KeyTable_Summary = null;
    private JVScrollPane scrollPane_All = null;
    private JVScrollPane scrollPane_Summary = null;


    /**
     * Constructor used when the dialog is opened from the menu; shows the
     * license keys of the current server.
     */

    public LicenseKeyDialog(UIArgumentSupplier argSupplier) {

	super(argSupplier.getFrame(), DG_APPLICATION_TITLE, true);
	m_argSup = argSupplier;
	fromMenu = true;


	// A one-element array so that each showing can overwrite element 0 with the current server
	// name.
	hostList = new String[1];
	hostList[0] = argSupplier.getServerName();
	LKM = getLKeyManager(argSupplier);
	initialize();
    }

    /**
     * Constructor that could be used as a constructor to show the license keys for
     * the hosts provided in the argument.
     *
     * @param   hostArray Names of the hosts the user is interested in seeing the licenses for
     */
    public LicenseKeyDialog(UIArgumentSupplier argSupplier, String[] hostArray) {

	super(argSupplier.getFrame(), DG_APPLICATION_TITLE, true);
	m_argSup = argSupplier;
	fromMenu = false;

	// The caller's array is kept as given; narrowing to reachable hosts later replaces the field,
	// not this array's contents.
	hostList = hostArray;
	LKM = getLKeyManager(argSupplier);
	initialize();

    }


    /**
     * Guarded by the m_MainPanel null check, so the widgets are built only once even if called
     * again. It switches to the wait cursor at the start; that cursor is restored in setVisible,
     * not here.
     */
    private JPanel initialize() {

	if (m_MainPanel == null) {

	    m_oldCursor = Util.getFrameCursor(this);
	    m_WaitCursor = new Cursor(Cursor.WAIT_CURSOR);
	    m_DefaultCursor = Cursor.getDefaultCursor();
	    vrts.common.utilities.Util.setFrameCursor(m_WaitCursor, this);
	    
	    // Both actions must exist before the Export and Print buttons and the popup's export item,
	    // because those take them through setAction.
	    exportAction = new ExportAction(this, this);
	    printAction = new PrintAction(this, this);
	    getContentPane().setLayout(new BorderLayout());
	    m_MainPanel = new JPanel();
	    m_MainPanel.setLayout(new BorderLayout());
	    m_TopPanel = new JPanel();
	    m_TopPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	    
	    // The grid has 5 columns and 9 rows. The radio buttons sit at column 1, rows 1 and 3. The
	    // button strip and the table span columns 1 to 3 at rows 5 and 7, and row 7 is the fill
	    // row that takes any extra height.
	    double size[][] = {{borderSize, preferred, horizontalGap, fill, borderSize},
			       {borderSize, preferred, verticalGap, preferred, verticalGap, preferred, verticalGap, fill, borderSize}};
	    
	    TableLayout layout = new TableLayout(size);
	    m_CenterPanel = new JPanel();
	    m_CenterPanel.setLayout(layout);
	    m_BottomPanel = new JPanel(new BorderLayout(3, 3));
	    m_BottomPanel.setBorder(new EmptyBorder(3, 2, 3, 3));
	    getContentPane().add(m_MainPanel, BorderLayout.CENTER);
	    m_MainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));
	    m_MainPanel.add(m_TopPanel, BorderLayout.NORTH);
	    m_MainPanel.add(m_BottomPanel, BorderLayout.SOUTH);
	    m_MainPanel.add(m_CenterPanel, BorderLayout.CENTER);
	    
	    CommonLabel lbTop = new CommonLabel();
	    ImageIcon icon = new ImageIcon(LocalizedConstants.URL_GF_key);
	    lbTop.setIcon(icon);
	    m_TopPanel.add(lbTop);
	    
	    m_lbMachine = new CommonLabel();
	    
	    
	    m_TopPanel.add(m_lbMachine);
	    
	    JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 5, 5));
	    m_btnClose = new CommonImageButton(BT_Close);
	    buttonPanel.add(m_btnClose);
	    setDefaultButton(m_btnClose);
	    m_btnClose.requestFocus();
	    m_btnHelp = new CommonImageButton(BT_Help);
	    buttonPanel.add(m_btnHelp);
	    
	    m_BottomPanel.add(buttonPanel, BorderLayout.EAST);
	    
	    m_rbSummary = new CommonRadioButton(ST_Summary_Of_Active_Licensed_Features);
	    m_rbAll = new CommonRadioButton(ST_All_Registered_License_Keys_Details);
	    // Starts on All to match the initial allFlag of true.
	    m_rbAll.setSelected(true);
	    
	    ButtonGroup bg = new ButtonGroup();
	    bg.add(m_rbSummary);
	    bg.add(m_rbAll);

	    m_btnNew = new CommonImageButton(BTe_New, new ImageIcon(LocalizedConstants.URL_GF_new));
	    m_btnDelete = new CommonImageButton(BT_Delete, new ImageIcon(LocalizedConstants.URL_GF_del));
	    m_btnProperties = new CommonImageButton(BT_Properties, new ImageIcon(LocalizedConstants.URL_GF_properties));
	    m_btnExport = new CommonImageButton();
            m_btnExport.setAction(exportAction);

	    m_btnPrint = new CommonImageButton();
            m_btnPrint.setAction(printAction);

	    m_CenterPanel.add(m_rbSummary, "1,1,l"); 
	    m_CenterPanel.add(m_rbAll, "1,3,l");
	    
	    JPanel bPanel = new JPanel(new GridLayout(1, 5, 5, 0));
	    bPanel.add(m_btnNew);
	    bPanel.add(m_btnDelete);
	    bPanel.add(m_btnProperties);
	    bPanel.add(m_btnExport);
	    bPanel.add(m_btnPrint);
	    
	    m_CenterPanel.add(bPanel, "1,5,3,5");
	    // Delete and Properties need a selected row in the All table; the selection listener in
	    // createTable turns them on.
	    m_btnDelete.setEnabled(false);
	    m_btnProperties.setEnabled(false);
	    
	    // Both models share the one manager; they get their contents later, when populateTable
	    // calls reset.
	    m_DataModel_All = new AllKeysTableModel(LKM);
	    m_DataModel_Summary = new SummaryKeysTableModel(LKM);

	    m_KeyTable_All = createTable(m_DataModel_All);
	    m_KeyTable_Summary = createTable(m_DataModel_Summary);
	    
	    scrollPane_All = new JVScrollPane(m_KeyTable_All);
	    scrollPane_Summary = new JVScrollPane(m_KeyTable_Summary);

	    m_DataModel_All.setTable(m_KeyTable_All);
	    m_DataModel_Summary.setTable(m_KeyTable_Summary);

	    FocusedLineBorder b1 = new FocusedLineBorder(this.getBackground(), m_KeyTable_All, scrollPane_All);
	    scrollPane_All.setBorder(new CompoundBorder(b1, scrollPane_All.getBorder()));

	    FocusedLineBorder b2 = new FocusedLineBorder(this.getBackground(), m_KeyTable_Summary, scrollPane_Summary);
	    scrollPane_Summary.setBorder(new CompoundBorder(b2, scrollPane_Summary.getBorder()));

	    scrollPane_All.setPreferredSize(new Dimension(550, 250));
	    scrollPane_Summary.setPreferredSize(new Dimension(550, 250));

	    // The panel's own layout is replaced by a CardLayout. The card names "All" and "Summary"
	    // must match the names that populateTable shows.
	    tablePanel = new LicenseKeyTablePanel(this);
	    
	    m_KeyTable_All.autoAdjustColumnsToViewportSize();
	    m_KeyTable_Summary.autoAdjustColumnsToViewportSize();

	    cardLayout = new CardLayout();
	    tablePanel.setLayout(cardLayout);
	    tablePanel.add(scrollPane_All, "All");
	    tablePanel.add(scrollPane_Summary, "Summary");
	    cardLayout.show(tablePanel, "All");

	    m_CenterPanel.add(tablePanel, "1,7,3,7");
	    
	    titleBorder = new TitledBorder(ST_Current_Licenses);
	    m_CenterPanel.setBorder(titleBorder);
	    // Must follow createTable because it puts mouse listeners on both tables. It also creates
	    // menuItem_del and menuItem_prop, which the selection listener and setVisible use.
	    createPopupMenu();
	    exportAction.updateEnabledState();
	    printAction.updateEnabledState();
	    addListeners();
	    pack();
	    setLocationRelativeTo(getParent());
	    addWindowListener(new LicenseKeyDialogCloser(this));
	}
	return m_MainPanel;
    }
    

    LicenseKeyDialog getLicenseKeyDialog() {
	return this;
    }

    String[] getHostList() {
	return hostList;
    }

    /**
     * On show it checks for hosts, sets button states, reloads the keys and narrows the hosts. If
     * no host is left it shows an error and returns without displaying the dialog. Hiding goes
     * straight to the superclass.
     */
    public void setVisible(boolean show) {

	if (show) {
	    // An empty host array, possible from the second constructor, ends here before anything is
	    // loaded.
	    if (hostList.length <= 0) {
		AttentionDialog.showMessageDialog(
					  m_argSup.getFrame(),
                                          vrts.common.licensing.LocalizedConstants.
                                          ERROR_Noneoftheselectedhostscouldbecontacted,
                                          vrts.common.licensing.LocalizedConstants.
                                          DG_Problemaccessinghosts,
                                          JOptionPane.ERROR_MESSAGE
                                          );
                Util.setFrameCursor(m_oldCursor, this);
                return;
            }

	    Util.setFrameCursor(m_WaitCursor, this);

 	    // New is allowed only with exactly one host, since addNewKey always adds to hostList[0].
 	    if (hostList.length == 1) {
	      m_btnNew.setEnabled(true);
	      menuItem_new.setEnabled(true);
	    } else {
	      m_btnNew.setEnabled(false);
	      menuItem_new.setEnabled(false);
	    }
 	    // Each showing starts with Delete and Properties off; the table's selection listener turns
 	    // them back on when a row in the All table is selected.
 	    m_btnDelete.setEnabled(false);
	    menuItem_del.setEnabled(false);
 	    m_btnProperties.setEnabled(false);
	    menuItem_prop.setEnabled(false);

 	    m_btnClose.requestFocus();
			
	    if (fromMenu) {
		// Keeps a dialog opened from the menu in step with whichever server the argument supplier
		// now reports.
		hostList[0] = m_argSup.getServerName();
	    }
	    
	    updateHostListWithGoodHosts();

 	    // A fresh date renderer is put on column 2 of the All table each time the dialog is shown.
 	    dataRenderer = new LKeyDateTimeRenderer();  
 	    m_KeyTable_All.setColumnCellRenderer(2, dataRenderer); 

	    // Passing true makes both models reload from the narrowed hostList before the visible card
	    // is refreshed.
	    populateTable(true);
	    
	    // Checked again after narrowing: hosts that were given but none reachable also keep the
	    // dialog hidden.
	    if (hostList.length <= 0) {
		AttentionDialog.showMessageDialog(
					  m_argSup.getFrame(),
                                          vrts.common.licensing.LocalizedConstants.
                                          ERROR_Noneoftheselectedhostscouldbecontacted,
                                          vrts.common.licensing.LocalizedConstants.
                                          DG_Problemaccessinghosts,
                                          JOptionPane.ERROR_MESSAGE
                                          );
                Util.setFrameCursor(m_oldCursor, this);
                return;
            }
	   
	    setMachineText(hostList);

	    Util.setFrameCursor(m_oldCursor, this);
	    setCursor(m_DefaultCursor);

	    // Cleared so that the restart notice covers only the changes made while this showing is
	    // open.
	    keyChange = false;
	    

	    }
	    super.setVisible(show);
	    
	}
    
    /**
     *
     * Loads the keys of all hosts and replaces hostList[] with the hosts
     * that could be reached, if the key manager reports them.
     *
     */
    private void updateHostListWithGoodHosts() {
	// getAllKeys fills keyHash before getGoodHosts is read. If the manager returns null, hostList
	// is left as it was. Example: hosts {a, b, c} with good hosts {a, c} leaves hostList as {a,
	// c}.
	keyHash = LKM.getAllKeys(hostList);
	Vector goodHosts = LKM.getGoodHosts();
	
	if (goodHosts != null) {
	    goodHosts.trimToSize();
	    String[] goodHostArray = new String[goodHosts.size()];
	    
	    for (int i = 0; i < goodHosts.size(); i++) {
		goodHostArray[i] = (String)goodHosts.elementAt(i);
	    }
	    hostList = goodHostArray;
	}
    }

    /**
     * When flag is true, both models reload from hostList; otherwise only the current card is
     * refreshed and shown, which is how the radio buttons switch views without fetching again. It
     * always returns 0.
     */
    int populateTable(boolean flag) {
	
	if (flag) {
	    m_DataModel_All.reset(hostList);
	    m_DataModel_Summary.reset(hostList);
	}
		
	if (allFlag) {
	    m_DataModel_All.fireTableDataChanged();
	    cardLayout.show(tablePanel, "All");
	} else if (!allFlag) {
	    m_DataModel_Summary.fireTableDataChanged();
	    cardLayout.show(tablePanel, "Summary");
	}
	setCursor(m_DefaultCursor);
	return 0;
    }

    
    /**
     * Joins the names with commas and no spaces, so {"a", "b", "c"} becomes "a,b,c". An empty
     * array returns early and leaves the label as it was. The leading spaces indent the text after
     * the key icon.
     */
    void setMachineText(String[] serverNames) {
	String selectedServer = "";
	String comma = ",";
	int length = serverNames.length;
	if (length == 0) return; 
	if (length == 1) {
	    selectedServer = serverNames[0];
	} else {
	    for (int i = 0; i < length - 1; i++) {
		selectedServer = selectedServer + serverNames[i] + comma;
	    }
	    selectedServer = selectedServer + serverNames[length - 1];
	}
	
	m_lbMachine.setText("       " + selectedServer);
    }
    

    /**
     * Both tables allow one row at a time. The shared selection listener always reads the All
     * table, so in Summary mode, or with no row selected, Delete and Properties stay off. The
     * table's action listener opens properties, which also depends only on the All table's
     * selection.
     */
    private JVTable createTable(TableModel model) {
	JVTable table = new JVTable(model);

   	table.setMultipleSelectionAllowed(false);
	table.setRowSelectionAllowed(true);
	table.setColumnSelectionAllowed(false);
	    	    
	ListSelectionModel rowSM = table.getSelectionModel();
	rowSM.addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
		    // row starts at 0 only so that it has a value in Summary mode, where the !allFlag test
		    // already disables the buttons.
		    int row = 0;
		    if (allFlag) {
			row = m_KeyTable_All.getSelectedRow();
		    }
		    if (!allFlag || row == -1) {
			m_btnDelete.setEnabled(false);
			menuItem_del.setEnabled(false);
			m_btnProperties.setEnabled(false);
			menuItem_prop.setEnabled(false);
		    } else {
			m_btnDelete.setEnabled(true);
			menuItem_del.setEnabled(true);
			m_btnProperties.setEnabled(true);
			menuItem_prop.setEnabled(true);
		    }
		}
	    });
	table.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		    showProperties();
		}}  );
	
	loader = new ImageLoader();
	iconLabel = new JLabel();

	return table;
    }

    /**
     * Returns null when no supplier is given, leaving the dialog without a key manager.
     */
    LKeyManager getLKeyManager(UIArgumentSupplier argSup) {

	if (argSup != null) {
	    return new LKeyManager(argSup);
	} else {
	    return null;
	}
    }


    /**
     * Each control gets its own ButtonListener, and all of them dispatch by event source. No
     * branch matches the Export button, so its work comes from the exportAction set in initialize.
     */
    private void addListeners() {
	
	m_btnNew.addActionListener(new ButtonListener());
	m_btnDelete.addActionListener(new ButtonListener());
	m_btnProperties.addActionListener(new ButtonListener());
	m_btnExport.addActionListener(new ButtonListener());
	m_btnHelp.addActionListener(new ButtonListener());
	m_btnClose.addActionListener(new ButtonListener());
	
	m_rbSummary.addItemListener(new RadioButtonListener());
	m_rbAll.addItemListener(new RadioButtonListener());
	
    }

    /**
     * Shared by the buttons and the popup menu items; it compares the event source against the
     * fields to choose the operation.
     */
    class ButtonListener implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	    if ((event.getSource() == m_btnNew) ||
		(event.getSource() == menuItem_new)) {
		addNewKey();
	    } else if ((event.getSource() == m_btnDelete) ||
		       (event.getSource() == menuItem_del)) {
		deletesKey();
	    } else if ((event.getSource() == m_btnProperties) ||
		       (event.getSource() == menuItem_prop)) {
		showProperties();
	    } else if (event.getSource() == m_btnHelp) {
		helpAction();
	    } else if (event.getSource() == m_btnClose) {
		if (keyChange == true) {
		    AttentionDialog.showMessageDialog
			(LicenseKeyDialog.this, 
			 vrts.common.licensing.LocalizedConstants.LB_Restart_Application,
                         vrts.common.licensing.LocalizedConstants.DG_APPLICATION_TITLE);
		}
		
		// Goes through the overridden setVisible, which for false only hides the dialog.
		setVisible(false);
	    }
	}
    }

    /**
     * Acts only on SELECTED events and only when the mode really changes, so the deselect event of
     * the other button does nothing. It clears the selection of the table being left, then passes
     * false so the card switches without reloading data.
     */
    class RadioButtonListener implements ItemListener {
	public void itemStateChanged(ItemEvent event) {
	    if (event.getSource() == m_rbSummary) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
		    if (allFlag) {
			allFlag = false;
			// Clearing fires the selection listener, which turns Delete and Properties off for
			// Summary mode.
			m_KeyTable_All.clearSelection();
			populateTable(false);
		    }
		}
	    } else if (event.getSource() == m_rbAll) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
		    if (!allFlag) {
			allFlag = true;
			m_KeyTable_Summary.clearSelection();
			populateTable(false);
		    }
		}
	    }
	}
    }

    /**
     * Does nothing without a selected row in the All table, which is always the case after a
     * switch to Summary, since that switch clears the All table's selection.
     */
    private void showProperties() {
	if (m_KeyTable_All.getSelectedRow() != -1) {
	    KeyData keyData = getSelectedElement();
	    new KeyPropertiesDialog(this, keyData).setVisible(true);
	}
    }

    /**
     * Puts the export-failure text on its own line above the given message.
     */
    void showAttentionDialog(String message) {
	String text = ERROR_Export_Failed + "\n" + message;
	AttentionDialog attDialog = new AttentionDialog(this, text, DG_Warning);
	AttentionDialog.resizeDialog(attDialog);
	attDialog.setVisible(true);
    }

    /**
     * Passes the All table's selected row index to getRowObject as it is; a row must be selected
     * first, or -1 is passed through.
     */
    private KeyData getSelectedElement() {
	int selectedRow = m_KeyTable_All.getSelectedRow();
        
	KeyData m = (KeyData) m_DataModel_All.getRowObject(selectedRow);
	return m;
    }

    private String getKeyValue() {
	String keyStr = "";
	int selectedRow = m_KeyTable_All.getSelectedRow();
	// The view row is converted to a model row before column 0, the key string, is read.
	keyStr = (String)m_DataModel_All.getValueAt(m_KeyTable_All.convertRowIndexToTableModel(selectedRow), 0);
	return keyStr;
    }

    /**
     * Keeps asking for a key until the user cancels or LKM.addKey returns 0 for hostList[0]. A
     * failed add reopens the prompt with an empty field. An input result of 0 is taken as
     * confirmation; any other result ends the loop.
     */
    void addNewKey() {

	addKey = true;
	while (addKey) {
	    if (addNewKeyDialog == null) {
		addNewKeyDialog = new InputTextDialog(this, DG_Add_License_Key, 
						      LBc_New_License_Key,
						      true);
		Dimension orgSize = addNewKeyDialog.getSize();
		Dimension newSize = new Dimension
		    (orgSize.width + 150, orgSize.height);
		addNewKeyDialog.setSize(newSize);
		addNewKeyDialog.addEmptyStringValidator(ERROR_Invalid_Input);
		CommonTextField newTextField = addNewKeyDialog.getTextField();
		newTextField.addKeyListener(new KeyHandler(newTextField));
	    }
	    
	    addNewKeyDialog.requestInputFocus();
	    CommonTextField inputTextField = addNewKeyDialog.getTextField();
	    // Cleared on every pass, so a rejected key is not shown again when the prompt reopens.
	    inputTextField.setText("");
	    inputTextField.allowLabelCharsOnly(true);
	    
	    addNewKeyDialog.setVisible(true);
	    
	    if (addNewKeyDialog.getResult() == 0) {
		
		LKM.setParent(addNewKeyDialog);
		if (LKM.addKey(inputTextField.getText(), hostList[0]) == 0) {
		    // The selection is cleared before the reload, which also turns Delete and Properties
		    // off through the selection listener.
		    m_KeyTable_All.clearSelection();
		    populateTable(true);
		    // populateTable refreshes only the visible card's model; firing both keeps the hidden
		    // card current as well.
		    m_DataModel_All.fireTableDataChanged();
		    m_DataModel_Summary.fireTableDataChanged();
		    addKey = false;
		    keyChange = true;
		}
		else {
		    addKey = true;
		}
	    }
	    else {
		addKey = false;
	    }
	}
    }


    // deletes the selected key from its server after confirmation

    void deletesKey() {
	// Needs a selected row in the All table, which is the only state in which Delete is enabled.
	// The key string comes from getKeyValue and the host from the row's KeyData.
	String keyToBeDeleted = getKeyValue();
	String optionString[] = {
	    BT_OK,
	    BT_Cancel
	};
	
	KeyData selKeyData = getSelectedElement();
	
	int numOfFeatures = selKeyData.feature.length;

	String[] displayString;

	// Four header lines come before the features, which is why i starts at 4. A key with 2
	// features gives 6 lines, the last being "feature(value)" entries.
	displayString = new String[numOfFeatures + 4];
	displayString[0] = LB_DELETE_KEY;
	displayString[1] = " ";
	displayString[2] = LBc_Host + selKeyData.server;
	displayString[3] = LBc_License_Key + selKeyData.key;
	StringBuffer featureBuffer = new StringBuffer();

	int i = 4;
	boolean deleteAction = false;

	// Counts distinct key strings over every row of the All table, across all shown hosts, before
	// the confirmation appears.
	createUniqueListOfLicenseKeys();
	

	for (int j = 0; j < numOfFeatures; j++) {
	    featureBuffer.setLength(0);
	    
	    featureBuffer.append(LBc_Feature).append(selKeyData.feature[j][0])
		.append("(").append(selKeyData.feature[j][1]).append(")");
	    
	    displayString[i++] = featureBuffer.toString();
	}

	MultiLineAttentionDlg dialog = new MultiLineAttentionDlg
	    (this, displayString, optionString, DG_Delete_License_Key);
	dialog.setDefaultButton(0);
	dialog.setVisible(true);

	if (dialog.getSelectedButtonIndex() == 0) {
	    // If only one distinct key is left, for example 3 rows that share one key, a second Yes/No
	    // warning must be accepted before deleting.
	    if (uniqueKeys.size() < 2) {
		String[] okStr = {
		    BT_Yes,
		    BT_No
		};
		
		AttentionDialog attDialog = new AttentionDialog
		    (LicenseKeyDialog.this, LB_LastKeyWarning, okStr, DG_Delete_License_Key);

		attDialog.setDefaultButtonIndex(0);
		AttentionDialog.resizeDialog(attDialog);
		attDialog.setVisible(true);
		int reqAction = attDialog.getSelectedButtonIndex();
		
		if (reqAction == 0) {
		    deleteAction = true;
		}
	    } else {
		deleteAction = true; 
	    }
	    
	    if (deleteAction) {
		LKM.setParent(this);
		// The key is deleted from the server named in the selected row, not from hostList[0], so
		// this works when several hosts are shown.
		if (LKM.deleteKey(keyToBeDeleted, selKeyData.server) == 0) {
		    populateTable(true);
		    m_DataModel_All.fireTableDataChanged();
		    m_DataModel_Summary.fireTableDataChanged();
		    keyChange = true;
		}
	    }
	}
	// The confirmation dialog is hidden whatever the user chose.
	dialog.setVisible(false);
    }

    /**
     * Reuses one Vector and clears it on each call. It walks the table's row count, reads each
     * model row by index, and adds a key only when contains, which compares with equals, does not
     * find it.
     */
    private void createUniqueListOfLicenseKeys() {
	if (uniqueKeys == null) {
	    uniqueKeys = new Vector();
	} 
	
	uniqueKeys.clear();

	for (int i = 0; i < m_KeyTable_All.getRowCount(); i++) {
	    KeyData keyData = (KeyData)m_DataModel_All.getRowObject(i);
	    if (uniqueKeys.contains(keyData.key) == false) {
		uniqueKeys.add(keyData.key);
	    }
	}
	return;
    }


    // inserts a dash after every group of four typed characters
    class KeyHandler implements KeyListener {
	
	CommonTextField keyInput;
	KeyHandler(CommonTextField textField) {
	    this.keyInput = textField;
	}

	public void keyReleased(KeyEvent e) {
	}
	public void keyPressed(KeyEvent e) {
	}
	/**
	 * Runs before the typed character is inserted. Example: with "ABCD" (length 4), typing E gives
	 * 4+1=5, so "-" is appended first and the text becomes "ABCD-E". The next dash comes at length
	 * 9. Backspace never adds a dash, and typing "-" at that point adds no extra one.
	 */
	public void keyTyped(KeyEvent e) {
	    int length = keyInput.getText().length();
	    if ((e.getKeyChar() != KeyEvent.VK_BACK_SPACE) && ((length + 1) % 5 == 0)) {
		if (e.getKeyChar() != '-') {
		    String temp = keyInput.getText();
		    temp = temp + "-";
		    keyInput.setText(temp);
		}
	    }
        }
    }

    /**
     * New, Delete and Properties go through ButtonListener, while Export uses the shared
     * exportAction. Delete and Properties start disabled, like their buttons, and one listener
     * serves both tables.
     */
    private void createPopupMenu() {
	popup = new JPopupMenu();
	menuItem_new = new JMenuItem(TT_New);
	menuItem_new.addActionListener(new ButtonListener());
	popup.add(menuItem_new);
	menuItem_del = new JMenuItem(TT_Delete);
	menuItem_del.addActionListener(new ButtonListener());
	popup.add(menuItem_del);
	menuItem_del.setEnabled(false);
	popup.addSeparator();
	menuItem_prop = new JMenuItem(TT_Properties);
	menuItem_prop.addActionListener(new ButtonListener());
	popup.add(menuItem_prop);
	menuItem_prop.setEnabled(false);
	menuItem_export = new JMenuItem();
	menuItem_export.setAction(exportAction);
	popup.add(menuItem_export);

	PopupListener popupListener = new PopupListener();
	m_KeyTable_All.addMouseListener(popupListener);
	m_KeyTable_Summary.addMouseListener(popupListener);	
    }

    class PopupListener extends MouseAdapter {
	public void mousePressed(MouseEvent e) {
	    maybeShowPopup(e);
	}

	public void mouseReleased(MouseEvent e) {
	    maybeShowPopup(e);
	}

	private void maybeShowPopup(MouseEvent e) {
	    
	    // Checked on both press and release because platforms differ in which mouse event is the
	    // popup trigger.
	    if (e.isPopupTrigger()) {
		popup.show(e.getComponent(),
			   e.getX(), e.getY());
	    }
	}
    }



     /**
      * The "LicenseHelp" topic is shown only while License_Help_URL is null.
      */
     public void helpAction()
       {
         if ( null == License_Help_URL )
	     Util.showHelpTopic ( "Main" , "LicenseHelp" , Util.getWindow ( this ) ) ;
       }






	
    /**
     * Export is always offered, whatever is selected.
     */
    public boolean isExportable() {
        return true;
    }


    /**
     * Slot 0 holds the dialog title, followed by one LKeyTransferable for each KeyData in keyHash,
     * in the table's enumeration order. For example, 3 keys give 4 transferables. keyHash must
     * already be loaded by a setVisible(true).
     */
    public Transferable getTransferable() {

	Transferable[] transferables = new Transferable[keyHash.size() + 1] ;
        
        transferables[0] = new StringExportTransferable(LocalizedConstants.DG_APPLICATION_TITLE) ;
        
	int j = 1;
	
	for (Enumeration enumeration = keyHash.elements(); enumeration.hasMoreElements();) {
	    KeyData keyData = (KeyData) enumeration.nextElement();
	    transferables[j] = new LKeyTransferable(keyData);
	    j++;
	}
        return new MultiExportTransferable(transferables);
    }


     //implementation for ExportSelectionProvider and PrintCapable interface...

    public Object getExportSelection() {

	// The dialog itself is both the export selection and the action target, so the export and
	// print actions call back into this object.
	return this;
    }
    
    public Object getTarget() {

	return this;
    }

    public boolean isPrintCapable() {

	return true;
    }

    public javax.print.DocFlavor getDocFlavor() {

	// Plain-text reader flavor, matching the reader that getPrintData returns from PrintDoc.
	return DocFlavor.READER.TEXT_PLAIN;

    }

    public Object getPrintData(PageFormat pageFormat) {
	return PrintDoc.getReader(this);
    }


}

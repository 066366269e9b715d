/*
 * Shows a dialog for choosing the process time zone: either a standard zone from the platform
 * list, or a custom zone built on a base zone with its own GMT offset and daylight-saving start
 * and end rules. Every read and edit goes through the shared adjustTimeZone object. Picking a zone
 * in either combo loads it there, and updateFields copies its values into the widgets. OK writes
 * the widget values back, makes the zone the JVM default, optionally saves it, commits it and
 * notifies registered TimeZoneListeners; Cancel calls rollback instead. setVisible(true) calls
 * fillFields, so each showing starts from the current zone. The full zone list is built lazily on
 * a background thread the first time any combo popup opens, and all dialog instances share it
 * through static fields.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import java.util.WeakHashMap;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import vrts.LocalizedConstants;

public class AdjustTZDlg extends CommonDialog implements LocalizedConstants
{
	/**
	 * These are indexes into methodTextArr, and so into startMethodCB and endMethodCB, and their
	 * order must match that array. convertDisplayUseMethodToTZ and convertTZUseMethodToDisplay
	 * translate between these indexes and the method codes held by adjustTimeZone.
	 */
	static private final int 	ABSOLUTE = 0;
	static private final int	FIRST_DOW = 1;
	static private final int	FIRST_DOW_AFTER_DATE = 2;
	static private final int	LAST_DOW = 3;
	static private final int	LAST_DOW_BEFORE_DATE = 4;
	
	/**
	 * Prefix placed before the base zone ID to mark a custom zone, as in MODTZ +
	 * "America/New_York"; fillFields strips it again to find the base zone.
	 */
	public static final String MODTZ = "ModTZ";
	/**
	 * ID written into adjustTimeZone on OK: the plain base ID for a standard zone, or MODTZ plus
	 * the base ID for a custom one.
	 */
	private String modifiedTZ = MODTZ;
	
	/**
	 * Maps a month combo index to a java.util.Calendar month number, which starts at 0 for
	 * January. Each value equals its index, and monthCB_ItemStateChanged tests for 1 to find
	 * February.
	 */
	static private final int[] monthArr = 
	{			
		  0, 1, 2, 3, 4, 5, 
		  6, 7, 8, 9, 10, 11
	};

	static private final String[] monthTextArr =
	{   
		LB_January,   LB_February,  LB_March,    
		LB_April,     LB_May,  		LB_June, 
		LB_July,		LB_August, 	LB_September,
		LB_October,   LB_November, 	LB_December
	};

	/**
	 * Month lengths in a common year, indexed like monthArr; monthCB_ItemStateChanged raises
	 * February's 28 to 29 in a leap year.
	 */
	static private final int[] monthLenArr =
	{			
		  31, 28, 31, 30, 31, 30, 
		  31, 31, 30, 31, 30, 31
	};	
	
	/**
	 * Maps a day combo index to a Calendar day-of-week number, 1 for Sunday through 7 for
	 * Saturday, matching the Sunday-first order of dayTextArr. updateFields goes the other way by
	 * subtracting 1.
	 */
	static private final int[] dayArr = 
	{				
		  1, 2, 3, 4, 5, 6, 7
	};

	static private final String[] dayTextArr =
	{   
		LB_Sunday, 	LB_Monday,	LB_Tuesday,
		LB_Wednesday,	LB_Thursday,	LB_Friday,
		LB_Saturday
	};
	
	/**
	 * Index 0 means the zone is behind GMT and index 1 means ahead. updateFields and fillFields
	 * pick the index from the sign of the raw offset, and okButton_ActionPerformed negates the
	 * offset for index 0.
	 */
	static private final String[] befAftTextArr =
	{
        LB_behind, LB_ahead
	};
	
	static private final String[] methodTextArr =
	{   
	    LB_AbsoluteDate,
	    LB_FirstDOWinMonth,
	    LB_FirstDOWinMonthAfterDate,
	    LB_LastDOWinMonth,
	    LB_LastDOWinMonthBeforeDate
	};
	
	/**
	 * All reads and edits in the dialog go through this one object; OK ends with commit on it and
	 * Cancel with rollback.
	 */
	private AdjustTimeZone 		adjustTimeZone = AdjustTimeZone.getModifiableInstance();
    /**
     * Used only for isLeapYear in monthCB_ItemStateChanged.
     */
    private GregorianCalendar 	gregCal = new GregorianCalendar();
    /**
     * Formats the current date as its year digits, which monthCB_ItemStateChanged parses back into
     * an int.
     */
    private SimpleDateFormat	yearFormatter = new SimpleDateFormat("yyyy");
    private Frame				myFrame = null;
    /**
     * Passed to every TimeSpinner at construction; each spinner's hours and minutes are then set
     * explicitly.
     */
    private Date 				date = new Date();
    /**
     * Registered TimeZoneListener objects are the keys, and every value is null. Weak keys do not
     * keep a listener alive. The map is static, so listeners hear about changes made from any
     * dialog instance.
     */
    private static WeakHashMap 	timezoneListener = new WeakHashMap(5);


	// dynamic panel variables
	private LightComboBox			tzCombo;
	private LightComboBox			cusTZCombo;
    /**
     * One model sits behind both tzCombo and cusTZCombo, so both combos list the same zones.
     */
    private DefaultVectorComboBoxModel		tzModel;
	/**
	 * Sorted zone labels shared by all instances. loadLocaleSpecificIDs replaces the whole vector
	 * on a worker thread while the event thread reads it, hence volatile. It stays empty until the
	 * first combo popup opens, apart from the single label fillFields may seed it with.
	 */
	private static volatile Vector	tzVector = new Vector();
	/**
	 * Set once the zone list is being built. It is read and written under the AdjustTZDlg.class
	 * lock, so two popups opening together cannot both build the list.
	 */
	private static boolean			userInterestFlag = false;
	/**
	 * Shared by both zone combos. fillFields detaches it while setting selections, so filling the
	 * combos does not reload the zone.
	 */
	private TZChangeListener		tzChangeListener;
    
	JTabbedPane 		tabbedPanel;
    CommonLabel				selectTZLB;
    CommonLabel				selectCusTZLB;
    CommonLabel label1;
    JPanel panel1;
    
    JCheckBox customTZcb;
    
    LightComboBox beforeAfterGMTCB;
    JPanel panel2;
    
    JCheckBox useStdDSTcb;       
    
    JCheckBox useDSTcb;       
    JPanel dstStarts;
    JPanel panel5;
    CommonLabel startMethodLB;
    LightComboBox startMethodCB;
    JPanel panel6;
    CommonLabel startDowLB;
    LightComboBox startDOWCB;
    CommonLabel startMonthLB;
    LightComboBox startMonthCB;
    CommonLabel startDayLB;
    AutoNumberSpinner startDaySpinner;
    CommonLabel startTimeLB;
    JPanel panel7;
    JPanel dstEnds;
    JPanel panel8;
    CommonLabel endMethodLB;
    LightComboBox endMethodCB;
    JPanel panel9;
    CommonLabel endDowLB;
    LightComboBox endDOWCB;
    CommonLabel endMonthLB;
    LightComboBox endMonthCB;
    CommonLabel endDayLB;
    AutoNumberSpinner endDaySpinner;
    CommonLabel endTimeLB;
    JPanel panel10;
    JPanel panel4;
    JCheckBox saveAsDefaultCB;
    JPanel panel3;
    CommonImageButton okButton;
    CommonImageButton cancelButton;
    CommonImageButton helpButton;
    
    TimeSpinner gmtOffsetSpinner;
    TimeSpinner startTimeSpinner;
    TimeSpinner endTimeSpinner;
    
    Cursor 	waitCursor;
    Cursor 	defCursor;

	/**
	 * Builds and packs the whole widget tree right away; the fields are filled only when
	 * setVisible(true) calls fillFields.
	 */
	public AdjustTZDlg(Frame par, boolean modal)
	{
		super(par, modal);
		myFrame = par;
		setSize(496, 449);
		initGUI();
	}


	/**
	 * Lays the dialog out in one column: the custom-zone box, the tabs, the save-as-default box
	 * and a button row.
	 */
	private void initGUI()
	{
		waitCursor = new Cursor(Cursor.WAIT_CURSOR);
		defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		GridBagConstraints c;
		GridBagLayout g;
		
		this.setLayout(new GridBagLayout());
		
		customTZcb = new JCheckBox(LB_Use_Custom_Timezone);
	      // The model must exist before getTabbedPanel, which builds both zone combos on it.
	      tzModel = new DefaultVectorComboBoxModel();
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(10,8,0,0);
		((GridBagLayout)this.getLayout()).setConstraints(customTZcb,c);
	    this.add(customTZcb);
		
		// Building the tabs creates useDSTcb, the method combos and the month combos, so the
		// listeners added below can only be registered after this call.
		tabbedPanel = getTabbedPanel();
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10,8,0,5);
		((GridBagLayout)this.getLayout()).setConstraints(tabbedPanel,c);
	    this.add(tabbedPanel);
		
		
		saveAsDefaultCB = new JCheckBox(LB_SaveAsDefaultTZ);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.weightx = 1;
		c.gridx = 0;
		c.insets = new Insets(10,8,0,0);
		((GridBagLayout)this.getLayout()).setConstraints(saveAsDefaultCB,c);
	    this.add(saveAsDefaultCB);
		
		panel3 = new JPanel();
		panel3.setLayout(g = new GridBagLayout());
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(10, 10, 10, 10);
		((GridBagLayout)this.getLayout()).setConstraints(panel3,c);
	    this.add(panel3);
		
		
		// The GridLayout gives OK, Cancel and Help equal widths. Because the row count is fixed at
		// 1, GridLayout adds a third column for the third button instead of keeping two.
		JPanel jp = new JPanel();
		jp.setLayout(new GridLayout(1,2,10,0));
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 0, 0, 0);
		g.setConstraints(jp,c);
	    panel3.add(jp);
	    
		okButton = new CommonImageButton(BT_OK);
	    jp.add(okButton);
	    cancelButton = new CommonImageButton(BT_Cancel);
	    jp.add(cancelButton);
	    helpButton = new CommonImageButton(BT_Help);
	    jp.add(helpButton);
	    
		
		setTitle(LB_AdjustTZTitle);
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		// One SymItem handles item events for all six sources and tells them apart by the event
		// source.
		SymItem lSymItem = new SymItem();
		customTZcb.addItemListener(lSymItem);		
		useDSTcb.addItemListener(lSymItem);
		startMethodCB.addItemListener(lSymItem);		
		endMethodCB.addItemListener(lSymItem);
		startMonthCB.addItemListener(lSymItem);		
		endMonthCB.addItemListener(lSymItem);		
		SymAction lSymAction = new SymAction();
		cancelButton.addActionListener(lSymAction);
		okButton.addActionListener(lSymAction);
		helpButton.addActionListener(lSymAction);
		setDefaultButton(okButton);		
		// The dialog is not yet displayable, so pack first calls addNotify and then sizes the
		// dialog to its preferred size.
		pack();
	

	}

	private JTabbedPane getTabbedPanel()
	{
		JTabbedPane tabs = new JTabbedPane();
		
		// The standard panel must be built first because it creates tzChangeListener, which
		// getCustomTZPanel attaches to cusTZCombo.
		JPanel p1 = getStdTZPanel();
		JPanel p2 = getCustomTZPanel();
		
		// Tab 0 is the standard panel and tab 1 the custom one; updateByStandardTZ relies on these
		// indexes.
		tabs.addTab(LB_Standard, null, p1, TT_Std_TZ_Settings);
		tabs.addTab(LB_Custom, null, p2, TT_Cus_TZ_Settings);
		return tabs;
	}
	
	private JPanel getStdTZPanel()
	{
		JPanel stdPanel = new JPanel();
		double gap = 5;
		double cWeight = -1;
		double pref = -2;		
		
		// Column widths come first, then row heights. Fixed 5-pixel gaps surround the content, and
		// the cWeight (-1) and pref (-2) entries stand for the layout's own sizing rules. The
		// "col,row" strings below put the label in row 1, the combo in row 3 and the check box in
		// row 5.
		double[][] size = {{gap, pref, cWeight, gap},
						   {gap, pref, 2, pref, 6, pref, cWeight, gap}};
        stdPanel.setLayout(new TableLayout(size));
        
		selectTZLB = new CommonLabel(LB_Select_Timezone);
		stdPanel.add(selectTZLB,"1,1");      
		
		tzCombo = new LightComboBox(tzModel);				
		tzCombo.setPreferredSize( new Dimension(300,25) );
        tzChangeListener = new TZChangeListener();
        tzCombo.addItemListener( tzChangeListener );
        // Opening the popup triggers the one-time background load of the full zone list.
        tzCombo.addPopupMenuListener( new DropdownLoader() );
		stdPanel.add(tzCombo, "1,3");
		
		useStdDSTcb = new JCheckBox(LB_UseDST);		
		stdPanel.add(useStdDSTcb, "1,5");
		
		return stdPanel;
	}
	
	/**
	 * Builds the custom tab: the base-zone combo, the GMT offset with its behind/ahead choice, the
	 * Use DST box, and titled DST start and end panels whose widgets start disabled.
	 */
	private JPanel getCustomTZPanel()
	{
		JPanel cusPanel;
		GridBagLayout g = new GridBagLayout();
		cusPanel = new JPanel();
	    cusPanel.setLayout(g);
		
		GridBagConstraints c;
		selectCusTZLB	= new CommonLabel(LB_Base_Timezone);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(5,8,0,0);
		((GridBagLayout)cusPanel.getLayout()).setConstraints(selectCusTZLB,c);
	    cusPanel.add(selectCusTZLB);
			
		// Shares tzModel and tzChangeListener with tzCombo, which getStdTZPanel must already have
		// created.
		cusTZCombo = new LightComboBox(tzModel);				
        cusTZCombo.addItemListener( tzChangeListener );
         cusTZCombo.addPopupMenuListener( new DropdownLoader() );		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 8, 0, 0);
		// Widens the combo by 250 pixels beyond its preferred width.
		c.ipadx = 250;
		((GridBagLayout)cusPanel.getLayout()).setConstraints(cusTZCombo,c);
	    cusPanel.add(cusTZCombo);
		
		label1 = new CommonLabel(LBc_GMTOffset);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(10,8,0,0);
		((GridBagLayout)cusPanel.getLayout()).setConstraints(label1,c);
	    cusPanel.add(label1);
		
	    //======================panel1=========================
		panel1 = new JPanel();
		GridBagLayout gb1 = new GridBagLayout();
	    panel1.setLayout(gb1);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,8,0,0);
		((GridBagLayout)cusPanel.getLayout()).setConstraints(panel1,c);
	    cusPanel.add(panel1);
		
		// Shows the size of the GMT offset as hours and minutes; beforeAfterGMTCB holds its sign
		// separately.
		gmtOffsetSpinner = new TimeSpinner(date, false);
		gmtOffsetSpinner.setTime(0,0,0);
		
		c = new GridBagConstraints();
		c.gridx = 0;		
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.VERTICAL;
		c.insets = new Insets(0,3,0,10);
		((GridBagLayout)panel1.getLayout()).setConstraints(gmtOffsetSpinner,c);
	    panel1.add(gmtOffsetSpinner);
		
		beforeAfterGMTCB = new LightComboBox(befAftTextArr);
		beforeAfterGMTCB.setSelectedIndex(0);
		
		c = new GridBagConstraints();		
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,0,0,0);
		((GridBagLayout)panel1.getLayout()).setConstraints(beforeAfterGMTCB,c);
	    panel1.add(beforeAfterGMTCB);
		//======================end panel1=========================
		
		panel2 = new JPanel();
		
		GridBagLayout gb2 = new GridBagLayout();
	    panel2.setLayout(gb2);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,0,0,0);
		((GridBagLayout)cusPanel.getLayout()).setConstraints(panel2,c);
	    cusPanel.add(panel2);
		
		
		useDSTcb = new JCheckBox(LB_UseDST);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(10,8,0,0);
		((GridBagLayout)panel2.getLayout()).setConstraints(useDSTcb,c);
	    panel2.add(useDSTcb);
		
		
		
		dstStarts = new JPanel();
	    dstStarts.setBorder(new TitledBorder(LB_DSTStarts));
		
		GridBagLayout gb3 = new GridBagLayout();
	    dstStarts.setLayout(gb3);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,8,0,10);
		((GridBagLayout)cusPanel.getLayout()).setConstraints(dstStarts,c);
	    cusPanel.add(dstStarts);
		// The DST widgets start disabled; updateByDST enables them once fillFields or the Use DST
		// box turns DST on.
		dstStarts.setEnabled(false);
		
		//======================panel5=========================
		panel5 = new JPanel();
		
		GridBagLayout gb4 = new GridBagLayout();
	    panel5.setLayout(gb4);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,10,0,10);
		((GridBagLayout)dstStarts.getLayout()).setConstraints(panel5,c);
	    dstStarts.add(panel5);
		
		startMethodLB = new CommonLabel(LBc_UseMethod);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,0,0,0);
		((GridBagLayout)panel5.getLayout()).setConstraints(startMethodLB,c);
	    panel5.add(startMethodLB);
		startMethodLB.setEnabled(false);
		
		startMethodCB = new LightComboBox(methodTextArr);
		startMethodCB.setSelectedIndex(0);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,0,0,0);
		((GridBagLayout)panel5.getLayout()).setConstraints(startMethodCB,c);
	    panel5.add(startMethodCB);
		startMethodCB.setEnabled(false);
		//======================end panel5=========================
		
		
		
		
		//======================panel6=========================
		panel6 = new JPanel();
		
		GridBagLayout gb5 = new GridBagLayout();
	    panel6.setLayout(gb5);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;		
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(5,10,10,10);
		((GridBagLayout)dstStarts.getLayout()).setConstraints(panel6,c);
	    dstStarts.add(panel6);
		
		
		
		
		startDowLB = new CommonLabel(LBc_DayOfWeek);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,0,0,0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startDowLB,c);
	    panel6.add(startDowLB);
		startDowLB.setEnabled(false);
		
		startDOWCB = new LightComboBox(dayTextArr);
		startDOWCB.setSelectedIndex(0);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startDOWCB,c);
	    panel6.add(startDOWCB);
		startDOWCB.setEnabled(false);
		
		startMonthLB = new CommonLabel(LBc_Month);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startMonthLB,c);
	    panel6.add(startMonthLB);
		startMonthLB.setEnabled(false);
		
		startMonthCB = new LightComboBox(monthTextArr);
		startMonthCB.setSelectedIndex(0);
		
		c = new GridBagConstraints();
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startMonthCB,c);
	    panel6.add(startMonthCB);
		startMonthCB.setEnabled(false);
		
		startDayLB = new CommonLabel(LBc_Day);
		c = new GridBagConstraints();		
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startDayLB,c);
	    panel6.add(startDayLB);
		startDayLB.setEnabled(false);
		
		// monthCB_ItemStateChanged later replaces this spinner's maximum to fit the chosen start
		// month.
		startDaySpinner = new AutoNumberSpinner(5,1,1,31);
		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startDaySpinner,c);
	    panel6.add(startDaySpinner);
		startDaySpinner.setEnabled(false);
		
		startTimeLB = new CommonLabel(LBc_Time);
		c = new GridBagConstraints();		
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startTimeLB,c);
	    panel6.add(startTimeLB);
		startTimeLB.setEnabled(false);
		
		startTimeSpinner = new TimeSpinner(date, false);
		startTimeSpinner.setTime(0,0,0);
		
		c = new GridBagConstraints();
		c.gridx = 3;
		c.gridy = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startTimeSpinner,c);
	    panel6.add(startTimeSpinner);
		startTimeSpinner.setEnabled(false);
		//======================end panel6=========================
	
		
		
		
		dstEnds = new JPanel();
        dstEnds.setBorder(new TitledBorder(LB_DSTEnds));
		
		GridBagLayout gb6 = new GridBagLayout();
        dstEnds.setLayout(gb6);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(10,8,0,10);
		((GridBagLayout)cusPanel.getLayout()).setConstraints(dstEnds,c);
	    cusPanel.add(dstEnds);
		
		//======================panel8=========================
		
		panel8 = new JPanel();
		
		GridBagLayout gb7 = new GridBagLayout();
	    panel8.setLayout(gb7);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,10,0,10);
		((GridBagLayout)dstEnds.getLayout()).setConstraints(panel8,c);
	    dstEnds.add(panel8);
		
		endMethodLB = new CommonLabel(LBc_UseMethod);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;	
		c.anchor = GridBagConstraints.WEST;	
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,0,0,0);
		((GridBagLayout)panel8.getLayout()).setConstraints(endMethodLB,c);
	    panel8.add(endMethodLB);
		endMethodLB.setEnabled(false);
		
		endMethodCB = new LightComboBox(methodTextArr);
		endMethodCB.setSelectedIndex(0);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;			
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,0,0,0);
		((GridBagLayout)panel8.getLayout()).setConstraints(endMethodCB,c);
	    panel8.add(endMethodCB);
		endMethodCB.setEnabled(false);
		//======================end panel8=========================
		
		
		
		//======================panel9=========================
		panel9 = new JPanel();

		GridBagLayout gb8 = new GridBagLayout();
	    panel9.setLayout(gb8);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(5,10,10,10);
		((GridBagLayout)dstEnds.getLayout()).setConstraints(panel9,c);
	    dstEnds.add(panel9);
		
		endDowLB = new CommonLabel(LBc_DayOfWeek);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,0,0,0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endDowLB,c);
	    panel9.add(endDowLB);
		endDowLB.setEnabled(false);
		
		endDOWCB = new LightComboBox(dayTextArr);
		endDOWCB.setSelectedIndex(0);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,0,0,0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endDOWCB,c);
	    panel9.add(endDOWCB);
		endDOWCB.setEnabled(false);
		
		endMonthLB = new CommonLabel(LBc_Month);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endMonthLB,c);
	    panel9.add(endMonthLB);
		endMonthLB.setEnabled(false);
		
		endMonthCB = new LightComboBox(monthTextArr);
		endMonthCB.setSelectedIndex(0);
		
		c = new GridBagConstraints();
		c.gridx = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endMonthCB,c);
	    panel9.add(endMonthCB);
		endMonthCB.setEnabled(false);
		
		endDayLB = new CommonLabel(LBc_Day);
		c = new GridBagConstraints();		
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endDayLB,c);
	    panel9.add(endDayLB);
		endDayLB.setEnabled(false);
		
		endDaySpinner = new AutoNumberSpinner(5,1,1,31);
		c = new GridBagConstraints();
		c.gridx = 2;
		c.gridy = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endDaySpinner,c);
	    panel9.add(endDaySpinner);
		endDaySpinner.setEnabled(false);
		
		endTimeLB = new CommonLabel(LBc_Time);
		c = new GridBagConstraints();		
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endTimeLB,c);
	    panel9.add(endTimeLB);	
		endTimeLB.setEnabled(false);
		
		endTimeSpinner = new TimeSpinner(date, false);
		endTimeSpinner.setTime(0,0,0);
		
		c = new GridBagConstraints();
		c.gridx = 3;
		c.gridy = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0,5,0,0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endTimeSpinner,c);
	    panel9.add(endTimeSpinner);
		endTimeSpinner.setEnabled(false);
		
		return cusPanel;

	}
    
    class TZChangeListener implements ItemListener
    {
        /**
         * Both the deselect event and the select event land here. Each one reads the combo's
         * current selection, so both load the newly selected zone.
         */
        public void itemStateChanged( ItemEvent ie )
        {
            Object obj = ie.getSource();
            if( obj == tzCombo )
            {
                updateSelection();
            }
            else if( obj == cusTZCombo )
            {
                updateCustomSelection();                
            }
        }
    }
  
    /**
     * Loads the zone picked in the standard combo into adjustTimeZone and copies its values into
     * every widget, including those on the custom tab. An entry with no bracketed ID is ignored.
     */
    private void updateSelection()
    {
        String tzentry;
        String tz;

        tzentry = (String)tzCombo.getSelectedItem();
        if( tzentry != null )
        {
            tz = getSelectedTZID(tzentry);
            if( tz != null )
            {
                adjustTimeZone.loadZone(tz);
                updateFields();
            }
        }
    }
    /**
     * Same as updateSelection but for the custom tab's base-zone combo, so picking a base zone
     * resets the offset and DST fields to that zone's values.
     */
    private void updateCustomSelection()
    {
        String tzentry;
        String tz;

        tzentry = (String)cusTZCombo.getSelectedItem();
        if( tzentry != null )
        {
            tz = getSelectedTZID(tzentry);
            if( tz != null )
            {
                adjustTimeZone.loadZone(tz);
                updateFields();            
            }
        }                
    }

    // Returns the ID between the last pair of brackets of a combo entry.
    private String getSelectedTZID(String entry)
    {
        String tzid = null;
        
        if( entry != null )
        {
            // StringTokenizer treats every character of LB_OpenBrackets as a delimiter and drops
            // empty tokens. An entry with no open bracket therefore yields one token, and the
            // method returns null.
            StringTokenizer st = new StringTokenizer(entry, LB_OpenBrackets); 
            if( st.countTokens() >= 2 )
            {
                // Skips every token but the last, so only the text after the last open bracket
                // counts. With "(" and ")" as delimiters, "Central Time (Canada)
                // (America/Winnipeg)" gives "Central Time ", "Canada) " and "America/Winnipeg)".
                // The last token is then cut at ")" to give "America/Winnipeg".
                int n = st.countTokens();
                for(int i = 1; i < n; i++ )
                    st.nextToken();

                StringTokenizer st2 = new StringTokenizer(st.nextToken(), LB_CloseBrackets);
                // A last token made only of close-bracket characters leaves no tokens here, so
                // tzid stays null.
                if( st2.countTokens() > 0 )
                    tzid = st2.nextToken();
            }
        }
        return tzid;
    }
    /**
     * Runs on the worker thread started by DropdownLoader, under the AdjustTZDlg.class lock. It
     * builds one label per platform zone ID from the zone's display name in the default locale
     * plus the ID, formatted through LB_Format, and keeps the list sorted as it grows.
     */
    private void loadLocaleSpecificIDs()
    {
        String[] timeZoneIDs = TimeZone.getAvailableIDs();
        // Filled aside and then swapped in whole, so a model showing the old list never sees it change.
        Vector loaded = new Vector();

        String tzName;
        String tzFormatName;
        // Reused for every zone; both slots are filled and passed to Util.format before the next
        // pass overwrites them.
        String[] ids = new String[2];

        for(int i = 0; i < timeZoneIDs.length; i++)
        {
            tzName = TimeZone.getTimeZone( timeZoneIDs[i] ).getDisplayName( Locale.getDefault() );
            ids[0] = tzName;
            ids[1] = timeZoneIDs[i];
            tzFormatName = Util.format(LB_Format, ids);

            VectorSorter.addSortedElement( loaded, tzFormatName, true );
        }
        tzVector = loaded;
    }
	
	/**
	 * Copies the zone held in adjustTimeZone into the offset, DST and rule widgets of both tabs,
	 * but leaves the zone combos and the custom box alone. It runs after each combo selection and
	 * from okButton_ActionPerformed. When the zone has no DST, the rule widgets keep their
	 * previous values.
	 */
	public void updateFields()
	{
		int tmpval=0,hrs=0,min=0;
		
		int offset = adjustTimeZone.getRawOffset();
		// A zero offset counts as behind. The offset is then made positive so the spinner shows
		// only its size.
		if(offset > 0)
		{
			beforeAfterGMTCB.setSelectedIndex(1); //ahead
		}
		else {
			beforeAfterGMTCB.setSelectedIndex(0); //behind
			offset = -offset;
		}
		
		// The raw offset is in milliseconds. For 19800000: 19800000 / 3600000 = 5 hours, leaving
		// 1800000, and 1800000 / 60000 = 30 minutes. Seconds are dropped, and tmpval is still 0
		// here.
		hrs = offset/(1000*60*60);
		min = (offset%(1000*60*60))/(1000*60);
		
		
		gmtOffsetSpinner.setTime(hrs,min,tmpval);
		
		useDSTcb.setSelected(adjustTimeZone.getUseDST());
		useStdDSTcb.setSelected(adjustTimeZone.getUseDST());
		// The standard tab's DST box can be ticked only for a zone that has DST; for any other
		// zone it is cleared and disabled.
		useStdDSTcb.setEnabled(adjustTimeZone.getUseDST());
		
		if(adjustTimeZone.getUseDST())
		{
			// A day-of-week rule carries its first-or-last sense in the sign of the start day, and
			// a negative day selects Last day-of-week in month. convertTZUseMethodToDisplay
			// translates the other rule types.
			if(adjustTimeZone.isDOW(adjustTimeZone.getStartMethod()))
			{
				if(adjustTimeZone.getStartDay() < 0)
				{
					startMethodCB.setSelectedIndex(LAST_DOW);
				}
				else {
					startMethodCB.setSelectedIndex(FIRST_DOW);
				}
			}
			else {
				startMethodCB.setSelectedIndex(convertTZUseMethodToDisplay(adjustTimeZone.getStartMethod()));
			}
			
			
			tmpval = adjustTimeZone.getStartDayOfWeek();
			
			// A day of week of 0 leaves the combo on its previous entry. Otherwise the absolute
			// value 1..7 maps to index 0..6, so -1 and 1 both show Sunday.
			if(tmpval != 0)
			{
				tmpval = Math.abs(tmpval);
				startDOWCB.setSelectedIndex(tmpval-1);
			}
			
			startMonthCB.setSelectedIndex(adjustTimeZone.getStartMonth());
			// The spinner shows the day without its sign, since the sign only marks a last-day
			// rule.
			startDaySpinner.setCurrentValue(Math.abs(adjustTimeZone.getStartDay()));
			
			tmpval = adjustTimeZone.getStartTime();
			// The start time is split like the offset: 7200000 gives 2 hours and 0 minutes.
			hrs = tmpval/(1000*60*60);
			min = (tmpval%(1000*60*60))/(1000*60);
			startTimeSpinner.setTime(hrs,min,0);
			
			//get end info
			if(adjustTimeZone.isDOW(adjustTimeZone.getEndMethod()))
			{
				if(adjustTimeZone.getEndDay() < 0)
				{
					endMethodCB.setSelectedIndex(LAST_DOW);
				}
				else {
					endMethodCB.setSelectedIndex(FIRST_DOW);
				}
			}
			else {
				endMethodCB.setSelectedIndex(convertTZUseMethodToDisplay(adjustTimeZone.getEndMethod()));
			}
            
			tmpval = adjustTimeZone.getEndDayOfWeek();
			
			if(tmpval != 0)
			{
                
				tmpval = Math.abs(tmpval);
				endDOWCB.setSelectedIndex(tmpval-1);
			}
			endMonthCB.setSelectedIndex(adjustTimeZone.getEndMonth());
			endDaySpinner.setCurrentValue(Math.abs(adjustTimeZone.getEndDay()));
			
			tmpval = adjustTimeZone.getEndTime();
			hrs = tmpval/(1000*60*60);
			min = (tmpval%(1000*60*60))/(1000*60);
			endTimeSpinner.setTime(hrs,min,0);
			
		}
		
		// Re-applies the enabled states for the current DST and method choices, then recomputes
		// the day spinners' maxima for the months just set. monthCB_ItemStateChanged ignores its
		// event argument, so null is fine.
		updateByDST();
		monthCB_ItemStateChanged(null);
		
	}
	
	/**
	 * Like updateFields, but used each time the dialog is shown. It also picks the tab from
	 * whether the zone ID carries the MODTZ prefix, and selects the matching label in both combos.
	 */
	public void fillFields()
	{
		int 	tmpval=0,hrs=0,min=0;
		String	tzID, tzLabel;
		String[]tzParams = new String[2];
		
		int 	offset = adjustTimeZone.getRawOffset();
		if(offset > 0)
		{
			beforeAfterGMTCB.setSelectedIndex(1); //ahead
		}
		else
		{
			beforeAfterGMTCB.setSelectedIndex(0); //behind
			offset = -offset;
		}		
		
		// Detached so that replacing the model and setting selections below do not call loadZone
		// and updateFields for these programmatic changes; both are reattached once the combos are
		// set.
		tzCombo.removeItemListener( tzChangeListener );
        cusTZCombo.removeItemListener( tzChangeListener );
		
        tzID = adjustTimeZone.getTimeZone().getID();

       // Any change of state here fires an item event to SymItem, so updateByStandardTZ switches
       // the enabled tab to match.
       customTZcb.setSelected(true);


		// A custom zone's ID is MODTZ followed by its base zone ID; removing the prefix leaves the
		// ID that the combos list.
		if( tzID.startsWith(MODTZ) )
            {
			tzID = tzID.substring(MODTZ.length());
            }
            else
            {
		customTZcb.setSelected(false);

      			}

        // Rebuilds the label in the same LB_Format form as loadLocaleSpecificIDs, so
        // setSelectedItem can match an entry of the loaded list.
        tzParams[0] = TimeZone.getTimeZone( tzID ).getDisplayName( Locale.getDefault() );
        tzParams[1] = tzID;
        tzLabel = Util.format(LB_Format, tzParams);
        
		// Before the full list is loaded the shared vector is empty, so the current zone's label
		// is added to give the combos something to show.
		if( tzVector.size() == 0 )
            tzVector.addElement(tzLabel);
        tzModel.changeModel(tzVector);		        		
        
	    tzCombo.setSelectedItem( tzLabel );
        cusTZCombo.setSelectedItem( tzLabel );
        
		tzCombo.addItemListener( tzChangeListener );
        cusTZCombo.addItemListener( tzChangeListener );
        
		//gmt offset
		hrs = offset/(1000*60*60);
		min = (offset%(1000*60*60))/(1000*60);				
		gmtOffsetSpinner.setTime(hrs,min,tmpval);
		
		//use DST
		useDSTcb.setSelected(adjustTimeZone.getUseDST());
		useStdDSTcb.setSelected(adjustTimeZone.getUseDST());
		useStdDSTcb.setEnabled(adjustTimeZone.getUseDST());
		
		//dst info
		if(adjustTimeZone.getUseDST())
		{
			//get start info
			if(adjustTimeZone.isDOW(adjustTimeZone.getStartMethod()))
			{
				if(adjustTimeZone.getStartDay() < 0)
				{
					startMethodCB.setSelectedIndex(LAST_DOW);
				}
				else {
					startMethodCB.setSelectedIndex(FIRST_DOW);
				}
			}
			else {
				startMethodCB.setSelectedIndex(convertTZUseMethodToDisplay(adjustTimeZone.getStartMethod()));
			}
			
			
			tmpval = adjustTimeZone.getStartDayOfWeek();
			
			if(tmpval != 0)
			{
				tmpval = Math.abs(tmpval);
				startDOWCB.setSelectedIndex(tmpval-1);
			}
			startMonthCB.setSelectedIndex(adjustTimeZone.getStartMonth());
			startDaySpinner.setCurrentValue(Math.abs(adjustTimeZone.getStartDay()));
			
			
			tmpval = adjustTimeZone.getStartTime();
			hrs = tmpval/(1000*60*60);
			min = (tmpval%(1000*60*60))/(1000*60);
			startTimeSpinner.setTime(hrs,min,0);
			
			//get end info
			if(adjustTimeZone.isDOW(adjustTimeZone.getEndMethod()))
			{
				if(adjustTimeZone.getEndDay() < 0)
				{
					endMethodCB.setSelectedIndex(LAST_DOW);
				}
				else {
					endMethodCB.setSelectedIndex(FIRST_DOW);
				}
			}
			else {
				endMethodCB.setSelectedIndex(convertTZUseMethodToDisplay(adjustTimeZone.getEndMethod()));
			}
            			
			tmpval = adjustTimeZone.getEndDayOfWeek();
			
			if(tmpval != 0)
			{
                
				tmpval = Math.abs(tmpval);
				endDOWCB.setSelectedIndex(tmpval-1);
			}
			endMonthCB.setSelectedIndex(adjustTimeZone.getEndMonth());
			endDaySpinner.setCurrentValue(Math.abs(adjustTimeZone.getEndDay()));
			
			tmpval = adjustTimeZone.getEndTime();
			hrs = tmpval/(1000*60*60);
			min = (tmpval%(1000*60*60))/(1000*60);
			endTimeSpinner.setTime(hrs,min,0);
			
		}
		
		updateByDST();
		monthCB_ItemStateChanged(null);
		
	}



	
	/**
	 * Maps adjustTimeZone's method codes 1 to 4 to combo indexes, with code 2 becoming FIRST_DOW.
	 * LAST_DOW is never produced here, because callers pick it from a negative day instead. Any
	 * other code, 0 included, is returned unchanged.
	 */
	private int convertTZUseMethodToDisplay(int method)
	{
		int theMethod;
		
		switch(method)
		{
			case 1:
				theMethod = ABSOLUTE;
			break;
			case 2:
				theMethod = FIRST_DOW;
			break;
			case 3:
				theMethod = FIRST_DOW_AFTER_DATE;
			break;
			case 4:
				theMethod = LAST_DOW_BEFORE_DATE;
			break;
			default:
				theMethod = method;
			break;				
		}
	
		return theMethod;
	}

	/**
	 * Inverse of convertTZUseMethodToDisplay for the five combo indexes. FIRST_DOW and LAST_DOW
	 * both become code 2; okButton_ActionPerformed sets the day to 1 or -1, which is what lets
	 * updateFields tell them apart again.
	 */
	private int convertDisplayUseMethodToTZ(int method)
	{
		int theMethod;
		
		switch(method)
		{
			case ABSOLUTE:
				theMethod = 1;
			break;
			case FIRST_DOW:
				theMethod = 2;
			break;
            case FIRST_DOW_AFTER_DATE:
                theMethod = 3;	
			break;
			case LAST_DOW:
                theMethod = 2;	
            break;				
			case LAST_DOW_BEFORE_DATE:
				theMethod = 4;		
            break;				
			default:
				theMethod = method;
			break;
				
		}	
		
		return theMethod;
	}

	
	/**
	 * Runs when the native peer is created, which pack triggers. The first time only, it grows the
	 * window by its insets and shifts every child right and down by the left and top insets, so
	 * content laid out from the top-left corner clears the border.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to pack()'s attempt to resize
		Dimension size = getSize();
		
		super.addNotify();
		
		// The flag makes the inset adjustment one-time, since addNotify runs again whenever the
		// dialog becomes displayable anew.
		if ( fComponentsAdjusted )
			return;
		
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize( insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		Component components[] = getComponents();
		for ( int i = 0; i < components.length; i++ )
		{
			Point p = components[i].getLocation();
			p.translate( insets.left, insets.top );
			components[i].setLocation( p );
		}
		fComponentsAdjusted = true;
	}
	
	
	// Used for addNotify check.
	boolean fComponentsAdjusted = false;
	
	
	
	/**
	 * Delegates to the two-argument constructor, which builds the GUI and sets the default title;
	 * the title given here then replaces it.
	 */
	public AdjustTZDlg(Frame parent, String title, boolean modal)
	{
	    this(parent, modal);
		setTitle(title);
		myFrame = parent;
	}
	
	
	/**
	 * Showing the dialog centres it on its parent and first refills every field from
	 * adjustTimeZone; hiding does neither. For a parent at x 100 that is 800 wide, a dialog 496
	 * wide gets x = 100 + (800 - 496) / 2 = 252.
	 */
	public void setVisible(boolean b)
	{
	    if(b)
	    {
	        Rectangle rect = getParent().getBounds();
	        Rectangle rect1 = getBounds();
	        int i = rect.x + (rect.width - rect1.width) / 2;
	        int j = rect.y + (rect.height - rect1.height) / 2;
	        setLocation(i, j);
	        fillFields();
	    }
	    super.setVisible(b);
	}
	
	class SymWindow extends java.awt.event.WindowAdapter
	{
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == AdjustTZDlg.this)
				Dialog1_WindowClosing(event);
		}
	}
	
	/**
	 * Closing the window only hides the dialog; adjustTimeZone is left as it is.
	 */
	void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
	{
		setVisible(false);
	}
		
		
	class SymItem implements java.awt.event.ItemListener
	{
		/**
		 * customTZcb is tested on its own, then the other sources are tried in an else-if chain,
		 * so each source reaches exactly one handler.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
			Object object = event.getSource();
			
			if(object == customTZcb)
				customTZcb_ItemStateChanged(event);
			if (object == useDSTcb)
				useDSTcb_ItemStateChanged(event);
			else if (object == endMethodCB)
				endMethodCB_ItemStateChanged(event);
			else if (object == startMethodCB)
				startMethodCB_ItemStateChanged(event);
			else if (object == startMonthCB || object == endMonthCB)
				monthCB_ItemStateChanged(event);
		}
	}
	
	void customTZcb_ItemStateChanged(ItemEvent event)
	{
		updateByStandardTZ();

	}
	/**
	 * Exactly one tab is enabled at a time: tab 0 when the custom box is clear and tab 1 when it
	 * is ticked. The enabled tab is also selected, so the view never rests on a disabled tab.
	 */
	private void updateByStandardTZ()
	{
		if(!customTZcb.isSelected())
		{
			tabbedPanel.setEnabledAt(0,true);
			tabbedPanel.setSelectedIndex(0);
			tabbedPanel.setEnabledAt(1,false);

		}
		else
		{
			tabbedPanel.setEnabledAt(0,false);
			tabbedPanel.setEnabledAt(1,true);
			tabbedPanel.setSelectedIndex(1);
		}
	
	}
	
	
	void useDSTcb_ItemStateChanged(ItemEvent event)
	{
		updateByDST();
	}

	/**
	 * setStartStates(true) enables every start widget, then setStartEnableByMethod disables the
	 * ones the chosen method does not use; the same pair runs for the end rule. Without the second
	 * call, the day-of-week or day widgets would stay enabled for methods that ignore them.
	 */
	private void updateByDST()
	{
		boolean enable = useDSTcb.isSelected();
		
		dstStarts.setEnabled(enable);
		setStartStates(enable);
		
		if(enable)
			setStartEnableByMethod(startMethodCB.getSelectedIndex());
		
		dstEnds.setEnabled(enable);
		setEndStates(enable);
		
		if(enable)
			setEndEnableByMethod(endMethodCB.getSelectedIndex());
		
	}
	
	/**
	 * Enables or disables every label and input of the DST start rule together.
	 */
	void setStartStates(boolean b)
	{
		startMethodLB.setEnabled(b);
		startMethodCB.setEnabled(b);
		
		startDowLB.setEnabled(b);		
		startDOWCB.setEnabled(b);
		
		startMonthLB.setEnabled(b);
		startMonthCB.setEnabled(b);
		
		startDayLB.setEnabled(b);
		startDaySpinner.setEnabled(b);
		
		
		startTimeLB.setEnabled(b);
		startTimeSpinner.setEnabled(b);
	}

	void setEndStates(boolean b)
	{
		endMethodLB.setEnabled(b);
		endMethodCB.setEnabled(b);
		
		endDowLB.setEnabled(b);		
		endDOWCB.setEnabled(b);
		
		endMonthLB.setEnabled(b);
		endMonthCB.setEnabled(b);
					
		endDayLB.setEnabled(b);
		endDaySpinner.setEnabled(b);
		
		endTimeLB.setEnabled(b);
		endTimeSpinner.setEnabled(b);
		
	}
	/**
	 * Re-applies the end rule's enabled states each time a different end method is chosen.
	 */
	void endMethodCB_ItemStateChanged(ItemEvent event)
	{
		int method = endMethodCB.getSelectedIndex();
		
		setEndEnableByMethod(method);

	}
	
	/**
	 * Every method except ABSOLUTE uses the day-of-week widgets. Every method except FIRST_DOW and
	 * LAST_DOW uses the day-of-month widgets; for those two, okButton_ActionPerformed fixes the
	 * day to 1 or -1.
	 */
	void setEndEnableByMethod(int method)
	{
		endDowLB.setEnabled(method != ABSOLUTE);
		endDOWCB.setEnabled(method != ABSOLUTE);
		
		endDayLB.setEnabled(method != FIRST_DOW && method != LAST_DOW);
		endDaySpinner.setEnabled(method != FIRST_DOW && method != LAST_DOW);
	}

	void startMethodCB_ItemStateChanged(ItemEvent event)
	{
		int method = startMethodCB.getSelectedIndex();
		
		setStartEnableByMethod(method);

		
	}
	
	/**
	 * Same rules as setEndEnableByMethod, applied to the start rule.
	 */
	void setStartEnableByMethod(int method)
	{
		startDowLB.setEnabled(method != ABSOLUTE);
		startDOWCB.setEnabled(method != ABSOLUTE);
		
		startDayLB.setEnabled(method != FIRST_DOW && method != LAST_DOW);
		startDaySpinner.setEnabled(method != FIRST_DOW && method != LAST_DOW);

	}

	/**
	 * Limits each day spinner to the length of its chosen month in the current year, counting 29
	 * days for February in a leap year.
	 */
	void monthCB_ItemStateChanged(ItemEvent event)
	{
		int startMonth = 0, endMonth = 0;
		int year = 0, lastDayMax=0;
		
		Date currentDate = new Date();
		year = Integer.parseInt(yearFormatter.format(currentDate));
		
		startMonth = startMonthCB.getSelectedIndex();
		lastDayMax = monthLenArr[startMonth];
		
		
		if(monthArr[startMonth]==1)
		{
			if(gregCal.isLeapYear(year))
				lastDayMax++;
		}												
		startDaySpinner.setMaximumValue(lastDayMax);
		
		
		endMonth = endMonthCB.getSelectedIndex();
		lastDayMax = monthLenArr[endMonth];
		
		//adjust the end month
		if(monthArr[endMonth]==1)
		{
			// An end month earlier than the start month is taken to fall in the following year, so
			// only then is the next year checked for a leap year. For example, start October
			// (index 9) and end February (index 1) tests the current year plus one.
			if(startMonth > endMonth)
				year++;
			
			if(gregCal.isLeapYear(year))
				lastDayMax++;
				
		}	
		endDaySpinner.setMaximumValue(lastDayMax);
					  
	}
	
	
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == cancelButton)
				cancelButton_ActionPerformed(event);
			else if (object == okButton)
				okButton_ActionPerformed(event);
			else if (object == helpButton)
				helpButton_ActionPerformed(event);
		}
	}
	
	/**
	 * Hides the dialog after rollback on adjustTimeZone, without the applying, saving or notifying
	 * that OK does.
	 */
	void cancelButton_ActionPerformed(ActionEvent event)
	{
	
		 adjustTimeZone.rollback();
		setVisible(false);
		
	}
	
	void helpButton_ActionPerformed(ActionEvent event)
	{
		Util.showHelpTopic("Client", "TimeZoneHelp", Util.getWindow(this));
	}

	
	/**
	 * Turns the widget values into adjustTimeZone settings, makes the result the JVM default zone,
	 * optionally saves it, commits it and tells every registered listener.
	 */
	void okButton_ActionPerformed(ActionEvent event)
	{
		boolean useDST = false;
		String tzLabel, tzID;
		
		if(!customTZcb.isSelected()) 
		{
			useDST = useStdDSTcb.isSelected();
			tzLabel = (String) tzCombo.getSelectedItem();
            tzID = getSelectedTZID( tzLabel );
            modifiedTZ = tzID;    	            
			// For a standard zone, updateFields first copies the loaded zone's own offset and DST
			// rules into the custom-tab widgets. The values read below are then that zone's, not
			// whatever the hidden custom tab held.
			updateFields();
        }
		else
        {
            useDST = useDSTcb.isSelected();
            tzLabel = (String) cusTZCombo.getSelectedItem();
            tzID = getSelectedTZID( tzLabel );
            // The prefix marks the ID as custom, so fillFields reopens the dialog on the custom
            // tab.
            modifiedTZ = MODTZ + tzID;
        }

		
		int offset = gmtOffsetSpinner.getIntegerTime();
		int startMethod=0,endMethod=0,startDOW=0,endDOW=0,startDay=0,endDay=0,startMonth=0,endMonth=0;
		int startTime=0,endTime=0;
		
		// The spinner holds only the size of the offset; index 0 of beforeAfterGMTCB means behind
		// GMT, so the value is negated.
		if(beforeAfterGMTCB.getSelectedIndex()==0) //behind GMT
		{
			offset = -offset;	
		}
		
		adjustTimeZone.setUseDST( useDST );
		adjustTimeZone.setID( modifiedTZ );
	    adjustTimeZone.setRawOffset(offset);
		
		if(useDST)
		{
			startMethod = startMethodCB.getSelectedIndex();
			startDOW = dayArr[startDOWCB.getSelectedIndex()];
			startDay = startDaySpinner.getCurrentValue();
			startMonth = monthArr[startMonthCB.getSelectedIndex()];
			startTime = startTimeSpinner.getIntegerTime();
			
			
			// For the fixed first or last day-of-week methods the spinner is ignored and the day
			// becomes 1 or -1. Both methods map to code 2, so this sign is what later tells them
			// apart.
			if(startMethod == FIRST_DOW)
				startDay=1;
			else if(startMethod == LAST_DOW)
				startDay=-1;			
			
	        adjustTimeZone.setStartMethod( convertDisplayUseMethodToTZ(startMethod) );
			adjustTimeZone.setStartDayOfWeek(startDOW);
			adjustTimeZone.setStartDay(startDay);
			adjustTimeZone.setStartMonth(startMonth);
			adjustTimeZone.setStartTime(startTime);
			
			//set up end part			
			endMethod = endMethodCB.getSelectedIndex();
			endDOW = dayArr[endDOWCB.getSelectedIndex()];
			endDay = endDaySpinner.getCurrentValue();
			endMonth = monthArr[endMonthCB.getSelectedIndex()];
			endTime = endTimeSpinner.getIntegerTime();
			
			if(endMethod == FIRST_DOW)
				endDay=1;
			else if(endMethod == LAST_DOW)
				endDay=-1;			
			
	        adjustTimeZone.setEndMethod( convertDisplayUseMethodToTZ( endMethod) );
	        adjustTimeZone.setEndDayOfWeek( endDOW );
	        adjustTimeZone.setEndDay( endDay );
	        adjustTimeZone.setEndMonth( endMonth );
	        adjustTimeZone.setEndTime( endTime );
		}
		
        // The JVM-wide default zone changes here, before the save and before commit.
        TimeZone.setDefault( adjustTimeZone.getTimeZone() );
         
	    if( saveAsDefaultCB.isSelected() )            
        {
            // If the save fails, the message names adjustTimeZone's path and the method returns
            // before commit, the listener calls and hiding, so the dialog stays open.
            if ( adjustTimeZone.saveTimeZone() == false )
		    {
			    String msg = Util.format(FMT_TZ_Save_Error, adjustTimeZone.getPath() );
			    AttentionDialog dlg = new AttentionDialog(myFrame, msg , null, 425, 125 );
			    dlg.setVisible(true);
			    return;
		    }
	    }
		
        adjustTimeZone.commit();
         
		// Listeners are told after commit, so each one sees the committed zone.
		for(Iterator iter = timezoneListener.keySet().iterator(); iter.hasNext();)
		{
			TimeZoneListener tzListener = (TimeZoneListener)iter.next();
			if( tzListener != null )
				tzListener.timezoneChanged();
		}
	    
		setVisible(false);
	}
	
	/**
	 * Registration is static, so a listener hears changes made from any dialog. Adding the same
	 * listener twice keeps a single entry, because the listener is a map key.
	 */
	public static void addTimeZoneListener( TimeZoneListener listener )
	{
		timezoneListener.put( listener, null);
	}
	
	public static void removeTimeZoneListener( TimeZoneListener listener )
	{
		timezoneListener.remove(listener);
	}
       
    class DropdownLoader implements javax.swing.event.PopupMenuListener
    {
      
        public void popupMenuCanceled(javax.swing.event.PopupMenuEvent pme)
        {
            
        }
        
        public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent pme)
        {
            
        }
        
        /**
         * Each popup opening sets the wait cursor and starts a new worker thread. The first worker
         * across all dialogs builds the zone list. Every worker then hands the current list to the
         * model on the event thread, which also restores the cursor.
         */
        public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent pme)
        {
          
        
            AdjustTZDlg.this.setCursor( waitCursor );
            
            try
            {
                Runnable runner = new Runnable()
                {
                    public void run()
                    {
                        
                        // The class lock plus the static flag let only one worker build the list.
                        // A worker that waited on the lock, or that finds the flag already set,
                        // goes straight to updating the model.
                        synchronized( AdjustTZDlg.class )
                        {
                            if( getUserInterestFlag() == false )
                            {
                                setUserInterestFlag( true );
                                loadLocaleSpecificIDs();	
                            }
                        }
                        // The model and the cursor belong to the event thread.
                        SwingUtilities.invokeLater( new Runnable()
                        {
                            public void run()
                            {
                                tzModel.changeModel(tzVector);
                                AdjustTZDlg.this.setCursor( defCursor );
                            }
                        });

                    }
                };
                Thread thread = new Thread(runner);
                thread.start();
            	}
            catch(Exception ex)
            {
                
            }            
            
            
        }
    }    
    
    /**
     * Instance accessors for the static flag, so every dialog sees the same value; the worker
     * reads and writes it while holding the AdjustTZDlg.class lock.
     */
    public boolean getUserInterestFlag()
    {
        return userInterestFlag;
    }
    
    public void setUserInterestFlag( boolean flag )
    {
        userInterestFlag = flag;
    }

}

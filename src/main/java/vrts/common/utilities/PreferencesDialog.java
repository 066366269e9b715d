/*
 * Builds a preferences window with one tab of display options: toolbar size radio buttons, one
 * checkbox per toolbar, and checkboxes for tool tips, status bar and persistent sort, with Close
 * and Help buttons below. Every radio button and checkbox reports item changes to
 * itemStateChanged. That method builds a fresh Preferences snapshot with getPreferences and passes
 * it to each registered PreferencesListener. setPreferences goes the other way: it pushes a
 * Preferences object into the widgets and matches toolbar checkboxes by component name. Widgets
 * must exist before setPreferences or getPreferences run, so the constructor builds the panels
 * first.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.LocalizedConstants;

public class PreferencesDialog extends CommonDialog implements ItemListener, CommonUIConstants, LocalizedConstants {

    /**
     * One checkbox per toolbar, filled by createShowCheckBoxes; each component name is the key
     * that setToolbarCheckboxState matches and that getPreferences copies back out.
     */
    private JCheckBox cboxToolBars[] = null;
    /**
     * Holds PreferencesListener objects, notified in the order they were added; nothing filters
     * duplicates, so a listener added twice is called twice per change.
     */
    private Vector listeners = new Vector(3);
    /**
     * The 310 by 425 size reported by getPreferredSize and getMinimumSize, so layout never shrinks
     * the dialog below it.
     */
    private int preferredWidth = 310;
    private int preferredHeight = 425;
    // Tabbed Window
    protected CommonTabbedPane tabPanel;
    // USED in toolbarsize
    private ButtonGroup Group1;
    /**
     * Maps to tool size 3 in getPreferences and setPreferences; rbuttonLarge maps to 5.
     */
    private JRadioButton rbuttonSmall;
    private JRadioButton rbuttonLarge;
    private JCheckBox cboxToolTips;

    private JCheckBox cboxStatusBar;

    private JCheckBox cboxPersistentSort;

    /**
     * Only controls whether the checkbox is added to the panel; the checkbox is still created and
     * its state still goes into every snapshot from getPreferences.
     */
    private boolean allowStatusBarPreference = false;

    private boolean allowPersistentSortPreference = false;

    /**
     * When set, setVisible centres on this frame instead of on the dialog's owner.
     */
    private Frame parentFrame;

    private static final int INSET1 = 8;

    protected CommonImageButton buttonClose;

    protected CommonImageButton buttonHelp;

    /**
     * Static, so every PreferencesDialog shares it and the last setHelpTopicInfo call decides what
     * showHelp opens.
     */
    private static HelpTopicInfo helpTopicInfo = null;

    /**
      * Displays a Dialog with a TabbedWindow holding the display options
      * (toolbar size, toolbars, tool tips, status bar, persistent sort).
      **/
    public PreferencesDialog(Frame parent, Preferences prefs) {
        // Passes the preferences' own toolbar array as toolbarNames, so the main constructor
        // writes that same array back with setToolBarVisibility.
        this(parent, prefs, prefs.getToolBars(), false, false);
    }

    public PreferencesDialog(Preferences prefs) {
        this(null, prefs);
    }

    public PreferencesDialog(Frame parent, Preferences prefs, boolean allowStatusBarPreference) {
        this(parent, prefs, prefs.getToolBars(), allowStatusBarPreference, false);
    }

    public PreferencesDialog(Preferences prefs, boolean allowStatusBarPreference) {
        this(null, prefs, allowStatusBarPreference);
    }

    public PreferencesDialog(Frame parent, Preferences prefs, ToolBarVisibility[] toolbarNames) {
        this(parent, prefs, toolbarNames, false, false);
    }

    public PreferencesDialog(Preferences prefs, ToolBarVisibility[] toolbarNames) {
        this(null, prefs, toolbarNames);
    }

    public PreferencesDialog(Frame parent, Preferences prefs, ToolBarVisibility[] toolbarNames, boolean allowStatusBarPreference) {
        this(parent, prefs, toolbarNames, allowStatusBarPreference, false);
    }

    public PreferencesDialog(Preferences prefs, ToolBarVisibility[] toolbarNames, boolean allowStatusBarPreference) {
        this(null, prefs, toolbarNames, allowStatusBarPreference);
    }

    public PreferencesDialog(Frame parent, Preferences prefs, boolean allowStatusBarPreference, boolean allowPersistentSortPreference) {
        this(parent, prefs, prefs.getToolBars(), allowStatusBarPreference, allowPersistentSortPreference);
    }

    public PreferencesDialog(Preferences prefs, boolean allowStatusBarPreference, boolean allowPersistentSortPreference) {
        this(null, prefs, allowStatusBarPreference, allowPersistentSortPreference);
    }

    public PreferencesDialog(Preferences prefs, ToolBarVisibility[] toolbarNames, boolean allowStatusBarPreference, boolean allowPersistentSortPreference) {
        this(null, prefs, toolbarNames, allowStatusBarPreference, allowPersistentSortPreference);
    }

    public PreferencesDialog(Frame parent, Preferences prefs, ToolBarVisibility[] toolbarNames, boolean allowStatusBarPreference, boolean allowPersistentSortPreference) {
        // The dialog is modal only when a parent frame is given.
        super(parent, parent != null);
        setTitle(MN_Preferences);
        // Goes through the overridden setVisible, which skips positioning when hiding.
        setVisible(false);
        this.allowStatusBarPreference = allowStatusBarPreference;
        this.allowPersistentSortPreference = allowPersistentSortPreference;
        // close -- Done
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
        // pack at the end also uses the fixed preferred size, so the final size stays 310 by 425.
        setSize(getPreferredSize());
        // if null set from preferences
        // else set preferences from here
        ToolBarVisibility[] theToolBars = null;
        // A null toolbarNames takes the toolbars from prefs; otherwise the given array is written
        // into prefs, so that the setPreferences call below matches checkboxes against the same
        // names.
        if (toolbarNames == null) theToolBars = prefs.getToolBars(); else {
            theToolBars = toolbarNames;
            prefs.setToolBarVisibility(theToolBars);
        }
        setLayout(new GridBagLayout());
        // The tab area gets weighty 1 and the button row gets weighty 0, so extra height goes to
        // the tabs.
        constrain(createTabPanel(theToolBars), this, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(INSET1, INSET1, INSET1, INSET1), 1, 1, GridBagConstraints.REMAINDER, 1);
        constrain(createButtonPanel(), this, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, INSET1, INSET1, INSET1), 1, 0, GridBagConstraints.REMAINDER, 1);
        // This must follow createTabPanel because it reads the checkbox and radio fields. Any
        // state it changes fires itemStateChanged, but no listener can be registered yet.
        setPreferences(prefs);
        pack();
    }

    public void setParentFrame(Frame frame) {
        parentFrame = frame;
    }

    /**
     * Positions the dialog only when it is being shown; hiding keeps the current location.
     */
    public void setVisible(boolean vis) {
        if (vis) {
            Frame p = parentFrame;
            if (p == null) {
                try {
                    // If the owner is not a Frame, the cast fails, p stays null and the dialog
                    // keeps its default location.
                    p = (Frame) getParent();
                } catch (Exception e) {
                }
            }
            if (p != null) setLocationRelativeTo(p);
        }
        super.setVisible(vis);
    }

    //! Should the parent be prevented from closing
    public boolean vetoParentClosing() {
        // Always false, so closing the parent is never blocked by this dialog.
        return (false);
    }

    // Main tabbed window that holds side panels
    private Component createTabPanel(ToolBarVisibility[] toolbarNames) {
        JPanel tabPanels = new JPanel();
        tabPanels.setLayout(new GridBagLayout());
        // All these are added to 1st part of pane
        constrain(createToolSizePanel(), tabPanels, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(INSET1, INSET1, INSET1, INSET1), 1, 0, GridBagConstraints.REMAINDER, 1);
        constrain(createShowCheckBoxes(toolbarNames), tabPanels, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, INSET1, INSET1, INSET1), 1, 1, GridBagConstraints.REMAINDER, 1);
        String title = ST_Display_Options;
        // Kept in a field because addTabbedPanel and showTabbedPanel work on it later; index 0 is
        // the display options tab.
        tabPanel = new CommonTabbedPane();
        tabPanel.addTab(title, tabPanels, null);
        tabPanel.setSelectedIndex(0);
        // Wraps the tabbed pane in a panel where it fills all space in both directions.
        JPanel pdtabPanel = new JPanel();
        pdtabPanel.setLayout(new GridBagLayout());
        constrain(tabPanel, pdtabPanel, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 1, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        return pdtabPanel;
    }

    // Second part of tabbed window pane, below the toolbar size panel
    private Component createShowCheckBoxes(ToolBarVisibility[] toolbarNames) {
        // Check BOxes for toolbars
        // Toolbars, tool tips, status bar
        JPanel panel = new JPanel();
        // The constraints object c is reused for every checkbox; each setConstraints call copies
        // it, so changing it later does not affect components already added.
        panel.setLayout(new GridBagLayout());
        // set up all checkboxes and put in panel
        cboxToolTips = new JCheckBox(ST_Show_tool_tips);
        cboxStatusBar = new JCheckBox(ST_Show_status_bar);
        cboxPersistentSort = new JCheckBox(ST_Persistent_sort);
        cboxToolTips.addItemListener(this);
        cboxStatusBar.addItemListener(this);
        cboxPersistentSort.addItemListener(this);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 0, 0, 0);
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.NORTHWEST;
        // Default checkbox if no array of toolbars.
        if (toolbarNames == null || toolbarNames.length <= 0) {
            cboxToolBars = new JCheckBox[1];
            cboxToolBars[0] = new JCheckBox(ST_Show_toolbar, true);
            cboxToolBars[0].setName("show-toolbar");
            cboxToolBars[0].addItemListener(this);
            ((GridBagLayout) panel.getLayout()).setConstraints(cboxToolBars[0], c);
            panel.add(cboxToolBars[0]);
        } else {
            // Each checkbox takes its label, initial state and name from the matching
            // ToolBarVisibility, in array order.
            cboxToolBars = new JCheckBox[toolbarNames.length];
            for (int j = 0; j < toolbarNames.length; j++) {
                cboxToolBars[j] = new JCheckBox(toolbarNames[j].getLabel(), toolbarNames[j].getVisibility());
                cboxToolBars[j].setName(toolbarNames[j].getName());
                cboxToolBars[j].addItemListener(this);
                ((GridBagLayout) panel.getLayout()).setConstraints(cboxToolBars[j], c);
                panel.add(cboxToolBars[j]);
            }
        }
        // The status bar checkbox stays out of the panel unless allowed, yet getPreferences still
        // reports its state.
        if (allowStatusBarPreference) {
            c.insets = new Insets(0, 0, 0, 0);
            ((GridBagLayout) panel.getLayout()).setConstraints(cboxStatusBar, c);
            panel.add(cboxStatusBar);
        }
        if (allowPersistentSortPreference) {
            c.insets = new Insets(0, 0, 0, 0);
            ((GridBagLayout) panel.getLayout()).setConstraints(cboxPersistentSort, c);
            panel.add(cboxPersistentSort);
        }
        // Return a left aligned panel holding the checkboxes
        JPanel jPanel1 = new JPanel();
        // A left-aligned FlowLayout keeps the checkbox grid at its natural size against the left
        // edge.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel1.add(panel);
        return (jPanel1);
    }

    //----------------------------------------------------------
    public void closeButton_clicked() {
        // Only hides the dialog; listeners were already told of each change as it happened.
        setVisible(false);
    }

    //----------------------------------------------------------
    public void setHelpURL(URL url) {
    }

    //----------------------------------------------------------
    public void helpButton_clicked() {
        showHelp();
    }

    private Component createButtonPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // Use common button to fit proper look
        buttonClose = new CommonImageButton(BT_Close);
        buttonHelp = new CommonImageButton(BT_Help);
        buttonClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                closeButton_clicked();
            }
        });
        buttonHelp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                helpButton_clicked();
            }
        });
        int panelStyle = GridBagConstraints.NORTHWEST;
        // Column weights 0.35, 0.3 and 0.35 give each button about 35% of the extra width and the
        // spacer panel 30%.
        constrain(buttonClose, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.35, 1, 1, 1);
        // spacer between the two buttons
        constrain(new JPanel(), panel, panelStyle, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.3, 1, 1, 1);
        constrain(buttonHelp, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.35, 1, GridBagConstraints.REMAINDER, 1);
        return panel;
    }

    //! Apply constraints to a component and then add it to container, using
    //! a gridbaglayout.
    protected static void constrain(Component comp, Container container, int whichAnchor, int fill, Insets insets, double weightx, double weighty, int gridwidth, int gridheight) {
        // A new constraints object per call, so the settings of one component never carry over to
        // the next.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = whichAnchor;
        c.fill = fill;
        c.insets = insets;
        c.weightx = weightx;
        c.weighty = weighty;
        c.gridwidth = gridwidth;
        c.gridheight = gridheight;
        ((GridBagLayout) container.getLayout()).setConstraints(comp, c);
        container.add(comp);
    }

    //----------------------------------------------------------
    // Used by Show Help
    //----------------------------------------------------------
    public void setHelpTopicInfo(HelpTopicInfo hti) {
        helpTopicInfo = hti;
    }

    //----------------------------------------------------------
    //Display the help for this window.
    //----------------------------------------------------------
    public void showHelp() {
        // Reads the shared static helpTopicInfo and opens the topic over the window that contains
        // this dialog.
        Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic, Util.getWindow(this));
    }

    public Dimension getPreferredSize() {
        return new Dimension(preferredWidth, preferredHeight);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    private Component createToolSizePanel() {
        JPanel panel1 = new JPanel();
        // Group of Radio Buttons for TOOLBAR size
        panel1.setBorder(new TitledBorder(new EtchedBorder(), ST_Toolbar_size, TitledBorder.LEFT, TitledBorder.TOP));
        // The ButtonGroup keeps at most one size selected; Large starts selected.
        Group1 = new ButtonGroup();
        rbuttonSmall = new JRadioButton(ST_small, false);
        Group1.add(rbuttonSmall);
        rbuttonLarge = new JRadioButton(ST_large, true);
        Group1.add(rbuttonLarge);
        rbuttonSmall.addItemListener(this);
        rbuttonLarge.addItemListener(this);
        // use gridbaglayout on an inner panel so it can be centered
        // use a Left aligned panel to spread out radio buttons
        JPanel jPanel1 = new JPanel();
        jPanel1.setLayout(new GridBagLayout());
        constrain(rbuttonSmall, jPanel1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0, GridBagConstraints.REMAINDER, 1);
        constrain(rbuttonLarge, jPanel1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1, 1, GridBagConstraints.REMAINDER, 1);
        // A left-aligned FlowLayout with 8-pixel gaps holds the inner grid inside the titled
        // border.
        panel1.setLayout(new FlowLayout(FlowLayout.LEFT, INSET1, INSET1));
        panel1.add(jPanel1);
        return (panel1);
    }

    // Allow other panels to be added to the tabbed pane after the PreferencesDialog has been instantiated
    public void addTabbedPanel(String label, Component panel) {
        // New tabs go after the display options tab; the immediate paint redraws the dialog while
        // it is showing.
        tabPanel.addTab(label, panel, null);
        // Make sure it is displayed
        paint(getGraphics());
    }

    // Allow a specific panel to be selected in the tabbed pane
    public void showTabbedPanel(int index) {
        tabPanel.setSelectedIndex(index);
    }

    public void setPreferences(Preferences prefs) {
        // A null argument leaves every widget as it is.
        if (prefs == null) {
            return;
        }
        // Each widget is set only when its state differs, so unchanged widgets fire no ItemEvent;
        // each real change notifies listeners once with a full snapshot.
        if (cboxToolTips.isSelected() != prefs.getToolTipsVisibility()) cboxToolTips.setSelected(prefs.getToolTipsVisibility());
        if (cboxStatusBar.isSelected() != prefs.getStatusBarVisibility()) {
            cboxStatusBar.setSelected(prefs.getStatusBarVisibility());
        }
        if (cboxPersistentSort.isSelected() != prefs.getPersistentSort()) cboxPersistentSort.setSelected(prefs.getPersistentSort());
        // tool size: 3 = small, 5 = large
        switch(prefs.getToolSize()) {
            case 3:
                if (!rbuttonSmall.isSelected()) rbuttonSmall.setSelected(true);
                break;
            case 5:
                if (!rbuttonLarge.isSelected()) rbuttonLarge.setSelected(true);
                break;
            default:
        }
        // get all toolbars
        ToolBarVisibility[] toolbars = prefs.getToolBars();
        if (toolbars == null) {
            return;
        }
        for (int i = 0; i < toolbars.length; i++) {
            if (toolbars[i] != null) setToolbarCheckboxState(toolbars[i].getName(), toolbars[i].getVisibility()); else {
                debugPrint("setPreferences: preferences.getToolBars() returned non-null  but index [" + i + "] is null");
            }
        }
    }

    // used by setPreferences() to set the value of a toolbar's checkbox
    private void setToolbarCheckboxState(String name, boolean state) {
        // Linear search by component name: the first checkbox whose name matches is updated, and a
        // name with no match is only logged.
        for (int i = 0; i < cboxToolBars.length; i++) {
            if (cboxToolBars[i] != null) {
                if (!cboxToolBars[i].getName().equals(name)) continue;
                if (cboxToolBars[i].isSelected() != state) cboxToolBars[i].setSelected(state);
                return;
            } else {
                debugPrint("INCONSISTENCY: cboxToolBars[" + i + "] is null");
            }
        }
        debugPrint("setToolbar(" + name + ", " + state + ")  -- NO CHECKBOX FOUND");
    }

    public void addPreferencesListener(PreferencesListener lis) {
        listeners.addElement(lis);
    }

    //! Notify registered listeners that preferences have changed
    public void notifyListeners(Preferences prefs) {
        // One event object carries the same snapshot to every listener in turn.
        PreferencesEvent pe = new PreferencesEvent(prefs, this);
        Enumeration elems = listeners.elements();
        while (elems.hasMoreElements()) {
            ((PreferencesListener) elems.nextElement()).preferencesChanged(pe);
        }
    }

    //! React to item changes states
    public void itemStateChanged(ItemEvent e) {
        // Any single widget change sends a snapshot of all widgets. Switching size sends two,
        // because the group deselects the old button before it selects the new one.
        notifyListeners(getPreferences());
    }

    public Preferences getPreferences() {
        Preferences prefs = new Preferences();
        // 3 = small, 5 = large, -11 = neither selected
        prefs.setToolSize((rbuttonSmall.isSelected() ? 3 : (rbuttonLarge.isSelected() ? 5 : -11)));
        prefs.setStatusBarVisibility(cboxStatusBar.isSelected());
        prefs.setToolTipsVisibility(cboxToolTips.isSelected());
        prefs.setPersistentSort(cboxPersistentSort.isSelected());
        // Each checkbox becomes a ToolBarVisibility built from its name, label text and state, in
        // checkbox order, so it round-trips through setPreferences.
        if (cboxToolBars != null) {
            for (int i = 0; i < cboxToolBars.length; i++) prefs.addToolBar(new ToolBarVisibility(cboxToolBars[i].getName(), cboxToolBars[i].getText(), cboxToolBars[i].isSelected()));
        }
        debugPrint("getPreferences(): returning " + prefs);
        return prefs;
    }

    private void debugPrint(String msg) {
        // All messages share the "PreferencesDialog-> " prefix and go out at DEFAULT_DEBUG_LEVEL.
        Debug.println(DEFAULT_DEBUG_LEVEL, "PreferencesDialog-> " + msg, true);
    }

    /**
     * Starts false, which makes setIconImage below do nothing.
     */
    private boolean allowSettingIcon = false;

    // Forwards the icon to the parent frame, only when allowed
    public void setIconImage(Image image) {
        // When allowed, the icon goes to the owner if it is a Frame; a failed cast is swallowed
        // and the icon stays unchanged.
        if (allowSettingIcon) {
            try {
                ((Frame) getParent()).setIconImage(image);
            } catch (Exception ex) {
            }
        }
    }
}

/*
 * Modal dialog for picking a date and a time: a month page of day buttons, stepped a month at a
 * time, above a time field, with OK and Cancel. getReturn is OK (0) only after OK was pressed;
 * closing the window counts as Cancel. Days wholly outside the limits cannot be picked, and the
 * date and time that OK returns is moved into the limits when the time field takes it out.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;

public class CalendarDlg extends CommonDialog implements LocalizedConstants {

    public static final int OK = 0;
    public static final int CANCEL = 1;

    private int returnValue = CANCEL;

    /** First day of the month on show. */
    private Calendar month = Calendar.getInstance();
    /** The picked day; its time of day is not used. */
    private Calendar picked = Calendar.getInstance();
    private Date upperLimit = null;
    private Date lowerLimit = null;

    private JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
    private CommonImageButton prevButton = new CommonImageButton("<");
    private CommonImageButton nextButton = new CommonImageButton(">");
    private JToggleButton[] dayButtons = new JToggleButton[42];
    private ButtonGroup dayGroup = new ButtonGroup();
    private TimeSpinner timeSpinner;
    private CommonImageButton okButton = new CommonImageButton(BT_OK);
    private CommonImageButton cancelButton = new CommonImageButton(BT_Cancel);

    private static final SimpleDateFormat monthFormat =
	new SimpleDateFormat("MMMM yyyy"); // NOT localized

    public CalendarDlg(Dialog owner)
    {
	super(owner, true);
	init();
    }

    public CalendarDlg(Frame owner)
    {
	super(owner, true);
	init();
    }

    private void init()
    {
	setLayout(new BorderLayout(5, 5));

	JPanel top = new JPanel(new BorderLayout(5, 0));
	prevButton.setToolTipText(TT_Previous);
	nextButton.setToolTipText(TT_Next);
	top.add(prevButton, BorderLayout.WEST);
	top.add(monthLabel, BorderLayout.CENTER);
	top.add(nextButton, BorderLayout.EAST);

	JPanel days = new JPanel(new GridLayout(7, 7, 2, 2));
	int first = ResourceTranslator.getFirstDayOfWeek();
	for (int i = 0; i < 7; i++) {
	    days.add(new JLabel(SHORT_DAY_STRINGS[(first - 1 + i) % 7], SwingConstants.CENTER));
	}
	ActionListener dayAction = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		int day = Integer.parseInt(e.getActionCommand());
		picked.setTime(month.getTime());
		picked.set(Calendar.DAY_OF_MONTH, day);
	    }
	};
	for (int i = 0; i < dayButtons.length; i++) {
	    dayButtons[i] = new JToggleButton();
	    dayButtons[i].setMargin(new java.awt.Insets(1, 1, 1, 1));
	    dayButtons[i].addActionListener(dayAction);
	    dayGroup.add(dayButtons[i]);
	    days.add(dayButtons[i]);
	}

	JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
	timeSpinner = new TimeSpinner(new Date(), true);
	timePanel.add(new CommonLabel(LBc_Time));
	timePanel.add(timeSpinner);

	JPanel buttons = new JPanel(new GridLayout(1, 0, 10, 0));
	buttons.add(okButton);
	buttons.add(cancelButton);
	JPanel south = new JPanel(new BorderLayout(0, 5));
	south.add(timePanel, BorderLayout.NORTH);
	south.add(buttons, BorderLayout.EAST);

	JPanel main = new JPanel(new BorderLayout(0, 5));
	main.setBorder(new EmptyBorder(5, 5, 5, 5));
	main.add(top, BorderLayout.NORTH);
	main.add(days, BorderLayout.CENTER);
	main.add(south, BorderLayout.SOUTH);
	add(main, BorderLayout.CENTER);
	setDefaultButton(okButton);

	prevButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) { showMonth(-1); }
	});
	nextButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) { showMonth(1); }
	});
	okButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) { close(OK); }
	});
	cancelButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) { close(CANCEL); }
	});
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) { close(CANCEL); }
	});

	setDate(new Date());
	pack();
	setLocationRelativeTo(getOwner());
    }

    private void close(int value)
    {
	returnValue = value;
	setVisible(false);
	dispose();
    }

    /** Picks the day of d and shows its month. */
    public void setDate(Date d)
    {
	picked.setTime(d);
	month.setTime(d);
	month.set(Calendar.DAY_OF_MONTH, 1);
	showMonth(0);
    }

    /** Puts the time of day of d in the time field. */
    public void setTime(Date d)
    {
	timeSpinner.setTime(d);
    }

    public void setUpperLimit(Date d)
    {
	upperLimit = d;
	showMonth(0);
    }

    public void setLowerLimit(Date d)
    {
	lowerLimit = d;
	showMonth(0);
    }

    public int getReturn()
    {
	return returnValue;
    }

    /** The picked day at the time in the time field, kept within the limits. */
    public Date getDateTime()
    {
	Calendar c = (Calendar)picked.clone();
	Date t = timeSpinner.getTime();
	if (t != null) {
	    Calendar tc = Calendar.getInstance();
	    tc.setTime(t);
	    c.set(Calendar.HOUR_OF_DAY, tc.get(Calendar.HOUR_OF_DAY));
	    c.set(Calendar.MINUTE, tc.get(Calendar.MINUTE));
	    c.set(Calendar.SECOND, tc.get(Calendar.SECOND));
	}
	c.set(Calendar.MILLISECOND, 0);
	Date d = c.getTime();
	if (lowerLimit != null && d.before(lowerLimit)) {
	    d = lowerLimit;
	}
	if (upperLimit != null && d.after(upperLimit)) {
	    d = upperLimit;
	}
	return d;
    }

    /** Moves the page by delta months and refills the day buttons. */
    private void showMonth(int delta)
    {
	month.add(Calendar.MONTH, delta);
	monthLabel.setText(monthFormat.format(month.getTime()));

	int lead = (month.get(Calendar.DAY_OF_WEEK) - ResourceTranslator.getFirstDayOfWeek() + 7) % 7;
	int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);
	boolean samePage = picked.get(Calendar.YEAR) == month.get(Calendar.YEAR)
	    && picked.get(Calendar.MONTH) == month.get(Calendar.MONTH);
	dayGroup.clearSelection();
	Calendar day = (Calendar)month.clone();
	for (int i = 0; i < dayButtons.length; i++) {
	    int n = i - lead + 1;
	    boolean inMonth = n >= 1 && n <= length;
	    dayButtons[i].setVisible(inMonth);
	    if (inMonth) {
		day.set(Calendar.DAY_OF_MONTH, n);
		dayButtons[i].setText(String.valueOf(n));
		dayButtons[i].setActionCommand(String.valueOf(n));
		dayButtons[i].setEnabled(isDayAllowed(day));
		dayButtons[i].setSelected(samePage && n == picked.get(Calendar.DAY_OF_MONTH));
	    }
	}

	Calendar edge = (Calendar)month.clone();
	edge.add(Calendar.DAY_OF_MONTH, -1);
	prevButton.setEnabled(isDayAllowed(edge));
	edge.setTime(month.getTime());
	edge.add(Calendar.MONTH, 1);
	nextButton.setEnabled(isDayAllowed(edge));
    }

    /** True when some moment of the given day lies within the limits. */
    private boolean isDayAllowed(Calendar day)
    {
	Calendar start = (Calendar)day.clone();
	start.set(Calendar.HOUR_OF_DAY, 0);
	start.set(Calendar.MINUTE, 0);
	start.set(Calendar.SECOND, 0);
	start.set(Calendar.MILLISECOND, 0);
	Calendar end = (Calendar)start.clone();
	end.add(Calendar.DAY_OF_MONTH, 1);
	if (upperLimit != null && start.getTime().after(upperLimit)) {
	    return false;
	}
	if (lowerLimit != null && !end.getTime().after(lowerLimit)) {
	    return false;
	}
	return true;
    }
}

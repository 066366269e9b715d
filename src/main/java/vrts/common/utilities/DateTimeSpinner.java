/*
 * Shows a YearSpinner for date-and-time entry, with an optional calendar button beside it. The
 * spinner holds the live value. getDate reads it back, and setDate writes both the spinner and
 * myDate, which setTime builds on. The button opens a CalendarDlg seeded with the current value,
 * and an accepted dialog writes its result back through setDate.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.LocalizedConstants;
import vrts.common.swing.calendar.YearSpinner;

/**
* A spin field for date and time input.
* Provides also a calendar button for popping up the calendar dialog.
*/
public class DateTimeSpinner extends JPanel implements LocalizedConstants {

    /**
     * Holds the value that is shown and edited. getDate reads from here, so user edits land here
     * and not in myDate.
     */
    YearSpinner dateTimeSpinner;
    CommonImageButton JButton1;
    /**
     * Title set on the calendar dialog each time it opens.
     */
    String calDlgTitle = LocalizedConstants.TT_SetDateTime;

    // instance variables
    private Date myDate;
    private Color defaultBackground = null;
    /**
     * These limits are passed to the calendar dialog, and only while useDefaultDateLimits is
     * false. They are separate from the constructor's limits, which go to the spinner alone.
     */
    private Date upperLimit = null;
    private Date lowerLimit = null;
    private boolean useDefaultDateLimits = true;
    private boolean warnOnInvalidInput = false;

    /**
     * Construct a DateTimeSpinner and initialize it to a particular date.
     * @param d the date to base the DateTimeSpinner on.
     */
    public DateTimeSpinner(Date d) {
        this(d, true);
    }

    public DateTimeSpinner(Date d, boolean showbutton) {
        this(d, showbutton, null, null);
    }

    /**
     * @param d the date to base the DateTimeSpinner on.
     * @param showbutton whether to show the date button
     * @param lowerLimit the lowest bound for the spin field
     * @param upperLimit the upper bound for the spin field
     */
    public DateTimeSpinner(Date d, boolean showbutton, Date lowerLimit, Date upperLimit) {
        if (d != null) {
            myDate = d;
        } else {
            myDate = new Date();
        }

        setLayout(new GridBagLayout());

        FontMetrics fm = getFontMetrics(getFont());
        int _height = fm.getHeight() + 6;
        // The constructor's limit parameters shadow the fields of the same name, so they reach
        // only the spinner and leave upperLimit and lowerLimit null.
        dateTimeSpinner = new YearSpinner(lowerLimit, upperLimit);        
        GridBagConstraints constraints = new GridBagConstraints();                                     
        constraints.gridx = 0;     
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Weight 1 with horizontal fill gives the spinner all the extra width.
        constraints.weightx = 1.0;
        constraints.insets = new Insets(0, 0, 0, 0); 
        ((GridBagLayout)getLayout()).setConstraints(dateTimeSpinner, constraints);

        add(dateTimeSpinner);
        
        // Makes room for about 20 digits plus 10 pixels; with a 7-pixel digit that is 20 * 7 + 10
        // = 150 pixels wide.
        dateTimeSpinner.setPreferredSize(new Dimension(20 * fm.stringWidth("9") + 10, _height));
        defaultBackground = dateTimeSpinner.getBackground();
        dateTimeSpinner.setOpaque(true);
        dateTimeSpinner.setBackground(Color.white); 

        // The button is made even when it is hidden, so setEnabled, the listener and
        // requestFocusToCalendarButton always have a non-null button.
        JButton1 = new CommonImageButton();

        if (showbutton) {
            JButton1.setImage(URL_GF_OPEN_CAL);
            JButton1.setBorder(2, 2, 2, 2);
        
            constraints = new GridBagConstraints();                                     
            constraints.gridx = 3;     
            constraints.weightx = 0.0;  
            constraints.anchor = GridBagConstraints.WEST;
            constraints.fill = GridBagConstraints.NONE;
            constraints.insets = new Insets(0, 5, 0, 0); 
            ((GridBagLayout)getLayout()).setConstraints(JButton1, constraints);
            
            add(JButton1);

            JButton1.setToolTipText(LocalizedConstants.TT_SetDateTime);
        }
        
        ButtonAction a = new ButtonAction();
        JButton1.addActionListener(a);
        dateTimeSpinner.setValue(myDate);
    }

    public void setEnabled(boolean status) {
        JButton1.setEnabled(status);
        dateTimeSpinner.setEnabled(status);
        super.setEnabled(status);
    }

    public void setDialogTitle(String s) { calDlgTitle = s; }

    // implement for Swing
    public Dimension getMinimumSize() {
        return super.getMinimumSize();
    }

    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    class ButtonAction implements ActionListener {

            public void actionPerformed(ActionEvent e) {
            JButton1_actionPerformed(e);
        }
    } // end class ButtonAction

    void JButton1_actionPerformed(ActionEvent event) {
        JButton1_actionPerformed_Interaction1(event);
    }

    /**
     * Opens a calendar dialog owned by the window that contains this panel, choosing the Dialog or
     * Frame constructor by the window's type.
     */
    void JButton1_actionPerformed_Interaction1(ActionEvent event) {
        try {
            CalendarDlg cd = null;
            Window w = null;

            w = Util.getWindow(DateTimeSpinner.this);
            if (w instanceof Dialog) {
                cd = new CalendarDlg((Dialog)w);
            } else {
                cd = new CalendarDlg((Frame)w);
            }

            // Display the currect date so user doesn't have to keep 
            // scrolling around to get there.

            Date d = getDate();
            // Seeds both the date and the time from the spinner's current value, not from myDate.
            cd.setDate(d);
            cd.setTime(d);

            if( !useDefaultDateLimits ) {
                cd.setUpperLimit(upperLimit);
                cd.setLowerLimit(lowerLimit);
            }
            cd.setTitle( calDlgTitle );
            cd.setVisible(true); 
            // Only a return of 0 copies the dialog's date and time back; any other return leaves
            // the value unchanged. An exception thrown while building or showing the dialog is
            // caught below and also leaves it unchanged.
            if (0 == cd.getReturn()) {
                setDate(cd.getDateTime());
            }
        } catch (Exception e) {
            // report the failure so it is not lost
            e.printStackTrace();
        }
    } // end JButton1_actionPerformed_Interaction1

    /**
     * These three setters only store values; they take effect the next time the calendar dialog
     * opens.
     */
    public void setUseDefaultDateLimits( boolean value)
        { this.useDefaultDateLimits = value; }
    public void setUpperLimit(Date d) { this.upperLimit = d; }
    public void setLowerLimit(Date d) { this.lowerLimit = d; }
    /**
     * Updates both the spinner and myDate. A null value is passed to the spinner and also makes
     * later setTime calls do nothing.
     */
    public void setDate(Date value) {
        this.dateTimeSpinner.setValue(value);
        myDate = value;
    }

    /**
     * Replaces the hour, minute and second of myDate in the default time zone, keeping its day and
     * milliseconds: 10:15:30.250 with setTime(8, 0, 0) gives 08:00:00.250. It starts from myDate,
     * not from later user edits in the spinner.
     */
    public void setTime(int hour, int min, int sec ) {
        if( myDate != null) {
            Calendar cal = Calendar.getInstance();
            
            cal.setTime( this.myDate );
            
            cal.set( Calendar.HOUR_OF_DAY, hour );
            cal.set( Calendar.MINUTE, min );
            cal.set( Calendar.SECOND, sec );
            
            setDate( cal.getTime() );
        }
    }

    public Date getDate() {
        Date d = null;
        // The spinner may hold a Date or a Calendar; any other value, including null, gives null.
        Object  o = this.dateTimeSpinner.getValue(); 
        if( o instanceof Date ) {
            d = (Date) o;
        } else if( o instanceof Calendar ) {
            d = ((Calendar) o).getTime();
        }
        
        return d;
    }

    public long getUTCTime() {
        Date now = getDate();

        // Divides milliseconds by 1000 with truncation, giving whole seconds since the epoch;
        // 1,500 ms gives 1.
        return (now.getTime()/1000);
    }
    
    private Component m_frame;
    
    public void setFrame(Frame f) {
        m_frame = f;
    }
        
    public void setParent(Dialog d) {
        m_frame = d;
    }
    
    public void requestFocusToSpinField() {
        final JTextField temp = (JTextField)this.dateTimeSpinner.getEditor();
        
        // we do this because...when Window opens as visible, 
        // default button must have focus. SO, we still request
        // focus AFTER defaultbutton does, if requested. 
        CommonUtil.invokeLater(new Runnable() {
                public void run() {
                    temp.requestFocus();
                }});
    }
    public void requestFocusToCalendarButton() {
        final CommonImageButton temp = this.JButton1;
        
        // we do this because...when Window opens as visible, 
        // default button must have focus. SO, we still request
        // focus AFTER defaultbutton does, if requested. 
        CommonUtil.invokeLater(new Runnable() {
                public void run() {
                    temp.requestFocus();
                }});
    }    
}

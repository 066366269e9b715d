/*
 * Panel wrapping a JSpinner over a date model whose text shows only the time of day, as HH:mm or
 * HH:mm:ss, optionally after a Time label. Constructors pick the pattern and the label flag, then
 * initComponents builds the spinner and gives the editor's formatter that pattern. The getters
 * read the spinner's Date back and slice hours and minutes out of the formatted text.
 */
package vrts.common.swing.calendar;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import vrts.LocalizedConstants;
import vrts.common.swing.JVLabel;

public class JVTimeSpinner extends JPanel {

    private JSpinner spinner;

    private DateFormatter formatter;

    private SimpleDateFormat dateFormat;

    private JVLabel timeLabel = new JVLabel(LocalizedConstants.LBc_Time);

    private boolean displayLabel = false;

    public JVTimeSpinner() {
        dateFormat = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$
        initComponents();
    }

    public JVTimeSpinner( boolean displaySeconds ) {
        if (!displaySeconds) {
            dateFormat = new SimpleDateFormat("HH:mm"); //$NON-NLS-1$
        }
        else {
            dateFormat = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$
        }
        initComponents();
    }

    public JVTimeSpinner( boolean displaySeconds, boolean displayLab ) {
        // Must be set before initComponents, because only that call decides whether the label is
        // added to the panel.
        displayLabel = displayLab;
        if (!displaySeconds) {
            dateFormat = new SimpleDateFormat("HH:mm"); //$NON-NLS-1$
        }
        else {
            dateFormat = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$
        }
        initComponents();
    }

    private void initComponents() {
        Date date = new GregorianCalendar().getTime();
        // Starts at the current date and time with no lower or upper bound, and Calendar.MINUTE as
        // the model's step field.
        SpinnerDateModel model = new SpinnerDateModel(date, null, null,
                Calendar.MINUTE);
        spinner = new JSpinner(model);
        JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) spinner
                .getEditor();
        DefaultFormatterFactory factory = (DefaultFormatterFactory) editor
                .getTextField().getFormatterFactory();
        formatter = (DateFormatter) factory.getDefaultFormatter();
        // The text field now shows and parses values with this pattern, so the hour always
        // occupies the first two characters and the minutes indices 3 and 4.
        formatter.setFormat(dateFormat);
        editor.getTextField().setValue(date);
        JPanel panel = new JPanel();
        if (displayLabel) {
            panel.add(timeLabel);
        }
        panel.add(spinner);
        add(panel, "North"); //$NON-NLS-1$
    }

    /**
     * Gets the formatted time String.
     * 
     * @return formatted time String
     */
    public String getTime() {
        Date date = (Date) spinner.getValue();
        try {
            return formatter.valueToString(date);
        } catch (ParseException ex) {
            System.out.println(ex.toString());
        }
        return null;
    }

    public int getHours() {
        Date date = (Date) spinner.getValue();
        try {
            // HH pads to two digits, so 09:45 or 09:45:30 gives 09 and returns 9; -1 means
            // formatting failed.
            String hours = formatter.valueToString(date).substring(0, 2);
            return new Integer(hours).intValue();
        } catch (ParseException ex) {
            System.out.println(ex.toString());
        }
        return -1;
    }

    public int getMins() {
        Date date = (Date) spinner.getValue();
        try {
            // Reads indices 3 and 4, e.g. 45 from 09:45:30.
            String mins = formatter.valueToString(date).substring(3, 5);
            return new Integer(mins).intValue();
        } catch (ParseException ex) {
            System.out.println(ex.toString());
        }
        return -1;
    }

    public void setValue(Date date) {
        spinner.setValue(date);
    }

    public Date getValue() {
        Date date = (Date) spinner.getValue();
        return date;
    }

    @Override
    public void setBackground(Color c) {
        // The JPanel constructor sets a background while installing its UI, before the spinner
        // field is assigned, hence the null check; after construction the colour goes to the
        // spinner only.
        if (spinner != null) {
            spinner.setBackground(c);
        }
        else {
            super.setBackground(c);
        }
    }

    @Override
    public void setEnabled(boolean b) {
        // The label is toggled even when it is not shown, and the panel's own enabled state is
        // left unchanged.
        timeLabel.setEnabled(b);
        spinner.setEnabled(b);
    }

    public boolean isDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(boolean displayLabel) {
        this.displayLabel = displayLabel;
    }

}

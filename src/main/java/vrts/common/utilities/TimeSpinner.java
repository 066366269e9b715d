/*
 * Wraps a JVTimeSpinner in a one-cell GridBag panel and converts between its value and either a
 * Date or a count of milliseconds since midnight. Setters build the value from a Calendar, and the
 * getters accept either a Date or a Calendar back from the spinner. The seconds flag chosen at
 * construction decides both whether the spinner shows seconds and whether getIntegerTime includes
 * them.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

import vrts.LocalizedConstants;
import vrts.common.swing.calendar.JVTimeSpinner;

public class TimeSpinner extends JPanel implements LocalizedConstants {
	
	JVTimeSpinner timeSpinner = null;
	boolean m_showSeconds = false;
	
	private Color defaultBackground = null;

	public TimeSpinner(Date dateTime, boolean showSeconds) {

		setLayout(new GridBagLayout());
		m_showSeconds = showSeconds;
		getFontMetrics(getFont());
		timeSpinner = new JVTimeSpinner(m_showSeconds);
		
		// Captured before any enable change so setEnabled(false) can restore the spinner's
		// original colour.
		defaultBackground = timeSpinner.getBackground();
		if (dateTime != null)
			setTime(dateTime);
		

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0; gbc.anchor = GridBagConstraints.WEST; gbc.fill = GridBagConstraints.BOTH; gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)this.getLayout()).setConstraints(timeSpinner, gbc);
		this.add(timeSpinner);
	}

	public void setEnabled(boolean enabled) {
		if(enabled)
			timeSpinner.setBackground(Color.white);
		else
			timeSpinner.setBackground(defaultBackground);
		timeSpinner.setEnabled(enabled);
		super.setEnabled(enabled);
	}

	public Dimension getMinimumSize() {
		return super.getMinimumSize();
	}

	public Dimension getPreferredSize() {
		return super.getPreferredSize();
	}

	/**
	 * Only hour, minute and second are set, so the date and milliseconds come from the current
	 * time.
	 */
	public void setTime(int hr, int min, int sec)
	{
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, hr);
		cal.set(Calendar.MINUTE, min);
		cal.set(Calendar.SECOND, sec);
		Date currDate = cal.getTime();
		timeSpinner.setValue(currDate);
		
	}
	
	public void setTime(Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		timeSpinner.setValue(cal.getTime());
	}

	public int getIntegerTime() {
		Object value = timeSpinner.getValue();
		Date dateVal = null;
		Calendar cal = null;

		if (value instanceof Date) {
			dateVal = (Date) value;
			cal = Calendar.getInstance();
			cal.setTime(dateVal);
		} else if (value instanceof Calendar) {
			cal = (Calendar) value;
		}
		int retruncalendar = 0;
		if (cal != null) {

			// For 14:30:15 this gives 14 × 3600000 + 30 × 60000 = 52200000, plus 15000 when
			// seconds are shown; a value that is neither Date nor Calendar yields 0.
			retruncalendar = cal.get(Calendar.HOUR_OF_DAY) * 3600000
					+ cal.get(Calendar.MINUTE) * 60000;
			if (m_showSeconds)
				retruncalendar += cal.get(Calendar.SECOND) * 1000;
			
		}
		return retruncalendar;
	}
	
	public Date getTime(){
		Object value = timeSpinner.getValue();
		Date dateVal = null;
		
		// Returns null when the spinner value is neither a Date nor a Calendar.
		if (value instanceof Date)
			dateVal = (Date) value;
		else if (value instanceof Calendar)
			dateVal = ((Calendar) value).getTime();
		
		return dateVal;
	}

}

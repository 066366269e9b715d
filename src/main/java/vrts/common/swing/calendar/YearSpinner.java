/*
 * Panel holding one JSpinner that steps a date by whole years between optional bounds and displays
 * it with the formatter from ResourceTranslator. getYear reads the year of the spinner's date in
 * the formatter's calendar. The other methods pass values, listeners and the enabled state
 * straight to the spinner.
 */
package vrts.common.swing.calendar;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.event.ChangeListener;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import vrts.common.utilities.ResourceTranslator;

public class YearSpinner extends JPanel{
	JSpinner spinner;
	DateFormatter formatter;
	
	public YearSpinner( Date begin, Date end ){
		SimpleDateFormat dateFormat = ResourceTranslator.getDateTimeFormatter(); 
		Date date = new GregorianCalendar().getTime();
		// Either bound may be null for no limit; SpinnerDateModel throws IllegalArgumentException
		// if today's date lies outside the given bounds.
		SpinnerDateModel model = new SpinnerDateModel( date, begin, end, Calendar.YEAR);
		spinner = new JSpinner( model );
		JSpinner.DefaultEditor editor=(JSpinner.DefaultEditor)spinner.getEditor();
		DefaultFormatterFactory factory=(DefaultFormatterFactory)editor.getTextField().getFormatterFactory();
		formatter = (DateFormatter)factory.getDefaultFormatter();
		formatter.setFormat( dateFormat );
		editor.getTextField().setValue( date );

		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx=0;
		constraints.gridy=0;
		constraints.gridheight=1;
		constraints.gridwidth=2;
		constraints.anchor=GridBagConstraints.WEST;
		constraints.fill=GridBagConstraints.BOTH;
		constraints.weightx=0.5;
		add( spinner, constraints );

		updateUI();
	}
	
	public int getYear(){
		Date date = (Date)spinner.getValue();
		Calendar cal = (Calendar) ((SimpleDateFormat) formatter.getFormat()).getCalendar().clone();
		cal.setTime(date);
		return cal.get(Calendar.YEAR);
	}
	
	public void setValue( Date date ){
		spinner.setValue(date);
	}
	
	public void addChangeListener( ChangeListener listener ){
		spinner.addChangeListener(listener);
	}
	
	@Override
	public void setEnabled( boolean b ){
		// Only the spinner is toggled; the panel's own enabled state stays as it was.
		spinner.setEnabled(b);
	}

	public Date getValue(){
		Date date = (Date)spinner.getValue();
		return date;
	}

	public JComponent getEditor(){
		return spinner.getEditor();
	}
	
	public static void main( String args[]){
		JFrame frame = new JFrame();
		// Demo window with an unbounded year range.
		YearSpinner spinner = new YearSpinner(null,null);
		frame.getContentPane().add( spinner);
		frame.pack();
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}

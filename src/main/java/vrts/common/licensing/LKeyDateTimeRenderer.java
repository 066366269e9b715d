package vrts.common.licensing;

import java.util.Date;

import vrts.common.swing.table.DefaultVTableDateTimeRenderer;
import vrts.common.utilities.ResourceTranslator;

/**
 * A table cell renderer for formatting dates according to the locale.
 *
 */
public class LKeyDateTimeRenderer extends DefaultVTableDateTimeRenderer
{
    /**
     * Constructor for the class.
     */
	public LKeyDateTimeRenderer()
    {
	super();
    }

    /**
     * This method sets the cell text to the formatted date.
     *
     * @param value - the Date to be shown, or null.
     */
	protected void setValue( Object value )
    {
        if (value == null)
        {
            super.setValue(value);
            return;
        }
		setText ( ResourceTranslator.formatDate( (Date)value ) );
	}
}

package vrts.common.swing.table;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.swing.AbstractSearchEditor;
import vrts.common.utilities.DateTimeSpinner;

/**
 *      DefaultTableDateTimeSearchEditor: An editor to select a date and a time.
 *      ------------------------------------------------------------------------------------
 */
public class DefaultTableDateTimeSearchEditor extends AbstractSearchEditor
{
//--------------------------------------------------------------------------------
// MEMBER searchEditorComponent
//--------------------------------------------------------------------------------
    /**
     * Combined Components to be used for the criteria UI
     */
    private JComponent searchEditorComponent;

//--------------------------------------------------------------------------------
// MEMBER dateTimeSpinner
//--------------------------------------------------------------------------------
    /**
     * The date time spinner that defines the value of the editor
     */
    private DateTimeSpinner dateTimeSpinner;


//--------------------------------------------------------------------------------
// CONSTRUCTOR : DefaultTableDateTimeSearchEditor
//--------------------------------------------------------------------------------
    /**
     * Constructs the object; the UI component is created on first use.
     */
    public DefaultTableDateTimeSearchEditor()
    {

    }

//--------------------------------------------------------------------------------
// IMPL :: SearchEditor
//--------------------------------------------------------------------------------
//--------------------------------------------------------------------------------
// METHOD : getSearchEditorComponent
//--------------------------------------------------------------------------------
    /**
     * Gets the component defining criteria UI.
     * 
     * @param value The search values defined through the search editor (to be used a start for the editor)
     * @see SearchEditor#getSearchEditorValue
     *
     * @return  Returns The used component defining the UI to edit the search value for this criteria
     */
    public JComponent getSearchEditorComponent(Object value)
    {
        if (searchEditorComponent == null)
        {
            createComponent();
        }

        // Initialize the time field
        dateTimeSpinner.setDate(value instanceof Date ? (Date) value : new Date());

        return( searchEditorComponent );
    }

//--------------------------------------------------------------------------------
// METHOD : getSearchEditorValue
//--------------------------------------------------------------------------------
    /**
     * Gets the value defined through this criteria UI.
     *
     * @return  The selected search value (the date to search for)
     */
    public Object getSearchEditorValue()
    {
        // always return the current time field value, this may then be provided
        // to the engine
        return(dateTimeSpinner.getDate());
    }


//--------------------------------------------------------------------------------
// METHOD : createComponent
//--------------------------------------------------------------------------------
    /**
     * Creates the UI Component to design the criteria.
     *
     */
    private void createComponent()
    {
        new MultiChangeListener();

        //Add a panel where we can add features
        JPanel panel =
            new JPanel()
            {
                public void requestFocus()
                {
                    // no broken "focus transfer" on this container 
                    if( dateTimeSpinner != null )
                    {
                        dateTimeSpinner.requestFocus();
                    }
                    else
                    {
                        transferFocus();
                    }
                }
            };

        panel.setLayout(new BorderLayout());

        // Put a DateTimeSpinner with a default value to the panel
        dateTimeSpinner =  new DateTimeSpinner(new Date(), false);
        panel.add(BorderLayout.NORTH, dateTimeSpinner);

        // define the initialized component
        searchEditorComponent = panel;

    } // createComponent()


//--------------------------------------------------------------------------------
// METHOD : getValue
//--------------------------------------------------------------------------------
    /**
     * Returns theDate value of the editor.
     * <br>The method is provided to simplify access to the UI value.
     *
     * @return The date value
     */
    public Date getValue()
    {
        return( dateTimeSpinner.getDate() );
    }

}

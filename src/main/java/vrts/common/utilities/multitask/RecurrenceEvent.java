package vrts.common.utilities.multitask;

import java.util.EventObject;

/** 
 * A <code>RecurrenceEvent</code> carries the result of executing an
 * {@link OperationDefinition}.
 */	
//--------------------------------------------------------------------------
public class RecurrenceEvent extends EventObject  
{
	protected OperationDefinition operationDefinition_;
	protected Object result_;
	
	
    /**
     * Constructs a new <code>RecurrenceEvent</code>
     * 
     * @param    source  	The source of the event.
     * @param    operationDefinition  The executed operation.
     * @param    result  The operation's result.
     */
    public RecurrenceEvent( 
        Object source, 
        OperationDefinition operationDefinition, 
        Object result 
    ){
        super( source );

        this.operationDefinition_ = operationDefinition;
	this.result_ = result;
    }

    /**
     * Returns the result of executing the
     * {@link OperationDefinition} related to this event.
     * 
     * @return   Returns the Object representing the result of the 
     *           operation execution.
     */
    public Object getResult() 
    {
        return result_;
    }

    /**
     * Returns the {@link OperationDefinition} related to this event.
     * 
     * @return   Returns the executed operation definition.
     */
    public OperationDefinition getDefinition() 
    {
	return operationDefinition_;
    }

    /**
     * Returns a <code>String</code> representing this event.
     *
     * @return   Returns a <code>String</code> containing the
     *           {@link OperationDefinition} and the result.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer( 200 );
        buf.append( "RecurrenceEvent=[" );
        buf.append( "DEFINITION=" );
        buf.append( operationDefinition_.toString() );
	buf.append( " RESULT=" );
        buf.append( result_ );
        buf.append( "]" );
	
        return buf.toString();
    }

}

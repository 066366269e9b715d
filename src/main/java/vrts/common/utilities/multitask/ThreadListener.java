package vrts.common.utilities.multitask;

// Interface:   ThreadListener
//
// Description: This interface is to be implemented by OperationExecutors 
//              which can tell when the OperationDefinition that they are 
//              assigned to is finished executing.  A RecurrenceEvent object
//              is supplied as the sole argument to the threadEventFinished()
//              method.
//              Classes implementing this interface would look something like:
//
//
//        public class Dude implements ThreadListener {
//            public Dude() { }
//            
//            public void threadEventFinished(RecurrenceEvent e) {
//               // the OperationDefinition has finished executing.  
//               // Do something with this info.
//            }
//        }
//
///////////////////////////////////////////////////////////////////////////////
public interface ThreadListener {

    //-----------------------------------------------------------------------
    // Listener methods
    //-----------------------------------------------------------------------
    public void threadEventFinished(RecurrenceEvent e);
}

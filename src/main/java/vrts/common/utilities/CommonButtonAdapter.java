package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** CommonButtonAdapter is an abstract class which implements an ActionListener,
 */
public abstract class CommonButtonAdapter implements ActionListener {
    /**
     * Executes when the button is clicked.
     * <P>
     * When you want to write a class that calls a method when a button is
     * clicked then you use this class.
     * <P>
     * For example, assume your dialog definition class is called MyDialog. Then
     * you can use this as follows
     * <pre>
     *      myDialog.btnMethod.addActionListener
     *      (
     *              new CommonButtonAdapter()  //anonymous class
     *              {
     *                      protected void buttonClicked(ActionEvent e)
     *                      {
     *                              MyDialog.this.methodToLaunch ();
     *                      }
     *              }
     *      );
     * </pre>
     * <P>
     * The best part is that if you use this within a method, then the inner
     * class will have all visibility of that method (eg., finals).
     * <p>
     * The click is ignored while a previous call to buttonClicked is
     * still in progress.
     */
    public void actionPerformed(ActionEvent e) {
         // don't call the method if already in progress...
         if ( !setBusy(true) ) {
             try {
                 buttonClicked(e);
             } finally {
                 setBusy(false);
             }
         }
    }
    /** 
     * Perform action when the button has been clicked
     * 
     */
    protected abstract void buttonClicked(ActionEvent e);
    
    //-----------------------------------------------------------------------
    // States      
    //-----------------------------------------------------------------------
    private boolean busyState = false;
    
    /** Sets whether the method is in progress
     * @param newState new busy state
     * @return Prior Busy State
     */
    
    private boolean setBusy(boolean newState) {
        boolean prevState;
        synchronized(this) {
            prevState = busyState;
            busyState = newState;
        }
        return prevState;
    }
    
   
    
    
}

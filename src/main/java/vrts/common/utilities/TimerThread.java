/*
 * Thread that repeatedly sleeps for delay milliseconds and then calls runMethod, which is empty
 * here so subclasses supply the work; start raises the volatile run flag before starting the
 * thread, and stopTimer lowers it so the loop ends after the current round.
 */
package vrts.common.utilities;

public class TimerThread extends Thread {
    int delay;
    volatile boolean bKeepRunning;
    
    public TimerThread( int delay ){
        this.delay = delay;
	bKeepRunning = false;
    }
    
    public void run(){
        // An interrupt skips that round's runMethod call and is swallowed; the loop continues
        // while the flag is still set, so interrupting alone does not stop the timer.
        while( bKeepRunning ){
            try{
                sleep( delay );
                runMethod();
	    }catch( InterruptedException e ){
            }
        }
    }
    
    public void runMethod() throws InterruptedException{
    }
        
    public void stopTimer(){
	bKeepRunning = false;
    }
    
    public void start(){
	bKeepRunning = true;
	super.start();
    }
    
    /**
     * A new delay takes effect at the next sleep.
     */
    public void setDelay( int delay ){
	this.delay = delay;
    }
    
    public boolean isRunning(){
	return bKeepRunning;
    }
}

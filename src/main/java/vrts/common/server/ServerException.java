package vrts.common.server;

import java.util.Vector;

/**
 * Instances of this class are thrown whenever client requests result
 * in server errors.  A prior exception is passed in the constructor,
 * which can be an instance of any type.
 */
public
abstract class ServerException
        extends Exception {

    /*
     * The prior exception whose throwing resulted in
     * the throwing of this exception.
     */

    public Exception priorException;


    public ServerException() {
        this(null);
    }


    public ServerException(String s) {
        this(s, (Exception)null);
    }


    public ServerException(
            String    s,
            Exception priorException) {
        super(s);
        this.priorException = priorException;
    }



    public Exception getPriorException() {
        return priorException;
    }


    public Exception[] getPriorExceptions() {

        // build the vector of exceptions

        Vector allPrior = new Vector();

        Exception allPriorArray[] = null;
        if (priorException != null) {
            allPrior.addElement(priorException);
            if (priorException instanceof ServerException) {
                Exception[] nestedExceptions =
                        ((ServerException) priorException).getPriorExceptions();
                if (nestedExceptions != null) {
                    for (int i = 0; i < nestedExceptions.length; i++) {
                        allPrior.addElement(nestedExceptions[i]);
                    }
                }
            }

            allPriorArray = new Exception[allPrior.size()];
            allPrior.copyInto(allPriorArray);
        }

        return allPriorArray;
    }



    protected static String formDescription(Object origin,
                                            String message,
                                            String exceptionClassname,
                                            Exception priorException) {

        String s = message;
        if (exceptionClassname != null) {
            s += " The exception was thrown from " + exceptionClassname + " ";
        }
        if (origin != null) {
            s += "(" + origin.getClass().getName() + ").";
        }

        return s;
    }



    abstract
    public String getErrorMsg(boolean forClient);

    abstract
    public String getErrorMsg();

    abstract
    public int getErrorCode();
}

package vrts.common.utilities;

/**
 * This interface defines if the class can handle an interrupt.
 *
 */

public interface Interruptible {
    public void interrupt();
}

/*
 * Declares fit-to-width, fit-to-height, fit-both and no-scaling modes for implementers.
 */
package vrts.common.utilities.framework;

public interface Scalable
{
public void scaleToFitX();
public void scaleToFitY();
public void scaleToFit(boolean b);
public void noScaling();
}

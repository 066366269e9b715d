package vrts.common.utilities;

import java.awt.Container;

/**
 * This class is a wrapper for rendering ProgressBars.
 */


public abstract class CommonProgressBar extends Container
{

    CommonProgressBar progressBar = null;

    /**
     * Returns an instance of the CommonProgressBar class, as created by
     * CommonProgressBarFactory for the default UI.
     */
    public static CommonProgressBar getInstance()
            throws ClassNotFoundException,
            InstantiationException,
            IllegalAccessException
    {
        return CommonProgressBarFactory.getProgressBar();
    }

    /**
     * setValue()-> Sets the progressbar to the specified value.
     *
     * @param value int to set the value of progressbar.
     */
    public abstract void setValue(int value);

    /**
     * setMinimum()-> Sets the value of minimum progress.
     *
     * @param value int to set the minimum.
     */
    public abstract void setMinimum(int value);

    /**
     * setMaximum()-> Sets the value of maximum progress.
     *
     * @param value int to set the maximum.
     */
    public abstract void setMaximum(int value);

    /**
     * setOpaque()-> Sets the opaque value for this component.
     *
     * @param value boolean to set the opaqueness of the component.
     */
    public abstract void setOpaque(boolean value);
}

package vrts.common.utilities;

/**
 * Specifies methods which a class must implement to act as a progress
 * provider. A progress meter (ProgressSplash) can be used with any class
 * which implements the ProgressProvider interface.
 */
public interface ProgressProvider {

    /**
     * Sets the minimum progress value.
     */
    void setMinimum(int minMeasurement);

    /**
     * Sets the maximum value of progress.
     */
    void setMaximum(int maxMeasurement);

    /**
     * Sets the percent of the operation which has completed.
     */
    void setPercentComplete(int percentComplete);

    /**
     * Sets the name of the current operation.
     * Used to provide the user with a text description of the
     * operation taking place.
     */
    void setOperationTitle(String operationTitle);
}

package vrts.common.utilities;

/**
 * Interface for objects that supply a window title.
 */
public interface WindowTitleProvider {
    /**
     * Returns title of container/frame
     */
    public String getWindowTitle();
}

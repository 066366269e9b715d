package vrts.common.utilities;

/**
 * Base interface for placing objects in a container.
 *
 */
public interface Selectable {
    /** constant representing a "not selected" entry in a container */
    int UNSELECTED = 0;

    /** constant representing a "partially selected" entry in a container */
    int PARTIALLY_SELECTED = 1;

    /** constant representing a "currently selected" entry in a container */
    int FULLY_SELECTED = 2;

    /**
     * constant representing a "partially selected" entry in a container.
     */
    int PARTIAL = 1;
    
    /**
     * constant representing a "currently selected" entry in a container.
     */
    int FULLY = 2;

}

package vrts.common.utilities.framework;

/**
 * This interface defines the public interface that data models for list exporters
 * should implement.
 */

public interface ListExportModel {

    /**
     * To set the title of the list
     * @return the title to display
     */
    String getTitle();

    /**
     * @return the number of items in the item list
     */
    int getSize();

    /**
     * 
     * @param index the index of the item to return, in the range 0..size-1 
     * @return a string representation of the item.
     */
    String getStringElementAt(int index);

    /**
     * 
     * @return an array of the currently selected indicies into the list
     */
    int[] getSelectedIndices();
}

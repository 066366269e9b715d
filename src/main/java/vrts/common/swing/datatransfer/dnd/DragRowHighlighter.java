package vrts.common.swing.datatransfer.dnd;

/**
 * A DragRowHighlighter is used to advertise how a row should be
 * highlighted for dnd effects.
 */
public interface DragRowHighlighter {

    /**
     * isRowHighlighted
     *
     * @return boolean - return true if this row should be drawn as selected.
     */
    public boolean isRowHighlighted(int row);
}

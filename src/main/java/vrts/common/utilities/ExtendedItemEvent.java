package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

/**
 * Extend the scope of Items to support DoubleClick events
 */
public class ExtendedItemEvent extends ItemEvent
{

    // Ranges from ItemEvent
    /**
     * Indicates that an item was double clicked.
     * @see java.awt.event.ItemEvent
     */
    public static final int ITEM_DOUBLE_CLICKED = 702;

    /**
     * Indicates the first extended item event id.
     * @see java.awt.event.ItemEvent
     */
    public static final int EXTENDED_ITEM_FIRST = 702;

    /**
     * Indicates the last extended item event id.
     * @see java.awt.event.ItemEvent
     */
    public static final int EXTENDED_ITEM_LAST = 702;

    /**
     * Indicates that the item on this event was double clicked.
     * @see java.awt.event.ItemEvent
     */
    public static final int DOUBLE_CLICKED = 1;


    public ExtendedItemEvent(ItemSelectable source, int id, Object item,
                             int stateChange)
    {
        super(source, id, item, stateChange);
    }


    /**
     * Returns a string describing this event.
     */
    public String paramString()
    {
        String typeStr;
        String stateStr;
        switch (getID())
        {
            case ITEM_DOUBLE_CLICKED:
                typeStr = "ITEM_DOUBLE_CLICKED";
                break;
            default:
                return super.paramString();
        }
        switch (getStateChange())
        {
        case DOUBLE_CLICKED:
            stateStr = "DOUBLE_CLICKED";
            break;
        default:
            stateStr = "unknown type";
        }
        return typeStr + ", item = " + getItem() + ", stateChange = " + stateStr;

    }
}

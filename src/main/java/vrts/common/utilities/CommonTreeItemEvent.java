/*
 * An item event whose id marks a tree node's expansion change, with EXPANDED and COLLAPSED reusing
 * ItemEvent's SELECTED and DESELECTED state values. paramString labels the ids it knows.
 */
package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

/**
 * Item event for tree node expansion state changes.
 */

public class CommonTreeItemEvent extends ExtendedItemEvent {

   public static final int TREE_ITEM_FIRST = 703;

   static final public int ITEM_EXPANSION_STATE_CHANGED = TREE_ITEM_FIRST;

   /**
    * Because these reuse ItemEvent's state values, getStateChange compares directly against them.
    */
   public static final int EXPANDED = ItemEvent.SELECTED;

   public static final int COLLAPSED = ItemEvent.DESELECTED;

   public CommonTreeItemEvent(ItemSelectable source, int id, Object item,
	 int stateChange) {
      super(source, id, item, stateChange);
   }

   /**
    * An unknown id defers to the superclass. For example, an expansion event with EXPANDED yields
    * "ITEM_EXPANSION_STATE_CHANGED, item = X, stateChange = EXPANDED".
    */
   public String paramString() {
      String msg = null;

      switch (getID()) {
	 case ITEM_DOUBLE_CLICKED:
	    msg = "ITEM_DOUBLE_CLICKED";
	    break;
	 case ITEM_EXPANSION_STATE_CHANGED:
	    msg = "ITEM_EXPANSION_STATE_CHANGED";
	    break;

	 default:
	    return super.paramString();
      }

      String type = null;
      switch (getStateChange()) {
	 case EXPANDED:
	    type = "EXPANDED";
	    break;
	 case COLLAPSED:
	    type = "COLLAPSED";
	    break;
	 default:
	    type = "unknown type";
      }
      msg = msg + ", item = " + getItem() + ", stateChange = " + type;
      return msg;
   }

}

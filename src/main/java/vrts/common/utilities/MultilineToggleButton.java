package vrts.common.utilities;

import java.awt.Component;
import java.awt.Rectangle;

//--------------------------------------------------------------------------
/**
* Defines the interface that identifies methods specifically
* required for multiline toggle buttons.
*
* @see MultilineRadioButton
*/

interface MultilineToggleButton
{
   //--------------------------------------------------------------------------
   /**
   * Returns a text renderer component.
   * @return The text renderer component.
   */

   public Component prepareRenderer();

   //--------------------------------------------------------------------------
   /**
   * Sets the logical button bounds, which surround only the applicable label text.
   *
   * @param x         The x coordinate of the upper-left corner of the rectangle.
   * @param y         The y coordinate of the upper-left corner of the rectangle.
   * @param width     The width of the rectangle.
   * @param height    The height of the rectangle.
   */

   public void setLogicalBounds(int x, int y, int width, int height);

   //--------------------------------------------------------------------------
   /**
   * getLogicalBounds
   * Returns the logical button bounds, which surround only the
   * applicable label text.
   *
   * @return The Rectangle describing the button bounds.
   */

   public Rectangle getLogicalBounds();
}

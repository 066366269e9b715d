package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

public class StaticWindowPositioner {
    
    private static Point lastPosition = null;
    private static Dimension screenSize = null;
    private static final int xOffset = 50;
    private static final int yOffset = 50;
    
    
    /**
     * Determine the position for a new window based on the position of the
     * caller which should be seen as the owner of the window
     *
     * @param ownerPosition  the position of the caller/sender
     * @param newWindow      the new window
     * @return               the position to be used
     */
    public static Point getWindowLocation(Point ownerPosition, Window newWindow) {
        
        // first time
        if (lastPosition == null)
            lastPosition = ownerPosition;
        
        // determine the screen size
        if (screenSize == null) {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            screenSize = toolkit.getScreenSize();
        }
        
        int newX = lastPosition.x + xOffset;
        int newY = lastPosition.y + yOffset;
        Rectangle newWindowBounds = newWindow.getBounds();
        int newWidth = newX + newWindowBounds.width;
        int newHeight = newY + newWindowBounds.height;
        
        // reset to margin if off screen
        if (newWidth > screenSize.width)    // reached end of line?
            newX = 0;
        
        if (newHeight > screenSize.height)  // reached bottom?
            newY = 0;
        
        // remember this position
        lastPosition = new Point(newX, newY);
        return lastPosition;
    }
}

/*
 * PageFormat that takes over the paper and orientation of a given format and can report its
 * geometry as text.
 */
package vrts.common.utilities.framework;

import java.awt.print.PageFormat;

public class PrintPageFormat extends PageFormat {
        private PageFormat pageFormat;
        
        public PrintPageFormat(PageFormat pageFormat) {
                this.pageFormat = pageFormat;
                // Orientation is set after the paper so the imageable values it returns are based
                // on the copied paper.
                super.setPaper(this.pageFormat.getPaper());
                super.setOrientation(this.pageFormat.getOrientation());
        }
        
        public String toString() {
                return "--- PrintPageFormat :: format's getX() " + getImageableX()
                        + " getY() " + getImageableY()
                        + " getW() " + getWidth()
                        + "getH() " + getHeight()
                        + " ImgW " + getImageableWidth()
                        + " ImgH " + getImageableHeight();
        }
}

package vrts.common.utilities.framework;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;

    /**
     * Subclass of HeaderFooterPageFormat that maintains information about the
     * body header height.
     */
public class BodyHeaderPageFormat extends HeaderFooterPageFormat {
	
	private JComponent bodyHeader;  // Body header header widget.
	private float headerHeight;  // Height of body header.
	
	/**
	 * Constructor.
	 * 
	 * @param pf PageFormat object used to construct HeaderFooterPageFormat instance.
	 * @param footerTxt Footer text.
	 * @param footer Component used as the body header; no footer is set.
	 */
	BodyHeaderPageFormat (PageFormat pf, String footerTxt, JComponent footer) {
		this(pf, footerTxt, footer, null);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param pf PageFormat object used to construct HeaderFooterPageFormat instance.
	 * @param footerTxt Footer text.
	 * @param bodyHeader Body header.
	 * @param footer Footer.
	 */
	BodyHeaderPageFormat (PageFormat pf,  String footerTxt, JComponent bodyHeader, 
	                            JComponent footer) {
	    
	    super(pf, footerTxt, footer);
	    
	    this.bodyHeader = bodyHeader;
	    
	    if (bodyHeader != null) {
	        headerHeight = (float) bodyHeader.getHeight();
	    } else {
	        headerHeight = 0;
	    }
	    
	}
	
	/**
	 * Return Y axis coordinate of the upper left corner of the imageable area
	 * using the BodyHeaderPageFormat information.
	 */
	public double getImageableY() {
	    return  super.getImageableY() + headerHeight;
	}
	
	/**
	 * Return height of the imageable area using the 
	 * BodyHeaderPageFormat information.
	 */
    public double getImageableHeight() {
        double height = super.getImageableHeight() - (double) headerHeight;
        if (height < 0) {
            height = 0;
        }
        return height;
    }
    
    
    /**
	 * Print the body header component.
	 */
	public int printBodyHeader(Printable printable, Graphics g, int pageIndex) {
	    
	    // java.awt.Graphics.create() returns a new Graphics object based
	    // on this Graphics object, but with a new translation and clip area.
		Graphics2D gg = (Graphics2D)g.create();

	    // Setting the Paint
	    gg.setPaint(Color.black);
	   
	    if (bodyHeader != null) {
	        
    	    // Setting the correct horizontal location for the body header
    	    // component can only be obtained from printable.print().
    	    // So, setting the horizontal location for the body header component.
		    if (printable instanceof PrintJTable) {

		        // Set to Horizontal body header component origin.
		        double originX = ((PrintJTable)printable).calculateOriginX(
		                pageIndex);

		        // java.awt.Graphics.translate() translates the origin of the 
		        // graphics context to the point (x, y) in the current 
		        // coordinate system.
		        // Modify the origin of the graphic context 
			    // to Horizontal body header component origin.
		        gg.translate(-originX, (double)0); 

		        // Translate the origin of the graphics context 
		        // to the point (x, y) in the current coordinate system
		        gg.translate(super.getImageableX(), 
                        super.getImageableY());

		        // Set printable clip to be at the origin 
		        gg.setClip((int) originX, 0,
		                ((PrintJTable)printable).calculateClipX(pageIndex),
		                (int) headerHeight);
		        bodyHeader.print(gg);
		        // set the graphics object's clip to null
		        gg.setClip(null);

		    } else {
		        // Translate the origin of the graphics context 
		        // to the point (x, y) in the current coordinate system
		        gg.translate(super.getImageableX(), 
		                super.getImageableY());
		        bodyHeader.print(gg);
		    }
		}
	    // Disposes of this graphics context and releases 
	    // any system resources that it is using. 
	    // A Graphics object cannot be used after dispose has been called.
		gg.dispose();
		return Printable.PAGE_EXISTS;
	} 
	
	
	/**
	 * Returns a string representation of this BodyHeaderPageFormat object.
	 */
	public String toString() {
	    
	    String descr = "--- BodyHeaderPageFormat :: ";
	    
	    descr += "Height: " + getImageableHeight();
	    descr += " Y: " + getImageableY();
	    
	    return descr;
	}
	
}

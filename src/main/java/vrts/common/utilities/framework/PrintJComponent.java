/*
 * Prints a Swing component as a PrintCanvas that is its own painter. The canvas size is the
 * component size times the current scale, so changing the scale changes the page grid. Every page
 * gets a HeaderFooterPageFormat with the application title. An optional first-page header is
 * stored under key 0 of the special-format hash. The scale methods resize the canvas and set the
 * scale together, and print applies that scale before painting the component.
 */
package vrts.common.utilities.framework;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Hashtable;

import javax.swing.JComponent;

/**
 * This is a Delegate of PrintCanvas for Printing any JComponent.
 *
 */
public class PrintJComponent extends PrintCanvas implements Printable, Scalable {
        
    /**
     * Used by print; they are also already included in the canvas size given to setSize.
     */
    protected double mScaleX;
    protected double mScaleY;
    protected JComponent mComponent;
    
    protected String appTitle;
    protected JComponent page1Header;

    /**
     * Hidden so user cannot create a printjcomponent this way.
     * Used by subclasses.
     */
    protected PrintJComponent() {
    }

    public PrintJComponent(JComponent comp,
			   PageFormat defaultPageFormat,
			   String appTitle) {
	this(comp, defaultPageFormat, appTitle, null);
    }

    public PrintJComponent(JComponent comp,
			   PageFormat defaultPageFormat,
			   String appTitle,
			   JComponent page1Header) {
	// Set before initPageFormats, because the overridden createDefaultPageFormat and
	// createSpecialPageFormats read these fields.
	this.appTitle = appTitle;
	this.page1Header = page1Header;

        setPrintable(this);
        // Must come before initSize, which reads the component's width and height.
        setComponent(comp);
	initPageFormats(defaultPageFormat);
	initSize();
    }

    private void initSize()
    {
	// Uses the component's current size; a component that is not laid out yet has zero size and
	// gives one page.
	setSize(mComponent.getWidth(), mComponent.getHeight());
	setScale(1.0, 1.0);
    }


    protected PageFormat createDefaultPageFormat(PageFormat initialformat) {
	return new HeaderFooterPageFormat(initialformat, appTitle);
    }

    protected Hashtable createSpecialPageFormats(PageFormat initialformat) {
	if (page1Header == null) {
	    return null;
	}

	Hashtable pageFormatHash = new Hashtable();

	// store the page header for the first page.
	Integer firstpage = new Integer(0);
	PageFormat pf = new HeaderFooterPageFormat(initialformat, appTitle, page1Header);
	// Key 0 is the first page of the first row; getUsablePageFormat looks up by row start, so the
	// whole first row uses this format.
	pageFormatHash.put(firstpage, pf);

	return pageFormatHash;
    }

    /** 
     * Set the Component that is to be printed 
     */
    protected void setComponent(JComponent comp) {
        mComponent = comp;
    }

    /** 
     * Set the header printed on the first page
     */
    public void setPage1Header(JComponent page1Header) {
        this.page1Header = page1Header;
	// Rebuilds the formats from the stored base format and resets the size and the scale to 1,
	// which undoes any earlier scaleToFit.
	initPageFormats(getPageFormat());
	initSize();
    }


    /**
     * Print the component 
     */
    public int print(Graphics g, PageFormat format, int pageIndex) throws PrinterException {
        Graphics2D g2 = (Graphics2D)g.create();

	// Scales before painting; the page shift and clip were already set by TranslatedPrintable in
	// the scaled canvas coordinates.
	g2.scale(mScaleX, mScaleY);

        mComponent.print(g2);
        
        g2.dispose();
        g2 = null;
        return 0;
    }

    protected void setScale(double scalex, double scaley) {
	mScaleX = scalex;
	mScaleY = scaley;
    }

    /**
     * Sets the scale so that the width of component is equal to width
     * of usable pageformat .
     */
    public void scaleToFitX() {
	scaleToFitX(getPageFormat());
    }

    protected void scaleToFitX(PageFormat pageFormat) {
	Rectangle compRect = mComponent.getBounds(null);
	// For example, a 936-wide component on a 468-wide imageable area gives 0.5; a height of 1200
	// then gives a 468 by 600 canvas.
	double scalex = pageFormat.getImageableWidth() / compRect.width;
	double scaley = scalex;		    
	// A component that already fits keeps its current size and scale.
	if (scalex < 1) { // scale only if the component is larger than the page
	    setSize((float)pageFormat.getImageableWidth(), (int)(compRect.height*scaley));
	    setScale(scalex, scaley);
	}
    }

    /**
     * Sets the scale so that the height of component is equal to height
     * of usable pageformat .
     */
    public void scaleToFitY() {
	scaleToFitY(getPageFormat());
    }
    
    protected void scaleToFitY(PageFormat pageFormat) {
        Rectangle compRect = mComponent.getBounds(null);
        double scaley = pageFormat.getImageableHeight() / compRect.height;
        double scalex = scaley;           
        // Same rule as scaleToFitX, with height as the driving dimension.
        if (scaley < 1) { // scale only if the component is larger than the page
	    setSize((int)(compRect.width*scalex), (float)pageFormat.getImageableHeight());
            setScale(scalex, scaley);
        }
    }
    
    /**
     * Scale the image so that the width and height of the component 
     * fits the width and height of the imageable height of usable 
     * pageformat.
     * @param preservePageProportion 	If true, the image is resized just
     * to the extent one of its dimensions (width or height) fits the
     * dimension. Other dimension is linaerly scaled to preserve 
     * aspect ratio.
     */
    public void scaleToFit(boolean preservePageProportion) {
	scaleToFit(getPageFormat(), preservePageProportion);
    }

    protected void scaleToFit(PageFormat pageFormat, boolean preservePageProportion) {
        Rectangle compRect = mComponent.getBounds(null);
	double scalex = pageFormat.getImageableWidth() / compRect.width;
	double scaley = pageFormat.getImageableHeight() / compRect.height;

	//only scale of necessary.
	if ((scalex < 1) || (scaley < 1)) {
	    if (preservePageProportion) {
		// The smaller factor wins so that both sides fit: factors 0.5 and 0.8 both become 0.5.
		if (scalex < scaley) {
		    scaley = scalex;
		} else {
		    scalex = scaley;
		}
	    }
	    
	    // The canvas size is reset to the scaled size, so the page grid is counted again for that
	    // size.
	    setSize((int)(compRect.width*scalex), (int)(compRect.height*scaley));
	    setScale(scalex, scaley);
	}
    }
    
    
    /**
     * Print the image with no scaling and rotation.
     */
    public void noScaling() {
        float scalex = 1f;
        float scaley = 1f;
        
        Rectangle compRect = mComponent.getBounds(null);
        // Resets the canvas to the component's bounds and the scale to 1, so the page count
        // follows the full size.
        setSize(compRect.width * scalex, compRect.height * scaley);

        setScale(scalex, scaley);
    }
}

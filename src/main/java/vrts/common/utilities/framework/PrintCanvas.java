/*
 * Splits a drawing area larger than a page into a grid of pages, numbered row by row, as a
 * Pageable. Each row may use its own PageFormat: pageFormatHash maps the index of a row's first
 * page to that format, and defaultPageFormat is used for every other row. Page counts, origins and
 * clip widths are all found by adding up imageable widths and heights along a row or down the
 * rows. getPrintable wraps the single painter in a TranslatedPrintable that shifts the graphics to
 * show only one page's part of the canvas. The page formats must be set up before setSize, because
 * the page counts are read through getUsablePageFormat.
 */
package vrts.common.utilities.framework;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Hashtable;

/**
 * Print Delegate for audence to print Any huge image using multiple pages.
 *
 */
public class PrintCanvas implements Pageable {
    /**
     * After setSize these are always at least 1, and mNumPages is their product.
     */
    private int mNumPagesX;
    private int mNumPagesY;
    private int mNumPages;

    /**
     * Paints the whole canvas in canvas coordinates; TranslatedPrintable chooses which part of it
     * lands on the page.
     */
    private Printable mPainter;

    /**
     * Overwritten by every getPrintable call.
     */
    private double originX;
    private double originY;

    private float canvasWidth;
    private float canvasHeight;

    // default format  for all the pages.
    private PageFormat mFormat;

    // default page format. used by subclasses.
    private PageFormat defaultPageFormat;

    // page format hash, set by subclasses.
    private Hashtable pageFormatHash;


    /**
     * The constructor take the intial default pageformat as parameter.
     */
    public PrintCanvas(Printable printer,
		       PageFormat pageFormat,
		       float width,
		       float height) {
	
	setPrintable(printer);
	initPageFormats(pageFormat);
	// Must come after initPageFormats, since counting the pages reads the formats.
	setSize(width, height);
    }

    /**
     * This constructor should be used only by subclasses.
     */
    protected PrintCanvas() {
    }
    
    /**
     * To be called by subclasses to init the pageformat's.
     */
    protected final void initPageFormats(PageFormat defaultFormat) {
	setPageFormat(defaultFormat);
	this.defaultPageFormat = createDefaultPageFormat(defaultFormat);
	// A subclass override may return null here, and getUsablePageFormat then always uses
	// defaultPageFormat.
	this.pageFormatHash = createSpecialPageFormats(defaultFormat);
    }

    
    protected void setPrintable(Printable painter) {
	mPainter = painter;
    }

    protected void setPageFormat(PageFormat initialformat) {
	mFormat = initialformat;
    }

    /**
     * Subclasses overide this to create page format to be used for all but 
     * some (can be picked from pageformat hash) pages.
     * Default implimentation uses the default format passed by user.
     */
    protected PageFormat createDefaultPageFormat(PageFormat initialformat) {
	return initialformat;
    }

    /**
     * Subclasses overide this to create page format's to be used only for 
     * certain pages.
     * Default implimentation does nothing.
     */
    protected Hashtable createSpecialPageFormats(PageFormat initialformat) {
	return null;
    }

    /**
     * This method returns appropriate pageformat for given page number.
     * Subclasses override this method to return appropriate pageformat.
     */
    protected PageFormat getUsablePageFormat(int pagenumber) {
	if (pageFormatHash == null) {
	    return defaultPageFormat;
	}
	int numOfPagesInX = getNumOfPagesInX();
	// Finds the first page of the row, for example with 3 pages across, page 7 gives 7/3*3 = 6.
	// While setSize is still counting, mNumPagesX can be 0, and every page then maps to page 0's
	// format.
	int firstpageInRow = (numOfPagesInX < 1) ? 
	    0 : (pagenumber / numOfPagesInX) * numOfPagesInX;
	PageFormat pf = (PageFormat)pageFormatHash.get(new Integer(firstpageInRow));
	if (pf == null) {
	    return defaultPageFormat;
	}
	return pf;
    }


    /**
     * Set the dimentions of canvas that user wishes to be printed. 
     */
    protected void setSize(float width, float height) {
	canvasWidth = width;
	canvasHeight = height;
	
	// X is counted first so that mNumPagesX is set by the time calculateNumOfPagesInY steps
	// through the rows by it.
	mNumPagesX = calculateNumOfPagesInX(canvasWidth);
	mNumPagesY = calculateNumOfPagesInY(canvasHeight);
	
	// avoid divide by zero errors.
	if (mNumPagesY == 0) {
	    // A zero width or height gives zero pages; forcing 1 keeps the divisions by mNumPagesX
	    // elsewhere from dividing by zero.
	    mNumPagesY = 1;
	}
	if (mNumPagesX == 0) {
	    mNumPagesX = 1;
	}
	// This product is the total page count that getPageFormat and getPrintable check pageIndex
	// against.
	mNumPages =  mNumPagesX * mNumPagesY;
    }

    protected Dimension getSize() {
	return new Dimension((int)canvasWidth, (int)canvasHeight);
    }

    protected int calculateNumOfPagesInX(float imageX) {
        int imageablex = 0;
        double numPagesInX = 0;
        // need a loop to accummulate to deal with heterogeneous page widths
        while ( imageX > numPagesInX ) {
            numPagesInX += getUsablePageFormat(imageablex).getImageableWidth();
            imageablex++;
        }
        return imageablex;
    }

    protected int calculateNumOfPagesInY(float imageY) {
        int imageabley = 0;
	int pagenum = 0;
        double numPagesInY = 0;

        while ( imageY > numPagesInY ) {
	    // only want to get imageableheight for first page in a row
            PageFormat pf = getUsablePageFormat(pagenum);
            numPagesInY += pf.getImageableHeight();
            imageabley++;
	    // Jumps to the first page of the next row, whose format gives that row's height.
	    pagenum += getNumOfPagesInX();
        }
        return imageabley;
    }
    
    public int getNumOfPagesInX() {
	return mNumPagesX;
    }

    public int getNumOfPagesInY() {
	return mNumPagesY;
    }
    
    /**
     * Returns the number of pages to be printed. 
     */
    public int getNumberOfPages() {
        return mNumPages;
    }

    protected PageFormat getPageFormat() {
        return mFormat;
    }

    /**
     * Returns the page format for given page number.
     * @param pageIndex page number of which pageformat is needed.
     */
    public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
        if (pageIndex >= mNumPages) {
            throw new IndexOutOfBoundsException();
        }
        // Every page gets the base format mFormat here; the format chosen for each page is used
        // only inside TranslatedPrintable.
        return getPageFormat();
    }

    /**
     * Printable object for given page number.
     * @param pageIndex page number of which Printable object is needed.
     */
    public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
	if (pageIndex >= mNumPages) {
	    throw new IndexOutOfBoundsException();
	}
        //reset the origin x and originy
 	originX = calculateOriginX(pageIndex);
	originY = calculateOriginY(pageIndex);
	// The origin is the canvas point that should appear at the top-left of this page's imageable
	// area.
	Point2D.Double point = new Point2D.Double(originX,originY);

	// calculate and set the usable pageformat.
	return new TranslatedPrintable(this,
								   mPainter,
								   getUsablePageFormat(pageIndex),
								   point);
    }
    
    /**
     * Calculates the originx.
     * @pageIndex A zero based page number.
     */
    
    protected double calculateOriginX(int pageIndex) {
        double xPos = 0;

        int numOfPagesInX = getNumOfPagesInX();
	// calculate the first index of the row in which pageIndex is located
	// & start looping from there.
	for (int i = (pageIndex / numOfPagesInX)*numOfPagesInX; i < pageIndex; i++) {
            PageFormat pf = getUsablePageFormat(i);
            xPos += pf.getImageableWidth();
        }
        return xPos;
    }
    
    /**
     * Calculates the clipx.
     * @pageIndex A zero based page number.
     */
    
    protected int calculateClipX(int pageIndex) {
        // remaining is the accumulated width including the current page
        int remaining = 0;
        // accum is the accumulation of imageable width of pages till now
        int accumPrintableWidth = 0;
        int clipwidth = 0;

        int numOfPagesInX = getNumOfPagesInX();
	// calculate the first index of the row in which pageIndex is located
	// & start looping from there.
	for (int i = (pageIndex / numOfPagesInX) * numOfPagesInX; remaining < canvasWidth; i++) {
            PageFormat pf = getUsablePageFormat(i);
            clipwidth = (int)pf.getImageableWidth();
            remaining += clipwidth;
            
            if ( remaining > canvasWidth ) {
                clipwidth = (int)(canvasWidth - accumPrintableWidth);
                break;
            }

            if (i >= pageIndex) {
		break;
	    }
            accumPrintableWidth += clipwidth;
        }
        return clipwidth;
    }

    /**
     * Calculates the originy.
     * @pageIndex A zero based page number.
     */    
    protected double calculateOriginY(int pageIndex) {
	double yPos = 0;
        int numOfPagesInX = getNumOfPagesInX();
	int firstpageInRow = (pageIndex / numOfPagesInX) * numOfPagesInX;
	// Adds the height of the first page of each earlier row: with 3 across, page 7 adds the
	// heights of pages 0 and 3.
	for(int i = 0; i < firstpageInRow; i+=numOfPagesInX) {
	    // only want to get imageableheight for first page in a row
	    PageFormat pf = getUsablePageFormat(i);
	    yPos += pf.getImageableHeight();
	}

	return yPos;
    }

    double getOriginX(int pageIndex) {
	return calculateOriginX(pageIndex);
    }

    double getOriginY(int pageIndex) {
	return calculateOriginY(pageIndex);
    }

    int getClipX(int pageIndex) {
	return calculateClipX(pageIndex);
    }
    
    /**
     * Paints one page by handing the shared painter graphics that are shifted and clipped to this
     * page's part of the canvas.
     */
    public static final class TranslatedPrintable implements Printable {
	private PrintCanvas canvas;
	private Printable mPainter;
	private Point2D mOrigin;
	private PageFormat compFormat;

        public TranslatedPrintable(PrintCanvas canvas,
								   Printable painter,
								   PageFormat compFormat,
								   Point2D origin) {
	    this.canvas = canvas;
	    mPainter = painter;
	    mOrigin = origin;
	    this.compFormat = compFormat;
        }
        
        public int print(Graphics g, PageFormat format, int pageIndex) throws PrinterException {
	    // Works on a copy, so the translate and clip do not reach g, which is used after this for
	    // headers and footers.
	    Graphics2D g2 = (Graphics2D)g.create();
	    // After both translates, the canvas point mOrigin sits at the imageable top-left of the
	    // page, and the clip set in the same coordinates covers exactly one page.
	    g2.translate(-mOrigin.getX(), -mOrigin.getY());
	    g2.translate(compFormat.getImageableX(), compFormat.getImageableY());
	    //turn clipping on.
	    g2.setClip((int)mOrigin.getX(),(int)mOrigin.getY(),
		       (int)compFormat.getImageableWidth(),(int)compFormat.getImageableHeight());
	    // The painter gets this page's format, not the one passed in by the print system.
	    mPainter.print(g2, compFormat, pageIndex);
	    //switch off clipping 
	    g2.setClip(null);
	    g2.dispose();
	    g2 = null;

	    // Headers and footers are drawn on the original g, in page coordinates without the shift.
	    if (compFormat instanceof HeaderFooterPageFormat) {
		((HeaderFooterPageFormat) compFormat).printPageHeaderFooter(g, pageIndex, canvas);
	    } 
	    if (compFormat instanceof BodyHeaderPageFormat) {
		Graphics2D g2D = (Graphics2D)g.create();
		try {
		    ((BodyHeaderPageFormat)compFormat).printBodyHeader(mPainter, g2D, pageIndex);
		} finally {
		    g2D.dispose();
		}
	    } 

	    // Always reports the page as existing; the page range comes from getNumberOfPages.
	    return 0;
        }
    }
}

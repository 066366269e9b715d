/*
 * Adds a fixed header band and footer band to a wrapped page format and draws both on each printed
 * page. getImageableY and getImageableHeight shrink the area reported to callers by the bands and
 * by the height of page1Header when it is set, while the drawing code works from the superclass's
 * unshrunk values. printPageHeaderFooter draws in order: the centered title, the first-page
 * component on the top row of pages, the footer with an optional column legend, and a light gray
 * border.
 */
package vrts.common.utilities.framework;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.LineMetrics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;

import vrts.common.utilities.Util;

/**
 *  Page headers/footers are static actions drawn at the same location on each
 *  page in the document.  This means that a page header is always drawn at
 *  the top of the page.  This class also supports what are called "page 1
 *  headers."  Page 1 headers are attached to the top of the document and
 *  exist on the first page.
 *  @see PrintPageFormat
 *  The footer shows the product label on the left, the page number in the
 *  middle and the date on the right side of the page.
 */

public class HeaderFooterPageFormat extends PrintPageFormat implements LocalizedConstants {
    String appTitle;

    JComponent page1Header;

    HeaderFooterPageFormat(PageFormat pf, String appTitle) {
	this(pf, appTitle, null);
    }

    HeaderFooterPageFormat(PageFormat pf, String appTitle, JComponent page1Header) {
	super(pf);
	this.appTitle = appTitle;
	this.page1Header = page1Header;
    }

    private final static Font mHeaderFont = new Font("Serif", Font.ITALIC, 12);
    private final static Font mFooterFont = new Font("Serif", Font.ITALIC, 10);
    // Monospaced font for the page legend.
    private final static Font mLegendFont = new Font("Monospaced", Font.PLAIN, 8);
    /**
     * Height of each band; getImageableY adds it once for the header, and getImageableHeight
     * subtracts it twice, once for each band.
     */
    private final static float mHeight = 36;
    private final static DateFormat mDateFormat = new SimpleDateFormat();
    /**
     * Formatted once when the object is built, so every page of one print job shows the same date.
     */
    private String mDateStr = mDateFormat.format(new Date()).toString();

    public double getImageableY() {
	return super.getImageableY() + mHeight + (page1Header == null ? 0 : page1Header.getHeight());
    }

    public double getImageableHeight() {
	// For example, a superclass height of 700 with no page1Header leaves 700 - 72 = 628; a result
	// below zero is clamped to 0.
	double h = super.getImageableHeight() - 2 * mHeight - (page1Header == null ? 0 : page1Header.getHeight());

	if (h < 0) {
	    h = 0;
	}
	return h;
    }

    public int printPageHeaderFooter(Graphics g,
	    int pageIndex,
	    PrintCanvas pc) {
	// Obtain page information
	int pagesx = pc.getNumOfPagesInX();
	int pagesy = pc.getNumberOfPages();

	Graphics2D g2 = (Graphics2D) g.create();
	g2.setPaint(Color.black);
	// Drawing starts at the superclass origin, so the header sits at y 0 and the footer is placed
	// against the bottom of the unshrunk area.
	g2.translate(super.getImageableX(), super.getImageableY());
	printHeader(g2);
	// Page indices run row by row, so the first pagesx indices form the top row; with pagesx 3,
	// pages 0, 1 and 2 get the component.
	if (page1Header != null && pageIndex < pagesx) {
	    // The original g is passed because printPage1Header makes its own translation below the
	    // header band.
	    printPage1Header(g, pageIndex, pc);
	}

	printFooter(g2, pageIndex, pagesx, pagesy);
	g2.setPaint(Color.lightGray);
	g2.drawRect(0,
		0,
		(int) super.getImageableWidth(),
		(int) super.getImageableHeight());
	g2.dispose();
	return Printable.PAGE_EXISTS;
    }

    private void printHeader(Graphics g) {
	if (appTitle != null) {
	    Graphics2D g2 = (Graphics2D) g;
	    g2.setFont(mHeaderFont);
	    FontMetrics metrics = g2.getFontMetrics(mHeaderFont);
	    LineMetrics lm = mHeaderFont.getLineMetrics(appTitle, g2.getFontRenderContext());

	    float x = (float) (super.getImageableWidth() / 2 - metrics.stringWidth(appTitle) / 2);
	    float y = (float) (lm.getAscent() + lm.getLeading());
	    g2.drawString(appTitle, (int) x, (int) y);
	}
    }

    private void printPage1Header(Graphics g, int pageIndex, PrintCanvas pc) {
	Graphics2D g2 = (Graphics2D) g.create();
	g2.translate(super.getImageableX(), super.getImageableY() + mHeight);
	float x = (float) pc.getOriginX(pageIndex);
	// Shifting left by this page's origin, then clipping to its width, prints only the slice of
	// the component that falls in this column.
	g2.translate(-x, 0);
	g2.setClip((int) x, 0, pc.getClipX(pageIndex), page1Header.getHeight());
	page1Header.print(g2);
	g2.dispose();
    }

    private void printFooter(Graphics g, int pageIndex, int pagesx, int pagesy) {
	Graphics2D g2 = (Graphics2D) g;
	float legendHeight = 0;

	if (pagesx > 1) {
	    StringBuffer msg = new StringBuffer();
	    // Column of this page within its row; with pagesx 3 and pageIndex 4, currentx is 1 and the
	    // legend reads " * 2 *".
	    int currentx = pageIndex % pagesx;

	    for (int i = 0; i < currentx; i++) {
		msg.append(" *");
	    }
	    msg.append(" " + (currentx + 1));
	    for (int i = currentx + 1; i < pagesx; i++) {
		msg.append(" *");
	    }
	    String temp = msg.toString();
	    g2.setFont(mLegendFont);
	    FontMetrics metrics = g2.getFontMetrics(mLegendFont);
	    LineMetrics lm = mLegendFont.getLineMetrics(temp, g2.getFontRenderContext());
	    float y = (float) (super.getImageableHeight() - (lm.getDescent() + lm.getLeading()));
	    g2.drawString(temp,
		    (float) (super.getImageableWidth() / 2 - metrics.stringWidth(temp) / 2),
			    (int) y);
	    legendHeight = lm.getHeight();
	}
	g2.setFont(mFooterFont);
	FontMetrics metrics = g2.getFontMetrics(mFooterFont);
	LineMetrics lm = mFooterFont.getLineMetrics(mDateStr, g2.getFontRenderContext());
	// The footer line is lifted by the legend height, so the legend sits below it at the bottom
	// edge.
	float y = (float) (super.getImageableHeight()
		- (lm.getDescent() + lm.getLeading()) - legendHeight);

	String str = LB_Symantec_NetBackup;
	float x = 0;
    // The width of one digit serves as the right margin for the date.
    float width = metrics.charWidth('1');

	    String msg = Util.format(PRINT_PAGE_NO, new String[] {(pageIndex+1)+"", pagesy+""});
	    float pageNumberX = (float) (super.getImageableWidth() / 2 - metrics.stringWidth(msg) / 2);
	    g2.drawString(str, (int) x, (int) y);
	    // Center the page number.
	    g2.drawString(msg, (int) pageNumberX, (int) y);
	    // Right align the date.
	    str = mDateStr;
	    x = (float) (super.getImageableWidth() - metrics.stringWidth(str) - width);
	    g2.drawString(str, (int) x, (int) y);
	


    }

    public String toString() {
	return "--- HeaderFooterPageFormat :: format's getX() " + getImageableX() + " getY() " + getImageableY()
                   + " getW() " + getWidth() + "getH() " + getHeight() + " ImgW " + getImageableWidth()
                   + " ImgH " + getImageableHeight();
    }
}

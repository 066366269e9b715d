/*
 * Prints a JTable across as many pages as its columns need, cutting the table into vertical strips
 * that fill each page's imageable width and splitting any column wider than a page. The
 * constructor picks the page formats and sizes the canvas. calculateNumOfPagesInX,
 * calculateOriginX and calculateClipX each repeat the same greedy walk over the column widths.
 * From that walk they get the strip count, where a strip starts and how wide it is. print then
 * clips the table to that width, adds the column header on the first row of pages when it is not
 * repeated, and adds the footer on the last row.
 */
package vrts.common.utilities.framework;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class PrintJTable extends PrintCanvas implements Printable {

    private JTable table;
    private JComponent tableFooter;
    private JComponent page1Header;
    private JTableHeader tableHeader;
    /**
     * When true, TablePageFormat repeats the header on every page; when false, print draws it
     * once, on the first row of pages.
     */
    private boolean headerOnAllPages = true;
    private String appTitle;

    public PrintJTable(JTable table, PageFormat defaultPageFormat, String appTitle) {
        // By default there is no page-1 header and no footer, and the header repeats.
        this(table, defaultPageFormat, appTitle, null, null, true);
    }

    public PrintJTable(JTable table, PageFormat defaultPageFormat, String appTitle, JComponent page1Header, JComponent tableFooter, boolean headerOnAllPages) {
        this.appTitle = appTitle;
        setPrintable(this);
        this.table = table;
        this.tableFooter = tableFooter;
        this.page1Header = page1Header;
        this.headerOnAllPages = headerOnAllPages;
        tableHeader = table.getTableHeader();

        // Page formats must be built before initSize, since both read page1Header, tableFooter and
        // headerOnAllPages set just above.
        initPageFormats(defaultPageFormat);
        initSize();
    }

    private void initSize() {
        int w = table.getWidth();
        int h = table.getHeight();
        if (tableFooter != null)
            h += tableFooter.getHeight();
        if (!headerOnAllPages)
            h += tableHeader.getHeight();
        setSize(w, h);
    }

    protected PageFormat createDefaultPageFormat(PageFormat pageFormat) {
        if (headerOnAllPages)
            return new TablePageFormat(pageFormat, appTitle, table);
        else
            return new HeaderFooterPageFormat(pageFormat, appTitle);
    }

    protected Hashtable createSpecialPageFormats(PageFormat pageFormat) {
        // Only the first page (index 0) can get a different format, and only when a page-1 header
        // was given; otherwise null is returned.
        if (page1Header == null) {
            return null;
        } else {
            Hashtable specialPageFormats = new Hashtable();
            if (headerOnAllPages)
                specialPageFormats.put(new Integer(0), new TablePageFormat(pageFormat, appTitle, table, page1Header));
            else
                specialPageFormats.put(new Integer(0), new HeaderFooterPageFormat(pageFormat, appTitle, page1Header));
            return specialPageFormats;
        }
    }

    // Util to get colum widths.
    // Returns vector of integers
    private Vector getColumnWidths(TableColumnModel tcm) {

        int colOffset = 0;
        int colIndex = 0;
        Vector colWidths = new Vector(table.getColumnCount());

        // Probes columnAtPoint along y 0, one column width at a time, so the widths come in view
        // order and the loop ends once the probe passes the right edge and -1 comes back. For
        // widths 100 and 150 the probes land at x 0, 100 and 250, and 250 returns -1.
        while ((colIndex = table.columnAtPoint(new Point(colOffset, 0))) >= 0) {

            int colWidth = tcm.getColumn(colIndex).getWidth();

            colWidths.add(new Integer(colWidth));
            colOffset += colWidth;
        }
        colWidths.trimToSize();
        return colWidths;
    }

    protected int calculateNumOfPagesInX(float scaleX) {
        Vector vColWidths = getColumnWidths(table.getColumnModel());

        // add up the columns until no more room
        int sofarWidth = 0;
        int pageNum = 0;
        for (int i = 0; i < vColWidths.size(); i++) {
            int colWidth = ((Integer)vColWidths.elementAt(i)).intValue();
            int remWidth = colWidth;    // width of the column
            int currWidth = 0;          // part of the column already placed

            // Each pass either places the rest of the column on the current page or fills the page
            // and moves on. A column that does not fit and is no wider than a page goes whole to
            // the next page. A wider column is split into page-sized slices. With a 500 imageable
            // width, columns 300 and 300 give 2 pages, and a single 1200 column is sliced 500,
            // 500, 200 over 3 pages.
            while (remWidth > currWidth) {
                // get imageablewidth on the current page
                int pageWidth = (int) getUsablePageFormat(pageNum).getImageableWidth();
                int imageableWidth = pageWidth;

                if ((imageableWidth - sofarWidth) >= remWidth - currWidth) {
                    sofarWidth += remWidth - currWidth;
                    currWidth = remWidth;
                } else {
                    if (currWidth > 0) {
                        currWidth += imageableWidth;
                    } else if (remWidth > imageableWidth) {
                        currWidth += imageableWidth - sofarWidth;
                    } else
                        currWidth = 0;
                    pageNum++;
                    sofarWidth = 0;
                }
            }
        }
        // pageNum counts the page breaks, so the number of pages is one more.
        return pageNum + 1;
    }


    protected double calculateOriginX(int absPageNum) {
        int xPageIndex = absPageNum % getNumOfPagesInX();
        // The first strip of every row starts at the table's left edge.
        if(xPageIndex == 0) return 0.0d;

        Vector vColWidths = getColumnWidths(table.getColumnModel());

        int pageNum = 0;
        int sofarWidth = 0;

        double totWidth = 0;
        double preOrg = 0;

        boolean bLoopBreak = false;
        for (int i=0; i<vColWidths.size(); i++) {

            int colWidth = ((Integer)vColWidths.elementAt(i)).intValue();
            int remWidth = colWidth;
            int currWidth = 0;

            // This is the walk from calculateNumOfPagesInX, plus totWidth for the table width
            // already passed. preOrg is set to where the latest page break happened, and the walk
            // stops once it reaches this strip's column index. With a 500 imageable width and
            // columns 300 and 300, strip 1 starts at 300. With a single 1200 column, strips 1 and
            // 2 start at 500 and 1000.
            while (remWidth > currWidth) {
                // get imageablewidth on the current page
                int pageWidth = (int) getUsablePageFormat(pageNum).getImageableWidth();
                int imageableWidth =  pageWidth;


                if ((imageableWidth - sofarWidth) >= remWidth - currWidth) {
                    sofarWidth += remWidth - currWidth;
                    preOrg = totWidth;
                    totWidth += remWidth-currWidth;
                    currWidth = remWidth;
                } else {
                    if (currWidth > 0) {
                        currWidth += imageableWidth;
                        totWidth += imageableWidth;
                        preOrg = totWidth;
                    } else if (remWidth > imageableWidth) {
                        currWidth += imageableWidth - sofarWidth;
                        totWidth += currWidth;
                        preOrg = totWidth;
                    }
                    else {
                        currWidth = 0;
                        preOrg = totWidth;
                    totWidth += currWidth;
                    }

                    pageNum++;
                    sofarWidth = 0;
                    if(pageNum >= xPageIndex) {
                        bLoopBreak=true;
                        break;
                    }
                }
            }
            if(bLoopBreak) {
                break;
            }
        }
        return preOrg;

    }

    protected double calculateOriginY(int absPageNum) {

        // Pages past the first row are moved up by the header height that initSize added for a
        // header printed only once.
        double yorg = super.calculateOriginY(absPageNum);
        if((!headerOnAllPages) && (tableHeader != null)) {
            if(absPageNum >= getNumOfPagesInX()) {
                yorg =  yorg - tableHeader.getHeight();
            }
        }
        return yorg;
    }


    protected int calculateClipX(int absPageNum) {
        int xPageIndex = absPageNum % getNumOfPagesInX();
        Vector vColWidths = getColumnWidths(table.getColumnModel());

        int pageNum = 0;
        int sofarWidth = 0;

        double totWidth = 0;
        double preOrg = 0;

        boolean bLoopBreak = false;
        int clipWidth = 0;
        for (int i=0; i<vColWidths.size(); i++) {

            int colWidth = ((Integer)vColWidths.elementAt(i)).intValue();
            int remWidth = colWidth;
            int currWidth = 0;

            // This is the same walk, but the test on the strip index comes before pageNum++.
            // clipWidth therefore keeps the width used on the strip itself: the columns that
            // fitted, or a full page for a slice of a split column. For columns 300 and 300 on
            // 500, strips 0 and 1 both clip to 300. If the walk runs out of columns first, the
            // last fitted width stands.
            while (remWidth > currWidth) {
                // get imageablewidth on the current page
                int pageWidth = (int) getUsablePageFormat(pageNum).getImageableWidth();
                int imageableWidth = pageWidth;


                if ((imageableWidth - sofarWidth) >= remWidth - currWidth) {
                    sofarWidth += remWidth - currWidth;
                    preOrg = totWidth;
                    totWidth += remWidth-currWidth;
                    currWidth = remWidth;
                    clipWidth = sofarWidth;
                } else {
                    if (currWidth > 0) {
                        currWidth += imageableWidth;
                        totWidth += imageableWidth;
                        preOrg = totWidth;
                        clipWidth = imageableWidth;
                    } else if (remWidth > imageableWidth) {
                        currWidth += imageableWidth - sofarWidth;
                        totWidth += currWidth;
                        preOrg = totWidth;
                        clipWidth = imageableWidth;
                    }
                    else {
                        currWidth = 0;
                        preOrg = totWidth;
                    totWidth += currWidth;
                        clipWidth = sofarWidth;
                    }


                    if(pageNum >= xPageIndex) {
                        bLoopBreak=true;
                        break;
                    }

                    pageNum++;
                    sofarWidth = 0;
                }
            }
            if(bLoopBreak) {
                break;
            }
        }
        return clipWidth;
    }

    public void setPage1Header(JComponent page1Header) {
        this.page1Header = page1Header;
        // Page formats depend on page1Header, so they are rebuilt before the size is recomputed.
        initPageFormats(getPageFormat());
        initSize();
    }

    public void setTableFooter(JComponent tableFooter) {
        this.tableFooter = tableFooter;
        // The footer changes the canvas height, so the formats and size are rebuilt in the same
        // order as in the constructor.
        initPageFormats(getPageFormat());
        initSize();
    }

    public int print(Graphics g, PageFormat pageFormat, int absPageNum) throws PrinterException {
        // Works on a copy so the translations and clip below do not leak into the caller's
        // Graphics.
        Graphics2D g2 = (Graphics2D) g.create();

        // Only pages in the first row (absolute index below the number of pages across) get the
        // one-time header, and the table is shifted down by its height.
        if(!headerOnAllPages
                && (tableHeader != null)
                && (absPageNum < getNumOfPagesInX())) {
            tableHeader.print(g2);
            g2.translate(0d,tableHeader.getHeight());
        }

        Rectangle oldClip = g2.getClip().getBounds();
        // Narrows the clip to this strip's width so columns that belong to the next strip are not
        // drawn at its right edge.
        g2.setClip(oldClip.x, oldClip.y, getClipX(absPageNum), oldClip.height);
        table.print(g2);
        if(tableFooter != null) {
                if(isLastPageInY(absPageNum)) {
                  double footerOriginY = getOriginYForFooter();
                  // Places the footer just below where the table ends on the last row of pages.
                  g2.translate(0d,(float)(getOriginY(absPageNum) + footerOriginY));
                  tableFooter.print(g2);
              }
        }
        g2.setClip(oldClip);
        g2.dispose();
        g2 = null;
        return PAGE_EXISTS;
    }

    private boolean isLastPageInY(int absPageNum) {
            // The row is the integer quotient; with 3 pages across, page 7 is in row 2.
            int currentPageY = absPageNum/getNumOfPagesInX();
            if(currentPageY == (getNumOfPagesInY() - 1))
                return true;
            else
                return false;
    }

    private double getOriginYForFooter() {
            double correctYOrigin = 0;
            int numPageInX = getNumOfPagesInX();

            // Sums the imageable height of the first page in every earlier row, which is the table
            // height printed before the last row. With a table 1000 high, 2 rows and pages 700
            // high, the footer starts 300 into the last row. The result is never below 0.
            int firstPageNumOfLastRowInY = (getNumOfPagesInY()- 1) * numPageInX;
            for(int i=0; i < firstPageNumOfLastRowInY; i+=numPageInX) {
                    PageFormat usablePageFormat = getUsablePageFormat(i);
                    correctYOrigin += usablePageFormat.getImageableHeight();
            }
            correctYOrigin = table.getHeight() - correctYOrigin;
            if(correctYOrigin < 0) correctYOrigin = 0;
            return correctYOrigin;
    }
}

package vrts.common.swing.datatransfer.dnd;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Scrollable;
import javax.swing.Timer;

/**
 * A DropTargetListener that will automatically scroll a JComponent during
 * a dragOver.
 *
 */
public class AutoscrollDropTargetListener
    implements DropTargetListener, ActionListener
{

    private static Insets STANDARD_INSETS = new Insets(20, 20, 20, 20);

    /** the timer used by the autoscroller */
    private Timer timer_ = null;

    /** the JComponent being autoscrolled */
    private JComponent c_;
    /** the last seen drag point */
    private Point point_;
    /** the inner autoscroll region */
    private Rectangle inner_ = null;
    /** the outer autoscroll region */
    private Rectangle outer_ = null;

    /** flag for autoscrolling in progress. */
    private boolean autoscrolling_;

    /**
     * Flag indicating if components Autoscroll interface should be honored.
     */
    private boolean preferAutoscrollInterface = false;

    /**
     * Set preferAutoscrollInterface.  If set to true, the Autoscroll interface will
     * be honored when possible, otherwise, you will have to set it yourself.
     */
    public void setPreferAutoscrollInterface(boolean preferAutoscroll) {
        this.preferAutoscrollInterface = preferAutoscroll;
    }

    /**
    * @return true if the Autoscroll interface will be honored when possible.
    */
    public boolean getPreferAutoscrollInterface() {
        return this.preferAutoscrollInterface;
    }


    /**
     * Scrolls the given component toward the given point without honoring
     * its Autoscroll interface first.
     */
    public void performAutoscrollOnComponent(JComponent c, Point p) {
        boolean oldPreferAutoscrollInterface = preferAutoscrollInterface;
        preferAutoscrollInterface = false;
        init();
        updateAutoscrollRegion(c);
        autoscroll(c,p);
        preferAutoscrollInterface = oldPreferAutoscrollInterface;
    }


    /**
     * dragEnter
     *
     * if we are being dropped on a JComponent that sets autoscrolls we need to
     * initialize ourselves ...
     */
    public void dragEnter(DropTargetDragEvent e) {
        c_ = (JComponent)e.getDropTargetContext().getComponent();
        if (timer_ == null) init();
    }

    /**
     * Init the autoscroller
     */
    private void init() {

        if (timer_ != null) return;
        int initial_delay = 50;
        timer_ = new Timer(200, this);
        timer_.setInitialDelay(initial_delay);
        timer_.setCoalesce(false);
        inner_ = new Rectangle();
        outer_ = new Rectangle();
    }

    /**
     * dropActionChanged
     */
    public void dropActionChanged(DropTargetDragEvent e) { ; }

    /**
     * dragExit
     */
    public void dragExit(DropTargetEvent e) { cleanup(); }

    /**
     * drop
     */
    public void drop(DropTargetDropEvent e) { cleanup(); }

    /**
     * do cleanup
     */
    private void cleanup() {
        timer_.stop();
        c_ = null;
        point_ = null;
        autoscrolling_ = false;
    }

    /**
     * dragOver - make sure we update point_ and try to start autoscrolling
     * if we should be.
     */
    public void dragOver(DropTargetDragEvent e) {
        point_ = e.getLocation();
        if (!autoscrolling_ && isInAutoscrollRegion()) timer_.start();
    }

    /**
     * actionPerformed - timer event ..
     *
     * we will call autoscroll if we are still in a autoscroll inducing region
     */
    public void actionPerformed(ActionEvent e) {
        if (isInAutoscrollRegion()) {
            autoscroll(c_, point_);
        }
        else {
            timer_.stop();
            autoscrolling_ = false;
        }
    }

    /**
     * @return true if the outer rectangle contains point_ and
     * point_ is NOT in inner_, false otherwise.
     */
    private boolean isInAutoscrollRegion() {
        updateAutoscrollRegion(c_);
        return (outer_.contains(point_) && !inner_.contains(point_));
    }

    /**
     * update autoscroll region
     *
     * Make sure that the bounding rectangle of this components
     * visible region has two internal autoscrolling areas: a
     * region that triggers upward movement, and another thats
     * triggers downward movement. The insets of these regions
     * are currently 20, 20, 20, 20.
     *
     */
    private void updateAutoscrollRegion(JComponent c) {
        Rectangle r = c.getVisibleRect();
        Insets insets = new Insets(0, 0, 0, 0);
        if(preferAutoscrollInterface && (c instanceof Autoscroll)) {
            insets = ((Autoscroll)c).getAutoscrollInsets();
        }
        else if (c instanceof Scrollable) {
            insets = STANDARD_INSETS;
        }
        else if(c instanceof Autoscroll) {
              insets = ((Autoscroll)c).getAutoscrollInsets();
        }
        outer_.setBounds(r.x, r.y, r.width, r.height);
        inner_.setBounds(r.x + insets.left, r.y + insets.top,
                          r.width - (insets.left + insets.right),
                          r.height - (insets.top + insets.bottom));
    }


    /**
     * @param c the component to scroll
     * @param p the location of the cursor
     *
     * This code assumes that the parent hierachy of the
     * autoscroller has either a JScrollPane or a Viewport.
     */
    private void autoscroll(JComponent c, Point p) {
        if(preferAutoscrollInterface && (c instanceof Autoscroll)) {
            ((Autoscroll)c).autoscroll(p);
        }
        else if(c instanceof Scrollable) {
            Scrollable s = (Scrollable)c;
            int incr = 0;
            Rectangle r = c.getVisibleRect();
            Rectangle oldR = (Rectangle)r.getBounds();
            int dir = 0;

            // do the vertical scroll if needed
            dir = 1;
            incr = 0;
            if (p.y <= inner_.y) {
                dir = -1;
                incr = -s.getScrollableUnitIncrement(outer_,1,dir);
            }
            else if (p.y >= (inner_.y + inner_.height)) {
              incr = s.getScrollableUnitIncrement(outer_,1,dir);
            }
            if (incr != 0) r.y += incr;

            // do the horizontal scroll if needed
            dir = 0;
            incr = 0;
            if (p.x <= inner_.x) {
                dir = -1;
                incr = -s.getScrollableUnitIncrement(outer_,0,dir);
            }
            else if (p.x >= (inner_.x + inner_.width)) {
                dir = 1;
                incr = s.getScrollableUnitIncrement(outer_, 0, dir);
            }
            if (incr != 0) r.x += incr;

            // now scroll if we need to
            c.scrollRectToVisible(r);
            adjustPointForScroll(p, oldR, c.getVisibleRect());
        }
        else if(c instanceof Autoscroll) {
              ((Autoscroll)c).autoscroll(p);
        }
    }

    /**
     * Moves the point by the distance the visible region was scrolled.
     */
    private void adjustPointForScroll(Point p, Rectangle start, Rectangle end) {
        p.translate(end.x - start.x, end.y - start.y);
        }
}

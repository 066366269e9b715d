/*
 * Shows the owner window's graph scaled to fit this dialog, with a blue rectangle marking the
 * owner's visible viewport. Dragging inside the rectangle pans the owner and dragging a corner
 * resizes it; both report back through the owner's updateGraph. In the other direction, the
 * owner's zoom and scrollbar events move and resize the rectangle. The outer dialog and the inner
 * VPanel share rect, transform and isMouseDown. Scale and graph location are set only when the
 * dialog is resized, and the rectangle is placed only after that.
 */
package vrts.common.utilities.topology;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.LinkedList;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class VOverviewWindow extends JDialog implements ComponentListener, AdjustmentListener,ZoomListener {

    VGraph          graph           = null;
    VGraphWindow    ownerGWindow    = null;
    LinkedList      nodeList        = null;
    LinkedList      edgeList        = null;    
    /**
     * Comes from the owner's window state, not from the graph held here, so it is the same list
     * object the owner keeps.
     */
    LinkedList      hiLiteList      = null;
    LinkedList      rectList        = null;    
    
    VPanel          panel           = null;
    /**
     * Maps sub-graph coordinates into this panel's pixels; its scale and graph location are
     * refreshed in componentResized.
     */
    Transform       transform       = new Transform ();
   
    /**
     * Written by getScale and read by getGraphLocation, so getScale must run first.
     */
    Dimension       owPanelSize     = null;
    
    Rectangle       subGraphRect    = new Rectangle ();
    /**
     * Width over height of the sub-graph; a zero height makes it infinite, or NaN when the width
     * is also zero.
     */
    double          subGraphRatio   = 0;
    double          owGraphX        = 0;
    double          owGraphY        = 0;
    
    /**
     * The viewport rectangle in panel pixels, read and written by both the listeners here and
     * VPanel's mouse handlers.
     */
    Rectangle       rect            = new Rectangle ();
    
    Adjustable      adjustable      = null;
    int             hSBValue        = 0;
    int             vSBValue        = 0;
    int             rectX           = 0;
    int             rectY           = 0;

    /**
     * Set by VPanel while a button is held, so that scrollbar changes echoed back by the owner
     * during a drag do not move the rectangle under the pointer.
     */
    boolean         isMouseDown     = false;

    public VOverviewWindow (Frame frame, String title, VGraphWindow ownerGWindow)    {
        super (frame, title);
        
        transform.setXInset (30);
        transform.setYInset (30);
        
        this.ownerGWindow = ownerGWindow;
        
        // Registration means zoom and scroll changes in the owner reach zoomChanged and
        // adjustmentValueChanged.
        this.ownerGWindow.addZoomListener (this);
        this.ownerGWindow.addAdjustmentListener (this);
        
        // Runs before the panel exists because VPanel.paint reads the lists filled here.
        init ();
        
        panel = new VPanel();
        
        getContentPane().add (panel, BorderLayout.CENTER);

        // Until the first resize event, the transform's scale and graph location keep whatever
        // values a new Transform starts with.
        addComponentListener (this);
    }

    public void init ()    {
        graph = ownerGWindow.getGraph().cloneMe();
        subGraphRect.setLocation (ownerGWindow.getGraph().getSubGraphLocation ());
        subGraphRect.setSize (ownerGWindow.getGraph().getSubGraphSize ());
        transform.setSubGraphRect (subGraphRect);
        subGraphRatio = (double)subGraphRect.width / (double)subGraphRect.height;
        nodeList = graph.getAllNodes ();
        edgeList = graph.getAllEdges ();
        rectList = graph.getAllRects ();
        
        hiLiteList = ownerGWindow.getWindowState().getAllHiLiteEdges();
    }

    public void paint (Graphics g) {
        // Does not call super.paint; all drawing is left to the panel.
        panel.repaint();
    }
    
    private double getScale ()    {
        owPanelSize = panel.getSize ();
        
        // The smaller ratio fits the whole sub-graph on both axes: a 400x300 panel and an 800x400
        // sub-graph give min(0.5, 0.75) = 0.5.
        return ((double)Math.min (owPanelSize.width / transform.getSubGraphRect ().getWidth (), owPanelSize.height / transform.getSubGraphRect ().getHeight ()));
    }
    
    private Point getGraphLocation ()    {
        // Centres the graph along whichever axis has slack: a 400x300 panel with ratio 2 gives x =
        // max(0, (400-600)/2) = 0 and y = max(0, (300-200)/2) = 50.
        owGraphX = Math.max (0, (owPanelSize.getWidth() -(owPanelSize.getHeight() * subGraphRatio)) / 2);
        owGraphY = Math.max (0, (owPanelSize.getHeight() -(owPanelSize.getWidth() / subGraphRatio)) / 2);
        
        return new Point ((int)owGraphX, (int)owGraphY);
    }


    /* INTERFACE ZoomListener */

    public void zoomChanged (ZoomEvent e)    {
        // A zoom changes the owner's scale and viewport size, so both the position and the size of
        // the rectangle are recomputed.
        panel.updateRectBounds ();
    }    


    /* INTERFACE AdjustmentListener */

    public void adjustmentValueChanged (AdjustmentEvent e)    {
        if (isMouseDown) {
            return;
        }
        
        adjustable = (Adjustable)e.getSource();

        if (adjustable.getOrientation() == Adjustable.VERTICAL)    {
            // Converts the scroll value to sub-graph units and then to panel pixels: value 500,
            // owner graph offset 100 and owner scale 2 give 200 units; at overview scale 0.5 with
            // a graph top of 50 that is 150.
            rect.setLocation (rect.x, (int) (((adjustable.getValue() - ownerGWindow.getGraphLocationToClient ().y) / ownerGWindow.getTransform ().getScale ()) * transform.getScale () + (transform.getGraphLocation ()).y));
        } else if (adjustable.getOrientation() == Adjustable.HORIZONTAL)    {
            rect.setLocation ((int) (((adjustable.getValue() - ownerGWindow.getGraphLocationToClient ().x) / ownerGWindow.getTransform ().getScale ()) * transform.getScale () + (transform.getGraphLocation ()).x), rect.y);
        }

        // Dialog repaint reaches paint, which repaints the panel.
        repaint ();
    }


    /* INTERFACE ComponentListener */

    public void componentHidden (ComponentEvent e)    {
    }
    public void componentMoved (ComponentEvent e)    {
    }
    public void componentResized (ComponentEvent e) {
        // Order matters: the graph location needs owPanelSize from getScale, and the rectangle's
        // bounds need both.
        transform.setScale (getScale ());
        transform.setGraphLocation (getGraphLocation ());
        panel.updateRectBounds ();
        repaint ();
    }
    public void componentShown (ComponentEvent e)    {
    }


    /* class VPanel */
    class VPanel extends JPanel implements MouseListener, MouseMotionListener {
        
        /**
         * Corner drags stop the moved edge at least 10 pixels from the opposite edge as it was at
         * press time.
         */
        public final int MIN_RECT_WIDTH         = 10;
        /**
         * Width in pixels of the square hit zone inside each corner of the rectangle.
         */
        public final int CornerInset            = 3;

        boolean isInCorner                      = false;
        boolean isInside                        = false;

        /**
         * There is no SE flag; a corner hit with none of these set is treated as SE in
         * mouseDragged.
         */
        boolean isInNW                          = false;
        boolean isInNE                          = false;
        boolean isInSW                          = false;
        
        private int             mouseX;
        private int             mouseY;
        private int             draggedX;
        private int             draggedY;
        Point                   pressedPoint        = null;
        Point                   pressedRectPoint    = null;
        Dimension               pressedRectSize     = null;

        int                     hAdjValue           = 0;
        int                     vAdjValue           = 0;

        /**
         * The owner's viewport ratio, used with the two intercepts to keep corner resizes on a
         * diagonal of the rectangle.
         */
        double                  slope               = 0.0;
        double                  slopeX;
        double                  slopeY;
        double                  nwIntercept         = 0.0;
        double                  swIntercept         = 0.0;


        public VPanel () {
            setLayout (null);
            addMouseListener (this);
            addMouseMotionListener (this);
        }

        public void paint (Graphics g)  {
            g.setColor (Color.white);
            g.fillRect (getLocation().x, getLocation().y, getSize().width, getSize().height);

            g.setColor (Color.black);

            VRect   vRect;
            
            // Drawing order sets stacking: regions, edges, highlighted edges on top of those, then
            // nodes, and the viewport rectangle last.
            for (int i=0; i<rectList.size(); i++)    {
                vRect = (VRect)rectList.get(i);
                vRect.draw (g, transform);
            }
                
            VEdge   edge;
            
            for (int i=0; i<edgeList.size(); i++)    {
                edge = (VEdge)edgeList.get(i);
                edge.draw (g, transform);
            }
            
            VEdge   hiLiteEdge;

            for (int i=0; i<hiLiteList.size(); i++)    {
                hiLiteEdge = (VEdge)hiLiteList.get(i);
                hiLiteEdge.draw (g, transform);
            }
            
            VNode   node;
    
            for (int i=0; i<nodeList.size(); i++)    {
                node = (VNode)nodeList.get(i);
                node.draw (g, transform);
            }
            
            g.setColor (Color.blue); 
            
            if (rect != null) {
                g.drawRect (rect.x, rect.y, rect.width, rect.height);
            }
            
            g.setColor(Color.black);
        }
        
        /**
         * Uses the same scroll-to-panel mapping as adjustmentValueChanged on both axes. Width is
         * the owner's scaled viewport width times this scale, and height is that width over the
         * viewport ratio: 600 at scale 0.5 gives 300 wide, and a ratio of 1.5 gives 200 tall.
         */
        void updateRectBounds ()    {
            hSBValue = ownerGWindow.getHScrollBarValue ();
            vSBValue = ownerGWindow.getVScrollBarValue ();

            rectX = (int) (((hSBValue - ownerGWindow.getGraphLocationToClient ().x) / ownerGWindow.getTransform ().getScale ()) * transform.getScale () + (transform.getGraphLocation ()).x);
            rectY = (int) (((vSBValue - ownerGWindow.getGraphLocationToClient ().y) / ownerGWindow.getTransform ().getScale ()) * transform.getScale () + (transform.getGraphLocation ()).y);
            
            rect.setLocation (rectX, rectY);
            
            double vpw = ownerGWindow.getScaledVPW ();
            rect.setSize ((int) (vpw * transform.getScale ()), (int) ((vpw * transform.getScale ()) / ownerGWindow.getVPRatio ()));
            
            repaint ();
        }
        
        /**
         * Width of the drawn sub-graph in panel pixels, truncated to int.
         */
        private int getGraphWidth ()    {
            return (int) (subGraphRect.width * transform.getScale ());
        }

        /**
         * Horizontal span covering both the drawn graph and the rectangle, in sub-graph units. A
         * graph at x 30 drawn 400 wide and a rect at 350 of width 100 give (max(430, 450) -
         * min(30, 350)) / scale = 420 / scale.
         */
        private double getClientWidth ()    {
            int localX1 = transform.getGraphLocation ().x;
            double localX2 = Math.max (
                localX1 + transform.getSubGraphRect().width * transform.getScale (),
                rect.x + rect.width);
            
            return (localX2 - Math.min (localX1, rect.x)) / transform.getScale ();
        }
        /**
         * Same as getClientWidth on the vertical axis.
         */
        private double getClientHeight ()    {
            int localY1 = transform.getGraphLocation ().y;
            double localY2 = Math.max (
                localY1 + transform.getSubGraphRect().height * transform.getScale (),
                rect.y + rect.height);
            
            return (localY2 - Math.min (localY1, rect.y)) / transform.getScale ();
        }

        /**
         * Defines two lines through the rectangle at press time: x = nwIntercept + slope*y through
         * the top-left corner, and x = swIntercept - slope*y through the bottom-left corner. When
         * width/height equals the slope, as updateRectBounds makes it, these are the two
         * diagonals.
         */
        private void getSlopes ()    {
            slope           = ownerGWindow.getVPRatio ();
            Point rectLoc   = rect.getLocation ();
            nwIntercept     = rectLoc.x - (rectLoc.y * slope);
            swIntercept     = rectLoc.x - ((rectLoc.y + rect.height) * (-slope));
        }

        /**
         * Inverts the chosen line to get y for a given x: a rect at (100, 50) with slope 2 gives
         * nwIntercept 0, so x = 120 yields y = 60.
         */
        private double getSlopeY (double x, boolean isNW)    {
            if(isNW)    {
                return (x - nwIntercept) / slope;
            } else {
                return (x - swIntercept) / (-slope);
            }
        }


        /* INTERFACE MouseListener */

        public void mouseClicked (MouseEvent e)    {
        }
        
        public void mousePressed (MouseEvent e)    {
            isMouseDown = true;
            pressedPoint = e.getPoint();
            // Drags are measured against the press-time position, location and size, not against
            // the previous drag event.
            pressedRectPoint = rect.getLocation();
            pressedRectSize = rect.getSize();
            // The diagonals are fixed once per press, so a resize follows the rectangle as it was
            // when the button went down.
            getSlopes ();
        }
        
        public void mouseReleased (MouseEvent e)    {
            isMouseDown = false;
        }
        
        public void mouseEntered (MouseEvent e)    {
        }
        
        public void mouseExited (MouseEvent e)    {
        }


        /* INTERFACE MouseMotionListener */
        
        public void mouseDragged (MouseEvent e)    {
            draggedX = e.getX();
            draggedY = e.getY();
            
            if (isInCorner) {
                if (isInNW)    {
                    // The left edge may not pass within MIN_RECT_WIDTH of the press-time right
                    // edge; y then comes from the top-left/bottom-right diagonal, so the aspect
                    // ratio holds.
                    slopeX = Math.min (pressedRectPoint.x + pressedRectSize.width - MIN_RECT_WIDTH, draggedX);
                    slopeY = getSlopeY (slopeX, true);
                    
                    rect.setLocation ((int) slopeX, (int) slopeY);
                    rect.setSize ((int) (pressedPoint.x - slopeX + pressedRectSize.width), (int) (pressedPoint.y - slopeY + pressedRectSize.height));
                }
                else if (isInSW)    {
                    slopeX = Math.min (pressedRectPoint.x + pressedRectSize.width - MIN_RECT_WIDTH, draggedX);
                    slopeY = getSlopeY (slopeX, false);

                    // SW keeps the top edge and moves the left edge, taking the bottom edge from
                    // the other diagonal.
                    rect.setLocation ((int) slopeX, rect.y);
                    rect.setSize ( (int) (pressedPoint.x - slopeX + pressedRectSize.width), (int) (slopeY - pressedPoint.y + pressedRectSize.height));
                }
                else if (isInNE)    {
                    slopeX = Math.max (pressedRectPoint.x + MIN_RECT_WIDTH, draggedX);
                    slopeY = getSlopeY (slopeX, false);

                    // NE keeps the left edge and moves the top edge.
                    rect.setLocation (rect.x, (int) slopeY);
                    rect.setSize ((int) (slopeX - pressedPoint.x + pressedRectSize.width),(int) (pressedPoint.y - slopeY + pressedRectSize.height));
                }
                else    {
                    slopeX = Math.max (pressedRectPoint.x + MIN_RECT_WIDTH, draggedX);
                    slopeY = getSlopeY (slopeX, true);

                    // SE leaves the location alone and changes only the size.
                    rect.setSize ((int) (slopeX - pressedPoint.x + pressedRectSize.width), (int) (slopeY - pressedPoint.y + pressedRectSize.height));
                }
            
                // Sends the rectangle's top-left in sub-graph units, the client span and the drawn
                // graph width over the rectangle's width; a 400-pixel graph and a 100-pixel
                // rectangle give 4.0.
                ownerGWindow.updateGraph ((rect.x - transform.getGraphLocation ().x) / transform.getScale (), (rect.y - transform.getGraphLocation ().y) / transform.getScale (), getClientWidth (), getClientHeight (), (double) getGraphWidth () / rect.width);
                
                repaint ();
            }
            else if (isInside)    {
                // Keeps the pointer's offset from the rectangle's corner as it was at press time.
                slopeX = e.getX() - pressedPoint.x + pressedRectPoint.x;
                slopeY = e.getY() - pressedPoint.y + pressedRectPoint.y;

                rect.setLocation ((int) slopeX, (int) slopeY);
                
                // Passes -1 as the last argument, where a resize passes the width ratio.
                ownerGWindow.updateGraph ((rect.x - transform.getGraphLocation ().x) / transform.getScale (), (rect.y - transform.getGraphLocation ().y) / transform.getScale (), getClientWidth (), getClientHeight (), -1);
                
                repaint ();
            }
        }
        
        public void mouseDropped (MouseEvent e)    {
        }
        
        /**
         * Hit zones are decided here on mouse moves, not on press, so a drag acts on the zone last
         * entered before the button went down.
         */
        public void mouseMoved (MouseEvent e)    {
            if (rect == null)   {
                return;
            }

            mouseX = e.getX();
            mouseY = e.getY();
            
            // isInside is not cleared in the corner branches, but mouseDragged tests isInCorner
            // first, so a stale value there is not used.
            isInNW = false;
            isInSW = false;
            isInNE = false;
            
            // Edges count as inside, because only points strictly beyond them fail this test.
            if (mouseX < rect.x || mouseX > rect.x + rect.width || mouseY < rect.y || mouseY > rect.y + rect.height)    {
                isInCorner = false;
                isInside = false;
                setCursor (Cursor.getDefaultCursor ());
            }
            else if (mouseX < rect.x + CornerInset && mouseY < rect.y + CornerInset)    {
                isInNW = true;
                isInCorner = true;
                setCursor (Cursor.getPredefinedCursor (Cursor.NW_RESIZE_CURSOR));
            }
            else if (mouseX > rect.x + rect.width - CornerInset && mouseY < rect.y + CornerInset)    {
                isInNE = true;
                isInCorner = true;
                setCursor (Cursor.getPredefinedCursor (Cursor.NE_RESIZE_CURSOR));
            }
            else if (mouseX < rect.x + CornerInset && mouseY > rect.y + rect.height - CornerInset)    {
                isInSW = true;
                isInCorner = true;
                setCursor (Cursor.getPredefinedCursor (Cursor.SW_RESIZE_CURSOR));
            }
            else if (mouseX > rect.x + rect.width - CornerInset && mouseY > rect.y + rect.height - CornerInset)    {
                // SE sets only isInCorner; mouseDragged's last branch handles it.
                isInCorner = true;
                setCursor (Cursor.getPredefinedCursor (Cursor.SE_RESIZE_CURSOR));
            }
            else    {
                isInCorner = false;
                isInside = true;
                setCursor (Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
            }
            
        }
    }
}

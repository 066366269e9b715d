/*
 * Checks that dragging the viewport rectangle in an overview window scrolls the graph window it
 * watches. The test builds a three-node, two-edge graph and shows it in a 300 by 250 frame. It
 * opens a 300 by 300 overview on the EDT and polls until the overview has sized its rectangle. It
 * then dispatches a move, press, drag and release on the overview panel and expects the graph
 * window's scroll bars to move by the drag distance divided by the overview's scale.
 */
package vrts.common.utilities.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The overview window pans the graph window it watches. */
public class VOverviewWindowTest {

    /**
     * Reads ow.rect on the EDT every 50 ms for up to 10 seconds and returns a copy once its width
     * is positive, since a zero width means the overview has not sized it yet; the copy keeps
     * later EDT changes out of the caller's value.
     */
    private static Rectangle viewRect(final VOverviewWindow ow) throws Exception {
        final Rectangle[] r = {null};
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            SwingUtilities.invokeAndWait(() -> r[0] = new Rectangle(ow.rect));
            if (r[0].width > 0) return r[0];
        }
        throw new AssertionError("the overview never sized its viewport rectangle");
    }

    /**
     * Builds a left-button event with a click count of 1 and dispatches it directly to the
     * overview panel; the test calls it inside invokeAndWait so Swing handles it on the EDT.
     */
    private static void mouse(VOverviewWindow ow, int id, int x, int y, int mods) {
        ow.panel.dispatchEvent(new MouseEvent(ow.panel, id, System.currentTimeMillis(), mods, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void draggingTheViewportRectanglePansTheGraphWindow() throws Exception {
        final VGraph graph = new VGraph();
        // Node corners at (0,0), (500,100) and (250,400) with 40 by 40 bounds span about 540 by
        // 440, more than the 300 by 250 frame, so the graph window has room to scroll.
        int[][] at = {{0, 0}, {500, 100}, {250, 400}};
        VNode[] nodes = new VNode[3];
        for (int i = 0; i < 3; i++) {
            nodes[i] = new VNode();
            nodes[i].setBounds(at[i][0], at[i][1], 40, 40);
            graph.getAllNodes().add(nodes[i]);
        }
        graph.getAllEdges().add(new VEdge(nodes[0], nodes[1]));
        graph.getAllEdges().add(new VEdge(nodes[1], nodes[2]));
        final VGraphWindow gw = new VGraphWindow(graph);
        final JFrame frame = new JFrame();
        final VOverviewWindow[] ow = {null};
        // Frame and overview are built and shown on the EDT; the overview gets the frame as owner
        // and the graph window to watch.
        SwingUtilities.invokeAndWait(() -> {
            frame.getContentPane().add(gw);
            frame.setSize(300, 250);
            frame.setVisible(true);
            ow[0] = new VOverviewWindow(frame, "Overview", gw);
            ow[0].setSize(300, 300);
            ow[0].setVisible(true);
        });
        try {
            final Rectangle r = viewRect(ow[0]);
            assertEquals(0, gw.getHScrollBarValue());
            SwingUtilities.invokeAndWait(() -> {
                // Pressing at the rectangle's centre keeps the press inside it; the drag then
                // moves 30 right and 20 down in overview pixels.
                int x = r.x + r.width / 2, y = r.y + r.height / 2;
                mouse(ow[0], MouseEvent.MOUSE_MOVED, x, y, 0);
                mouse(ow[0], MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK);
                mouse(ow[0], MouseEvent.MOUSE_DRAGGED, x + 30, y + 20, InputEvent.BUTTON1_DOWN_MASK);
                mouse(ow[0], MouseEvent.MOUSE_RELEASED, x + 30, y + 20, 0);
            });
            // The overview shrinks the graph to fit, so its scale lies strictly between 0 and 1;
            // for example, a scale of 0.5 turns the 30-pixel drag into 60 graph units.
            double scale = ow[0].transform.getScale();
            assertTrue(scale > 0 && scale < 1);
            // 30 and 20 overview pixels are 30/scale and 20/scale graph units at the graph window's zoom 1.
            assertEquals(30 / scale, gw.getHScrollBarValue(), 2);
            // Both checks allow 2 units of slack for rounding the scaled distance to whole scroll
            // positions.
            assertEquals(20 / scale, gw.getVScrollBarValue(), 2);
        } finally {
            // Runs in finally on the EDT so a failed assertion does not leave both windows open.
            SwingUtilities.invokeAndWait(() -> { ow[0].dispose(); frame.dispose(); });
        }
    }
}

/*
 * Tests JVTree's expand and select helpers and its double-click action, SwingTree's adding,
 * selecting and removing of nodes, and simple drag and drop driven by a Robot on a shown frame.
 * The nodes are fields, so each test instance gets new ones; newTree links root to a, which holds
 * a1, and to b. The double-click test records the action command through a listener. In the drag
 * test the client moves the dragged node under the drop target, which the test checks through b's
 * parent.
 */
package vrts.common.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.dnd.DnDConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

import vrts.common.swing.tree.TreeSimpleDragDropClient;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SwingTree;

/** JVTree helpers and double click, SwingTree, simple drag and drop. */
public class TreesTest {

    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
    private final DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
    private final DefaultMutableTreeNode b = new DefaultMutableTreeNode("b");
    /**
     * A one-element array lets the anonymous listener record the action command it receives.
     */
    private final String[] command = new String[1];

    /**
     * Adds a new a1 child to a on every call, so each test calls it only once.
     */
    private JVTree newTree() {
        a.add(new DefaultMutableTreeNode("a1"));
        root.add(a);
        root.add(b);
        return new JVTree(new DefaultTreeModel(root));
    }

    @Test
    public void jvTreeSelectsExpandsAndReportsDoubleClick() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JVTree tree = newTree();
                tree.expandNode(a);
                assertTrue(tree.isExpanded(a));
                tree.setSelectedNode(b);
                assertSame(b, tree.getSelectedTreeNode());
                tree.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) { command[0] = e.getActionCommand(); }
                });
                // Sizing the tree lays out its rows so getPathBounds returns a rectangle for b.
                tree.setSize(tree.getPreferredSize());
                Rectangle r = tree.getPathBounds(new TreePath(new Object[] { root, b }));
                // A single press event carrying a click count of 2 is enough for JVTree to report
                // its double-click action.
                tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 2, false, MouseEvent.BUTTON1));
                assertEquals(JVTree.NODE_DOUBLE_CLICK_ACTION, command[0]);
            }
        });
    }

    @Test
    public void swingTreeAddsSelectsAndRemovesNodes() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    SwingTree tree = new SwingTree();
                    CommonTreeNode top = CommonTreeNode.getInstance("top");
                    CommonTreeNode one = CommonTreeNode.getInstance("one");
                    CommonTreeNode two = CommonTreeNode.getInstance("two");
                    tree.add(top);
                    tree.add(top, one);
                    tree.add(top, two);
                    assertSame(top, tree.getRoot());
                    tree.selectNode(two);
                    assertSame(two, tree.getSelectedNode());
                    tree.remove(two);
                    assertTrue(tree.exists(one));
                    assertTrue(!tree.exists(two));
                    // Removing the selected node two moves the selection to the remaining child
                    // one.
                    assertSame(one, tree.getSelectedNode());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
    }

    @Test
    public void simpleDragAndDropMovesNode() throws Exception {
        final JVTree[] tree = new JVTree[1];
        final JFrame[] frame = new JFrame[1];
        final boolean[] dropped = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                tree[0] = newTree();
                tree[0].enableSimpleDragDrop(new TreeSimpleDragDropClient() {
                    public boolean isStartDragOK(TreePath p, int action) { return true; }
                    // TreePath.isDescendant is true for the same path and for paths below it, so
                    // dropping a node on itself or on anything beneath it is refused.
                    public boolean isDropOK(TreePath s, TreePath t, int action) { return s != null && !s.isDescendant(t); }
                    public boolean drop(TreePath s, TreePath t, int action) {
                        DefaultMutableTreeNode n = (DefaultMutableTreeNode) s.getLastPathComponent();
                        DefaultMutableTreeNode to = (DefaultMutableTreeNode) t.getLastPathComponent();
                        // The node is removed from its old parent first and then appended as the
                        // last child of the target; dropped is what the test polls for.
                        tree[0].removeNodeFromParent(n);
                        tree[0].insertNodeInto(n, to, to.getChildCount());
                        dropped[0] = true;
                        return true;
                    }
                    public void dragDropEnd(boolean success, int action) { }
                }, DnDConstants.ACTION_MOVE);
                frame[0] = new JFrame();
                frame[0].getContentPane().add(tree[0]);
                // A fixed, shown frame gives the Robot real screen positions to press on.
                frame[0].setBounds(50, 50, 200, 200);
                frame[0].setVisible(true);
            }
        });
        try {
            Robot robot = new Robot();
            robot.setAutoDelay(20);
            // waitForIdle lets the frame lay out and paint before the node positions are measured.
            robot.waitForIdle();
            // b is dragged onto a.
            Point from = center(tree[0], b), to = center(tree[0], a);
            robot.mouseMove(from.x, from.y);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            // Twenty small vertical steps from b's center to a's center, 20 ms apart through
            // autoDelay; for example, with from.y 50 and to.y 32, step 10 is at 41.
            for (int i = 1; i <= 20; i++)
                robot.mouseMove(from.x, from.y + (to.y - from.y) * i / 20);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            // Polls for up to 10 s because the drop completes asynchronously after the release.
            for (long end = System.currentTimeMillis() + 10000; !dropped[0] && System.currentTimeMillis() < end; )
                robot.delay(50);
            robot.waitForIdle();
            assertTrue("the drop reached the client", dropped[0]);
            // After the drop, b hangs under a.
            assertSame(a, b.getParent());
        } finally {
            frame[0].dispose();
        }
    }

    /**
     * The center of the node's row in screen coordinates, computed on the event thread for the
     * Robot.
     */
    private Point center(final JVTree tree, final DefaultMutableTreeNode node) throws Exception {
        final Point[] p = new Point[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Rectangle r = tree.getPathBounds(new TreePath(node.getPath()));
                p[0] = new Point(r.x + r.width / 2, r.y + r.height / 2);
                SwingUtilities.convertPointToScreen(p[0], tree);
            }
        });
        return p[0];
    }
}

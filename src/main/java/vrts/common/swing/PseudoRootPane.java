package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * This is a dead-simple version of JRootPane.
 * It can be used in place of JRootPane in a situation
 * where the full support of a JRootPane is not required.
 *
 * @see javax.swing.JRootPane
 */
public class PseudoRootPane extends JComponent  {
    private JLayeredPane layeredPane;
    private Container contentPane;


    /**
     * The order is required: setContentPane adds into layeredPane, so calling it before
     * setLayeredPane would throw a NullPointerException.
     */
    public PseudoRootPane() {
        setDoubleBuffered(true);
        setLayeredPane(createLayeredPane());
        setContentPane(createContentPane());
        setLayout(createLayout());
    }


    /**
     * These factory methods run from the constructor, so an overriding subclass method executes
     * before that subclass's own fields are initialized.
     */
    public LayoutManager createLayout() {
	return new RootLayoutManager();
    }


    public JLayeredPane createLayeredPane() {
        return new JLayeredPane();
    }


    public Container createContentPane() {
	JPanel contentPane = new JPanel();
	contentPane.setLayout(new BorderLayout());
	return contentPane;
    }


    public void setLayeredPane(JLayeredPane layered) {
	if (layered == null) {
            throw new IllegalComponentStateException
                        ("null layered pane not allowed");
	}

        // The old layered pane is removed only while it is still this component's child. Index -1
        // appends the new one.
        if (layeredPane != null && layeredPane.getParent() == this)
            remove(layeredPane);

        layeredPane = layered;
        add(layeredPane, -1); // no constraints
    }


    /**
     * setLayeredPane does not carry the current content pane over, so after replacing the layered
     * pane the content pane stays inside the old one until this method is called again.
     */
    public void setContentPane(Container content) {
	if (content == null) {
            throw new IllegalComponentStateException
                        ("null content pane not allowed");
	}

	// the content pane lives inside the layered pane
	if(contentPane != null && contentPane.getParent() == layeredPane) {
	    layeredPane.remove(contentPane);
	}

	contentPane = content;
	layeredPane.add(contentPane, JLayeredPane.FRAME_CONTENT_LAYER);
    }


    public Container getContentPane() {
	return contentPane;
    }

    public JLayeredPane getLayeredPane() {
	return layeredPane;
    }


    /**
     * The add and remove hooks do nothing because layout works from the outer class's fields
     * rather than from registered components.
     */
    class RootLayoutManager implements LayoutManager2 {

	public void addLayoutComponent(String name, Component comp) {
            // no-op
 	}

	public void removeLayoutComponent(Component comp) {
            // no-op
	}


	public void addLayoutComponent(Component comp, Object constraints) {
            // no-op
 	}


	public float getLayoutAlignmentX(Container target) {
 	    return 0.0f;
 	}


	public float getLayoutAlignmentY(Container target) {
 	    return 0.0f;
 	}


	public void invalidateLayout(Container target) {
            // no-op
 	}


        /**
         * Preferred size is the content pane's preferred size plus the insets. For example, a
         * 200x100 content pane with 4-pixel insets on every side gives 208x108.
         */
        public Dimension preferredLayoutSize(Container parent) {
            Insets insets = getInsets();
	    Dimension prefBounds;

            if(contentPane != null) {
                prefBounds = contentPane.getPreferredSize();

            } else {
                prefBounds = parent.getSize();
            }

            return
		new Dimension(
		prefBounds.width + insets.left + insets.right,
		prefBounds.height + insets.top + insets.bottom);
        }



        public Dimension minimumLayoutSize(Container parent) {
            Insets insets = getInsets();
	    Dimension minBounds;

            if (contentPane != null) {
                minBounds = contentPane.getMinimumSize();

            } else {
                minBounds = new Dimension(0,0);
            }

            return
		new Dimension(
		minBounds.width + insets.left + insets.right,
		minBounds.height + insets.top + insets.bottom);
        }



        public Dimension maximumLayoutSize(Container parent) {
            Insets insets = getInsets();
	    Dimension maxBounds;

            if (contentPane != null) {
                maxBounds = contentPane.getMaximumSize();

            } else {
	    	// The height subtracts the insets and one, so adding the insets back below gives
	    	// Integer.MAX_VALUE - 1 instead of overflowing.
	    	maxBounds = new Dimension(
		    Integer.MAX_VALUE,
		    Integer.MAX_VALUE - insets.top - insets.bottom - 1);
            }

            return
		new Dimension(
		maxBounds.width + insets.left + insets.right,
		maxBounds.height + insets.top + insets.bottom);
        }



        /**
         * For 300x200 bounds with 5-pixel insets, w is 290 and h is 190, and the layered pane sits
         * at (5,5). The content pane uses (0,0) because its coordinates are relative to the
         * layered pane.
         */
        public void layoutContainer(Container parent) {
            Rectangle bounds = parent.getBounds();
            Insets insets = getInsets();
            int w = bounds.width - insets.right - insets.left;
            int h = bounds.height - insets.top - insets.bottom;

            if (layeredPane != null) {
                layeredPane.setBounds(insets.left, insets.top, w, h);
            }

	    if (contentPane != null) {
	    	contentPane.setBounds(0, 0, w, h);
	    }
        }

    }

}

/*
 * Lays components out in one column, each at its preferred height, with a fixed gap between them.
 * A component's constraint is a string of words: "Top" (the default) stacks it down from the top
 * edge, "Bottom" stacks it up from the bottom edge; "Left" (the default), "Center" or "Right" place
 * it across at its preferred width, and "Wide" stretches it to the full width.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.StringTokenizer;

public class StackLayout implements LayoutManager2 {

    /**
     * Once WIDE is read it stays, whatever order the words come in, so "Right Wide" and "Wide
     * Right" both stretch.
     */
    private static final int LEFT = 0;
    private static final int CENTER = 1;
    private static final int RIGHT = 2;
    private static final int WIDE = 3;

    private int gap;
    /**
     * Components added with no constraint string still get an entry holding the defaults;
     * components never added here get the defaults from getPlace.
     */
    private HashMap constraints = new HashMap();

    public StackLayout(int gap)
    {
	this.gap = gap;
    }

    /** Placement read from the constraint words of one component. */
    private static class Place {
	boolean bottom = false;
	int across = LEFT;
    }

    public void addLayoutComponent(Component comp, Object constraint)
    {
	Place p = new Place();
	if (constraint instanceof String) {
	    // Words split on whitespace and match in any case; between Top and Bottom the last one
	    // wins. An unknown word throws before the put below, so no entry is stored.
	    StringTokenizer st = new StringTokenizer((String)constraint);
	    while (st.hasMoreTokens()) {
		String word = st.nextToken();
		if (word.equalsIgnoreCase("Top")) {
		    p.bottom = false;
		} else if (word.equalsIgnoreCase("Bottom")) {
		    p.bottom = true;
		} else if (word.equalsIgnoreCase("Left")) {
		    if (p.across != WIDE) p.across = LEFT;
		} else if (word.equalsIgnoreCase("Center")) {
		    if (p.across != WIDE) p.across = CENTER;
		} else if (word.equalsIgnoreCase("Right")) {
		    if (p.across != WIDE) p.across = RIGHT;
		} else if (word.equalsIgnoreCase("Wide")) {
		    p.across = WIDE;
		} else {
		    throw new IllegalArgumentException("StackLayout: unknown constraint " + word);
		}
	    }
	}
	constraints.put(comp, p);
    }

    public void addLayoutComponent(String name, Component comp)
    {
	addLayoutComponent(comp, name);
    }

    public void removeLayoutComponent(Component comp)
    {
	constraints.remove(comp);
    }

    private Place getPlace(Component comp)
    {
	Place p = (Place)constraints.get(comp);
	// Unregistered components lay out at the top and the left edge.
	return (p != null) ? p : new Place();
    }

    private Dimension layoutSize(Container parent, boolean preferred)
    {
	int w = 0;
	int h = 0;
	int n = 0;
	Component[] comps = parent.getComponents();
	for (int i = 0; i < comps.length; i++) {
	    if (!comps[i].isVisible()) {
		continue;
	    }
	    Dimension d = preferred ? comps[i].getPreferredSize() : comps[i].getMinimumSize();
	    w = Math.max(w, d.width);
	    h += d.height;
	    n++;
	}
	// Counts every visible component together, whichever stack it joins: heights 20 and 30 with
	// gap 5 give 55, plus insets; the width is the widest of them.
	if (n > 1) {
	    h += gap * (n - 1);
	}
	Insets in = parent.getInsets();
	return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent)
    {
	return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
	return layoutSize(parent, false);
    }

    public Dimension maximumLayoutSize(Container parent)
    {
	return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent)
    {
	Insets in = parent.getInsets();
	int left = in.left;
	// top moves down and bottom moves up, and the two are never compared, so in a short container
	// the two stacks overlap.
	int width = parent.getWidth() - in.left - in.right;
	int top = in.top;
	int bottom = parent.getHeight() - in.bottom;
	Component[] comps = parent.getComponents();
	for (int i = 0; i < comps.length; i++) {
	    if (!comps[i].isVisible()) {
		continue;
	    }
	    Place p = getPlace(comps[i]);
	    Dimension d = comps[i].getPreferredSize();
	    // Non-wide components are capped at the inner width; with width 100 and a preferred width
	    // of 60, CENTER gives x = left + 20 and RIGHT gives x = left + 40.
	    int w = (p.across == WIDE) ? width : Math.min(d.width, width);
	    int x = left;
	    if (p.across == CENTER) {
		x += (width - w) / 2;
	    } else if (p.across == RIGHT) {
		x += width - w;
	    }
	    if (p.bottom) {
		// Bottom components are placed in container order going up, so the first one added sits
		// lowest: with bottom at 200, height 30 and gap 5 it lands at 170 and the next one ends at
		// 165.
		bottom -= d.height;
		comps[i].setBounds(x, bottom, w, d.height);
		bottom -= gap;
	    } else {
		comps[i].setBounds(x, top, w, d.height);
		top += d.height + gap;
	    }
	}
    }

    public float getLayoutAlignmentX(Container target)
    {
	return 0.5f;
    }

    public float getLayoutAlignmentY(Container target)
    {
	return 0.5f;
    }

    public void invalidateLayout(Container target)
    {
    }
}

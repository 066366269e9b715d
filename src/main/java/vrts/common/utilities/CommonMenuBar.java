/*
 * Wraps a Swing JMenuBar in a panel that can show a BannerCanvas above it, with the bar at the
 * bottom and the banner at the top of a BorderLayout. Components and menus added through this
 * class go into the inner bar, and size queries add the banner's preferred height to the bar's
 * size. When placed in a container hierarchy it registers with the nearest SwingMenuBarParent
 * ancestor, and parentWindowClosing hides any menu popup still open. A static default decides
 * whether the no-argument constructor shows the banner.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class CommonMenuBar 
	extends JPanel 
        implements SwingMenuBarWindowListener
        {
    private JMenuBar menuBar;
    private BannerCanvas bannerCanvas;

    private boolean showBanner = true;
    private static boolean defaultShowBanner = true;

    public CommonMenuBar()
    {
	this(defaultShowBanner);
    }

    public CommonMenuBar(boolean withBanner)
    {
	super.setLayout(new BorderLayout(0,0));
        try {
            {
                menuBar = new JMenuBar();
                // super.add is needed here because this class's add(Component) forwards into
                // menuBar, which would try to add the bar to itself.
                super.add(menuBar, "South");

		if (withBanner) {
		    bannerCanvas = new BannerCanvas();
		    super.add(bannerCanvas, "North");
		} else {
		    showBanner = false;
		}
            }
        } catch (java.lang.ClassCastException e) {
	    e.printStackTrace();
	    errorPrint("ClassCast: " + e.toString());
	}
    }

    /*
     * registers this menu bar with the nearest ancestor
     * that implements SwingMenuBarParent.
     */
    public void addNotify()
    {
        super.addNotify();
        Component win = getParent();
        while (win != null && !(win instanceof SwingMenuBarParent)) {
            win = win.getParent();
        }
        if (win != null) {
            ((SwingMenuBarParent)win).setMenuBarWindowListener(this);
        }
    }

    public void parentWindowClosing()
    {
	int n = menuBar.getMenuCount();
	// Walks the bar's components from last to first; one that is not a JMenu fails the cast, is
	// logged, and the loop moves on to the next.
	while (--n>=0) {
	    try {
		JMenu m = (JMenu)menuBar.getComponent(n);
		if (m.isPopupMenuVisible()) {
		    m.setPopupMenuVisible(false);
		}
	    } catch (java.lang.ClassCastException e) {
		e.printStackTrace();
	    }
	}
    }

    public static void setShowBannerDefault(boolean showBannerDefault)
    {
	// Affects only bars built later with the no-argument constructor; existing bars keep their
	// banner.
	defaultShowBanner = showBannerDefault;
    }

    public void setBackground(Color c)
    {
	super.setBackground(c);
	// menuBar is still null while JPanel's own constructor installs colours and fonts, so the call
	// must not reach it then; setFont has the same guard.
	if (menuBar != null) {
	    menuBar.setBackground(c);
	}
    }


    public Component add(Component c)  
    {
        menuBar.add(c);
        return c;
    }

    public Component add(String s, Component c)  
    {
	debugPrint("add(string, comp)   do nothing");

	return c;	// just return <c> in this common version
    }

    public CommonMenu add(CommonMenu m)  
    {
	menuBar.add(m);
	return m;
    }

    public CommonMenu getMenu(int i)
    {
	return (CommonMenu)menuBar.getMenu(i);
    }

    public int getMenuCount()
    {
	return menuBar.getMenuCount();
    }

    public void remove(int i)
    {
	menuBar.remove(i);
    }

    public void setFont(Font f)
    {
	super.setFont(f);
	if (menuBar != null) {
	    menuBar.setFont(f);
	}

	// getGraphics is null until the panel is displayable, so the immediate repaint happens only on
	// screen, and the Graphics is disposed even if painting throws.
	Graphics g = getGraphics();
	if (g != null) {
	    try {
		paint(g);
	    } finally {
		g.dispose();
	    }
	}

    }

    public String toString()
    {
	return  menuBar.toString();
    }

    public void addMouseListener(MouseListener l)
    {
	menuBar.addMouseListener(l);
    }

    public Dimension getPreferredSize()
    {
	if (menuBar != null) {
	    // Example: a bar preferring 300 by 24 with a banner 40 high gives 300 by 64; the width
	    // comes from the bar alone.
	    Dimension d = menuBar.getPreferredSize();
	    int h = 0;
	    if (bannerCanvas != null) {
		h = bannerCanvas.getPreferredSize().height;
	    }

	    return new Dimension(d.width, d.height + h);
	}
	return super.getPreferredSize();
    }

    public Dimension getMinimumSize()
    {
	if (menuBar != null) {
	    // The minimum is built from the preferred heights, so the panel is never asked to shrink
	    // below bar plus banner.
	    Dimension d = menuBar.getPreferredSize();
	    int h = 0;
	    if (bannerCanvas != null) {
		h = bannerCanvas.getPreferredSize().height;
	    }

	    return new Dimension(d.width, d.height + h);
	}

	return super.getMinimumSize();
    }

    public void listContents()
    {
	int n = getMenuCount();
	System.out.println("MENU BAR CONTENTS\n" +
			   "============================");
	for (int c = 0; c < n; c++) { 
	    CommonMenu m = getMenu(c);
	    System.out.println("Menu #" + c + "  " + m.toString());
	    m.listContents("  ");
	}
    }


    private void errorPrint(String s)
    {
        Debug.println(512, "CommonMenuBar-> " + s);
    }

    private void debugPrint(String s)
    {
        Debug.println(512, "CommonMenuBar-> " + s);
    }

}

package vrts.common.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Icons shared by the table and tree controls: the check box icons of the check box cell
 * renderers and editors, and the arrows that mark the sorted columns in a table header.
 */
public class IconFactory
{
	/** width and height of the sort arrows */
	private static final int SORT_ICON_SIZE = 8;

	/**
	 * @return the check box icon that check box cell renderers paint; it is the check box
	 *         icon of the current look and feel, which draws the state of the button it paints
	 */
	public static Icon getRendererCheckBoxIcon()
	{
		return UIManager.getIcon("CheckBox.icon");
	}

	/**
	 * @return the check box icon of the check box cell editors, the same look and feel icon
	 *         as the renderers use, so that a cell does not change when its editing starts
	 */
	public static Icon getEditorCheckBoxIcon()
	{
		return UIManager.getIcon("CheckBox.icon");
	}

	/**
	 * @return a bevelled triangle pointing up, for a column sorted in ascending order
	 */
	public static Icon getAscendingSortIcon(Color shadow, Color darkShadow, Color highlight)
	{
		return new SortArrowIcon(false, shadow, darkShadow, highlight);
	}

	/**
	 * @return a bevelled triangle pointing down, for a column sorted in descending order
	 */
	public static Icon getDescendingSortIcon(Color shadow, Color darkShadow, Color highlight)
	{
		return new SortArrowIcon(true, shadow, darkShadow, highlight);
	}

	/**
	 * A triangle drawn with a light edge on the right and dark edges on the left, as if lit
	 * from the upper left.
	 */
	private static class SortArrowIcon implements Icon
	{
		private final boolean descending;
		private final Color shadow;
		private final Color darkShadow;
		private final Color highlight;

		SortArrowIcon(boolean descending, Color shadow, Color darkShadow, Color highlight)
		{
			this.descending = descending;
			this.shadow = shadow;
			this.darkShadow = darkShadow;
			this.highlight = highlight;
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			int size = SORT_ICON_SIZE;
			int mid = size / 2;
			Color oldColor = g.getColor();
			if (descending) {
				// top edge, then the left and right sides down to the point
				g.setColor(shadow);
				g.drawLine(x, y, x + size - 1, y);
				g.setColor(darkShadow);
				g.drawLine(x, y, x + mid - 1, y + size - 1);
				g.setColor(highlight);
				g.drawLine(x + size - 1, y, x + mid, y + size - 1);
			} else {
				// the left and right sides up to the point, then the bottom edge
				g.setColor(darkShadow);
				g.drawLine(x, y + size - 1, x + mid - 1, y);
				g.setColor(highlight);
				g.drawLine(x + size - 1, y + size - 1, x + mid, y);
				g.drawLine(x, y + size - 1, x + size - 1, y + size - 1);
			}
			g.setColor(oldColor);
		}

		public int getIconWidth()
		{
			return SORT_ICON_SIZE;
		}

		public int getIconHeight()
		{
			return SORT_ICON_SIZE;
		}
	}
}

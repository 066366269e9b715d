/*
 * Icon that draws up to two ImageIcons side by side, the first at x and the second just after it,
 * both top-aligned at y. Its width is the sum of the widths and its height the larger of the two,
 * with a missing icon left out. For example, 16x16 and 8x12 icons give a 24x16 icon whose second
 * part starts at x + 16. With both icons null it reports 0 by 0 and paints nothing.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CompositeIcon implements Icon
	{
	ImageIcon firstIcon;
	ImageIcon secondIcon;

	public CompositeIcon() 
		{
		firstIcon = null;
		secondIcon = null;
		}

	public CompositeIcon( String firstIconName, String secondIconName )
		{
		firstIcon = new ImageIcon(firstIconName);
		secondIcon = new ImageIcon(secondIconName);
		}

	public CompositeIcon( URL firstIconURL, URL secondIconURL )
		{
		firstIcon = new ImageIcon(firstIconURL);
		secondIcon = new ImageIcon(secondIconURL);
		}

	public void setFirstIcon( ImageIcon icon )
		{
		firstIcon = icon;
		}

	public void setFirstIcon( String iconName )
		{
		firstIcon = new ImageIcon(iconName);
		}

	public void setFirstIcon( URL iconURL )
		{
		firstIcon = new ImageIcon(iconURL);
		}

	public void setSecondIcon( ImageIcon icon )
		{
		secondIcon = icon;
		}

	public void setSecondIcon( String iconName )
		{
		secondIcon = new ImageIcon(iconName);
		}

	public void setSecondIcon( URL iconURL )
		{
		secondIcon = new ImageIcon(iconURL);
		}


	public int getIconHeight()
		{
		if (firstIcon != null)
			{
			if (secondIcon != null)
				return Math.max(firstIcon.getIconHeight(), secondIcon.getIconHeight());
			return firstIcon.getIconHeight();
			}
		if (secondIcon != null)
			return secondIcon.getIconHeight();
		return 0;
		}
   
	public int getIconWidth()
		{
		if (firstIcon != null)
			{	
			if (secondIcon != null)
				return firstIcon.getIconWidth() + secondIcon.getIconWidth();
			return firstIcon.getIconWidth();
			}
		if (secondIcon != null)
			return secondIcon.getIconWidth();
		return 0;
		}

	public synchronized void paintIcon(Component c, Graphics g, int x, int y)
		{
		int currentOffsetX = 0;
		if (firstIcon != null)
			{
			firstIcon.paintIcon(c, g, x, y);
			currentOffsetX = firstIcon.getIconWidth();
			}
		if (secondIcon != null)
			{
			// The offset stays 0 when there is no first icon, so the second icon then sits at x.
			secondIcon.paintIcon(c, g, x + currentOffsetX, y);
			}
		}
	} // CompositeIcon

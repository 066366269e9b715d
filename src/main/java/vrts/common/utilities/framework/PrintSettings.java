/*
 * Keeps one process-wide print request attribute set and turns it into an AWT PageFormat. The set
 * starts empty on first read and is stored back through the setter. getPageFormatFromAttributeSet
 * then reads media size, printable area and orientation from whatever the set holds. A scaling
 * integer sits beside it in the same static state.
 */
package vrts.common.utilities.framework;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

public class PrintSettings
{
	/**
	 * Shared by every caller; null until the first read or an explicit set.
	 */
	private static PrintRequestAttributeSet aset;
	private static int scaling;
	
	public static PrintRequestAttributeSet getPrintRequestAttributeSet()
	{
		if(aset == null)
			loadAttributes();
		return aset;
	}
	
	public static void setPrintRequestAttributeSet(PrintRequestAttributeSet a)
	{
		aset = a;
		saveAttributes();
	}
	
	public static void setScaling(int scaling)
	{
		PrintSettings.scaling = scaling;
	}
	
	public static int getScaling()
	{
		return scaling;
	}
	
	public static PageFormat getPageFormatFromAttributeSet()
	{
		aset = getPrintRequestAttributeSet();
		PageFormat pageFormat = new PageFormat();
		double dpi = 72D;
		Paper paper = pageFormat.getPaper();
		Media media = (Media)aset.get(Media.class);
        // Only named sizes are converted; other Media kinds, such as a tray, keep the default
        // paper size.
        if(media instanceof MediaSizeName)
        {
            MediaSizeName mediasizenametemp = (MediaSizeName)media;
            if(mediasizenametemp != null)
            {
                MediaSize mediaSize = MediaSize.getMediaSizeForName(mediasizenametemp);
                if(mediaSize != null)
                {
                    // Sizes come back in inches and times 72 give points: 8.5 by 11 inches becomes
                    // 612 by 792.
                    float size[] = mediaSize.getSize(25400);
                    paper.setSize((double)size[0] * dpi, (double)size[1] * dpi);
                }
            }
        }
		MediaPrintableArea mediaprintablearea = (MediaPrintableArea)aset.get(MediaPrintableArea.class);
		if(mediaprintablearea != null)
		{
			float imageableSize[] = mediaprintablearea.getPrintableArea(25400);
			// Printable area comes back as x, y, width and height, each scaled to points the same
			// way.
			paper.setImageableArea((double)imageableSize[0] * dpi, (double)imageableSize[1] * dpi, (double)imageableSize[2] * dpi, (double)imageableSize[3] * dpi);
		}
		OrientationRequested orientationrequested = (OrientationRequested)aset.get(OrientationRequested.class);
		if(orientationrequested != null)
		{
			int iOrientation;
			int attribOrientation = orientationrequested.getValue();
			// Maps the attribute onto PageFormat's values: portrait 1, landscape 0, reverse
			// landscape 2; any other value falls back to portrait.
			if(attribOrientation == OrientationRequested.PORTRAIT.getValue())
			{
				iOrientation = 1;
			} else
			if(attribOrientation == OrientationRequested.LANDSCAPE.getValue())
			{
				iOrientation = 0;
			} else
			if(attribOrientation == OrientationRequested.REVERSE_LANDSCAPE.getValue())
			{
				iOrientation = 2;
			} else
			{
				iOrientation = 1;
			}
			pageFormat.setOrientation(iOrientation);
		}
		pageFormat.setPaper(paper);
		return pageFormat;
	}
	
	private static void loadAttributes()
	{
		aset = new HashPrintRequestAttributeSet();
	}
	
	private static void saveAttributes()
	{
	}
}

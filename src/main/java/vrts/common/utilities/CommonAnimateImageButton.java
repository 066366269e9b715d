package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * A label that animates a horizontal strip of image frames,
 * driven by a timer.
 */
public class CommonAnimateImageButton extends JLabel implements ActionListener
{
	/** This object draws images **/
	private Graphics g = null;

	/** The overall image that holds all the steps together */
	private Image imageStrip; 
	/** The width of one frame */
	private int imageWidth;
	/** The height of the image strip */
	private int stripHeight;
	/** Number of frames (from left to right)*/
	private int numFrames;
	/** index of the frame currently shown **/
	private int imageNumber = 0;
	/** Y location offset of drawing **/
        private int yOffset = 0;
	/** The timer object used to setup animation */
	private Timer timer = null;
	/** number of milliseconds per image update */
	private int delay = 100;
	/** Flag that indicates when to re paint of not */
	private boolean repaint = true;
        /** vertical alignment code **/
        private int vertAlign = 0;

        public CommonAnimateImageButton() {
            super();
        }

 
        public CommonAnimateImageButton(Icon image) {
            super(image);
        }
        public CommonAnimateImageButton(Icon image, int horizontalAlignment) {
            super(image, horizontalAlignment);
        }
        public CommonAnimateImageButton(String text) {
            super(text);
        }
        public CommonAnimateImageButton(String text, Icon icon, int horizontalAlignment) {
            super(text,icon,horizontalAlignment);
        }
        public CommonAnimateImageButton(String text, int horizontalAlignment) {
            super(text,horizontalAlignment);
        }
        /**
         * Constructor.
         * @param image [in] - name of image resource
         * @param text [in] - text to put on the dialog
         * @param width [in] - width of the image in this dialog
         * @param height [in] - height of the image in this dialog
         * @param num [in] - number of frames in the image
         * @param refresh [in] - refresh rate (in frames per second)
         */
        public CommonAnimateImageButton(String image, String text, int width,
                            int height, int num, int refresh) {

                this(image,text,width,height,num,refresh,0);
        }
        /**
         * Constructor.
         * @param image [in] - name of image resource
         * @param text [in] - text to put on the dialog
         * @param width [in] - width of the image in this dialog
         * @param height [in] - height of the image in this dialog
         * @param num [in] - number of frames in the image
         * @param refresh [in] - refresh rate (in frames per second)
         * @param repaint [in] - should I repaint the background on each redraw? 
         */
        public CommonAnimateImageButton(String image, String text, int width,
                            int height, int num, int refresh, boolean repaint) {
                this(image,text,width,height,num,refresh,0);
                this.repaint = repaint;
        }

        /**
         * Constructor.
         * @param image [in] - name of image resource
         * @param text [in] - text to put on the dialog
         * @param width [in] - width of the image in this dialog
         * @param height [in] - height of the image in this dialog
         * @param num [in] - number of frames in the image
         * @param refresh [in] - refresh rate (in frames per second)
         * @param vpos [in] - Vertical alignment
                <code>SwingConstants.TOP</code>,
                <code>SwingConstants.CENTER</code>,
                or <code>SwingConstants.BOTTOM</code>

         */
        public CommonAnimateImageButton(String name, String text,
                int width, int height, int num, int refresh,
                int vpos) {
        
            this.setMinimumSize(new Dimension(width,height));
            this.setPreferredSize(new Dimension(width,height));
            // Store the number of frames in this image
            numFrames = num;

            if(!isBlank(text)) {
                this.setText(text);
            }
            ImageIcon icon = null;
            /** Get the image to use (Get the ImageResource) */
            if(name != null) {
                icon = new ImageIcon(Util.getURL(name));
                this.setBorder(null);
                this.setHorizontalAlignment(LEFT);
                this.setVerticalAlignment(vpos);
                this.setIcon(icon);
                vertAlign = vpos;
                    
            } 
            imageStrip = (icon != null) ? icon.getImage() : null;
                    
            if (refresh > 0) {
                delay = 1000 / refresh;
            }
                    
            timer = new Timer (delay, this);
            timer.setInitialDelay(0);
            timer.setCoalesce(true);
        }

            public void start() {
                // setup things
                this.initialize();
                if (!timer.isRunning()) {
                        timer.start();
                }
            }
 
            public void initialize() {
                try {
                    if (g == null) {
                        // Get the width of this surface
                        int width = imageStrip.getWidth(this);
                        // get the height of this surface
                        stripHeight = imageStrip.getHeight(this);
                        // compute width of one image
                        // (based on the # of frames allowed)
                        imageWidth = (width / numFrames);
                        int yOff = (
                                (int)this.getPreferredSize().getHeight()-stripHeight
                                )/2;

                        yOff = yOff>0?yOff:0;
                        
                        if(vertAlign == TOP) {
                            yOff = 0;
                        } else if (vertAlign == BOTTOM) {
                            yOff *=2;
                        }
                        yOffset = yOff;
                    }
                } 
                catch (Exception e) {
                }
                    // Check if a Timer object was created (Do we need
                    // to set the animation up?)
                    if (timer == null) {
                        // If needed -- then do the initialization
                        timer = new Timer (delay, this);
                        timer.setInitialDelay(0);
                        timer.setCoalesce(true);
                    } 

            }
            /**
            * When the actionPerformed is called from the timer object, 
            * this method is executed.
            */
            public void actionPerformed (ActionEvent e) {
                // Increase the frame index by 1
                imageNumber++;
                // If the last frame is reach, then start with the first image
                if ( imageNumber >= numFrames)
                    imageNumber = 0;

                try {
                    // Use the graphics object
                    g = getGraphics();
                    // Set the clip location and 
                    // the respective image out of the image strip
                    // that will be drawn
                        
                     g.clipRect(0, yOffset, imageWidth, this.stripHeight);
                     if (repaint) {
                       // Clear the surface
                       g.clearRect(0, yOffset, imageWidth, this.stripHeight);
                     }
                     g.drawImage(imageStrip, -imageNumber*imageWidth, 
                                yOffset, this);
                } 
                catch (Exception ex) {}
                finally {
                    if (g != null) {
                        g.dispose();
                    }
                }
            }
            /**
            * Stops the animation by stopping the timer object. 
            */
            public void stop() {
                this.initialize();
                if (timer.isRunning()) {
                       timer.stop();
                }
                imageNumber = 0;
                actionPerformed (new ActionEvent(this,0,""));
            }
        
            /**
            * Sets the refresh rate (in frames per second).
            */
            public void setRefresh(int refresh) {
                int delay2 = 100;
                if (refresh > 0) 
                    delay2 = 1000 / refresh;
                timer.setDelay(delay2);
            }

            public void setRepaint(boolean repaint) {
                this.repaint = repaint;
            }


            private boolean isBlank(String text) {
                return text == null || text.trim().length() < 1;
            }
    
}

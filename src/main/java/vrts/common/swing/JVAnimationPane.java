/*
 * A label that plays an animation from one horizontal image strip whose equal-width frames sit
 * side by side. The constructor loads the strip into an inner icon and builds a Swing timer.
 * start() measures the strip, works out the frame width and vertical offset, then runs the timer;
 * each tick advances the frame index and repaints. The inner icon reads the pane's frame width,
 * strip height, offset and frame index, so these stay zero until initialize() has run.
 */
package vrts.common.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import vrts.common.utilities.Util;

public class JVAnimationPane extends JLabel implements ActionListener {
   private int imageWidth;
   private int stripHeight;
   private int numFrames;
   private int imageNumber = 0;
   private int yOffset = 0;
   private Timer timer =  null;
   private int delay = 100;
   private int vertAlign = SwingConstants.CENTER;

   public JVAnimationPane(String imageFile, String label, int width, int height, int numFramees, int refreshRate) {

      this(imageFile, label, width, height, numFramees, refreshRate, SwingConstants.CENTER);
   }

   public JVAnimationPane(String imageFile, String label, int width, int height, int numFramees, int refreshRate, int vertAlignment) {

      this.setMinimumSize(new Dimension(width, height));
      this.setPreferredSize(new Dimension(width, height));
      this.numFrames = numFramees;

      this.setText(label);
      ImageIcon icon = null;

      if (imageFile != null) {
         icon = new AnimatedImageIcon(Util.getURL(imageFile));
         this.setBorder(null);

         if (label == null || label.trim().length() == 0)
            this.setHorizontalAlignment(SwingConstants.CENTER);

         this.setVerticalAlignment(vertAlignment);
         this.setIcon(icon);
         vertAlign = vertAlignment;
      }
      
      // Frames per second become a delay: a refreshRate of 10 gives 1000/10 = 100 ms, and zero or
      // a negative rate falls back to 100 ms.
      delay =  (refreshRate > 0) ? 1000/refreshRate : 100;
      timer = new Timer(delay, this);
      // The first tick fires at once, and coalescing merges ticks that queue up while painting
      // lags.
      timer.setInitialDelay(0);
      timer.setCoalesce(true); 
   }

   public void start() {

      initialize();
      if(!timer.isRunning()) timer.start();
   }

   public void initialize() {
      try {
         Icon icon  = this.getIcon();
         if (icon instanceof AnimatedImageIcon) {
            Image imageStrip = ((AnimatedImageIcon) icon).imageStrip;
            int totalWidth = imageStrip.getWidth(this);
            stripHeight = imageStrip.getHeight(this);
            // A 400-pixel strip with 8 frames gives 50-pixel frames. If numFrames is zero, the
            // division throws and the catch below swallows it, leaving the values unset.
            imageWidth = totalWidth / numFrames;

            // The strip is centred in the pane's current height: a height of 60 with a strip of 40
            // gives 10. A taller strip clamps to 0, TOP forces 0, and BOTTOM doubles the offset to
            // 20 so the strip meets the bottom edge.
            yOffset = ((int)this.getSize().getHeight() - stripHeight) /  2; 
            yOffset =  (yOffset > 0) ? yOffset : 0;
            
            if(vertAlign == SwingConstants.TOP)
                yOffset = 0;
            else if(vertAlign == SwingConstants.BOTTOM)
                yOffset = 2 * yOffset;   
         }

         if(timer == null) {
            timer = new Timer(delay, this);
            timer.setInitialDelay(0);
            timer.setCoalesce(true); 
         }

      }
      catch (Exception exc) {
      }

   }

   public void actionPerformed(ActionEvent e) {
      // The index wraps after the last frame; with 4 frames it runs 0, 1, 2, 3, 0.
      imageNumber++;
      if (imageNumber >= numFrames)
         imageNumber = 0;
      try {
         repaint();
      }
      catch (Exception exc) {
      }

   }

   public void stop() {
      if(timer.isRunning()) timer.stop();
   }

   public void setRefresh(int refreshRate) {
      int newDelay = (refreshRate > 0) ? 1000/refreshRate : 100;
      timer.setDelay(newDelay);
      
   }

   class AnimatedImageIcon extends javax.swing.ImageIcon {
      Image imageStrip = this.getImage();

      AnimatedImageIcon(URL url) {
         super(url);
      }

      /**
       * The icon reports one frame's size, not the whole strip, so label layout reserves space for
       * a single frame.
       */
      public int getIconWidth() {
         return imageWidth;
      }

      public int getIconHeight() {
         return stripHeight;
      }

      public synchronized void paintIcon(Component c, Graphics g,  int x,  int y) {
         Graphics g2 = g.create();
         g2.clipRect(x, yOffset, imageWidth, stripHeight);
         // The strip is shifted left by imageNumber*imageWidth so the current frame lands at x,
         // and the clip hides the rest. For frame 2 at width 50, the strip is drawn at x-100. The
         // y argument is ignored in favour of yOffset.
         g2.drawImage(imageStrip, x - imageNumber * imageWidth, yOffset, JVAnimationPane.this);
         g2.dispose();
      }
   }
}

package vrts.common.swing;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.UIManager;

import vrts.common.swing.datatransfer.dnd.VDragGestureRecognizer;

/**
* The JVList bean extends the JList bean to add drag and drop.
*<p>This drag and drop functionality is all encapsulated in the 
* <code>DragGestureRecognizer</code> classes.
*<p>Drag and drop is <em>disabled</em> by default.  You must call
* <code>setDragEnabled(true)</code> on a list to enable drag and drop.
* Then, if you specify a dragGestureRecognizer it is used instead of
* the list's default recognizer.
*/
public    class JVList         extends JList 
{
  // Setting to the custom UI
  private static final String uiClassID = "VListUI";
  static {
    UIManager.getDefaults().put(uiClassID, "vrts.common.swing.VListUI");
  }    
    
  public String getUIClassID()
  {
    return uiClassID;
  }

  public JVList ( ) {
    super();
  }
  public JVList ( Vector v ) {
    super(v);
  }
  /**
  * This constructor is a sure-way to the UI property of this
  * component.
  */
  public JVList ( ListModel mod ) {
    super ( mod);
  }
  public JVList ( Object[] data ) {
    super ( data );
  }
  
  /**
  * Sets whether the JVList should be a resource for
  * dragging to other components.  
  * <p>The default is <code>false</code>, meaning that
  * the content of the list <b>is not</b>
  * automatically transferred to a destination
  * component.
  *
  * @see	#getDragEnabled_
  * @see	javax.swing.TransferHandler
  */
  public void setDragEnabled (boolean b) {
    if (b && GraphicsEnvironment.isHeadless()) {
      throw new HeadlessException();
    }
    
    if (!(b ^ dragEnabled)) {
      // no state change, bail
      return;
    }
    
    dragEnabled = b;
    
    if (dragEnabled) {
      addDragGestureRecognizer(dragRecognizer);
    } else {
      removeDragGestureRecognizer(dragRecognizer);
    }
  } // end setDragEnabled
  
  /**
  * Returns the drag setting of the underlying JList.
  * The setting made by <code>setDragEnabled</code> is returned by
  * <code>getDragEnabled_</code>.
  *
  * @see	#getDragEnabled_
  * @see	javax.swing.TransferHandler
  */
  public boolean getDragEnabled () {
    return super.getDragEnabled ();
  } // end getDragEnabled
  
  public boolean getDragEnabled_ () {
    return dragEnabled;
  } // end getDragEnabled_
  
  /**
  * Sets the <code>VDragGestureRecognizer</code> subclass which 
  * is added as a <code>MouseListener</code> and 
  * <code>MouseMotionListener</code> when drag is enabled.
  *
  * Drag and drop is <em>disabled</em> by default.  You must
  * call <code>setDragEnabled(true)</code> on a list to enable
  * drag and drop.  If drag is already enabled, the previous
  * recognizer is <em>removed</em> and this one is <em>added</em>.
  * 
  * @param r Specifies the <code>VDragGestureRecognizer</code> subclass 
  * that should be called when a drag is recognized.  The 
  * specified dragGestureRecognizer will be <em>added</em> 
  * as a <code>MouseListener</code> and
  * <code>MouseMotionListener</code>.
  */
	public void setDragGestureRecognizer (VDragGestureRecognizer r) {
		VDragGestureRecognizer old = dragRecognizer;
		
		if (old != r) {
			dragRecognizer = r;
			if (dragEnabled) {
				removeDragGestureRecognizer(old);
				addDragGestureRecognizer(r);
			}
		}
	}
  
  /**
  * Returns the dragGestureRecognizer for this list.
  *
  * @see	#setDragGestureRecognizer
  */
  public VDragGestureRecognizer getDragGestureRecognizer() {
    return dragRecognizer;
  }
  
  /**
  * Adds <code>r</code> as a MouseListener and 
  * MouseMotionListener.
  *
  * @param r Specifies the VDragGestureRecognizer subclass 
  * that should be called when a drag is recognized.  If you 
  * specify <code>null</code>, it defaults to this
  * list's internally created instance of
  * VDragGestureRecognizer.
  */
  protected void addDragGestureRecognizer 
  		(VDragGestureRecognizer r) {
    if (r == null) {
      r = defaultDragRecognizer;
    }
    addMouseListener(r);
    addMouseMotionListener(r);
  }
  
  /**
  * Removes <code>r</code> as a MouseListener and 
  * MouseMotionListener.
  *
  * @param r Specifies the VDragGestureRecognizer subclass 
  * that shouldn't be called when a drag is recognized.  If you 
  * specify <code>null</code>, it defaults to this
  * list's internally created instance of
  * VDragGestureRecognizer.
  */
  protected void removeDragGestureRecognizer 
  		(VDragGestureRecognizer r) {
    if (r == null) {
      r = defaultDragRecognizer;
    }
    removeMouseListener(r);
    removeMouseMotionListener(r);
  }
  
  private VDragGestureRecognizer
      defaultDragRecognizer = new TableDragRecognizer();
  
  /**
  * Whether or not the JVList is enabled for DnD.  Default is false.
  */
  protected boolean dragEnabled = false;
  
  /**
  * The <code>VDragGestureRecognizer</code> that is used when DnD
  * is enabled.
  */
  protected VDragGestureRecognizer dragRecognizer = null;
  
  /**
  * An instance of VDragGestureRecognizer which seeds the dnd 
  * process.
  */
  private class TableDragRecognizer extends VDragGestureRecognizer {
  
    protected boolean checkDrag (MouseEvent e) {
      if (dragEnabled) {
        int row = locationToIndex(e.getPoint());
        return (row != -1);
      } else {
        return false;
      }
    } // end checkDrag
    
  } // end inner class TableDragRecognizer
  
} // End of class JVList

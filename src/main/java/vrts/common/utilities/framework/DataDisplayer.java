package vrts.common.utilities.framework;

import java.awt.datatransfer.Transferable;

import javax.swing.JPanel;

import vrts.common.utilities.CommonPopupMenu;

/**
 * A common interface for any Java component that displays (or can clearly be
 * recognized to display) one (or possibly many) DisplayObjects (or objects).
 * The DataDisplayer can set the objects to be displayed, retrieve the selected
 * display objects, isObjectSelected(), 
 * addPopup(popupMenu), removePopup(popupMenu),
 * can add/remove objects, can clear the selection, can internally deal with
 * Transferables for drag and drop.
 *
 */
public interface DataDisplayer
{
    //
    // Return the display panel of this dataDisplayer. This is used for 
    // use in constructing  a grid bag type layout with number of data displayers
    //
    public JPanel getDisplayPanel();

    //
    // Set the title of this object
    //
    public void setTitle(String title);
    
    //
    // Get the single selected object in a datadisplayer
    //
    public Object getSelectedObject();


    //
    // Get selected objects in a datadisplayer. Useful for getting
    // the selections after a right mouse button selection
    //
    public   Object[]       getSelectedObjects();

    //
    // Is this object selected. It should be sufficient to check the
    // object count but we declare it for completeness
    //
    public boolean isObjectSelected();

    //
    // Set a column of data into the display panel
    //
    public void    setObjects(Object[] data);

    //
    // Add to the current model, the objects. This is a more efficient
    // (in terms of no redraw and no layout recalculate) method then getting
    // a copy of all the objects and setObjects() to the entire list
    // each time
    //
    public void    addObjects(Object[] data);

    //
    // Add a single object to the model. While this routine is not the most
    // efficient way to add data to a panel, it is the most convenient
    //
    public void     addObject(Object newObject);

    //
    // Remove an array of objects from this data displayer
    //
    public void     removeObjects(Object[] oldObjects);

    //
    // Add a popup menu (or modify an existing one
    //
    public void     addPopup(CommonPopupMenu popup);
    //
    // Remove a popup menu (or modify an existing one
    //
    public void     removePopup(CommonPopupMenu popup);

    // 
    // Set the DatadisplayerName, a unique name to include when doing
    // drag and drop and when exporting
    //
    public void setDataDisplayerName(String dataDisplayerName);

    // 
    // Get the DatadisplayerName
    //
    public String getDataDisplayerName();

    //
    // Clear the current selection
    //
    public void clearSelection();

    //
    // Ok, export support now
    //
    public Transferable getTransferable();

    // This method returns the number of objects currently being displayed
    // by this datadisplayer.
    public int getObjectCount();


}

package vrts.common.utilities.framework;

import java.awt.Frame;
import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.swing.MessageDisplayFrame;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;

public interface BaseMgmtInterface 
{
    public void showBusyExecuting(boolean showBusyExecuting);
    public boolean setWaitCursor(boolean flag);

    /**
     * Returns a frame that can be used as a parent for popups.
     */
    public Frame getFrame();

    //
    // Retrieve the popup menu
    //
    public CommonPopupMenu getPopupMenu();

    //
    // Return me my toolbar
    //
    public JToolBar getToolBar();

    //
    // Return me my menubar
    //
    public JMenuBar getMenuBar();

    //
    // Return the main panel
    //
    public JPanel getPanel();


    //
    // Provide a hook for display initialization
    //
    public void initializeView(); 

    //
    // Primary initialize and display method
    //
    public int initializeView(BaseInfo node);

    //
    // Subclasses implement this method to do refreshes
    //
    public void refreshDisplay(BitSet selectionCriteria, boolean doGetDetails, boolean invalidateData);

    //
    // Subclasses can implement to return selected objects
    //
    public Object[] getSelectedObjects();

    //
    // Subclasses can implement to return a single selected object
    //
    public Object getSelectedObject();
    
    /**
     *	Returns the object selected as far as the users sees in the tree
     */
     public Object getSelectedTreeObject(); 
    //
    // Returns the action for the given action command
    //
     public CommonAbstractAction  getActionObject(String actionCommand);
    
     //
    // Display a progress message
    //
    public MessageDisplayFrame displayProgressMessageToUser(int operation);
    /**
     * Show the busy animation
     */
    public void showBusyAnimation();

    /**
     * Take down the busy animation obviously
     */
    public void hideBusyAnimation();


}

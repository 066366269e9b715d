/*
 * A plain holder of display options whose defaults are large tools, tool tips and status bar
 * shown, persistent sort off and no toolbars. Nothing is checked on the way in, and toolbars keep
 * the order they were added in.
 */
package vrts.common.utilities;

import java.util.Vector;

/**
 * Display options edited by the PreferencesDialog: the toolbars and whether each is shown,
 * the tool size (CommonToolBar.SMALL or CommonToolBar.LARGE), tool tips, status bar and
 * persistent sort.
 *
 * @see PreferencesDialog
 * @see PreferencesEvent
 */
public class Preferences {

    /**
     * May hold the same toolbar twice, since neither add method checks for duplicates.
     */
    private Vector toolBars = new Vector();
    private int toolSize = CommonToolBar.LARGE;
    private boolean toolTipsVisible = true;
    private boolean statusBarVisible = true;
    private boolean persistentSort = false;

    public Preferences() {
    }

    public ToolBarVisibility[] getToolBars() {
        // Copies into a new array on each call, so changing the returned array leaves this list as
        // it was; the toolbar objects themselves are shared.
        ToolBarVisibility[] bars = new ToolBarVisibility[toolBars.size()];
        toolBars.copyInto(bars);
        return bars;
    }

    //! Replaces the toolbars with the given ones.
    public void setToolBarVisibility(ToolBarVisibility[] bars) {
        toolBars.removeAllElements();
        // A null array just leaves the list empty.
        if (bars != null) {
            for (int i = 0; i < bars.length; i++) toolBars.addElement(bars[i]);
        }
    }

    public void addToolBar(ToolBarVisibility bar) {
        toolBars.addElement(bar);
    }

    public int getToolSize() {
        return toolSize;
    }

    public void setToolSize(int size) {
        toolSize = size;
    }

    public boolean getToolTipsVisibility() {
        return toolTipsVisible;
    }

    public void setToolTipsVisibility(boolean visible) {
        toolTipsVisible = visible;
    }

    public boolean getStatusBarVisibility() {
        return statusBarVisible;
    }

    public void setStatusBarVisibility(boolean visible) {
        statusBarVisible = visible;
    }

    public boolean getPersistentSort() {
        return persistentSort;
    }

    public void setPersistentSort(boolean persistent) {
        persistentSort = persistent;
    }

    public String toString() {
        // The toolbars print through Vector.toString, each as name=visible, for example
        // toolBars=[main=true].
        return "toolSize=" + toolSize + " toolTips=" + toolTipsVisible + " statusBar=" + statusBarVisible + " persistentSort=" + persistentSort + " toolBars=" + toolBars;
    }
}

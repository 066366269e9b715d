/*
 * Stand-in for the help viewer interface of the maker's outside help library, which is not
 * available. It declares only the members vrts.common.utilities.Util calls.
 */
package vrts.help.api;

import java.awt.Window;
import java.awt.event.WindowListener;
import java.net.URL;

public interface IVxHelp {

    void setParentWindow(Window parent);

    void setApplnWindowListener(WindowListener listener);

    void setSize(int width, int height);

    void setLocation(int x, int y);

    void displayHelpTopic(String topicID, boolean option);

    void closeHelpViewer();

    void addHelpSet(URL helpSet);

    void removeHelpSet(URL helpSet);
}

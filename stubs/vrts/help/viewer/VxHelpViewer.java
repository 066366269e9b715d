/*
 * Stand-in for the help viewer of the maker's outside help library, which is not available and
 * whose help-set format is not ours. It reads no help set: it keeps the URLs it is given and, when
 * asked for a topic, shows a window, placed and sized as last asked, that names the topic and the
 * help sets added. The window is owned by the parent window, carries the application's window
 * listener, and closeHelpViewer disposes it. Only the members Util calls are here.
 */
package vrts.help.viewer;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.help.api.IVxHelp;

public class VxHelpViewer implements IVxHelp {

    private static VxHelpViewer instance = null;

    private Vector helpSets = new Vector();
    private Window parent = null;
    private WindowListener listener = null;
    private int width = 650;
    private int height = 650;
    private int x = 100;
    private int y = 100;
    private JDialog window = null;
    private JTextArea text = null;

    private VxHelpViewer() {
    }

    public static synchronized VxHelpViewer getInstance() {
        if (instance == null) {
            instance = new VxHelpViewer();
        }
        return instance;
    }

    public void setParentWindow(Window parent) {
        if (window != null && parent != this.parent) {
            // the window keeps its owner for life, so a new parent means a new window
            closeHelpViewer();
        }
        this.parent = parent;
    }

    public void setApplnWindowListener(WindowListener listener) {
        if (window != null && this.listener != null) {
            window.removeWindowListener(this.listener);
        }
        this.listener = listener;
        if (window != null && listener != null) {
            window.addWindowListener(listener);
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (window != null) {
            window.setSize(width, height);
        }
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
        if (window != null) {
            window.setLocation(x, y);
        }
    }

    /**
     * Shows the window naming the topic and the help sets it would be looked up in. The flag is
     * the outside viewer's own option; this stand-in has no use for it.
     */
    public void displayHelpTopic(String topicID, boolean option) {
        if (window == null) {
            window = new JDialog(parent);
            window.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            text = new JTextArea();
            text.setEditable(false);
            window.getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
            if (listener != null) {
                window.addWindowListener(listener);
            }
        }
        StringBuffer sb = new StringBuffer("Topic: ").append(topicID);
        for (int i = 0; i < helpSets.size(); i++) {
            sb.append("\nHelp set: ").append(helpSets.elementAt(i));
        }
        text.setText(sb.toString());
        window.setTitle("Help - " + topicID);
        window.setSize(width, height);
        window.setLocation(x, y);
        window.setVisible(true);
        window.toFront();
    }

    public void closeHelpViewer() {
        if (window != null) {
            JDialog w = window;
            window = null;
            text = null;
            w.dispose();
        }
    }

    public void addHelpSet(URL helpSet) {
        helpSets.addElement(helpSet);
    }

    public void removeHelpSet(URL helpSet) {
        helpSets.removeElement(helpSet);
    }
}

/*
 * Lays out the body of a message dialog. An icon sits at the top left with a multiline summary
 * beside it. Below them is a read-only scrolled text area spanning both columns for longer detail,
 * such as a stack trace. The static showMessage helpers build or take a pane, fill its text, force
 * five visible rows, then pass it to a MessageDisplayer with a title and message type. Every text
 * setter moves the caret to the start so the beginning of the text is in view.
 */
package vrts.common.swing;

import java.awt.KeyboardFocusManager;
import java.io.CharArrayWriter;
import java.io.PrintWriter;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TableLayout;

/**
 * Use this class to put up messages using a scrolled text area
 * to show an extended amount of text.
 */
public class JVScrolledMessagePane extends JPanel implements MessageDisplayConstants {
 
    private MultilineLabel summaryLabel;
    private JVScrollPane scrollPane;
    private JTextArea textArea;
 
    /**
     * ICON_GAP is both the outer border width and the width of the gap column; MESSAGE_GAP is the
     * height of the gap row.
     */
    private static final int ICON_GAP = 10;
    private static final int MESSAGE_GAP = 10;
    
    /**
     * Constructor.
     * 
     * @param summary     the summary shown beside the icon
     * @param messageType the type of the message to be displayed; ERROR_MESSAGE shows the
     *                    error icon, any other type the info icon.
     */
    public JVScrolledMessagePane(String summary, int messageType) {
        
        setBorder(new EmptyBorder(ICON_GAP, ICON_GAP, ICON_GAP, ICON_GAP));
        // -2.0 is preferred size, -1.0 fills the remaining space
        double[][] tl = { 
                          { -2.0, ICON_GAP, -1.0 }, 
                          { -2.0, MESSAGE_GAP, -2.0 }
                        };
        // Columns are icon, 10-pixel gap, and summary taking the remaining width. Rows are
        // summary, 10-pixel gap, and text area.
        setLayout(new TableLayout(tl));

        // Create and add the icon
        Icon icon = null;
        switch (messageType) {
        case JOptionPane.ERROR_MESSAGE: 
            // The icon constants come from MessageDisplayConstants.
            icon = LARGE_ERROR_ICON;
            break;
        default:
            icon = LARGE_INFO_ICON;
        }
        // Cell column 0, row 0, aligned left and top.
        add(new JLabel(icon), "0,0,l,t");

        summaryLabel = new MultilineLabel(summary);
        summaryLabel.setSize(200, 1);
        // Column 2, row 0, filled in both directions so the summary uses all remaining width.
        add(summaryLabel, "2,0,f,f");
        
        // Create and add the text area
        textArea = new JTextArea(10, 40);
        textArea.setEditable(false);
        textArea.setFont(UIManager.getFont("Label.font"));
        // Passing null makes the text area inherit its parent's traversal keys. Tab then moves
        // focus out of the area instead of being taken by the text component.
        textArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        textArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        scrollPane = new JVScrollPane(textArea, 
                                      JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                      JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBorder(new FocusedLineBorder(getBackground(), 2, textArea, scrollPane));
        // Spans columns 0 through 2 in row 2, under both the icon and the summary.
        add(scrollPane, "0,2,2,2");
    }

    
    /**
     * Append the specified text into the bottom of the text area
     */
    public void appendText(String text) {
        textArea.append(text);
        // Resets the caret to offset 0 so the view shows the start of the text rather than the end
        // after appending.
        textArea.select(0,0);
    }

    /**
     * Set the text of the text area
     */
    public void setText(String text) {
        textArea.setText(text);
        textArea.select(0,0);
    }

    /**
     * Adapter that allows set of text box from exception
     */
    public void setText(Throwable e) {
        // The stack trace is written into an in-memory char buffer; the flush ensures everything
        // has reached the buffer before it is read as a string.
        CharArrayWriter cw = new CharArrayWriter();
        PrintWriter pw = new PrintWriter(cw);
        e.printStackTrace(pw);
        pw.flush();
        setText(cw.toString());
    }
        
    /**
     * Number of rows in the text area
     */
    public void setTextRows(int rows) {
        textArea.setRows(rows);
    }
    
    /**
     * Number of columns in the text area
     */
    public void setTextColumns(int cols) {
        textArea.setColumns(cols);
    }
    
    /**
     * Sets lineWrap on text area
     */
    public void setLineWrap(boolean wrap) {
        textArea.setLineWrap(wrap);
    }
    
    /**
     * Sets wrapStyleWord on text area
     */
    public void setWrapStyleWord(boolean wrap) {
        textArea.setWrapStyleWord(wrap);
    }

    /**
     * Show the pane through the message displayer, with five text rows.
     */
    public static void showMessage(MessageDisplayer mDisplayer, JVScrolledMessagePane pane,
                                   String title, int messageType) {
        // Always forces five rows, overriding any earlier setTextRows on the pane.
        pane.setTextRows(5);
        mDisplayer.showMessage(pane, title, messageType);
    }

    /**
     * Show the summary and text in a new pane through the message displayer.
     */
    public static void showMessage(MessageDisplayer mDisplayer, String summary, String text,
                                   String title, int messageType) {
        JVScrolledMessagePane pane = new JVScrolledMessagePane(summary, messageType);
        pane.setText(text);
        showMessage(mDisplayer, pane, title, messageType);
    }
    
    /**
     * Show the summary and the exception's stack trace in a new pane through the message displayer.
     */
    public static void showMessage(MessageDisplayer mDisplayer, String summary, Throwable exception,
                                   String title, int messageType) {
        JVScrolledMessagePane pane = new JVScrolledMessagePane(summary, messageType);
        pane.setText(exception);
        showMessage(mDisplayer, pane, title, messageType);
    }
    
}

/*
 * Panel in a BorderLayout with a command button on the left, the host name in the centre and a
 * status label on the right. Tooltips, mouse and action listeners and border visibility set on the
 * panel are forwarded to the button, so callers react to clicks through it.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.LocalizedConstants;

/**
* A panel showing a change-host button, the host name and a status label.
*/
public class HostPanel extends JPanel 
					  implements
					  LocalizedConstants
{

	//border visibility
	/** Mouse over border visibility (default). */
	public static final int BORDER_MOUSEOVER = 3;

	/** Always display border visibility. */
	public static final int BORDER_ALWAYS = 4;

	/** Never display border visibility. */
	public static final int BORDER_NEVER = 5;

    /**
     * Kept in step with the centre label by setHostname, but getHostname reads the label text, not
     * this field.
     */
    String hostname		= "";

	CommonImageButton button;
	CommonLabel hostnameLabel, statusLabel;

	private int inset = 0;


    public HostPanel(){
	this("");
    }

	/**
	 * combVis goes straight to the button's setBorderVisibility, matching the BORDER_ constants
	 * above; listeners can test the button's action command "change-host".
	 */
	public HostPanel(String host, int combVis){
	    super();
		this.setBorder(BorderFactory.createEtchedBorder());
	
		hostname = host;
		button = new CommonImageButton( URL_Gs_ChangeHost, LBc_Host);
		button.setBorderVisibility(combVis);
		button.setAlignment(SwingConstants.LEFT);
		button.setToolTipText(TT_Change_Master_Server);
		    button.setMouseOverForeground(Color.blue);
            button.setName("change-host");
            button.setActionCommand("change-host");
            button.setText(BTc_Master_server);

		hostnameLabel = new CommonLabel(hostname);
	
		// Blank text gives the status label an initial width before any status is set.
		statusLabel = new CommonLabel("           ");

		setLayout(new BorderLayout(inset, inset));
		add(button, BorderLayout.WEST);
		add(hostnameLabel, BorderLayout.CENTER);
		add(statusLabel, BorderLayout.EAST);
	}
	
	public HostPanel(String host){
		this(host, BORDER_MOUSEOVER);
	}

	/**
	 * The font is made bold only once the panel joins a displayable hierarchy; if the button has
	 * no font yet, a fixed 12-point bold one is used.
	 */
	public void addNotify(){
	    super.addNotify();
	    Font f = button.getFont();

	    if(f == null){
		button.setFont(new Font("SanSerif", Font.BOLD, 12));
		repaint();
	    } else {
		button.setFont(Util.deriveFont(f, Font.BOLD));
		repaint();
	    }
	}

	public void setToolTipText(String text){
	    button.setToolTipText(text);
	}

	public void setStatusToolTipText(String text){
	    statusLabel.setToolTipText(text);
	}

	public String getToolTipText(){
	    return button.getToolTipText();
	}

	public void setHostLabelText(String label){
		button.setText(label);
		repaint();
	}


	public void setStatusLabel(String status)
	{
		// Three trailing spaces pad the status off the panel edge, and the parent is invalidated
		// and revalidated so BorderLayout resizes for the new text.
		String msg = (status + "   ");
		statusLabel.setText(msg);

	    Container cont = statusLabel.getParent();
	    cont.invalidate();
		cont.validate();
	}

	public void setHostname(String host){
		hostname = host;
		hostnameLabel.setText(host);
	}

	public String getHostname()
	{
		return hostnameLabel.getText();
	}

	public void addMouseListener (MouseListener listener)
	{
		button.addMouseListener(listener);
	}

    public void addActionListener(ActionListener listener){
	button.addActionListener(listener);
    }
 
	public void setBorderVisibility(int border)
	{
		button.setBorderVisibility(border);
	}

	/**
	 * Only the three children change; the panel's own enabled flag is not touched.
	 */
	public void setEnabled(boolean enabled){
	    button.setEnabled(enabled);
	    hostnameLabel.setEnabled(enabled);
	    statusLabel.setEnabled(enabled);
	}

} // HostPanel

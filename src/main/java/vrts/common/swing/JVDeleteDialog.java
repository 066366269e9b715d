package vrts.common.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataListener;

import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.ListNoSelectionModel;
import vrts.common.utilities.ObjectNameProvider;

/**
* This is a modal Yes/No dialog used for deleting things.
*
* It is typically constructed by passing it a reference to
* the parent Frame and an ObjectNameProvider.
* Once visible, the client can call getDeleteChoice() to find out
* if the user clicked Yes or No.
*
* You can change the set of ObjectNames for this dialog
* simply by calling setObjectNames or setObjectNameProvider.
* This is particularly useful if you use one of those classes
* which provides custom data models that are updated as the
* objects they represent are deleted.
*<p>
* @see		vrts.common.utilities.ObjectNameProvider
*/
public class JVDeleteDialog extends JDialog implements LocalizedConstants {
    private static ImageIcon warningImageIcon = null;
    private JVList 		namesList_ 		= null;
    private JVScrollPane 	namesScrollPane_ 	= null;

    private static final int INSET = 8;

    private JVButton 		yesButton_		= new JVButton(BT_Yes);
    private JVButton 		noButton_ 		= new JVButton(BT_No);

    private boolean		choice_;

    private Window 		parent_ 		= null;

    static {
	warningImageIcon = new ImageIcon(URL_GF_warning);
    }

    /**
     * Constructor for a Delete Dialog
     * @param frame parent frame
     * @param names original set of ObjectNames
     */
    public JVDeleteDialog(Frame frame, Object[] names) {
	super(frame, TI_Delete_Confirm, true);
	namesList_ = new JVList(new ObjectListModel(names));
	parent_ = frame;
	initialize();
    }

    /**
     * Constructor for a Delete Dialog
     * @param frame parent frame
     * @param ONP ObjectNameProvider for these ObjectNames
     */
    public JVDeleteDialog(Frame frame, ObjectNameProvider ONP) {
	super(frame, TI_Delete_Confirm, true);
	namesList_ = new JVList(new NameProviderModel(ONP));
	parent_ = frame;
	initialize();
    }

    /**
     * Constructor for a Delete Dialog
     * @param frame parent frame
     * @param names original set of ObjectNames
     */
    public JVDeleteDialog(JDialog frame, Object[] names) {
	super(frame, TI_Delete_Confirm, true);
	namesList_ = new JVList(new ObjectListModel(names));
	parent_ = frame;
	initialize();
    }

    /**
     * Constructor for a Delete Dialog
     * @param frame parent frame
     * @param ONP ObjectNameProvider for these ObjectNames
     */
    public JVDeleteDialog(JDialog frame, ObjectNameProvider ONP) {
	super(frame, TI_Delete_Confirm, true);
	namesList_ = new JVList(new NameProviderModel(ONP));
	parent_ = frame;
	initialize();
    }

    /**
     * Call this once setVisible(true) to find out what the user clicked
     * @return boolean true if they clicked Yes
     */
    public boolean getDeleteChoice () {
	return choice_;
    }

    public void setObjectNames(Object names[]) {
	namesList_.setModel(new ObjectListModel(names));
	choice_ = false;
    }

    public void setObjectNameProvider(ObjectNameProvider ONP) {
	namesList_.setModel(new NameProviderModel(ONP));
	choice_ = false;
    }

    /**
     * Centers the dialog on its parent when it is shown.
     */
    @Override
    public void setVisible(boolean b) {
	if (b) {
	    setLocationRelativeTo(parent_);
	}
	super.setVisible(b);
    }

    private void initialize() {
	choice_ = false;	
	namesList_.setSelectionModel(new ListNoSelectionModel());

	// Warning icon with message
	JVLabel message_label =
	    new JVLabel(ST_do_you_want_to_delete,
		warningImageIcon,
		SwingConstants.LEFT);

	int width = (int) (message_label.getPreferredSize().getWidth());
	if (width < 350) {
	    width = 350;
	}

	message_label.setPreferredSize(new Dimension(width, 50));

	namesScrollPane_ = new JVScrollPane(namesList_);
	namesScrollPane_.setMinimumSize(new Dimension(350, 150));
	namesScrollPane_.setRequestFocusEnabled(false);

	new FocusedLineBorder(this.getBackground(),
		 	      namesList_,
		 	      namesScrollPane_);

	JPanel pane = new JPanel(new BorderLayout(INSET, INSET));
	pane.setBorder(new EmptyBorder(INSET, INSET, INSET, INSET));

	pane.add(message_label, BorderLayout.NORTH);
	pane.add(namesScrollPane_, BorderLayout.CENTER);
	pane.add(getButtonPanel(), BorderLayout.SOUTH);

	setDefaultButton(yesButton_);

	yesButton_.addActionListener (new YesButtonListener());
	noButton_.addActionListener (new NoButtonListener());

	yesButton_.addFocusListener(new YesButtonFocusAdapter());
	noButton_.addFocusListener(new NoButtonFocusAdapter());

	setContentPane(pane);

	pack();
    }

    private void setDefaultButton(JVButton button) {
	JRootPane root = this.getRootPane();
	if (root != null) {
	    root.setDefaultButton(button);
	}
    }

    private JPanel getButtonPanel() {
	JPanel button_panel = new JPanel();
	button_panel.setLayout(
	    new GridLayout(1, 0, 10, 0));
	button_panel.add(yesButton_);
	button_panel.add(noButton_);

	// Keep the buttons right-aligned
	JPanel east = new JPanel(new BorderLayout());
	east.add(button_panel, BorderLayout.EAST);
	return east;
    }

    class YesButtonListener implements ActionListener {
	@Override
	public void actionPerformed (ActionEvent ae) {
	    choice_ = true;
	    setVisible(false);
	}
    }

    class YesButtonFocusAdapter extends FocusAdapter {
	@Override
	public void focusGained(FocusEvent fe) {
	    setDefaultButton(yesButton_);
	}
    }

    class NoButtonListener implements ActionListener {
	@Override
	public void actionPerformed (ActionEvent ae) {
	    choice_ = false;
	    setVisible(false);
	}
    }

    class NoButtonFocusAdapter extends FocusAdapter {
	@Override
	public void focusGained(FocusEvent fe) {
	    setDefaultButton(noButton_);
	}

	@Override
	public void focusLost(FocusEvent fe) {
	    setDefaultButton(yesButton_);
	}
    }

    class NameProviderModel implements ListModel {
	ObjectNameProvider ONP_;

	NameProviderModel(ObjectNameProvider nameProvider) {
	    ONP_ = nameProvider;
	}

	void setModel(ObjectNameProvider nameProvider) {
	    ONP_ = nameProvider;
	}

	@Override
	public void addListDataListener(ListDataListener l) {}

	@Override
	public Object getElementAt(int idx) {
	    return ONP_.getNameAt(idx);
	}

	@Override
	public int getSize() {
	    return ONP_.getCount();
	}

	@Override
	public void removeListDataListener(ListDataListener l) {}
    }

    class ObjectListModel implements ListModel {
	Object strings[];

	ObjectListModel(Object strings[]) {
	    this.strings = strings;
	}

	void setModel(Object strings[]) {
	    this.strings = strings;
	}

	@Override
	public void addListDataListener(ListDataListener l) {}

	@Override
	public Object getElementAt(int idx) {
	    return strings[idx];
	}

	@Override
	public int getSize() {
	    return strings.length;
	}

	@Override
	public void removeListDataListener(ListDataListener l) {}
    }

    static class Test {
	void runTest() {
	    boolean choice;
	    JVDeleteDialog delete;
	    String sss[] = {"item 1", "item 2", "item 3"};

	    delete = new JVDeleteDialog((Frame) null /* no frame */, sss);
	    delete.setVisible(true);
	    choice = delete.getDeleteChoice();
	    delete.dispose();
	    System.out.println("user chose " + choice);

	    delete = new JVDeleteDialog((Frame) null /* no frame */, new ONP());
	    delete.setVisible(true);
	    choice = delete.getDeleteChoice();
	    System.out.println("user chose " + choice);

	    // Change set of names
	    delete.setObjectNames(new String[] {"x", "y", "z"});
	    delete.setVisible(true);
	    choice = delete.getDeleteChoice();
	    delete.dispose();

	    System.out.println("user chose " + choice);
	    System.exit(0);
	}

	class ONP implements ObjectNameProvider {
	    private String names[] = {"foo1", "foo2", "foo3"};
	    public ONP() {}
	    @Override
	    public int getCount() { return names.length; }
	    @Override
	    public String getNameAt(int index) { return names[index]; }
	}
    }
	
    public static void main(String s[]) {
	new Test().runTest();
    }
}

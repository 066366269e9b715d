package vrts.common.utilities;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
This class is simply a copy of JCheckBox with the addition of our setText method.
*/
public class CommonCheckBox extends JCheckBox {


	/**
	 * Create an initially unselected check box.
	 */
        public CommonCheckBox() {
            super();
	}

	//===========================================================================
	/**
	 * Creates an initially unselected check box with text.
	 *
	 * @param text	 the text of the check box.
	 */
        public CommonCheckBox(String s) {
            super(s);
            
            setText(s);

	}

	//===========================================================================
        /**
         * Creates an initially unselected check box with text and an icon.
         *
         * @param text	 the text of the check box.
         * @param icon	 the Icon image to display
         */
        public CommonCheckBox(String text, Icon icon) {
            super(text,icon);
            setText(text);
        }

	//===========================================================================
        /**
         * Creates a check box with text and sets the initial state.
         *
         * @param text	 the text of the check box.
         * @param state	 a boolean value indicating the initial state:
         *				 true if selected, false if not.
         */
        public CommonCheckBox(String text, boolean state) {
            super(text,state);
            setText(text);
	}

	//===========================================================================
        /**
         * Creates a check box with text and an icon, and sets the initial 
         * state.
         *
         * @param text	 the text of the check box.
         * @param icon	 the Icon image to display
         * @param state	 a boolean value indicating the initial state:
         *				 true if selected, false if not.
         */
        public CommonCheckBox(String text, Icon icon, boolean state) {
            super(text,icon,state);
            setText(text);
	}

	//===========================================================================
        /**
         * Creates an initially unselected check box with an icon.
         *
         * @param icon	 the Icon image to display
         */

	public CommonCheckBox(Icon icon) {
	    super(icon);
	}

	//===========================================================================
	/**
	 * Creates a check box with an icon and specifies the initial state.
	 *
	 * @param icon	 the Icon image to display
	 * @param state	 a boolean value indicating the initial state:
	 *				 true if selected, false if not.
	 */
	public CommonCheckBox(Icon icon, boolean state) {
	    super(icon,state);
	}

	//===========================================================================
	/**
	 * Creates a check box where properties are taken from the Action supplied.
	 */
	public CommonCheckBox(Action a) {
	    super(a); 
        
	}
	//===========================================================================
	/**
	* Sets the location and size of this component.
	* @param <code>x,y</code> - location of the component with respect to
	*		<code>JComponent</code> that it belongs to
	* @param <code>w,h</code> - the size (in pixels) for this
	*		<code>Component</code>.  No negative parameter is allowed
	*/
        public void setLocation(int x, int y, int w, int h) {
            setBounds(x,y,w,h);
            return;
        }

    
        public void setText(String text) {
            if (text != null) {
                AccessibilityHelper helper = new AccessibilityHelper(text);


                if (helper.hasText()) {
                    text =  helper.getText();
                }
                super.setText(text);
                if (helper.hasMnemonic()) {
                    setMnemonic(helper.getMnemonic());
                } else if (getMnemonic() != 0) {
                    setMnemonic(0);
                }
                helper = null;
            } else {
                super.setText(null);

            }
               
        }
}

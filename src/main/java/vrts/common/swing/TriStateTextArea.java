/*
 * A text area that can show SS_Multiple on the inactive background color as its tri-state display.
 * Text that is only whitespace counts as blank. The blankValid flag is only stored here, for
 * callers to read.
 */
package vrts.common.swing;

import java.awt.Color;

import javax.swing.JTextArea;

import vrts.common.utilities.CommonUIConstants;

public class TriStateTextArea
extends JTextArea
implements vrts.LocalizedConstants
{

        private static Color COLOR_ENABLED = CommonUIConstants.ACTIVE_TEXT_BACKGROUND;
        private static Color COLOR_DISABLED = CommonUIConstants.INACTIVE_TEXT_BACKGROUND;
        private boolean bTriState = false;
        private boolean blankValid = true;

        public TriStateTextArea()
        {
                super();
        }

        public TriStateTextArea(int line, int cols)
        {
                super(line, cols);
        }

        public TriStateTextArea(String str)
        {
                super(str);
        }

        public boolean isTriState()
        {
                if(bTriState)
                        return true;
                return false;
        }

        /**
         * Turning the state on replaces any text with SS_Multiple. Turning it off only restores
         * the active background and leaves SS_Multiple in place.
         */
        public void setTriStateBehavior(boolean bState)
        {
                bTriState = bState;
                if(bTriState)
                {
                        setText(SS_Multiple);
                        setBackground(COLOR_DISABLED);
                }
                else
                        setBackground(COLOR_ENABLED);
                                
        }
        
        public boolean isAllowedBlank()
        {
        	return blankValid;
        }
        
        public void setAllowedBlank(boolean valid)
        {
        	blankValid = valid;
        }

        /**
         * Trims first, so text such as "  \n" counts as blank.
         */
        public boolean isBlank()
        {
                return getText().trim().length() < 1;
        }

}

/*
 * A panel laid out by a CardLayout, showing one of its children at a time.
 */
package vrts.common.utilities;

import java.awt.CardLayout;

import javax.swing.JPanel;

public class CardPanel extends JPanel {

    public CardPanel() {
        super(new CardLayout());
    }
}

/*
 * Gives JLists type-ahead selection by finding the stock BasicListUI key handler after the normal
 * listeners are installed and replacing it with FixKeyHandler. Each handler keeps its own typed
 * prefix and last keystroke time, so one list's search never sees another's keys. Typed characters
 * build a prefix that is matched from the current selection onward. The first match is selected
 * and scrolled into view.
 */
package vrts.common.swing;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;
import javax.swing.text.Position;

/**
 * List UI that replaces the default key handler of BasicListUI with one
 * that keeps its type-ahead search state per handler instance.
 */
public class VListUI extends BasicListUI {
	public static ComponentUI createUI(JComponent list) {
		return new VListUI();
	}

	/**
	 * Installs the default listeners and then swaps the BasicListUI key
	 * handler for the one returned by createKeyListener.
	 */
	@Override
	protected void installListeners()
	{
		super.installListeners();

		KeyListener[] kls = list.getKeyListeners();
		try {
			for ( int index = 0; index < kls.length; index++ )
			{
				// The stock handler is a non-public nested class, so it can only be recognised by
				// name; if none is found, no replacement is added.
				String name = kls[index].getClass().getName();
				if ( name != null && name.equals("javax.swing.plaf.basic.BasicListUI$Handler") )
				{
					list.removeKeyListener(kls[index]);
					list.addKeyListener(createKeyListener());
					return;
				}
			}
		} catch (Exception ignoreMe) { /* continue */ }
	}

	/**
	 * Construct the key listener that selects list entries by the typed prefix.
	 */
	protected KeyListener createKeyListener()
	{
		return new FixKeyHandler();
	}

	private static class FixKeyHandler implements KeyListener { 

		/** The prefix string that should be found 
		 */
		private String prefix = "";
		/** The previous time the key was pressed
		 */
		private long lastTime = 0L;

		/* KeyListener interface */
		@Override
		public void keyPressed(KeyEvent e) {}

		@Override
		public void keyReleased(KeyEvent e) {}

		@Override
		public void keyTyped(KeyEvent e) {
			if ( ( e.getModifiers() & ( KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK | KeyEvent.META_MASK ) ) != 0 ) {
				return;
			}
			JList list = (JList)e.getSource();
			ListModel model = list.getModel();
			if (model.getSize() == 0) {
				return;
			}

			// max wait time between key strokes: 1sec.
			final int timeFactor = 1000;
			boolean wrap = true;
			int startIndex = 0;
			char key = e.getKeyChar(); 
			long time = e.getWhen();
			// Keys typed within 1000 ms extend the prefix and search from the current selection,
			// so that item can still match. Repeating a lone first character restarts instead:
			// typing a, a quickly searches for a again from the item after the selection, stepping
			// through the a entries.
			if ( (time - lastTime) < timeFactor && ( prefix.length() != 1 || key != prefix.charAt(0) ) ) {
				prefix += key;
				startIndex = list.getSelectedIndex();
			} else {
				prefix = ""+key;
				startIndex = list.getSelectedIndex() + 1;
			}
			lastTime = time;
			// getNextMatch rejects a start index outside 0..size-1, which happens with no
			// selection (-1) or one past the last item; a search from 0 already covers the whole
			// list.
			if (startIndex < 0 || startIndex >= model.getSize()) {
				wrap = false;
				startIndex = 0;
			}

			Position.Bias bias = Position.Bias.Forward;
			int position =  list.getNextMatch(prefix, startIndex, bias);
			if (position >= 0) {
				list.setSelectedIndex(position);
				list.ensureIndexIsVisible(position);
			}
			else if (wrap) {
				position = list.getNextMatch(prefix, 0, bias);
				if (position >= 0) {
					list.setSelectedIndex(position);
					list.ensureIndexIsVisible(position);
				}
			}
		}
	}
}

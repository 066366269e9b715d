package vrts.common.swing;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;

/**
 * Base class of the search editors. It keeps the ChangeListeners of the SearchEditor contract
 * and tells them when the edited value changes; subclasses supply the editor component and
 * its value.
 */
public abstract class AbstractSearchEditor implements SearchEditor
{
	protected EventListenerList listenerList = new EventListenerList();

	public void addChangeListener(ChangeListener l)
	{
		listenerList.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l)
	{
		listenerList.remove(ChangeListener.class, l);
	}

	public ChangeListener[] getChangeListeners()
	{
		return (ChangeListener[]) listenerList.getListeners(ChangeListener.class);
	}

	/**
	 * Tells every ChangeListener that the value changed.
	 *
	 * @param source the source of the ChangeEvent
	 */
	protected void fireStateChanged(Object source)
	{
		Object[] listeners = listenerList.getListenerList();
		ChangeEvent e = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				if (e == null) {
					e = new ChangeEvent(source);
				}
				((ChangeListener) listeners[i + 1]).stateChanged(e);
			}
		}
	}

	/**
	 * Listens to the text documents and the toggles of an editor component and fires a
	 * change of this editor on each of their changes.
	 */
	public class MultiChangeListener implements DocumentListener, ItemListener
	{
		public MultiChangeListener()
		{
		}

		public void insertUpdate(DocumentEvent e)
		{
			fireStateChanged(AbstractSearchEditor.this);
		}

		public void removeUpdate(DocumentEvent e)
		{
			fireStateChanged(AbstractSearchEditor.this);
		}

		public void changedUpdate(DocumentEvent e)
		{
			fireStateChanged(AbstractSearchEditor.this);
		}

		public void itemStateChanged(ItemEvent e)
		{
			fireStateChanged(AbstractSearchEditor.this);
		}
	}
}

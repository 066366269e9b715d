package vrts.common.swing.datatransfer.dnd;

import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.TooManyListenersException;

/**
 * A DropTarget that takes any number of DropTargetListeners. Each drag and drop event goes to
 * all of them, in the order they were added.
 */
public class MultiDropTarget extends DropTarget
{
	private ArrayList listeners = new ArrayList();

	public MultiDropTarget()
	{
		super();
		try {
			// the one listener DropTarget itself keeps hands each event to all our listeners
			super.addDropTargetListener(new Multicaster());
		} catch (TooManyListenersException e) {
			// a new DropTarget has no listener yet
		}
	}

	public synchronized void addDropTargetListener(DropTargetListener dtl) throws TooManyListenersException
	{
		listeners.add(dtl);
	}

	public synchronized void removeDropTargetListener(DropTargetListener dtl)
	{
		listeners.remove(dtl);
	}

	/**
	 * @return the listeners, in the order they get the events
	 */
	public synchronized DropTargetListener[] getDropTargetListeners()
	{
		return (DropTargetListener[]) listeners.toArray(new DropTargetListener[listeners.size()]);
	}

	private class Multicaster implements DropTargetListener
	{
		public void dragEnter(DropTargetDragEvent dtde)
		{
			DropTargetListener[] l = getDropTargetListeners();
			for (int i = 0; i < l.length; i++)
				l[i].dragEnter(dtde);
		}

		public void dragOver(DropTargetDragEvent dtde)
		{
			DropTargetListener[] l = getDropTargetListeners();
			for (int i = 0; i < l.length; i++)
				l[i].dragOver(dtde);
		}

		public void dropActionChanged(DropTargetDragEvent dtde)
		{
			DropTargetListener[] l = getDropTargetListeners();
			for (int i = 0; i < l.length; i++)
				l[i].dropActionChanged(dtde);
		}

		public void dragExit(DropTargetEvent dte)
		{
			DropTargetListener[] l = getDropTargetListeners();
			for (int i = 0; i < l.length; i++)
				l[i].dragExit(dte);
		}

		public void drop(DropTargetDropEvent dtde)
		{
			DropTargetListener[] l = getDropTargetListeners();
			for (int i = 0; i < l.length; i++)
				l[i].drop(dtde);
		}
	}
}

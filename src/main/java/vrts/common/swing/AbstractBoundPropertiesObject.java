package vrts.common.swing;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base class for objects with bound properties: it keeps the PropertyChangeListeners and lets
 * subclasses tell them of a property change.
 */
public abstract class AbstractBoundPropertiesObject
{
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Tells the listeners that a property changed. Nothing is sent when both values are
	 * equal and not null.
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		changeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
}

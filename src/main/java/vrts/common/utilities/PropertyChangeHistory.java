package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Maintains a history of previous values for a set of arbitrary keys.
 * Provides methods to determine the previous and original values.
 */
public class PropertyChangeHistory extends Hashtable {

    /**
     * Sets an Object value that a key changed to.
     * 
     * @param key
     *            The String key whose value changed.
     * @param value
     *            An object which represents the new value of the key.
     */
    public void setChanged(String key, Object value) {
        Vector vec = null;
        Object o = get(key);
        if (o == null) vec = new Vector(10); else vec = (Vector) o;
        vec.addElement(value);
        put(key, vec);
    }

    /**
     * Sets an int value that a key changed to.
     * 
     * @param key
     *            The String key whose value changed.
     * @param value
     *            An int which represents the new value of the key.
     */
    public void setChanged(String key, int value) {
        setChanged(key, new Integer(value));
    }

    /**
     * Sets a boolean value that a key changed to.
     * 
     * @param key
     *            The String key whose value changed.
     * @param value
     *            A boolean which represents the new value of the key.
     */
    public void setChanged(String key, boolean value) {
        setChanged(key, new Boolean(value));
    }

    /**
     * The same as setChanged(String key, Object value) only the first
     * argument is an int key whose value changed. This method converts
     * the key into a string value to match the other methods' key type.
     * 
     * @param key
     *            An int object whose value changed.
     * @param value
     *            An Object which represents the new value of the key.
     */
    public void setChanged(int key, String value) {
        setChanged(Integer.toString(key), value);
    }

    /**
     * Returns the previous value of a key. If the key changed its value
     * multiple times, this returns its most recent value. This will not be the same
     * as its current value if it changed value more than once.
     * Returns null if the key is not being maintained by the collection
     * or if there is a history does not contain any values.
     * 
     * @param key
     *            The String key whose previous value is being looked up.
     */
    public Object getPreviousValue(String key) {
        Object o = get(key);
        if (o == null) return null;
        Vector vec = (Vector) o;
        try {
            return vec.lastElement();
        } catch (NoSuchElementException ignore) {
        }
        return null;
    }

    /**
     * Returns the previous value of a key. If the key was changed more
     * than once, this returns its most recent value. This will not be 
     * the same as its current value if it changed value more than once.
     * Returns null if the key is not being maintained by the collection
     * or if there is a history does not contain any values.
     * 
     * @param key
     *            The int key whose previous value is being looked up.
     */
    public Object getPreviousValue(int key) {
        return getPreviousValue(Integer.toString(key));
    }

    /**
     * Returns the original value of a key, at the time it was first changed,
     * as well as subsequent values. If the key only changed once, this will
     * be the same as its most recent value, but if it changed multiple times
     * this will be the object it changed from the first time.
     * 
     * @param key
     *            The String key whose original value is being looked up.
     */
    public Object getOriginalValue(String key) {
        Object o = get(key);
        if (o == null) return null;
        Vector vec = (Vector) o;
        try {
            return vec.firstElement();
        } catch (NoSuchElementException ignore) {
        }
        return null;
    }

    /**
     * Returns the original value of a key, at the time it was first changed,
     * as well as subsequent values. If the key only changed once, this will
     * be the same as its most recent value, but if it changed multiple times
     * this will be the object it changed from the first time.
     * 
     * @param key
     *            The int key whose original value is being looked up.
     */
    public Object getOriginalValue(int key) {
        return getOriginalValue(Integer.toString(key));
    }

    public String toString() {
        Enumeration elems = keys();
        StringBuffer str = new StringBuffer(500);
        while (elems.hasMoreElements()) {
            String key = (String) elems.nextElement();
            str.append("KEY: ");
            str.append(key);
            str.append("\n");
            Vector vec = (Vector) get(key);
            if (vec == null) continue;
            Enumeration velems = vec.elements();
            int i = 0;
            while (velems.hasMoreElements()) {
                Object obj = velems.nextElement();
                str.append(" Value #");
                str.append(i++);
                str.append(": ");
                str.append(obj);
                str.append("\n");
            }
        }
        return str.toString();
    }
}

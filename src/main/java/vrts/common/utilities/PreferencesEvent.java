package vrts.common.utilities;

import java.util.EventObject;

/**
 * @see PreferencesDialog
 * @see PreferencesListener
 */
public class PreferencesEvent extends EventObject {

    //! The Preferences object associated with this event.
    protected Preferences preferences;

    public PreferencesEvent(Preferences p, Object src) {
        super(src);
        preferences = p;
    }

    //! Get the Preferences object affected by this event.
    public Preferences getPreferences() {
        return preferences;
    }

    //! Get a String representation of the event
    public String toString() {
        return ("vrts.common.utilities.PreferencesEvent= " + "Preferences: " + preferences);
    }
}

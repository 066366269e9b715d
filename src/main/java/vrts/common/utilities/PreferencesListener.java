package vrts.common.utilities;

import java.util.EventListener;

/**
 * @see PreferencesDialog
 * @see PreferencesEvent
 */
public interface PreferencesListener extends EventListener {

    //! Handle preferences changes
    void preferencesChanged(PreferencesEvent pe);
}

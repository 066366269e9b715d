/*
 * A contract for editing one search value. It supplies an editor component for a given object,
 * reports the value entered, and keeps ChangeListeners that are told when that value changes.
 */
package vrts.common.swing;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

public interface SearchEditor
{
        /**
         * The object passed in decides what the returned component edits; getSearchEditorValue
         * then reads the result back.
         */
        public JComponent getSearchEditorComponent(Object obj);
        public Object getSearchEditorValue();

    /**
     * Adds a ChangeListener to the editor.
     *
     * @param l the ChangeListener to add
     */
    public void addChangeListener(ChangeListener l);


    /**
     * Removes a ChangeListener from the editor.
     *
     * @param l the ChangeListener to remove
     */
    public void removeChangeListener(ChangeListener l);


    /**
     * Returns an array of all the ChangeListeners added
     * to this editor.
     *
     * @return all of the ChangeListeners added or an empty
     *         array if no listeners have been added
     */
    public ChangeListener[] getChangeListeners();


}

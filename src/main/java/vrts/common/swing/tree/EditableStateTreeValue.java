/*
 * Lets a tree value report whether it may be edited.
 */
package vrts.common.swing.tree;

public interface EditableStateTreeValue {
	boolean isEditable();
}
